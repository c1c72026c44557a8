/*
 * Holds a mutable list of MyActivity items alongside a has_more Boolean flag.
 */
package com.almelor.cassava.bean

data class MyActivitiesListResultBean(var has_more: Boolean, var items: List<MyActivity>)
