/*
 * Wraps the list of Avatar records, its only field.
 */
package com.almelor.cassava.module.avatar.bean

data class AvatarDetailBean(
    val avatars: List<Avatar>
)
