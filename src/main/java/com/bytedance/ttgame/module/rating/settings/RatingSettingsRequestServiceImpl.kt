/*
 * Fetches remote settings synchronously for the settings library and turns the reply into its
 * Response type. request builds a Retrofit client against the server URL, executes the call on the
 * calling thread, and hands only successful bodies to constructSettingsData, which wraps app
 * settings and vid info as JSON objects.
 */
package com.bytedance.ttgame.module.rating.settings

import com.bytedance.news.common.settings.api.RequestService
import com.bytedance.news.common.settings.api.Response
import com.bytedance.news.common.settings.api.SettingsData
import com.bytedance.retrofit2.Call
import com.bytedance.ttgame.framework.module.network.IRetrofitService
import com.bytedance.ttgame.framework.module.spi.ServiceManager
import com.bytedance.ttgame.sdk.module.core.internal.ChannelConstants
import app.optional.rating.SettingsResponse
import org.json.JSONObject
import timber.log.Timber

/**
 * `实现Settings库向服务端请求应用配置`
 */
class RatingSettingsRequestServiceImpl() : RequestService {

    private val TAG = "RatingSettingsRequestServiceImpl"

    override fun request(): Response {
        val retrofitService = ServiceManager.get().getService(
                IRetrofitService::class.java) as IRetrofitService

        val ratingSettingsApi: RatingSettingsApi = retrofitService.createNewRetrofit(
                ChannelConstants.GSDK_SERVER_URL
        ).create(RatingSettingsApi::class.java)

        val call: Call<SettingsResponse> = ratingSettingsApi.fetchSettings(true)

        var settingsResponse: SettingsResponse? = null

        try {
            // Blocks until the reply arrives; a network or parse exception leaves settingsResponse
            // null, giving a failed Response.
            val response = call.execute()
            settingsResponse = response.body()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Only a successful response reaches constructSettingsData. Without data it fails.
        return if (settingsResponse != null && settingsResponse.isSuccess) {
            // Missing data yields a default Response rather than one explicitly marked failed.
            constructSettingsData(settingsResponse) ?: Response()
        } else {
            Response().also {
                it.success = false
            }
        }
    }

    private fun constructSettingsData(settingsResponse: SettingsResponse): Response? {
        if (settingsResponse.data() == null) {
            return null
        }

        val result = Response()
        try {
            val appSettings: JSONObject =
                    if (settingsResponse.data()?.appSettings() != null) JSONObject(settingsResponse.data()?.appSettings()) else JSONObject()
            result.success = settingsResponse.isSuccess

            result.settingsData = SettingsData(appSettings, null)

            result.vidInfo = if (settingsResponse.data()?.vidInfo() != null) JSONObject(settingsResponse.data()?.vidInfo()) else JSONObject()
        } catch (e: Exception) {
            // On a JSON error the partly filled result is still returned, e.g. with success and
            // settings data unset if app settings fail to parse.
            Timber.tag(TAG).w(e.toString())
        }
        return result
    }
}
