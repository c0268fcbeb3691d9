/*
 * Persists the same kind of sale inputs as CashProceedsCalRealm (amounts, type codes, flags, one
 * text value, timestamps), but keyed by a numeric id. It has only the two numeric journey
 * references and no string uid. Public accessors delegate to realmGet$/realmSet$, so that a Realm
 * proxy subclass can redirect them to the database, while unmanaged instances use the plain
 * fields. Setters on a managed instance must run inside a write transaction.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.com_welsavo_models_realm_CashProceedsUserCalRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * The fields form this table's schema, so changing one needs a schema migration and a matching
 * regenerated proxy interface.
 */
public class CashProceedsUserCalRealm extends RealmObject
        implements com_welsavo_models_realm_CashProceedsUserCalRealmRealmProxyInterface {

    /**
     * The id is the primary key and defaults to 0. Two unmanaged instances both left at 0 collide
     * on insert: copyToRealm throws for the second, and copyToRealmOrUpdate overwrites the first.
     * Assign distinct ids before saving.
     */
    @PrimaryKey
    private long id;

    private int flag;
    /**
     * Amounts are ints capped at 2,147,483,647. For example, 2,000,000,000 + 200,000,000 wraps to
     * -2,094,967,296 unless summed as long.
     */
    private int sellingPrice;
    private int loanAmt;
    /**
     * Type codes are plain ints whose meaning comes from the code that reads them; nothing here
     * limits them.
     */
    private int loanType;
    private int flatType;
    /**
     * Booleans start false. Each flag is stored apart from its related amount, so an amount keeps
     * its value when its flag is false.
     */
    private boolean isUpgrading;
    private boolean isUsing2ndHDBLoan;
    private boolean isUsingAgentServices;
    private int agentServicesAmt;
    private int agentServicesType;
    private boolean isPayingResaleLevy;
    private int resaleLevyAmt;
    private boolean isHavingOutstandingLoan;
    private int lawyerAmt;
    private int lawyerType;
    private int upgradingFee;
    private int hdbAdminFees;
    /**
     * Text rather than a number, and null until set, so readers must parse it and handle null.
     */
    private String cpfRefunds;

    /**
     * Plain numeric references, not Realm links, so Realm does not check or clear them. Unlike the
     * uid-keyed class, there is no string journey reference here.
     */
    private long userJourney_id;
    private long userJourney2_id;

    /**
     * Filled only through the setters; nothing here stamps them automatically.
     */
    private long createdAt;
    private long updatedAt;

    public CashProceedsUserCalRealm() {
        // Managed proxies need their Realm object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Goes through realmGet$ because a managed proxy keeps the real value in the database, not in
     * this field.
     */
    public int getAgentServicesAmt() {
        return realmGet$agentServicesAmt();
    }

    public int getAgentServicesType() {
        return realmGet$agentServicesType();
    }

    /**
     * Can return null, since the field starts null and the setter accepts null.
     */
    public String getCpfRefunds() {
        return realmGet$cpfRefunds();
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public int getFlag() {
        return realmGet$flag();
    }

    public int getFlatType() {
        return realmGet$flatType();
    }

    public int getHdbAdminFees() {
        return realmGet$hdbAdminFees();
    }

    /**
     * Returns the primary key, which stays 0 until setId runs.
     */
    public long getId() {
        return realmGet$id();
    }

    public int getLawyerAmt() {
        return realmGet$lawyerAmt();
    }

    public int getLawyerType() {
        return realmGet$lawyerType();
    }

    public int getLoanAmt() {
        return realmGet$loanAmt();
    }

    public int getLoanType() {
        return realmGet$loanType();
    }

    public int getResaleLevyAmt() {
        return realmGet$resaleLevyAmt();
    }

    public int getSellingPrice() {
        return realmGet$sellingPrice();
    }

    public long getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public int getUpgradingFee() {
        return realmGet$upgradingFee();
    }

    public long getUserJourney2_id() {
        return realmGet$userJourney2_id();
    }

    public long getUserJourney_id() {
        return realmGet$userJourney_id();
    }


    /**
     * Boolean getters keep the is-prefix while their setters drop it; for example, setUpgrading
     * writes isUpgrading.
     */
    public boolean isHavingOutstandingLoan() {
        return realmGet$isHavingOutstandingLoan();
    }

    public boolean isPayingResaleLevy() {
        return realmGet$isPayingResaleLevy();
    }

    public boolean isUpgrading() {
        return realmGet$isUpgrading();
    }

    public boolean isUsing2ndHDBLoan() {
        return realmGet$isUsing2ndHDBLoan();
    }

    public boolean isUsingAgentServices() {
        return realmGet$isUsingAgentServices();
    }

    /**
     * On a managed proxy this writes to the database and needs an open write transaction; on an
     * unmanaged instance it only sets the field.
     */
    public void setAgentServicesAmt(int agentServicesAmt) {
        realmSet$agentServicesAmt(agentServicesAmt);
    }

    public void setAgentServicesType(int agentServicesType) {
        realmSet$agentServicesType(agentServicesType);
    }

    public void setCpfRefunds(String cpfRefunds) {
        realmSet$cpfRefunds(cpfRefunds);
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public void setFlag(int flag) {
        realmSet$flag(flag);
    }

    public void setFlatType(int flatType) {
        realmSet$flatType(flatType);
    }

    public void setHavingOutstandingLoan(boolean havingOutstandingLoan) {
        realmSet$isHavingOutstandingLoan(havingOutstandingLoan);
    }

    public void setHdbAdminFees(int hdbAdminFees) {
        realmSet$hdbAdminFees(hdbAdminFees);
    }

    /**
     * Realm rejects a primary-key change on a managed object, so give id its final value before
     * the object is copied into the Realm.
     */
    public void setId(long id) {
        realmSet$id(id);
    }

    public void setLawyerAmt(int lawyerAmt) {
        realmSet$lawyerAmt(lawyerAmt);
    }

    public void setLawyerType(int lawyerType) {
        realmSet$lawyerType(lawyerType);
    }

    public void setLoanAmt(int loanAmt) {
        realmSet$loanAmt(loanAmt);
    }

    public void setLoanType(int loanType) {
        realmSet$loanType(loanType);
    }

    public void setPayingResaleLevy(boolean payingResaleLevy) {
        realmSet$isPayingResaleLevy(payingResaleLevy);
    }

    public void setResaleLevyAmt(int resaleLevyAmt) {
        realmSet$resaleLevyAmt(resaleLevyAmt);
    }

    public void setSellingPrice(int sellingPrice) {
        realmSet$sellingPrice(sellingPrice);
    }

    public void setUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public void setUpgrading(boolean upgrading) {
        realmSet$isUpgrading(upgrading);
    }

    public void setUpgradingFee(int upgradingFee) {
        realmSet$upgradingFee(upgradingFee);
    }

    public void setUserJourney2_id(long userJourney2_id) {
        realmSet$userJourney2_id(userJourney2_id);
    }

    public void setUserJourney_id(long userJourney_id) {
        realmSet$userJourney_id(userJourney_id);
    }


    public void setUsing2ndHDBLoan(boolean using2ndHDBLoan) {
        realmSet$isUsing2ndHDBLoan(using2ndHDBLoan);
    }

    public void setUsingAgentServices(boolean usingAgentServices) {
        realmSet$isUsingAgentServices(usingAgentServices);
    }

    /**
     * These realmGet$/realmSet$ pairs serve unmanaged instances by touching the fields directly; a
     * proxy subclass overrides each one with database access.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$updatedAt(long value) {
        this.updatedAt = value;
    }

    @Override
    public int realmGet$flatType() {
        return flatType;
    }

    @Override
    public void realmSet$flatType(int value) {
        this.flatType = value;
    }

    @Override
    public int realmGet$flag() {
        return flag;
    }

    @Override
    public void realmSet$flag(int value) {
        this.flag = value;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public void realmSet$createdAt(long value) {
        this.createdAt = value;
    }

    @Override
    public boolean realmGet$isHavingOutstandingLoan() {
        return isHavingOutstandingLoan;
    }

    @Override
    public void realmSet$isHavingOutstandingLoan(boolean value) {
        this.isHavingOutstandingLoan = value;
    }

    @Override
    public boolean realmGet$isUsing2ndHDBLoan() {
        return isUsing2ndHDBLoan;
    }

    @Override
    public void realmSet$isUsing2ndHDBLoan(boolean value) {
        this.isUsing2ndHDBLoan = value;
    }

    @Override
    public int realmGet$loanAmt() {
        return loanAmt;
    }

    @Override
    public void realmSet$loanAmt(int value) {
        this.loanAmt = value;
    }

    @Override
    public int realmGet$loanType() {
        return loanType;
    }

    @Override
    public void realmSet$loanType(int value) {
        this.loanType = value;
    }

    @Override
    public String realmGet$cpfRefunds() {
        return cpfRefunds;
    }

    @Override
    public void realmSet$cpfRefunds(String value) {
        this.cpfRefunds = value;
    }

    @Override
    public int realmGet$sellingPrice() {
        return sellingPrice;
    }

    @Override
    public void realmSet$sellingPrice(int value) {
        this.sellingPrice = value;
    }

    @Override
    public int realmGet$hdbAdminFees() {
        return hdbAdminFees;
    }

    @Override
    public void realmSet$hdbAdminFees(int value) {
        this.hdbAdminFees = value;
    }

    @Override
    public int realmGet$lawyerAmt() {
        return lawyerAmt;
    }

    @Override
    public void realmSet$lawyerAmt(int value) {
        this.lawyerAmt = value;
    }

    @Override
    public boolean realmGet$isUsingAgentServices() {
        return isUsingAgentServices;
    }

    @Override
    public void realmSet$isUsingAgentServices(boolean value) {
        this.isUsingAgentServices = value;
    }

    @Override
    public int realmGet$agentServicesAmt() {
        return agentServicesAmt;
    }

    @Override
    public void realmSet$agentServicesAmt(int value) {
        this.agentServicesAmt = value;
    }

    @Override
    public int realmGet$lawyerType() {
        return lawyerType;
    }

    @Override
    public void realmSet$lawyerType(int value) {
        this.lawyerType = value;
    }

    @Override
    public int realmGet$agentServicesType() {
        return agentServicesType;
    }

    @Override
    public void realmSet$agentServicesType(int value) {
        this.agentServicesType = value;
    }

    @Override
    public boolean realmGet$isPayingResaleLevy() {
        return isPayingResaleLevy;
    }

    @Override
    public void realmSet$isPayingResaleLevy(boolean value) {
        this.isPayingResaleLevy = value;
    }

    @Override
    public int realmGet$resaleLevyAmt() {
        return resaleLevyAmt;
    }

    @Override
    public void realmSet$resaleLevyAmt(int value) {
        this.resaleLevyAmt = value;
    }

    @Override
    public boolean realmGet$isUpgrading() {
        return isUpgrading;
    }

    @Override
    public void realmSet$isUpgrading(boolean value) {
        this.isUpgrading = value;
    }

    @Override
    public int realmGet$upgradingFee() {
        return upgradingFee;
    }

    @Override
    public void realmSet$upgradingFee(int value) {
        this.upgradingFee = value;
    }

    /**
     * The journey reference accessors, like the rest, store the given number unchanged with no
     * check that it points anywhere.
     */
    @Override
    public long realmGet$userJourney_id() {
        return userJourney_id;
    }

    @Override
    public void realmSet$userJourney_id(long value) {
        this.userJourney_id = value;
    }

    @Override
    public long realmGet$userJourney2_id() {
        return userJourney2_id;
    }

    @Override
    public void realmSet$userJourney2_id(long value) {
        this.userJourney2_id = value;
    }
}
