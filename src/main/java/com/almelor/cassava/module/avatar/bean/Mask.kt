/*
 * Pairs an id and an image_id, in the same shape as Face and Ear.
 */
package com.almelor.cassava.module.avatar.bean

data class Mask(
    val id: Int,
    val image_id: Int
)
