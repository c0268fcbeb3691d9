/*
 * Describes one station location entry in Realm: a code that serves as the primary key, a name, a
 * line identifier, a colour code, latitude and longitude kept as strings, and an int order. Public
 * accessors forward to realmGet$/realmSet$, and MRTStationRealm collects these objects in its
 * RealmList.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.com_welsavo_models_realm_MRTStationLocationRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class MRTStationLocationRealm extends RealmObject
        implements com_welsavo_models_realm_MRTStationLocationRealmRealmProxyInterface {

    /**
     * Primary key: each code can be stored at most once in this table, whatever its
     * lineIdentifier, and a managed object's code cannot be changed.
     */
    @PrimaryKey
    private String code;
    private String colorCode;
    /**
     * lat and lon are Strings, so any conversion to numbers is left to callers; null or
     * non-numeric text is stored exactly as given.
     */
    private String lat;
    private String lineIdentifier;
    private String lon;
    private String name;
    /**
     * order is a bare int with no range check and reads 0 when never set.
     */
    private int order;

    public MRTStationLocationRealm() {
        // Managed proxies need their Realm object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCode() {
        return realmGet$code();
    }

    public String getColorCode() {
        return realmGet$colorCode();
    }

    public String getLat() {
        return realmGet$lat();
    }

    public String getLineIdentifier() {
        return realmGet$lineIdentifier();
    }

    public String getLon() {
        return realmGet$lon();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getOrder() {
        return realmGet$order();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public void setColorCode(String colorCode) {
        realmSet$colorCode(colorCode);
    }

    public void setLat(String lat) {
        realmSet$lat(lat);
    }

    public void setLineIdentifier(String lineIdentifier) {
        realmSet$lineIdentifier(lineIdentifier);
    }

    public void setLon(String lon) {
        realmSet$lon(lon);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setOrder(int order) {
        realmSet$order(order);
    }

    /**
     * Field-backed implementations used by unmanaged instances; the generated proxy overrides them
     * to reach the database.
     */
    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String value) {
        this.code = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public int realmGet$order() {
        return order;
    }

    @Override
    public void realmSet$order(int value) {
        this.order = value;
    }

    @Override
    public String realmGet$lineIdentifier() {
        return lineIdentifier;
    }

    @Override
    public void realmSet$lineIdentifier(String value) {
        this.lineIdentifier = value;
    }

    @Override
    public String realmGet$colorCode() {
        return colorCode;
    }

    @Override
    public void realmSet$colorCode(String value) {
        this.colorCode = value;
    }

    @Override
    public String realmGet$lat() {
        return lat;
    }

    @Override
    public void realmSet$lat(String value) {
        this.lat = value;
    }

    @Override
    public String realmGet$lon() {
        return lon;
    }

    @Override
    public void realmSet$lon(String value) {
        this.lon = value;
    }
}
