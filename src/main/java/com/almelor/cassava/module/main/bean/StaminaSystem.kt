/*
 * Stamina settings: maximum, seconds to recover one, reset time, extra stamina.
 */
package com.almelor.cassava.module.main.bean

data class StaminaSystem(
    val max_stamina: Int,
    var recovery_one_stamina_seconds: Int,
    var reset_max_stamina_time: Int,
    var extra_stamina: Int
)
