// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm.internal;

import io.realm.exceptions.RealmException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The rows of one model class, held in memory by object key. The generated proxies reach a table
 * through its handle (getNativePtr) with the static native* calls; here the handle is only a key
 * into the map of tables made in this process.
 */
public class Table {
    public static final long NO_MATCH = -1;

    private static final Map<Long, Table> HANDLES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    private final String name;
    private final long primaryKeyColumn;
    private final long handle;
    private final Map<Long, Row> rows = new LinkedHashMap<>();
    private long nextObjectKey;

    public Table(OsObjectSchemaInfo schemaInfo) {
        this.name = schemaInfo.getClassName();
        this.primaryKeyColumn = schemaInfo.getPrimaryKeyColumn();
        this.handle = NEXT_HANDLE.getAndIncrement();
        HANDLES.put(handle, this);
    }

    public String getName() {
        return name;
    }

    public long getNativePtr() {
        return handle;
    }

    /** The primary key's column key, or -1 for a class without one. */
    public long getPrimaryKeyColumn() {
        return primaryKeyColumn;
    }

    synchronized Row addRow() {
        Row row = new Row(this, nextObjectKey++);
        rows.put(row.getObjectKey(), row);
        return row;
    }

    synchronized boolean holds(Row row) {
        return rows.get(row.getObjectKey()) == row;
    }

    public synchronized Row getUncheckedRow(long objectKey) {
        Row row = rows.get(objectKey);
        if (row == null) throw new IllegalArgumentException("No object with key " + objectKey + " in table '" + name + "'.");
        return row;
    }

    synchronized long findFirst(long columnKey, Object value) {
        for (Row row : rows.values()) {
            Object stored = row.get(columnKey);
            if (Objects.equals(stored, value)) return row.getObjectKey();
        }
        return NO_MATCH;
    }

    public long findFirstString(long columnKey, String value) {
        return findFirst(columnKey, value);
    }

    public long findFirstLong(long columnKey, long value) {
        return findFirst(columnKey, value);
    }

    public long findFirstNull(long columnKey) {
        return findFirst(columnKey, null);
    }

    /**
     * The isDefault flag is ignored by these setters and by the native* calls that reach them;
     * Realm's Table passes it on to its native setter.
     */
    public void setLong(long columnKey, long objectKey, long value, boolean isDefault) {
        getUncheckedRow(objectKey).set(columnKey, value);
    }

    public void setString(long columnKey, long objectKey, String value, boolean isDefault) {
        getUncheckedRow(objectKey).set(columnKey, value);
    }

    public void setBoolean(long columnKey, long objectKey, boolean value, boolean isDefault) {
        getUncheckedRow(objectKey).set(columnKey, value);
    }

    public void setDouble(long columnKey, long objectKey, double value, boolean isDefault) {
        getUncheckedRow(objectKey).set(columnKey, value);
    }

    public void setNull(long columnKey, long objectKey, boolean isDefault) {
        getUncheckedRow(objectKey).set(columnKey, null);
    }

    public void setLink(long columnKey, long objectKey, long targetObjectKey, boolean isDefault) {
        getUncheckedRow(objectKey).set(columnKey, targetObjectKey);
    }

    /**
     * This stub throws a plain RealmException, where Realm throws a
     * RealmPrimaryKeyConstraintException.
     */
    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new RealmException("Primary key value already exists: " + value + " .");
    }

    // ---- the proxies' calls by handle

    private static Table byHandle(long handle) {
        Table table = HANDLES.get(handle);
        if (table == null) throw new IllegalArgumentException("No table with handle " + handle + ".");
        return table;
    }

    public static void nativeSetLong(long tablePtr, long columnKey, long objectKey, long value, boolean isDefault) {
        byHandle(tablePtr).setLong(columnKey, objectKey, value, isDefault);
    }

    public static void nativeSetString(long tablePtr, long columnKey, long objectKey, String value, boolean isDefault) {
        byHandle(tablePtr).setString(columnKey, objectKey, value, isDefault);
    }

    public static void nativeSetBoolean(long tablePtr, long columnKey, long objectKey, boolean value, boolean isDefault) {
        byHandle(tablePtr).setBoolean(columnKey, objectKey, value, isDefault);
    }

    public static void nativeSetDouble(long tablePtr, long columnKey, long objectKey, double value, boolean isDefault) {
        byHandle(tablePtr).setDouble(columnKey, objectKey, value, isDefault);
    }

    public static void nativeSetNull(long tablePtr, long columnKey, long objectKey, boolean isDefault) {
        byHandle(tablePtr).setNull(columnKey, objectKey, isDefault);
    }

    public static void nativeSetLink(long tablePtr, long columnKey, long objectKey, long targetObjectKey, boolean isDefault) {
        byHandle(tablePtr).setLink(columnKey, objectKey, targetObjectKey, isDefault);
    }

    public static void nativeNullifyLink(long tablePtr, long columnKey, long objectKey) {
        byHandle(tablePtr).setNull(columnKey, objectKey, false);
    }

    public static long nativeFindFirstString(long tablePtr, long columnKey, String value) {
        return byHandle(tablePtr).findFirstString(columnKey, value);
    }

    public static long nativeFindFirstInt(long tablePtr, long columnKey, long value) {
        return byHandle(tablePtr).findFirstLong(columnKey, value);
    }

    public static long nativeFindFirstNull(long tablePtr, long columnKey) {
        return byHandle(tablePtr).findFirstNull(columnKey);
    }
}
