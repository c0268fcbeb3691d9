// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** A list field of a model; stored with the object that holds it. */
public class RealmList<E> extends ArrayList<E> {
    private final OsList osList;

    public RealmList() {
        osList = null;
    }

    /**
     * A proxy's list field: it holds proxies of the rows that the list column links when it is
     * made, and writes add and clear through to the column.
     */
    RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        for (long key : osList.getRowKeys()) super.add((E) realm.get((Class) clazz, key, false, Collections.<String>emptyList()));
        this.osList = osList;
    }

    /** True for a list field of a proxy. */
    public boolean isManaged() {
        return osList != null;
    }

    @Override
    public boolean add(E object) {
        if (osList != null) osList.addRow(((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
        return super.add(object);
    }

    @Override
    public void clear() {
        if (osList != null) osList.removeAll();
        super.clear();
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
        osList = null;
    }

    /** Deletes the list's stored objects from their realm and empties the list. */
    public boolean deleteAllFromRealm() {
        for (E item : this) {
            RealmStore store = RealmStore.ownerOf(item);
            if (store == null) continue;
            if (!store.writeLock.isHeldByCurrentThread()) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            store.remove(item);
        }
        boolean any = !isEmpty();
        clear();
        return any;
    }
}
