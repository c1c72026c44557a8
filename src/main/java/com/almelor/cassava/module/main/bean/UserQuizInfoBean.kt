/*
 * Groups a balance with chest and stamina data for quiz user info.
 */
package com.almelor.cassava.module.main.bean

data class UserQuizInfoBean(
    val balance: Int,
    val chest: Chest,
    val stamina_system: StaminaSystem
)
