/*
 * Holds a map search location either as a point split into lat and lon or as a polygon string,
 * built from a search JSON object or from a Parcel. The parcel carries name, lat, lon, identifier
 * and region_identifier in that order. arrRgPoints is not among them, so it comes back null after
 * unparceling.
 */
package com.welsavo.models.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class MapSearchLocationParcelable implements Parcelable {

    private String name;
    private String lat;
    private String lon;
    private String identifier;
    private String arrRgPoints;
    private String region_identifier;

    public MapSearchLocationParcelable() {
    }

    /**
     * Reads the five strings in writeToParcel's order, so a change to one method needs the same
     * change in the other.
     */
    public MapSearchLocationParcelable(Parcel in) {
        this.name = in.readString();
        this.lat = in.readString();
        this.lon = in.readString();
        this.identifier = in.readString();
        this.region_identifier = in.readString();
    }

    /**
     * Android calls createFromParcel when unparceling; newArray only allocates an array filled
     * with nulls.
     */
    public static final Creator<MapSearchLocationParcelable> CREATOR = new Creator<MapSearchLocationParcelable>() {
        @Override
        public MapSearchLocationParcelable createFromParcel(Parcel in) {
            return new MapSearchLocationParcelable(in);
        }

        @Override
        public MapSearchLocationParcelable[] newArray(int size) {
            return new MapSearchLocationParcelable[size];
        }
    };

    /**
     * On JSONException the stack trace is printed and construction still completes, keeping only
     * the fields set before the failing key. For example, when "identifier" is missing, name is
     * set but identifier, lat and lon stay null.
     */
    public MapSearchLocationParcelable(boolean isPolygon, String name, JSONObject searchObj) {
        try {
            this.name = name;
            identifier = searchObj.getString("identifier");
            if (isPolygon) {
                // For a polygon the whole "arrRgPoints" string is stored in lat and lon stays
                // null. The polygon text is then available from getLat, while getArrRgPoints
                // returns null.
                lat = searchObj.getString("arrRgPoints");
            } else {
                String point = searchObj.getString("point");
                // Splits on runs of whitespace, so "1.35 103.82" gives lat "1.35" and lon
                // "103.82", and any extra tokens are ignored. A single-token point throws
                // ArrayIndexOutOfBoundsException, which the JSONException catch does not handle.
                String[] latlong =  point.split("\\s+");
                lat = latlong[0];
                lon = latlong[1];
            }
        }catch (JSONException je){
            je.printStackTrace();
        }
    }

    public String getArrRgPoints() {
        return arrRgPoints;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public String getRegion_identifier() {
        return region_identifier;
    }

    public void setArrRgPoints(String arrRgPoints) {
        this.arrRgPoints = arrRgPoints;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegion_identifier(String region_identifier) {
        this.region_identifier = region_identifier;
    }

    @Override
    public String toString() {
        return "MapSearchLocationParcelable{" +
                "name='" + name + '\'' +
                ", identifier='" + identifier + '\'' +
                ", arrRgPoints='" + arrRgPoints + '\'' +
                ", lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                ", region_identifier='" + region_identifier + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The JSON constructor never sets region_identifier, so objects built that way write null
        // in the last slot.
        dest.writeString(this.name);
        dest.writeString(this.lat);
        dest.writeString(this.lon);
        dest.writeString(this.identifier);
        dest.writeString(this.region_identifier);
    }
}
