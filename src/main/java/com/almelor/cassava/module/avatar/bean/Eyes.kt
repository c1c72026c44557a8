/*
 * Two-integer holder of an id and an image_id, with no other logic.
 */
package com.almelor.cassava.module.avatar.bean

data class Eyes(
    val id: Int,
    val image_id: Int
)
