package com.welsavo.models.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Keyed by identifier. code is not unique, so two stations may share a code.
 */
public class MRTStationRealm extends RealmObject {

    private String code;
    @PrimaryKey
    private String identifier;
    private String name;
    private RealmList<MRTStationLocationRealm> mrtStationLocationRealmList;

    /**
     * Realm needs this public no-arg constructor. Creating the list here means the getter never
     * returns null on a new unmanaged object.
     */
    public MRTStationRealm() {
        mrtStationLocationRealmList = new RealmList<>();
    }

    public String getCode() {
        return code;
    }

    public String getIdentifier() {
        return identifier;
    }

    public RealmList<MRTStationLocationRealm> getMrtStationLocationRealmList() {
        return mrtStationLocationRealmList;
    }

    public String getName() {
        return name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    /**
     * Passing null here makes the getter return null on an unmanaged object.
     */
    public void setMrtStationLocationRealmRealmList(RealmList<MRTStationLocationRealm> mrtStationLocationRealmRealmList) {
        this.mrtStationLocationRealmList = mrtStationLocationRealmRealmList;
    }

    public void setName(String name) {
        this.name = name;
    }
}
