/*
 * Immutable home entry holding its title text, image and link URLs, an order number, type strings
 * and a non-null Extra.
 */
package com.almelor.cassava.module.home.bean

data class HomeChildItemBean(
    val available: Boolean,
    val extra: Extra,
    val image_url: String,
    val link_url: String,
    val name: String,
    val order: Int,
    val sub_title: String,
    val sub_type: String,
    val title: String,
    val type: String
)
