/*
 * Declares the Realm accessor pairs for a saved seller stamp duty calculation: bookkeeping fields,
 * a name, bought and selling dates, the amount, and the duty amount, rate and holding period kept
 * as text.
 */
package io.realm;

public interface com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxyInterface {
    public long realmGet$_id();
    public void realmSet$_id(long value);
    public long realmGet$_createdAt();
    public void realmSet$_createdAt(long value);
    public long realmGet$_updatedAt();
    public void realmSet$_updatedAt(long value);
    public String realmGet$_uid();
    public void realmSet$_uid(String value);
    public boolean realmGet$_deleted();
    public void realmSet$_deleted(boolean value);
    /**
     * user_id is a long here, unlike the int used by the buyer and landlord calculators.
     */
    public long realmGet$user_id();
    public void realmSet$user_id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public long realmGet$dateBoughtAt();
    public void realmSet$dateBoughtAt(long value);
    public long realmGet$dateSellingAt();
    public void realmSet$dateSellingAt(long value);
    public String realmGet$amount();
    public void realmSet$amount(String value);
    public String realmGet$stampDutyAmount();
    public void realmSet$stampDutyAmount(String value);
    public String realmGet$stampDutyRate();
    public void realmSet$stampDutyRate(String value);
    /**
     * holdingPeriodInYears is stored as a String next to the two long dates, so it can differ from
     * what those dates would give.
     */
    public String realmGet$holdingPeriodInYears();
    public void realmSet$holdingPeriodInYears(String value);
}
