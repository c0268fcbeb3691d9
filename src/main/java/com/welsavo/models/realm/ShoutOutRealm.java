/*
 * Stores one shout-out as a Realm row, covering its owner ids, counts, types, budget and size
 * values, timestamps and linked address rows. Every public getter and setter passes through a
 * realmGet$ or realmSet$ method. On a plain instance those touch the fields here. Realm's proxy
 * subclass overrides them so they reach the stored row. Several columns hold many values in one
 * String, so reading or writing individual entries is left to the calling code.
 */
package com.welsavo.models.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A shout-out (a wanted-property request); keyed by _uid. The list-like columns hold
 * ';'-joined text; addresses are stored as linked objects.
 */
public class ShoutOutRealm extends RealmObject
    implements com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface {
  /**
   * Key column, null until set. Each shout-out needs its own _uid before saving, or two of them
   * would share the null key.
   */
  @PrimaryKey
  private String _uid;
  /**
   * Numeric id beside the key; it is not unique by itself.
   */
  private long id;
  /**
   * user_id and user_uid are both plain columns, not a link to a user row, and this class does not
   * keep them consistent with each other.
   */
  private long user_id;
  private String user_uid;
  /**
   * Int code stored as given.
   */
  private int so_type;
  private String description;
  /**
   * These counts default to 0 on a new instance, so a stored 0 cannot be told apart from a count
   * that was never set.
   */
  private int numberOfBedrooms;
  private int numberOfToilets;
  private int numberOfParkingLots;
  /**
   * A single int type is kept alongside the text column propertyTypes. Both are stored, and this
   * class derives neither one from the other.
   */
  private int propertyType;
  private String propertyTypes;
  private String subPropertyTypes;
  /**
   * budget, size and landSize are text, so no parsing or range check happens here. budget pairs
   * with budgetCurrencyType and size with sizeUnitType as separate columns, which this class never
   * combines.
   */
  private String budget;
  private int budgetCurrencyType;
  private String countryCode;
  private String size;
  private int sizeUnitType;
  private String landSize;
  /**
   * Stored as a whole int; this class reads and sets no single bits.
   */
  private int flags;
  /**
   * A long value whose unit this class does not fix; it stays 0 until assigned.
   */
  private long moveInAt;
  /**
   * genderTypes, occupations and nationalities each hold several values in one String. They are
   * null until set, and this class does not check their contents.
   */
  private String genderTypes;
  private String occupations;
  private String nationalities;
  /**
   * Int code stored as given.
   */
  private int rentRoomType;
  /**
   * False until set. Nothing in this class hides rows where it is true.
   */
  private boolean isDeleted;
  /**
   * expiredAt, updatedAt and createdAt are never filled in by this class; they stay 0 until
   * assigned.
   */
  private long expiredAt;
  private long updatedAt;
  private long createdAt;
  /**
   * One text column. Unlike addresses, it is not made of linked objects.
   */
  private String locations;
  /**
   * Linked address rows. The field is null on a plain instance until a list is set. On a managed
   * object it is a live list, and changing it needs a write transaction.
   */
  private RealmList<ShoutOutAddressRealm> addresses;

  /**
   * Attaches Realm's proxy subclass to its context before any accessor runs; plain instances skip
   * the branch.
   */
  public ShoutOutRealm() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public String get_uid() {
    return realmGet$_uid();
  }

  public long getId() {
    return realmGet$id();
  }

  public long getUser_id() {
    return realmGet$user_id();
  }

  public String getUser_uid() {
    return realmGet$user_uid();
  }

  public int getSo_type() {
    return realmGet$so_type();
  }

  public String getDescription() {
    return realmGet$description();
  }

  public int getNumberOfBedrooms() {
    return realmGet$numberOfBedrooms();
  }

  public int getNumberOfToilets() {
    return realmGet$numberOfToilets();
  }

  public int getNumberOfParkingLots() {
    return realmGet$numberOfParkingLots();
  }

  public int getPropertyType() {
    return realmGet$propertyType();
  }

  /**
   * Returns the text exactly as stored, so callers handle any separating themselves.
   */
  public String getPropertyTypes() {
    return realmGet$propertyTypes();
  }

  public String getSubPropertyTypes() {
    return realmGet$subPropertyTypes();
  }

  public String getBudget() {
    return realmGet$budget();
  }

  public int getBudgetCurrencyType() {
    return realmGet$budgetCurrencyType();
  }

  public String getCountryCode() {
    return realmGet$countryCode();
  }

  public String getSize() {
    return realmGet$size();
  }

  public int getSizeUnitType() {
    return realmGet$sizeUnitType();
  }

  public String getLandSize() {
    return realmGet$landSize();
  }

  public int getFlags() {
    return realmGet$flags();
  }

  public long getMoveInAt() {
    return realmGet$moveInAt();
  }

  public String getGenderTypes() {
    return realmGet$genderTypes();
  }

  public String getOccupations() {
    return realmGet$occupations();
  }

  public String getNationalities() {
    return realmGet$nationalities();
  }

  public int getRentRoomType() {
    return realmGet$rentRoomType();
  }

  public boolean isDeleted() {
    return realmGet$isDeleted();
  }

  public long getExpiredAt() {
    return realmGet$expiredAt();
  }

  public long getUpdatedAt() {
    return realmGet$updatedAt();
  }

  public long getCreatedAt() {
    return realmGet$createdAt();
  }

  public String getLocations() {
    return realmGet$locations();
  }

  /**
   * Returns null for a plain instance that was never given a list.
   */
  public RealmList<ShoutOutAddressRealm> getAddresses() {
    return realmGet$addresses();
  }

  public void set_uid(String _uid) {
    realmSet$_uid(_uid);
  }

  public void setId(long id) {
    realmSet$id(id);
  }

  public void setUser_id(long user_id) {
    realmSet$user_id(user_id);
  }

  public void setUser_uid(String user_uid) {
    realmSet$user_uid(user_uid);
  }

  public void setSo_type(int so_type) {
    realmSet$so_type(so_type);
  }

  public void setDescription(String description) {
    realmSet$description(description);
  }

  public void setNumberOfBedrooms(int numberOfBedrooms) {
    realmSet$numberOfBedrooms(numberOfBedrooms);
  }

  public void setNumberOfToilets(int numberOfToilets) {
    realmSet$numberOfToilets(numberOfToilets);
  }

  public void setNumberOfParkingLots(int numberOfParkingLots) {
    realmSet$numberOfParkingLots(numberOfParkingLots);
  }

  public void setPropertyType(int propertyType) {
    realmSet$propertyType(propertyType);
  }

  public void setPropertyTypes(String propertyTypes) {
    realmSet$propertyTypes(propertyTypes);
  }

  public void setSubPropertyTypes(String subPropertyTypes) {
    realmSet$subPropertyTypes(subPropertyTypes);
  }

  public void setBudget(String budget) {
    realmSet$budget(budget);
  }

  public void setBudgetCurrencyType(int budgetCurrencyType) {
    realmSet$budgetCurrencyType(budgetCurrencyType);
  }

  public void setCountryCode(String countryCode) {
    realmSet$countryCode(countryCode);
  }

  public void setSize(String size) {
    realmSet$size(size);
  }

  public void setSizeUnitType(int sizeUnitType) {
    realmSet$sizeUnitType(sizeUnitType);
  }

  public void setLandSize(String landSize) {
    realmSet$landSize(landSize);
  }

  public void setFlags(int flags) {
    realmSet$flags(flags);
  }

  public void setMoveInAt(long moveInAt) {
    realmSet$moveInAt(moveInAt);
  }

  public void setGenderTypes(String genderTypes) {
    realmSet$genderTypes(genderTypes);
  }

  public void setOccupations(String occupations) {
    realmSet$occupations(occupations);
  }

  public void setNationalities(String nationalities) {
    realmSet$nationalities(nationalities);
  }

  public void setRentRoomType(int rentRoomType) {
    realmSet$rentRoomType(rentRoomType);
  }

  /**
   * Named setDeleted even though the field is isDeleted; it writes through realmSet$isDeleted.
   */
  public void setDeleted(boolean isDeleted) {
    realmSet$isDeleted(isDeleted);
  }

  public void setExpiredAt(long expiredAt) {
    realmSet$expiredAt(expiredAt);
  }

  public void setUpdatedAt(long updatedAt) {
    realmSet$updatedAt(updatedAt);
  }

  public void setCreatedAt(long createdAt) {
    realmSet$createdAt(createdAt);
  }

  public void setLocations(String locations) {
    realmSet$locations(locations);
  }

  /**
   * Swaps the whole address list at once. Single addresses are changed through the list returned
   * by getAddresses.
   */
  public void setAddresses(RealmList<ShoutOutAddressRealm> addresses) {
    realmSet$addresses(addresses);
  }

  /**
   * Plain-field accessors; a managed proxy overrides each one.
   */
  @Override public String realmGet$_uid() {
    return _uid;
  }

  @Override public long realmGet$id() {
    return id;
  }

  @Override public long realmGet$user_id() {
    return user_id;
  }

  @Override public String realmGet$user_uid() {
    return user_uid;
  }

  @Override public int realmGet$so_type() {
    return so_type;
  }

  @Override public String realmGet$description() {
    return description;
  }

  @Override public int realmGet$numberOfBedrooms() {
    return numberOfBedrooms;
  }

  @Override public int realmGet$numberOfToilets() {
    return numberOfToilets;
  }

  @Override public int realmGet$numberOfParkingLots() {
    return numberOfParkingLots;
  }

  @Override public int realmGet$propertyType() {
    return propertyType;
  }

  @Override public String realmGet$propertyTypes() {
    return propertyTypes;
  }

  @Override public String realmGet$subPropertyTypes() {
    return subPropertyTypes;
  }

  @Override public String realmGet$budget() {
    return budget;
  }

  @Override public int realmGet$budgetCurrencyType() {
    return budgetCurrencyType;
  }

  @Override public String realmGet$countryCode() {
    return countryCode;
  }

  @Override public String realmGet$size() {
    return size;
  }

  @Override public int realmGet$sizeUnitType() {
    return sizeUnitType;
  }

  @Override public String realmGet$landSize() {
    return landSize;
  }

  @Override public int realmGet$flags() {
    return flags;
  }

  @Override public long realmGet$moveInAt() {
    return moveInAt;
  }

  @Override public String realmGet$genderTypes() {
    return genderTypes;
  }

  @Override public String realmGet$occupations() {
    return occupations;
  }

  @Override public String realmGet$nationalities() {
    return nationalities;
  }

  @Override public int realmGet$rentRoomType() {
    return rentRoomType;
  }

  @Override public boolean realmGet$isDeleted() {
    return isDeleted;
  }

  @Override public long realmGet$expiredAt() {
    return expiredAt;
  }

  @Override public long realmGet$updatedAt() {
    return updatedAt;
  }

  @Override public long realmGet$createdAt() {
    return createdAt;
  }

  @Override public String realmGet$locations() {
    return locations;
  }

  @Override public RealmList<ShoutOutAddressRealm> realmGet$addresses() {
    return addresses;
  }

  /**
   * Writers store values as passed, with no null or range checks.
   */
  @Override public void realmSet$_uid(String _uid) {
    this._uid = _uid;
  }

  @Override public void realmSet$id(long id) {
    this.id = id;
  }

  @Override public void realmSet$user_id(long user_id) {
    this.user_id = user_id;
  }

  @Override public void realmSet$user_uid(String user_uid) {
    this.user_uid = user_uid;
  }

  @Override public void realmSet$so_type(int so_type) {
    this.so_type = so_type;
  }

  @Override public void realmSet$description(String description) {
    this.description = description;
  }

  @Override public void realmSet$numberOfBedrooms(int numberOfBedrooms) {
    this.numberOfBedrooms = numberOfBedrooms;
  }

  @Override public void realmSet$numberOfToilets(int numberOfToilets) {
    this.numberOfToilets = numberOfToilets;
  }

  @Override public void realmSet$numberOfParkingLots(int numberOfParkingLots) {
    this.numberOfParkingLots = numberOfParkingLots;
  }

  @Override public void realmSet$propertyType(int propertyType) {
    this.propertyType = propertyType;
  }

  @Override public void realmSet$propertyTypes(String propertyTypes) {
    this.propertyTypes = propertyTypes;
  }

  @Override public void realmSet$subPropertyTypes(String subPropertyTypes) {
    this.subPropertyTypes = subPropertyTypes;
  }

  @Override public void realmSet$budget(String budget) {
    this.budget = budget;
  }

  @Override public void realmSet$budgetCurrencyType(int budgetCurrencyType) {
    this.budgetCurrencyType = budgetCurrencyType;
  }

  @Override public void realmSet$countryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  @Override public void realmSet$size(String size) {
    this.size = size;
  }

  @Override public void realmSet$sizeUnitType(int sizeUnitType) {
    this.sizeUnitType = sizeUnitType;
  }

  @Override public void realmSet$landSize(String landSize) {
    this.landSize = landSize;
  }

  @Override public void realmSet$flags(int flags) {
    this.flags = flags;
  }

  @Override public void realmSet$moveInAt(long moveInAt) {
    this.moveInAt = moveInAt;
  }

  @Override public void realmSet$genderTypes(String genderTypes) {
    this.genderTypes = genderTypes;
  }

  @Override public void realmSet$occupations(String occupations) {
    this.occupations = occupations;
  }

  @Override public void realmSet$nationalities(String nationalities) {
    this.nationalities = nationalities;
  }

  @Override public void realmSet$rentRoomType(int rentRoomType) {
    this.rentRoomType = rentRoomType;
  }

  @Override public void realmSet$isDeleted(boolean isDeleted) {
    this.isDeleted = isDeleted;
  }

  @Override public void realmSet$expiredAt(long expiredAt) {
    this.expiredAt = expiredAt;
  }

  @Override public void realmSet$updatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
  }

  @Override public void realmSet$createdAt(long createdAt) {
    this.createdAt = createdAt;
  }

  @Override public void realmSet$locations(String locations) {
    this.locations = locations;
  }

  /**
   * Stores the list reference as passed, including null.
   */
  @Override public void realmSet$addresses(RealmList<ShoutOutAddressRealm> addresses) {
    this.addresses = addresses;
  }
}
