/*
 * Holds one saved buyer stamp duty calculation as a Realm row, with its buyers as a list of linked
 * rows. Every value, including the amount, rate and duty, is a plain column. The class computes
 * nothing itself: whatever works out the results writes them through the setters. Each public
 * accessor forwards to a realmGet$ or realmSet$ method, which a managed proxy replaces with column
 * access.
 */
package com.welsavo.models.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A saved Singapore buyer stamp duty calculation; keyed by _uid. Its buyers are
 * linked SGBuyerStampDutyCalculatorUserRealm objects.
 */
public class SGBuyerStampDutyCalculatorRealm extends RealmObject
    implements com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface {
  /**
   * Numeric id kept next to the _uid key; it is not unique by itself.
   */
  private long _id;
  private long _createdAt;
  private long _updatedAt;
  /**
   * Key column. It is null on a new instance, so each calculation needs its own _uid before it is
   * saved.
   */
  @PrimaryKey
  private String _uid;
  /**
   * Soft-delete marker, false until set; nothing in this class skips rows where it is true.
   */
  private boolean _deleted;
  /**
   * Int code stored as given; no range is checked here.
   */
  private int purchaseType;
  /**
   * A long value whose unit this class does not fix; it is 0 on a new instance.
   */
  private long dateBuyingAt;
  /**
   * Plain int column, not a link to any user row.
   */
  private int user_id;
  /**
   * The amount, rate and duty are all kept as text. Number format and rounding are therefore
   * decided where they are written, and this class neither parses nor compares them.
   */
  private String amount;
  private String name;
  private String additionalStampDutyRate;
  private String stampDutyAmount;
  /**
   * Linked buyer rows. On a plain instance this stays null until a list is set. On a managed
   * object Realm returns a live list, and adding to it needs a write transaction.
   */
  private RealmList<SGBuyerStampDutyCalculatorUserRealm> sgBuyerStampDutyCalculatorUsers;

  /**
   * Realm's proxy subclass receives its object context here before any accessor runs; plain
   * instances skip the branch.
   */
  public SGBuyerStampDutyCalculatorRealm() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public long get_id() {
    return realmGet$_id();
  }

  public long get_createdAt() {
    return realmGet$_createdAt();
  }

  public long get_updatedAt() {
    return realmGet$_updatedAt();
  }

  public String get_uid() {
    return realmGet$_uid();
  }

  public boolean is_deleted() {
    return realmGet$_deleted();
  }

  public int getPurchaseType() {
    return realmGet$purchaseType();
  }

  public long getDateBuyingAt() {
    return realmGet$dateBuyingAt();
  }

  public int getUser_id() {
    return realmGet$user_id();
  }

  public String getAmount() {
    return realmGet$amount();
  }

  public String getName() {
    return realmGet$name();
  }

  public String getAdditionalStampDutyRate() {
    return realmGet$additionalStampDutyRate();
  }

  public String getStampDutyAmount() {
    return realmGet$stampDutyAmount();
  }

  /**
   * Returns null on an unsaved instance that never had a list set, so callers should check before
   * iterating.
   */
  public RealmList<SGBuyerStampDutyCalculatorUserRealm> getSgBuyerStampDutyCalculatorUsers() {
    return realmGet$sgBuyerStampDutyCalculatorUsers();
  }

  public void set_id(long _id) {
    realmSet$_id(_id);
  }

  public void set_createdAt(long _createdAt) {
    realmSet$_createdAt(_createdAt);
  }

  public void set_updatedAt(long _updatedAt) {
    realmSet$_updatedAt(_updatedAt);
  }

  public void set_uid(String _uid) {
    realmSet$_uid(_uid);
  }

  public void set_deleted(boolean _deleted) {
    realmSet$_deleted(_deleted);
  }

  public void setPurchaseType(int purchaseType) {
    realmSet$purchaseType(purchaseType);
  }

  public void setDateBuyingAt(long dateBuyingAt) {
    realmSet$dateBuyingAt(dateBuyingAt);
  }

  public void setUser_id(int user_id) {
    realmSet$user_id(user_id);
  }

  public void setAmount(String amount) {
    realmSet$amount(amount);
  }

  public void setName(String name) {
    realmSet$name(name);
  }

  public void setAdditionalStampDutyRate(String additionalStampDutyRate) {
    realmSet$additionalStampDutyRate(additionalStampDutyRate);
  }

  public void setStampDutyAmount(String stampDutyAmount) {
    realmSet$stampDutyAmount(stampDutyAmount);
  }

  /**
   * Swaps in the entire buyer list in one call. No method here adds or removes a single buyer;
   * that is done on the list returned by the getter.
   */
  public void setSgBuyerStampDutyCalculatorUsers(RealmList<SGBuyerStampDutyCalculatorUserRealm> sgBuyerStampDutyCalculatorUsers) {
    realmSet$sgBuyerStampDutyCalculatorUsers(sgBuyerStampDutyCalculatorUsers);
  }

  /**
   * Plain-field versions, replaced by the proxy once the object is managed.
   */
  @Override public long realmGet$_id() {
    return _id;
  }

  @Override public long realmGet$_createdAt() {
    return _createdAt;
  }

  @Override public long realmGet$_updatedAt() {
    return _updatedAt;
  }

  @Override public String realmGet$_uid() {
    return _uid;
  }

  @Override public boolean realmGet$_deleted() {
    return _deleted;
  }

  @Override public int realmGet$purchaseType() {
    return purchaseType;
  }

  @Override public long realmGet$dateBuyingAt() {
    return dateBuyingAt;
  }

  @Override public int realmGet$user_id() {
    return user_id;
  }

  @Override public String realmGet$amount() {
    return amount;
  }

  @Override public String realmGet$name() {
    return name;
  }

  @Override public String realmGet$additionalStampDutyRate() {
    return additionalStampDutyRate;
  }

  @Override public String realmGet$stampDutyAmount() {
    return stampDutyAmount;
  }

  @Override public RealmList<SGBuyerStampDutyCalculatorUserRealm> realmGet$sgBuyerStampDutyCalculatorUsers() {
    return sgBuyerStampDutyCalculatorUsers;
  }

  @Override public void realmSet$_id(long _id) {
    this._id = _id;
  }

  @Override public void realmSet$_createdAt(long _createdAt) {
    this._createdAt = _createdAt;
  }

  @Override public void realmSet$_updatedAt(long _updatedAt) {
    this._updatedAt = _updatedAt;
  }

  @Override public void realmSet$_uid(String _uid) {
    this._uid = _uid;
  }

  @Override public void realmSet$_deleted(boolean _deleted) {
    this._deleted = _deleted;
  }

  @Override public void realmSet$purchaseType(int purchaseType) {
    this.purchaseType = purchaseType;
  }

  @Override public void realmSet$dateBuyingAt(long dateBuyingAt) {
    this.dateBuyingAt = dateBuyingAt;
  }

  @Override public void realmSet$user_id(int user_id) {
    this.user_id = user_id;
  }

  @Override public void realmSet$amount(String amount) {
    this.amount = amount;
  }

  @Override public void realmSet$name(String name) {
    this.name = name;
  }

  @Override public void realmSet$additionalStampDutyRate(String additionalStampDutyRate) {
    this.additionalStampDutyRate = additionalStampDutyRate;
  }

  @Override public void realmSet$stampDutyAmount(String stampDutyAmount) {
    this.stampDutyAmount = stampDutyAmount;
  }

  /**
   * Stores the list reference as passed, including null.
   */
  @Override public void realmSet$sgBuyerStampDutyCalculatorUsers(RealmList<SGBuyerStampDutyCalculatorUserRealm> sgBuyerStampDutyCalculatorUsers) {
    this.sgBuyerStampDutyCalculatorUsers = sgBuyerStampDutyCalculatorUsers;
  }
}
