/*
 * Wraps the private "pref_moe" shared preferences with typed reads and writes of longs and
 * booleans.
 */
package app.files

import android.content.Context

/** The campaign SDK's preferences on the device ("pref_moe"). */
class PreferenceStore(context: Context) {

    private val prefs = context.getSharedPreferences("pref_moe", Context.MODE_PRIVATE)

    fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)

    fun putLong(key: String, value: Long) {
        // apply() writes to disk in the background: reads see the new value at once, but it may
        // not yet be saved.
        prefs.edit().putLong(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}
