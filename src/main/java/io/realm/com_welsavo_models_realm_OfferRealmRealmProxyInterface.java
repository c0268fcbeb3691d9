/*
 * Declares the Realm accessor pairs for an offer record: numeric and string identifiers, the
 * offer's type and status codes, price and currency, rental terms, time values, and linked user
 * and listing objects. Each stored field has a realmGet$ and realmSet$ of one matching type. The
 * model class or Realm's proxy supplies the storage.
 */
package io.realm;

import com.welsavo.models.realm.ListingRealm;
import com.welsavo.models.realm.UserRealm;

public interface com_welsavo_models_realm_OfferRealmRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    /**
     * offerId is a separate long from id, so the two can hold different values.
     */
    public long realmGet$offerId();
    public void realmSet$offerId(long value);
    public String realmGet$uid();
    public void realmSet$uid(String value);
    public long realmGet$updatedAt();
    public void realmSet$updatedAt(long value);
    public long realmGet$createdAt();
    public void realmSet$createdAt(long value);
    public long realmGet$userId();
    public void realmSet$userId(long value);
    public long realmGet$listingId();
    public void realmSet$listingId(long value);
    /**
     * The listing and account are also addressed by String uids, next to the numeric listingId and
     * userId.
     */
    public String realmGet$listingUid();
    public void realmSet$listingUid(String value);
    public String realmGet$accountUid();
    public void realmSet$accountUid(String value);
    public String realmGet$message();
    public void realmSet$message(String value);
    /**
     * type, statusType and the two rental period types are int codes; what each number means is
     * defined elsewhere.
     */
    public int realmGet$type();
    public void realmSet$type(int value);
    public int realmGet$statusType();
    public void realmSet$statusType(int value);
    public int realmGet$rentalPaymentPeriodType();
    public void realmSet$rentalPaymentPeriodType(int value);
    public int realmGet$rentalPeriodType();
    public void realmSet$rentalPeriodType(int value);
    public long realmGet$rentalPeriod();
    public void realmSet$rentalPeriod(long value);
    public long realmGet$confirmedAt();
    public void realmSet$confirmedAt(long value);
    /**
     * price is a String that is always read together with currencyType.
     */
    public String realmGet$price();
    public void realmSet$price(String value);
    public int realmGet$currencyType();
    public void realmSet$currencyType(int value);
    /**
     * user and listing are links to other Realm objects, and a link may be null when nothing is
     * set.
     */
    public UserRealm realmGet$user();
    public void realmSet$user(UserRealm value);
    public ListingRealm realmGet$listing();
    public void realmSet$listing(ListingRealm value);
    public long realmGet$rentalMoveInAt();
    public void realmSet$rentalMoveInAt(long value);
    /**
     * Each occupant field is one String per offer, not a list. How several occupants share a
     * string is left to callers.
     */
    public String realmGet$rentalOccupantsNames();
    public void realmSet$rentalOccupantsNames(String value);
    public String realmGet$rentalOccupantsAges();
    public void realmSet$rentalOccupantsAges(String value);
    public String realmGet$rentalOccupantsRelationshipTypes();
    public void realmSet$rentalOccupantsRelationshipTypes(String value);
    public String realmGet$rentalOccupantsIdentificationNumbers();
    public void realmSet$rentalOccupantsIdentificationNumbers(String value);
    public String realmGet$rentalOccupantsIdentificationNumberTypes();
    public void realmSet$rentalOccupantsIdentificationNumberTypes(String value);
    public String realmGet$rentalOccupantsGenderTypes();
    public void realmSet$rentalOccupantsGenderTypes(String value);
}
