/*
 * Plain data holder of four mutable strings; equality compares all four.
 */
package com.almelor.cassava.bean

data class AppBanner(
    var image_url: String,
    var link_url: String,
    var title: String,
    var type: String
)
