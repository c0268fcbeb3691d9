package com.welsavo.models.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for a saved calculation and its owners. Field names are the stored column names, so
 * renaming any of them needs a schema migration.
 */
public class AffordabilityUserCalRealm extends RealmObject {

  @PrimaryKey
  private String uid;
  private long id;
  private long createdAt;
  private long updatedAt;
  /**
   * Only stored here. Nothing in this class hides or filters objects that have deleted set.
   */
  private boolean deleted;
  /**
   * Boxed Long, so this is null when no user is set. Unboxing it into a long throws
   * NullPointerException.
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
   * Stored under the name users, although the accessors use owners. Renaming the field to match
   * would change the schema. On an unmanaged instance it stays null until setOwners is called.
   */
  private RealmList<AffordabilityUserCalOwnersRealm> users; //Map with AffordabilityUserCalOwnersRealm

  /**
   * Realm requires a public no-argument constructor.
   */
  public AffordabilityUserCalRealm() {

  }

  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  public void setCreatedAt(long createdAt) {
    this.createdAt = createdAt;
  }

  public long getUpdatedAt() {
    return updatedAt;
  }

  public void setUpdatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
  }

  public boolean isDeleted() {
    return deleted;
  }

  public void setDeleted(boolean deleted) {
    this.deleted = deleted;
  }

  public Long getUser_id() {
    return user_id;
  }

  public void setUser_id(Long user_id) {
    this.user_id = user_id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getBuyingType() {
    return buyingType;
  }

  public void setBuyingType(int buyingType) {
    this.buyingType = buyingType;
  }

  public boolean isFirstTimeBuyer() {
    return isFirstTimeBuyer;
  }

  public void setFirstTimeBuyer(boolean firstTimeBuyer) {
    isFirstTimeBuyer = firstTimeBuyer;
  }

  public boolean isTakingSecondLoan() {
    return isTakingSecondLoan;
  }

  public void setTakingSecondLoan(boolean takingSecondLoan) {
    isTakingSecondLoan = takingSecondLoan;
  }

  public int getFlag() {
    return flag;
  }

  public void setFlag(int flag) {
    this.flag = flag;
  }

  public RealmList<AffordabilityUserCalOwnersRealm> getOwners() {
    return users;
  }

  public void setOwners(RealmList<AffordabilityUserCalOwnersRealm> users) {
    this.users = users;
  }

  public double getMaxLoanAmount() {
    return maxLoanAmount;
  }

  public void setMaxLoanAmount(double maxLoanAmount) {
    this.maxLoanAmount = maxLoanAmount;
  }

  public int getMaxLoanTenureYears() {
    return maxLoanTenureYears;
  }

  public void setMaxLoanTenureYears(int maxLoanTenureYears) {
    this.maxLoanTenureYears = maxLoanTenureYears;
  }

  /**
   * When the owner list is unset, the string concatenation prints users=null.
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
}
