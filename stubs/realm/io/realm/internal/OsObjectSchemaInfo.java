// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;

/**
 * The schema of one model class as its generated proxy declares it: the persisted properties in
 * order. A property's column key is its position in that order.
 */
public class OsObjectSchemaInfo {
    private final String className;
    private final List<String> properties;
    private final long primaryKeyColumn;

    private OsObjectSchemaInfo(String className, List<String> properties, long primaryKeyColumn) {
        this.className = className;
        this.properties = properties;
        this.primaryKeyColumn = primaryKeyColumn;
    }

    public String getClassName() {
        return className;
    }

    /** The column key of a property; the class's schema must hold it. */
    public long getColumnKey(String propertyName) {
        int index = properties.indexOf(propertyName);
        if (index < 0) throw new IllegalStateException("Property '" + propertyName + "' is not in the schema of '" + className + "'.");
        return index;
    }

    /** The primary key's column key, or -1 for a class without one. */
    public long getPrimaryKeyColumn() {
        return primaryKeyColumn;
    }

    public static class Builder {
        private final String className;
        private final List<String> properties = new ArrayList<>();
        private long primaryKeyColumn = -1;

        public Builder(String publicClassName, String internalClassName, boolean embedded, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.className = internalClassName;
        }

        public Builder addPersistedProperty(String publicName, String internalName, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            if (isPrimaryKey) primaryKeyColumn = properties.size();
            properties.add(internalName);
            return this;
        }

        public Builder addPersistedLinkProperty(String publicName, String internalName, RealmFieldType type, String linkedClassName) {
            properties.add(internalName);
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(className, new ArrayList<>(properties), primaryKeyColumn);
        }
    }
}
