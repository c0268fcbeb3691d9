// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm;

import io.realm.internal.RealmObjectProxy;

/** Base class of the model classes. */
public abstract class RealmObject implements RealmModel {
    private static RealmStore storeOf(Object object) {
        return RealmStore.ownerOf(object);
    }

    /** True for a proxy, and for a model object that the stand-in stores. */
    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObjectProxy || storeOf(object) != null;
    }

    /** A proxy is valid while its realm is open and its row is in its table; other objects always are. */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (!(object instanceof RealmObjectProxy)) return object != null;
        ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
        return state.getRealm$realm() != null && !state.getRealm$realm().isClosed() && state.getRow$realm().isValid();
    }

    public static <E extends RealmModel> boolean isFrozen(E object) {
        if (!(object instanceof RealmObjectProxy)) return false;
        BaseRealm realm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
        return realm != null && realm.isFrozen();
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
