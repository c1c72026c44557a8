/*
 * Wraps a mutable list of AppBanner items; the list is required and non-nullable.
 */
package com.almelor.cassava.bean

data class HomeBannerResultBean( var items: MutableList<AppBanner>)
