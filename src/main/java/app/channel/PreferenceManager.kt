/*
 * Wraps one private preferences file with typed getters, which return null for an absent key, and
 * setters, which save with apply.
 */
package app.channel

import android.content.Context
import android.content.SharedPreferences
import app.sendbird.main.SendbirdChat

/**
 * The chat's sync state (the channel sync tokens and synced ranges of
 * app.broadcast.ChannelSyncManagerImpl, cleared by DbManager), kept in the app's shared preferences.
 */
object PreferenceManager {
    /**
     * This is a getter, so each access looks the file up again through the chat's main context;
     * that context must be set before the first call.
     */
    private val preferences: SharedPreferences
        get() = SendbirdChat.main.context.applicationContext
            .getSharedPreferences("com.sendbird.sdk.messaging.local_cache_preference", Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)

    /**
     * The contains check tells a stored 0 from no value: a kept 0 returns 0, and a missing key
     * returns null.
     */
    fun getInt(key: String): Int? = if (preferences.contains(key)) preferences.getInt(key, 0) else null

    fun getLong(key: String): Long? = if (preferences.contains(key)) preferences.getLong(key, 0L) else null

    fun getBoolean(key: String): Boolean? = if (preferences.contains(key)) preferences.getBoolean(key, false) else null

    /**
     * A null value removes the key, as Android's editor does for putString.
     */
    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun remove(key: String) = preferences.edit().remove(key).apply()
}
