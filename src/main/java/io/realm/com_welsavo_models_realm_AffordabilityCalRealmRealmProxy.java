/*
 * Maps the AffordabilityCalRealm model onto a Realm table row. Accessors read and write that row
 * through ProxyState, using the column keys held in AffordabilityCalRealmColumnInfo. Static
 * helpers describe the expected schema and create, copy, insert, update or detach objects from
 * JSON, unmanaged instances or iterators. Construction goes through BaseRealm.objectContext: a
 * caller sets the realm, row, column info, default-value flag and excluded fields, builds the
 * proxy, and realm$injectObjectContext copies those values in. The uid string is the primary key
 * that the import helpers look rows up by. The owners list links to AffordabilityCalOwnersRealm
 * rows, and nested work is handed to that class's proxy helpers. Per-call caches keyed by source
 * object let an instance reached twice resolve to one row or one copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.AffordabilityCalOwnersRealm;
import com.welsavo.models.realm.AffordabilityCalRealm;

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
 * Subclass of the model that stores its scalar values only in the bound row, so an instance can be
 * used only after proxyState has been filled in from the thread's object context; the one piece of
 * Java-side state besides the binding is the cached owners list.
 */
@SuppressWarnings("all")
public class com_welsavo_models_realm_AffordabilityCalRealmRealmProxy extends AffordabilityCalRealm
        implements RealmObjectProxy {

    private static final String NO_ALIAS = "";

    /**
     * Holds one column key per persisted property, each resolved by name from the
     * AffordabilityCalRealm entry of the live schema; every accessor and import helper addresses
     * columns through these keys rather than by name or position.
     */
    public static final class AffordabilityCalRealmColumnInfo extends ColumnInfo {
        long idColKey;
        long uidColKey;
        long createdAtColKey;
        long updatedAtColKey;
        long userJourney_idColKey;
        long userJourney2_idColKey;
        long userJourney_uidColKey;
        long user_idColKey;
        long buyingTypeColKey;
        long isFirstTimeBuyerColKey;
        long isTakingSecondLoanColKey;
        long flagColKey;
        long ownersColKey;
        long maxLoanTenureYearsColKey;
        long maxLoanAmountColKey;

        public AffordabilityCalRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 15 matches the fifteen properties registered below and in
            // createExpectedObjectSchemaInfo, so adding a property means keeping the count, the
            // key field, this lookup and copy in step.
            super(15);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AffordabilityCalRealm");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.uidColKey = addColumnDetails("uid", "uid", objectSchemaInfo);
            this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            this.userJourney_idColKey = addColumnDetails("userJourney_id", "userJourney_id", objectSchemaInfo);
            this.userJourney2_idColKey = addColumnDetails("userJourney2_id", "userJourney2_id", objectSchemaInfo);
            this.userJourney_uidColKey = addColumnDetails("userJourney_uid", "userJourney_uid", objectSchemaInfo);
            this.user_idColKey = addColumnDetails("user_id", "user_id", objectSchemaInfo);
            this.buyingTypeColKey = addColumnDetails("buyingType", "buyingType", objectSchemaInfo);
            this.isFirstTimeBuyerColKey = addColumnDetails("isFirstTimeBuyer", "isFirstTimeBuyer", objectSchemaInfo);
            this.isTakingSecondLoanColKey = addColumnDetails("isTakingSecondLoan", "isTakingSecondLoan", objectSchemaInfo);
            this.flagColKey = addColumnDetails("flag", "flag", objectSchemaInfo);
            this.ownersColKey = addColumnDetails("owners", "owners", objectSchemaInfo);
            this.maxLoanTenureYearsColKey = addColumnDetails("maxLoanTenureYears", "maxLoanTenureYears", objectSchemaInfo);
            this.maxLoanAmountColKey = addColumnDetails("maxLoanAmount", "maxLoanAmount", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the base constructor records the mutability flag, and copy(src,
         * this) then transfers every key, so the new instance starts with exactly the same column
         * mapping as src.
         */
        public AffordabilityCalRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            return new AffordabilityCalRealmColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be column info of this model or the casts throw
            // ClassCastException; each key field is copied individually, so a key field left out
            // here would not carry over to the destination.
            final AffordabilityCalRealmColumnInfo src = (AffordabilityCalRealmColumnInfo) rawSrc;
            final AffordabilityCalRealmColumnInfo dst = (AffordabilityCalRealmColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.uidColKey = src.uidColKey;
            dst.createdAtColKey = src.createdAtColKey;
            dst.updatedAtColKey = src.updatedAtColKey;
            dst.userJourney_idColKey = src.userJourney_idColKey;
            dst.userJourney2_idColKey = src.userJourney2_idColKey;
            dst.userJourney_uidColKey = src.userJourney_uidColKey;
            dst.user_idColKey = src.user_idColKey;
            dst.buyingTypeColKey = src.buyingTypeColKey;
            dst.isFirstTimeBuyerColKey = src.isFirstTimeBuyerColKey;
            dst.isTakingSecondLoanColKey = src.isTakingSecondLoanColKey;
            dst.flagColKey = src.flagColKey;
            dst.ownersColKey = src.ownersColKey;
            dst.maxLoanTenureYearsColKey = src.maxLoanTenureYearsColKey;
            dst.maxLoanAmountColKey = src.maxLoanAmountColKey;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo to
     * every caller.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set by realm$injectObjectContext from the thread's object context, and then used to find
     * every column this instance reads or writes.
     */
    private AffordabilityCalRealmColumnInfo columnInfo;
    /**
     * Binds this instance to its realm and row; it stays null until realm$injectObjectContext
     * runs, and its under-construction flag decides which branch each setter takes.
     */
    private ProxyState<AffordabilityCalRealm> proxyState;
    /**
     * Lazily created wrapper around the row's owners link list, returned again by later calls to
     * realmGet$owners.
     */
    private RealmList<AffordabilityCalOwnersRealm> ownersRealmList;

    public com_welsavo_models_realm_AffordabilityCalRealmRealmProxy() {
        // Ends the construction phase, after which setters stop taking the default-value path and
        // instead validate the realm and write straight to the row; proxyState must already have
        // been filled in by realm$injectObjectContext for this call to work.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return keeps the first binding: once proxyState is set, a later call cannot
        // move the instance to another row or realm.
        if (this.proxyState != null) {
            return;
        }
        // Reads the thread-local context that callers such as newProxyInstance fill with
        // objectContext.set just before constructing a proxy and clear just after, so the values
        // read here only describe the intended row inside that window.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (AffordabilityCalRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<AffordabilityCalRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // Checks that the realm is still usable before touching the row; every getter in this
        // class begins with the same check.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(long value) {
        // Calls made before setConstructionFinished happen while the superclass constructor runs.
        // When the context refused default values, as when wrapping an existing row, they are
        // dropped so the stored value survives; otherwise the value is written through the table
        // with the default flag set.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), value, true);
            return;
        }
        // After construction each write validates the realm and then sets the column on the row;
        // the same two steps repeat in every scalar setter below.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$uid() {
        // May return null, because the uid primary key column is registered as nullable in the
        // expected schema.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uidColKey);
    }

    @Override
    public void realmSet$uid(String value) {
        // uid is fixed when the row is created, so during construction any value, default or not,
        // is silently ignored, and after construction every call throws once the validity check
        // passes, even if the new value equals the current one.
        if (proxyState.isUnderConstruction()) {
            return;
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // The primary key cannot change once the object exists.
            throw new RealmException("Primary key field 'uid' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$createdAt() {
        proxyState.getRealm$realm().checkIfValid();
        // createdAt is a required 64-bit integer column, read without narrowing.
        return (long) proxyState.getRow$realm().getLong(columnInfo.createdAtColKey);
    }

    @Override
    public void realmSet$createdAt(long value) {
        if (proxyState.isUnderConstruction()) {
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

    @Override
    @SuppressWarnings("cast")
    public long realmGet$updatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.updatedAtColKey);
    }

    @Override
    public void realmSet$updatedAt(long value) {
        if (proxyState.isUnderConstruction()) {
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

    @Override
    @SuppressWarnings("cast")
    public long realmGet$userJourney_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.userJourney_idColKey);
    }

    @Override
    public void realmSet$userJourney_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.userJourney_idColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.userJourney_idColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$userJourney2_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.userJourney2_idColKey);
    }

    @Override
    public void realmSet$userJourney2_id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.userJourney2_idColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.userJourney2_idColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$userJourney_uid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userJourney_uidColKey);
    }

    @Override
    public void realmSet$userJourney_uid(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Null is stored through setNull rather than passed to setString, both during
            // construction and afterwards.
            if (value == null) {
                row.getTable().setNull(columnInfo.userJourney_uidColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.userJourney_uidColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userJourney_uidColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userJourney_uidColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Long realmGet$user_id() {
        proxyState.getRealm$realm().checkIfValid();
        // user_id is the one nullable integer: the isNull check must come first because getLong
        // returns a primitive long that cannot express an absent value, and a present value is
        // boxed to Long.
        if (proxyState.getRow$realm().isNull(columnInfo.user_idColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.user_idColKey);
    }

    @Override
    public void realmSet$user_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.user_idColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setLong(columnInfo.user_idColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Same null split as userJourney_uid; a non-null Long is unboxed to long for the row.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.user_idColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.user_idColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$buyingType() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a 64-bit integer that is narrowed to int on read, so a stored value
        // outside the int range comes back truncated; for example 4294967297 reads as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.buyingTypeColKey);
    }

    @Override
    public void realmSet$buyingType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The int widens to long without loss when stored, so any int written here reads back
            // unchanged.
            row.getTable().setLong(columnInfo.buyingTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.buyingTypeColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isFirstTimeBuyer() {
        proxyState.getRealm$realm().checkIfValid();
        // Stored in a required BOOLEAN column, so there is no null state to check on read.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFirstTimeBuyerColKey);
    }

    @Override
    public void realmSet$isFirstTimeBuyer(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isFirstTimeBuyerColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isFirstTimeBuyerColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isTakingSecondLoan() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTakingSecondLoanColKey);
    }

    @Override
    public void realmSet$isTakingSecondLoan(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isTakingSecondLoanColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isTakingSecondLoanColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$flag() {
        proxyState.getRealm$realm().checkIfValid();
        // flag is narrowed from the 64-bit column to int the same way as buyingType.
        return (int) proxyState.getRow$realm().getLong(columnInfo.flagColKey);
    }

    @Override
    public void realmSet$flag(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.flagColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.flagColKey, value);
    }

    @Override
    public RealmList<AffordabilityCalOwnersRealm> realmGet$owners() {
        // Validity is checked even when the cached list is returned, so a closed or invalid realm
        // still fails here.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (ownersRealmList != null) {
            return ownersRealmList;
        } else {
            // The first call wraps the row's link list for this column in a managed RealmList tied
            // to this realm and caches it, so every later call returns that same instance.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.ownersColKey);
            ownersRealmList = new RealmList<AffordabilityCalOwnersRealm>(AffordabilityCalOwnersRealm.class, osList, proxyState.getRealm$realm());
            return ownersRealmList;
        }
    }

    @Override
    public void realmSet$owners(RealmList<AffordabilityCalOwnersRealm> value) {
        // During construction the list is only written when default values are accepted and owners
        // is not excluded; createOrUpdateUsingJsonObject excludes it when the JSON carries owners,
        // because it fills the list itself afterwards.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("owners")) {
                return;
            }
            // An unmanaged list may hold unmanaged items, which have no row to link to; each such
            // item is copied in with copyToRealmOrUpdate, while nulls and already managed items
            // are kept as they are, and the caller's list is left untouched as a new list is
            // built.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<AffordabilityCalOwnersRealm> original = value;
                value = new RealmList<AffordabilityCalOwnersRealm>();
                for (AffordabilityCalOwnersRealm item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // A construction-time call that got past the checks above falls through to here, so the
        // default list is written exactly like a later assignment.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.ownersColKey);
        // When the new list has as many elements as the stored one, links are overwritten by
        // position with setRow instead of clearing and re-adding. Example: stored [a, b, c] and
        // new [c, b, a] gives three setRow calls; new [a, b] has size 2, not 3, so the else branch
        // runs.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AffordabilityCalOwnersRealm linkedObject = value.get(i);
                // Each element goes through proxyState.checkValidObject before it is cast to
                // RealmObjectProxy and its row key is read for linking.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // A null value empties the stored list and stops; any other size mismatch empties it
            // and appends every element in order, so the stored order ends up matching value.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AffordabilityCalOwnersRealm linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$maxLoanTenureYears() {
        proxyState.getRealm$realm().checkIfValid();
        // Narrowed from the 64-bit column to int, like buyingType and flag.
        return (int) proxyState.getRow$realm().getLong(columnInfo.maxLoanTenureYearsColKey);
    }

    @Override
    public void realmSet$maxLoanTenureYears(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.maxLoanTenureYearsColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.maxLoanTenureYearsColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public double realmGet$maxLoanAmount() {
        proxyState.getRealm$realm().checkIfValid();
        // Read from a required DOUBLE column, so no narrowing or null check is involved.
        return (double) proxyState.getRow$realm().getDouble(columnInfo.maxLoanAmountColKey);
    }

    @Override
    public void realmSet$maxLoanAmount(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.maxLoanAmountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.maxLoanAmountColKey, value);
    }

    /**
     * Describes the table this class expects: fifteen persisted properties, with uid as the only
     * primary key and nullable, userJourney_uid and user_id optional, and owners a list of links
     * to AffordabilityCalOwnersRealm. The property names here must match the lookups in
     * AffordabilityCalRealmColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Flags per property: isPrimaryKey, isIndexed, isRequired
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "AffordabilityCalRealm", false, 15, 0);
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "uid", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty("", "createdAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "updatedAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "userJourney_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "userJourney2_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "userJourney_uid", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "user_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "buyingType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "isFirstTimeBuyer", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "isTakingSecondLoan", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "flag", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("", "owners", RealmFieldType.LIST, "AffordabilityCalOwnersRealm");
        builder.addPersistedProperty("", "maxLoanTenureYears", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "maxLoanAmount", RealmFieldType.DOUBLE, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class load rather than building a new description on
     * each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves this model's column keys against the given live schema; the result can later be
     * duplicated with copy(boolean).
     */
    public static AffordabilityCalRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AffordabilityCalRealmColumnInfo(schemaInfo);
    }

    /**
     * The same name is used for the schema lookup in the column info constructor and in
     * ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "AffordabilityCalRealm";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "AffordabilityCalRealm";
    }

    /**
     * Applies one JSON object to the realm. With update true, the row whose uid matches is reused;
     * a uid that is absent or JSON null searches for the row with a null key, since
     * JSONObject.isNull is also true for missing keys. Without a match, or with update false, a
     * new row is created, and then each field present in the JSON is written while absent ones
     * keep their value.
     */
    @SuppressWarnings("cast")
    public static AffordabilityCalRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Fields that must skip default initialisation while the new proxy is constructed; only
        // owners can end up here.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_welsavo_models_realm_AffordabilityCalRealmRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(AffordabilityCalRealm.class);
            AffordabilityCalRealmColumnInfo columnInfo = (AffordabilityCalRealmColumnInfo) realm.getSchema().getColumnInfo(AffordabilityCalRealm.class);
            long pkColumnKey = columnInfo.uidColKey;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("uid")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("uid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The existing row is wrapped with default values refused, so constructing the
                    // proxy does not overwrite stored values, and clear in the finally block keeps
                    // this context from reaching a later construction on the thread even if the
                    // constructor throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AffordabilityCalRealm.class), false, Collections.<String>emptyList());
                    obj = new io.realm.com_welsavo_models_realm_AffordabilityCalRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // If the JSON supplies owners, the row's default owners value is skipped during
            // construction because the owners block below fills the list.
            if (json.has("owners")) {
                excludeFields.add("owners");
            }
            // A new row needs its primary key up front, so uid is read here rather than in the
            // per-field section; with uid absent this throws, while an explicit JSON null creates
            // a row whose key is null.
            if (json.has("uid")) {
                if (json.isNull("uid")) {
                    obj = (io.realm.com_welsavo_models_realm_AffordabilityCalRealmRealmProxy) realm.createObjectInternal(AffordabilityCalRealm.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_welsavo_models_realm_AffordabilityCalRealmRealmProxy) realm.createObjectInternal(AffordabilityCalRealm.class, json.getString("uid"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
            }
        }
        // A present but null value for a non-nullable field throws IllegalArgumentException;
        // fields written before it stay written, so a failure partway leaves the object partly
        // updated.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                obj.realmSet$id((long) json.getLong("id"));
            }
        }
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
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
        if (json.has("userJourney_id")) {
            if (json.isNull("userJourney_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userJourney_id' to null.");
            } else {
                obj.realmSet$userJourney_id((long) json.getLong("userJourney_id"));
            }
        }
        if (json.has("userJourney2_id")) {
            if (json.isNull("userJourney2_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'userJourney2_id' to null.");
            } else {
                obj.realmSet$userJourney2_id((long) json.getLong("userJourney2_id"));
            }
        }
        // userJourney_uid and user_id are the two scalar fields here that accept JSON null, and
        // store it as null.
        if (json.has("userJourney_uid")) {
            if (json.isNull("userJourney_uid")) {
                obj.realmSet$userJourney_uid(null);
            } else {
                obj.realmSet$userJourney_uid((String) json.getString("userJourney_uid"));
            }
        }
        if (json.has("user_id")) {
            if (json.isNull("user_id")) {
                obj.realmSet$user_id(null);
            } else {
                obj.realmSet$user_id((long) json.getLong("user_id"));
            }
        }
        if (json.has("buyingType")) {
            if (json.isNull("buyingType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'buyingType' to null.");
            } else {
                obj.realmSet$buyingType((int) json.getInt("buyingType"));
            }
        }
        if (json.has("isFirstTimeBuyer")) {
            if (json.isNull("isFirstTimeBuyer")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFirstTimeBuyer' to null.");
            } else {
                obj.realmSet$isFirstTimeBuyer((boolean) json.getBoolean("isFirstTimeBuyer"));
            }
        }
        if (json.has("isTakingSecondLoan")) {
            if (json.isNull("isTakingSecondLoan")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTakingSecondLoan' to null.");
            } else {
                obj.realmSet$isTakingSecondLoan((boolean) json.getBoolean("isTakingSecondLoan"));
            }
        }
        if (json.has("flag")) {
            if (json.isNull("flag")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'flag' to null.");
            } else {
                obj.realmSet$flag((int) json.getInt("flag"));
            }
        }
        // A null owners empties the stored list through realmSet$owners; an array replaces it. The
        // list is cleared, then each element is created or updated by the owners proxy with the
        // same update flag and appended in array order. Example: an array of two objects on a row
        // that had five links leaves exactly two.
        if (json.has("owners")) {
            if (json.isNull("owners")) {
                obj.realmSet$owners(null);
            } else {
                obj.realmGet$owners().clear();
                JSONArray array = json.getJSONArray("owners");
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException if an array element is not a JSON object,
                    // which stops the import at that element.
                    JSONObject item = array.getJSONObject(i);
                    AffordabilityCalOwnersRealm realmItem = com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.createOrUpdateUsingJsonObject(realm, item, update);
                    obj.realmGet$owners().add(realmItem);
                }
            }
        }
        if (json.has("maxLoanTenureYears")) {
            if (json.isNull("maxLoanTenureYears")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'maxLoanTenureYears' to null.");
            } else {
                obj.realmSet$maxLoanTenureYears((int) json.getInt("maxLoanTenureYears"));
            }
        }
        if (json.has("maxLoanAmount")) {
            if (json.isNull("maxLoanAmount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'maxLoanAmount' to null.");
            } else {
                obj.realmSet$maxLoanAmount((double) json.getDouble("maxLoanAmount"));
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged AffordabilityCalRealm and only then hands it to
     * copyToRealmOrUpdate, so nothing reaches the realm until the whole object has been read.
     * Names not listed below are skipped, and the uid key must appear, even as null, or the method
     * throws after the object is read.
     */
    @TargetApi(11)
    public static AffordabilityCalRealm createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        AffordabilityCalRealm obj = new AffordabilityCalRealm();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token is consumed with skipValue before throwing, leaving the reader just
                // past that value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((long) reader.nextLong());
                }
            } else if (name.equals("uid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$uid(null);
                } else {
                    obj.realmSet$uid((String) reader.nextString());
                }
                // Set whether uid was null or a string; only the presence of the key is checked
                // after the loop.
                jsonHasPrimaryKey = true;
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
            } else if (name.equals("userJourney_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userJourney_id' to null.");
                } else {
                    obj.realmSet$userJourney_id((long) reader.nextLong());
                }
            } else if (name.equals("userJourney2_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userJourney2_id' to null.");
                } else {
                    obj.realmSet$userJourney2_id((long) reader.nextLong());
                }
            } else if (name.equals("userJourney_uid")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$userJourney_uid(null);
                } else {
                    obj.realmSet$userJourney_uid((String) reader.nextString());
                }
            } else if (name.equals("user_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$user_id(null);
                } else {
                    obj.realmSet$user_id((long) reader.nextLong());
                }
            } else if (name.equals("buyingType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'buyingType' to null.");
                } else {
                    obj.realmSet$buyingType((int) reader.nextInt());
                }
            } else if (name.equals("isFirstTimeBuyer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFirstTimeBuyer' to null.");
                } else {
                    obj.realmSet$isFirstTimeBuyer((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isTakingSecondLoan")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isTakingSecondLoan' to null.");
                } else {
                    obj.realmSet$isTakingSecondLoan((boolean) reader.nextBoolean());
                }
            } else if (name.equals("flag")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'flag' to null.");
                } else {
                    obj.realmSet$flag((int) reader.nextInt());
                }
            } else if (name.equals("owners")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$owners(null);
                } else {
                    // A fresh list is attached first, then each array element is parsed by the
                    // owners proxy from the same reader and appended, so each nested call must
                    // consume exactly one element for the loop to stay aligned.
                    obj.realmSet$owners(new RealmList<AffordabilityCalOwnersRealm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        AffordabilityCalOwnersRealm item = com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$owners().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("maxLoanTenureYears")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'maxLoanTenureYears' to null.");
                } else {
                    obj.realmSet$maxLoanTenureYears((int) reader.nextInt());
                }
            } else if (name.equals("maxLoanAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'maxLoanAmount' to null.");
                } else {
                    obj.realmSet$maxLoanAmount((double) reader.nextDouble());
                }
            } else {
                // Unknown names are skipped together with their whole value, nested or not.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
        }
        // copyToRealmOrUpdate matches on the uid primary key, so streaming a uid that already
        // exists updates that row instead of adding another.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed object for the given one. A live proxy from the same realm path is
     * returned unchanged, and one from another thread is rejected. Otherwise the per-call cache is
     * consulted; with update true an existing row with the same uid is updated in place, and copy
     * is used when no row matches or update is false.
     */
    public static AffordabilityCalRealm copyOrUpdate(Realm realm, AffordabilityCalRealmColumnInfo columnInfo, AffordabilityCalRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are handled like unmanaged ones below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so an object from another thread
                // is rejected even when it belongs to the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed results within one call tree; a hit means this
        // instance was already handled, for example when it is reached a second time through a
        // list.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (AffordabilityCalRealm) cachedRealmObject;
        }
        io.realm.com_welsavo_models_realm_AffordabilityCalRealmRealmProxy realmObject = null;
        boolean updateExisting = update;
        if (update) {
            Table table = realm.getTable(AffordabilityCalRealm.class);
            long pkColumnKey = columnInfo.uidColKey;
            String value = object.realmGet$uid();
            long objKey = Table.NO_MATCH;
            if (value == null) {
                objKey = table.findFirstNull(pkColumnKey);
            } else {
                objKey = table.findFirstString(pkColumnKey, value);
            }
            if (objKey != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_welsavo_models_realm_AffordabilityCalRealmRealmProxy();
                    // Caching the wrapper before update runs lets later references to the same
                    // source object resolve to it instead of being processed again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this uid, so the object is copied as a new row, and copy still
                // receives the original update flag for nested owners.
                updateExisting = false;
            }
        }

        if (updateExisting) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from every scalar field of newObject, then fills owners. copy does no uid
     * lookup of its own; copyOrUpdate performs it first when update is true.
     */
    public static AffordabilityCalRealm copy(Realm realm, AffordabilityCalRealmColumnInfo columnInfo, AffordabilityCalRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AffordabilityCalRealm) cachedRealmObject;
        }

        Table table = realm.getTable(AffordabilityCalRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.uidColKey, newObject.realmGet$uid());
        builder.addInteger(columnInfo.createdAtColKey, newObject.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtColKey, newObject.realmGet$updatedAt());
        builder.addInteger(columnInfo.userJourney_idColKey, newObject.realmGet$userJourney_id());
        builder.addInteger(columnInfo.userJourney2_idColKey, newObject.realmGet$userJourney2_id());
        builder.addString(columnInfo.userJourney_uidColKey, newObject.realmGet$userJourney_uid());
        builder.addInteger(columnInfo.user_idColKey, newObject.realmGet$user_id());
        builder.addInteger(columnInfo.buyingTypeColKey, newObject.realmGet$buyingType());
        builder.addBoolean(columnInfo.isFirstTimeBuyerColKey, newObject.realmGet$isFirstTimeBuyer());
        builder.addBoolean(columnInfo.isTakingSecondLoanColKey, newObject.realmGet$isTakingSecondLoan());
        builder.addInteger(columnInfo.flagColKey, newObject.realmGet$flag());
        builder.addInteger(columnInfo.maxLoanTenureYearsColKey, newObject.realmGet$maxLoanTenureYears());
        builder.addDouble(columnInfo.maxLoanAmountColKey, newObject.realmGet$maxLoanAmount());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // newProxyInstance wraps the row just created, and caching it before the owners are copied
        // is what lets a nested reference back to newObject reuse this copy.
        io.realm.com_welsavo_models_realm_AffordabilityCalRealmRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<AffordabilityCalOwnersRealm> ownersList = newObject.realmGet$owners();
        if (ownersList != null) {
            RealmList<AffordabilityCalOwnersRealm> ownersRealmList = realmObjectCopy.realmGet$owners();
            // Clearing first makes the copied items the entire contents of the list, whatever the
            // row held after creation.
            ownersRealmList.clear();
            for (int i = 0; i < ownersList.size(); i++) {
                AffordabilityCalOwnersRealm ownersItem = ownersList.get(i);
                // Items already handled in this call are reused; others go through the owners
                // proxy's copyOrUpdate with the same update flag and shared cache, so each source
                // item yields one managed object.
                AffordabilityCalOwnersRealm cacheownersItem = (AffordabilityCalOwnersRealm) cache.get(ownersItem);
                if (cacheownersItem != null) {
                    ownersRealmList.add(cacheownersItem);
                } else {
                    ownersRealmList.add(com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.AffordabilityCalOwnersRealmColumnInfo) realm.getSchema().getColumnInfo(AffordabilityCalOwnersRealm.class), ownersItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Inserts one object directly through the native table without creating a proxy, and returns
     * the row's object key. A managed, non-frozen object of the same realm path returns its
     * existing key. If the uid is already present, the method goes to
     * Table.throwDuplicatePrimaryKeyException instead of reusing the row.
     */
    public static long insert(Realm realm, AffordabilityCalRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(AffordabilityCalRealm.class);
        long tableNativePtr = table.getNativePtr();
        AffordabilityCalRealmColumnInfo columnInfo = (AffordabilityCalRealmColumnInfo) realm.getSchema().getColumnInfo(AffordabilityCalRealm.class);
        long pkColumnKey = columnInfo.uidColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = object.realmGet$uid();
        // Null and string keys use separate native searches, and either one yields Table.NO_MATCH
        // when no row has the key.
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
        // The key is cached before owners are written, so an owner that leads back to this object
        // finds the key instead of inserting the object again.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, object.realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, object.realmGet$createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, object.realmGet$updatedAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.userJourney_idColKey, rowIndex, object.realmGet$userJourney_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.userJourney2_idColKey, rowIndex, object.realmGet$userJourney2_id(), false);
        // Null values for the two nullable fields are not written at all; the row is new, so those
        // columns keep their initial state.
        String realmGet$userJourney_uid = object.realmGet$userJourney_uid();
        if (realmGet$userJourney_uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userJourney_uidColKey, rowIndex, realmGet$userJourney_uid, false);
        }
        Number realmGet$user_id = object.realmGet$user_id();
        if (realmGet$user_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, realmGet$user_id.longValue(), false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.buyingTypeColKey, rowIndex, object.realmGet$buyingType(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFirstTimeBuyerColKey, rowIndex, object.realmGet$isFirstTimeBuyer(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTakingSecondLoanColKey, rowIndex, object.realmGet$isTakingSecondLoan(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.flagColKey, rowIndex, object.realmGet$flag(), false);

        RealmList<AffordabilityCalOwnersRealm> ownersList = object.realmGet$owners();
        if (ownersList != null) {
            // Items are appended to the new row's list in order; each key is either one cached
            // earlier in this call or the result of inserting that owner through the owners proxy.
            OsList ownersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ownersColKey);
            for (AffordabilityCalOwnersRealm ownersItem : ownersList) {
                Long cacheItemIndex = cache.get(ownersItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.insert(realm, ownersItem, cache);
                }
                ownersOsList.addRow(cacheItemIndex);
            }
        }

        // The last two scalars are written after owners; each write targets its own column, so
        // this order does not change the result.
        Table.nativeSetLong(tableNativePtr, columnInfo.maxLoanTenureYearsColKey, rowIndex, object.realmGet$maxLoanTenureYears(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.maxLoanAmountColKey, rowIndex, object.realmGet$maxLoanAmount(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert that looks up the table, its native pointer and the column info once for
     * all objects. Objects already in the cache are skipped, and a managed object of the same
     * realm only records its key; the rest follow the single-object steps, including the
     * duplicate-key failure.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AffordabilityCalRealm.class);
        long tableNativePtr = table.getNativePtr();
        AffordabilityCalRealmColumnInfo columnInfo = (AffordabilityCalRealmColumnInfo) realm.getSchema().getColumnInfo(AffordabilityCalRealm.class);
        long pkColumnKey = columnInfo.uidColKey;
        AffordabilityCalRealm object = null;
        while (objects.hasNext()) {
            object = (AffordabilityCalRealm) objects.next();
            // The cache check lets the same instance appear several times in the iterator yet be
            // inserted only once.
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
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, object.realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, object.realmGet$createdAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, object.realmGet$updatedAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.userJourney_idColKey, rowIndex, object.realmGet$userJourney_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.userJourney2_idColKey, rowIndex, object.realmGet$userJourney2_id(), false);
                String realmGet$userJourney_uid = object.realmGet$userJourney_uid();
                if (realmGet$userJourney_uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userJourney_uidColKey, rowIndex, realmGet$userJourney_uid, false);
                }
                Number realmGet$user_id = object.realmGet$user_id();
                if (realmGet$user_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, realmGet$user_id.longValue(), false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.buyingTypeColKey, rowIndex, object.realmGet$buyingType(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFirstTimeBuyerColKey, rowIndex, object.realmGet$isFirstTimeBuyer(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTakingSecondLoanColKey, rowIndex, object.realmGet$isTakingSecondLoan(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.flagColKey, rowIndex, object.realmGet$flag(), false);

                RealmList<AffordabilityCalOwnersRealm> ownersList = object.realmGet$owners();
                if (ownersList != null) {
                    OsList ownersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ownersColKey);
                    for (AffordabilityCalOwnersRealm ownersItem : ownersList) {
                        Long cacheItemIndex = cache.get(ownersItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.insert(realm, ownersItem, cache);
                        }
                        ownersOsList.addRow(cacheItemIndex);
                    }
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.maxLoanTenureYearsColKey, rowIndex, object.realmGet$maxLoanTenureYears(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.maxLoanAmountColKey, rowIndex, object.realmGet$maxLoanAmount(), false);
            }
        }
    }

    /**
     * Like insert, but a row with the same uid is reused and overwritten instead of rejected, and
     * every column is written, nulls included, so values left on a reused row are replaced.
     */
    public static long insertOrUpdate(Realm realm, AffordabilityCalRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(AffordabilityCalRealm.class);
        long tableNativePtr = table.getNativePtr();
        AffordabilityCalRealmColumnInfo columnInfo = (AffordabilityCalRealmColumnInfo) realm.getSchema().getColumnInfo(AffordabilityCalRealm.class);
        long pkColumnKey = columnInfo.uidColKey;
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
        Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, object.realmGet$id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, object.realmGet$createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, object.realmGet$updatedAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.userJourney_idColKey, rowIndex, object.realmGet$userJourney_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.userJourney2_idColKey, rowIndex, object.realmGet$userJourney2_id(), false);
        String realmGet$userJourney_uid = object.realmGet$userJourney_uid();
        if (realmGet$userJourney_uid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userJourney_uidColKey, rowIndex, realmGet$userJourney_uid, false);
        } else {
            // The explicit null matters here because the row may already exist with a value in
            // this column.
            Table.nativeSetNull(tableNativePtr, columnInfo.userJourney_uidColKey, rowIndex, false);
        }
        Number realmGet$user_id = object.realmGet$user_id();
        if (realmGet$user_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, realmGet$user_id.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.user_idColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.buyingTypeColKey, rowIndex, object.realmGet$buyingType(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFirstTimeBuyerColKey, rowIndex, object.realmGet$isFirstTimeBuyer(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTakingSecondLoanColKey, rowIndex, object.realmGet$isTakingSecondLoan(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.flagColKey, rowIndex, object.realmGet$flag(), false);

        // The owners list is reconciled as in realmSet$owners: equal sizes overwrite links by
        // position, otherwise the list is cleared and rebuilt in order, and a null source list
        // leaves the stored list empty. Nested items go through the owners proxy's insertOrUpdate
        // with the shared cache.
        OsList ownersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ownersColKey);
        RealmList<AffordabilityCalOwnersRealm> ownersList = object.realmGet$owners();
        if (ownersList != null && ownersList.size() == ownersOsList.size()) {
            int objects = ownersList.size();
            for (int i = 0; i < objects; i++) {
                AffordabilityCalOwnersRealm ownersItem = ownersList.get(i);
                Long cacheItemIndex = cache.get(ownersItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.insertOrUpdate(realm, ownersItem, cache);
                }
                ownersOsList.setRow(i, cacheItemIndex);
            }
        } else {
            ownersOsList.removeAll();
            if (ownersList != null) {
                for (AffordabilityCalOwnersRealm ownersItem : ownersList) {
                    Long cacheItemIndex = cache.get(ownersItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.insertOrUpdate(realm, ownersItem, cache);
                    }
                    ownersOsList.addRow(cacheItemIndex);
                }
            }
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.maxLoanTenureYearsColKey, rowIndex, object.realmGet$maxLoanTenureYears(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.maxLoanAmountColKey, rowIndex, object.realmGet$maxLoanAmount(), false);
        return rowIndex;
    }

    /**
     * Bulk insertOrUpdate: the same per-object steps as the single form, with the bulk insert's
     * skip rules for cached and already-managed objects.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(AffordabilityCalRealm.class);
        long tableNativePtr = table.getNativePtr();
        AffordabilityCalRealmColumnInfo columnInfo = (AffordabilityCalRealmColumnInfo) realm.getSchema().getColumnInfo(AffordabilityCalRealm.class);
        long pkColumnKey = columnInfo.uidColKey;
        AffordabilityCalRealm object = null;
        while (objects.hasNext()) {
            object = (AffordabilityCalRealm) objects.next();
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
                Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, object.realmGet$id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, object.realmGet$createdAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, object.realmGet$updatedAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.userJourney_idColKey, rowIndex, object.realmGet$userJourney_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.userJourney2_idColKey, rowIndex, object.realmGet$userJourney2_id(), false);
                String realmGet$userJourney_uid = object.realmGet$userJourney_uid();
                if (realmGet$userJourney_uid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.userJourney_uidColKey, rowIndex, realmGet$userJourney_uid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.userJourney_uidColKey, rowIndex, false);
                }
                Number realmGet$user_id = object.realmGet$user_id();
                if (realmGet$user_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, realmGet$user_id.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.user_idColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.buyingTypeColKey, rowIndex, object.realmGet$buyingType(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isFirstTimeBuyerColKey, rowIndex, object.realmGet$isFirstTimeBuyer(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTakingSecondLoanColKey, rowIndex, object.realmGet$isTakingSecondLoan(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.flagColKey, rowIndex, object.realmGet$flag(), false);

                OsList ownersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ownersColKey);
                RealmList<AffordabilityCalOwnersRealm> ownersList = object.realmGet$owners();
                if (ownersList != null && ownersList.size() == ownersOsList.size()) {
                    // Named objectsCount because Java does not allow a local variable to shadow
                    // the method parameter called objects.
                    int objectsCount = ownersList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        AffordabilityCalOwnersRealm ownersItem = ownersList.get(i);
                        Long cacheItemIndex = cache.get(ownersItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.insertOrUpdate(realm, ownersItem, cache);
                        }
                        ownersOsList.setRow(i, cacheItemIndex);
                    }
                } else {
                    ownersOsList.removeAll();
                    if (ownersList != null) {
                        for (AffordabilityCalOwnersRealm ownersItem : ownersList) {
                            Long cacheItemIndex = cache.get(ownersItem);
                            if (cacheItemIndex == null) {
                                cacheItemIndex = com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.insertOrUpdate(realm, ownersItem, cache);
                            }
                            ownersOsList.addRow(cacheItemIndex);
                        }
                    }
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.maxLoanTenureYearsColKey, rowIndex, object.realmGet$maxLoanTenureYears(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.maxLoanAmountColKey, rowIndex, object.realmGet$maxLoanAmount(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object down to maxDepth levels of owners. Depth 0 is
     * the object passed in, and at currentDepth == maxDepth owners is set to null instead of
     * copied. Beyond maxDepth, or for a null input, the result is null. Example: maxDepth 1 copies
     * owners at depth 1, while maxDepth 0 leaves owners null.
     */
    public static AffordabilityCalRealm createDetachedCopy(AffordabilityCalRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AffordabilityCalRealm unmanagedObject;
        // A first visit creates the unmanaged instance and records it with its depth before any
        // field is copied, so owners that lead back here find it in the cache.
        if (cachedObject == null) {
            unmanagedObject = new AffordabilityCalRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: an object first filled at depth 2 and met again at depth 1 is refilled
                // in place, because at depth 1 it can carry one more level of owners; met again at
                // depth 3, the cached copy is returned as it is.
                return (AffordabilityCalRealm) cachedObject.object;
            }
            unmanagedObject = (AffordabilityCalRealm) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        AffordabilityCalRealm unmanagedCopy = unmanagedObject;
        AffordabilityCalRealm realmSource = realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        // unmanagedCopy is a plain AffordabilityCalRealm, so this calls the model's own setter,
        // not this class's realmSet$uid, which throws after construction.
        unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
        unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
        unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
        unmanagedCopy.realmSet$userJourney_id(realmSource.realmGet$userJourney_id());
        unmanagedCopy.realmSet$userJourney2_id(realmSource.realmGet$userJourney2_id());
        unmanagedCopy.realmSet$userJourney_uid(realmSource.realmGet$userJourney_uid());
        unmanagedCopy.realmSet$user_id(realmSource.realmGet$user_id());
        unmanagedCopy.realmSet$buyingType(realmSource.realmGet$buyingType());
        unmanagedCopy.realmSet$isFirstTimeBuyer(realmSource.realmGet$isFirstTimeBuyer());
        unmanagedCopy.realmSet$isTakingSecondLoan(realmSource.realmGet$isTakingSecondLoan());
        unmanagedCopy.realmSet$flag(realmSource.realmGet$flag());

        // Deep copy of owners
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$owners(null);
        } else {
            // The unmanaged list is attached before it is filled, and each owner is detached at
            // currentDepth + 1 with the shared cache, so an owner reached twice maps to one
            // unmanaged instance.
            RealmList<AffordabilityCalOwnersRealm> managedownersList = realmSource.realmGet$owners();
            RealmList<AffordabilityCalOwnersRealm> unmanagedownersList = new RealmList<AffordabilityCalOwnersRealm>();
            unmanagedCopy.realmSet$owners(unmanagedownersList);
            int nextDepth = currentDepth + 1;
            int size = managedownersList.size();
            for (int i = 0; i < size; i++) {
                AffordabilityCalOwnersRealm item = com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.createDetachedCopy(managedownersList.get(i), nextDepth, maxDepth, cache);
                unmanagedownersList.add(item);
            }
        }

        unmanagedCopy.realmSet$maxLoanTenureYears(realmSource.realmGet$maxLoanTenureYears());
        unmanagedCopy.realmSet$maxLoanAmount(realmSource.realmGet$maxLoanAmount());

        return unmanagedObject;
    }

    /**
     * Wraps an existing row, such as the one copy just created, in a new proxy by filling the
     * thread-local context, constructing, and clearing the context again so a later construction
     * on this thread does not inherit it.
     */
    public static com_welsavo_models_realm_AffordabilityCalRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(AffordabilityCalRealm.class), false, Collections.<String>emptyList());
        io.realm.com_welsavo_models_realm_AffordabilityCalRealmRealmProxy obj = new io.realm.com_welsavo_models_realm_AffordabilityCalRealmRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the existing row wrapped by realmObject with every field of newObject, using
     * OsObjectBuilder, and returns realmObject itself. Owners are resolved first: cached items are
     * reused and the rest go through the owners proxy's copyOrUpdate with update set to true. A
     * null owners list is written as an empty list, so the stored links are removed.
     */
    public static AffordabilityCalRealm update(Realm realm, AffordabilityCalRealmColumnInfo columnInfo, AffordabilityCalRealm realmObject, AffordabilityCalRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(AffordabilityCalRealm.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.uidColKey, newObject.realmGet$uid());
        builder.addInteger(columnInfo.createdAtColKey, newObject.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtColKey, newObject.realmGet$updatedAt());
        builder.addInteger(columnInfo.userJourney_idColKey, newObject.realmGet$userJourney_id());
        builder.addInteger(columnInfo.userJourney2_idColKey, newObject.realmGet$userJourney2_id());
        builder.addString(columnInfo.userJourney_uidColKey, newObject.realmGet$userJourney_uid());
        builder.addInteger(columnInfo.user_idColKey, newObject.realmGet$user_id());
        builder.addInteger(columnInfo.buyingTypeColKey, newObject.realmGet$buyingType());
        builder.addBoolean(columnInfo.isFirstTimeBuyerColKey, newObject.realmGet$isFirstTimeBuyer());
        builder.addBoolean(columnInfo.isTakingSecondLoanColKey, newObject.realmGet$isTakingSecondLoan());
        builder.addInteger(columnInfo.flagColKey, newObject.realmGet$flag());

        RealmList<AffordabilityCalOwnersRealm> ownersList = newObject.realmGet$owners();
        if (ownersList != null) {
            RealmList<AffordabilityCalOwnersRealm> ownersManagedCopy = new RealmList<AffordabilityCalOwnersRealm>();
            for (int i = 0; i < ownersList.size(); i++) {
                AffordabilityCalOwnersRealm ownersItem = ownersList.get(i);
                AffordabilityCalOwnersRealm cacheownersItem = (AffordabilityCalOwnersRealm) cache.get(ownersItem);
                if (cacheownersItem != null) {
                    ownersManagedCopy.add(cacheownersItem);
                } else {
                    ownersManagedCopy.add(com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.AffordabilityCalOwnersRealmColumnInfo) realm.getSchema().getColumnInfo(AffordabilityCalOwnersRealm.class), ownersItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.ownersColKey, ownersManagedCopy);
        } else {
            builder.addObjectList(columnInfo.ownersColKey, new RealmList<AffordabilityCalOwnersRealm>());
        }

        builder.addInteger(columnInfo.maxLoanTenureYearsColKey, newObject.realmGet$maxLoanTenureYears());
        builder.addDouble(columnInfo.maxLoanAmountColKey, newObject.realmGet$maxLoanAmount());

        // The values gathered above, including the fully resolved owners list, are written to the
        // existing object in this one call.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object prints this fixed marker instead of reading its columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each field prints as {name:value} separated by commas, for example {id:7},{uid:null},
        // and nullable fields print the word null when empty.
        StringBuilder stringBuilder = new StringBuilder("AffordabilityCalRealm = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uid:");
        stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(realmGet$createdAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updatedAt:");
        stringBuilder.append(realmGet$updatedAt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userJourney_id:");
        stringBuilder.append(realmGet$userJourney_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userJourney2_id:");
        stringBuilder.append(realmGet$userJourney2_id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userJourney_uid:");
        stringBuilder.append(realmGet$userJourney_uid() != null ? realmGet$userJourney_uid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user_id:");
        stringBuilder.append(realmGet$user_id() != null ? realmGet$user_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buyingType:");
        stringBuilder.append(realmGet$buyingType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFirstTimeBuyer:");
        stringBuilder.append(realmGet$isFirstTimeBuyer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTakingSecondLoan:");
        stringBuilder.append(realmGet$isTakingSecondLoan());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flag:");
        stringBuilder.append(realmGet$flag());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{owners:");
        // owners prints only its size, for example RealmList<AffordabilityCalOwnersRealm>[2], so
        // the output never walks linked objects.
        stringBuilder.append("RealmList<AffordabilityCalOwnersRealm>[").append(realmGet$owners().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxLoanTenureYears:");
        stringBuilder.append(realmGet$maxLoanTenureYears());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxLoanAmount:");
        stringBuilder.append(realmGet$maxLoanAmount());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding so that copyOrUpdate and the insert methods can read another proxy's
     * realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Identity is realm path, table name and object key, so two proxies for the same row hash
        // alike whatever their field contents or realm version.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high and low halves; for key 5 the high
        // half is 0, so this term is 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class can be equal, so an unmanaged AffordabilityCalRealm
        // never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_welsavo_models_realm_AffordabilityCalRealmRealmProxy aAffordabilityCalRealm = (com_welsavo_models_realm_AffordabilityCalRealmRealmProxy)o;

        final BaseRealm otherRealm = aAffordabilityCalRealm.proxyState.getRealm$realm();
        final BaseRealm thisRealm = this.proxyState.getRealm$realm();
        final String path = thisRealm.getPath();
        final String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // The same file is not enough: the frozen state and the version must also match, so a
        // frozen snapshot differs from the live object for the same row, and so do two frozen
        // snapshots of different versions.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAffordabilityCalRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object keys decide last, and field contents are never compared, so two rows with
        // identical values are still unequal.
        if (proxyState.getRow$realm().getObjectKey() != aAffordabilityCalRealm.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
