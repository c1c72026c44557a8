/*
 * Mutable record of four String fields plus a Long date_time for one activity entry.
 */
package com.almelor.cassava.bean

data class MyActivity(var name: String, var rewards: String, var date_time: Long, var icon_url: String,var label:String)
