/*
 * Three sections reuse HomeBannerResultBean, plus a mystery box list; each field defaults to null.
 */
package com.almelor.cassava.bean

data class HomeItemBean( var bannerItemBean : HomeBannerResultBean? = null,var subBannerItemBean : HomeBannerResultBean? = null, var jinGangItemBean : HomeBannerResultBean? = null,var mysteryBox : MutableList<MysteryBoxItemBean>? = null)
