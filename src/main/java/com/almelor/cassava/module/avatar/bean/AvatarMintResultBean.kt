/*
 * Pairs a referral URL with share text, both non-null strings.
 */
package com.almelor.cassava.module.avatar.bean

data class AvatarMintResultBean(
    val referral_url: String,
    val share_doc: String
)
