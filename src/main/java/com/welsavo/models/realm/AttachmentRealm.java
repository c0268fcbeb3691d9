/*
 * Maps one stored attachment record onto Realm, keyed by a long id and carrying a listing id, an
 * int type and order index, text fields for name, description, title, video URL, uri and url, plus
 * long timestamps. Public accessors forward to realmGet$ and realmSet$ methods that read and write
 * the fields directly, which Realm's proxy subclass can override for managed objects. No method
 * here checks or links the values to each other.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welsavo_models_realm_AttachmentRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class AttachmentRealm extends RealmObject
    implements com_welsavo_models_realm_AttachmentRealmRealmProxyInterface {
  /**
   * A long key defaults to 0, so two attachments saved without calling setId both claim key 0 and
   * the second insert hits Realm's primary-key uniqueness rule.
   */
  @PrimaryKey private long id;           // attachment Id
  private int attachmentType;
  private long listingId;
  /**
   * Held as a plain int; nothing here sorts by it or keeps indices unique within a listing.
   */
  private int orderIdx;
  private String name;
  private String description;
  private long createdAt;
  private long updatedAt;

  private String videoUrl;
  private String title;

  /**
   * uri and url are two separate String fields with their own accessors; writing one leaves the
   * other unchanged.
   */
  private String uri;
  private String url;

  /**
   * Only a proxy instance passes the instanceof test and gets its object context injected; an
   * unmanaged attachment skips it.
   */
  public AttachmentRealm() {
    if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy) this).realm$injectObjectContext();
    }
  }

  public int getAttachmentType() {
    return realmGet$attachmentType();
  }

  public long getCreatedAt() {
    return realmGet$createdAt();
  }

  public String getDescription() {
    return realmGet$description();
  }

  public long getId() {
    return realmGet$id();
  }

  public long getListingId() {
    return realmGet$listingId();
  }

  public String getName() {
    return realmGet$name();
  }

  public int getOrderIdx() {
    return realmGet$orderIdx();
  }

  public String getTitle() {
    return realmGet$title();
  }

  public long getUpdatedAt() {
    return realmGet$updatedAt();
  }

  public String getUri() {
    return realmGet$uri();
  }

  public String getUrl() {
    return realmGet$url();
  }

  public String getVideoUrl() {
    return realmGet$videoUrl();
  }

  public void setAttachmentType(int attachmentType) {
    realmSet$attachmentType(attachmentType);
  }

  public void setCreatedAt(long createdAt) {
    realmSet$createdAt(createdAt);
  }

  public void setDescription(String description) {
    realmSet$description(description);
  }

  public void setId(long id) {
    realmSet$id(id);
  }

  public void setListingId(long listingId) {
    realmSet$listingId(listingId);
  }

  public void setName(String name) {
    realmSet$name(name);
  }

  public void setOrderIdx(int orderIdx) {
    realmSet$orderIdx(orderIdx);
  }

  public void setTitle(String title) {
    realmSet$title(title);
  }

  public void setUpdatedAt(long updatedAt) {
    realmSet$updatedAt(updatedAt);
  }

  public void setUri(String uri) {
    realmSet$uri(uri);
  }

  public void setUrl(String url) {
    realmSet$url(url);
  }

  public void setVideoUrl(String videoUrl) {
    realmSet$videoUrl(videoUrl);
  }

  /**
   * The realmGet$ methods return the fields unchanged and are what a proxy overrides, so the
   * public getters stay the single way to read values.
   */
  @Override public int realmGet$attachmentType() {
    return attachmentType;
  }

  @Override public long realmGet$createdAt() {
    return createdAt;
  }

  @Override public String realmGet$description() {
    return description;
  }

  @Override public long realmGet$id() {
    return id;
  }

  @Override public long realmGet$listingId() {
    return listingId;
  }

  @Override public String realmGet$name() {
    return name;
  }

  @Override public int realmGet$orderIdx() {
    return orderIdx;
  }

  @Override public String realmGet$title() {
    return title;
  }

  @Override public long realmGet$updatedAt() {
    return updatedAt;
  }

  @Override public String realmGet$uri() {
    return uri;
  }

  @Override public String realmGet$url() {
    return url;
  }

  @Override public String realmGet$videoUrl() {
    return videoUrl;
  }

  /**
   * Setters assign without checks, so a negative orderIdx or null url is stored as passed.
   */
  @Override public void realmSet$attachmentType(int attachmentType) {
    this.attachmentType = attachmentType;
  }

  @Override public void realmSet$createdAt(long createdAt) {
    this.createdAt = createdAt;
  }

  @Override public void realmSet$description(String description) {
    this.description = description;
  }

  @Override public void realmSet$id(long id) {
    this.id = id;
  }

  @Override public void realmSet$listingId(long listingId) {
    this.listingId = listingId;
  }

  @Override public void realmSet$name(String name) {
    this.name = name;
  }

  @Override public void realmSet$orderIdx(int orderIdx) {
    this.orderIdx = orderIdx;
  }

  @Override public void realmSet$title(String title) {
    this.title = title;
  }

  @Override public void realmSet$updatedAt(long updatedAt) {
    this.updatedAt = updatedAt;
  }

  @Override public void realmSet$uri(String uri) {
    this.uri = uri;
  }

  @Override public void realmSet$url(String url) {
    this.url = url;
  }

  @Override public void realmSet$videoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
  }
}
