/*
 * Mutable record of a warning, button label, per-platform jump targets and ready flag.
 */
package com.almelor.cassava.bean

data class Condition(
    var warning: String,
    var category: String,
    var button_label: String,
    var ios_jump_to: String,
    var android_jump_to: String,
    var ready: Boolean
)
