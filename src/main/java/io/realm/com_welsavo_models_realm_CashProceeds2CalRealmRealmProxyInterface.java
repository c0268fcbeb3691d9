/*
 * Declares the Realm accessor pairs for a cash-proceeds calculation record. It holds ids,
 * timestamps, name, flags and a deleted marker. It also holds loan switches and a loan type, a
 * selling amount, and fee amounts each paired with an int type.
 */
package io.realm;

public interface com_welsavo_models_realm_CashProceeds2CalRealmRealmProxyInterface {
    long realmGet$id();

    void realmSet$id(long value);

    String realmGet$uid();

    void realmSet$uid(String value);

    long realmGet$createdAt();

    void realmSet$createdAt(long value);

    long realmGet$updatedAt();

    void realmSet$updatedAt(long value);

    /**
     * name is an int here, not a string.
     */
    int realmGet$name();

    void realmSet$name(int value);

    int realmGet$flags();

    void realmSet$flags(int value);

    boolean realmGet$deleted();

    void realmSet$deleted(boolean value);

    /**
     * user_id is a primitive int here, where the other user_id accessors use long or Long, so it
     * cannot hold values above 2,147,483,647.
     */
    int realmGet$user_id();

    void realmSet$user_id(int value);

    boolean realmGet$isHavingOutstandingLoan();

    void realmSet$isHavingOutstandingLoan(boolean value);

    boolean realmGet$isUsing2ndHDBLoan();

    void realmSet$isUsing2ndHDBLoan(boolean value);

    /**
     * loanAmount, cpfRefunds and the fee amounts are strings, while sellingAmount is an int.
     * Combining them means parsing the strings first and handling null or malformed text.
     */
    String realmGet$loanAmount();

    void realmSet$loanAmount(String value);

    int realmGet$loanType();

    void realmSet$loanType(int value);

    String realmGet$cpfRefunds();

    void realmSet$cpfRefunds(String value);

    int realmGet$sellingAmount();

    void realmSet$sellingAmount(int value);

    String realmGet$legalFeeAmount();

    void realmSet$legalFeeAmount(String value);

    String realmGet$adminFeeAmount();

    void realmSet$adminFeeAmount(String value);

    String realmGet$agentServicesAmount();

    void realmSet$agentServicesAmount(String value);

    int realmGet$adminFeeType();

    void realmSet$adminFeeType(int value);

    int realmGet$legalFeeType();

    void realmSet$legalFeeType(int value);

    int realmGet$agentServicesType();

    void realmSet$agentServicesType(int value);

    String realmGet$resaleLevyAmount();

    void realmSet$resaleLevyAmount(String value);

    String realmGet$upgradingFeeAmount();

    void realmSet$upgradingFeeAmount(String value);
}
