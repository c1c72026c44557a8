/*
 * Holds a community's id, name and logo URL as mutable data.
 */
package com.almelor.cassava.bean

data class CompletingCommunity(
    var id: Int,
    var name: String,
    var logo_image_url: String
)
