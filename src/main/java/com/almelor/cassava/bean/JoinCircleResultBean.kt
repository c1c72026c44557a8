/*
 * Carries one Boolean, ok, as the whole result of a join operation.
 */
package com.almelor.cassava.bean

data class JoinCircleResultBean(val ok:Boolean)
