/*
 * Declares the Realm accessor pairs for a shout-out: ids, type code, description, wanted room and
 * parking counts, property types, budget and size in text with unit codes, an int flags field,
 * move-in and expiry times, an isDeleted flag, a locations String and a list of linked addresses.
 * Each stored field is one realmGet$ and realmSet$ pair.
 */
package io.realm;

import com.welsavo.models.realm.ShoutOutAddressRealm;

public interface com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface {
    public String realmGet$_uid();
    public void realmSet$_uid(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$user_id();
    public void realmSet$user_id(long value);
    public String realmGet$user_uid();
    public void realmSet$user_uid(String value);
    /**
     * so_type is an int code whose values are defined elsewhere.
     */
    public int realmGet$so_type();
    public void realmSet$so_type(int value);
    public String realmGet$description();
    public void realmSet$description(String value);
    /**
     * Counts here are ints, unlike the String bedroom and toilet counts in the map saved search.
     */
    public int realmGet$numberOfBedrooms();
    public void realmSet$numberOfBedrooms(int value);
    public int realmGet$numberOfToilets();
    public void realmSet$numberOfToilets(int value);
    public int realmGet$numberOfParkingLots();
    public void realmSet$numberOfParkingLots(int value);
    public int realmGet$propertyType();
    public void realmSet$propertyType(int value);
    /**
     * propertyType is a single int, while propertyTypes and subPropertyTypes are Strings, so both
     * forms can be set at once.
     */
    public String realmGet$propertyTypes();
    public void realmSet$propertyTypes(String value);
    public String realmGet$subPropertyTypes();
    public void realmSet$subPropertyTypes(String value);
    /**
     * budget, size and landSize are Strings paired with int unit or currency codes.
     */
    public String realmGet$budget();
    public void realmSet$budget(String value);
    public int realmGet$budgetCurrencyType();
    public void realmSet$budgetCurrencyType(int value);
    public String realmGet$countryCode();
    public void realmSet$countryCode(String value);
    public String realmGet$size();
    public void realmSet$size(String value);
    public int realmGet$sizeUnitType();
    public void realmSet$sizeUnitType(int value);
    public String realmGet$landSize();
    public void realmSet$landSize(String value);
    /**
     * flags packs its value into one int.
     */
    public int realmGet$flags();
    public void realmSet$flags(int value);
    public long realmGet$moveInAt();
    public void realmSet$moveInAt(long value);
    /**
     * Gender types, occupations and nationalities are each one String, not a list.
     */
    public String realmGet$genderTypes();
    public void realmSet$genderTypes(String value);
    public String realmGet$occupations();
    public void realmSet$occupations(String value);
    public String realmGet$nationalities();
    public void realmSet$nationalities(String value);
    public int realmGet$rentRoomType();
    public void realmSet$rentRoomType(int value);
    public boolean realmGet$isDeleted();
    public void realmSet$isDeleted(boolean value);
    public long realmGet$expiredAt();
    public void realmSet$expiredAt(long value);
    public long realmGet$updatedAt();
    public void realmSet$updatedAt(long value);
    public long realmGet$createdAt();
    public void realmSet$createdAt(long value);
    /**
     * locations is a plain String, while addresses is a RealmList of linked address objects.
     */
    public String realmGet$locations();
    public void realmSet$locations(String value);
    public RealmList<ShoutOutAddressRealm> realmGet$addresses();
    public void realmSet$addresses(RealmList<ShoutOutAddressRealm> value);
}
