/*
 * Declares the Realm accessor pairs for a saved landlord stamp duty calculation. It holds
 * bookkeeping fields, rent and other amounts plus duty results as Strings, a lease duty rate, and
 * the start and stop of the rental as long time values. There is a getter and setter for each
 * field.
 */
package io.realm;

public interface com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxyInterface {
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
     * user_id is an int and is never null.
     */
    public int realmGet$user_id();
    public void realmSet$user_id(int value);
    /**
     * All money and rate values here are Strings, so dutiableAmount and stampDutyAmount keep
     * whatever was last stored and are not derived from the rents by this interface.
     */
    public String realmGet$annualAverageRentAmount();
    public void realmSet$annualAverageRentAmount(String value);
    public String realmGet$monthlyRentAmount();
    public void realmSet$monthlyRentAmount(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$leaseDutyRate();
    public void realmSet$leaseDutyRate(String value);
    public String realmGet$dutiableAmount();
    public void realmSet$dutiableAmount(String value);
    public String realmGet$otherMonthlyAmount();
    public void realmSet$otherMonthlyAmount(String value);
    public String realmGet$stampDutyAmount();
    public void realmSet$stampDutyAmount(String value);
    public String realmGet$stampDutyOnPremiumAmount();
    public void realmSet$stampDutyOnPremiumAmount(String value);
    /**
     * dateStartRentingAt and dateStopRentingAt are independent longs, and their order is not
     * checked here.
     */
    public long realmGet$dateStartRentingAt();
    public void realmSet$dateStartRentingAt(long value);
    public long realmGet$dateStopRentingAt();
    public void realmSet$dateStopRentingAt(long value);
}
