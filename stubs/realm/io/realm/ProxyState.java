// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm;

/** The realm and row of a generated proxy; declared for the proxies, which the stand-in never creates. */
public final class ProxyState<E extends RealmModel> {
    private final E model;
    private boolean underConstruction = true;

    public ProxyState(E model) {
        this.model = model;
    }

    public boolean isUnderConstruction() {
        return underConstruction;
    }

    public void setConstructionFinished() {
        underConstruction = false;
    }
}
