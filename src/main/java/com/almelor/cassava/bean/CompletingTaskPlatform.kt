/*
 * Holds a task platform's name, code and icon URL as mutable data.
 */
package com.almelor.cassava.bean

data class CompletingTaskPlatform(
    var name: String,
    var code: String,
    var icon_url: String
)
