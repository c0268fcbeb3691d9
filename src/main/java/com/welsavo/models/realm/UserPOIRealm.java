/*
 * Holds one user-owned location record (street, building, unit, floor, region, city, state,
 * country, postal code, coordinates, zoom, transport details and timestamps) as a Realm-persisted
 * object. Every public getter and setter routes through a matching realmGet$ or realmSet$ method
 * from the Realm proxy interface. On a plain instance those methods just read or write the Java
 * fields below. On a managed instance Realm's proxy subclass overrides them to read and write the
 * database row, so callers must go through the public accessors rather than touching fields
 * directly.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welsavo_models_realm_UserPOIRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Implementing the proxy interface here gives the realmGet$/realmSet$ methods a field-backed body.
 * Realm's own proxy subclass overrides the same methods to bind them to stored columns.
 */
public class UserPOIRealm extends RealmObject implements com_welsavo_models_realm_UserPOIRealmRealmProxyInterface {

    /**
     * The string uid, not the numeric id, is the Realm primary key, so it must be unique within a
     * Realm; copyToRealmOrUpdate-style upserts match existing rows on this value.
     */
    @PrimaryKey
    private String uid;
    /**
     * This numeric id is a plain column with no uniqueness enforced by Realm, so two records may
     * share an id as long as their uid differs.
     */
    private long id;
    private int type;
    private long userId;
    private String userUid;
    private String addressStreetName;
    private String addressBuildingName;
    private String addressRegion;
    private String addressUnit;
    private String countryCode;
    private String postalCode;
    /**
     * Both timestamps are primitive longs, so an unset value reads back as 0 rather than null;
     * code that checks for "missing" must compare against 0.
     */
    private long createdAt;
    private long updatedAt;
    private String name;
    private String addressFloor;
    /**
     * Latitude and longitude are stored as text, not numbers, so any distance or map math must
     * parse them first and handle null or non-numeric values.
     */
    private String latitude;
    private String longitude;
    private String cityName;
    private String stateName;
    /**
     * Zoom is also a String, kept as given with no range or format check in this class.
     */
    private String zoom;
    private String transportationDetails;
    private String transportationModesType;
    private String addressType;
    private String description;

