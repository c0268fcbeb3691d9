/*
 * Groups station location entries under one station in Realm, keyed by identifier, with code and
 * name stored alongside. The constructor gives every new instance an empty list, and the getter
 * hands back that same RealmList, so callers can add entries to it in place instead of building
 * and setting a new list.
 */
package com.welsavo.models.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_welsavo_models_realm_MRTStationRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class MRTStationRealm extends RealmObject
        implements com_welsavo_models_realm_MRTStationRealmRealmProxyInterface {

    /**
     * code is not the key here, unlike in MRTStationLocationRealm, so several rows may share one
     * code.
     */
    private String code;
    @PrimaryKey
    private String identifier;
    private String name;
    private RealmList<MRTStationLocationRealm> mrtStationLocationRealmList;

    public MRTStationRealm() {
        // Managed proxies need their Realm object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Runs after the context injection so that a proxy's realmSet$ already has its Realm; it
        // also means the list getter returns an empty list, not null, until something replaces it.
        realmSet$mrtStationLocationRealmList(new RealmList<>());
    }

    public String getCode() {
        return realmGet$code();
    }

    public String getIdentifier() {
        return realmGet$identifier();
    }

    public RealmList<MRTStationLocationRealm> getMrtStationLocationRealmList() {
        return realmGet$mrtStationLocationRealmList();
    }

    public String getName() {
        return realmGet$name();
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public void setIdentifier(String identifier) {
        realmSet$identifier(identifier);
    }

    /**
     * Replaces the whole list rather than merging into it; passing null leaves an unmanaged
     * instance with a null list.
     */
    public void setMrtStationLocationRealmRealmList(RealmList<MRTStationLocationRealm> mrtStationLocationRealmRealmList) {
        realmSet$mrtStationLocationRealmList(mrtStationLocationRealmRealmList);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public String realmGet$identifier() {
        return identifier;
    }

    @Override
    public void realmSet$identifier(String value) {
        this.identifier = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public void realmSet$code(String value) {
        this.code = value;
    }

    /**
     * Field-backed list accessors; on a managed proxy these are replaced so the list reads and
     * writes the stored links.
     */
    @Override
    public RealmList<MRTStationLocationRealm> realmGet$mrtStationLocationRealmList() {
        return mrtStationLocationRealmList;
    }

    @Override
    public void realmSet$mrtStationLocationRealmList(RealmList<MRTStationLocationRealm> value) {
        this.mrtStationLocationRealmList = value;
    }
}
