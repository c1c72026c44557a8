/*
 * Plain immutable record describing one token; data-class equality compares all six constructor
 * properties.
 */
package com.almelor.cassava.module.nfts.bean

data class NftItemBean(
    val contract_address: String,
    val image_url: String,
    val network: String,
    val title: String,
    val token_id: Int,
    val token_standard: String
)
