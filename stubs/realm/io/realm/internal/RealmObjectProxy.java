// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/**
 * Implemented by Realm's generated proxy subclasses. The in-memory stand-in stores the model
 * objects themselves and makes no proxies, so the models' checks for this type are never true.
 */
public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();

    ProxyState<?> realmGet$proxyState();

    /** An unmanaged copy made by createDetachedCopy and the depth it was first reached at. */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
