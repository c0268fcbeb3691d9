/*
 * Backs the SGLandlordStampDutyCalculatorRealm model with rows in a Realm table. The overridden
 * realmGet$/realmSet$ accessors read and write a native Row through column keys held in a nested
 * ColumnInfo, not through Java fields. Static helpers move data into that table from a JSONObject
 * or a streamed JsonReader, from unmanaged instances keyed on the _uid primary key, or through
 * fast native inserts, and they also make detached unmanaged copies. A proxy takes its realm, row
 * and column keys from the thread-local BaseRealm.objectContext, so each helper that builds one
 * sets that context first and clears it afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.SGLandlordStampDutyCalculatorRealm;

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
 * Extends the model class so a managed instance can stand in wherever the model type is expected.
 * Each overridden accessor is sent to the row bound in proxyState. The static methods are the
 * per-class entry points for schema setup, copying, inserting and JSON import, and all of them
 * work with the same sixteen column names.
 */
public class com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy extends SGLandlordStampDutyCalculatorRealm
    implements RealmObjectProxy {

    /**
     * Caches the native column key for each of the sixteen persisted properties, so accessors
     * address the row by key instead of resolving a name on every call. An instance can be
     * duplicated into a mutable or immutable copy, and the field-by-field copy below must list
     * every key. Any key it omits keeps its Java default in the new instance instead of the
     * source's value.
     */
    public static final class SGLandlordStampDutyCalculatorRealmColumnInfo extends ColumnInfo {
        /**
         * Each field holds the key that addColumnDetails returned for the column of the same name.
         * In this file they are written only by the schema constructor and by copy.
         */
        long _idColKey;
        long _uidColKey;
        long _createdAtColKey;
        long _updatedAtColKey;
        long _deletedColKey;
        long user_idColKey;
        long nameColKey;
        long dateStartRentingAtColKey;
        long dateStopRentingAtColKey;
        long monthlyRentAmountColKey;
        long otherMonthlyAmountColKey;
        long annualAverageRentAmountColKey;
        long dutiableAmountColKey;
        long stampDutyAmountColKey;
        long stampDutyOnPremiumAmountColKey;
        long leaseDutyRateColKey;

        /**
         * Resolves each column key against the schema actually open, so the keys come from the
         * database file and not from fixed numbers in the code.
         */
        public SGLandlordStampDutyCalculatorRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // Sixteen is the number of column entries this info registers, and it matches the
            // sixteen addColumnDetails calls below and the sixteen properties declared in
            // createExpectedObjectSchemaInfo.
            super(16);
            // Looks up the object schema by the same class name string that getSimpleClassName and
            // ClassNameHelper.INTERNAL_CLASS_NAME return. The strings must stay equal for the
            // lookup to find this class.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SGLandlordStampDutyCalculatorRealm");
            // addColumnDetails takes the Java field name and the internal column name, which are
            // identical for every column here. It records that mapping and returns the key stored
            // in the field.
            this._idColKey = addColumnDetails("_id", "_id", objectSchemaInfo);
            this._uidColKey = addColumnDetails("_uid", "_uid", objectSchemaInfo);
            this._createdAtColKey = addColumnDetails("_createdAt", "_createdAt", objectSchemaInfo);
            this._updatedAtColKey = addColumnDetails("_updatedAt", "_updatedAt", objectSchemaInfo);
            this._deletedColKey = addColumnDetails("_deleted", "_deleted", objectSchemaInfo);
            this.user_idColKey = addColumnDetails("user_id", "user_id", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.dateStartRentingAtColKey = addColumnDetails("dateStartRentingAt", "dateStartRentingAt", objectSchemaInfo);
            this.dateStopRentingAtColKey = addColumnDetails("dateStopRentingAt", "dateStopRentingAt", objectSchemaInfo);
            this.monthlyRentAmountColKey = addColumnDetails("monthlyRentAmount", "monthlyRentAmount", objectSchemaInfo);
            this.otherMonthlyAmountColKey = addColumnDetails("otherMonthlyAmount", "otherMonthlyAmount", objectSchemaInfo);
            this.annualAverageRentAmountColKey = addColumnDetails("annualAverageRentAmount", "annualAverageRentAmount", objectSchemaInfo);
            this.dutiableAmountColKey = addColumnDetails("dutiableAmount", "dutiableAmount", objectSchemaInfo);
            this.stampDutyAmountColKey = addColumnDetails("stampDutyAmount", "stampDutyAmount", objectSchemaInfo);
            this.stampDutyOnPremiumAmountColKey = addColumnDetails("stampDutyOnPremiumAmount", "stampDutyOnPremiumAmount", objectSchemaInfo);
            this.leaseDutyRateColKey = addColumnDetails("leaseDutyRate", "leaseDutyRate", objectSchemaInfo);
        }

        /**
         * Builds a duplicate of another info of this type. The superclass first takes its own
         * state and the mutability flag, and then copy(src, this) moves the sixteen keys across.
         * If src is any other ColumnInfo subclass, the casts in copy throw ClassCastException.
         */
        public SGLandlordStampDutyCalculatorRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new SGLandlordStampDutyCalculatorRealmColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SGLandlordStampDutyCalculatorRealmColumnInfo src = (SGLandlordStampDutyCalculatorRealmColumnInfo) rawSrc;
            final SGLandlordStampDutyCalculatorRealmColumnInfo dst = (SGLandlordStampDutyCalculatorRealmColumnInfo) rawDst;
            dst._idColKey = src._idColKey;
            dst._uidColKey = src._uidColKey;
            dst._createdAtColKey = src._createdAtColKey;
            dst._updatedAtColKey = src._updatedAtColKey;
            dst._deletedColKey = src._deletedColKey;
            dst.user_idColKey = src.user_idColKey;
            dst.nameColKey = src.nameColKey;
            dst.dateStartRentingAtColKey = src.dateStartRentingAtColKey;
            dst.dateStopRentingAtColKey = src.dateStopRentingAtColKey;
            dst.monthlyRentAmountColKey = src.monthlyRentAmountColKey;
            dst.otherMonthlyAmountColKey = src.otherMonthlyAmountColKey;
            dst.annualAverageRentAmountColKey = src.annualAverageRentAmountColKey;
            dst.dutiableAmountColKey = src.dutiableAmountColKey;
            dst.stampDutyAmountColKey = src.stampDutyAmountColKey;
            dst.stampDutyOnPremiumAmountColKey = src.stampDutyOnPremiumAmountColKey;
            dst.leaseDutyRateColKey = src.leaseDutyRateColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out by getExpectedObjectSchemaInfo, so every
     * caller receives the same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy, taken from the thread-local context in
     * realm$injectObjectContext. Every accessor indexes the row through it.
     */
    private SGLandlordStampDutyCalculatorRealmColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the default-value policy and the excluded fields for this proxy.
     * It stays null until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<SGLandlordStampDutyCalculatorRealm> proxyState;

    /**
     * A proxy is bound to its row only through the thread-local context. Callers construct it only
     * between objectContext.set and objectContext.clear.
     */
    public com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy() {
        // Ends construction. Before this call isUnderConstruction is true and the setters take
        // their default-value branch. After it, setters write through the row after a validity
        // check, and the primary-key setter throws.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second call finds proxyState already set and returns, so the first binding is never
        // replaced.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so it only holds the data a helper on this same thread set
        // just before construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context carries this class's column info. Every helper in this file
        // that sets the context passes the info for SGLandlordStampDutyCalculatorRealm.class or a
        // parameter of this nested type.
        this.columnInfo = (SGLandlordStampDutyCalculatorRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SGLandlordStampDutyCalculatorRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        // The row set here is the one every accessor reads and writes for the life of the proxy.
        proxyState.setRow$realm(context.getRow());
        // Decides whether values assigned while the proxy is under construction are stored. Every
        // setter's construction branch reads it.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public long realmGet$_id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo._idColKey);
    }

    @Override
    public void realmSet$_id(long value) {
        // This is true only between injection and the setConstructionFinished call in the
        // constructor.
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, a value assigned while the proxy is still being
            // built is dropped, and the row's existing contents stay as they are.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Taken from proxyState because the Row is already bound even though construction has
            // not finished.
            Row row = proxyState.getRow$realm();
            // Writes through the Table using the row's object key rather than through the Row
            // itself, and passes true as the default-value flag.
            row.getTable().setLong(columnInfo._idColKey, row.getObjectKey(), value, true);
            return;
        }
        // The realm is checked before the write, so a closed realm or the wrong thread fails
        // before anything changes.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo._idColKey, value);
    }

    @Override
    public String realmGet$_uid() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo._uidColKey);
    }

    @Override
    public void realmSet$_uid(String value) {
        // A value set during construction is ignored silently because the row was already created
        // with its key.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Validity is checked before the throw, so on a closed realm the caller gets the validity
        // error instead of this message.
        throw new RealmException("Primary key field '_uid' cannot be changed after object was created.");
    }

    @Override
    public long realmGet$_createdAt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo._createdAtColKey);
    }

    @Override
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

    @Override
    public long realmGet$_updatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo._updatedAtColKey);
    }

    @Override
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

    @Override
    public boolean realmGet$_deleted() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo._deletedColKey);
    }

    @Override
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

    @Override
    public int realmGet$user_id() {
        proxyState.getRealm$realm().checkIfValid();
        // The cast keeps only the low 32 bits of the stored long.
        return (int) proxyState.getRow$realm().getLong(columnInfo.user_idColKey);
    }

    @Override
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

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // During construction a null is stored as a default null, not as a string.
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // On a constructed object, null clears the column through setNull.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
    }

    @Override
    public long realmGet$dateStartRentingAt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.dateStartRentingAtColKey);
    }

    @Override
    public void realmSet$dateStartRentingAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dateStartRentingAtColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dateStartRentingAtColKey, value);
    }

    @Override
    public long realmGet$dateStopRentingAt() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.dateStopRentingAtColKey);
    }

    @Override
    public void realmSet$dateStopRentingAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.dateStopRentingAtColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.dateStopRentingAtColKey, value);
    }

    @Override
    public String realmGet$monthlyRentAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.monthlyRentAmountColKey);
    }

    @Override
    public void realmSet$monthlyRentAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.monthlyRentAmountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.monthlyRentAmountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.monthlyRentAmountColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.monthlyRentAmountColKey, value);
    }

    @Override
    public String realmGet$otherMonthlyAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.otherMonthlyAmountColKey);
    }

    @Override
    public void realmSet$otherMonthlyAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.otherMonthlyAmountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.otherMonthlyAmountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.otherMonthlyAmountColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.otherMonthlyAmountColKey, value);
    }

    @Override
    public String realmGet$annualAverageRentAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.annualAverageRentAmountColKey);
    }

    @Override
    public void realmSet$annualAverageRentAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.annualAverageRentAmountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.annualAverageRentAmountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.annualAverageRentAmountColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.annualAverageRentAmountColKey, value);
    }

    @Override
    public String realmGet$dutiableAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dutiableAmountColKey);
    }

    @Override
    public void realmSet$dutiableAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dutiableAmountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.dutiableAmountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dutiableAmountColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.dutiableAmountColKey, value);
    }

    @Override
    public String realmGet$stampDutyAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.stampDutyAmountColKey);
    }

    @Override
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

    @Override
    public String realmGet$stampDutyOnPremiumAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.stampDutyOnPremiumAmountColKey);
    }

    @Override
    public void realmSet$stampDutyOnPremiumAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.stampDutyOnPremiumAmountColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.stampDutyOnPremiumAmountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.stampDutyOnPremiumAmountColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.stampDutyOnPremiumAmountColKey, value);
    }

    @Override
    public String realmGet$leaseDutyRate() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.leaseDutyRateColKey);
    }

    @Override
    public void realmSet$leaseDutyRate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.leaseDutyRateColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.leaseDutyRateColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.leaseDutyRateColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.leaseDutyRateColKey, value);
    }

    /**
     * Describes the table the model expects: sixteen persisted properties, _uid as the only
     * primary key, and no indexed column. The required flags split the columns cleanly: all
     * integer and boolean columns are required, and all string columns are optional. This split
     * matches the JSON importers, which throw on null only for the non-string fields.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 16 reserves room for the sixteen addPersistedProperty calls below and the 0 for
        // computed properties. The first number must change whenever a property is added or
        // removed.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SGLandlordStampDutyCalculatorRealm", false, 16, 0);
        // arguments: primary key, indexed, required
        builder.addPersistedProperty("", "_id", RealmFieldType.INTEGER, false, false, true);
        // Only _uid passes true in the primary-key position. That makes it the lookup key for
        // copyOrUpdate, the insert methods and both JSON importers.
        builder.addPersistedProperty("", "_uid", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "_createdAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "_updatedAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "_deleted", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "user_id", RealmFieldType.INTEGER, false, false, true);
        // name is the first optional column. Its required flag is false, which matches the null
        // branches in its setter.
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "dateStartRentingAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "dateStopRentingAt", RealmFieldType.INTEGER, false, false, true);
        // The seven string columns from here on are all optional, so they accept null from JSON
        // and from unmanaged copies.
        builder.addPersistedProperty("", "monthlyRentAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "otherMonthlyAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "annualAverageRentAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "dutiableAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "stampDutyAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "stampDutyOnPremiumAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "leaseDutyRate", RealmFieldType.STRING, false, false, false);
        // Called once, from the static field initializer.
        return builder.build();
    }

    /**
     * Returns the expected object schema information.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the shared instance built at class load, not a new one per call.
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a new column-key map through the schema constructor on every call, resolving the
     * keys against the given schema.
     */
    public static SGLandlordStampDutyCalculatorRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SGLandlordStampDutyCalculatorRealmColumnInfo(schemaInfo);
    }

    /**
     * Returns the simple (non qualified) class name of the RealmObject represented by this proxy class.
     */
    public static String getSimpleClassName() {
        // Returns the same literal used for the schema lookup and in ClassNameHelper.
        return "SGLandlordStampDutyCalculatorRealm";
    }

    /**
     * Imports one JSONObject. With update true, it first looks for a row whose _uid equals the
     * JSON's _uid and wraps that row. Otherwise, or when no row matches, it creates an object with
     * that key. Each key present in the JSON is then written through the setters, and absent keys
     * leave their column as it was. A JSON null for a required column throws
     * IllegalArgumentException, and any field written before that point has already been stored.
     */
    public static SGLandlordStampDutyCalculatorRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
        throws JSONException {
        // An empty list, so no field is excluded when a new object is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        SGLandlordStampDutyCalculatorRealm obj = null;
        // With update false the search is skipped entirely, and a new object is always attempted.
        if (update) {
            Table table = realm.getTable(SGLandlordStampDutyCalculatorRealm.class);
            // The _uid column key, taken from the schema's info for this class and used for the
            // row search.
            long pkColumnKey = ((SGLandlordStampDutyCalculatorRealmColumnInfo) realm.getSchema().getColumnInfo(SGLandlordStampDutyCalculatorRealm.class))._uidColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent. A JSON without _uid therefore
            // searches here for a row whose key is null. Example: {"_uid":"a1"} searches
            // findFirstString for "a1".
            if (json.isNull("_uid")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("_uid"));
            }
            // A match means the existing row is reused and no new object is created.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // set must come before the constructor because the proxy reads its realm, row
                    // and column info from this context during injection. Passing false drops
                    // construction-time writes.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SGLandlordStampDutyCalculatorRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy();
                } finally {
                    // Clearing in finally keeps a failed construction from leaving this row in the
                    // thread-local context for the next proxy on this thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A JSON without _uid ends at the throw
        // below. With update true and a row keyed by null, though, the earlier search already
        // matched that row, so no exception is raised.
        if (obj == null) {
            if (json.has("_uid")) {
                if (json.isNull("_uid")) {
                    // Creates the row with a null primary key. The true argument lets
                    // construction-time defaults be stored.
                    obj = (io.realm.com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy) realm.createObjectInternal(SGLandlordStampDutyCalculatorRealm.class, null, true, excludeFields);
                } else {
                    // The string form of _uid becomes the new row's primary key. A duplicate with
                    // update false is left to createObjectInternal to report.
                    obj = (io.realm.com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy) realm.createObjectInternal(SGLandlordStampDutyCalculatorRealm.class, json.getString("_uid"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '_uid'.");
            }
        }
        // Each block below follows one rule: an absent key leaves the column untouched, null on a
        // required column throws, and any other value is written. Here getLong reads the value
        // using JSONObject's usual coercion.
        if (json.has("_id")) {
            if (json.isNull("_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field '_id' to null.");
            } else {
                // The object is already managed at this point, so each setter writes straight to
                // the row.
                obj.realmSet$_id(json.getLong("_id"));
            }
        }
        if (json.has("_createdAt")) {
            if (json.isNull("_createdAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field '_createdAt' to null.");
            } else {
                obj.realmSet$_createdAt(json.getLong("_createdAt"));
            }
        }
        if (json.has("_updatedAt")) {
            if (json.isNull("_updatedAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field '_updatedAt' to null.");
            } else {
                obj.realmSet$_updatedAt(json.getLong("_updatedAt"));
            }
        }
        if (json.has("_deleted")) {
            if (json.isNull("_deleted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field '_deleted' to null.");
            } else {
                // getBoolean follows JSONObject's coercion for booleans.
                obj.realmSet$_deleted(json.getBoolean("_deleted"));
            }
        }
        if (json.has("user_id")) {
            if (json.isNull("user_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
            } else {
                // getInt narrows the JSON value to an int before it is stored.
                obj.realmSet$user_id(json.getInt("user_id"));
            }
        }
        // Optional columns take a JSON null as a clear instead of raising an error.
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                // Stored as the string JSONObject returns for the key.
                obj.realmSet$name(json.getString("name"));
            }
        }
        if (json.has("dateStartRentingAt")) {
            if (json.isNull("dateStartRentingAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dateStartRentingAt' to null.");
            } else {
                obj.realmSet$dateStartRentingAt(json.getLong("dateStartRentingAt"));
            }
        }
        if (json.has("dateStopRentingAt")) {
            if (json.isNull("dateStopRentingAt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dateStopRentingAt' to null.");
            } else {
                obj.realmSet$dateStopRentingAt(json.getLong("dateStopRentingAt"));
            }
        }
        // The amount columns are read with getString, so the stored text is whatever string form
        // JSONObject gives for the value.
        if (json.has("monthlyRentAmount")) {
            if (json.isNull("monthlyRentAmount")) {
                obj.realmSet$monthlyRentAmount(null);
            } else {
                obj.realmSet$monthlyRentAmount(json.getString("monthlyRentAmount"));
            }
        }
        if (json.has("otherMonthlyAmount")) {
            if (json.isNull("otherMonthlyAmount")) {
                obj.realmSet$otherMonthlyAmount(null);
            } else {
                obj.realmSet$otherMonthlyAmount(json.getString("otherMonthlyAmount"));
            }
        }
        if (json.has("annualAverageRentAmount")) {
            if (json.isNull("annualAverageRentAmount")) {
                obj.realmSet$annualAverageRentAmount(null);
            } else {
                obj.realmSet$annualAverageRentAmount(json.getString("annualAverageRentAmount"));
            }
        }
        if (json.has("dutiableAmount")) {
            if (json.isNull("dutiableAmount")) {
                obj.realmSet$dutiableAmount(null);
            } else {
                obj.realmSet$dutiableAmount(json.getString("dutiableAmount"));
            }
        }
        if (json.has("stampDutyAmount")) {
            if (json.isNull("stampDutyAmount")) {
                obj.realmSet$stampDutyAmount(null);
            } else {
                obj.realmSet$stampDutyAmount(json.getString("stampDutyAmount"));
            }
        }
        if (json.has("stampDutyOnPremiumAmount")) {
            if (json.isNull("stampDutyOnPremiumAmount")) {
                obj.realmSet$stampDutyOnPremiumAmount(null);
            } else {
                obj.realmSet$stampDutyOnPremiumAmount(json.getString("stampDutyOnPremiumAmount"));
            }
        }
        // This is the last optional column. Fields not handled above, if any appear in the JSON,
        // are ignored by this method.
        if (json.has("leaseDutyRate")) {
            if (json.isNull("leaseDutyRate")) {
                obj.realmSet$leaseDutyRate(null);
            } else {
                obj.realmSet$leaseDutyRate(json.getString("leaseDutyRate"));
            }
        }
        // Returns a managed object: either the wrapped existing row or the newly created one.
        return obj;
    }

    /**
     * A streaming import. Fields are collected into an unmanaged instance as the reader walks the
     * object, and then copyToRealmOrUpdate writes or merges it by _uid. Unlike the JSONObject
     * path, nothing reaches the database until the whole object has been read. JsonReader exists
     * from API level 11, which is what the annotation marks.
     */
    @TargetApi(11)
    public static SGLandlordStampDutyCalculatorRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // This instance is not a proxy, so the proxy's accessors, including the throwing _uid
        // setter, are not involved while it is filled.
        SGLandlordStampDutyCalculatorRealm obj = new SGLandlordStampDutyCalculatorRealm();
        // Records whether _uid appeared at all, with null counting as present. It is checked after
        // the loop.
        boolean jsonHasPrimaryKey = false;
        // The reader must be positioned at the start of an object, or beginObject throws.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("_id")) {
                // For null on a required column, the token is consumed with skipValue and then the
                // exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field '_id' to null.");
                } else {
                    obj.realmSet$_id(reader.nextLong());
                }
            } else if (name.equals("_uid")) {
                // A string value and an explicit null both count as the key being supplied.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$_uid(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$_uid(null);
                }
                // Set for both branches, so {"_uid":null} passes the check after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("_createdAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field '_createdAt' to null.");
                } else {
                    obj.realmSet$_createdAt(reader.nextLong());
                }
            } else if (name.equals("_updatedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field '_updatedAt' to null.");
                } else {
                    obj.realmSet$_updatedAt(reader.nextLong());
                }
            } else if (name.equals("_deleted")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field '_deleted' to null.");
                } else {
                    obj.realmSet$_deleted(reader.nextBoolean());
                }
            } else if (name.equals("user_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
                } else {
                    // nextInt throws NumberFormatException when the number is not integral or does
                    // not fit in an int.
                    obj.realmSet$user_id(reader.nextInt());
                }
            } else if (name.equals("name")) {
                // Optional string fields store either the text or null, and never throw on null.
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$name(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$name(null);
                }
            } else if (name.equals("dateStartRentingAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dateStartRentingAt' to null.");
                } else {
                    obj.realmSet$dateStartRentingAt(reader.nextLong());
                }
            } else if (name.equals("dateStopRentingAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'dateStopRentingAt' to null.");
                } else {
                    obj.realmSet$dateStopRentingAt(reader.nextLong());
                }
            } else if (name.equals("monthlyRentAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$monthlyRentAmount(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$monthlyRentAmount(null);
                }
            } else if (name.equals("otherMonthlyAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$otherMonthlyAmount(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$otherMonthlyAmount(null);
                }
            } else if (name.equals("annualAverageRentAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$annualAverageRentAmount(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$annualAverageRentAmount(null);
                }
            } else if (name.equals("dutiableAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$dutiableAmount(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$dutiableAmount(null);
                }
            } else if (name.equals("stampDutyAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$stampDutyAmount(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$stampDutyAmount(null);
                }
            } else if (name.equals("stampDutyOnPremiumAmount")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$stampDutyOnPremiumAmount(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$stampDutyOnPremiumAmount(null);
                }
            } else if (name.equals("leaseDutyRate")) {
                if (reader.peek() != JsonToken.NULL) {
                    obj.realmSet$leaseDutyRate(reader.nextString());
                } else {
                    reader.skipValue();
                    obj.realmSet$leaseDutyRate(null);
                }
            } else {
                // Any name not listed is skipped together with its value, so extra JSON keys are
                // accepted.
                reader.skipValue();
            }
        }
        // Consumes the closing brace. The reader is then positioned after this object.
        reader.endObject();
        // Example: {"name":"x"} is read in full but fails here because _uid never appeared.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field '_uid'.");
        }
        // Merges by primary key. An existing row with the same _uid is updated, otherwise a new
        // row is created, and the managed result is returned.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy by setting the thread-local context, constructing, and
     * clearing the context. The row must belong to this class's table because the context is given
     * this class's column info.
     */
    public static com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false: construction-time default values are not stored, so wrapping a row does not
        // change its data.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SGLandlordStampDutyCalculatorRealm.class), false, Collections.<String>emptyList());
        com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy obj = new com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy();
        // Cleared so that a later proxy on this thread does not pick up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Turns any instance into a managed object in realm. A live managed object from a realm at the
     * same path is returned unchanged, and one owned by another thread's realm is rejected.
     * Otherwise, with update true, an existing row with the same _uid is overwritten through
     * update. When there is no such row, or update is false, copy inserts a new one. The cache
     * maps source instances to their results, so each source is converted once per operation.
     */
    public static SGLandlordStampDutyCalculatorRealm copyOrUpdate(Realm realm, SGLandlordStampDutyCalculatorRealmColumnInfo columnInfo, SGLandlordStampDutyCalculatorRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied by value like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A proxy with no realm is treated like an unmanaged instance.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check runs before the path comparison, so a same-path object from
                // another thread still throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file: the object is already managed here, so no copy is made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already converted earlier in this operation returns that result, so repeated
        // references end up pointing to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SGLandlordStampDutyCalculatorRealm) cachedRealmObject;
        }

        SGLandlordStampDutyCalculatorRealm realmObject = null;
        // canUpdate falls to false when no row matches, which sends the call to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(SGLandlordStampDutyCalculatorRealm.class);
            long pkColumnKey = columnInfo._uidColKey;
            long rowIndex = Table.NO_MATCH;
            String value = object.realmGet$_uid();
            // A null _uid searches for the row whose key is null.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds a proxy to the matching row, with default values not accepted.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy();
                    // The proxy is cached before update writes the fields.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: with update true and a row for _uid "k", update overwrites that row. If there
        // is no "k" row, or update is false, copy builds a new one.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a row from the sixteen values of newObject. OsObjectBuilder gathers the values by
     * column key and creates the row in one step, and the row is then wrapped in a proxy and
     * cached.
     */
    public static SGLandlordStampDutyCalculatorRealm copy(Realm realm, SGLandlordStampDutyCalculatorRealmColumnInfo columnInfo, SGLandlordStampDutyCalculatorRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy can also be called directly, not only through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SGLandlordStampDutyCalculatorRealm) cachedRealmObject;
        }

        Table table = realm.getTable(SGLandlordStampDutyCalculatorRealm.class);
        // The import flags are passed to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo._idColKey, newObject.realmGet$_id());
        // _uid is supplied with the other values, so the row is created with its primary key
        // already set.
        builder.addString(columnInfo._uidColKey, newObject.realmGet$_uid());
        builder.addInteger(columnInfo._createdAtColKey, newObject.realmGet$_createdAt());
        builder.addInteger(columnInfo._updatedAtColKey, newObject.realmGet$_updatedAt());
        builder.addBoolean(columnInfo._deletedColKey, newObject.realmGet$_deleted());
        builder.addInteger(columnInfo.user_idColKey, newObject.realmGet$user_id());
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addInteger(columnInfo.dateStartRentingAtColKey, newObject.realmGet$dateStartRentingAt());
        builder.addInteger(columnInfo.dateStopRentingAtColKey, newObject.realmGet$dateStopRentingAt());
        builder.addString(columnInfo.monthlyRentAmountColKey, newObject.realmGet$monthlyRentAmount());
        builder.addString(columnInfo.otherMonthlyAmountColKey, newObject.realmGet$otherMonthlyAmount());
        builder.addString(columnInfo.annualAverageRentAmountColKey, newObject.realmGet$annualAverageRentAmount());
        builder.addString(columnInfo.dutiableAmountColKey, newObject.realmGet$dutiableAmount());
        builder.addString(columnInfo.stampDutyAmountColKey, newObject.realmGet$stampDutyAmount());
        builder.addString(columnInfo.stampDutyOnPremiumAmountColKey, newObject.realmGet$stampDutyOnPremiumAmount());
        builder.addString(columnInfo.leaseDutyRateColKey, newObject.realmGet$leaseDutyRate());

        // createNewObject produces the row, and newProxyInstance binds a proxy to it.
        com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached under the source instance, so a second reference to it within this operation
        // returns this copy.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * A fast insert that returns the object key of the written row instead of a proxy. A live
     * managed object from a realm at this path returns its own key and writes nothing. Otherwise a
     * new row is created under the object's _uid, and an existing row with that key causes an
     * exception.
     */
    public static long insert(Realm realm, SGLandlordStampDutyCalculatorRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SGLandlordStampDutyCalculatorRealm.class);
        // The native table pointer is used by the direct nativeSet calls below.
        long tableNativePtr = table.getNativePtr();
        SGLandlordStampDutyCalculatorRealmColumnInfo columnInfo = (SGLandlordStampDutyCalculatorRealmColumnInfo) realm.getSchema().getColumnInfo(SGLandlordStampDutyCalculatorRealm.class);
        long pkColumnKey = columnInfo._uidColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = object.realmGet$_uid();
        // A null key searches for the row whose key is null.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key leads to a new row, created with the primary key already set.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // A duplicate key throws, so this method does not overwrite an existing row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the field writes, mapping the source instance to the new row's key.
        cache.put(object, rowIndex);
        // The trailing false on each native set marks a normal write, not a default.
        Table.nativeSetLong(tableNativePtr, columnInfo._idColKey, rowIndex, object.realmGet$_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo._createdAtColKey, rowIndex, object.realmGet$_createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo._updatedAtColKey, rowIndex, object.realmGet$_updatedAt(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo._deletedColKey, rowIndex, object.realmGet$_deleted(), false);
        // user_id is widened from int to long for the integer column.
        Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, object.realmGet$user_id(), false);
        String realmGet$name = object.realmGet$name();
        // Null strings are skipped because the row was just created and the column keeps the value
        // it had at creation.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dateStartRentingAtColKey, rowIndex, object.realmGet$dateStartRentingAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dateStopRentingAtColKey, rowIndex, object.realmGet$dateStopRentingAt(), false);
        String realmGet$monthlyRentAmount = object.realmGet$monthlyRentAmount();
        if (realmGet$monthlyRentAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.monthlyRentAmountColKey, rowIndex, realmGet$monthlyRentAmount, false);
        }
        String realmGet$otherMonthlyAmount = object.realmGet$otherMonthlyAmount();
        if (realmGet$otherMonthlyAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otherMonthlyAmountColKey, rowIndex, realmGet$otherMonthlyAmount, false);
        }
        String realmGet$annualAverageRentAmount = object.realmGet$annualAverageRentAmount();
        if (realmGet$annualAverageRentAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.annualAverageRentAmountColKey, rowIndex, realmGet$annualAverageRentAmount, false);
        }
        String realmGet$dutiableAmount = object.realmGet$dutiableAmount();
        if (realmGet$dutiableAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dutiableAmountColKey, rowIndex, realmGet$dutiableAmount, false);
        }
        String realmGet$stampDutyAmount = object.realmGet$stampDutyAmount();
        if (realmGet$stampDutyAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stampDutyAmountColKey, rowIndex, realmGet$stampDutyAmount, false);
        }
        String realmGet$stampDutyOnPremiumAmount = object.realmGet$stampDutyOnPremiumAmount();
        if (realmGet$stampDutyOnPremiumAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stampDutyOnPremiumAmountColKey, rowIndex, realmGet$stampDutyOnPremiumAmount, false);
        }
        String realmGet$leaseDutyRate = object.realmGet$leaseDutyRate();
        if (realmGet$leaseDutyRate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.leaseDutyRateColKey, rowIndex, realmGet$leaseDutyRate, false);
        }
        return rowIndex;
    }

    /**
     * The batch form of insert, sharing one table pointer and one column info across all objects.
     * Instances already in the cache are skipped, so an instance that appears twice is written
     * once, while two different instances with the same _uid still throw on the second.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SGLandlordStampDutyCalculatorRealm.class);
        long tableNativePtr = table.getNativePtr();
        SGLandlordStampDutyCalculatorRealmColumnInfo columnInfo = (SGLandlordStampDutyCalculatorRealmColumnInfo) realm.getSchema().getColumnInfo(SGLandlordStampDutyCalculatorRealm.class);
        long pkColumnKey = columnInfo._uidColKey;
        SGLandlordStampDutyCalculatorRealm object = null;
        // The variable is reused for each object the iterator returns.
        while (objects.hasNext()) {
            object = (SGLandlordStampDutyCalculatorRealm) objects.next();
            // Example: for an iterator yielding a, b, a, the third item is skipped because a was
            // cached by the first.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    // Live managed objects from a realm at this path are recorded with their key
                    // and not rewritten.
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                // The key lookup and duplicate rule are the same as in the single-object insert.
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = object.realmGet$_uid();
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
                // The per-object writes below match the single insert, including skipping null
                // strings.
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo._idColKey, rowIndex, object.realmGet$_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo._createdAtColKey, rowIndex, object.realmGet$_createdAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo._updatedAtColKey, rowIndex, object.realmGet$_updatedAt(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo._deletedColKey, rowIndex, object.realmGet$_deleted(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, object.realmGet$user_id(), false);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dateStartRentingAtColKey, rowIndex, object.realmGet$dateStartRentingAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.dateStopRentingAtColKey, rowIndex, object.realmGet$dateStopRentingAt(), false);
                String realmGet$monthlyRentAmount = object.realmGet$monthlyRentAmount();
                if (realmGet$monthlyRentAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.monthlyRentAmountColKey, rowIndex, realmGet$monthlyRentAmount, false);
                }
                String realmGet$otherMonthlyAmount = object.realmGet$otherMonthlyAmount();
                if (realmGet$otherMonthlyAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otherMonthlyAmountColKey, rowIndex, realmGet$otherMonthlyAmount, false);
                }
                String realmGet$annualAverageRentAmount = object.realmGet$annualAverageRentAmount();
                if (realmGet$annualAverageRentAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.annualAverageRentAmountColKey, rowIndex, realmGet$annualAverageRentAmount, false);
                }
                String realmGet$dutiableAmount = object.realmGet$dutiableAmount();
                if (realmGet$dutiableAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dutiableAmountColKey, rowIndex, realmGet$dutiableAmount, false);
                }
                String realmGet$stampDutyAmount = object.realmGet$stampDutyAmount();
                if (realmGet$stampDutyAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stampDutyAmountColKey, rowIndex, realmGet$stampDutyAmount, false);
                }
                String realmGet$stampDutyOnPremiumAmount = object.realmGet$stampDutyOnPremiumAmount();
                if (realmGet$stampDutyOnPremiumAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stampDutyOnPremiumAmountColKey, rowIndex, realmGet$stampDutyOnPremiumAmount, false);
                }
                String realmGet$leaseDutyRate = object.realmGet$leaseDutyRate();
                if (realmGet$leaseDutyRate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.leaseDutyRateColKey, rowIndex, realmGet$leaseDutyRate, false);
                }

            }
        }
    }

    /**
     * Works like insert, except that a row with a matching _uid is reused and overwritten instead
     * of raising a duplicate-key error. A new row is created only when no row has that key.
     */
    public static long insertOrUpdate(Realm realm, SGLandlordStampDutyCalculatorRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SGLandlordStampDutyCalculatorRealm.class);
        long tableNativePtr = table.getNativePtr();
        SGLandlordStampDutyCalculatorRealmColumnInfo columnInfo = (SGLandlordStampDutyCalculatorRealmColumnInfo) realm.getSchema().getColumnInfo(SGLandlordStampDutyCalculatorRealm.class);
        long pkColumnKey = columnInfo._uidColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = object.realmGet$_uid();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // There is no else branch that throws: an existing row is kept and written over.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // The cache maps the source to the row key, whether the row is new or reused.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo._idColKey, rowIndex, object.realmGet$_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo._createdAtColKey, rowIndex, object.realmGet$_createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo._updatedAtColKey, rowIndex, object.realmGet$_updatedAt(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo._deletedColKey, rowIndex, object.realmGet$_deleted(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, object.realmGet$user_id(), false);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            // An explicit null write is needed because the row may already exist with an older
            // string. Skipping it, as insert does, would leave the old text in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.dateStartRentingAtColKey, rowIndex, object.realmGet$dateStartRentingAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.dateStopRentingAtColKey, rowIndex, object.realmGet$dateStopRentingAt(), false);
        String realmGet$monthlyRentAmount = object.realmGet$monthlyRentAmount();
        if (realmGet$monthlyRentAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.monthlyRentAmountColKey, rowIndex, realmGet$monthlyRentAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.monthlyRentAmountColKey, rowIndex, false);
        }
        String realmGet$otherMonthlyAmount = object.realmGet$otherMonthlyAmount();
        if (realmGet$otherMonthlyAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.otherMonthlyAmountColKey, rowIndex, realmGet$otherMonthlyAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.otherMonthlyAmountColKey, rowIndex, false);
        }
        String realmGet$annualAverageRentAmount = object.realmGet$annualAverageRentAmount();
        if (realmGet$annualAverageRentAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.annualAverageRentAmountColKey, rowIndex, realmGet$annualAverageRentAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.annualAverageRentAmountColKey, rowIndex, false);
        }
        String realmGet$dutiableAmount = object.realmGet$dutiableAmount();
        if (realmGet$dutiableAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dutiableAmountColKey, rowIndex, realmGet$dutiableAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dutiableAmountColKey, rowIndex, false);
        }
        String realmGet$stampDutyAmount = object.realmGet$stampDutyAmount();
        if (realmGet$stampDutyAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stampDutyAmountColKey, rowIndex, realmGet$stampDutyAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stampDutyAmountColKey, rowIndex, false);
        }
        String realmGet$stampDutyOnPremiumAmount = object.realmGet$stampDutyOnPremiumAmount();
        if (realmGet$stampDutyOnPremiumAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stampDutyOnPremiumAmountColKey, rowIndex, realmGet$stampDutyOnPremiumAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stampDutyOnPremiumAmountColKey, rowIndex, false);
        }
        String realmGet$leaseDutyRate = object.realmGet$leaseDutyRate();
        if (realmGet$leaseDutyRate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.leaseDutyRateColKey, rowIndex, realmGet$leaseDutyRate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.leaseDutyRateColKey, rowIndex, false);
        }
        // The returned key identifies the written row in both the created and the reused case.
        return rowIndex;
    }

    /**
     * The batch form of insertOrUpdate. Instances in the cache are skipped, and each remaining one
     * creates or overwrites the row keyed by its _uid.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SGLandlordStampDutyCalculatorRealm.class);
        long tableNativePtr = table.getNativePtr();
        SGLandlordStampDutyCalculatorRealmColumnInfo columnInfo = (SGLandlordStampDutyCalculatorRealmColumnInfo) realm.getSchema().getColumnInfo(SGLandlordStampDutyCalculatorRealm.class);
        long pkColumnKey = columnInfo._uidColKey;
        SGLandlordStampDutyCalculatorRealm object = null;
        while (objects.hasNext()) {
            object = (SGLandlordStampDutyCalculatorRealm) objects.next();
            // Skips instances already written in this call or by an earlier call that shares the
            // cache.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    // Live managed objects from a realm at this path only record their own key.
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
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
                // Example: two different instances with _uid "k" both reach this point. The first
                // creates the row and the second overwrites it, so the later values win.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo._idColKey, rowIndex, object.realmGet$_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo._createdAtColKey, rowIndex, object.realmGet$_createdAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo._updatedAtColKey, rowIndex, object.realmGet$_updatedAt(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo._deletedColKey, rowIndex, object.realmGet$_deleted(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, object.realmGet$user_id(), false);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                } else {
                    // Null clears any earlier value, as in the single-object form.
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.dateStartRentingAtColKey, rowIndex, object.realmGet$dateStartRentingAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.dateStopRentingAtColKey, rowIndex, object.realmGet$dateStopRentingAt(), false);
                String realmGet$monthlyRentAmount = object.realmGet$monthlyRentAmount();
                if (realmGet$monthlyRentAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.monthlyRentAmountColKey, rowIndex, realmGet$monthlyRentAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.monthlyRentAmountColKey, rowIndex, false);
                }
                String realmGet$otherMonthlyAmount = object.realmGet$otherMonthlyAmount();
                if (realmGet$otherMonthlyAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.otherMonthlyAmountColKey, rowIndex, realmGet$otherMonthlyAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.otherMonthlyAmountColKey, rowIndex, false);
                }
                String realmGet$annualAverageRentAmount = object.realmGet$annualAverageRentAmount();
                if (realmGet$annualAverageRentAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.annualAverageRentAmountColKey, rowIndex, realmGet$annualAverageRentAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.annualAverageRentAmountColKey, rowIndex, false);
                }
                String realmGet$dutiableAmount = object.realmGet$dutiableAmount();
                if (realmGet$dutiableAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dutiableAmountColKey, rowIndex, realmGet$dutiableAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dutiableAmountColKey, rowIndex, false);
                }
                String realmGet$stampDutyAmount = object.realmGet$stampDutyAmount();
                if (realmGet$stampDutyAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stampDutyAmountColKey, rowIndex, realmGet$stampDutyAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stampDutyAmountColKey, rowIndex, false);
                }
                String realmGet$stampDutyOnPremiumAmount = object.realmGet$stampDutyOnPremiumAmount();
                if (realmGet$stampDutyOnPremiumAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stampDutyOnPremiumAmountColKey, rowIndex, realmGet$stampDutyOnPremiumAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stampDutyOnPremiumAmountColKey, rowIndex, false);
                }
                String realmGet$leaseDutyRate = object.realmGet$leaseDutyRate();
                if (realmGet$leaseDutyRate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.leaseDutyRateColKey, rowIndex, realmGet$leaseDutyRate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.leaseDutyRateColKey, rowIndex, false);
                }

            }
        }
    }

    /**
     * Makes an unmanaged instance holding the current field values of a managed one. The depth
     * limit is for linked objects, and this schema has no link columns, so only the top-level
     * check matters here. The cache maps each managed source to its copy and to the smallest depth
     * at which that source was reached.
     */
    public static SGLandlordStampDutyCalculatorRealm createDetachedCopy(SGLandlordStampDutyCalculatorRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth, or with a null source, the result is null. Example: currentDepth 3 with
        // maxDepth 2 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        final CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final SGLandlordStampDutyCalculatorRealm unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (SGLandlordStampDutyCalculatorRealm) cachedObject.object;
            } else {
                unmanagedObject = (SGLandlordStampDutyCalculatorRealm) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // On the first visit a new unmanaged instance is cached with the current depth before
            // any field is read.
            unmanagedObject = new SGLandlordStampDutyCalculatorRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Each value is read through the managed getter, which checks validity, and written
        // through the unmanaged instance's setter. _uid is copied as well because the target is
        // not a proxy.
        unmanagedObject.realmSet$_id(realmObject.realmGet$_id());
        unmanagedObject.realmSet$_uid(realmObject.realmGet$_uid());
        unmanagedObject.realmSet$_createdAt(realmObject.realmGet$_createdAt());
        unmanagedObject.realmSet$_updatedAt(realmObject.realmGet$_updatedAt());
        unmanagedObject.realmSet$_deleted(realmObject.realmGet$_deleted());
        unmanagedObject.realmSet$user_id(realmObject.realmGet$user_id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$dateStartRentingAt(realmObject.realmGet$dateStartRentingAt());
        unmanagedObject.realmSet$dateStopRentingAt(realmObject.realmGet$dateStopRentingAt());
        unmanagedObject.realmSet$monthlyRentAmount(realmObject.realmGet$monthlyRentAmount());
        unmanagedObject.realmSet$otherMonthlyAmount(realmObject.realmGet$otherMonthlyAmount());
        unmanagedObject.realmSet$annualAverageRentAmount(realmObject.realmGet$annualAverageRentAmount());
        unmanagedObject.realmSet$dutiableAmount(realmObject.realmGet$dutiableAmount());
        unmanagedObject.realmSet$stampDutyAmount(realmObject.realmGet$stampDutyAmount());
        unmanagedObject.realmSet$stampDutyOnPremiumAmount(realmObject.realmGet$stampDutyOnPremiumAmount());
        unmanagedObject.realmSet$leaseDutyRate(realmObject.realmGet$leaseDutyRate());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with the sixteen values of newObject and
     * returns realmObject. _uid is among the values handed to the builder.
     */
    public static SGLandlordStampDutyCalculatorRealm update(Realm realm, SGLandlordStampDutyCalculatorRealmColumnInfo columnInfo, SGLandlordStampDutyCalculatorRealm realmObject, SGLandlordStampDutyCalculatorRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(SGLandlordStampDutyCalculatorRealm.class);
        // The flags given by the caller reach the builder here, as they do in copy.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo._idColKey, newObject.realmGet$_id());
        builder.addString(columnInfo._uidColKey, newObject.realmGet$_uid());
        builder.addInteger(columnInfo._createdAtColKey, newObject.realmGet$_createdAt());
        builder.addInteger(columnInfo._updatedAtColKey, newObject.realmGet$_updatedAt());
        builder.addBoolean(columnInfo._deletedColKey, newObject.realmGet$_deleted());
        builder.addInteger(columnInfo.user_idColKey, newObject.realmGet$user_id());
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addInteger(columnInfo.dateStartRentingAtColKey, newObject.realmGet$dateStartRentingAt());
        builder.addInteger(columnInfo.dateStopRentingAtColKey, newObject.realmGet$dateStopRentingAt());
        builder.addString(columnInfo.monthlyRentAmountColKey, newObject.realmGet$monthlyRentAmount());
        builder.addString(columnInfo.otherMonthlyAmountColKey, newObject.realmGet$otherMonthlyAmount());
        builder.addString(columnInfo.annualAverageRentAmountColKey, newObject.realmGet$annualAverageRentAmount());
        builder.addString(columnInfo.dutiableAmountColKey, newObject.realmGet$dutiableAmount());
        builder.addString(columnInfo.stampDutyAmountColKey, newObject.realmGet$stampDutyAmount());
        builder.addString(columnInfo.stampDutyOnPremiumAmountColKey, newObject.realmGet$stampDutyOnPremiumAmount());
        builder.addString(columnInfo.leaseDutyRateColKey, newObject.realmGet$leaseDutyRate());

        // Applies the gathered values to the existing row instead of creating a new one.
        builder.updateExistingTopLevelObject();
        // The returned proxy is the one copyOrUpdate bound and cached, and it now reads the new
        // values.
        return realmObject;
    }

    @Override
    public String toString() {
        // An object that is no longer valid returns early, before any getter would fail its
        // validity check.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SGLandlordStampDutyCalculatorRealm = proxy[");
        stringBuilder.append("{_id:");
        stringBuilder.append(realmGet$_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_uid:");
        // The getter is called twice, so the validity check runs on each call.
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
        stringBuilder.append("{dateStartRentingAt:");
        stringBuilder.append(realmGet$dateStartRentingAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateStopRentingAt:");
        stringBuilder.append(realmGet$dateStopRentingAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{monthlyRentAmount:");
        stringBuilder.append(realmGet$monthlyRentAmount() != null ? realmGet$monthlyRentAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{otherMonthlyAmount:");
        stringBuilder.append(realmGet$otherMonthlyAmount() != null ? realmGet$otherMonthlyAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{annualAverageRentAmount:");
        stringBuilder.append(realmGet$annualAverageRentAmount() != null ? realmGet$annualAverageRentAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dutiableAmount:");
        stringBuilder.append(realmGet$dutiableAmount() != null ? realmGet$dutiableAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stampDutyAmount:");
        stringBuilder.append(realmGet$stampDutyAmount() != null ? realmGet$stampDutyAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stampDutyOnPremiumAmount:");
        stringBuilder.append(realmGet$stampDutyOnPremiumAmount() != null ? realmGet$stampDutyOnPremiumAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{leaseDutyRate:");
        stringBuilder.append(realmGet$leaseDutyRate() != null ? realmGet$leaseDutyRate() : "null");
        stringBuilder.append("}");
        // The closing bracket ends the proxy[...] wrapper opened above.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass comparison, a proxy is never equal to an unmanaged model
        // instance, even one holding the same values.
        if (o == null || getClass() != o.getClass()) return false;

        com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy aSGLandlordStampDutyCalculatorRealm = (com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy)o;

        BaseRealm otherRealm = aSGLandlordStampDutyCalculatorRealm.proxyState.getRealm$realm();
        BaseRealm thisRealm = this.proxyState.getRealm$realm();
        String otherPath = otherRealm.getPath();
        String thisPath = thisRealm.getPath();
        // The path comparison tolerates a null path on either side.
        if (otherPath == null ? thisPath != null : !otherPath.equals(thisPath)) return false;
        // A frozen proxy and a live proxy for the same row are not equal.
        if (otherRealm.isFrozen() != thisRealm.isFrozen()) return false;
        // Example: two frozen snapshots of the same row taken at different versions are not equal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSGLandlordStampDutyCalculatorRealm.proxyState.getRow$realm().getTable().getName();
        // Names are compared, not Table instances, so proxies from separate Table objects can
        // still be equal.
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The last test compares the row identity within the table.
        if (proxyState.getRow$realm().getObjectKey() != aSGLandlordStampDutyCalculatorRealm.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Uses the usual multiply-by-31 combination starting from 17, with 0 for a null name.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XORing the high half onto the low half. Example:
        // key 5 gives 5, and key 4294967297 (2^32 + 1) gives 1 ^ 1 = 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Exposes the internal class name as a compile-time string constant, equal to
     * getSimpleClassName().
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SGLandlordStampDutyCalculatorRealm";
    }
}
