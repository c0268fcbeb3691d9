/*
 * Every call is forwarded unchanged to a DAO built over a database helper with a fixed database
 * name, and callers choose the table on each call. Each instance creates its own helper and DAO.
 */
package app.interactions.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import query.QueryParams
import query.WhereClause

class InteractionStore(private val context: Context) {
    private val dbHelper = InteractionDbHelper(context, "MOEInteractions")
    private val dao = InteractionDao(dbHelper)

    fun insert(tableName: String, contentValue: ContentValues): Long {
        return dao.insert(tableName, contentValue)
    }

    /**
     * The result is nullable. A caller that gets a Cursor back must close it.
     */
    fun query(tableName: String, queryParams: QueryParams): Cursor? {
        return dao.query(tableName, queryParams)
    }

    fun update(tableName: String, contentValue: ContentValues, whereClause: WhereClause?): Int {
        return dao.update(tableName, contentValue, whereClause)
    }

    fun insertAll(tableName: String, contentValues: List<ContentValues>) {
        dao.insertAll(tableName, contentValues)
    }

    /**
     * A null whereClause is passed straight through, and the DAO decides which rows that removes.
     */
    fun delete(tableName: String, whereClause: WhereClause?): Int {
        return dao.delete(tableName, whereClause)
    }
}
