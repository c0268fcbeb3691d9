/*
 * Maps one package group to a Realm row. Each public getter and setter forwards to its realmGet$
 * or realmSet$ twin. On a plain instance those twins read and write the Java fields below. On an
 * object Realm manages, the generated proxy subclass overrides them, so reads and writes go to the
 * stored row instead. The constructor's proxy check has to run before any accessor is used.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * A service package group as stored for the home screens; keyed by _id.
 */
public class PackageGroupRealm extends RealmObject
    implements com_welsavo_models_realm_PackageGroupRealmRealmProxyInterface {
  /**
   * Primary key, so Realm keeps one row per value. A new instance starts with 0 here. Two groups
   * saved without calling set_id therefore both use key 0, and an insert-or-update save of the
   * second overwrites the first.
   */
  @PrimaryKey
  private long _id;
  private long _createdAt;
  private long _updatedAt;
  /**
   * Soft-delete marker kept as an ordinary column. It is false on a fresh instance, and nothing in
   * this class filters rows on it.
   */
  private boolean _deleted;
  private String name;
  private String description;
  /**
   * Sort position stored as given; this class checks neither its range nor whether two groups
   * share it.
   */
  private int ordering;
  /**
   * A plain int column separate from the long key _id; no link or check ties the two values
   * together.
   */
  private int packageGroup_id;
  private String imageUrl;
  /**
   * Configuration held as one String. This class never parses it, so its format is decided
   * wherever it is written and read.
   */
  private String servicesPageConfig;
  private String tags;

  /**
   * When Realm builds its proxy subclass, this attaches the new object to its Realm context before
   * any field access. For a plain new instance the check is false and nothing happens.
   */
  public PackageGroupRealm() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  /**
   * Getters go through realmGet$ so that a managed proxy can read the stored column instead of the
   * Java field.
   */
  public long get_id() {
    return realmGet$_id();
  }

  public long get_createdAt() {
    return realmGet$_createdAt();
  }

  public long get_updatedAt() {
    return realmGet$_updatedAt();
  }

  public boolean is_deleted() {
    return realmGet$_deleted();
  }

  public String getName() {
    return realmGet$name();
  }

  public String getDescription() {
    return realmGet$description();
  }

  public int getOrdering() {
    return realmGet$ordering();
  }

  public int getPackageGroup_id() {
    return realmGet$packageGroup_id();
  }

  public String getImageUrl() {
    return realmGet$imageUrl();
  }

  public String getServicesPageConfig() {
    return realmGet$servicesPageConfig();
  }

  public String getTags() {
    return realmGet$tags();
  }

  /**
   * Setters go through realmSet$. On a managed object Realm expects them inside a write
   * transaction and does not let the primary key be changed, so set_id is for objects not yet
   * saved.
   */
  public void set_id(long _id) {
    realmSet$_id(_id);
  }

  public void set_createdAt(long _createdAt) {
    realmSet$_createdAt(_createdAt);
  }

  public void set_updatedAt(long _updatedAt) {
    realmSet$_updatedAt(_updatedAt);
  }

  public void set_deleted(boolean _deleted) {
    realmSet$_deleted(_deleted);
  }

  public void setName(String name) {
    realmSet$name(name);
  }

  public void setDescription(String description) {
    realmSet$description(description);
  }

  public void setOrdering(int ordering) {
    realmSet$ordering(ordering);
  }

  public void setPackageGroup_id(int packageGroup_id) {
    realmSet$packageGroup_id(packageGroup_id);
  }

  public void setImageUrl(String imageUrl) {
    realmSet$imageUrl(imageUrl);
  }

  public void setServicesPageConfig(String servicesPageConfig) {
    realmSet$servicesPageConfig(servicesPageConfig);
  }

  public void setTags(String tags) {
    realmSet$tags(tags);
  }

  /**
   * On a plain instance these return the Java fields directly; the proxy overrides each of them
   * once the object is managed.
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

  @Override public boolean realmGet$_deleted() {
    return _deleted;
  }

  @Override public String realmGet$name() {
    return name;
  }

  @Override public String realmGet$description() {
    return description;
  }

  @Override public int realmGet$ordering() {
    return ordering;
  }

  @Override public int realmGet$packageGroup_id() {
    return packageGroup_id;
  }

  @Override public String realmGet$imageUrl() {
    return imageUrl;
  }

  @Override public String realmGet$servicesPageConfig() {
    return servicesPageConfig;
  }

  @Override public String realmGet$tags() {
    return tags;
  }

  /**
   * Field writers behind the public setters. They do no validation, so null Strings and any int or
   * long value are stored as passed.
   */
  @Override public void realmSet$_id(long _id) {
    this._id = _id;
  }

  @Override public void realmSet$_createdAt(long _createdAt) {
    this._createdAt = _createdAt;
  }

  @Override public void realmSet$_updatedAt(long _updatedAt) {
    this._updatedAt = _updatedAt;
  }

  @Override public void realmSet$_deleted(boolean _deleted) {
    this._deleted = _deleted;
  }

  @Override public void realmSet$name(String name) {
    this.name = name;
  }

  @Override public void realmSet$description(String description) {
    this.description = description;
  }

  @Override public void realmSet$ordering(int ordering) {
    this.ordering = ordering;
  }

  @Override public void realmSet$packageGroup_id(int packageGroup_id) {
    this.packageGroup_id = packageGroup_id;
  }

  @Override public void realmSet$imageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  @Override public void realmSet$servicesPageConfig(String servicesPageConfig) {
    this.servicesPageConfig = servicesPageConfig;
  }

  @Override public void realmSet$tags(String tags) {
    this.tags = tags;
  }
}
