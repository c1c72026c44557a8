package com.zendetor.api.infrastructure.net.interceptor

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the project's credentials as HTTP Basic auth: projectUuid as user, clientKey as password.
 */
class BasicAuthInterceptor(projectUuid: String, clientKey: String) : Interceptor {
    private val credentials = Credentials.basic(projectUuid, clientKey)

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().newBuilder().header("Authorization", credentials).build())
    }
}