    /**
     * On a plain new instance the check is false and nothing happens. Only Realm's generated
     * subclass is a RealmObjectProxy, and it needs its Realm and row context wired in before any
     * accessor runs.
     */
    public UserPOIRealm() {
        // Managed proxies need their Realm context attached on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public getters each return the value of the matching realmGet$ call, so on a managed object
     * they read the current database value instead of the unused Java field.
     */
    public String getAddressBuildingName() {
        return realmGet$addressBuildingName();
    }

    public String getAddressFloor() {
        return realmGet$addressFloor();
    }

    public String getAddressRegion() {
        return realmGet$addressRegion();
    }

    public String getAddressStreetName() {
        return realmGet$addressStreetName();
    }

    public String getAddressType() {
        return realmGet$addressType();
    }

    public String getAddressUnit() {
        return realmGet$addressUnit();
    }

    public String getCityName() {
        return realmGet$cityName();
    }

    public String getCountryCode() {
        return realmGet$countryCode();
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public long getId() {
        return realmGet$id();
    }

    public String getLatitude() {
        return realmGet$latitude();
    }

    public String getLongitude() {
        return realmGet$longitude();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getPostalCode() {
        return realmGet$postalCode();
    }

    public String getStateName() {
        return realmGet$stateName();
    }

    public String getTransportationDetails() {
        return realmGet$transportationDetails();
    }

    public String getTransportationModesType() {
        return realmGet$transportationModesType();
    }

    public int getType() {
        return realmGet$type();
    }

    public String getUid() {
        return realmGet$uid();
    }

    public long getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public long getUserId() {
        return realmGet$userId();
    }

    public String getUserUid() {
        return realmGet$userUid();
    }

    public String getZoom() {
        return realmGet$zoom();
    }

    /**
     * Field-backed readers for an unmanaged instance; each returns the stored field unchanged, so
     * String properties may be null and numeric ones default to 0 when never set.
     */
    @Override
    public String realmGet$addressBuildingName() {
        return addressBuildingName;
    }

    @Override
    public String realmGet$addressFloor() {
        return addressFloor;
    }

    @Override
    public String realmGet$addressRegion() {
        return addressRegion;
    }

    @Override
    public String realmGet$addressStreetName() {
        return addressStreetName;
    }

    @Override
    public String realmGet$addressType() {
        return addressType;
    }

    @Override
    public String realmGet$addressUnit() {
        return addressUnit;
    }

    @Override
    public String realmGet$cityName() {
        return cityName;
    }

    @Override
    public String realmGet$countryCode() {
        return countryCode;
    }

    /**
     * For a plain instance, createdAt is 0 until realmSet$createdAt or setCreatedAt assigns it.
     */
    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$latitude() {
        return latitude;
    }

    @Override
    public String realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$postalCode() {
        return postalCode;
    }

    @Override
    public String realmGet$stateName() {
        return stateName;
    }

    @Override
    public String realmGet$transportationDetails() {
        return transportationDetails;
    }

    @Override
    public String realmGet$transportationModesType() {
        return transportationModesType;
    }

    /**
     * The type code is returned as a raw int with no mapping or validation here; an unset value
     * reads as 0.
     */
    @Override
    public int realmGet$type() {
        return type;
    }

    /**
     * On an unmanaged object uid stays null until set, and that null would be the key used if the
     * object were copied into a Realm.
     */
    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    @Override
    public String realmGet$userUid() {
        return userUid;
    }

    @Override
    public String realmGet$zoom() {
        return zoom;
    }

    /**
     * Field-backed writers for an unmanaged instance: each assignment only changes this Java
     * object and nothing is persisted until the object is copied into a Realm. No value is checked
     * or trimmed.
     */
    @Override
    public void realmSet$addressBuildingName(String addressBuildingName) {
        this.addressBuildingName = addressBuildingName;
    }

    @Override
    public void realmSet$addressFloor(String addressFloor) {
        this.addressFloor = addressFloor;
    }

    @Override
    public void realmSet$addressRegion(String addressRegion) {
        this.addressRegion = addressRegion;
    }

    @Override
    public void realmSet$addressStreetName(String addressStreetName) {
        this.addressStreetName = addressStreetName;
    }

    @Override
    public void realmSet$addressType(String addressType) {
        this.addressType = addressType;
    }

    @Override
    public void realmSet$addressUnit(String addressUnit) {
        this.addressUnit = addressUnit;
    }

    @Override
    public void realmSet$cityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public void realmSet$countryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$latitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$postalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @Override
    public void realmSet$stateName(String stateName) {
        this.stateName = stateName;
    }

    @Override
    public void realmSet$transportationDetails(String transportationDetails) {
        this.transportationDetails = transportationDetails;
    }

    @Override
    public void realmSet$transportationModesType(String transportationModesType) {
        this.transportationModesType = transportationModesType;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    /**
     * Writing the primary key here only affects the detached object. On a managed proxy, Realm
     * rejects changing an existing primary key, so uid must be chosen before the object is stored.
     */
    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }

    @Override
    public void realmSet$userUid(String userUid) {
        this.userUid = userUid;
    }

    @Override
    public void realmSet$zoom(String zoom) {
        this.zoom = zoom;
    }

    /**
     * Public setters delegate to realmSet$ so a managed object writes straight to its row; under
     * Realm's rules such writes must happen inside a write transaction on the Realm's thread.
     */
    public void setAddressBuildingName(String addressBuildingName) {
        realmSet$addressBuildingName(addressBuildingName);
    }

    public void setAddressFloor(String addressFloor) {
        realmSet$addressFloor(addressFloor);
    }

    public void setAddressRegion(String addressRegion) {
        realmSet$addressRegion(addressRegion);
    }

    public void setAddressStreetName(String addressStreetName) {
        realmSet$addressStreetName(addressStreetName);
    }

    public void setAddressType(String addressType) {
        realmSet$addressType(addressType);
    }

    public void setAddressUnit(String addressUnit) {
        realmSet$addressUnit(addressUnit);
    }

    public void setCityName(String cityName) {
        realmSet$cityName(cityName);
    }

    public void setCountryCode(String countryCode) {
        realmSet$countryCode(countryCode);
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    /**
     * Setting id does not affect identity in the database, since lookups and upserts go by uid.
     */
    public void setId(long id) {
        realmSet$id(id);
    }

    public void setLatitude(String latitude) {
        realmSet$latitude(latitude);
    }

    public void setLongitude(String longitude) {
        realmSet$longitude(longitude);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setPostalCode(String postalCode) {
        realmSet$postalCode(postalCode);
    }

    public void setStateName(String stateName) {
        realmSet$stateName(stateName);
    }

    public void setTransportationDetails(String transportationDetails) {
        realmSet$transportationDetails(transportationDetails);
    }

    public void setTransportationModesType(String transportationModesType) {
        realmSet$transportationModesType(transportationModesType);
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    /**
     * Like realmSet$uid, this is meant for new detached objects; to use a different key on a
     * stored record, create and store a new object carrying that uid.
     */
    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public void setUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public void setUserId(long userId) {
        realmSet$userId(userId);
    }

    public void setUserUid(String userUid) {
        realmSet$userUid(userUid);
    }

    /**
     * The last setter follows the same delegation pattern as the others, so a new persisted
     * property needs a field, a realmGet$/realmSet$ pair and a public getter and setter calling
     * them.
     */
    public void setZoom(String zoom) {
        realmSet$zoom(zoom);
    }
}
