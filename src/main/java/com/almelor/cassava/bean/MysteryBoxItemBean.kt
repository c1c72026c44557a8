/*
 * Holds one mystery box variant; both MysteryBoxListApiResultBean.variants and
 * MysteryBoxListItemBean.mysteryBox hold lists of these.
 */
package com.almelor.cassava.bean

data class MysteryBoxItemBean (
    var id : Int,
    var name : String,
    var display_name : String,
    var variant : String,
    var description : String,
    var supply : Int,
    var cb_price : Int,
    var page_detail_url : String,
    var disabled : Boolean,
)
