/*
 * Stores the inputs and results of one stamp-duty calculation as a Realm-persisted record: the
 * renting period, rent and other amounts, the dutiable amount, the lease duty rate and the
 * resulting duty, plus identity, timestamp, deletion and user fields. Each public getter and
 * setter forwards to a realmGet$ or realmSet$ accessor, and those accessors read or write the
 * plain fields. When Realm builds its managed proxy subclass, it overrides the accessors, so the
 * same public calls reach the database instead. Nothing is computed here: values are kept exactly
 * as callers set them.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Implementing the generated proxy interface ties this class to its field list, so every persisted
 * field needs a matching realmGet$ and realmSet$ pair below.
 */
public class SGLandlordStampDutyCalculatorRealm extends RealmObject
        implements com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxyInterface {
    /**
     * Realm keeps this value unique among stored records of this class and uses it to find an
     * existing record when one is updated.
     */
    @PrimaryKey
    private String _uid;
    private String name;
    /**
     * The start and stop values are plain longs with no check that start comes before stop; a zero
     * simply means the setter was never called.
     */
    private long dateStartRentingAt;
    private long dateStopRentingAt;
    /**
     * Rent, other amounts, the dutiable amount, the duty rate and the duty are all strings, so
     * nothing is parsed, rounded or validated on write, and readers must parse them before doing
     * arithmetic.
     */
    private String monthlyRentAmount;
    private String annualAverageRentAmount;
    private String otherMonthlyAmount;
    private String dutiableAmount;
    private String stampDutyOnPremiumAmount;
    private String leaseDutyRate;
    private String stampDutyAmount;
    /**
     * These timestamps change only through their setters; nothing in this class fills them in on
     * create or update.
     */
    private long _createdAt;
    private long _updatedAt;
    /**
     * This is only a stored flag, and setting it leaves the record in the Realm.
     */
    private boolean _deleted;
    /**
     * This carries no uniqueness constraint here, unlike the primary key _uid.
     */
    private long _id;
    /**
     * This is an int in this class, so only values in the 32-bit range can be stored.
     */
    private int user_id;

    /**
     * Objects created with new skip the injection below and stay unmanaged, holding values only in
     * their own fields until they are copied into a Realm.
     */
    public SGLandlordStampDutyCalculatorRealm() {
        // Managed proxies need their Realm object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Getters call realmGet$ rather than reading fields so that on a managed proxy the override
     * reads the stored value; a direct field read would bypass the database.
     */
    public String getAnnualAverageRentAmount() {
        return realmGet$annualAverageRentAmount();
    }

    public long getDateStartRentingAt() {
        return realmGet$dateStartRentingAt();
    }

    public long getDateStopRentingAt() {
        return realmGet$dateStopRentingAt();
    }

    public String getDutiableAmount() {
        return realmGet$dutiableAmount();
    }

    public String getLeaseDutyRate() {
        return realmGet$leaseDutyRate();
    }

    public String getMonthlyRentAmount() {
        return realmGet$monthlyRentAmount();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getOtherMonthlyAmount() {
        return realmGet$otherMonthlyAmount();
    }

    public String getStampDutyAmount() {
        return realmGet$stampDutyAmount();
    }

    public String getStampDutyOnPremiumAmount() {
        return realmGet$stampDutyOnPremiumAmount();
    }

    public int getUser_id() {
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
     * On an unmanaged instance, these accessors just move values in and out of the Java fields,
     * while a managed proxy replaces each one with a database read or write.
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
    public String realmGet$annualAverageRentAmount() {
        return annualAverageRentAmount;
    }

    @Override
    public long realmGet$dateStartRentingAt() {
        return dateStartRentingAt;
    }

    @Override
    public long realmGet$dateStopRentingAt() {
        return dateStopRentingAt;
    }

    @Override
    public String realmGet$dutiableAmount() {
        return dutiableAmount;
    }

    @Override
    public String realmGet$leaseDutyRate() {
        return leaseDutyRate;
    }

    @Override
    public String realmGet$monthlyRentAmount() {
        return monthlyRentAmount;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$otherMonthlyAmount() {
        return otherMonthlyAmount;
    }

    @Override
    public String realmGet$stampDutyAmount() {
        return stampDutyAmount;
    }

    @Override
    public String realmGet$stampDutyOnPremiumAmount() {
        return stampDutyOnPremiumAmount;
    }

    @Override
    public int realmGet$user_id() {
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
    public void realmSet$annualAverageRentAmount(String annualAverageRentAmount) {
        this.annualAverageRentAmount = annualAverageRentAmount;
    }

    @Override
    public void realmSet$dateStartRentingAt(long dateStartRentingAt) {
        this.dateStartRentingAt = dateStartRentingAt;
    }

    @Override
    public void realmSet$dateStopRentingAt(long dateStopRentingAt) {
        this.dateStopRentingAt = dateStopRentingAt;
    }

    @Override
    public void realmSet$dutiableAmount(String dutiableAmount) {
        this.dutiableAmount = dutiableAmount;
    }

    @Override
    public void realmSet$leaseDutyRate(String leaseDutyRate) {
        this.leaseDutyRate = leaseDutyRate;
    }

    @Override
    public void realmSet$monthlyRentAmount(String monthlyRentAmount) {
        this.monthlyRentAmount = monthlyRentAmount;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$otherMonthlyAmount(String otherMonthlyAmount) {
        this.otherMonthlyAmount = otherMonthlyAmount;
    }

    @Override
    public void realmSet$stampDutyAmount(String stampDutyAmount) {
        this.stampDutyAmount = stampDutyAmount;
    }

    @Override
    public void realmSet$stampDutyOnPremiumAmount(String stampDutyOnPremiumAmount) {
        this.stampDutyOnPremiumAmount = stampDutyOnPremiumAmount;
    }

    @Override
    public void realmSet$user_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Setters route through realmSet$ so that a managed instance writes to the database; Realm
     * only allows such writes inside a write transaction.
     */
    public void setAnnualAverageRentAmount(String annualAverageRentAmount) {
        realmSet$annualAverageRentAmount(annualAverageRentAmount);
    }

    public void setDateStartRentingAt(long dateStartRentingAt) {
        realmSet$dateStartRentingAt(dateStartRentingAt);
    }

    public void setDateStopRentingAt(long dateStopRentingAt) {
        realmSet$dateStopRentingAt(dateStopRentingAt);
    }

    public void setDutiableAmount(String dutiableAmount) {
        realmSet$dutiableAmount(dutiableAmount);
    }

    public void setLeaseDutyRate(String leaseDutyRate) {
        realmSet$leaseDutyRate(leaseDutyRate);
    }

    public void setMonthlyRentAmount(String monthlyRentAmount) {
        realmSet$monthlyRentAmount(monthlyRentAmount);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setOtherMonthlyAmount(String otherMonthlyAmount) {
        realmSet$otherMonthlyAmount(otherMonthlyAmount);
    }

    public void setStampDutyAmount(String stampDutyAmount) {
        realmSet$stampDutyAmount(stampDutyAmount);
    }

    public void setStampDutyOnPremiumAmount(String stampDutyOnPremiumAmount) {
        realmSet$stampDutyOnPremiumAmount(stampDutyOnPremiumAmount);
    }

    public void setUser_id(int user_id) {
        realmSet$user_id(user_id);
    }

    public void set_createdAt(long _createdAt) {
        realmSet$_createdAt(_createdAt);
    }

    /**
     * Marking a record deleted does not remove it, so callers that read these objects see flagged
     * records unless they test is_deleted.
     */
    public void set_deleted(boolean _deleted) {
        realmSet$_deleted(_deleted);
    }

    public void set_id(long _id) {
        realmSet$_id(_id);
    }

    /**
     * Realm will not change the primary key of an object it already manages, so _uid must be set
     * before the object is added.
     */
    public void set_uid(String _uid) {
        realmSet$_uid(_uid);
    }

    public void set_updatedAt(long _updatedAt) {
        realmSet$_updatedAt(_updatedAt);
    }
}
