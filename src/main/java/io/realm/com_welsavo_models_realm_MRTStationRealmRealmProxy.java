/*
 * Backs MRTStationRealm objects with a row in a Realm table. This proxy subclass sends every field
 * getter and setter through a ProxyState that holds the Realm and the row, and it finds columns
 * through the keys in MRTStationRealmColumnInfo. Static helpers create or update rows from
 * org.json objects or a JsonReader stream, copy objects in (copyOrUpdate, copy, update), write
 * batches straight through the native table (insert, insertOrUpdate) and make detached unmanaged
 * copies. All of them key rows by the string identifier: they look it up first, then either reuse
 * the row they find or create one. Proxies take their Realm and row from the thread-local
 * BaseRealm.objectContext, and identity maps passed as cache let shared MRTStationLocationRealm
 * elements and repeated objects reuse rows already handled in the same call.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.MRTStationLocationRealm;
import com.welsavo.models.realm.MRTStationRealm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_welsavo_models_realm_MRTStationRealmRealmProxy extends MRTStationRealm
    implements RealmObjectProxy {

    /**
     * Holds the column keys for the four persisted fields, resolved by name from the schema once.
     * Accessors then address columns by key instead of looking up names on every call.
     */
    public static final class MRTStationRealmColumnInfo extends ColumnInfo {
        long identifierColKey;
        long nameColKey;
        long codeColKey;
        long mrtStationLocationRealmListColKey;

        public MRTStationRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 sizes the column map for the four addColumnDetails calls below: identifier,
            // name, code and the location list.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MRTStationRealm");
            this.identifierColKey = addColumnDetails("identifier", "identifier", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.codeColKey = addColumnDetails("code", "code", objectSchemaInfo);
            this.mrtStationLocationRealmListColKey = addColumnDetails("mrtStationLocationRealmList", "mrtStationLocationRealmList", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean). The superclass copies its own bookkeeping, and copy(src, this)
         * then transfers the four keys, so the new instance resolves the same columns.
         */
        public MRTStationRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new MRTStationRealmColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must really be MRTStationRealmColumnInfo, or these casts throw
            // ClassCastException. A field added to the model needs its key copied here too, or
            // copies would leave that key at 0.
            final MRTStationRealmColumnInfo src = (MRTStationRealmColumnInfo) rawSrc;
            final MRTStationRealmColumnInfo dst = (MRTStationRealmColumnInfo) rawDst;
            dst.identifierColKey = src.identifierColKey;
            dst.nameColKey = src.nameColKey;
            dst.codeColKey = src.codeColKey;
            dst.mrtStationLocationRealmListColKey = src.mrtStationLocationRealmListColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller sees the same schema description.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor below
     * dereferences them.
     */
    private MRTStationRealmColumnInfo columnInfo;
    private ProxyState<MRTStationRealm> proxyState;
    /**
     * Filled lazily by realmGet$mrtStationLocationRealmList. Repeated calls on the same proxy
     * therefore return one RealmList instance.
     */
    private RealmList<MRTStationLocationRealm> mrtStationLocationRealmListRealmList;

    /**
     * Dereferences proxyState, so realm$injectObjectContext must already have run with the object
     * context filled. Otherwise this line throws NullPointerException.
     */
    public com_welsavo_models_realm_MRTStationRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes a second call a no-op, so an already wired proxy never swaps its
        // row.
        if (this.proxyState != null) {
            return;
        }
        // The context is thread-local and must be filled by the caller right before construction.
        // newProxyInstance and the lookups in createOrUpdateUsingJsonObject and copyOrUpdate do
        // this, then clear it afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MRTStationRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MRTStationRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue and excludeFields only matter while the proxy is still under
        // construction; the setters below consult them.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$identifier() {
        // checkIfValid runs before every read, so access from a Realm that can no longer be used
        // fails here rather than inside the native row lookup.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.identifierColKey);
    }

    @Override
    public void realmSet$identifier(String value) {
        // Writes during construction are ignored because the key is supplied when the row is
        // created, through createObjectInternal, OsObject.createRowWithPrimaryKey or the builder.
        // Any later write throws, so a stored identifier never changes through this proxy.
        if (proxyState.isUnderConstruction()) {
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'identifier' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // Writes that arrive while the proxy is being built, such as model field initializers,
            // are dropped unless the context accepts default values. Every lookup in this file
            // passes false, so wrapping an existing row never overwrites its stored name.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks these construction-time writes to the table as default
                // values rather than ordinary sets.
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            return;
        }
        // After construction the value goes straight to the row, and null is stored as an explicit
        // null because the column is nullable.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codeColKey);
    }

    @Override
    public void realmSet$code(String value) {
        // Follows the same three-way rule as realmSet$name. Construction-time writes are dropped
        // unless defaults are accepted, accepted ones are written as defaults, and later writes go
        // straight to the row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.codeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.codeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.codeColKey, value);
    }

    @Override
    public RealmList<MRTStationLocationRealm> realmGet$mrtStationLocationRealmList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (mrtStationLocationRealmListRealmList != null) {
            return mrtStationLocationRealmListRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.mrtStationLocationRealmListColKey);
            mrtStationLocationRealmListRealmList = new RealmList<MRTStationLocationRealm>(MRTStationLocationRealm.class, osList, proxyState.getRealm$realm());
            return mrtStationLocationRealmListRealmList;
        }
    }

    @Override
    public void realmSet$mrtStationLocationRealmList(RealmList<MRTStationLocationRealm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON object path puts this field in excludeFields when it will fill the list
            // itself afterwards. The construction-time write is skipped so the model's own default
            // list is not stored first.
            if (proxyState.getExcludeFields$realm().contains("mrtStationLocationRealmList")) {
                return;
            }
            // A list that is not managed yet is rebuilt element by element. Unmanaged elements are
            // copied in with copyToRealmOrUpdate, while null and already managed elements are kept
            // as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MRTStationLocationRealm> original = value;
                value = new RealmList<MRTStationLocationRealm>();
                for (MRTStationLocationRealm item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // Reuses the stored list when the sizes match. With 3 new and 3 stored entries, each slot
        // i is overwritten by setRow. With 2 new against 3 stored, removeAll empties the list and
        // 2 rows are appended. A null value counts as 0, so it empties a non-empty list and leaves
        // an empty one untouched.
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.mrtStationLocationRealmListColKey);
        int objects = (value == null) ? 0 : value.size();
        if (objects == modelList.size()) {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // checkValidObject is called on each element before the RealmObjectProxy cast
                // reads its row key. The list itself stores only object keys taken from each
                // element's own row.
                proxyState.checkValidObject(linkedObject);
                modelList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            modelList.removeAll();
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                modelList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Describes the table this proxy expects: class name MRTStationRealm, four persisted
     * properties and no computed ones, with identifier declared as the primary key. The three
     * string columns are nullable, which is why the primary-key lookups elsewhere use
     * findFirstNull when the identifier is null. The list property links to the
     * MRTStationLocationRealm table.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "MRTStationRealm", false, 4, 0);
        builder.addPersistedProperty(NO_ALIAS, "identifier", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "code", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty(NO_ALIAS, "mrtStationLocationRealmList", RealmFieldType.LIST, "MRTStationLocationRealm");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static MRTStationRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MRTStationRealmColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MRTStationRealm";
    }

    /**
     * Builds or updates a managed object from a JSONObject and only touches fields whose keys are
     * present. With update set, the identifier is looked up first. org.json's isNull is also true
     * for a missing key, so a JSON object without identifier searches for the row whose identifier
     * is null and updates that row if one exists. When no row is reused, a missing identifier key
     * throws IllegalArgumentException.
     */
    @SuppressWarnings("cast")
    public static MRTStationRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        com_welsavo_models_realm_MRTStationRealmRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(MRTStationRealm.class);
            MRTStationRealmColumnInfo columnInfo = (MRTStationRealmColumnInfo) realm.getSchema().getColumnInfo(MRTStationRealm.class);
            long pkColumnKey = columnInfo.identifierColKey;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("identifier")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("identifier"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The row found is wrapped with acceptDefaultValue false, so building the proxy
                // leaves stored fields alone. The finally block clears the thread-local context
                // even if construction throws.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(MRTStationRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_welsavo_models_realm_MRTStationRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Listing the field here stops the model's default list from being written when the
            // row is created, since the JSON supplies the list below.
            if (json.has("mrtStationLocationRealmList")) {
                excludeFields.add("mrtStationLocationRealmList");
            }
            if (json.has("identifier")) {
                if (json.isNull("identifier")) {
                    // The true lets the model's default field values go into the new row, apart
                    // from any field named in excludeFields.
                    obj = (io.realm.com_welsavo_models_realm_MRTStationRealmRealmProxy) realm.createObjectInternal(MRTStationRealm.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_welsavo_models_realm_MRTStationRealmRealmProxy) realm.createObjectInternal(MRTStationRealm.class, json.getString("identifier"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'identifier'.");
            }
        }
        // name and code change only when their keys exist. A JSON null stores null, and an absent
        // key keeps the current value of an updated row.
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("code")) {
            if (json.isNull("code")) {
                obj.realmSet$code(null);
            } else {
                obj.realmSet$code((String) json.getString("code"));
            }
        }
        // A JSON null empties the stored list through the setter. An array replaces the contents:
        // the list is cleared, then each element is created or updated by the
        // MRTStationLocationRealm proxy with the same update flag and appended in array order.
        if (json.has("mrtStationLocationRealmList")) {
            if (json.isNull("mrtStationLocationRealmList")) {
                obj.realmSet$mrtStationLocationRealmList(null);
            } else {
                obj.realmGet$mrtStationLocationRealmList().clear();
                JSONArray array = json.getJSONArray("mrtStationLocationRealmList");
                for (int i = 0; i < array.length(); i++) {
                    MRTStationLocationRealm item = com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$mrtStationLocationRealmList().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object into a plain unmanaged MRTStationRealm, skips unknown keys and maps
     * JSON null to null fields. It then stores the object with copyToRealmOrUpdate, so an existing
     * row with the same identifier is updated rather than rejected. The identifier check runs only
     * after endObject, so the reader has already consumed the whole object when the exception is
     * thrown.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static MRTStationRealm createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        MRTStationRealm obj = new MRTStationRealm();
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("identifier")) {
                // peek chooses between reading a string and skipping an explicit null. An
                // identifier given as null still counts as present for the check at the end.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$identifier((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$identifier(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("code")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$code((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$code(null);
                }
            } else if (name.equals("mrtStationLocationRealmList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$mrtStationLocationRealmList(null);
                } else {
                    // The list starts empty, and each array element is parsed by the
                    // MRTStationLocationRealm proxy from the same reader and appended, so the
                    // array order is kept.
                    obj.realmSet$mrtStationLocationRealmList(new RealmList<MRTStationLocationRealm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MRTStationLocationRealm item = com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$mrtStationLocationRealmList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'identifier'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Entry point for copying an object into this Realm. A live proxy whose Realm is on another
     * thread throws. One already in the same Realm file is returned unchanged. Frozen objects skip
     * this shortcut and are copied like unmanaged ones.
     */
    public static MRTStationRealm copyOrUpdate(Realm realm, MRTStationRealmColumnInfo columnInfo, MRTStationRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Objects already handled earlier in the same call come back from cache, so an object
        // reached twice maps to one row.
        RealmObjectProxy cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (MRTStationRealm) cachedObject;
        }

        MRTStationRealm realmObject = null;
        boolean canUpdate = update;
        // With update set, the identifier picks the path. A matching row, where a null identifier
        // matches a null key, is wrapped and overwritten by update. No match clears canUpdate and
        // falls through to copy, which creates the row. Without update, copy is used directly.
        if (canUpdate) {
            Table table = realm.getTable(MRTStationRealm.class);
            long pkColumnKey = columnInfo.identifierColKey;
            long rowIndex = Table.NO_MATCH;
            String value = ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) object).realmGet$identifier();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new io.realm.com_welsavo_models_realm_MRTStationRealmRealmProxy();
                    // The proxy is cached before update walks the list, so later references to the
                    // same source object in this call resolve to it instead of being copied again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row; a cache hit returns the copy already made earlier in this call. The
     * update flag is only passed on to copyOrUpdate for list elements, so nested locations may
     * still be matched by their own primary key.
     */
    public static MRTStationRealm copy(Realm realm, MRTStationRealmColumnInfo columnInfo, MRTStationRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (MRTStationRealm) realmObject;
        }

        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(MRTStationRealm.class), flags);

        // Add all non-"object reference" fields

        builder.addString(columnInfo.identifierColKey, ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) newObject).realmGet$identifier());
        builder.addString(columnInfo.nameColKey, ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) newObject).realmGet$name());
        builder.addString(columnInfo.codeColKey, ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) newObject).realmGet$code());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        com_welsavo_models_realm_MRTStationRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<MRTStationLocationRealm> mrtStationLocationRealmListList = ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) newObject).realmGet$mrtStationLocationRealmList();
        // A null source list leaves the new row's list unset. Otherwise the new list is cleared
        // and filled in source order, reusing copies already in cache for elements seen earlier.
        if (mrtStationLocationRealmListList != null) {
            RealmList<MRTStationLocationRealm> mrtStationLocationRealmListRealmList = realmObjectCopy.realmGet$mrtStationLocationRealmList();
            mrtStationLocationRealmListRealmList.clear();
            for (int i = 0; i < mrtStationLocationRealmListList.size(); i++) {
                MRTStationLocationRealm mrtStationLocationRealmListItem = mrtStationLocationRealmListList.get(i);
                MRTStationLocationRealm cachemrtStationLocationRealmList = (MRTStationLocationRealm) cache.get(mrtStationLocationRealmListItem);
                if (cachemrtStationLocationRealmList != null) {
                    mrtStationLocationRealmListRealmList.add(cachemrtStationLocationRealmList);
                } else {
                    mrtStationLocationRealmListRealmList.add(com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.MRTStationLocationRealmColumnInfo) realm.getSchema().getColumnInfo(MRTStationLocationRealm.class), mrtStationLocationRealmListItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object straight through the native table without building proxies and returns its
     * row key. A managed object of the same Realm file is not rewritten; its existing key is
     * returned. An existing row with the same identifier makes throwDuplicatePrimaryKeyException
     * throw, so this path only creates rows.
     */
    public static long insert(Realm realm, MRTStationRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
        Table table = realm.getTable(MRTStationRealm.class);
        long tableNativePtr = table.getNativePtr();
        MRTStationRealmColumnInfo columnInfo = (MRTStationRealmColumnInfo) realm.getSchema().getColumnInfo(MRTStationRealm.class);
        long pkColumnKey = columnInfo.identifierColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) object).realmGet$identifier();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the list is written, so later references to this object in the
        // same call reuse the row instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$name = ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) object).realmGet$name();
        // On a freshly created row, a null name or code is simply not written, and the column
        // keeps its initial value.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        String realmGet$code = ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) object).realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, rowIndex, realmGet$code, false);
        }

        RealmList<MRTStationLocationRealm> mrtStationLocationRealmListList = ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) object).realmGet$mrtStationLocationRealmList();
        // Each element is inserted recursively unless cache already holds its key, then linked by
        // key in iteration order.
        if (mrtStationLocationRealmListList != null) {
            OsList mrtStationLocationRealmListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mrtStationLocationRealmListColKey);
            for (MRTStationLocationRealm mrtStationLocationRealmListItem : mrtStationLocationRealmListList) {
                Long cacheItemIndexmrtStationLocationRealmList = cache.get(mrtStationLocationRealmListItem);
                if (cacheItemIndexmrtStationLocationRealmList == null) {
                    cacheItemIndexmrtStationLocationRealmList = com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.insert(realm, mrtStationLocationRealmListItem, cache);
                }
                mrtStationLocationRealmListOsList.addRow(cacheItemIndexmrtStationLocationRealmList);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insert. The table, column info and primary-key column are resolved once for
     * the whole iterator. Objects already in cache are skipped. Managed objects of this Realm only
     * record their existing key. The rest follow the single-object steps, and a duplicate
     * identifier throws and stops the batch at that object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MRTStationRealm.class);
        long tableNativePtr = table.getNativePtr();
        MRTStationRealmColumnInfo columnInfo = (MRTStationRealmColumnInfo) realm.getSchema().getColumnInfo(MRTStationRealm.class);
        long pkColumnKey = columnInfo.identifierColKey;

        MRTStationRealm object = null;
        while (objects.hasNext()) {
            object = (MRTStationRealm) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                        if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                    }
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) object).realmGet$identifier();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                }
                String realmGet$code = ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) object).realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, rowIndex, realmGet$code, false);
                }

                RealmList<MRTStationLocationRealm> mrtStationLocationRealmListList = ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) object).realmGet$mrtStationLocationRealmList();
                if (mrtStationLocationRealmListList != null) {
                    OsList mrtStationLocationRealmListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mrtStationLocationRealmListColKey);
                    for (MRTStationLocationRealm mrtStationLocationRealmListItem : mrtStationLocationRealmListList) {
                        Long cacheItemIndexmrtStationLocationRealmList = cache.get(mrtStationLocationRealmListItem);
                        if (cacheItemIndexmrtStationLocationRealmList == null) {
                            cacheItemIndexmrtStationLocationRealmList = com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.insert(realm, mrtStationLocationRealmListItem, cache);
                        }
                        mrtStationLocationRealmListOsList.addRow(cacheItemIndexmrtStationLocationRealmList);
                    }
                }

            }
        }
    }

    /**
     * Like insert, except that a matching identifier reuses the existing row instead of throwing,
     * and the returned key is that row's. Because the row may hold older data, a null name or code
     * is written as an explicit null rather than skipped.
     */
    public static long insertOrUpdate(Realm realm, MRTStationRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
                }
            }
        }
        Table table = realm.getTable(MRTStationRealm.class);
        long tableNativePtr = table.getNativePtr();
        MRTStationRealmColumnInfo columnInfo = (MRTStationRealmColumnInfo) realm.getSchema().getColumnInfo(MRTStationRealm.class);
        long pkColumnKey = columnInfo.identifierColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) object).realmGet$identifier();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$name = ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        String realmGet$code = ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) object).realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, rowIndex, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codeColKey, rowIndex, false);
        }

        // Brings the stored list in line with the source. Equal sizes overwrite each slot in place
        // with setRow. Any other size, or a null source list, removes every entry and appends the
        // source elements. For example, a source of 2 against a stored list of 5 ends with exactly
        // those 2 links.
        OsList mrtStationLocationRealmListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mrtStationLocationRealmListColKey);
        RealmList<MRTStationLocationRealm> mrtStationLocationRealmListList = ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) object).realmGet$mrtStationLocationRealmList();
        if (mrtStationLocationRealmListList != null && mrtStationLocationRealmListList.size() == mrtStationLocationRealmListOsList.size()) {
            int objects = mrtStationLocationRealmListList.size();
            for (int i = 0; i < objects; i++) {
                MRTStationLocationRealm mrtStationLocationRealmListItem = mrtStationLocationRealmListList.get(i);
                Long cacheItemIndexmrtStationLocationRealmList = cache.get(mrtStationLocationRealmListItem);
                if (cacheItemIndexmrtStationLocationRealmList == null) {
                    // Elements are upserted recursively unless cache already maps them to a row,
                    // so an element shared by several stations is written once per call.
                    cacheItemIndexmrtStationLocationRealmList = com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.insertOrUpdate(realm, mrtStationLocationRealmListItem, cache);
                }
                mrtStationLocationRealmListOsList.setRow(i, cacheItemIndexmrtStationLocationRealmList);
            }
        } else {
            mrtStationLocationRealmListOsList.removeAll();
            if (mrtStationLocationRealmListList != null) {
                for (MRTStationLocationRealm mrtStationLocationRealmListItem : mrtStationLocationRealmListList) {
                    Long cacheItemIndexmrtStationLocationRealmList = cache.get(mrtStationLocationRealmListItem);
                    if (cacheItemIndexmrtStationLocationRealmList == null) {
                        cacheItemIndexmrtStationLocationRealmList = com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.insertOrUpdate(realm, mrtStationLocationRealmListItem, cache);
                    }
                    mrtStationLocationRealmListOsList.addRow(cacheItemIndexmrtStationLocationRealmList);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the table lookups hoisted out of the loop. For each object
     * it repeats the single-object steps; objectsCount takes the place of objects only because
     * that name already holds the iterator.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MRTStationRealm.class);
        long tableNativePtr = table.getNativePtr();
        MRTStationRealmColumnInfo columnInfo = (MRTStationRealmColumnInfo) realm.getSchema().getColumnInfo(MRTStationRealm.class);
        long pkColumnKey = columnInfo.identifierColKey;

        MRTStationRealm object = null;
        while (objects.hasNext()) {
            object = (MRTStationRealm) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                        if (proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                            cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                            continue;
                        }
                    }
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) object).realmGet$identifier();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$name = ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
                }
                String realmGet$code = ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) object).realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codeColKey, rowIndex, realmGet$code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codeColKey, rowIndex, false);
                }

                OsList mrtStationLocationRealmListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mrtStationLocationRealmListColKey);
                RealmList<MRTStationLocationRealm> mrtStationLocationRealmListList = ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) object).realmGet$mrtStationLocationRealmList();
                if (mrtStationLocationRealmListList != null && mrtStationLocationRealmListList.size() == mrtStationLocationRealmListOsList.size()) {
                    int objectsCount = mrtStationLocationRealmListList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        MRTStationLocationRealm mrtStationLocationRealmListItem = mrtStationLocationRealmListList.get(i);
                        Long cacheItemIndexmrtStationLocationRealmList = cache.get(mrtStationLocationRealmListItem);
                        if (cacheItemIndexmrtStationLocationRealmList == null) {
                            cacheItemIndexmrtStationLocationRealmList = com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.insertOrUpdate(realm, mrtStationLocationRealmListItem, cache);
                        }
                        mrtStationLocationRealmListOsList.setRow(i, cacheItemIndexmrtStationLocationRealmList);
                    }
                } else {
                    mrtStationLocationRealmListOsList.removeAll();
                    if (mrtStationLocationRealmListList != null) {
                        for (MRTStationLocationRealm mrtStationLocationRealmListItem : mrtStationLocationRealmListList) {
                            Long cacheItemIndexmrtStationLocationRealmList = cache.get(mrtStationLocationRealmListItem);
                            if (cacheItemIndexmrtStationLocationRealmList == null) {
                                cacheItemIndexmrtStationLocationRealmList = com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.insertOrUpdate(realm, mrtStationLocationRealmListItem, cache);
                            }
                            mrtStationLocationRealmListOsList.addRow(cacheItemIndexmrtStationLocationRealmList);
                        }
                    }
                }

            }
        }
    }

    /**
     * Produces an unmanaged copy of a managed object and follows the location list down to
     * maxDepth. Depth 0 is the object passed in. At currentDepth equal to maxDepth the list is set
     * to null instead of being copied. Beyond maxDepth, or for null input, the result is null.
     */
    public static MRTStationRealm createDetachedCopy(MRTStationRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache keys on the managed object and records the shallowest depth it was copied at. For
        // example, with maxDepth 2, an object first copied at depth 2 gets a null list. If it is
        // reached again at depth 1, minDepth becomes 1 and the same instance gets its list copied.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MRTStationRealm unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MRTStationRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MRTStationRealm)cachedObject.object;
            }
            unmanagedObject = (MRTStationRealm) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_welsavo_models_realm_MRTStationRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) unmanagedObject;
        com_welsavo_models_realm_MRTStationRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Fields are written through the model's setters on the unmanaged instance. A refilled
        // cached copy therefore has its values overwritten, not merged.
        unmanagedCopy.realmSet$identifier(realmSource.realmGet$identifier());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$code(realmSource.realmGet$code());

        // Deep copy of mrtStationLocationRealmList
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$mrtStationLocationRealmList(null);
        } else {
            RealmList<MRTStationLocationRealm> managedmrtStationLocationRealmListList = realmSource.realmGet$mrtStationLocationRealmList();
            RealmList<MRTStationLocationRealm> unmanagedmrtStationLocationRealmListList = new RealmList<MRTStationLocationRealm>();
            // The new list is attached before it is filled, so the cache entry already holds a
            // complete object when nested copies refer back to it.
            unmanagedCopy.realmSet$mrtStationLocationRealmList(unmanagedmrtStationLocationRealmListList);
            // Elements are copied one level deeper. With maxDepth 1, the station at depth 0 gets
            // detached copies of its locations made at depth 1.
            int nextDepth = currentDepth + 1;
            int size = managedmrtStationLocationRealmListList.size();
            for (int i = 0; i < size; i++) {
                MRTStationLocationRealm item = com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.createDetachedCopy(managedmrtStationLocationRealmListList.get(i), nextDepth, maxDepth, cache);
                unmanagedmrtStationLocationRealmListList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy. It fills the thread-local context that
     * realm$injectObjectContext reads, constructs the proxy, then clears the context so the next
     * construction on this thread does not pick up this row.
     */
    public static com_welsavo_models_realm_MRTStationRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MRTStationRealm.class), false, Collections.<String>emptyList());
        com_welsavo_models_realm_MRTStationRealmRealmProxy obj = new com_welsavo_models_realm_MRTStationRealmRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the row already found by primary key with every field from newObject, nulls
     * included. The whole list is replaced: a null source list is written as an empty list, and
     * each element is copied or updated with update forced to true.
     */
    public static MRTStationRealm update(Realm realm, MRTStationRealmColumnInfo columnInfo, MRTStationRealm realmObject, MRTStationRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(MRTStationRealm.class), flags);
        builder.addString(columnInfo.identifierColKey, ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) newObject).realmGet$identifier());
        builder.addString(columnInfo.nameColKey, ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) newObject).realmGet$name());
        builder.addString(columnInfo.codeColKey, ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) newObject).realmGet$code());

        RealmList<MRTStationLocationRealm> mrtStationLocationRealmListList = ((com_welsavo_models_realm_MRTStationRealmRealmProxyInterface) newObject).realmGet$mrtStationLocationRealmList();
        if (mrtStationLocationRealmListList != null) {
            RealmList<MRTStationLocationRealm> mrtStationLocationRealmListManagedCopy = new RealmList<MRTStationLocationRealm>();
            for (int i = 0; i < mrtStationLocationRealmListList.size(); i++) {
                MRTStationLocationRealm mrtStationLocationRealmListItem = mrtStationLocationRealmListList.get(i);
                MRTStationLocationRealm cachemrtStationLocationRealmList = (MRTStationLocationRealm) cache.get(mrtStationLocationRealmListItem);
                if (cachemrtStationLocationRealmList != null) {
                    mrtStationLocationRealmListManagedCopy.add(cachemrtStationLocationRealmList);
                } else {
                    mrtStationLocationRealmListManagedCopy.add(com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.MRTStationLocationRealmColumnInfo) realm.getSchema().getColumnInfo(MRTStationLocationRealm.class), mrtStationLocationRealmListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.mrtStationLocationRealmListColKey, mrtStationLocationRealmListManagedCopy);
        } else {
            builder.addObjectList(columnInfo.mrtStationLocationRealmListColKey, new RealmList<MRTStationLocationRealm>());
        }

        // Applies the built values to the existing top-level row. The proxy passed in is returned
        // because it already points at that row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Gives a one-line summary that shows the list only by size, e.g. MRTStationRealm =
     * proxy[{identifier:A1},{name:null},{code:X},{mrtStationLocationRealmList:RealmList<MRTStationLocationRealm>[2]}].
     * An object that is no longer valid yields Invalid object instead.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MRTStationRealm = proxy[");
        stringBuilder.append("{identifier:");
        stringBuilder.append(realmGet$identifier() != null ? realmGet$identifier() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(realmGet$code() != null ? realmGet$code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mrtStationLocationRealmList:");
        stringBuilder.append("RealmList<MRTStationLocationRealm>[").append(realmGet$mrtStationLocationRealmList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the Realm file path, table name and object key, which equals also compares, so
     * proxies that are equal hash alike. The key's halves are folded: objKey 5 contributes 5,
     * while 0x100000001 gives 0x100000001 ^ 0x1 = 0x100000000, which casts to int 0.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Proxies are equal only when they point at the same object key in the same table of the same
     * Realm file, with matching frozen state and the same Realm version. The same row seen from
     * two versions therefore compares unequal, and field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a proxy never equals a plain unmanaged MRTStationRealm, even
        // one holding the same values.
        if (o == null || getClass() != o.getClass()) return false;

        com_welsavo_models_realm_MRTStationRealmRealmProxy aMRTStationRealm = (com_welsavo_models_realm_MRTStationRealmRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aMRTStationRealm.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMRTStationRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aMRTStationRealm.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
