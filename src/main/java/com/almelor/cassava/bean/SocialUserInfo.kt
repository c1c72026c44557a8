/*
 * Mutable user details that SocialMedia.user_info carries, with an integer platform_id and three
 * string fields.
 */
package com.almelor.cassava.bean

data class SocialUserInfo(
    var avatar: String,
    var platform_id: Int,
    var user_id: String,
    var username: String
)
