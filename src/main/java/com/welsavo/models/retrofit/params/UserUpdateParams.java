/*
 * Holds a user's profile fields for an update request and converts to and from User. The User
 * constructor copies values in, the setters let a caller change them, and toUser builds a new User
 * from whatever the fields hold at that moment. _uid travels only through that constructor and
 * toUser, because it has no getter or setter of its own. This class never copies the three string
 * arrays; they are shared by reference with whatever set or reads them.
 */
package com.welsavo.models.retrofit.params;

import com.welsavo.models.pojo.User;

import java.util.Arrays;

public class UserUpdateParams {

    /**
     * Primitive, so it reads 0 when built with the no-argument constructor or from a null user.
     */
    private long _id;
    /**
     * Only the User constructor fills this and only toUser reads it; an instance made with the
     * no-argument constructor passes null to User.set_uid.
     */
    private String _uid;

    /**
     * userType and the other int type codes below default to 0 until set.
     */
    private int userType;
    private String userLanguage;
    private String username;
    private String displayName;
    private String profileUrl;
    private String backgroundUrl;
    private String salutation;
    private String firstName;
    private String middleName;
    private String lastName;
    private String identificationNumber;
    private int identificationNumberType;
    private int maritalStatusType;
    private int genderType;
    private long dateOfBirthAt;
    /**
     * The setters and getters for these arrays store and return the same array object, so changing
     * an element after handing the array over also changes what this object holds.
     */
    private String[] nationalities;
    private String[] ethnicities;
    private String[] languages;

    public UserUpdateParams() {
    }

    /**
     * Copies the profile fields from user, including _id and _uid. The arrays are stored as the
     * getters return them, with no copy made here.
     */
    public UserUpdateParams(User user) {
        // A null user leaves every field at its default, as the no-argument constructor would:
        // numbers 0, strings and arrays null.
        if (user == null) {
            return;
        }

        _id = user.get_id();
        _uid = user.get_uid();
        userType = user.getUserType();
        userLanguage = user.getUserLanguage();
        username = user.getUsername();
        displayName = user.getDisplayName();
        profileUrl = user.getProfileUrl();
        backgroundUrl = user.getBackgroundUrl();
        salutation = user.getSalutation();
        firstName = user.getFirstName();
        middleName = user.getMiddleName();
        lastName = user.getLastName();
        identificationNumber = user.getIdentificationNumber();
        identificationNumberType = user.getIdentificationNumberType();
        maritalStatusType = user.getMaritalStatusType();
        genderType = user.getGenderType();
        dateOfBirthAt = user.getDateOfBirthAt();
        nationalities = user.getNationalities();
        ethnicities = user.getEthnicities();
        languages = user.getLanguages();
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public long getDateOfBirthAt() {
        return dateOfBirthAt;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String[] getEthnicities() {
        return ethnicities;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getGenderType() {
        return genderType;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public int getIdentificationNumberType() {
        return identificationNumberType;
    }

    public String[] getLanguages() {
        return languages;
    }

    public String getLastName() {
        return lastName;
    }

    public int getMaritalStatusType() {
        return maritalStatusType;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String[] getNationalities() {
        return nationalities;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public String getSalutation() {
        return salutation;
    }

    public String getUserLanguage() {
        return userLanguage;
    }

    public int getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }

    public long get_id() {
        return _id;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setDateOfBirthAt(long dateOfBirthAt) {
        this.dateOfBirthAt = dateOfBirthAt;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEthnicities(String[] ethnicities) {
        this.ethnicities = ethnicities;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGenderType(int genderType) {
        this.genderType = genderType;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public void setIdentificationNumberType(int identificationNumberType) {
        this.identificationNumberType = identificationNumberType;
    }

    public void setLanguages(String[] languages) {
        this.languages = languages;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMaritalStatusType(int maritalStatusType) {
        this.maritalStatusType = maritalStatusType;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setNationalities(String[] nationalities) {
        this.nationalities = nationalities;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public void setUserLanguage(String userLanguage) {
        this.userLanguage = userLanguage;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        // Prints every profile field but neither _id nor _uid. identificationNumberType is printed
        // inside quotes, for example identificationNumberType='2'. Arrays go through
        // Arrays.toString, so a null array prints null and a two-element array prints as [a, b].
        return "UserUpdateParams{" +
                "userType=" + userType +
                ", userLanguage='" + userLanguage + '\'' +
                ", username='" + username + '\'' +
                ", displayName='" + displayName + '\'' +
                ", profileUrl='" + profileUrl + '\'' +
                ", backgroundUrl='" + backgroundUrl + '\'' +
                ", salutation='" + salutation + '\'' +
                ", firstName='" + firstName + '\'' +
                ", middleName='" + middleName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", identificationNumber='" + identificationNumber + '\'' +
                ", identificationNumberType='" + identificationNumberType + '\'' +
                ", maritalStatusType=" + maritalStatusType +
                ", genderType=" + genderType +
                ", dateOfBirthAt=" + dateOfBirthAt +
                ", nationalities=" + Arrays.toString(nationalities) +
                ", ethnicities=" + Arrays.toString(ethnicities) +
                ", languages=" + Arrays.toString(languages) +
                '}';
    }

    /**
     * Builds a fresh User on each call and copies every field into it, _id and _uid included. If
     * any User setter throws, the catch prints the stack trace and the method still returns the
     * User. Setters that ran before the failure have their values applied, and later fields keep
     * whatever User starts with.
     */
    public User toUser() {
        User user = new User();

        try {
            user.set_id(_id);
            user.set_uid(_uid);

            user.setUserType(userType);
            user.setUserLanguage(userLanguage);
            user.setUsername(username);
            user.setDisplayName(displayName);
            user.setProfileUrl(profileUrl);
            user.setBackgroundUrl(backgroundUrl);
            user.setSalutation(salutation);
            user.setFirstName(firstName);
            user.setMiddleName(middleName);
            user.setLastName(lastName);
            user.setIdentificationNumber(identificationNumber);
            user.setIdentificationNumberType(identificationNumberType);
            user.setMaritalStatusType(maritalStatusType);
            user.setGenderType(genderType);
            user.setDateOfBirthAt(dateOfBirthAt);
            user.setNationalities(nationalities);
            user.setEthnicities(ethnicities);
            user.setLanguages(languages);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return user;
    }

}
