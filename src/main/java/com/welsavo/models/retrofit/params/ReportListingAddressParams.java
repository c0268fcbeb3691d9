/*
 * Carries an address reported for a listing as twelve String fields: country code, state, city,
 * region, street, project, building, postal code, floor and unit, plus longitude and free-text
 * details. Each field is independent: its setter stores the argument as is and its getter returns
 * it, with no parsing, trimming or cross-field checks.
 */
package com.welsavo.models.retrofit.params;

public class ReportListingAddressParams {
    /**
     * The country code is stored as given; no case change or length check is applied.
     */
    private String countryCode;
    private String stateName;
    private String cityName;
    private String regionName;
    private String streetName;
    private String projectName;
    private String buildingName;
    private String postalCode;
    /**
     * Floor and unit are Strings, so a value with letters or leading zeros such as "03" is kept
     * exactly rather than becoming the number 3.
     */
    private String floor;
    private String unit;
    /**
     * Longitude is stored as text, not as a number, so no range check or rounding happens here;
     * the caller supplies it already formatted.
     */
    private String longitude;
    /**
     * Free-text details; any string, or null, is accepted and kept unchanged.
     */
    private String details;

    public String getBuildingName() {
        return buildingName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDetails() {
        return details;
    }

    public String getFloor() {
        return floor;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getStateName() {
        return stateName;
    }

    public String getStreetName() {
        return streetName;
    }

    public String getUnit() {
        return unit;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Wraps each value in single quotes, so a field that was never set prints as 'null' inside the
     * quotes.
     */
    @Override
    public String toString() {
        return "ReportListingAddressParams{" +
                "countryCode='" + countryCode + '\'' +
                ", stateName='" + stateName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", regionName='" + regionName + '\'' +
                ", streetName='" + streetName + '\'' +
                ", projectName='" + projectName + '\'' +
                ", buildingName='" + buildingName + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", floor='" + floor + '\'' +
                ", unit='" + unit + '\'' +
                ", longitude='" + longitude + '\'' +
                ", details='" + details + '\'' +
                '}';
    }
}
