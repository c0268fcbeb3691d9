/*
 * Opens the interactions SQLite database under the given name at schema version 1, creating the
 * DEVICE_TRIGGERS table on first open.
 */
package app.interactions.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The campaign SDK's interactions database; it holds the trigger campaigns (DEVICE_TRIGGERS). */
class InteractionDbHelper(context: Context, name: String) : SQLiteOpenHelper(context, name, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // The column names here must match the keys that CampaignMapper writes and reads.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS DEVICE_TRIGGERS (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "campaign_id TEXT, event_name TEXT, status TEXT, campaign_type TEXT, " +
                "campaign_payload TEXT, show_count INTEGER, last_show_time INTEGER, " +
                "expiry_time INTEGER, last_updated_time INTEGER, insert_time INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }
}
