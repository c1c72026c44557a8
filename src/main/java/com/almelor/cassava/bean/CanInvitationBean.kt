/*
 * Mutable data holder for an invitable flag and a list of Condition values.
 */
package com.almelor.cassava.bean

data class CanInvitationBean(
    var invitable: Boolean,
    var conditions: List<Condition>
)
