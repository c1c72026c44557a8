/*
 * One leaderboard row with rank, level, earned_coins, profile fields and an OATs value.
 */
package com.almelor.cassava.module.home_page.modle

data class Item(
    val OATs: OATs,
    val avatar_NFTs: Int,
    val avatar_url: String,
    val earned_coins: Int,
    val is_ambassador: Boolean,
    val level: Int,
    val nick_name: String,
    val rank: Int,
    val social_medias: List<String>
)
