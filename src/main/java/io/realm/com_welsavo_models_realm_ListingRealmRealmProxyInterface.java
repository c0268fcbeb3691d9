/*
 * Declares the Realm accessor contract for a property listing, with one realmGet$ and one
 * realmSet$ per field. Most fields are primitive ints and longs, and Strings carry the text
 * values. Related data is held as links: a single AddressRealm, RealmList collections of prices,
 * attachments, infrastructures and open houses, and a RealmSet of String tags. Two fields use
 * boxed types, Boolean isVerified and Integer userFlags, so their getters can return null where
 * the primitive ones cannot.
 */
package io.realm;

import com.welsavo.models.realm.AddressRealm;
import com.welsavo.models.realm.AttachmentRealm;
import com.welsavo.models.realm.InfrastructureRealm;
import com.welsavo.models.realm.OpenHouseRealm;
import com.welsavo.models.realm.PriceRealm;

public interface com_welsavo_models_realm_ListingRealmRealmProxyInterface {
    /**
     * The listing carries both a long id and a String uid. The user reference follows the same
     * long/String pairing, with user_id and user_uid.
     */
    public long realmGet$id();
    public String realmGet$uid();
    public int realmGet$type();
    public int realmGet$propertyType();
    public int realmGet$subPropertyType();
    public String realmGet$subPropertyTypeText();
    /**
     * This is a single linked AddressRealm object. Unlike InfrastructureRealm, no separate address
     * id field is declared here.
     */
    public AddressRealm realmGet$address();
    public String realmGet$description();
    /**
     * This is a boxed Boolean, so the type allows null as a third state, which primitive boolean
     * fields such as petsAllowed cannot hold.
     */
    public Boolean realmGet$isVerified();
    public long realmGet$verifiedAt();
    public int realmGet$conditionType();
    public long realmGet$user_id();
    /**
     * size and landSize are Strings, with the unit kept apart in the int sizeUnitType, so callers
     * must parse them before any numeric comparison.
     */
    public String realmGet$size();
    public String realmGet$landSize();
    public int realmGet$sizeUnitType();
    public String realmGet$propertyDeveloperName();
    public int realmGet$propertyLeaseNumberOfYears();
    /**
     * The four to-many relations are RealmLists. On a managed object Realm returns live lists, so
     * their contents track the stored data rather than a snapshot.
     */
    public RealmList<PriceRealm> realmGet$prices();
    public RealmList<AttachmentRealm> realmGet$attachments();
    public RealmList<InfrastructureRealm> realmGet$infrastructures();
    public RealmList<OpenHouseRealm> realmGet$openHouses();
    public int realmGet$numberOfStoreys();
    public boolean realmGet$petsAllowed();
    public int realmGet$numberOfViews();
    public int realmGet$numberOfToilets();
    public int realmGet$numberOfToiletsWithBathroom();
    public int realmGet$preferredEthnicityFlags();
    public String realmGet$ethnicityPreference();
    public int realmGet$preferredNationalityFlags();
    public int realmGet$numberOfParkingLots();
    public int realmGet$numberOfBedrooms();
    public int realmGet$landConditionType();
    public int realmGet$roomType();
    public int realmGet$rentRoomType();
    public int realmGet$locationType();
    public int realmGet$areaZoneType();
    public int realmGet$facingType();
    public int realmGet$furnishingType();
    /**
     * The time-like fields dateAvailableAt, createdAt, updatedAt, verifiedAt and expiredAt are
     * primitive longs, so an unset value reads as 0, not null.
     */
    public long realmGet$dateAvailableAt();
    public long realmGet$createdAt();
    public long realmGet$updatedAt();
    public long realmGet$leasePeriodFor();
    public boolean realmGet$associationDuesIncluded();
    public String realmGet$unitLocation();
    public int realmGet$modelType();
    /**
     * The int flag fields, flags and featureFlags and the other int flag fields, are 32 bits wide.
     * userFlags is a nullable Integer, and fittureFlags is the only 64-bit long.
     */
    public int realmGet$flags();
    public int realmGet$featureFlags();
    /**
     * tags is a RealmSet, so each String appears at most once, and adding a duplicate leaves the
     * set unchanged.
     */
    public RealmSet<String> realmGet$tags();
    public String realmGet$user_uid();
    public String realmGet$furnishings();
    public int realmGet$highlightFlags();
    public String realmGet$currentCondition();
    public String realmGet$virtualUrl();
    /**
     * Declared as Integer rather than int, so an absent value can be told apart from 0.
     */
    public Integer realmGet$userFlags();
    public long realmGet$expiredAt();
    public String realmGet$verifySource();
    public String realmGet$verifyStatus();
    public long realmGet$fittureFlags();
    /**
     * The setters mirror the getters above field for field, in the same order and with the same
     * types, including the boxed Boolean and Integer.
     */
    public void realmSet$id(long value);
    public void realmSet$uid(String value);
    public void realmSet$type(int value);
    public void realmSet$propertyType(int value);
    public void realmSet$subPropertyType(int value);
    public void realmSet$subPropertyTypeText(String value);
    public void realmSet$address(AddressRealm value);
    public void realmSet$description(String value);
    public void realmSet$isVerified(Boolean value);
    public void realmSet$verifiedAt(long value);
    public void realmSet$conditionType(int value);
    public void realmSet$user_id(long value);
    public void realmSet$size(String value);
    public void realmSet$landSize(String value);
    public void realmSet$sizeUnitType(int value);
    public void realmSet$propertyDeveloperName(String value);
    public void realmSet$propertyLeaseNumberOfYears(int value);
    public void realmSet$prices(RealmList<PriceRealm> value);
    public void realmSet$attachments(RealmList<AttachmentRealm> value);
    public void realmSet$infrastructures(RealmList<InfrastructureRealm> value);
    public void realmSet$openHouses(RealmList<OpenHouseRealm> value);
    public void realmSet$numberOfStoreys(int value);
    public void realmSet$petsAllowed(boolean value);
    public void realmSet$numberOfViews(int value);
    public void realmSet$numberOfToilets(int value);
    public void realmSet$numberOfToiletsWithBathroom(int value);
    public void realmSet$preferredEthnicityFlags(int value);
    public void realmSet$ethnicityPreference(String value);
    public void realmSet$preferredNationalityFlags(int value);
    public void realmSet$numberOfParkingLots(int value);
    public void realmSet$numberOfBedrooms(int value);
    public void realmSet$landConditionType(int value);
    public void realmSet$roomType(int value);
    public void realmSet$rentRoomType(int value);
    public void realmSet$locationType(int value);
    public void realmSet$areaZoneType(int value);
    public void realmSet$facingType(int value);
    public void realmSet$furnishingType(int value);
    public void realmSet$dateAvailableAt(long value);
    public void realmSet$createdAt(long value);
    public void realmSet$updatedAt(long value);
    public void realmSet$leasePeriodFor(long value);
    public void realmSet$associationDuesIncluded(boolean value);
    public void realmSet$unitLocation(String value);
    public void realmSet$modelType(int value);
    public void realmSet$flags(int value);
    public void realmSet$featureFlags(int value);
    public void realmSet$tags(RealmSet<String> value);
    public void realmSet$user_uid(String value);
    public void realmSet$furnishings(String value);
    public void realmSet$highlightFlags(int value);
    public void realmSet$currentCondition(String value);
    public void realmSet$virtualUrl(String value);
    public void realmSet$userFlags(Integer value);
    public void realmSet$expiredAt(long value);
    public void realmSet$verifySource(String value);
    public void realmSet$verifyStatus(String value);
    public void realmSet$fittureFlags(long value);
}
