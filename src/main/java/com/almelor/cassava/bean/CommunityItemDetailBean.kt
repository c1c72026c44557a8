/*
 * Holds one community's full detail record: status and reason, profile text, image and social
 * URLs, creation time, counts, follower thumbnails, a followed flag and social links.
 */
package com.almelor.cassava.bean

/**
 * Every property is a non-null var, and the generated equals, hashCode and copy cover all
 * twenty-one, including both lists.
 */
data class CommunityItemDetailBean (
    var id :Int,
    var status :String,
    var status_reason :String,
    var name :String,
    var description: String,
    var community_url :String,
    var community_url_path :String,
    var logo_image_url :String,
    var banner_image_url :String,
    var email :String,
    var website_url :String,
    var twitter_url :String,
    var discord_url :String,
    var telegram_url :String,
    var created_at :String,
    var follower_count :Int,
    var task_count :Int,
    var participant_count :Int,
    var follower_thumbnails_urls: List<String>,
    var followed: Boolean,
    var social_links: List<SocialLink>,
)
