/*
 * Fetches a token list by GET from a full URL passed on each call.
 */
package com.zendetor.api.infrastructure.net

import com.zendetor.api.infrastructure.net.data.resp.SplTokenList
import retrofit2.http.GET
import retrofit2.http.Url

@SuppressWarnings("unused")
interface CommonApi {

    @GET
    suspend fun getTokenList(@Url url: String): SplTokenList

}
