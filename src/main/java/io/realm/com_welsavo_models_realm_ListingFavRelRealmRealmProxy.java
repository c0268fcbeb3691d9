/*
 * Binds a ListingFavRelRealm to one row of its Realm table: each getter and setter checks that the
 * owning Realm is still valid, then reads or writes one column through a key held in
 * ListingFavRelRealmColumnInfo. Static helpers bring data in from a JSONObject or a streaming
 * JsonReader, from an unmanaged object through copyOrUpdate, copy and update (built with
 * OsObjectBuilder), or through native inserts that only return row keys; createDetachedCopy
 * carries data back out to an unmanaged object. The string column 'uid' is the primary key and is
 * how existing rows are found. The single 'listing' link is handed to the ListingRealm proxy's
 * matching helper, which shares the same identity cache. A proxy gets its Realm, row and column
 * info from a thread-local object context that callers must set before construction and clear
 * afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.ListingFavRelRealm;
import com.welsavo.models.realm.ListingRealm;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_welsavo_models_realm_ListingFavRelRealmRealmProxy extends ListingFavRelRealm
    implements RealmObjectProxy {

    private static final String NO_ALIAS = "";

    /**
     * Ends the construction phase. From here on, every setter skips its under-construction branch
     * and writes straight to the bound row.
     */
    public com_welsavo_models_realm_ListingFavRelRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Fills proxyState and columnInfo from the thread-local object context. That context is set by
     * newProxyInstance and by the row lookups in copyOrUpdate and createOrUpdateUsingJsonObject.
     * It returns at once when proxyState already exists, so a second call keeps the first binding.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // Every value below comes from this context, so this must run while a caller's
        // objectContext.set is still in effect and before its clear.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ListingFavRelRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ListingFavRelRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag and the excluded fields only matter while construction is
        // unfinished; they decide whether setter calls in that phase are kept or dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Lets the static helpers reach another proxy's Realm and row, for example to compare Realm
     * paths or to read the object key of a linked ListingRealm.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Getters follow one pattern: checkIfValid guards against reading through a closed or
     * otherwise invalid Realm, then the value is read from the row by column key. A null string
     * column comes back as null.
     */
    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    /**
     * Setters have two branches. While the object is under construction, the write is kept only if
     * the context accepted default values, and it goes through the Table with a trailing true, the
     * flag the Table API uses for default-value writes. After construction, the write goes
     * directly to the row once the Realm has been checked.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, which is how existing rows are bound in the update
            // paths, construction-time calls are dropped, so the row's stored value survives.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // 'id' is a nullable string column, so null is stored as a real null rather than being
            // refused.
            if (value == null) {
                row.getTable().setNull(columnInfo.idColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.idColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.idColKey, value);
        }
    }

    @Override
    public String realmGet$uid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.uidColKey);
    }

    /**
     * 'uid' is the primary key, so this setter never writes. During construction the call is
     * silently ignored, because the key was already given to createObjectInternal or to the object
     * builder. Afterwards any call throws a RealmException once the Realm is valid. For example,
     * setting uid to "b2" on a managed object with uid "a1" throws and leaves "a1" in place.
     */
    @Override
    public void realmSet$uid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'uid' cannot be changed after object was created.");
    }
    /**
     * 'createdAt' is a required integer column, so the getter returns a primitive long and never
     * null.
     */
    @Override
    public long realmGet$createdAt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.createdAtColKey);
    }

    /**
     * A long cannot be null, so this setter has no null branch, unlike the string setters.
     * Otherwise it follows the same construction rule.
     */
    @Override
    public void realmSet$createdAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createdAtColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createdAtColKey, value);
    }

    /**
     * Reads the required integer column 'updatedAt'. It has the same validity check and no null
     * case.
     */
    @Override
    public long realmGet$updatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.updatedAtColKey);
    }

    /**
     * Has the same two-phase rule as createdAt. During construction it only writes when default
     * values are accepted.
     */
    @Override
    public void realmSet$updatedAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.updatedAtColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.updatedAtColKey, value);
    }

    /**
     * 'user_id' is a required integer column kept separately from the nullable 'user_uid' string
     * column. The two are read and written independently, and nothing here keeps them consistent.
     */
    @Override
    public long realmGet$user_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.user_idColKey);
    }

    /**
     * Writes user_id. Under construction the value is dropped unless default values are accepted.
     */
    @Override
    public void realmSet$user_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.user_idColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.user_idColKey, value);
    }

    /**
     * Reads the nullable string column 'user_uid'.
     */
    @Override
    public String realmGet$user_uid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.user_uidColKey);
    }

    /**
     * Nullable string setter: null becomes a stored null in both phases.
     */
    @Override
    public void realmSet$user_uid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.user_uidColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.user_uidColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.user_uidColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.user_uidColKey, value);
        }
    }

    /**
     * Reads the required integer 'listing_id'. This column is independent of the 'listing' link
     * below; setting one never changes the other.
     */
    @Override
    public long realmGet$listing_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.listing_idColKey);
    }

    /**
     * Writes listing_id with the usual construction-phase rule.
     */
    @Override
    public void realmSet$listing_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.listing_idColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.listing_idColKey, value);
    }

    /**
     * Reads the nullable string 'listing_uid', which is also separate from the link column.
     */
    @Override
    public String realmGet$listing_uid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.listing_uidColKey);
    }

    /**
     * Nullable string setter for listing_uid, with the same two branches as id.
     */
    @Override
    public void realmSet$listing_uid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.listing_uidColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.listing_uidColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.listing_uidColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.listing_uidColKey, value);
        }
    }

    /**
     * Follows the 'listing' link. An empty link returns null; otherwise the linked row's key is
     * resolved into a ListingRealm object through the same Realm, with no excluded fields.
     */
    @Override
    @SuppressWarnings("cast")
    public ListingRealm realmGet$listing() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.listingColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ListingRealm.class, proxyState.getRow$realm().getLink(columnInfo.listingColKey), false, Collections.<String>emptyList());
    }

    /**
     * The cast to Realm means this proxy must belong to a typed Realm. During construction the
     * call honours both the default-value flag and the excluded-field list. After construction,
     * null clears the link; any other value must pass checkValidObject before its row key is
     * linked.
     */
    @Override
    public void realmSet$listing(ListingRealm value) {
        Realm realm = (Realm) this.proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded fields are left untouched while the object is being constructed.
            if (proxyState.getExcludeFields$realm().contains("listing")) {
                return;
            }

            // Only the construction branch copies an unmanaged ListingRealm in first (insert or
            // update by its key), so that it has a row key to link to. The managed branch below
            // instead relies on checkValidObject to accept or reject the value as given.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.listingColKey);
            } else {
                proxyState.checkValidObject(value);
                // The link stores the linked object's row key, not the Java object, so it is read
                // back through the proxy's own row.
                row.getTable().setLink(columnInfo.listingColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.listingColKey);
            return;
        }
        // After construction, the value has to be a valid managed object for checkValidObject to
        // pass; an unmanaged ListingRealm is not copied in on this path.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.listingColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Reads the nullable string 'notes'.
     */
    @Override
    public String realmGet$notes() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.notesColKey);
    }

    /**
     * Nullable string setter for notes, with the same two-phase rule.
     */
    @Override
    public void realmSet$notes(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.notesColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.notesColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.notesColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.notesColKey, value);
        }
    }

    /**
     * Built once when the class loads. The Realm compares it with, or uses it to create, the table
     * for this model.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 10 matches the number of persisted properties added below: nine plain columns and
        // one link.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ListingFavRelRealm", false, 10, 0);
        // The boolean flags per property are primary key, indexed and required. Only 'uid' has the
        // primary-key flag. The integer columns set the required flag, which is why the JSON
        // readers throw on null for them, while the string columns accept null.
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "uid", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "createdAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "updatedAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "user_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "user_uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "listing_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "listing_uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "notes", RealmFieldType.STRING, false, false, false);
        // 'listing' is an object link into the ListingRealm table, not a stored column value.
        builder.addPersistedLinkProperty("", "listing", RealmFieldType.OBJECT, "ListingRealm");
        return builder.build();
    }

    /**
     * Returns the shared schema built at class load; no new object is made per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the real column keys for this model from the opened Realm's schema. Keys come from
     * that schema and are not fixed numbers.
     */
    public static ListingFavRelRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ListingFavRelRealmColumnInfo(schemaInfo);
    }

    /**
     * Same name as the one used in the schema builder and in ClassNameHelper; the three must agree
     * for the table lookup to work.
     */
    public static String getSimpleClassName() {
        return "ListingFavRelRealm";
    }

    /**
     * Creates or updates one row from a JSONObject. When update is true, an existing row with the
     * same uid is bound with default values refused, and only the keys present in the JSON are
     * written. Otherwise a new row is created with the uid as its primary key. For example,
     * {"uid":"a1","notes":null} with update false creates row a1 with notes null and leaves the
     * other columns at their defaults. A JSON null for a required integer throws.
     */
    @SuppressWarnings("cast")
    public static ListingFavRelRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // At most one name, "listing", is ever added here, hence the capacity of 1.
        final List<String> excludeFields = new ArrayList<String>(1);
        ListingFavRelRealm obj = null;
        if (update) {
            final Table table = realm.getTable(ListingFavRelRealm.class);
            final long pkColumnKey = ((ListingFavRelRealmColumnInfo) realm.getSchema().getColumnInfo(ListingFavRelRealm.class)).uidColKey;
            long rowIndex = Table.NO_MATCH;
            // A JSON null uid is looked up as a null primary key, so it matches the first row
            // whose uid is null.
            if (json.isNull("uid")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("uid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The context is cleared in finally, so a failure while constructing the proxy
                // does not leave this row bound for the next proxy made on the thread.
                try {
                    // Passing false refuses construction-time writes, so the existing row's values
                    // stay until the explicit field writes below.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ListingFavRelRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_welsavo_models_realm_ListingFavRelRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. The uid key must be present, even with a
        // null value, or this throws before any row is created.
        if (obj == null) {
            if (json.has("listing")) {
                // Excluding 'listing' here stops the construction-time link write; the link is set
                // later at the end of this method through the managed setter path.
                excludeFields.add("listing");
            }
            if (!json.has("uid")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
            }
            if (json.isNull("uid")) {
                // createObjectInternal creates the row with the given primary key and accepts
                // default values. A uid already in the table makes creation fail rather than
                // update.
                obj = (io.realm.com_welsavo_models_realm_ListingFavRelRealmRealmProxy) realm.createObjectInternal(ListingFavRelRealm.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_welsavo_models_realm_ListingFavRelRealmRealmProxy) realm.createObjectInternal(ListingFavRelRealm.class, json.getString("uid"), true, excludeFields);
            }
        }

        final io.realm.com_welsavo_models_realm_ListingFavRelRealmRealmProxy objProxy = (io.realm.com_welsavo_models_realm_ListingFavRelRealmRealmProxy) obj;
        // Only keys present in the JSON are written. On the update path a missing key keeps the
        // row's stored value; a present null clears a nullable string.
        if (json.has("id")) {
            if (json.isNull("id")) {
                objProxy.realmSet$id(null);
            } else {
                objProxy.realmSet$id((String) json.getString("id"));
            }
        }
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
                // This throws after the row was created or bound, so the object may already exist
                // in the table while its remaining fields are unset.
                throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
            } else {
                objProxy.realmSet$createdAt((long) json.getLong("createdAt"));
            }
        }
        if (json.has("updatedAt")) {
            if (json.isNull("updatedAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
            } else {
                objProxy.realmSet$updatedAt((long) json.getLong("updatedAt"));
            }
        }
        if (json.has("user_id")) {
            if (json.isNull("user_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
            } else {
                objProxy.realmSet$user_id((long) json.getLong("user_id"));
            }
        }
        if (json.has("user_uid")) {
            if (json.isNull("user_uid")) {
                objProxy.realmSet$user_uid(null);
            } else {
                objProxy.realmSet$user_uid((String) json.getString("user_uid"));
            }
        }
        if (json.has("listing_id")) {
            if (json.isNull("listing_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'listing_id' to null.");
            } else {
                objProxy.realmSet$listing_id((long) json.getLong("listing_id"));
            }
        }
        if (json.has("listing_uid")) {
            if (json.isNull("listing_uid")) {
                objProxy.realmSet$listing_uid(null);
            } else {
                objProxy.realmSet$listing_uid((String) json.getString("listing_uid"));
            }
        }
        if (json.has("notes")) {
            if (json.isNull("notes")) {
                objProxy.realmSet$notes(null);
            } else {
                objProxy.realmSet$notes((String) json.getString("notes"));
            }
        }
        // The link is handled last. A nested object is created or updated through the ListingRealm
        // proxy with the same update flag and then linked; a JSON null clears the link.
        if (json.has("listing")) {
            if (json.isNull("listing")) {
                objProxy.realmSet$listing(null);
            } else {
                ListingRealm listingObj = com_welsavo_models_realm_ListingRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("listing"), update);
                objProxy.realmSet$listing(listingObj);
            }
        }
        return obj;
    }

    /**
     * Reads one object from a JsonReader into a plain unmanaged ListingFavRelRealm, then hands it
     * to copyToRealmOrUpdate, so a row with the same uid is updated rather than duplicated. Keys
     * are handled in any order, unknown keys are skipped, and a nested 'listing' is read from the
     * same stream. For example, {"notes":"x","uid":"a1"} works because the uid check only runs
     * after the whole object is read.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ListingFavRelRealm createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        final ListingFavRelRealm obj = new ListingFavRelRealm();
        reader.beginObject();
        boolean hasUid = false;
        while (reader.hasNext()) {
            final String name = reader.nextName();
            if (name.equals("id")) {
                // A null token is consumed with skipValue before the field is set, keeping the
                // reader aligned with the next name.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$id(null);
                }
            } else if (name.equals("uid")) {
                if (reader.peek() != JsonToken.NULL) {
                    // The value is stored on the plain object; the primary-key rule in the proxy
                    // setter does not apply here.
                    obj.realmSet$uid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$uid(null);
                }
                // Set for null too, so an explicit "uid": null passes the check below and is
                // stored as a null key.
                hasUid = true;
            } else if (name.equals("createdAt")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$createdAt((long) reader.nextLong());
                } else {
                    // The null is consumed first, but the exception still ends parsing with the
                    // reader inside the object.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
                }
            } else if (name.equals("updatedAt")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$updatedAt((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
                }
            } else if (name.equals("user_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$user_id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
                }
            } else if (name.equals("user_uid")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$user_uid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$user_uid(null);
                }
            } else if (name.equals("listing_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$listing_id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'listing_id' to null.");
                }
            } else if (name.equals("listing_uid")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$listing_uid((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$listing_uid(null);
                }
            } else if (name.equals("notes")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$notes((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$notes(null);
                }
            } else if (name.equals("listing")) {
                if (reader.peek() != JsonToken.NULL) {
                    // The nested object is parsed by the ListingRealm proxy from the current
                    // reader position, so the reader must be sitting on that object's start here.
                    ListingRealm listingObj = com_welsavo_models_realm_ListingRealmRealmProxy.createUsingJsonStream(realm, reader);
                    obj.realmSet$listing(listingObj);
                } else {
                    reader.skipValue();
                    obj.realmSet$listing(null);
                }
            } else {
                // Unknown keys are consumed whole, including nested arrays or objects, so they
                // never break the loop.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs after endObject, so uid may appear anywhere in the object, but it must
        // appear.
        if (!hasUid) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
        }
        // The copy treats the plain object as new input and reuses an existing row only when its
        // uid matches.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy. The context is filled just for the constructor, which
     * reads it through realm$injectObjectContext, and is then cleared; default values are refused,
     * so the row is left unchanged.
     */
    public static com_welsavo_models_realm_ListingFavRelRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ListingFavRelRealm.class), false, Collections.<String>emptyList());
        io.realm.com_welsavo_models_realm_ListingFavRelRealmRealmProxy obj = new io.realm.com_welsavo_models_realm_ListingFavRelRealmRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed ListingFavRelRealm for the given object. A live managed proxy from another
     * thread throws; one from a Realm with the same path is returned as is. A cached result is
     * reused. With update true and a row found by uid, that row is overwritten through update;
     * otherwise copy inserts a new row. For example, update true with uid "x" missing from the
     * table takes the copy branch.
     */
    public static ListingFavRelRealm copyOrUpdate(Realm realm, ListingFavRelRealmColumnInfo columnInfo, ListingFavRelRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied, even when they come from the
        // same Realm file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Thread ownership is checked before the path, so a proxy from another thread
                // throws even if it points at the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results, so an object reached twice in
        // one graph maps to a single row.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (ListingFavRelRealm) cachedProxy;
        }
        ListingFavRelRealm realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ListingFavRelRealm.class);
            long pkColumnKey = columnInfo.uidColKey;
            long rowIndex = Table.NO_MATCH;
            String value = object.realmGet$uid();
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
                    realmObject = new io.realm.com_welsavo_models_realm_ListingFavRelRealmRealmProxy();
                    // Cached before update runs, so a link cycle that comes back to this object
                    // resolves to this row instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // update receives the bound proxy; copy creates a row and passes the original update flag
        // on to linked objects.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Inserts a new row holding every plain column of newObject, including uid as the key, then
     * sets the link. The cache is checked first, so a source object already copied in this
     * operation is not inserted twice.
     */
    public static ListingFavRelRealm copy(Realm realm, ListingFavRelRealmColumnInfo columnInfo, ListingFavRelRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ListingFavRelRealm) cachedRealmObject;
        }

        io.realm.com_welsavo_models_realm_ListingFavRelRealmRealmProxy realmObjectCopy = null;

        Table table = realm.getTable(ListingFavRelRealm.class);
        // The import flags are passed to the builder and so govern how it writes the values below.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.uidColKey, newObject.realmGet$uid());
        builder.addInteger(columnInfo.createdAtColKey, newObject.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtColKey, newObject.realmGet$updatedAt());
        builder.addInteger(columnInfo.user_idColKey, newObject.realmGet$user_id());
        builder.addString(columnInfo.user_uidColKey, newObject.realmGet$user_uid());
        builder.addInteger(columnInfo.listing_idColKey, newObject.realmGet$listing_id());
        builder.addString(columnInfo.listing_uidColKey, newObject.realmGet$listing_uid());
        builder.addString(columnInfo.notesColKey, newObject.realmGet$notes());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The new row is wrapped right away; by the time the link is set, construction has
        // finished, so the setter takes its managed path.
        realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // The linked listing comes from the cache if it was already copied; otherwise it goes
        // through the ListingRealm copyOrUpdate with the same update flag and cache.
        ListingRealm listingObj = newObject.realmGet$listing();
        if (listingObj == null) {
            realmObjectCopy.realmSet$listing(null);
        } else {
            ListingRealm cachelisting = (ListingRealm) cache.get(listingObj);
            if (cachelisting != null) {
                realmObjectCopy.realmSet$listing(cachelisting);
            } else {
                realmObjectCopy.realmSet$listing(com_welsavo_models_realm_ListingRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_ListingRealmRealmProxy.ListingRealmColumnInfo) realm.getSchema().getColumnInfo(ListingRealm.class), listingObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Inserts one object using native table calls and returns its row key without building a
     * proxy. A managed object from the same Realm path returns its own key and nothing is written.
     * A uid already in the table throws a duplicate-key exception, so repeated uids across
     * different objects fail. For example, inserting two separate objects with uid "a" creates the
     * first row and throws on the second.
     */
    public static long insert(Realm realm, ListingFavRelRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ListingFavRelRealm.class);
        long tableNativePtr = table.getNativePtr();
        ListingFavRelRealmColumnInfo columnInfo = (ListingFavRelRealmColumnInfo) realm.getSchema().getColumnInfo(ListingFavRelRealm.class);
        long pkColumnKey = columnInfo.uidColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = object.realmGet$uid();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // The returned key names rowIndex but is the object key that later calls in this method
        // write to.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the link is followed, so a cycle back to this object reuses the
        // row instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$id = object.realmGet$id();
        // On a fresh row null strings are skipped, because the new row already holds the column
        // default; insertOrUpdate has to write nulls explicitly instead.
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
        }
        // Required integers are always written, so a Java value of 0 is stored as 0.
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, object.realmGet$createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, object.realmGet$updatedAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, object.realmGet$user_id(), false);
        String realmGet$user_uid = object.realmGet$user_uid();
        if (realmGet$user_uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.user_uidColKey, rowIndex, realmGet$user_uid, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.listing_idColKey, rowIndex, object.realmGet$listing_id(), false);
        String realmGet$listing_uid = object.realmGet$listing_uid();
        if (realmGet$listing_uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.listing_uidColKey, rowIndex, realmGet$listing_uid, false);
        }
        String realmGet$notes = object.realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesColKey, rowIndex, realmGet$notes, false);
        }

        ListingRealm listingObj = object.realmGet$listing();
        // A null link is left unset on the new row. A non-null one is inserted through the
        // ListingRealm proxy unless the cache already holds its key.
        if (listingObj != null) {
            Long cachelisting = cache.get(listingObj);
            if (cachelisting == null) {
                cachelisting = com_welsavo_models_realm_ListingRealmRealmProxy.insert(realm, listingObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.listingColKey, rowIndex, (long) cachelisting, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert. The table, native pointer and column info are looked up once for all
     * objects. Objects already in the cache are skipped, so the same instance listed twice is
     * written once. A different object with a uid already in the table still throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ListingFavRelRealm.class);
        long tableNativePtr = table.getNativePtr();
        ListingFavRelRealmColumnInfo columnInfo = (ListingFavRelRealmColumnInfo) realm.getSchema().getColumnInfo(ListingFavRelRealm.class);
        long pkColumnKey = columnInfo.uidColKey;
        ListingFavRelRealm object = null;
        while (objects.hasNext()) {
            object = (ListingFavRelRealm) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    // A managed object from the same Realm is recorded under its own key and not
                    // rewritten, so later links to it still resolve through the cache.
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = object.realmGet$uid();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // As in the single insert, an existing uid aborts with a duplicate-key exception.
                // Rows written earlier in this batch stay in the table.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$id = object.realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, object.realmGet$createdAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, object.realmGet$updatedAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, object.realmGet$user_id(), false);
                String realmGet$user_uid = object.realmGet$user_uid();
                if (realmGet$user_uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.user_uidColKey, rowIndex, realmGet$user_uid, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.listing_idColKey, rowIndex, object.realmGet$listing_id(), false);
                String realmGet$listing_uid = object.realmGet$listing_uid();
                if (realmGet$listing_uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.listing_uidColKey, rowIndex, realmGet$listing_uid, false);
                }
                String realmGet$notes = object.realmGet$notes();
                if (realmGet$notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notesColKey, rowIndex, realmGet$notes, false);
                }

                ListingRealm listingObj = object.realmGet$listing();
                if (listingObj != null) {
                    Long cachelisting = cache.get(listingObj);
                    if (cachelisting == null) {
                        cachelisting = com_welsavo_models_realm_ListingRealmRealmProxy.insert(realm, listingObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.listingColKey, rowIndex, (long) cachelisting, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same uid is reused and overwritten instead of
     * raising an error. Every column is written, so a null string or a null link clears what the
     * row held before. For example, if row "a1" has notes "hi" and the object has notes null,
     * notes becomes null.
     */
    public static long insertOrUpdate(Realm realm, ListingFavRelRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ListingFavRelRealm.class);
        long tableNativePtr = table.getNativePtr();
        ListingFavRelRealmColumnInfo columnInfo = (ListingFavRelRealmColumnInfo) realm.getSchema().getColumnInfo(ListingFavRelRealm.class);
        long pkColumnKey = columnInfo.uidColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = object.realmGet$uid();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing uid creates a row. A found row keeps its key, and every column below is
        // overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$id = object.realmGet$id();
        if (realmGet$id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
        } else {
            // Here nulls are written explicitly, unlike insert, because the row may already hold a
            // value that must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, object.realmGet$createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, object.realmGet$updatedAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, object.realmGet$user_id(), false);
        String realmGet$user_uid = object.realmGet$user_uid();
        if (realmGet$user_uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.user_uidColKey, rowIndex, realmGet$user_uid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.user_uidColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.listing_idColKey, rowIndex, object.realmGet$listing_id(), false);
        String realmGet$listing_uid = object.realmGet$listing_uid();
        if (realmGet$listing_uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.listing_uidColKey, rowIndex, realmGet$listing_uid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.listing_uidColKey, rowIndex, false);
        }
        String realmGet$notes = object.realmGet$notes();
        if (realmGet$notes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.notesColKey, rowIndex, realmGet$notes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.notesColKey, rowIndex, false);
        }

        ListingRealm listingObj = object.realmGet$listing();
        if (listingObj != null) {
            Long cachelisting = cache.get(listingObj);
            if (cachelisting == null) {
                // Linked listings are also upserted, so the whole reachable graph follows the
                // update semantics.
                cachelisting = com_welsavo_models_realm_ListingRealmRealmProxy.insertOrUpdate(realm, listingObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.listingColKey, rowIndex, (long) cachelisting, false);
        } else {
            // A null link on the source object removes any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.listingColKey, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, sharing one table lookup. Already-cached objects are skipped,
     * and each remaining object either updates its matching uid row or creates one. Nullable
     * columns and the link are cleared when the source holds null.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ListingFavRelRealm.class);
        long tableNativePtr = table.getNativePtr();
        ListingFavRelRealmColumnInfo columnInfo = (ListingFavRelRealmColumnInfo) realm.getSchema().getColumnInfo(ListingFavRelRealm.class);
        long pkColumnKey = columnInfo.uidColKey;
        ListingFavRelRealm object = null;
        while (objects.hasNext()) {
            object = (ListingFavRelRealm) objects.next();
            // Objects handled earlier, either in this batch or by a recursive link insert that
            // shares the cache, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = object.realmGet$uid();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$id = object.realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idColKey, rowIndex, realmGet$id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, object.realmGet$createdAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, object.realmGet$updatedAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, object.realmGet$user_id(), false);
                String realmGet$user_uid = object.realmGet$user_uid();
                if (realmGet$user_uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.user_uidColKey, rowIndex, realmGet$user_uid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.user_uidColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.listing_idColKey, rowIndex, object.realmGet$listing_id(), false);
                String realmGet$listing_uid = object.realmGet$listing_uid();
                if (realmGet$listing_uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.listing_uidColKey, rowIndex, realmGet$listing_uid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.listing_uidColKey, rowIndex, false);
                }
                String realmGet$notes = object.realmGet$notes();
                if (realmGet$notes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.notesColKey, rowIndex, realmGet$notes, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.notesColKey, rowIndex, false);
                }

                ListingRealm listingObj = object.realmGet$listing();
                if (listingObj != null) {
                    Long cachelisting = cache.get(listingObj);
                    if (cachelisting == null) {
                        cachelisting = com_welsavo_models_realm_ListingRealmRealmProxy.insertOrUpdate(realm, listingObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.listingColKey, rowIndex, (long) cachelisting, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.listingColKey, rowIndex);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object down to maxDepth link levels. A null object, or
     * a depth beyond the limit, yields null, so with maxDepth 0 the copy has no listing. The cache
     * records the shallowest depth at which each object was copied. If an object is reached again
     * at a shallower depth, it is refilled so its links can go one level deeper.
     */
    public static ListingFavRelRealm createDetachedCopy(ListingFavRelRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ListingFavRelRealm unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ListingFavRelRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reaching an object at the same or a greater depth than before reuses the earlier
            // copy unchanged, which also stops cycles.
            if (currentDepth >= cachedObject.minDepth) {
                return (ListingFavRelRealm) cachedObject.object;
            }
            unmanagedObject = (ListingFavRelRealm) cachedObject.object;
            // The earlier copy is refilled in place, so every reference to it sees the deeper
            // links.
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        // The plain model's setter is used here, so the uid is simply stored on the copy.
        unmanagedObject.realmSet$uid(realmObject.realmGet$uid());
        unmanagedObject.realmSet$createdAt(realmObject.realmGet$createdAt());
        unmanagedObject.realmSet$updatedAt(realmObject.realmGet$updatedAt());
        unmanagedObject.realmSet$user_id(realmObject.realmGet$user_id());
        unmanagedObject.realmSet$user_uid(realmObject.realmGet$user_uid());
        unmanagedObject.realmSet$listing_id(realmObject.realmGet$listing_id());
        unmanagedObject.realmSet$listing_uid(realmObject.realmGet$listing_uid());
        unmanagedObject.realmSet$notes(realmObject.realmGet$notes());

        // Deep copy of listing
        unmanagedObject.realmSet$listing(com_welsavo_models_realm_ListingRealmRealmProxy.createDetachedCopy(realmObject.realmGet$listing(), currentDepth + 1, maxDepth, cache));
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row bound to realmObject with every value of newObject, uid
     * included, through one builder pass. A null listing clears the link; otherwise a cached
     * managed listing is reused, or the listing is upserted with update forced to true. Returns
     * realmObject, which stays bound to the updated row.
     */
    public static ListingFavRelRealm update(Realm realm, ListingFavRelRealmColumnInfo columnInfo, ListingFavRelRealm realmObject, ListingFavRelRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ListingFavRelRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.uidColKey, newObject.realmGet$uid());
        builder.addInteger(columnInfo.createdAtColKey, newObject.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtColKey, newObject.realmGet$updatedAt());
        builder.addInteger(columnInfo.user_idColKey, newObject.realmGet$user_id());
        builder.addString(columnInfo.user_uidColKey, newObject.realmGet$user_uid());
        builder.addInteger(columnInfo.listing_idColKey, newObject.realmGet$listing_id());
        builder.addString(columnInfo.listing_uidColKey, newObject.realmGet$listing_uid());
        builder.addString(columnInfo.notesColKey, newObject.realmGet$notes());

        ListingRealm listingObj = newObject.realmGet$listing();
        if (listingObj == null) {
            builder.addNull(columnInfo.listingColKey);
        } else {
            ListingRealm cacheList = (ListingRealm) cache.get(listingObj);
            if (cacheList != null) {
                builder.addObject(columnInfo.listingColKey, cacheList);
            } else {
                // Linked objects are always upserted here, whatever update flag reached
                // copyOrUpdate, since this path only runs when updating.
                builder.addObject(columnInfo.listingColKey, com_welsavo_models_realm_ListingRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_ListingRealmRealmProxy.ListingRealmColumnInfo) realm.getSchema().getColumnInfo(ListingRealm.class), listingObj, true, cache, flags));
            }
        }
        // Writes all collected values onto the row that has the builder's primary key. The link
        // must already be resolved to a managed object before this point.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Two proxies are equal only if they share the Realm path, frozen state and Realm version, and
     * point at the same table and row key. For example, the same row read from a frozen snapshot
     * and from a live Realm is not equal, and neither is a proxy compared with an unmanaged
     * object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        io.realm.com_welsavo_models_realm_ListingFavRelRealmRealmProxy aListingFavRel = (io.realm.com_welsavo_models_realm_ListingFavRelRealmRealmProxy) o;

        BaseRealm realm = this.proxyState.getRealm$realm();
        BaseRealm otherRealm = aListingFavRel.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Version comparison means proxies of the same row from Realms at different versions are
        // not equal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = this.proxyState.getRow$realm().getTable().getName();
        String otherTableName = aListingFavRel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (this.proxyState.getRow$realm().getObjectKey() != aListingFavRel.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Hashes the Realm path, table name and row key. The frozen state and version are left out,
     * which still gives equal hashes to equal proxies.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. For example, key 5 gives 5 ^ 0 = 5, while key 2^32
        // gives 1, because its high half is XORed into the low half.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Holds the column key of each of the ten properties, looked up by name in the opened Realm's
     * schema. Each getter and setter reads its key from here. A new property has to be added to
     * the schema builder, the constructor and copy so that keys stay in step.
     */
    public static final class ListingFavRelRealmColumnInfo extends ColumnInfo {
        long idColKey;
        long uidColKey;
        long createdAtColKey;
        long updatedAtColKey;
        long user_idColKey;
        long user_uidColKey;
        long listing_idColKey;
        long listing_uidColKey;
        long notesColKey;
        long listingColKey;

        public ListingFavRelRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // The 10 matches the ten columns registered below.
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ListingFavRelRealm");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.uidColKey = addColumnDetails("uid", "uid", objectSchemaInfo);
            this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            this.user_idColKey = addColumnDetails("user_id", "user_id", objectSchemaInfo);
            this.user_uidColKey = addColumnDetails("user_uid", "user_uid", objectSchemaInfo);
            this.listing_idColKey = addColumnDetails("listing_id", "listing_id", objectSchemaInfo);
            this.listing_uidColKey = addColumnDetails("listing_uid", "listing_uid", objectSchemaInfo);
            this.notesColKey = addColumnDetails("notes", "notes", objectSchemaInfo);
            this.listingColKey = addColumnDetails("listing", "listing", objectSchemaInfo);
        }

        /**
         * Copy constructor that duplicates every key from src. The mutable flag is passed to
         * ColumnInfo.
         */
        public ListingFavRelRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh instance carrying the same keys, with the requested mutability.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new ListingFavRelRealmColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be this column info type; the casts fail for any other ColumnInfo.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ListingFavRelRealmColumnInfo src = (ListingFavRelRealmColumnInfo) rawSrc;
            final ListingFavRelRealmColumnInfo dst = (ListingFavRelRealmColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.uidColKey = src.uidColKey;
            dst.createdAtColKey = src.createdAtColKey;
            dst.updatedAtColKey = src.updatedAtColKey;
            dst.user_idColKey = src.user_idColKey;
            dst.user_uidColKey = src.user_uidColKey;
            dst.listing_idColKey = src.listing_idColKey;
            dst.listing_uidColKey = src.listing_uidColKey;
            dst.notesColKey = src.notesColKey;
            dst.listingColKey = src.listingColKey;
        }
    }

    /**
     * Holds the internal class name, the same one used by the schema builder and
     * getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ListingFavRelRealm";
    }

    /**
     * Stays null until realm$injectObjectContext runs. The constructor and every accessor use it,
     * so a proxy made outside an object context cannot work.
     */
    private ProxyState<ListingFavRelRealm> proxyState;
    /**
     * Set at the same time as proxyState, from the context's column info, and never changed
     * afterwards.
     */
    private ListingFavRelRealmColumnInfo columnInfo;
}
