package com.zendetor.api.infrastructure.net.data

/**
 * Account data encodings a Solana node returns.
 */
enum class Encoding(val encoding: String) {
    BASE64("base64")
}
