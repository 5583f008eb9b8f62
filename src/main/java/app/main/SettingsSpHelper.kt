/*
 * Keeps bookkeeping for settings groups in the one settings_sp_helper file, naming entries
 * group.key, so group g's flag is stored as g.migrated; every write uses apply().
 */
package app.main

import android.content.Context

/** The settings framework's records per group (version, held keys, migration, token), over SharedPreferences. */
class SettingsSpHelper private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("settings_sp_helper", Context.MODE_PRIVATE)

    /**
     * Gives 0 for a missing key, so a stored 0 and no entry read alike.
     */
    fun getInt(key: String) = prefs.getInt(key, 0)

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun contains(group: String, key: String) = prefs.contains("$group.$key")

    fun hasMigrated(group: String) = prefs.getBoolean("$group.migrated", false)

    fun markMigrated(group: String) = prefs.edit().putBoolean("$group.migrated", true).apply()

    fun putToken(group: String, token: String?) = prefs.edit().putString("$group.token", token).apply()

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = SettingsSpHelper(context)
    }
}
