/*
 * Holds a social sign-in link request: two flags that mark the provider, the provider's token and
 * an sso_Type string. Each value is read and written through plain accessors with no checks, so
 * both flags can be true at once, or both false.
 */
package com.welsavo.models.retrofit.params;

public class AccountSocialMediaLinkParams {
    private boolean isFacebook;
    private boolean isGoogle;
    private String token;
    private String sso_Type;

    public String getSso_Type() {
        return sso_Type;
    }

    public String getToken() {
        return token;
    }

    /**
     * The flag getters take the JavaBeans is-prefix form, and setFacebook and setGoogle write
     * these same two fields.
     */
    public boolean isFacebook() {
        return isFacebook;
    }

    public boolean isGoogle() {
        return isGoogle;
    }

    public void setFacebook(boolean facebook) {
        isFacebook = facebook;
    }

    public void setGoogle(boolean google) {
        isGoogle = google;
    }

    public void setSso_Type(String sso_Type) {
        this.sso_Type = sso_Type;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "AccountSocialMediaLinkParams{" +
                "isFacebook=" + isFacebook +
                ", isGoogle=" + isGoogle +
                ", token='" + token + '\'' +
                '}';
    }
}
