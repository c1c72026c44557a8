/*
 * Mutable record of a name, a link URL and two icon URL strings.
 */
package com.almelor.cassava.bean

data class SocialLink(
    var name: String,
    var link_url: String,
    var app_icon_url: String,
    var web_icon_url: String
)
