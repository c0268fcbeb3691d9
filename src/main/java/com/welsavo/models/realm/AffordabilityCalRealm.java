package com.welsavo.models.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model. On a managed instance each setter must run inside a write transaction. Field names
 * are the stored column names, so renaming or retyping a field needs a schema migration.
 */
public class AffordabilityCalRealm extends RealmObject {


  /**
   * Must be unique among stored objects. An insert with an existing uid either fails or, through
   * an update-style copy, overwrites the stored object.
   */
  @PrimaryKey
  private String uid;

  /**
   * Boxed, so this is null when no user is set. Unboxing it into a long then throws
   * NullPointerException.
   */
  private Long user_id;
  private long id;
  private long createdAt;
  private long updatedAt;
  /**
   * The constructor does not create the list, so an unmanaged instance returns null here until
   * setOwners is called.
   */
  private RealmList<AffordabilityCalOwnersRealm> owners;

  private double maxLoanAmount;
  private int maxLoanTenureYears;
  private boolean isFirstTimeBuyer;
  private boolean isTakingSecondLoan;
  private int buyingType;
  private int flag;

  private String userJourney_uid;
  private long userJourney_id;
  private long userJourney2_id;

  public AffordabilityCalRealm() {
  }



  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public Long getUser_id() {
    return user_id;
  }

  public void setUser_id(Long user_id) {
    this.user_id = user_id;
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

  public RealmList<AffordabilityCalOwnersRealm> getOwners() {
    return owners;
  }

  public void setOwners(RealmList<AffordabilityCalOwnersRealm> owners) {
    this.owners = owners;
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

  public int getBuyingType() {
    return buyingType;
  }

  public void setBuyingType(int buyingType) {
    this.buyingType = buyingType;
  }

  public int getFlag() {
    return flag;
  }

  public void setFlag(int flag) {
    this.flag = flag;
  }

  public String getUserJourney_uid() {
    return userJourney_uid;
  }

  public void setUserJourney_uid(String userJourney_uid) {
    this.userJourney_uid = userJourney_uid;
  }

  public long getUserJourney_id() {
    return userJourney_id;
  }

  public void setUserJourney_id(long userJourney_id) {
    this.userJourney_id = userJourney_id;
  }

  public long getUserJourney2_id() {
    return userJourney2_id;
  }

  public void setUserJourney2_id(long userJourney2_id) {
    this.userJourney2_id = userJourney2_id;
  }


}
