/*
 * Holds one owner's figures for an affordability calculation as a Realm database record keyed by
 * id. It stores a name, an age, whole-number amounts for earnings, cash, CPF balances and loans,
 * yes/no answers about commitments, and an int of flags. Public get/set/is methods forward to
 * realmGet$/realmSet$ accessors from the proxy interface. On an unmanaged instance these touch the
 * private fields; on a managed one Realm's proxy overrides them to use the stored row. Nothing
 * here computes with the values or checks them, so any int, including a negative one, is kept as
 * given.
 */
package com.welsavo.models.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class AffordabilityCalOwnersRealm extends RealmObject
        implements com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxyInterface {

    @PrimaryKey
    private long id;

    /**
     * Stored as raw longs; nothing here sets them or orders them against each other.
     */
    private long createdAt;
    private long updatedAt;
    private String name;
    /**
     * Age and every amount below are plain ints with no range check. Values above 2147483647
     * cannot be held, and negative numbers are accepted.
     */
    private int age;
    private int earnAmount;
    private int cashProceedsAmt;
    private int addtionalCashContributionAmt;
    private int cpfOrdinaryAcctAmt;
    private int cpfRefundAmt;
    private int cpfOffsetAmt;
    private int cashOffsetAmt;
    private int homeLoan;
    private int carLoan;
    private int otherCommitments;
    /**
     * These booleans are stored independently of the amounts. Setting haveHomeLoan to false does
     * not clear homeLoan, and a non-zero carLoan does not set haveCarLoan, so callers must keep
     * each pair consistent themselves.
     */
    private boolean haveMonthlyLoanCommitments;
    private boolean haveHomeLoan;
    private boolean haveCarLoan;
    private boolean haveOtherCommitments;
    private boolean haveAdditionalCashToContribute;
    /**
     * Stored as an opaque int; no bit or value is defined or tested in this class, so setFlags(3)
     * followed by getFlags() simply returns 3.
     */
    private int flags;

    /**
     * The branch runs only for a subclass implementing RealmObjectProxy. Calling new
     * AffordabilityCalOwnersRealm() leaves an unmanaged object whose accessors use the fields.
     */
    public AffordabilityCalOwnersRealm() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    /**
     * Realm refuses to change the primary key of a managed object, so this is usable only before
     * the object is copied into Realm; on an unmanaged instance it just assigns the field.
     */
    public void setId(long id) {
        realmSet$id(id);
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public long getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getAge() {
        return realmGet$age();
    }

    public void setAge(int age) {
        realmSet$age(age);
    }

    public int getEarnAmount() {
        return realmGet$earnAmount();
    }

    public void setEarnAmount(int earnAmount) {
        realmSet$earnAmount(earnAmount);
    }

    public int getCashProceedsAmt() {
        return realmGet$cashProceedsAmt();
    }

    public void setCashProceedsAmt(int cashProceedsAmt) {
        realmSet$cashProceedsAmt(cashProceedsAmt);
    }

    /**
     * Each accessor name follows its field name exactly, so renaming either the wrapper's target
     * or the field means renaming the matching realmGet$/realmSet$ pair too.
     */
    public int getAddtionalCashContributionAmt() {
        return realmGet$addtionalCashContributionAmt();
    }

    public void setAddtionalCashContributionAmt(int addtionalCashContributionAmt) {
        realmSet$addtionalCashContributionAmt(addtionalCashContributionAmt);
    }

    public int getCpfOrdinaryAcctAmt() {
        return realmGet$cpfOrdinaryAcctAmt();
    }

    public void setCpfOrdinaryAcctAmt(int cpfOrdinaryAcctAmt) {
        realmSet$cpfOrdinaryAcctAmt(cpfOrdinaryAcctAmt);
    }

    public int getCpfRefundAmt() {
        return realmGet$cpfRefundAmt();
    }

    public void setCpfRefundAmt(int cpfRefundAmt) {
        realmSet$cpfRefundAmt(cpfRefundAmt);
    }

    public int getCpfOffsetAmt() {
        return realmGet$cpfOffsetAmt();
    }

    public void setCpfOffsetAmt(int cpfOffsetAmt) {
        realmSet$cpfOffsetAmt(cpfOffsetAmt);
    }

    public int getCashOffsetAmt() {
        return realmGet$cashOffsetAmt();
    }

    public void setCashOffsetAmt(int cashOffsetAmt) {
        realmSet$cashOffsetAmt(cashOffsetAmt);
    }

    /**
     * Returns the stored amount whatever haveHomeLoan says, so a caller must check that flag
     * itself if the amount should count only when it is true.
     */
    public int getHomeLoan() {
        return realmGet$homeLoan();
    }

    public void setHomeLoan(int homeLoan) {
        realmSet$homeLoan(homeLoan);
    }

    public int getCarLoan() {
        return realmGet$carLoan();
    }

    public void setCarLoan(int carLoan) {
        realmSet$carLoan(carLoan);
    }

    public int getOtherCommitments() {
        return realmGet$otherCommitments();
    }

    public void setOtherCommitments(int otherCommitments) {
        realmSet$otherCommitments(otherCommitments);
    }

    /**
     * Boolean getters use the is prefix while the underlying accessors use realmGet$, so both
     * names must be kept in step when editing.
     */
    public boolean isHaveMonthlyLoanCommitments() {
        return realmGet$haveMonthlyLoanCommitments();
    }

    public void setHaveMonthlyLoanCommitments(boolean haveMonthlyLoanCommitments) {
        realmSet$haveMonthlyLoanCommitments(haveMonthlyLoanCommitments);
    }

    public boolean isHaveHomeLoan() {
        return realmGet$haveHomeLoan();
    }

    public void setHaveHomeLoan(boolean haveHomeLoan) {
        realmSet$haveHomeLoan(haveHomeLoan);
    }

    public boolean isHaveCarLoan() {
        return realmGet$haveCarLoan();
    }

    public void setHaveCarLoan(boolean haveCarLoan) {
        realmSet$haveCarLoan(haveCarLoan);
    }

    public boolean isHaveOtherCommitments() {
        return realmGet$haveOtherCommitments();
    }

    public void setHaveOtherCommitments(boolean haveOtherCommitments) {
        realmSet$haveOtherCommitments(haveOtherCommitments);
    }

    public boolean isHaveAdditionalCashToContribute() {
        return realmGet$haveAdditionalCashToContribute();
    }

    public void setHaveAdditionalCashToContribute(boolean haveAdditionalCashToContribute) {
        realmSet$haveAdditionalCashToContribute(haveAdditionalCashToContribute);
    }

    public int getFlags() {
        return realmGet$flags();
    }

    public void setFlags(int flags) {
        realmSet$flags(flags);
    }

    /**
     * Bare field read. Realm's proxy replaces it for managed objects, so logic added here runs
     * only on unmanaged instances.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    /**
     * Assigning here does not check uniqueness; that is enforced only when the object is copied
     * into a Realm.
     */
    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public void realmSet$createdAt(long createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public int realmGet$age() {
        return age;
    }

    @Override
    public void realmSet$age(int age) {
        this.age = age;
    }

    /**
     * An amount that was never set reads as 0, which cannot be told apart from an entered zero.
     */
    @Override
    public int realmGet$earnAmount() {
        return earnAmount;
    }

    @Override
    public void realmSet$earnAmount(int earnAmount) {
        this.earnAmount = earnAmount;
    }

    @Override
    public int realmGet$cashProceedsAmt() {
        return cashProceedsAmt;
    }

    @Override
    public void realmSet$cashProceedsAmt(int cashProceedsAmt) {
        this.cashProceedsAmt = cashProceedsAmt;
    }

    @Override
    public int realmGet$addtionalCashContributionAmt() {
        return addtionalCashContributionAmt;
    }

    @Override
    public void realmSet$addtionalCashContributionAmt(int addtionalCashContributionAmt) {
        this.addtionalCashContributionAmt = addtionalCashContributionAmt;
    }

    @Override
    public int realmGet$cpfOrdinaryAcctAmt() {
        return cpfOrdinaryAcctAmt;
    }

    @Override
    public void realmSet$cpfOrdinaryAcctAmt(int cpfOrdinaryAcctAmt) {
        this.cpfOrdinaryAcctAmt = cpfOrdinaryAcctAmt;
    }

    @Override
    public int realmGet$cpfRefundAmt() {
        return cpfRefundAmt;
    }

    @Override
    public void realmSet$cpfRefundAmt(int cpfRefundAmt) {
        this.cpfRefundAmt = cpfRefundAmt;
    }

    @Override
    public int realmGet$cpfOffsetAmt() {
        return cpfOffsetAmt;
    }

    @Override
    public void realmSet$cpfOffsetAmt(int cpfOffsetAmt) {
        this.cpfOffsetAmt = cpfOffsetAmt;
    }

    @Override
    public int realmGet$cashOffsetAmt() {
        return cashOffsetAmt;
    }

    @Override
    public void realmSet$cashOffsetAmt(int cashOffsetAmt) {
        this.cashOffsetAmt = cashOffsetAmt;
    }

    @Override
    public int realmGet$homeLoan() {
        return homeLoan;
    }

    @Override
    public void realmSet$homeLoan(int homeLoan) {
        this.homeLoan = homeLoan;
    }

    @Override
    public int realmGet$carLoan() {
        return carLoan;
    }

    @Override
    public void realmSet$carLoan(int carLoan) {
        this.carLoan = carLoan;
    }

    @Override
    public int realmGet$otherCommitments() {
        return otherCommitments;
    }

    @Override
    public void realmSet$otherCommitments(int otherCommitments) {
        this.otherCommitments = otherCommitments;
    }

    @Override
    public boolean realmGet$haveMonthlyLoanCommitments() {
        return haveMonthlyLoanCommitments;
    }

    /**
     * No write here touches homeLoan, carLoan or otherCommitments; each flag and each amount
     * changes only through its own setter.
     */
    @Override
    public void realmSet$haveMonthlyLoanCommitments(boolean haveMonthlyLoanCommitments) {
        this.haveMonthlyLoanCommitments = haveMonthlyLoanCommitments;
    }

    @Override
    public boolean realmGet$haveHomeLoan() {
        return haveHomeLoan;
    }

    @Override
    public void realmSet$haveHomeLoan(boolean haveHomeLoan) {
        this.haveHomeLoan = haveHomeLoan;
    }

    @Override
    public boolean realmGet$haveCarLoan() {
        return haveCarLoan;
    }

    @Override
    public void realmSet$haveCarLoan(boolean haveCarLoan) {
        this.haveCarLoan = haveCarLoan;
    }

    @Override
    public boolean realmGet$haveOtherCommitments() {
        return haveOtherCommitments;
    }

    @Override
    public void realmSet$haveOtherCommitments(boolean haveOtherCommitments) {
        this.haveOtherCommitments = haveOtherCommitments;
    }

    @Override
    public boolean realmGet$haveAdditionalCashToContribute() {
        return haveAdditionalCashToContribute;
    }

    @Override
    public void realmSet$haveAdditionalCashToContribute(boolean haveAdditionalCashToContribute) {
        this.haveAdditionalCashToContribute = haveAdditionalCashToContribute;
    }

    @Override
    public int realmGet$flags() {
        return flags;
    }

    /**
     * Last accessor pair. Each of the 21 fields has one matching realmGet$/realmSet$ pair, as the
     * proxy interface requires.
     */
    @Override
    public void realmSet$flags(int flags) {
        this.flags = flags;
    }
}
