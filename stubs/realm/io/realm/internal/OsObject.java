// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm.internal;

/** Creates the rows of a table. */
public class OsObject {
    /** Adds an empty row to a table of a class without a primary key. */
    public static long createRow(Table table) {
        return table.addRow().getObjectKey();
    }

    /** Adds a row holding the given primary key value; a value already stored is an error. */
    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnKey, Object primaryKeyValue) {
        synchronized (table) {
            Object key = primaryKeyValue instanceof Number ? (Object) ((Number) primaryKeyValue).longValue() : primaryKeyValue;
            if (table.findFirst(primaryKeyColumnKey, key) != Table.NO_MATCH) Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            Row row = table.addRow();
            row.set(primaryKeyColumnKey, key);
            return row.getObjectKey();
        }
    }
}
