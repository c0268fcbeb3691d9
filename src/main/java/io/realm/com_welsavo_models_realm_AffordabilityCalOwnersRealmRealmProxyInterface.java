/*
 * Declares the Realm accessor pairs for one owner entry of an affordability calculation. It holds
 * a numeric id and timestamps, age, flags, a name, and several int amounts. Some of those amounts
 * have a boolean switch beside them: additional cash, home loan, car loan and other commitments.
 */
package io.realm;

public interface com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxyInterface {
    long realmGet$id();

    void realmSet$id(long value);

    long realmGet$createdAt();

    void realmSet$createdAt(long value);

    long realmGet$updatedAt();

    void realmSet$updatedAt(long value);

    int realmGet$age();

    void realmSet$age(int value);

    int realmGet$flags();

    void realmSet$flags(int value);

    String realmGet$name();

    void realmSet$name(String value);

    boolean realmGet$haveAdditionalCashToContribute();

    void realmSet$haveAdditionalCashToContribute(boolean value);

    /**
     * Amounts are 32-bit ints with no fractional part, capped at 2,147,483,647. Summing several of
     * them in int arithmetic can overflow, so take totals in long.
     */
    int realmGet$addtionalCashContributionAmt();

    void realmSet$addtionalCashContributionAmt(int value);

    int realmGet$cpfOrdinaryAcctAmt();

    void realmSet$cpfOrdinaryAcctAmt(int value);

    int realmGet$cpfRefundAmt();

    void realmSet$cpfRefundAmt(int value);

    int realmGet$cashProceedsAmt();

    void realmSet$cashProceedsAmt(int value);

    int realmGet$cpfOffsetAmt();

    void realmSet$cpfOffsetAmt(int value);

    int realmGet$cashOffsetAmt();

    void realmSet$cashOffsetAmt(int value);

    boolean realmGet$haveHomeLoan();

    void realmSet$haveHomeLoan(boolean value);

    int realmGet$homeLoan();

    void realmSet$homeLoan(int value);

    boolean realmGet$haveCarLoan();

    void realmSet$haveCarLoan(boolean value);

    int realmGet$carLoan();

    void realmSet$carLoan(int value);

    boolean realmGet$haveOtherCommitments();

    void realmSet$haveOtherCommitments(boolean value);

    int realmGet$otherCommitments();

    void realmSet$otherCommitments(int value);

    /**
     * haveMonthlyLoanCommitments has no amount field of its own in this interface.
     */
    boolean realmGet$haveMonthlyLoanCommitments();

    void realmSet$haveMonthlyLoanCommitments(boolean value);

    int realmGet$earnAmount();

    void realmSet$earnAmount(int value);
}
