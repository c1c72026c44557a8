/*
 * Pairs an integer id with an integer image_id and has no extra behaviour.
 */
package com.almelor.cassava.module.avatar.bean

data class Clothing(
    val id: Int,
    val image_id: Int
)
