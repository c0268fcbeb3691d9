package db

import android.database.sqlite.SQLiteDatabase

/**
 * Told how the chat's local cache database (app.channel.DbManager) opens: its name and version,
 * and its create, open and upgrade steps.
 */
interface DbHandler {
    fun databaseName(): String = "sendbird_master.db"

    fun version(): Int = 1

    fun beginOpen() {}

    fun endOpen() {}

    fun onCreate(db: SQLiteDatabase) {}

    fun onOpen(db: SQLiteDatabase) {}

    fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
