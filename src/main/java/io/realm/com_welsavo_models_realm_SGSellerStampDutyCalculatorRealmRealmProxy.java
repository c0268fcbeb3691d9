/*
 * Binds the SGSellerStampDutyCalculatorRealm model to a Realm table of 13 columns keyed by the
 * string column _uid. Each realmGet$/realmSet$ accessor reads or writes the row that proxyState
 * points at, using column keys held in the nested ColumnInfo. Every proxy built in this class gets
 * its row the same way: the caller fills the thread-local BaseRealm.objectContext, constructs the
 * proxy so that realm$injectObjectContext copies realm, row and column info into proxyState, then
 * clears the context. The static entry points bring data in from JSON objects, JSON streams, whole
 * unmanaged objects (copyOrUpdate, copy, update) and native bulk writes (insert, insertOrUpdate),
 * while createDetachedCopy takes data back out into a plain unmanaged instance.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm;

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

public class com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy extends com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm
    implements RealmObjectProxy {

    /**
     * Holds the native column key of every persisted field, resolved once by column name against
     * the live schema, so accessors reach columns by key rather than searching by name. The 13
     * passed to super equals the number of keys declared below; a new field needs a key here, a
     * line in the constructor, a line in copy(ColumnInfo, ColumnInfo) and a property in
     * createExpectedObjectSchemaInfo, or it will be missing from one of these paths.
     */
    public static final class SGSellerStampDutyCalculatorRealmColumnInfo extends ColumnInfo {
        /**
         * Keys are only meaningful for the schema they were resolved from; copy moves them between
         * ColumnInfo instances without resolving them again.
         */
        long _idColKey;
        long _uidColKey;
        long _createdAtColKey;
        long _updatedAtColKey;
        long _deletedColKey;
        long user_idColKey;
        long nameColKey;
        long amountColKey;
        long dateBoughtAtColKey;
        long dateSellingAtColKey;
        long stampDutyAmountColKey;
        long stampDutyRateColKey;
        long holdingPeriodInYearsColKey;

        /**
         * Looks up the object schema stored under the name "SGSellerStampDutyCalculatorRealm", the
         * same string as ClassNameHelper.INTERNAL_CLASS_NAME, and resolves each column by name
         * through addColumnDetails.
         */
        public SGSellerStampDutyCalculatorRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SGSellerStampDutyCalculatorRealm");
            this._idColKey = addColumnDetails("_id", "_id", objectSchemaInfo);
            this._uidColKey = addColumnDetails("_uid", "_uid", objectSchemaInfo);
            this._createdAtColKey = addColumnDetails("_createdAt", "_createdAt", objectSchemaInfo);
            this._updatedAtColKey = addColumnDetails("_updatedAt", "_updatedAt", objectSchemaInfo);
            this._deletedColKey = addColumnDetails("_deleted", "_deleted", objectSchemaInfo);
            this.user_idColKey = addColumnDetails("user_id", "user_id", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.amountColKey = addColumnDetails("amount", "amount", objectSchemaInfo);
            this.dateBoughtAtColKey = addColumnDetails("dateBoughtAt", "dateBoughtAt", objectSchemaInfo);
            this.dateSellingAtColKey = addColumnDetails("dateSellingAt", "dateSellingAt", objectSchemaInfo);
            this.stampDutyAmountColKey = addColumnDetails("stampDutyAmount", "stampDutyAmount", objectSchemaInfo);
            this.stampDutyRateColKey = addColumnDetails("stampDutyRate", "stampDutyRate", objectSchemaInfo);
            this.holdingPeriodInYearsColKey = addColumnDetails("holdingPeriodInYears", "holdingPeriodInYears", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean): the base class records the mutability flag and
         * the source, then copy(src, this) transfers all 13 keys into the new instance.
         */
        public SGSellerStampDutyCalculatorRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a separate instance carrying the same keys, so a holder of the copy does not
         * share fields with this one and later changes to either do not affect the other.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new SGSellerStampDutyCalculatorRealmColumnInfo(this, mutable);
        }

        /**
         * Overwrites every key of rawDst with the key from rawSrc. Both arguments must be
         * instances of this ColumnInfo class, otherwise the casts throw ClassCastException; a key
         * left out of this list would keep whatever value the destination already had.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SGSellerStampDutyCalculatorRealmColumnInfo src = (SGSellerStampDutyCalculatorRealmColumnInfo) rawSrc;
            final SGSellerStampDutyCalculatorRealmColumnInfo dst = (SGSellerStampDutyCalculatorRealmColumnInfo) rawDst;
            dst._idColKey = src._idColKey;
            dst._uidColKey = src._uidColKey;
            dst._createdAtColKey = src._createdAtColKey;
            dst._updatedAtColKey = src._updatedAtColKey;
            dst._deletedColKey = src._deletedColKey;
            dst.user_idColKey = src.user_idColKey;
            dst.nameColKey = src.nameColKey;
            dst.amountColKey = src.amountColKey;
            dst.dateBoughtAtColKey = src.dateBoughtAtColKey;
            dst.dateSellingAtColKey = src.dateSellingAtColKey;
            dst.stampDutyAmountColKey = src.stampDutyAmountColKey;
            dst.stampDutyRateColKey = src.stampDutyRateColKey;
            dst.holdingPeriodInYearsColKey = src.holdingPeriodInYearsColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, before any proxy exists, and returned unchanged by
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Filled by realm$injectObjectContext from the thread-local context; every accessor reads its
     * column key from here, so it must be set before any getter or setter runs.
     */
    private SGSellerStampDutyCalculatorRealmColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm and its row. It stays null until realm$injectObjectContext
     * runs, and every accessor, hashCode and equals dereference it.
     */
    private ProxyState<com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm> proxyState;

    /**
     * Marks construction as finished, so later setter calls take the normal branch that writes to
     * the row instead of the under-construction branch. This line dereferences proxyState, so
     * realm$injectObjectContext must already have run with the thread-local object context filled,
     * as newProxyInstance and copyOrUpdate arrange before calling this constructor.
     */
    public com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, the accept-default flag and the excluded fields out of the
     * thread-local object context into a new ProxyState. The early return makes repeated calls
     * harmless and means the first injection wins; the caller must have set the context before and
     * clear it after constructing the proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // BaseRealm.objectContext is held per thread, so the proxy has to be constructed on the
        // same thread that filled the context.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SGSellerStampDutyCalculatorRealmColumnInfo) context.getColumnInfo();

        // ProxyState is created with this proxy as its owner before any of its fields are set, so
        // the setters below all act on the same state object.
        this.proxyState = new ProxyState<com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before every read, so reading from a closed Realm throws instead of
     * touching a released row; the read then goes straight to the row by column key, and the cast
     * does nothing to a value that is already a long.
     */
    @Override
    public long realmGet$_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo._idColKey);
    }

    /**
     * A value assigned while the proxy is still under construction is treated as a default: it is
     * dropped when the context says defaults are not accepted, which protects values already
     * stored in an existing row. Once construction is finished the write goes through checkIfValid
     * and then straight to the row, so it throws if the Realm is not usable.
     */
    @Override
    public void realmSet$_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes through the table by object key with the last argument true, recording the
            // value as a default rather than an ordinary change.
            row.getTable().setLong(columnInfo._idColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo._idColKey, value);
        }
    }

    /**
     * The primary key column is nullable (see createExpectedObjectSchemaInfo), so this getter can
     * return null, and the lookups below use findFirstNull for that case.
     */
    @Override
    public String realmGet$_uid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo._uidColKey);
    }

    @Override
    public void realmSet$_uid(String value) {
        if (proxyState.isUnderConstruction()) {
            // The primary key is set when the row is created.
            return;
        }
        // This is a primary key field and cannot be changed after the object is created.
        proxyState.getRealm$realm().checkIfValid();
        // checkIfValid comes first so that using a closed Realm reports that problem rather than
        // the primary-key one; either way the call ends in an exception.
        throw new RealmException("Primary key field '_uid' cannot be changed after object was created.");
    }

    /**
     * Same read pattern as _id; the column is required, so there is no null case to handle.
     */
    @Override
    public long realmGet$_createdAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo._createdAtColKey);
    }

    /**
     * Same guarded pattern as realmSet$_id: dropped during construction unless defaults are
     * accepted, otherwise written after checkIfValid.
     */
    @Override
    public void realmSet$_createdAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo._createdAtColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo._createdAtColKey, value);
        }
    }

    /**
     * Read straight from the row as a long; nothing here converts units or checks the value
     * against _createdAt.
     */
    @Override
    public long realmGet$_updatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo._updatedAtColKey);
    }

    /**
     * Follows the realmSet$_id pattern; nothing here keeps this value in step with _createdAt, so
     * callers set both themselves.
     */
    @Override
    public void realmSet$_updatedAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo._updatedAtColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo._updatedAtColKey, value);
        }
    }

    /**
     * Boolean columns use getBoolean and setBoolean but otherwise follow the same validity check
     * as the long columns.
     */
    @Override
    public boolean realmGet$_deleted() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo._deletedColKey);
    }

    /**
     * Same construction rule as the long setters: a default is only written when the context
     * accepts defaults, and after construction the write goes through checkIfValid.
     */
    @Override
    public void realmSet$_deleted(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo._deletedColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo._deletedColKey, value);
        }
    }

    /**
     * Stored as a required long, so a row always holds a number here and the getter never returns
     * null.
     */
    @Override
    public long realmGet$user_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.user_idColKey);
    }

    /**
     * Same guarded pattern as the other long setters; any link between this number and another
     * record lives outside this class.
     */
    @Override
    public void realmSet$user_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.user_idColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.user_idColKey, value);
        }
    }

    /**
     * Nullable string column, so this may return null when the value was never set or was cleared.
     */
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    /**
     * String setters add a null branch: in both the construction path and the normal path, null is
     * stored with setNull and any other value with setString, so a null clears the column instead
     * of being rejected.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
            }
        }
    }

    /**
     * Stored and returned as a string exactly as written; nothing in this class parses it or
     * checks its format, so callers must not assume it is numeric.
     */
    @Override
    public String realmGet$amount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.amountColKey);
    }

    /**
     * Same null handling as realmSet$name; an empty string is stored as given and is not the same
     * as null.
     */
    @Override
    public void realmSet$amount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.amountColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.amountColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.amountColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.amountColKey, value);
            }
        }
    }

    /**
     * A required long; the unit and meaning of the number are whatever the caller writes, since
     * nothing here converts it.
     */
    @Override
    public long realmGet$dateBoughtAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.dateBoughtAtColKey);
    }

    /**
     * Follows the long-setter pattern; nothing here orders this value against dateSellingAt.
     */
    @Override
    public void realmSet$dateBoughtAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dateBoughtAtColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.dateBoughtAtColKey, value);
        }
    }

    /**
     * Read as a required long, like dateBoughtAt.
     */
    @Override
    public long realmGet$dateSellingAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.dateSellingAtColKey);
    }

    /**
     * Same guarded long setter; a value given during construction is only kept when defaults are
     * accepted.
     */
    @Override
    public void realmSet$dateSellingAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dateSellingAtColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.dateSellingAtColKey, value);
        }
    }

    /**
     * Nullable string, returned as stored with no numeric parsing.
     */
    @Override
    public String realmGet$stampDutyAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.stampDutyAmountColKey);
    }

    /**
     * Same null-to-setNull handling as the other string setters, in both branches.
     */
    @Override
    public void realmSet$stampDutyAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stampDutyAmountColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.stampDutyAmountColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.stampDutyAmountColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.stampDutyAmountColKey, value);
            }
        }
    }

    /**
     * Nullable string; any rate arithmetic on it is done outside this class.
     */
    @Override
    public String realmGet$stampDutyRate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.stampDutyRateColKey);
    }

    /**
     * Same pattern as realmSet$stampDutyAmount: null clears the column, anything else is stored as
     * text.
     */
    @Override
    public void realmSet$stampDutyRate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stampDutyRateColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.stampDutyRateColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.stampDutyRateColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.stampDutyRateColKey, value);
            }
        }
    }

    /**
     * Stored as a string, not a number, and may be null.
     */
    @Override
    public String realmGet$holdingPeriodInYears() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.holdingPeriodInYearsColKey);
    }

    /**
     * Last of the string setters; same construction and null rules as realmSet$name.
     */
    @Override
    public void realmSet$holdingPeriodInYears(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.holdingPeriodInYearsColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.holdingPeriodInYearsColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.holdingPeriodInYearsColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.holdingPeriodInYearsColKey, value);
            }
        }
    }

    /**
     * Exposes proxyState so copyOrUpdate, insert and insertOrUpdate can tell which Realm and row
     * an object already belongs to.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Returns the schema description built at class load; every call returns the same instance.
     */
    @SuppressWarnings("all")
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Describes the 13 persisted properties and no computed ones, matching the counts given to the
     * builder. The order here is the order the properties are declared in.
     */
    @SuppressWarnings("all")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(
            "", "SGSellerStampDutyCalculatorRealm", false, 13, 0);
        // Only _uid gets true in the first flag position, making it the primary key used by every
        // lookup in this class; the last flag is true for exactly the integer and boolean columns,
        // the same ones the JSON loaders refuse to set to null.
        builder.addPersistedProperty("", "_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "_uid", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "_createdAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "_updatedAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "_deleted", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "user_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "amount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "dateBoughtAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "dateSellingAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "stampDutyAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "stampDutyRate", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "holdingPeriodInYears", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns a new set of column keys resolved against the given schema; it does not reuse keys
     * from any earlier schema.
     */
    @SuppressWarnings("all")
    public static SGSellerStampDutyCalculatorRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SGSellerStampDutyCalculatorRealmColumnInfo(schemaInfo);
    }

    /**
     * The same string as ClassNameHelper.INTERNAL_CLASS_NAME and the schema name looked up in the
     * ColumnInfo constructor; all three must match for the lookups to find the table.
     */
    public static String getSimpleClassName() {
        return "SGSellerStampDutyCalculatorRealm";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SGSellerStampDutyCalculatorRealm";
    }

    /**
     * Writes one JSON object into the Realm and returns the managed proxy. With update it first
     * tries to reuse the row whose _uid matches; otherwise it creates a row with that _uid. Only
     * keys present in the JSON are then written, so absent fields keep their stored or default
     * values.
     */
    @SuppressWarnings("all")
    public static com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm createOrUpdateUsingJsonObject(Realm realm,
        JSONObject json, boolean update) throws JSONException {
        // No field is excluded when a new object is created from JSON.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm obj = null;
        // With update, json.isNull is also true when the key is missing, so JSON without _uid
        // searches for a row whose primary key is null; if none exists, the missing key is
        // rejected further down.
        if (update) {
            Table table = realm.getTable(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class);
            SGSellerStampDutyCalculatorRealmColumnInfo columnInfo = (SGSellerStampDutyCalculatorRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class);
            long pkColumnKey = columnInfo._uidColKey;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("_uid")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("_uid"));
            }
            // The found row is wrapped through the thread-local context; the finally block clears
            // the context even if construction throws, so the row cannot leak into the next proxy
            // built on this thread.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Passing false for accepting defaults means nothing assigned during
                    // construction overwrites the values already in the found row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. The row is created with the JSON _uid,
        // or with a null key for an explicit JSON null, and true lets defaults be written; JSON
        // with no _uid key at all is rejected here before anything is written.
        if (obj == null) {
            if (json.has("_uid")) {
                if (json.isNull("_uid")) {
                    obj = (io.realm.com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy) realm.createObjectInternal(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy) realm.createObjectInternal(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class, json.getString("_uid"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_uid'.");
            }
        }
        // Each block below writes only when its key is present. A JSON null for a required column
        // throws IllegalArgumentException; by then the row exists and earlier fields may already
        // be written, so the caller's transaction decides what is kept.
        if (json.has("_id")) {
            if (json.isNull("_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field '_id' to null.");
            } else {
                // json.getLong throws JSONException when the value cannot be read as a number; the
                // cast is a no-op.
                obj.realmSet$_id((long) json.getLong("_id"));
            }
        }
        // Same rule as _id: present and non-null writes the long, present and null throws, absent
        // leaves the column alone.
        if (json.has("_createdAt")) {
            if (json.isNull("_createdAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field '_createdAt' to null.");
            } else {
                obj.realmSet$_createdAt((long) json.getLong("_createdAt"));
            }
        }
        if (json.has("_updatedAt")) {
            if (json.isNull("_updatedAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field '_updatedAt' to null.");
            } else {
                obj.realmSet$_updatedAt((long) json.getLong("_updatedAt"));
            }
        }
        // getBoolean also throws JSONException when the value cannot be read as a boolean.
        if (json.has("_deleted")) {
            if (json.isNull("_deleted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field '_deleted' to null.");
            } else {
                obj.realmSet$_deleted((boolean) json.getBoolean("_deleted"));
            }
        }
        if (json.has("user_id")) {
            if (json.isNull("user_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
            } else {
                obj.realmSet$user_id((long) json.getLong("user_id"));
            }
        }
        // For nullable string columns an explicit JSON null clears the stored value, which differs
        // from leaving the key out, which keeps it.
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("amount")) {
            if (json.isNull("amount")) {
                obj.realmSet$amount(null);
            } else {
                obj.realmSet$amount((String) json.getString("amount"));
            }
        }
        // Required long again: a null here throws, even when the earlier string fields were
        // already written.
        if (json.has("dateBoughtAt")) {
            if (json.isNull("dateBoughtAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dateBoughtAt' to null.");
            } else {
                obj.realmSet$dateBoughtAt((long) json.getLong("dateBoughtAt"));
            }
        }
        if (json.has("dateSellingAt")) {
            if (json.isNull("dateSellingAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dateSellingAt' to null.");
            } else {
                obj.realmSet$dateSellingAt((long) json.getLong("dateSellingAt"));
            }
        }
        // Same null-clears rule as name and amount.
        if (json.has("stampDutyAmount")) {
            if (json.isNull("stampDutyAmount")) {
                obj.realmSet$stampDutyAmount(null);
            } else {
                obj.realmSet$stampDutyAmount((String) json.getString("stampDutyAmount"));
            }
        }
        if (json.has("stampDutyRate")) {
            if (json.isNull("stampDutyRate")) {
                obj.realmSet$stampDutyRate(null);
            } else {
                obj.realmSet$stampDutyRate((String) json.getString("stampDutyRate"));
            }
        }
        if (json.has("holdingPeriodInYears")) {
            if (json.isNull("holdingPeriodInYears")) {
                obj.realmSet$holdingPeriodInYears(null);
            } else {
                obj.realmSet$holdingPeriodInYears((String) json.getString("holdingPeriodInYears"));
            }
        }
        // Always a managed proxy, either on the reused row or on the newly created one.
        return obj;
    }

    /**
     * Parses one JSON object from the stream into a plain unmanaged instance, then
     * copyToRealmOrUpdate stores it, updating the row with the same _uid or creating one. Keys may
     * come in any order, a repeated key keeps its last value, and the whole object is read before
     * the primary-key check.
     */
    @SuppressWarnings("all")
    @TargetApi(11)
    public static com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm createUsingJsonStream(Realm realm,
        JsonReader reader) throws IOException {
        // An unmanaged instance, so the setters below are the model's own and write plain fields,
        // not rows; this is also why _uid can be set here.
        final com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm obj = new com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the exception is thrown, so the reader has
                    // moved past the value when the exception propagates.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field '_id' to null.");
                } else {
                    obj.realmSet$_id((long) reader.nextLong());
                }
            } else if (name.equals("_uid")) {
                // _uid counts as present even when it is null, so an explicit null reaches
                // copyToRealmOrUpdate as a null primary key; only a missing key is rejected.
                if (reader.peek() != JsonToken.NULL) {
                    jsonHasPrimaryKey = true;
                    obj.realmSet$_uid((String) reader.nextString());
                } else {
                    jsonHasPrimaryKey = true;
                    reader.skipValue();
                    obj.realmSet$_uid(null);
                }
            } else if (name.equals("_createdAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field '_createdAt' to null.");
                } else {
                    obj.realmSet$_createdAt((long) reader.nextLong());
                }
            } else if (name.equals("_updatedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field '_updatedAt' to null.");
                } else {
                    obj.realmSet$_updatedAt((long) reader.nextLong());
                }
            } else if (name.equals("_deleted")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field '_deleted' to null.");
                } else {
                    obj.realmSet$_deleted((boolean) reader.nextBoolean());
                }
            } else if (name.equals("user_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
                } else {
                    obj.realmSet$user_id((long) reader.nextLong());
                }
            } else if (name.equals("name")) {
                // Non-null tokens are read with nextString; a null token is skipped and then
                // stored as null, clearing the field.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("amount")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$amount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$amount(null);
                }
            } else if (name.equals("dateBoughtAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dateBoughtAt' to null.");
                } else {
                    obj.realmSet$dateBoughtAt((long) reader.nextLong());
                }
            } else if (name.equals("dateSellingAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dateSellingAt' to null.");
                } else {
                    obj.realmSet$dateSellingAt((long) reader.nextLong());
                }
            } else if (name.equals("stampDutyAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$stampDutyAmount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$stampDutyAmount(null);
                }
            } else if (name.equals("stampDutyRate")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$stampDutyRate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$stampDutyRate(null);
                }
            } else if (name.equals("holdingPeriodInYears")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$holdingPeriodInYears((String) reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$holdingPeriodInYears(null);
                }
            } else {
                // Keys this model does not know are consumed and ignored, so extra fields in the
                // JSON do not fail the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so a missing _uid is reported after the whole object has
        // been read.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_uid'.");
        }
        // The plain object becomes managed only here; no row is touched before this point.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed object equal in content to object, reusing what already exists where
     * possible. A live proxy already in a Realm at the same path is returned as is, a source
     * already seen in this operation returns its cached proxy, and otherwise update decides
     * between merging into the row with the same _uid and creating a new row.
     */
    public static com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm copyOrUpdate(Realm realm,
        SGSellerStampDutyCalculatorRealmColumnInfo columnInfo,
        com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        // Frozen proxies skip this check and go on to be copied or merged by _uid like unmanaged
        // objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            final BaseRealm otherRealm = ((RealmObjectProxy)cachedRealmObject).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // An object tied to another thread's Realm is refused outright instead of being
                // copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object already lives in this Realm, so
                // no copy is needed.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the proxy already made for it during this
        // operation, so a source reached twice ends up as one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm) cachedRealmObject;
        } else {
            com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm realmObject = null;
            // Starts as the caller's update flag and drops to false when no row has the source's
            // _uid, so a missing row falls back to copy.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class);
                long pkColumnKey = columnInfo._uidColKey;
                long rowIndex = Table.NO_MATCH;
                String value = object.realmGet$_uid();
                // A null _uid is a legal key here, matched with findFirstNull rather than a string
                // search.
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
                        realmObject = new io.realm.com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy();
                        // Cached before update writes the fields, so a later lookup of the same
                        // source during this operation finds this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // update overwrites the found row; copy creates a new one and fails if the key is
            // taken, which can only happen when update was false.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates one new row holding all 13 values of newObject, _uid included, and returns a proxy
     * on it. OsObjectBuilder gathers the values by column key and creates the row in a single
     * step, receiving the caller's import flags unchanged.
     */
    public static com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm copy(Realm realm, SGSellerStampDutyCalculatorRealmColumnInfo columnInfo,
        com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        // Returns the proxy already made for this source in this operation instead of creating a
        // second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm) cachedRealmObject;
        }
        com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy realmObject = null;
        Table table = realm.getTable(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Add all non-"object reference" fields
        builder.addInteger(columnInfo._idColKey, newObject.realmGet$_id());
        builder.addString(columnInfo._uidColKey, newObject.realmGet$_uid());
        builder.addInteger(columnInfo._createdAtColKey, newObject.realmGet$_createdAt());
        builder.addInteger(columnInfo._updatedAtColKey, newObject.realmGet$_updatedAt());
        builder.addBoolean(columnInfo._deletedColKey, newObject.realmGet$_deleted());
        builder.addInteger(columnInfo.user_idColKey, newObject.realmGet$user_id());
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addString(columnInfo.amountColKey, newObject.realmGet$amount());
        builder.addInteger(columnInfo.dateBoughtAtColKey, newObject.realmGet$dateBoughtAt());
        builder.addInteger(columnInfo.dateSellingAtColKey, newObject.realmGet$dateSellingAt());
        builder.addString(columnInfo.stampDutyAmountColKey, newObject.realmGet$stampDutyAmount());
        builder.addString(columnInfo.stampDutyRateColKey, newObject.realmGet$stampDutyRate());
        builder.addString(columnInfo.holdingPeriodInYearsColKey, newObject.realmGet$holdingPeriodInYears());
        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The new proxy is cached under the source object so later references to the same source
        // resolve to this row.
        realmObject = newProxyInstance(realm, row);
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Builds a proxy bound to row: the context is filled so realm$injectObjectContext can copy it
     * into the new proxy, the constructor runs, and the context is cleared again.
     */
    public static com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class), false, Collections.<String>emptyList());
        io.realm.com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy obj = new io.realm.com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy();
        // Cleared at once so this row is not picked up by the next proxy constructed on this
        // thread.
        objectContext.clear();
        return obj;
    }

    /**
     * Writes object into a new row through native table calls without building a proxy, and
     * returns the row's object key. A live object already in a Realm at the same path is not
     * written again and just returns its key. A _uid already present in the table goes to
     * Table.throwDuplicatePrimaryKeyException rather than being overwritten; insertOrUpdate is the
     * variant that reuses rows.
     */
    public static long insert(Realm realm, com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm baseRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (baseRealm != null && baseRealm.getPath().equals(realm.getPath())) {
                       return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
                   }
        }
        Table table = realm.getTable(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class);
        // The raw native pointer lets the static native setters below write columns without going
        // through a Table object for each call.
        long tableNativePtr = table.getNativePtr();
        SGSellerStampDutyCalculatorRealmColumnInfo columnInfo = (SGSellerStampDutyCalculatorRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class);
        long pkColumnKey = columnInfo._uidColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = object.realmGet$_uid();
        // A null primary key is looked up with a null search, so at most one row with a null _uid
        // can be inserted this way.
        if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
        // The row is created with its primary key already set, which is why _uid is not written
        // again below.
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records source object to row key so the caller can map objects to rows after the write.
        cache.put(object, rowIndex);
        long rowOsKey = rowIndex;
        // The last argument false marks these as ordinary values rather than defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo._idColKey, rowOsKey, object.realmGet$_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo._createdAtColKey, rowOsKey, object.realmGet$_createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo._updatedAtColKey, rowOsKey, object.realmGet$_updatedAt(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo._deletedColKey, rowOsKey, object.realmGet$_deleted(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowOsKey, object.realmGet$user_id(), false);
        // Null strings are skipped rather than written as null, because the row was just created
        // and has no old value to clear; insertOrUpdate writes nulls explicitly for that reason.
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowOsKey, realmGet$name, false);
        }
        String realmGet$amount = object.realmGet$amount();
        if (realmGet$amount != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.amountColKey, rowOsKey, realmGet$amount, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dateBoughtAtColKey, rowOsKey, object.realmGet$dateBoughtAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dateSellingAtColKey, rowOsKey, object.realmGet$dateSellingAt(), false);
        String realmGet$stampDutyAmount = object.realmGet$stampDutyAmount();
        if (realmGet$stampDutyAmount != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.stampDutyAmountColKey, rowOsKey, realmGet$stampDutyAmount, false);
        }
        String realmGet$stampDutyRate = object.realmGet$stampDutyRate();
        if (realmGet$stampDutyRate != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.stampDutyRateColKey, rowOsKey, realmGet$stampDutyRate, false);
        }
        String realmGet$holdingPeriodInYears = object.realmGet$holdingPeriodInYears();
        if (realmGet$holdingPeriodInYears != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.holdingPeriodInYearsColKey, rowOsKey, realmGet$holdingPeriodInYears, false);
        }
    return rowIndex;
    }

    /**
     * Batch form of insert: table, pointer and column keys are fetched once, then each element
     * takes the same steps as the single insert. Elements already in cache are skipped, so one
     * instance listed twice is written once, while two different instances sharing a _uid take the
     * duplicate-key path. Each element is cast to the model type.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class);
        long tableNativePtr = table.getNativePtr();
        SGSellerStampDutyCalculatorRealmColumnInfo columnInfo = (SGSellerStampDutyCalculatorRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class);
        long pkColumnKey = columnInfo._uidColKey;
        com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm object = null;
        while (objects.hasNext()) {
            object = (com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    BaseRealm baseRealm = proxy.realmGet$proxyState().getRealm$realm();
                    // A same-Realm object only has its existing key recorded; continue moves to
                    // the next element without writing anything.
                    if (baseRealm != null && baseRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = object.realmGet$_uid();
                if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // As in the single insert, a key that already exists goes to the duplicate-key
                // path instead of reusing the row.
                if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                long rowOsKey = rowIndex;
                Table.nativeSetLong(tableNativePtr, columnInfo._idColKey, rowOsKey, object.realmGet$_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo._createdAtColKey, rowOsKey, object.realmGet$_createdAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo._updatedAtColKey, rowOsKey, object.realmGet$_updatedAt(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo._deletedColKey, rowOsKey, object.realmGet$_deleted(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowOsKey, object.realmGet$user_id(), false);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowOsKey, realmGet$name, false);
                }
                String realmGet$amount = object.realmGet$amount();
                if (realmGet$amount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.amountColKey, rowOsKey, realmGet$amount, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dateBoughtAtColKey, rowOsKey, object.realmGet$dateBoughtAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.dateSellingAtColKey, rowOsKey, object.realmGet$dateSellingAt(), false);
                String realmGet$stampDutyAmount = object.realmGet$stampDutyAmount();
                if (realmGet$stampDutyAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stampDutyAmountColKey, rowOsKey, realmGet$stampDutyAmount, false);
                }
                String realmGet$stampDutyRate = object.realmGet$stampDutyRate();
                if (realmGet$stampDutyRate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stampDutyRateColKey, rowOsKey, realmGet$stampDutyRate, false);
                }
                String realmGet$holdingPeriodInYears = object.realmGet$holdingPeriodInYears();
                if (realmGet$holdingPeriodInYears != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.holdingPeriodInYearsColKey, rowOsKey, realmGet$holdingPeriodInYears, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row that already has the same _uid is reused and every non-key column is
     * rewritten, so no duplicate-key path exists here. Returns the object key of the row written,
     * or the existing key of a live object already in this Realm.
     */
    public static long insertOrUpdate(Realm realm, com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm object,
        Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            BaseRealm baseRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (baseRealm != null && baseRealm.getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class);
        long tableNativePtr = table.getNativePtr();
        SGSellerStampDutyCalculatorRealmColumnInfo columnInfo = (SGSellerStampDutyCalculatorRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class);
        long pkColumnKey = columnInfo._uidColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = object.realmGet$_uid();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key creates a row; a found row is overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        long rowOsKey = rowIndex;
        Table.nativeSetLong(tableNativePtr, columnInfo._idColKey, rowOsKey, object.realmGet$_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo._createdAtColKey, rowOsKey, object.realmGet$_createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo._updatedAtColKey, rowOsKey, object.realmGet$_updatedAt(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo._deletedColKey, rowOsKey, object.realmGet$_deleted(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowOsKey, object.realmGet$user_id(), false);
        // Nulls are written explicitly because a reused row may still hold an old string that has
        // to be cleared; skipping them, as insert does, would leave stale text.
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowOsKey, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowOsKey, false);
        }
        String realmGet$amount = object.realmGet$amount();
        if (realmGet$amount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.amountColKey, rowOsKey, realmGet$amount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.amountColKey, rowOsKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dateBoughtAtColKey, rowOsKey, object.realmGet$dateBoughtAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dateSellingAtColKey, rowOsKey, object.realmGet$dateSellingAt(), false);
        String realmGet$stampDutyAmount = object.realmGet$stampDutyAmount();
        if (realmGet$stampDutyAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stampDutyAmountColKey, rowOsKey, realmGet$stampDutyAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stampDutyAmountColKey, rowOsKey, false);
        }
        String realmGet$stampDutyRate = object.realmGet$stampDutyRate();
        if (realmGet$stampDutyRate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stampDutyRateColKey, rowOsKey, realmGet$stampDutyRate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stampDutyRateColKey, rowOsKey, false);
        }
        String realmGet$holdingPeriodInYears = object.realmGet$holdingPeriodInYears();
        if (realmGet$holdingPeriodInYears != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.holdingPeriodInYearsColKey, rowOsKey, realmGet$holdingPeriodInYears, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.holdingPeriodInYearsColKey, rowOsKey, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same cache and same-Realm shortcuts as the batch
     * insert. Two different instances that share a _uid both write to the same row, so the later
     * one's values remain.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
        Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class);
        long tableNativePtr = table.getNativePtr();
        SGSellerStampDutyCalculatorRealmColumnInfo columnInfo = (SGSellerStampDutyCalculatorRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class);
        long pkColumnKey = columnInfo._uidColKey;
        com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm object = null;
        while (objects.hasNext()) {
            object = (com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    BaseRealm baseRealm = proxy.realmGet$proxyState().getRealm$realm();
                    if (baseRealm != null && baseRealm.getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // Looked up per element, so a row created for an earlier element in this batch is
                // found and reused by a later one with the same key.
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = object.realmGet$_uid();
                if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                long rowOsKey = rowIndex;
                Table.nativeSetLong(tableNativePtr, columnInfo._idColKey, rowOsKey, object.realmGet$_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo._createdAtColKey, rowOsKey, object.realmGet$_createdAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo._updatedAtColKey, rowOsKey, object.realmGet$_updatedAt(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo._deletedColKey, rowOsKey, object.realmGet$_deleted(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowOsKey, object.realmGet$user_id(), false);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowOsKey, realmGet$name, false);
                } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowOsKey, false);
                }
                String realmGet$amount = object.realmGet$amount();
                if (realmGet$amount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.amountColKey, rowOsKey, realmGet$amount, false);
                } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.amountColKey, rowOsKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dateBoughtAtColKey, rowOsKey, object.realmGet$dateBoughtAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.dateSellingAtColKey, rowOsKey, object.realmGet$dateSellingAt(), false);
                String realmGet$stampDutyAmount = object.realmGet$stampDutyAmount();
                if (realmGet$stampDutyAmount != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stampDutyAmountColKey, rowOsKey, realmGet$stampDutyAmount, false);
                } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.stampDutyAmountColKey, rowOsKey, false);
                }
                String realmGet$stampDutyRate = object.realmGet$stampDutyRate();
                if (realmGet$stampDutyRate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.stampDutyRateColKey, rowOsKey, realmGet$stampDutyRate, false);
                } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.stampDutyRateColKey, rowOsKey, false);
                }
                String realmGet$holdingPeriodInYears = object.realmGet$holdingPeriodInYears();
                if (realmGet$holdingPeriodInYears != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.holdingPeriodInYearsColKey, rowOsKey, realmGet$holdingPeriodInYears, false);
                } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.holdingPeriodInYearsColKey, rowOsKey, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object so it can be used outside the Realm. Returns
     * null for a null input or when currentDepth is greater than maxDepth; with maxDepth 0, the
     * top-level object at depth 0 is copied. The schema here has no link properties, so depth only
     * affects whether this single object is copied.
     */
    public static com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm createDetachedCopy(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm realmObject,
        int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm unmanagedObject;
        // First visit: a new plain instance is cached together with its depth before its fields
        // are filled.
        if (cachedObject == null) {
            unmanagedObject = new com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm)cachedObject.object;
            }
            // Example: cached at minDepth 2 and reached again at depth 3, the cached copy is
            // returned above; reached at depth 1, the same instance is refilled below and minDepth
            // becomes 1.
            unmanagedObject = (com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The cast requires realmObject to be a managed proxy; an unmanaged input throws
        // ClassCastException here.
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Each getter reads the live row, so the source's Realm must still be open and usable; the
        // setters are the unmanaged model's own, so _uid can be assigned.
        unmanagedObject.realmSet$_id(realmObject.realmGet$_id());
        unmanagedObject.realmSet$_uid(realmObject.realmGet$_uid());
        unmanagedObject.realmSet$_createdAt(realmObject.realmGet$_createdAt());
        unmanagedObject.realmSet$_updatedAt(realmObject.realmGet$_updatedAt());
        unmanagedObject.realmSet$_deleted(realmObject.realmGet$_deleted());
        unmanagedObject.realmSet$user_id(realmObject.realmGet$user_id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$amount(realmObject.realmGet$amount());
        unmanagedObject.realmSet$dateBoughtAt(realmObject.realmGet$dateBoughtAt());
        unmanagedObject.realmSet$dateSellingAt(realmObject.realmGet$dateSellingAt());
        unmanagedObject.realmSet$stampDutyAmount(realmObject.realmGet$stampDutyAmount());
        unmanagedObject.realmSet$stampDutyRate(realmObject.realmGet$stampDutyRate());
        unmanagedObject.realmSet$holdingPeriodInYears(realmObject.realmGet$holdingPeriodInYears());
        return unmanagedObject;
    }

    /**
     * Overwrites the row behind realmObject with all 13 values of newObject and returns
     * realmObject, the proxy on that row. The _uid written is the same value that was used to find
     * the row, so the key itself does not change.
     */
    public static com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm update(Realm realm,
        SGSellerStampDutyCalculatorRealmColumnInfo columnInfo,
        com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm realmObject,
        com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm newObject, Map<RealmModel, RealmObjectProxy> cache,
        Set<ImportFlag> flags) {
        Table table = realm.getTable(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Add all non-"object reference" fields
        builder.addInteger(columnInfo._idColKey, newObject.realmGet$_id());
        builder.addString(columnInfo._uidColKey, newObject.realmGet$_uid());
        builder.addInteger(columnInfo._createdAtColKey, newObject.realmGet$_createdAt());
        builder.addInteger(columnInfo._updatedAtColKey, newObject.realmGet$_updatedAt());
        builder.addBoolean(columnInfo._deletedColKey, newObject.realmGet$_deleted());
        builder.addInteger(columnInfo.user_idColKey, newObject.realmGet$user_id());
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addString(columnInfo.amountColKey, newObject.realmGet$amount());
        builder.addInteger(columnInfo.dateBoughtAtColKey, newObject.realmGet$dateBoughtAt());
        builder.addInteger(columnInfo.dateSellingAtColKey, newObject.realmGet$dateSellingAt());
        builder.addString(columnInfo.stampDutyAmountColKey, newObject.realmGet$stampDutyAmount());
        builder.addString(columnInfo.stampDutyRateColKey, newObject.realmGet$stampDutyRate());
        builder.addString(columnInfo.holdingPeriodInYearsColKey, newObject.realmGet$holdingPeriodInYears());
    // Applies the collected values to the existing row instead of creating a new one.
    builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Returns "Invalid object" for a proxy whose row or Realm is no longer usable, instead of
     * letting the getters throw. Otherwise it lists the fields in schema order, for example
     * SGSellerStampDutyCalculatorRealm = proxy[{_id:7},{_uid:null},...], with null strings shown
     * as the text null.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SGSellerStampDutyCalculatorRealm = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_uid:");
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
        stringBuilder.append("{dateBoughtAt:");
        stringBuilder.append(realmGet$dateBoughtAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateSellingAt:");
        stringBuilder.append(realmGet$dateSellingAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stampDutyAmount:");
        stringBuilder.append(realmGet$stampDutyAmount() != null ? realmGet$stampDutyAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stampDutyRate:");
        stringBuilder.append(realmGet$stampDutyRate() != null ? realmGet$stampDutyRate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{holdingPeriodInYears:");
        stringBuilder.append(realmGet$holdingPeriodInYears() != null ? realmGet$holdingPeriodInYears() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes identity, not contents: Realm path, table name and object key, combined as 17 then 31
     * times the running result plus each part. The key's two halves are XORed before the int cast,
     * so key 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, which becomes 3. The hash stays
     * the same when field values change.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they have the same class, Realm path, frozen state, Realm
     * version, table name and object key; field values are never compared. A frozen and a live
     * proxy on the same row are therefore unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy aSGSellerStampDutyCalculatorRealm = (com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aSGSellerStampDutyCalculatorRealm.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Separates snapshots of the same file taken at different versions, so two frozen proxies
        // on one row from different versions are unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
        return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSGSellerStampDutyCalculatorRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Last check: same table and same object key means the same row.
        if (proxyState.getRow$realm().getObjectKey() != aSGSellerStampDutyCalculatorRealm.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
