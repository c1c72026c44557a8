/*
 * Holds a list of NftItemBean records as one immutable data object.
 */
package com.almelor.cassava.module.nfts.bean

data class NFTInfoBean(
    val items: List<NftItemBean>,
)
