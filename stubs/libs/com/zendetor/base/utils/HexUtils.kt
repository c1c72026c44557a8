// Stand-in for the SDK maker's core module, which is not in this project: hex/number helpers, handed on to web3j.
package com.zendetor.base.utils

import java.math.BigDecimal
import java.math.BigInteger
import org.web3j.utils.Convert
import org.web3j.utils.Numeric

/** "0xde0b6b3a7640000" -> 1000000000000000000. */
fun String.prefixedHexToBigInteger(): BigInteger = Numeric.toBigInt(this)

/** "0x5208" -> 21000. */
fun String.toDecimalInt(): Int = Numeric.toBigInt(this).intValueExact()

/** Decimal string to prefixed hex: "21000" -> "0x5208". */
fun String.toHexStr(): String = Numeric.toHexStringWithPrefix(BigInteger(this))

/** A gwei amount in decimal ("1.5") to wei as prefixed hex ("0x59682f00"). */
fun String.gweiToHexStr(): String =
    Numeric.toHexStringWithPrefix(Convert.toWei(BigDecimal(this), Convert.Unit.GWEI).toBigInteger())
