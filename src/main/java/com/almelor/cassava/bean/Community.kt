/*
 * Mutable data class holding only a community's id, name and logo image URL.
 */
package com.almelor.cassava.bean

data class Community(var id: Int, var name: String, var logo_image_url: String)
