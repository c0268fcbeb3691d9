/*
 * Collects what a sign-in request sends: a method type code and token id, an email and a mobile
 * each with its own verified flag, and a mobile country code. It also holds a display name,
 * profile URL, three name parts and a gender code. Each field is independent and passes through a
 * plain getter and setter with no validation, so callers fill only the fields their sign-in method
 * uses and the rest stay null, false or 0.
 */
package com.welsavo.models.retrofit.params;

public class SigninParams {
    /**
     * An int code for the sign-in method; this class gives its values no meaning and it defaults
     * to 0.
     */
    private int methodType;
    private String token_id;

    private String email;
    /**
     * The verified flags default to false and are not tied to whether the email or mobile is set,
     * so a flag can be true while its value is null.
     */
    private boolean emailIsVerified;

    private String mobile;
    private boolean mobileIsVerified;
    /**
     * The country code is kept apart from mobile, and the two are never combined in this class.
     */
    private String mobileCountryCode;

    private String displayName;
    private String profileUrl;

    private String firstName;
    private String middleName;
    private String lastName;

    /**
     * An int code for gender, 0 when unset; this class holds no mapping from codes to names.
     */
    private int genderType;

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getGenderType() {
        return genderType;
    }

    public String getLastName() {
        return lastName;
    }

    public int getMethodType() {
        return methodType;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getToken_id() {
        return token_id;
    }

    /**
     * The getter is named isEmailIsVerified because of the JavaBeans rule for a boolean field
     * called emailIsVerified.
     */
    public boolean isEmailIsVerified() {
        return emailIsVerified;
    }

    public boolean isMobileIsVerified() {
        return mobileIsVerified;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailIsVerified(boolean emailIsVerified) {
        this.emailIsVerified = emailIsVerified;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGenderType(int genderType) {
        this.genderType = genderType;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMethodType(int methodType) {
        this.methodType = methodType;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public void setMobileIsVerified(boolean mobileIsVerified) {
        this.mobileIsVerified = mobileIsVerified;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setToken_id(String token_id) {
        this.token_id = token_id;
    }

    @Override
    public String toString() {
        return "SigninParams{" +
                "methodType=" + methodType +
                ", token_id='" + token_id + '\'' +
                ", email='" + email + '\'' +
                ", emailIsVerified=" + emailIsVerified +
                ", mobile='" + mobile + '\'' +
                ", mobileIsVerified=" + mobileIsVerified +
                ", displayName='" + displayName + '\'' +
                ", profileUrl='" + profileUrl + '\'' +
                ", firstName='" + firstName + '\'' +
                ", middleName='" + middleName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", genderType=" + genderType +
                '}';
    }
}
