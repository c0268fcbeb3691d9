/*
 * Holds three consent flags for marketing calls, SMS and email. Each is a primitive boolean that
 * reads false until its setter runs. The getters keep the "is" prefix of the field names while the
 * setters drop it, the usual pattern for boolean bean properties.
 */
package com.welsavo.models.retrofit.params;

public class UserUpdateMarketingFlagParams {

    /**
     * With no setter called, all three read false, so a fresh instance reports every channel as
     * not allowed.
     */
    private boolean isMarketingCallAllowed;
    private boolean isMarketingSmsAllowed;
    private boolean isMarketingEmailAllowed;

    public boolean isMarketingCallAllowed() {
        return isMarketingCallAllowed;
    }

    public boolean isMarketingEmailAllowed() {
        return isMarketingEmailAllowed;
    }

    public boolean isMarketingSmsAllowed() {
        return isMarketingSmsAllowed;
    }

    public void setMarketingCallAllowed(boolean marketingCallAllowed) {
        isMarketingCallAllowed = marketingCallAllowed;
    }

    public void setMarketingEmailAllowed(boolean marketingEmailAllowed) {
        isMarketingEmailAllowed = marketingEmailAllowed;
    }

    public void setMarketingSmsAllowed(boolean marketingSmsAllowed) {
        isMarketingSmsAllowed = marketingSmsAllowed;
    }

    @Override
    public String toString() {
        return "UserUpdateMarketingFlagParams{" +
                "isMarketingCallAllowed=" + isMarketingCallAllowed +
                ", isMarketingSmsAllowed=" + isMarketingSmsAllowed +
                ", isMarketingEmailAllowed=" + isMarketingEmailAllowed +
                '}';
    }

}
