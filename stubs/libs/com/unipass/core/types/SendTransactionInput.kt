// Stand-in for the UniPass SDK (not served here): only the members this app calls.
package com.unipass.core.types

/** value and data are 0x-prefixed hex ("0x" for none). */
data class SendTransactionInput(val from: String, val to: String, val value: String, val data: String = "0x")
