/*
 * Holds one postal address, map coordinates, a project name and two timestamps as a Realm database
 * record. Callers use the public getX/setX methods, and each of them only forwards to a matching
 * realmGet$/realmSet$ accessor from the proxy interface. On a plain instance made with new, those
 * accessors touch the private fields below. Once Realm manages the object, its proxy subclass
 * overrides them, so reads and writes go to the stored row instead. No method checks or converts a
 * value, so any string may be null and any long starts at 0.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.com_welsavo_models_realm_AddressRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Implementing the proxy interface obliges the class to provide every realmGet$/realmSet$ pair
 * below. Adding, renaming or removing a field means changing the field, its accessor pair and its
 * public wrapper together, or the class no longer matches that interface.
 */
public class AddressRealm extends RealmObject implements com_welsavo_models_realm_AddressRealmRealmProxyInterface {

    /**
     * Nothing in this class marks id as a primary key, so Realm keeps it as an ordinary column and
     * does not reject two records with the same value; an unset id reads as 0.
     */
    private long id;
    /**
     * Held as an arbitrary string with no format or uniqueness check; it stays null until set.
     */
    private String uid;
    private String countryCode;
    private String stateName;
    private String provinceName;
    private String districtName;
    private String cityName;
    private String postalCode;
    private String addressRegion;
    private String addressType;
    private String addressStreetName;
    private String addressBuildingName;
    private String addressFloor;
    private String addressUnit;
    private String addressBlock;
    /**
     * Coordinates and zoom are kept as text, not numbers, so callers must parse them themselves,
     * and an unparsable or null value is stored without complaint.
     */
    private String latitude;
    private String longitude;
    private String zoom;
    /**
     * Kept apart from latitude and longitude; no code here copies or compares one pair against the
     * other, so each pair has to be set on its own.
     */
    private String realLatitude;
    private String realLongitude;
    private String projectName;
    /**
     * Both timestamps are stored as raw longs. Nothing here fills them in or keeps updatedAt at or
     * after createdAt, so their unit and their upkeep are left to callers.
     */
    private long createdAt;
    private long updatedAt;

    /**
     * The instanceof test is false for an object built with new, which therefore stays unmanaged
     * and uses its fields directly; it is true only for a subclass that implements
     * RealmObjectProxy.
     */
    public AddressRealm() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public getters and setters go through the realmGet$/realmSet$ methods rather than the field,
     * so the same call works on unmanaged and managed instances; reading the field directly would
     * miss the stored value of a managed object.
     */
    public long getId() {
        return realmGet$id();
    }

    /**
     * On a managed instance this write reaches the proxy's setter and so must happen inside a
     * Realm write transaction; on an unmanaged one it only assigns the field.
     */
    public void setId(long id) {
        realmSet$id(id);
    }

    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public String getCountryCode() {
        return realmGet$countryCode();
    }

    public void setCountryCode(String countryCode) {
        realmSet$countryCode(countryCode);
    }

    public String getStateName() {
        return realmGet$stateName();
    }

    public void setStateName(String stateName) {
        realmSet$stateName(stateName);
    }

    public String getProvinceName() {
        return realmGet$provinceName();
    }

    public void setProvinceName(String provinceName) {
        realmSet$provinceName(provinceName);
    }

    public String getDistrictName() {
        return realmGet$districtName();
    }

    public void setDistrictName(String districtName) {
        realmSet$districtName(districtName);
    }

    public String getCityName() {
        return realmGet$cityName();
    }

    public void setCityName(String cityName) {
        realmSet$cityName(cityName);
    }

    public String getPostalCode() {
        return realmGet$postalCode();
    }

    public void setPostalCode(String postalCode) {
        realmSet$postalCode(postalCode);
    }

    public String getAddressRegion() {
        return realmGet$addressRegion();
    }

    public void setAddressRegion(String addressRegion) {
        realmSet$addressRegion(addressRegion);
    }

    public String getAddressType() {
        return realmGet$addressType();
    }

