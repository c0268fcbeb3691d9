/*
 * Models one stored property valuation request for Realm, keyed by a long id. It keeps int
 * property and sub-property codes, the postal code, floor, unit and area as text, two timestamps,
 * and links to one ValuationResultRealm and one AddressRealm. Public accessors call realmGet$ and
 * realmSet$, which a RealmObjectProxy subclass can override to read and write the database; on a
 * plain instance they reach the fields below. Nothing here checks or converts values.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * The inputs of a property valuation, with the address and result it was made for; keyed by id.
 */
public class ValuationInputRealm extends RealmObject
    implements com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface {
  /**
   * Realm keeps id unique among ValuationInputRealm objects. A plain instance starts at 0, so two
   * plain instances left at 0 would collide on the same key once stored.
   */
  @PrimaryKey
  private long id;
  private long createdAt;
  private long updatedAt;
  private int propertyType;
  private int subPropertyType;
  private String postalCode;
  /**
   * Floor, unit and area are text, not numbers, so a value such as "05" is kept as "05" rather
   * than becoming 5.
   */
  private String floor;
  private String unit;
  private String area;
  /**
   * A link to another Realm object rather than a copy of its fields; null means no result is
   * linked.
   */
  private ValuationResultRealm result;
  /**
   * A link to one AddressRealm; like result, it is null on a plain instance until set.
   */
  private AddressRealm addressRealm;

  /**
   * For new ValuationInputRealm() the instanceof test fails, so both links start null and the
   * numeric fields 0.
   */
  public ValuationInputRealm() {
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

  public int getPropertyType() {
    return realmGet$propertyType();
  }

  public int getSubPropertyType() {
    return realmGet$subPropertyType();
  }

  public String getPostalCode() {
    return realmGet$postalCode();
  }

  public String getFloor() {
    return realmGet$floor();
  }

  public String getUnit() {
    return realmGet$unit();
  }

  public String getArea() {
    return realmGet$area();
  }

  /**
   * On a plain instance this returns the linked object itself, so edits to it change the result
   * this input points to.
   */
  public ValuationResultRealm getResult() {
    return realmGet$result();
  }

  public AddressRealm getAddressRealm() {
    return realmGet$addressRealm();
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

  public void setPropertyType(int propertyType) {
    realmSet$propertyType(propertyType);
  }

  public void setSubPropertyType(int subPropertyType) {
    realmSet$subPropertyType(subPropertyType);
  }

  public void setPostalCode(String postalCode) {
    realmSet$postalCode(postalCode);
  }

  public void setFloor(String floor) {
    realmSet$floor(floor);
  }

  public void setUnit(String unit) {
    realmSet$unit(unit);
  }

  public void setArea(String area) {
    realmSet$area(area);
  }

  /**
   * Replaces the link only; the ValuationResultRealm object linked before is left as it was.
   */
  public void setResult(ValuationResultRealm result) {
    realmSet$result(result);
  }

  public void setAddressRealm(AddressRealm addressRealm) {
    realmSet$addressRealm(addressRealm);
  }

  /**
   * Plain-field bodies for the accessors above; a proxy override replaces each one for managed
   * objects.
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
  public int realmGet$propertyType() {
    return propertyType;
  }

  @Override
  public void realmSet$propertyType(int value) {
    this.propertyType = value;
  }

  @Override
  public int realmGet$subPropertyType() {
    return subPropertyType;
  }

  @Override
  public void realmSet$subPropertyType(int value) {
    this.subPropertyType = value;
  }

  @Override
  public String realmGet$postalCode() {
    return postalCode;
  }

  @Override
  public void realmSet$postalCode(String value) {
    this.postalCode = value;
  }

  @Override
  public String realmGet$floor() {
    return floor;
  }

  @Override
  public void realmSet$floor(String value) {
    this.floor = value;
  }

  @Override
  public String realmGet$unit() {
    return unit;
  }

  @Override
  public void realmSet$unit(String value) {
    this.unit = value;
  }

  @Override
  public String realmGet$area() {
    return area;
  }

  @Override
  public void realmSet$area(String value) {
    this.area = value;
  }

  @Override
  public ValuationResultRealm realmGet$result() {
    return result;
  }

  @Override
  public void realmSet$result(ValuationResultRealm value) {
    this.result = value;
  }

  @Override
  public AddressRealm realmGet$addressRealm() {
    return addressRealm;
  }

  @Override
  public void realmSet$addressRealm(AddressRealm value) {
    this.addressRealm = value;
  }
}
