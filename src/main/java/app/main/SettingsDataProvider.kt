/*
 * One shared map from a settings manager's key to the SettingsData it last got; a new save for a
 * key replaces the old one.
 */
package app.main

import android.content.Context
import com.bytedance.news.common.settings.api.SettingsData
import java.util.concurrent.ConcurrentHashMap

/** The settings that each settings manager last received, by its key. */
class SettingsDataProvider private constructor() {
    /**
     * Concurrent, as saves and reads may come from different threads.
     */
    private val settings = ConcurrentHashMap<String, SettingsData>()

    fun saveSettings(key: String, data: SettingsData) {
        settings[key] = data
    }

    fun fetchSettings(key: String): SettingsData? = settings[key]

    companion object {
        private val instance = SettingsDataProvider()

        @JvmStatic
        fun getInstance(context: Context?) = instance
    }
}
