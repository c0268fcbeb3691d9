// In-memory stand-in replacing Realm Java for this build (Realm's native library cannot load on the JVM).
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;

/**
 * The objects of one configuration, kept for the life of the process: one table a model class,
 * each keyed by the primary key value (or by a fresh key for classes without one), in insertion order.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Field> KEYS = new ConcurrentHashMap<>();
    private static final Field NO_KEY;

    static {
        try {
            NO_KEY = RealmStore.class.getDeclaredField("commitVersion");
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, LinkedHashMap<Object, Object>> tables = new HashMap<>();
    private static final Map<Object, RealmStore> OWNERS = Collections.synchronizedMap(new IdentityHashMap<>());
    private final Map<Object, Object> managed = new IdentityHashMap<>();
    private Map<Class<?>, LinkedHashMap<Object, Object>> snapshot;
    volatile long commitVersion;
    /** The rows that Realm's generated proxies write, by model class; the stand-in itself keeps none. */
    final Map<Class<?>, io.realm.internal.Table> rowTables = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();

    static synchronized RealmStore forConfiguration(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getPath());
        if (store == null) {
            store = new RealmStore();
            STORES.put(configuration.getPath(), store);
        }
        return store;
    }

    // ---- model reflection

    static List<Field> fields(Class<?> clazz) {
        List<Field> result = FIELDS.get(clazz);
        if (result == null) {
            result = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    result.add(f);
                }
            }
            FIELDS.put(clazz, result);
        }
        return result;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) return f;
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        Field key = KEYS.get(clazz);
        if (key == null) {
            key = NO_KEY;
            for (Field f : fields(clazz)) {
                // If several fields carry the annotation, the last one found wins, while Realm
                // allows only one primary key per class.
                if (f.isAnnotationPresent(PrimaryKey.class)) key = f;
            }
            KEYS.put(clazz, key);
        }
        return key == NO_KEY ? null : key;
    }

    /** Reads a field, following links for paths such as "listing.uid". */
    static Object read(Object obj, String path) {
        Object value = obj;
        for (String name : path.split("\\.")) {
            if (value == null) return null;
            try {
                value = field(value.getClass(), name).get(value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return value;
    }

    static Object newInstance(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new io.realm.exceptions.RealmException("Could not create " + clazz.getName(), e);
        }
    }

    // ---- tables

    private LinkedHashMap<Object, Object> table(Class<?> clazz) {
        LinkedHashMap<Object, Object> table = tables.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(clazz, table);
        }
        return table;
    }

    synchronized List<Object> all(Class<?> clazz) {
        LinkedHashMap<Object, Object> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table.values());
    }

    synchronized boolean isManaged(Object obj) {
        return managed.containsKey(obj);
    }

    /** The store holding the object, or null for an unmanaged or deleted one. */
    static RealmStore ownerOf(Object obj) {
        return OWNERS.get(obj);
    }

    private Object keyOf(Object obj) {
        Field key = primaryKey(obj.getClass());
        if (key == null) return new Object();
        try {
            Object value = key.get(obj);
            return value instanceof Number && !(value instanceof Double || value instanceof Float)
                    ? (Object) ((Number) value).longValue() : value == null ? NO_KEY : value;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Copies an unmanaged object, and the objects it links, into the store. With update, an object
     * whose primary key is stored overwrites that one; without, it is an error.
     */
    synchronized Object copyIn(Object src, boolean update, Map<Object, Object> seen) {
        if (src == null) return null;
        if (isManaged(src)) return src;
        Object done = seen.get(src);
        if (done != null) return done;
        Class<?> clazz = src.getClass();
        LinkedHashMap<Object, Object> table = table(clazz);
        Object key = keyOf(src);
        Object target = table.get(key);
        // A taken key throws a plain RealmException here, where Realm throws its subclass
        // RealmPrimaryKeyConstraintException.
        if (target != null && !update) {
            throw new io.realm.exceptions.RealmException("Primary key value already exists: " + key + " in " + clazz.getSimpleName());
        }
        if (target == null) {
            target = newInstance(clazz);
            table.put(key, target);
            managed.put(target, key);
            OWNERS.put(target, this);
        }
        seen.put(src, target);
        for (Field f : fields(clazz)) {
            try {
                f.set(target, copyValue(f.get(src), seen, true, update));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return target;
    }

    /** A detached deep copy of a stored object. */
    static Object copyOut(Object src, Map<Object, Object> seen) {
        if (src == null) return null;
        Object done = seen.get(src);
        if (done != null) return done;
        Object target = newInstance(src.getClass());
        seen.put(src, target);
        for (Field f : fields(src.getClass())) {
            try {
                f.set(target, copyValue(f.get(src), seen, false, false));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return target;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object copyValue(Object value, Map<Object, Object> seen, boolean in, boolean update) {
        if (value instanceof RealmModel) return copy(value, seen, in, update);
        if (value instanceof RealmList) {
            RealmList list = new RealmList();
            for (Object item : (RealmList) value) list.add(item instanceof RealmModel ? copy(item, seen, in, update) : item);
            return list;
        }
        if (value instanceof RealmSet) return new RealmSet((RealmSet) value);
        return value;
    }

    private static Object copy(Object value, Map<Object, Object> seen, boolean in, boolean update) {
        return in ? ((RealmStore) seen.get(RealmStore.class)).copyIn(value, update, seen) : copyOut(value, seen);
    }

    Object copyIn(Object src, boolean update) {
        Map<Object, Object> seen = new IdentityHashMap<>();
        seen.put(RealmStore.class, this);
        return copyIn(src, update, seen);
    }

    synchronized void remove(Object obj) {
        Object key = managed.remove(obj);
        if (key == null) return;
        // Once its owner is gone, the object no longer counts as managed for
        // RealmObject.isManaged, and RealmObject.isValid still returns true for it, with its
        // fields still readable. In Realm, a deleted object stays managed, becomes invalid and
        // throws when its fields are read.
        OWNERS.remove(obj);
        LinkedHashMap<Object, Object> table = tables.get(obj.getClass());
        if (table != null) table.remove(key);
    }

    synchronized void clear(Class<?> clazz) {
        LinkedHashMap<Object, Object> table = tables.get(clazz);
        if (table == null) return;
        for (Object obj : table.values()) {
            managed.remove(obj);
            OWNERS.remove(obj);
        }
        table.clear();
    }

    synchronized void clearAll() {
        for (Class<?> clazz : new ArrayList<>(tables.keySet())) clear(clazz);
    }

    // ---- transactions

    synchronized void begin() {
        snapshot = new HashMap<>();
        for (Map.Entry<Class<?>, LinkedHashMap<Object, Object>> e : tables.entrySet()) {
            snapshot.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
        }
    }

    /** Undoes the transaction's inserts and deletes (changes made through setters on stored objects stay). */
    synchronized void rollback() {
        if (snapshot == null) return;
        tables.clear();
        tables.putAll(snapshot);
        for (Object obj : managed.keySet()) OWNERS.remove(obj);
        managed.clear();
        for (LinkedHashMap<Object, Object> table : tables.values()) {
            for (Map.Entry<Object, Object> e : table.entrySet()) {
                managed.put(e.getValue(), e.getKey());
                OWNERS.put(e.getValue(), this);
            }
        }
        snapshot = null;
    }

    void commit() {
        List<Listener> copy;
        synchronized (this) {
            snapshot = null;
            commitVersion++;
            copy = new ArrayList<>(listeners);
        }
        for (Listener l : copy) l.post();
    }

    // ---- change listeners

    synchronized void addListener(Object owner, RealmChangeListener<?> listener, Runnable refresh) {
        Looper looper = Looper.myLooper();
        if (looper == null) throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        listeners.add(new Listener(owner, listener, refresh, new Handler(looper)));
    }

    synchronized void removeListener(Object owner, RealmChangeListener<?> listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            Listener l = listeners.get(i);
            if (l.owner == owner && (listener == null || l.listener == listener)) listeners.remove(i);
        }
    }

    private static final class Listener {
        final Object owner;
        final RealmChangeListener<?> listener;
        final Runnable refresh;
        final Handler handler;

        Listener(Object owner, RealmChangeListener<?> listener, Runnable refresh, Handler handler) {
            this.owner = owner;
            this.listener = listener;
            this.refresh = refresh;
            this.handler = handler;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        void post() {
            handler.post(() -> {
                if (refresh != null) refresh.run();
                ((RealmChangeListener) listener).onChange(owner);
            });
        }
    }
}
