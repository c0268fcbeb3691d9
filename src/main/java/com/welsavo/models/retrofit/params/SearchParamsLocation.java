/*
 * Describes a search location with strings for latitude, longitude, radius, name, region points
 * and region identifier, plus two optional Integer type codes. It is Parcelable so it can pass
 * between Android components. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, and the two Integers use a presence byte so that null survives the trip.
 */
package com.welsavo.models.retrofit.params;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchParamsLocation implements Parcelable {
    /**
     * Coordinates and radius are kept as text, so no parsing or range check happens in this class.
     */
    private String spLat;
    private String spLng;
    private String spRad;
    private String name;
    private String rgPoints;
    private String rgIdentifier;
    /**
     * Boxed so that a value that was never set can be told apart from 0.
     */
    private Integer locationType;
    private Integer type;

    public SearchParamsLocation() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getLocationType() {
        return locationType;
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

    public Integer getType() {
        return type;
    }

    public void setLocationType(Integer locationType) {
        this.locationType = locationType;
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

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SearchParamsLocation{" +
                "spLat='" + spLat + '\'' +
                ", spLng='" + spLng + '\'' +
                ", spRad='" + spRad + '\'' +
                ", name='" + name + '\'' +
                ", rgPoints='" + rgPoints + '\'' +
                ", rgIdentifier='" + rgIdentifier + '\'' +
                ", locationType=" + locationType +
                ", type=" + type +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.spLat);
        dest.writeString(this.spLng);
        dest.writeString(this.spRad);
        dest.writeString(this.name);
        dest.writeString(this.rgPoints);
        dest.writeString(this.rgIdentifier);
        // A 0 byte marks null, and nothing else is written for that field; otherwise a 1 byte is
        // followed by the int. For example, with locationType null and type 3, the tail written is
        // 0, then 1, then 3.
        if (this.locationType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.locationType);
        }
        if (this.type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.type);
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: six strings, then for each Integer a flag
     * byte and, only when that flag is non-zero, the int.
     */
    public SearchParamsLocation(Parcel in) {
        this.spLat = in.readString();
        this.spLng = in.readString();
        this.spRad = in.readString();
        this.name = in.readString();
        this.rgPoints = in.readString();
        this.rgIdentifier = in.readString();
        // Any non-zero flag means an int follows, which matches the 1 that writeToParcel writes.
        if (in.readByte() == 0) {
            this.locationType = null;
        } else {
            this.locationType = in.readInt();
        }
        if (in.readByte() == 0) {
            this.type = null;
        } else {
            this.type = in.readInt();
        }
    }

    /**
     * Lets the Android framework rebuild instances from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<SearchParamsLocation> CREATOR = new Parcelable.Creator<SearchParamsLocation>() {
        @Override
        public SearchParamsLocation createFromParcel(Parcel source) {
            return new SearchParamsLocation(source);
        }

        @Override
        public SearchParamsLocation[] newArray(int size) {
            return new SearchParamsLocation[size];
        }
    };
}
