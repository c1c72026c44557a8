/*
 * Mutable data holder with type and iconUrl strings and a hasSelected flag.
 */
package com.almelor.cassava.bean

data class BuildAvatarBannerItemBean(
    var type: String,
    var iconUrl: String,
    var hasSelected: Boolean
)
