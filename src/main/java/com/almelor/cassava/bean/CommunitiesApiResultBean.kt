/*
 * Mutable data holder for a has_more flag and a list of CommunitiesItemBean items.
 */
package com.almelor.cassava.bean

data class CommunitiesApiResultBean(
    var has_more: Boolean,
    var items: List<CommunitiesItemBean>
)
