// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm;

/** Names one in-memory store; instances opened with configurations of the same name share their objects. */
public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String realmFileName;
    private final long schemaVersion;
    private final RealmMigration migration;

    RealmConfiguration(String realmFileName, long schemaVersion, RealmMigration migration) {
        this.realmFileName = realmFileName;
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public String getPath() {
        // Realm gives the file's full path; this stub has no file and returns the name.
        return realmFileName;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public static class Builder {
        private String name = DEFAULT_REALM_NAME;
        private long schemaVersion;
        private RealmMigration migration;

        public Builder() {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        /**
         * Ignored, as is the next flag, where Realm refuses UI-thread writes when they are
         * disabled.
         */
        public Builder allowWritesOnUiThread(boolean allow) {
            return this;
        }

        public Builder allowQueriesOnUiThread(boolean allow) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name, schemaVersion, migration);
        }
    }
}
