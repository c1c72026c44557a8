/*
 * Wraps a list of WalletInfoBean items in one mutable object.
 */
package com.almelor.cassava.bean

data class UserWalletInfoBean(var items: List<WalletInfoBean>)
