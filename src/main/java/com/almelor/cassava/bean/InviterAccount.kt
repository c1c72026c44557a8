/*
 * Mutable record of one inviter account: ids, avatar, nickname, locked and noticed flags, invite
 * time.
 */
package com.almelor.cassava.bean

data class InviterAccount(
    var referral_id: Int,
    var avatar_url: String,
    var nickname: String,
    var account_id: Int,
    var locked: Boolean,
    var noticed: Boolean,
    var invited_at: Long
)
