// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm.internal;

import io.realm.RealmSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One object of a table: its values by column key. Integers and links are kept as Long, a list
 * column as the list of its linked object keys. A column never written reads as null, 0 or false.
 */
public class Row {
    private final Table table;
    private final long objectKey;
    private final Map<Long, Object> values = new HashMap<>();

    Row(Table table, long objectKey) {
        this.table = table;
        this.objectKey = objectKey;
    }

    synchronized Object get(long columnKey) {
        return values.get(columnKey);
    }

    synchronized void set(long columnKey, Object value) {
        values.put(columnKey, value);
    }

    @SuppressWarnings("unchecked")
    synchronized List<Long> linkList(long columnKey) {
        Object list = values.get(columnKey);
        if (list == null) {
            list = new ArrayList<Long>();
            values.put(columnKey, list);
        }
        return (List<Long>) list;
    }

    public Table getTable() {
        return table;
    }

    public long getObjectKey() {
        return objectKey;
    }

    /** False once the row is no longer in its table. */
    public boolean isValid() {
        return table.holds(this);
    }

    public boolean isNull(long columnKey) {
        return get(columnKey) == null;
    }

    public long getLong(long columnKey) {
        Object value = get(columnKey);
        return value == null ? 0 : ((Number) value).longValue();
    }

    public void setLong(long columnKey, long value) {
        set(columnKey, value);
    }

    public double getDouble(long columnKey) {
        Object value = get(columnKey);
        return value == null ? 0 : ((Number) value).doubleValue();
    }

    public void setDouble(long columnKey, double value) {
        set(columnKey, value);
    }

    public boolean getBoolean(long columnKey) {
        return Boolean.TRUE.equals(get(columnKey));
    }

    public void setBoolean(long columnKey, boolean value) {
        set(columnKey, value);
    }

    public String getString(long columnKey) {
        return (String) get(columnKey);
    }

    public void setString(long columnKey, String value) {
        set(columnKey, value);
    }

    public void setNull(long columnKey) {
        set(columnKey, null);
    }

    public boolean isNullLink(long columnKey) {
        return get(columnKey) == null;
    }

    public long getLink(long columnKey) {
        return (Long) get(columnKey);
    }

    public void setLink(long columnKey, long targetObjectKey) {
        set(columnKey, targetObjectKey);
    }

    public void nullifyLink(long columnKey) {
        set(columnKey, null);
    }

    /** A set column of values: the stored set itself, made empty on first use. */
    @SuppressWarnings("unchecked")
    public synchronized <T> RealmSet<T> getValueSet(long columnKey) {
        Object set = values.get(columnKey);
        if (set == null) {
            set = new RealmSet<T>();
            values.put(columnKey, set);
        }
        return (RealmSet<T>) set;
    }

    public OsList getModelList(long columnKey) {
        return new OsList(this, columnKey);
    }
}
