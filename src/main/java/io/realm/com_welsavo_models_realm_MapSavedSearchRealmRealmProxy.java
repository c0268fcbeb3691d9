/*
 * Maps the MapSavedSearchRealm model onto a Realm table: each proxy instance stands for one stored
 * row, and every realmGet$/realmSet$ override reads or writes that row through the column keys
 * held in MapSavedSearchRealmColumnInfo. A proxy is bound to its row by setting the shared
 * BaseRealm.objectContext, constructing the proxy so that realm$injectObjectContext copies that
 * context into proxyState and columnInfo, and then clearing the context. The static methods bring
 * data in from JSON objects, JSON streams and unmanaged objects (copyOrUpdate, copy, update,
 * insert, insertOrUpdate), and createDetachedCopy brings data back out as unmanaged objects up to
 * a depth limit. The two link lists, locations and addresses, are handled by passing their
 * elements to the location and address proxies' matching methods, with an identity cache shared
 * across each operation so that an element reached twice is copied or inserted only once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.MapSavedSearchAddressRealm;
import com.welsavo.models.realm.MapSavedSearchLocationRealm;
import com.welsavo.models.realm.MapSavedSearchRealm;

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
 * Extends the model class so that a managed MapSavedSearchRealm can be this proxy wherever the
 * model type is expected. Each accessor override sends the model's field access to the bound row
 * instead of a Java field, and RealmObjectProxy exposes proxyState so that other Realm code can
 * reach the row, its key and its Realm.
 */
