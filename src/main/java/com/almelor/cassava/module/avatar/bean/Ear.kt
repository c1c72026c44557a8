/*
 * Pairs an integer id with an image_id, the same shape as Clothing.
 */
package com.almelor.cassava.module.avatar.bean

data class Ear(
    val id: Int,
    val image_id: Int
)
