// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm;

/** Base class of the model classes. */
public abstract class RealmObject implements RealmModel {
    private static RealmStore storeOf(Object object) {
        return RealmStore.ownerOf(object);
    }

    public final void deleteFromRealm() {
        RealmStore store = storeOf(this);
        if (store == null) throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        if (!store.writeLock.isHeldByCurrentThread()) throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        store.remove(this);
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        RealmStore store = storeOf(this);
        if (store == null) throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        store.addListener(this, listener, null);
    }

    public final void removeChangeListener(RealmChangeListener listener) {
        RealmStore store = storeOf(this);
        if (store != null) store.removeListener(this, listener);
    }

    public final void removeAllChangeListeners() {
        RealmStore store = storeOf(this);
        if (store != null) store.removeListener(this, null);
    }
}
