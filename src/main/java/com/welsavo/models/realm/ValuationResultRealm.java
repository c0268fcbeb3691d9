/*
 * Models one stored valuation result for Realm, keyed by a long id, with two timestamps and two
 * amounts kept as strings. Public accessors delegate to realmGet$ and realmSet$, which a
 * RealmObjectProxy subclass can override to use the database; a plain instance uses the fields.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * The result of a property valuation; keyed by id. The amounts are decimal text.
 */
public class ValuationResultRealm extends RealmObject
    implements com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface {
  /**
   * Realm keeps id unique among ValuationResultRealm objects; a plain instance starts at 0.
   */
  @PrimaryKey
  private long id;
  private long createdAt;
  private long updatedAt;
  /**
   * No parsing happens here, so a value such as "1200.50" comes back as the same text, with no
   * rounding; any arithmetic needs a parse first.
   */
  private String valuation;
  private String valuationSQM;

  /**
   * new ValuationResultRealm() skips the injection, leaving both amounts null and the longs 0.
   */
  public ValuationResultRealm() {
    // Managed proxies need their Realm object context set up on creation
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public long getId() {
    return realmGet$id();
  }

  public long getCreatedAt() {
    return realmGet$createdAt();
  }

  public long getUpdatedAt() {
    return realmGet$updatedAt();
  }

  public String getValuation() {
    return realmGet$valuation();
  }

  public String getValuationSQM() {
    return realmGet$valuationSQM();
  }

  public void setId(long id) {
    realmSet$id(id);
  }

  public void setCreatedAt(long createdAt) {
    realmSet$createdAt(createdAt);
  }

  public void setUpdatedAt(long updatedAt) {
    realmSet$updatedAt(updatedAt);
  }

  public void setValuation(String valuation) {
    realmSet$valuation(valuation);
  }

  public void setValuationSQM(String valuationSQM) {
    realmSet$valuationSQM(valuationSQM);
  }

  /**
   * Plain-field bodies; a proxy override replaces them for managed objects.
   */
  @Override
  public long realmGet$id() {
    return id;
  }

  @Override
  public void realmSet$id(long value) {
    this.id = value;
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
  public String realmGet$valuation() {
    return valuation;
  }

  @Override
  public void realmSet$valuation(String value) {
    this.valuation = value;
  }

  @Override
  public String realmGet$valuationSQM() {
    return valuationSQM;
  }

  @Override
  public void realmSet$valuationSQM(String value) {
    this.valuationSQM = value;
  }
}
