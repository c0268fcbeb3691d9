// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm;

import java.util.HashMap;
import java.util.Map;

/** The class names and fields a migration sees; the stand-in stores objects by their Java classes. */
public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    public boolean contains(String className) {
        return classes.containsKey(className);
    }

    public void remove(String className) {
        classes.remove(className);
    }
}
