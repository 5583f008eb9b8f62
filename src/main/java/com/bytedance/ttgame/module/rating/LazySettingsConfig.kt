/*
 * Builds the settings source only when the settings manager asks for it, binding it to the given
 * activity and to the rating request service that fetches remote settings.
 */
package com.bytedance.ttgame.module.rating

import android.app.Activity
import com.bytedance.news.common.settings.LazyConfig
import com.bytedance.news.common.settings.SettingsConfig
import com.bytedance.ttgame.module.rating.settings.RatingSettingsRequestServiceImpl

/**
 * 用于延时构造setting源
 */
internal class LazySettingsConfig(private val activity: Activity) : LazyConfig {

    override fun create(): SettingsConfig {
        return SettingsConfig.Builder()
            .context(activity)
            .requestService(
                RatingSettingsRequestServiceImpl()
            ).build()
    }
}
