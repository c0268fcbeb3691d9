/*
 * Maps one stored block entry onto Realm, keyed by a String id and naming both sides by long id
 * and by uid, with a Realm link to the blocked UserRealm and long timestamps. Public accessors
 * forward to realmGet$ and realmSet$ methods that touch the fields directly, and Realm's proxy
 * subclass can override them when the object is managed. The constructor injects the object
 * context only for such a proxy.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class BlockedUserRealm extends RealmObject
    implements com_welsavo_models_realm_BlockedUserRealmRealmProxyInterface {
  /**
   * Realm requires this String key to be unique across stored BlockedUserRealm rows; the code
   * leaves it to the caller to choose a value.
   */
  @PrimaryKey
  private String id;
  private long createdAt;
  private long updatedAt;
  /**
   * Each side is recorded twice, as a long id and as a uid string, and the blocked side a third
   * time through the blockedUser link; setting one never updates the others.
   */
  private long user_id;
  private long blockedUser_id;
  private UserRealm blockedUser;
  private String user_uid;
  private String blockedUser_uid;

  /**
   * The branch runs only for Realm's proxy subclass, so plain construction yields an unmanaged
   * object backed by these fields.
   */
  public BlockedUserRealm() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public UserRealm getBlockedUser() {
    return realmGet$blockedUser();
  }

  public long getBlockedUser_id() {
    return realmGet$blockedUser_id();
  }

  public String getBlockedUser_uid() {
    return realmGet$blockedUser_uid();
  }

  public long getCreatedAt() {
    return realmGet$createdAt();
  }

  public String getId() {
    return realmGet$id();
  }

  public long getUpdatedAt() {
    return realmGet$updatedAt();
  }

  public long getUser_id() {
    return realmGet$user_id();
  }

  public String getUser_uid() {
    return realmGet$user_uid();
  }

  public void setBlockedUser(UserRealm blockedUser) {
    realmSet$blockedUser(blockedUser);
  }

  public void setBlockedUser_id(long blockedUser_id) {
    realmSet$blockedUser_id(blockedUser_id);
  }

  public void setBlockedUser_uid(String blockedUser_uid) {
    realmSet$blockedUser_uid(blockedUser_uid);
  }

  public void setCreatedAt(long createdAt) {
    realmSet$createdAt(createdAt);
  }

  public void setId(String id) {
    realmSet$id(id);
  }

  public void setUpdatedAt(long updatedAt) {
    realmSet$updatedAt(updatedAt);
  }

  public void setUser_id(long user_id) {
    realmSet$user_id(user_id);
  }

  public void setUser_uid(String user_uid) {
    realmSet$user_uid(user_uid);
  }

  /**
   * Returns the link held in the field, null until setBlockedUser is called on an unmanaged
   * instance.
   */
  @Override public UserRealm realmGet$blockedUser() {
    return blockedUser;
  }

  @Override public long realmGet$blockedUser_id() {
    return blockedUser_id;
  }

  @Override public String realmGet$blockedUser_uid() {
    return blockedUser_uid;
  }

  @Override public long realmGet$createdAt() {
    return createdAt;
  }

  @Override public String realmGet$id() {
    return id;
  }

  @Override public long realmGet$updatedAt() {
    return updatedAt;
  }

  @Override public long realmGet$user_id() {
    return user_id;
  }

  @Override public String realmGet$user_uid() {
    return user_uid;
  }

  /**
   * Assigns the reference as given, with no check that its ids match blockedUser_id or
   * blockedUser_uid.
   */
  @Override public void realmSet$blockedUser(UserRealm blockedUser) {
    this.blockedUser = blockedUser;
  }

  @Override public void realmSet$blockedUser_id(long blockedUser_id) {
    this.blockedUser_id = blockedUser_id;
  }

  @Override public void realmSet$blockedUser_uid(String blockedUser_uid) {
    this.blockedUser_uid = blockedUser_uid;
  }

  @Override public void realmSet$createdAt(long createdAt) {
    this.createdAt = createdAt;
  }

  @Override public void realmSet$id(String id) {
    this.id = id;
  }

  @Override public void realmSet$updatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
  }

  @Override public void realmSet$user_id(long user_id) {
    this.user_id = user_id;
  }

  @Override public void realmSet$user_uid(String user_uid) {
    this.user_uid = user_uid;
  }
}
