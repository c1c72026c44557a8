/*
 * Holds one oat entry; OatListResultBean.items holds a list of these beside its has_more flag.
 */
package com.almelor.cassava.bean

data class OatItemBean(
    var network_icon_url: String,
    var image_url: String,
    var nft_txn_url: String,
    var nft_txn_status: String,
    var nft_opensea_url: String,
    var display_name: String
)
