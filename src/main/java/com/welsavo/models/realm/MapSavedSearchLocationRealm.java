package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Keyed by the String id. mapSearch_id is a plain number, not a Realm link.
 */
public class MapSavedSearchLocationRealm extends RealmObject {

    @PrimaryKey
    private String id;
    /**
     * Because this is only an id, deleting the search it refers to leaves these rows in place.
     * They must be removed separately.
     */
    private long mapSearch_id;
    private int locationType;
    private String name;
    private int type;
    private String rgIdentifier;
    /**
     * The region points are a single String. Nothing here parses or checks them.
     */
    private String rgPoints;
    /**
     * The centre and radius are kept as Strings, so callers must parse them. A non-numeric value
     * is stored without complaint.
     */
    private String spLat;
    private String spLng;
    private String spRad;

    public String getId() {
        return id;
    }

    public int getLocationType() {
        return locationType;
    }

    public long getMapSearch_id() {
        return mapSearch_id;
    }

    public String getName() {
        return name;
    }

    public String getRgIdentifier() {
        return rgIdentifier;
    }

    public String getRgPoints() {
        return rgPoints;
    }

    public String getSpLat() {
        return spLat;
    }

    public String getSpLng() {
        return spLng;
    }

    public String getSpRad() {
        return spRad;
    }

    public int getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setMapSearch_id(long mapSearch_id) {
        this.mapSearch_id = mapSearch_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRgIdentifier(String rgIdentifier) {
        this.rgIdentifier = rgIdentifier;
    }

    public void setRgPoints(String rgPoints) {
        this.rgPoints = rgPoints;
    }

    public void setSpLat(String spLat) {
        this.spLat = spLat;
    }

    public void setSpLng(String spLng) {
        this.spLng = spLng;
    }

    public void setSpRad(String spRad) {
        this.spRad = spRad;
    }

    public void setType(int type) {
        this.type = type;
    }
}
