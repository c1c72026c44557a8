/*
 * Pairs a background id with the id of its image.
 */
package com.almelor.cassava.module.avatar.bean

data class Background(
    val id: Int,
    val image_id: Int
)
