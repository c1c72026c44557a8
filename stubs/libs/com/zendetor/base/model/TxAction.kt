// Stand-in for the SDK maker's core module, which is not in this project: what an EVM transaction is for.
package com.zendetor.base.model

enum class TxAction {
    normal
}
