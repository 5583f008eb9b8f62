// Stand-in for the settings library's request types: the RequestService a settings config fetches
// through, its Response, and the SettingsData that a successful one carries.
package com.bytedance.news.common.settings.api

import org.json.JSONObject

interface RequestService {
    fun request(): Response
}

class Response {
    var success = false
    var settingsData: SettingsData? = null
    var vidInfo: JSONObject? = null
}

class SettingsData(val appSettings: JSONObject, val token: String?)
