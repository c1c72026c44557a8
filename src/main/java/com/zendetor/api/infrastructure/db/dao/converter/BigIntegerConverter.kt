package com.zendetor.api.infrastructure.db.dao.converter

import java.math.BigInteger

/**
 * Stores a BigInteger as its decimal text, so amounts beyond 64 bits keep every digit.
 */
class BigIntegerConverter {
    fun objToString(value: BigInteger?): String? = value?.toString()

    fun stringToObj(value: String?): BigInteger? = value?.let { BigInteger(it) }
}
