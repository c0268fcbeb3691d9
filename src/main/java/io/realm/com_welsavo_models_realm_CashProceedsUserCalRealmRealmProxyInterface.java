/*
 * Declares the Realm accessor pairs for a user's cash-proceeds calculation. It has the same
 * calculation fields as CashProceedsCalRealm but no uid or userJourney_uid accessors, so records
 * are told apart only by numeric id.
 */
package io.realm;

public interface com_welsavo_models_realm_CashProceedsUserCalRealmRealmProxyInterface {
    long realmGet$id();

    void realmSet$id(long value);

    long realmGet$updatedAt();

    void realmSet$updatedAt(long value);

    int realmGet$flatType();

    void realmSet$flatType(int value);

    int realmGet$flag();

    void realmSet$flag(int value);

    long realmGet$createdAt();

    void realmSet$createdAt(long value);

    boolean realmGet$isHavingOutstandingLoan();

    void realmSet$isHavingOutstandingLoan(boolean value);

    boolean realmGet$isUsing2ndHDBLoan();

    void realmSet$isUsing2ndHDBLoan(boolean value);

    /**
     * Int amounts top out at 2,147,483,647. Adding sellingPrice and several fees in int arithmetic
     * can overflow, so totals belong in long.
     */
    int realmGet$loanAmt();

    void realmSet$loanAmt(int value);

    int realmGet$loanType();

    void realmSet$loanType(int value);

    /**
     * cpfRefunds stays a String among int amounts. Summing it with them needs parsing first, with
     * null or non-numeric text handled.
     */
    String realmGet$cpfRefunds();

    void realmSet$cpfRefunds(String value);

    int realmGet$sellingPrice();

    void realmSet$sellingPrice(int value);

    int realmGet$hdbAdminFees();

    void realmSet$hdbAdminFees(int value);

    int realmGet$lawyerAmt();

    void realmSet$lawyerAmt(int value);

    boolean realmGet$isUsingAgentServices();

    void realmSet$isUsingAgentServices(boolean value);

    int realmGet$agentServicesAmt();

    void realmSet$agentServicesAmt(int value);

    int realmGet$lawyerType();

    void realmSet$lawyerType(int value);

    int realmGet$agentServicesType();

    void realmSet$agentServicesType(int value);

    boolean realmGet$isPayingResaleLevy();

    void realmSet$isPayingResaleLevy(boolean value);

    int realmGet$resaleLevyAmt();

    void realmSet$resaleLevyAmt(int value);

    boolean realmGet$isUpgrading();

    void realmSet$isUpgrading(boolean value);

    int realmGet$upgradingFee();

    void realmSet$upgradingFee(int value);

    long realmGet$userJourney_id();

    void realmSet$userJourney_id(long value);

    long realmGet$userJourney2_id();

    void realmSet$userJourney2_id(long value);
}
