/*
 * Holds one account's profile, built from a JSON object or from a Parcel and exposed through plain
 * getters and setters. The JSON constructor reads each key by its field name; absent keys leave 0
 * or false for numbers and booleans, and null for strings and string arrays. writeToParcel and the
 * Parcel constructor must agree field by field on order and type, and CREATOR joins them for the
 * Parcelable framework. Strings and arrays are held and handed out by reference.
 */
package com.welsavo.models.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An account as the backend sends it (keys as the field names). The unverified email and mobile
 * sit in the alt fields; ModelMapper maps it to and from UserRealm.
 */
public class User implements Parcelable {
    private long _id;
    private String _uid;
    private String email;
    private String altEmail;
    private String mobile;
    private String mobileCountryCode;
    private String altMobile;
    private String altMobileCountryCode;
    private String username;
    private String displayName;
    private String profileUrl;
    private String backgroundUrl;
    private String salutation;
    private String firstName;
    private String middleName;
    private String lastName;
    private String birthName;
    private String religiousName;
    private String identificationNumber;
    private int identificationNumberType;
    private String userLanguage;
    private int userRoleType;
    private int userType;
    private int genderType;
    private int maritalStatusType;
    /**
     * Three separate int flag fields, each copied whole and defaulting to 0. No bits are read or
     * set in this class.
     */
    private int marketingFlags;
    private int systemFlags;
    private int flags;
    /**
     * May be null, meaning the key was absent or not an array, which is distinct from an empty
     * array.
     */
    private String[] nationalities;
    private String[] ethnicities;
    private String[] languages;
    private long dateOfBirthAt;
    private long _createdAt;
    private long _updatedAt;
    /**
     * These default to false when the key is absent or the object came from the no-argument
     * constructor.
     */
    private boolean googleLinked;
    private boolean facebookLinked;
    private boolean passwordLinked;
    private String licenseNumber;

    /**
     * Leaves every field at its Java default: null, 0 or false.
     */
    public User() {
    }

    /** Reads the keys that are present; the others keep their defaults. */
    public User(JSONObject json) throws JSONException {
        // optLong gives 0 when the key is missing or can't be read as a number, so a 0 id can't be
        // told apart from an absent one.
        _id = json.optLong("_id");
        // Strings go through the local optString, which gives null for a missing key or an
        // explicit JSON null.
        _uid = optString(json, "_uid");
        email = optString(json, "email");
        altEmail = optString(json, "altEmail");
        mobile = optString(json, "mobile");
        mobileCountryCode = optString(json, "mobileCountryCode");
        altMobile = optString(json, "altMobile");
        altMobileCountryCode = optString(json, "altMobileCountryCode");
        username = optString(json, "username");
        displayName = optString(json, "displayName");
        profileUrl = optString(json, "profileUrl");
        backgroundUrl = optString(json, "backgroundUrl");
        salutation = optString(json, "salutation");
        firstName = optString(json, "firstName");
        middleName = optString(json, "middleName");
        lastName = optString(json, "lastName");
        birthName = optString(json, "birthName");
        religiousName = optString(json, "religiousName");
        identificationNumber = optString(json, "identificationNumber");
        // Int fields default to 0 when absent, the same as a value actually sent as 0.
        identificationNumberType = json.optInt("identificationNumberType");
        userLanguage = optString(json, "userLanguage");
        userRoleType = json.optInt("userRoleType");
        userType = json.optInt("userType");
        genderType = json.optInt("genderType");
        maritalStatusType = json.optInt("maritalStatusType");
        marketingFlags = json.optInt("marketingFlags");
        systemFlags = json.optInt("systemFlags");
        flags = json.optInt("flags");
        // A missing key, or a value that isn't an array, leaves the field null.
        nationalities = optStrings(json, "nationalities");
        ethnicities = optStrings(json, "ethnicities");
        languages = optStrings(json, "languages");
        dateOfBirthAt = json.optLong("dateOfBirthAt");
        _createdAt = json.optLong("_createdAt");
        _updatedAt = json.optLong("_updatedAt");
        // optBoolean gives false when the key is absent.
        googleLinked = json.optBoolean("googleLinked");
        facebookLinked = json.optBoolean("facebookLinked");
        passwordLinked = json.optBoolean("passwordLinked");
        licenseNumber = optString(json, "licenseNumber");
    }

