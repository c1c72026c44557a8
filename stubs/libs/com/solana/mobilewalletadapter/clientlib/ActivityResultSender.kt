// Stand-in for the Solana Mobile Wallet Adapter client library (not served here): no wallet app is launched.
package com.solana.mobilewalletadapter.clientlib

import androidx.activity.ComponentActivity

class ActivityResultSender(val rootActivity: ComponentActivity)
