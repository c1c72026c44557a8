// Stand-in for the SolanaKT library (not served here): JSON-RPC 2.0 calls over OkHttp.
package com.solana.networking

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

class HttpNetworkingRouter(val rpcEndpoint: RPCEndpoint) {
    private val client = OkHttpClient()

    /** Blocking call; returns the "result" member or throws on an HTTP or RPC error. */
    fun request(method: String, params: List<Any>): JsonElement {
        val body = JsonObject().apply {
            addProperty("jsonrpc", "2.0")
            addProperty("id", 1)
            addProperty("method", method)
            add("params", Gson().toJsonTree(params))
        }
        val request = Request.Builder().url(rpcEndpoint.url)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} from ${rpcEndpoint.url}")
            val json = JsonParser.parseString(response.body?.string() ?: "").asJsonObject
            json.get("error")?.takeUnless { it.isJsonNull }?.let { throw IOException("RPC error $it") }
            return json.get("result") ?: throw IOException("RPC answer without result")
        }
    }
}
