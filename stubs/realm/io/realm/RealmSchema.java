// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The class names and fields a migration sees; the stand-in stores objects by their Java classes. */
public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();
    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<>();

    /** Realm's generated proxy class of a model class, found by its generated name. */
    static Class<?> proxyClass(Class<?> clazz) {
        try {
            return Class.forName("io.realm." + clazz.getName().replace('.', '_') + "RealmProxy");
        } catch (ClassNotFoundException e) {
            throw new RealmException(clazz.getName() + " has no generated proxy in this build.", e);
        }
    }

    private static Object callProxy(Class<?> clazz, String method, Class<?>[] types, Object... args) {
        try {
            return proxyClass(clazz).getMethod(method, types).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not call " + method + " of the proxy of " + clazz.getName(), e);
        }
    }

    /** The schema that the class's generated proxy declares. */
    static OsObjectSchemaInfo objectSchemaInfo(Class<?> clazz) {
        return (OsObjectSchemaInfo) callProxy(clazz, "getExpectedObjectSchemaInfo", new Class<?>[0]);
    }

    /** The column keys of a model class, made by its generated proxy from its schema. */
    synchronized ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        ColumnInfo info = columnInfos.get(clazz);
        if (info == null) {
            OsSchemaInfo schemaInfo = new OsSchemaInfo(Collections.singletonList(objectSchemaInfo(clazz)));
            info = (ColumnInfo) callProxy(clazz, "createColumnInfo", new Class<?>[]{OsSchemaInfo.class}, schemaInfo);
            columnInfos.put(clazz, info);
        }
        return info;
    }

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
