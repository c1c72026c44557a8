/*
 * Pairs a social media list with a wallet that may be null.
 */
package com.almelor.cassava.bean

data class MySocialBean(
    var scialmedias: List<SocialMedia>,
    var wallet: Wallet?

)
