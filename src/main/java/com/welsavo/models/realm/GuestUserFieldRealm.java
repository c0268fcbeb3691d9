package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class GuestUserFieldRealm extends RealmObject {

    /**
     * There is one row per field name. Saving the same name again replaces or clashes with the
     * stored value.
     */
    @PrimaryKey
    private String fieldName;

    private String fieldValueJson;

    public GuestUserFieldRealm() {
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldValueJson() {
        return fieldValueJson;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldValueJson(String fieldValueJson) {
        this.fieldValueJson = fieldValueJson;
    }
}
