/*
 * Persistent Realm record of an affordability calculation tied to a user: its name, deleted flag,
 * timestamps, buyer flags, loan ceiling and a list of AffordabilityUserCalOwnersRealm owners. The
 * Realm property holding the owners is the users field, but the public accessors are
 * getOwners/setOwners, which route to realmGet$users/realmSet$users. Every public accessor goes
 * through a realmGet$/realmSet$ pair so that a managed proxy subclass can redirect it to the
 * stored object, and toString dumps the fields on one line.
 */
package com.welsavo.models.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class AffordabilityUserCalRealm extends RealmObject
    implements com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface {

  /**
   * uid is the primary key; id is an ordinary long with no uniqueness check here.
   */
  @PrimaryKey
  private String uid;
  private long id;
  private long createdAt;
  private long updatedAt;
  /**
   * deleted is only stored and returned; nothing in this class hides or removes a record when it
   * is true, so any filtering on it has to happen where records are queried.
   */
  private boolean deleted;
  /**
   * Because this is a boxed Long it may be null, so compare it with equals or check it for null
   * before unboxing.
   */
  private Long user_id;
  private String name;
  private int buyingType;
  private boolean isFirstTimeBuyer;
  private boolean isTakingSecondLoan;
  private int flag;
  private double maxLoanAmount;
  private int maxLoanTenureYears;
  /**
   * The stored name of this property is users even though the accessors say owners, so Realm
   * queries must use "users"; a new unmanaged instance holds null here until setOwners is called.
   */
  private RealmList<AffordabilityUserCalOwnersRealm> users; //Map with AffordabilityUserCalOwnersRealm

  public AffordabilityUserCalRealm() {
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

  public boolean isDeleted() {
    return realmGet$deleted();
  }

  public void setDeleted(boolean deleted) {
    realmSet$deleted(deleted);
  }

  public Long getUser_id() {
    return realmGet$user_id();
  }

  public void setUser_id(Long user_id) {
    realmSet$user_id(user_id);
  }

  public String getName() {
    return realmGet$name();
  }

  public void setName(String name) {
    realmSet$name(name);
  }

  public int getBuyingType() {
    return realmGet$buyingType();
  }

  public void setBuyingType(int buyingType) {
    realmSet$buyingType(buyingType);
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

  public int getFlag() {
    return realmGet$flag();
  }

  public void setFlag(int flag) {
    realmSet$flag(flag);
  }

  /**
   * On an unmanaged instance this returns the same list object held in users, so changing it
   * changes the record; on a managed one, Realm's list is live and changing it needs a write
   * transaction.
   */
  public RealmList<AffordabilityUserCalOwnersRealm> getOwners() {
    return realmGet$users();
  }

  public void setOwners(RealmList<AffordabilityUserCalOwnersRealm> users) {
    realmSet$users(users);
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

  /**
   * Covers every field, putting id before uid and tenure before amount; users is appended through
   * the list's own toString, so a null list prints as users=null and a long list makes a long
   * string.
   */
  @Override public String toString() {
    return "AffordabilityUserCalRealm{" +
        "id=" + id +
        ", uid='" + uid + '\'' +
        ", createdAt=" + createdAt +
        ", updatedAt=" + updatedAt +
        ", deleted=" + deleted +
        ", user_id=" + user_id +
        ", name='" + name + '\'' +
        ", buyingType=" + buyingType +
        ", isFirstTimeBuyer=" + isFirstTimeBuyer +
        ", isTakingSecondLoan=" + isTakingSecondLoan +
        ", flag=" + flag +
        ", users=" + users +
        ", maxLoanTenureYears=" + maxLoanTenureYears +
        ", maxLoanAmount=" + maxLoanAmount +
        '}';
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
  public int realmGet$buyingType() {
    return buyingType;
  }

  @Override
  public void realmSet$buyingType(int value) {
    this.buyingType = value;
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
  public boolean realmGet$isFirstTimeBuyer() {
    return isFirstTimeBuyer;
  }

  @Override
  public void realmSet$isFirstTimeBuyer(boolean value) {
    this.isFirstTimeBuyer = value;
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
  public double realmGet$maxLoanAmount() {
    return maxLoanAmount;
  }

  @Override
  public void realmSet$maxLoanAmount(double value) {
    this.maxLoanAmount = value;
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
  public int realmGet$flag() {
    return flag;
  }

  @Override
  public void realmSet$flag(int value) {
    this.flag = value;
  }

  @Override
  public Long realmGet$user_id() {
    return user_id;
  }

  @Override
  public void realmSet$user_id(Long value) {
    this.user_id = value;
  }

  /**
   * These two are the only route from getOwners/setOwners to the users field, so renaming the
   * field means renaming this pair and the calls to it.
   */
  @Override
  public RealmList<AffordabilityUserCalOwnersRealm> realmGet$users() {
    return users;
  }

  @Override
  public void realmSet$users(RealmList<AffordabilityUserCalOwnersRealm> value) {
    this.users = value;
  }

  @Override
  public boolean realmGet$deleted() {
    return deleted;
  }

  @Override
  public void realmSet$deleted(boolean value) {
    this.deleted = value;
  }

  @Override
  public long realmGet$updatedAt() {
    return updatedAt;
  }

  @Override
  public void realmSet$updatedAt(long value) {
    this.updatedAt = value;
  }

  /**
   * name is the only free-text property here; it may be null, and toString then prints
   * name='null'.
   */
  @Override
  public String realmGet$name() {
    return name;
  }

  @Override
  public void realmSet$name(String value) {
    this.name = value;
  }
}