    public void setAddressType(String addressType) {
        realmSet$addressType(addressType);
    }

    public String getAddressStreetName() {
        return realmGet$addressStreetName();
    }

    public void setAddressStreetName(String addressStreetName) {
        realmSet$addressStreetName(addressStreetName);
    }

    public String getAddressBuildingName() {
        return realmGet$addressBuildingName();
    }

    public void setAddressBuildingName(String addressBuildingName) {
        realmSet$addressBuildingName(addressBuildingName);
    }

    public String getAddressFloor() {
        return realmGet$addressFloor();
    }

    public void setAddressFloor(String addressFloor) {
        realmSet$addressFloor(addressFloor);
    }

    public String getAddressUnit() {
        return realmGet$addressUnit();
    }

    public void setAddressUnit(String addressUnit) {
        realmSet$addressUnit(addressUnit);
    }

    public String getAddressBlock() {
        return realmGet$addressBlock();
    }

    public void setAddressBlock(String addressBlock) {
        realmSet$addressBlock(addressBlock);
    }

    /**
     * Returns the text exactly as stored, so "1.3521" comes back as that String with no rounding,
     * trimming or parsing.
     */
    public String getLatitude() {
        return realmGet$latitude();
    }

    public void setLatitude(String latitude) {
        realmSet$latitude(latitude);
    }

    public String getLongitude() {
        return realmGet$longitude();
    }

    public void setLongitude(String longitude) {
        realmSet$longitude(longitude);
    }

    public String getZoom() {
        return realmGet$zoom();
    }

    public void setZoom(String zoom) {
        realmSet$zoom(zoom);
    }

    public String getRealLatitude() {
        return realmGet$realLatitude();
    }

    public void setRealLatitude(String realLatitude) {
        realmSet$realLatitude(realLatitude);
    }

    public String getRealLongitude() {
        return realmGet$realLongitude();
    }

    public void setRealLongitude(String realLongitude) {
        realmSet$realLongitude(realLongitude);
    }

    public String getProjectName() {
        return realmGet$projectName();
    }

