/*
 * Maps SavedSearchRealm objects onto rows of the Realm table of the same name, as a subclass whose
 * overridden realmGet$ and realmSet$ accessors read and write the bound row. The static code
 * describes the 28-column schema, resolves column keys into SavedSearchRealmColumnInfo, and moves
 * data in and out of the table. Data comes in from JSON (an object tree or a stream) or from other
 * objects through copyOrUpdate, copy, update, insert and insertOrUpdate, and goes back out through
 * createDetachedCopy. A proxy gets its Realm, row and column keys from the thread-local
 * BaseRealm.objectContext, so every place here that constructs one sets that context first and
 * clears it afterwards. The integer id column is the primary key: looking up a row by id decides
 * between creating and updating, and the id setter refuses changes once construction is finished.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.SavedSearchRealm;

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
 * Every instance of this subclass is bound to one row: columnInfo and proxyState stay null until
 * realm$injectObjectContext fills them, and the constructor then marks construction finished. The
 * unmanaged copies made in createUsingJsonStream and createDetachedCopy are plain SavedSearchRealm
 * instances rather than this class.
 */
@SuppressWarnings("all")
public class com_welsavo_models_realm_SavedSearchRealmRealmProxy extends SavedSearchRealm
        implements RealmObjectProxy {

    private static final String NO_ALIAS = "";

    /**
     * Holds the internal table name. The same literal is also written out in the schema lookup of
     * SavedSearchRealmColumnInfo and in getSimpleClassName, so renaming the table means changing
     * all three places together.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SavedSearchRealm";
    }

    /**
     * Built once when the class is initialised and handed out unchanged by
     * getExpectedObjectSchemaInfo. It describes the columns and nullability that every accessor
     * below relies on.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is sized for 28 persisted properties and 0 computed ones, matching the 28
        // addPersistedProperty calls that follow. A new column needs a call here, a bump of this
        // count, and the same bump in the super(28) call of SavedSearchRealmColumnInfo.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, ClassNameHelper.INTERNAL_CLASS_NAME, false, 28, 0);
        // Flags: primary key, indexed, required
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        // Only id sets the primary-key flag, and no column sets the indexed flag. The required
        // flag is true for every int and long column and false for the String columns and the two
        // boxed Long floor columns. That is why only those columns take null in the setters and in
        // both JSON readers.
        builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "listingType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "sliderPriceCurrency", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "sliderLowerPrice", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "sliderUpperPrice", RealmFieldType.STRING, false, false, false);
        // An INTEGER column that is not required. It backs a boxed Long, so
        // realmGet$sliderLowerFloor can return null, and the insert paths write it through
        // longValue() only when a value is present.
        builder.addPersistedProperty(NO_ALIAS, "sliderLowerFloor", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "sliderUpperFloor", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "sliderSizeType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "sliderLowerSize", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "sliderUpperSize", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "toggleRentRoomType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "toggleExclusive", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "toggleOpenHouse", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "toggleRenovated", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "toggleUnitLocation", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "toggleFurnishing", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "toggleBedroomNumber", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "toggleBathroomNumber", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "sortField", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "sortOrder", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "p1Lat", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "p1Lng", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "p2Lat", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "p2Lng", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.INTEGER, false, false, true);
        // Returns the finished description that expectedObjectSchemaInfo keeps for the life of the
        // class.
        return builder.build();
    }

    /**
     * Column keys for the Realm this proxy's row lives in, cast from the context in
     * realm$injectObjectContext. Every accessor addresses the row with one of these keys, so this
     * must be the instance that belongs to the row's table.
     */
    private SavedSearchRealmColumnInfo columnInfo;
    /**
     * Holds the Realm, the row, the acceptDefaultValue switch and the excluded fields for this
     * proxy. It is null until realm$injectObjectContext runs, and its isUnderConstruction() state
     * decides which branch each setter takes.
     */
    private ProxyState<SavedSearchRealm> proxyState;

    /**
     * Holds one long key per persisted column, looked up by name in a given schema rather than
     * fixed in code, so the accessors address cells without string lookups. Instances come from
     * createColumnInfo and from copy(boolean). The static methods fetch the current instance with
     * realm.getSchema().getColumnInfo(SavedSearchRealm.class).
     */
    public static final class SavedSearchRealmColumnInfo extends ColumnInfo {
        long idColKey;
        long nameColKey;
        long listingTypeColKey;
        long sliderPriceCurrencyColKey;
        long sliderLowerPriceColKey;
        long sliderUpperPriceColKey;
        long sliderLowerFloorColKey;
        long sliderUpperFloorColKey;
        long sliderSizeTypeColKey;
        long sliderLowerSizeColKey;
        long sliderUpperSizeColKey;
        long toggleRentRoomTypeColKey;
        long toggleExclusiveColKey;
        long toggleOpenHouseColKey;
        long toggleRenovatedColKey;
        long toggleUnitLocationColKey;
        long toggleFurnishingColKey;
        long toggleBedroomNumberColKey;
        long toggleBathroomNumberColKey;
        long sortFieldColKey;
        long sortOrderColKey;
        long p1LatColKey;
        long p1LngColKey;
        long p2LatColKey;
        long p2LngColKey;
        long createdAtColKey;
        long updatedAtColKey;
        long typeColKey;

        /**
         * Resolves all 28 keys from the live schema. super(28) sizes the base class for that many
         * columns, and each addColumnDetails call records the mapping from field to column and
         * returns the column's key. Field and column names are identical throughout, so no column
         * is renamed.
         */
        public SavedSearchRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(28);
            // Looks the table up by its literal internal name. That name has to equal
            // ClassNameHelper.INTERNAL_CLASS_NAME, or the lookups below have no matching entry to
            // resolve against.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SavedSearchRealm");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.listingTypeColKey = addColumnDetails("listingType", "listingType", objectSchemaInfo);
            this.sliderPriceCurrencyColKey = addColumnDetails("sliderPriceCurrency", "sliderPriceCurrency", objectSchemaInfo);
            this.sliderLowerPriceColKey = addColumnDetails("sliderLowerPrice", "sliderLowerPrice", objectSchemaInfo);
            this.sliderUpperPriceColKey = addColumnDetails("sliderUpperPrice", "sliderUpperPrice", objectSchemaInfo);
            this.sliderLowerFloorColKey = addColumnDetails("sliderLowerFloor", "sliderLowerFloor", objectSchemaInfo);
            this.sliderUpperFloorColKey = addColumnDetails("sliderUpperFloor", "sliderUpperFloor", objectSchemaInfo);
            this.sliderSizeTypeColKey = addColumnDetails("sliderSizeType", "sliderSizeType", objectSchemaInfo);
            this.sliderLowerSizeColKey = addColumnDetails("sliderLowerSize", "sliderLowerSize", objectSchemaInfo);
            this.sliderUpperSizeColKey = addColumnDetails("sliderUpperSize", "sliderUpperSize", objectSchemaInfo);
            this.toggleRentRoomTypeColKey = addColumnDetails("toggleRentRoomType", "toggleRentRoomType", objectSchemaInfo);
            this.toggleExclusiveColKey = addColumnDetails("toggleExclusive", "toggleExclusive", objectSchemaInfo);
            this.toggleOpenHouseColKey = addColumnDetails("toggleOpenHouse", "toggleOpenHouse", objectSchemaInfo);
            this.toggleRenovatedColKey = addColumnDetails("toggleRenovated", "toggleRenovated", objectSchemaInfo);
            this.toggleUnitLocationColKey = addColumnDetails("toggleUnitLocation", "toggleUnitLocation", objectSchemaInfo);
            this.toggleFurnishingColKey = addColumnDetails("toggleFurnishing", "toggleFurnishing", objectSchemaInfo);
            this.toggleBedroomNumberColKey = addColumnDetails("toggleBedroomNumber", "toggleBedroomNumber", objectSchemaInfo);
            this.toggleBathroomNumberColKey = addColumnDetails("toggleBathroomNumber", "toggleBathroomNumber", objectSchemaInfo);
            this.sortFieldColKey = addColumnDetails("sortField", "sortField", objectSchemaInfo);
            this.sortOrderColKey = addColumnDetails("sortOrder", "sortOrder", objectSchemaInfo);
            this.p1LatColKey = addColumnDetails("p1Lat", "p1Lat", objectSchemaInfo);
            this.p1LngColKey = addColumnDetails("p1Lng", "p1Lng", objectSchemaInfo);
            this.p2LatColKey = addColumnDetails("p2Lat", "p2Lat", objectSchemaInfo);
            this.p2LngColKey = addColumnDetails("p2Lng", "p2Lng", objectSchemaInfo);
            this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
            this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
        }

        /**
         * Builds an independent copy of another instance. The base constructor handles the mutable
         * flag and its own state, and then copy(src, this) transfers the 28 keys. copy(boolean)
         * uses this constructor.
         */
        public SavedSearchRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Gives callers an instance with the requested mutability. The keys are primitive
            // longs copied by value, so later changes to either instance do not reach the other.
            return new SavedSearchRealmColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SavedSearchRealmColumnInfo src = (SavedSearchRealmColumnInfo) rawSrc;
            final SavedSearchRealmColumnInfo dst = (SavedSearchRealmColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.nameColKey = src.nameColKey;
            dst.listingTypeColKey = src.listingTypeColKey;
            dst.sliderPriceCurrencyColKey = src.sliderPriceCurrencyColKey;
            dst.sliderLowerPriceColKey = src.sliderLowerPriceColKey;
            dst.sliderUpperPriceColKey = src.sliderUpperPriceColKey;
            dst.sliderLowerFloorColKey = src.sliderLowerFloorColKey;
            dst.sliderUpperFloorColKey = src.sliderUpperFloorColKey;
            dst.sliderSizeTypeColKey = src.sliderSizeTypeColKey;
            dst.sliderLowerSizeColKey = src.sliderLowerSizeColKey;
            dst.sliderUpperSizeColKey = src.sliderUpperSizeColKey;
            dst.toggleRentRoomTypeColKey = src.toggleRentRoomTypeColKey;
            dst.toggleExclusiveColKey = src.toggleExclusiveColKey;
            dst.toggleOpenHouseColKey = src.toggleOpenHouseColKey;
            dst.toggleRenovatedColKey = src.toggleRenovatedColKey;
            dst.toggleUnitLocationColKey = src.toggleUnitLocationColKey;
            dst.toggleFurnishingColKey = src.toggleFurnishingColKey;
            dst.toggleBedroomNumberColKey = src.toggleBedroomNumberColKey;
            dst.toggleBathroomNumberColKey = src.toggleBathroomNumberColKey;
            dst.sortFieldColKey = src.sortFieldColKey;
            dst.sortOrderColKey = src.sortOrderColKey;
            dst.p1LatColKey = src.p1LatColKey;
            dst.p1LngColKey = src.p1LngColKey;
            dst.p2LatColKey = src.p2LatColKey;
            dst.p2LngColKey = src.p2LngColKey;
            dst.createdAtColKey = src.createdAtColKey;
            dst.updatedAtColKey = src.updatedAtColKey;
            dst.typeColKey = src.typeColKey;
        }
    }

    /**
     * Takes no arguments because its state arrives through BaseRealm.objectContext. proxyState is
     * assigned only in realm$injectObjectContext, so that method must already have run by the time
     * this body executes. The field has no initializer, so a value assigned during the superclass
     * constructor survives into this body. Marking construction finished switches every setter
     * from the construction branch to the managed-write branch.
     */
    @SuppressWarnings("unused")
    public com_welsavo_models_realm_SavedSearchRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Fills columnInfo and proxyState from the thread-local object context. The early return keeps
     * a proxy that already has state from being rebound to whatever the context holds later.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local. newProxyInstance, copyOrUpdate and
        // createOrUpdateUsingJsonObject fill it just before they construct a proxy and clear it
        // right after, so the values read here are the ones those callers just set.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SavedSearchRealmColumnInfo)context.getColumnInfo();
        this.proxyState = new ProxyState<SavedSearchRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copied from the context. It is false at every call site in this file, which makes
        // setters ignore values assigned while the object is still under construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the required long column directly. checkIfValid runs first, so a closed Realm or a use
     * from the wrong thread fails before the row is touched.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$createdAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createdAtColKey);
    }

    /**
     * Works in two modes. While the proxy is under construction, an accepted write goes through
     * the row's table; after construction, the Realm is validated and the value is written
     * straight into the row. There is no null branch because the column is required and the
     * parameter is a primitive long.
     */
    @Override
    public void realmSet$createdAt(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                // Returning here drops any value set while the proxy is still under construction,
                // leaving the row's current value untouched.
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Table-level write by the row's object key, used only in the construction branch. The
            // trailing true marks the write as a default value rather than an ordinary change.
            row.getTable().setLong(columnInfo.createdAtColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.createdAtColKey, value);
        }
    }

    /**
     * Returns the primary key as a primitive long. The column is required, so the getter has no
     * null check.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * Never changes the stored key. During construction it writes nothing in either case, and
     * after construction it throws RealmException. An id can therefore only be given when a row is
     * created, as createObjectInternal, createRowWithPrimaryKey and the object builders below do.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
        } else {
            // Validation runs before the throw, so on a closed Realm the caller gets the validity
            // error rather than the primary-key message.
            proxyState.getRealm$realm().checkIfValid();
            // Primary Key
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * The value is stored as a 64-bit integer and narrowed with an int cast, which keeps the low
     * 32 bits. Anything written through realmSet$listingType fits, since an int widens to long
     * without loss.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$listingType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.listingTypeColKey);
    }

    /**
     * Required int column, so there is no null branch, and both JSON readers throw before they
     * would pass a null here. Under construction, the value is written as a default only when
     * acceptDefaultValue is true.
     */
    @Override
    public void realmSet$listingType(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.listingTypeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.listingTypeColKey, value);
        }
    }

    /**
     * Nullable String column, so a stored null comes back as null and callers must handle it.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    /**
     * Chooses setNull or setString by the argument in both the construction branch and the managed
     * branch, so null is stored as an empty cell rather than passed to the string writer.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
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
     * Returns the stored text unchanged. The column is a nullable String, so any conversion of its
     * contents is up to the caller.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$p1Lat() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.p1LatColKey);
    }

    /**
     * Same null handling as the other String setters: null clears the cell through setNull, and
     * any other value is stored verbatim.
     */
    @Override
    public void realmSet$p1Lat(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.p1LatColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.p1LatColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.p1LatColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.p1LatColKey, value);
            }
        }
    }

    /**
     * Reads the nullable text column after the usual validity check and applies no conversion.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$p1Lng() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.p1LngColKey);
    }

    /**
     * Under construction, both null and non-null values go through the table with the default flag
     * set. Once managed, they go through the row directly after validation.
     */
    @Override
    public void realmSet$p1Lng(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.p1LngColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.p1LngColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.p1LngColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.p1LngColKey, value);
            }
        }
    }

    /**
     * Returns the nullable String cell for p2Lat, or null if nothing was stored.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$p2Lat() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.p2LatColKey);
    }

    /**
     * Writes or clears the p2Lat cell. During construction the write is ignored unless
     * acceptDefaultValue is true.
     */
    @Override
    public void realmSet$p2Lat(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.p2LatColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.p2LatColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.p2LatColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.p2LatColKey, value);
            }
        }
    }

    /**
     * Returns the nullable String cell for p2Lng as stored.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$p2Lng() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.p2LngColKey);
    }

    /**
     * Writes or clears the p2Lng cell. Outside construction, the Realm is validated before the
     * write.
     */
    @Override
    public void realmSet$p2Lng(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.p2LngColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.p2LngColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.p2LngColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.p2LngColKey, value);
            }
        }
    }

    /**
     * Boxed Long column. isNull is checked first so that an empty cell is returned as null rather
     * than as a number; only a present value goes through getLong and autoboxing.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$sliderLowerFloor() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.sliderLowerFloorColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.sliderLowerFloorColKey);
    }

    /**
     * Takes a boxed Long: null goes to setNull, and any other value is auto-unboxed into setLong.
     * For example, realmSet$sliderLowerFloor(3L) stores 3, while realmSet$sliderLowerFloor(null)
     * leaves the cell empty, which the getter then reports as null.
     */
    @Override
    public void realmSet$sliderLowerFloor(Long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sliderLowerFloorColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.sliderLowerFloorColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.sliderLowerFloorColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.sliderLowerFloorColKey, value);
            }
        }
    }

    /**
     * The price is stored as nullable text rather than as a number, so the string comes back
     * exactly as written.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$sliderLowerPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sliderLowerPriceColKey);
    }

    /**
     * Stores the lower price text or clears it when given null. No numeric check is made on the
     * content.
     */
    @Override
    public void realmSet$sliderLowerPrice(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sliderLowerPriceColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.sliderLowerPriceColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.sliderLowerPriceColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.sliderLowerPriceColKey, value);
            }
        }
    }

    /**
     * Returns the nullable text stored for sliderLowerSize.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$sliderLowerSize() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sliderLowerSizeColKey);
    }

    /**
     * Writes or clears the sliderLowerSize text with the same two-mode logic as the other String
     * setters.
     */
    @Override
    public void realmSet$sliderLowerSize(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sliderLowerSizeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.sliderLowerSizeColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.sliderLowerSizeColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.sliderLowerSizeColKey, value);
            }
        }
    }

    /**
     * Required int column narrowed from the stored long. The JSON readers reject null for it.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$sliderPriceCurrency() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sliderPriceCurrencyColKey);
    }

    /**
     * Writes the int widened to long. There is no null case because both the column and the
     * parameter are primitive.
     */
    @Override
    public void realmSet$sliderPriceCurrency(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sliderPriceCurrencyColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.sliderPriceCurrencyColKey, value);
        }
    }

    /**
     * Reads the required sliderSizeType column and narrows it to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$sliderSizeType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sliderSizeTypeColKey);
    }

    /**
     * Writes sliderSizeType. During construction the write is dropped unless acceptDefaultValue is
     * true.
     */
    @Override
    public void realmSet$sliderSizeType(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sliderSizeTypeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.sliderSizeTypeColKey, value);
        }
    }

    /**
     * Mirrors realmGet$sliderLowerFloor: the null check comes first, so an empty upper floor is
     * returned as null rather than as a number.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$sliderUpperFloor() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.sliderUpperFloorColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.sliderUpperFloorColKey);
    }

    /**
     * Boxed Long setter. null clears the cell, and a value is unboxed and stored with setLong.
     */
    @Override
    public void realmSet$sliderUpperFloor(Long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sliderUpperFloorColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.sliderUpperFloorColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.sliderUpperFloorColKey);
            } else {
                proxyState.getRow$realm().setLong(columnInfo.sliderUpperFloorColKey, value);
            }
        }
    }

    /**
     * Returns the upper price text as stored, or null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$sliderUpperPrice() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sliderUpperPriceColKey);
    }

    /**
     * Writes or clears the upper price text. Outside construction, the Realm is validated before
     * the write.
     */
    @Override
    public void realmSet$sliderUpperPrice(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sliderUpperPriceColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.sliderUpperPriceColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.sliderUpperPriceColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.sliderUpperPriceColKey, value);
            }
        }
    }

    /**
     * Returns the nullable sliderUpperSize text.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$sliderUpperSize() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sliderUpperSizeColKey);
    }

    /**
     * Writes or clears sliderUpperSize, branching on null in both modes.
     */
    @Override
    public void realmSet$sliderUpperSize(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sliderUpperSizeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.sliderUpperSizeColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.sliderUpperSizeColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.sliderUpperSizeColKey, value);
            }
        }
    }

    /**
     * Returns the nullable sortField text exactly as stored.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$sortField() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sortFieldColKey);
    }

    /**
     * Stores or clears sortField. No check is made that the text matches any particular set of
     * values.
     */
    @Override
    public void realmSet$sortField(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sortFieldColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.sortFieldColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.sortFieldColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.sortFieldColKey, value);
            }
        }
    }

    /**
     * Returns the nullable sortOrder text.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$sortOrder() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sortOrderColKey);
    }

    /**
     * Stores or clears sortOrder with the same two-mode logic as sortField.
     */
    @Override
    public void realmSet$sortOrder(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sortOrderColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.sortOrderColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.sortOrderColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.sortOrderColKey, value);
            }
        }
    }

    /**
     * Reads the required toggleBathroomNumber column and narrows it to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$toggleBathroomNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.toggleBathroomNumberColKey);
    }

    /**
     * Writes the int into its required column. There is no null path because the parameter is a
     * primitive.
     */
    @Override
    public void realmSet$toggleBathroomNumber(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.toggleBathroomNumberColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.toggleBathroomNumberColKey, value);
        }
    }

    /**
     * Reads the required toggleBedroomNumber column as an int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$toggleBedroomNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.toggleBedroomNumberColKey);
    }

    /**
     * Writes toggleBedroomNumber, either as a default during construction or directly after
     * validation.
     */
    @Override
    public void realmSet$toggleBedroomNumber(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.toggleBedroomNumberColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.toggleBedroomNumberColKey, value);
        }
    }

    /**
     * Reads the required toggleExclusive column. It is an int column, not a boolean one, so values
     * other than 0 and 1 can be stored.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$toggleExclusive() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.toggleExclusiveColKey);
    }

    /**
     * Writes toggleExclusive. Values set during construction are ignored unless acceptDefaultValue
     * is true.
     */
    @Override
    public void realmSet$toggleExclusive(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.toggleExclusiveColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.toggleExclusiveColKey, value);
        }
    }

    /**
     * Reads the required toggleFurnishing int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$toggleFurnishing() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.toggleFurnishingColKey);
    }

    /**
     * Writes toggleFurnishing through the table during construction or through the row afterwards.
     */
    @Override
    public void realmSet$toggleFurnishing(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.toggleFurnishingColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.toggleFurnishingColKey, value);
        }
    }

    /**
     * Reads the required toggleOpenHouse int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$toggleOpenHouse() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.toggleOpenHouseColKey);
    }

    /**
     * Writes toggleOpenHouse. A null from JSON never reaches this method because the readers throw
     * first.
     */
    @Override
    public void realmSet$toggleOpenHouse(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.toggleOpenHouseColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.toggleOpenHouseColKey, value);
        }
    }

    /**
     * Reads the required toggleRenovated int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$toggleRenovated() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.toggleRenovatedColKey);
    }

    /**
     * Writes toggleRenovated using the same two-mode path as the other required int setters.
     */
    @Override
    public void realmSet$toggleRenovated(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.toggleRenovatedColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.toggleRenovatedColKey, value);
        }
    }

    /**
     * Reads the required toggleRentRoomType int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$toggleRentRoomType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.toggleRentRoomTypeColKey);
    }

    /**
     * Writes toggleRentRoomType, widening the int to the stored long.
     */
    @Override
    public void realmSet$toggleRentRoomType(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.toggleRentRoomTypeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.toggleRentRoomTypeColKey, value);
        }
    }

    /**
     * Reads the required toggleUnitLocation int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$toggleUnitLocation() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.toggleUnitLocationColKey);
    }

    /**
     * Writes toggleUnitLocation. Outside construction, checkIfValid guards the write.
     */
    @Override
    public void realmSet$toggleUnitLocation(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.toggleUnitLocationColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.toggleUnitLocationColKey, value);
        }
    }

    /**
     * Reads the required type column and narrows it to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeColKey);
    }

    /**
     * Writes the type column. As with every int setter here, the value is stored widened to long.
     */
    @Override
    public void realmSet$type(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.typeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.typeColKey, value);
        }
    }

    /**
     * Reads updatedAt as a full long, with no narrowing, unlike the int columns.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$updatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.updatedAtColKey);
    }

    /**
     * Writes updatedAt as a primitive long, so the full 64-bit range is kept.
     */
    @Override
    public void realmSet$updatedAt(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.updatedAtColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.updatedAtColKey, value);
        }
    }

    /**
     * Returns the single description built at class initialisation, so every caller gets the same
     * object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves a fresh set of column keys against the given schema through the
     * SavedSearchRealmColumnInfo constructor.
     */
    public static SavedSearchRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SavedSearchRealmColumnInfo(schemaInfo);
    }

    /**
     * Returns the literal table name, which must stay equal to
     * ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "SavedSearchRealm";
    }

    /**
     * Writes one JSON object into the Realm. With update true and a non-null id that matches a
     * row, the existing row is reused; otherwise a new object is created with the id from the
     * JSON. Each field present in the JSON is then set: a JSON null clears a nullable field and
     * throws for a required one, and absent keys leave the field as it is. For example,
     * {"id":5,"name":null} with update true and an existing row for id 5 clears only that row's
     * name.
     */
    public static SavedSearchRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Passed to createObjectInternal so that no field is excluded from the new object.
        final List<String> excludeFields = Collections.<String> emptyList();
        SavedSearchRealm obj = null;
        if (update) {
            Table table = realm.getTable(SavedSearchRealm.class);
            // The primary-key column key is taken from the schema's current column info, since no
            // proxy exists yet at this point.
            final long pkColumnKey = ((SavedSearchRealmColumnInfo) realm.getSchema().getColumnInfo(SavedSearchRealm.class)).idColKey;
            // Stays NO_MATCH when the JSON id is null, which sends the method to the create path
            // below.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                // findFirstLong gives the row index of the first matching id, or NO_MATCH when no
                // row has it.
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context has to be set before the proxy constructor runs, because
                    // realm$injectObjectContext reads it there. acceptDefaultValue is passed as
                    // false and nothing is excluded.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SavedSearchRealm.class), false, Collections.<String> emptyList());
                    obj = new com_welsavo_models_realm_SavedSearchRealmRealmProxy();
                } finally {
                    // Clearing in finally keeps a failed construction from leaving this row in the
                    // thread's context for the next proxy.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, when the JSON id is null, or when no row has the id; each
        // of these creates a new object.
        if (obj == null) {
            // A missing id key is rejected here, while an explicit null id passes this check and
            // is handed on as a null key below.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                obj = (com_welsavo_models_realm_SavedSearchRealmRealmProxy) realm.createObjectInternal(SavedSearchRealm.class, null, true, excludeFields);
            } else {
                obj = (com_welsavo_models_realm_SavedSearchRealmRealmProxy) realm.createObjectInternal(SavedSearchRealm.class, json.getLong("id"), true, excludeFields);
            }
        }
        // has() guards each field so that keys absent from the JSON never overwrite stored values.
        // isNull then tells an explicit null apart from a value.
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("listingType")) {
            if (json.isNull("listingType")) {
                // An explicit JSON null cannot go into a required int column, so this throws.
                // Fields handled earlier have already been written to the object by then.
                throw new IllegalArgumentException("Trying to set non-nullable field 'listingType' to null.");
            } else {
                obj.realmSet$listingType((int) json.getInt("listingType"));
            }
        }
        if (json.has("sliderPriceCurrency")) {
            if (json.isNull("sliderPriceCurrency")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sliderPriceCurrency' to null.");
            } else {
                obj.realmSet$sliderPriceCurrency((int) json.getInt("sliderPriceCurrency"));
            }
        }
        if (json.has("sliderLowerPrice")) {
            if (json.isNull("sliderLowerPrice")) {
                obj.realmSet$sliderLowerPrice(null);
            } else {
                obj.realmSet$sliderLowerPrice((String) json.getString("sliderLowerPrice"));
            }
        }
        if (json.has("sliderUpperPrice")) {
            if (json.isNull("sliderUpperPrice")) {
                obj.realmSet$sliderUpperPrice(null);
            } else {
                obj.realmSet$sliderUpperPrice((String) json.getString("sliderUpperPrice"));
            }
        }
        if (json.has("sliderLowerFloor")) {
            if (json.isNull("sliderLowerFloor")) {
                obj.realmSet$sliderLowerFloor(null);
            } else {
                // Nullable integer fields are read with getLong and boxed for the Long setter, so
                // a JSON null maps to an empty cell.
                obj.realmSet$sliderLowerFloor((long) json.getLong("sliderLowerFloor"));
            }
        }
        if (json.has("sliderUpperFloor")) {
            if (json.isNull("sliderUpperFloor")) {
                obj.realmSet$sliderUpperFloor(null);
            } else {
                obj.realmSet$sliderUpperFloor((long) json.getLong("sliderUpperFloor"));
            }
        }
        if (json.has("sliderSizeType")) {
            if (json.isNull("sliderSizeType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sliderSizeType' to null.");
            } else {
                obj.realmSet$sliderSizeType((int) json.getInt("sliderSizeType"));
            }
        }
        if (json.has("sliderLowerSize")) {
            if (json.isNull("sliderLowerSize")) {
                obj.realmSet$sliderLowerSize(null);
            } else {
                obj.realmSet$sliderLowerSize((String) json.getString("sliderLowerSize"));
            }
        }
        if (json.has("sliderUpperSize")) {
            if (json.isNull("sliderUpperSize")) {
                obj.realmSet$sliderUpperSize(null);
            } else {
                obj.realmSet$sliderUpperSize((String) json.getString("sliderUpperSize"));
            }
        }
        if (json.has("toggleRentRoomType")) {
            if (json.isNull("toggleRentRoomType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'toggleRentRoomType' to null.");
            } else {
                obj.realmSet$toggleRentRoomType((int) json.getInt("toggleRentRoomType"));
            }
        }
        if (json.has("toggleExclusive")) {
            if (json.isNull("toggleExclusive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'toggleExclusive' to null.");
            } else {
                obj.realmSet$toggleExclusive((int) json.getInt("toggleExclusive"));
            }
        }
        if (json.has("toggleOpenHouse")) {
            if (json.isNull("toggleOpenHouse")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'toggleOpenHouse' to null.");
            } else {
                obj.realmSet$toggleOpenHouse((int) json.getInt("toggleOpenHouse"));
            }
        }
        if (json.has("toggleRenovated")) {
            if (json.isNull("toggleRenovated")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'toggleRenovated' to null.");
            } else {
                obj.realmSet$toggleRenovated((int) json.getInt("toggleRenovated"));
            }
        }
        if (json.has("toggleUnitLocation")) {
            if (json.isNull("toggleUnitLocation")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'toggleUnitLocation' to null.");
            } else {
                obj.realmSet$toggleUnitLocation((int) json.getInt("toggleUnitLocation"));
            }
        }
        if (json.has("toggleFurnishing")) {
            if (json.isNull("toggleFurnishing")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'toggleFurnishing' to null.");
            } else {
                obj.realmSet$toggleFurnishing((int) json.getInt("toggleFurnishing"));
            }
        }
        if (json.has("toggleBedroomNumber")) {
            if (json.isNull("toggleBedroomNumber")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'toggleBedroomNumber' to null.");
            } else {
                obj.realmSet$toggleBedroomNumber((int) json.getInt("toggleBedroomNumber"));
            }
        }
        if (json.has("toggleBathroomNumber")) {
            if (json.isNull("toggleBathroomNumber")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'toggleBathroomNumber' to null.");
            } else {
                obj.realmSet$toggleBathroomNumber((int) json.getInt("toggleBathroomNumber"));
            }
        }
        if (json.has("sortField")) {
            if (json.isNull("sortField")) {
                obj.realmSet$sortField(null);
            } else {
                obj.realmSet$sortField((String) json.getString("sortField"));
            }
        }
        if (json.has("sortOrder")) {
            if (json.isNull("sortOrder")) {
                obj.realmSet$sortOrder(null);
            } else {
                obj.realmSet$sortOrder((String) json.getString("sortOrder"));
            }
        }
        if (json.has("p1Lat")) {
            if (json.isNull("p1Lat")) {
                obj.realmSet$p1Lat(null);
            } else {
                obj.realmSet$p1Lat((String) json.getString("p1Lat"));
            }
        }
        if (json.has("p1Lng")) {
            if (json.isNull("p1Lng")) {
                obj.realmSet$p1Lng(null);
            } else {
                obj.realmSet$p1Lng((String) json.getString("p1Lng"));
            }
        }
        if (json.has("p2Lat")) {
            if (json.isNull("p2Lat")) {
                obj.realmSet$p2Lat(null);
            } else {
                obj.realmSet$p2Lat((String) json.getString("p2Lat"));
            }
        }
        if (json.has("p2Lng")) {
            if (json.isNull("p2Lng")) {
                obj.realmSet$p2Lng(null);
            } else {
                obj.realmSet$p2Lng((String) json.getString("p2Lng"));
            }
        }
        // createdAt and updatedAt are required longs read with getLong, so they keep values that
        // exceed the int range, unlike the fields read with getInt.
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
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            } else {
                obj.realmSet$type((int) json.getInt("type"));
            }
        }
        // Returns the managed proxy: either the one bound to the matched row or the one
        // createObjectInternal produced.
        return obj;
    }

    /**
     * Reads one JSON object token by token into an unmanaged SavedSearchRealm, then stores it with
     * copyToRealmOrUpdate, which updates the row with the same id or creates one. Unlike
     * createOrUpdateUsingJsonObject, it rejects a null id. Because keys can only be seen by
     * reading them, the missing-id check runs after the whole object has been consumed.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static SavedSearchRealm createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // A plain object not bound to any row. Nothing here touches the Realm until the final
        // copyToRealmOrUpdate.
        final SavedSearchRealm obj = new SavedSearchRealm();
        // Records whether an id key appeared, because a stream cannot be asked for a key before
        // that key is read.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        // Keys are handled in stream order, so if a key repeats, the later value replaces the
        // earlier one.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, which leaves the reader past the
                    // value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    obj.realmSet$id((long) reader.nextLong());
                }
                // Set only after a non-null id has been read, since a null id has already thrown
                // above.
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                // For a nullable field the null token is skipped and null is stored, which keeps
                // the reader in step with the stream.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("listingType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'listingType' to null.");
                } else {
                    obj.realmSet$listingType((int) reader.nextInt());
                }
            } else if (name.equals("sliderPriceCurrency")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sliderPriceCurrency' to null.");
                } else {
                    obj.realmSet$sliderPriceCurrency((int) reader.nextInt());
                }
            } else if (name.equals("sliderLowerPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$sliderLowerPrice(null);
                } else {
                    obj.realmSet$sliderLowerPrice((String) reader.nextString());
                }
            } else if (name.equals("sliderUpperPrice")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$sliderUpperPrice(null);
                } else {
                    obj.realmSet$sliderUpperPrice((String) reader.nextString());
                }
            } else if (name.equals("sliderLowerFloor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$sliderLowerFloor(null);
                } else {
                    obj.realmSet$sliderLowerFloor((long) reader.nextLong());
                }
            } else if (name.equals("sliderUpperFloor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$sliderUpperFloor(null);
                } else {
                    obj.realmSet$sliderUpperFloor((long) reader.nextLong());
                }
            } else if (name.equals("sliderSizeType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sliderSizeType' to null.");
                } else {
                    obj.realmSet$sliderSizeType((int) reader.nextInt());
                }
            } else if (name.equals("sliderLowerSize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$sliderLowerSize(null);
                } else {
                    obj.realmSet$sliderLowerSize((String) reader.nextString());
                }
            } else if (name.equals("sliderUpperSize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$sliderUpperSize(null);
                } else {
                    obj.realmSet$sliderUpperSize((String) reader.nextString());
                }
            } else if (name.equals("toggleRentRoomType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'toggleRentRoomType' to null.");
                } else {
                    obj.realmSet$toggleRentRoomType((int) reader.nextInt());
                }
            } else if (name.equals("toggleExclusive")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'toggleExclusive' to null.");
                } else {
                    obj.realmSet$toggleExclusive((int) reader.nextInt());
                }
            } else if (name.equals("toggleOpenHouse")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'toggleOpenHouse' to null.");
                } else {
                    obj.realmSet$toggleOpenHouse((int) reader.nextInt());
                }
            } else if (name.equals("toggleRenovated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'toggleRenovated' to null.");
                } else {
                    obj.realmSet$toggleRenovated((int) reader.nextInt());
                }
            } else if (name.equals("toggleUnitLocation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'toggleUnitLocation' to null.");
                } else {
                    obj.realmSet$toggleUnitLocation((int) reader.nextInt());
                }
            } else if (name.equals("toggleFurnishing")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'toggleFurnishing' to null.");
                } else {
                    obj.realmSet$toggleFurnishing((int) reader.nextInt());
                }
            } else if (name.equals("toggleBedroomNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'toggleBedroomNumber' to null.");
                } else {
                    obj.realmSet$toggleBedroomNumber((int) reader.nextInt());
                }
            } else if (name.equals("toggleBathroomNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'toggleBathroomNumber' to null.");
                } else {
                    obj.realmSet$toggleBathroomNumber((int) reader.nextInt());
                }
            } else if (name.equals("sortField")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$sortField(null);
                } else {
                    obj.realmSet$sortField((String) reader.nextString());
                }
            } else if (name.equals("sortOrder")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$sortOrder(null);
                } else {
                    obj.realmSet$sortOrder((String) reader.nextString());
                }
            } else if (name.equals("p1Lat")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$p1Lat(null);
                } else {
                    obj.realmSet$p1Lat((String) reader.nextString());
                }
            } else if (name.equals("p1Lng")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$p1Lng(null);
                } else {
                    obj.realmSet$p1Lng((String) reader.nextString());
                }
            } else if (name.equals("p2Lat")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$p2Lat(null);
                } else {
                    obj.realmSet$p2Lat((String) reader.nextString());
                }
            } else if (name.equals("p2Lng")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$p2Lng(null);
                } else {
                    obj.realmSet$p2Lng((String) reader.nextString());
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
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                } else {
                    obj.realmSet$type((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped together with their values, nested ones included, so
                // extra JSON fields do not fail the import.
                reader.skipValue();
            }
        }
        // Consumes the closing brace. The reader must be positioned at a JSON object on entry,
        // because beginObject above requires it.
        reader.endObject();
        // For example, {"name":"x"} is read completely and then throws here, since no id key
        // appeared.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The result is the managed object that copyToRealmOrUpdate returns, not the unmanaged one
        // built above.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Builds a proxy bound to an existing row. The thread-local context is loaded with the Realm,
     * the row and this class's column info, and the no-argument constructor picks them up through
     * realm$injectObjectContext. The context is then cleared so the next construction on this
     * thread starts clean.
     */
    public static com_welsavo_models_realm_SavedSearchRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Provide the context for the proxy constructor, which reads it in realm$injectObjectContext()
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false, so no value assigned during construction overwrites what
        // the row already holds.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SavedSearchRealm.class), false, Collections.<String>emptyList());
        com_welsavo_models_realm_SavedSearchRealmRealmProxy proxyObject = new com_welsavo_models_realm_SavedSearchRealmRealmProxy();
        // Cleared straight after construction; the proxy keeps its own references in proxyState.
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Entry point for putting an object into this Realm. A live proxy already belonging to the
     * same Realm file is returned as it is, and one from another thread is rejected. Otherwise the
     * cache is consulted, and when update is true the id is looked up. A match goes to update(); a
     * miss, or update false, goes to copy(), which creates a new row.
     */
    public static SavedSearchRealm copyOrUpdate(Realm realm, SavedSearchRealmColumnInfo columnInfo, SavedSearchRealm object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen proxies skip this block and are copied like unmanaged objects, with their values
        // read through their getters.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    // The thread check comes before the path check, so an object obtained on
                    // another thread is rejected even when it comes from the same file.
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file means the object already is a row of this Realm, so no
                // copy is made. Same thread but a different file falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed results within one operation, so an
        // object met twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SavedSearchRealm) cachedRealmObject;
        }

        SavedSearchRealm realmObject = null;
        // Starts from the caller's update flag and turns false when no row has the object's id,
        // which makes the request a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(SavedSearchRealm.class);
            final long pkColumnKey = columnInfo.idColKey;
            // Finds the first row whose id column equals the source object's id.
            long rowIndex = table.findFirstLong(pkColumnKey, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds a new proxy to the matched row, using the columnInfo passed in rather
                    // than one looked up from the schema.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new com_welsavo_models_realm_SavedSearchRealmRealmProxy();
                    // Cached before update() runs, so later lookups for the same source object in
                    // this operation return this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update() writes the new values into the matched row and returns the existing proxy,
        // while copy() inserts a new row and returns a new proxy.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the source object's current values. A cache hit returns the earlier
     * result. Otherwise all 28 values are staged in an OsObjectBuilder, the row is created in one
     * step, and a proxy for it is cached and returned.
     */
    public static SavedSearchRealm copy(Realm realm, SavedSearchRealmColumnInfo columnInfo, SavedSearchRealm newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SavedSearchRealm) cachedRealmObject;
        }

        Table table = realm.getTable(SavedSearchRealm.class);
        // The import flags go to the builder, which applies them when it writes the row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        // Nullable Strings are handed to the builder as they are, null included, and the same
        // holds for the boxed Long floors below.
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addInteger(columnInfo.listingTypeColKey, newObject.realmGet$listingType());
        builder.addInteger(columnInfo.sliderPriceCurrencyColKey, newObject.realmGet$sliderPriceCurrency());
        builder.addString(columnInfo.sliderLowerPriceColKey, newObject.realmGet$sliderLowerPrice());
        builder.addString(columnInfo.sliderUpperPriceColKey, newObject.realmGet$sliderUpperPrice());
        builder.addInteger(columnInfo.sliderLowerFloorColKey, newObject.realmGet$sliderLowerFloor());
        builder.addInteger(columnInfo.sliderUpperFloorColKey, newObject.realmGet$sliderUpperFloor());
        builder.addInteger(columnInfo.sliderSizeTypeColKey, newObject.realmGet$sliderSizeType());
        builder.addString(columnInfo.sliderLowerSizeColKey, newObject.realmGet$sliderLowerSize());
        builder.addString(columnInfo.sliderUpperSizeColKey, newObject.realmGet$sliderUpperSize());
        builder.addInteger(columnInfo.toggleRentRoomTypeColKey, newObject.realmGet$toggleRentRoomType());
        builder.addInteger(columnInfo.toggleExclusiveColKey, newObject.realmGet$toggleExclusive());
        builder.addInteger(columnInfo.toggleOpenHouseColKey, newObject.realmGet$toggleOpenHouse());
        builder.addInteger(columnInfo.toggleRenovatedColKey, newObject.realmGet$toggleRenovated());
        builder.addInteger(columnInfo.toggleUnitLocationColKey, newObject.realmGet$toggleUnitLocation());
        builder.addInteger(columnInfo.toggleFurnishingColKey, newObject.realmGet$toggleFurnishing());
        builder.addInteger(columnInfo.toggleBedroomNumberColKey, newObject.realmGet$toggleBedroomNumber());
        builder.addInteger(columnInfo.toggleBathroomNumberColKey, newObject.realmGet$toggleBathroomNumber());
        builder.addString(columnInfo.sortFieldColKey, newObject.realmGet$sortField());
        builder.addString(columnInfo.sortOrderColKey, newObject.realmGet$sortOrder());
        builder.addString(columnInfo.p1LatColKey, newObject.realmGet$p1Lat());
        builder.addString(columnInfo.p1LngColKey, newObject.realmGet$p1Lng());
        builder.addString(columnInfo.p2LatColKey, newObject.realmGet$p2Lat());
        builder.addString(columnInfo.p2LngColKey, newObject.realmGet$p2Lng());
        builder.addInteger(columnInfo.createdAtColKey, newObject.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtColKey, newObject.realmGet$updatedAt());
        builder.addInteger(columnInfo.typeColKey, newObject.realmGet$type());

        // Creates the row with every staged value at once, with the staged id in its primary-key
        // column.
        Row row = builder.createNewObject();
        // Wraps the new row in a proxy through the same context set-and-clear sequence used
        // elsewhere.
        com_welsavo_models_realm_SavedSearchRealmRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Maps the source object to the new proxy, so later references to the same source in this
        // operation reuse this row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Inserts without building proxies and returns the new row's object key. An object already
     * managed by this Realm file returns its existing key, and an id that already exists is
     * reported as a duplicate. Otherwise a row is created with the id and filled column by column
     * through native setters.
     */
    public static long insert(Realm realm, SavedSearchRealm object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Only a matching Realm path is checked here. A managed object from the same file
            // returns its current key without anything being written.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SavedSearchRealm.class);
        // The native table pointer lets the static Table.native* setters write cells without going
        // through Row objects.
        long tableNativePtr = table.getNativePtr();
        SavedSearchRealmColumnInfo columnInfo = (SavedSearchRealmColumnInfo) realm.getSchema().getColumnInfo(SavedSearchRealm.class);
        long pkColumnKey = columnInfo.idColKey;
        Long primaryKeyValue = object.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        // A new id gets a fresh row keyed by it. An existing id goes to
        // throwDuplicatePrimaryKeyException, so insert reports the collision instead of
        // overwriting the stored row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the fields are written, mapping the source object to its row key.
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        // A null String is skipped rather than written as null, because the row was just created
        // and has no earlier value to replace.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        // Required ints are always written. The final false marks the write as an ordinary value,
        // not a default.
        Table.nativeSetLong(tableNativePtr, columnInfo.listingTypeColKey, rowIndex, object.realmGet$listingType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sliderPriceCurrencyColKey, rowIndex, object.realmGet$sliderPriceCurrency(), false);
        String realmGet$sliderLowerPrice = object.realmGet$sliderLowerPrice();
        if (realmGet$sliderLowerPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sliderLowerPriceColKey, rowIndex, realmGet$sliderLowerPrice, false);
        }
        String realmGet$sliderUpperPrice = object.realmGet$sliderUpperPrice();
        if (realmGet$sliderUpperPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sliderUpperPriceColKey, rowIndex, realmGet$sliderUpperPrice, false);
        }
        Number realmGet$sliderLowerFloor = object.realmGet$sliderLowerFloor();
        if (realmGet$sliderLowerFloor != null) {
            // longValue() unboxes the Number for the native setter; a null floor is simply not
            // written.
            Table.nativeSetLong(tableNativePtr, columnInfo.sliderLowerFloorColKey, rowIndex, realmGet$sliderLowerFloor.longValue(), false);
        }
        Number realmGet$sliderUpperFloor = object.realmGet$sliderUpperFloor();
        if (realmGet$sliderUpperFloor != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sliderUpperFloorColKey, rowIndex, realmGet$sliderUpperFloor.longValue(), false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sliderSizeTypeColKey, rowIndex, object.realmGet$sliderSizeType(), false);
        String realmGet$sliderLowerSize = object.realmGet$sliderLowerSize();
        if (realmGet$sliderLowerSize != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sliderLowerSizeColKey, rowIndex, realmGet$sliderLowerSize, false);
        }
        String realmGet$sliderUpperSize = object.realmGet$sliderUpperSize();
        if (realmGet$sliderUpperSize != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sliderUpperSizeColKey, rowIndex, realmGet$sliderUpperSize, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.toggleRentRoomTypeColKey, rowIndex, object.realmGet$toggleRentRoomType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.toggleExclusiveColKey, rowIndex, object.realmGet$toggleExclusive(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.toggleOpenHouseColKey, rowIndex, object.realmGet$toggleOpenHouse(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.toggleRenovatedColKey, rowIndex, object.realmGet$toggleRenovated(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.toggleUnitLocationColKey, rowIndex, object.realmGet$toggleUnitLocation(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.toggleFurnishingColKey, rowIndex, object.realmGet$toggleFurnishing(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.toggleBedroomNumberColKey, rowIndex, object.realmGet$toggleBedroomNumber(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.toggleBathroomNumberColKey, rowIndex, object.realmGet$toggleBathroomNumber(), false);
        String realmGet$sortField = object.realmGet$sortField();
        if (realmGet$sortField != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sortFieldColKey, rowIndex, realmGet$sortField, false);
        }
        String realmGet$sortOrder = object.realmGet$sortOrder();
        if (realmGet$sortOrder != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sortOrderColKey, rowIndex, realmGet$sortOrder, false);
        }
        String realmGet$p1Lat = object.realmGet$p1Lat();
        if (realmGet$p1Lat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p1LatColKey, rowIndex, realmGet$p1Lat, false);
        }
        String realmGet$p1Lng = object.realmGet$p1Lng();
        if (realmGet$p1Lng != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p1LngColKey, rowIndex, realmGet$p1Lng, false);
        }
        String realmGet$p2Lat = object.realmGet$p2Lat();
        if (realmGet$p2Lat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p2LatColKey, rowIndex, realmGet$p2Lat, false);
        }
        String realmGet$p2Lng = object.realmGet$p2Lng();
        if (realmGet$p2Lng != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p2LngColKey, rowIndex, realmGet$p2Lng, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, object.realmGet$createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, object.realmGet$updatedAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, object.realmGet$type(), false);
        // Returns the object key from createRowWithPrimaryKey, which is also the value stored in
        // the cache.
        return rowIndex;
    }

    /**
     * Does the same work as the single insert, looped over an iterator of RealmModel items that
     * are each cast to SavedSearchRealm. The table, its pointer and the column info are fetched
     * once up front. Objects already in the cache are skipped, and managed objects from this file
     * only have their key recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SavedSearchRealm.class);
        long tableNativePtr = table.getNativePtr();
        SavedSearchRealmColumnInfo columnInfo = (SavedSearchRealmColumnInfo) realm.getSchema().getColumnInfo(SavedSearchRealm.class);
        long pkColumnKey = columnInfo.idColKey;
        SavedSearchRealm object = null;
        while (objects.hasNext()) {
            object = (SavedSearchRealm) objects.next();
            // Skips objects handled earlier in this operation, so an object repeated in the
            // iterator is inserted once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // Caches the existing key so that a repeat of this object is caught by the
                        // containsKey check, then moves on without writing.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Long primaryKeyValue = object.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                } else {
                    // A colliding id is reported as a duplicate, just as in the single-object
                    // insert. Rows written for earlier items in the loop are not touched by this.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Caches the new key before the columns are filled, exactly as the single insert
                // does.
                cache.put(object, rowIndex);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.listingTypeColKey, rowIndex, object.realmGet$listingType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sliderPriceCurrencyColKey, rowIndex, object.realmGet$sliderPriceCurrency(), false);
                String realmGet$sliderLowerPrice = object.realmGet$sliderLowerPrice();
                if (realmGet$sliderLowerPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sliderLowerPriceColKey, rowIndex, realmGet$sliderLowerPrice, false);
                }
                String realmGet$sliderUpperPrice = object.realmGet$sliderUpperPrice();
                if (realmGet$sliderUpperPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sliderUpperPriceColKey, rowIndex, realmGet$sliderUpperPrice, false);
                }
                Number realmGet$sliderLowerFloor = object.realmGet$sliderLowerFloor();
                if (realmGet$sliderLowerFloor != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.sliderLowerFloorColKey, rowIndex, realmGet$sliderLowerFloor.longValue(), false);
                }
                Number realmGet$sliderUpperFloor = object.realmGet$sliderUpperFloor();
                if (realmGet$sliderUpperFloor != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.sliderUpperFloorColKey, rowIndex, realmGet$sliderUpperFloor.longValue(), false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sliderSizeTypeColKey, rowIndex, object.realmGet$sliderSizeType(), false);
                String realmGet$sliderLowerSize = object.realmGet$sliderLowerSize();
                if (realmGet$sliderLowerSize != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sliderLowerSizeColKey, rowIndex, realmGet$sliderLowerSize, false);
                }
                String realmGet$sliderUpperSize = object.realmGet$sliderUpperSize();
                if (realmGet$sliderUpperSize != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sliderUpperSizeColKey, rowIndex, realmGet$sliderUpperSize, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.toggleRentRoomTypeColKey, rowIndex, object.realmGet$toggleRentRoomType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.toggleExclusiveColKey, rowIndex, object.realmGet$toggleExclusive(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.toggleOpenHouseColKey, rowIndex, object.realmGet$toggleOpenHouse(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.toggleRenovatedColKey, rowIndex, object.realmGet$toggleRenovated(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.toggleUnitLocationColKey, rowIndex, object.realmGet$toggleUnitLocation(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.toggleFurnishingColKey, rowIndex, object.realmGet$toggleFurnishing(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.toggleBedroomNumberColKey, rowIndex, object.realmGet$toggleBedroomNumber(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.toggleBathroomNumberColKey, rowIndex, object.realmGet$toggleBathroomNumber(), false);
                String realmGet$sortField = object.realmGet$sortField();
                if (realmGet$sortField != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sortFieldColKey, rowIndex, realmGet$sortField, false);
                }
                String realmGet$sortOrder = object.realmGet$sortOrder();
                if (realmGet$sortOrder != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sortOrderColKey, rowIndex, realmGet$sortOrder, false);
                }
                String realmGet$p1Lat = object.realmGet$p1Lat();
                if (realmGet$p1Lat != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p1LatColKey, rowIndex, realmGet$p1Lat, false);
                }
                String realmGet$p1Lng = object.realmGet$p1Lng();
                if (realmGet$p1Lng != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p1LngColKey, rowIndex, realmGet$p1Lng, false);
                }
                String realmGet$p2Lat = object.realmGet$p2Lat();
                if (realmGet$p2Lat != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p2LatColKey, rowIndex, realmGet$p2Lat, false);
                }
                String realmGet$p2Lng = object.realmGet$p2Lng();
                if (realmGet$p2Lng != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p2LngColKey, rowIndex, realmGet$p2Lng, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, object.realmGet$createdAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, object.realmGet$updatedAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, object.realmGet$type(), false);
            }
        }
    }

    /**
     * Works like insert, but a row with the same id is reused instead of reported, and every
     * column is written, with nulls written explicitly. Returns the object key of the row written.
     */
    public static long insertOrUpdate(Realm realm, SavedSearchRealm object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SavedSearchRealm.class);
        long tableNativePtr = table.getNativePtr();
        SavedSearchRealmColumnInfo columnInfo = (SavedSearchRealmColumnInfo) realm.getSchema().getColumnInfo(SavedSearchRealm.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        if (Long.valueOf(object.realmGet$id()) != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        // A new row is created only when no row has this id. Otherwise rowIndex keeps the matched
        // row, and its values are overwritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            // Unlike insert, null is written explicitly, because a reused row may still hold an
            // older value that skipping would leave in place. For example, a stored name "Home"
            // and an incoming null name leave the name empty afterwards.
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.listingTypeColKey, rowIndex, object.realmGet$listingType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sliderPriceCurrencyColKey, rowIndex, object.realmGet$sliderPriceCurrency(), false);
        String realmGet$sliderLowerPrice = object.realmGet$sliderLowerPrice();
        if (realmGet$sliderLowerPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sliderLowerPriceColKey, rowIndex, realmGet$sliderLowerPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sliderLowerPriceColKey, rowIndex, false);
        }
        String realmGet$sliderUpperPrice = object.realmGet$sliderUpperPrice();
        if (realmGet$sliderUpperPrice != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sliderUpperPriceColKey, rowIndex, realmGet$sliderUpperPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sliderUpperPriceColKey, rowIndex, false);
        }
        Number realmGet$sliderLowerFloor = object.realmGet$sliderLowerFloor();
        if (realmGet$sliderLowerFloor != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sliderLowerFloorColKey, rowIndex, realmGet$sliderLowerFloor.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sliderLowerFloorColKey, rowIndex, false);
        }
        Number realmGet$sliderUpperFloor = object.realmGet$sliderUpperFloor();
        if (realmGet$sliderUpperFloor != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sliderUpperFloorColKey, rowIndex, realmGet$sliderUpperFloor.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sliderUpperFloorColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sliderSizeTypeColKey, rowIndex, object.realmGet$sliderSizeType(), false);
        String realmGet$sliderLowerSize = object.realmGet$sliderLowerSize();
        if (realmGet$sliderLowerSize != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sliderLowerSizeColKey, rowIndex, realmGet$sliderLowerSize, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sliderLowerSizeColKey, rowIndex, false);
        }
        String realmGet$sliderUpperSize = object.realmGet$sliderUpperSize();
        if (realmGet$sliderUpperSize != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sliderUpperSizeColKey, rowIndex, realmGet$sliderUpperSize, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sliderUpperSizeColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.toggleRentRoomTypeColKey, rowIndex, object.realmGet$toggleRentRoomType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.toggleExclusiveColKey, rowIndex, object.realmGet$toggleExclusive(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.toggleOpenHouseColKey, rowIndex, object.realmGet$toggleOpenHouse(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.toggleRenovatedColKey, rowIndex, object.realmGet$toggleRenovated(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.toggleUnitLocationColKey, rowIndex, object.realmGet$toggleUnitLocation(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.toggleFurnishingColKey, rowIndex, object.realmGet$toggleFurnishing(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.toggleBedroomNumberColKey, rowIndex, object.realmGet$toggleBedroomNumber(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.toggleBathroomNumberColKey, rowIndex, object.realmGet$toggleBathroomNumber(), false);
        String realmGet$sortField = object.realmGet$sortField();
        if (realmGet$sortField != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sortFieldColKey, rowIndex, realmGet$sortField, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sortFieldColKey, rowIndex, false);
        }
        String realmGet$sortOrder = object.realmGet$sortOrder();
        if (realmGet$sortOrder != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sortOrderColKey, rowIndex, realmGet$sortOrder, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sortOrderColKey, rowIndex, false);
        }
        String realmGet$p1Lat = object.realmGet$p1Lat();
        if (realmGet$p1Lat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p1LatColKey, rowIndex, realmGet$p1Lat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p1LatColKey, rowIndex, false);
        }
        String realmGet$p1Lng = object.realmGet$p1Lng();
        if (realmGet$p1Lng != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p1LngColKey, rowIndex, realmGet$p1Lng, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p1LngColKey, rowIndex, false);
        }
        String realmGet$p2Lat = object.realmGet$p2Lat();
        if (realmGet$p2Lat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p2LatColKey, rowIndex, realmGet$p2Lat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p2LatColKey, rowIndex, false);
        }
        String realmGet$p2Lng = object.realmGet$p2Lng();
        if (realmGet$p2Lng != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p2LngColKey, rowIndex, realmGet$p2Lng, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p2LngColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, object.realmGet$createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, object.realmGet$updatedAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, object.realmGet$type(), false);
        // Returns the key of either the reused row or the newly created one.
        return rowIndex;
    }

    /**
     * Looped form of insertOrUpdate over an iterator. Column info and the table pointer are
     * fetched once, cached objects are skipped, and objects already in this file are only
     * recorded. Every other object either overwrites the row with its id or creates a new row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(SavedSearchRealm.class);
        long tableNativePtr = table.getNativePtr();
        SavedSearchRealmColumnInfo columnInfo = (SavedSearchRealmColumnInfo) realm.getSchema().getColumnInfo(SavedSearchRealm.class);
        long pkColumnKey = columnInfo.idColKey;
        SavedSearchRealm object = null;
        while (objects.hasNext()) {
            object = (SavedSearchRealm) objects.next();
            // An object seen earlier in this call is not written a second time, even if its fields
            // changed in between.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }

                long rowIndex = Table.NO_MATCH;
                if (Long.valueOf(object.realmGet$id()) != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                }
                // An existing row is overwritten in place; only an unknown id creates a row.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.listingTypeColKey, rowIndex, object.realmGet$listingType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.sliderPriceCurrencyColKey, rowIndex, object.realmGet$sliderPriceCurrency(), false);
                String realmGet$sliderLowerPrice = object.realmGet$sliderLowerPrice();
                if (realmGet$sliderLowerPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sliderLowerPriceColKey, rowIndex, realmGet$sliderLowerPrice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sliderLowerPriceColKey, rowIndex, false);
                }
                String realmGet$sliderUpperPrice = object.realmGet$sliderUpperPrice();
                if (realmGet$sliderUpperPrice != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sliderUpperPriceColKey, rowIndex, realmGet$sliderUpperPrice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sliderUpperPriceColKey, rowIndex, false);
                }
                Number realmGet$sliderLowerFloor = object.realmGet$sliderLowerFloor();
                if (realmGet$sliderLowerFloor != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.sliderLowerFloorColKey, rowIndex, realmGet$sliderLowerFloor.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sliderLowerFloorColKey, rowIndex, false);
                }
                Number realmGet$sliderUpperFloor = object.realmGet$sliderUpperFloor();
                if (realmGet$sliderUpperFloor != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.sliderUpperFloorColKey, rowIndex, realmGet$sliderUpperFloor.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sliderUpperFloorColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sliderSizeTypeColKey, rowIndex, object.realmGet$sliderSizeType(), false);
                String realmGet$sliderLowerSize = object.realmGet$sliderLowerSize();
                if (realmGet$sliderLowerSize != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sliderLowerSizeColKey, rowIndex, realmGet$sliderLowerSize, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sliderLowerSizeColKey, rowIndex, false);
                }
                String realmGet$sliderUpperSize = object.realmGet$sliderUpperSize();
                if (realmGet$sliderUpperSize != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sliderUpperSizeColKey, rowIndex, realmGet$sliderUpperSize, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sliderUpperSizeColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.toggleRentRoomTypeColKey, rowIndex, object.realmGet$toggleRentRoomType(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.toggleExclusiveColKey, rowIndex, object.realmGet$toggleExclusive(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.toggleOpenHouseColKey, rowIndex, object.realmGet$toggleOpenHouse(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.toggleRenovatedColKey, rowIndex, object.realmGet$toggleRenovated(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.toggleUnitLocationColKey, rowIndex, object.realmGet$toggleUnitLocation(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.toggleFurnishingColKey, rowIndex, object.realmGet$toggleFurnishing(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.toggleBedroomNumberColKey, rowIndex, object.realmGet$toggleBedroomNumber(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.toggleBathroomNumberColKey, rowIndex, object.realmGet$toggleBathroomNumber(), false);
                String realmGet$sortField = object.realmGet$sortField();
                if (realmGet$sortField != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sortFieldColKey, rowIndex, realmGet$sortField, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sortFieldColKey, rowIndex, false);
                }
                String realmGet$sortOrder = object.realmGet$sortOrder();
                if (realmGet$sortOrder != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sortOrderColKey, rowIndex, realmGet$sortOrder, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sortOrderColKey, rowIndex, false);
                }
                String realmGet$p1Lat = object.realmGet$p1Lat();
                if (realmGet$p1Lat != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p1LatColKey, rowIndex, realmGet$p1Lat, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p1LatColKey, rowIndex, false);
                }
                String realmGet$p1Lng = object.realmGet$p1Lng();
                if (realmGet$p1Lng != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p1LngColKey, rowIndex, realmGet$p1Lng, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p1LngColKey, rowIndex, false);
                }
                String realmGet$p2Lat = object.realmGet$p2Lat();
                if (realmGet$p2Lat != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p2LatColKey, rowIndex, realmGet$p2Lat, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p2LatColKey, rowIndex, false);
                }
                String realmGet$p2Lng = object.realmGet$p2Lng();
                if (realmGet$p2Lng != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p2LngColKey, rowIndex, realmGet$p2Lng, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p2LngColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, object.realmGet$createdAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, object.realmGet$updatedAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, object.realmGet$type(), false);
            }
        }
    }

    /**
     * Copies a managed object into a new unmanaged SavedSearchRealm, limited by depth and sharing
     * results through the cache. Returns null past maxDepth or for a null input. A cached copy
     * made at the same or a shallower depth is returned as it is, while one first made at a deeper
     * level is refilled and its minDepth lowered.
     */
    public static SavedSearchRealm createDetachedCopy(SavedSearchRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // For example, with maxDepth 0 a call at currentDepth 0 copies, while a call at
        // currentDepth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SavedSearchRealm unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SavedSearchRealm();
            // The empty copy is cached before its fields are filled, keyed by the managed object
            // and tagged with the depth it was made at.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // For example, a copy cached at minDepth 1 and met again at depth 2 gives 2 >= 1,
                // so the existing copy is returned without the row being read again.
                return (SavedSearchRealm) cachedObject.object;
            }
            unmanagedObject = (SavedSearchRealm) cachedObject.object;
            // For example, a copy cached at minDepth 2 and met at depth 1 is refilled in place,
            // and minDepth drops to 1, so a later visit at depth 1 or deeper returns it directly.
            cachedObject.minDepth = currentDepth;
        }
        // The cast requires a proxy; an unmanaged SavedSearchRealm passed here would throw
        // ClassCastException.
        ProxyState proxyState = ((RealmObjectProxy) realmObject).realmGet$proxyState();
        final BaseRealm currentRealm = ((Realm) proxyState.getRealm$realm());
        // Every field is read through the managed getters, and each of them checks validity, so
        // the source Realm must still be open and used from its own thread.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$listingType(realmObject.realmGet$listingType());
        unmanagedObject.realmSet$sliderPriceCurrency(realmObject.realmGet$sliderPriceCurrency());
        unmanagedObject.realmSet$sliderLowerPrice(realmObject.realmGet$sliderLowerPrice());
        unmanagedObject.realmSet$sliderUpperPrice(realmObject.realmGet$sliderUpperPrice());
        unmanagedObject.realmSet$sliderLowerFloor(realmObject.realmGet$sliderLowerFloor());
        unmanagedObject.realmSet$sliderUpperFloor(realmObject.realmGet$sliderUpperFloor());
        unmanagedObject.realmSet$sliderSizeType(realmObject.realmGet$sliderSizeType());
        unmanagedObject.realmSet$sliderLowerSize(realmObject.realmGet$sliderLowerSize());
        unmanagedObject.realmSet$sliderUpperSize(realmObject.realmGet$sliderUpperSize());
        unmanagedObject.realmSet$toggleRentRoomType(realmObject.realmGet$toggleRentRoomType());
        unmanagedObject.realmSet$toggleExclusive(realmObject.realmGet$toggleExclusive());
        unmanagedObject.realmSet$toggleOpenHouse(realmObject.realmGet$toggleOpenHouse());
        unmanagedObject.realmSet$toggleRenovated(realmObject.realmGet$toggleRenovated());
        unmanagedObject.realmSet$toggleUnitLocation(realmObject.realmGet$toggleUnitLocation());
        unmanagedObject.realmSet$toggleFurnishing(realmObject.realmGet$toggleFurnishing());
        unmanagedObject.realmSet$toggleBedroomNumber(realmObject.realmGet$toggleBedroomNumber());
        unmanagedObject.realmSet$toggleBathroomNumber(realmObject.realmGet$toggleBathroomNumber());
        unmanagedObject.realmSet$sortField(realmObject.realmGet$sortField());
        unmanagedObject.realmSet$sortOrder(realmObject.realmGet$sortOrder());
        unmanagedObject.realmSet$p1Lat(realmObject.realmGet$p1Lat());
        unmanagedObject.realmSet$p1Lng(realmObject.realmGet$p1Lng());
        unmanagedObject.realmSet$p2Lat(realmObject.realmGet$p2Lat());
        unmanagedObject.realmSet$p2Lng(realmObject.realmGet$p2Lng());
        unmanagedObject.realmSet$createdAt(realmObject.realmGet$createdAt());
        unmanagedObject.realmSet$updatedAt(realmObject.realmGet$updatedAt());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());
        // The copy has no link to the row, so later changes on either side are not reflected in
        // the other.
        return unmanagedObject;
    }

    /**
     * Overwrites the row matched in copyOrUpdate with the values of newObject and returns the
     * existing proxy realmObject. All 28 columns, nulls included, are staged in an OsObjectBuilder
     * and written in one step. No row is passed in, so the staged id is what identifies the row to
     * update.
     */
    public static SavedSearchRealm update(Realm realm, SavedSearchRealmColumnInfo columnInfo, SavedSearchRealm realmObject, SavedSearchRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(SavedSearchRealm.class);
        // The import flags reach the builder here just as they do in copy().
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, newObject.realmGet$id());
        builder.addString(columnInfo.nameColKey, newObject.realmGet$name());
        builder.addInteger(columnInfo.listingTypeColKey, newObject.realmGet$listingType());
        builder.addInteger(columnInfo.sliderPriceCurrencyColKey, newObject.realmGet$sliderPriceCurrency());
        builder.addString(columnInfo.sliderLowerPriceColKey, newObject.realmGet$sliderLowerPrice());
        builder.addString(columnInfo.sliderUpperPriceColKey, newObject.realmGet$sliderUpperPrice());
        builder.addInteger(columnInfo.sliderLowerFloorColKey, newObject.realmGet$sliderLowerFloor());
        builder.addInteger(columnInfo.sliderUpperFloorColKey, newObject.realmGet$sliderUpperFloor());
        builder.addInteger(columnInfo.sliderSizeTypeColKey, newObject.realmGet$sliderSizeType());
        builder.addString(columnInfo.sliderLowerSizeColKey, newObject.realmGet$sliderLowerSize());
        builder.addString(columnInfo.sliderUpperSizeColKey, newObject.realmGet$sliderUpperSize());
        builder.addInteger(columnInfo.toggleRentRoomTypeColKey, newObject.realmGet$toggleRentRoomType());
        builder.addInteger(columnInfo.toggleExclusiveColKey, newObject.realmGet$toggleExclusive());
        builder.addInteger(columnInfo.toggleOpenHouseColKey, newObject.realmGet$toggleOpenHouse());
        builder.addInteger(columnInfo.toggleRenovatedColKey, newObject.realmGet$toggleRenovated());
        builder.addInteger(columnInfo.toggleUnitLocationColKey, newObject.realmGet$toggleUnitLocation());
        builder.addInteger(columnInfo.toggleFurnishingColKey, newObject.realmGet$toggleFurnishing());
        builder.addInteger(columnInfo.toggleBedroomNumberColKey, newObject.realmGet$toggleBedroomNumber());
        builder.addInteger(columnInfo.toggleBathroomNumberColKey, newObject.realmGet$toggleBathroomNumber());
        builder.addString(columnInfo.sortFieldColKey, newObject.realmGet$sortField());
        builder.addString(columnInfo.sortOrderColKey, newObject.realmGet$sortOrder());
        builder.addString(columnInfo.p1LatColKey, newObject.realmGet$p1Lat());
        builder.addString(columnInfo.p1LngColKey, newObject.realmGet$p1Lng());
        builder.addString(columnInfo.p2LatColKey, newObject.realmGet$p2Lat());
        builder.addString(columnInfo.p2LngColKey, newObject.realmGet$p2Lng());
        builder.addInteger(columnInfo.createdAtColKey, newObject.realmGet$createdAt());
        builder.addInteger(columnInfo.updatedAtColKey, newObject.realmGet$updatedAt());
        builder.addInteger(columnInfo.typeColKey, newObject.realmGet$type());

        // Writes the staged values into the existing object rather than creating a new one.
        builder.updateExistingTopLevelObject();
        // The proxy was bound to this row before the write, so it now reads the new values.
        return realmObject;
    }

    /**
     * Renders every column as a {name:value} group, joined by commas inside "SavedSearchRealm =
     * proxy[...]". A proxy whose object is no longer valid returns "Invalid object" instead of
     * letting the getters throw.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For a row with id 5, no name and listingType 2, the output begins SavedSearchRealm =
        // proxy[{id:5},{name:null},{listingType:2}, and the remaining columns follow in schema
        // order.
        StringBuilder stringBuilder = new StringBuilder("SavedSearchRealm = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // Each nullable getter is called once for the test and once for the value, and a null is
        // printed as the text null.
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{listingType:");
        stringBuilder.append(realmGet$listingType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sliderPriceCurrency:");
        stringBuilder.append(realmGet$sliderPriceCurrency());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sliderLowerPrice:");
        stringBuilder.append(realmGet$sliderLowerPrice() != null ? realmGet$sliderLowerPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sliderUpperPrice:");
        stringBuilder.append(realmGet$sliderUpperPrice() != null ? realmGet$sliderUpperPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sliderLowerFloor:");
        stringBuilder.append(realmGet$sliderLowerFloor() != null ? realmGet$sliderLowerFloor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sliderUpperFloor:");
        stringBuilder.append(realmGet$sliderUpperFloor() != null ? realmGet$sliderUpperFloor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sliderSizeType:");
        stringBuilder.append(realmGet$sliderSizeType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sliderLowerSize:");
        stringBuilder.append(realmGet$sliderLowerSize() != null ? realmGet$sliderLowerSize() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sliderUpperSize:");
        stringBuilder.append(realmGet$sliderUpperSize() != null ? realmGet$sliderUpperSize() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toggleRentRoomType:");
        stringBuilder.append(realmGet$toggleRentRoomType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toggleExclusive:");
        stringBuilder.append(realmGet$toggleExclusive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toggleOpenHouse:");
        stringBuilder.append(realmGet$toggleOpenHouse());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toggleRenovated:");
        stringBuilder.append(realmGet$toggleRenovated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toggleUnitLocation:");
        stringBuilder.append(realmGet$toggleUnitLocation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toggleFurnishing:");
        stringBuilder.append(realmGet$toggleFurnishing());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toggleBedroomNumber:");
        stringBuilder.append(realmGet$toggleBedroomNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toggleBathroomNumber:");
        stringBuilder.append(realmGet$toggleBathroomNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortField:");
        stringBuilder.append(realmGet$sortField() != null ? realmGet$sortField() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortOrder:");
        stringBuilder.append(realmGet$sortOrder() != null ? realmGet$sortOrder() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{p1Lat:");
        stringBuilder.append(realmGet$p1Lat() != null ? realmGet$p1Lat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{p1Lng:");
        stringBuilder.append(realmGet$p1Lng() != null ? realmGet$p1Lng() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{p2Lat:");
        stringBuilder.append(realmGet$p2Lat() != null ? realmGet$p2Lat() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{p2Lng:");
        stringBuilder.append(realmGet$p2Lng() != null ? realmGet$p2Lng() : "null");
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
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        // Closes the bracket opened in the constructor call. No trailing comma follows the last
        // group.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the state filled by realm$injectObjectContext. The static copy and insert methods
     * read it from other proxies to find their Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, the table name and the row's object key using the 17/31 scheme.
     * This agrees with equals, since objects equal there share all three inputs. The hash follows
     * the row rather than the column values, and reading the path requires a bound proxyState.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. For the key (1L << 32) + 7, the XOR with its upper
        // half leaves low bits of 7 ^ 1 = 6, which the int cast keeps.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file, with the same frozen state and the same version. Column values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so only proxies of exactly this class can match,
        // and an unmanaged SavedSearchRealm is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        com_welsavo_models_realm_SavedSearchRealmRealmProxy aSavedSearchRealm = (com_welsavo_models_realm_SavedSearchRealmRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aSavedSearchRealm.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Compares the paths null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Two views of the same row at different versions of the file are unequal, even though
        // they share path, table and key.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSavedSearchRealm.proxyState.getRow$realm().getTable().getName();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // The object key finally identifies the row within the table; once every earlier check has
        // passed, this alone decides the result.
        if (proxyState.getRow$realm().getObjectKey() != aSavedSearchRealm.proxyState.getRow$realm().getObjectKey())
            return false;

        return true;
    }

}
