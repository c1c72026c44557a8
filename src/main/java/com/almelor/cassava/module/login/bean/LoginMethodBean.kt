/*
 * Data holder that groups recommended and other login method items under a title.
 */
package com.almelor.cassava.module.login.bean

data class LoginMethodBean(
    val recommend: List<ItemLoginMethodBean>,
    val title: String,
    val others: List<ItemLoginMethodBean>
)
