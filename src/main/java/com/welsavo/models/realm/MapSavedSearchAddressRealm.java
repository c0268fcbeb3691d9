package com.welsavo.models.realm;

import io.realm.RealmObject;

public class MapSavedSearchAddressRealm extends RealmObject {

    private String countryCode;
    private String districtName;
    private String stateName;

    public String getCountryCode() {
        return countryCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
