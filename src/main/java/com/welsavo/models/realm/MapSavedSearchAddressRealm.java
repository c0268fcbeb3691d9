/*
 * Holds the country code, state name and district name of a saved map search as three Realm-stored
 * strings, each reached through a getter/setter pair that forwards to the realmGet$/realmSet$
 * proxy methods.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class MapSavedSearchAddressRealm extends RealmObject
        implements com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface {

    private String countryCode;
    private String districtName;
    private String stateName;

    public MapSavedSearchAddressRealm() {
        // Managed proxies need their Realm object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getCountryCode() {
        return realmGet$countryCode();
    }

    public String getDistrictName() {
        return realmGet$districtName();
    }

    public String getStateName() {
        return realmGet$stateName();
    }

    public void setCountryCode(String countryCode) {
        realmSet$countryCode(countryCode);
    }

    public void setDistrictName(String districtName) {
        realmSet$districtName(districtName);
    }

    public void setStateName(String stateName) {
        realmSet$stateName(stateName);
    }

    @Override
    public String realmGet$countryCode() {
        return countryCode;
    }

    @Override
    public void realmSet$countryCode(String value) {
        this.countryCode = value;
    }

    @Override
    public String realmGet$districtName() {
        return districtName;
    }

    @Override
    public void realmSet$districtName(String value) {
        this.districtName = value;
    }

    @Override
    public String realmGet$stateName() {
        return stateName;
    }

    @Override
    public void realmSet$stateName(String value) {
        this.stateName = value;
    }
}
