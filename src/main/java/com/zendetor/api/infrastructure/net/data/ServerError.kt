package com.zendetor.api.infrastructure.net.data

/**
 * A reply read for its error object. ErrorInterceptor attaches the request URL and body to the
 * error before throwing it.
 */
data class ServerError(val error: ErrorDetail?) {
    data class ErrorDetail(
        val code: Int,
        val message: String?,
        var reqUrl: String? = null,
        var reqBody: String? = null
    )
}
