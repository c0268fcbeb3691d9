/*
 * Declares the Realm accessor pairs for a saved buyer stamp duty calculation: bookkeeping fields,
 * purchase type, date, the amount and results in text, and a list of buyer entries. Each field is
 * reached only through its realmGet$ and realmSet$ pair.
 */
package io.realm;

import com.welsavo.models.realm.SGBuyerStampDutyCalculatorUserRealm;

public interface com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxyInterface {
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
    public int realmGet$purchaseType();
    public void realmSet$purchaseType(int value);
    public long realmGet$dateBuyingAt();
    public void realmSet$dateBuyingAt(long value);
    /**
     * user_id is an int here, while the seller calculator uses a long for the same name.
     */
    public int realmGet$user_id();
    public void realmSet$user_id(int value);
    /**
     * amount, additionalStampDutyRate and stampDutyAmount are Strings, so stored results stay as
     * text and are not recomputed from the inputs here.
     */
    public String realmGet$amount();
    public void realmSet$amount(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$additionalStampDutyRate();
    public void realmSet$additionalStampDutyRate(String value);
    public String realmGet$stampDutyAmount();
    public void realmSet$stampDutyAmount(String value);
    /**
     * sgBuyerStampDutyCalculatorUsers links the buyer entries, and each entry also carries its own
     * calculator id and uid.
     */
    public RealmList<SGBuyerStampDutyCalculatorUserRealm> realmGet$sgBuyerStampDutyCalculatorUsers();
    public void realmSet$sgBuyerStampDutyCalculatorUsers(RealmList<SGBuyerStampDutyCalculatorUserRealm> value);
}
