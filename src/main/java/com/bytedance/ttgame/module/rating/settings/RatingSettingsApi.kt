/*
 * Declares the single GET call that fetches settings; callers pass true for the
 * AddCommonParam-annotated flag.
 */
package com.bytedance.ttgame.module.rating.settings

import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.http.AddCommonParam
import com.bytedance.retrofit2.http.GET
import app.optional.rating.SettingsResponse

interface RatingSettingsApi {

    @GET("/service/settings/v3/")
    fun fetchSettings(@AddCommonParam addCommonPara: Boolean): Call<SettingsResponse>

}
