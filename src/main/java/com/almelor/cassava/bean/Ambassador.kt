/*
 * Plain data holder of two read-only strings, avatar_url and nickname.
 */
package com.almelor.cassava.bean

data class Ambassador(
    val avatar_url: String,
    val nickname: String
)
