/*
 * Gathers shared compile-time values: a page size, a numeric code named for an invalid token, and
 * Android browser package names, all read as Constant.NAME through the companion object.
 */
package com.almelor.cassava.utils

class Constant {
    companion object {

        const val ONE_PAGE_SIZE: Int = 20
        const val TOKEN_INVALID_COUNT = 400001

        /**
         * Android package names are case-sensitive, so spellings such as com.UCMobile.intl must
         * keep their capitals.
         */
        const val Chrome = "com.android.chrome"
        const val Firefox = "org.mozilla.firefox"
        const val Edge = "com.mi.com.microsoft.emmx"
        const val KiwiBrowser = "com.kiwibrowser.browser"
        const val Opera = "com.opera.browser"
        const val Vivaldi = "com.vivaldi.browser"
        const val Brave = "com.brave.browser"
        const val Xiaomi = "com.mi.globalbrowser"
        const val DuckDuckGo = "com.duckduckgo.mobile.android"
        const val OperaMini = "com.opera.mini.native"
        const val UC = "com.UCMobile.intl"
        const val Samsung = "com.sec.android.app.sbrowser"
    }
}
