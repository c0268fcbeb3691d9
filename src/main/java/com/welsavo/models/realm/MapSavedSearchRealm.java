/*
 * Holds one saved map search as a Realm-persisted record: a numeric key, a country, a type code,
 * lists of locations and addresses, and text, number and flag filters for amount, size, rooms,
 * property and listing types. It also keeps sort settings, creation and update times, and a
 * deleted flag. Each public getter and setter passes through a matching realmGet$ or realmSet$
 * method from the proxy interface rather than reading the field itself. So a subclass that
 * overrides those accessors changes where every value comes from, while a plain instance reads and
 * writes its own fields. Only the two verification getters add logic, turning a stored null into
 * false.
 */
package com.welsavo.models.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welsavo_models_realm_MapSavedSearchRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Extending RealmObject makes this a Realm model class. Implementing the proxy interface is what
 * puts the realmGet$ and realmSet$ methods below on the class as overrides.
 */
public class MapSavedSearchRealm extends RealmObject
        implements com_welsavo_models_realm_MapSavedSearchRealmRealmProxyInterface {

    /**
     * With Realm's PrimaryKey, two stored objects of this class cannot share an id, so an object
     * saved with an existing id is matched against the stored one.
     */
    @PrimaryKey
    private long id;
    private String country;
    private int type;
    private RealmList<MapSavedSearchLocationRealm> locations;
    private RealmList<MapSavedSearchAddressRealm> addresses;
    private String name;
    /**
     * The amount, size, bedroom and toilet filters are kept as text, and their getters return that
     * text unparsed. Any numeric comparison has to happen in the caller.
     */
    private String minAmount;
    private String maxAmount;
    /**
     * Boxed, so "no currency chosen" can be stored as null, apart from any real code value.
     */
    private Integer amountCurrencyType;
    private String minSize;
    private String maxSize;
    private String numberOfBedrooms;
    private String numberOfToilets;
    /**
     * Each of these six flags is a nullable Boolean. Null, true and false are three distinct
     * stored states, even where a getter hides null.
     */
    private Boolean isWelsavoVerified;
    private Boolean isSingpassVerified;
    private Boolean isRenovated;
    private Boolean isCornerUnit;
    private Boolean isOpenHouseAvailable;
    private Boolean isFeatured;
    private String propertyTypes;
    private String subPropertyTypes;
    private String listingTypes;
    /**
     * A nullable Long, so a search with no map search link keeps null here rather than 0.
     */
    private Long mapSearch_id;
    private String rentRoomTypes;
    /**
     * A primitive with no initializer, so a new object starts with sort field 0 and descending
     * order (false) until set.
     */
    private int sortFieldType;
    private boolean isSortOrderAscending;
    /**
     * The timestamps and the deleted flag are primitives, so they default to 0 and false. Nothing
     * in this class sets them automatically.
     */
    private long _createdAt;
    private long _updatedAt;
    private boolean _deleted;

    /**
     * On a plain new MapSavedSearchRealm() the instanceof test is false and the constructor does
     * nothing, so that object just holds field values.
     */
    public MapSavedSearchRealm() {
        // Managed proxies need their Realm context attached on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Like every public accessor here, this goes through the realmGet$ method instead of the
     * field. An override of realmGet$id therefore also changes what getId returns.
     */
    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        this.realmSet$id(id);
    }

    /**
     * Reading the flag only reports it. set_deleted writes the flag and nothing else, so the
     * object stays stored and visible to queries that do not filter on it.
     */
    public boolean is_deleted() {
        return realmGet$_deleted();
    }

    public void set_deleted(boolean _deleted) {
        this.realmSet$_deleted(_deleted);
    }

    public long get_createdAt() {
        return realmGet$_createdAt();
    }

    /**
     * The parameter is named _clientCreated, but its value is written to _createdAt through
     * realmSet$_createdAt.
     */
    public void set_createdAt(long _clientCreated) {
        this.realmSet$_createdAt(_clientCreated);
    }

    public long get_updatedAt() {
        return realmGet$_updatedAt();
    }

    public void set_updatedAt(long _updatedAt) {
        this.realmSet$_updatedAt(_updatedAt);
    }

    public String getCountry() {
        return realmGet$country();
    }

    public void setCountry(String country) {
        this.realmSet$country(country);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        this.realmSet$type(type);
    }

    /**
     * Returns the list reference itself, not a copy, so changes to it change this object's list.
     * On a new object it is null until setLocations is called.
     */
    public RealmList<MapSavedSearchLocationRealm> getLocations() {
        return realmGet$locations();
    }

    public void setLocations(RealmList<MapSavedSearchLocationRealm> locations) {
        this.realmSet$locations(locations);
    }

    /**
     * Same as getLocations: the shared list reference, or null if never set.
     */
    public RealmList<MapSavedSearchAddressRealm> getAddresses() {
        return realmGet$addresses();
    }

    public void setAddresses(RealmList<MapSavedSearchAddressRealm> addresses) {
        this.realmSet$addresses(addresses);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        this.realmSet$name(name);
    }

    public String getMinAmount() {
        return realmGet$minAmount();
    }

    public void setMinAmount(String minAmount) {
        this.realmSet$minAmount(minAmount);
    }

    public String getMaxAmount() {
        return realmGet$maxAmount();
    }

    public void setMaxAmount(String maxAmount) {
        this.realmSet$maxAmount(maxAmount);
    }

    /**
     * May return null. Unboxing it straight into an int throws NullPointerException.
     */
    public Integer getAmountCurrencyType() {
        return realmGet$amountCurrencyType();
    }

    public void setAmountCurrencyType(Integer amountCurrencyType) {
        this.realmSet$amountCurrencyType(amountCurrencyType);
    }

    public String getMinSize() {
        return realmGet$minSize();
    }

    public void setMinSize(String minSize) {
        this.realmSet$minSize(minSize);
    }

    public String getMaxSize() {
        return realmGet$maxSize();
    }

    public void setMaxSize(String maxSize) {
        this.realmSet$maxSize(maxSize);
    }

    public String getNumberOfBedrooms() {
        return realmGet$numberOfBedrooms();
    }

    public void setNumberOfBedrooms(String numberOfBedrooms) {
        this.realmSet$numberOfBedrooms(numberOfBedrooms);
    }

    public String getNumberOfToilets() {
        return realmGet$numberOfToilets();
    }

    public void setNumberOfToilets(String numberOfToilets) {
        this.realmSet$numberOfToilets(numberOfToilets);
    }

    /**
     * A stored null comes back as false. So after setWelsavoVerified(null), this returns
     * Boolean.FALSE, the same as after setWelsavoVerified(false). The accessor is called once for
     * the test and again for the return.
     */
    public Boolean getWelsavoVerified() {
        if (realmGet$isWelsavoVerified() == null) {
            return false;
        } else {
            return realmGet$isWelsavoVerified();
        }
    }

    /**
     * Null is accepted and stored as null. The getter reports it as false, but the stored value
     * still differs from an explicit false.
     */
    public void setWelsavoVerified(Boolean welsavoVerified) {
        this.realmSet$isWelsavoVerified(welsavoVerified);
    }

    /**
     * Like getWelsavoVerified, a null stored value comes back as false rather than null.
     */
    public Boolean getSingpassVerified() {
        if (realmGet$isSingpassVerified() == null) {
            return false;
        } else {
            return realmGet$isSingpassVerified();
        }
    }

    public void setSingpassVerified(Boolean singpassVerified) {
        this.realmSet$isSingpassVerified(singpassVerified);
    }

    /**
     * Unlike the two verification getters, this and the next three flag getters pass null through.
     * A caller that unboxes the result into boolean throws NullPointerException when no value was
     * stored.
     */
    public Boolean getRenovated() {
        return realmGet$isRenovated();
    }

    public void setRenovated(Boolean renovated) {
        this.realmSet$isRenovated(renovated);
    }

    public Boolean getCornerUnit() {
        return realmGet$isCornerUnit();
    }

    public void setCornerUnit(Boolean cornerUnit) {
        this.realmSet$isCornerUnit(cornerUnit);
    }

    public Boolean getOpenHouseAvailable() {
        return realmGet$isOpenHouseAvailable();
    }

    public void setOpenHouseAvailable(Boolean openHouseAvailable) {
        this.realmSet$isOpenHouseAvailable(openHouseAvailable);
    }

    public Boolean getFeatured() {
        return realmGet$isFeatured();
    }

    public void setFeatured(Boolean featured) {
        this.realmSet$isFeatured(featured);
    }

    public String getPropertyTypes() {
        return realmGet$propertyTypes();
    }

    public void setPropertyTypes(String propertyTypes) {
        this.realmSet$propertyTypes(propertyTypes);
    }

    public String getSubPropertyTypes() {
        return realmGet$subPropertyTypes();
    }

    public void setSubPropertyTypes(String subPropertyTypes) {
        this.realmSet$subPropertyTypes(subPropertyTypes);
    }

    public String getListingTypes() {
        return realmGet$listingTypes();
    }

    public void setListingTypes(String listingTypes) {
        this.realmSet$listingTypes(listingTypes);
    }

    /**
     * Returns null when no map search id was stored, so check it before unboxing to long.
     */
    public Long getMapSearch_id() {
        return realmGet$mapSearch_id();
    }

    public void setMapSearch_id(Long mapSearch_id) {
        this.realmSet$mapSearch_id(mapSearch_id);
    }

    public String getRentRoomTypes() {
        return realmGet$rentRoomTypes();
    }

    public void setRentRoomTypes(String rentRoomTypes) {
        this.realmSet$rentRoomTypes(rentRoomTypes);
    }

    /**
     * A plain int code with no range check here. Any int set is stored and returned unchanged.
     */
    public int getSortFieldType() {
        return realmGet$sortFieldType();
    }

    public void setSortFieldType(int sortFieldType) {
        this.realmSet$sortFieldType(sortFieldType);
    }

    /**
     * Primitive boolean, so it is never null. It reads false until setSortOrderAscending(true) is
     * called.
     */
    public boolean isSortOrderAscending() {
        return realmGet$isSortOrderAscending();
    }

    public void setSortOrderAscending(boolean sortOrderAscending) {
        this.realmSet$isSortOrderAscending(sortOrderAscending);
    }

    /**
     * From here to the end are the interface accessors. They are the only methods that touch the
     * fields directly, and each one just returns or assigns its field.
     */
    @Override
    public long realmGet$_createdAt() {
        return _createdAt;
    }

    @Override
    public void realmSet$_createdAt(long _createdAt) {
        this._createdAt = _createdAt;
    }

    @Override
    public boolean realmGet$_deleted() {
        return _deleted;
    }

    @Override
    public void realmSet$_deleted(boolean _deleted) {
        this._deleted = _deleted;
    }

    @Override
    public long realmGet$_updatedAt() {
        return _updatedAt;
    }

    @Override
    public void realmSet$_updatedAt(long _updatedAt) {
        this._updatedAt = _updatedAt;
    }

    /**
     * Returns the same RealmList object that was passed to realmSet$addresses, with no copy on
     * either side.
     */
    @Override
    public RealmList<MapSavedSearchAddressRealm> realmGet$addresses() {
        return addresses;
    }

    @Override
    public void realmSet$addresses(RealmList<MapSavedSearchAddressRealm> addresses) {
        this.addresses = addresses;
    }

    @Override
    public Integer realmGet$amountCurrencyType() {
        return amountCurrencyType;
    }

    @Override
    public void realmSet$amountCurrencyType(Integer amountCurrencyType) {
        this.amountCurrencyType = amountCurrencyType;
    }

    @Override
    public String realmGet$country() {
        return country;
    }

    @Override
    public void realmSet$country(String country) {
        this.country = country;
    }

    /**
     * Reads the primary key field. realmSet$id below assigns it with no check for an existing id.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public Boolean realmGet$isCornerUnit() {
        return isCornerUnit;
    }

    @Override
    public void realmSet$isCornerUnit(Boolean isCornerUnit) {
        this.isCornerUnit = isCornerUnit;
    }

    @Override
    public Boolean realmGet$isFeatured() {
        return isFeatured;
    }

    @Override
    public void realmSet$isFeatured(Boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    /**
     * Returns the raw nullable value, unlike getWelsavoVerified, which maps null to false. Code
     * that needs to tell "unset" apart from false should read this accessor.
     */
    @Override
    public Boolean realmGet$isWelsavoVerified() {
        return isWelsavoVerified;
    }

    @Override
    public void realmSet$isWelsavoVerified(Boolean isWelsavoVerified) {
        this.isWelsavoVerified = isWelsavoVerified;
    }

    @Override
    public Boolean realmGet$isOpenHouseAvailable() {
        return isOpenHouseAvailable;
    }

    @Override
    public void realmSet$isOpenHouseAvailable(Boolean isOpenHouseAvailable) {
        this.isOpenHouseAvailable = isOpenHouseAvailable;
    }

    @Override
    public Boolean realmGet$isRenovated() {
        return isRenovated;
    }

    @Override
    public void realmSet$isRenovated(Boolean isRenovated) {
        this.isRenovated = isRenovated;
    }

    /**
     * Raw nullable value. getSingpassVerified layers the null-to-false rule on top of it.
     */
    @Override
    public Boolean realmGet$isSingpassVerified() {
        return isSingpassVerified;
    }

    @Override
    public void realmSet$isSingpassVerified(Boolean isSingpassVerified) {
        this.isSingpassVerified = isSingpassVerified;
    }

    @Override
    public boolean realmGet$isSortOrderAscending() {
        return isSortOrderAscending;
    }

    @Override
    public void realmSet$isSortOrderAscending(boolean isSortOrderAscending) {
        this.isSortOrderAscending = isSortOrderAscending;
    }

    @Override
    public String realmGet$listingTypes() {
        return listingTypes;
    }

    @Override
    public void realmSet$listingTypes(String listingTypes) {
        this.listingTypes = listingTypes;
    }

    /**
     * Returns the field reference, so callers share one list with this object.
     */
    @Override
    public RealmList<MapSavedSearchLocationRealm> realmGet$locations() {
        return locations;
    }

    @Override
    public void realmSet$locations(RealmList<MapSavedSearchLocationRealm> locations) {
        this.locations = locations;
    }

    @Override
    public Long realmGet$mapSearch_id() {
        return mapSearch_id;
    }

    /**
     * Null is kept as null, so an unset link survives a round trip instead of becoming 0.
     */
    @Override
    public void realmSet$mapSearch_id(Long mapSearch_id) {
        this.mapSearch_id = mapSearch_id;
    }

    @Override
    public String realmGet$maxAmount() {
        return maxAmount;
    }

    @Override
    public void realmSet$maxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    @Override
    public String realmGet$maxSize() {
        return maxSize;
    }

    @Override
    public void realmSet$maxSize(String maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public String realmGet$minAmount() {
        return minAmount;
    }

    @Override
    public void realmSet$minAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    @Override
    public String realmGet$minSize() {
        return minSize;
    }

    @Override
    public void realmSet$minSize(String minSize) {
        this.minSize = minSize;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$numberOfBedrooms() {
        return numberOfBedrooms;
    }

    @Override
    public void realmSet$numberOfBedrooms(String numberOfBedrooms) {
        this.numberOfBedrooms = numberOfBedrooms;
    }

    @Override
    public String realmGet$numberOfToilets() {
        return numberOfToilets;
    }

    @Override
    public void realmSet$numberOfToilets(String numberOfToilets) {
        this.numberOfToilets = numberOfToilets;
    }

    @Override
    public String realmGet$propertyTypes() {
        return propertyTypes;
    }

    @Override
    public void realmSet$propertyTypes(String propertyTypes) {
        this.propertyTypes = propertyTypes;
    }

    @Override
    public String realmGet$rentRoomTypes() {
        return rentRoomTypes;
    }

    @Override
    public void realmSet$rentRoomTypes(String rentRoomTypes) {
        this.rentRoomTypes = rentRoomTypes;
    }

    @Override
    public int realmGet$sortFieldType() {
        return sortFieldType;
    }

    @Override
    public void realmSet$sortFieldType(int sortFieldType) {
        this.sortFieldType = sortFieldType;
    }

    @Override
    public String realmGet$subPropertyTypes() {
        return subPropertyTypes;
    }

    @Override
    public void realmSet$subPropertyTypes(String subPropertyTypes) {
        this.subPropertyTypes = subPropertyTypes;
    }

    /**
     * The type code is a primitive, so an object whose type was never set reports 0.
     */
    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
