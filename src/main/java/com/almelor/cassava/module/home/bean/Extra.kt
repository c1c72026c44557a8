/*
 * Immutable set of a home item's extra details, with separate jump targets for Android and iOS
 * beside the amount, currency and task fields.
 */
package com.almelor.cassava.module.home.bean

data class Extra(
    val amount: Int,
    val android_jump_to: String,
    val chief_id: Int,
    val currency: String,
    val icon: String,
    val ios_jump_to: String,
    val platform_code: String,
    val sub_task_type: String,
    val text: String
)
