/*
 * Data record for one OAT entry with the same six properties as NftItemBean.
 */
package com.almelor.cassava.module.nfts.bean

data class OATItemBean(
    val contract_address: String,
    val image_url: String,
    val network: String,
    val title: String,
    val token_id: Int,
    val token_standard: String
)
