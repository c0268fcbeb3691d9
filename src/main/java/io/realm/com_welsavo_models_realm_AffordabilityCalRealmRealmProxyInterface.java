/*
 * Declares the Realm accessor pairs for an affordability calculation record, including its list of
 * owner entries.
 */
package io.realm;

import com.welsavo.models.realm.AffordabilityCalOwnersRealm;

public interface com_welsavo_models_realm_AffordabilityCalRealmRealmProxyInterface {
    long realmGet$id();

    void realmSet$id(long value);

    String realmGet$uid();

    void realmSet$uid(String value);

    long realmGet$createdAt();

    void realmSet$createdAt(long value);

    long realmGet$updatedAt();

    void realmSet$updatedAt(long value);

    double realmGet$maxLoanAmount();

    void realmSet$maxLoanAmount(double value);

    boolean realmGet$isFirstTimeBuyer();

    void realmSet$isFirstTimeBuyer(boolean value);

    boolean realmGet$isTakingSecondLoan();

    void realmSet$isTakingSecondLoan(boolean value);

    int realmGet$buyingType();

    void realmSet$buyingType(int value);

    int realmGet$flag();

    void realmSet$flag(int value);

    int realmGet$maxLoanTenureYears();

    void realmSet$maxLoanTenureYears(int value);

    /**
     * user_id is a boxed Long and may be null. The primitive userJourney_id and userJourney2_id
     * always hold a number instead, reading as 0 when never set.
     */
    Long realmGet$user_id();

    void realmSet$user_id(Long value);

    long realmGet$userJourney_id();

    void realmSet$userJourney_id(long value);

    long realmGet$userJourney2_id();

    void realmSet$userJourney2_id(long value);

    String realmGet$userJourney_uid();

    void realmSet$userJourney_uid(String value);

    /**
     * Owner entries belong to this record through a RealmList of AffordabilityCalOwnersRealm, so
     * one calculation can have any number of owners, including none.
     */
    RealmList<AffordabilityCalOwnersRealm> realmGet$owners();

    void realmSet$owners(RealmList<AffordabilityCalOwnersRealm> value);
}
