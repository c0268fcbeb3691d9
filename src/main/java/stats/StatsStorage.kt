/*
 * Persists StatsManager data in one private SharedPreferences file: the stats as a set of JSON
 * strings, a separate stat counter, the last successful send time and a device id. Stats are
 * written by serializing JsonObjects with the shared Gson instance. putStat appends one item,
 * while putStats replaces the whole set and clearStats empties it. A completed flush is therefore
 * recorded by clearStats followed by putStats of the remainder.
 */
package stats

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.log.Logger
import com.google.gson.JsonObject
import serialization.GsonHolder
import java.util.UUID

/**
 * A class for encapsulating storage operations for [StatsManager]
 */
class StatsStorage(context: Context) {

    companion object {
        const val PREFERENCE_KEY_STAT_COUNT = "PREFERENCE_KEY_STAT_COUNT"
        const val PREFERENCE_KEY_STATS = "PREFERENCE_KEY_STATS"
        const val PREFERENCE_KEY_LAST_SENT_AT = "PREFERENCE_KEY_LAST_SENT_AT"
        const val PREFERENCE_KEY_DEVICE_ID = "PREFERENCE_KEY_DEVICE_ID"
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences("com.sendbird.sdk.messaging.stats_preference", Context.MODE_PRIVATE)

    fun getLastSentAt(): Long = preferences.getLong(PREFERENCE_KEY_LAST_SENT_AT, 0L)

    /**
     * The id is created on the first call and persisted, so later calls return the same value
     * until clearAll wipes the file.
     */
    fun getOrCreateDeviceId(): String {
        var id = preferences.getString(PREFERENCE_KEY_DEVICE_ID, null)
        if (id == null) {
            id = UUID.randomUUID().toString()
            preferences.edit().putString(PREFERENCE_KEY_DEVICE_ID, id).apply()
        }
        return id
    }

    fun getStatCount(): Int = preferences.getInt(PREFERENCE_KEY_STAT_COUNT, 0)

    /**
     * Returns a copy, because the set handed out by SharedPreferences must not be changed in
     * place.
     */
    fun getStats(): MutableSet<String> {
        return preferences.getStringSet(PREFERENCE_KEY_STATS, LinkedHashSet())?.toMutableSet()
            ?: LinkedHashSet()
    }

    fun putStat(stat: JsonObject) {
        Logger.debugDefault("putStat(stat: $stat)")
        val stats = getStats()
        val json = GsonHolder.gson.toJson(stat)
        stats.add(json)

        val statCount = getStatCount() + 1
        preferences.edit {
            putStringSet(PREFERENCE_KEY_STATS, stats)
            putInt(PREFERENCE_KEY_STAT_COUNT, statCount)
        }
    }

    fun putStats(stats: List<JsonObject>) {
        val newStats = stats.map { stat -> GsonHolder.gson.toJson(stat) }.toSet()
        // Adds to the stored count rather than setting it, so after clearStats has reset it to 0,
        // a remainder of 3 leaves the count at 3.
        val statCount = getStatCount() + stats.size
        preferences.edit {
            putStringSet(PREFERENCE_KEY_STATS, newStats)
            putInt(PREFERENCE_KEY_STAT_COUNT, statCount)
        }
    }

    fun updateLastSentAt(ts: Long = System.currentTimeMillis()) {
        Logger.debugDefault("updateLastSentAt()")
        // The time only moves forward: with 5000 stored, a ts of 4000 or 5000 writes nothing.
        if (getLastSentAt() >= ts) return
        preferences.edit().putLong(PREFERENCE_KEY_LAST_SENT_AT, ts).apply()
    }

    fun clearStats() {
        Logger.debugDefault("clearStats()")
        preferences.edit {
            remove(PREFERENCE_KEY_STATS)
            putInt(PREFERENCE_KEY_STAT_COUNT, 0)
        }
    }

    fun clearAll() {
        Logger.debugDefault("clearAll()")
        preferences.edit().clear().apply()
    }
}
