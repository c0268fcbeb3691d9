/*
 * Declares the Realm accessor pairs for one owner entry of a user calculation. It holds a string
 * _id and a reference back to a calculator by both uid and numeric id. It also holds age, name,
 * flags, loan and commitment switches with int amounts, and cash and CPF amounts.
 */
package io.realm;

public interface com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxyInterface {
    /**
     * Identity is held in a String _id, whereas the AffordabilityCalOwnersRealm accessors use a
     * long id.
     */
    String realmGet$_id();

    void realmSet$_id(String value);

    /**
     * calculator_uid and calculator_id are two separate fields. Code that changes which calculator
     * an owner belongs to needs to set both.
     */
    String realmGet$calculator_uid();

    void realmSet$calculator_uid(String value);

    long realmGet$calculator_id();

    void realmSet$calculator_id(long value);

    int realmGet$age();

    void realmSet$age(int value);

    boolean realmGet$haveCarLoan();

    void realmSet$haveCarLoan(boolean value);

    boolean realmGet$haveOtherCommitments();

    void realmSet$haveOtherCommitments(boolean value);

    boolean realmGet$haveHomeLoan();

    void realmSet$haveHomeLoan(boolean value);

    int realmGet$carLoan();

    void realmSet$carLoan(int value);

    int realmGet$homeLoan();

    void realmSet$homeLoan(int value);

    int realmGet$otherLoan();

    void realmSet$otherLoan(int value);

    boolean realmGet$haveAdditionalCashToContribute();

    void realmSet$haveAdditionalCashToContribute(boolean value);

    int realmGet$cashContributionAmt();

    void realmSet$cashContributionAmt(int value);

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

    String realmGet$name();

    void realmSet$name(String value);

    int realmGet$flags();

    void realmSet$flags(int value);

    int realmGet$earnAmount();

    void realmSet$earnAmount(int value);
}
