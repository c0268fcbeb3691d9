/*
 * Describes the locally stored user profile for Realm, keyed by the uid string. It holds contact
 * details, with email and mobile kept beside unverified copies, plus names, identity data, int
 * codes for role, type, gender and marital status, three int flag fields, three sign-in link
 * booleans, text lists, a date of birth, timestamps and a list of UserPOIRealm links. Each public
 * getter and setter calls the matching realmGet$ or realmSet$ method; a RealmObjectProxy subclass
 * can override those to read and write the database, while a plain instance uses the private
 * fields. No method here validates or converts a value, so any rule on content is left to callers.
 */
package com.welsavo.models.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_welsavo_models_realm_UserRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * A user profile as stored locally; keyed by uid. nationalities, ethnicities and languages
 * hold ';'-joined text.
 */
public class UserRealm extends RealmObject
    implements com_welsavo_models_realm_UserRealmRealmProxyInterface {
  /**
   * Separate from the key: Realm does not keep id unique, and a plain instance leaves it at 0.
   */
  private long id;
  /**
   * Realm keeps uid unique among UserRealm objects; a plain instance holds null here until setUid
   * runs.
   */
  @PrimaryKey
  private String uid;
  private String email;
  /**
   * Kept in its own column beside email. No method copies one into the other, so moving a value
   * between them takes two setter calls.
   */
  private String unverifiedEmail;
  private String mobile;
  /**
   * The number and its country code are separate strings; setting one leaves the other as it was.
   */
  private String mobileCountryCode;
  /**
   * The unverified number and its country code form a second pair with the same split.
   */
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
  /**
   * An int code stored beside identificationNumber; this class defines no values for it, and a
   * plain instance starts at 0.
   */
  private int identificationNumberType;
  private String userLanguage;
  /**
   * These int codes are stored as given, with no range check; 0 is the default on a plain
   * instance.
   */
  private int userRoleType;
  private int userType;
  private int genderType;
  private int maritalStatusType;
  /**
   * Each of the three flag ints is stored whole. No masks are applied here, so any bit a caller
   * sets comes back unchanged.
   */
  private int marketingFlags;
  private int systemFlags;
  private int flags;
  /**
   * The link booleans default to false on a plain instance; each is set on its own, with no check
   * against the others.
   */
  private boolean googleLinked;
  private boolean facebookLinked;
  private boolean passwordLinked;
  /**
   * This class never splits or joins these strings, so null and an empty string stay distinct
   * values.
   */
  private String nationalities;
  private String ethnicities;
  private String languages;
  /**
   * dob and the two timestamps are plain longs. This class does not fill createdAt or updatedAt,
   * so on a plain instance they stay 0 unless a caller sets them.
   */
  private long dob;
  private long createdAt;
  private long updatedAt;
  /**
   * Free text with no format check.
   */
  private String licenseNumber;
  /**
   * A RealmList of links to UserPOIRealm objects. On a plain instance it is null until
   * setPointOfInterests runs, so getPointOfInterests can return null.
   */
  private RealmList<UserPOIRealm> pointOfInterests;

  /**
   * For new UserRealm() the instanceof test fails, so no context is injected and every field keeps
   * its Java default of 0, false or null.
   */
  public UserRealm() {
    // Managed proxies need their Realm object context set up on creation
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * Every getter below delegates to realmGet$, so a proxy override decides where the value comes
   * from; none caches a value.
   */
  public long getId() {
    return realmGet$id();
  }

  public String getUid() {
    return realmGet$uid();
  }

  public String getEmail() {
    return realmGet$email();
  }

  public String getUnverifiedEmail() {
    return realmGet$unverifiedEmail();
  }

  public String getMobile() {
    return realmGet$mobile();
  }

  public String getMobileCountryCode() {
    return realmGet$mobileCountryCode();
  }

  public String getUnverifiedMobile() {
    return realmGet$unverifiedMobile();
  }

  public String getUnverifiedMobileCountryCode() {
    return realmGet$unverifiedMobileCountryCode();
  }

  public String getUsername() {
    return realmGet$username();
  }

  public String getDisplayName() {
    return realmGet$displayName();
  }

  public String getProfileUrl() {
    return realmGet$profileUrl();
  }

  public String getBackgroundUrl() {
    return realmGet$backgroundUrl();
  }

  public String getSalutation() {
    return realmGet$salutation();
  }

  public String getFirstName() {
    return realmGet$firstName();
  }

  public String getMiddleName() {
    return realmGet$middleName();
  }

  public String getLastName() {
    return realmGet$lastName();
  }

  public String getBirthName() {
    return realmGet$birthName();
  }

  public String getReligiousName() {
    return realmGet$religiousName();
  }

  public String getIdentificationNumber() {
    return realmGet$identificationNumber();
  }

  public int getIdentificationNumberType() {
    return realmGet$identificationNumberType();
  }

  public String getUserLanguage() {
    return realmGet$userLanguage();
  }

  public int getUserRoleType() {
    return realmGet$userRoleType();
  }

  public int getUserType() {
    return realmGet$userType();
  }

  public int getGenderType() {
    return realmGet$genderType();
  }

  public int getMaritalStatusType() {
    return realmGet$maritalStatusType();
  }

  public int getMarketingFlags() {
    return realmGet$marketingFlags();
  }

  public int getSystemFlags() {
    return realmGet$systemFlags();
  }

  public int getFlags() {
    return realmGet$flags();
  }

  public boolean isGoogleLinked() {
    return realmGet$googleLinked();
  }

  public boolean isFacebookLinked() {
    return realmGet$facebookLinked();
  }

  public boolean isPasswordLinked() {
    return realmGet$passwordLinked();
  }

  public String getNationalities() {
    return realmGet$nationalities();
  }

  public String getEthnicities() {
    return realmGet$ethnicities();
  }

  public String getLanguages() {
    return realmGet$languages();
  }

  public long getDob() {
    return realmGet$dob();
  }

  public long getCreatedAt() {
    return realmGet$createdAt();
  }

  public long getUpdatedAt() {
    return realmGet$updatedAt();
  }

  public String getLicenseNumber() {
    return realmGet$licenseNumber();
  }

  /**
   * On a plain instance this returns the stored list itself, so edits to it change this object's
   * list.
   */
  public RealmList<UserPOIRealm> getPointOfInterests() {
    return realmGet$pointOfInterests();
  }

  /**
   * Setters below write through realmSet$; on a managed proxy Realm requires an open write
   * transaction for these writes.
   */
  public void setId(long id) {
    realmSet$id(id);
  }

  /**
   * Realm rejects a primary-key change on an object it already manages, so set uid before the
   * object is stored.
   */
  public void setUid(String uid) {
    realmSet$uid(uid);
  }

  public void setEmail(String email) {
    realmSet$email(email);
  }

  public void setUnverifiedEmail(String unverifiedEmail) {
    realmSet$unverifiedEmail(unverifiedEmail);
  }

  public void setMobile(String mobile) {
    realmSet$mobile(mobile);
  }

  public void setMobileCountryCode(String mobileCountryCode) {
    realmSet$mobileCountryCode(mobileCountryCode);
  }

  public void setUnverifiedMobile(String unverifiedMobile) {
    realmSet$unverifiedMobile(unverifiedMobile);
  }

  public void setUnverifiedMobileCountryCode(String unverifiedMobileCountryCode) {
    realmSet$unverifiedMobileCountryCode(unverifiedMobileCountryCode);
  }

  public void setUsername(String username) {
    realmSet$username(username);
  }

  public void setDisplayName(String displayName) {
    realmSet$displayName(displayName);
  }

  public void setProfileUrl(String profileUrl) {
    realmSet$profileUrl(profileUrl);
  }

  public void setBackgroundUrl(String backgroundUrl) {
    realmSet$backgroundUrl(backgroundUrl);
  }

  public void setSalutation(String salutation) {
    realmSet$salutation(salutation);
  }

  public void setFirstName(String firstName) {
    realmSet$firstName(firstName);
  }

  public void setMiddleName(String middleName) {
    realmSet$middleName(middleName);
  }

  public void setLastName(String lastName) {
    realmSet$lastName(lastName);
  }

  public void setBirthName(String birthName) {
    realmSet$birthName(birthName);
  }

  public void setReligiousName(String religiousName) {
    realmSet$religiousName(religiousName);
  }

  public void setIdentificationNumber(String identificationNumber) {
    realmSet$identificationNumber(identificationNumber);
  }

  public void setIdentificationNumberType(int identificationNumberType) {
    realmSet$identificationNumberType(identificationNumberType);
  }

  public void setUserLanguage(String userLanguage) {
    realmSet$userLanguage(userLanguage);
  }

  public void setUserRoleType(int userRoleType) {
    realmSet$userRoleType(userRoleType);
  }

  public void setUserType(int userType) {
    realmSet$userType(userType);
  }

  public void setGenderType(int genderType) {
    realmSet$genderType(genderType);
  }

  public void setMaritalStatusType(int maritalStatusType) {
    realmSet$maritalStatusType(maritalStatusType);
  }

  public void setMarketingFlags(int marketingFlags) {
    realmSet$marketingFlags(marketingFlags);
  }

  public void setSystemFlags(int systemFlags) {
    realmSet$systemFlags(systemFlags);
  }

  public void setFlags(int flags) {
    realmSet$flags(flags);
  }

  public void setGoogleLinked(boolean googleLinked) {
    realmSet$googleLinked(googleLinked);
  }

  public void setFacebookLinked(boolean facebookLinked) {
    realmSet$facebookLinked(facebookLinked);
  }

  public void setPasswordLinked(boolean passwordLinked) {
    realmSet$passwordLinked(passwordLinked);
  }

  public void setNationalities(String nationalities) {
    realmSet$nationalities(nationalities);
  }

  public void setEthnicities(String ethnicities) {
    realmSet$ethnicities(ethnicities);
  }

  public void setLanguages(String languages) {
    realmSet$languages(languages);
  }

  public void setDob(long dob) {
    realmSet$dob(dob);
  }

  public void setCreatedAt(long createdAt) {
    realmSet$createdAt(createdAt);
  }

  public void setUpdatedAt(long updatedAt) {
    realmSet$updatedAt(updatedAt);
  }

  public void setLicenseNumber(String licenseNumber) {
    realmSet$licenseNumber(licenseNumber);
  }

  /**
   * On a plain instance this replaces the list reference only; the old list is not cleared.
   */
  public void setPointOfInterests(RealmList<UserPOIRealm> pointOfInterests) {
    realmSet$pointOfInterests(pointOfInterests);
  }

  /**
   * The realmGet$ and realmSet$ pairs below are the plain-field bodies. A proxy subclass overrides
   * them, so logic placed here is bypassed for managed objects.
   */
  @Override
  public long realmGet$id() {
    return id;
  }

  @Override
  public void realmSet$id(long value) {
    this.id = value;
  }

  @Override
  public String realmGet$uid() {
    return uid;
  }

  @Override
  public void realmSet$uid(String value) {
    this.uid = value;
  }

  @Override
  public String realmGet$email() {
    return email;
  }

  @Override
  public void realmSet$email(String value) {
    this.email = value;
  }

  @Override
  public String realmGet$unverifiedEmail() {
    return unverifiedEmail;
  }

  @Override
  public void realmSet$unverifiedEmail(String value) {
    this.unverifiedEmail = value;
  }

  @Override
  public String realmGet$mobile() {
    return mobile;
  }

  @Override
  public void realmSet$mobile(String value) {
    this.mobile = value;
  }

  @Override
  public String realmGet$mobileCountryCode() {
    return mobileCountryCode;
  }

  @Override
  public void realmSet$mobileCountryCode(String value) {
    this.mobileCountryCode = value;
  }

  @Override
  public String realmGet$unverifiedMobile() {
    return unverifiedMobile;
  }

  @Override
  public void realmSet$unverifiedMobile(String value) {
    this.unverifiedMobile = value;
  }

  @Override
  public String realmGet$unverifiedMobileCountryCode() {
    return unverifiedMobileCountryCode;
  }

  @Override
  public void realmSet$unverifiedMobileCountryCode(String value) {
    this.unverifiedMobileCountryCode = value;
  }

  @Override
  public String realmGet$username() {
    return username;
  }

  @Override
  public void realmSet$username(String value) {
    this.username = value;
  }

  @Override
  public String realmGet$displayName() {
    return displayName;
  }

  @Override
  public void realmSet$displayName(String value) {
    this.displayName = value;
  }

  @Override
  public String realmGet$profileUrl() {
    return profileUrl;
  }

  @Override
  public void realmSet$profileUrl(String value) {
    this.profileUrl = value;
  }

  @Override
  public String realmGet$backgroundUrl() {
    return backgroundUrl;
  }

  @Override
  public void realmSet$backgroundUrl(String value) {
    this.backgroundUrl = value;
  }

  @Override
  public String realmGet$salutation() {
    return salutation;
  }

  @Override
  public void realmSet$salutation(String value) {
    this.salutation = value;
  }

  @Override
  public String realmGet$firstName() {
    return firstName;
  }

  @Override
  public void realmSet$firstName(String value) {
    this.firstName = value;
  }

  @Override
  public String realmGet$middleName() {
    return middleName;
  }

  @Override
  public void realmSet$middleName(String value) {
    this.middleName = value;
  }

  @Override
  public String realmGet$lastName() {
    return lastName;
  }

  @Override
  public void realmSet$lastName(String value) {
    this.lastName = value;
  }

  @Override
  public String realmGet$birthName() {
    return birthName;
  }

  @Override
  public void realmSet$birthName(String value) {
    this.birthName = value;
  }

  @Override
  public String realmGet$religiousName() {
    return religiousName;
  }

  @Override
  public void realmSet$religiousName(String value) {
    this.religiousName = value;
  }

  @Override
  public String realmGet$identificationNumber() {
    return identificationNumber;
  }

  @Override
  public void realmSet$identificationNumber(String value) {
    this.identificationNumber = value;
  }

  @Override
  public int realmGet$identificationNumberType() {
    return identificationNumberType;
  }

  @Override
  public void realmSet$identificationNumberType(int value) {
    this.identificationNumberType = value;
  }

  @Override
  public String realmGet$userLanguage() {
    return userLanguage;
  }

  @Override
  public void realmSet$userLanguage(String value) {
    this.userLanguage = value;
  }

  @Override
  public int realmGet$userRoleType() {
    return userRoleType;
  }

  @Override
  public void realmSet$userRoleType(int value) {
    this.userRoleType = value;
  }

  @Override
  public int realmGet$userType() {
    return userType;
  }

  @Override
  public void realmSet$userType(int value) {
    this.userType = value;
  }

  @Override
  public int realmGet$genderType() {
    return genderType;
  }

  @Override
  public void realmSet$genderType(int value) {
    this.genderType = value;
  }

  @Override
  public int realmGet$maritalStatusType() {
    return maritalStatusType;
  }

  @Override
  public void realmSet$maritalStatusType(int value) {
    this.maritalStatusType = value;
  }

  @Override
  public int realmGet$marketingFlags() {
    return marketingFlags;
  }

  @Override
  public void realmSet$marketingFlags(int value) {
    this.marketingFlags = value;
  }

  @Override
  public int realmGet$systemFlags() {
    return systemFlags;
  }

  @Override
  public void realmSet$systemFlags(int value) {
    this.systemFlags = value;
  }

  @Override
  public int realmGet$flags() {
    return flags;
  }

  @Override
  public void realmSet$flags(int value) {
    this.flags = value;
  }

  @Override
  public boolean realmGet$googleLinked() {
    return googleLinked;
  }

  @Override
  public void realmSet$googleLinked(boolean value) {
    this.googleLinked = value;
  }

  @Override
  public boolean realmGet$facebookLinked() {
    return facebookLinked;
  }

  @Override
  public void realmSet$facebookLinked(boolean value) {
    this.facebookLinked = value;
  }

  @Override
  public boolean realmGet$passwordLinked() {
    return passwordLinked;
  }

  @Override
  public void realmSet$passwordLinked(boolean value) {
    this.passwordLinked = value;
  }

  @Override
  public String realmGet$nationalities() {
    return nationalities;
  }

  @Override
  public void realmSet$nationalities(String value) {
    this.nationalities = value;
  }

  @Override
  public String realmGet$ethnicities() {
    return ethnicities;
  }

  @Override
  public void realmSet$ethnicities(String value) {
    this.ethnicities = value;
  }

  @Override
  public String realmGet$languages() {
    return languages;
  }

  @Override
  public void realmSet$languages(String value) {
    this.languages = value;
  }

  @Override
  public long realmGet$dob() {
    return dob;
  }

  @Override
  public void realmSet$dob(long value) {
    this.dob = value;
  }

  @Override
  public long realmGet$createdAt() {
    return createdAt;
  }

  @Override
  public void realmSet$createdAt(long value) {
    this.createdAt = value;
  }

  @Override
  public long realmGet$updatedAt() {
    return updatedAt;
  }

  @Override
  public void realmSet$updatedAt(long value) {
    this.updatedAt = value;
  }

  @Override
  public String realmGet$licenseNumber() {
    return licenseNumber;
  }

  @Override
  public void realmSet$licenseNumber(String value) {
    this.licenseNumber = value;
  }

  /**
   * Returns the field reference directly, which is null on a plain instance that was never given a
   * list.
   */
  @Override
  public RealmList<UserPOIRealm> realmGet$pointOfInterests() {
    return pointOfInterests;
  }

  /**
   * Stores the given reference as is, so a later change to the caller's list also shows here.
   */
  @Override
  public void realmSet$pointOfInterests(RealmList<UserPOIRealm> value) {
    this.pointOfInterests = value;
  }
}
