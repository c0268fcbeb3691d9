/*
 * Persists one record of search settings with Realm: an id, two timestamps, a name, type codes,
 * sort settings, lower and upper bounds for price, size and floor, a set of integer toggle values
 * and two pairs of coordinate strings. Callers use the public getters and setters, and each of
 * them delegates to the matching realmGet$ or realmSet$ method. On a plain unmanaged instance
 * those methods just read and write the Java fields. Realm's managed proxy subclass overrides them
 * so the same calls read and write the database row instead, once the constructor has attached its
 * Realm context.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welsavo_models_realm_SavedSearchRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Implementing the proxy interface is what lets Realm's proxy subclass override every realmGet$
 * and realmSet$ accessor below. The interface declares those accessors, so adding, renaming or
 * retyping a field means changing the field, its getter, its setter and both realm accessors
 * together.
 */
public class SavedSearchRealm extends RealmObject
        implements com_welsavo_models_realm_SavedSearchRealmRealmProxyInterface {

    /**
     * Realm keeps at most one object per id: inserting a second object with an existing id fails
     * unless an insert-or-update call is used, and Realm refuses to change the id of an object
     * that is already managed.
     */
    @PrimaryKey
    private long id;
    /**
     * Both timestamps are primitive long, so the column cannot hold null, and a record whose
     * timestamps were never set stores 0.
     */
    private long createdAt;
    private long updatedAt;
    /**
     * String fields are nullable columns in Realm, so the name, sort settings, price and size
     * bounds and coordinates can all come back null when they were never set.
     */
    private String name;
    private int type;
    private int listingType;
    private String sortField;
    private String sortOrder;
    private int sliderPriceCurrency;
    /**
     * Price bounds are kept as text, not numbers. Nothing in this class parses or validates them,
     * so any range check or numeric comparison has to happen in the caller.
     */
    private String sliderLowerPrice;
    private String sliderUpperPrice;
    private int sliderSizeType;
    private String sliderLowerSize;
    private String sliderUpperSize;
    /**
     * The floor bounds are boxed Long, unlike the other numeric fields, so a missing bound can be
     * stored as null rather than as 0.
     */
    private Long sliderLowerFloor;
    private Long sliderUpperFloor;
    /**
     * Toggle values are plain ints with no range check here. An unset toggle reads as 0, which
     * callers cannot tell apart from an explicit 0.
     */
    private int toggleBathroomNumber;
    private int toggleBedroomNumber;
    private int toggleExclusive;
    private int toggleFurnishing;
    private int toggleOpenHouse;
    private int toggleRenovated;
    private int toggleUnitLocation;
    private int toggleRentRoomType;
    /**
     * Coordinates are stored as strings in two lat/lng pairs. No conversion to numbers happens in
     * this class.
     */
    private String p1Lat;
    private String p1Lng;
    private String p2Lat;
    private String p2Lng;

    /**
     * A plain new SavedSearchRealm() gives an unmanaged object whose accessors use the fields.
     * Only Realm's proxy subclass passes the instanceof test, and it needs its context injected
     * before any accessor runs.
     */
    public SavedSearchRealm() {
        // Managed proxies need their Realm context attached on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each public getter goes through realmGet$ rather than reading the field, so a managed proxy
     * can return the stored database value. Reading the field directly on a managed object would
     * see only the Java default.
     */
    public long getId() {
        return realmGet$id();
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public long getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getType() {
        return realmGet$type();
    }

    public int getListingType() {
        return realmGet$listingType();
    }

    public String getSortField() {
        return realmGet$sortField();
    }

    public String getSortOrder() {
        return realmGet$sortOrder();
    }

    public int getSliderPriceCurrency() {
        return realmGet$sliderPriceCurrency();
    }

    public String getSliderLowerPrice() {
        return realmGet$sliderLowerPrice();
    }

    public String getSliderUpperPrice() {
        return realmGet$sliderUpperPrice();
    }

    public int getSliderSizeType() {
        return realmGet$sliderSizeType();
    }

    public String getSliderLowerSize() {
        return realmGet$sliderLowerSize();
    }

    public String getSliderUpperSize() {
        return realmGet$sliderUpperSize();
    }

    /**
     * May return null. Assigning the result to a primitive long unboxes it and throws
     * NullPointerException when no lower floor was stored.
     */
    public Long getSliderLowerFloor() {
        return realmGet$sliderLowerFloor();
    }

    /**
     * Same null rule as getSliderLowerFloor, so unbox the result only after a null check.
     */
    public Long getSliderUpperFloor() {
        return realmGet$sliderUpperFloor();
    }

    public int getToggleBathroomNumber() {
        return realmGet$toggleBathroomNumber();
    }

    public int getToggleBedroomNumber() {
        return realmGet$toggleBedroomNumber();
    }

    public int getToggleExclusive() {
        return realmGet$toggleExclusive();
    }

    public int getToggleFurnishing() {
        return realmGet$toggleFurnishing();
    }

    public int getToggleOpenHouse() {
        return realmGet$toggleOpenHouse();
    }

    public int getToggleRenovated() {
        return realmGet$toggleRenovated();
    }

    public int getToggleUnitLocation() {
        return realmGet$toggleUnitLocation();
    }

    public int getToggleRentRoomType() {
        return realmGet$toggleRentRoomType();
    }

    public String getP1Lat() {
        return realmGet$p1Lat();
    }

    public String getP1Lng() {
        return realmGet$p1Lng();
    }

    public String getP2Lat() {
        return realmGet$p2Lat();
    }

    public String getP2Lng() {
        return realmGet$p2Lng();
    }

    /**
     * Like every setter, this writes through realmSet$. On a managed object, Realm requires an
     * open write transaction for the write to succeed, and it rejects a change to this primary-key
     * field once the object is managed.
     */
    public void setId(long id) {
        realmSet$id(id);
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public void setUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public void setListingType(int listingType) {
        realmSet$listingType(listingType);
    }

    public void setSortField(String sortField) {
        realmSet$sortField(sortField);
    }

    public void setSortOrder(String sortOrder) {
        realmSet$sortOrder(sortOrder);
    }

    public void setSliderPriceCurrency(int sliderPriceCurrency) {
        realmSet$sliderPriceCurrency(sliderPriceCurrency);
    }

    public void setSliderLowerPrice(String sliderLowerPrice) {
        realmSet$sliderLowerPrice(sliderLowerPrice);
    }

    public void setSliderUpperPrice(String sliderUpperPrice) {
        realmSet$sliderUpperPrice(sliderUpperPrice);
    }

    public void setSliderSizeType(int sliderSizeType) {
        realmSet$sliderSizeType(sliderSizeType);
    }

    public void setSliderLowerSize(String sliderLowerSize) {
        realmSet$sliderLowerSize(sliderLowerSize);
    }

    public void setSliderUpperSize(String sliderUpperSize) {
        realmSet$sliderUpperSize(sliderUpperSize);
    }

    /**
     * Passing null records that there is no lower floor bound, which the int and long setters
     * cannot express.
     */
    public void setSliderLowerFloor(Long sliderLowerFloor) {
        realmSet$sliderLowerFloor(sliderLowerFloor);
    }

    public void setSliderUpperFloor(Long sliderUpperFloor) {
        realmSet$sliderUpperFloor(sliderUpperFloor);
    }

    public void setToggleBathroomNumber(int toggleBathroomNumber) {
        realmSet$toggleBathroomNumber(toggleBathroomNumber);
    }

    public void setToggleBedroomNumber(int toggleBedroomNumber) {
        realmSet$toggleBedroomNumber(toggleBedroomNumber);
    }

    public void setToggleExclusive(int toggleExclusive) {
        realmSet$toggleExclusive(toggleExclusive);
    }

    public void setToggleFurnishing(int toggleFurnishing) {
        realmSet$toggleFurnishing(toggleFurnishing);
    }

    public void setToggleOpenHouse(int toggleOpenHouse) {
        realmSet$toggleOpenHouse(toggleOpenHouse);
    }

    public void setToggleRenovated(int toggleRenovated) {
        realmSet$toggleRenovated(toggleRenovated);
    }

    public void setToggleUnitLocation(int toggleUnitLocation) {
        realmSet$toggleUnitLocation(toggleUnitLocation);
    }

    public void setToggleRentRoomType(int toggleRentRoomType) {
        realmSet$toggleRentRoomType(toggleRentRoomType);
    }

    public void setP1Lat(String p1Lat) {
        realmSet$p1Lat(p1Lat);
    }

    public void setP1Lng(String p1Lng) {
        realmSet$p1Lng(p1Lng);
    }

    public void setP2Lat(String p2Lat) {
        realmSet$p2Lat(p2Lat);
    }

    public void setP2Lng(String p2Lng) {
        realmSet$p2Lng(p2Lng);
    }

    /**
     * These realmGet$ methods serve the unmanaged case: each returns its Java field as-is, and
     * Realm's proxy overrides each one to read the database row for managed objects.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public int realmGet$listingType() {
        return listingType;
    }

    @Override
    public String realmGet$sortField() {
        return sortField;
    }

    @Override
    public String realmGet$sortOrder() {
        return sortOrder;
    }

    @Override
    public int realmGet$sliderPriceCurrency() {
        return sliderPriceCurrency;
    }

    @Override
    public String realmGet$sliderLowerPrice() {
        return sliderLowerPrice;
    }

    @Override
    public String realmGet$sliderUpperPrice() {
        return sliderUpperPrice;
    }

    @Override
    public int realmGet$sliderSizeType() {
        return sliderSizeType;
    }

    @Override
    public String realmGet$sliderLowerSize() {
        return sliderLowerSize;
    }

    @Override
    public String realmGet$sliderUpperSize() {
        return sliderUpperSize;
    }

    /**
     * Returns the boxed field unchanged, so a null bound passes straight through to
     * getSliderLowerFloor.
     */
    @Override
    public Long realmGet$sliderLowerFloor() {
        return sliderLowerFloor;
    }

    @Override
    public Long realmGet$sliderUpperFloor() {
        return sliderUpperFloor;
    }

    @Override
    public int realmGet$toggleBathroomNumber() {
        return toggleBathroomNumber;
    }

    @Override
    public int realmGet$toggleBedroomNumber() {
        return toggleBedroomNumber;
    }

    @Override
    public int realmGet$toggleExclusive() {
        return toggleExclusive;
    }

    @Override
    public int realmGet$toggleFurnishing() {
        return toggleFurnishing;
    }

    @Override
    public int realmGet$toggleOpenHouse() {
        return toggleOpenHouse;
    }

    @Override
    public int realmGet$toggleRenovated() {
        return toggleRenovated;
    }

    @Override
    public int realmGet$toggleUnitLocation() {
        return toggleUnitLocation;
    }

    @Override
    public int realmGet$toggleRentRoomType() {
        return toggleRentRoomType;
    }

    @Override
    public String realmGet$p1Lat() {
        return p1Lat;
    }

    @Override
    public String realmGet$p1Lng() {
        return p1Lng;
    }

    @Override
    public String realmGet$p2Lat() {
        return p2Lat;
    }

    @Override
    public String realmGet$p2Lng() {
        return p2Lng;
    }

    /**
     * Unmanaged writes go straight into the field with no transaction, validation or copying. On a
     * managed proxy, the override writes the row instead.
     */
    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$listingType(int listingType) {
        this.listingType = listingType;
    }

    @Override
    public void realmSet$sortField(String sortField) {
        this.sortField = sortField;
    }

    @Override
    public void realmSet$sortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public void realmSet$sliderPriceCurrency(int sliderPriceCurrency) {
        this.sliderPriceCurrency = sliderPriceCurrency;
    }

    @Override
    public void realmSet$sliderLowerPrice(String sliderLowerPrice) {
        this.sliderLowerPrice = sliderLowerPrice;
    }

    @Override
    public void realmSet$sliderUpperPrice(String sliderUpperPrice) {
        this.sliderUpperPrice = sliderUpperPrice;
    }

    @Override
    public void realmSet$sliderSizeType(int sliderSizeType) {
        this.sliderSizeType = sliderSizeType;
    }

    @Override
    public void realmSet$sliderLowerSize(String sliderLowerSize) {
        this.sliderLowerSize = sliderLowerSize;
    }

    @Override
    public void realmSet$sliderUpperSize(String sliderUpperSize) {
        this.sliderUpperSize = sliderUpperSize;
    }

    /**
     * Accepts null and keeps it as-is in the field. A managed proxy stores it as a null column
     * value.
     */
    @Override
    public void realmSet$sliderLowerFloor(Long sliderLowerFloor) {
        this.sliderLowerFloor = sliderLowerFloor;
    }

    @Override
    public void realmSet$sliderUpperFloor(Long sliderUpperFloor) {
        this.sliderUpperFloor = sliderUpperFloor;
    }

    @Override
    public void realmSet$toggleBathroomNumber(int toggleBathroomNumber) {
        this.toggleBathroomNumber = toggleBathroomNumber;
    }

    @Override
    public void realmSet$toggleBedroomNumber(int toggleBedroomNumber) {
        this.toggleBedroomNumber = toggleBedroomNumber;
    }

    @Override
    public void realmSet$toggleExclusive(int toggleExclusive) {
        this.toggleExclusive = toggleExclusive;
    }

    @Override
    public void realmSet$toggleFurnishing(int toggleFurnishing) {
        this.toggleFurnishing = toggleFurnishing;
    }

    @Override
    public void realmSet$toggleOpenHouse(int toggleOpenHouse) {
        this.toggleOpenHouse = toggleOpenHouse;
    }

    @Override
    public void realmSet$toggleRenovated(int toggleRenovated) {
        this.toggleRenovated = toggleRenovated;
    }

    @Override
    public void realmSet$toggleUnitLocation(int toggleUnitLocation) {
        this.toggleUnitLocation = toggleUnitLocation;
    }

    @Override
    public void realmSet$toggleRentRoomType(int toggleRentRoomType) {
        this.toggleRentRoomType = toggleRentRoomType;
    }

    /**
     * Coordinate strings are stored exactly as given, so any format or range check belongs to the
     * caller.
     */
    @Override
    public void realmSet$p1Lat(String p1Lat) {
        this.p1Lat = p1Lat;
    }

    @Override
    public void realmSet$p1Lng(String p1Lng) {
        this.p1Lng = p1Lng;
    }

    @Override
    public void realmSet$p2Lat(String p2Lat) {
        this.p2Lat = p2Lat;
    }

    @Override
    public void realmSet$p2Lng(String p2Lng) {
        this.p2Lng = p2Lng;
    }
}
