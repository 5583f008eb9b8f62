/*
 * Reads the exposed flag from the settings_exposed preferences, false when never written; every
 * getInstance call builds a new object over that same file.
 */
package app.main

import android.content.Context

/** Whether the settings have been exposed: a stored flag. */
class ExposedManager private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("settings_exposed", Context.MODE_PRIVATE)

    fun isExposed() = prefs.getBoolean("exposed", false)

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = ExposedManager(context)
    }
}
