/*
 * Pairs share text with an image URL; both fields can be reassigned.
 */
package com.almelor.cassava.bean

data class StepShareBean(
    var text: String,
    var image_url: String
)
