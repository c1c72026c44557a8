// Stand-in for the SDK maker's core module, which is not in this project: the fiat currency prices are asked in.
package com.zendetor.base.model

enum class FiatCoin(val value: String) {
    USD("usd")
}
