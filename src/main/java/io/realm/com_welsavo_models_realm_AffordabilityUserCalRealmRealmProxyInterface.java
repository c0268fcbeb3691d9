/*
 * Declares the Realm accessor pairs for a user affordability calculation, whose owner entries are
 * held in a RealmList named users. It also carries loan settings, a name, timestamps and a deleted
 * marker.
 */
package io.realm;

import com.welsavo.models.realm.AffordabilityUserCalOwnersRealm;

public interface com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxyInterface {
    long realmGet$id();

    void realmSet$id(long value);

    String realmGet$uid();

    void realmSet$uid(String value);

    int realmGet$buyingType();

    void realmSet$buyingType(int value);

    int realmGet$maxLoanTenureYears();

    void realmSet$maxLoanTenureYears(int value);

    boolean realmGet$isFirstTimeBuyer();

    void realmSet$isFirstTimeBuyer(boolean value);

    long realmGet$createdAt();

    void realmSet$createdAt(long value);

    double realmGet$maxLoanAmount();

    void realmSet$maxLoanAmount(double value);

    boolean realmGet$isTakingSecondLoan();

    void realmSet$isTakingSecondLoan(boolean value);

    int realmGet$flag();

    void realmSet$flag(int value);

    /**
     * user_id is a boxed Long, so it can be null, while id stays a primitive long that reads as 0
     * when unset.
     */
    Long realmGet$user_id();

    void realmSet$user_id(Long value);

    RealmList<AffordabilityUserCalOwnersRealm> realmGet$users();

    void realmSet$users(RealmList<AffordabilityUserCalOwnersRealm> value);

    /**
     * deleted is a plain boolean field. Marking a record deleted leaves all its other fields in
     * place and readable.
     */
    boolean realmGet$deleted();

    void realmSet$deleted(boolean value);

    long realmGet$updatedAt();

    void realmSet$updatedAt(long value);

    String realmGet$name();

    void realmSet$name(String value);
}
