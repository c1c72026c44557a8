/*
 * Wraps a list of QuestItemBean entries with a has_more boolean flag.
 */
package com.almelor.cassava.bean

data class QuestListResultBean(
    var has_more: Boolean,
    var items: List<QuestItemBean>,
)