    /**
     * isNull covers both a missing key and JSON null. Otherwise getString reads the value, and any
     * JSONException it throws passes to the constructor's caller.
     */
    private static String optString(JSONObject json, String key) throws JSONException {
        return json.isNull(key) ? null : json.getString(key);
    }

    private static String[] optStrings(JSONObject json, String key) throws JSONException {
        // optJSONArray returns null for a missing key and for a value of any other type.
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        String[] values = new String[array.length()];
        for (int i = 0; i < values.length; i++) {
            // Elements are copied in order, so the result keeps the array's length and order; a
            // JSONException from getString propagates.
            values[i] = array.getString(i);
        }
        return values;
    }

    /**
     * Reads the same types in the same order as writeToParcel. A field added to only one side
     * shifts every later read and corrupts the rest of the object.
     */
    protected User(Parcel in) {
        _id = in.readLong();
        _uid = in.readString();
        email = in.readString();
        altEmail = in.readString();
        mobile = in.readString();
        mobileCountryCode = in.readString();
        altMobile = in.readString();
        altMobileCountryCode = in.readString();
        username = in.readString();
        displayName = in.readString();
        profileUrl = in.readString();
        backgroundUrl = in.readString();
        salutation = in.readString();
        firstName = in.readString();
        middleName = in.readString();
        lastName = in.readString();
        birthName = in.readString();
        religiousName = in.readString();
        identificationNumber = in.readString();
        identificationNumberType = in.readInt();
        userLanguage = in.readString();
        userRoleType = in.readInt();
        userType = in.readInt();
        genderType = in.readInt();
        maritalStatusType = in.readInt();
        marketingFlags = in.readInt();
        systemFlags = in.readInt();
        flags = in.readInt();
        // createStringArray pairs with writeStringArray below, which also records a null array, so
        // null comes back as null.
        nationalities = in.createStringArray();
        ethnicities = in.createStringArray();
        languages = in.createStringArray();
        dateOfBirthAt = in.readLong();
        _createdAt = in.readLong();
        _updatedAt = in.readLong();
        // Each boolean travels as one byte, and any nonzero byte reads as true, matching the 1 or
        // 0 written below.
        googleLinked = in.readByte() != 0;
        facebookLinked = in.readByte() != 0;
        passwordLinked = in.readByte() != 0;
        licenseNumber = in.readString();
    }

    /**
     * The framework finds this public static CREATOR by name to rebuild a User, or an array of
     * them, from a Parcel.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Writes fields in exactly the order and types that the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(_id);
        dest.writeString(_uid);
        dest.writeString(email);
        dest.writeString(altEmail);
        dest.writeString(mobile);
        dest.writeString(mobileCountryCode);
        dest.writeString(altMobile);
        dest.writeString(altMobileCountryCode);
        dest.writeString(username);
        dest.writeString(displayName);
        dest.writeString(profileUrl);
        dest.writeString(backgroundUrl);
        dest.writeString(salutation);
        dest.writeString(firstName);
        dest.writeString(middleName);
        dest.writeString(lastName);
        dest.writeString(birthName);
        dest.writeString(religiousName);
        dest.writeString(identificationNumber);
        dest.writeInt(identificationNumberType);
        dest.writeString(userLanguage);
        dest.writeInt(userRoleType);
        dest.writeInt(userType);
        dest.writeInt(genderType);
        dest.writeInt(maritalStatusType);
        dest.writeInt(marketingFlags);
        dest.writeInt(systemFlags);
        // this.flags is the account field. The parameter of the same name holds the framework's
        // write flags and is not written.
        dest.writeInt(this.flags);
        dest.writeStringArray(nationalities);
        dest.writeStringArray(ethnicities);
        dest.writeStringArray(languages);
        dest.writeLong(dateOfBirthAt);
        dest.writeLong(_createdAt);
        dest.writeLong(_updatedAt);
        dest.writeByte((byte) (googleLinked ? 1 : 0));
        dest.writeByte((byte) (facebookLinked ? 1 : 0));
        dest.writeByte((byte) (passwordLinked ? 1 : 0));
        dest.writeString(licenseNumber);
    }

    public long get_id() {
        return _id;
    }

    /**
     * Setters store values as given, with no checks; the next parcel write carries them.
     */
    public void set_id(long _id) {
        this._id = _id;
    }

    public String get_uid() {
        return _uid;
    }

