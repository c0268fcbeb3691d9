/*
 * Holds one address as five nullable strings (city, country code, district, province and state)
 * persisted by Realm. As with the other Realm model, the public getters and setters delegate to
 * realmGet$ and realmSet$. Those methods read and write the fields on an unmanaged instance, and
 * Realm's proxy overrides them to use the database row on a managed one.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ShoutOutAddressRealm extends RealmObject
        implements com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface {
    // managed proxies need their Realm context attached on creation
    public ShoutOutAddressRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // values from database
    private String cityName;
    /**
     * Every field is a String, so each can be null, and nothing here checks the country code's
     * format or length.
     */
    private String countryCode;
    private String districtName;
    private String provinceName;
    private String stateName;

    // getters
    public String getCityName() {
        return realmGet$cityName();
    }

    public String getCountryCode() {
        return realmGet$countryCode();
    }

    public String getDistrictName() {
        return realmGet$districtName();
    }

    public String getProvinceName() {
        return realmGet$provinceName();
    }

    public String getStateName() {
        return realmGet$stateName();
    }

    // setters
    public void setCityName(String cityName) {
        realmSet$cityName(cityName);
    }

    public void setCountryCode(String countryCode) {
        realmSet$countryCode(countryCode);
    }

    public void setDistrictName(String districtName) {
        realmSet$districtName(districtName);
    }

    public void setProvinceName(String provinceName) {
        realmSet$provinceName(provinceName);
    }

    public void setStateName(String stateName) {
        realmSet$stateName(stateName);
    }

    /**
     * These accessors are field-backed for the unmanaged case. On a managed object the proxy
     * overrides replace them, so the getters above must keep calling them rather than reading the
     * fields.
     */
    @Override
    public String realmGet$cityName() {
        return cityName;
    }

    @Override
    public String realmGet$countryCode() {
        return countryCode;
    }

    @Override
    public String realmGet$districtName() {
        return districtName;
    }

    @Override
    public String realmGet$provinceName() {
        return provinceName;
    }

    @Override
    public String realmGet$stateName() {
        return stateName;
    }

    @Override
    public void realmSet$cityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public void realmSet$countryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public void realmSet$districtName(String districtName) {
        this.districtName = districtName;
    }

    @Override
    public void realmSet$provinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    @Override
    public void realmSet$stateName(String stateName) {
        this.stateName = stateName;
    }
}
