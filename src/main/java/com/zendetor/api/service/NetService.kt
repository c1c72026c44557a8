/*
 * Builds Retrofit clients for the RPC and API hosts when this object is first accessed, and
 * exposes Solana, EVM and common services built on them. Each client is a newBuilder copy of one
 * base OkHttpClient with 60-second read and connect timeouts. On each client the error interceptor
 * runs before basic auth, and a content-type network interceptor is added last. Property
 * initialisers run in declaration order, so the Api fields exist before the services that take
 * them.
 */
package com.zendetor.api.service

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils
import com.zendetor.api.infrastructure.net.CommonApi
import com.zendetor.api.infrastructure.net.EvmRpcApi
import com.zendetor.api.infrastructure.net.SolanaRpcApi
import com.zendetor.api.infrastructure.net.interceptor.BasicAuthInterceptor
import com.zendetor.api.infrastructure.net.interceptor.ContentTypeInterceptor
import com.zendetor.api.infrastructure.net.interceptor.ErrorInterceptor
import com.zendetor.base.ParticleNetwork
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NetService {

    private const val DEFAULT_READ_TIMEOUT_SECONDS = 60L
    private const val DEFAULT_CONNECT_TIMEOUT_SECONDS = 60L
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the upper bound for the on-disk response cache.
     */
    private const val DEFAULT_RESPONSE_CACHE_SIZE = 10 * 1024 * 1024L

    /**
     * Base client with no settings of its own; its newBuilder copies share its connection pool and
     * dispatcher.
     */
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .build()

    private fun getClient(
        interceptor: Interceptor? = null,
        useCache: Boolean = false
    ): OkHttpClient {
        // The write timeout is not set, so it keeps the OkHttp default.
        val builder = okHttpClient
            .newBuilder()
            .readTimeout(DEFAULT_READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .connectTimeout(DEFAULT_CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)

        interceptor?.let {
            builder.addInterceptor(interceptor)
        }

        if (useCache) {
            //设置缓存
            val cacheDirectory: File = Utils.getApp().cacheDir
            builder.cache(
                Cache(
                    cacheDirectory,
                    DEFAULT_RESPONSE_CACHE_SIZE
                )
            )
        }

        // The project UUID and client ID are read once, when the client is built, so later changes
        // do not reach clients already made.
        builder.addInterceptor(BasicAuthInterceptor(ParticleNetwork.getProjectUUID(), ParticleNetwork.getProjectClientID()))

        // Because it is a network interceptor, it runs on each real network request but not on
        // responses served from the cache.
        return builder.addNetworkInterceptor(ContentTypeInterceptor())
            .build()
    }

    private fun getRetrofit(baseUrl: String, useCache: Boolean = false): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(
                getClient(
                    ErrorInterceptor(),
                    useCache = useCache
                )
            )
            .addConverterFactory(GsonConverterFactory.create(GsonUtils.getGson()))
            .build()
    }

    const val RPC_VERSION = "2.0"

    /**
     * Solana and EVM share a base URL but each gets its own OkHttpClient. The hosts are the system
     * properties cassava.sdk.rpc and cassava.sdk.api when set.
     */
    private val solanaApi: SolanaRpcApi = getRetrofit(System.getProperty("cassava.sdk.rpc") ?: "https://rpc.sdk-host.example")
                                                .create(SolanaRpcApi::class.java)

    private val evmApi: EvmRpcApi = getRetrofit(System.getProperty("cassava.sdk.rpc") ?: "https://rpc.sdk-host.example")
                                                .create(EvmRpcApi::class.java)

    /**
     * Only this client passes useCache, so only common API responses are cached on disk.
     */
    private val commonApi: CommonApi = getRetrofit(System.getProperty("cassava.sdk.api") ?: "https://api.sdk-host.example", true)
                                                .create(CommonApi::class.java)

    val solana = SolanaService(solanaApi, commonApi)
    val evmService = EvmService(evmApi, commonApi)
    val commonApiService = CommonAPIService(commonApi)

    init {
        LogUtils.d("NetService init")
    }
}
