/*
 * Declares the Realm accessor pairs for a cash-proceeds calculation linked to a user journey. It
 * covers upgrading, an outstanding loan, selling price, HDB admin fees, lawyer and agent charges,
 * and resale levy.
 */
package io.realm;

public interface com_welsavo_models_realm_CashProceedsCalRealmRealmProxyInterface {
    long realmGet$id();

    void realmSet$id(long value);

    /**
     * The journey is referenced through userJourney_id, userJourney2_id and userJourney_uid, three
     * separate fields that are each read and written on their own.
     */
    long realmGet$userJourney_id();

    void realmSet$userJourney_id(long value);

    long realmGet$userJourney2_id();

    void realmSet$userJourney2_id(long value);

    String realmGet$userJourney_uid();

    void realmSet$userJourney_uid(String value);

    String realmGet$uid();

    void realmSet$uid(String value);

    long realmGet$createdAt();

    void realmSet$createdAt(long value);

    long realmGet$updatedAt();

    void realmSet$updatedAt(long value);

    /**
     * Several charges come as a boolean switch plus an int amount: isUpgrading with upgradingFee,
     * isUsingAgentServices with agentServicesAmt, and isPayingResaleLevy with resaleLevyAmt.
     */
    boolean realmGet$isUpgrading();

    void realmSet$isUpgrading(boolean value);

    int realmGet$upgradingFee();

    void realmSet$upgradingFee(int value);

    int realmGet$flatType();

    void realmSet$flatType(int value);

    int realmGet$flag();

    void realmSet$flag(int value);

    boolean realmGet$isHavingOutstandingLoan();

    void realmSet$isHavingOutstandingLoan(boolean value);

    boolean realmGet$isUsing2ndHDBLoan();

    void realmSet$isUsing2ndHDBLoan(boolean value);

    int realmGet$loanAmt();

    void realmSet$loanAmt(int value);

    int realmGet$loanType();

    void realmSet$loanType(int value);

    /**
     * cpfRefunds is the only String amount here; every other amount is an int.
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
}
