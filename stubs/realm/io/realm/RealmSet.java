// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm;

import java.util.Collection;
import java.util.LinkedHashSet;

/** A set field of a model; stored with the object that holds it. */
public class RealmSet<E> extends LinkedHashSet<E> {
    public RealmSet() {
    }

    public RealmSet(Collection<E> values) {
        super(values);
    }
}
