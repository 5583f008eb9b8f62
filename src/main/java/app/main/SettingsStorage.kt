/*
 * Wraps one named preferences file; puts gather in a single editor held for the object's life and
 * reach getString only after apply().
 */
package app.main

import android.content.Context

/** A settings group's stored values, over SharedPreferences; puts are kept on apply(). */
class SettingsStorage(context: Context, name: String) {
    private val prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    private val editor = prefs.edit()

    fun contains(key: String) = prefs.contains(key)

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String) {
        editor.putString(key, value)
    }

    fun apply() = editor.apply()
}
