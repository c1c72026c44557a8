/*
 * Pairs a list of completing items with a has_more flag.
 */
package com.almelor.cassava.bean

data class MyCompletingListResultBean(
    var has_more: Boolean,
    var items: List<MyCompletingItemBean>
)
