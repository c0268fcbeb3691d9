/*
 * Persistent Realm record of one affordability calculation: a loan ceiling, buyer-situation flags,
 * timestamps, the owning user, a list of AffordabilityCalOwnersRealm entries and the keys of a
 * user journey. Every public getter and setter delegates to the matching realmGet$/realmSet$
 * method instead of touching the field. An unmanaged instance therefore reads and writes its own
 * fields, while a managed RealmObjectProxy subclass, which overrides those pairs, reaches the
 * stored object. The class holds no logic beyond this routing.
 */
package com.welsavo.models.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_welsavo_models_realm_AffordabilityCalRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * A new stored field needs its own realmGet$/realmSet$ pair here, plus public accessors that call
 * that pair, in the same way as the other properties.
 */
public class AffordabilityCalRealm extends RealmObject
    implements com_welsavo_models_realm_AffordabilityCalRealmRealmProxyInterface {


  /**
   * uid is the primary key, so two records with the same uid cannot both be stored; the numeric id
   * beside it is a plain column with no uniqueness of its own.
   */
  @PrimaryKey
  private String uid;

  /**
   * Unlike the other ids this is a boxed Long, so it can be null; unboxing it into a long without
   * a null check throws NullPointerException.
   */
  private Long user_id;
  private long id;
  /**
   * createdAt and updatedAt are plain long values that nothing in this class sets or compares, so
   * keeping updatedAt current is up to whoever calls setUpdatedAt.
   */
  private long createdAt;
  private long updatedAt;
  /**
   * A new unmanaged instance holds null here until setOwners is given a list, so code iterating
   * getOwners() on such an instance must handle null.
   */
  private RealmList<AffordabilityCalOwnersRealm> owners;

  /**
   * maxLoanAmount is a double so it can hold fractions, while maxLoanTenureYears is an int;
   * neither is range-checked, so zero or negative values are stored as given.
   */
  private double maxLoanAmount;
  private int maxLoanTenureYears;
  /**
   * The Java fields keep the "is" prefix while the bean accessors drop it (isFirstTimeBuyer() and
   * setFirstTimeBuyer), so Realm queries, which use field names, must say "isFirstTimeBuyer" and
   * "isTakingSecondLoan".
   */
  private boolean isFirstTimeBuyer;
  private boolean isTakingSecondLoan;
  private int buyingType;
  private int flag;

  /**
   * The user journey is referenced only by these scalar keys, not by a Realm link, so nothing here
   * keeps the uid and the two ids consistent with each other or with any stored journey.
   */
  private String userJourney_uid;
  private long userJourney_id;
  private long userJourney2_id;

  public AffordabilityCalRealm() {
    // Managed proxies need their Realm object context set up on creation
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }



  public String getUid() {
    return realmGet$uid();
  }

  public void setUid(String uid) {
    realmSet$uid(uid);
  }

  public Long getUser_id() {
    return realmGet$user_id();
  }

  public void setUser_id(Long user_id) {
    realmSet$user_id(user_id);
  }

  public long getId() {
    return realmGet$id();
  }

  public void setId(long id) {
    realmSet$id(id);
  }

  public long getCreatedAt() {
    return realmGet$createdAt();
  }

  public void setCreatedAt(long createdAt) {
    realmSet$createdAt(createdAt);
  }

  public long getUpdatedAt() {
    return realmGet$updatedAt();
  }

  public void setUpdatedAt(long updatedAt) {
    realmSet$updatedAt(updatedAt);
  }

  public RealmList<AffordabilityCalOwnersRealm> getOwners() {
    return realmGet$owners();
  }

  public void setOwners(RealmList<AffordabilityCalOwnersRealm> owners) {
    realmSet$owners(owners);
  }

  public double getMaxLoanAmount() {
    return realmGet$maxLoanAmount();
  }

  public void setMaxLoanAmount(double maxLoanAmount) {
    realmSet$maxLoanAmount(maxLoanAmount);
  }

  public int getMaxLoanTenureYears() {
    return realmGet$maxLoanTenureYears();
  }

  public void setMaxLoanTenureYears(int maxLoanTenureYears) {
    realmSet$maxLoanTenureYears(maxLoanTenureYears);
  }

  public boolean isFirstTimeBuyer() {
    return realmGet$isFirstTimeBuyer();
  }

  public void setFirstTimeBuyer(boolean firstTimeBuyer) {
    realmSet$isFirstTimeBuyer(firstTimeBuyer);
  }

  public boolean isTakingSecondLoan() {
    return realmGet$isTakingSecondLoan();
  }

  public void setTakingSecondLoan(boolean takingSecondLoan) {
    realmSet$isTakingSecondLoan(takingSecondLoan);
  }

  public int getBuyingType() {
    return realmGet$buyingType();
  }

  public void setBuyingType(int buyingType) {
    realmSet$buyingType(buyingType);
  }

  public int getFlag() {
    return realmGet$flag();
  }

  public void setFlag(int flag) {
    realmSet$flag(flag);
  }

  public String getUserJourney_uid() {
    return realmGet$userJourney_uid();
  }

  public void setUserJourney_uid(String userJourney_uid) {
    realmSet$userJourney_uid(userJourney_uid);
  }

  public long getUserJourney_id() {
    return realmGet$userJourney_id();
  }

  public void setUserJourney_id(long userJourney_id) {
    realmSet$userJourney_id(userJourney_id);
  }

  public long getUserJourney2_id() {
    return realmGet$userJourney2_id();
  }

  public void setUserJourney2_id(long userJourney2_id) {
    realmSet$userJourney2_id(userJourney2_id);
  }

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
  public double realmGet$maxLoanAmount() {
    return maxLoanAmount;
  }

  @Override
  public void realmSet$maxLoanAmount(double value) {
    this.maxLoanAmount = value;
  }

  @Override
  public boolean realmGet$isFirstTimeBuyer() {
    return isFirstTimeBuyer;
  }

  @Override
  public void realmSet$isFirstTimeBuyer(boolean value) {
    this.isFirstTimeBuyer = value;
  }

  @Override
  public boolean realmGet$isTakingSecondLoan() {
    return isTakingSecondLoan;
  }

  @Override
  public void realmSet$isTakingSecondLoan(boolean value) {
    this.isTakingSecondLoan = value;
  }

  @Override
  public int realmGet$buyingType() {
    return buyingType;
  }

  @Override
  public void realmSet$buyingType(int value) {
    this.buyingType = value;
  }

  @Override
  public int realmGet$flag() {
    return flag;
  }

  @Override
  public void realmSet$flag(int value) {
    this.flag = value;
  }

  @Override
  public int realmGet$maxLoanTenureYears() {
    return maxLoanTenureYears;
  }

  @Override
  public void realmSet$maxLoanTenureYears(int value) {
    this.maxLoanTenureYears = value;
  }

  @Override
  public Long realmGet$user_id() {
    return user_id;
  }

  @Override
  public void realmSet$user_id(Long value) {
    this.user_id = value;
  }

  @Override
  public long realmGet$userJourney_id() {
    return userJourney_id;
  }

  @Override
  public void realmSet$userJourney_id(long value) {
    this.userJourney_id = value;
  }

  @Override
  public long realmGet$userJourney2_id() {
    return userJourney2_id;
  }

  @Override
  public void realmSet$userJourney2_id(long value) {
    this.userJourney2_id = value;
  }

  @Override
  public String realmGet$userJourney_uid() {
    return userJourney_uid;
  }

  @Override
  public void realmSet$userJourney_uid(String value) {
    this.userJourney_uid = value;
  }

  @Override
  public RealmList<AffordabilityCalOwnersRealm> realmGet$owners() {
    return owners;
  }

  @Override
  public void realmSet$owners(RealmList<AffordabilityCalOwnersRealm> value) {
    this.owners = value;
  }
}
