/*
 * Holds one offer as a Realm database object keyed by uid. It carries the ids and uids that tie
 * the offer to a listing and a user, a price kept as text with a currency code, integer type and
 * status codes, rental terms, occupant details packed into single strings, and timestamps. Every
 * public getter and setter passes through a matching realmGet$ or realmSet$ accessor. On a plain
 * instance those accessors read or write the Java field, while Realm's managed proxy subclass
 * overrides them to reach the stored row. toString goes through the same accessors, and the user
 * and listing fields link to related Realm objects.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welsavo_models_realm_OfferRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Implementing the proxy interface fixes the realmGet$/realmSet$ method names, so renaming, adding
 * or removing a field needs the matching accessor pair changed too, or the class no longer
 * satisfies that interface.
 */
public class OfferRealm extends RealmObject implements com_welsavo_models_realm_OfferRealmRealmProxyInterface {

    /**
     * uid is the primary key, so Realm requires it to be unique among OfferRealm objects. Storing
     * a second object with an existing uid fails unless it is written as an update, which then
     * overwrites the stored row's values.
     */
    @PrimaryKey
    private String uid;

    /**
     * id and offerId are two separate long fields that this class never relates, so callers decide
     * which one a lookup uses; an unset long reads as 0.
     */
    private long id;

    private long offerId;

    /**
     * listingId, listingUid and the listing link further down are set independently, and nothing
     * here keeps them pointing at the same listing.
     */
    private long listingId;

    private String listingUid;

    /**
     * userId, accountUid and the user link are likewise unrelated fields from this class's point
     * of view; each setter changes only its own value.
     */
    private long userId;

    private String accountUid;

    /**
     * price is kept as a String, so no parsing or rounding happens here; currencyType is a
     * separate int code that a reader has to take together with it.
     */
    private String price;

    private int currencyType;

    private String message;

    /**
     * type and statusType are bare int codes with no range check; an unset one reads as 0.
     */
    private int type;

    private int statusType;

    /**
     * rentalPaymentPeriodType, rentalPeriod and rentalPeriodType are independent fields; each
     * setter changes only its own value, and none of them checks the combination.
     */
    private int rentalPaymentPeriodType;

    private long rentalPeriod;

    private int rentalPeriodType;

    private long rentalMoveInAt;

    /**
     * Each rentalOccupants field holds one String for all occupants. This class does no splitting
     * or count matching, so any agreement between the names, ages, gender, relationship and
     * identification strings rests with the code that fills them.
     */
    private String rentalOccupantsNames;

    private String rentalOccupantsAges;

    private String rentalOccupantsGenderTypes;

    private String rentalOccupantsRelationshipTypes;

    private String rentalOccupantsIdentificationNumberTypes;

    private String rentalOccupantsIdentificationNumbers;

    /**
     * createdAt, updatedAt and confirmedAt are plain longs; one that is never set keeps 0.
     */
    private long createdAt;

    private long updatedAt;

    private long confirmedAt;

    /**
     * user and listing are links to other Realm objects; null means no link, and on a managed
     * offer the getters return the linked managed objects.
     */
    private UserRealm user;

    private ListingRealm listing;

