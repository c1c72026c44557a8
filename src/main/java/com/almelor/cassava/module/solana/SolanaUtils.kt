package com.almelor.cassava.module.solana

import android.net.Uri
import com.solana.Solana
import com.solana.mobilewalletadapter.clientlib.ConnectionIdentity
import com.solana.mobilewalletadapter.clientlib.MobileWalletAdapter
import com.solana.networking.HttpNetworkingRouter
import com.solana.networking.RPCEndpoint

object SolanaUtils {

    // Identity presented to the wallet app when connecting
    val solanaUri: Uri = Uri.parse("https://www.wallet-app.example")
    /**
     * This must stay a relative path, because it is resolved against solanaUri.
     */
    val iconUri: Uri = Uri.parse("favicon.ico")
    val identityName: String = "Cassava"

    var walletAdapter: MobileWalletAdapter? = null
    var solana: Solana? = null

    /**
     * This runs once, on the first access to SolanaUtils; both vars are set here but can be
     * reassigned later.
     */
    init {
        // Build a MobileWalletAdapter with the connection identity
        val identity = ConnectionIdentity(
            identityUri = solanaUri,
            iconUri = iconUri,
            identityName = identityName,
        )
        walletAdapter = MobileWalletAdapter(connectionIdentity = identity)

        // The URL you build your Solana instance with will need to match the blockchain
        // you are trying to use
        val endpoint = RPCEndpoint.mainnetBetaSolana
        val httpNetworkingRouter = HttpNetworkingRouter(rpcEndpoint = endpoint)
        solana = Solana(httpNetworkingRouter)
        // This must match the mainnet-beta endpoint above; change the two together.
        walletAdapter?.blockchain = com.solana.mobilewalletadapter.clientlib.Solana.Mainnet
    }

}
