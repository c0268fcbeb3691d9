// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/** A list field of a model; stored with the object that holds it. */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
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
