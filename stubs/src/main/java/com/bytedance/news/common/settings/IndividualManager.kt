// Stand-in for the settings library: one manager per settings id fetches its settings through the
// config's RequestService off the main thread and, on success, hands them to SettingsDataProvider
// and to its listeners.
package com.bytedance.news.common.settings

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.main.SettingsDataProvider
import app.main.SettingsUpdateListener
import com.bytedance.news.common.settings.api.RequestService
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

interface LazyConfig {
    fun create(): SettingsConfig
}

class SettingsConfig(val context: Context?, val requestService: RequestService?) {
    class Builder {
        private var context: Context? = null
        private var service: RequestService? = null

        fun context(context: Context) = apply { this.context = context }

        fun requestService(service: RequestService) = apply { this.service = service }

        fun build() = SettingsConfig(context, service)
    }
}

class IndividualManager private constructor(private val id: String) {
    private var lazyConfig: LazyConfig? = null

    /** Each listener, with true when it is told on the main thread. */
    private val listeners = ConcurrentHashMap<SettingsUpdateListener, Boolean>()

    fun init(config: LazyConfig) {
        lazyConfig = config
    }

    fun registerListener(listener: SettingsUpdateListener, onMainThread: Boolean) {
        listeners[listener] = onMainThread
    }

    fun unregisterListener(listener: SettingsUpdateListener) {
        listeners.remove(listener)
    }

    /** The stand-in keeps no cache: it always fetches. */
    fun updateSettings(force: Boolean) {
        val config = lazyConfig!!.create()
        thread {
            val response = config.requestService!!.request()
            val data = response.settingsData
            if (response.success && data != null) {
                SettingsDataProvider.getInstance(config.context).saveSettings(id, data)
                for ((listener, onMainThread) in listeners) {
                    if (onMainThread) Handler(Looper.getMainLooper()).post { listener.onSettingsUpdate(data) }
                    else listener.onSettingsUpdate(data)
                }
            }
        }
    }

    companion object {
        private val managers = ConcurrentHashMap<String, IndividualManager>()

        @JvmStatic
        fun obtainManager(id: String): IndividualManager = managers.getOrPut(id) { IndividualManager(id) }
    }
}
