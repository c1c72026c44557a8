/*
 * An OkHttp interceptor that either returns a usable response or throws. intercept sends the
 * request and passes successful, non-304 responses to handleResponse. Any other response becomes a
 * NetworkException built from its body. handleResponse parses the body as a ServerError. When the
 * error field is set, it attaches the request URL and the URL-decoded request body, then throws
 * ServerException. Otherwise the body text is rewrapped in a new response.
 */
package com.zendetor.api.infrastructure.net.interceptor

import com.blankj.utilcode.util.GsonUtils
import com.zendetor.api.infrastructure.net.data.NetworkException
import com.zendetor.api.infrastructure.net.data.ServerError
import com.zendetor.api.infrastructure.net.data.ServerException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONException
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset

class ErrorInterceptor : Interceptor{
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)

        // A cached 200 that was revalidated by a network 304 takes the exception path, just like
        // non-2xx codes do.
        if (response.isSuccessful &&
            !(response.networkResponse != null && response.networkResponse!!.code == 304)) {
            return handleResponse(request,response)
        }
        throw extractGeneralException(response.body!!.string())
    }

    @Throws(Exception::class)
    private fun handleResponse(request: Request,response: Response): Response {
        // 读取服务器返回的结果
        val responseBody = try {
            response.body!!.string()
        }catch (e: Exception) {
            throw IOException("Error parsing response body", e)
        }

        if(responseBody.isEmpty()) throw Exception("Data is empty")

        val serverError = GsonUtils.fromJson(responseBody, ServerError::class.java)
        serverError.error?.apply {
            this.reqUrl = response.request.url.toString()
        }
        try {
            val buf = Buffer()
            request.body?.let {
                it.writeTo(buf)
            }
            val charset = Charset.forName("UTF-8")
            // The request body is written into a buffer and URL-decoded, so form-encoded
            // parameters read as plain text in the error.
            val reqGetBody = URLDecoder.decode(buf.readString(charset).trim(),"utf-8")
            serverError.error?.apply {
                this.reqBody = reqGetBody
            }
        }catch (e: Exception) {
            // the request body is optional context for the error; ignore failures reading it
        }
        if (serverError.error != null) throw ServerException(serverError.error!!)

        return try {
            // string() already consumed the original body, so the body is rebuilt from the saved
            // text.
            createResponse(response,responseBody)
        }catch (e: JSONException) {
            throw IllegalStateException("Error parsing data", e)
        }
    }

    private fun createResponse(response: Response, responseBody: String): Response {
        val body = responseBody.toResponseBody()
        return response.newBuilder().body(body).build()
    }

    /**
     * An empty body and a body over 1024 characters (for example, a 2000-character HTML page) both
     * yield the generic "Network error". A shorter body becomes the message itself.
     */
    private fun extractGeneralException(bodyString: String): Throwable {
        if (bodyString.isEmpty()) {
            return NetworkException("Network error")
        } else if (bodyString.length > 1024) {
            return NetworkException("Network error")
        }

        return NetworkException(bodyString)
    }

}
