/*
 * Declares the accessor pairs through which a saved map search is read and written in Realm: a
 * name, id fields, a _deleted flag and two timestamps, filter values, sort settings, and two lists
 * of linked location and address objects. Each stored field appears as a realmGet$ and realmSet$
 * pair of the same declared type, so a value read back has the type it was set with. The interface
 * holds no state. The implementing model class keeps the values, and Realm's proxy for a managed
 * object serves the same calls from the database row.
 */
package io.realm;

import com.welsavo.models.realm.MapSavedSearchAddressRealm;
import com.welsavo.models.realm.MapSavedSearchLocationRealm;

public interface com_welsavo_models_realm_MapSavedSearchRealmRealmProxyInterface {
    public long realmGet$_createdAt();
    public void realmSet$_createdAt(long value);
    public boolean realmGet$_deleted();
    public void realmSet$_deleted(boolean value);
    public long realmGet$_updatedAt();
    public void realmSet$_updatedAt(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * mapSearch_id is a boxed Long, so it can be null, while id is a primitive long that can never
     * be null.
     */
    public Long realmGet$mapSearch_id();
    public void realmSet$mapSearch_id(Long value);
    public String realmGet$listingTypes();
    public void realmSet$listingTypes(String value);
    public String realmGet$propertyTypes();
    public void realmSet$propertyTypes(String value);
    public String realmGet$subPropertyTypes();
    public void realmSet$subPropertyTypes(String value);
    /**
     * These six flags use Boolean, so each has null as a third state besides true and false;
     * unboxing a null one into a boolean throws NullPointerException.
     */
    public Boolean realmGet$isWelsavoVerified();
    public void realmSet$isWelsavoVerified(Boolean value);
    public Boolean realmGet$isFeatured();
    public void realmSet$isFeatured(Boolean value);
    public Boolean realmGet$isOpenHouseAvailable();
    public void realmSet$isOpenHouseAvailable(Boolean value);
    public Boolean realmGet$isRenovated();
    public void realmSet$isRenovated(Boolean value);
    public Boolean realmGet$isSingpassVerified();
    public void realmSet$isSingpassVerified(Boolean value);
    public Boolean realmGet$isCornerUnit();
    public void realmSet$isCornerUnit(Boolean value);
    /**
     * Bedroom and toilet counts are Strings, not numbers, so parsing and range checks fall to the
     * code that reads them.
     */
    public String realmGet$numberOfBedrooms();
    public void realmSet$numberOfBedrooms(String value);
    public String realmGet$numberOfToilets();
    public void realmSet$numberOfToilets(String value);
    public String realmGet$country();
    public void realmSet$country(String value);
    /**
     * type and sortFieldType are plain int codes; their meanings are fixed outside this interface.
     */
    public int realmGet$type();
    public void realmSet$type(int value);
    public int realmGet$sortFieldType();
    public void realmSet$sortFieldType(int value);
    public boolean realmGet$isSortOrderAscending();
    public void realmSet$isSortOrderAscending(boolean value);
    /**
     * Both RealmList fields hold links to separate Realm objects, so their elements are model
     * objects in their own right, not values stored inline.
     */
    public RealmList<MapSavedSearchLocationRealm> realmGet$locations();
    public void realmSet$locations(RealmList<MapSavedSearchLocationRealm> value);
    public RealmList<MapSavedSearchAddressRealm> realmGet$addresses();
    public void realmSet$addresses(RealmList<MapSavedSearchAddressRealm> value);
    /**
     * Size and amount bounds are kept as text, which keeps decimals as written, and
     * amountCurrencyType is a boxed Integer that may be null.
     */
    public String realmGet$minSize();
    public void realmSet$minSize(String value);
    public String realmGet$maxSize();
    public void realmSet$maxSize(String value);
    public String realmGet$minAmount();
    public void realmSet$minAmount(String value);
    public String realmGet$maxAmount();
    public void realmSet$maxAmount(String value);
    public Integer realmGet$amountCurrencyType();
    public void realmSet$amountCurrencyType(Integer value);
    public String realmGet$rentRoomTypes();
    public void realmSet$rentRoomTypes(String value);
}
