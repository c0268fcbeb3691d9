/*
 * Maps ListingExpiryTrackerRealm onto a database row, keyed by the string primary key listingUid.
 * The proxy subclass sends each field read and write through a ProxyState that holds a Realm and a
 * Row. The static methods build, copy, insert, update and detach such rows. Column keys are
 * resolved once per schema into ListingExpiryTrackerRealmColumnInfo and shared by the accessors
 * and the static helpers. A proxy is bound to its row through the thread-local
 * BaseRealm.objectContext: callers in this class set the context, construct the proxy so
 * realm$injectObjectContext can read it, then clear it. When updating, the import paths find the
 * row by listingUid and overwrite it, and otherwise create one; insert refuses a key that already
 * exists, while insertOrUpdate writes over it.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.ListingExpiryTrackerRealm;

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

public class com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy extends ListingExpiryTrackerRealm
    implements RealmObjectProxy {

    /**
     * Holds the column keys of the four persisted fields, so accessors and static helpers address
     * columns by key rather than by name.
     */
    public static final class ListingExpiryTrackerRealmColumnInfo extends ColumnInfo {
        long listingIdColKey;
        long listingUidColKey;
        long expiredAtColKey;
        long showPromptAtColKey;

        public ListingExpiryTrackerRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 matches the four columns registered below, and each name must match a property
            // declared in createExpectedObjectSchemaInfo; adding a field means raising it and
            // adding a key field and an addColumnDetails call.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ListingExpiryTrackerRealm");
            this.listingIdColKey = addColumnDetails("listingId", "listingId", objectSchemaInfo);
            this.listingUidColKey = addColumnDetails("listingUid", "listingUid", objectSchemaInfo);
            this.expiredAtColKey = addColumnDetails("expiredAt", "expiredAt", objectSchemaInfo);
            this.showPromptAtColKey = addColumnDetails("showPromptAt", "showPromptAt", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): super copies the shared state, then copy(src, this) carries over
         * the four keys.
         */
        public ListingExpiryTrackerRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new ListingExpiryTrackerRealmColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be ListingExpiryTrackerRealmColumnInfo instances, or these casts
            // throw ClassCastException.
            final ListingExpiryTrackerRealmColumnInfo src = (ListingExpiryTrackerRealmColumnInfo) rawSrc;
            final ListingExpiryTrackerRealmColumnInfo dst = (ListingExpiryTrackerRealmColumnInfo) rawDst;
            dst.listingIdColKey = src.listingIdColKey;
            dst.listingUidColKey = src.listingUidColKey;
            dst.expiredAtColKey = src.expiredAtColKey;
            dst.showPromptAtColKey = src.showPromptAtColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance each
     * time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext assigns them, and every accessor
     * dereferences them. Neither has an initializer, so a value assigned while a superclass
     * constructor runs is not reset before the proxy constructor body.
     */
    private ListingExpiryTrackerRealmColumnInfo columnInfo;
    private ProxyState<ListingExpiryTrackerRealm> proxyState;

    public com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy() {
        // proxyState is assigned only in realm$injectObjectContext, so that method must already
        // have run on this instance; otherwise this call throws NullPointerException.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once bound, so a second call never rebinds the proxy to a different row or
        // column info.
        if (this.proxyState != null) {
            return;
        }

        // Reads the context the caller set just before construction. The callers in this class
        // pass acceptDefaultValue false and an empty exclude list, and clear the context right
        // after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ListingExpiryTrackerRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ListingExpiryTrackerRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public long realmGet$listingId() {
        // The validity check comes before the row access, so a read fails on an unusable Realm
        // instance instead of touching the row.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.listingIdColKey);
    }

    @Override
    public void realmSet$listingId(long value) {
        // While constructing, a write is a default from the model. It is dropped unless the
        // context accepts defaults; otherwise it is stored through the table with the default flag
        // (the final true) instead of through the row. The expiredAt and showPromptAt setters
        // follow the same pattern.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.listingIdColKey, row.getObjectKey(), (long) value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.listingIdColKey, (long) value);
        }
    }

    @Override
    public String realmGet$listingUid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.listingUidColKey);
    }

    @Override
    public void realmSet$listingUid(String value) {
        // Construction may run a default assignment for this field; it is ignored because the key
        // was fixed when the row was created.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed once set.
        proxyState.getRealm$realm().checkIfValid();
        // Throws on every call after construction, even when the value equals the stored key.
        throw new RealmException("Primary key field 'listingUid' cannot be changed after object was created.");
    }

    @Override
    public long realmGet$expiredAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.expiredAtColKey);
    }

    @Override
    public void realmSet$expiredAt(long value) {
        // Same default handling as realmSet$listingId.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.expiredAtColKey, row.getObjectKey(), (long) value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.expiredAtColKey, (long) value);
        }
    }

    @Override
    public long realmGet$showPromptAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.showPromptAtColKey);
    }

    @Override
    public void realmSet$showPromptAt(long value) {
        // Same default handling as realmSet$listingId.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.showPromptAtColKey, row.getObjectKey(), (long) value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.showPromptAtColKey, (long) value);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 4 equals the number of addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ListingExpiryTrackerRealm", false, 4, 0);
        // arguments: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("", "listingId", RealmFieldType.INTEGER, false, false, true);
        // listingUid is the primary key and not required, so null is a legal key. The three
        // INTEGER columns are required, which is why the import methods reject null for them.
        builder.addPersistedProperty("", "listingUid", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "expiredAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "showPromptAt", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ListingExpiryTrackerRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ListingExpiryTrackerRealmColumnInfo(schemaInfo);
    }

    /**
     * Must stay equal to ClassNameHelper.INTERNAL_CLASS_NAME and to the name used in the schema
     * lookup and the schema builder above.
     */
    public static String getSimpleClassName() {
        return "ListingExpiryTrackerRealm";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ListingExpiryTrackerRealm";
    }

    /**
     * With update true and a row matching listingUid, that row is reused; otherwise a row is
     * created with the JSON key. Then only the long fields present in the JSON are set. Example:
     * with update true, a stored row "a" and {"listingUid":"a","expiredAt":5}, only expiredAt
     * becomes 5, and listingId and showPromptAt keep their stored values.
     */
    @SuppressWarnings("cast")
    public static ListingExpiryTrackerRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        ListingExpiryTrackerRealm obj = null;
        if (update) {
            Table table = realm.getTable(ListingExpiryTrackerRealm.class);
            ListingExpiryTrackerRealmColumnInfo columnInfo = (ListingExpiryTrackerRealmColumnInfo) realm.getSchema().getColumnInfo(ListingExpiryTrackerRealm.class);
            long pkColumnKey = columnInfo.listingUidColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so JSON without listingUid
            // looks up the row whose key is null.
            if (json.isNull("listingUid")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("listingUid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set only around the constructor so realm$injectObjectContext
                // binds the proxy to the found row; the finally clears it even if construction
                // throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ListingExpiryTrackerRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; an update request with an unknown key
        // falls through to creation.
        if (obj == null) {
            // Creating needs the key: an absent key throws, while an explicit JSON null creates
            // the row with a null key.
            if (!json.has("listingUid")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'listingUid'.");
            }
            if (json.isNull("listingUid")) {
                obj = (io.realm.com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy) realm.createObjectInternal(ListingExpiryTrackerRealm.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy) realm.createObjectInternal(ListingExpiryTrackerRealm.class, json.getString("listingUid"), true, excludeFields);
            }
        }
        // Absent fields are left unchanged, and a present null is rejected for these required
        // columns. A non-numeric value makes getLong throw JSONException.
        if (json.has("listingId")) {
            if (json.isNull("listingId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'listingId' to null.");
            } else {
                obj.realmSet$listingId((long) json.getLong("listingId"));
            }
        }
        if (json.has("expiredAt")) {
            if (json.isNull("expiredAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'expiredAt' to null.");
            } else {
                obj.realmSet$expiredAt((long) json.getLong("expiredAt"));
            }
        }
        if (json.has("showPromptAt")) {
            if (json.isNull("showPromptAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'showPromptAt' to null.");
            } else {
                obj.realmSet$showPromptAt((long) json.getLong("showPromptAt"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ListingExpiryTrackerRealm createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // Parses into a plain unmanaged instance, so the setters called here are the model's own,
        // not this proxy's, and setting listingUid does not hit the throwing primary-key setter.
        ListingExpiryTrackerRealm obj = new ListingExpiryTrackerRealm();
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("listingId")) {
                // The null is consumed before throwing so the reader is past the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'listingId' to null.");
                } else {
                    obj.realmSet$listingId((long) reader.nextLong());
                }
            } else if (name.equals("listingUid")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$listingUid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$listingUid(null);
                }
                // Counts as present even when the value is null; only a missing name fails the
                // check after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("expiredAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'expiredAt' to null.");
                } else {
                    obj.realmSet$expiredAt((long) reader.nextLong());
                }
            } else if (name.equals("showPromptAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'showPromptAt' to null.");
                } else {
                    obj.realmSet$showPromptAt((long) reader.nextLong());
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'listingUid'.");
        }
        // copyToRealmOrUpdate stores the parsed data, updating the row with the same listingUid if
        // one exists.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed object for object. If it already belongs to a Realm at this path, the same
     * instance comes back; if this import already handled it, the cached result does. Otherwise
     * the row matching its listingUid is updated, or, when update is false or no row matches, a
     * new copy is created.
     */
    public static ListingExpiryTrackerRealm copyOrUpdate(Realm realm, ListingExpiryTrackerRealmColumnInfo columnInfo, ListingExpiryTrackerRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and go through the cache and lookup below like
        // unmanaged data.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
                // The thread check runs before the path check, so an object from the same file but
                // another thread is rejected rather than returned.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results for one import, so an object
        // reached twice yields one managed object.
        Object realmObject = cache.get(object);
        if (realmObject != null) {
            return (ListingExpiryTrackerRealm) realmObject;
        } else {
            ListingExpiryTrackerRealm realmObject_1 = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(ListingExpiryTrackerRealm.class);
                long pkColumnKey = columnInfo.listingUidColKey;
                String value = object.realmGet$listingUid();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnKey);
                } else {
                    rowIndex = table.findFirstString(pkColumnKey, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject_1 = new io.realm.com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy();
                        // Cached before update writes the fields, so a later visit to the same
                        // source object in this import reuses this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject_1);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // Example: update true and a stored row "a" gives update, which overwrites its four
            // columns. Update true with no such row, or update false, gives copy, which creates a
            // new row.
            return (canUpdate) ? update(realm, columnInfo, realmObject_1, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Returns the cached result if this source was already copied. Otherwise it writes all four
     * values through one OsObjectBuilder, creates the row in one step, wraps it in a fresh proxy
     * and caches it under the source object.
     */
    public static ListingExpiryTrackerRealm copy(Realm realm, ListingExpiryTrackerRealmColumnInfo columnInfo, ListingExpiryTrackerRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Object realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (ListingExpiryTrackerRealm) realmObject;
        } else {
            OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ListingExpiryTrackerRealm.class), flags);

            // Add all non-"object reference" fields
            builder.addInteger(columnInfo.listingIdColKey, newObject.realmGet$listingId());
            builder.addString(columnInfo.listingUidColKey, newObject.realmGet$listingUid());
            builder.addInteger(columnInfo.expiredAtColKey, newObject.realmGet$expiredAt());
            builder.addInteger(columnInfo.showPromptAtColKey, newObject.realmGet$showPromptAt());
            com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
            cache.put(newObject, realmObjectCopy);
            return realmObjectCopy;
        }
    }

    /**
     * Writes object as a new row and returns its object key without building a proxy; the cache
     * records the key for the caller.
     */
    public static long insert(Realm realm, ListingExpiryTrackerRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already managed by a Realm at this path is not written again. Its key is
            // returned and, unlike the batch form, not added to the cache.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ListingExpiryTrackerRealm.class);
        long tableNativePtr = table.getNativePtr();
        ListingExpiryTrackerRealmColumnInfo columnInfo = (ListingExpiryTrackerRealmColumnInfo) realm.getSchema().getColumnInfo(ListingExpiryTrackerRealm.class);
        long pkColumnKey = columnInfo.listingUidColKey;
        String value = object.realmGet$listingUid();
        long rowIndex = Table.NO_MATCH;
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, value);
        }
        // An existing row with the same key, null included, makes this throw instead of
        // overwriting. createRowWithPrimaryKey fills the key column, so only the three longs are
        // set afterwards.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
        } else {
            Table.throwDuplicatePrimaryKeyException(value);
        }
        cache.put(object, rowIndex);
        // The final false marks these as real values rather than defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.listingIdColKey, rowIndex, object.realmGet$listingId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.expiredAtColKey, rowIndex, object.realmGet$expiredAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.showPromptAtColKey, rowIndex, object.realmGet$showPromptAt(), false);
        return rowIndex;
    }

    /**
     * Batch insert: the table, pointer and column info are fetched once. Objects already in cache
     * are skipped, so the same instance listed twice is written once, while two distinct instances
     * sharing a listingUid make the second throw.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ListingExpiryTrackerRealm.class);
        long tableNativePtr = table.getNativePtr();
        ListingExpiryTrackerRealmColumnInfo columnInfo = (ListingExpiryTrackerRealmColumnInfo) realm.getSchema().getColumnInfo(ListingExpiryTrackerRealm.class);
        long pkColumnKey = columnInfo.listingUidColKey;
        ListingExpiryTrackerRealm object = null;
        while (objects.hasNext()) {
            object = (ListingExpiryTrackerRealm) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Managed objects at this path are recorded with their existing key, so
                        // the caller can still map them.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String value = object.realmGet$listingUid();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
                } else {
                    Table.throwDuplicatePrimaryKeyException(value);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.listingIdColKey, rowIndex, object.realmGet$listingId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.expiredAtColKey, rowIndex, object.realmGet$expiredAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.showPromptAtColKey, rowIndex, object.realmGet$showPromptAt(), false);
            }
        }
    }

    /**
     * Like insert, but a row with the same listingUid is reused and its three long columns
     * overwritten. Example: a stored row "a" with expiredAt 5 plus an object "a" with expiredAt 9
     * leaves one row with expiredAt 9.
     */
    public static long insertOrUpdate(Realm realm, ListingExpiryTrackerRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ListingExpiryTrackerRealm.class);
        long tableNativePtr = table.getNativePtr();
        ListingExpiryTrackerRealmColumnInfo columnInfo = (ListingExpiryTrackerRealmColumnInfo) realm.getSchema().getColumnInfo(ListingExpiryTrackerRealm.class);
        long pkColumnKey = columnInfo.listingUidColKey;
        String value = object.realmGet$listingUid();
        long rowIndex = Table.NO_MATCH;
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, value);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.listingIdColKey, rowIndex, object.realmGet$listingId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.expiredAtColKey, rowIndex, object.realmGet$expiredAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.showPromptAtColKey, rowIndex, object.realmGet$showPromptAt(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, skipping objects already in cache in the same way as the batch
     * insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ListingExpiryTrackerRealm.class);
        long tableNativePtr = table.getNativePtr();
        ListingExpiryTrackerRealmColumnInfo columnInfo = (ListingExpiryTrackerRealmColumnInfo) realm.getSchema().getColumnInfo(ListingExpiryTrackerRealm.class);
        long pkColumnKey = columnInfo.listingUidColKey;
        ListingExpiryTrackerRealm object = null;
        while (objects.hasNext()) {
            object = (ListingExpiryTrackerRealm) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String value = object.realmGet$listingUid();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, value);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.listingIdColKey, rowIndex, object.realmGet$listingId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.expiredAtColKey, rowIndex, object.realmGet$expiredAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.showPromptAtColKey, rowIndex, object.realmGet$showPromptAt(), false);
            }
        }
    }

    /**
     * Returns an unmanaged copy of realmObject, or null when it is null or currentDepth exceeds
     * maxDepth. The cache keeps one copy per source together with the smallest depth at which it
     * was reached.
     */
    public static ListingExpiryTrackerRealm createDetachedCopy(ListingExpiryTrackerRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ListingExpiryTrackerRealm unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ListingExpiryTrackerRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ListingExpiryTrackerRealm)cachedObject.object;
            }
            // Example: a source first reached at depth 2 and then at depth 1 has its cached copy
            // refilled and minDepth lowered to 1; a later visit at depth 3 returns the copy as is.
            unmanagedObject = (ListingExpiryTrackerRealm)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The cast requires realmObject to be a proxy; an unmanaged instance throws
        // ClassCastException here.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // unmanagedObject is a plain instance, so listingUid goes through the model's own setter
        // and not the throwing one in this proxy.
        unmanagedObject.realmSet$listingId(realmObject.realmGet$listingId());
        unmanagedObject.realmSet$listingUid(realmObject.realmGet$listingUid());
        unmanagedObject.realmSet$expiredAt(realmObject.realmGet$expiredAt());
        unmanagedObject.realmSet$showPromptAt(realmObject.realmGet$showPromptAt());
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with every field of newObject, listingUid included,
     * and returns realmObject itself. The cache is neither read nor written here, because
     * copyOrUpdate already stored this result.
     */
    public static ListingExpiryTrackerRealm update(Realm realm, ListingExpiryTrackerRealmColumnInfo columnInfo, ListingExpiryTrackerRealm realmObject, ListingExpiryTrackerRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ListingExpiryTrackerRealm.class), flags);
        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.listingIdColKey, newObject.realmGet$listingId());
        builder.addString(columnInfo.listingUidColKey, newObject.realmGet$listingUid());
        builder.addInteger(columnInfo.expiredAtColKey, newObject.realmGet$expiredAt());
        builder.addInteger(columnInfo.showPromptAtColKey, newObject.realmGet$showPromptAt());

        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    public static com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context is set for the single constructor call so realm$injectObjectContext picks up
        // this row and column info. It is cleared afterwards so later constructions on this thread
        // do not reuse it.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ListingExpiryTrackerRealm.class), false, Collections.<String>emptyList());
        io.realm.com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy obj = new io.realm.com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy();
        objectContext.clear();
        return obj;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or otherwise invalid object prints as "Invalid object" instead of throwing
        // from the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example: listingId 7, listingUid null, expiredAt 10 and showPromptAt 20 give
        // ListingExpiryTrackerRealm =
        // proxy[{listingId:7},{listingUid:null},{expiredAt:10},{showPromptAt:20}].
        StringBuilder stringBuilder = new StringBuilder("ListingExpiryTrackerRealm = proxy[");
        stringBuilder.append("{listingId:");
        stringBuilder.append(realmGet$listingId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{listingUid:");
        stringBuilder.append(realmGet$listingUid() != null ? realmGet$listingUid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expiredAt:");
        stringBuilder.append(realmGet$expiredAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showPromptAt:");
        stringBuilder.append(realmGet$showPromptAt());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Hashes the file path, table name and object key. equals compares all three, so equal
        // proxies hash alike; the frozen state and version are left out.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR of its halves. Key 5 gives 5; key 4294967297
        // (2^32+1) gives 2^32, which becomes 0 after the int cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An unmanaged ListingExpiryTrackerRealm has a different class, so it is never equal to a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy aListingExpiryTrackerRealm = (com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aListingExpiryTrackerRealm.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Proxies from different files differ; a null path equals only another null path.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing version IDs means the same row read from two different snapshots is not equal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aListingExpiryTrackerRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // After file, state and table match, the object key decides identity.
        if (proxyState.getRow$realm().getObjectKey() != aListingExpiryTrackerRealm.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
