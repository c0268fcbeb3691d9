package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One location row per code, because code is the primary key. A second save with an existing code
 * updates that row instead of adding one.
 */
public class MRTStationLocationRealm extends RealmObject {

    @PrimaryKey
    private String code;
    private String colorCode;
    /**
     * Latitude and longitude are kept as Strings, so callers must parse them. A non-numeric value
     * is stored without complaint.
     */
    private String lat;
    private String lineIdentifier;
    private String lon;
    private String name;
    /**
     * order is a plain int. Nothing here keeps it unique within a line.
     */
    private int order;

    public String getCode() {
        return code;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getLat() {
        return lat;
    }

    public String getLineIdentifier() {
        return lineIdentifier;
    }

    public String getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLineIdentifier(String lineIdentifier) {
        this.lineIdentifier = lineIdentifier;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
