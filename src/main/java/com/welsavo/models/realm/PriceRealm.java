/*
 * Maps one listing price to a Realm row keyed by its uid text. Public accessors forward to
 * realmGet$ and realmSet$ methods. On a plain instance those methods hold the values in fields,
 * and Realm's proxy replaces them for stored objects, so callers use one API either way.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welsavo_models_realm_PriceRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * One price of a listing; keyed by uid. listing_id, listing_uid and the listing link are set
 * independently.
 */
public class PriceRealm extends RealmObject
    implements com_welsavo_models_realm_PriceRealmRealmProxyInterface {
  /**
   * Numeric id kept next to the uid. It is not the key, so nothing stops several rows from sharing
   * a value.
   */
  private long id;
  /**
   * Key column. A plain instance starts with null here, so each price needs its own uid before
   * saving, or two prices share the null key.
   */
  @PrimaryKey
  private String uid;
  private long updatedAt;
  private long createdAt;
  private long listing_id;
  private String listing_uid;
  /**
   * Amount held as text; this class neither parses nor rounds it.
   */
  private String price;
  /**
   * Stored as a bare int code; this class maps it to nothing.
   */
  private int currencyType;
  private int type;
  /**
   * A link to a ListingRealm row rather than a copy of its values. A managed object reads it
   * through the link, so later changes to that listing show up here.
   */
  private ListingRealm listing;

  /**
   * Attaches Realm's proxy subclass to its object context at construction; plain instances skip
   * the branch.
   */
  public PriceRealm() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public long getId() {
    return realmGet$id();
  }

  public String getUid() {
    return realmGet$uid();
  }

  public long getUpdatedAt() {
    return realmGet$updatedAt();
  }

  public long getCreatedAt() {
    return realmGet$createdAt();
  }

  public long getListing_id() {
    return realmGet$listing_id();
  }

  public String getListing_uid() {
    return realmGet$listing_uid();
  }

  public String getPrice() {
    return realmGet$price();
  }

  public int getCurrencyType() {
    return realmGet$currencyType();
  }

  public int getType() {
    return realmGet$type();
  }

  /**
   * On a plain instance this returns null until a listing is set, because the field has no initial
   * value.
   */
  public ListingRealm getListing() {
    return realmGet$listing();
  }

  public void setId(long id) {
    realmSet$id(id);
  }

  public void setUid(String uid) {
    realmSet$uid(uid);
  }

  public void setUpdatedAt(long updatedAt) {
    realmSet$updatedAt(updatedAt);
  }

  public void setCreatedAt(long createdAt) {
    realmSet$createdAt(createdAt);
  }

  public void setListing_id(long listing_id) {
    realmSet$listing_id(listing_id);
  }

  public void setListing_uid(String listing_uid) {
    realmSet$listing_uid(listing_uid);
  }

  public void setPrice(String price) {
    realmSet$price(price);
  }

  public void setCurrencyType(int currencyType) {
    realmSet$currencyType(currencyType);
  }

  public void setType(int type) {
    realmSet$type(type);
  }

  public void setListing(ListingRealm listing) {
    realmSet$listing(listing);
  }

  /**
   * Plain-field accessors; the proxy overrides each one when the object is managed.
   */
  @Override public long realmGet$id() {
    return id;
  }

  @Override public String realmGet$uid() {
    return uid;
  }

  @Override public long realmGet$updatedAt() {
    return updatedAt;
  }

  @Override public long realmGet$createdAt() {
    return createdAt;
  }

  @Override public long realmGet$listing_id() {
    return listing_id;
  }

  @Override public String realmGet$listing_uid() {
    return listing_uid;
  }

  @Override public String realmGet$price() {
    return price;
  }

  @Override public int realmGet$currencyType() {
    return currencyType;
  }

  @Override public int realmGet$type() {
    return type;
  }

  @Override public ListingRealm realmGet$listing() {
    return listing;
  }

  /**
   * No checks are made: any id, a null uid or a null listing is stored exactly as passed.
   */
  @Override public void realmSet$id(long id) {
    this.id = id;
  }

  @Override public void realmSet$uid(String uid) {
    this.uid = uid;
  }

  @Override public void realmSet$updatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
  }

  @Override public void realmSet$createdAt(long createdAt) {
    this.createdAt = createdAt;
  }

  @Override public void realmSet$listing_id(long listing_id) {
    this.listing_id = listing_id;
  }

  @Override public void realmSet$listing_uid(String listing_uid) {
    this.listing_uid = listing_uid;
  }

  @Override public void realmSet$price(String price) {
    this.price = price;
  }

  @Override public void realmSet$currencyType(int currencyType) {
    this.currencyType = currencyType;
  }

  @Override public void realmSet$type(int type) {
    this.type = type;
  }

  @Override public void realmSet$listing(ListingRealm listing) {
    this.listing = listing;
  }
}
