/*
 * Maps the AffordabilityCalOwnersRealm model onto a Realm table of 21 columns. The nested
 * column-info class turns each field name into a column key, and the accessors read and write the
 * proxy's bound row through those keys. Static helpers move data into the table by several routes:
 * JSON objects and streams, copy and copyOrUpdate through an OsObjectBuilder, and the insert and
 * insertOrUpdate family writing straight to the native table. In each route the long id column,
 * the primary key, decides whether a row is created, reused or rejected as a duplicate. A proxy
 * gets its Realm, row and column info from the thread-local BaseRealm.objectContext, so each
 * construction in this class sets that context first and clears it afterwards. createDetachedCopy
 * works the other way, reading a managed row into an unmanaged instance.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.AffordabilityCalOwnersRealm;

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
 * Managed view of one row: it extends the model class so callers can use it as an
 * AffordabilityCalOwnersRealm, while every realmGet$/realmSet$ override goes to the bound row
 * instead of Java fields. An instance is only usable after realm$injectObjectContext has filled
 * proxyState and columnInfo.
 */
public class com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy extends AffordabilityCalOwnersRealm
    implements RealmObjectProxy {

    /**
     * Passed as the alias argument of every schema call in createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";

    /**
     * Built once when the class loads and shared by all callers of getExpectedObjectSchemaInfo.
     * Its property list must match the 21 names that the column-info constructor looks up.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this row's table, taken from the thread's object context in
     * realm$injectObjectContext. Every accessor indexes the row through one of its fields.
     */
    private AffordabilityCalOwnersRealmColumnInfo columnInfo;
    /**
     * Holds the Realm, row and construction flags for this instance. It is null until
     * realm$injectObjectContext runs, and every accessor dereferences it without a null check.
     */
    private ProxyState<AffordabilityCalOwnersRealm> proxyState;

    /**
     * Caches the native column key of each persisted field, so accessors and import helpers need
     * not look columns up by name on each access. It can be duplicated as a mutable or immutable
     * snapshot through copy(boolean).
     */
    public static final class AffordabilityCalOwnersRealmColumnInfo extends ColumnInfo {
        /**
         * Column key for the primary key. copyOrUpdate, createOrUpdateUsingJsonObject and the
         * insert helpers all search this column to find an existing row.
         */
        long idColKey;
        long createdAtColKey;
        long updatedAtColKey;
        long nameColKey;
        long ageColKey;
        long earnAmountColKey;
        long haveMonthlyLoanCommitmentsColKey;
        long carLoanColKey;
        long haveCarLoanColKey;
        long homeLoanColKey;
        long haveHomeLoanColKey;
        long otherCommitmentsColKey;
        long haveOtherCommitmentsColKey;
        long cpfOrdinaryAcctAmtColKey;
        long cpfRefundAmtColKey;
        long cashProceedsAmtColKey;
        long haveAdditionalCashToContributeColKey;
        long addtionalCashContributionAmtColKey;
        long cpfOffsetAmtColKey;
        long cashOffsetAmtColKey;
        long flagsColKey;

        /**
         * Resolves all 21 column keys from the live schema of the "AffordabilityCalOwnersRealm"
         * class; this is the constructor createColumnInfo uses.
         */
        public AffordabilityCalOwnersRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 21 equals the number of addColumnDetails calls below and the number
            // of persisted properties declared in createExpectedObjectSchemaInfo; adding a field
            // means raising all three together.
            super(21);
            // The class name here must match INTERNAL_CLASS_NAME and the name given to the schema
            // builder, or the lookup will not find this table's schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AffordabilityCalOwnersRealm");
            // Each call passes the Java field name and then the stored column name, which are the
            // same for every field here, and returns the key that is kept in the matching field.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.ageColKey = addColumnDetails("age", "age", objectSchemaInfo);
            this.earnAmountColKey = addColumnDetails("earnAmount", "earnAmount", objectSchemaInfo);
            this.haveMonthlyLoanCommitmentsColKey = addColumnDetails("haveMonthlyLoanCommitments", "haveMonthlyLoanCommitments", objectSchemaInfo);
            this.carLoanColKey = addColumnDetails("carLoan", "carLoan", objectSchemaInfo);
            this.haveCarLoanColKey = addColumnDetails("haveCarLoan", "haveCarLoan", objectSchemaInfo);
            this.homeLoanColKey = addColumnDetails("homeLoan", "homeLoan", objectSchemaInfo);
            this.haveHomeLoanColKey = addColumnDetails("haveHomeLoan", "haveHomeLoan", objectSchemaInfo);
            this.otherCommitmentsColKey = addColumnDetails("otherCommitments", "otherCommitments", objectSchemaInfo);
            this.haveOtherCommitmentsColKey = addColumnDetails("haveOtherCommitments", "haveOtherCommitments", objectSchemaInfo);
            this.cpfOrdinaryAcctAmtColKey = addColumnDetails("cpfOrdinaryAcctAmt", "cpfOrdinaryAcctAmt", objectSchemaInfo);
            this.cpfRefundAmtColKey = addColumnDetails("cpfRefundAmt", "cpfRefundAmt", objectSchemaInfo);
            this.cashProceedsAmtColKey = addColumnDetails("cashProceedsAmt", "cashProceedsAmt", objectSchemaInfo);
            this.haveAdditionalCashToContributeColKey = addColumnDetails("haveAdditionalCashToContribute", "haveAdditionalCashToContribute", objectSchemaInfo);
            this.addtionalCashContributionAmtColKey = addColumnDetails("addtionalCashContributionAmt", "addtionalCashContributionAmt", objectSchemaInfo);
            this.cpfOffsetAmtColKey = addColumnDetails("cpfOffsetAmt", "cpfOffsetAmt", objectSchemaInfo);
            this.cashOffsetAmtColKey = addColumnDetails("cashOffsetAmt", "cashOffsetAmt", objectSchemaInfo);
            this.flagsColKey = addColumnDetails("flags", "flags", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class takes the mutable flag, then
         * copy(src, this) transfers the 21 keys.
         */
        public AffordabilityCalOwnersRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Without this call the new instance would keep its key fields at their initial zero,
            // so every accessor using it would hit the wrong column.
            copy(src, this);
        }

        /**
         * Returns a separate instance, so later changes to one set of keys do not show up in the
         * other.
         */
        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new AffordabilityCalOwnersRealmColumnInfo(this, mutable);
        }

        /**
         * Overwrites each key in rawDst with the value from rawSrc. Both arguments must really be
         * AffordabilityCalOwnersRealmColumnInfo, or the casts below throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Each of the 21 fields must appear in this list; a field left out keeps whatever key
            // rawDst held before.
            final AffordabilityCalOwnersRealmColumnInfo src = (AffordabilityCalOwnersRealmColumnInfo) rawSrc;
            final AffordabilityCalOwnersRealmColumnInfo dst = (AffordabilityCalOwnersRealmColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.createdAtColKey = src.createdAtColKey;
            dst.updatedAtColKey = src.updatedAtColKey;
            dst.nameColKey = src.nameColKey;
            dst.ageColKey = src.ageColKey;
            dst.earnAmountColKey = src.earnAmountColKey;
            dst.haveMonthlyLoanCommitmentsColKey = src.haveMonthlyLoanCommitmentsColKey;
            dst.carLoanColKey = src.carLoanColKey;
            dst.haveCarLoanColKey = src.haveCarLoanColKey;
            dst.homeLoanColKey = src.homeLoanColKey;
            dst.haveHomeLoanColKey = src.haveHomeLoanColKey;
            dst.otherCommitmentsColKey = src.otherCommitmentsColKey;
            dst.haveOtherCommitmentsColKey = src.haveOtherCommitmentsColKey;
            dst.cpfOrdinaryAcctAmtColKey = src.cpfOrdinaryAcctAmtColKey;
            dst.cpfRefundAmtColKey = src.cpfRefundAmtColKey;
            dst.cashProceedsAmtColKey = src.cashProceedsAmtColKey;
            dst.haveAdditionalCashToContributeColKey = src.haveAdditionalCashToContributeColKey;
            dst.addtionalCashContributionAmtColKey = src.addtionalCashContributionAmtColKey;
            dst.cpfOffsetAmtColKey = src.cpfOffsetAmtColKey;
            dst.cashOffsetAmtColKey = src.cashOffsetAmtColKey;
            dst.flagsColKey = src.flagsColKey;
        }
    }

    /**
     * The constructor body dereferences proxyState directly, so realm$injectObjectContext must
     * already have assigned it by the time this body runs. Every construction in this class puts
     * the Realm, row and column info into BaseRealm.objectContext beforehand.
     */
    public com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy() {
        // Until this call isUnderConstruction() is true, so setters run during construction follow
        // the construction branch instead of writing normally to the row.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row and column info that the caller placed in the thread's
     * object context. It runs at most once per instance.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call is ignored, so the row chosen first stays bound even if the context has
        // changed since.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context; it holds valid data only between a caller's
        // objectContext.set(...) and clear().
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast expects the context's column info to belong to this model; newProxyInstance and
        // copyOrUpdate put exactly that there.
        this.columnInfo = (AffordabilityCalOwnersRealmColumnInfo) context.getColumnInfo();
        // Creating ProxyState here also puts the instance into its under-construction state, which
        // the constructor ends with setConstructionFinished.
        this.proxyState = new ProxyState<AffordabilityCalOwnersRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Every call site in this class passes false, so setters invoked while the object is still
        // being built leave the existing row untouched.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Copied from the context; every call site in this class passes an empty list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns the stored primary key. checkIfValid throws first if the Realm is closed or used
     * from a thread other than its own.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // Each getter starts with this check, so reading a field of a deleted or closed object
        // fails with an exception instead of returning stale data.
        proxyState.getRealm$realm().checkIfValid();
        // The id column is an INTEGER stored as a long, so no narrowing takes place for this
        // field.
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * Writes to the primary key are ignored while the object is under construction and rejected
     * afterwards, so the id chosen when the row was created stays fixed.
     */
    @Override
    public void realmSet$id(long value) {
        // During construction the row's id is already set, so any value assigned at that point is
        // dropped without an error.
        if (proxyState.isUnderConstruction()) {
            return;
        }

        // This is a primary key and it can only be changed before object is managed
        proxyState.getRealm$realm().checkIfValid();
        // The validity check above runs first, so on a closed Realm the caller sees that error
        // instead of this one.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads createdAt as a long straight from the row; the value is whatever
     * createOrUpdateUsingJsonObject, copy or an insert helper last stored.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$createdAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createdAtColKey);
    }

    /**
     * Sets createdAt on the bound row, with different handling before and after construction is
     * finished.
     */
    @Override
    public void realmSet$createdAt(long value) {
        // While under construction a write either goes in as a default value or is dropped,
        // depending on acceptDefaultValue.
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted the assigned value is dropped, so the value
            // already in the row survives.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            // Writes through the table with the last argument true, which marks the write as a
            // default value instead of a normal change.
            row.getTable().setLong(columnInfo.createdAtColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // After construction the write goes straight to the row; it only succeeds inside an
            // open write transaction, which the Realm enforces.
            proxyState.getRow$realm().setLong(columnInfo.createdAtColKey, value);
        }
    }

    /**
     * Reads updatedAt as a long from the bound row after the usual validity check.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$updatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.updatedAtColKey);
    }

    /**
     * Same two paths as realmSet$createdAt: a default-value write or nothing during construction,
     * a normal row write afterwards.
     */
    @Override
    public void realmSet$updatedAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.updatedAtColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.updatedAtColKey, value);
        }
    }

    /**
     * May return null, since the name column is declared nullable in the schema (its last flag is
     * false).
     */
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        // getString hands back the stored text, or null when the column holds null.
        return proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    /**
     * The only setter in the class that has to handle null: the name column is nullable, so null
     * is stored as null instead of being rejected.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            // Null needs setNull because setString takes a non-null value; this branch is the
            // construction-time default path.
            if (value == null) {
                // The default flag is true, just as with the non-null default write below.
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // Same null split for normal writes after construction; for example, assigning null
            // after "Ann" leaves the column null and the getter returns null.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
            }
        }
    }

    /**
     * age is stored in a 64-bit INTEGER column and narrowed to int on read. A stored 4294967297
     * (2^32 + 1) would come back as 1; values written through realmSet$age always fit in an int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$age() {
        proxyState.getRealm$realm().checkIfValid();
        // The (int) cast keeps only the low 32 bits of the stored long.
        return (int) proxyState.getRow$realm().getLong(columnInfo.ageColKey);
    }

    /**
     * The int is widened to long for the row, so any int, including negative ones, round-trips
     * exactly through realmGet$age.
     */
    @Override
    public void realmSet$age(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.ageColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.ageColKey, value);
        }
    }

    /**
     * Same long-to-int narrowing as age; the value is only as wide as realmSet$earnAmount allows.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$earnAmount() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowing cast from the 64-bit column value to int.
        return (int) proxyState.getRow$realm().getLong(columnInfo.earnAmountColKey);
    }

    /**
     * Widens the int to the column's long type, with the usual construction and default-value
     * handling.
     */
    @Override
    public void realmSet$earnAmount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.earnAmountColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.earnAmountColKey, value);
        }
    }

    /**
     * Reads a BOOLEAN column; the column is required, so no null check is needed.
     */
    @Override
    public boolean realmGet$haveMonthlyLoanCommitments() {
        proxyState.getRealm$realm().checkIfValid();
        // The cast is a no-op on a value that is already boolean.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.haveMonthlyLoanCommitmentsColKey);
    }

    /**
     * Sets a required BOOLEAN column: under construction only when defaults are accepted,
     * otherwise directly on the row.
     */
    @Override
    public void realmSet$haveMonthlyLoanCommitments(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.haveMonthlyLoanCommitmentsColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.haveMonthlyLoanCommitmentsColKey, value);
        }
    }

    /**
     * carLoan, like every int field here, is kept in a 64-bit INTEGER column and narrowed on read.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$carLoan() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.carLoanColKey);
    }

    /**
     * Same construction and default-value split as the other int setters; the int widens to long
     * without loss.
     */
    @Override
    public void realmSet$carLoan(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.carLoanColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.carLoanColKey, value);
        }
    }

    /**
     * Reads the required boolean column haveCarLoan from the row.
     */
    @Override
    public boolean realmGet$haveCarLoan() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.haveCarLoanColKey);
    }

    @Override
    public void realmSet$haveCarLoan(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.haveCarLoanColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.haveCarLoanColKey, value);
        }
    }

    /**
     * homeLoan is read from a 64-bit INTEGER column and narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$homeLoan() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.homeLoanColKey);
    }

    @Override
    public void realmSet$homeLoan(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.homeLoanColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.homeLoanColKey, value);
        }
    }

    /**
     * Reads the required boolean column haveHomeLoan; it throws if the object is no longer valid.
     */
    @Override
    public boolean realmGet$haveHomeLoan() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.haveHomeLoanColKey);
    }

    @Override
    public void realmSet$haveHomeLoan(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.haveHomeLoanColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.haveHomeLoanColKey, value);
        }
    }

    /**
     * otherCommitments is read as long and narrowed to int, as with the other int fields.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$otherCommitments() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.otherCommitmentsColKey);
    }

    @Override
    public void realmSet$otherCommitments(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.otherCommitmentsColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.otherCommitmentsColKey, value);
        }
    }

    /**
     * Reads the required boolean column haveOtherCommitments.
     */
    @Override
    public boolean realmGet$haveOtherCommitments() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.haveOtherCommitmentsColKey);
    }

    @Override
    public void realmSet$haveOtherCommitments(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.haveOtherCommitmentsColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.haveOtherCommitmentsColKey, value);
        }
    }

    /**
     * cpfOrdinaryAcctAmt is read from its INTEGER column and narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$cpfOrdinaryAcctAmt() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cpfOrdinaryAcctAmtColKey);
    }

    @Override
    public void realmSet$cpfOrdinaryAcctAmt(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cpfOrdinaryAcctAmtColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.cpfOrdinaryAcctAmtColKey, value);
        }
    }

    /**
     * cpfRefundAmt is read from its INTEGER column and narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$cpfRefundAmt() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cpfRefundAmtColKey);
    }

    @Override
    public void realmSet$cpfRefundAmt(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cpfRefundAmtColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.cpfRefundAmtColKey, value);
        }
    }

    /**
     * cashProceedsAmt is read from its INTEGER column and narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$cashProceedsAmt() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cashProceedsAmtColKey);
    }

    @Override
    public void realmSet$cashProceedsAmt(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cashProceedsAmtColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.cashProceedsAmtColKey, value);
        }
    }

    /**
     * Reads the required boolean column haveAdditionalCashToContribute.
     */
    @Override
    public boolean realmGet$haveAdditionalCashToContribute() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.haveAdditionalCashToContributeColKey);
    }

    @Override
    public void realmSet$haveAdditionalCashToContribute(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.haveAdditionalCashToContributeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.haveAdditionalCashToContributeColKey, value);
        }
    }

    /**
     * The field and column name addtionalCashContributionAmt is used exactly as spelled in the
     * schema, the column info and JSON import, so all four must change together if it is renamed.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$addtionalCashContributionAmt() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.addtionalCashContributionAmtColKey);
    }

    @Override
    public void realmSet$addtionalCashContributionAmt(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.addtionalCashContributionAmtColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.addtionalCashContributionAmtColKey, value);
        }
    }

    /**
     * cpfOffsetAmt is read from its INTEGER column and narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$cpfOffsetAmt() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cpfOffsetAmtColKey);
    }

    @Override
    public void realmSet$cpfOffsetAmt(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cpfOffsetAmtColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.cpfOffsetAmtColKey, value);
        }
    }

    /**
     * cashOffsetAmt is read from its INTEGER column and narrowed to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$cashOffsetAmt() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.cashOffsetAmtColKey);
    }

    @Override
    public void realmSet$cashOffsetAmt(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.cashOffsetAmtColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.cashOffsetAmtColKey, value);
        }
    }

    /**
     * flags is treated as a plain int like the other numeric fields; this class does not look at
     * individual bits.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$flags() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.flagsColKey);
    }

    /**
     * Sets flags with the same default-value handling during construction and a direct row write
     * afterwards.
     */
    @Override
    public void realmSet$flags(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final io.realm.internal.Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.flagsColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.flagsColKey, value);
        }
    }

    /**
     * Describes the table this class expects: its name, no embedding and 21 persisted properties
     * of the given types, in the same order the column-info constructor resolves them.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The arguments give the alias, the stored class name, a false embedded flag, room for 21
        // persisted properties and 0 computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "AffordabilityCalOwnersRealm", false, 21, 0);
        // The boolean flags are primary key, indexed and required: id is the only primary key and
        // is required.
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        // createdAt and every property after it are not primary keys and not indexed; all are
        // required except name.
        builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, false, false, true);
        // name is the only property declared not required, which is why realmSet$name and the
        // insert helpers handle null.
        builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "age", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "earnAmount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "haveMonthlyLoanCommitments", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "carLoan", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "haveCarLoan", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "homeLoan", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "haveHomeLoan", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "otherCommitments", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "haveOtherCommitments", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "cpfOrdinaryAcctAmt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "cpfRefundAmt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "cashProceedsAmt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "haveAdditionalCashToContribute", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "addtionalCashContributionAmt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "cpfOffsetAmt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "cashOffsetAmt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "flags", RealmFieldType.INTEGER, false, false, true);
        // The returned description becomes the shared expectedObjectSchemaInfo field.
        return builder.build();
    }

    /**
     * Returns the cached description instead of building a new one on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info against a given schema by resolving keys through the name-based
     * constructor.
     */
    public static AffordabilityCalOwnersRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AffordabilityCalOwnersRealmColumnInfo(schemaInfo);
    }

    /**
     * Returns the same class name that the schema builder and ClassNameHelper use.
     */
    public static String getSimpleClassName() {
        return "AffordabilityCalOwnersRealm";
    }

    /**
     * Exposes the stored class name as a compile-time constant that other code can refer to
     * without this class's methods.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AffordabilityCalOwnersRealm";
    }

    /**
     * Creates a managed object from a JSONObject, or with update true reuses the stored row whose
     * id matches. Only keys present in the JSON are written, so missing keys keep their current or
     * initial values. The method throws if the id key is missing or a non-nullable key maps to
     * null.
     */
    public static AffordabilityCalOwnersRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Every object this method creates is built with an empty exclusion list.
        final List<String> excludeFields = Collections.<String> emptyList();
        AffordabilityCalOwnersRealm obj = null;
        // The lookup runs only in update mode; with update false a fresh object is always
        // requested below.
        if (update) {
            Table table = realm.getTable(AffordabilityCalOwnersRealm.class);
            AffordabilityCalOwnersRealmColumnInfo columnInfo = (AffordabilityCalOwnersRealmColumnInfo) realm.getSchema().getColumnInfo(AffordabilityCalOwnersRealm.class);
            long pkColumnKey = columnInfo.idColKey;
            // NO_MATCH stays in place when the JSON id is null, which sends control to the create
            // path below.
            long rowKey = Table.NO_MATCH;
            // Example: for {"id": 7} in update mode the table is searched for the first row whose
            // id is 7.
            if (!json.isNull("id")) {
                rowKey = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            // A match means the JSON overwrites that existing row in place instead of creating a
            // new one.
            if (rowKey != Table.NO_MATCH) {
                // The proxy constructor reads this thread-local context, so it must be filled
                // before the new call below.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Context values: this Realm, the matched row, its column info, false for
                    // acceptDefaultValue and an empty exclusion list.
                    objectContext.set(realm, table.getUncheckedRow(rowKey), realm.getSchema().getColumnInfo(AffordabilityCalOwnersRealm.class), false, Collections.<String> emptyList());
                    // Builds a proxy over the existing row; since default values are not accepted,
                    // setter calls during its construction do not change the row.
                    obj = new io.realm.com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy();
                } finally {
                    // Clearing in finally keeps a constructor failure from leaving this row in the
                    // thread's context for the next proxy.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, when the JSON id is null, or when no row had the id.
        if (obj == null) {
            // has() is true for a key whose value is JSON null, so the null case is split off on
            // the next line.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A JSON null id is passed on as a null primary key to createObjectInternal.
                    obj = (io.realm.com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy) realm.createObjectInternal(AffordabilityCalOwnersRealm.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy) realm.createObjectInternal(AffordabilityCalOwnersRealm.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // The id key is mandatory: without it the method cannot choose which row to create
                // or update.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here every field is written through the managed proxy's setters, so each write goes
        // to the row at once; a later failure leaves the earlier fields already written.
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
                // createdAt is required, so an explicit null is rejected; leaving the key out
                // keeps the current value.
                throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
            } else {
                obj.realmSet$createdAt((long) json.getLong("createdAt"));
            }
        }
        if (json.has("updatedAt")) {
            if (json.isNull("updatedAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
            } else {
                obj.realmSet$updatedAt((long) json.getLong("updatedAt"));
            }
        }
        // name is the one field where JSON null is accepted and stored as null.
        if (json.has("name")) {
            if (json.isNull("name")) {
                // For example {"id":1,"name":null} clears any stored name instead of throwing.
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        // A null age throws, so the fields handled before age keep their new values while age and
        // the fields after it stay unchanged.
        if (json.has("age")) {
            if (json.isNull("age")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'age' to null.");
            } else {
                // JSONObject.getInt converts numbers to int, so a JSON value of 31.9 is stored as
                // 31.
                obj.realmSet$age((int) json.getInt("age"));
            }
        }
        if (json.has("earnAmount")) {
            if (json.isNull("earnAmount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'earnAmount' to null.");
            } else {
                obj.realmSet$earnAmount((int) json.getInt("earnAmount"));
            }
        }
        if (json.has("haveMonthlyLoanCommitments")) {
            if (json.isNull("haveMonthlyLoanCommitments")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'haveMonthlyLoanCommitments' to null.");
            } else {
                // getBoolean also accepts the strings "true" and "false", in addition to JSON
                // booleans.
                obj.realmSet$haveMonthlyLoanCommitments((boolean) json.getBoolean("haveMonthlyLoanCommitments"));
            }
        }
        if (json.has("carLoan")) {
            if (json.isNull("carLoan")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'carLoan' to null.");
            } else {
                obj.realmSet$carLoan((int) json.getInt("carLoan"));
            }
        }
        if (json.has("haveCarLoan")) {
            if (json.isNull("haveCarLoan")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'haveCarLoan' to null.");
            } else {
                obj.realmSet$haveCarLoan((boolean) json.getBoolean("haveCarLoan"));
            }
        }
        if (json.has("homeLoan")) {
            if (json.isNull("homeLoan")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'homeLoan' to null.");
            } else {
                obj.realmSet$homeLoan((int) json.getInt("homeLoan"));
            }
        }
        if (json.has("haveHomeLoan")) {
            if (json.isNull("haveHomeLoan")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'haveHomeLoan' to null.");
            } else {
                obj.realmSet$haveHomeLoan((boolean) json.getBoolean("haveHomeLoan"));
            }
        }
        if (json.has("otherCommitments")) {
            if (json.isNull("otherCommitments")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'otherCommitments' to null.");
            } else {
                obj.realmSet$otherCommitments((int) json.getInt("otherCommitments"));
            }
        }
        if (json.has("haveOtherCommitments")) {
            if (json.isNull("haveOtherCommitments")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'haveOtherCommitments' to null.");
            } else {
                obj.realmSet$haveOtherCommitments((boolean) json.getBoolean("haveOtherCommitments"));
            }
        }
        if (json.has("cpfOrdinaryAcctAmt")) {
            if (json.isNull("cpfOrdinaryAcctAmt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cpfOrdinaryAcctAmt' to null.");
            } else {
                obj.realmSet$cpfOrdinaryAcctAmt((int) json.getInt("cpfOrdinaryAcctAmt"));
            }
        }
        if (json.has("cpfRefundAmt")) {
            if (json.isNull("cpfRefundAmt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cpfRefundAmt' to null.");
            } else {
                obj.realmSet$cpfRefundAmt((int) json.getInt("cpfRefundAmt"));
            }
        }
        if (json.has("cashProceedsAmt")) {
            if (json.isNull("cashProceedsAmt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cashProceedsAmt' to null.");
            } else {
                obj.realmSet$cashProceedsAmt((int) json.getInt("cashProceedsAmt"));
            }
        }
        if (json.has("haveAdditionalCashToContribute")) {
            if (json.isNull("haveAdditionalCashToContribute")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'haveAdditionalCashToContribute' to null.");
            } else {
                obj.realmSet$haveAdditionalCashToContribute((boolean) json.getBoolean("haveAdditionalCashToContribute"));
            }
        }
        if (json.has("addtionalCashContributionAmt")) {
            if (json.isNull("addtionalCashContributionAmt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'addtionalCashContributionAmt' to null.");
            } else {
                obj.realmSet$addtionalCashContributionAmt((int) json.getInt("addtionalCashContributionAmt"));
            }
        }
        if (json.has("cpfOffsetAmt")) {
            if (json.isNull("cpfOffsetAmt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cpfOffsetAmt' to null.");
            } else {
                obj.realmSet$cpfOffsetAmt((int) json.getInt("cpfOffsetAmt"));
            }
        }
        if (json.has("cashOffsetAmt")) {
            if (json.isNull("cashOffsetAmt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cashOffsetAmt' to null.");
            } else {
                obj.realmSet$cashOffsetAmt((int) json.getInt("cashOffsetAmt"));
            }
        }
        if (json.has("flags")) {
            if (json.isNull("flags")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'flags' to null.");
            } else {
                // flags is the last optional key; the JSON is now fully applied.
                obj.realmSet$flags((int) json.getInt("flags"));
            }
        }
        // Returns either the proxy over the updated existing row or the newly created managed
        // object.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged instance and then saves it with
     * copyToRealmOrUpdate, so an existing row with the same id is updated instead of duplicated.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static AffordabilityCalOwnersRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records whether an id key was seen, because the primitive long id on obj cannot show
        // whether it was set.
        boolean hasId = false;
        // A plain model instance, not a proxy, so the realmSet$ calls below use the model class's
        // own setters instead of this proxy's row writes.
        final AffordabilityCalOwnersRealm obj = new AffordabilityCalOwnersRealm();
        // The stream must be positioned at the start of a JSON object, or beginObject throws.
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys come in stream order; if a key repeats, the later value wins because each one
            // overwrites the field.
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek is needed because nextLong cannot consume a JSON null; a null id is
                // rejected since the primary key is required.
                if (reader.peek() == JsonToken.NULL) {
                    // The null is consumed before throwing, so the reader sits past the value and
                    // not in the middle of it.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // nextLong also accepts numeric strings such as "42", and throws
                    // NumberFormatException for values that are not whole numbers.
                    obj.realmSet$id((long) reader.nextLong());
                    // Only a non-null id sets this flag; a null id has already thrown above.
                    hasId = true;
                }
            } else if (name.equals("createdAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
                } else {
                    obj.realmSet$createdAt((long) reader.nextLong());
                }
            } else if (name.equals("updatedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
                } else {
                    obj.realmSet$updatedAt((long) reader.nextLong());
                }
            } else if (name.equals("name")) {
                // name is the only key whose JSON null is stored as null instead of throwing.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("age")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'age' to null.");
                } else {
                    // nextInt throws NumberFormatException for a fractional value such as 31.5,
                    // unlike JSONObject.getInt in the method above.
                    obj.realmSet$age((int) reader.nextInt());
                }
            } else if (name.equals("earnAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'earnAmount' to null.");
                } else {
                    obj.realmSet$earnAmount((int) reader.nextInt());
                }
            } else if (name.equals("haveMonthlyLoanCommitments")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'haveMonthlyLoanCommitments' to null.");
                } else {
                    obj.realmSet$haveMonthlyLoanCommitments((boolean) reader.nextBoolean());
                }
            } else if (name.equals("carLoan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'carLoan' to null.");
                } else {
                    obj.realmSet$carLoan((int) reader.nextInt());
                }
            } else if (name.equals("haveCarLoan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'haveCarLoan' to null.");
                } else {
                    obj.realmSet$haveCarLoan((boolean) reader.nextBoolean());
                }
            } else if (name.equals("homeLoan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'homeLoan' to null.");
                } else {
                    obj.realmSet$homeLoan((int) reader.nextInt());
                }
            } else if (name.equals("haveHomeLoan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'haveHomeLoan' to null.");
                } else {
                    obj.realmSet$haveHomeLoan((boolean) reader.nextBoolean());
                }
            } else if (name.equals("otherCommitments")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'otherCommitments' to null.");
                } else {
                    obj.realmSet$otherCommitments((int) reader.nextInt());
                }
            } else if (name.equals("haveOtherCommitments")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'haveOtherCommitments' to null.");
                } else {
                    obj.realmSet$haveOtherCommitments((boolean) reader.nextBoolean());
                }
            } else if (name.equals("cpfOrdinaryAcctAmt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cpfOrdinaryAcctAmt' to null.");
                } else {
                    obj.realmSet$cpfOrdinaryAcctAmt((int) reader.nextInt());
                }
            } else if (name.equals("cpfRefundAmt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cpfRefundAmt' to null.");
                } else {
                    obj.realmSet$cpfRefundAmt((int) reader.nextInt());
                }
            } else if (name.equals("cashProceedsAmt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cashProceedsAmt' to null.");
                } else {
                    obj.realmSet$cashProceedsAmt((int) reader.nextInt());
                }
            } else if (name.equals("haveAdditionalCashToContribute")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'haveAdditionalCashToContribute' to null.");
                } else {
                    obj.realmSet$haveAdditionalCashToContribute((boolean) reader.nextBoolean());
                }
            } else if (name.equals("addtionalCashContributionAmt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'addtionalCashContributionAmt' to null.");
                } else {
                    obj.realmSet$addtionalCashContributionAmt((int) reader.nextInt());
                }
            } else if (name.equals("cpfOffsetAmt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cpfOffsetAmt' to null.");
                } else {
                    obj.realmSet$cpfOffsetAmt((int) reader.nextInt());
                }
            } else if (name.equals("cashOffsetAmt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cashOffsetAmt' to null.");
                } else {
                    obj.realmSet$cashOffsetAmt((int) reader.nextInt());
                }
            } else if (name.equals("flags")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'flags' to null.");
                } else {
                    obj.realmSet$flags((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped along with any nested structure, so extra JSON
                // properties are ignored.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the reader just after this object.
        reader.endObject();
        // Checked only after the whole object is read, so the id key may appear anywhere among the
        // keys.
        if (!hasId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Nothing is written to the Realm until this point; a rejected field earlier leaves the
        // Realm unchanged.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed object for the given one. If it is already managed by this Realm it is
     * returned as is; otherwise its values are copied into a new row, or with update true into the
     * row with the same id. The cache maps source objects to the proxies made during one
     * operation, so a source seen twice yields the same result.
     */
    public static AffordabilityCalOwnersRealm copyOrUpdate(Realm realm, AffordabilityCalOwnersRealmColumnInfo columnInfo, AffordabilityCalOwnersRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy with no Realm is treated like an unmanaged object and copied.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Objects live on the thread of their Realm instance, so reading this one from
                // another thread to copy it is refused.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object is already in this Realm, so no copy is needed.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched now but only used if an existing row has to be wrapped below.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Returning the cached proxy keeps the copy from running twice for one source object.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (AffordabilityCalOwnersRealm) cachedRealmObject;
        } else {
            AffordabilityCalOwnersRealm realmObject = null;
            // Starts as the caller's flag and falls back to false when no row has the object's id.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(AffordabilityCalOwnersRealm.class);
                long pkColumnKey = columnInfo.idColKey;
                // Example: a source with id 12 is looked up in the id column; NO_MATCH means no
                // row has id 12.
                long rowKey = table.findFirstLong(pkColumnKey, object.realmGet$id());
                // Without a matching row there is nothing to update, so the object is copied into
                // a new row instead.
                if (rowKey == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        // Fills the context for the proxy constructor with the matched row and
                        // false for acceptDefaultValue.
                        objectContext.set(realm, table.getUncheckedRow(rowKey), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy();
                        // Cached before update runs, so another reference to the same source
                        // during this call resolves to this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // update overwrites the matched row with the source's values; copy creates a new row.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Writes every field of newObject into a new row through an OsObjectBuilder and returns a
     * proxy for it. With a cached entry for newObject, that proxy is returned and nothing is
     * written.
     */
    public static AffordabilityCalOwnersRealm copy(Realm realm, AffordabilityCalOwnersRealmColumnInfo columnInfo, AffordabilityCalOwnersRealm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache check is repeated because copy can also be called directly, not only through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AffordabilityCalOwnersRealm) cachedRealmObject;
        } else {
            Table table = realm.getTable(AffordabilityCalOwnersRealm.class);
            // The flags set controls how the builder writes its values.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            // The id goes in as the primary key of the new row; if another row already has it, row
            // creation fails instead of producing a duplicate.
            builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
            builder.addInteger(columnInfo.createdAtColKey, newObject.realmGet$createdAt());
            builder.addInteger(columnInfo.updatedAtColKey, newObject.realmGet$updatedAt());
            // A null name is passed on as it is, matching the nullable column.
            builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
            builder.addInteger(columnInfo.ageColKey, newObject.realmGet$age());
            builder.addInteger(columnInfo.earnAmountColKey, newObject.realmGet$earnAmount());
            builder.addBoolean(columnInfo.haveMonthlyLoanCommitmentsColKey, newObject.realmGet$haveMonthlyLoanCommitments());
            builder.addInteger(columnInfo.carLoanColKey, newObject.realmGet$carLoan());
            builder.addBoolean(columnInfo.haveCarLoanColKey, newObject.realmGet$haveCarLoan());
            builder.addInteger(columnInfo.homeLoanColKey, newObject.realmGet$homeLoan());
            builder.addBoolean(columnInfo.haveHomeLoanColKey, newObject.realmGet$haveHomeLoan());
            builder.addInteger(columnInfo.otherCommitmentsColKey, newObject.realmGet$otherCommitments());
            builder.addBoolean(columnInfo.haveOtherCommitmentsColKey, newObject.realmGet$haveOtherCommitments());
            builder.addInteger(columnInfo.cpfOrdinaryAcctAmtColKey, newObject.realmGet$cpfOrdinaryAcctAmt());
            builder.addInteger(columnInfo.cpfRefundAmtColKey, newObject.realmGet$cpfRefundAmt());
            builder.addInteger(columnInfo.cashProceedsAmtColKey, newObject.realmGet$cashProceedsAmt());
            builder.addBoolean(columnInfo.haveAdditionalCashToContributeColKey, newObject.realmGet$haveAdditionalCashToContribute());
            builder.addInteger(columnInfo.addtionalCashContributionAmtColKey, newObject.realmGet$addtionalCashContributionAmt());
            builder.addInteger(columnInfo.cpfOffsetAmtColKey, newObject.realmGet$cpfOffsetAmt());
            builder.addInteger(columnInfo.cashOffsetAmtColKey, newObject.realmGet$cashOffsetAmt());
            builder.addInteger(columnInfo.flagsColKey, newObject.realmGet$flags());
            // createNewObject adds the row with all collected values in one step, and
            // newProxyInstance wraps it.
            io.realm.com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
            // Records the mapping so later calls within the same operation reuse this proxy.
            cache.put(newObject, realmObject);
            return realmObject;
        }
    }

    /**
     * Adds the object as a new row through direct native table calls and returns its object key.
     * It does not build a proxy and throws if a row with the same id already exists. An object
     * already managed by this Realm is not written; its key is returned.
     */
    public static long insert(Realm realm, AffordabilityCalOwnersRealm object, Map<RealmModel, Long> cache) {
        // Frozen objects never take this shortcut and are always inserted.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A matching path means the object already lives here; its existing key is returned
            // and no row is added.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        // The table and its native pointer are looked up once and used for all column writes
        // below.
        Table table = realm.getTable(AffordabilityCalOwnersRealm.class);
        // The native pointer lets the writes below go straight to the table without creating Row
        // objects.
        long tableNativePtr = table.getNativePtr();
        // Column keys come from the Realm's current schema, not from any column info stored on the
        // object.
        AffordabilityCalOwnersRealmColumnInfo columnInfo = (AffordabilityCalOwnersRealmColumnInfo) realm.getSchema().getColumnInfo(AffordabilityCalOwnersRealm.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowKey = Table.NO_MATCH;
        // The long id is boxed so it can be passed to the duplicate-key exception below.
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        if (rowKey == Table.NO_MATCH) {
            // The row is created with its primary key already set; the other columns are filled in
            // afterwards.
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            // Example: inserting an object with id 5 when a row with id 5 exists throws here, and
            // nothing further is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the column writes, so the cache maps the object to its row as soon as the
        // row exists.
        cache.put(object, rowKey);
        // The last argument false marks these writes as normal values, not defaults.
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowKey, object.realmGet$createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowKey, object.realmGet$updatedAt(), false);
        // A null name is not written, so the new row keeps its initial value for that column.
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowKey, realmGet$name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.ageColKey, rowKey, object.realmGet$age(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.earnAmountColKey, rowKey, object.realmGet$earnAmount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.haveMonthlyLoanCommitmentsColKey, rowKey, object.realmGet$haveMonthlyLoanCommitments(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.carLoanColKey, rowKey, object.realmGet$carLoan(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.haveCarLoanColKey, rowKey, object.realmGet$haveCarLoan(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.homeLoanColKey, rowKey, object.realmGet$homeLoan(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.haveHomeLoanColKey, rowKey, object.realmGet$haveHomeLoan(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.otherCommitmentsColKey, rowKey, object.realmGet$otherCommitments(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.haveOtherCommitmentsColKey, rowKey, object.realmGet$haveOtherCommitments(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cpfOrdinaryAcctAmtColKey, rowKey, object.realmGet$cpfOrdinaryAcctAmt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cpfRefundAmtColKey, rowKey, object.realmGet$cpfRefundAmt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cashProceedsAmtColKey, rowKey, object.realmGet$cashProceedsAmt(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.haveAdditionalCashToContributeColKey, rowKey, object.realmGet$haveAdditionalCashToContribute(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.addtionalCashContributionAmtColKey, rowKey, object.realmGet$addtionalCashContributionAmt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cpfOffsetAmtColKey, rowKey, object.realmGet$cpfOffsetAmt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cashOffsetAmtColKey, rowKey, object.realmGet$cashOffsetAmt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.flagsColKey, rowKey, object.realmGet$flags(), false);
        return rowKey;
    }

    /**
     * Inserts many objects in one pass, reusing the table and column info for each. Objects in the
     * cache are skipped, objects already managed by this Realm are only recorded with their key,
     * and a duplicate id throws and stops the loop.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AffordabilityCalOwnersRealm.class);
        long tableNativePtr = table.getNativePtr();
        AffordabilityCalOwnersRealmColumnInfo columnInfo = (AffordabilityCalOwnersRealmColumnInfo) realm.getSchema().getColumnInfo(AffordabilityCalOwnersRealm.class);
        long pkColumnKey = columnInfo.idColKey;
        AffordabilityCalOwnersRealm object = null;
        // Rows written for earlier objects stay in place if a later object causes an exception.
        while (objects.hasNext()) {
            object = (AffordabilityCalOwnersRealm) objects.next();
            // Skips objects inserted earlier in the same operation, so an object that appears
            // twice in the iterator adds only one row.
            if (cache.containsKey(object)) {
                continue;
            }
            // A managed object of this Realm is not rewritten; only its existing key is recorded
            // in the cache.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowKey = Table.NO_MATCH;
            // The boxed id is used for the lookup and the duplicate-key exception below, as in the
            // single-object insert.
            Object primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            }
            if (rowKey == Table.NO_MATCH) {
                rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            } else {
                // An id already in the table, for example one inserted by an earlier object in
                // this loop, stops the whole batch here.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Recorded before the field writes, as in the single-object version.
            cache.put(object, rowKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowKey, object.realmGet$createdAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowKey, object.realmGet$updatedAt(), false);
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowKey, realmGet$name, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.ageColKey, rowKey, object.realmGet$age(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.earnAmountColKey, rowKey, object.realmGet$earnAmount(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.haveMonthlyLoanCommitmentsColKey, rowKey, object.realmGet$haveMonthlyLoanCommitments(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.carLoanColKey, rowKey, object.realmGet$carLoan(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.haveCarLoanColKey, rowKey, object.realmGet$haveCarLoan(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.homeLoanColKey, rowKey, object.realmGet$homeLoan(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.haveHomeLoanColKey, rowKey, object.realmGet$haveHomeLoan(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.otherCommitmentsColKey, rowKey, object.realmGet$otherCommitments(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.haveOtherCommitmentsColKey, rowKey, object.realmGet$haveOtherCommitments(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cpfOrdinaryAcctAmtColKey, rowKey, object.realmGet$cpfOrdinaryAcctAmt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cpfRefundAmtColKey, rowKey, object.realmGet$cpfRefundAmt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cashProceedsAmtColKey, rowKey, object.realmGet$cashProceedsAmt(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.haveAdditionalCashToContributeColKey, rowKey, object.realmGet$haveAdditionalCashToContribute(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.addtionalCashContributionAmtColKey, rowKey, object.realmGet$addtionalCashContributionAmt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cpfOffsetAmtColKey, rowKey, object.realmGet$cpfOffsetAmt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cashOffsetAmtColKey, rowKey, object.realmGet$cashOffsetAmt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.flagsColKey, rowKey, object.realmGet$flags(), false);
        }
    }

    /**
     * Like insert, except that a row with the same id is overwritten instead of rejected. Every
     * column is rewritten, including name set to null, so the row ends up matching the object
     * exactly.
     */
    public static long insertOrUpdate(Realm realm, AffordabilityCalOwnersRealm object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(AffordabilityCalOwnersRealm.class);
        long tableNativePtr = table.getNativePtr();
        AffordabilityCalOwnersRealmColumnInfo columnInfo = (AffordabilityCalOwnersRealmColumnInfo) realm.getSchema().getColumnInfo(AffordabilityCalOwnersRealm.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowKey = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        // When no row has the id, a new one is created; when one does, its key is reused and its
        // columns are overwritten below.
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        // Cached so that later parts of the same operation find the row for this object.
        cache.put(object, rowKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowKey, object.realmGet$createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowKey, object.realmGet$updatedAt(), false);
        // The name is always written, because the reused row may hold an old name that has to be
        // replaced.
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowKey, realmGet$name, false);
        } else {
            // An explicit null clears a stored name: updating a row named "Ann" with an object
            // whose name is null leaves the column null.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.ageColKey, rowKey, object.realmGet$age(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.earnAmountColKey, rowKey, object.realmGet$earnAmount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.haveMonthlyLoanCommitmentsColKey, rowKey, object.realmGet$haveMonthlyLoanCommitments(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.carLoanColKey, rowKey, object.realmGet$carLoan(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.haveCarLoanColKey, rowKey, object.realmGet$haveCarLoan(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.homeLoanColKey, rowKey, object.realmGet$homeLoan(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.haveHomeLoanColKey, rowKey, object.realmGet$haveHomeLoan(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.otherCommitmentsColKey, rowKey, object.realmGet$otherCommitments(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.haveOtherCommitmentsColKey, rowKey, object.realmGet$haveOtherCommitments(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cpfOrdinaryAcctAmtColKey, rowKey, object.realmGet$cpfOrdinaryAcctAmt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cpfRefundAmtColKey, rowKey, object.realmGet$cpfRefundAmt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cashProceedsAmtColKey, rowKey, object.realmGet$cashProceedsAmt(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.haveAdditionalCashToContributeColKey, rowKey, object.realmGet$haveAdditionalCashToContribute(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.addtionalCashContributionAmtColKey, rowKey, object.realmGet$addtionalCashContributionAmt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cpfOffsetAmtColKey, rowKey, object.realmGet$cpfOffsetAmt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.cashOffsetAmtColKey, rowKey, object.realmGet$cashOffsetAmt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.flagsColKey, rowKey, object.realmGet$flags(), false);
        return rowKey;
    }

    /**
     * Batch form of insertOrUpdate: each object not cached or already managed is written into the
     * row with its id, or into a new row when none exists. Duplicate ids therefore never throw;
     * the last object with a given id decides the row's values.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(AffordabilityCalOwnersRealm.class);
        long tableNativePtr = table.getNativePtr();
        AffordabilityCalOwnersRealmColumnInfo columnInfo = (AffordabilityCalOwnersRealmColumnInfo) realm.getSchema().getColumnInfo(AffordabilityCalOwnersRealm.class);
        long pkColumnKey = columnInfo.idColKey;
        AffordabilityCalOwnersRealm object = null;
        while (objects.hasNext()) {
            object = (AffordabilityCalOwnersRealm) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            long rowKey = Table.NO_MATCH;
            Object primaryKeyValue = object.realmGet$id();
            if (primaryKeyValue != null) {
                rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
            }
            // Unlike the batch insert there is no duplicate branch: an existing row is simply
            // reused.
            if (rowKey == Table.NO_MATCH) {
                rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
            }
            cache.put(object, rowKey);
            Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowKey, object.realmGet$createdAt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowKey, object.realmGet$updatedAt(), false);
            String realmGet$name = object.realmGet$name();
            // As in the single-object version, null is written explicitly so a stale name is
            // cleared.
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowKey, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.ageColKey, rowKey, object.realmGet$age(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.earnAmountColKey, rowKey, object.realmGet$earnAmount(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.haveMonthlyLoanCommitmentsColKey, rowKey, object.realmGet$haveMonthlyLoanCommitments(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.carLoanColKey, rowKey, object.realmGet$carLoan(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.haveCarLoanColKey, rowKey, object.realmGet$haveCarLoan(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.homeLoanColKey, rowKey, object.realmGet$homeLoan(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.haveHomeLoanColKey, rowKey, object.realmGet$haveHomeLoan(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.otherCommitmentsColKey, rowKey, object.realmGet$otherCommitments(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.haveOtherCommitmentsColKey, rowKey, object.realmGet$haveOtherCommitments(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cpfOrdinaryAcctAmtColKey, rowKey, object.realmGet$cpfOrdinaryAcctAmt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cpfRefundAmtColKey, rowKey, object.realmGet$cpfRefundAmt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cashProceedsAmtColKey, rowKey, object.realmGet$cashProceedsAmt(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.haveAdditionalCashToContributeColKey, rowKey, object.realmGet$haveAdditionalCashToContribute(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.addtionalCashContributionAmtColKey, rowKey, object.realmGet$addtionalCashContributionAmt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cpfOffsetAmtColKey, rowKey, object.realmGet$cpfOffsetAmt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.cashOffsetAmtColKey, rowKey, object.realmGet$cashOffsetAmt(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.flagsColKey, rowKey, object.realmGet$flags(), false);
        }
    }

    /**
     * Copies a managed row into a plain, unmanaged instance for use outside the Realm. The depth
     * limit and cache work together: an object already copied at this depth or shallower is
     * reused, and one first met deeper is refilled at the shallower depth.
     */
    public static AffordabilityCalOwnersRealm createDetachedCopy(AffordabilityCalOwnersRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at depth 0 copies the object while a call at depth 1
        // returns null. A null input also returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Keyed by the managed source object, so each source has at most one unmanaged copy in
        // this cache.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AffordabilityCalOwnersRealm unmanagedObject = null;
        // Example: a copy cached with minDepth 2 is returned as is at depth 3, but at depth 1 it
        // is refilled and its minDepth drops to 1.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Returning here keeps the values from the earlier pass without reading the row
                // again.
                return (AffordabilityCalOwnersRealm)cachedObject.object;
            }
            // The existing unmanaged instance is reused, so references handed out earlier see the
            // refreshed values.
            unmanagedObject = (AffordabilityCalOwnersRealm)cachedObject.object;
            // Lowering minDepth records the shallowest depth at which this object has now been
            // copied.
            cachedObject.minDepth = currentDepth;
        } else {
            // A new unmanaged instance; its setters are the model class's own and do not reach any
            // row.
            unmanagedObject = new AffordabilityCalOwnersRealm();
            // Cached before the fields are copied, so a reference back to this object during
            // copying finds the same instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // The cast assumes realmObject is a proxy; an unmanaged input would fail with
        // ClassCastException here.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // The id is copied like any other field, because the unmanaged instance has no primary-key
        // rule.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$createdAt(realmObject.realmGet$createdAt());
        unmanagedObject.realmSet$updatedAt(realmObject.realmGet$updatedAt());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$age(realmObject.realmGet$age());
        unmanagedObject.realmSet$earnAmount(realmObject.realmGet$earnAmount());
        unmanagedObject.realmSet$haveMonthlyLoanCommitments(realmObject.realmGet$haveMonthlyLoanCommitments());
        unmanagedObject.realmSet$carLoan(realmObject.realmGet$carLoan());
        unmanagedObject.realmSet$haveCarLoan(realmObject.realmGet$haveCarLoan());
        unmanagedObject.realmSet$homeLoan(realmObject.realmGet$homeLoan());
        unmanagedObject.realmSet$haveHomeLoan(realmObject.realmGet$haveHomeLoan());
        unmanagedObject.realmSet$otherCommitments(realmObject.realmGet$otherCommitments());
        unmanagedObject.realmSet$haveOtherCommitments(realmObject.realmGet$haveOtherCommitments());
        unmanagedObject.realmSet$cpfOrdinaryAcctAmt(realmObject.realmGet$cpfOrdinaryAcctAmt());
        unmanagedObject.realmSet$cpfRefundAmt(realmObject.realmGet$cpfRefundAmt());
        unmanagedObject.realmSet$cashProceedsAmt(realmObject.realmGet$cashProceedsAmt());
        unmanagedObject.realmSet$haveAdditionalCashToContribute(realmObject.realmGet$haveAdditionalCashToContribute());
        unmanagedObject.realmSet$addtionalCashContributionAmt(realmObject.realmGet$addtionalCashContributionAmt());
        unmanagedObject.realmSet$cpfOffsetAmt(realmObject.realmGet$cpfOffsetAmt());
        unmanagedObject.realmSet$cashOffsetAmt(realmObject.realmGet$cashOffsetAmt());
        unmanagedObject.realmSet$flags(realmObject.realmGet$flags());

        // All 21 fields have been copied; this model has no link fields, so nothing deeper is
        // visited.
        return unmanagedObject;
    }

    /**
     * Wraps an existing row in a new proxy by filling the thread's object context, running the
     * constructor and clearing the context.
     */
    public static io.realm.com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Uses the schema's current column info and false for acceptDefaultValue, so construction
        // does not change the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AffordabilityCalOwnersRealm.class), false, Collections.<String> emptyList());
        // The constructor reads the context set just above through realm$injectObjectContext.
        io.realm.com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy obj = new io.realm.com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy();
        // Clearing right after construction stops the next proxy built on this thread from picking
        // up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the stored object that has the source's id with all of newObject's values and
     * returns the proxy given as realmObject. copyOrUpdate calls it after finding that row.
     */
    public static AffordabilityCalOwnersRealm update(Realm realm, AffordabilityCalOwnersRealmColumnInfo columnInfo, AffordabilityCalOwnersRealm realmObject, AffordabilityCalOwnersRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(AffordabilityCalOwnersRealm.class);
        // A builder is used here too, so all 21 values are applied in one update call instead of
        // one setter per field.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id value added here identifies which stored object is updated; it equals the id
        // found by copyOrUpdate.
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addInteger(columnInfo.createdAtColKey, newObject.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtColKey, newObject.realmGet$updatedAt());
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addInteger(columnInfo.ageColKey, newObject.realmGet$age());
        builder.addInteger(columnInfo.earnAmountColKey, newObject.realmGet$earnAmount());
        builder.addBoolean(columnInfo.haveMonthlyLoanCommitmentsColKey, newObject.realmGet$haveMonthlyLoanCommitments());
        builder.addInteger(columnInfo.carLoanColKey, newObject.realmGet$carLoan());
        builder.addBoolean(columnInfo.haveCarLoanColKey, newObject.realmGet$haveCarLoan());
        builder.addInteger(columnInfo.homeLoanColKey, newObject.realmGet$homeLoan());
        builder.addBoolean(columnInfo.haveHomeLoanColKey, newObject.realmGet$haveHomeLoan());
        builder.addInteger(columnInfo.otherCommitmentsColKey, newObject.realmGet$otherCommitments());
        builder.addBoolean(columnInfo.haveOtherCommitmentsColKey, newObject.realmGet$haveOtherCommitments());
        builder.addInteger(columnInfo.cpfOrdinaryAcctAmtColKey, newObject.realmGet$cpfOrdinaryAcctAmt());
        builder.addInteger(columnInfo.cpfRefundAmtColKey, newObject.realmGet$cpfRefundAmt());
        builder.addInteger(columnInfo.cashProceedsAmtColKey, newObject.realmGet$cashProceedsAmt());
        builder.addBoolean(columnInfo.haveAdditionalCashToContributeColKey, newObject.realmGet$haveAdditionalCashToContribute());
        builder.addInteger(columnInfo.addtionalCashContributionAmtColKey, newObject.realmGet$addtionalCashContributionAmt());
        builder.addInteger(columnInfo.cpfOffsetAmtColKey, newObject.realmGet$cpfOffsetAmt());
        builder.addInteger(columnInfo.cashOffsetAmtColKey, newObject.realmGet$cashOffsetAmt());
        builder.addInteger(columnInfo.flagsColKey, newObject.realmGet$flags());

        // Writes the collected values onto the existing object instead of creating a new row as
        // copy does.
        builder.updateExistingTopLevelObject();
        // The proxy over the updated row now shows the new values, since it reads them from the
        // row.
        return realmObject;
    }

    /**
     * Lists every field of the row, or returns "Invalid object" once the row is no longer valid,
     * so printing a deleted object does not throw.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // The validity check comes first because every getter below would throw on an invalid
        // object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: AffordabilityCalOwnersRealm =
        // proxy[{id:3},{createdAt:0},{updatedAt:0},{name:null},...,{flags:0}].
        StringBuilder stringBuilder = new StringBuilder("AffordabilityCalOwnersRealm = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("createdAt:");
        stringBuilder.append(realmGet$createdAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("updatedAt:");
        stringBuilder.append(realmGet$updatedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("name:");
        // A null name is printed as the text "null".
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("age:");
        stringBuilder.append(realmGet$age());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("earnAmount:");
        stringBuilder.append(realmGet$earnAmount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("haveMonthlyLoanCommitments:");
        stringBuilder.append(realmGet$haveMonthlyLoanCommitments());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("carLoan:");
        stringBuilder.append(realmGet$carLoan());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("haveCarLoan:");
        stringBuilder.append(realmGet$haveCarLoan());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("homeLoan:");
        stringBuilder.append(realmGet$homeLoan());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("haveHomeLoan:");
        stringBuilder.append(realmGet$haveHomeLoan());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("otherCommitments:");
        stringBuilder.append(realmGet$otherCommitments());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("haveOtherCommitments:");
        stringBuilder.append(realmGet$haveOtherCommitments());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("cpfOrdinaryAcctAmt:");
        stringBuilder.append(realmGet$cpfOrdinaryAcctAmt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("cpfRefundAmt:");
        stringBuilder.append(realmGet$cpfRefundAmt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("cashProceedsAmt:");
        stringBuilder.append(realmGet$cashProceedsAmt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("haveAdditionalCashToContribute:");
        stringBuilder.append(realmGet$haveAdditionalCashToContribute());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("addtionalCashContributionAmt:");
        stringBuilder.append(realmGet$addtionalCashContributionAmt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("cpfOffsetAmt:");
        stringBuilder.append(realmGet$cpfOffsetAmt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("cashOffsetAmt:");
        stringBuilder.append(realmGet$cashOffsetAmt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("flags:");
        stringBuilder.append(realmGet$flags());
        stringBuilder.append("}");
        // Closes the list opened by "proxy["; every field block before it is followed by a comma.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy's Realm and row to the static helpers, which use it to check the owning
     * Realm and get the object key.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Builds the hash from the Realm file path, the table name and the object key, never from
     * field values, so editing fields does not change the hash.
     */
    @Override
    public int hashCode() {
        // Calling this on an object whose proxyState was never set fails with a
        // NullPointerException.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objIndex = proxyState.getRow$realm().getObjectKey();

        // Standard 17/31 combination: each part is folded into the result in turn.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits; for key 5 the high half is zero, so 5 is added
        // unchanged.
        result = 31 * result + (int) (objIndex ^ (objIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same Realm file, with the same
     * frozen state and the same version. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact proxy class must match, so an unmanaged model instance is never equal to a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;
        // The other object is cast once its class has been checked, so its proxy state can be
        // compared directly.
        io.realm.com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy aString = (io.realm.com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aString.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        // Different file paths mean different Realms, so the objects cannot be the same row.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A frozen object and a live one are not equal even when they show the same row.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies reading different versions of the same Realm are not equal; hashCode ignores the
        // version, which still keeps equal objects with equal hashes.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) { return false; }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aString.proxyState.getRow$realm().getTable().getName();
        // The table name is compared before the key, because object keys are only unique within
        // one table.
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The last check: the same table and the same object key mean the same row.
        if (proxyState.getRow$realm().getObjectKey() != aString.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
