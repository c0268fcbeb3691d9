/*
 * Thin layer over the SQLiteOpenHelper's databases: each call takes a table name and passes
 * projection, selection and its bound arguments straight through to SQLiteDatabase. Reads use the
 * readable database and writes use the writable one.
 */
package app.interactions.db

import android.content.ContentValues
import android.database.Cursor
import query.QueryParams
import query.WhereClause

/** Reads and writes the interactions database's tables; arguments are bound, never spliced in. */
class InteractionDao(private val dbHelper: InteractionDbHelper) {

    fun insert(tableName: String, contentValue: ContentValues): Long =
        dbHelper.writableDatabase.insert(tableName, null, contentValue)

    /**
     * A limit of -1 means no LIMIT clause. The returned cursor must be closed by the caller.
     */
    fun query(tableName: String, queryParams: QueryParams): Cursor? =
        dbHelper.readableDatabase.query(
            tableName, queryParams.projection, queryParams.whereClause?.selection,
            queryParams.whereClause?.selectionArgs, queryParams.groupBy, queryParams.having,
            queryParams.orderBy, if (queryParams.limit == -1) null else queryParams.limit.toString()
        )

    /**
     * A null whereClause applies the update to every row of the table.
     */
    fun update(tableName: String, contentValue: ContentValues, whereClause: WhereClause?): Int =
        dbHelper.writableDatabase.update(tableName, contentValue, whereClause?.selection, whereClause?.selectionArgs)

    /**
     * All rows go in one transaction, which is faster than one transaction per insert.
     * SQLiteDatabase.insert reports a failed row as -1 rather than throwing, so the other rows
     * still commit. An exception thrown by some other step skips setTransactionSuccessful, and
     * endTransaction then rolls everything back.
     */
    fun insertAll(tableName: String, contentValues: List<ContentValues>) {
        val db = dbHelper.writableDatabase
        db.beginTransaction()
        try {
            contentValues.forEach { db.insert(tableName, null, it) }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * A null whereClause deletes every row of the table.
     */
    fun delete(tableName: String, whereClause: WhereClause?): Int =
        dbHelper.writableDatabase.delete(tableName, whereClause?.selection, whereClause?.selectionArgs)
}
