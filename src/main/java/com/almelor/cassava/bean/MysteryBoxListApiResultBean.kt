package com.almelor.cassava.bean

/**
 * Mystery Box 列表 api 返回的数据
 */
data class MysteryBoxListApiResultBean (
    var count : Int,
    var next_start_id : Int,
    var variants : List<MysteryBoxItemBean>
)
