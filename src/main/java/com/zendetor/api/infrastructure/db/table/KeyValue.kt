package com.zendetor.api.infrastructure.db.table

/**
 * A setting, found by its [type] and [key] (table key_value).
 */
data class KeyValue(
    val type: String,
    val key: String,
    val value: String
)
