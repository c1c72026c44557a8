/*
 * Pairs an id and an image_id, both Int, as a plain data class.
 */
package com.almelor.cassava.module.avatar.bean

data class Face(
    val id: Int,
    val image_id: Int
)
