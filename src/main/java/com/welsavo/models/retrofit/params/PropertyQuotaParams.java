/*
 * Carries two integer codes, type and propertyType, for a property quota request. Both default to
 * 0, and no range check is made on either.
 */
package com.welsavo.models.retrofit.params;

public class PropertyQuotaParams {
    private int type;
    private int propertyType;

    public int getPropertyType() {
        return propertyType;
    }

    public int getType() {
        return type;
    }

    public void setPropertyType(int propertyType) {
        this.propertyType = propertyType;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PropertyQuotaParams{" +
                "propertyType=" + propertyType +
                ", type=" + type +
                '}';
    }
}
