/*
 * Immutable record of one avatar: owner account, category, components, image readiness and URL,
 * and sharing text, all non-null.
 */
package com.almelor.cassava.module.avatar.bean

data class Avatar(
    val account_id: Long,
    val category: Category,
    val components: Components,
    val default: Boolean,
    val id: Int,
    val image_ready: Boolean,
    val image_url: String,
    val name: String,
    val share_doc: String,
    val referral_url: String,
    val uid: String
)
