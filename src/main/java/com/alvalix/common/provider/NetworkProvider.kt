/*
 * OkHttp interceptor that adds a JSON Content-Type header to every request. For matching hosts it
 * also adds an Authorization header and a chainId query parameter, both read from ConnectManager
 * when the request is made.
 */
package com.alvalix.common.provider

import com.alvalix.common.ConnectManager
import okhttp3.Interceptor
import okhttp3.Response

class NetworkProvider : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originRequest = chain.request()
        val requestBuilder = originRequest.newBuilder()
        requestBuilder.addHeader("Content-Type", "application/json")
        // contains is a substring test, so any host that includes either text matches, subdomains
        // among them.
        if (originRequest.url.host.contains("particle.network") ||
            originRequest.url.host.contains("app-link.network")
        ) {
            requestBuilder.addHeader("Authorization", ConnectManager.particleBasicCredentials)
            // add chain id
            val httpUrl = originRequest.url.newBuilder()
            httpUrl.addQueryParameter("chainId", ConnectManager.chainId.toString())
            requestBuilder.url(httpUrl.build())
        }
        val request = requestBuilder.build()
        return chain.proceed(request)
    }
}
