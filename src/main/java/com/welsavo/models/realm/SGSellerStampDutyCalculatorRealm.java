/*
 * Stores one seller-side stamp-duty calculation as a Realm-persisted record: bought and selling
 * dates, the amount, the duty rate and amount, and a holding period, plus identity, timestamp,
 * deletion and user fields. As with the other record, the public getters and setters call
 * realmGet$ and realmSet$ accessors over plain fields, and a Realm-managed proxy overrides those
 * accessors to use the database. No calculation happens here; values are stored exactly as set.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * The implemented proxy interface mirrors the fields, so adding or renaming a persisted field
 * requires the matching accessor pair here.
 */
public class SGSellerStampDutyCalculatorRealm extends RealmObject
        implements com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxyInterface {
    /**
     * Realm requires this key to be unique within the stored records of this class.
     */
    @PrimaryKey
    private String _uid;
    private String name;
    /**
     * These dates are independent longs; the class does not check that the bought date precedes
     * the selling date.
     */
    private long dateBoughtAt;
    private long dateSellingAt;
    /**
     * The amount, rate and duty are strings with no parsing or validation, so callers must parse
     * them before any arithmetic.
     */
    private String amount;
    private String stampDutyAmount;
    private String stampDutyRate;
    /**
     * The holding period is stored as given; it is not derived from the two dates, so it can
     * disagree with them if callers do not keep them in step.
     */
    private String holdingPeriodInYears;
    private long _createdAt;
    private long _updatedAt;
    private boolean _deleted;
    private long _id;
    /**
     * This is a long here, so it can hold values that an int field could not.
     */
    private long user_id;

    /**
     * An instance built with new skips the context injection below and stays unmanaged until it is
     * copied into a Realm.
     */
    public SGSellerStampDutyCalculatorRealm() {
        // Managed proxies need their Realm object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reading through realmGet$ lets a managed proxy supply the stored value instead of the unused
     * local field.
     */
    public String getAmount() {
        return realmGet$amount();
    }

    public long getDateBoughtAt() {
        return realmGet$dateBoughtAt();
    }

    public long getDateSellingAt() {
        return realmGet$dateSellingAt();
    }

    public String getHoldingPeriodInYears() {
        return realmGet$holdingPeriodInYears();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getStampDutyAmount() {
        return realmGet$stampDutyAmount();
    }

    public String getStampDutyRate() {
        return realmGet$stampDutyRate();
    }

    public long getUser_id() {
        return realmGet$user_id();
    }

    public long get_createdAt() {
        return realmGet$_createdAt();
    }

    public long get_id() {
        return realmGet$_id();
    }

    public String get_uid() {
        return realmGet$_uid();
    }

    public long get_updatedAt() {
        return realmGet$_updatedAt();
    }

    public boolean is_deleted() {
        return realmGet$_deleted();
    }

    /**
     * For an unmanaged object, these accessors touch only the Java fields; a managed proxy
     * overrides them.
     */
    @Override
    public long realmGet$_createdAt() {
        return _createdAt;
    }

    @Override
    public boolean realmGet$_deleted() {
        return _deleted;
    }

    @Override
    public long realmGet$_id() {
        return _id;
    }

    @Override
    public String realmGet$_uid() {
        return _uid;
    }

    @Override
    public long realmGet$_updatedAt() {
        return _updatedAt;
    }

    @Override
    public String realmGet$amount() {
        return amount;
    }

    @Override
    public long realmGet$dateBoughtAt() {
        return dateBoughtAt;
    }

    @Override
    public long realmGet$dateSellingAt() {
        return dateSellingAt;
    }

    @Override
    public String realmGet$holdingPeriodInYears() {
        return holdingPeriodInYears;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$stampDutyAmount() {
        return stampDutyAmount;
    }

    @Override
    public String realmGet$stampDutyRate() {
        return stampDutyRate;
    }

    @Override
    public long realmGet$user_id() {
        return user_id;
    }

    @Override
    public void realmSet$_createdAt(long _createdAt) {
        this._createdAt = _createdAt;
    }

    @Override
    public void realmSet$_deleted(boolean _deleted) {
        this._deleted = _deleted;
    }

    @Override
    public void realmSet$_id(long _id) {
        this._id = _id;
    }

    @Override
    public void realmSet$_uid(String _uid) {
        this._uid = _uid;
    }

    @Override
    public void realmSet$_updatedAt(long _updatedAt) {
        this._updatedAt = _updatedAt;
    }

    @Override
    public void realmSet$amount(String amount) {
        this.amount = amount;
    }

    @Override
    public void realmSet$dateBoughtAt(long dateBoughtAt) {
        this.dateBoughtAt = dateBoughtAt;
    }

    @Override
    public void realmSet$dateSellingAt(long dateSellingAt) {
        this.dateSellingAt = dateSellingAt;
    }

    @Override
    public void realmSet$holdingPeriodInYears(String holdingPeriodInYears) {
        this.holdingPeriodInYears = holdingPeriodInYears;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$stampDutyAmount(String stampDutyAmount) {
        this.stampDutyAmount = stampDutyAmount;
    }

    @Override
    public void realmSet$stampDutyRate(String stampDutyRate) {
        this.stampDutyRate = stampDutyRate;
    }

    @Override
    public void realmSet$user_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * Setters go through realmSet$, so writes to a managed instance reach the database and must
     * run inside a Realm write transaction.
     */
    public void setAmount(String amount) {
        realmSet$amount(amount);
    }

    public void setDateBoughtAt(long dateBoughtAt) {
        realmSet$dateBoughtAt(dateBoughtAt);
    }

    public void setDateSellingAt(long dateSellingAt) {
        realmSet$dateSellingAt(dateSellingAt);
    }

    public void setHoldingPeriodInYears(String holdingPeriodInYears) {
        realmSet$holdingPeriodInYears(holdingPeriodInYears);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setStampDutyAmount(String stampDutyAmount) {
        realmSet$stampDutyAmount(stampDutyAmount);
    }

    public void setStampDutyRate(String stampDutyRate) {
        realmSet$stampDutyRate(stampDutyRate);
    }

    public void setUser_id(long user_id) {
        realmSet$user_id(user_id);
    }

    public void set_createdAt(long _createdAt) {
        realmSet$_createdAt(_createdAt);
    }

    /**
     * The flag is only stored; the record remains in the Realm after it is set.
     */
    public void set_deleted(boolean _deleted) {
        realmSet$_deleted(_deleted);
    }

    public void set_id(long _id) {
        realmSet$_id(_id);
    }

    /**
     * On a managed object, Realm rejects changing the primary key, so assign _uid before the
     * object is persisted.
     */
    public void set_uid(String _uid) {
        realmSet$_uid(_uid);
    }

    public void set_updatedAt(long _updatedAt) {
        realmSet$_updatedAt(_updatedAt);
    }
}
