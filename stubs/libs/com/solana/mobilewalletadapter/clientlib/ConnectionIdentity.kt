// Stand-in for the Solana Mobile Wallet Adapter client library (not served here): the dApp identity shown to the wallet.
package com.solana.mobilewalletadapter.clientlib

import android.net.Uri

data class ConnectionIdentity(val identityUri: Uri, val iconUri: Uri, val identityName: String)
