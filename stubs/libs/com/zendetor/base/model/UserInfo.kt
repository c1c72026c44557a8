// Stand-in for the SDK maker's core module, which is not in this project: the signed-in user a login answers with.
package com.zendetor.base.model

/** [address] is the user's Solana wallet address (Base58 public key). */
data class UserInfo(val uuid: String, val address: String)