    public void set_uid(String _uid) {
        this._uid = _uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAltEmail() {
        return altEmail;
    }

    public void setAltEmail(String altEmail) {
        this.altEmail = altEmail;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * The number and its country code are separate fields; setting one leaves the other unchanged.
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileCountryCode() {
        return mobileCountryCode;
    }

    public void setMobileCountryCode(String mobileCountryCode) {
        this.mobileCountryCode = mobileCountryCode;
    }

    public String getAltMobile() {
        return altMobile;
    }

    public void setAltMobile(String altMobile) {
        this.altMobile = altMobile;
    }

    public String getAltMobileCountryCode() {
        return altMobileCountryCode;
    }

    public void setAltMobileCountryCode(String altMobileCountryCode) {
        this.altMobileCountryCode = altMobileCountryCode;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public String getSalutation() {
        return salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getBirthName() {
        return birthName;
    }

    public void setBirthName(String birthName) {
        this.birthName = birthName;
    }

    public String getReligiousName() {
        return religiousName;
    }

    public void setReligiousName(String religiousName) {
        this.religiousName = religiousName;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public int getIdentificationNumberType() {
        return identificationNumberType;
    }

    public void setIdentificationNumberType(int identificationNumberType) {
        this.identificationNumberType = identificationNumberType;
    }

    public String getUserLanguage() {
        return userLanguage;
    }

    public void setUserLanguage(String userLanguage) {
        this.userLanguage = userLanguage;
    }

    public int getUserRoleType() {
        return userRoleType;
    }

    public void setUserRoleType(int userRoleType) {
        this.userRoleType = userRoleType;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getGenderType() {
        return genderType;
    }

    public void setGenderType(int genderType) {
        this.genderType = genderType;
    }

    public int getMaritalStatusType() {
        return maritalStatusType;
    }

    public void setMaritalStatusType(int maritalStatusType) {
        this.maritalStatusType = maritalStatusType;
    }

    public int getMarketingFlags() {
        return marketingFlags;
    }

    public void setMarketingFlags(int marketingFlags) {
        this.marketingFlags = marketingFlags;
    }

    public int getSystemFlags() {
        return systemFlags;
    }

    public void setSystemFlags(int systemFlags) {
        this.systemFlags = systemFlags;
    }

    /**
     * Returns the account's flags field, not the write flags passed to writeToParcel.
     */
    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Returns the stored array itself, so a caller's changes to its elements show in this User.
     */
    public String[] getNationalities() {
        return nationalities;
    }

    /**
     * Stores the caller's array reference; null is kept and written to a Parcel as null.
     */
    public void setNationalities(String[] nationalities) {
        this.nationalities = nationalities;
    }

    public String[] getEthnicities() {
        return ethnicities;
    }

    public void setEthnicities(String[] ethnicities) {
        this.ethnicities = ethnicities;
    }

    public String[] getLanguages() {
        return languages;
    }

    public void setLanguages(String[] languages) {
        this.languages = languages;
    }

    /**
     * 0 when the key was absent, so 0 also covers no date given.
     */
    public long getDateOfBirthAt() {
        return dateOfBirthAt;
    }

    public void setDateOfBirthAt(long dateOfBirthAt) {
        this.dateOfBirthAt = dateOfBirthAt;
    }

    public long get_createdAt() {
        return _createdAt;
    }

    public void set_createdAt(long _createdAt) {
        this._createdAt = _createdAt;
    }

    public long get_updatedAt() {
        return _updatedAt;
    }

    /**
     * Nothing here keeps _updatedAt at or after _createdAt; both accept any long.
     */
    public void set_updatedAt(long _updatedAt) {
        this._updatedAt = _updatedAt;
    }

    public boolean isGoogleLinked() {
        return googleLinked;
    }

    public void setGoogleLinked(boolean googleLinked) {
        this.googleLinked = googleLinked;
    }

    public boolean isFacebookLinked() {
        return facebookLinked;
    }

    public void setFacebookLinked(boolean facebookLinked) {
        this.facebookLinked = facebookLinked;
    }

    public boolean isPasswordLinked() {
        return passwordLinked;
    }

    public void setPasswordLinked(boolean passwordLinked) {
        this.passwordLinked = passwordLinked;
    }

    /**
     * This is the last field in the Parcel, so a new field belongs after it in both writeToParcel
     * and the Parcel constructor.
     */
    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }
}
