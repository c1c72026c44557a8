package com.almelor.cassava.utils

/**
 * Every call costs only the call itself, because logI has an empty body.
 */
class CasLogUtils {

    companion object {
        private const val TAG = "cassava"

        // Logging is disabled; messages are discarded.
        fun logI(info: String) {
        }
    }
}
