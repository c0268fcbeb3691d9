/*
 * Maps MRTStationLocationRealm objects onto rows of a Realm table whose primary key is the string
 * column code. The proxy subclass reads and writes each field through a Row, using column keys
 * held in MRTStationLocationRealmColumnInfo and a ProxyState filled from the thread-local
 * BaseRealm.objectContext. Static helpers cover the write paths: copyOrUpdate, copy and update go
 * through OsObjectBuilder, while insert and insertOrUpdate write column values straight through
 * Table's native setters. JSON import either upserts from a JSONObject or streams into an
 * unmanaged object and then calls copyToRealmOrUpdate. Every path that builds a proxy sets the
 * object context before the constructor runs and clears it afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.MRTStationLocationRealm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of one MRTStationLocationRealm row; every field access goes through proxyState and
 * the column keys in columnInfo rather than through the superclass fields.
 */
public class com_welsavo_models_realm_MRTStationLocationRealmRealmProxy extends MRTStationLocationRealm
    implements RealmObjectProxy {

    /**
     * Set once by realm$injectObjectContext and holds the owning Realm, the backing row, the
     * default-value flag and the excluded fields.
     */
    @SuppressWarnings("all")
    private ProxyState<MRTStationLocationRealm> proxyState;
    /**
     * Column keys for this proxy's table, taken from the same object context as proxyState.
     */
    private MRTStationLocationRealmColumnInfo columnInfo;

    /**
     * Built once when the class loads, so getExpectedObjectSchemaInfo hands every caller the same
     * instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();;

    /**
     * Holds one column key per persisted field and resolves them by name from the live schema, so
     * the accessors never look columns up by name at run time.
     */
    public static final class MRTStationLocationRealmColumnInfo extends ColumnInfo {
        long codeColKey;
        long nameColKey;
        long lineIdentifierColKey;
        long latColKey;
        long lonColKey;
        long colorCodeColKey;
        long orderColKey;

        /**
         * Resolves each of the seven field names to its column key in the
         * "MRTStationLocationRealm" object schema.
         */
        public MRTStationLocationRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 7 matches the seven addColumnDetails calls below; adding a field
            // means raising it and adding a key field.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MRTStationLocationRealm");
            // Each call passes the same string as Java field name and column name, so the stored
            // column names equal the field names.
            this.codeColKey = addColumnDetails("code", "code", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.lineIdentifierColKey = addColumnDetails("lineIdentifier", "lineIdentifier", objectSchemaInfo);
            this.latColKey = addColumnDetails("lat", "lat", objectSchemaInfo);
            this.lonColKey = addColumnDetails("lon", "lon", objectSchemaInfo);
            this.colorCodeColKey = addColumnDetails("colorCode", "colorCode", objectSchemaInfo);
            this.orderColKey = addColumnDetails("order", "order", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); it passes the mutable flag to the base class and
         * then copies every column key from src.
         */
        public MRTStationLocationRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance with the same column keys and the requested mutability.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new MRTStationLocationRealmColumnInfo(this, mutable);
        }

        /**
         * Copies all seven column keys field by field; both arguments must be
         * MRTStationLocationRealmColumnInfo or the casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MRTStationLocationRealmColumnInfo src = (MRTStationLocationRealmColumnInfo) rawSrc;
            final MRTStationLocationRealmColumnInfo dst = (MRTStationLocationRealmColumnInfo) rawDst;
            dst.codeColKey = src.codeColKey;
            dst.nameColKey = src.nameColKey;
            dst.lineIdentifierColKey = src.lineIdentifierColKey;
            dst.latColKey = src.latColKey;
            dst.lonColKey = src.lonColKey;
            dst.colorCodeColKey = src.colorCodeColKey;
            dst.orderColKey = src.orderColKey;
        }
    }

    private static final String NO_ALIAS = "";

    /**
     * The line below only works if proxyState is already set when this body runs, otherwise it
     * throws NullPointerException; every shown caller sets the object context before calling new,
     * so realm$injectObjectContext can pick it up.
     */
    public com_welsavo_models_realm_MRTStationLocationRealmRealmProxy() {
        // Ends the under-construction phase, after which the realmSet$ methods write through the
        // row instead of taking the default-value path.
        proxyState.setConstructionFinished();
    }

    /**
     * Declares the schema this proxy expects: six string properties and one integer property under
     * the class name "MRTStationLocationRealm".
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 7 matches the seven addPersistedProperty calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(
                NO_ALIAS, "MRTStationLocationRealm", false, 7, 0);
        // code is the only property built with its first flag set to true; every lookup in this
        // file treats it as the primary key.
        builder.addPersistedProperty(NO_ALIAS, "code",
                RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "name",
                RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "lineIdentifier",
                RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "lat",
                RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "lon",
                RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "colorCode",
                RealmFieldType.STRING, false, false, false);
        // order is an INTEGER with its last flag set to true, while every other property has false
        // there; the JSON importers match this by rejecting a null order.
        builder.addPersistedProperty(NO_ALIAS, "order",
                RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema built once in the static initializer.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info against the given schema; the schema must already contain
     * "MRTStationLocationRealm" or the key lookups cannot succeed.
     */
    public static MRTStationLocationRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MRTStationLocationRealmColumnInfo(schemaInfo);
    }

    /**
     * Returns the same internal name that the schema and column info use.
     */
    public static String getSimpleClassName() {
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }

    /**
     * Brings object into realm, reusing, updating or copying as needed, and returns the managed
     * result; cache maps already handled source objects to their proxies so that repeated
     * references resolve to one copy.
     */
    @SuppressWarnings("cast")
    public static MRTStationLocationRealm copyOrUpdate(Realm realm, MRTStationLocationRealmColumnInfo columnInfo, MRTStationLocationRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A live proxy from a Realm on another thread is rejected outright, even when both
                // Realms share a path.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // An object already managed by a Realm at the same path needs no copy and is
                // returned unchanged.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Thread-local context that the proxy constructor reads through realm$injectObjectContext.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object seen earlier in this operation maps to the proxy made for it then, so a
        // second reference does not create or update twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MRTStationLocationRealm) cachedRealmObject;
        }

        MRTStationLocationRealm realmObject = null;
        boolean canUpdate = update;
        // With update set, an existing row with the same code is reused; for example code "A1"
        // with a matching row gives a proxy on that row, whose fields update then overwrites.
        if (canUpdate) {
            Table table = realm.getTable(MRTStationLocationRealm.class);
            long pkColumnKey = columnInfo.codeColKey;
            String value = object.realmGet$code();
            long rowIndex = Table.NO_MATCH;
            // A null code is a valid key value here and is matched against a row whose code is
            // null.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            // No row holds this key, so the object is created by copy instead of updated.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The context is set only long enough to construct the proxy; the finally block
                // clears it even if construction throws, so it cannot leak into the next object
                // built on this thread.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_welsavo_models_realm_MRTStationLocationRealmRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row in place; copy creates a new row and passes update
        // through only as an argument.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding all seven field values of newObject and returns a proxy bound to
     * it; the cache check stops the same source object from being inserted twice.
     */
    public static MRTStationLocationRealm copy(Realm realm, MRTStationLocationRealmColumnInfo columnInfo, MRTStationLocationRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MRTStationLocationRealm) cachedRealmObject;
        }

        Table table = realm.getTable(MRTStationLocationRealm.class);
        // The builder collects the values and writes them in one step in createNewObject, with
        // flags passed through to the table write.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.codeColKey, newObject.realmGet$code());
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addString(columnInfo.lineIdentifierColKey, newObject.realmGet$lineIdentifier());
        builder.addString(columnInfo.latColKey, newObject.realmGet$lat());
        builder.addString(columnInfo.lonColKey, newObject.realmGet$lon());
        builder.addString(columnInfo.colorCodeColKey, newObject.realmGet$colorCode());
        builder.addInteger(columnInfo.orderColKey, newObject.realmGet$order());

        // The new row is wrapped by newProxyInstance, which sets and clears the object context
        // around the constructor.
        com_welsavo_models_realm_MRTStationLocationRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Recorded so later references to newObject in the same operation return this proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Returns an unmanaged MRTStationLocationRealm holding the field values of a managed one, or
     * null when realmObject is null or currentDepth is past maxDepth; for example depth 3 with
     * maxDepth 2 gives null.
     */
    public static MRTStationLocationRealm createDetachedCopy(MRTStationLocationRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The cache maps each managed object to its unmanaged copy together with the smallest
        // depth at which that copy was made.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MRTStationLocationRealm unmanagedObject;
        // First visit: a new unmanaged object is registered at currentDepth before its fields are
        // filled.
        if (cachedObject == null) {
            unmanagedObject = new MRTStationLocationRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy unless it was made at a greater depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MRTStationLocationRealm) cachedObject.object;
            }
            // A copy made deeper is reused but refilled and re-marked; for example cached at
            // minDepth 2 and now reached at depth 1, the fields are copied again and minDepth
            // becomes 1.
            unmanagedObject = (MRTStationLocationRealm) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$code(realmObject.realmGet$code());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$lineIdentifier(realmObject.realmGet$lineIdentifier());
        unmanagedObject.realmSet$lat(realmObject.realmGet$lat());
        unmanagedObject.realmSet$lon(realmObject.realmGet$lon());
        unmanagedObject.realmSet$colorCode(realmObject.realmGet$colorCode());
        unmanagedObject.realmSet$order(realmObject.realmGet$order());
        return unmanagedObject;
    }

    /**
     * Writes one object to a new row without building a proxy and returns its row key; a code
     * already present in the table makes this throw instead of overwriting.
     */
    public static long insert(Realm realm, MRTStationLocationRealm object, Map<RealmModel,Long> cache) {
        // An object that is already a live proxy at this Realm's path is not written again; its
        // existing object key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmProxy = (RealmObjectProxy) object;
            if (realmProxy.realmGet$proxyState().getRealm$realm() != null && realmProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(MRTStationLocationRealm.class);
        long tableNativePtr = table.getNativePtr();
        MRTStationLocationRealmColumnInfo columnInfo = (MRTStationLocationRealmColumnInfo) realm.getSchema().getColumnInfo(MRTStationLocationRealm.class);
        long pkColumnKey = columnInfo.codeColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$code();
        // Searches the primary-key column for the code, treating null as a key value to match.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        }
        // Only a missing key leads to a new row keyed by code; a match throws a duplicate-key
        // exception, so insert never changes an existing row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row key is cached before the other fields are written, keyed by the source object.
        cache.put(object, rowIndex);

        // A null string is simply not written here, since the row was created in this call with
        // only its key set.
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }

        String realmGet$lineIdentifier = object.realmGet$lineIdentifier();
        if (realmGet$lineIdentifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lineIdentifierColKey, rowIndex, realmGet$lineIdentifier, false);
        }

        String realmGet$lat = object.realmGet$lat();
        if (realmGet$lat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.latColKey, rowIndex, realmGet$lat, false);
        }

        String realmGet$lon = object.realmGet$lon();
        if (realmGet$lon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lonColKey, rowIndex, realmGet$lon, false);
        }

        String realmGet$colorCode = object.realmGet$colorCode();
        if (realmGet$colorCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorCodeColKey, rowIndex, realmGet$colorCode, false);
        }

        // order is an int, so it is always written with no null branch.
        Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowIndex, object.realmGet$order(), false);
        return rowIndex;
    }

    /**
     * Same rules as the single-object insert, applied to each object the iterator yields and
     * sharing one table pointer and column info for the whole run.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MRTStationLocationRealm.class);
        long tableNativePtr = table.getNativePtr();
        MRTStationLocationRealmColumnInfo columnInfo = (MRTStationLocationRealmColumnInfo) realm.getSchema().getColumnInfo(MRTStationLocationRealm.class);
        long pkColumnKey = columnInfo.codeColKey;
        MRTStationLocationRealm object = null;
        while (objects.hasNext()) {
            object = (MRTStationLocationRealm) objects.next();
            // Objects already in the cache are skipped, so an object that appears twice in the
            // iterator is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy realmProxy = (RealmObjectProxy) object;
                    // A live proxy at this Realm's path is only recorded with its existing key and
                    // not rewritten.
                    if (realmProxy.realmGet$proxyState().getRealm$realm() != null && realmProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // From here each object is keyed and written as in the single-object insert,
                // including the exception on a duplicate code.
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = object.realmGet$code();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                }
                String realmGet$lineIdentifier = object.realmGet$lineIdentifier();
                if (realmGet$lineIdentifier != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lineIdentifierColKey, rowIndex, realmGet$lineIdentifier, false);
                }
                String realmGet$lat = object.realmGet$lat();
                if (realmGet$lat != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.latColKey, rowIndex, realmGet$lat, false);
                }
                String realmGet$lon = object.realmGet$lon();
                if (realmGet$lon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lonColKey, rowIndex, realmGet$lon, false);
                }
                String realmGet$colorCode = object.realmGet$colorCode();
                if (realmGet$colorCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorCodeColKey, rowIndex, realmGet$colorCode, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowIndex, object.realmGet$order(), false);
            }
        }
    }

    /**
     * Like insert, but a row that already has this code is reused and overwritten instead of
     * raising a duplicate-key error; returns the row key that was written.
     */
    public static long insertOrUpdate(Realm realm, MRTStationLocationRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmProxy = (RealmObjectProxy) object;
            if (realmProxy.realmGet$proxyState().getRealm$realm() != null && realmProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(MRTStationLocationRealm.class);
        long tableNativePtr = table.getNativePtr();
        MRTStationLocationRealmColumnInfo columnInfo = (MRTStationLocationRealmColumnInfo) realm.getSchema().getColumnInfo(MRTStationLocationRealm.class);
        long pkColumnKey = columnInfo.codeColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$code();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        }
        // With no matching row one is created; with a match the found row key is kept and every
        // field below overwrites it.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached before the field writes, as in insert.
        cache.put(object, rowIndex);

        // Unlike insert, a null value is written as an explicit null so that it clears whatever an
        // earlier write left in a reused row.
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }

        String realmGet$lineIdentifier = object.realmGet$lineIdentifier();
        if (realmGet$lineIdentifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lineIdentifierColKey, rowIndex, realmGet$lineIdentifier, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lineIdentifierColKey, rowIndex, false);
        }

        String realmGet$lat = object.realmGet$lat();
        if (realmGet$lat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.latColKey, rowIndex, realmGet$lat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.latColKey, rowIndex, false);
        }

        String realmGet$lon = object.realmGet$lon();
        if (realmGet$lon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lonColKey, rowIndex, realmGet$lon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lonColKey, rowIndex, false);
        }

        String realmGet$colorCode = object.realmGet$colorCode();
        if (realmGet$colorCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.colorCodeColKey, rowIndex, realmGet$colorCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.colorCodeColKey, rowIndex, false);
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowIndex, object.realmGet$order(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, sharing one table pointer and column info across every object
     * from the iterator.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MRTStationLocationRealm.class);
        long tableNativePtr = table.getNativePtr();
        MRTStationLocationRealmColumnInfo columnInfo = (MRTStationLocationRealmColumnInfo) realm.getSchema().getColumnInfo(MRTStationLocationRealm.class);
        long pkColumnKey = columnInfo.codeColKey;
        MRTStationLocationRealm object = null;
        while (objects.hasNext()) {
            object = (MRTStationLocationRealm) objects.next();
            // Objects already in the cache are skipped, so repeats in the iterator are written
            // only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy realmProxy = (RealmObjectProxy) object;
                    if (realmProxy.realmGet$proxyState().getRealm$realm() != null && realmProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = object.realmGet$code();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
                }
                // A match keeps the existing row, so a later object with the same code overwrites
                // the fields of the earlier one.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
                }
                String realmGet$lineIdentifier = object.realmGet$lineIdentifier();
                if (realmGet$lineIdentifier != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lineIdentifierColKey, rowIndex, realmGet$lineIdentifier, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lineIdentifierColKey, rowIndex, false);
                }
                String realmGet$lat = object.realmGet$lat();
                if (realmGet$lat != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.latColKey, rowIndex, realmGet$lat, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.latColKey, rowIndex, false);
                }
                String realmGet$lon = object.realmGet$lon();
                if (realmGet$lon != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lonColKey, rowIndex, realmGet$lon, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lonColKey, rowIndex, false);
                }
                String realmGet$colorCode = object.realmGet$colorCode();
                if (realmGet$colorCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.colorCodeColKey, rowIndex, realmGet$colorCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.colorCodeColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowIndex, object.realmGet$order(), false);
            }
        }
    }

    /**
     * Wraps an existing row in a new proxy; the context is set before the constructor so
     * realm$injectObjectContext can read it, and cleared afterwards.
     */
    public static com_welsavo_models_realm_MRTStationLocationRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not accepted for proxies created from existing rows.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The false disables default values and the empty list excludes no fields, so the row's
        // current contents are left as they are.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MRTStationLocationRealm.class), false, Collections.<String>emptyList());
        com_welsavo_models_realm_MRTStationLocationRealmRealmProxy obj = new com_welsavo_models_realm_MRTStationLocationRealmRealmProxy();
        // Cleared right after construction so no other proxy built later on this thread picks up
        // this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the row behind realmObject with all seven values from newObject, code included,
     * and returns realmObject, which already points at that row.
     */
    public static MRTStationLocationRealm update(Realm realm, MRTStationLocationRealmColumnInfo columnInfo, MRTStationLocationRealm realmObject, MRTStationLocationRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(MRTStationLocationRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.codeColKey, newObject.realmGet$code());
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addString(columnInfo.lineIdentifierColKey, newObject.realmGet$lineIdentifier());
        builder.addString(columnInfo.latColKey, newObject.realmGet$lat());
        builder.addString(columnInfo.lonColKey, newObject.realmGet$lon());
        builder.addString(columnInfo.colorCodeColKey, newObject.realmGet$colorCode());
        builder.addInteger(columnInfo.orderColKey, newObject.realmGet$order());
        // Writes the collected values into the existing object identified by the key in the
        // builder instead of creating a row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Renders every field as {name:value} in schema order, with null strings shown as null; for
     * example [{code:A1},{name:null},...,{order:3}] after the fixed prefix.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked before any field is read, so an invalid object gives a fixed text instead of an
        // exception.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MRTStationLocationRealm = proxy[");
        stringBuilder.append("{code:");
        stringBuilder.append(realmGet$code() != null ? realmGet$code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lineIdentifier:");
        stringBuilder.append(realmGet$lineIdentifier() != null ? realmGet$lineIdentifier() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lat:");
        stringBuilder.append(realmGet$lat() != null ? realmGet$lat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lon:");
        stringBuilder.append(realmGet$lon() != null ? realmGet$lon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{colorCode:");
        stringBuilder.append(realmGet$colorCode() != null ? realmGet$colorCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order:");
        stringBuilder.append(realmGet$order());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state for the static helpers, which use it to find the owning Realm and
     * row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and object key, the same identity that equals compares, so
     * equal proxies get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int; for example key 5 contributes 5, while key 2^32+1
        // becomes 2^32 before the cast and contributes 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they share the Realm path, frozen state, Realm version, table
     * name and object key, so one row seen at two versions gives unequal proxies.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_welsavo_models_realm_MRTStationLocationRealmRealmProxy aMRTStationLocationRealm = (com_welsavo_models_realm_MRTStationLocationRealmRealmProxy)o;

        BaseRealm otherRealm = aMRTStationLocationRealm.proxyState.getRealm$realm();
        BaseRealm realm = proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen and a live view of the same row compare unequal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The versions of the underlying shared Realms must match exactly.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMRTStationLocationRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Compared last, once Realm and table are known to match.
        return proxyState.getRow$realm().getObjectKey() == aMRTStationLocationRealm.proxyState.getRow$realm().getObjectKey();
    }

    /**
     * Fills proxyState and columnInfo from the thread-local object context; callers must set that
     * context first, as copyOrUpdate and newProxyInstance do.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returns at once if the state is already set, so a second call never rebinds the proxy to
        // another row.
        if (this.proxyState != null) { return; }

        // The column info is cast to MRTStationLocationRealmColumnInfo, so the context must have
        // been set with this class's column info.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MRTStationLocationRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MRTStationLocationRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks the Realm is still valid, then reads the primary key from the row.
     */
    @Override
    public String realmGet$code() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.codeColKey);
    }

    /**
     * The primary key can only be given while the object is being built; afterwards the validity
     * check runs first and then the call always throws.
     */
    @Override
    public void realmSet$code(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used.
            return;
        }
        // This is the primary key of the object, and you cannot change it
        // after the object has been created.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'code' cannot be changed after object was created.");
    }

    /**
     * Checks validity, then reads the string from the row; a null column gives null.
     */
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    /**
     * While under construction, a value is written only if default values are accepted; after
     * construction it writes straight to the row, where null clears the column.
     */
    @Override
    public void realmSet$name(String value) {
        // During construction writes go through the row's table with the trailing flag set to true
        // rather than through the Row setters used further down.
        if (proxyState.isUnderConstruction()) {
            // Proxies built by newProxyInstance, copyOrUpdate and the JSON update path set this
            // flag to false, so field initializers cannot overwrite stored values.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            return;
        }
        // After construction every write first checks that the Realm is valid.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
    }

    /**
     * Reads lineIdentifier from the row after the validity check; null stays null.
     */
    @Override
    public String realmGet$lineIdentifier() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lineIdentifierColKey);
    }

    /**
     * Same rules as realmSet$name: during construction the value is written only when default
     * values are accepted, and afterwards null clears the column.
     */
    @Override
    public void realmSet$lineIdentifier(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lineIdentifierColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.lineIdentifierColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lineIdentifierColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lineIdentifierColKey, value);
    }

    /**
     * Reads lat as a string from the row; lat is stored as text, not as a number.
     */
    @Override
    public String realmGet$lat() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.latColKey);
    }

    /**
     * Same construction and null handling as realmSet$name, applied to the lat column.
     */
    @Override
    public void realmSet$lat(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.latColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.latColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.latColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.latColKey, value);
    }

    /**
     * Reads lon as a string from the row after the validity check.
     */
    @Override
    public String realmGet$lon() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lonColKey);
    }

    /**
     * Same construction and null handling as realmSet$name, applied to the lon column.
     */
    @Override
    public void realmSet$lon(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lonColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.lonColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lonColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lonColKey, value);
    }

    /**
     * Reads colorCode as a string from the row after the validity check.
     */
    @Override
    public String realmGet$colorCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.colorCodeColKey);
    }

    /**
     * Same construction and null handling as realmSet$name, applied to the colorCode column.
     */
    @Override
    public void realmSet$colorCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.colorCodeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.colorCodeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.colorCodeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.colorCodeColKey, value);
    }

    /**
     * The column holds a long, which is narrowed to int on the way out.
     */
    @Override
    public int realmGet$order() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderColKey);
    }

    /**
     * order has no null branch because the int parameter cannot be null and the schema marks it
     * required.
     */
    @Override
    public void realmSet$order(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // During construction the int is widened to long and written through the table with
            // the trailing flag set, as the string setters do.
            row.getTable().setLong(columnInfo.orderColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.orderColKey, value);
    }

    /**
     * Creates or updates one row from a JSONObject; code must be present unless an update finds an
     * existing row, and fields missing from the JSON are left as they are.
     */
    @SuppressWarnings("cast")
    public static MRTStationLocationRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Passed to createObjectInternal so that no field is excluded.
        final List<String> excludeFields = Collections.<String> emptyList();
        MRTStationLocationRealm obj = null;
        // With update set, the row is looked up by code first; for example
        // {"code":"A1","name":"X"} with a row A1 present changes only name on that row.
        if (update) {
            Table table = realm.getTable(MRTStationLocationRealm.class);
            MRTStationLocationRealmColumnInfo columnInfo = (MRTStationLocationRealmColumnInfo) realm.getSchema().getColumnInfo(MRTStationLocationRealm.class);
            long pkColumnKey = columnInfo.codeColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true for a missing key, so with update set, {"name":"X"}
            // looks for a row whose code is null.
            if (json.isNull("code")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("code"));
            }
            // Found: a proxy is bound to that row with default values off, and the finally block
            // clears the context even if construction fails.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(MRTStationLocationRealm.class), false, Collections.<String> emptyList());
                    obj = new com_welsavo_models_realm_MRTStationLocationRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is off or no row matched; a new object is then created with the code
        // from the JSON as its key.
        if (obj == null) {
            if (json.has("code")) {
                if (json.isNull("code")) {
                    obj = (com_welsavo_models_realm_MRTStationLocationRealmRealmProxy) realm.createObjectInternal(MRTStationLocationRealm.class, null, true, excludeFields);
                } else {
                    obj = (com_welsavo_models_realm_MRTStationLocationRealmRealmProxy) realm.createObjectInternal(MRTStationLocationRealm.class, json.getString("code"), true, excludeFields);
                }
            } else {
                // Thrown when no row was reused and the JSON has no code key, for example
                // {"name":"X"} against a table with no null-code row.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'code'.");
            }
        }
        // Each optional string is set only when its key is present; an explicit JSON null clears
        // the field.
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("lineIdentifier")) {
            if (json.isNull("lineIdentifier")) {
                obj.realmSet$lineIdentifier(null);
            } else {
                obj.realmSet$lineIdentifier((String) json.getString("lineIdentifier"));
            }
        }
        if (json.has("lat")) {
            if (json.isNull("lat")) {
                obj.realmSet$lat(null);
            } else {
                obj.realmSet$lat((String) json.getString("lat"));
            }
        }
        if (json.has("lon")) {
            if (json.isNull("lon")) {
                obj.realmSet$lon(null);
            } else {
                obj.realmSet$lon((String) json.getString("lon"));
            }
        }
        if (json.has("colorCode")) {
            if (json.isNull("colorCode")) {
                obj.realmSet$colorCode(null);
            } else {
                obj.realmSet$colorCode((String) json.getString("colorCode"));
            }
        }
        // order may be left out, but an explicit null is rejected because the column is required.
        if (json.has("order")) {
            if (json.isNull("order")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
            } else {
                obj.realmSet$order((int) json.getInt("order"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged MRTStationLocationRealm, then stores
     * it with copyToRealmOrUpdate, so an existing row with the same code is overwritten.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static MRTStationLocationRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain unmanaged instance; the realmSet$ calls below set its own fields and no row is
        // touched until the final copy.
        MRTStationLocationRealm obj = new MRTStationLocationRealm();
        boolean jsonHasPrimaryKey = false;
        // Consumes exactly one JSON object; the reader must be positioned at its opening brace.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A JSON null for code is accepted and stored as a null key.
            if (name.equals("code")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$code(null);
                }
                // Records that code was present, null or not, for the check after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("lineIdentifier")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$lineIdentifier((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$lineIdentifier(null);
                }
            } else if (name.equals("lat")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$lat((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$lat(null);
                }
            } else if (name.equals("lon")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$lon((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$lon(null);
                }
            } else if (name.equals("colorCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$colorCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$colorCode(null);
                }
            } else if (name.equals("order")) {
                // A null order is consumed and then rejected because the column is required.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$order((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
                }
            } else {
                // Keys that match no field are skipped, value and all, so unknown JSON properties
                // are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is read, so a missing code fails even when every
        // other field parsed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'code'.");
        }
        // Goes through copyOrUpdate with update on, so repeated imports of one code update a
        // single row.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Holds the internal class name as a constant that getSimpleClassName returns; it must match
     * the name used for the schema and the column lookup.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MRTStationLocationRealm";
    }
}
