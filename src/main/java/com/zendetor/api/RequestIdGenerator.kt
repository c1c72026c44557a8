package com.zendetor.api

import java.util.UUID

/**
 * Makes JSON-RPC request ids. The argument names the scheme the caller wants; every id is a fresh
 * random UUID string.
 */
object RequestIdGenerator {
    fun generate(scheme: String): String = UUID.randomUUID().toString()
}
