package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The inputs of a property valuation, with the address and result it was made for; keyed by id.
 */
public class ValuationInputRealm extends RealmObject {
  @PrimaryKey
  private long id;
  private long createdAt;
  private long updatedAt;
  private int propertyType;
  private int subPropertyType;
  private String postalCode;
  private String floor;
  private String unit;
  private String area;
  private ValuationResultRealm result;
  private AddressRealm addressRealm;

  public long getId() {
    return id;
  }

  public long getCreatedAt() {
    return createdAt;
  }

  public long getUpdatedAt() {
    return updatedAt;
  }

  public int getPropertyType() {
    return propertyType;
  }

  public int getSubPropertyType() {
    return subPropertyType;
  }

  public String getPostalCode() {
    return postalCode;
  }

  public String getFloor() {
    return floor;
  }

  public String getUnit() {
    return unit;
  }

  public String getArea() {
    return area;
  }

  public ValuationResultRealm getResult() {
    return result;
  }

  public AddressRealm getAddressRealm() {
    return addressRealm;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setCreatedAt(long createdAt) {
    this.createdAt = createdAt;
  }

  public void setUpdatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
  }

  public void setPropertyType(int propertyType) {
    this.propertyType = propertyType;
  }

  public void setSubPropertyType(int subPropertyType) {
    this.subPropertyType = subPropertyType;
  }

  public void setPostalCode(String postalCode) {
    this.postalCode = postalCode;
  }

  public void setFloor(String floor) {
    this.floor = floor;
  }

  public void setUnit(String unit) {
    this.unit = unit;
  }

  public void setArea(String area) {
    this.area = area;
  }

  public void setResult(ValuationResultRealm result) {
    this.result = result;
  }

  public void setAddressRealm(AddressRealm addressRealm) {
    this.addressRealm = addressRealm;
  }
}
