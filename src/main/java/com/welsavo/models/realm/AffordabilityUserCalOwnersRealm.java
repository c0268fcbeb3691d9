/*
 * Persistent Realm record for one owner in an affordability calculation: name and age, earnings,
 * car, home and other loan amounts, CPF and cash figures, and four yes/no flags. It points back to
 * its calculator only by the scalar calculator_id and calculator_uid, while
 * AffordabilityUserCalRealm holds the forward list of these records in its users field. Public
 * getters and setters delegate to the realmGet$/realmSet$ pairs, so an unmanaged instance works on
 * its own fields and a managed proxy subclass that overrides those pairs works on the stored
 * object. toString builds a one-line text dump from the fields.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Every amount in this class is an int, so no stored amount can exceed 2,147,483,647, and no
 * setter checks for negative values.
 */
public class AffordabilityUserCalOwnersRealm extends RealmObject
    implements com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface {
  /**
   * _id is the primary key and must be unique per stored owner; saving two objects with the same
   * _id makes the second either fail or replace the first, depending on how it is inserted.
   */
  @PrimaryKey
  private String _id;
  /**
   * calculator_id and calculator_uid are independent copies of the parent's keys; nothing here
   * keeps them in step, so setting one leaves the other at 0 or null.
   */
  private long calculator_id;
  private String calculator_uid;
  private String name;
  /**
   * flags is stored and returned as a whole int; this class defines no bit meanings for it and
   * never masks it.
   */
  private int flags;
  private int age;
  /**
   * On a new unmanaged instance these ints start at 0, so a stored 0 cannot be told apart from a
   * value that was never set.
   */
  private int earnAmount;
  private int carLoan;
  private int homeLoan;
  private int otherLoan;

  /**
   * These CPF and cash figures are stored and returned unchanged; for example, cpfOrdinaryAcctAmt
   * 50000 and cashContributionAmt 20000 read back as exactly 50000 and 20000, and no method here
   * adds, offsets or checks them against each other.
   */
  private int cpfOrdinaryAcctAmt;
  private int cpfRefundAmt;
  private int cashProceedsAmt;
  private int cashContributionAmt;
  private int cpfOffsetAmt;
  private int cashOffsetAmt;
  /**
   * The have* booleans are stored separately from the amounts: setting haveCarLoan to false does
   * not clear carLoan, and a non-zero carLoan does not set haveCarLoan.
   */
  private boolean haveCarLoan;
  private boolean haveHomeLoan;
  private boolean haveOtherCommitments;
  private boolean haveAdditionalCashToContribute;

  public AffordabilityUserCalOwnersRealm() {
    // Managed proxies need their Realm object context set up on creation
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * The accessor is named get_id to match the underscored field, and it reads the primary key
   * through realmGet$_id so that a managed instance returns the stored value.
   */
  public String get_id() {
    return realmGet$_id();
  }

  public void set_id(String _id) {
    realmSet$_id(_id);
  }

  public long getCalculator_id() {
    return realmGet$calculator_id();
  }

  public void setCalculator_id(long calculator_id) {
    realmSet$calculator_id(calculator_id);
  }

  public String getCalculator_uid() {
    return realmGet$calculator_uid();
  }

  public void setCalculator_uid(String calculator_uid) {
    realmSet$calculator_uid(calculator_uid);
  }

  public String getName() {
    return realmGet$name();
  }

  public void setName(String name) {
    realmSet$name(name);
  }

  public int getFlags() {
    return realmGet$flags();
  }

  public void setFlags(int flags) {
    realmSet$flags(flags);
  }

  public int getAge() {
    return realmGet$age();
  }

  public void setAge(int age) {
    realmSet$age(age);
  }

  public int getEarnAmount() {
    return realmGet$earnAmount();
  }

  public void setEarnAmount(int earnAmount) {
    realmSet$earnAmount(earnAmount);
  }

  public int getCarLoan() {
    return realmGet$carLoan();
  }

  public void setCarLoan(int carLoan) {
    realmSet$carLoan(carLoan);
  }

  public int getHomeLoan() {
    return realmGet$homeLoan();
  }

  public void setHomeLoan(int homeLoan) {
    realmSet$homeLoan(homeLoan);
  }

  public int getOtherLoan() {
    return realmGet$otherLoan();
  }

  public void setOtherLoan(int otherLoan) {
    realmSet$otherLoan(otherLoan);
  }

  public int getCpfOrdinaryAcctAmt() {
    return realmGet$cpfOrdinaryAcctAmt();
  }

  public void setCpfOrdinaryAcctAmt(int cpfOrdinaryAcctAmt) {
    realmSet$cpfOrdinaryAcctAmt(cpfOrdinaryAcctAmt);
  }

  public int getCpfRefundAmt() {
    return realmGet$cpfRefundAmt();
  }

  public void setCpfRefundAmt(int cpfRefundAmt) {
    realmSet$cpfRefundAmt(cpfRefundAmt);
  }

  public int getCashProceedsAmt() {
    return realmGet$cashProceedsAmt();
  }

  public void setCashProceedsAmt(int cashProceedsAmt) {
    realmSet$cashProceedsAmt(cashProceedsAmt);
  }

  public int getCashContributionAmt() {
    return realmGet$cashContributionAmt();
  }

  public void setCashContributionAmt(int cashContributionAmt) {
    realmSet$cashContributionAmt(cashContributionAmt);
  }

  public int getCpfOffsetAmt() {
    return realmGet$cpfOffsetAmt();
  }

  public void setCpfOffsetAmt(int cpfOffsetAmt) {
    realmSet$cpfOffsetAmt(cpfOffsetAmt);
  }

  public int getCashOffsetAmt() {
    return realmGet$cashOffsetAmt();
  }

  public void setCashOffsetAmt(int cashOffsetAmt) {
    realmSet$cashOffsetAmt(cashOffsetAmt);
  }

  public boolean isHaveCarLoan() {
    return realmGet$haveCarLoan();
  }

  public void setHaveCarLoan(boolean haveCarLoan) {
    realmSet$haveCarLoan(haveCarLoan);
  }

  public boolean isHaveHomeLoan() {
    return realmGet$haveHomeLoan();
  }

  public void setHaveHomeLoan(boolean haveHomeLoan) {
    realmSet$haveHomeLoan(haveHomeLoan);
  }

  public boolean isHaveOtherCommitments() {
    return realmGet$haveOtherCommitments();
  }

  public void setHaveOtherCommitments(boolean haveOtherCommitments) {
    realmSet$haveOtherCommitments(haveOtherCommitments);
  }

  public boolean isHaveAdditionalCashToContribute() {
    return realmGet$haveAdditionalCashToContribute();
  }

  public void setHaveAdditionalCashToContribute(boolean haveAdditionalCashToContribute) {
    realmSet$haveAdditionalCashToContribute(haveAdditionalCashToContribute);
  }

  /**
   * Lists the fields in declaration order except calculator_uid, and wraps only name in single
   * quotes. A null name prints as name='null' and a null _id as _id=null. For example, name "Ann"
   * and age 35 give "..., name='Ann', flags=0, age=35, ...".
   */
  @Override public String toString() {
    return "AffordabilityUserCalOwnersRealm{" +
        "_id=" + _id  +
        ", calculator_id=" + calculator_id +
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

  /**
   * Each realmGet$/realmSet$ pair below is a plain read or write of one field; the public
   * accessors above depend on these pairs, and a managed proxy's overrides replace exactly these
   * bodies.
   */
  @Override
  public String realmGet$_id() {
    return _id;
  }

  @Override
  public void realmSet$_id(String value) {
    this._id = value;
  }

  @Override
  public String realmGet$calculator_uid() {
    return calculator_uid;
  }

  @Override
  public void realmSet$calculator_uid(String value) {
    this.calculator_uid = value;
  }

  @Override
  public long realmGet$calculator_id() {
    return calculator_id;
  }

  @Override
  public void realmSet$calculator_id(long value) {
    this.calculator_id = value;
  }

  @Override
  public int realmGet$age() {
    return age;
  }

  @Override
  public void realmSet$age(int value) {
    this.age = value;
  }

  @Override
  public boolean realmGet$haveCarLoan() {
    return haveCarLoan;
  }

  @Override
  public void realmSet$haveCarLoan(boolean value) {
    this.haveCarLoan = value;
  }

  @Override
  public boolean realmGet$haveOtherCommitments() {
    return haveOtherCommitments;
  }

  @Override
  public void realmSet$haveOtherCommitments(boolean value) {
    this.haveOtherCommitments = value;
  }

  @Override
  public boolean realmGet$haveHomeLoan() {
    return haveHomeLoan;
  }

  @Override
  public void realmSet$haveHomeLoan(boolean value) {
    this.haveHomeLoan = value;
  }

  @Override
  public int realmGet$carLoan() {
    return carLoan;
  }

  @Override
  public void realmSet$carLoan(int value) {
    this.carLoan = value;
  }

  @Override
  public int realmGet$homeLoan() {
    return homeLoan;
  }

  @Override
  public void realmSet$homeLoan(int value) {
    this.homeLoan = value;
  }

  @Override
  public int realmGet$otherLoan() {
    return otherLoan;
  }

  @Override
  public void realmSet$otherLoan(int value) {
    this.otherLoan = value;
  }

  @Override
  public boolean realmGet$haveAdditionalCashToContribute() {
    return haveAdditionalCashToContribute;
  }

  @Override
  public void realmSet$haveAdditionalCashToContribute(boolean value) {
    this.haveAdditionalCashToContribute = value;
  }

  @Override
  public int realmGet$cashContributionAmt() {
    return cashContributionAmt;
  }

  @Override
  public void realmSet$cashContributionAmt(int value) {
    this.cashContributionAmt = value;
  }

  @Override
  public int realmGet$cpfOrdinaryAcctAmt() {
    return cpfOrdinaryAcctAmt;
  }

  @Override
  public void realmSet$cpfOrdinaryAcctAmt(int value) {
    this.cpfOrdinaryAcctAmt = value;
  }

  @Override
  public int realmGet$cpfRefundAmt() {
    return cpfRefundAmt;
  }

  @Override
  public void realmSet$cpfRefundAmt(int value) {
    this.cpfRefundAmt = value;
  }

  @Override
  public int realmGet$cashProceedsAmt() {
    return cashProceedsAmt;
  }

  @Override
  public void realmSet$cashProceedsAmt(int value) {
    this.cashProceedsAmt = value;
  }

  @Override
  public int realmGet$cpfOffsetAmt() {
    return cpfOffsetAmt;
  }

  @Override
  public void realmSet$cpfOffsetAmt(int value) {
    this.cpfOffsetAmt = value;
  }

  @Override
  public int realmGet$cashOffsetAmt() {
    return cashOffsetAmt;
  }

  @Override
  public void realmSet$cashOffsetAmt(int value) {
    this.cashOffsetAmt = value;
  }

  @Override
  public String realmGet$name() {
    return name;
  }

  @Override
  public void realmSet$name(String value) {
    this.name = value;
  }

  @Override
  public int realmGet$flags() {
    return flags;
  }

  @Override
  public void realmSet$flags(int value) {
    this.flags = value;
  }

  /**
   * earnAmount is reached only through this last pair, as with the other properties, so
   * setEarnAmount and realmSet$earnAmount have the same effect on an unmanaged instance.
   */
  @Override
  public int realmGet$earnAmount() {
    return earnAmount;
  }

  @Override
  public void realmSet$earnAmount(int value) {
    this.earnAmount = value;
  }
}
