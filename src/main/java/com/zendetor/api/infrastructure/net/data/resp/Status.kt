/*
 * Holds one untyped Ok value and serves as the type of SignatureStatusesValue's status field.
 */
package com.zendetor.api.infrastructure.net.data.resp

data class Status(
    val Ok: Any
)
