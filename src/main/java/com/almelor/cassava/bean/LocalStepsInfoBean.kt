/*
 * Mutable holder pairing an Int step count with a String start time and two Long timestamps.
 */
package com.almelor.cassava.bean

data class LocalStepsInfoBean(
    var startTime: String,
    var steps: Int,//步数
    var lastStartTime:Long,
    var lastResetTime:Long,
)
