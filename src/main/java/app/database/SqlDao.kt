package app.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * A table of the chat's local cache database (app.channel.DbManager): writes go to [writer],
 * reads to [reader]; the DAOs (GroupChannelDaoImpl, MessageDaoImpl) build their rows.
 */
abstract class SqlDao<T>(val writer: SQLiteDatabase, val reader: SQLiteDatabase) : Clearable {
    /** The database that the DAO's transactions run on (the writer). */
    val sqLiteDatabase: SQLiteDatabase
        get() = writer

    open fun toContentValues(content: T): ContentValues = ContentValues()

    fun query(
        table: String,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        orderBy: String?
    ): Cursor? = reader.query(table, columns, selection, selectionArgs, null, null, orderBy)

    fun query(
        table: String,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        orderBy: String?,
        limit: String?
    ): Cursor? = queryWithLimit(table, columns, selection, selectionArgs, orderBy, limit)

    fun queryWithLimit(
        table: String,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        orderBy: String?,
        limit: String?
    ): Cursor? = reader.query(table, columns, selection, selectionArgs, null, null, orderBy, limit)

    fun insert(table: String, values: ContentValues): Long = writer.insertOrThrow(table, null, values)

    fun insertOrReplace(table: String, values: ContentValues): Long =
        writer.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE)

    fun update(table: String, values: ContentValues, whereClause: String?, whereArgs: Array<String>?): Int =
        writer.update(table, values, whereClause, whereArgs)

    fun delete(table: String, whereClause: String?, whereArgs: Array<String>?): Int =
        writer.delete(table, whereClause, whereArgs)

    companion object {
        /** "('a', 'b')": [values] quoted for an SQL IN clause. */
        fun inClause(values: Collection<String>?): String =
            (values ?: emptyList()).joinToString(", ", "(", ")") { android.database.DatabaseUtils.sqlEscapeString(it) }
    }
}

/** Runs [block] in one transaction of [db]: all its writes, or none when it throws. */
fun <R> runInTransaction(db: SQLiteDatabase, block: () -> R): R {
    db.beginTransaction()
    try {
        val result = block()
        db.setTransactionSuccessful()
        return result
    } finally {
        db.endTransaction()
    }
}

@JvmName("runInTransactionOn")
fun <R> SQLiteDatabase.runInTransaction(block: () -> R): R = runInTransaction(this, block)

/** The same, for the callers that name the helper (app.channel.DbManager). */
object DatabaseTransactions {
    fun <R> runInTransaction(db: SQLiteDatabase, block: () -> R): R = app.database.runInTransaction(db, block)
}
