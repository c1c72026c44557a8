package com.almelor.cassava.bean

/**
 * Both fields are non-null, though items may be an empty list; has_more is carried separately.
 */
data class OatListResultBean(
    var has_more: Boolean,
    var items: List<OatItemBean> // oat bean 列表
)
