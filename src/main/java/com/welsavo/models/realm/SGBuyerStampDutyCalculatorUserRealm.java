/*
 * Holds one buyer entry of a stamp duty calculation as a Realm row without a key of its own.
 * Public accessors forward to realmGet$ and realmSet$ methods, which a managed proxy replaces. The
 * parent calculation reaches these rows through its buyer list.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * One buyer of a buyer stamp duty calculation. It has no primary key, so each save
 * stores a new row.
 */
public class SGBuyerStampDutyCalculatorUserRealm extends RealmObject
    implements com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxyInterface {
  /**
   * calculator_id and calculator_uid are plain copies of identifiers, not a link. Nothing here
   * keeps them in step with the parent row or with the parent's list.
   */
  private int calculator_id;
  private String calculator_uid;
  /**
   * Free text; any comparison against fixed values happens outside this class.
   */
  private String nationality;
  /**
   * Count stored as given; negative values are not rejected here.
   */
  private int existingPropertyCount;
  private String name;

  /**
   * Injects Realm's object context when the instance is a proxy; for plain objects it does
   * nothing.
   */
  public SGBuyerStampDutyCalculatorUserRealm() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public int getCalculator_id() {
    return realmGet$calculator_id();
  }

  public String getCalculator_uid() {
    return realmGet$calculator_uid();
  }

  public String getNationality() {
    return realmGet$nationality();
  }

  public int getExistingPropertyCount() {
    return realmGet$existingPropertyCount();
  }

  public String getName() {
    return realmGet$name();
  }

  public void setCalculator_id(int calculator_id) {
    realmSet$calculator_id(calculator_id);
  }

  public void setCalculator_uid(String calculator_uid) {
    realmSet$calculator_uid(calculator_uid);
  }

  public void setNationality(String nationality) {
    realmSet$nationality(nationality);
  }

  public void setExistingPropertyCount(int existingPropertyCount) {
    realmSet$existingPropertyCount(existingPropertyCount);
  }

  public void setName(String name) {
    realmSet$name(name);
  }

  /**
   * Plain-field accessors, overridden by the proxy when the row is managed.
   */
  @Override public int realmGet$calculator_id() {
    return calculator_id;
  }

  @Override public String realmGet$calculator_uid() {
    return calculator_uid;
  }

  @Override public String realmGet$nationality() {
    return nationality;
  }

  @Override public int realmGet$existingPropertyCount() {
    return existingPropertyCount;
  }

  @Override public String realmGet$name() {
    return name;
  }

  /**
   * Writes do no validation, so null Strings and any int are stored as passed.
   */
  @Override public void realmSet$calculator_id(int calculator_id) {
    this.calculator_id = calculator_id;
  }

  @Override public void realmSet$calculator_uid(String calculator_uid) {
    this.calculator_uid = calculator_uid;
  }

  @Override public void realmSet$nationality(String nationality) {
    this.nationality = nationality;
  }

  @Override public void realmSet$existingPropertyCount(int existingPropertyCount) {
    this.existingPropertyCount = existingPropertyCount;
  }

  @Override public void realmSet$name(String name) {
    this.name = name;
  }
}
