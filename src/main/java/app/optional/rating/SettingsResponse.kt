/*
 * Plain holder; data and either of its maps may be null when the JSON lacks them.
 */
package app.optional.rating

/** The settings server's answer to GET /service/settings/v3/, read by Gson. */
class SettingsResponse(val isSuccess: Boolean, private val data: Data?) {
    fun data() = data

    class Data(private val appSettings: Map<String, Any>?, private val vidInfo: Map<String, Any>?) {
        fun appSettings() = appSettings

        fun vidInfo() = vidInfo
    }
}
