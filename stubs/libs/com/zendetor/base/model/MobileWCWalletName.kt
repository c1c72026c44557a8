// Stand-in for the SDK maker's core module, which is not in this project: the kinds of wallet a WalletInfo names.
package com.zendetor.base.model

enum class MobileWCWalletName {
    Particle,
    EVMConnect,
    SolanaConnect
}