    /**
     * A plain new OfferRealm() is not a proxy, so the branch is skipped and values live only in
     * the Java fields until the object is copied into a Realm.
     */
    public OfferRealm() {
        // Managed proxies bind themselves to their Realm on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters call realmGet$ instead of reading the field because a managed proxy leaves the field
     * unused. Reading it directly there would give defaults such as 0 or null instead of the
     * stored value.
     */
    public String getAccountUid() {
        return realmGet$accountUid();
    }

    public long getConfirmedAt() {
        return realmGet$confirmedAt();
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public int getCurrencyType() {
        return realmGet$currencyType();
    }

    public long getId() {
        return realmGet$id();
    }

    public ListingRealm getListing() {
        return realmGet$listing();
    }

    public long getListingId() {
        return realmGet$listingId();
    }

    public String getListingUid() {
        return realmGet$listingUid();
    }

    public String getMessage() {
        return realmGet$message();
    }

    public long getOfferId() {
        return realmGet$offerId();
    }

    public String getPrice() {
        return realmGet$price();
    }

    public long getRentalMoveInAt() {
        return realmGet$rentalMoveInAt();
    }

    public String getRentalOccupantsAges() {
        return realmGet$rentalOccupantsAges();
    }

    public String getRentalOccupantsGenderTypes() {
        return realmGet$rentalOccupantsGenderTypes();
    }

    public String getRentalOccupantsIdentificationNumberTypes() {
        return realmGet$rentalOccupantsIdentificationNumberTypes();
    }

    public String getRentalOccupantsIdentificationNumbers() {
        return realmGet$rentalOccupantsIdentificationNumbers();
    }

    public String getRentalOccupantsNames() {
        return realmGet$rentalOccupantsNames();
    }

    public String getRentalOccupantsRelationshipTypes() {
        return realmGet$rentalOccupantsRelationshipTypes();
    }

    public int getRentalPaymentPeriodType() {
        return realmGet$rentalPaymentPeriodType();
    }

    public long getRentalPeriod() {
        return realmGet$rentalPeriod();
    }

    public int getRentalPeriodType() {
        return realmGet$rentalPeriodType();
    }

    public int getStatusType() {
        return realmGet$statusType();
    }

    public int getType() {
        return realmGet$type();
    }

    public String getUid() {
        return realmGet$uid();
    }

    public long getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public UserRealm getUser() {
        return realmGet$user();
    }

    public long getUserId() {
        return realmGet$userId();
    }

    /**
     * These base accessors serve unmanaged instances. On a managed object Realm's override reads
     * the database row instead, and reading from a closed Realm, a deleted object or another
     * thread throws.
     */
    @Override
    public String realmGet$accountUid() {
        return accountUid;
    }

    @Override
    public long realmGet$confirmedAt() {
        return confirmedAt;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public int realmGet$currencyType() {
        return currencyType;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public ListingRealm realmGet$listing() {
        return listing;
    }

    @Override
    public long realmGet$listingId() {
        return listingId;
    }

    @Override
    public String realmGet$listingUid() {
        return listingUid;
    }

    @Override
    public String realmGet$message() {
        return message;
    }

    @Override
    public long realmGet$offerId() {
        return offerId;
    }

    @Override
    public String realmGet$price() {
        return price;
    }

    @Override
    public long realmGet$rentalMoveInAt() {
        return rentalMoveInAt;
    }

    @Override
    public String realmGet$rentalOccupantsAges() {
        return rentalOccupantsAges;
    }

    @Override
    public String realmGet$rentalOccupantsGenderTypes() {
        return rentalOccupantsGenderTypes;
    }

    @Override
    public String realmGet$rentalOccupantsIdentificationNumberTypes() {
        return rentalOccupantsIdentificationNumberTypes;
    }

    @Override
    public String realmGet$rentalOccupantsIdentificationNumbers() {
        return rentalOccupantsIdentificationNumbers;
    }

    @Override
    public String realmGet$rentalOccupantsNames() {
        return rentalOccupantsNames;
    }

    @Override
    public String realmGet$rentalOccupantsRelationshipTypes() {
        return rentalOccupantsRelationshipTypes;
    }

    @Override
    public int realmGet$rentalPaymentPeriodType() {
        return rentalPaymentPeriodType;
    }

    @Override
    public long realmGet$rentalPeriod() {
        return rentalPeriod;
    }

    @Override
    public int realmGet$rentalPeriodType() {
        return rentalPeriodType;
    }

    @Override
    public int realmGet$statusType() {
        return statusType;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public UserRealm realmGet$user() {
        return user;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    /**
     * The base setters only assign the field. On a managed object the override writes the row and
     * must run inside a write transaction, or Realm throws.
     */
    @Override
    public void realmSet$accountUid(String accountUid) {
        this.accountUid = accountUid;
    }

    @Override
    public void realmSet$confirmedAt(long confirmedAt) {
        this.confirmedAt = confirmedAt;
    }

    @Override
    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$currencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$listing(ListingRealm listing) {
        this.listing = listing;
    }

    @Override
    public void realmSet$listingId(long listingId) {
        this.listingId = listingId;
    }

    @Override
    public void realmSet$listingUid(String listingUid) {
        this.listingUid = listingUid;
    }

    @Override
    public void realmSet$message(String message) {
        this.message = message;
    }

    @Override
    public void realmSet$offerId(long offerId) {
        this.offerId = offerId;
    }

    @Override
    public void realmSet$price(String price) {
        this.price = price;
    }

    @Override
    public void realmSet$rentalMoveInAt(long rentalMoveInAt) {
        this.rentalMoveInAt = rentalMoveInAt;
    }

    @Override
    public void realmSet$rentalOccupantsAges(String rentalOccupantsAges) {
        this.rentalOccupantsAges = rentalOccupantsAges;
    }

    @Override
    public void realmSet$rentalOccupantsGenderTypes(String rentalOccupantsGenderTypes) {
        this.rentalOccupantsGenderTypes = rentalOccupantsGenderTypes;
    }

    @Override
    public void realmSet$rentalOccupantsIdentificationNumberTypes(String rentalOccupantsIdentificationNumberTypes) {
        this.rentalOccupantsIdentificationNumberTypes = rentalOccupantsIdentificationNumberTypes;
    }

    @Override
    public void realmSet$rentalOccupantsIdentificationNumbers(String rentalOccupantsIdentificationNumbers) {
        this.rentalOccupantsIdentificationNumbers = rentalOccupantsIdentificationNumbers;
    }

    @Override
    public void realmSet$rentalOccupantsNames(String rentalOccupantsNames) {
        this.rentalOccupantsNames = rentalOccupantsNames;
    }

    @Override
    public void realmSet$rentalOccupantsRelationshipTypes(String rentalOccupantsRelationshipTypes) {
        this.rentalOccupantsRelationshipTypes = rentalOccupantsRelationshipTypes;
    }

    @Override
    public void realmSet$rentalPaymentPeriodType(int rentalPaymentPeriodType) {
        this.rentalPaymentPeriodType = rentalPaymentPeriodType;
    }

    @Override
    public void realmSet$rentalPeriod(long rentalPeriod) {
        this.rentalPeriod = rentalPeriod;
    }

    @Override
    public void realmSet$rentalPeriodType(int rentalPeriodType) {
        this.rentalPeriodType = rentalPeriodType;
    }

    @Override
    public void realmSet$statusType(int statusType) {
        this.statusType = statusType;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }

    @Override
    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public void realmSet$user(UserRealm user) {
        this.user = user;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }

    /**
     * Public setters delegate to realmSet$ for the same reason the getters use realmGet$: a direct
     * field write would never reach the stored row of a managed object.
     */
    public void setAccountUid(String accountUid) {
        realmSet$accountUid(accountUid);
    }

    public void setConfirmedAt(long confirmedAt) {
        realmSet$confirmedAt(confirmedAt);
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public void setCurrencyType(int currencyType) {
        realmSet$currencyType(currencyType);
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public void setListing(ListingRealm listing) {
        realmSet$listing(listing);
    }

    public void setListingId(long listingId) {
        realmSet$listingId(listingId);
    }

    public void setListingUid(String listingUid) {
        realmSet$listingUid(listingUid);
    }

    public void setMessage(String message) {
        realmSet$message(message);
    }

    public void setOfferId(long offerId) {
        realmSet$offerId(offerId);
    }

    public void setPrice(String price) {
        realmSet$price(price);
    }

    public void setRentalMoveInAt(long rentalMoveInAt) {
        realmSet$rentalMoveInAt(rentalMoveInAt);
    }

    public void setRentalOccupantsAges(String rentalOccupantsAges) {
        realmSet$rentalOccupantsAges(rentalOccupantsAges);
    }

    public void setRentalOccupantsGenderTypes(String rentalOccupantsGenderTypes) {
        realmSet$rentalOccupantsGenderTypes(rentalOccupantsGenderTypes);
    }

    public void setRentalOccupantsIdentificationNumberTypes(String rentalOccupantsIdentificationNumberTypes) {
        realmSet$rentalOccupantsIdentificationNumberTypes(rentalOccupantsIdentificationNumberTypes);
    }

    public void setRentalOccupantsIdentificationNumbers(String rentalOccupantsIdentificationNumbers) {
        realmSet$rentalOccupantsIdentificationNumbers(rentalOccupantsIdentificationNumbers);
    }

    public void setRentalOccupantsNames(String rentalOccupantsNames) {
        realmSet$rentalOccupantsNames(rentalOccupantsNames);
    }

    public void setRentalOccupantsRelationshipTypes(String rentalOccupantsRelationshipTypes) {
        realmSet$rentalOccupantsRelationshipTypes(rentalOccupantsRelationshipTypes);
    }

    public void setRentalPaymentPeriodType(int rentalPaymentPeriodType) {
        realmSet$rentalPaymentPeriodType(rentalPaymentPeriodType);
    }

    public void setRentalPeriod(long rentalPeriod) {
        realmSet$rentalPeriod(rentalPeriod);
    }

    public void setRentalPeriodType(int rentalPeriodType) {
        realmSet$rentalPeriodType(rentalPeriodType);
    }

    public void setStatusType(int statusType) {
        realmSet$statusType(statusType);
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    /**
     * Changing uid on a managed object means changing its primary key, which Realm rejects, so set
     * it before the object is first stored.
     */
    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public void setUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    /**
     * Passing null clears the link, while userId and accountUid keep their old values.
     */
    public void setUser(UserRealm user) {
        realmSet$user(user);
    }

    public void setUserId(long userId) {
        realmSet$userId(userId);
    }

    /**
     * Builds a one-line dump through the realmGet$ accessors, so a managed object prints its
     * stored values. String fields are wrapped in single quotes, so a null price prints as
     * price='null' and a uid of a1 as uid='a1'. The user and listing fields expand through their
     * own toString.
     */
    @Override
    public String toString() {
        return "OfferRealm{" +
                "id=" + realmGet$id() +
                ", uid='" + realmGet$uid() + '\'' +
                ", offerId=" + realmGet$offerId() +
                ", listingId=" + realmGet$listingId() +
                ", listingUid='" + realmGet$listingUid() + '\'' +
                ", userId=" + realmGet$userId() +
                ", accountUid='" + realmGet$accountUid() + '\'' +
                ", price='" + realmGet$price() + '\'' +
                ", currencyType=" + realmGet$currencyType() +
                ", message='" + realmGet$message() + '\'' +
                ", type=" + realmGet$type() +
                ", statusType=" + realmGet$statusType() +
                ", rentalPaymentPeriodType=" + realmGet$rentalPaymentPeriodType() +
                ", rentalPeriod=" + realmGet$rentalPeriod() +
                ", rentalPeriodType=" + realmGet$rentalPeriodType() +
                ", rentalMoveInAt=" + realmGet$rentalMoveInAt() +
                ", rentalOccupantsNames='" + realmGet$rentalOccupantsNames() + '\'' +
                ", rentalOccupantsAges='" + realmGet$rentalOccupantsAges() + '\'' +
                ", rentalOccupantsGenderTypes='" + realmGet$rentalOccupantsGenderTypes() + '\'' +
                ", rentalOccupantsRelationshipTypes='" + realmGet$rentalOccupantsRelationshipTypes() + '\'' +
                ", rentalOccupantsIdentificationNumberTypes='" + realmGet$rentalOccupantsIdentificationNumberTypes() + '\'' +
                ", rentalOccupantsIdentificationNumbers='" + realmGet$rentalOccupantsIdentificationNumbers() + '\'' +
                ", createdAt=" + realmGet$createdAt() +
                ", updatedAt=" + realmGet$updatedAt() +
                ", confirmedAt=" + realmGet$confirmedAt() +
                ", user=" + realmGet$user() +
                ", listing=" + realmGet$listing() +
                '}';
    }
}
