// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm;

/** The kinds of column that the generated proxies declare in their schemas. */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    DOUBLE,
    OBJECT,
    LIST,
    STRING_SET
}
