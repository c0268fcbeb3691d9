package go

import android.database.Cursor

// Receives the rows of a cursor.
interface CursorCallback<bottomCard> {

    /**
     * Cursor is non-null by its Kotlin type, so callers must always pass one.
     */
    fun bindCursor(cursor: Cursor)

}
