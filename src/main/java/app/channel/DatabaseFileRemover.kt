package app.channel

import android.content.Context
import app.log.Logger

/**
 * Utility to delete the sendbird master database file.
 */
object DatabaseFileRemover {

    /**
     * Deletes the sendbird master database file.
     */
    fun deleteDatabase(context: Context): Boolean {
        Logger.d("deleteDatabase()")

        // A missing file counts as success, so false only means the delete failed.
        return context.getDatabasePath("sendbird_master.db").let { dbFile ->
            if (dbFile.exists()) {
                Logger.d("deleteDatabase() dbFile exists")
                dbFile.delete()
            } else {
                Logger.d("deleteDatabase() dbFile doesn't exist")
                true
            }
        }
    }
}
