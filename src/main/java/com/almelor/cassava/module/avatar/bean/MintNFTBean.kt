/*
 * Immutable holder of a block hash, a data string and a last valid block height.
 */
package com.almelor.cassava.module.avatar.bean

data class MintNFTBean(
    val block_hash: String,
    val data: String,
    val last_valid_block_height: Int
)
