// Stand-in for the Solana Mobile Wallet Adapter client library (not served here): answers as a connected wallet holding a local Ed25519 key.
package com.solana.mobilewalletadapter.clientlib

import com.iwebpp.crypto.TweetNaclFast
import com.solana.transaction.Transaction
import kotlinx.coroutines.CancellationException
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

    /** Signs each transaction's message; the local wallet has no network to send it on. */
    suspend fun signAndSendTransactions(transactions: Array<ByteArray>): SignAndSendTransactionsResult =
        SignAndSendTransactionsResult(Array(transactions.size) {
            LocalWallet.sign(Transaction.from(transactions[it]).message.serialize())
        })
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
