/*
 * Holds one stored sign-in record as a Realm model: a long id key, a token string, an int method
 * code and two long timestamps. Each public getter and setter goes through the matching realmGet$
 * or realmSet$ method, so a RealmObjectProxy subclass that overrides those reads and writes the
 * database, while a plain instance only touches its own fields.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welsavo_models_realm_UserAuthRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A sign-in record of a user; keyed by id.
 */
public class UserAuthRealm extends RealmObject
    implements com_welsavo_models_realm_UserAuthRealmRealmProxyInterface {
  /**
   * Realm keeps this value unique among UserAuthRealm objects; on a plain instance it is 0 until
   * setId is called.
   */
  @PrimaryKey
  private long id;
  private String token_id;
  private int methodType;
  private long createdAt;
  private long updatedAt;

  /**
   * Only a proxy instance gets its object context injected; new UserAuthRealm() fails the
   * instanceof test and keeps the defaults 0 and null.
   */
  public UserAuthRealm() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public long getId() {
    return realmGet$id();
  }

  public String getToken_id() {
    return realmGet$token_id();
  }

  public int getMethodType() {
    return realmGet$methodType();
  }

  public long getCreatedAt() {
    return realmGet$createdAt();
  }

  public long getUpdatedAt() {
    return realmGet$updatedAt();
  }

  public void setId(long id) {
    realmSet$id(id);
  }

  public void setToken_id(String token_id) {
    realmSet$token_id(token_id);
  }

  public void setMethodType(int methodType) {
    realmSet$methodType(methodType);
  }

  public void setCreatedAt(long createdAt) {
    realmSet$createdAt(createdAt);
  }

  public void setUpdatedAt(long updatedAt) {
    realmSet$updatedAt(updatedAt);
  }

  /**
   * These overrides are the plain-field bodies the public accessors reach when no proxy replaces
   * them, so logic added here is skipped for managed objects.
   */
  @Override public long realmGet$id() {
    return id;
  }

  @Override public String realmGet$token_id() {
    return token_id;
  }

  @Override public int realmGet$methodType() {
    return methodType;
  }

  @Override public long realmGet$createdAt() {
    return createdAt;
  }

  @Override public long realmGet$updatedAt() {
    return updatedAt;
  }

  @Override public void realmSet$id(long id) {
    this.id = id;
  }

  @Override public void realmSet$token_id(String token_id) {
    this.token_id = token_id;
  }

  @Override public void realmSet$methodType(int methodType) {
    this.methodType = methodType;
  }

  @Override public void realmSet$createdAt(long createdAt) {
    this.createdAt = createdAt;
  }

  @Override public void realmSet$updatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
  }
}
