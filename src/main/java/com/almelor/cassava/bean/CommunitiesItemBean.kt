/*
 * Mutable data class for one community: its URLs, follower and task counts, status, follower
 * thumbnail URLs and followed flag.
 */
package com.almelor.cassava.bean

data class CommunitiesItemBean(
    var id: Int,
    var name: String,
    var community_url: String,
    var community_url_path: String,
    var logo_image_url: String,
    var follower_count: Int,
    var task_count: Int,
    var status: String,
    var follower_thumbnails_urls: List<String>,
    var followed: Boolean
)
