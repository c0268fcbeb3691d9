/*
 * Maps the SGBuyerStampDutyCalculatorRealm model onto a Realm table and back, covering twelve
 * scalar columns keyed by the nullable string _uid plus one list of linked
 * SGBuyerStampDutyCalculatorUserRealm rows. A managed instance reads and writes its row through
 * proxyState and the column keys held in columnInfo, both filled by realm$injectObjectContext from
 * a thread-local context that callers set just before construction and clear afterwards. The
 * static methods import data from JSON objects or streams, copy or update unmanaged objects into a
 * Realm, bulk-insert rows through native table calls, and build detached copies. Each nested user
 * item is passed on to the user proxy's matching method.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.SGBuyerStampDutyCalculatorRealm;
import com.welsavo.models.realm.SGBuyerStampDutyCalculatorUserRealm;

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

/**
 * Managed subclass of the model: every realmGet$/realmSet$ accessor is overridden to go to the
 * database row instead of Java fields, and the static methods give Realm the schema, column lookup
 * and copy/insert routines for this table.
 */
@SuppressWarnings("all")
public class com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy extends SGBuyerStampDutyCalculatorRealm
    implements RealmObjectProxy {

    private static final String NO_ALIAS = "";

    /**
     * Gives the table's class name. The same literal is used in the schema builder, in the
     * ColumnInfo lookup and in ClassNameHelper, so all four must agree.
     */
    public static String getSimpleClassName() {
        return "SGBuyerStampDutyCalculatorRealm";
    }

    /**
     * Returns the schema built once when the class is loaded, so repeated calls share one
     * OsObjectSchemaInfo.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves this class's column keys from the schema of an open Realm. Accessors need these
     * keys, because a key is only valid for the Realm file whose schema produced it.
     */
    public static SGBuyerStampDutyCalculatorRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SGBuyerStampDutyCalculatorRealmColumnInfo(schemaInfo);
    }

    /**
     * Declares the persisted layout that a Realm file must match for this class: 12 value columns
     * followed by 1 list link, 13 persisted properties in total and no computed ones.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The capacities 13 and 0 match the 13 properties added below and the absence of computed
        // properties. Adding a field means raising both this count and the ColumnInfo super(13)
        // count.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("",
                "SGBuyerStampDutyCalculatorRealm", false, 13, 0);
        // The flags after the type are primary key, indexed and required, so _id is a required
        // (non-null) integer and is not the key.
        builder.addPersistedProperty("", "_id", RealmFieldType.INTEGER, false,
                false, true);
        // _uid is the primary key and is not required, so null is a legal key value. Every lookup
        // below therefore branches between findFirstNull and findFirstString.
        builder.addPersistedProperty("", "_uid", RealmFieldType.STRING, true,
                false, false);
        builder.addPersistedProperty("", "_createdAt", RealmFieldType.INTEGER, false,
                false, true);
        builder.addPersistedProperty("", "_updatedAt", RealmFieldType.INTEGER, false,
                false, true);
        // Required boolean, so JSON null for _deleted is rejected by the import methods rather
        // than stored.
        builder.addPersistedProperty("", "_deleted", RealmFieldType.BOOLEAN, false,
                false, true);
        // user_id is stored as a 64-bit integer column, although the accessors expose it as int.
        builder.addPersistedProperty("", "user_id", RealmFieldType.INTEGER, false,
                false, true);
        // The string columns (name, amount, stampDutyAmount, additionalStampDutyRate) are all
        // nullable, which is why their setters and the insert methods have separate null branches.
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false,
                false, false);
        builder.addPersistedProperty("", "amount", RealmFieldType.STRING, false,
                false, false);
        builder.addPersistedProperty("", "dateBuyingAt", RealmFieldType.INTEGER, false,
                false, true);
        builder.addPersistedProperty("", "purchaseType", RealmFieldType.INTEGER, false,
                false, true);
        builder.addPersistedProperty("", "stampDutyAmount", RealmFieldType.STRING, false,
                false, false);
        builder.addPersistedProperty("", "additionalStampDutyRate", RealmFieldType.STRING, false,
                false, false);
        // The list column links to rows of the class named here. That name must match the user
        // model's table name, or schema validation fails when the Realm is opened.
        builder.addPersistedLinkProperty("", "sgBuyerStampDutyCalculatorUsers", RealmFieldType.LIST, "SGBuyerStampDutyCalculatorUserRealm");
        return builder.build();
    }

    /**
     * Initialised in textual order during class loading, after the builder method is callable. Any
     * static code placed above this line that reads expectedObjectSchemaInfo would see null.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the Realm this object belongs to. Set once by realm$injectObjectContext and
     * read by every accessor.
     */
    private SGBuyerStampDutyCalculatorRealmColumnInfo columnInfo;
    /**
     * Holds the owning Realm, the backing Row, the default-value flag and the excluded field
     * names. It stays null until realm$injectObjectContext runs.
     */
    private ProxyState<SGBuyerStampDutyCalculatorRealm> proxyState;
    /**
     * Lazily built wrapper around the native link list, kept so repeated getter calls return the
     * same RealmList instance.
     */
    private RealmList<SGBuyerStampDutyCalculatorUserRealm> sgBuyerStampDutyCalculatorUsersRealmList;

    /**
     * Relies on proxyState already having been filled by realm$injectObjectContext. If the
     * thread-local context was not set first, proxyState is null here and the call throws
     * NullPointerException.
     */
    public com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second injection is ignored, so a proxy stays bound to the row it was first created
        // for.
        if (this.proxyState != null) {
            return;
        }
        // Reads the per-thread context that newProxyInstance, copyOrUpdate and
        // createOrUpdateUsingJsonObject set immediately before calling the constructor. Realm,
        // row, column info and flags all come from it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SGBuyerStampDutyCalculatorRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SGBuyerStampDutyCalculatorRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made while the object is still under construction, such as
        // field initialisers in the model, are written to the row or ignored.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Names of fields whose initial values must not be written. The list setter checks this so
        // that a list supplied by JSON is not first filled with a default.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public long realmGet$_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo._idColKey);
    }

    /**
     * Setter pattern shared by all scalar fields. During construction, a value is written only
     * when default values are accepted, and it goes through the table with the default flag.
     * Afterwards it writes directly to the row after a validity check.
     */
    public void realmSet$_id(long value) {
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, for example in proxies built by
            // newProxyInstance, a write during construction is silently dropped so the existing
            // row data is kept.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Writes through the Table with the trailing true marking the value as a default,
            // because the Row itself may not accept writes until construction has finished.
            row.getTable().setLong(columnInfo._idColKey, row.getObjectKey(), value, true);
            return;
        }
        // Outside construction, writes must pass the same validity check as reads. A write outside
        // a write transaction is rejected by the row call.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo._idColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$_uid() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo._uidColKey);
    }

    /**
     * The primary key can only be set when the row is created. The call is a no-op during
     * construction and an exception afterwards.
     */
    public void realmSet$_uid(String value) {
        if (proxyState.isUnderConstruction()) {
            // Returns without writing because the key was already stored when the row was created
            // with its primary key.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // The validity check runs first, so using a closed Realm reports that problem rather than
        // the primary-key message.
        throw new RealmException("Primary key field '_uid' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public long realmGet$_createdAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo._createdAtColKey);
    }

    public void realmSet$_createdAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo._createdAtColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo._createdAtColKey, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$_updatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo._updatedAtColKey);
    }

    public void realmSet$_updatedAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo._updatedAtColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo._updatedAtColKey, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$_deleted() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo._deletedColKey);
    }

    public void realmSet$_deleted(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo._deletedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo._deletedColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$user_id() {
        proxyState.getRealm$realm().checkIfValid();
        // The stored 64-bit value is narrowed to int, so only the low 32 bits are returned. A
        // stored value of 4294967297 would read back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.user_idColKey);
    }

    public void realmSet$user_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.user_idColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.user_idColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    /**
     * Nullable string setter: null is mapped to setNull on the column, and any other value to
     * setString, both during construction and afterwards.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The table-level call needs a separate null path because setString is not given a
            // null value anywhere in this class.
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction, null is written as an explicit null cell rather than being skipped.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$amount() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.amountColKey);
    }

    /**
     * Same nullable-string handling as name, applied to the amount column.
     */
    public void realmSet$amount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.amountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.amountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.amountColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.amountColKey, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$dateBuyingAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.dateBuyingAtColKey);
    }

    public void realmSet$dateBuyingAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dateBuyingAtColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dateBuyingAtColKey, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$purchaseType() {
        proxyState.getRealm$realm().checkIfValid();
        // Same int narrowing as user_id: the column holds a long and only its low 32 bits are
        // returned.
        return (int) proxyState.getRow$realm().getLong(columnInfo.purchaseTypeColKey);
    }

    public void realmSet$purchaseType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.purchaseTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.purchaseTypeColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$stampDutyAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.stampDutyAmountColKey);
    }

    /**
     * Same nullable-string handling, applied to the stampDutyAmount column.
     */
    public void realmSet$stampDutyAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stampDutyAmountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.stampDutyAmountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stampDutyAmountColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.stampDutyAmountColKey, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$additionalStampDutyRate() {
        proxyState.getRealm$realm().checkIfValid();
        return (String) proxyState.getRow$realm().getString(columnInfo.additionalStampDutyRateColKey);
    }

    /**
     * Same nullable-string handling, applied to the additionalStampDutyRate column.
     */
    public void realmSet$additionalStampDutyRate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.additionalStampDutyRateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.additionalStampDutyRateColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.additionalStampDutyRateColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.additionalStampDutyRateColKey, value);
    }

    @SuppressWarnings("cast")
    public RealmList<SGBuyerStampDutyCalculatorUserRealm> realmGet$sgBuyerStampDutyCalculatorUsers() {
        // Validity is checked even when a cached list exists, so a closed Realm is reported on
        // every call.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (sgBuyerStampDutyCalculatorUsersRealmList != null) {
            return sgBuyerStampDutyCalculatorUsersRealmList;
        } else {
            // Opens the native list for this row and column once. The RealmList built around it
            // stays live, so later calls see changes without rebuilding.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sgBuyerStampDutyCalculatorUsersColKey);
            sgBuyerStampDutyCalculatorUsersRealmList = new RealmList<SGBuyerStampDutyCalculatorUserRealm>(SGBuyerStampDutyCalculatorUserRealm.class, osList, proxyState.getRealm$realm());
            return sgBuyerStampDutyCalculatorUsersRealmList;
        }
    }

    /**
     * Replaces the row's user links with the given list's contents. During construction, any
     * unmanaged items are first copied into the Realm so that each element has a row key to link.
     */
    public void realmSet$sgBuyerStampDutyCalculatorUsers(RealmList<SGBuyerStampDutyCalculatorUserRealm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // When the field is excluded (for example because JSON supplies the list), the default
            // value coming from construction is ignored and the list stays empty for the importer
            // to fill.
            if (proxyState.getExcludeFields$realm().contains("sgBuyerStampDutyCalculatorUsers")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                // The cast assumes this proxy belongs to a Realm instance rather than another
                // BaseRealm subtype, since copyToRealm is needed below.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<SGBuyerStampDutyCalculatorUserRealm> original = value;
                value = new RealmList<SGBuyerStampDutyCalculatorUserRealm>();
                for (SGBuyerStampDutyCalculatorUserRealm item : original) {
                    // Null entries and already-managed entries are carried over unchanged. Only
                    // unmanaged items are copied, each becoming a new managed row.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both the construction path and the normal path reach this point, so the validity check
        // also covers the construction case.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.sgBuyerStampDutyCalculatorUsersColKey);
        // A null argument counts as zero elements, so setting null always ends with an empty link
        // list.
        int objects = (value == null) ? 0 : value.size();
        // With equal sizes the links are overwritten in place. For example, an old list of 3 and a
        // new list of 3 gives setRow at indices 0, 1 and 2, while a new list of 2 takes the
        // clear-and-add path below.
        if (value != null && objects == links.size()) {
            // For lists of equal lengths, set each element directly
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Rejects elements that are unmanaged, deleted or from another Realm before their
                // row key is read, because the cast to RealmObjectProxy below needs a managed
                // proxy.
                proxyState.checkValidObject(linkedObject);
                // Stores only the linked row's object key; the list keeps references, not copies
                // of the user objects.
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Otherwise, remove previous links and add new ones.
            links.removeAll();
            // The list has already been emptied, so a null value leaves the column as an empty
            // list rather than a null one.
            if (value == null) {
                return;
            }
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Appends in the order of the given list, so the stored order matches the
                // argument.
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Imports one JSON object. With update set it first looks for a row with the same _uid and
     * reuses it; otherwise it creates a new row with that key. It then applies every field present
     * in the JSON, leaving absent fields untouched.
     */
    @SuppressWarnings("cast")
    public static SGBuyerStampDutyCalculatorRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects fields whose default values must not be written when a new row is created; only
        // the user list can be added.
        final List<String> excludeFields = new ArrayList<String>(1);
        SGBuyerStampDutyCalculatorRealm obj = null;
        if (update) {
            Table table = realm.getTable(SGBuyerStampDutyCalculatorRealm.class);
            SGBuyerStampDutyCalculatorRealmColumnInfo columnInfo = (SGBuyerStampDutyCalculatorRealmColumnInfo) realm.getSchema().getColumnInfo(SGBuyerStampDutyCalculatorRealm.class);
            long pkColumnKey = columnInfo._uidColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json reports isNull as true both for an explicit null and for a missing key, so
            // a JSON object without _uid is looked up as the null key.
            if (json.isNull("_uid")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("_uid"));
            }
            // On a match, a proxy is bound to the existing row with default values turned off, so
            // the existing columns are not reset by construction.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Sets the thread-local context that the proxy constructor reads, using the
                    // match row and this Realm's column info.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SGBuyerStampDutyCalculatorRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy();
                } finally {
                    // Clears the context in finally so a failed construction cannot leave a stale
                    // row for the next proxy built on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. For example, update=true with no _uid in
        // the JSON and no null-key row leaves obj null and ends in the missing-key exception
        // below.
        if (obj == null) {
            // When the JSON carries the list, its default is excluded here because the list is
            // rebuilt from the array at the end of this method.
            if (json.has("sgBuyerStampDutyCalculatorUsers")) {
                excludeFields.add("sgBuyerStampDutyCalculatorUsers");
            }
            if (json.has("_uid")) {
                if (json.isNull("_uid")) {
                    // A present but null _uid creates a row whose primary key is null, which the
                    // nullable key column allows.
                    obj = (io.realm.com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy) realm.createObjectInternal(SGBuyerStampDutyCalculatorRealm.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy) realm.createObjectInternal(SGBuyerStampDutyCalculatorRealm.class, json.getString("_uid"), true, excludeFields);
                }
            } else {
                // Creating a row is impossible without a key, so a JSON object lacking _uid fails
                // here when no existing row was reused.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_uid'.");
            }
        }

        // Required numeric and boolean fields reject an explicit JSON null with
        // IllegalArgumentException. Missing keys simply leave the current or default value in
        // place.
        if (json.has("_id")) {
            if (json.isNull("_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field '_id' to null.");
            } else {
                ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$_id((long) json.getLong("_id"));
            }
        }
        if (json.has("_createdAt")) {
            if (json.isNull("_createdAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field '_createdAt' to null.");
            } else {
                ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$_createdAt((long) json.getLong("_createdAt"));
            }
        }
        if (json.has("_updatedAt")) {
            if (json.isNull("_updatedAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field '_updatedAt' to null.");
            } else {
                ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$_updatedAt((long) json.getLong("_updatedAt"));
            }
        }
        if (json.has("_deleted")) {
            if (json.isNull("_deleted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field '_deleted' to null.");
            } else {
                ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$_deleted((boolean) json.getBoolean("_deleted"));
            }
        }
        if (json.has("user_id")) {
            if (json.isNull("user_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
            } else {
                ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$user_id((int) json.getInt("user_id"));
            }
        }
        // Nullable string fields map JSON null to a null column value instead of failing.
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("amount")) {
            if (json.isNull("amount")) {
                ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$amount(null);
            } else {
                ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$amount((String) json.getString("amount"));
            }
        }
        if (json.has("dateBuyingAt")) {
            if (json.isNull("dateBuyingAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dateBuyingAt' to null.");
            } else {
                ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$dateBuyingAt((long) json.getLong("dateBuyingAt"));
            }
        }
        if (json.has("purchaseType")) {
            if (json.isNull("purchaseType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'purchaseType' to null.");
            } else {
                ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$purchaseType((int) json.getInt("purchaseType"));
            }
        }
        if (json.has("stampDutyAmount")) {
            if (json.isNull("stampDutyAmount")) {
                ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$stampDutyAmount(null);
            } else {
                ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$stampDutyAmount((String) json.getString("stampDutyAmount"));
            }
        }
        if (json.has("additionalStampDutyRate")) {
            if (json.isNull("additionalStampDutyRate")) {
                ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$additionalStampDutyRate(null);
            } else {
                ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$additionalStampDutyRate((String) json.getString("additionalStampDutyRate"));
            }
        }
        // A JSON null empties the link list. An array replaces the list's contents, with each
        // element imported through the user proxy.
        if (json.has("sgBuyerStampDutyCalculatorUsers")) {
            if (json.isNull("sgBuyerStampDutyCalculatorUsers")) {
                ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$sgBuyerStampDutyCalculatorUsers(null);
            } else {
                ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmGet$sgBuyerStampDutyCalculatorUsers().clear();
                // The managed list was cleared just above, so the array's items replace the old
                // links rather than being appended to them.
                JSONArray array = json.getJSONArray("sgBuyerStampDutyCalculatorUsers");
                for (int i = 0; i < array.length(); i++) {
                    // Each item is created or updated under the same update flag. With update
                    // true, an item whose key already exists updates that user row instead of
                    // adding a duplicate.
                    SGBuyerStampDutyCalculatorUserRealm item = com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmGet$sgBuyerStampDutyCalculatorUsers().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged model. Only after the whole object has been
     * read is it copied into the Realm with copyToRealmOrUpdate, so this path always updates a row
     * with the same _uid.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static SGBuyerStampDutyCalculatorRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance, not a proxy: the setters below only fill Java fields, and
        // nothing reaches the database until the final copy.
        SGBuyerStampDutyCalculatorRealm obj = new SGBuyerStampDutyCalculatorRealm();
        reader.beginObject();
        // Recorded while reading, because the key may appear anywhere among the JSON object's
        // names.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // Consumes the null token before throwing, so the reader's position is past
                    // the value when the exception propagates.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field '_id' to null.");
                } else {
                    ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$_id((long) reader.nextLong());
                }
            } else if (name.equals("_uid")) {
                // Presence of the name counts, even with a null value, and then the object is
                // stored under the null key.
                jsonHasPrimaryKey = true;
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The unmanaged model's setter is called directly here. The primary-key
                    // restriction applies only to managed proxies.
                    obj.realmSet$_uid(null);
                } else {
                    obj.realmSet$_uid((String) reader.nextString());
                }
            } else if (name.equals("_createdAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field '_createdAt' to null.");
                } else {
                    ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$_createdAt((long) reader.nextLong());
                }
            } else if (name.equals("_updatedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field '_updatedAt' to null.");
                } else {
                    ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$_updatedAt((long) reader.nextLong());
                }
            } else if (name.equals("_deleted")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field '_deleted' to null.");
                } else {
                    ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$_deleted((boolean) reader.nextBoolean());
                }
            } else if (name.equals("user_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
                } else {
                    ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$user_id((int) reader.nextInt());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$name(null);
                } else {
                    ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("amount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$amount(null);
                } else {
                    ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$amount((String) reader.nextString());
                }
            } else if (name.equals("dateBuyingAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dateBuyingAt' to null.");
                } else {
                    ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$dateBuyingAt((long) reader.nextLong());
                }
            } else if (name.equals("purchaseType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'purchaseType' to null.");
                } else {
                    ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$purchaseType((int) reader.nextInt());
                }
            } else if (name.equals("stampDutyAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$stampDutyAmount(null);
                } else {
                    ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$stampDutyAmount((String) reader.nextString());
                }
            } else if (name.equals("additionalStampDutyRate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$additionalStampDutyRate(null);
                } else {
                    ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$additionalStampDutyRate((String) reader.nextString());
                }
            } else if (name.equals("sgBuyerStampDutyCalculatorUsers")) {
                // A JSON null sets the list to null on the unmanaged object, which
                // copyToRealmOrUpdate then treats as no list to copy.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$sgBuyerStampDutyCalculatorUsers(null);
                } else {
                    ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmSet$sgBuyerStampDutyCalculatorUsers(new RealmList<SGBuyerStampDutyCalculatorUserRealm>());
                    // Each array element is read by the user proxy's stream parser, which consumes
                    // exactly one object and leaves the reader at the next element or at the array
                    // end.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        SGBuyerStampDutyCalculatorUserRealm item = com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) obj).realmGet$sgBuyerStampDutyCalculatorUsers().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped together with their values, so extra JSON properties
                // do not fail the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so a missing key is reported only once the entire object has
        // been consumed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_uid'.");
        }
        // The returned object is the managed copy, not the unmanaged obj built above.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed object for the input. It returns the input itself if it already lives in
     * this Realm file; otherwise it returns a copy already made in this pass, the existing row
     * with the same _uid when update is set, or a freshly copied row.
     */
    public static SGBuyerStampDutyCalculatorRealm copyOrUpdate(Realm realm, SGBuyerStampDutyCalculatorRealmColumnInfo columnInfo, SGBuyerStampDutyCalculatorRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip the shortcut, so even a frozen object from the same file is copied
        // or used to update a live row.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                // Crossing threads is rejected before the path check, so a same-file object from
                // another thread still raises this exception.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already managed by the same file needs no copy and is returned as is.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed results within one copy operation, so an object
        // reachable twice through links is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SGBuyerStampDutyCalculatorRealm) cachedRealmObject;
        } else {
            io.realm.com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy realmObject = null;
            // Starts as the caller's update flag and is turned off if no row holds the same
            // primary key, which sends control to copy instead of update.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(SGBuyerStampDutyCalculatorRealm.class);
                long pkColumnKey = columnInfo._uidColKey;
                long rowIndex = Table.NO_MATCH;
                String value = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) object).realmGet$_uid();
                // A null _uid is looked up with findFirstNull, matching the nullable primary-key
                // column.
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnKey);
                } else {
                    rowIndex = table.findFirstString(pkColumnKey, value);
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // Binds the new proxy to the found row with defaults off, so building it
                        // does not overwrite stored values before update() writes the new ones.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                        realmObject = new io.realm.com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy();
                        // Cached before update() runs, so links back to this object met during the
                        // update resolve to this proxy instead of recursing.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row has this key, so copy() creates one. Its own update flag is still
                    // passed on to nested users.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, columnInfo, realmObject, object, cache, flags);
            } else {
                return copy(realm, columnInfo, object, update, cache, flags);
            }
        }
    }

    /**
     * Creates a new row from an unmanaged object. Scalar columns are gathered in an
     * OsObjectBuilder and written in one step, then the proxy is cached, and only after that is
     * the user list filled.
     */
    public static SGBuyerStampDutyCalculatorRealm copy(Realm realm, SGBuyerStampDutyCalculatorRealmColumnInfo columnInfo, SGBuyerStampDutyCalculatorRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SGBuyerStampDutyCalculatorRealm) cachedRealmObject;
        } else {
            Table table = realm.getTable(SGBuyerStampDutyCalculatorRealm.class);
            // The import flags are handed to the builder and affect how the collected values are
            // written.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.addInteger(columnInfo._idColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$_id());
            builder.addString(columnInfo._uidColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$_uid());
            builder.addInteger(columnInfo._createdAtColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$_createdAt());
            builder.addInteger(columnInfo._updatedAtColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$_updatedAt());
            builder.addBoolean(columnInfo._deletedColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$_deleted());
            builder.addInteger(columnInfo.user_idColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$user_id());
            builder.addString(columnInfo.nameColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$name());
            builder.addString(columnInfo.amountColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$amount());
            builder.addInteger(columnInfo.dateBuyingAtColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$dateBuyingAt());
            builder.addInteger(columnInfo.purchaseTypeColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$purchaseType());
            builder.addString(columnInfo.stampDutyAmountColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$stampDutyAmount());
            builder.addString(columnInfo.additionalStampDutyRateColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$additionalStampDutyRate());

            // Create the underlying object and cache it before setting any object/objectlist references
            // This will allow us to break any circular dependencies by using the object cache.
            Row row = builder.createNewObject();
            // The object is created with all scalar values, including _uid, in one call, and the
            // proxy is then bound to that row with default values off.
            io.realm.com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy realmObjectCopy = newProxyInstance(realm, row);
            // Caching before the list is processed lets a user that links back to this object
            // reuse this copy rather than creating a second row.
            cache.put(newObject, realmObjectCopy);

            // Finally add all fields that reference other Realm Objects, either directly or through a list
            RealmList<SGBuyerStampDutyCalculatorUserRealm> sgBuyerStampDutyCalculatorUsersList = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$sgBuyerStampDutyCalculatorUsers();
            // A null source list leaves the new row's list empty instead of failing.
            if (sgBuyerStampDutyCalculatorUsersList != null) {
                RealmList<SGBuyerStampDutyCalculatorUserRealm> sgBuyerStampDutyCalculatorUsersManagedList = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) realmObjectCopy).realmGet$sgBuyerStampDutyCalculatorUsers();
                // Clears the managed list before refilling it from the source.
                sgBuyerStampDutyCalculatorUsersManagedList.clear();
                for (int i = 0; i < sgBuyerStampDutyCalculatorUsersList.size(); i++) {
                    SGBuyerStampDutyCalculatorUserRealm sgBuyerStampDutyCalculatorUsersItem = sgBuyerStampDutyCalculatorUsersList.get(i);
                    // Items already copied during this operation are linked directly. Any other
                    // item is passed to the user proxy's copyOrUpdate with the same update flag,
                    // which may recurse further.
                    SGBuyerStampDutyCalculatorUserRealm cacheuser = (SGBuyerStampDutyCalculatorUserRealm) cache.get(sgBuyerStampDutyCalculatorUsersItem);
                    if (cacheuser != null) {
                        sgBuyerStampDutyCalculatorUsersManagedList.add(cacheuser);
                    } else {
                        // Recursively create objects for the reference
                        sgBuyerStampDutyCalculatorUsersManagedList.add(
                            com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.SGBuyerStampDutyCalculatorUserRealmColumnInfo) realm.getSchema().getColumnInfo(SGBuyerStampDutyCalculatorUserRealm.class), sgBuyerStampDutyCalculatorUsersItem, update, cache, flags));
                    }
                }
            }

            return realmObjectCopy;
        }
    }

    /**
     * Writes one object as a new row through native table calls without building a proxy, and
     * returns the row key. Unlike insertOrUpdate, it throws when a row with the same _uid already
     * exists.
     */
    public static long insert(Realm realm, SGBuyerStampDutyCalculatorRealm object, Map<RealmModel,Long> cache) {
        // A non-frozen object already managed by this file is not written again; its existing row
        // key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SGBuyerStampDutyCalculatorRealm.class);
        long tableNativePtr = table.getNativePtr();
        SGBuyerStampDutyCalculatorRealmColumnInfo columnInfo = (SGBuyerStampDutyCalculatorRealmColumnInfo) realm.getSchema().getColumnInfo(SGBuyerStampDutyCalculatorRealm.class);
        long pkColumnKey = columnInfo._uidColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) object).realmGet$_uid();
        // The key lookup runs on the native table pointer, and a null _uid is matched against the
        // null key.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A new row is created already carrying its primary key, so the column writes that follow
        // only fill the remaining columns.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // An existing row with the same key aborts the insert with a duplicate-primary-key
            // exception, before any column is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the links are written, so a user that refers back to this object finds
        // its row key in the cache.
        cache.put(object, rowIndex);
        // The trailing false marks these as ordinary values rather than defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo._idColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo._createdAtColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$_createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo._updatedAtColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$_updatedAt(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo._deletedColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$_deleted(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$user_id(), false);
        String realmGet$name = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$name();
        // Null strings are skipped rather than written, leaving the new row's cell at its initial
        // value, which for a nullable column is expected to be null.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        String realmGet$amount = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$amount();
        if (realmGet$amount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.amountColKey, rowIndex, realmGet$amount, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dateBuyingAtColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$dateBuyingAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.purchaseTypeColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$purchaseType(), false);
        String realmGet$stampDutyAmount = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$stampDutyAmount();
        if (realmGet$stampDutyAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stampDutyAmountColKey, rowIndex, realmGet$stampDutyAmount, false);
        }
        String realmGet$additionalStampDutyRate = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$additionalStampDutyRate();
        if (realmGet$additionalStampDutyRate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.additionalStampDutyRateColKey, rowIndex, realmGet$additionalStampDutyRate, false);
        }

        // A null list is skipped, so the new row keeps an empty link list.
        RealmList<SGBuyerStampDutyCalculatorUserRealm> sgBuyerStampDutyCalculatorUsersList = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) object).realmGet$sgBuyerStampDutyCalculatorUsers();
        if (sgBuyerStampDutyCalculatorUsersList != null) {
            // Opens the row's native list for direct appends, without a RealmList wrapper.
            OsList sgBuyerStampDutyCalculatorUsersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sgBuyerStampDutyCalculatorUsersColKey);
            for (SGBuyerStampDutyCalculatorUserRealm sgBuyerStampDutyCalculatorUsersItem : sgBuyerStampDutyCalculatorUsersList) {
                // Users already written in this operation are linked by their cached row key.
                // Others are inserted through the user proxy first, and that call adds them to the
                // same cache.
                Long cacheItemIndexsgBuyerStampDutyCalculatorUsers = cache.get(sgBuyerStampDutyCalculatorUsersItem);
                if (cacheItemIndexsgBuyerStampDutyCalculatorUsers == null) {
                    cacheItemIndexsgBuyerStampDutyCalculatorUsers = com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.insert(realm, sgBuyerStampDutyCalculatorUsersItem, cache);
                }
                sgBuyerStampDutyCalculatorUsersOsList.addRow(cacheItemIndexsgBuyerStampDutyCalculatorUsers);
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insert for an iterator of this class. Table, column info and key column are
     * fetched once before the loop, and each object is processed with the same steps as the
     * single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SGBuyerStampDutyCalculatorRealm.class);
        long tableNativePtr = table.getNativePtr();
        SGBuyerStampDutyCalculatorRealmColumnInfo columnInfo = (SGBuyerStampDutyCalculatorRealmColumnInfo) realm.getSchema().getColumnInfo(SGBuyerStampDutyCalculatorRealm.class);
        long pkColumnKey = columnInfo._uidColKey;
        SGBuyerStampDutyCalculatorRealm object = null;
        while (objects.hasNext()) {
            // The cast assumes every element of the iterator is this model type; a different type
            // fails with ClassCastException.
            object = (SGBuyerStampDutyCalculatorRealm) objects.next();
            // Objects already in the cache are skipped, so an item listed twice, or one already
            // written through a link, is inserted once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Objects managed by this file are only recorded with their existing row
                        // key; the continue skips all writes for them.
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) object).realmGet$_uid();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // As in the single-object insert, a key that already exists in the table stops
                    // the whole batch with an exception. Rows inserted earlier in the loop remain
                    // in the current transaction.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo._idColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo._createdAtColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$_createdAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo._updatedAtColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$_updatedAt(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo._deletedColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$_deleted(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$user_id(), false);
                String realmGet$name = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                }
                String realmGet$amount = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$amount();
                if (realmGet$amount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.amountColKey, rowIndex, realmGet$amount, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dateBuyingAtColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$dateBuyingAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.purchaseTypeColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$purchaseType(), false);
                String realmGet$stampDutyAmount = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$stampDutyAmount();
                if (realmGet$stampDutyAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stampDutyAmountColKey, rowIndex, realmGet$stampDutyAmount, false);
                }
                String realmGet$additionalStampDutyRate = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$additionalStampDutyRate();
                if (realmGet$additionalStampDutyRate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.additionalStampDutyRateColKey, rowIndex, realmGet$additionalStampDutyRate, false);
                }

                RealmList<SGBuyerStampDutyCalculatorUserRealm> sgBuyerStampDutyCalculatorUsersList = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) object).realmGet$sgBuyerStampDutyCalculatorUsers();
                if (sgBuyerStampDutyCalculatorUsersList != null) {
                    OsList sgBuyerStampDutyCalculatorUsersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sgBuyerStampDutyCalculatorUsersColKey);
                    for (SGBuyerStampDutyCalculatorUserRealm sgBuyerStampDutyCalculatorUsersItem : sgBuyerStampDutyCalculatorUsersList) {
                        Long cacheItemIndexsgBuyerStampDutyCalculatorUsers = cache.get(sgBuyerStampDutyCalculatorUsersItem);
                        if (cacheItemIndexsgBuyerStampDutyCalculatorUsers == null) {
                            cacheItemIndexsgBuyerStampDutyCalculatorUsers = com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.insert(realm, sgBuyerStampDutyCalculatorUsersItem, cache);
                        }
                        sgBuyerStampDutyCalculatorUsersOsList.addRow(cacheItemIndexsgBuyerStampDutyCalculatorUsers);
                    }
                }

            }
        }
    }

    /**
     * Writes one object by primary key: it reuses the row with the same _uid when one exists, or
     * creates it otherwise. Every column is then overwritten, including explicit nulls, and the
     * user list is made to match the object.
     */
    public static long insertOrUpdate(Realm realm, SGBuyerStampDutyCalculatorRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SGBuyerStampDutyCalculatorRealm.class);
        long tableNativePtr = table.getNativePtr();
        SGBuyerStampDutyCalculatorRealmColumnInfo columnInfo = (SGBuyerStampDutyCalculatorRealmColumnInfo) realm.getSchema().getColumnInfo(SGBuyerStampDutyCalculatorRealm.class);
        long pkColumnKey = columnInfo._uidColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) object).realmGet$_uid();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Unlike insert, an existing key is not an error; the found row is reused and overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached before links are written, so cycles through the user list resolve to this row
        // key.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo._idColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo._createdAtColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$_createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo._updatedAtColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$_updatedAt(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo._deletedColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$_deleted(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$user_id(), false);
        String realmGet$name = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            // Nulls are written explicitly here because the row may already hold an old string
            // that has to be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        String realmGet$amount = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$amount();
        if (realmGet$amount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.amountColKey, rowIndex, realmGet$amount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.amountColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dateBuyingAtColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$dateBuyingAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.purchaseTypeColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$purchaseType(), false);
        String realmGet$stampDutyAmount = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$stampDutyAmount();
        if (realmGet$stampDutyAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stampDutyAmountColKey, rowIndex, realmGet$stampDutyAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stampDutyAmountColKey, rowIndex, false);
        }
        String realmGet$additionalStampDutyRate = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$additionalStampDutyRate();
        if (realmGet$additionalStampDutyRate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.additionalStampDutyRateColKey, rowIndex, realmGet$additionalStampDutyRate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.additionalStampDutyRateColKey, rowIndex, false);
        }

        // The native list is opened before the comparison because its current size picks the
        // rewrite strategy.
        OsList sgBuyerStampDutyCalculatorUsersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sgBuyerStampDutyCalculatorUsersColKey);
        RealmList<SGBuyerStampDutyCalculatorUserRealm> sgBuyerStampDutyCalculatorUsersList = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) object).realmGet$sgBuyerStampDutyCalculatorUsers();
        // Equal sizes are rewritten slot by slot with setRow. For example, 2 stored links and 2
        // new users give two setRow calls, while 2 stored and 3 new take the remove-all-and-append
        // path.
        if (sgBuyerStampDutyCalculatorUsersList != null && sgBuyerStampDutyCalculatorUsersList.size() == sgBuyerStampDutyCalculatorUsersOsList.size()) {
            // For lists of equal lengths, set each element directly
            int objects = sgBuyerStampDutyCalculatorUsersList.size();
            for (int i = 0; i < objects; i++) {
                SGBuyerStampDutyCalculatorUserRealm sgBuyerStampDutyCalculatorUsersItem = sgBuyerStampDutyCalculatorUsersList.get(i);
                Long cacheItemIndexsgBuyerStampDutyCalculatorUsers = cache.get(sgBuyerStampDutyCalculatorUsersItem);
                if (cacheItemIndexsgBuyerStampDutyCalculatorUsers == null) {
                    // Nested users are upserted as well, so a user with an existing key is updated
                    // rather than rejected.
                    cacheItemIndexsgBuyerStampDutyCalculatorUsers = com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.insertOrUpdate(realm, sgBuyerStampDutyCalculatorUsersItem, cache);
                }
                sgBuyerStampDutyCalculatorUsersOsList.setRow(i, cacheItemIndexsgBuyerStampDutyCalculatorUsers);
            }
        } else {
            // A null object list clears all links, because removeAll runs before the null check.
            sgBuyerStampDutyCalculatorUsersOsList.removeAll();
            if (sgBuyerStampDutyCalculatorUsersList != null) {
                for (SGBuyerStampDutyCalculatorUserRealm sgBuyerStampDutyCalculatorUsersItem : sgBuyerStampDutyCalculatorUsersList) {
                    Long cacheItemIndexsgBuyerStampDutyCalculatorUsers = cache.get(sgBuyerStampDutyCalculatorUsersItem);
                    if (cacheItemIndexsgBuyerStampDutyCalculatorUsers == null) {
                        cacheItemIndexsgBuyerStampDutyCalculatorUsers = com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.insertOrUpdate(realm, sgBuyerStampDutyCalculatorUsersItem, cache);
                    }
                    sgBuyerStampDutyCalculatorUsersOsList.addRow(cacheItemIndexsgBuyerStampDutyCalculatorUsers);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. It shares one table lookup across the iterator and applies the
     * same reuse-or-create, overwrite-all-columns and list-rewrite steps to each object not
     * already in the cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SGBuyerStampDutyCalculatorRealm.class);
        long tableNativePtr = table.getNativePtr();
        SGBuyerStampDutyCalculatorRealmColumnInfo columnInfo = (SGBuyerStampDutyCalculatorRealmColumnInfo) realm.getSchema().getColumnInfo(SGBuyerStampDutyCalculatorRealm.class);
        long pkColumnKey = columnInfo._uidColKey;
        SGBuyerStampDutyCalculatorRealm object = null;
        while (objects.hasNext()) {
            object = (SGBuyerStampDutyCalculatorRealm) objects.next();
            // The cache check makes repeated occurrences of one object in the iterator a single
            // write.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) object).realmGet$_uid();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // Missing keys create a row and existing keys reuse theirs, so the batch never
                // fails on duplicate keys.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo._idColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo._createdAtColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$_createdAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo._updatedAtColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$_updatedAt(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo._deletedColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$_deleted(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$user_id(), false);
                String realmGet$name = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
                }
                String realmGet$amount = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$amount();
                if (realmGet$amount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.amountColKey, rowIndex, realmGet$amount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.amountColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dateBuyingAtColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$dateBuyingAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.purchaseTypeColKey, rowIndex, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$purchaseType(), false);
                String realmGet$stampDutyAmount = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$stampDutyAmount();
                if (realmGet$stampDutyAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stampDutyAmountColKey, rowIndex, realmGet$stampDutyAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stampDutyAmountColKey, rowIndex, false);
                }
                String realmGet$additionalStampDutyRate = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface)object).realmGet$additionalStampDutyRate();
                if (realmGet$additionalStampDutyRate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.additionalStampDutyRateColKey, rowIndex, realmGet$additionalStampDutyRate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.additionalStampDutyRateColKey, rowIndex, false);
                }

                OsList sgBuyerStampDutyCalculatorUsersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sgBuyerStampDutyCalculatorUsersColKey);
                RealmList<SGBuyerStampDutyCalculatorUserRealm> sgBuyerStampDutyCalculatorUsersList = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) object).realmGet$sgBuyerStampDutyCalculatorUsers();
                // Same size comparison as the single-object version. The local is named
                // objectsCount because objects already names the iterator.
                if (sgBuyerStampDutyCalculatorUsersList != null && sgBuyerStampDutyCalculatorUsersList.size() == sgBuyerStampDutyCalculatorUsersOsList.size()) {
                    // For lists of equal lengths, set each element directly
                    int objectsCount = sgBuyerStampDutyCalculatorUsersList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        SGBuyerStampDutyCalculatorUserRealm sgBuyerStampDutyCalculatorUsersItem = sgBuyerStampDutyCalculatorUsersList.get(i);
                        Long cacheItemIndexsgBuyerStampDutyCalculatorUsers = cache.get(sgBuyerStampDutyCalculatorUsersItem);
                        if (cacheItemIndexsgBuyerStampDutyCalculatorUsers == null) {
                            cacheItemIndexsgBuyerStampDutyCalculatorUsers = com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.insertOrUpdate(realm, sgBuyerStampDutyCalculatorUsersItem, cache);
                        }
                        sgBuyerStampDutyCalculatorUsersOsList.setRow(i, cacheItemIndexsgBuyerStampDutyCalculatorUsers);
                    }
                } else {
                    // Unequal sizes, or a null list, remove every stored link first; a null list
                    // then leaves the column empty.
                    sgBuyerStampDutyCalculatorUsersOsList.removeAll();
                    if (sgBuyerStampDutyCalculatorUsersList != null) {
                        for (SGBuyerStampDutyCalculatorUserRealm sgBuyerStampDutyCalculatorUsersItem : sgBuyerStampDutyCalculatorUsersList) {
                            Long cacheItemIndexsgBuyerStampDutyCalculatorUsers = cache.get(sgBuyerStampDutyCalculatorUsersItem);
                            if (cacheItemIndexsgBuyerStampDutyCalculatorUsers == null) {
                                cacheItemIndexsgBuyerStampDutyCalculatorUsers = com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.insertOrUpdate(realm, sgBuyerStampDutyCalculatorUsersItem, cache);
                            }
                            sgBuyerStampDutyCalculatorUsersOsList.addRow(cacheItemIndexsgBuyerStampDutyCalculatorUsers);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object down to maxDepth link levels. The cache gives
     * one copy per source object and re-fills that copy when the object is met again at a smaller
     * depth.
     */
    public static SGBuyerStampDutyCalculatorRealm createDetachedCopy(SGBuyerStampDutyCalculatorRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Depth beyond the limit or a null source gives null. A list item cut off this way is
        // added to its list as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SGBuyerStampDutyCalculatorRealm unmanagedObject;
        // The first visit creates the copy and records the depth at which it was reached.
        if (cachedObject == null) {
            unmanagedObject = new SGBuyerStampDutyCalculatorRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached at the same or a deeper level than before, the existing copy already
                // holds at least as many levels, so it is returned unchanged.
                return (SGBuyerStampDutyCalculatorRealm) cachedObject.object;
            }
            // Reached at a smaller depth than before, for example first at depth 2 and now at 1,
            // the same instance is re-filled below and minDepth becomes 1 so that one more level
            // of users is copied.
            unmanagedObject = (SGBuyerStampDutyCalculatorRealm) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$_id(realmObject.realmGet$_id());
        // Works because unmanagedObject is a plain model, whose _uid setter stores the field; on a
        // managed proxy this call would throw.
        unmanagedObject.realmSet$_uid(realmObject.realmGet$_uid());
        unmanagedObject.realmSet$_createdAt(realmObject.realmGet$_createdAt());
        unmanagedObject.realmSet$_updatedAt(realmObject.realmGet$_updatedAt());
        unmanagedObject.realmSet$_deleted(realmObject.realmGet$_deleted());
        unmanagedObject.realmSet$user_id(realmObject.realmGet$user_id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$amount(realmObject.realmGet$amount());
        unmanagedObject.realmSet$dateBuyingAt(realmObject.realmGet$dateBuyingAt());
        unmanagedObject.realmSet$purchaseType(realmObject.realmGet$purchaseType());
        unmanagedObject.realmSet$stampDutyAmount(realmObject.realmGet$stampDutyAmount());
        unmanagedObject.realmSet$additionalStampDutyRate(realmObject.realmGet$additionalStampDutyRate());

        // Deep copy of sgBuyerStampDutyCalculatorUsers
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than empty, so a detached copy
            // shows where the copy was cut off. With maxDepth 0, every list is null.
            unmanagedObject.realmSet$sgBuyerStampDutyCalculatorUsers(null);
        } else {
            RealmList<SGBuyerStampDutyCalculatorUserRealm> managedsgBuyerStampDutyCalculatorUsersList = realmObject.realmGet$sgBuyerStampDutyCalculatorUsers();
            RealmList<SGBuyerStampDutyCalculatorUserRealm> unmanagedsgBuyerStampDutyCalculatorUsersList = new RealmList<SGBuyerStampDutyCalculatorUserRealm>();
            // The empty list is attached before it is filled, so the copy is fully linked even if
            // an item refers back to this object.
            unmanagedObject.realmSet$sgBuyerStampDutyCalculatorUsers(unmanagedsgBuyerStampDutyCalculatorUsersList);
            // The list's items are copied one level deeper. With maxDepth 1, users are copied at
            // depth 1 and their own links stop there.
            int nextDepth = currentDepth + 1;
            int size = managedsgBuyerStampDutyCalculatorUsersList.size();
            for (int i = 0; i < size; i++) {
                // Each user is detached by its own proxy with the shared cache, so a user reached
                // from several calculators becomes one unmanaged instance.
                SGBuyerStampDutyCalculatorUserRealm item = com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.createDetachedCopy(managedsgBuyerStampDutyCalculatorUsersList.get(i), nextDepth, maxDepth, cache);
                unmanagedsgBuyerStampDutyCalculatorUsersList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Creates a managed proxy for an existing row by setting the thread-local context,
     * constructing the proxy and then clearing the context.
     */
    public static com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Default values are refused (false), so the model's own field initialisers do not
        // overwrite the row's stored data during construction.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SGBuyerStampDutyCalculatorRealm.class), false, Collections.<String> emptyList());
        io.realm.com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy obj = new io.realm.com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy();
        // Cleared at once so the next proxy construction on this thread does not pick up this row.
        // Unlike the try/finally blocks elsewhere, this clear is skipped if the constructor
        // throws.
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites an existing row, already bound to realmObject, with every value of newObject. The
     * values, including the whole user list, are collected in a builder and applied in one
     * updateExistingTopLevelObject call.
     */
    public static SGBuyerStampDutyCalculatorRealm update(Realm realm, SGBuyerStampDutyCalculatorRealmColumnInfo columnInfo, SGBuyerStampDutyCalculatorRealm realmObject, SGBuyerStampDutyCalculatorRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(SGBuyerStampDutyCalculatorRealm.class);
        // A fresh builder on the same table. The target row is chosen by the primary key added
        // below, not by realmObject's row key.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo._idColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$_id());
        // The _uid is included so the builder can find the existing row. It equals the key that
        // copyOrUpdate matched to reach this method.
        builder.addString(columnInfo._uidColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$_uid());
        builder.addInteger(columnInfo._createdAtColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$_createdAt());
        builder.addInteger(columnInfo._updatedAtColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$_updatedAt());
        builder.addBoolean(columnInfo._deletedColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$_deleted());
        builder.addInteger(columnInfo.user_idColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$user_id());
        builder.addString(columnInfo.nameColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$name());
        builder.addString(columnInfo.amountColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$amount());
        builder.addInteger(columnInfo.dateBuyingAtColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$dateBuyingAt());
        builder.addInteger(columnInfo.purchaseTypeColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$purchaseType());
        builder.addString(columnInfo.stampDutyAmountColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$stampDutyAmount());
        builder.addString(columnInfo.additionalStampDutyRateColKey, ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$additionalStampDutyRate());

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<SGBuyerStampDutyCalculatorUserRealm> sgBuyerStampDutyCalculatorUsersList = ((com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface) newObject).realmGet$sgBuyerStampDutyCalculatorUsers();
        if (sgBuyerStampDutyCalculatorUsersList != null) {
            RealmList<SGBuyerStampDutyCalculatorUserRealm> sgBuyerStampDutyCalculatorUsersManagedCopy = new RealmList<SGBuyerStampDutyCalculatorUserRealm>();
            for (int i = 0; i < sgBuyerStampDutyCalculatorUsersList.size(); i++) {
                SGBuyerStampDutyCalculatorUserRealm sgBuyerStampDutyCalculatorUsersItem = sgBuyerStampDutyCalculatorUsersList.get(i);
                SGBuyerStampDutyCalculatorUserRealm cachesgBuyerStampDutyCalculatorUsers = (SGBuyerStampDutyCalculatorUserRealm) cache.get(sgBuyerStampDutyCalculatorUsersItem);
                if (cachesgBuyerStampDutyCalculatorUsers != null) {
                    sgBuyerStampDutyCalculatorUsersManagedCopy.add(cachesgBuyerStampDutyCalculatorUsers);
                } else {
                    // Nested users always go through copyOrUpdate with update set to true, so
                    // existing user rows with the same key are updated rather than duplicated.
                    sgBuyerStampDutyCalculatorUsersManagedCopy.add(
                        com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.SGBuyerStampDutyCalculatorUserRealmColumnInfo) realm.getSchema().getColumnInfo(SGBuyerStampDutyCalculatorUserRealm.class), sgBuyerStampDutyCalculatorUsersItem, true, cache, flags));
                }
            }
            // The builder receives the full managed list, and the stored links are replaced by it
            // as part of the single update.
            builder.addObjectList(columnInfo.sgBuyerStampDutyCalculatorUsersColKey, sgBuyerStampDutyCalculatorUsersManagedCopy);
        } else {
            // A null list in the source results in an empty list column, removing any previous
            // links.
            builder.addObjectList(columnInfo.sgBuyerStampDutyCalculatorUsersColKey, new RealmList<SGBuyerStampDutyCalculatorUserRealm>());
        }

        // Applies all collected values to the row with the matching primary key.
        builder.updateExistingTopLevelObject();
        // Returns the proxy from copyOrUpdate, which is already bound to the updated row.
        return realmObject;
    }

    /**
     * Prints every column of a valid row in declaration order, and the user list only as its size,
     * so printing never walks linked objects.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted row or closed Realm gives a fixed text instead of an exception from the
        // getters below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SGBuyerStampDutyCalculatorRealm = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_uid:");
        // Null strings are printed as the word null.
        stringBuilder.append(realmGet$_uid() != null ? realmGet$_uid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_createdAt:");
        stringBuilder.append(realmGet$_createdAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_updatedAt:");
        stringBuilder.append(realmGet$_updatedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_deleted:");
        stringBuilder.append(realmGet$_deleted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_id:");
        stringBuilder.append(realmGet$user_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amount:");
        stringBuilder.append(realmGet$amount() != null ? realmGet$amount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateBuyingAt:");
        stringBuilder.append(realmGet$dateBuyingAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{purchaseType:");
        stringBuilder.append(realmGet$purchaseType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stampDutyAmount:");
        stringBuilder.append(realmGet$stampDutyAmount() != null ? realmGet$stampDutyAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{additionalStampDutyRate:");
        stringBuilder.append(realmGet$additionalStampDutyRate() != null ? realmGet$additionalStampDutyRate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sgBuyerStampDutyCalculatorUsers:");
        // Only the count is printed, for example RealmList<SGBuyerStampDutyCalculatorUserRealm>[3]
        // for three linked users.
        stringBuilder.append("RealmList<SGBuyerStampDutyCalculatorUserRealm>[").append(realmGet$sgBuyerStampDutyCalculatorUsers().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives Realm's internal code access to the realm and row behind this object.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the identity of the stored row (file path, table name and row key), not the field
     * values, so changing a column does not change the hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Standard 17/31 combination over the three identity parts; a null path or name
        // contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high and low halves. Key 5 gives 5, and
        // key 4294967297 gives 4294967297 ^ 1 = 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are both this proxy class and refer to the same row of the
     * same table in the same file, with the same frozen state and the same snapshot version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so an unmanaged model never equals a proxy
        // even when its values match.
        if (o == null || getClass() != o.getClass()) return false;

        com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy aSGBuyerStampDutyCalculatorRealm = (com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy)o;

        BaseRealm otherRealm = aSGBuyerStampDutyCalculatorRealm.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path = thisRealm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-aware path comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live object for the same row are not equal.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Objects read at different snapshot versions of the file are not equal, even when they
        // refer to the same row.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSGBuyerStampDutyCalculatorRealm.proxyState.getRow$realm().getTable().getName();
        // The table name is checked before the row key, because row keys are only unique within a
        // table.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The final identity check: same object key in the same table.
        if (proxyState.getRow$realm().getObjectKey() != aSGBuyerStampDutyCalculatorRealm.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Holds the column key of each of the 13 persisted properties, resolved against one Realm's
     * schema. Accessors and the static writers use these keys instead of looking columns up by
     * name.
     */
    public static final class SGBuyerStampDutyCalculatorRealmColumnInfo extends ColumnInfo {
        long _idColKey;
        long _uidColKey;
        long _createdAtColKey;
        long _updatedAtColKey;
        long _deletedColKey;
        long user_idColKey;
        long nameColKey;
        long amountColKey;
        long dateBuyingAtColKey;
        long purchaseTypeColKey;
        long stampDutyAmountColKey;
        long additionalStampDutyRateColKey;
        long sgBuyerStampDutyCalculatorUsersColKey;

        public SGBuyerStampDutyCalculatorRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // Reserves room for 13 column entries, matching the count given to the schema builder.
            super(13);
            // The lookup uses the same class name as the schema builder and getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SGBuyerStampDutyCalculatorRealm");
            // Each property's key is read from the schema by name and also registered with the
            // base ColumnInfo; the two name arguments are the same because no property has a
            // separate public name.
            this._idColKey = addColumnDetails("_id", "_id", objectSchemaInfo);
            this._uidColKey = addColumnDetails("_uid", "_uid", objectSchemaInfo);
            this._createdAtColKey = addColumnDetails("_createdAt", "_createdAt", objectSchemaInfo);
            this._updatedAtColKey = addColumnDetails("_updatedAt", "_updatedAt", objectSchemaInfo);
            this._deletedColKey = addColumnDetails("_deleted", "_deleted", objectSchemaInfo);
            this.user_idColKey = addColumnDetails("user_id", "user_id", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.amountColKey = addColumnDetails("amount", "amount", objectSchemaInfo);
            this.dateBuyingAtColKey = addColumnDetails("dateBuyingAt", "dateBuyingAt", objectSchemaInfo);
            this.purchaseTypeColKey = addColumnDetails("purchaseType", "purchaseType", objectSchemaInfo);
            this.stampDutyAmountColKey = addColumnDetails("stampDutyAmount", "stampDutyAmount", objectSchemaInfo);
            this.additionalStampDutyRateColKey = addColumnDetails("additionalStampDutyRate", "additionalStampDutyRate", objectSchemaInfo);
            this.sgBuyerStampDutyCalculatorUsersColKey = addColumnDetails("sgBuyerStampDutyCalculatorUsers", "sgBuyerStampDutyCalculatorUsers", objectSchemaInfo);
        }

        /**
         * Copy constructor. The base class handles the mutability flag and the shared details,
         * then every key is copied field by field.
         */
        public SGBuyerStampDutyCalculatorRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this step the new instance's keys would all stay 0, because the base
            // constructor does not know this subclass's fields.
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new SGBuyerStampDutyCalculatorRealmColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SGBuyerStampDutyCalculatorRealmColumnInfo src = (SGBuyerStampDutyCalculatorRealmColumnInfo) rawSrc;
            final SGBuyerStampDutyCalculatorRealmColumnInfo dst = (SGBuyerStampDutyCalculatorRealmColumnInfo) rawDst;
            dst._idColKey = src._idColKey;
            dst._uidColKey = src._uidColKey;
            dst._createdAtColKey = src._createdAtColKey;
            dst._updatedAtColKey = src._updatedAtColKey;
            dst._deletedColKey = src._deletedColKey;
            dst.user_idColKey = src.user_idColKey;
            dst.nameColKey = src.nameColKey;
            dst.amountColKey = src.amountColKey;
            dst.dateBuyingAtColKey = src.dateBuyingAtColKey;
            dst.purchaseTypeColKey = src.purchaseTypeColKey;
            dst.stampDutyAmountColKey = src.stampDutyAmountColKey;
            dst.additionalStampDutyRateColKey = src.additionalStampDutyRateColKey;
            dst.sgBuyerStampDutyCalculatorUsersColKey = src.sgBuyerStampDutyCalculatorUsersColKey;
        }
    }

    /**
     * Exposes the table's class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        /**
         * Must stay equal to the class name used in the schema builder and the ColumnInfo lookup.
         */
        public static final String INTERNAL_CLASS_NAME = "SGBuyerStampDutyCalculatorRealm";
    }
}
