package com.welsavo.models.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A user profile as stored locally; keyed by uid. nationalities, ethnicities and languages
 * hold ';'-joined text.
 */
public class UserRealm extends RealmObject {
  private long id;
  @PrimaryKey
  private String uid;
  private String email;
  private String unverifiedEmail;
  private String mobile;
  private String mobileCountryCode;
  private String unverifiedMobile;
  private String unverifiedMobileCountryCode;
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
  private int marketingFlags;
  private int systemFlags;
  private int flags;
  private boolean googleLinked;
  private boolean facebookLinked;
  private boolean passwordLinked;
  private String nationalities;
  private String ethnicities;
  private String languages;
  private long dob;
  private long createdAt;
  private long updatedAt;
  private String licenseNumber;
  private RealmList<UserPOIRealm> pointOfInterests;

  public long getId() {
    return id;
  }

  public String getUid() {
    return uid;
  }

  public String getEmail() {
    return email;
  }

  public String getUnverifiedEmail() {
    return unverifiedEmail;
  }

  public String getMobile() {
    return mobile;
  }

  public String getMobileCountryCode() {
    return mobileCountryCode;
  }

  public String getUnverifiedMobile() {
    return unverifiedMobile;
  }

  public String getUnverifiedMobileCountryCode() {
    return unverifiedMobileCountryCode;
  }

  public String getUsername() {
    return username;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getProfileUrl() {
    return profileUrl;
  }

  public String getBackgroundUrl() {
    return backgroundUrl;
  }

  public String getSalutation() {
    return salutation;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getMiddleName() {
    return middleName;
  }

  public String getLastName() {
    return lastName;
  }

  public String getBirthName() {
    return birthName;
  }

  public String getReligiousName() {
    return religiousName;
  }

  public String getIdentificationNumber() {
    return identificationNumber;
  }

  public int getIdentificationNumberType() {
    return identificationNumberType;
  }

  public String getUserLanguage() {
    return userLanguage;
  }

  public int getUserRoleType() {
    return userRoleType;
  }

  public int getUserType() {
    return userType;
  }

  public int getGenderType() {
    return genderType;
  }

  public int getMaritalStatusType() {
    return maritalStatusType;
  }

  public int getMarketingFlags() {
    return marketingFlags;
  }

  public int getSystemFlags() {
    return systemFlags;
  }

  public int getFlags() {
    return flags;
  }

  public boolean isGoogleLinked() {
    return googleLinked;
  }

  public boolean isFacebookLinked() {
    return facebookLinked;
  }

  public boolean isPasswordLinked() {
    return passwordLinked;
  }

  public String getNationalities() {
    return nationalities;
  }

  public String getEthnicities() {
    return ethnicities;
  }

  public String getLanguages() {
    return languages;
  }

  public long getDob() {
    return dob;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  public long getUpdatedAt() {
    return updatedAt;
  }

  public String getLicenseNumber() {
    return licenseNumber;
  }

  public RealmList<UserPOIRealm> getPointOfInterests() {
    return pointOfInterests;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setUnverifiedEmail(String unverifiedEmail) {
    this.unverifiedEmail = unverifiedEmail;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setMobileCountryCode(String mobileCountryCode) {
    this.mobileCountryCode = mobileCountryCode;
  }

  public void setUnverifiedMobile(String unverifiedMobile) {
    this.unverifiedMobile = unverifiedMobile;
  }

  public void setUnverifiedMobileCountryCode(String unverifiedMobileCountryCode) {
    this.unverifiedMobileCountryCode = unverifiedMobileCountryCode;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setProfileUrl(String profileUrl) {
    this.profileUrl = profileUrl;
  }

  public void setBackgroundUrl(String backgroundUrl) {
    this.backgroundUrl = backgroundUrl;
  }

  public void setSalutation(String salutation) {
    this.salutation = salutation;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setMiddleName(String middleName) {
    this.middleName = middleName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public void setBirthName(String birthName) {
    this.birthName = birthName;
  }

  public void setReligiousName(String religiousName) {
    this.religiousName = religiousName;
  }

  public void setIdentificationNumber(String identificationNumber) {
    this.identificationNumber = identificationNumber;
  }

  public void setIdentificationNumberType(int identificationNumberType) {
    this.identificationNumberType = identificationNumberType;
  }

  public void setUserLanguage(String userLanguage) {
    this.userLanguage = userLanguage;
  }

  public void setUserRoleType(int userRoleType) {
    this.userRoleType = userRoleType;
  }

  public void setUserType(int userType) {
    this.userType = userType;
  }

  public void setGenderType(int genderType) {
    this.genderType = genderType;
  }

  public void setMaritalStatusType(int maritalStatusType) {
    this.maritalStatusType = maritalStatusType;
  }

  public void setMarketingFlags(int marketingFlags) {
    this.marketingFlags = marketingFlags;
  }

  public void setSystemFlags(int systemFlags) {
    this.systemFlags = systemFlags;
  }

  public void setFlags(int flags) {
    this.flags = flags;
  }

  public void setGoogleLinked(boolean googleLinked) {
    this.googleLinked = googleLinked;
  }

  public void setFacebookLinked(boolean facebookLinked) {
    this.facebookLinked = facebookLinked;
  }

  public void setPasswordLinked(boolean passwordLinked) {
    this.passwordLinked = passwordLinked;
  }

  public void setNationalities(String nationalities) {
    this.nationalities = nationalities;
  }

  public void setEthnicities(String ethnicities) {
    this.ethnicities = ethnicities;
  }

  public void setLanguages(String languages) {
    this.languages = languages;
  }

  public void setDob(long dob) {
    this.dob = dob;
  }

  public void setCreatedAt(long createdAt) {
    this.createdAt = createdAt;
  }

  public void setUpdatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
  }

  public void setLicenseNumber(String licenseNumber) {
    this.licenseNumber = licenseNumber;
  }

  public void setPointOfInterests(RealmList<UserPOIRealm> pointOfInterests) {
    this.pointOfInterests = pointOfInterests;
  }
}
