/*
 * Read by the Retrofit proxy: @Url gives a full URL or a path joined to its base, @AddCommonParam
 * true appends app id, channel and SDK version to the query, and doPost sends its fields
 * form-encoded.
 */
package com.bytedance.ttgame.module.rating.api

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.FieldMap
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.HeaderMap
import com.bytedance.retrofit2.http.POST
import com.bytedance.retrofit2.http.Url

/** Requests to the praise server; each call gives its URL. The stand-in client does not retry. */
interface RatingApi {
    @GET
    fun doGet(@AddCommonParam addCommonParam: Boolean, @Url url: String, retryCount: Int): Call<String>

    @POST
    fun doPost(
        retryCount: Int,
        @Url url: String,
        @FieldMap fields: Map<String, String>,
        @HeaderMap headers: Map<String, String>
    ): Call<String>
}
