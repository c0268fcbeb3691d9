// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

/** A list column of one row: the object keys that it links, in order. */
public class OsList {
    private final Row row;
    private final long columnKey;

    public OsList(Row row, long columnKey) {
        this.row = row;
        this.columnKey = columnKey;
    }

    private List<Long> keys() {
        return row.linkList(columnKey);
    }

    public long size() {
        synchronized (row) {
            return keys().size();
        }
    }

    public void addRow(long objectKey) {
        synchronized (row) {
            keys().add(objectKey);
        }
    }

    public void setRow(long index, long objectKey) {
        synchronized (row) {
            keys().set((int) index, objectKey);
        }
    }

    public void removeAll() {
        synchronized (row) {
            keys().clear();
        }
    }

    /** The linked keys at this moment. */
    public List<Long> getRowKeys() {
        synchronized (row) {
            return new ArrayList<>(keys());
        }
    }
}
