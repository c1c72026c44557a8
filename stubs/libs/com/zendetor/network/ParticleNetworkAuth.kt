// Stand-in for the SDK maker's auth module, which is not in this project: answers as a signed-in Solana wallet whose Ed25519 key stays in the app's files dir.
package com.zendetor.network

import android.os.Handler
import android.os.Looper
import com.iwebpp.crypto.TweetNaclFast
import com.zendetor.base.ParticleNetwork
import com.zendetor.base.data.ErrorInfo
import com.zendetor.base.data.SignOutput
import com.zendetor.base.data.WebServiceCallback
import com.zendetor.base.model.LoginType
import com.zendetor.base.model.UserInfo
import com.zendetor.base.utils.Base58Utils
import java.io.File
import java.io.IOException
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * Each call exists as an extension on ParticleNetwork and as a plain call taking it first; the
 * JVM names keep the two apart. Callbacks run on the main thread.
 */
object ParticleNetworkAuth {
    private const val KEY_FILE = "zendetor_wallet.key"
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private val httpClient by lazy { OkHttpClient() }

    @Volatile
    private var keyPair: TweetNaclFast.Signature.KeyPair? = null

    /** No login page here: the wallet key is made on first login and the user is its owner. */
    fun ParticleNetwork.login(
        loginType: LoginType,
        account: String,
        supportAuthTypeValues: Int,
        extra: Any?,
        callback: WebServiceCallback<UserInfo>
    ) {
        val pair = wallet(this, true)!!
        val user = UserInfo(UUID.nameUUIDFromBytes(pair.publicKey).toString(), Base58Utils.encode(pair.publicKey))
        mainHandler.post { callback.success(user) }
    }

    @JvmName("loginWith")
    fun login(
        network: ParticleNetwork,
        loginType: LoginType,
        account: String,
        supportAuthTypeValues: Int,
        extra: Any?,
        callback: WebServiceCallback<UserInfo>
    ) = network.login(loginType, account, supportAuthTypeValues, extra, callback)

    fun ParticleNetwork.isLogin(): Boolean = wallet(this, false) != null

    @JvmName("isLoginWith")
    fun isLogin(network: ParticleNetwork): Boolean = network.isLogin()

    /** The wallet's Base58 address, or "" before the first login. */
    fun ParticleNetwork.getAddress(): String =
        wallet(this, false)?.let { Base58Utils.encode(it.publicKey) } ?: ""

    @JvmName("getAddressWith")
    fun getAddress(network: ParticleNetwork): String = network.getAddress()

    /** Signs the message given as Base58 of its bytes; the signature comes back in Base64. */
    fun signMessage(network: ParticleNetwork, message: String, callback: WebServiceCallback<SignOutput>) {
        val pair = wallet(network, false) ?: return fail(callback, "Not logged in")
        val signature = try {
            TweetNaclFast.Signature(null, pair.secretKey).detached(Base58Utils.decode(message))
        } catch (e: IllegalArgumentException) {
            return fail(callback, e.message ?: "Invalid message")
        }
        mainHandler.post { callback.success(SignOutput(base64(signature))) }
    }

    /**
     * Signs a Base58-encoded Solana transaction (legacy or v0) with the wallet key and sends it
     * with sendTransaction to the chain's node: the system property "cassava.solana.rpc" when
     * set, else the chain's rpcUrl. Success carries the wallet's signature in Base64.
     */
    fun ParticleNetwork.signAndSendTransaction(transaction: String, callback: WebServiceCallback<SignOutput>) {
        val pair = wallet(this, false) ?: return fail(callback, "Not logged in")
        val tx: ByteArray
        val signature: ByteArray
        try {
            tx = Base58Utils.decode(transaction)
            signature = signInto(tx, pair)
        } catch (e: RuntimeException) {
            return fail(callback, e.message ?: "Invalid transaction")
        }
        val body = JSONObject()
            .put("jsonrpc", "2.0")
            .put("id", 1)
            .put("method", "sendTransaction")
            .put("params", JSONArray().put(base64(tx)).put(JSONObject().put("encoding", "base64")))
        val url = System.getProperty("cassava.solana.rpc") ?: getChainInfo().rpcUrl
        val request = Request.Builder().url(url)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = fail(callback, e.message ?: "Network error")

            override fun onResponse(call: Call, response: Response) {
                val reply = response.use { it.body?.string().orEmpty() }
                val json = runCatching { JSONObject(reply) }.getOrNull()
                val error = json?.optJSONObject("error")?.optString("message")
                when {
                    error != null -> fail(callback, error)
                    json == null || !response.isSuccessful || json.isNull("result") ->
                        fail(callback, "sendTransaction failed: HTTP ${response.code}")
                    else -> mainHandler.post { callback.success(SignOutput(base64(signature))) }
                }
            }
        })
    }

    /** Writes the wallet's signature into its signer slot of the serialized transaction. */
    private fun signInto(tx: ByteArray, pair: TweetNaclFast.Signature.KeyPair): ByteArray {
        val (sigCount, sigCountSize) = shortVec(tx, 0)
        val message = tx.copyOfRange(sigCountSize + 64 * sigCount, tx.size)
        val header = if (message[0].toInt() and 0x80 != 0) 1 else 0 // v0 messages start with a version byte
        val required = message[header].toInt() and 0xff
        val (keyCount, keyCountSize) = shortVec(message, header + 3)
        val keys = header + 3 + keyCountSize
        val index = (0 until minOf(required, keyCount, sigCount)).firstOrNull {
            message.copyOfRange(keys + 32 * it, keys + 32 * it + 32).contentEquals(pair.publicKey)
        } ?: throw IllegalArgumentException("The wallet is not a signer of this transaction")
        val signature = TweetNaclFast.Signature(null, pair.secretKey).detached(message)
        System.arraycopy(signature, 0, tx, sigCountSize + 64 * index, 64)
        return signature
    }

    /** Solana's compact-u16: the value and how many bytes it took. */
    private fun shortVec(bytes: ByteArray, offset: Int): Pair<Int, Int> {
        var value = 0
        var size = 0
        while (true) {
            val b = bytes[offset + size].toInt() and 0xff
            value = value or ((b and 0x7f) shl (7 * size))
            size++
            if (b and 0x80 == 0) return value to size
        }
    }

    /** The wallet key from its 32-byte seed file; [create] makes one when there is none. */
    private fun wallet(network: ParticleNetwork, create: Boolean): TweetNaclFast.Signature.KeyPair? {
        keyPair?.let { return it }
        synchronized(this) {
            keyPair?.let { return it }
            val file = File(network.requireContext().filesDir, KEY_FILE)
            val seed = when {
                file.exists() -> file.readBytes()
                create -> ByteArray(32).also { SecureRandom().nextBytes(it); file.writeBytes(it) }
                else -> return null
            }
            return TweetNaclFast.Signature.keyPair_fromSeed(seed).also { keyPair = it }
        }
    }

    private fun fail(callback: WebServiceCallback<*>, message: String) {
        mainHandler.post { callback.failure(ErrorInfo(message)) }
    }

    private fun base64(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)
}
