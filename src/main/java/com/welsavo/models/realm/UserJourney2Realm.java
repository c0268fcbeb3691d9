/*
 * Models one stored journey for Realm, keyed by the uid string rather than the long id. It carries
 * an owner id, int type and status codes, a name, a country code, two timestamps and a deleted
 * flag. Public accessors delegate to realmGet$ and realmSet$, which a RealmObjectProxy subclass
 * can override to reach the database; on a plain instance they read and write the fields below.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A user journey; keyed by uid. isDeleted is only a stored flag.
 */
public class UserJourney2Realm extends RealmObject
    implements com_welsavo_models_realm_UserJourney2RealmRealmProxyInterface {
  /**
   * Not the key: Realm does not keep this unique, so two journeys may share an id while their uids
   * differ.
   */
  private long id;
  /**
   * Realm keeps uid unique among UserJourney2Realm objects; a plain instance holds null here until
   * setUid runs.
   */
  @PrimaryKey
  private String uid;
  private long updatedAt;
  private long createdAt;
  private boolean isDeleted;
  private long user_id;
  private int type;
  /**
   * Held as one whole int; this class applies no masks or checks to it, so any value written is
   * read back unchanged.
   */
  private int statusFlags;
  private String name;
  private String countryCode;

  /**
   * The injection runs only for a RealmObjectProxy; new UserJourney2Realm() skips it, leaving ids,
   * type, flags and timestamps at 0, isDeleted false and the strings null.
   */
  public UserJourney2Realm() {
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

  /**
   * Reads the isDeleted column through realmGet$isDeleted. Its setter is setDeleted, so the getter
   * and setter names do not form the usual matched pair.
   */
  public boolean isDeleted() {
    return realmGet$isDeleted();
  }

  public long getUser_id() {
    return realmGet$user_id();
  }

  public int getType() {
    return realmGet$type();
  }

  public int getStatusFlags() {
    return realmGet$statusFlags();
  }

  public String getName() {
    return realmGet$name();
  }

  public String getCountryCode() {
    return realmGet$countryCode();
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

  public void setDeleted(boolean isDeleted) {
    realmSet$isDeleted(isDeleted);
  }

  public void setUser_id(long user_id) {
    realmSet$user_id(user_id);
  }

  public void setType(int type) {
    realmSet$type(type);
  }

  public void setStatusFlags(int statusFlags) {
    realmSet$statusFlags(statusFlags);
  }

  public void setName(String name) {
    realmSet$name(name);
  }

  public void setCountryCode(String countryCode) {
    realmSet$countryCode(countryCode);
  }

  /**
   * Plain-field versions of the accessors, reached by the public methods when no proxy overrides
   * them.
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

  @Override public boolean realmGet$isDeleted() {
    return isDeleted;
  }

  @Override public long realmGet$user_id() {
    return user_id;
  }

  @Override public int realmGet$type() {
    return type;
  }

  @Override public int realmGet$statusFlags() {
    return statusFlags;
  }

  @Override public String realmGet$name() {
    return name;
  }

  @Override public String realmGet$countryCode() {
    return countryCode;
  }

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

  @Override public void realmSet$isDeleted(boolean isDeleted) {
    this.isDeleted = isDeleted;
  }

  @Override public void realmSet$user_id(long user_id) {
    this.user_id = user_id;
  }

  @Override public void realmSet$type(int type) {
    this.type = type;
  }

  @Override public void realmSet$statusFlags(int statusFlags) {
    this.statusFlags = statusFlags;
  }

  @Override public void realmSet$name(String name) {
    this.name = name;
  }

  @Override public void realmSet$countryCode(String countryCode) {
    this.countryCode = countryCode;
  }
}