    public void setProjectName(String projectName) {
        realmSet$projectName(projectName);
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public long getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    /**
     * In this class the accessor is a bare field read, which is what an unmanaged object uses.
     * Realm's proxy overrides it to read the column, so any extra logic placed here would be
     * skipped for managed objects.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    /**
     * Bare field write with no validation, so negative and repeated ids are both accepted.
     */
    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public String realmGet$countryCode() {
        return countryCode;
    }

    @Override
    public void realmSet$countryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public String realmGet$stateName() {
        return stateName;
    }

    @Override
    public void realmSet$stateName(String stateName) {
        this.stateName = stateName;
    }

    @Override
    public String realmGet$provinceName() {
        return provinceName;
    }

    @Override
    public void realmSet$provinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    @Override
    public String realmGet$districtName() {
        return districtName;
    }

    @Override
    public void realmSet$districtName(String districtName) {
        this.districtName = districtName;
    }

    @Override
    public String realmGet$cityName() {
        return cityName;
    }

    @Override
    public void realmSet$cityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public String realmGet$postalCode() {
        return postalCode;
    }

    @Override
    public void realmSet$postalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    @Override
    public String realmGet$addressRegion() {
        return addressRegion;
    }

    @Override
    public void realmSet$addressRegion(String addressRegion) {
        this.addressRegion = addressRegion;
    }

    @Override
    public String realmGet$addressType() {
        return addressType;
    }

    @Override
    public void realmSet$addressType(String addressType) {
        this.addressType = addressType;
    }

    @Override
    public String realmGet$addressStreetName() {
        return addressStreetName;
    }

    @Override
    public void realmSet$addressStreetName(String addressStreetName) {
        this.addressStreetName = addressStreetName;
    }

    @Override
    public String realmGet$addressBuildingName() {
        return addressBuildingName;
    }

    @Override
    public void realmSet$addressBuildingName(String addressBuildingName) {
        this.addressBuildingName = addressBuildingName;
    }

    @Override
    public String realmGet$addressFloor() {
        return addressFloor;
    }

    @Override
    public void realmSet$addressFloor(String addressFloor) {
        this.addressFloor = addressFloor;
    }

    @Override
    public String realmGet$addressUnit() {
        return addressUnit;
    }

    @Override
    public void realmSet$addressUnit(String addressUnit) {
        this.addressUnit = addressUnit;
    }

    @Override
    public String realmGet$addressBlock() {
        return addressBlock;
    }

    @Override
    public void realmSet$addressBlock(String addressBlock) {
        this.addressBlock = addressBlock;
    }

    /**
     * Returns null when latitude was never set, and callers that parse the value have to handle
     * that case.
     */
    @Override
    public String realmGet$latitude() {
        return latitude;
    }

    @Override
    public void realmSet$latitude(String latitude) {
        this.latitude = latitude;
    }

    @Override
    public String realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$longitude(String longitude) {
        this.longitude = longitude;
    }

    @Override
    public String realmGet$zoom() {
        return zoom;
    }

    @Override
    public void realmSet$zoom(String zoom) {
        this.zoom = zoom;
    }

    @Override
    public String realmGet$realLatitude() {
        return realLatitude;
    }

    @Override
    public void realmSet$realLatitude(String realLatitude) {
        this.realLatitude = realLatitude;
    }

    @Override
    public String realmGet$realLongitude() {
        return realLongitude;
    }

    @Override
    public void realmSet$realLongitude(String realLongitude) {
        this.realLongitude = realLongitude;
    }

    @Override
    public String realmGet$projectName() {
        return projectName;
    }

    @Override
    public void realmSet$projectName(String projectName) {
        this.projectName = projectName;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    /**
     * Last accessor pair. Each of the 23 fields above has exactly one such get/set pair, as the
     * proxy interface requires.
     */
    @Override
    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Builds the text from the realmGet$ accessors, not the fields, so a managed object prints its
     * stored values. String fields are wrapped in single quotes, while id and the two timestamps
     * are not.
     */
    @Override
    public String toString() {
        // String concatenation turns a null field into the word null. A fresh object with only id
        // 7 and uid "a" set prints AddressRealm{id=7, uid='a', countryCode='null', … createdAt=0,
        // updatedAt=0}.
        return "AddressRealm{" +
                "id=" + realmGet$id() +
                ", uid='" + realmGet$uid() + '\'' +
                ", countryCode='" + realmGet$countryCode() + '\'' +
                ", stateName='" + realmGet$stateName() + '\'' +
                ", provinceName='" + realmGet$provinceName() + '\'' +
                ", districtName='" + realmGet$districtName() + '\'' +
                ", cityName='" + realmGet$cityName() + '\'' +
                ", postalCode='" + realmGet$postalCode() + '\'' +
                ", addressRegion='" + realmGet$addressRegion() + '\'' +
                ", addressType='" + realmGet$addressType() + '\'' +
                ", addressStreetName='" + realmGet$addressStreetName() + '\'' +
                ", addressBuildingName='" + realmGet$addressBuildingName() + '\'' +
                ", addressFloor='" + realmGet$addressFloor() + '\'' +
                ", addressUnit='" + realmGet$addressUnit() + '\'' +
                ", addressBlock='" + realmGet$addressBlock() + '\'' +
                ", latitude='" + realmGet$latitude() + '\'' +
                ", longitude='" + realmGet$longitude() + '\'' +
                ", zoom='" + realmGet$zoom() + '\'' +
                ", realLatitude='" + realmGet$realLatitude() + '\'' +
                ", realLongitude='" + realmGet$realLongitude() + '\'' +
                ", projectName='" + realmGet$projectName() + '\'' +
                ", createdAt=" + realmGet$createdAt() +
                ", updatedAt=" + realmGet$updatedAt() +
                '}';
    }
}
