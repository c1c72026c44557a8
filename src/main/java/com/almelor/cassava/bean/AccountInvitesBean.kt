/*
 * Plain data holder for an Ambassador, a count, a has_more flag and InviterAccount items.
 */
package com.almelor.cassava.bean

data class AccountInvitesBean(
    val ambassador: Ambassador,
    val count: Int,
    val has_more: Boolean,
    val items: List<InviterAccount>
)
