/*
 * Stores one user activity entry as a Realm row keyed by a numeric id. Public accessors forward to
 * realmGet$ and realmSet$. Those use the fields on a plain instance and the stored row once
 * Realm's proxy takes over.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welsavo_models_realm_UserActivityRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * One activity entry of a user; keyed by id.
 */
public class UserActivityRealm extends RealmObject
    implements com_welsavo_models_realm_UserActivityRealmRealmProxyInterface {
  /**
   * Key column. A new instance holds 0, so two entries saved without setId collide on key 0, and
   * an insert-or-update save makes the later entry replace the earlier one.
   */
  @PrimaryKey
  private long id;
  /**
   * Plain user id column, not a link to a user row.
   */
  private long user_id;
  private int type;
  /**
   * type and contentType are bare int codes. content is one String that this class never parses or
   * checks against contentType.
   */
  private int contentType;
  private String content;
  /**
   * Stored as a whole long; this class reads and sets no single bits.
   */
  private long flags;
  private long updatedAt;
  private long createdAt;

  /**
   * Injects Realm's object context when the instance is a proxy; for plain objects it does
   * nothing.
   */
  public UserActivityRealm() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public long getId() {
    return realmGet$id();
  }

  public long getUser_id() {
    return realmGet$user_id();
  }

  public int getType() {
    return realmGet$type();
  }

  public int getContentType() {
    return realmGet$contentType();
  }

  public String getContent() {
    return realmGet$content();
  }

  public long getFlags() {
    return realmGet$flags();
  }

  public long getUpdatedAt() {
    return realmGet$updatedAt();
  }

  public long getCreatedAt() {
    return realmGet$createdAt();
  }

  /**
   * Realm does not let a managed object's primary key change, so setId is only meant for entries
   * not yet saved.
   */
  public void setId(long id) {
    realmSet$id(id);
  }

  public void setUser_id(long user_id) {
    realmSet$user_id(user_id);
  }

  public void setType(int type) {
    realmSet$type(type);
  }

  public void setContentType(int contentType) {
    realmSet$contentType(contentType);
  }

  public void setContent(String content) {
    realmSet$content(content);
  }

  public void setFlags(long flags) {
    realmSet$flags(flags);
  }

  public void setUpdatedAt(long updatedAt) {
    realmSet$updatedAt(updatedAt);
  }

  public void setCreatedAt(long createdAt) {
    realmSet$createdAt(createdAt);
  }

  /**
   * Plain-field accessors, overridden by the proxy for managed rows.
   */
  @Override public long realmGet$id() {
    return id;
  }

  @Override public long realmGet$user_id() {
    return user_id;
  }

  @Override public int realmGet$type() {
    return type;
  }

  @Override public int realmGet$contentType() {
    return contentType;
  }

  @Override public String realmGet$content() {
    return content;
  }

  @Override public long realmGet$flags() {
    return flags;
  }

  @Override public long realmGet$updatedAt() {
    return updatedAt;
  }

  @Override public long realmGet$createdAt() {
    return createdAt;
  }

  /**
   * Writes store values as given, with no validation of ids, codes or a null content.
   */
  @Override public void realmSet$id(long id) {
    this.id = id;
  }

  @Override public void realmSet$user_id(long user_id) {
    this.user_id = user_id;
  }

  @Override public void realmSet$type(int type) {
    this.type = type;
  }

  @Override public void realmSet$contentType(int contentType) {
    this.contentType = contentType;
  }

  @Override public void realmSet$content(String content) {
    this.content = content;
  }

  @Override public void realmSet$flags(long flags) {
    this.flags = flags;
  }

  @Override public void realmSet$updatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
  }

  @Override public void realmSet$createdAt(long createdAt) {
    this.createdAt = createdAt;
  }
}
