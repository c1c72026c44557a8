/*
 * Mutable name, code and icon URL; data-class equality compares all three.
 */
package com.almelor.cassava.bean

data class TaskPlatform(
    var name: String,
    var code: String,
    var icon_url: String
)
