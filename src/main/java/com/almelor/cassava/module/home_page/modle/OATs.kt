/*
 * Pairs two Int counts, bsc and polygon, nested inside each leaderboard Item.
 */
package com.almelor.cassava.module.home_page.modle

data class OATs(
    val bsc: Int,
    val polygon: Int
)
