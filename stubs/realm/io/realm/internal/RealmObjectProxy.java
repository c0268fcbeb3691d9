// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm.internal;

import io.realm.RealmModel;

/**
 * Implemented by Realm's generated proxy subclasses. The in-memory stand-in stores the model
 * objects themselves and makes no proxies, so the models' checks for this type are never true.
 */
public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();
}
