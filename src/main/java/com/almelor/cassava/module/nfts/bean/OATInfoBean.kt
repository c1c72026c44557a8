/*
 * Holds a list of OATItemBean records as one immutable data object.
 */
package com.almelor.cassava.module.nfts.bean

data class OATInfoBean(
    val items: List<OATItemBean>,
)
