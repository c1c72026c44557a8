/*
 * Holds a chest's current value alongside two stage values.
 */
package com.almelor.cassava.module.main.bean

data class Chest(
    val current: Int,
    val stage_1: Int,
    val stage_2: Int
)
