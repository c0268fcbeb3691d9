/*
 * Stores one named value per Realm record, keyed by the field name, with the value held as a
 * string of JSON text. The class does no parsing; it stores and returns the string exactly as
 * given. Saving a second record with the same name fails with copyToRealm and replaces the stored
 * value with copyToRealmOrUpdate.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class GuestUserFieldRealm extends RealmObject
        implements com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface {

    @PrimaryKey
    private String fieldName;

    private String fieldValueJson;

    public GuestUserFieldRealm() {
        // Managed proxies need their Realm object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getFieldName() {
        return realmGet$fieldName();
    }

    public String getFieldValueJson() {
        return realmGet$fieldValueJson();
    }

    /**
     * The name is the primary key, so on a managed record Realm rejects changing it; set it before
     * insertion.
     */
    public void setFieldName(String fieldName) {
        realmSet$fieldName(fieldName);
    }

    public void setFieldValueJson(String fieldValueJson) {
        realmSet$fieldValueJson(fieldValueJson);
    }

    @Override
    public String realmGet$fieldName() {
        return fieldName;
    }

    @Override
    public void realmSet$fieldName(String value) {
        this.fieldName = value;
    }

    @Override
    public String realmGet$fieldValueJson() {
        return fieldValueJson;
    }

    @Override
    public void realmSet$fieldValueJson(String value) {
        this.fieldValueJson = value;
    }
}
