/*
 * Maps one stored cash-proceeds calculation onto Realm, keyed by a String uid and holding a
 * selling amount, several fee and loan amounts as Strings, int type codes, two loan booleans, a
 * deleted flag and long timestamps. Public getters, is-getters and setters forward to realmGet$
 * and realmSet$ methods that read and write the fields directly; Realm's proxy subclass can
 * override these for managed objects, so both kinds share one interface. toString reads through
 * the same realmGet$ methods, so it shows the values the object actually holds. No calculation is
 * performed here, only storage of inputs.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welsavo_models_realm_CashProceeds2CalRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class CashProceeds2CalRealm extends RealmObject
    implements com_welsavo_models_realm_CashProceeds2CalRealmRealmProxyInterface {
  /**
   * Realm keeps this uid unique among stored rows; an insert with a uid already present fails
   * unless done as an insert-or-update.
   */
  @PrimaryKey private String uid;

  private long id;
  private long createdAt;
  private long updatedAt;
  /**
   * Only a stored flag; nothing here removes the row or filters on it, so readers must check
   * isDeleted themselves.
   */
  private boolean deleted;
  /**
   * An int here, while the other models hold user_id as long, so an id above 2147483647 would not
   * fit.
   */
  private int user_id;
  /**
   * Held as an int, not text, despite the field's name.
   */
  private int name;
  private int flags;


  /**
   * sellingAmount is an int while the other amounts below are Strings, so any arithmetic must
   * parse those Strings first, and a null or non-numeric one would fail there.
   */
  private int sellingAmount;
  /**
   * String amount fields start as null and stay null until their setter is called, which toString
   * prints as 'null'.
   */
  private String resaleLevyAmount;
  private String upgradingFeeAmount;
  private String adminFeeAmount;
  private int adminFeeType;
  private int agentServicesType;
  private String agentServicesAmount;
  private String legalFeeAmount;
  private int legalFeeType;
  private int loanType;
  private String loanAmount;
  /**
   * The field names keep the is prefix, so the realmGet$ and realmSet$ methods do too, while the
   * public setters drop it.
   */
  private boolean isHavingOutstandingLoan;
  private boolean isUsing2ndHDBLoan;
  private String cpfRefunds;

  /**
   * Only an instance of Realm's proxy subclass has its object context injected; a plain new
   * instance skips the branch.
   */
  public CashProceeds2CalRealm() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public String getAdminFeeAmount() {
    return realmGet$adminFeeAmount();
  }

  public int getAdminFeeType() {
    return realmGet$adminFeeType();
  }

  public String getAgentServicesAmount() {
    return realmGet$agentServicesAmount();
  }

  public int getAgentServicesType() {
    return realmGet$agentServicesType();
  }

  public String getCpfRefunds() {
    return realmGet$cpfRefunds();
  }

  public long getCreatedAt() {
    return realmGet$createdAt();
  }

  public int getFlags() {
    return realmGet$flags();
  }

  public long getId() {
    return realmGet$id();
  }

  public String getLegalFeeAmount() {
    return realmGet$legalFeeAmount();
  }

  public int getLegalFeeType() {
    return realmGet$legalFeeType();
  }

  public String getLoanAmount() {
    return realmGet$loanAmount();
  }

  public int getLoanType() {
    return realmGet$loanType();
  }

  public int getName() {
    return realmGet$name();
  }

  public String getResaleLevyAmount() {
    return realmGet$resaleLevyAmount();
  }

  public int getSellingAmount() {
    return realmGet$sellingAmount();
  }

  public String getUid() {
    return realmGet$uid();
  }

  public long getUpdatedAt() {
    return realmGet$updatedAt();
  }

  public String getUpgradingFeeAmount() {
    return realmGet$upgradingFeeAmount();
  }

  public int getUser_id() {
    return realmGet$user_id();
  }

  /**
   * Boolean getters use the is form, so isDeleted reads the deleted field through
   * realmGet$deleted.
   */
  public boolean isDeleted() {
    return realmGet$deleted();
  }

  public boolean isHavingOutstandingLoan() {
    return realmGet$isHavingOutstandingLoan();
  }

  public boolean isUsing2ndHDBLoan() {
    return realmGet$isUsing2ndHDBLoan();
  }

  public void setAdminFeeAmount(String adminFeeAmount) {
    realmSet$adminFeeAmount(adminFeeAmount);
  }

  public void setAdminFeeType(int adminFeeType) {
    realmSet$adminFeeType(adminFeeType);
  }

  public void setAgentServicesAmount(String agentServicesAmount) {
    realmSet$agentServicesAmount(agentServicesAmount);
  }

  public void setAgentServicesType(int agentServicesType) {
    realmSet$agentServicesType(agentServicesType);
  }

  public void setCpfRefunds(String cpfRefunds) {
    realmSet$cpfRefunds(cpfRefunds);
  }

  public void setCreatedAt(long createdAt) {
    realmSet$createdAt(createdAt);
  }

  public void setDeleted(boolean deleted) {
    realmSet$deleted(deleted);
  }

  public void setFlags(int flags) {
    realmSet$flags(flags);
  }

  /**
   * The public name lacks the is prefix but writes through realmSet$isHavingOutstandingLoan, so
   * renaming the field means changing both this setter and the proxy accessors.
   */
  public void setHavingOutstandingLoan(boolean havingOutstandingLoan) {
    realmSet$isHavingOutstandingLoan(havingOutstandingLoan);
  }

  public void setId(long id) {
    realmSet$id(id);
  }

  public void setLegalFeeAmount(String legalFeeAmount) {
    realmSet$legalFeeAmount(legalFeeAmount);
  }

  public void setLegalFeeType(int legalFeeType) {
    realmSet$legalFeeType(legalFeeType);
  }

  public void setLoanAmount(String loanAmount) {
    realmSet$loanAmount(loanAmount);
  }

  public void setLoanType(int loanType) {
    realmSet$loanType(loanType);
  }

  public void setName(int name) {
    realmSet$name(name);
  }

  public void setResaleLevyAmount(String resaleLevyAmount) {
    realmSet$resaleLevyAmount(resaleLevyAmount);
  }

  public void setSellingAmount(int sellingAmount) {
    realmSet$sellingAmount(sellingAmount);
  }

  public void setUid(String uid) {
    realmSet$uid(uid);
  }

  public void setUpdatedAt(long updatedAt) {
    realmSet$updatedAt(updatedAt);
  }

  public void setUpgradingFeeAmount(String upgradingFeeAmount) {
    realmSet$upgradingFeeAmount(upgradingFeeAmount);
  }

  public void setUser_id(int user_id) {
    realmSet$user_id(user_id);
  }

  /**
   * Same pattern: setUsing2ndHDBLoan writes the isUsing2ndHDBLoan field through its prefixed
   * realmSet$ method.
   */
  public void setUsing2ndHDBLoan(boolean using2ndHDBLoan) {
    realmSet$isUsing2ndHDBLoan(using2ndHDBLoan);
  }

  /**
   * These realmGet$ methods return the raw fields and are the points a proxy overrides, which is
   * why every public getter and toString go through them.
   */
  @Override public String realmGet$adminFeeAmount() {
    return adminFeeAmount;
  }

  @Override public int realmGet$adminFeeType() {
    return adminFeeType;
  }

  @Override public String realmGet$agentServicesAmount() {
    return agentServicesAmount;
  }

  @Override public int realmGet$agentServicesType() {
    return agentServicesType;
  }

  @Override public String realmGet$cpfRefunds() {
    return cpfRefunds;
  }

  @Override public long realmGet$createdAt() {
    return createdAt;
  }

  @Override public boolean realmGet$deleted() {
    return deleted;
  }

  @Override public int realmGet$flags() {
    return flags;
  }

  @Override public long realmGet$id() {
    return id;
  }

  @Override public boolean realmGet$isHavingOutstandingLoan() {
    return isHavingOutstandingLoan;
  }

  @Override public boolean realmGet$isUsing2ndHDBLoan() {
    return isUsing2ndHDBLoan;
  }

  @Override public String realmGet$legalFeeAmount() {
    return legalFeeAmount;
  }

  @Override public int realmGet$legalFeeType() {
    return legalFeeType;
  }

  @Override public String realmGet$loanAmount() {
    return loanAmount;
  }

  @Override public int realmGet$loanType() {
    return loanType;
  }

  @Override public int realmGet$name() {
    return name;
  }

  @Override public String realmGet$resaleLevyAmount() {
    return resaleLevyAmount;
  }

  @Override public int realmGet$sellingAmount() {
    return sellingAmount;
  }

  @Override public String realmGet$uid() {
    return uid;
  }

  @Override public long realmGet$updatedAt() {
    return updatedAt;
  }

  @Override public String realmGet$upgradingFeeAmount() {
    return upgradingFeeAmount;
  }

  @Override public int realmGet$user_id() {
    return user_id;
  }

  /**
   * Each realmSet$ assigns without validation, so amount Strings are stored exactly as given,
   * empty or not.
   */
  @Override public void realmSet$adminFeeAmount(String adminFeeAmount) {
    this.adminFeeAmount = adminFeeAmount;
  }

  @Override public void realmSet$adminFeeType(int adminFeeType) {
    this.adminFeeType = adminFeeType;
  }

  @Override public void realmSet$agentServicesAmount(String agentServicesAmount) {
    this.agentServicesAmount = agentServicesAmount;
  }

  @Override public void realmSet$agentServicesType(int agentServicesType) {
    this.agentServicesType = agentServicesType;
  }

  @Override public void realmSet$cpfRefunds(String cpfRefunds) {
    this.cpfRefunds = cpfRefunds;
  }

  @Override public void realmSet$createdAt(long createdAt) {
    this.createdAt = createdAt;
  }

  @Override public void realmSet$deleted(boolean deleted) {
    this.deleted = deleted;
  }

  @Override public void realmSet$flags(int flags) {
    this.flags = flags;
  }

  @Override public void realmSet$id(long id) {
    this.id = id;
  }

  /**
   * Backs setHavingOutstandingLoan; the mismatch in names is only in the public setter.
   */
  @Override public void realmSet$isHavingOutstandingLoan(boolean isHavingOutstandingLoan) {
    this.isHavingOutstandingLoan = isHavingOutstandingLoan;
  }

  @Override public void realmSet$isUsing2ndHDBLoan(boolean isUsing2ndHDBLoan) {
    this.isUsing2ndHDBLoan = isUsing2ndHDBLoan;
  }

  @Override public void realmSet$legalFeeAmount(String legalFeeAmount) {
    this.legalFeeAmount = legalFeeAmount;
  }

  @Override public void realmSet$legalFeeType(int legalFeeType) {
    this.legalFeeType = legalFeeType;
  }

  @Override public void realmSet$loanAmount(String loanAmount) {
    this.loanAmount = loanAmount;
  }

  @Override public void realmSet$loanType(int loanType) {
    this.loanType = loanType;
  }

  @Override public void realmSet$name(int name) {
    this.name = name;
  }

  @Override public void realmSet$resaleLevyAmount(String resaleLevyAmount) {
    this.resaleLevyAmount = resaleLevyAmount;
  }

  @Override public void realmSet$sellingAmount(int sellingAmount) {
    this.sellingAmount = sellingAmount;
  }

  @Override public void realmSet$uid(String uid) {
    this.uid = uid;
  }

  @Override public void realmSet$updatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
  }

  @Override public void realmSet$upgradingFeeAmount(String upgradingFeeAmount) {
    this.upgradingFeeAmount = upgradingFeeAmount;
  }

  @Override public void realmSet$user_id(int user_id) {
    this.user_id = user_id;
  }

  /**
   * Builds the text by concatenation, with id before uid, unlike the declaration order; String
   * fields are wrapped in single quotes and a null one prints as 'null'. For uid "a1" and
   * sellingAmount 500 the text contains ", uid='a1'" and ", sellingAmount=500", while booleans
   * print as true or false.
   */
  @Override public String toString() {
    return "CashProceeds2CalRealm{" +
        "id=" + realmGet$id() +
        ", uid='" + realmGet$uid() + '\'' +
        ", createdAt=" + realmGet$createdAt() +
        ", updatedAt=" + realmGet$updatedAt() +
        ", deleted=" + realmGet$deleted() +
        ", user_id=" + realmGet$user_id() +
        ", name=" + realmGet$name() +
        ", flags=" + realmGet$flags() +
        ", sellingAmount=" + realmGet$sellingAmount() +
        ", resaleLevyAmount='" + realmGet$resaleLevyAmount() + '\'' +
        ", upgradingFeeAmount='" + realmGet$upgradingFeeAmount() + '\'' +
        ", adminFeeAmount='" + realmGet$adminFeeAmount() + '\'' +
        ", adminFeeType=" + realmGet$adminFeeType() +
        ", agentServicesType=" + realmGet$agentServicesType() +
        ", agentServicesAmount='" + realmGet$agentServicesAmount() + '\'' +
        ", legalFeeAmount='" + realmGet$legalFeeAmount() + '\'' +
        ", legalFeeType=" + realmGet$legalFeeType() +
        ", loanType=" + realmGet$loanType() +
        ", loanAmount='" + realmGet$loanAmount() + '\'' +
        ", isHavingOutstandingLoan=" + realmGet$isHavingOutstandingLoan() +
        ", isUsing2ndHDBLoan=" + realmGet$isUsing2ndHDBLoan() +
        ", cpfRefunds='" + realmGet$cpfRefunds() + '\'' +
        '}';
  }
}
