/*
 * Immutable wrapper around a list of HomeItemBeans, compared and copied by value.
 */
package com.almelor.cassava.module.home.bean

data class HomeModulesBean(
    val items: List<HomeItemBeans>

)
