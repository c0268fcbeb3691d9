// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.OsObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collects the values of one object, column by column, and then writes them into a new row or
 * over the row with the same primary key.
 */
public class OsObjectBuilder {
    private final Table table;
    private final Map<Long, Object> values = new LinkedHashMap<>();

    /**
     * The import flags are ignored, so a write always sets every collected column; Realm's builder
     * honours ImportFlag.CHECK_SAME_VALUES_BEFORE_SET and skips values that have not changed.
     */
    public OsObjectBuilder(Table table, Set<ImportFlag> flags) {
        this.table = table;
    }

    /**
     * Only integer, double, boolean, string, null, link and link-list values are collected here;
     * Realm's builder also has adders for dates, binary data, floats and other column types.
     */
    public void addInteger(long columnKey, Number value) {
        values.put(columnKey, value == null ? null : value.longValue());
    }

    public void addDouble(long columnKey, Double value) {
        values.put(columnKey, value);
    }

    public void addBoolean(long columnKey, Boolean value) {
        values.put(columnKey, value);
    }

    public void addString(long columnKey, String value) {
        values.put(columnKey, value);
    }

    public void addNull(long columnKey) {
        values.put(columnKey, null);
    }

    /** A link to a managed object, by its object key. */
    public void addObject(long columnKey, RealmModel value) {
        values.put(columnKey, value == null ? null : objectKey(value));
    }

    public <T extends RealmModel> void addObjectList(long columnKey, RealmList<T> list) {
        List<Long> keys = new ArrayList<>();
        if (list != null) for (T item : list) keys.add(objectKey(item));
        values.put(columnKey, keys);
    }

    private static long objectKey(RealmModel value) {
        return ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey();
    }

    public Row createNewObject() {
        synchronized (table) {
            long pk = table.getPrimaryKeyColumn();
            long key = OsObject.createRowWithPrimaryKey(table, pk, values.get(pk));
            Row row = table.getUncheckedRow(key);
            write(row);
            return row;
        }
    }

    /** Writes the values over the row with the same primary key, made first if there is none. */
    public void updateExistingTopLevelObject() {
        synchronized (table) {
            long pk = table.getPrimaryKeyColumn();
            Object key = values.get(pk);
            long objectKey = key == null ? table.findFirstNull(pk)
                    : key instanceof String ? table.findFirstString(pk, (String) key) : table.findFirstLong(pk, (Long) key);
            if (objectKey == Table.NO_MATCH) objectKey = OsObject.createRowWithPrimaryKey(table, pk, key);
            write(table.getUncheckedRow(objectKey));
        }
    }

    private void write(Row row) {
        for (Map.Entry<Long, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof List) {
                row.getModelList(entry.getKey()).removeAll();
                for (Object key : (List<?>) value) row.getModelList(entry.getKey()).addRow((Long) key);
            } else if (value == null) {
                row.setNull(entry.getKey());
            } else if (value instanceof Long) {
                row.setLong(entry.getKey(), (Long) value);
            } else if (value instanceof Double) {
                row.setDouble(entry.getKey(), (Double) value);
            } else if (value instanceof Boolean) {
                row.setBoolean(entry.getKey(), (Boolean) value);
            } else {
                row.setString(entry.getKey(), (String) value);
            }
        }
    }
}
