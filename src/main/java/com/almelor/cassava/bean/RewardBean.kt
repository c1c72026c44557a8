/*
 * Holds an integer reward with a type string and two URL strings, all mutable.
 */
package com.almelor.cassava.bean

data class RewardBean(
    var reward: Int,
    var reward_type: String,
    var onboarding_quest_url: String,
    var onboarding_url: String
)
