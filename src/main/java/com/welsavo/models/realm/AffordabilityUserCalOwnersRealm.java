package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model and the element type of AffordabilityUserCalRealm's owner list. Setters on a managed
 * instance need an open write transaction.
 */
public class AffordabilityUserCalOwnersRealm extends RealmObject {
  /**
   * Unique key. Two owners with the same _id cannot both be stored as separate objects.
   */
  @PrimaryKey
  private String _id;
  /**
   * calculator_id and calculator_uid are stored exactly as given. Nothing here keeps them matching
   * the parent's id and uid.
   */
  private long calculator_id;
  private String calculator_uid;
  private String name;
  private int flags;
  private int age;
  /**
   * Amounts are int, so each is capped at 2,147,483,647. An unset amount reads as 0, the same as a
   * real zero. Summing amounts in int can overflow: 1,500,000,000 + 1,000,000,000 wraps to
   * -1,794,967,296.
   */
  private int earnAmount;
  private int carLoan;
  private int homeLoan;
  private int otherLoan;

  private int cpfOrdinaryAcctAmt;
  private int cpfRefundAmt;
  private int cashProceedsAmt;
  private int cashContributionAmt;
  private int cpfOffsetAmt;
  private int cashOffsetAmt;
  /**
   * Each have-flag is stored separately from its amount. False here with a nonzero carLoan, or
   * true with carLoan 0, is accepted as is.
   */
  private boolean haveCarLoan;
  private boolean haveHomeLoan;
  private boolean haveOtherCommitments;
  private boolean haveAdditionalCashToContribute;

  /**
   * Realm needs this public no-argument constructor to build instances.
   */
  public AffordabilityUserCalOwnersRealm() {
  }

  public String get_id() {
    return _id;
  }

  public void set_id(String _id) {
    this._id = _id;
  }

  public long getCalculator_id() {
    return calculator_id;
  }

  public void setCalculator_id(long calculator_id) {
    this.calculator_id = calculator_id;
  }

  public String getCalculator_uid() {
    return calculator_uid;
  }

  public void setCalculator_uid(String calculator_uid) {
    this.calculator_uid = calculator_uid;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getFlags() {
    return flags;
  }

  public void setFlags(int flags) {
    this.flags = flags;
  }

  public int getAge() {
    return age;
  }

  public void setAge(int age) {
    this.age = age;
  }

  public int getEarnAmount() {
    return earnAmount;
  }

  public void setEarnAmount(int earnAmount) {
    this.earnAmount = earnAmount;
  }

  public int getCarLoan() {
    return carLoan;
  }

  public void setCarLoan(int carLoan) {
    this.carLoan = carLoan;
  }

  public int getHomeLoan() {
    return homeLoan;
  }

  public void setHomeLoan(int homeLoan) {
    this.homeLoan = homeLoan;
  }

  public int getOtherLoan() {
    return otherLoan;
  }

  public void setOtherLoan(int otherLoan) {
    this.otherLoan = otherLoan;
  }

  public int getCpfOrdinaryAcctAmt() {
    return cpfOrdinaryAcctAmt;
  }

  public void setCpfOrdinaryAcctAmt(int cpfOrdinaryAcctAmt) {
    this.cpfOrdinaryAcctAmt = cpfOrdinaryAcctAmt;
  }

  public int getCpfRefundAmt() {
    return cpfRefundAmt;
  }

  public void setCpfRefundAmt(int cpfRefundAmt) {
    this.cpfRefundAmt = cpfRefundAmt;
  }

  public int getCashProceedsAmt() {
    return cashProceedsAmt;
  }

  public void setCashProceedsAmt(int cashProceedsAmt) {
    this.cashProceedsAmt = cashProceedsAmt;
  }

  public int getCashContributionAmt() {
    return cashContributionAmt;
  }

  public void setCashContributionAmt(int cashContributionAmt) {
    this.cashContributionAmt = cashContributionAmt;
  }

  public int getCpfOffsetAmt() {
    return cpfOffsetAmt;
  }

  public void setCpfOffsetAmt(int cpfOffsetAmt) {
    this.cpfOffsetAmt = cpfOffsetAmt;
  }

  public int getCashOffsetAmt() {
    return cashOffsetAmt;
  }

  public void setCashOffsetAmt(int cashOffsetAmt) {
    this.cashOffsetAmt = cashOffsetAmt;
  }

  public boolean isHaveCarLoan() {
    return haveCarLoan;
  }

  public void setHaveCarLoan(boolean haveCarLoan) {
    this.haveCarLoan = haveCarLoan;
  }

  public boolean isHaveHomeLoan() {
    return haveHomeLoan;
  }

  public void setHaveHomeLoan(boolean haveHomeLoan) {
    this.haveHomeLoan = haveHomeLoan;
  }

  public boolean isHaveOtherCommitments() {
    return haveOtherCommitments;
  }

  public void setHaveOtherCommitments(boolean haveOtherCommitments) {
    this.haveOtherCommitments = haveOtherCommitments;
  }

  public boolean isHaveAdditionalCashToContribute() {
    return haveAdditionalCashToContribute;
  }

  public void setHaveAdditionalCashToContribute(boolean haveAdditionalCashToContribute) {
    this.haveAdditionalCashToContribute = haveAdditionalCashToContribute;
  }

  @Override public String toString() {
    return "AffordabilityUserCalOwnersRealm{" +
        "_id=" + _id  +
        "calculator_id=" + calculator_id +
        ", name='" + name + '\'' +
        ", flags=" + flags +
        ", age=" + age +
        ", earnAmount=" + earnAmount +
        ", carLoan=" + carLoan +
        ", homeLoan=" + homeLoan +
        ", otherLoan=" + otherLoan +
        ", cpfOrdinaryAcctAmt=" + cpfOrdinaryAcctAmt +
        ", cpfRefundAmt=" + cpfRefundAmt +
        ", cashProceedsAmt=" + cashProceedsAmt +
        ", cashContributionAmt=" + cashContributionAmt +
        ", cpfOffsetAmt=" + cpfOffsetAmt +
        ", cashOffsetAmt=" + cashOffsetAmt +
        ", haveCarLoan=" + haveCarLoan +
        ", haveHomeLoan=" + haveHomeLoan +
        ", haveOtherCommitments=" + haveOtherCommitments +
        ", haveAdditionalCashToContribute=" + haveAdditionalCashToContribute +
        '}';
  }
}
