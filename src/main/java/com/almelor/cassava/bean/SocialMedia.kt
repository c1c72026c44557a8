/*
 * Describes a platform through names, a code, URLs and icons; user_info is the only field that
 * accepts null.
 */
package com.almelor.cassava.bean

data class SocialMedia(
    var platform_name: String,
    var platform_code: String,
    var app_name: String,
    var authorize_url: String,
    var app_authorize_url: String,
    var black_icon_url: String,
    var white_icon_url: String,
    var user_info: SocialUserInfo?
)
