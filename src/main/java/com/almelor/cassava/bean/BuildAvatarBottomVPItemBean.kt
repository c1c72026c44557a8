/*
 * Mutable data holder with the same fields as BuildAvatarBannerItemBean plus an Int imgId.
 */
package com.almelor.cassava.bean

data class BuildAvatarBottomVPItemBean(
    var imgId: Int,
    var type: String,
    var iconUrl: String,
    var hasSelected: Boolean
)