public class com_welsavo_models_realm_MapSavedSearchRealmRealmProxy extends MapSavedSearchRealm
        implements RealmObjectProxy {

    /**
     * Holds one column key per persisted field, resolved by column name against the live schema so
     * that accessors do not depend on column positions. The copy methods let a snapshot of the
     * keys be taken as a new instance instead of changing the one that existing proxies already
     * read.
     */
    public static final class MapSavedSearchRealmColumnInfo extends ColumnInfo {
        /**
         * Each ...ColKey field is written in two places, the schema constructor below and
         * copy(ColumnInfo, ColumnInfo). A field added to the model needs a key here, a line in
         * both of those methods and a property in createExpectedObjectSchemaInfo; otherwise its
         * key keeps the long default of 0 and its accessors address column key 0.
         */
        long idColKey;
        long mapSearch_idColKey;
        long _createdAtColKey;
        long _updatedAtColKey;
        long _deletedColKey;
        long nameColKey;
        long propertyTypesColKey;
        long listingTypesColKey;
        long sortFieldTypeColKey;
        long isSortOrderAscendingColKey;
        long typeColKey;
        long countryColKey;
        long locationsColKey;
        long maxAmountColKey;
        long minAmountColKey;
        long amountCurrencyTypeColKey;
        long minSizeColKey;
        long maxSizeColKey;
        long numberOfBedroomsColKey;
        long numberOfToiletsColKey;
        long rentRoomTypesColKey;
        long subPropertyTypesColKey;
        long isCornerUnitColKey;
        long isOpenHouseAvailableColKey;
        long isRenovatedColKey;
        long isFeaturedColKey;
        long isSingpassVerifiedColKey;
        long isWelsavoVerifiedColKey;
        long addressesColKey;

        public MapSavedSearchRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // 29 equals the number of key fields in this class, the number of addColumnDetails
            // calls that follow and the number of properties declared in
            // createExpectedObjectSchemaInfo.
            super(29);
            // The object schema is looked up by the table name "MapSavedSearchRealm", the same
            // string that getSimpleClassName and ClassNameHelper.INTERNAL_CLASS_NAME return, so
            // these three must stay in step.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MapSavedSearchRealm");
            // addColumnDetails takes the Java field name and the stored column name, records the
            // pair and returns the column key. For every field in this class both names are
            // identical, so no field is stored under a different column name.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.mapSearch_idColKey = addColumnDetails("mapSearch_id", "mapSearch_id", objectSchemaInfo);
            this._createdAtColKey = addColumnDetails("_createdAt", "_createdAt", objectSchemaInfo);
            this._updatedAtColKey = addColumnDetails("_updatedAt", "_updatedAt", objectSchemaInfo);
            this._deletedColKey = addColumnDetails("_deleted", "_deleted", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.propertyTypesColKey = addColumnDetails("propertyTypes", "propertyTypes", objectSchemaInfo);
            this.listingTypesColKey = addColumnDetails("listingTypes", "listingTypes", objectSchemaInfo);
            this.sortFieldTypeColKey = addColumnDetails("sortFieldType", "sortFieldType", objectSchemaInfo);
            this.isSortOrderAscendingColKey = addColumnDetails("isSortOrderAscending", "isSortOrderAscending", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.countryColKey = addColumnDetails("country", "country", objectSchemaInfo);
            this.locationsColKey = addColumnDetails("locations", "locations", objectSchemaInfo);
            this.maxAmountColKey = addColumnDetails("maxAmount", "maxAmount", objectSchemaInfo);
            this.minAmountColKey = addColumnDetails("minAmount", "minAmount", objectSchemaInfo);
            this.amountCurrencyTypeColKey = addColumnDetails("amountCurrencyType", "amountCurrencyType", objectSchemaInfo);
            this.minSizeColKey = addColumnDetails("minSize", "minSize", objectSchemaInfo);
            this.maxSizeColKey = addColumnDetails("maxSize", "maxSize", objectSchemaInfo);
            this.numberOfBedroomsColKey = addColumnDetails("numberOfBedrooms", "numberOfBedrooms", objectSchemaInfo);
            this.numberOfToiletsColKey = addColumnDetails("numberOfToilets", "numberOfToilets", objectSchemaInfo);
            this.rentRoomTypesColKey = addColumnDetails("rentRoomTypes", "rentRoomTypes", objectSchemaInfo);
            this.subPropertyTypesColKey = addColumnDetails("subPropertyTypes", "subPropertyTypes", objectSchemaInfo);
            this.isCornerUnitColKey = addColumnDetails("isCornerUnit", "isCornerUnit", objectSchemaInfo);
            this.isOpenHouseAvailableColKey = addColumnDetails("isOpenHouseAvailable", "isOpenHouseAvailable", objectSchemaInfo);
            this.isRenovatedColKey = addColumnDetails("isRenovated", "isRenovated", objectSchemaInfo);
            this.isFeaturedColKey = addColumnDetails("isFeatured", "isFeatured", objectSchemaInfo);
            this.isSingpassVerifiedColKey = addColumnDetails("isSingpassVerified", "isSingpassVerified", objectSchemaInfo);
            this.isWelsavoVerifiedColKey = addColumnDetails("isWelsavoVerified", "isWelsavoVerified", objectSchemaInfo);
            this.addressesColKey = addColumnDetails("addresses", "addresses", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The superclass takes the mutable flag and
         * whatever it keeps from src, and copy(src, this) then fills the typed key fields, which
         * the superclass has no knowledge of.
         */
        public MapSavedSearchRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // Must run after super(...) so that the keys it copies are not replaced by the
            // superclass constructor.
            copy(src, this);
        }

        @Override
        public final ColumnInfo copy(boolean mutable) {
            // Returns a new instance rather than this, so changes made to the copy do not reach
            // proxies that still hold the original.
            return new MapSavedSearchRealmColumnInfo(this, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final MapSavedSearchRealmColumnInfo src = (MapSavedSearchRealmColumnInfo) rawSrc;
            final MapSavedSearchRealmColumnInfo dst = (MapSavedSearchRealmColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.mapSearch_idColKey = src.mapSearch_idColKey;
            dst._createdAtColKey = src._createdAtColKey;
            dst._updatedAtColKey = src._updatedAtColKey;
            dst._deletedColKey = src._deletedColKey;
            dst.nameColKey = src.nameColKey;
            dst.propertyTypesColKey = src.propertyTypesColKey;
            dst.listingTypesColKey = src.listingTypesColKey;
            dst.sortFieldTypeColKey = src.sortFieldTypeColKey;
            dst.isSortOrderAscendingColKey = src.isSortOrderAscendingColKey;
            dst.typeColKey = src.typeColKey;
            dst.countryColKey = src.countryColKey;
            dst.locationsColKey = src.locationsColKey;
            dst.maxAmountColKey = src.maxAmountColKey;
            dst.minAmountColKey = src.minAmountColKey;
            dst.amountCurrencyTypeColKey = src.amountCurrencyTypeColKey;
            dst.minSizeColKey = src.minSizeColKey;
            dst.maxSizeColKey = src.maxSizeColKey;
            dst.numberOfBedroomsColKey = src.numberOfBedroomsColKey;
            dst.numberOfToiletsColKey = src.numberOfToiletsColKey;
            dst.rentRoomTypesColKey = src.rentRoomTypesColKey;
            dst.subPropertyTypesColKey = src.subPropertyTypesColKey;
            dst.isCornerUnitColKey = src.isCornerUnitColKey;
            dst.isOpenHouseAvailableColKey = src.isOpenHouseAvailableColKey;
            dst.isRenovatedColKey = src.isRenovatedColKey;
            dst.isFeaturedColKey = src.isFeaturedColKey;
            dst.isSingpassVerifiedColKey = src.isSingpassVerifiedColKey;
            dst.isWelsavoVerifiedColKey = src.isWelsavoVerifiedColKey;
            dst.addressesColKey = src.addressesColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once during class initialization, so getExpectedObjectSchemaInfo returns the same
     * description object on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext. Every accessor reads its column key through this
     * field, so an accessor reached before injection fails with a NullPointerException instead of
     * touching any row.
     */
    private MapSavedSearchRealmColumnInfo columnInfo;
    /**
     * Holds the bound Realm and row together with the construction state, the
     * accepts-default-values flag and the excluded field names that the setters consult during
     * construction.
     */
    private ProxyState<MapSavedSearchRealm> proxyState;
    /**
     * Filled the first time realmGet$locations is called and then reused, so repeated reads on one
     * proxy return the same RealmList instance.
     */
    private RealmList<MapSavedSearchLocationRealm> locationsRealmList;
    /**
     * Lazily filled by realmGet$addresses, the same way as the locations cache.
     */
    private RealmList<MapSavedSearchAddressRealm> addressesRealmList;

    /**
     * Java runs the MapSavedSearchRealm constructor before this body, so any setter that
     * constructor calls reaches these overrides while the proxy still counts as under
     * construction. proxyState must already be non-null here; it comes from
     * realm$injectObjectContext, and for that reason every proxy created in this file is
     * constructed right after objectContext.set.
     */
    public com_welsavo_models_realm_MapSavedSearchRealmRealmProxy() {
        // After this call the setters stop taking their construction branch and write through the
        // row, and realmSet$id starts throwing.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A proxy that already has state keeps it, so a second call cannot rebind it to a
        // different row.
        if (this.proxyState != null) {
            return;
        }
        // The context holds whatever the last objectContext.set stored. The callers in this file
        // clear it right after construction, so it only ever describes the one proxy being built.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast relies on the context having been set with this model's column info, which
        // every caller in this file supplies via getColumnInfo(MapSavedSearchRealm.class) or a
        // MapSavedSearchRealmColumnInfo argument.
        this.columnInfo = (MapSavedSearchRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MapSavedSearchRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            // The validity check comes first, so a call on a closed Realm reports that problem
            // rather than the primary key message.
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public Long realmGet$mapSearch_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.mapSearch_idColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.mapSearch_idColKey);
    }

    @Override
    public void realmSet$mapSearch_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            // Default values are refused when a proxy is bound to an existing row
            // (createOrUpdateUsingJsonObject, copyOrUpdate, newProxyInstance all pass false).
            // Construction-time calls are then ignored, so the stored value survives instead of
            // being overwritten by a model default.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // row.getTable() with row.getObjectKey() addresses the same cell as the Row setter
                // further down. The extra trailing true is passed only on this construction path.
                row.getTable().setNull(columnInfo.mapSearch_idColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.mapSearch_idColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        // Every write after construction is preceded by this check, so writing into a closed Realm
        // or from another thread fails before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mapSearch_idColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.mapSearch_idColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$_createdAt() {
        // _createdAt is a required integer column, so it is read without a null check.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo._createdAtColKey);
    }

    @Override
    public void realmSet$_createdAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo._createdAtColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo._createdAtColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$_updatedAt() {
        // _updatedAt is a required 64-bit integer column, read directly without a null check.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo._updatedAtColKey);
    }

    @Override
    public void realmSet$_updatedAt(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo._updatedAtColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo._updatedAtColKey, value);
    }

    @Override
    public boolean realmGet$_deleted() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo._deletedColKey);
    }

    @Override
    public void realmSet$_deleted(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo._deletedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo._deletedColKey, value);
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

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
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
        }
    }

    @Override
    public String realmGet$propertyTypes() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.propertyTypesColKey);
    }

    @Override
    public void realmSet$propertyTypes(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.propertyTypesColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.propertyTypesColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.propertyTypesColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.propertyTypesColKey, value);
        }
    }

    @Override
    public String realmGet$listingTypes() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.listingTypesColKey);
    }

    @Override
    public void realmSet$listingTypes(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.listingTypesColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.listingTypesColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.listingTypesColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.listingTypesColKey, value);
        }
    }

    @Override
    public int realmGet$sortFieldType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sortFieldTypeColKey);
    }

    @Override
    public void realmSet$sortFieldType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sortFieldTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sortFieldTypeColKey, value);
    }

    @Override
    public boolean realmGet$isSortOrderAscending() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSortOrderAscendingColKey);
    }

    @Override
    public void realmSet$isSortOrderAscending(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSortOrderAscendingColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSortOrderAscendingColKey, value);
    }

    @Override
    public int realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeColKey);
    }

    @Override
    public void realmSet$type(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.typeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.typeColKey, value);
    }

    @Override
    public String realmGet$country() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.countryColKey);
    }

    @Override
    public void realmSet$country(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.countryColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.countryColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.countryColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.countryColKey, value);
        }
    }

    @Override
    public RealmList<MapSavedSearchLocationRealm> realmGet$locations() {
        // The Realm is validated even when the cached list is about to be returned, so a cached
        // list is not handed out from a closed Realm.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (locationsRealmList != null) {
            return locationsRealmList;
        } else {
            // getModelList returns the native list of links for this row and column. The RealmList
            // built over it reads and writes the stored links themselves.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.locationsColKey);
            locationsRealmList = new RealmList<MapSavedSearchLocationRealm>(MapSavedSearchLocationRealm.class, osList, proxyState.getRealm$realm());
            return locationsRealmList;
        }
    }

    @Override
    public void realmSet$locations(RealmList<MapSavedSearchLocationRealm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds "locations" to excludeFields when the JSON has
            // that key. A default list set by the model constructor is then skipped here, because
            // the JSON contents fill the list right after creation.
            if (proxyState.getExcludeFields$realm().contains("locations")) {
                return;
            }
            // Links can only point at managed rows. Each unmanaged element is copied into this
            // Realm with copyToRealmOrUpdate, while null elements and already-managed ones are
            // kept as they are; a list that is already managed is used directly.
            if (value != null && !value.isManaged()) {
                // The cast is needed because copyToRealmOrUpdate is called on the Realm type.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MapSavedSearchLocationRealm> original = value;
                value = new RealmList<MapSavedSearchLocationRealm>();
                for (MapSavedSearchLocationRealm item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.locationsColKey);
        // Equal sizes allow an in-place overwrite. With 3 stored links and a new list of 3
        // objects, slots 0, 1 and 2 are set to the new object keys and nothing is removed or
        // appended.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MapSavedSearchLocationRealm linkedObject = value.get(i);
                // checkValidObject runs before the element is cast to RealmObjectProxy and its row
                // key is read, so an element that fails it is rejected before any slot changes.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Reached when the sizes differ or value is null. The list is emptied first, so 3
            // stored links and a new list of 2 end up as exactly those 2 links. For a null value
            // the list is left empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MapSavedSearchLocationRealm linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Elements are appended in the order of value, so the stored order matches the
                // list that was passed in.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public String realmGet$maxAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.maxAmountColKey);
    }

    @Override
    public void realmSet$maxAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.maxAmountColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.maxAmountColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.maxAmountColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.maxAmountColKey, value);
        }
    }

    @Override
    public String realmGet$minAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.minAmountColKey);
    }

    @Override
    public void realmSet$minAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.minAmountColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.minAmountColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.minAmountColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.minAmountColKey, value);
        }
    }

    @Override
    public Integer realmGet$amountCurrencyType() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.amountCurrencyTypeColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.amountCurrencyTypeColKey);
    }

    @Override
    public void realmSet$amountCurrencyType(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.amountCurrencyTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.amountCurrencyTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.amountCurrencyTypeColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.amountCurrencyTypeColKey, value);
        }
    }

    @Override
    public String realmGet$minSize() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.minSizeColKey);
    }

    @Override
    public void realmSet$minSize(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.minSizeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.minSizeColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.minSizeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.minSizeColKey, value);
        }
    }

    @Override
    public String realmGet$maxSize() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.maxSizeColKey);
    }

    @Override
    public void realmSet$maxSize(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.maxSizeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.maxSizeColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.maxSizeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.maxSizeColKey, value);
        }
    }

    @Override
    public String realmGet$numberOfBedrooms() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.numberOfBedroomsColKey);
    }

    @Override
    public void realmSet$numberOfBedrooms(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.numberOfBedroomsColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.numberOfBedroomsColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.numberOfBedroomsColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.numberOfBedroomsColKey, value);
        }
    }

    @Override
    public String realmGet$numberOfToilets() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.numberOfToiletsColKey);
    }

    @Override
    public void realmSet$numberOfToilets(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.numberOfToiletsColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.numberOfToiletsColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.numberOfToiletsColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.numberOfToiletsColKey, value);
        }
    }

    @Override
    public String realmGet$rentRoomTypes() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.rentRoomTypesColKey);
    }

    @Override
    public void realmSet$rentRoomTypes(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.rentRoomTypesColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.rentRoomTypesColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.rentRoomTypesColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.rentRoomTypesColKey, value);
        }
    }

    @Override
    public String realmGet$subPropertyTypes() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subPropertyTypesColKey);
    }

    @Override
    public void realmSet$subPropertyTypes(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subPropertyTypesColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subPropertyTypesColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subPropertyTypesColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subPropertyTypesColKey, value);
        }
    }

    @Override
    public Boolean realmGet$isCornerUnit() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isCornerUnitColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCornerUnitColKey);
    }

    @Override
    public void realmSet$isCornerUnit(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isCornerUnitColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isCornerUnitColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isCornerUnitColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isCornerUnitColKey, value);
        }
    }

    @Override
    public Boolean realmGet$isOpenHouseAvailable() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isOpenHouseAvailableColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isOpenHouseAvailableColKey);
    }

    @Override
    public void realmSet$isOpenHouseAvailable(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isOpenHouseAvailableColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isOpenHouseAvailableColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isOpenHouseAvailableColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isOpenHouseAvailableColKey, value);
        }
    }

    @Override
    public Boolean realmGet$isRenovated() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isRenovatedColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isRenovatedColKey);
    }

    @Override
    public void realmSet$isRenovated(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isRenovatedColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isRenovatedColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isRenovatedColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isRenovatedColKey, value);
        }
    }

    @Override
    public Boolean realmGet$isFeatured() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isFeaturedColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFeaturedColKey);
    }

    @Override
    public void realmSet$isFeatured(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isFeaturedColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isFeaturedColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isFeaturedColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isFeaturedColKey, value);
        }
    }

    @Override
    public Boolean realmGet$isSingpassVerified() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isSingpassVerifiedColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSingpassVerifiedColKey);
    }

    @Override
    public void realmSet$isSingpassVerified(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isSingpassVerifiedColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isSingpassVerifiedColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isSingpassVerifiedColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isSingpassVerifiedColKey, value);
        }
    }

    @Override
    public Boolean realmGet$isWelsavoVerified() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.isWelsavoVerifiedColKey)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isWelsavoVerifiedColKey);
    }

    @Override
    public void realmSet$isWelsavoVerified(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.isWelsavoVerifiedColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.isWelsavoVerifiedColKey, row.getObjectKey(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.isWelsavoVerifiedColKey);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.isWelsavoVerifiedColKey, value);
        }
    }

    @Override
    public RealmList<MapSavedSearchAddressRealm> realmGet$addresses() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (addressesRealmList != null) {
            return addressesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.addressesColKey);
            addressesRealmList = new RealmList<MapSavedSearchAddressRealm>(MapSavedSearchAddressRealm.class, osList, proxyState.getRealm$realm());
            return addressesRealmList;
        }
    }

    @Override
    public void realmSet$addresses(RealmList<MapSavedSearchAddressRealm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped during construction when "addresses" is excluded, which
            // createOrUpdateUsingJsonObject does when the JSON carries an addresses key.
            if (proxyState.getExcludeFields$realm().contains("addresses")) {
                return;
            }
            // Unmanaged elements are copied into the Realm before linking, while null and
            // already-managed elements are kept as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<MapSavedSearchAddressRealm> original = value;
                value = new RealmList<MapSavedSearchAddressRealm>();
                for (MapSavedSearchAddressRealm item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.addressesColKey);
        // With matching sizes each slot is overwritten by index, so the list keeps its length and
        // no links are removed.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MapSavedSearchAddressRealm linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Different sizes or a null value: the list is cleared, and then, unless value is
            // null, the new elements are appended in order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                MapSavedSearchAddressRealm linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lists the expected column names, types and flags, in the same order as the key fields, as a
     * table with 29 persisted properties. Scalar properties carry three flags, and the two LIST
     * properties link to the location and address tables by their table names.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // flags after the field type: primary key, indexed, required
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "MapSavedSearchRealm", false, 29, 0);
        // The three flags for id are primary key true, indexed false, required true; id is the
        // only column declared as primary key.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        // required is false here to match the boxed Long accessor. Every nullable column in this
        // list pairs with a String or boxed accessor, and every required one with a primitive.
        builder.addPersistedProperty("", "mapSearch_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "_createdAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "_updatedAt", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "_deleted", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "propertyTypes", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "listingTypes", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "sortFieldType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "isSortOrderAscending", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "country", RealmFieldType.STRING, false, false, false);
        // Link list to the MapSavedSearchLocationRealm table. The name given here must match that
        // model's table name for the link to resolve.
        builder.addPersistedLinkProperty("", "locations", RealmFieldType.LIST, "MapSavedSearchLocationRealm");
        builder.addPersistedProperty("", "maxAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "minAmount", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "amountCurrencyType", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "minSize", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "maxSize", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "numberOfBedrooms", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "numberOfToilets", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "rentRoomTypes", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "subPropertyTypes", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "isCornerUnit", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "isOpenHouseAvailable", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "isRenovated", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "isFeatured", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "isSingpassVerified", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "isWelsavoVerified", RealmFieldType.BOOLEAN, false, false, false);
        // Link list to the MapSavedSearchAddressRealm table, the second and last link property.
        builder.addPersistedLinkProperty("", "addresses", RealmFieldType.LIST, "MapSavedSearchAddressRealm");
        // Produces the immutable description returned by getExpectedObjectSchemaInfo.
        return builder.build();
    }

    /**
     * Returns the single description built during class initialization; no new one is created per
     * call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves a fresh set of column keys against the given schema by building a new
     * MapSavedSearchRealmColumnInfo.
     */
    public static MapSavedSearchRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MapSavedSearchRealmColumnInfo(schemaInfo);
    }

    /**
     * The table name used for schema lookups, identical to ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "MapSavedSearchRealm";
    }

    public static final class ClassNameHelper {
        /**
         * Same table name as getSimpleClassName, exposed as a compile-time constant.
         */
        public static final String INTERNAL_CLASS_NAME = "MapSavedSearchRealm";
    }

    /**
     * Builds or updates a managed object from a JSONObject. If update is true and a row matches
     * the non-null "id", a proxy is bound to that row without default values; otherwise a new row
     * keyed by the JSON id is created. Each field present in the JSON is then written. Keys that
     * are absent leave the row as it is, and a JSON null clears a nullable field but throws
     * IllegalArgumentException for a required one.
     */
    @SuppressWarnings("cast")
    public static MapSavedSearchRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
        throws JSONException {
        // The capacity of 2 matches the most names that can be added, one per list field.
        final List<String> excludeFields = new ArrayList<String>(2);
        com_welsavo_models_realm_MapSavedSearchRealmRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(MapSavedSearchRealm.class);
            MapSavedSearchRealmColumnInfo columnInfo = (MapSavedSearchRealmColumnInfo) realm.getSchema().getColumnInfo(MapSavedSearchRealm.class);
            long pkColumnKey = columnInfo.idColKey;
            // Stays NO_MATCH unless the JSON holds a non-null id. org.json's isNull is also true
            // for a missing key, so an absent "id" skips the lookup as well.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id")) {
                // Searches the primary key column for the JSON id. getLong converts numeric values
                // and numeric strings, so "7" and 7 find the same row.
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The try/finally clears the context even if construction throws, so the next
                // proxy built from it is not bound to this row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Default values are refused and no fields are excluded, so setter calls made
                    // by the model constructor leave the existing row's values untouched.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(MapSavedSearchRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_welsavo_models_realm_MapSavedSearchRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // obj is still null when update is false, when the id is null or missing, or when no row
        // has that id.
        if (obj == null) {
            // Lists present in the JSON are excluded from construction-time defaults because they
            // are filled below; without this, a default list from the model constructor would be
            // written and then cleared.
            if (json.has("locations")) {
                excludeFields.add("locations");
            }
            if (json.has("addresses")) {
                excludeFields.add("addresses");
            }
            // A new row needs an "id" key. A JSON null passes null as the primary key to
            // createObjectInternal, and a missing key throws IllegalArgumentException even when
            // update is true, because the lookup above could not match.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_welsavo_models_realm_MapSavedSearchRealmRealmProxy) realm.createObjectInternal(MapSavedSearchRealm.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_welsavo_models_realm_MapSavedSearchRealmRealmProxy) realm.createObjectInternal(MapSavedSearchRealm.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Every block below follows one rule: a key absent from the JSON is skipped, so on update
        // the stored value is kept, while an explicit JSON null clears a nullable column.
        if (json.has("mapSearch_id")) {
            if (json.isNull("mapSearch_id")) {
                obj.realmSet$mapSearch_id(null);
            } else {
                // org.json's getLong truncates fractional numbers, so 12.9 would be stored as 12,
                // and it throws JSONException for values that cannot be converted.
                obj.realmSet$mapSearch_id((long) json.getLong("mapSearch_id"));
            }
        }
        // Required column: a JSON null throws here, and the fields set earlier in this call have
        // already been written to the row.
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
        // Required boolean: a null throws. getBoolean also accepts the strings "true" and "false"
        // in any case.
        if (json.has("_deleted")) {
            if (json.isNull("_deleted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field '_deleted' to null.");
            } else {
                obj.realmSet$_deleted((boolean) json.getBoolean("_deleted"));
            }
        }
        // The string fields from here on accept JSON null as a way to clear the column; a non-null
        // value is read with getString.
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("propertyTypes")) {
            if (json.isNull("propertyTypes")) {
                obj.realmSet$propertyTypes(null);
            } else {
                obj.realmSet$propertyTypes((String) json.getString("propertyTypes"));
            }
        }
        if (json.has("listingTypes")) {
            if (json.isNull("listingTypes")) {
                obj.realmSet$listingTypes(null);
            } else {
                obj.realmSet$listingTypes((String) json.getString("listingTypes"));
            }
        }
        // Required int field. getInt converts numeric values, and a null throws before anything is
        // written for this field.
        if (json.has("sortFieldType")) {
            if (json.isNull("sortFieldType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sortFieldType' to null.");
            } else {
                obj.realmSet$sortFieldType((int) json.getInt("sortFieldType"));
            }
        }
        if (json.has("isSortOrderAscending")) {
            if (json.isNull("isSortOrderAscending")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSortOrderAscending' to null.");
            } else {
                obj.realmSet$isSortOrderAscending((boolean) json.getBoolean("isSortOrderAscending"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            } else {
                obj.realmSet$type((int) json.getInt("type"));
            }
        }
        if (json.has("country")) {
            if (json.isNull("country")) {
                obj.realmSet$country(null);
            } else {
                obj.realmSet$country((String) json.getString("country"));
            }
        }
        // locations: a JSON null clears the list through the setter. An array replaces the
        // contents, with each element created or updated by the location proxy's own JSON method
        // using the same update flag and appended in array order.
        if (json.has("locations")) {
            if (json.isNull("locations")) {
                obj.realmSet$locations(null);
            } else {
                // The list is cleared first so that no stored links remain; an existing row with 4
                // links and a JSON array of 2 ends with exactly those 2.
                obj.realmGet$locations().clear();
                // getJSONArray throws JSONException if the value is not an array, and by then the
                // list has already been cleared.
                JSONArray array = json.getJSONArray("locations");
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject(i) throws JSONException if an array element is not an object,
                    // which stops the loop with the earlier elements already added.
                    MapSavedSearchLocationRealm item = com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$locations().add(item);
                }
            }
        }
        if (json.has("maxAmount")) {
            if (json.isNull("maxAmount")) {
                obj.realmSet$maxAmount(null);
            } else {
                obj.realmSet$maxAmount((String) json.getString("maxAmount"));
            }
        }
        if (json.has("minAmount")) {
            if (json.isNull("minAmount")) {
                obj.realmSet$minAmount(null);
            } else {
                obj.realmSet$minAmount((String) json.getString("minAmount"));
            }
        }
        // Nullable integer: null clears the column, and otherwise getInt reads the value, which is
        // boxed to Integer for the setter.
        if (json.has("amountCurrencyType")) {
            if (json.isNull("amountCurrencyType")) {
                obj.realmSet$amountCurrencyType(null);
            } else {
                obj.realmSet$amountCurrencyType((int) json.getInt("amountCurrencyType"));
            }
        }
        if (json.has("minSize")) {
            if (json.isNull("minSize")) {
                obj.realmSet$minSize(null);
            } else {
                obj.realmSet$minSize((String) json.getString("minSize"));
            }
        }
        if (json.has("maxSize")) {
            if (json.isNull("maxSize")) {
                obj.realmSet$maxSize(null);
            } else {
                obj.realmSet$maxSize((String) json.getString("maxSize"));
            }
        }
        if (json.has("numberOfBedrooms")) {
            if (json.isNull("numberOfBedrooms")) {
                obj.realmSet$numberOfBedrooms(null);
            } else {
                obj.realmSet$numberOfBedrooms((String) json.getString("numberOfBedrooms"));
            }
        }
        if (json.has("numberOfToilets")) {
            if (json.isNull("numberOfToilets")) {
                obj.realmSet$numberOfToilets(null);
            } else {
                obj.realmSet$numberOfToilets((String) json.getString("numberOfToilets"));
            }
        }
        if (json.has("rentRoomTypes")) {
            if (json.isNull("rentRoomTypes")) {
                obj.realmSet$rentRoomTypes(null);
            } else {
                obj.realmSet$rentRoomTypes((String) json.getString("rentRoomTypes"));
            }
        }
        if (json.has("subPropertyTypes")) {
            if (json.isNull("subPropertyTypes")) {
                obj.realmSet$subPropertyTypes(null);
            } else {
                obj.realmSet$subPropertyTypes((String) json.getString("subPropertyTypes"));
            }
        }
        // The nullable booleans accept JSON null to clear the column; other values go through
        // getBoolean.
        if (json.has("isCornerUnit")) {
            if (json.isNull("isCornerUnit")) {
                obj.realmSet$isCornerUnit(null);
            } else {
                obj.realmSet$isCornerUnit((boolean) json.getBoolean("isCornerUnit"));
            }
        }
        if (json.has("isOpenHouseAvailable")) {
            if (json.isNull("isOpenHouseAvailable")) {
                obj.realmSet$isOpenHouseAvailable(null);
            } else {
                obj.realmSet$isOpenHouseAvailable((boolean) json.getBoolean("isOpenHouseAvailable"));
            }
        }
        if (json.has("isRenovated")) {
            if (json.isNull("isRenovated")) {
                obj.realmSet$isRenovated(null);
            } else {
                obj.realmSet$isRenovated((boolean) json.getBoolean("isRenovated"));
            }
        }
        if (json.has("isFeatured")) {
            if (json.isNull("isFeatured")) {
                obj.realmSet$isFeatured(null);
            } else {
                obj.realmSet$isFeatured((boolean) json.getBoolean("isFeatured"));
            }
        }
        if (json.has("isSingpassVerified")) {
            if (json.isNull("isSingpassVerified")) {
                obj.realmSet$isSingpassVerified(null);
            } else {
                obj.realmSet$isSingpassVerified((boolean) json.getBoolean("isSingpassVerified"));
            }
        }
        if (json.has("isWelsavoVerified")) {
            if (json.isNull("isWelsavoVerified")) {
                obj.realmSet$isWelsavoVerified(null);
            } else {
                obj.realmSet$isWelsavoVerified((boolean) json.getBoolean("isWelsavoVerified"));
            }
        }
        // addresses follows the same rules as locations: null clears the list, and an array clears
        // it and fills it in order from the address proxy's JSON method.
        if (json.has("addresses")) {
            if (json.isNull("addresses")) {
                obj.realmSet$addresses(null);
            } else {
                obj.realmGet$addresses().clear();
                JSONArray array = json.getJSONArray("addresses");
                for (int i = 0; i < array.length(); i++) {
                    MapSavedSearchAddressRealm item = com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$addresses().add(item);
                }
            }
        }
        // Returns the managed proxy, whether it was bound to an existing row or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged MapSavedSearchRealm, then copies it in
     * with copyToRealmOrUpdate, so a row with the same id is updated instead of duplicated. Keys
     * may come in any order and unknown keys are skipped. A null or missing id throws
     * IllegalArgumentException, as does a null value for any required field.
     */
    @TargetApi(11)
    public static MapSavedSearchRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is unmanaged, so the setters called below are the model's own and store
        // values in its fields, not in any row.
        final MapSavedSearchRealm obj = new MapSavedSearchRealm();
        // Presence of the id is tracked because the key may appear anywhere in the object; it can
        // only be checked once the whole object has been read.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token before the throw, so the reader is left
                    // just after the value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // nextLong throws if the value cannot be read as a long, for example a
                    // fraction or a non-numeric string.
                    obj.realmSet$id((long) reader.nextLong());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("mapSearch_id")) {
                // For nullable fields the null token is consumed with skipValue and the field is
                // set to null, which keeps the reader aligned with the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$mapSearch_id(null);
                } else {
                    obj.realmSet$mapSearch_id((long) reader.nextLong());
                }
            } else if (name.equals("_createdAt")) {
                // Required fields throw on null after consuming the token, the same as the id
                // branch.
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
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$name(null);
                } else {
                    obj.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("propertyTypes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$propertyTypes(null);
                } else {
                    obj.realmSet$propertyTypes((String) reader.nextString());
                }
            } else if (name.equals("listingTypes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$listingTypes(null);
                } else {
                    obj.realmSet$listingTypes((String) reader.nextString());
                }
            } else if (name.equals("sortFieldType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sortFieldType' to null.");
                } else {
                    // nextInt throws if the value does not fit an int or is not a whole number.
                    obj.realmSet$sortFieldType((int) reader.nextInt());
                }
            } else if (name.equals("isSortOrderAscending")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSortOrderAscending' to null.");
                } else {
                    obj.realmSet$isSortOrderAscending((boolean) reader.nextBoolean());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                } else {
                    obj.realmSet$type((int) reader.nextInt());
                }
            } else if (name.equals("country")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$country(null);
                } else {
                    obj.realmSet$country((String) reader.nextString());
                }
            } else if (name.equals("locations")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$locations(null);
                } else {
                    // A fresh unmanaged RealmList is set before the array is read, and each parsed
                    // element is appended through realmGet$locations in array order.
                    obj.realmSet$locations(new RealmList<MapSavedSearchLocationRealm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element is parsed by the location proxy's stream method from the
                        // same reader, which consumes that element's whole object before the loop
                        // checks hasNext again.
                        MapSavedSearchLocationRealm item = com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$locations().add(item);
                    }
                    // endArray closes the array so the outer loop continues with the next key of
                    // this object.
                    reader.endArray();
                }
            } else if (name.equals("maxAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$maxAmount(null);
                } else {
                    obj.realmSet$maxAmount((String) reader.nextString());
                }
            } else if (name.equals("minAmount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$minAmount(null);
                } else {
                    obj.realmSet$minAmount((String) reader.nextString());
                }
            } else if (name.equals("amountCurrencyType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$amountCurrencyType(null);
                } else {
                    obj.realmSet$amountCurrencyType((int) reader.nextInt());
                }
            } else if (name.equals("minSize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$minSize(null);
                } else {
                    obj.realmSet$minSize((String) reader.nextString());
                }
            } else if (name.equals("maxSize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$maxSize(null);
                } else {
                    obj.realmSet$maxSize((String) reader.nextString());
                }
            } else if (name.equals("numberOfBedrooms")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$numberOfBedrooms(null);
                } else {
                    obj.realmSet$numberOfBedrooms((String) reader.nextString());
                }
            } else if (name.equals("numberOfToilets")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$numberOfToilets(null);
                } else {
                    obj.realmSet$numberOfToilets((String) reader.nextString());
                }
            } else if (name.equals("rentRoomTypes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$rentRoomTypes(null);
                } else {
                    obj.realmSet$rentRoomTypes((String) reader.nextString());
                }
            } else if (name.equals("subPropertyTypes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$subPropertyTypes(null);
                } else {
                    obj.realmSet$subPropertyTypes((String) reader.nextString());
                }
            } else if (name.equals("isCornerUnit")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$isCornerUnit(null);
                } else {
                    obj.realmSet$isCornerUnit((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isOpenHouseAvailable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$isOpenHouseAvailable(null);
                } else {
                    obj.realmSet$isOpenHouseAvailable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isRenovated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$isRenovated(null);
                } else {
                    obj.realmSet$isRenovated((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isFeatured")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$isFeatured(null);
                } else {
                    obj.realmSet$isFeatured((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isSingpassVerified")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$isSingpassVerified(null);
                } else {
                    obj.realmSet$isSingpassVerified((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isWelsavoVerified")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$isWelsavoVerified(null);
                } else {
                    obj.realmSet$isWelsavoVerified((boolean) reader.nextBoolean());
                }
            } else if (name.equals("addresses")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.realmSet$addresses(null);
                } else {
                    // addresses is read the same way: a fresh list, elements parsed by the address
                    // proxy's stream method, and then endArray.
                    obj.realmSet$addresses(new RealmList<MapSavedSearchAddressRealm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        MapSavedSearchAddressRealm item = com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.createUsingJsonStream(realm, reader);
                        obj.realmGet$addresses().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped with skipValue, which consumes the whole value
                // including nested objects or arrays and keeps the reader aligned.
                reader.skipValue();
            }
        }
        // endObject runs before the id check, so the reader has passed the object even when the
        // missing-id error is thrown.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealmOrUpdate stores the unmanaged object, overwriting a row that has the same id,
        // and returns the managed result.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. It sets the context with this model's column info,
     * refuses default values and excludes no fields, constructs the proxy, and then clears the
     * context. Because defaults are refused, setter calls from the model constructor do not
     * overwrite the row.
     */
    public static com_welsavo_models_realm_MapSavedSearchRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(MapSavedSearchRealm.class), false, Collections.<String>emptyList());
        com_welsavo_models_realm_MapSavedSearchRealmRealmProxy proxyObject = new com_welsavo_models_realm_MapSavedSearchRealmRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Entry point for putting an object into this Realm. An object already managed by a Realm at
     * the same path is returned unchanged, and an object already in the cache returns its earlier
     * copy. With update set, a row with the same id is overwritten through update; in every other
     * case copy creates a new row.
     */
    public static MapSavedSearchRealm copyOrUpdate(Realm realm, MapSavedSearchRealmColumnInfo columnInfo, MapSavedSearchRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects and proxies without a Realm skip this short-cut and are copied like
        // unmanaged objects.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // The thread check comes before the path check, so an object of the same file that
            // belongs to another thread's Realm is rejected rather than returned.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies for one whole copy operation. A
        // hit returns the same copy, so a source object referenced twice maps to one row, and
        // cycles end.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MapSavedSearchRealm) cachedRealmObject;
        }

        com_welsavo_models_realm_MapSavedSearchRealmRealmProxy realmObject = null;
        boolean updateExisting = update;
        if (update) {
            Table table = realm.getTable(MapSavedSearchRealm.class);
            long pkColumnKey = columnInfo.idColKey;
            // Searches by the source object's id; a match becomes the row the new proxy is bound
            // to.
            long rowIndex = table.findFirstLong(pkColumnKey, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                updateExisting = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_welsavo_models_realm_MapSavedSearchRealmRealmProxy();
                    // The proxy is cached before update runs, so nested references that lead back
                    // to this object resolve to the bound proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // updateExisting is true only when update was requested and a row matched, so a requested
        // update with no match still creates a new row through copy.
        return (updateExisting) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged object: all scalar values are written at once, the new
     * row is wrapped in a proxy and cached, and then both link lists are filled through the cache
     * or copyOrUpdate.
     */
    public static MapSavedSearchRealm copy(Realm realm, MapSavedSearchRealmColumnInfo columnInfo, MapSavedSearchRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache lookup is repeated so that copy also works when it is called without
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MapSavedSearchRealm) cachedRealmObject;
        }

        MapSavedSearchRealm realmObjectSource = newObject;
        Table table = realm.getTable(MapSavedSearchRealm.class);
        // OsObjectBuilder collects all 27 scalar values, id included, and creates the row in one
        // createNewObject call. The list columns are not part of the builder and are filled after
        // the row exists.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.mapSearch_idColKey, realmObjectSource.realmGet$mapSearch_id());
        builder.addInteger(columnInfo._createdAtColKey, realmObjectSource.realmGet$_createdAt());
        builder.addInteger(columnInfo._updatedAtColKey, realmObjectSource.realmGet$_updatedAt());
        builder.addBoolean(columnInfo._deletedColKey, realmObjectSource.realmGet$_deleted());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.propertyTypesColKey, realmObjectSource.realmGet$propertyTypes());
        builder.addString(columnInfo.listingTypesColKey, realmObjectSource.realmGet$listingTypes());
        builder.addInteger(columnInfo.sortFieldTypeColKey, realmObjectSource.realmGet$sortFieldType());
        builder.addBoolean(columnInfo.isSortOrderAscendingColKey, realmObjectSource.realmGet$isSortOrderAscending());
        builder.addInteger(columnInfo.typeColKey, realmObjectSource.realmGet$type());
        builder.addString(columnInfo.countryColKey, realmObjectSource.realmGet$country());
        builder.addString(columnInfo.maxAmountColKey, realmObjectSource.realmGet$maxAmount());
        builder.addString(columnInfo.minAmountColKey, realmObjectSource.realmGet$minAmount());
        builder.addInteger(columnInfo.amountCurrencyTypeColKey, realmObjectSource.realmGet$amountCurrencyType());
        builder.addString(columnInfo.minSizeColKey, realmObjectSource.realmGet$minSize());
        builder.addString(columnInfo.maxSizeColKey, realmObjectSource.realmGet$maxSize());
        builder.addString(columnInfo.numberOfBedroomsColKey, realmObjectSource.realmGet$numberOfBedrooms());
        builder.addString(columnInfo.numberOfToiletsColKey, realmObjectSource.realmGet$numberOfToilets());
        builder.addString(columnInfo.rentRoomTypesColKey, realmObjectSource.realmGet$rentRoomTypes());
        builder.addString(columnInfo.subPropertyTypesColKey, realmObjectSource.realmGet$subPropertyTypes());
        builder.addBoolean(columnInfo.isCornerUnitColKey, realmObjectSource.realmGet$isCornerUnit());
        builder.addBoolean(columnInfo.isOpenHouseAvailableColKey, realmObjectSource.realmGet$isOpenHouseAvailable());
        builder.addBoolean(columnInfo.isRenovatedColKey, realmObjectSource.realmGet$isRenovated());
        builder.addBoolean(columnInfo.isFeaturedColKey, realmObjectSource.realmGet$isFeatured());
        builder.addBoolean(columnInfo.isSingpassVerifiedColKey, realmObjectSource.realmGet$isSingpassVerified());
        builder.addBoolean(columnInfo.isWelsavoVerifiedColKey, realmObjectSource.realmGet$isWelsavoVerified());

        // createNewObject creates the row and returns it, and newProxyInstance binds a proxy to
        // that row with default values refused.
        com_welsavo_models_realm_MapSavedSearchRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The copy is cached before the lists are filled, so a nested copy that reaches newObject
        // again finds this copy and stops recursing.
        cache.put(newObject, realmObjectCopy);

        // A null source list leaves the new row's list untouched; otherwise it is cleared and
        // filled in source order.
        RealmList<MapSavedSearchLocationRealm> locationsList = realmObjectSource.realmGet$locations();
        if (locationsList != null) {
            RealmList<MapSavedSearchLocationRealm> locationsRealmList = realmObjectCopy.realmGet$locations();
            // Clearing makes the stored list hold exactly the source elements and nothing left
            // over.
            locationsRealmList.clear();
            for (int i = 0; i < locationsList.size(); i++) {
                MapSavedSearchLocationRealm item = locationsList.get(i);
                MapSavedSearchLocationRealm cacheitem = (MapSavedSearchLocationRealm) cache.get(item);
                if (cacheitem != null) {
                    locationsRealmList.add(cacheitem);
                } else {
                    // Copies the element with the location model's copyOrUpdate, passing the same
                    // update flag and the shared cache, so a location referenced by several
                    // searches is copied once.
                    locationsRealmList.add(com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.MapSavedSearchLocationRealmColumnInfo) realm.getSchema().getColumnInfo(MapSavedSearchLocationRealm.class), item, update, cache, flags));
                }
            }
        }

        RealmList<MapSavedSearchAddressRealm> addressesList = realmObjectSource.realmGet$addresses();
        if (addressesList != null) {
            RealmList<MapSavedSearchAddressRealm> addressesRealmList = realmObjectCopy.realmGet$addresses();
            addressesRealmList.clear();
            for (int i = 0; i < addressesList.size(); i++) {
                MapSavedSearchAddressRealm item = addressesList.get(i);
                MapSavedSearchAddressRealm cacheitem = (MapSavedSearchAddressRealm) cache.get(item);
                if (cacheitem != null) {
                    addressesRealmList.add(cacheitem);
                } else {
                    // Address elements go through the address model's copyOrUpdate with the same
                    // update flag and cache.
                    addressesRealmList.add(com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.MapSavedSearchAddressRealmColumnInfo) realm.getSchema().getColumnInfo(MapSavedSearchAddressRealm.class), item, update, cache, flags));
                }
            }
        }
        // Returns the new managed proxy, not the unmanaged source.
        return realmObjectCopy;
    }

    /**
     * Writes one object and its link lists straight through native table calls, without building
     * proxies, and returns the row's object key. An object already managed in a Realm at the same
     * path just returns its key. Otherwise a new row is created with the id, and an existing row
     * with that id throws the duplicate primary key exception. Null fields are not written.
     */
    public static long insert(Realm realm, MapSavedSearchRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(MapSavedSearchRealm.class);
        // The native table pointer is read once and reused by every native setter below.
        long tableNativePtr = table.getNativePtr();
        MapSavedSearchRealmColumnInfo columnInfo = (MapSavedSearchRealmColumnInfo) realm.getSchema().getColumnInfo(MapSavedSearchRealm.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        // The long id is boxed here, and a boxed value is never null, so the lookup below always
        // runs.
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row keyed by id; rowIndex then holds the new row's object key, which
            // every later native setter uses.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            // An existing row with the same id throws, before any field of this object is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the lists are written, so nested inserts that come back to this
        // object reuse it instead of inserting again.
        cache.put(object, rowIndex);
        Long realmGet$mapSearch_id = object.realmGet$mapSearch_id();
        if (realmGet$mapSearch_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.mapSearch_idColKey, rowIndex, realmGet$mapSearch_id, false);
        }
        // Required columns are written unconditionally; nullable ones below are written only when
        // non-null, so a null value leaves the new row's column unset.
        Table.nativeSetLong(tableNativePtr, columnInfo._createdAtColKey, rowIndex, object.realmGet$_createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo._updatedAtColKey, rowIndex, object.realmGet$_updatedAt(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo._deletedColKey, rowIndex, object.realmGet$_deleted(), false);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        }
        String realmGet$propertyTypes = object.realmGet$propertyTypes();
        if (realmGet$propertyTypes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.propertyTypesColKey, rowIndex, realmGet$propertyTypes, false);
        }
        String realmGet$listingTypes = object.realmGet$listingTypes();
        if (realmGet$listingTypes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.listingTypesColKey, rowIndex, realmGet$listingTypes, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sortFieldTypeColKey, rowIndex, object.realmGet$sortFieldType(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSortOrderAscendingColKey, rowIndex, object.realmGet$isSortOrderAscending(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, object.realmGet$type(), false);
        String realmGet$country = object.realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
        }

        RealmList<MapSavedSearchLocationRealm> locationsList = object.realmGet$locations();
        if (locationsList != null) {
            // Opens the new row's locations link list. Each element's key comes from the cache or
            // from the location model's insert, and is appended in source order.
            OsList locationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.locationsColKey);
            for (MapSavedSearchLocationRealm locationsItem : locationsList) {
                // A cache hit means the element was already inserted in this operation, so it is
                // linked again instead of inserted twice.
                Long cacheitemIndexlocations = cache.get(locationsItem);
                if (cacheitemIndexlocations == null) {
                    cacheitemIndexlocations = com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.insert(realm, locationsItem, cache);
                }
                locationsOsList.addRow(cacheitemIndexlocations);
            }
        }

        String realmGet$maxAmount = object.realmGet$maxAmount();
        if (realmGet$maxAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.maxAmountColKey, rowIndex, realmGet$maxAmount, false);
        }
        String realmGet$minAmount = object.realmGet$minAmount();
        if (realmGet$minAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.minAmountColKey, rowIndex, realmGet$minAmount, false);
        }
        Integer realmGet$amountCurrencyType = object.realmGet$amountCurrencyType();
        if (realmGet$amountCurrencyType != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.amountCurrencyTypeColKey, rowIndex, realmGet$amountCurrencyType, false);
        }
        String realmGet$minSize = object.realmGet$minSize();
        if (realmGet$minSize != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.minSizeColKey, rowIndex, realmGet$minSize, false);
        }
        String realmGet$maxSize = object.realmGet$maxSize();
        if (realmGet$maxSize != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.maxSizeColKey, rowIndex, realmGet$maxSize, false);
        }
        String realmGet$numberOfBedrooms = object.realmGet$numberOfBedrooms();
        if (realmGet$numberOfBedrooms != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberOfBedroomsColKey, rowIndex, realmGet$numberOfBedrooms, false);
        }
        String realmGet$numberOfToilets = object.realmGet$numberOfToilets();
        if (realmGet$numberOfToilets != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberOfToiletsColKey, rowIndex, realmGet$numberOfToilets, false);
        }
        String realmGet$rentRoomTypes = object.realmGet$rentRoomTypes();
        if (realmGet$rentRoomTypes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rentRoomTypesColKey, rowIndex, realmGet$rentRoomTypes, false);
        }
        String realmGet$subPropertyTypes = object.realmGet$subPropertyTypes();
        if (realmGet$subPropertyTypes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subPropertyTypesColKey, rowIndex, realmGet$subPropertyTypes, false);
        }
        Boolean realmGet$isCornerUnit = object.realmGet$isCornerUnit();
        if (realmGet$isCornerUnit != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCornerUnitColKey, rowIndex, realmGet$isCornerUnit, false);
        }
        Boolean realmGet$isOpenHouseAvailable = object.realmGet$isOpenHouseAvailable();
        if (realmGet$isOpenHouseAvailable != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isOpenHouseAvailableColKey, rowIndex, realmGet$isOpenHouseAvailable, false);
        }
        Boolean realmGet$isRenovated = object.realmGet$isRenovated();
        if (realmGet$isRenovated != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isRenovatedColKey, rowIndex, realmGet$isRenovated, false);
        }
        Boolean realmGet$isFeatured = object.realmGet$isFeatured();
        if (realmGet$isFeatured != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFeaturedColKey, rowIndex, realmGet$isFeatured, false);
        }
        Boolean realmGet$isSingpassVerified = object.realmGet$isSingpassVerified();
        if (realmGet$isSingpassVerified != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSingpassVerifiedColKey, rowIndex, realmGet$isSingpassVerified, false);
        }
        Boolean realmGet$isWelsavoVerified = object.realmGet$isWelsavoVerified();
        if (realmGet$isWelsavoVerified != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isWelsavoVerifiedColKey, rowIndex, realmGet$isWelsavoVerified, false);
        }

        RealmList<MapSavedSearchAddressRealm> addressesList = object.realmGet$addresses();
        if (addressesList != null) {
            // Addresses are appended the same way, reusing cached keys and inserting the rest
            // through the address model's insert.
            OsList addressesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.addressesColKey);
            for (MapSavedSearchAddressRealm addressesItem : addressesList) {
                Long cacheitemIndexaddresses = cache.get(addressesItem);
                if (cacheitemIndexaddresses == null) {
                    cacheitemIndexaddresses = com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.insert(realm, addressesItem, cache);
                }
                addressesOsList.addRow(cacheitemIndexaddresses);
            }
        }
        // Returns the new row's key, which callers can store in their own caches.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer and column info are looked up once for all
     * objects. Each object is handled like the single insert, except that objects already in the
     * cache are skipped and managed objects from the same path are only recorded with their key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MapSavedSearchRealm.class);
        long tableNativePtr = table.getNativePtr();
        MapSavedSearchRealmColumnInfo columnInfo = (MapSavedSearchRealmColumnInfo) realm.getSchema().getColumnInfo(MapSavedSearchRealm.class);
        long pkColumnKey = columnInfo.idColKey;
        MapSavedSearchRealm object = null;
        while (objects.hasNext()) {
            object = (MapSavedSearchRealm) objects.next();
            // Skips objects handled earlier in this operation, so the same instance appearing
            // twice in the iterator is inserted once instead of triggering a duplicate key error
            // against itself.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of the same Realm is only recorded with its existing key,
                    // and no row is written for it.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                } else {
                    // A different object whose id already exists in the table throws, stopping the
                    // batch after the earlier objects have been written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Long realmGet$mapSearch_id = object.realmGet$mapSearch_id();
                if (realmGet$mapSearch_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.mapSearch_idColKey, rowIndex, realmGet$mapSearch_id, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo._createdAtColKey, rowIndex, object.realmGet$_createdAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo._updatedAtColKey, rowIndex, object.realmGet$_updatedAt(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo._deletedColKey, rowIndex, object.realmGet$_deleted(), false);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                }
                String realmGet$propertyTypes = object.realmGet$propertyTypes();
                if (realmGet$propertyTypes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.propertyTypesColKey, rowIndex, realmGet$propertyTypes, false);
                }
                String realmGet$listingTypes = object.realmGet$listingTypes();
                if (realmGet$listingTypes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.listingTypesColKey, rowIndex, realmGet$listingTypes, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sortFieldTypeColKey, rowIndex, object.realmGet$sortFieldType(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSortOrderAscendingColKey, rowIndex, object.realmGet$isSortOrderAscending(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, object.realmGet$type(), false);
                String realmGet$country = object.realmGet$country();
                if (realmGet$country != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
                }

                RealmList<MapSavedSearchLocationRealm> locationsList = object.realmGet$locations();
                if (locationsList != null) {
                    // The link list for the row just created is filled by appending; the cached
                    // keys of nested objects are reused across the whole batch.
                    OsList locationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.locationsColKey);
                    for (MapSavedSearchLocationRealm locationsItem : locationsList) {
                        Long cacheitemIndexlocations = cache.get(locationsItem);
                        if (cacheitemIndexlocations == null) {
                            cacheitemIndexlocations = com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.insert(realm, locationsItem, cache);
                        }
                        locationsOsList.addRow(cacheitemIndexlocations);
                    }
                }

                String realmGet$maxAmount = object.realmGet$maxAmount();
                if (realmGet$maxAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.maxAmountColKey, rowIndex, realmGet$maxAmount, false);
                }
                String realmGet$minAmount = object.realmGet$minAmount();
                if (realmGet$minAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.minAmountColKey, rowIndex, realmGet$minAmount, false);
                }
                Integer realmGet$amountCurrencyType = object.realmGet$amountCurrencyType();
                if (realmGet$amountCurrencyType != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.amountCurrencyTypeColKey, rowIndex, realmGet$amountCurrencyType, false);
                }
                String realmGet$minSize = object.realmGet$minSize();
                if (realmGet$minSize != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.minSizeColKey, rowIndex, realmGet$minSize, false);
                }
                String realmGet$maxSize = object.realmGet$maxSize();
                if (realmGet$maxSize != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.maxSizeColKey, rowIndex, realmGet$maxSize, false);
                }
                String realmGet$numberOfBedrooms = object.realmGet$numberOfBedrooms();
                if (realmGet$numberOfBedrooms != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numberOfBedroomsColKey, rowIndex, realmGet$numberOfBedrooms, false);
                }
                String realmGet$numberOfToilets = object.realmGet$numberOfToilets();
                if (realmGet$numberOfToilets != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numberOfToiletsColKey, rowIndex, realmGet$numberOfToilets, false);
                }
                String realmGet$rentRoomTypes = object.realmGet$rentRoomTypes();
                if (realmGet$rentRoomTypes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rentRoomTypesColKey, rowIndex, realmGet$rentRoomTypes, false);
                }
                String realmGet$subPropertyTypes = object.realmGet$subPropertyTypes();
                if (realmGet$subPropertyTypes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subPropertyTypesColKey, rowIndex, realmGet$subPropertyTypes, false);
                }
                Boolean realmGet$isCornerUnit = object.realmGet$isCornerUnit();
                if (realmGet$isCornerUnit != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isCornerUnitColKey, rowIndex, realmGet$isCornerUnit, false);
                }
                Boolean realmGet$isOpenHouseAvailable = object.realmGet$isOpenHouseAvailable();
                if (realmGet$isOpenHouseAvailable != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isOpenHouseAvailableColKey, rowIndex, realmGet$isOpenHouseAvailable, false);
                }
                Boolean realmGet$isRenovated = object.realmGet$isRenovated();
                if (realmGet$isRenovated != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isRenovatedColKey, rowIndex, realmGet$isRenovated, false);
                }
                Boolean realmGet$isFeatured = object.realmGet$isFeatured();
                if (realmGet$isFeatured != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFeaturedColKey, rowIndex, realmGet$isFeatured, false);
                }
                Boolean realmGet$isSingpassVerified = object.realmGet$isSingpassVerified();
                if (realmGet$isSingpassVerified != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isSingpassVerifiedColKey, rowIndex, realmGet$isSingpassVerified, false);
                }
                Boolean realmGet$isWelsavoVerified = object.realmGet$isWelsavoVerified();
                if (realmGet$isWelsavoVerified != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isWelsavoVerifiedColKey, rowIndex, realmGet$isWelsavoVerified, false);
                }

                RealmList<MapSavedSearchAddressRealm> addressesList = object.realmGet$addresses();
                if (addressesList != null) {
                    OsList addressesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.addressesColKey);
                    for (MapSavedSearchAddressRealm addressesItem : addressesList) {
                        Long cacheitemIndexaddresses = cache.get(addressesItem);
                        if (cacheitemIndexaddresses == null) {
                            cacheitemIndexaddresses = com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.insert(realm, addressesItem, cache);
                        }
                        addressesOsList.addRow(cacheitemIndexaddresses);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but a row with a matching id is reused instead of causing an exception. Every
     * nullable field is written explicitly, with nativeSetNull for null, so old values on an
     * existing row are cleared, and each link list is replaced by the source list.
     */
    public static long insertOrUpdate(Realm realm, MapSavedSearchRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(MapSavedSearchRealm.class);
        long tableNativePtr = table.getNativePtr();
        MapSavedSearchRealmColumnInfo columnInfo = (MapSavedSearchRealmColumnInfo) realm.getSchema().getColumnInfo(MapSavedSearchRealm.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        }
        // When a row exists its key is kept, and the writes below overwrite it; no duplicate
        // exception is thrown.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        cache.put(object, rowIndex);
        Long realmGet$mapSearch_id = object.realmGet$mapSearch_id();
        if (realmGet$mapSearch_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.mapSearch_idColKey, rowIndex, realmGet$mapSearch_id, false);
        } else {
            // The row may be an existing one, so a null value is actively written to clear any
            // previous value instead of being skipped as in insert.
            Table.nativeSetNull(tableNativePtr, columnInfo.mapSearch_idColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo._createdAtColKey, rowIndex, object.realmGet$_createdAt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo._updatedAtColKey, rowIndex, object.realmGet$_updatedAt(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo._deletedColKey, rowIndex, object.realmGet$_deleted(), false);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
        }
        String realmGet$propertyTypes = object.realmGet$propertyTypes();
        if (realmGet$propertyTypes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.propertyTypesColKey, rowIndex, realmGet$propertyTypes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.propertyTypesColKey, rowIndex, false);
        }
        String realmGet$listingTypes = object.realmGet$listingTypes();
        if (realmGet$listingTypes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.listingTypesColKey, rowIndex, realmGet$listingTypes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.listingTypesColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sortFieldTypeColKey, rowIndex, object.realmGet$sortFieldType(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSortOrderAscendingColKey, rowIndex, object.realmGet$isSortOrderAscending(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, object.realmGet$type(), false);
        String realmGet$country = object.realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryColKey, rowIndex, false);
        }

        // The link list is opened before the source list is read because an existing row may
        // already hold links that must be overwritten or removed.
        OsList locationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.locationsColKey);
        RealmList<MapSavedSearchLocationRealm> locationsList = object.realmGet$locations();
        // Equal sizes are overwritten slot by slot: 2 stored links and 2 source elements give
        // setRow at 0 and 1 with no removal.
        if (locationsList != null && locationsOsList.size() == locationsList.size()) {
            // Replace all values
            int objects = locationsList.size();
            for (int i = 0; i < objects; i++) {
                MapSavedSearchLocationRealm locationsItem = locationsList.get(i);
                Long cacheItemIndexlocations = cache.get(locationsItem);
                if (cacheItemIndexlocations == null) {
                    // Nested elements go through the location model's insertOrUpdate, so a
                    // location whose id already exists is updated rather than rejected.
                    cacheItemIndexlocations = com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.insertOrUpdate(realm, locationsItem, cache);
                }
                locationsOsList.setRow(i, cacheItemIndexlocations);
            }
        } else {
            // Delete all entries and re-create them
            locationsOsList.removeAll();
            if (locationsList != null) {
                for (MapSavedSearchLocationRealm locationsItem : locationsList) {
                    Long cacheItemIndexlocations = cache.get(locationsItem);
                    if (cacheItemIndexlocations == null) {
                        cacheItemIndexlocations = com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.insertOrUpdate(realm, locationsItem, cache);
                    }
                    locationsOsList.addRow(cacheItemIndexlocations);
                }
            }
        }

        String realmGet$maxAmount = object.realmGet$maxAmount();
        if (realmGet$maxAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.maxAmountColKey, rowIndex, realmGet$maxAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxAmountColKey, rowIndex, false);
        }
        String realmGet$minAmount = object.realmGet$minAmount();
        if (realmGet$minAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.minAmountColKey, rowIndex, realmGet$minAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minAmountColKey, rowIndex, false);
        }
        Integer realmGet$amountCurrencyType = object.realmGet$amountCurrencyType();
        if (realmGet$amountCurrencyType != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.amountCurrencyTypeColKey, rowIndex, realmGet$amountCurrencyType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.amountCurrencyTypeColKey, rowIndex, false);
        }
        String realmGet$minSize = object.realmGet$minSize();
        if (realmGet$minSize != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.minSizeColKey, rowIndex, realmGet$minSize, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minSizeColKey, rowIndex, false);
        }
        String realmGet$maxSize = object.realmGet$maxSize();
        if (realmGet$maxSize != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.maxSizeColKey, rowIndex, realmGet$maxSize, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxSizeColKey, rowIndex, false);
        }
        String realmGet$numberOfBedrooms = object.realmGet$numberOfBedrooms();
        if (realmGet$numberOfBedrooms != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberOfBedroomsColKey, rowIndex, realmGet$numberOfBedrooms, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.numberOfBedroomsColKey, rowIndex, false);
        }
        String realmGet$numberOfToilets = object.realmGet$numberOfToilets();
        if (realmGet$numberOfToilets != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numberOfToiletsColKey, rowIndex, realmGet$numberOfToilets, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.numberOfToiletsColKey, rowIndex, false);
        }
        String realmGet$rentRoomTypes = object.realmGet$rentRoomTypes();
        if (realmGet$rentRoomTypes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.rentRoomTypesColKey, rowIndex, realmGet$rentRoomTypes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.rentRoomTypesColKey, rowIndex, false);
        }
        String realmGet$subPropertyTypes = object.realmGet$subPropertyTypes();
        if (realmGet$subPropertyTypes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subPropertyTypesColKey, rowIndex, realmGet$subPropertyTypes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subPropertyTypesColKey, rowIndex, false);
        }
        Boolean realmGet$isCornerUnit = object.realmGet$isCornerUnit();
        if (realmGet$isCornerUnit != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isCornerUnitColKey, rowIndex, realmGet$isCornerUnit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isCornerUnitColKey, rowIndex, false);
        }
        Boolean realmGet$isOpenHouseAvailable = object.realmGet$isOpenHouseAvailable();
        if (realmGet$isOpenHouseAvailable != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isOpenHouseAvailableColKey, rowIndex, realmGet$isOpenHouseAvailable, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isOpenHouseAvailableColKey, rowIndex, false);
        }
        Boolean realmGet$isRenovated = object.realmGet$isRenovated();
        if (realmGet$isRenovated != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isRenovatedColKey, rowIndex, realmGet$isRenovated, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isRenovatedColKey, rowIndex, false);
        }
        Boolean realmGet$isFeatured = object.realmGet$isFeatured();
        if (realmGet$isFeatured != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFeaturedColKey, rowIndex, realmGet$isFeatured, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isFeaturedColKey, rowIndex, false);
        }
        Boolean realmGet$isSingpassVerified = object.realmGet$isSingpassVerified();
        if (realmGet$isSingpassVerified != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSingpassVerifiedColKey, rowIndex, realmGet$isSingpassVerified, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isSingpassVerifiedColKey, rowIndex, false);
        }
        Boolean realmGet$isWelsavoVerified = object.realmGet$isWelsavoVerified();
        if (realmGet$isWelsavoVerified != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isWelsavoVerifiedColKey, rowIndex, realmGet$isWelsavoVerified, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.isWelsavoVerifiedColKey, rowIndex, false);
        }

        // The addresses list on the row is replaced the same way as locations, by slot overwrite
        // or by clear and append.
        OsList addressesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.addressesColKey);
        RealmList<MapSavedSearchAddressRealm> addressesList = object.realmGet$addresses();
        if (addressesList != null && addressesOsList.size() == addressesList.size()) {
            // Replace all values
            int objects = addressesList.size();
            for (int i = 0; i < objects; i++) {
                MapSavedSearchAddressRealm addressesItem = addressesList.get(i);
                Long cacheItemIndexaddresses = cache.get(addressesItem);
                if (cacheItemIndexaddresses == null) {
                    // Address elements use the address model's insertOrUpdate and share the cache
                    // with the rest of this operation.
                    cacheItemIndexaddresses = com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.insertOrUpdate(realm, addressesItem, cache);
                }
                addressesOsList.setRow(i, cacheItemIndexaddresses);
            }
        } else {
            // Delete all entries and re-create them
            addressesOsList.removeAll();
            if (addressesList != null) {
                for (MapSavedSearchAddressRealm addressesItem : addressesList) {
                    Long cacheItemIndexaddresses = cache.get(addressesItem);
                    if (cacheItemIndexaddresses == null) {
                        cacheItemIndexaddresses = com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.insertOrUpdate(realm, addressesItem, cache);
                    }
                    addressesOsList.addRow(cacheItemIndexaddresses);
                }
            }
        }
        // Returns the key of the row that was either found by id or created.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: shared table lookups and cache, skipping objects already cached
     * and only recording managed objects of the same path, and otherwise updating or creating each
     * row by id with nulls cleared and both link lists replaced.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MapSavedSearchRealm.class);
        long tableNativePtr = table.getNativePtr();
        MapSavedSearchRealmColumnInfo columnInfo = (MapSavedSearchRealmColumnInfo) realm.getSchema().getColumnInfo(MapSavedSearchRealm.class);
        long pkColumnKey = columnInfo.idColKey;
        MapSavedSearchRealm object = null;
        while (objects.hasNext()) {
            object = (MapSavedSearchRealm) objects.next();
            // An instance seen earlier in the batch is skipped, so its row is written once even if
            // the iterator yields it again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = object.realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // A missing id creates a new row, and an existing one is reused; unlike bulk
                    // insert, nothing throws on a repeated id.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                }
                cache.put(object, rowIndex);
                Long realmGet$mapSearch_id = object.realmGet$mapSearch_id();
                if (realmGet$mapSearch_id != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.mapSearch_idColKey, rowIndex, realmGet$mapSearch_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.mapSearch_idColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo._createdAtColKey, rowIndex, object.realmGet$_createdAt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo._updatedAtColKey, rowIndex, object.realmGet$_updatedAt(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo._deletedColKey, rowIndex, object.realmGet$_deleted(), false);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
                }
                String realmGet$propertyTypes = object.realmGet$propertyTypes();
                if (realmGet$propertyTypes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.propertyTypesColKey, rowIndex, realmGet$propertyTypes, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.propertyTypesColKey, rowIndex, false);
                }
                String realmGet$listingTypes = object.realmGet$listingTypes();
                if (realmGet$listingTypes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.listingTypesColKey, rowIndex, realmGet$listingTypes, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.listingTypesColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.sortFieldTypeColKey, rowIndex, object.realmGet$sortFieldType(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSortOrderAscendingColKey, rowIndex, object.realmGet$isSortOrderAscending(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, object.realmGet$type(), false);
                String realmGet$country = object.realmGet$country();
                if (realmGet$country != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.countryColKey, rowIndex, false);
                }

                OsList locationsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.locationsColKey);
                RealmList<MapSavedSearchLocationRealm> locationsList = object.realmGet$locations();
                // The variable is named objectsCount because objects already names the iterator
                // parameter.
                if (locationsList != null && locationsOsList.size() == locationsList.size()) {
                    int objectsCount = locationsList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        MapSavedSearchLocationRealm locationsItem = locationsList.get(i);
                        Long cacheItemIndexlocations = cache.get(locationsItem);
                        if (cacheItemIndexlocations == null) {
                            cacheItemIndexlocations = com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.insertOrUpdate(realm, locationsItem, cache);
                        }
                        locationsOsList.setRow(i, cacheItemIndexlocations);
                    }
                } else {
                    // Sizes differ or the source is null: the stored links are removed before the
                    // new ones are appended.
                    locationsOsList.removeAll();
                    if (locationsList != null) {
                        for (MapSavedSearchLocationRealm locationsItem : locationsList) {
                            Long cacheItemIndexlocations = cache.get(locationsItem);
                            if (cacheItemIndexlocations == null) {
                                cacheItemIndexlocations = com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.insertOrUpdate(realm, locationsItem, cache);
                            }
                            locationsOsList.addRow(cacheItemIndexlocations);
                        }
                    }
                }

                String realmGet$maxAmount = object.realmGet$maxAmount();
                if (realmGet$maxAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.maxAmountColKey, rowIndex, realmGet$maxAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.maxAmountColKey, rowIndex, false);
                }
                String realmGet$minAmount = object.realmGet$minAmount();
                if (realmGet$minAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.minAmountColKey, rowIndex, realmGet$minAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.minAmountColKey, rowIndex, false);
                }
                Integer realmGet$amountCurrencyType = object.realmGet$amountCurrencyType();
                if (realmGet$amountCurrencyType != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.amountCurrencyTypeColKey, rowIndex, realmGet$amountCurrencyType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.amountCurrencyTypeColKey, rowIndex, false);
                }
                String realmGet$minSize = object.realmGet$minSize();
                if (realmGet$minSize != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.minSizeColKey, rowIndex, realmGet$minSize, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.minSizeColKey, rowIndex, false);
                }
                String realmGet$maxSize = object.realmGet$maxSize();
                if (realmGet$maxSize != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.maxSizeColKey, rowIndex, realmGet$maxSize, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.maxSizeColKey, rowIndex, false);
                }
                String realmGet$numberOfBedrooms = object.realmGet$numberOfBedrooms();
                if (realmGet$numberOfBedrooms != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numberOfBedroomsColKey, rowIndex, realmGet$numberOfBedrooms, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.numberOfBedroomsColKey, rowIndex, false);
                }
                String realmGet$numberOfToilets = object.realmGet$numberOfToilets();
                if (realmGet$numberOfToilets != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.numberOfToiletsColKey, rowIndex, realmGet$numberOfToilets, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.numberOfToiletsColKey, rowIndex, false);
                }
                String realmGet$rentRoomTypes = object.realmGet$rentRoomTypes();
                if (realmGet$rentRoomTypes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.rentRoomTypesColKey, rowIndex, realmGet$rentRoomTypes, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.rentRoomTypesColKey, rowIndex, false);
                }
                String realmGet$subPropertyTypes = object.realmGet$subPropertyTypes();
                if (realmGet$subPropertyTypes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subPropertyTypesColKey, rowIndex, realmGet$subPropertyTypes, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subPropertyTypesColKey, rowIndex, false);
                }
                Boolean realmGet$isCornerUnit = object.realmGet$isCornerUnit();
                if (realmGet$isCornerUnit != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isCornerUnitColKey, rowIndex, realmGet$isCornerUnit, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isCornerUnitColKey, rowIndex, false);
                }
                Boolean realmGet$isOpenHouseAvailable = object.realmGet$isOpenHouseAvailable();
                if (realmGet$isOpenHouseAvailable != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isOpenHouseAvailableColKey, rowIndex, realmGet$isOpenHouseAvailable, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isOpenHouseAvailableColKey, rowIndex, false);
                }
                Boolean realmGet$isRenovated = object.realmGet$isRenovated();
                if (realmGet$isRenovated != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isRenovatedColKey, rowIndex, realmGet$isRenovated, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isRenovatedColKey, rowIndex, false);
                }
                Boolean realmGet$isFeatured = object.realmGet$isFeatured();
                if (realmGet$isFeatured != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isFeaturedColKey, rowIndex, realmGet$isFeatured, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isFeaturedColKey, rowIndex, false);
                }
                Boolean realmGet$isSingpassVerified = object.realmGet$isSingpassVerified();
                if (realmGet$isSingpassVerified != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isSingpassVerifiedColKey, rowIndex, realmGet$isSingpassVerified, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isSingpassVerifiedColKey, rowIndex, false);
                }
                Boolean realmGet$isWelsavoVerified = object.realmGet$isWelsavoVerified();
                if (realmGet$isWelsavoVerified != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isWelsavoVerifiedColKey, rowIndex, realmGet$isWelsavoVerified, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.isWelsavoVerifiedColKey, rowIndex, false);
                }

                OsList addressesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.addressesColKey);
                RealmList<MapSavedSearchAddressRealm> addressesList = object.realmGet$addresses();
                // Addresses follow the same overwrite-or-rebuild rule as locations for each object
                // in the batch.
                if (addressesList != null && addressesOsList.size() == addressesList.size()) {
                    int objectsCount = addressesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        MapSavedSearchAddressRealm addressesItem = addressesList.get(i);
                        Long cacheItemIndexaddresses = cache.get(addressesItem);
                        if (cacheItemIndexaddresses == null) {
                            cacheItemIndexaddresses = com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.insertOrUpdate(realm, addressesItem, cache);
                        }
                        addressesOsList.setRow(i, cacheItemIndexaddresses);
                    }
                } else {
                    addressesOsList.removeAll();
                    if (addressesList != null) {
                        for (MapSavedSearchAddressRealm addressesItem : addressesList) {
                            Long cacheItemIndexaddresses = cache.get(addressesItem);
                            if (cacheItemIndexaddresses == null) {
                                cacheItemIndexaddresses = com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.insertOrUpdate(realm, addressesItem, cache);
                            }
                            addressesOsList.addRow(cacheItemIndexaddresses);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following the link lists down to maxDepth.
     * With maxDepth 0 only the scalars are copied and both lists are null. With maxDepth 1 the
     * lists are copied and their elements are detached at depth 1, where their own lists are cut
     * off. The cache, keyed on managed objects, stores each copy together with the smallest depth
     * at which it was filled.
     */
    public static MapSavedSearchRealm createDetachedCopy(MapSavedSearchRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null for a null object or a depth past maxDepth. The list loops below only
        // recurse when currentDepth is below maxDepth, so nested calls never exceed it.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MapSavedSearchRealm unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new MapSavedSearchRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (MapSavedSearchRealm) cachedObject.object;
            }
            unmanagedObject = (MapSavedSearchRealm) cachedObject.object;
            // The smaller depth is recorded before refilling, so later visits at depth 1 or deeper
            // reuse this copy.
            cachedObject.minDepth = currentDepth;
        }
        MapSavedSearchRealm unmanagedCopy = unmanagedObject;
        MapSavedSearchRealm realmSource = realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // unmanagedCopy is a plain MapSavedSearchRealm, so these setters are the model's own and
        // store into Java fields, while the getters on realmSource read the managed row.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$mapSearch_id(realmSource.realmGet$mapSearch_id());
        unmanagedCopy.realmSet$_createdAt(realmSource.realmGet$_createdAt());
        unmanagedCopy.realmSet$_updatedAt(realmSource.realmGet$_updatedAt());
        unmanagedCopy.realmSet$_deleted(realmSource.realmGet$_deleted());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$propertyTypes(realmSource.realmGet$propertyTypes());
        unmanagedCopy.realmSet$listingTypes(realmSource.realmGet$listingTypes());
        unmanagedCopy.realmSet$sortFieldType(realmSource.realmGet$sortFieldType());
        unmanagedCopy.realmSet$isSortOrderAscending(realmSource.realmGet$isSortOrderAscending());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$country(realmSource.realmGet$country());

        // Deep copy of locations
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$locations(null);
        } else {
            RealmList<MapSavedSearchLocationRealm> managedlocationsList = realmSource.realmGet$locations();
            RealmList<MapSavedSearchLocationRealm> unmanagedlocationsList = new RealmList<MapSavedSearchLocationRealm>();
            // The list is attached before it is filled, and the loop then adds the elements to it
            // in place.
            unmanagedCopy.realmSet$locations(unmanagedlocationsList);
            int nextDepth = currentDepth + 1;
            int size = managedlocationsList.size();
            for (int i = 0; i < size; i++) {
                // Each element is detached at nextDepth with the shared cache, so a location
                // reached twice yields the same unmanaged instance.
                MapSavedSearchLocationRealm item = com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.createDetachedCopy(managedlocationsList.get(i), nextDepth, maxDepth, cache);
                unmanagedlocationsList.add(item);
            }
        }

        unmanagedCopy.realmSet$maxAmount(realmSource.realmGet$maxAmount());
        unmanagedCopy.realmSet$minAmount(realmSource.realmGet$minAmount());
        unmanagedCopy.realmSet$amountCurrencyType(realmSource.realmGet$amountCurrencyType());
        unmanagedCopy.realmSet$minSize(realmSource.realmGet$minSize());
        unmanagedCopy.realmSet$maxSize(realmSource.realmGet$maxSize());
        unmanagedCopy.realmSet$numberOfBedrooms(realmSource.realmGet$numberOfBedrooms());
        unmanagedCopy.realmSet$numberOfToilets(realmSource.realmGet$numberOfToilets());
        unmanagedCopy.realmSet$rentRoomTypes(realmSource.realmGet$rentRoomTypes());
        unmanagedCopy.realmSet$subPropertyTypes(realmSource.realmGet$subPropertyTypes());
        unmanagedCopy.realmSet$isCornerUnit(realmSource.realmGet$isCornerUnit());
        unmanagedCopy.realmSet$isOpenHouseAvailable(realmSource.realmGet$isOpenHouseAvailable());
        unmanagedCopy.realmSet$isRenovated(realmSource.realmGet$isRenovated());
        unmanagedCopy.realmSet$isFeatured(realmSource.realmGet$isFeatured());
        unmanagedCopy.realmSet$isSingpassVerified(realmSource.realmGet$isSingpassVerified());
        unmanagedCopy.realmSet$isWelsavoVerified(realmSource.realmGet$isWelsavoVerified());

        // Deep copy of addresses
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$addresses(null);
        } else {
            RealmList<MapSavedSearchAddressRealm> managedaddressesList = realmSource.realmGet$addresses();
            RealmList<MapSavedSearchAddressRealm> unmanagedaddressesList = new RealmList<MapSavedSearchAddressRealm>();
            unmanagedCopy.realmSet$addresses(unmanagedaddressesList);
            int nextDepth = currentDepth + 1;
            int size = managedaddressesList.size();
            for (int i = 0; i < size; i++) {
                MapSavedSearchAddressRealm item = com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.createDetachedCopy(managedaddressesList.get(i), nextDepth, maxDepth, cache);
                unmanagedaddressesList.add(item);
            }
        }

        // Returns the copy held in the cache, which is also what later visits to this object will
        // find.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row for newObject's id with all of newObject's values and returns
     * realmObject, the managed proxy already bound to that row. List elements are resolved through
     * the cache or through copyOrUpdate with update set to true, and a null list is written as an
     * empty one.
     */
    public static MapSavedSearchRealm update(Realm realm, MapSavedSearchRealmColumnInfo columnInfo, MapSavedSearchRealm realmObject, MapSavedSearchRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        MapSavedSearchRealm realmObjectSource = newObject;
        Table table = realm.getTable(MapSavedSearchRealm.class);
        // All scalar and list values are collected in one builder and applied together by
        // updateExistingTopLevelObject at the end.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.mapSearch_idColKey, realmObjectSource.realmGet$mapSearch_id());
        builder.addInteger(columnInfo._createdAtColKey, realmObjectSource.realmGet$_createdAt());
        builder.addInteger(columnInfo._updatedAtColKey, realmObjectSource.realmGet$_updatedAt());
        builder.addBoolean(columnInfo._deletedColKey, realmObjectSource.realmGet$_deleted());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.propertyTypesColKey, realmObjectSource.realmGet$propertyTypes());
        builder.addString(columnInfo.listingTypesColKey, realmObjectSource.realmGet$listingTypes());
        builder.addInteger(columnInfo.sortFieldTypeColKey, realmObjectSource.realmGet$sortFieldType());
        builder.addBoolean(columnInfo.isSortOrderAscendingColKey, realmObjectSource.realmGet$isSortOrderAscending());
        builder.addInteger(columnInfo.typeColKey, realmObjectSource.realmGet$type());
        builder.addString(columnInfo.countryColKey, realmObjectSource.realmGet$country());

        RealmList<MapSavedSearchLocationRealm> managedlocationsList = realmObjectSource.realmGet$locations();
        if (managedlocationsList != null) {
            // Despite its name this list holds the managed results from the cache or from
            // copyOrUpdate; it is only the container passed to the builder.
            RealmList<MapSavedSearchLocationRealm> unmanagedlocationsList = new RealmList<MapSavedSearchLocationRealm>();
            for (int i = 0; i < managedlocationsList.size(); i++) {
                MapSavedSearchLocationRealm locationsItem = managedlocationsList.get(i);
                MapSavedSearchLocationRealm cachelocations = (MapSavedSearchLocationRealm) cache.get(locationsItem);
                if (cachelocations != null) {
                    unmanagedlocationsList.add(cachelocations);
                } else {
                    // Nested locations are always copied with update set to true here, whatever
                    // flag the outer copyOrUpdate call received.
                    unmanagedlocationsList.add(com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.MapSavedSearchLocationRealmColumnInfo) realm.getSchema().getColumnInfo(MapSavedSearchLocationRealm.class), locationsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.locationsColKey, unmanagedlocationsList);
        } else {
            // A null source list is written as an empty list, which removes every stored link.
            builder.addObjectList(columnInfo.locationsColKey, new RealmList<MapSavedSearchLocationRealm>());
        }

        builder.addString(columnInfo.maxAmountColKey, realmObjectSource.realmGet$maxAmount());
        builder.addString(columnInfo.minAmountColKey, realmObjectSource.realmGet$minAmount());
        builder.addInteger(columnInfo.amountCurrencyTypeColKey, realmObjectSource.realmGet$amountCurrencyType());
        builder.addString(columnInfo.minSizeColKey, realmObjectSource.realmGet$minSize());
        builder.addString(columnInfo.maxSizeColKey, realmObjectSource.realmGet$maxSize());
        builder.addString(columnInfo.numberOfBedroomsColKey, realmObjectSource.realmGet$numberOfBedrooms());
        builder.addString(columnInfo.numberOfToiletsColKey, realmObjectSource.realmGet$numberOfToilets());
        builder.addString(columnInfo.rentRoomTypesColKey, realmObjectSource.realmGet$rentRoomTypes());
        builder.addString(columnInfo.subPropertyTypesColKey, realmObjectSource.realmGet$subPropertyTypes());
        builder.addBoolean(columnInfo.isCornerUnitColKey, realmObjectSource.realmGet$isCornerUnit());
        builder.addBoolean(columnInfo.isOpenHouseAvailableColKey, realmObjectSource.realmGet$isOpenHouseAvailable());
        builder.addBoolean(columnInfo.isRenovatedColKey, realmObjectSource.realmGet$isRenovated());
        builder.addBoolean(columnInfo.isFeaturedColKey, realmObjectSource.realmGet$isFeatured());
        builder.addBoolean(columnInfo.isSingpassVerifiedColKey, realmObjectSource.realmGet$isSingpassVerified());
        builder.addBoolean(columnInfo.isWelsavoVerifiedColKey, realmObjectSource.realmGet$isWelsavoVerified());

        RealmList<MapSavedSearchAddressRealm> managedaddressesList = realmObjectSource.realmGet$addresses();
        if (managedaddressesList != null) {
            RealmList<MapSavedSearchAddressRealm> unmanagedaddressesList = new RealmList<MapSavedSearchAddressRealm>();
            for (int i = 0; i < managedaddressesList.size(); i++) {
                MapSavedSearchAddressRealm addressesItem = managedaddressesList.get(i);
                MapSavedSearchAddressRealm cacheaddresses = (MapSavedSearchAddressRealm) cache.get(addressesItem);
                if (cacheaddresses != null) {
                    unmanagedaddressesList.add(cacheaddresses);
                } else {
                    // Nested addresses are likewise copied with update set to true and the shared
                    // cache.
                    unmanagedaddressesList.add(com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.MapSavedSearchAddressRealmColumnInfo) realm.getSchema().getColumnInfo(MapSavedSearchAddressRealm.class), addressesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.addressesColKey, unmanagedaddressesList);
        } else {
            // A null addresses list also becomes an empty list, clearing the stored links.
            builder.addObjectList(columnInfo.addressesColKey, new RealmList<MapSavedSearchAddressRealm>());
        }

        // Applies every value collected above to the existing object in one step.
        builder.updateExistingTopLevelObject();
        // Returns the managed proxy passed in, not newObject, so the caller receives the
        // row-backed object.
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MapSavedSearchRealm = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mapSearch_id:");
        stringBuilder.append(realmGet$mapSearch_id() != null ? realmGet$mapSearch_id() : "null");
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
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{propertyTypes:");
        stringBuilder.append(realmGet$propertyTypes() != null ? realmGet$propertyTypes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{listingTypes:");
        stringBuilder.append(realmGet$listingTypes() != null ? realmGet$listingTypes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sortFieldType:");
        stringBuilder.append(realmGet$sortFieldType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSortOrderAscending:");
        stringBuilder.append(realmGet$isSortOrderAscending());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{country:");
        stringBuilder.append(realmGet$country() != null ? realmGet$country() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{locations:");
        // Only the size is read, so printing does not load or format the linked location objects.
        stringBuilder.append("RealmList<MapSavedSearchLocationRealm>[").append(realmGet$locations().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxAmount:");
        stringBuilder.append(realmGet$maxAmount() != null ? realmGet$maxAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minAmount:");
        stringBuilder.append(realmGet$minAmount() != null ? realmGet$minAmount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{amountCurrencyType:");
        stringBuilder.append(realmGet$amountCurrencyType() != null ? realmGet$amountCurrencyType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minSize:");
        stringBuilder.append(realmGet$minSize() != null ? realmGet$minSize() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxSize:");
        stringBuilder.append(realmGet$maxSize() != null ? realmGet$maxSize() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numberOfBedrooms:");
        stringBuilder.append(realmGet$numberOfBedrooms() != null ? realmGet$numberOfBedrooms() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numberOfToilets:");
        stringBuilder.append(realmGet$numberOfToilets() != null ? realmGet$numberOfToilets() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{rentRoomTypes:");
        stringBuilder.append(realmGet$rentRoomTypes() != null ? realmGet$rentRoomTypes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subPropertyTypes:");
        stringBuilder.append(realmGet$subPropertyTypes() != null ? realmGet$subPropertyTypes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isCornerUnit:");
        stringBuilder.append(realmGet$isCornerUnit() != null ? realmGet$isCornerUnit() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isOpenHouseAvailable:");
        stringBuilder.append(realmGet$isOpenHouseAvailable() != null ? realmGet$isOpenHouseAvailable() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRenovated:");
        stringBuilder.append(realmGet$isRenovated() != null ? realmGet$isRenovated() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFeatured:");
        stringBuilder.append(realmGet$isFeatured() != null ? realmGet$isFeatured() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSingpassVerified:");
        stringBuilder.append(realmGet$isSingpassVerified() != null ? realmGet$isSingpassVerified() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isWelsavoVerified:");
        stringBuilder.append(realmGet$isWelsavoVerified() != null ? realmGet$isWelsavoVerified() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{addresses:");
        stringBuilder.append("RealmList<MapSavedSearchAddressRealm>[").append(realmGet$addresses().size()).append("]");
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
        // A null path or table name contributes 0 instead of throwing.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of instanceof, so an unmanaged MapSavedSearchRealm is never
        // equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_welsavo_models_realm_MapSavedSearchRealmRealmProxy aMapSavedSearchRealm = (com_welsavo_models_realm_MapSavedSearchRealmRealmProxy)o;

        BaseRealm thisRealm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aMapSavedSearchRealm.proxyState.getRealm$realm();
        String aPath = thisRealm.getPath();
        String bPath = otherRealm.getPath();
        if (aPath != null ? !aPath.equals(bPath) : bPath != null) return false;
        // The frozen states must match, so a frozen snapshot and a live proxy of the same row
        // compare unequal.
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Version IDs must match as well, so two frozen proxies of the same row taken at different
        // versions are not equal.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMapSavedSearchRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is compared last, after path, frozen state, version and table have been
        // checked.
        if (proxyState.getRow$realm().getObjectKey() != aMapSavedSearchRealm.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }
}
