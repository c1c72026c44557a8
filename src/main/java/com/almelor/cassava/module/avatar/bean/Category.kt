/*
 * Plain value holder for a category's id, names, story and component_types text.
 */
package com.almelor.cassava.module.avatar.bean

data class Category(
    val component_types: String,
    val display_name: String,
    val display_story: String,
    val id: Int,
    val name: String
)
