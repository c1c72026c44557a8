package com.almelor.cassava.bean

import com.almelor.cassava.net.request.api.BackPackMysteryBoxListApi

/**
 * 盲盒信息，包含轮播图和盲盒列表
 */
data class MysteryBoxListItemBean (
    var bannerItemBean: HomeBannerResultBean? = null,
    var mysteryBox: List<MysteryBoxItemBean>? = null,
    var backPackMysteryBox : List<BackPackMysteryBoxListApi.BackPackMysteryBoxItem>?=ArrayList(),
)
