/*
 * Declares paired Realm getters and setters for a station record, with a String identifier, name
 * and code, plus a to-many link to MRTStationLocationRealm entries.
 */
package io.realm;

import com.welsavo.models.realm.MRTStationLocationRealm;

public interface com_welsavo_models_realm_MRTStationRealmRealmProxyInterface {
    public String realmGet$identifier();
    public String realmGet$name();
    public String realmGet$code();
    /**
     * Locations are a RealmList of linked objects rather than inline fields, so one station can
     * carry any number of them.
     */
    public RealmList<MRTStationLocationRealm> realmGet$mrtStationLocationRealmList();
    public void realmSet$identifier(String value);
    public void realmSet$name(String value);
    public void realmSet$code(String value);
    public void realmSet$mrtStationLocationRealmList(RealmList<MRTStationLocationRealm> value);
}
