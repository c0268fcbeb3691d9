package app.session

import android.content.Context

/**
 * Keeps the last session key on disk together with the user it belongs to, so a new session for
 * the same user can start from it.
 */
class SessionStorage(context: Context) {
    private val preferences = context.getSharedPreferences("chat_session", Context.MODE_PRIVATE)

    fun save(userId: String, sessionKey: String) {
        preferences.edit().putString(KEY_USER_ID, userId).putString(KEY_SESSION_KEY, sessionKey).apply()
    }

    /**
     * Null unless the stored key was saved for [userId].
     */
    fun loadSessionKey(userId: String): String? {
        if (preferences.getString(KEY_USER_ID, null) != userId) return null
        return preferences.getString(KEY_SESSION_KEY, null)
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    private companion object {
        const val KEY_USER_ID = "user_id"
        const val KEY_SESSION_KEY = "session_key"
    }
}
