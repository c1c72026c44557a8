/*
 * Popup event and image, with start and end time values.
 */
package com.almelor.cassava.module.main.bean

data class SupernumeraryBean(
    val end_time: Int,
    val popup_event: String,
    val popup_image: String,
    val start_time: Int
)
