/*
 * Carries one address between Android components by flattening it into a Parcel: writeToParcel
 * emits a long id, thirteen strings and two ints, and the Parcel constructor reads them back in
 * the same sequence. CREATOR is the entry point Android uses to rebuild instances on the receiving
 * side. Instances can also be filled from an Address or through the setters, and coordinates stay
 * as text rather than parsed numbers.
 */
package com.welsavo.models.parcelable;

import android.os.Parcel;
import android.os.Parcelable;

import com.welsavo.models.pojo.Address;

public class AddressParcelable implements Parcelable {

    /**
     * id is the only long in the parcel and goes first, so reading it in any other position would
     * shift every later field.
     */
    private long id;
    private String uid;
    private String name;
    private String stateName;
    private String provinceName;
    private String cityName;
    private String postalCode;
    private String addressRegion;
    private String streetName;
    private String buildingName;
    private String addressUnit;
    private String addressFloor;
    /**
     * Coordinates are kept exactly as the Address getters return them, so no parsing or rounding
     * happens here.
     */
    private String lat;
    private String lng;
    /**
     * addressType and poiType travel last as ints, and the Address constructor does not set either
     * of them.
     */
    private int addressType;
    private int poiType;

    /**
     * Leaves every field at its Java default: id 0, all strings null and both type ints 0.
     */
    public AddressParcelable() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so adding or moving a field means changing both methods in step, or every later value lands
     * in the wrong field.
     */
    public AddressParcelable(Parcel in) {
        this.id = in.readLong();
        this.uid = in.readString();
        this.name = in.readString();
        this.stateName = in.readString();
        this.provinceName = in.readString();
        this.cityName = in.readString();
        this.postalCode = in.readString();
        this.addressRegion = in.readString();
        this.streetName = in.readString();
        this.buildingName = in.readString();
        this.addressUnit = in.readString();
        this.addressFloor = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.addressType = in.readInt();
        this.poiType = in.readInt();
    }

    /**
     * Copies id, uid and the eleven location strings from the Address. name, addressType and
     * poiType keep their defaults of null, 0 and 0. A null address throws NullPointerException on
     * the first getter call.
     */
    public AddressParcelable(Address address){
        this.id = address.get_id();
        this.uid = address.get_uid();
        this.stateName = address.getStateName();
        this.provinceName = address.getProvinceName();
        this.cityName = address.getCityName();
        this.postalCode = address.getPostalCode();
        this.addressRegion = address.getAddressRegion();
        this.streetName = address.getAddressStreetName();
        this.buildingName = address.getAddressBuildingName();
        this.addressUnit = address.getAddressUnit();
        this.addressFloor = address.getAddressFloor();
        this.lat = address.getLatitude();
        this.lng = address.getLongitude();
    }

    /**
     * Android calls createFromParcel when unparceling, and it delegates to the Parcel constructor.
     * newArray only allocates an array of the requested size filled with nulls, for typed array
     * reads.
     */
    public static final Creator<AddressParcelable> CREATOR = new Creator<AddressParcelable>() {
        @Override
        public AddressParcelable createFromParcel(Parcel in) {
            return new AddressParcelable(in);
        }

        @Override
        public AddressParcelable[] newArray(int size) {
            return new AddressParcelable[size];
        }
    };

    public String getAddressFloor() {
        return addressFloor;
    }

    public String getAddressRegion() {
        return addressRegion;
    }

    public int getAddressType() {
        return addressType;
    }

    public String getAddressUnit() {
        return addressUnit;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getCityName() {
        return cityName;
    }

    public long getId() {
        return id;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getName() {
        return name;
    }

    public int getPoiType() {
        return poiType;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getStateName() {
        return stateName;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getUid() {
        return uid;
    }

    public void setAddressFloor(String addressFloor) {
        this.addressFloor = addressFloor;
    }

    public void setAddressRegion(String addressRegion) {
        this.addressRegion = addressRegion;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public void setAddressUnit(String addressUnit) {
        this.addressUnit = addressUnit;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoiType(int poiType) {
        this.poiType = poiType;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "AddressParcelable{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", stateName='" + stateName + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", addressRegion='" + addressRegion + '\'' +
                ", streetName='" + streetName + '\'' +
                ", buildingName='" + buildingName + '\'' +
                ", addressUnit='" + addressUnit + '\'' +
                ", addressFloor='" + addressFloor + '\'' +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", addressType=" + addressType +
                ", poiType=" + poiType +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero reports that the object holds no file descriptors, which is the only special
        // content describeContents can flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. Null strings are allowed because Parcel writes
        // a null marker, and readString turns that marker back into null.
        dest.writeLong(this.id);
        dest.writeString(this.uid);
        dest.writeString(this.name);
        dest.writeString(this.stateName);
        dest.writeString(this.provinceName);
        dest.writeString(this.cityName);
        dest.writeString(this.postalCode);
        dest.writeString(this.addressRegion);
        dest.writeString(this.streetName);
        dest.writeString(this.buildingName);
        dest.writeString(this.addressUnit);
        dest.writeString(this.addressFloor);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeInt(this.addressType);
        dest.writeInt(this.poiType);
    }
}
