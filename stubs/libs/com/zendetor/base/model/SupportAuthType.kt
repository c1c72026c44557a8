// Stand-in for the SDK maker's core module, which is not in this project: the sign-in providers a login offers, as bit flags.
package com.zendetor.base.model

enum class SupportAuthType(val value: Int) {
    GOOGLE(1),
    FACEBOOK(1 shl 1),
    ALL(GOOGLE.value or FACEBOOK.value)
}
