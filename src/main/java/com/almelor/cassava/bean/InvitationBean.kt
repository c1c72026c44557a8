/*
 * Pairs referral info with account invites; both fields are nullable and default to null.
 */
package com.almelor.cassava.bean

data class InvitationBean(var referralInfoBean : ReferralInfoBean? = null, var accountInvitesBean : AccountInvitesBean ?= null)
