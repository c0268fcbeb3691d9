/*
 * Maps the CashProceeds2CalRealm model onto a Realm table of 22 columns keyed by the nullable
 * string uid, and lets managed instances read and write their row directly. The schema description
 * and the column-key holder are built first. Each proxy then takes its Realm, row and column keys
 * from the thread-local object context, which newProxyInstance, copyOrUpdate and
 * createOrUpdateUsingJsonObject set just before constructing it and clear right after. The static
 * copy, update, insert and insertOrUpdate paths move data from unmanaged objects into the table,
 * looking rows up by uid first. JSON enters either through a JSONObject applied to a managed row
 * or through a stream parsed into an unmanaged object and then passed on; createDetachedCopy goes
 * the other way.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.CashProceeds2CalRealm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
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

@SuppressWarnings("all")
public class com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy extends CashProceeds2CalRealm
    implements RealmObjectProxy {

    /**
     * Built once during class initialisation by the method below. getExpectedObjectSchemaInfo
     * hands out this same instance, so the description is never rebuilt per call.
     */
    @SuppressWarnings("unused")
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Describes the table this model expects: 22 persisted properties in the order listed, with
     * uid as the only primary key. Integer and boolean properties are marked REQUIRED, so they can
     * never hold null. Every string property, uid included, is left nullable. The setters, insert
     * paths and JSON readers below rely on this split when they decide whether null is stored or
     * rejected.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 22 here matches the number of properties added below. Adding or removing a property
        // means changing this count, the super(22) in the column info constructor, the key fields
        // and every copy, insert and JSON path together.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "CashProceeds2CalRealm", false, 22, 0);
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // uid is a primary key without REQUIRED, so a null uid is a legal key value; the lookups
        // below search for it with findFirstNull.
        builder.addPersistedProperty(NO_ALIAS, "uid", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "deleted", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "user_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // name is an INTEGER column, matching the int-typed realmGet$name and realmSet$name below,
        // so it carries a number, not text.
        builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "flags", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "sellingAmount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "resaleLevyAmount", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "upgradingFeeAmount", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "adminFeeAmount", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "adminFeeType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "agentServicesType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "agentServicesAmount", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "legalFeeAmount", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "legalFeeType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "loanType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "loanAmount", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "isHavingOutstandingLoan", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "isUsing2ndHDBLoan", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "cpfRefunds", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    /**
     * Holds the internal class name as a constant: the same string the schema builder registers
     * and the column info constructor looks up. getSimpleClassName returns it.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CashProceeds2CalRealm";
    }

    public static String getSimpleClassName() {
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }

    /**
     * Returns the instance built at class initialisation, so all callers share one object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves this model's column keys against a concrete schema. The result is the columnInfo
     * that the accessors, copy and update read their keys from.
     */
    public static CashProceeds2CalRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CashProceeds2CalRealmColumnInfo(schemaInfo);
    }

    /**
     * Caches one column key per persisted property, so accessors and bulk writers do not look
     * columns up by name on every access. The key fields are package-private and are read directly
     * by the code in this file.
     */
    public static final class CashProceeds2CalRealmColumnInfo extends ColumnInfo {
        long idColKey;
        long uidColKey;
        long createdAtColKey;
        long updatedAtColKey;
        long deletedColKey;
        long user_idColKey;
        long nameColKey;
        long flagsColKey;
        long sellingAmountColKey;
        long resaleLevyAmountColKey;
        long upgradingFeeAmountColKey;
        long adminFeeAmountColKey;
        long adminFeeTypeColKey;
        long agentServicesTypeColKey;
        long agentServicesAmountColKey;
        long legalFeeAmountColKey;
        long legalFeeTypeColKey;
        long loanTypeColKey;
        long loanAmountColKey;
        long isHavingOutstandingLoanColKey;
        long isUsing2ndHDBLoanColKey;
        long cpfRefundsColKey;

        /**
         * Looks up the schema entry named CashProceeds2CalRealm and records a key for each of the
         * 22 properties; super(22) sizes the base class for that many columns. addColumnDetails
         * takes the Java field name and the stored property name, identical for every property
         * here, and returns the key of that column in the given schema.
         */
        public CashProceeds2CalRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(22);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CashProceeds2CalRealm");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.uidColKey = addColumnDetails("uid", "uid", objectSchemaInfo);
            this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            this.deletedColKey = addColumnDetails("deleted", "deleted", objectSchemaInfo);
            this.user_idColKey = addColumnDetails("user_id", "user_id", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.flagsColKey = addColumnDetails("flags", "flags", objectSchemaInfo);
            this.sellingAmountColKey = addColumnDetails("sellingAmount", "sellingAmount", objectSchemaInfo);
            this.resaleLevyAmountColKey = addColumnDetails("resaleLevyAmount", "resaleLevyAmount", objectSchemaInfo);
            this.upgradingFeeAmountColKey = addColumnDetails("upgradingFeeAmount", "upgradingFeeAmount", objectSchemaInfo);
            this.adminFeeAmountColKey = addColumnDetails("adminFeeAmount", "adminFeeAmount", objectSchemaInfo);
            this.adminFeeTypeColKey = addColumnDetails("adminFeeType", "adminFeeType", objectSchemaInfo);
            this.agentServicesTypeColKey = addColumnDetails("agentServicesType", "agentServicesType", objectSchemaInfo);
            this.agentServicesAmountColKey = addColumnDetails("agentServicesAmount", "agentServicesAmount", objectSchemaInfo);
            this.legalFeeAmountColKey = addColumnDetails("legalFeeAmount", "legalFeeAmount", objectSchemaInfo);
            this.legalFeeTypeColKey = addColumnDetails("legalFeeType", "legalFeeType", objectSchemaInfo);
            this.loanTypeColKey = addColumnDetails("loanType", "loanType", objectSchemaInfo);
            this.loanAmountColKey = addColumnDetails("loanAmount", "loanAmount", objectSchemaInfo);
            this.isHavingOutstandingLoanColKey = addColumnDetails("isHavingOutstandingLoan", "isHavingOutstandingLoan", objectSchemaInfo);
            this.isUsing2ndHDBLoanColKey = addColumnDetails("isUsing2ndHDBLoan", "isUsing2ndHDBLoan", objectSchemaInfo);
            this.cpfRefundsColKey = addColumnDetails("cpfRefunds", "cpfRefunds", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base class copies its own state with the
         * mutability flag, then copy(src, this) duplicates the 22 key fields, so the result
         * resolves columns exactly as src does.
         */
        public CashProceeds2CalRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new column info holding the same keys, with the requested mutability, through
         * the copy constructor above.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new CashProceeds2CalRealmColumnInfo(this, mutable);
        }

        /**
         * Copies every key field. Both arguments are cast to this type first, so passing the
         * column info of another model fails with ClassCastException before any field is touched.
         */
        @SuppressWarnings("unchecked")
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CashProceeds2CalRealmColumnInfo src = (CashProceeds2CalRealmColumnInfo) rawSrc;
            final CashProceeds2CalRealmColumnInfo dst = (CashProceeds2CalRealmColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.uidColKey = src.uidColKey;
            dst.createdAtColKey = src.createdAtColKey;
            dst.updatedAtColKey = src.updatedAtColKey;
            dst.deletedColKey = src.deletedColKey;
            dst.user_idColKey = src.user_idColKey;
            dst.nameColKey = src.nameColKey;
            dst.flagsColKey = src.flagsColKey;
            dst.sellingAmountColKey = src.sellingAmountColKey;
            dst.resaleLevyAmountColKey = src.resaleLevyAmountColKey;
            dst.upgradingFeeAmountColKey = src.upgradingFeeAmountColKey;
            dst.adminFeeAmountColKey = src.adminFeeAmountColKey;
            dst.adminFeeTypeColKey = src.adminFeeTypeColKey;
            dst.agentServicesTypeColKey = src.agentServicesTypeColKey;
            dst.agentServicesAmountColKey = src.agentServicesAmountColKey;
            dst.legalFeeAmountColKey = src.legalFeeAmountColKey;
            dst.legalFeeTypeColKey = src.legalFeeTypeColKey;
            dst.loanTypeColKey = src.loanTypeColKey;
            dst.loanAmountColKey = src.loanAmountColKey;
            dst.isHavingOutstandingLoanColKey = src.isHavingOutstandingLoanColKey;
            dst.isUsing2ndHDBLoanColKey = src.isUsing2ndHDBLoanColKey;
            dst.cpfRefundsColKey = src.cpfRefundsColKey;
        }
    }

    /**
     * Compile-time constant, so the static schema builder above can use it even though it is
     * declared later in the class.
     */
    private static final String NO_ALIAS = "";
    /**
     * Column keys for the schema of the Realm this proxy belongs to; assigned only in
     * realm$injectObjectContext.
     */
    private CashProceeds2CalRealmColumnInfo columnInfo;
    /**
     * Holds the Realm, row, construction state and default-value flag that every accessor goes
     * through. Neither field here has an initializer, so a value assigned before this class's own
     * field initializers run is kept.
     */
    private ProxyState<CashProceeds2CalRealm> proxyState;

    /**
     * Marks construction finished, so later setter calls stop taking their under-construction
     * branch. proxyState must already be non-null here, which means realm$injectObjectContext has
     * filled it from the thread-local context that the constructing code set on this thread.
     */
    public com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and excluded-field list out of the
     * thread-local context into this proxy. The early return makes it take effect at most once per
     * instance, so a second call cannot move the proxy onto another row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // BaseRealm.objectContext is per thread, so the values read here are the ones set on the
        // current thread just before this proxy was constructed.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds this model's column info, as every caller in this
        // file arranges.
        this.columnInfo = (CashProceeds2CalRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CashProceeds2CalRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the owning Realm instance is still usable, then reads the 64-bit value straight
     * from the row. Each call reflects what is stored now, not a value cached in the proxy.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * Three cases. Under construction with default values not accepted, the call is ignored, so
     * values assigned while the model object is being built do not overwrite the row. Under
     * construction with defaults accepted, the value goes through the table with a final true,
     * marking it as a default value. After construction, the Realm is checked and the row is
     * written directly, which Realm permits only inside a write transaction.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idColKey, value);
    }

    /**
     * uid is a nullable string primary key, so this can return null for a row created with a null
     * key.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$uid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uidColKey);
    }

    /**
     * Unlike the other setters, this never writes. During construction both branches return,
     * because the key is fixed when the row is created (by createRowWithPrimaryKey,
     * createObjectInternal or the builder in copy). After construction it always throws once the
     * Realm check passes, so changing a uid means creating another object. createUsingJsonStream
     * and createDetachedCopy call realmSet$uid on plain CashProceeds2CalRealm instances, where
     * this override does not run.
     */
    @Override
    public void realmSet$uid(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Primary Key
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'uid' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$createdAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createdAtColKey);
    }

    /**
     * Same three-way split as realmSet$id. The under-construction branch writes through
     * row.getTable() with the object key and skips checkIfValid, while the normal branch validates
     * the Realm before writing to the row.
     */
    @Override
    public void realmSet$createdAt(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createdAtColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createdAtColKey, value);
    }

    /**
     * createdAt and updatedAt are required 64-bit columns returned as long with no narrowing,
     * unlike the int-typed fields further down.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$updatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.updatedAtColKey);
    }

    @Override
    public void realmSet$updatedAt(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.updatedAtColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.updatedAtColKey, value);
    }

    /**
     * deleted is a REQUIRED boolean column, so the row always holds true or false and this getter
     * never deals with null.
     */
    @Override
    public boolean realmGet$deleted() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.deletedColKey);
    }

    @Override
    public void realmSet$deleted(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.deletedColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.deletedColKey, value);
    }

    /**
     * The column stores a 64-bit integer and the int cast keeps its low 32 bits. That round-trips
     * every value written through realmSet$user_id, which only accepts int; a stored 4294967297
     * would read back as 1.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$user_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.user_idColKey);
    }

    /**
     * The int argument widens to long for setLong, so every int value, Integer.MIN_VALUE included,
     * is stored unchanged.
     */
    @Override
    public void realmSet$user_id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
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

    /**
     * Read and narrowed the same way as user_id; the stored value is a number.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.nameColKey);
    }

    @Override
    public void realmSet$name(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.nameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.nameColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$flags() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.flagsColKey);
    }

    @Override
    public void realmSet$flags(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.flagsColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.flagsColKey, value);
    }

    /**
     * sellingAmount is a required int column, whereas the fee and loan amounts below are nullable
     * strings.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$sellingAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sellingAmountColKey);
    }

    @Override
    public void realmSet$sellingAmount(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sellingAmountColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sellingAmountColKey, value);
    }

    /**
     * Nullable string column; returns null when the column holds null, for example after an insert
     * from an object whose resaleLevyAmount was null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$resaleLevyAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.resaleLevyAmountColKey);
    }

    /**
     * Nullable string setter. In both the under-construction and the normal branch, null goes to
     * setNull instead of setString, so null is stored as a real null rather than rejected. The
     * other string setters in this class repeat the same split for their own column.
     */
    @Override
    public void realmSet$resaleLevyAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.resaleLevyAmountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.resaleLevyAmountColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.resaleLevyAmountColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.resaleLevyAmountColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$upgradingFeeAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.upgradingFeeAmountColKey);
    }

    @Override
    public void realmSet$upgradingFeeAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.upgradingFeeAmountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.upgradingFeeAmountColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.upgradingFeeAmountColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.upgradingFeeAmountColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$adminFeeAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.adminFeeAmountColKey);
    }

    @Override
    public void realmSet$adminFeeAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.adminFeeAmountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.adminFeeAmountColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.adminFeeAmountColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.adminFeeAmountColKey, value);
    }

    /**
     * Required int column, read from a 64-bit value and narrowed like user_id.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$adminFeeType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.adminFeeTypeColKey);
    }

    @Override
    public void realmSet$adminFeeType(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.adminFeeTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.adminFeeTypeColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$agentServicesType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.agentServicesTypeColKey);
    }

    @Override
    public void realmSet$agentServicesType(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.agentServicesTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.agentServicesTypeColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$agentServicesAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.agentServicesAmountColKey);
    }

    @Override
    public void realmSet$agentServicesAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.agentServicesAmountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.agentServicesAmountColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.agentServicesAmountColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.agentServicesAmountColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$legalFeeAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.legalFeeAmountColKey);
    }

    @Override
    public void realmSet$legalFeeAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.legalFeeAmountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.legalFeeAmountColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.legalFeeAmountColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.legalFeeAmountColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$legalFeeType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.legalFeeTypeColKey);
    }

    @Override
    public void realmSet$legalFeeType(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.legalFeeTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.legalFeeTypeColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$loanType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.loanTypeColKey);
    }

    @Override
    public void realmSet$loanType(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.loanTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.loanTypeColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$loanAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.loanAmountColKey);
    }

    @Override
    public void realmSet$loanAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.loanAmountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.loanAmountColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.loanAmountColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.loanAmountColKey, value);
    }

    @Override
    public boolean realmGet$isHavingOutstandingLoan() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isHavingOutstandingLoanColKey);
    }

    /**
     * Booleans use setBoolean in both branches and have no null branch, since the column is
     * REQUIRED.
     */
    @Override
    public void realmSet$isHavingOutstandingLoan(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isHavingOutstandingLoanColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isHavingOutstandingLoanColKey, value);
    }

    @Override
    public boolean realmGet$isUsing2ndHDBLoan() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isUsing2ndHDBLoanColKey);
    }

    @Override
    public void realmSet$isUsing2ndHDBLoan(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isUsing2ndHDBLoanColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isUsing2ndHDBLoanColKey, value);
    }

    /**
     * The last of seven nullable string columns besides uid; may return null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$cpfRefunds() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cpfRefundsColKey);
    }

    @Override
    public void realmSet$cpfRefunds(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cpfRefundsColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.cpfRefundsColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cpfRefundsColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cpfRefundsColKey, value);
    }

    /**
     * Wraps an existing row in a new proxy. The context gets the Realm, the row, this model's
     * column info from the schema, default values not accepted and no excluded fields. The
     * constructor picks these up, then the context is cleared so a later construction on this
     * thread does not inherit this row. Because defaults are not accepted, setter calls made while
     * the proxy is being built leave the stored values alone.
     */
    @SuppressWarnings("cast")
    public static com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CashProceeds2CalRealm.class), false, Collections.<String> emptyList());
        com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy obj = new com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the managed counterpart of object in realm, reusing what exists where possible. A
     * live managed object from another thread is rejected, and one already in a Realm with the
     * same path is returned unchanged. Everything else, such as frozen objects, unmanaged objects
     * or objects from a Realm at another path on this thread, goes through the cache and then,
     * when update is set, a uid lookup that picks between updating an existing row and copying
     * into a new one.
     */
    public static CashProceeds2CalRealm copyOrUpdate(Realm realm, CashProceeds2CalRealmColumnInfo columnInfo, CashProceeds2CalRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Thread IDs are compared before paths, so an object from this same file opened on
            // another thread throws instead of being returned.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps sources already handled in this operation to their managed results, so a
        // source passed twice yields one row, not two.
        Object realmObject = cache.get(object);
        if (realmObject != null) {
            return (CashProceeds2CalRealm) realmObject;
        }

        com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy realmObjectCopy = null;
        // With update set, the row is found by uid, and a null uid is searched with findFirstNull.
        // Example: uid A7 present gives a proxy bound to that row, which is cached and then
        // overwritten by update(). uid A7 absent sets update to false, and copy() creates a new
        // row.
        if (update) {
            Table table = realm.getTable(CashProceeds2CalRealm.class);
            long pkColumnKey = columnInfo.uidColKey;
            String value = object.realmGet$uid();
            long objKey;
            if (value == null) {
                objKey = table.findFirstNull(pkColumnKey);
            } else {
                objKey = table.findFirstString(pkColumnKey, value);
            }
            if (objKey != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObjectCopy = new io.realm.com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy();
                    // Cached before update() runs, so a later appearance of the same source in
                    // this operation gets this proxy.
                    cache.put(object, (RealmObjectProxy) realmObjectCopy);
                } finally {
                    // Cleared in finally, so a failure while building the proxy does not leave
                    // this row in the thread-local context.
                    objectContext.clear();
                }
            } else {
                // No existing row, so the request falls back to a plain copy; false is what copy()
                // then receives as update.
                update = false;
            }
        }

        if (update) {
            return update(realm, columnInfo, realmObjectCopy, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row holding all 22 values of newObject, uid included, through one builder,
     * then wraps it with newProxyInstance and caches it under the source. The import flags go to
     * the builder unchanged. This method does no uid lookup of its own, so what happens to a uid
     * already in the table is decided by the builder and the table.
     */
    @SuppressWarnings("cast")
    public static CashProceeds2CalRealm copy(Realm realm, CashProceeds2CalRealmColumnInfo columnInfo, CashProceeds2CalRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Object realmObject = cache.get(newObject);
        if (realmObject != null) {
            return (CashProceeds2CalRealm) realmObject;
        }

        Table table = realm.getTable(CashProceeds2CalRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                // The casts restate each getter's type; int values widen to long for addInteger.
                builder.addInteger(columnInfo.idColKey, ((long) newObject.realmGet$id()));
                builder.addString(columnInfo.uidColKey, ((String) newObject.realmGet$uid()));
                builder.addInteger(columnInfo.createdAtColKey, ((long) newObject.realmGet$createdAt()));
                builder.addInteger(columnInfo.updatedAtColKey, ((long) newObject.realmGet$updatedAt()));
                builder.addBoolean(columnInfo.deletedColKey, ((boolean) newObject.realmGet$deleted()));
                builder.addInteger(columnInfo.user_idColKey, ((int) newObject.realmGet$user_id()));
                builder.addInteger(columnInfo.nameColKey, ((int) newObject.realmGet$name()));
                builder.addInteger(columnInfo.flagsColKey, ((int) newObject.realmGet$flags()));
                builder.addInteger(columnInfo.sellingAmountColKey, ((int) newObject.realmGet$sellingAmount()));
                builder.addString(columnInfo.resaleLevyAmountColKey, ((String) newObject.realmGet$resaleLevyAmount()));
                builder.addString(columnInfo.upgradingFeeAmountColKey, ((String) newObject.realmGet$upgradingFeeAmount()));
                builder.addString(columnInfo.adminFeeAmountColKey, ((String) newObject.realmGet$adminFeeAmount()));
                builder.addInteger(columnInfo.adminFeeTypeColKey, ((int) newObject.realmGet$adminFeeType()));
                builder.addInteger(columnInfo.agentServicesTypeColKey, ((int) newObject.realmGet$agentServicesType()));
                builder.addString(columnInfo.agentServicesAmountColKey, ((String) newObject.realmGet$agentServicesAmount()));
                builder.addString(columnInfo.legalFeeAmountColKey, ((String) newObject.realmGet$legalFeeAmount()));
                builder.addInteger(columnInfo.legalFeeTypeColKey, ((int) newObject.realmGet$legalFeeType()));
                builder.addInteger(columnInfo.loanTypeColKey, ((int) newObject.realmGet$loanType()));
                builder.addString(columnInfo.loanAmountColKey, ((String) newObject.realmGet$loanAmount()));
                builder.addBoolean(columnInfo.isHavingOutstandingLoanColKey, ((boolean) newObject.realmGet$isHavingOutstandingLoan()));
                builder.addBoolean(columnInfo.isUsing2ndHDBLoanColKey, ((boolean) newObject.realmGet$isUsing2ndHDBLoan()));
                builder.addString(columnInfo.cpfRefundsColKey, ((String) newObject.realmGet$cpfRefunds()));

        // The values are staged in the builder first, and the row is created here from them.
        Row row = builder.createNewObject();
        com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * Writes object into the table without creating a proxy and returns the row's object key. A
     * managed, non-frozen object already in a Realm with the same path is not written again; its
     * key is returned. Otherwise the uid must be new, because a match goes to
     * throwDuplicatePrimaryKeyException, so insert never overwrites a row. Example: inserting uid
     * B2 into a table that already holds B2 throws before any column is written.
     */
    public static long insert(Realm realm, CashProceeds2CalRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(CashProceeds2CalRealm.class);
        long tableNativePtr = table.getNativePtr();
        CashProceeds2CalRealmColumnInfo columnInfo = (CashProceeds2CalRealmColumnInfo) realm.getSchema().getColumnInfo(CashProceeds2CalRealm.class);
        long pkColumnKey = columnInfo.uidColKey;
        String primaryKeyValue = object.realmGet$uid();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (objKey == Table.NO_MATCH) {
            // The row is created with its key already set, which is why the uid column never
            // appears among the column writes below.
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The source is recorded against its new key before the columns are filled.
        cache.put(object, objKey);
        // Column writes pass false as the last argument, storing ordinary values, unlike the
        // under-construction setters, which pass true.
        Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, objKey, object.realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, objKey, object.realmGet$createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, objKey, object.realmGet$updatedAt(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, objKey, object.realmGet$deleted(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, objKey, object.realmGet$user_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.nameColKey, objKey, object.realmGet$name(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.flagsColKey, objKey, object.realmGet$flags(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sellingAmountColKey, objKey, object.realmGet$sellingAmount(), false);
        // Nullable strings are written only when non-null. A null leaves the column as the freshly
        // created row has it, which is enough here because insert only ever fills new rows.
        String realmGet$resaleLevyAmount = object.realmGet$resaleLevyAmount();
        if (realmGet$resaleLevyAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resaleLevyAmountColKey, objKey, realmGet$resaleLevyAmount, false);
        }
        String realmGet$upgradingFeeAmount = object.realmGet$upgradingFeeAmount();
        if (realmGet$upgradingFeeAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.upgradingFeeAmountColKey, objKey, realmGet$upgradingFeeAmount, false);
        }
        String realmGet$adminFeeAmount = object.realmGet$adminFeeAmount();
        if (realmGet$adminFeeAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adminFeeAmountColKey, objKey, realmGet$adminFeeAmount, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.adminFeeTypeColKey, objKey, object.realmGet$adminFeeType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.agentServicesTypeColKey, objKey, object.realmGet$agentServicesType(), false);
        String realmGet$agentServicesAmount = object.realmGet$agentServicesAmount();
        if (realmGet$agentServicesAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.agentServicesAmountColKey, objKey, realmGet$agentServicesAmount, false);
        }
        String realmGet$legalFeeAmount = object.realmGet$legalFeeAmount();
        if (realmGet$legalFeeAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.legalFeeAmountColKey, objKey, realmGet$legalFeeAmount, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.legalFeeTypeColKey, objKey, object.realmGet$legalFeeType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.loanTypeColKey, objKey, object.realmGet$loanType(), false);
        String realmGet$loanAmount = object.realmGet$loanAmount();
        if (realmGet$loanAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loanAmountColKey, objKey, realmGet$loanAmount, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHavingOutstandingLoanColKey, objKey, object.realmGet$isHavingOutstandingLoan(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isUsing2ndHDBLoanColKey, objKey, object.realmGet$isUsing2ndHDBLoan(), false);
        String realmGet$cpfRefunds = object.realmGet$cpfRefunds();
        if (realmGet$cpfRefunds != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cpfRefundsColKey, objKey, realmGet$cpfRefunds, false);
        }
        return objKey;
    }

    /**
     * Bulk form of insert. The table, native pointer, column info and key column are resolved once
     * before the loop, and each element is then handled like the single-object version. Elements
     * already in the cache are skipped, so the same instance appearing twice is written once.
     * Distinct instances sharing a uid still fail: the sequence x (uid C), x, y (uid C) writes x
     * once, then throws on y.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CashProceeds2CalRealm.class);
        long tableNativePtr = table.getNativePtr();
        CashProceeds2CalRealmColumnInfo columnInfo = (CashProceeds2CalRealmColumnInfo) realm.getSchema().getColumnInfo(CashProceeds2CalRealm.class);
        long pkColumnKey = columnInfo.uidColKey;
        CashProceeds2CalRealm object = null;
        while (objects.hasNext()) {
            object = (CashProceeds2CalRealm) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects of this same Realm are only recorded with their existing
                    // key, not rewritten.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = object.realmGet$uid();
                long objKey = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (objKey == Table.NO_MATCH) {
                    objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, objKey, object.realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, objKey, object.realmGet$createdAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, objKey, object.realmGet$updatedAt(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, objKey, object.realmGet$deleted(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, objKey, object.realmGet$user_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.nameColKey, objKey, object.realmGet$name(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.flagsColKey, objKey, object.realmGet$flags(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sellingAmountColKey, objKey, object.realmGet$sellingAmount(), false);
                String realmGet$resaleLevyAmount = object.realmGet$resaleLevyAmount();
                if (realmGet$resaleLevyAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.resaleLevyAmountColKey, objKey, realmGet$resaleLevyAmount, false);
                }
                String realmGet$upgradingFeeAmount = object.realmGet$upgradingFeeAmount();
                if (realmGet$upgradingFeeAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.upgradingFeeAmountColKey, objKey, realmGet$upgradingFeeAmount, false);
                }
                String realmGet$adminFeeAmount = object.realmGet$adminFeeAmount();
                if (realmGet$adminFeeAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.adminFeeAmountColKey, objKey, realmGet$adminFeeAmount, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.adminFeeTypeColKey, objKey, object.realmGet$adminFeeType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.agentServicesTypeColKey, objKey, object.realmGet$agentServicesType(), false);
                String realmGet$agentServicesAmount = object.realmGet$agentServicesAmount();
                if (realmGet$agentServicesAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.agentServicesAmountColKey, objKey, realmGet$agentServicesAmount, false);
                }
                String realmGet$legalFeeAmount = object.realmGet$legalFeeAmount();
                if (realmGet$legalFeeAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.legalFeeAmountColKey, objKey, realmGet$legalFeeAmount, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.legalFeeTypeColKey, objKey, object.realmGet$legalFeeType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.loanTypeColKey, objKey, object.realmGet$loanType(), false);
                String realmGet$loanAmount = object.realmGet$loanAmount();
                if (realmGet$loanAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.loanAmountColKey, objKey, realmGet$loanAmount, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isHavingOutstandingLoanColKey, objKey, object.realmGet$isHavingOutstandingLoan(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isUsing2ndHDBLoanColKey, objKey, object.realmGet$isUsing2ndHDBLoan(), false);
                String realmGet$cpfRefunds = object.realmGet$cpfRefunds();
                if (realmGet$cpfRefunds != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cpfRefundsColKey, objKey, realmGet$cpfRefunds, false);
                }
            }
        }
    }

    /**
     * Upsert without proxies. The uid lookup is the same as in insert, but a found row is reused
     * instead of rejected, and every column except uid is rewritten. Returns the key of the row
     * written, or the existing key of a managed object already in this Realm, which is left
     * untouched.
     */
    public static long insertOrUpdate(Realm realm, CashProceeds2CalRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(CashProceeds2CalRealm.class);
        long tableNativePtr = table.getNativePtr();
        CashProceeds2CalRealmColumnInfo columnInfo = (CashProceeds2CalRealmColumnInfo) realm.getSchema().getColumnInfo(CashProceeds2CalRealm.class);
        long pkColumnKey = columnInfo.uidColKey;
        String primaryKeyValue = object.realmGet$uid();
        long objKey = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing uid creates a row; an existing row keeps its object key and is
        // overwritten in place.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, objKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, objKey, object.realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, objKey, object.realmGet$createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, objKey, object.realmGet$updatedAt(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, objKey, object.realmGet$deleted(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, objKey, object.realmGet$user_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.nameColKey, objKey, object.realmGet$name(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.flagsColKey, objKey, object.realmGet$flags(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sellingAmountColKey, objKey, object.realmGet$sellingAmount(), false);
        // Unlike insert, a null string is written explicitly with nativeSetNull, because the
        // target may be an existing row. If that row holds resaleLevyAmount 1200 and the source
        // has null, the column ends up null rather than keeping 1200.
        String realmGet$resaleLevyAmount = object.realmGet$resaleLevyAmount();
        if (realmGet$resaleLevyAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.resaleLevyAmountColKey, objKey, realmGet$resaleLevyAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.resaleLevyAmountColKey, objKey, false);
        }
        String realmGet$upgradingFeeAmount = object.realmGet$upgradingFeeAmount();
        if (realmGet$upgradingFeeAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.upgradingFeeAmountColKey, objKey, realmGet$upgradingFeeAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.upgradingFeeAmountColKey, objKey, false);
        }
        String realmGet$adminFeeAmount = object.realmGet$adminFeeAmount();
        if (realmGet$adminFeeAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adminFeeAmountColKey, objKey, realmGet$adminFeeAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.adminFeeAmountColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.adminFeeTypeColKey, objKey, object.realmGet$adminFeeType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.agentServicesTypeColKey, objKey, object.realmGet$agentServicesType(), false);
        String realmGet$agentServicesAmount = object.realmGet$agentServicesAmount();
        if (realmGet$agentServicesAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.agentServicesAmountColKey, objKey, realmGet$agentServicesAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.agentServicesAmountColKey, objKey, false);
        }
        String realmGet$legalFeeAmount = object.realmGet$legalFeeAmount();
        if (realmGet$legalFeeAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.legalFeeAmountColKey, objKey, realmGet$legalFeeAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.legalFeeAmountColKey, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.legalFeeTypeColKey, objKey, object.realmGet$legalFeeType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.loanTypeColKey, objKey, object.realmGet$loanType(), false);
        String realmGet$loanAmount = object.realmGet$loanAmount();
        if (realmGet$loanAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loanAmountColKey, objKey, realmGet$loanAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.loanAmountColKey, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isHavingOutstandingLoanColKey, objKey, object.realmGet$isHavingOutstandingLoan(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isUsing2ndHDBLoanColKey, objKey, object.realmGet$isUsing2ndHDBLoan(), false);
        String realmGet$cpfRefunds = object.realmGet$cpfRefunds();
        if (realmGet$cpfRefunds != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cpfRefundsColKey, objKey, realmGet$cpfRefunds, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cpfRefundsColKey, objKey, false);
        }
        return objKey;
    }

    /**
     * Bulk upsert using the per-element steps of the single-object version and the cache skip of
     * the bulk insert. Distinct instances with the same uid do not fail here; the later one
     * overwrites the row written by the earlier. For example, p (uid D, loanType 1) followed by q
     * (uid D, loanType 2) leaves one row with loanType 2.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CashProceeds2CalRealm.class);
        long tableNativePtr = table.getNativePtr();
        CashProceeds2CalRealmColumnInfo columnInfo = (CashProceeds2CalRealmColumnInfo) realm.getSchema().getColumnInfo(CashProceeds2CalRealm.class);
        long pkColumnKey = columnInfo.uidColKey;
        CashProceeds2CalRealm object = null;
        while (objects.hasNext()) {
            object = (CashProceeds2CalRealm) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                    && !RealmObject.isFrozen(object)
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = object.realmGet$uid();
                long objKey = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // No duplicate check on this path: a found key is simply reused.
                if (objKey == Table.NO_MATCH) {
                    objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, objKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, objKey, object.realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, objKey, object.realmGet$createdAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, objKey, object.realmGet$updatedAt(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.deletedColKey, objKey, object.realmGet$deleted(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, objKey, object.realmGet$user_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.nameColKey, objKey, object.realmGet$name(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.flagsColKey, objKey, object.realmGet$flags(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sellingAmountColKey, objKey, object.realmGet$sellingAmount(), false);
                String realmGet$resaleLevyAmount = object.realmGet$resaleLevyAmount();
                if (realmGet$resaleLevyAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.resaleLevyAmountColKey, objKey, realmGet$resaleLevyAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.resaleLevyAmountColKey, objKey, false);
                }
                String realmGet$upgradingFeeAmount = object.realmGet$upgradingFeeAmount();
                if (realmGet$upgradingFeeAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.upgradingFeeAmountColKey, objKey, realmGet$upgradingFeeAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.upgradingFeeAmountColKey, objKey, false);
                }
                String realmGet$adminFeeAmount = object.realmGet$adminFeeAmount();
                if (realmGet$adminFeeAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.adminFeeAmountColKey, objKey, realmGet$adminFeeAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.adminFeeAmountColKey, objKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.adminFeeTypeColKey, objKey, object.realmGet$adminFeeType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.agentServicesTypeColKey, objKey, object.realmGet$agentServicesType(), false);
                String realmGet$agentServicesAmount = object.realmGet$agentServicesAmount();
                if (realmGet$agentServicesAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.agentServicesAmountColKey, objKey, realmGet$agentServicesAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.agentServicesAmountColKey, objKey, false);
                }
                String realmGet$legalFeeAmount = object.realmGet$legalFeeAmount();
                if (realmGet$legalFeeAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.legalFeeAmountColKey, objKey, realmGet$legalFeeAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.legalFeeAmountColKey, objKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.legalFeeTypeColKey, objKey, object.realmGet$legalFeeType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.loanTypeColKey, objKey, object.realmGet$loanType(), false);
                String realmGet$loanAmount = object.realmGet$loanAmount();
                if (realmGet$loanAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.loanAmountColKey, objKey, realmGet$loanAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.loanAmountColKey, objKey, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isHavingOutstandingLoanColKey, objKey, object.realmGet$isHavingOutstandingLoan(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isUsing2ndHDBLoanColKey, objKey, object.realmGet$isUsing2ndHDBLoan(), false);
                String realmGet$cpfRefunds = object.realmGet$cpfRefunds();
                if (realmGet$cpfRefunds != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cpfRefundsColKey, objKey, realmGet$cpfRefunds, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cpfRefundsColKey, objKey, false);
                }
            }
        }
    }

    /**
     * Applies a JSONObject to a managed object. With update set, an existing row with the JSON's
     * uid is reused; otherwise, or when none is found, a new object is created with that uid as
     * its key. Only keys present in the JSON are then written, so on an update, columns missing
     * from the JSON keep their stored values. Both row creation and the setters modify the Realm,
     * so this runs where writes are allowed.
     */
    public static CashProceeds2CalRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        CashProceeds2CalRealm obj = null;
        if (update) {
            Table table = realm.getTable(CashProceeds2CalRealm.class);
            long pkColumnKey = ((CashProceeds2CalRealmColumnInfo) realm.getSchema().getColumnInfo(CashProceeds2CalRealm.class)).uidColKey;
            long objKey = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key, so either
            // case searches for the row whose uid is null.
            if (json.isNull("uid")) {
                objKey = table.findFirstNull(pkColumnKey);
            } else {
                objKey = table.findFirstString(pkColumnKey, json.getString("uid"));
            }
            if (objKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds a proxy to the found row with default values not accepted, the same
                    // context newProxyInstance uses.
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(CashProceeds2CalRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A new object needs its key when it is created, so JSON without uid is rejected here;
            // an explicit null uid is allowed and becomes a null key.
            if (!json.has("uid")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
            }
            if (json.isNull("uid")) {
                obj = (io.realm.com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy) realm.createObjectInternal(CashProceeds2CalRealm.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy) realm.createObjectInternal(CashProceeds2CalRealm.class, json.getString("uid"), true, excludeFields);
            }
        }

        // uid is not among the fields applied below: it is already fixed on the row, and
        // realmSet$uid on a finished proxy throws. A required field present with a JSON null
        // throws IllegalArgumentException, and any fields before it in this order have already
        // been written by then.
        final CashProceeds2CalRealm objProxy = obj;
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                // getLong converts JSON numbers and numeric strings; a value it cannot convert
                // throws JSONException, which this method declares.
                objProxy.realmSet$id(((long) json.getLong("id")));
            }
        }
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
            } else {
                objProxy.realmSet$createdAt(((long) json.getLong("createdAt")));
            }
        }
        if (json.has("updatedAt")) {
            if (json.isNull("updatedAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
            } else {
                objProxy.realmSet$updatedAt(((long) json.getLong("updatedAt")));
            }
        }
        if (json.has("deleted")) {
            if (json.isNull("deleted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
            } else {
                objProxy.realmSet$deleted((boolean) json.getBoolean("deleted"));
            }
        }
        if (json.has("user_id")) {
            if (json.isNull("user_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
            } else {
                objProxy.realmSet$user_id(((int) json.getInt("user_id")));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            } else {
                objProxy.realmSet$name(((int) json.getInt("name")));
            }
        }
        if (json.has("flags")) {
            if (json.isNull("flags")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'flags' to null.");
            } else {
                objProxy.realmSet$flags(((int) json.getInt("flags")));
            }
        }
        if (json.has("sellingAmount")) {
            if (json.isNull("sellingAmount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sellingAmount' to null.");
            } else {
                objProxy.realmSet$sellingAmount(((int) json.getInt("sellingAmount")));
            }
        }
        // Nullable strings accept a JSON null and store it through the setter's setNull branch.
        if (json.has("resaleLevyAmount")) {
            if (json.isNull("resaleLevyAmount")) {
                objProxy.realmSet$resaleLevyAmount(null);
            } else {
                // getString coerces non-string values, so a JSON number 1200 is stored as the
                // string 1200.
                objProxy.realmSet$resaleLevyAmount((String) json.getString("resaleLevyAmount"));
            }
        }
        if (json.has("upgradingFeeAmount")) {
            if (json.isNull("upgradingFeeAmount")) {
                objProxy.realmSet$upgradingFeeAmount(null);
            } else {
                objProxy.realmSet$upgradingFeeAmount((String) json.getString("upgradingFeeAmount"));
            }
        }
        if (json.has("adminFeeAmount")) {
            if (json.isNull("adminFeeAmount")) {
                objProxy.realmSet$adminFeeAmount(null);
            } else {
                objProxy.realmSet$adminFeeAmount((String) json.getString("adminFeeAmount"));
            }
        }
        if (json.has("adminFeeType")) {
            if (json.isNull("adminFeeType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'adminFeeType' to null.");
            } else {
                objProxy.realmSet$adminFeeType(((int) json.getInt("adminFeeType")));
            }
        }
        if (json.has("agentServicesType")) {
            if (json.isNull("agentServicesType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'agentServicesType' to null.");
            } else {
                objProxy.realmSet$agentServicesType(((int) json.getInt("agentServicesType")));
            }
        }
        if (json.has("agentServicesAmount")) {
            if (json.isNull("agentServicesAmount")) {
                objProxy.realmSet$agentServicesAmount(null);
            } else {
                objProxy.realmSet$agentServicesAmount((String) json.getString("agentServicesAmount"));
            }
        }
        if (json.has("legalFeeAmount")) {
            if (json.isNull("legalFeeAmount")) {
                objProxy.realmSet$legalFeeAmount(null);
            } else {
                objProxy.realmSet$legalFeeAmount((String) json.getString("legalFeeAmount"));
            }
        }
        if (json.has("legalFeeType")) {
            if (json.isNull("legalFeeType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'legalFeeType' to null.");
            } else {
                objProxy.realmSet$legalFeeType(((int) json.getInt("legalFeeType")));
            }
        }
        if (json.has("loanType")) {
            if (json.isNull("loanType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'loanType' to null.");
            } else {
                objProxy.realmSet$loanType(((int) json.getInt("loanType")));
            }
        }
        if (json.has("loanAmount")) {
            if (json.isNull("loanAmount")) {
                objProxy.realmSet$loanAmount(null);
            } else {
                objProxy.realmSet$loanAmount((String) json.getString("loanAmount"));
            }
        }
        if (json.has("isHavingOutstandingLoan")) {
            if (json.isNull("isHavingOutstandingLoan")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isHavingOutstandingLoan' to null.");
            } else {
                objProxy.realmSet$isHavingOutstandingLoan((boolean) json.getBoolean("isHavingOutstandingLoan"));
            }
        }
        if (json.has("isUsing2ndHDBLoan")) {
            if (json.isNull("isUsing2ndHDBLoan")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isUsing2ndHDBLoan' to null.");
            } else {
                objProxy.realmSet$isUsing2ndHDBLoan((boolean) json.getBoolean("isUsing2ndHDBLoan"));
            }
        }
        if (json.has("cpfRefunds")) {
            if (json.isNull("cpfRefunds")) {
                objProxy.realmSet$cpfRefunds(null);
            } else {
                objProxy.realmSet$cpfRefunds((String) json.getString("cpfRefunds"));
            }
        }
        return obj;
    }

    /**
     * Parses one JSON object from the stream into a new unmanaged instance, then hands it to
     * copyToRealmOrUpdate, which matches or creates the row by uid. Keys absent from the stream
     * leave the fresh instance's own values in place, and those values are passed on with the
     * rest. Note that copy() and update() above stage every one of the 22 columns from their
     * source.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static CashProceeds2CalRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, not a proxy, so the proxy's primary-key restriction does not
        // apply to its realmSet$uid.
        final CashProceeds2CalRealm obj = new CashProceeds2CalRealm();
        final CashProceeds2CalRealm objProxy = obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, which leaves the reader past the
                    // value, but the method still fails as a whole.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((long) reader.nextLong());
                }
            } else if (name.equals("uid")) {
                // Set even for a null uid, because the check after the loop requires the key to be
                // present, not to be non-null.
                jsonHasPrimaryKey = true;
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$uid(null);
                } else {
                    objProxy.realmSet$uid((String) reader.nextString());
                }
            } else if (name.equals("createdAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
                } else {
                    objProxy.realmSet$createdAt((long) reader.nextLong());
                }
            } else if (name.equals("updatedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
                } else {
                    objProxy.realmSet$updatedAt((long) reader.nextLong());
                }
            } else if (name.equals("deleted")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'deleted' to null.");
                } else {
                    objProxy.realmSet$deleted((boolean) reader.nextBoolean());
                }
            } else if (name.equals("user_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
                } else {
                    objProxy.realmSet$user_id((int) reader.nextInt());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
                } else {
                    objProxy.realmSet$name((int) reader.nextInt());
                }
            } else if (name.equals("flags")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'flags' to null.");
                } else {
                    objProxy.realmSet$flags((int) reader.nextInt());
                }
            } else if (name.equals("sellingAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sellingAmount' to null.");
                } else {
                    objProxy.realmSet$sellingAmount((int) reader.nextInt());
                }
            } else if (name.equals("resaleLevyAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$resaleLevyAmount(null);
                } else {
                    objProxy.realmSet$resaleLevyAmount((String) reader.nextString());
                }
            } else if (name.equals("upgradingFeeAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$upgradingFeeAmount(null);
                } else {
                    objProxy.realmSet$upgradingFeeAmount((String) reader.nextString());
                }
            } else if (name.equals("adminFeeAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$adminFeeAmount(null);
                } else {
                    objProxy.realmSet$adminFeeAmount((String) reader.nextString());
                }
            } else if (name.equals("adminFeeType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'adminFeeType' to null.");
                } else {
                    objProxy.realmSet$adminFeeType((int) reader.nextInt());
                }
            } else if (name.equals("agentServicesType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'agentServicesType' to null.");
                } else {
                    objProxy.realmSet$agentServicesType((int) reader.nextInt());
                }
            } else if (name.equals("agentServicesAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$agentServicesAmount(null);
                } else {
                    objProxy.realmSet$agentServicesAmount((String) reader.nextString());
                }
            } else if (name.equals("legalFeeAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$legalFeeAmount(null);
                } else {
                    objProxy.realmSet$legalFeeAmount((String) reader.nextString());
                }
            } else if (name.equals("legalFeeType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'legalFeeType' to null.");
                } else {
                    objProxy.realmSet$legalFeeType((int) reader.nextInt());
                }
            } else if (name.equals("loanType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'loanType' to null.");
                } else {
                    objProxy.realmSet$loanType((int) reader.nextInt());
                }
            } else if (name.equals("loanAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$loanAmount(null);
                } else {
                    objProxy.realmSet$loanAmount((String) reader.nextString());
                }
            } else if (name.equals("isHavingOutstandingLoan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isHavingOutstandingLoan' to null.");
                } else {
                    objProxy.realmSet$isHavingOutstandingLoan((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isUsing2ndHDBLoan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isUsing2ndHDBLoan' to null.");
                } else {
                    objProxy.realmSet$isUsing2ndHDBLoan((boolean) reader.nextBoolean());
                }
            } else if (name.equals("cpfRefunds")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$cpfRefunds(null);
                } else {
                    objProxy.realmSet$cpfRefunds((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects or
                // arrays included, so extra JSON keys are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, so a missing uid is reported even
        // when every other field parsed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Builds an unmanaged copy of a managed object, returning null for a null source or when
     * currentDepth exceeds maxDepth. The cache records, per source, the copy and the shallowest
     * depth it was produced at. A source met again at the same or a greater depth returns the
     * cached copy as is; one met at a smaller depth refills that same copy and lowers minDepth.
     * Example: first at depth 3, then at depth 1, so it is refilled with minDepth 1; then at depth
     * 2, and since 2 is at least 1 it is returned unchanged.
     */
    public static CashProceeds2CalRealm createDetachedCopy(CashProceeds2CalRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CashProceeds2CalRealm unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CashProceeds2CalRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CashProceeds2CalRealm)cachedObject.object;
            }
            unmanagedObject = (CashProceeds2CalRealm)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        CashProceeds2CalRealm unmanagedCopy = unmanagedObject;
        CashProceeds2CalRealm realmSource = realmObject;
        // Each value is read through the managed getters, so the source's Realm must still be
        // valid for every one of these reads.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
        unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
        unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
        unmanagedCopy.realmSet$deleted(realmSource.realmGet$deleted());
        unmanagedCopy.realmSet$user_id(realmSource.realmGet$user_id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$flags(realmSource.realmGet$flags());
        unmanagedCopy.realmSet$sellingAmount(realmSource.realmGet$sellingAmount());
        unmanagedCopy.realmSet$resaleLevyAmount(realmSource.realmGet$resaleLevyAmount());
        unmanagedCopy.realmSet$upgradingFeeAmount(realmSource.realmGet$upgradingFeeAmount());
        unmanagedCopy.realmSet$adminFeeAmount(realmSource.realmGet$adminFeeAmount());
        unmanagedCopy.realmSet$adminFeeType(realmSource.realmGet$adminFeeType());
        unmanagedCopy.realmSet$agentServicesType(realmSource.realmGet$agentServicesType());
        unmanagedCopy.realmSet$agentServicesAmount(realmSource.realmGet$agentServicesAmount());
        unmanagedCopy.realmSet$legalFeeAmount(realmSource.realmGet$legalFeeAmount());
        unmanagedCopy.realmSet$legalFeeType(realmSource.realmGet$legalFeeType());
        unmanagedCopy.realmSet$loanType(realmSource.realmGet$loanType());
        unmanagedCopy.realmSet$loanAmount(realmSource.realmGet$loanAmount());
        unmanagedCopy.realmSet$isHavingOutstandingLoan(realmSource.realmGet$isHavingOutstandingLoan());
        unmanagedCopy.realmSet$isUsing2ndHDBLoan(realmSource.realmGet$isUsing2ndHDBLoan());
        unmanagedCopy.realmSet$cpfRefunds(realmSource.realmGet$cpfRefunds());

        // The instance returned is the one held in the cache, so repeated sources share one copy.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row with all 22 values of newObject through one builder and returns
     * realmObject, the proxy already bound to that row, not newObject. The builder is given the
     * uid as well, and copyOrUpdate calls this only after finding a row with that uid.
     */
    public static CashProceeds2CalRealm update(Realm realm, CashProceeds2CalRealmColumnInfo columnInfo, CashProceeds2CalRealm realmObject, CashProceeds2CalRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(CashProceeds2CalRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, ((long) newObject.realmGet$id()));
        builder.addString(columnInfo.uidColKey, ((String) newObject.realmGet$uid()));
        builder.addInteger(columnInfo.createdAtColKey, ((long) newObject.realmGet$createdAt()));
        builder.addInteger(columnInfo.updatedAtColKey, ((long) newObject.realmGet$updatedAt()));
        builder.addBoolean(columnInfo.deletedColKey, ((boolean) newObject.realmGet$deleted()));
        builder.addInteger(columnInfo.user_idColKey, ((int) newObject.realmGet$user_id()));
        builder.addInteger(columnInfo.nameColKey, ((int) newObject.realmGet$name()));
        builder.addInteger(columnInfo.flagsColKey, ((int) newObject.realmGet$flags()));
        builder.addInteger(columnInfo.sellingAmountColKey, ((int) newObject.realmGet$sellingAmount()));
        builder.addString(columnInfo.resaleLevyAmountColKey, ((String) newObject.realmGet$resaleLevyAmount()));
        builder.addString(columnInfo.upgradingFeeAmountColKey, ((String) newObject.realmGet$upgradingFeeAmount()));
        builder.addString(columnInfo.adminFeeAmountColKey, ((String) newObject.realmGet$adminFeeAmount()));
        builder.addInteger(columnInfo.adminFeeTypeColKey, ((int) newObject.realmGet$adminFeeType()));
        builder.addInteger(columnInfo.agentServicesTypeColKey, ((int) newObject.realmGet$agentServicesType()));
        builder.addString(columnInfo.agentServicesAmountColKey, ((String) newObject.realmGet$agentServicesAmount()));
        builder.addString(columnInfo.legalFeeAmountColKey, ((String) newObject.realmGet$legalFeeAmount()));
        builder.addInteger(columnInfo.legalFeeTypeColKey, ((int) newObject.realmGet$legalFeeType()));
        builder.addInteger(columnInfo.loanTypeColKey, ((int) newObject.realmGet$loanType()));
        builder.addString(columnInfo.loanAmountColKey, ((String) newObject.realmGet$loanAmount()));
        builder.addBoolean(columnInfo.isHavingOutstandingLoanColKey, ((boolean) newObject.realmGet$isHavingOutstandingLoan()));
        builder.addBoolean(columnInfo.isUsing2ndHDBLoanColKey, ((boolean) newObject.realmGet$isUsing2ndHDBLoan()));
        builder.addString(columnInfo.cpfRefundsColKey, ((String) newObject.realmGet$cpfRefunds()));

        // Writes the staged values onto the existing object instead of creating a new row as
        // copy() does.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Exposes the state that code in this file reads from other objects, as copyOrUpdate and
     * insert do when they check an object's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Derived only from the Realm path, the table name and the object key, so it stays the same
     * while field values change. Every part used here is also compared by equals, which keeps
     * equal proxies hashing alike. The key is folded to 32 bits by XOR of its halves: key 5 gives
     * 5, and key 4294967296 gives 1. A null path or table name contributes 0.
     */
    @Override
    public int hashCode() {
        String path = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are of this exact class and point at the same object
     * key, in the same-named table, of Realms with the same path, frozen state and version. The
     * version check makes two snapshots of one row taken at different versions unequal, even
     * though hashCode gives them the same value.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of using instanceof, so an unmanaged CashProceeds2CalRealm
        // never equals a proxy here.
        if (o == null || getClass() != o.getClass()) return false;

        com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy aCashProceeds2CalRealm = (com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aCashProceeds2CalRealm.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCashProceeds2CalRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (proxyState.getRow$realm().getObjectKey() != aCashProceeds2CalRealm.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
