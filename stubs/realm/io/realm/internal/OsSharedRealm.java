// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm.internal;

import java.util.function.LongSupplier;

/** The state that the handles on one store share: here only the store's commit count. */
public final class OsSharedRealm {
    private final LongSupplier commitVersion;

    public OsSharedRealm(LongSupplier commitVersion) {
        this.commitVersion = commitVersion;
    }

    public VersionID getVersionID() {
        return new VersionID(commitVersion.getAsLong());
    }

    /** The version of the stored data that a handle reads. */
    public static final class VersionID {
        private final long version;

        VersionID(long version) {
            this.version = version;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof VersionID && ((VersionID) o).version == version;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(version);
        }
    }
}
