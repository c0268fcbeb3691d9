package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm stores each field below as a column named after the field. Renaming, retyping, adding or
 * removing a field changes the schema and needs a migration.
 */
public class CashProceedsCalRealm extends RealmObject {


    /**
     * Rows are keyed by uid, not id. A second object with the same uid replaces or clashes with
     * the stored row, and Realm allows at most one null uid.
     */
    @PrimaryKey
    private String uid;
    /**
     * This is a plain column, so several rows may share the same id.
     */
    private long id;
    private int flag;

    /**
     * Amounts are int, so no value above 2,147,483,647 fits in these fields.
     */
    private int sellingPrice;
    private int loanAmt;
    private int loanType;
    private int flatType;
    /**
     * Columns keep the "is" prefix of the field, while the accessors drop it (setUpgrading, not
     * setIsUpgrading).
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
    private String cpfRefunds;

    /**
     * These are raw ids and a uid rather than Realm links, so Realm does not check that the
     * referenced rows exist.
     */
    private long userJourney_id;
    private long userJourney2_id;
    private String userJourney_uid;

    private long createdAt;
    private long updatedAt;

    /**
     * Realm needs this no-argument constructor to create instances for the rows it reads.
     */
    public CashProceedsCalRealm() {
    }

    /**
     * On a managed object, Realm's generated subclass overrides these accessors to read and write
     * the database. Fields must be reached only through them.
     */
    public int getAgentServicesAmt() {
        return agentServicesAmt;
    }

    public int getAgentServicesType() {
        return agentServicesType;
    }

    public String getCpfRefunds() {
        return cpfRefunds;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public int getFlag() {
        return flag;
    }

    public int getFlatType() {
        return flatType;
    }

    public int getHdbAdminFees() {
        return hdbAdminFees;
    }

    public long getId() {
        return id;
    }

    public int getLawyerAmt() {
        return lawyerAmt;
    }

    public int getLawyerType() {
        return lawyerType;
    }

    public int getLoanAmt() {
        return loanAmt;
    }

    public int getLoanType() {
        return loanType;
    }

    public int getResaleLevyAmt() {
        return resaleLevyAmt;
    }

    public int getSellingPrice() {
        return sellingPrice;
    }

    public String getUid() {
        return uid;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public int getUpgradingFee() {
        return upgradingFee;
    }

    public long getUserJourney2_id() {
        return userJourney2_id;
    }

    public long getUserJourney_id() {
        return userJourney_id;
    }

    public String getUserJourney_uid() {
        return userJourney_uid;
    }

    public boolean isHavingOutstandingLoan() {
        return isHavingOutstandingLoan;
    }

    public boolean isPayingResaleLevy() {
        return isPayingResaleLevy;
    }

    public boolean isUpgrading() {
        return isUpgrading;
    }

    public boolean isUsing2ndHDBLoan() {
        return isUsing2ndHDBLoan;
    }

    public boolean isUsingAgentServices() {
        return isUsingAgentServices;
    }

    public void setAgentServicesAmt(int agentServicesAmt) {
        this.agentServicesAmt = agentServicesAmt;
    }

    public void setAgentServicesType(int agentServicesType) {
        this.agentServicesType = agentServicesType;
    }

    public void setCpfRefunds(String cpfRefunds) {
        this.cpfRefunds = cpfRefunds;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setFlatType(int flatType) {
        this.flatType = flatType;
    }

    public void setHavingOutstandingLoan(boolean havingOutstandingLoan) {
        isHavingOutstandingLoan = havingOutstandingLoan;
    }

    public void setHdbAdminFees(int hdbAdminFees) {
        this.hdbAdminFees = hdbAdminFees;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLawyerAmt(int lawyerAmt) {
        this.lawyerAmt = lawyerAmt;
    }

    public void setLawyerType(int lawyerType) {
        this.lawyerType = lawyerType;
    }

    public void setLoanAmt(int loanAmt) {
        this.loanAmt = loanAmt;
    }

    public void setLoanType(int loanType) {
        this.loanType = loanType;
    }

    public void setPayingResaleLevy(boolean payingResaleLevy) {
        isPayingResaleLevy = payingResaleLevy;
    }

    public void setResaleLevyAmt(int resaleLevyAmt) {
        this.resaleLevyAmt = resaleLevyAmt;
    }

    public void setSellingPrice(int sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpgrading(boolean upgrading) {
        isUpgrading = upgrading;
    }

    public void setUpgradingFee(int upgradingFee) {
        this.upgradingFee = upgradingFee;
    }

    public void setUserJourney2_id(long userJourney2_id) {
        this.userJourney2_id = userJourney2_id;
    }

    public void setUserJourney_id(long userJourney_id) {
        this.userJourney_id = userJourney_id;
    }

    public void setUserJourney_uid(String userJourney_uid) {
        this.userJourney_uid = userJourney_uid;
    }

    public void setUsing2ndHDBLoan(boolean using2ndHDBLoan) {
        isUsing2ndHDBLoan = using2ndHDBLoan;
    }

    public void setUsingAgentServices(boolean usingAgentServices) {
        isUsingAgentServices = usingAgentServices;
    }
}
