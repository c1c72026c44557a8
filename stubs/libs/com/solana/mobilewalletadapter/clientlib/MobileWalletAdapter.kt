// Stand-in for the Solana Mobile Wallet Adapter client library (not served here): answers as a connected wallet holding a local Ed25519 key, sending what it signs to the Solana node.
package com.solana.mobilewalletadapter.clientlib

import com.iwebpp.crypto.TweetNaclFast
import com.solana.publickey.SolanaPublicKey
import com.solana.transaction.Transaction
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.util.Base64
import java.util.UUID

class MobileWalletAdapter(val connectionIdentity: ConnectionIdentity) {
    var blockchain: Blockchain = Solana.Mainnet
    private var token: String? = null

    fun setAuthToken(authToken: String?) {
        token = authToken
    }

    /** Authorizes (reusing a kept token) and runs [block] against the wallet. */
    suspend fun <T> transact(
        sender: ActivityResultSender,
        block: suspend AdapterOperations.(AuthorizationResult) -> T,
    ): TransactionResult<T> {
        val auth = AuthorizationResult(token ?: UUID.randomUUID().toString(), LocalWallet.publicKey)
        token = auth.authToken
        return try {
            TransactionResult.Success(AdapterOperations().block(auth), auth)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            TransactionResult.Failure(e.message ?: e.toString(), e)
        }
    }

    suspend fun disconnect(sender: ActivityResultSender): TransactionResult<Unit> {
        token = null
        return TransactionResult.Success(Unit, AuthorizationResult("", LocalWallet.publicKey))
    }
}

class AuthorizationResult(val authToken: String, val publicKey: ByteArray)

class AdapterOperations internal constructor() {

    /** Ed25519 detached signatures, one per message, by the wallet's key. */
    suspend fun signMessagesDetached(messages: Array<ByteArray>, addresses: Array<ByteArray>): SignMessagesResult {
        require(addresses.all { it.contentEquals(LocalWallet.publicKey) }) { "Address not held by this wallet" }
        return SignMessagesResult(Array(messages.size) { i ->
            SignedMessage(messages[i], Array(addresses.size) { LocalWallet.sign(messages[i]) }, addresses)
        })
    }

    /**
     * Signs each transaction in the wallet's signer slot and sends it (sendTransaction) to the Solana
     * node: the system property "cassava.solana.rpc" when set, else the cluster's public node. The
     * node's signatures come back; its error is thrown.
     */
    suspend fun signAndSendTransactions(transactions: Array<ByteArray>): SignAndSendTransactionsResult =
        withContext(Dispatchers.IO) {
            SignAndSendTransactionsResult(Array(transactions.size) { send(signed(Transaction.from(transactions[it]))) })
        }

    private fun signed(tx: Transaction): ByteArray {
        val slot = tx.message.accounts.take(tx.signatures.size).indexOf(SolanaPublicKey(LocalWallet.publicKey))
        require(slot >= 0) { "The wallet is not a signer of this transaction" }
        val signatures = tx.signatures.toMutableList().also { it[slot] = LocalWallet.sign(tx.message.serialize()) }
        return Transaction(signatures, tx.message).serialize()
    }

    private fun send(tx: ByteArray): ByteArray {
        val body = JSONObject().put("jsonrpc", "2.0").put("id", 1).put("method", "sendTransaction")
            .put("params", JSONArray().put(Base64.getEncoder().encodeToString(tx)).put(JSONObject().put("encoding", "base64")))
        val url = System.getProperty("cassava.solana.rpc") ?: "https://api.mainnet-beta.solana.com"
        val request = Request.Builder().url(url).post(body.toString().toRequestBody("application/json".toMediaType())).build()
        val reply = JSONObject(OkHttpClient().newCall(request).execute().use { it.body?.string().orEmpty() })
        reply.optJSONObject("error")?.let { throw IllegalStateException(it.optString("message")) }
        return SolanaPublicKey.from(reply.getString("result")).bytes
    }
}

class SignedMessage(val message: ByteArray, val signatures: Array<ByteArray>, val addresses: Array<ByteArray>)

class SignMessagesResult(val messages: Array<SignedMessage>)

class SignAndSendTransactionsResult(val signatures: Array<ByteArray>)

sealed class TransactionResult<T> {
    class Success<T>(val payload: T, val authResult: AuthorizationResult) : TransactionResult<T>()
    class NoWalletFound<T>(val message: String) : TransactionResult<T>()
    class Failure<T>(val message: String, val e: Exception) : TransactionResult<T>()
}

/** The wallet's key pair, made once per process. */
internal object LocalWallet {
    private val keyPair = TweetNaclFast.Signature.keyPair()
    val publicKey: ByteArray get() = keyPair.publicKey
    fun sign(message: ByteArray): ByteArray = TweetNaclFast.Signature(null, keyPair.secretKey).detached(message)
}
