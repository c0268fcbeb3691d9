/*
 * Carries device details for a user device update: a device token, an app identifier, a device
 * identifier and an integer type code. Each is set and read through plain accessors with no
 * checks.
 */
package com.welsavo.models.retrofit.params;

public class UserDeviceUpdateParams {
    /**
     * The token and both identifiers are Strings that stay null until set; none is checked for
     * format or length.
     */
    private String deviceToken;
    private String appIdentifier;
    private String deviceIdentifier;
    /**
     * An int code with no mapping in this class; it reads 0 until setType is called.
     */
    private int type;

    public String getAppIdentifier() {
        return appIdentifier;
    }

    public String getDeviceIdentifier() {
        return deviceIdentifier;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public int getType() {
        return type;
    }

    public void setAppIdentifier(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    public void setDeviceIdentifier(String deviceIdentifier) {
        this.deviceIdentifier = deviceIdentifier;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "UserDeviceUpdateParams{" +
                "deviceToken='" + deviceToken + '\'' +
                ", appIdentifier='" + appIdentifier + '\'' +
                ", deviceIdentifier='" + deviceIdentifier + '\'' +
                ", type=" + type +
                '}';
    }
}
