/*
 * Stores one location of a saved map search in Realm, keyed by a string id and tied to its search
 * by the numeric mapSearch_id. Besides a name and two int codes, it carries two groups of strings:
 * rgIdentifier with rgPoints, and spLat, spLng and spRad. All ten fields go through getter/setter
 * pairs that forward to realmGet$/realmSet$, so a managed proxy reads and writes the database
 * through the same calls.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class MapSavedSearchLocationRealm extends RealmObject
        implements com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxyInterface {

    /**
     * Primary key: one row per id; a second plain insert with the same id fails, and the id cannot
     * be changed once the object is managed.
     */
    @PrimaryKey
    private String id;
    /**
     * A plain long rather than a Realm link, so the owning search has to be looked up by this
     * value; it reads 0 on an instance where it was never set.
     */
    private long mapSearch_id;
    /**
     * locationType and type are two separate int codes, and this class defines allowed values for
     * neither.
     */
    private int locationType;
    private String name;
    private int type;
    private String rgIdentifier;
    /**
     * rgPoints and the sp values are Strings, so any numeric parsing is up to callers, and
     * whatever text is set, null included, is stored unchanged.
     */
    private String rgPoints;
    private String spLat;
    private String spLng;
    private String spRad;

    public MapSavedSearchLocationRealm() {
        // Managed proxies need their Realm object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public int getLocationType() {
        return realmGet$locationType();
    }

    public long getMapSearch_id() {
        return realmGet$mapSearch_id();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getRgIdentifier() {
        return realmGet$rgIdentifier();
    }

    public String getRgPoints() {
        return realmGet$rgPoints();
    }

    public String getSpLat() {
        return realmGet$spLat();
    }

    public String getSpLng() {
        return realmGet$spLng();
    }

    public String getSpRad() {
        return realmGet$spRad();
    }

    public int getType() {
        return realmGet$type();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setLocationType(int locationType) {
        realmSet$locationType(locationType);
    }

    public void setMapSearch_id(long mapSearch_id) {
        realmSet$mapSearch_id(mapSearch_id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setRgIdentifier(String rgIdentifier) {
        realmSet$rgIdentifier(rgIdentifier);
    }

    public void setRgPoints(String rgPoints) {
        realmSet$rgPoints(rgPoints);
    }

    public void setSpLat(String spLat) {
        realmSet$spLat(spLat);
    }

    public void setSpLng(String spLng) {
        realmSet$spLng(spLng);
    }

    public void setSpRad(String spRad) {
        realmSet$spRad(spRad);
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    /**
     * Field-backed implementations of the proxy interface, which run on unmanaged instances; a
     * managed proxy overrides each with a database access.
     */
    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String value) {
        this.id = value;
    }

    @Override
    public long realmGet$mapSearch_id() {
        return mapSearch_id;
    }

    @Override
    public void realmSet$mapSearch_id(long value) {
        this.mapSearch_id = value;
    }

    @Override
    public int realmGet$locationType() {
        return locationType;
    }

    @Override
    public void realmSet$locationType(int value) {
        this.locationType = value;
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
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int value) {
        this.type = value;
    }

    @Override
    public String realmGet$rgIdentifier() {
        return rgIdentifier;
    }

    @Override
    public void realmSet$rgIdentifier(String value) {
        this.rgIdentifier = value;
    }

    @Override
    public String realmGet$rgPoints() {
        return rgPoints;
    }

    @Override
    public void realmSet$rgPoints(String value) {
        this.rgPoints = value;
    }

    @Override
    public String realmGet$spLat() {
        return spLat;
    }

    @Override
    public void realmSet$spLat(String value) {
        this.spLat = value;
    }

    @Override
    public String realmGet$spLng() {
        return spLng;
    }

    @Override
    public void realmSet$spLng(String value) {
        this.spLng = value;
    }

    @Override
    public String realmGet$spRad() {
        return spRad;
    }

    @Override
    public void realmSet$spRad(String value) {
        this.spRad = value;
    }
}
