/*
 * Pairs an id with an image_id as a plain data class with no methods.
 */
package com.almelor.cassava.module.avatar.bean

data class Forehead(
    val id: Int,
    val image_id: Int
)
