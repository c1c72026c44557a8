/*
 * Response model with an expiry value and a token string.
 */
package com.almelor.cassava.module.wallet.model

data class WalletCheckPwdBean(
    val expire_at: Int,
    val token: String,
)
