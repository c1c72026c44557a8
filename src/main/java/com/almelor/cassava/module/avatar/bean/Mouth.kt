/*
 * Immutable pair of an id and an image id, compared by value.
 */
package com.almelor.cassava.module.avatar.bean

data class Mouth(
    val id: Int,
    val image_id: Int
)
