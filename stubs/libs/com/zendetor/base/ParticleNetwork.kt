// Stand-in for the SDK maker's core module, which is not in this project: keeps the chain and app config given to init.
package com.zendetor.base

import android.content.Context
import android.content.pm.PackageManager
import com.zendetor.base.model.FiatCoin
import network.particle.chains.ChainInfo

object ParticleNetwork {
    private var context: Context? = null
    private var chainInfo: ChainInfo = ChainInfo.Solana
    private var fiatCoin: FiatCoin = FiatCoin.USD
    private var projectUuid: String = ""
    private var projectClientId: String = ""

    /**
     * Keeps the context and chain; the environment is not used. The project ids come from the app
     * manifest's meta-data "zendetor.project_id" and "zendetor.project_client_key" ("" when absent).
     */
    fun init(context: Context, env: Env, chainInfo: ChainInfo) {
        this.context = context.applicationContext ?: context
        this.chainInfo = chainInfo
        val meta = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        projectUuid = meta?.getString("zendetor.project_id") ?: ""
        projectClientId = meta?.getString("zendetor.project_client_key") ?: ""
    }

    /** The application context given to init; the auth module keeps its key file under it. */
    internal fun requireContext(): Context =
        context ?: throw IllegalStateException("ParticleNetwork.init has not been called")

    fun getChainInfo(): ChainInfo = chainInfo

    fun getChainId(): Long = chainInfo.id

    // Kotlin callers read both ParticleNetwork.chainId and getChainId(); the JVM name keeps them apart.
    @get:JvmName("chainIdValue")
    val chainId: Long
        get() = chainInfo.id

    /** Lower-case chain name, e.g. "solana": the key of the token list and of the local tables. */
    fun getChainName(): String = chainInfo.name.lowercase()

    fun isEvmChain(): Boolean = chainInfo.isEvmChain()

    fun getFiatCoin(): FiatCoin = fiatCoin

    fun getProjectUUID(): String = projectUuid

    fun getProjectClientID(): String = projectClientId
}

/** True for the placeholders that stand for a chain's native coin instead of a token contract. */
fun String.isEvmNativeAddress(): Boolean =
    equals("native", ignoreCase = true) ||
        equals("0xeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee", ignoreCase = true)
