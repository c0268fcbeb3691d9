package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * This class has the same columns as CashProceedsCalRealm minus uid and userJourney_uid, and is
 * keyed by id. It is a separate table, so a field change in one class is not applied to the other.
 */
public class CashProceedsUserCalRealm extends RealmObject {

    /**
     * A long key defaults to 0. Every object saved without setId shares key 0 and overwrites or
     * clashes with the others.
     */
    @PrimaryKey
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
     * Columns keep the "is" prefix, while the accessors drop it.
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
     * These are plain long references, and Realm does not check that the journey rows exist.
     */
    private long userJourney_id;
    private long userJourney2_id;

    private long createdAt;
    private long updatedAt;

    /**
     * Realm needs this no-argument constructor to create instances for the rows it reads.
     */
    public CashProceedsUserCalRealm() {
    }

    /**
     * Managed instances route these accessors to the database through a generated subclass, so
     * fields must be read only through them.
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


    public void setUsing2ndHDBLoan(boolean using2ndHDBLoan) {
        isUsing2ndHDBLoan = using2ndHDBLoan;
    }

    public void setUsingAgentServices(boolean usingAgentServices) {
        isUsingAgentServices = usingAgentServices;
    }
}
