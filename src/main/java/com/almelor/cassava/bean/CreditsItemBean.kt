/*
 * Groups wallet info, a transaction list and an OatListResultBean, each null by default.
 */
package com.almelor.cassava.bean

data class CreditsItemBean(var userCbInfoBean : UserWalletInfoBean? = null,var transactionItemBeans : MutableList<TransactionItemBean>? = null, var oatListResultBean: OatListResultBean ?= null)
