/*
 * Defines the locally stored record of a property listing as a Realm object. It holds scalar
 * attributes, a link to an address, lists of prices, attachments, infrastructures and open houses,
 * and a set of string tags. Every public getter and setter forwards to a matching realmGet$ or
 * realmSet$ method, and apart from toString those methods are the only code that reads or writes
 * the fields. On an unmanaged instance the realmGet$/realmSet$ bodies shown here simply read and
 * write the plain fields, while a RealmObjectProxy subclass supplies its own implementations of
 * the same accessors. A few getters add a layer on top: isVerified turns a null flag into false,
 * getTags turns a null set into an empty one, and the verify source and status are stored as
 * strings but returned as PostListingSource and PostListingStatus values.
 */
package com.welsavo.models.realm;

import com.welsavo.models.pojo.PostListingSource;
import com.welsavo.models.pojo.PostListingStatus;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_welsavo_models_realm_ListingRealmRealmProxyInterface;
import io.realm.RealmSet;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ListingRealm extends RealmObject
        implements com_welsavo_models_realm_ListingRealmRealmProxyInterface {

    /**
     * uid is the Realm primary key, so its value must be unique among stored listings, and Realm
     * matches on it when objects are inserted or updated by key. It is a String and is kept apart
     * from the numeric id below.
     */
    @PrimaryKey
    private String uid;
    /**
     * Numeric id stored alongside uid; nothing in this class links the two or keeps them
     * consistent.
     */
    private long id;
    /**
     * createdAt, updatedAt, expiredAt and verifiedAt are primitive longs with no null state, so an
     * unset time reads as 0 rather than null.
     */
    private long createdAt;
    private long updatedAt;
    private long expiredAt;
    private long verifiedAt;
    private long leasePeriodFor;
    /**
     * Primitive int, so an unset lease length reads as 0.
     */
    private int propertyLeaseNumberOfYears;
    private int flags;
    /**
     * type and the other *Type fields are plain int codes. This class gives them no meaning and
     * checks no range, so any int, including 0 for unset, round-trips unchanged.
     */
    private int type;
    private int propertyType;
    private int subPropertyType;
    private String subPropertyTypeText;
    private int roomType;
    private int rentRoomType;
    private int modelType;
    private int sizeUnitType;
    /**
     * size and landSize are kept as text exactly as given. This class never parses them and never
     * combines them with sizeUnitType.
     */
    private String size;
    /**
     * The counts that follow are ints stored as given. Nothing here rejects negative values or
     * relates numberOfToiletsWithBathroom to numberOfToilets.
     */
    private int numberOfViews;
    private int numberOfBedrooms;
    private int numberOfToilets;
    private int numberOfToiletsWithBathroom;
    private String description;
    private String currentCondition;
    private int conditionType;
    private String unitLocation;
    private int locationType;
    /**
     * user_id and user_uid are stored independently; this class does not check that they point at
     * the same user.
     */
    private long user_id;
    private String user_uid;
    private String ethnicityPreference;
    private String furnishings;
    /**
     * userFlags is the only boxed Integer among the numeric fields, so it alone can hold null.
     * getUserFlags passes that null through, and unboxing a null result into an int throws
     * NullPointerException.
     */
    private Integer userFlags;
    private int preferredEthnicityFlags;
    private int preferredNationalityFlags;
    /**
     * address is a single link to another Realm object and may be null; no getter substitutes a
     * default for it.
     */
    private AddressRealm address;
    /**
     * prices, attachments, infrastructures and openHouses are RealmLists. On an unmanaged instance
     * each stays null until its setter assigns one, and the getters return it without a null
     * check.
     */
    private RealmList<PriceRealm> prices;
    private RealmList<AttachmentRealm> attachments;
    private RealmList<InfrastructureRealm> infrastructures;
    private RealmList<OpenHouseRealm> openHouses;
    private int numberOfStoreys;
    private int numberOfParkingLots;
    private int areaZoneType;
    private int landConditionType;
    private String landSize;
    private int facingType;
    private int furnishingType;
    /**
     * fittureFlags is the only flag field declared long, giving it 64 bits where the other flag
     * fields have 32. Its getter, setter and accessors all use long and must stay that way to
     * avoid truncation.
     */
    private long fittureFlags;
    private int featureFlags;
    private int highlightFlags;
    private long dateAvailableAt;
    /**
     * petsAllowed and associationDuesIncluded are primitive booleans, so they default to false and
     * cannot be null.
     */
    private boolean petsAllowed;
    private boolean associationDuesIncluded;
    private String propertyDeveloperName;
    private String virtualUrl;
    /**
     * isVerified is a nullable Boolean in storage, even though its public getter and setter use
     * primitive boolean. isVerified() is where null is resolved.
     */
    private Boolean isVerified;
    /**
     * verifySource and verifyStatus hold raw strings. Conversion to PostListingSource and
     * PostListingStatus happens only in their getters, on every read.
     */
    private String verifySource;
    private String verifyStatus;
    /**
     * As a set, tags holds each distinct string once; adding a string already present leaves the
     * set unchanged.
     */
    private RealmSet<String> tags;

    public ListingRealm() {
        // Managed proxies need their Realm object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Runs after the context injection, so on a proxy instance the accessor behind this setter
        // already has its object context. Defaulting to false means a freshly constructed listing
        // never starts with a null isVerified.
        setIsVerified(false);
    }

    /**
     * Public accessors like this one go through realmGet$/realmSet$ rather than the field, so on a
     * proxy instance the proxy's own accessor implementations are the ones that run.
     */
    public String getUid() {
        return realmGet$uid();
    }

    public void setUid(String uid) {
        realmSet$uid(uid);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public long getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(long createdAt) {
        realmSet$createdAt(createdAt);
    }

    public long getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(long updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public long getExpiredAt() {
        return realmGet$expiredAt();
    }

    public void setExpiredAt(long expiredAt) {
        realmSet$expiredAt(expiredAt);
    }

    public long getVerifiedAt() {
        return realmGet$verifiedAt();
    }

    public void setVerifiedAt(long verifiedAt) {
        realmSet$verifiedAt(verifiedAt);
    }

    public long getLeasePeriodFor() {
        return realmGet$leasePeriodFor();
    }

    public void setLeasePeriodFor(long leasePeriodFor) {
        realmSet$leasePeriodFor(leasePeriodFor);
    }

    public int getPropertyLeaseNumberOfYears() {
        return realmGet$propertyLeaseNumberOfYears();
    }

    public void setPropertyLeaseNumberOfYears(int propertyLeaseNumberOfYears) {
        realmSet$propertyLeaseNumberOfYears(propertyLeaseNumberOfYears);
    }

    public int getFlags() {
        return realmGet$flags();
    }

    public void setFlags(int flags) {
        realmSet$flags(flags);
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public int getPropertyType() {
        return realmGet$propertyType();
    }

    public void setPropertyType(int propertyType) {
        realmSet$propertyType(propertyType);
    }

    public int getSubPropertyType() {
        return realmGet$subPropertyType();
    }

    public void setSubPropertyType(int subPropertyType) {
        realmSet$subPropertyType(subPropertyType);
    }

    public String getSubPropertyTypeText() {
        return realmGet$subPropertyTypeText();
    }

    public void setSubPropertyTypeText(String subPropertyTypeText) {
        realmSet$subPropertyTypeText(subPropertyTypeText);
    }

    public int getRoomType() {
        return realmGet$roomType();
    }

    public void setRoomType(int roomType) {
        realmSet$roomType(roomType);
    }

    public int getRentRoomType() {
        return realmGet$rentRoomType();
    }

    public void setRentRoomType(int rentRoomType) {
        realmSet$rentRoomType(rentRoomType);
    }

    public int getModelType() {
        return realmGet$modelType();
    }

    public void setModelType(int modelType) {
        realmSet$modelType(modelType);
    }

    public int getSizeUnitType() {
        return realmGet$sizeUnitType();
    }

    public void setSizeUnitType(int sizeUnitType) {
        realmSet$sizeUnitType(sizeUnitType);
    }

    public String getSize() {
        return realmGet$size();
    }

    public void setSize(String size) {
        realmSet$size(size);
    }

    public int getNumberOfViews() {
        return realmGet$numberOfViews();
    }

    public void setNumberOfViews(int numberOfViews) {
        realmSet$numberOfViews(numberOfViews);
    }

    public int getNumberOfBedrooms() {
        return realmGet$numberOfBedrooms();
    }

    public void setNumberOfBedrooms(int numberOfBedrooms) {
        realmSet$numberOfBedrooms(numberOfBedrooms);
    }

    public int getNumberOfToilets() {
        return realmGet$numberOfToilets();
    }

    public void setNumberOfToilets(int numberOfToilets) {
        realmSet$numberOfToilets(numberOfToilets);
    }

    public int getNumberOfToiletsWithBathroom() {
        return realmGet$numberOfToiletsWithBathroom();
    }

    public void setNumberOfToiletsWithBathroom(int numberOfToiletsWithBathroom) {
        realmSet$numberOfToiletsWithBathroom(numberOfToiletsWithBathroom);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getCurrentCondition() {
        return realmGet$currentCondition();
    }

    public void setCurrentCondition(String currentCondition) {
        realmSet$currentCondition(currentCondition);
    }

    public int getConditionType() {
        return realmGet$conditionType();
    }

    public void setConditionType(int conditionType) {
        realmSet$conditionType(conditionType);
    }

    public String getUnitLocation() {
        return realmGet$unitLocation();
    }

    public void setUnitLocation(String unitLocation) {
        realmSet$unitLocation(unitLocation);
    }

    public int getLocationType() {
        return realmGet$locationType();
    }

    public void setLocationType(int locationType) {
        realmSet$locationType(locationType);
    }

    public long getUser_id() {
        return realmGet$user_id();
    }

    public void setUser_id(long user_id) {
        realmSet$user_id(user_id);
    }

    public String getUser_uid() {
        return realmGet$user_uid();
    }

    public void setUser_uid(String user_uid) {
        realmSet$user_uid(user_uid);
    }

    /**
     * Can return null, because userFlags is a boxed Integer with no default set anywhere in this
     * class.
     */
    public Integer getUserFlags() {
        return realmGet$userFlags();
    }

    /**
     * Accepts null and stores it as is; the parameter is named userFlag but writes the userFlags
     * field.
     */
    public void setUserFlags(Integer userFlag) {
        realmSet$userFlags(userFlag);
    }

    public String getEthnicityPreference() {
        return realmGet$ethnicityPreference();
    }

    public void setEthnicityPreference(String ethnicityPreference) {
        realmSet$ethnicityPreference(ethnicityPreference);
    }

    public String getFurnishings() {
        return realmGet$furnishings();
    }

    public void setFurnishings(String furnishings) {
        realmSet$furnishings(furnishings);
    }

    public int getPreferredEthnicityFlags() {
        return realmGet$preferredEthnicityFlags();
    }

    public void setPreferredEthnicityFlags(int preferredEthnicityFlags) {
        realmSet$preferredEthnicityFlags(preferredEthnicityFlags);
    }

    public int getPreferredNationalityFlags() {
        return realmGet$preferredNationalityFlags();
    }

    public void setPreferredNationalityFlags(int preferredNationalityFlags) {
        realmSet$preferredNationalityFlags(preferredNationalityFlags);
    }

    /**
     * Returns null when no address has been linked; callers must handle that case.
     */
    public AddressRealm getAddress() {
        return realmGet$address();
    }

    public void setAddress(AddressRealm address) {
        realmSet$address(address);
    }

    /**
     * On an unmanaged instance this returns the same list object the field holds, not a copy.
     * Changes made through the result therefore change this listing's prices, and the result is
     * null if no list was ever set.
     */
    public RealmList<PriceRealm> getPrices() {
        return realmGet$prices();
    }

    /**
     * Replaces the whole list reference. On an unmanaged instance the given list object itself is
     * stored, so later changes to the caller's list are visible through getPrices.
     */
    public void setPrices(RealmList<PriceRealm> prices) {
        realmSet$prices(prices);
    }

    public RealmList<AttachmentRealm> getAttachments() {
        return realmGet$attachments();
    }

    public void setAttachments(RealmList<AttachmentRealm> attachments) {
        realmSet$attachments(attachments);
    }

    public RealmList<InfrastructureRealm> getInfrastructures() {
        return realmGet$infrastructures();
    }

    public void setInfrastructures(RealmList<InfrastructureRealm> infrastructures) {
        realmSet$infrastructures(infrastructures);
    }

    public RealmList<OpenHouseRealm> getOpenHouses() {
        return realmGet$openHouses();
    }

    public void setOpenHouses(RealmList<OpenHouseRealm> openHouses) {
        realmSet$openHouses(openHouses);
    }

    public int getNumberOfStoreys() {
        return realmGet$numberOfStoreys();
    }

    public void setNumberOfStoreys(int numberOfStoreys) {
        realmSet$numberOfStoreys(numberOfStoreys);
    }

    public int getNumberOfParkingLots() {
        return realmGet$numberOfParkingLots();
    }

    public void setNumberOfParkingLots(int numberOfParkingLots) {
        realmSet$numberOfParkingLots(numberOfParkingLots);
    }

    public int getAreaZoneType() {
        return realmGet$areaZoneType();
    }

    public void setAreaZoneType(int areaZoneType) {
        realmSet$areaZoneType(areaZoneType);
    }

    public int getLandConditionType() {
        return realmGet$landConditionType();
    }

    public void setLandConditionType(int landConditionType) {
        realmSet$landConditionType(landConditionType);
    }

    public String getLandSize() {
        return realmGet$landSize();
    }

    public void setLandSize(String landSize) {
        realmSet$landSize(landSize);
    }

    public int getFacingType() {
        return realmGet$facingType();
    }

    public void setFacingType(int facingType) {
        realmSet$facingType(facingType);
    }

    public int getFurnishingType() {
        return realmGet$furnishingType();
    }

    public void setFurnishingType(int furnishingType) {
        realmSet$furnishingType(furnishingType);
    }

    /**
     * Returns the full 64-bit value; assigning it to an int would drop the upper 32 bits.
     */
    public long getFittureFlags() {
        return realmGet$fittureFlags();
    }

    public void setFittureFlags(long fittureFlags) {
        realmSet$fittureFlags(fittureFlags);
    }

    public int getFeatureFlags() {
        return realmGet$featureFlags();
    }

    public void setFeatureFlags(int featureFlags) {
        realmSet$featureFlags(featureFlags);
    }

    public int getHighlightFlags() {
        return realmGet$highlightFlags();
    }

    public void setHighlightFlags(int highlightFlags) {
        realmSet$highlightFlags(highlightFlags);
    }

    public long getDateAvailableAt() {
        return realmGet$dateAvailableAt();
    }

    public void setDateAvailableAt(long dateAvailableAt) {
        realmSet$dateAvailableAt(dateAvailableAt);
    }

    public boolean isPetsAllowed() {
        return realmGet$petsAllowed();
    }

    public void setPetsAllowed(boolean petsAllowed) {
        realmSet$petsAllowed(petsAllowed);
    }

    public boolean isAssociationDuesIncluded() {
        return realmGet$associationDuesIncluded();
    }

    public void setAssociationDuesIncluded(boolean associationDuesIncluded) {
        realmSet$associationDuesIncluded(associationDuesIncluded);
    }

    public String getPropertyDeveloperName() {
        return realmGet$propertyDeveloperName();
    }

    public void setPropertyDeveloperName(String propertyDeveloperName) {
        realmSet$propertyDeveloperName(propertyDeveloperName);
    }

    public String getVirtualUrl() {
        return realmGet$virtualUrl();
    }

    public void setVirtualUrl(String virtualUrl) {
        realmSet$virtualUrl(virtualUrl);
    }

    /**
     * Resolves a stored null to false and otherwise unboxes the stored value. For example, null
     * gives false, Boolean.TRUE gives true and Boolean.FALSE gives false. realmGet$isVerified is
     * called twice, once for the null test and once for the value.
     */
    public boolean isVerified() {
        return (realmGet$isVerified() == null) ? false : realmGet$isVerified();
    }

    /**
     * The primitive parameter is autoboxed, so this setter can never store null. A null can only
     * come from calling realmSet$isVerified directly or from values held by a proxy.
     */
    public void setIsVerified(boolean isVerified) {
        realmSet$isVerified(isVerified);
    }

    /**
     * The stored string is converted on each call by PostListingSource's companion. Whatever the
     * result is for a null or unrecognised string is decided there, not here.
     */
    public PostListingSource getVerifySource() {
        return PostListingSource.Companion.asPostListingSource(realmGet$verifySource());
    }

    /**
     * Takes the raw string, not the PostListingSource the getter returns. A value only reads back
     * meaningfully if it is a string that asPostListingSource recognises.
     */
    public void setVerifySource(String verifySource) {
        realmSet$verifySource(verifySource);
    }

    /**
     * Same read-time conversion as getVerifySource, using PostListingStatus's companion on the
     * stored string.
     */
    public PostListingStatus getVerifyStatus() {
        return PostListingStatus.Companion.asPostListingStatus(realmGet$verifyStatus());
    }

    /**
     * Stores the raw string; nothing here checks that PostListingStatus can convert it.
     */
    public void setVerifyStatus(String verifyStatus) {
        realmSet$verifyStatus(verifyStatus);
    }

    /**
     * When no set is stored, this returns a new empty RealmSet that is never written back to the
     * field. Tags added to that set are therefore not kept. For example, on a fresh unmanaged
     * listing, getTags().add("a") followed by getTags() yields another empty set. Use setTags to
     * attach a set.
     */
    public RealmSet<String> getTags() {
        if(realmGet$tags()!= null){
            return realmGet$tags();
        }
        else{
            return new RealmSet<>();
        }
    }

    /**
     * Stores the given set reference as is; passing null makes getTags fall back to a new empty
     * set again.
     */
    public void setTags(RealmSet<String> tags) {
        realmSet$tags(tags);
    }

    @Override
    public String toString() {
        // Reads the Java fields directly instead of calling the getters, so it shows the values
        // held in this instance's own fields. isVerified prints as null rather than false when
        // unset, verifySource and verifyStatus print as raw strings, and userFlags appears under
        // the label user_flag.
        return "ListingRealm{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", expiredAt=" + expiredAt +
                ", verifiedAt=" + verifiedAt +
                ", leasePeriodFor=" + leasePeriodFor +
                ", propertyLeaseNumberOfYears=" + propertyLeaseNumberOfYears +
                ", flags=" + flags +
                ", type=" + type +
                ", propertyType=" + propertyType +
                ", subPropertyType=" + subPropertyType +
                ", subPropertyTypeText=" + subPropertyTypeText +
                ", roomType=" + roomType +
                ", rentRoomType=" + rentRoomType +
                ", modelType=" + modelType +
                ", sizeUnitType=" + sizeUnitType +
                ", size='" + size + '\'' +
                ", numberOfViews=" + numberOfViews +
                ", numberOfBedrooms=" + numberOfBedrooms +
                ", numberOfToilets=" + numberOfToilets +
                ", numberOfToiletsWithBathroom=" + numberOfToiletsWithBathroom +
                ", description='" + description + '\'' +
                ", currentCondition='" + currentCondition + '\'' +
                ", conditionType=" + conditionType +
                ", unitLocation='" + unitLocation + '\'' +
                ", locationType=" + locationType +
                ", user_id=" + user_id +
                ", user_uid='" + user_uid + '\'' +
                ", user_flag='" + userFlags + '\'' +
                ", ethnicityPreference='" + ethnicityPreference + '\'' +
                ", furnishings='" + furnishings + '\'' +
                ", preferredEthnicityFlags=" + preferredEthnicityFlags +
                ", preferredNationalityFlags=" + preferredNationalityFlags +
                ", address=" + address +
                ", prices=" + prices +
                ", attachments=" + attachments +
                ", infrastructures=" + infrastructures +
                ", openHouses=" + openHouses +
                ", numberOfStoreys=" + numberOfStoreys +
                ", numberOfParkingLots=" + numberOfParkingLots +
                ", areaZoneType=" + areaZoneType +
                ", landConditionType=" + landConditionType +
                ", landSize='" + landSize + '\'' +
                ", facingType=" + facingType +
                ", furnishingType=" + furnishingType +
                ", fittureFlags=" + fittureFlags +
                ", featureFlags=" + featureFlags +
                ", highlightFlags=" + highlightFlags +
                ", dateAvailableAt=" + dateAvailableAt +
                ", petsAllowed=" + petsAllowed +
                ", associationDuesIncluded=" + associationDuesIncluded +
                ", propertyDeveloperName='" + propertyDeveloperName + '\'' +
                ", virtualUrl='" + virtualUrl + '\'' +
                ", isVerified='" + isVerified + '\'' +
                ", verifySource='" + verifySource + '\'' +
                ", verifyStatus='" + verifyStatus +
                ", tags='" + tags + '}';
    }

    /**
     * These are plain implementations of the proxy interface's accessors. Each returns or assigns
     * its field with no checks, conversion or defaults, so null and zero pass through unchanged.
     * The defaulting for isVerified and tags lives only in the public getters.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$uid(String value) {
        this.uid = value;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int value) {
        this.type = value;
    }

    @Override
    public int realmGet$propertyType() {
        return propertyType;
    }

    @Override
    public void realmSet$propertyType(int value) {
        this.propertyType = value;
    }

    @Override
    public int realmGet$subPropertyType() {
        return subPropertyType;
    }

    @Override
    public void realmSet$subPropertyType(int value) {
        this.subPropertyType = value;
    }

    @Override
    public String realmGet$subPropertyTypeText() {
        return subPropertyTypeText;
    }

    @Override
    public void realmSet$subPropertyTypeText(String value) {
        this.subPropertyTypeText = value;
    }

    @Override
    public AddressRealm realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$address(AddressRealm value) {
        this.address = value;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    /**
     * Returns the boxed value and may return null; use isVerified() when a boolean is needed.
     */
    @Override
    public Boolean realmGet$isVerified() {
        return isVerified;
    }

    /**
     * Unlike setIsVerified, this accepts null and stores it.
     */
    @Override
    public void realmSet$isVerified(Boolean value) {
        this.isVerified = value;
    }

    @Override
    public long realmGet$verifiedAt() {
        return verifiedAt;
    }

    @Override
    public void realmSet$verifiedAt(long value) {
        this.verifiedAt = value;
    }

    @Override
    public int realmGet$conditionType() {
        return conditionType;
    }

    @Override
    public void realmSet$conditionType(int value) {
        this.conditionType = value;
    }

    @Override
    public long realmGet$user_id() {
        return user_id;
    }

    @Override
    public void realmSet$user_id(long value) {
        this.user_id = value;
    }

    @Override
    public String realmGet$size() {
        return size;
    }

    @Override
    public void realmSet$size(String value) {
        this.size = value;
    }

    @Override
    public String realmGet$landSize() {
        return landSize;
    }

    @Override
    public void realmSet$landSize(String value) {
        this.landSize = value;
    }

    @Override
    public int realmGet$sizeUnitType() {
        return sizeUnitType;
    }

    @Override
    public void realmSet$sizeUnitType(int value) {
        this.sizeUnitType = value;
    }

    @Override
    public String realmGet$propertyDeveloperName() {
        return propertyDeveloperName;
    }

    @Override
    public void realmSet$propertyDeveloperName(String value) {
        this.propertyDeveloperName = value;
    }

    @Override
    public int realmGet$propertyLeaseNumberOfYears() {
        return propertyLeaseNumberOfYears;
    }

    @Override
    public void realmSet$propertyLeaseNumberOfYears(int value) {
        this.propertyLeaseNumberOfYears = value;
    }

    /**
     * Returns the field reference itself, so the list object handed out is the one this instance
     * holds.
     */
    @Override
    public RealmList<PriceRealm> realmGet$prices() {
        return prices;
    }

    @Override
    public void realmSet$prices(RealmList<PriceRealm> value) {
        this.prices = value;
    }

    @Override
    public RealmList<AttachmentRealm> realmGet$attachments() {
        return attachments;
    }

    @Override
    public void realmSet$attachments(RealmList<AttachmentRealm> value) {
        this.attachments = value;
    }

    @Override
    public RealmList<InfrastructureRealm> realmGet$infrastructures() {
        return infrastructures;
    }

    @Override
    public void realmSet$infrastructures(RealmList<InfrastructureRealm> value) {
        this.infrastructures = value;
    }

    @Override
    public RealmList<OpenHouseRealm> realmGet$openHouses() {
        return openHouses;
    }

    @Override
    public void realmSet$openHouses(RealmList<OpenHouseRealm> value) {
        this.openHouses = value;
    }

    @Override
    public int realmGet$numberOfStoreys() {
        return numberOfStoreys;
    }

    @Override
    public void realmSet$numberOfStoreys(int value) {
        this.numberOfStoreys = value;
    }

    @Override
    public boolean realmGet$petsAllowed() {
        return petsAllowed;
    }

    @Override
    public void realmSet$petsAllowed(boolean value) {
        this.petsAllowed = value;
    }

    @Override
    public int realmGet$numberOfViews() {
        return numberOfViews;
    }

    @Override
    public void realmSet$numberOfViews(int value) {
        this.numberOfViews = value;
    }

    @Override
    public int realmGet$numberOfToilets() {
        return numberOfToilets;
    }

    @Override
    public void realmSet$numberOfToilets(int value) {
        this.numberOfToilets = value;
    }

    @Override
    public int realmGet$numberOfToiletsWithBathroom() {
        return numberOfToiletsWithBathroom;
    }

    @Override
    public void realmSet$numberOfToiletsWithBathroom(int value) {
        this.numberOfToiletsWithBathroom = value;
    }

    @Override
    public int realmGet$preferredEthnicityFlags() {
        return preferredEthnicityFlags;
    }

    @Override
    public void realmSet$preferredEthnicityFlags(int value) {
        this.preferredEthnicityFlags = value;
    }

    @Override
    public String realmGet$ethnicityPreference() {
        return ethnicityPreference;
    }

    @Override
    public void realmSet$ethnicityPreference(String value) {
        this.ethnicityPreference = value;
    }

    @Override
    public int realmGet$preferredNationalityFlags() {
        return preferredNationalityFlags;
    }

    @Override
    public void realmSet$preferredNationalityFlags(int value) {
        this.preferredNationalityFlags = value;
    }

    @Override
    public int realmGet$numberOfParkingLots() {
        return numberOfParkingLots;
    }

    @Override
    public void realmSet$numberOfParkingLots(int value) {
        this.numberOfParkingLots = value;
    }

    @Override
    public int realmGet$numberOfBedrooms() {
        return numberOfBedrooms;
    }

    @Override
    public void realmSet$numberOfBedrooms(int value) {
        this.numberOfBedrooms = value;
    }

    @Override
    public int realmGet$landConditionType() {
        return landConditionType;
    }

    @Override
    public void realmSet$landConditionType(int value) {
        this.landConditionType = value;
    }

    @Override
    public int realmGet$roomType() {
        return roomType;
    }

    @Override
    public void realmSet$roomType(int value) {
        this.roomType = value;
    }

    @Override
    public int realmGet$rentRoomType() {
        return rentRoomType;
    }

    @Override
    public void realmSet$rentRoomType(int value) {
        this.rentRoomType = value;
    }

    @Override
    public int realmGet$locationType() {
        return locationType;
    }

    @Override
    public void realmSet$locationType(int value) {
        this.locationType = value;
    }

    @Override
    public int realmGet$areaZoneType() {
        return areaZoneType;
    }

    @Override
    public void realmSet$areaZoneType(int value) {
        this.areaZoneType = value;
    }

    @Override
    public int realmGet$facingType() {
        return facingType;
    }

    @Override
    public void realmSet$facingType(int value) {
        this.facingType = value;
    }

    @Override
    public int realmGet$furnishingType() {
        return furnishingType;
    }

    @Override
    public void realmSet$furnishingType(int value) {
        this.furnishingType = value;
    }

    @Override
    public long realmGet$dateAvailableAt() {
        return dateAvailableAt;
    }

    @Override
    public void realmSet$dateAvailableAt(long value) {
        this.dateAvailableAt = value;
    }

    @Override
    public long realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public void realmSet$createdAt(long value) {
        this.createdAt = value;
    }

    @Override
    public long realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$updatedAt(long value) {
        this.updatedAt = value;
    }

    @Override
    public long realmGet$leasePeriodFor() {
        return leasePeriodFor;
    }

    @Override
    public void realmSet$leasePeriodFor(long value) {
        this.leasePeriodFor = value;
    }

    @Override
    public boolean realmGet$associationDuesIncluded() {
        return associationDuesIncluded;
    }

    @Override
    public void realmSet$associationDuesIncluded(boolean value) {
        this.associationDuesIncluded = value;
    }

    @Override
    public String realmGet$unitLocation() {
        return unitLocation;
    }

    @Override
    public void realmSet$unitLocation(String value) {
        this.unitLocation = value;
    }

    @Override
    public int realmGet$modelType() {
        return modelType;
    }

    @Override
    public void realmSet$modelType(int value) {
        this.modelType = value;
    }

    @Override
    public int realmGet$flags() {
        return flags;
    }

    @Override
    public void realmSet$flags(int value) {
        this.flags = value;
    }

    @Override
    public int realmGet$featureFlags() {
        return featureFlags;
    }

    @Override
    public void realmSet$featureFlags(int value) {
        this.featureFlags = value;
    }

    /**
     * May return null; getTags is the null-safe route and returns an empty set instead.
     */
    @Override
    public RealmSet<String> realmGet$tags() {
        return tags;
    }

    @Override
    public void realmSet$tags(RealmSet<String> value) {
        this.tags = value;
    }

    @Override
    public String realmGet$user_uid() {
        return user_uid;
    }

    @Override
    public void realmSet$user_uid(String value) {
        this.user_uid = value;
    }

    @Override
    public String realmGet$furnishings() {
        return furnishings;
    }

    @Override
    public void realmSet$furnishings(String value) {
        this.furnishings = value;
    }

    @Override
    public int realmGet$highlightFlags() {
        return highlightFlags;
    }

    @Override
    public void realmSet$highlightFlags(int value) {
        this.highlightFlags = value;
    }

    @Override
    public String realmGet$currentCondition() {
        return currentCondition;
    }

    @Override
    public void realmSet$currentCondition(String value) {
        this.currentCondition = value;
    }

    @Override
    public String realmGet$virtualUrl() {
        return virtualUrl;
    }

    @Override
    public void realmSet$virtualUrl(String value) {
        this.virtualUrl = value;
    }

    /**
     * May return null, since userFlags is the only nullable numeric field.
     */
    @Override
    public Integer realmGet$userFlags() {
        return userFlags;
    }

    @Override
    public void realmSet$userFlags(Integer value) {
        this.userFlags = value;
    }

    @Override
    public long realmGet$expiredAt() {
        return expiredAt;
    }

    @Override
    public void realmSet$expiredAt(long value) {
        this.expiredAt = value;
    }

    /**
     * Returns the unconverted string; getVerifySource is the method that maps it to
     * PostListingSource.
     */
    @Override
    public String realmGet$verifySource() {
        return verifySource;
    }

    @Override
    public void realmSet$verifySource(String value) {
        this.verifySource = value;
    }

    /**
     * Returns the unconverted string; getVerifyStatus is the method that maps it to
     * PostListingStatus.
     */
    @Override
    public String realmGet$verifyStatus() {
        return verifyStatus;
    }

    @Override
    public void realmSet$verifyStatus(String value) {
        this.verifyStatus = value;
    }

    /**
     * Keeps the long type so that all 64 bits of fittureFlags are read back intact.
     */
    @Override
    public long realmGet$fittureFlags() {
        return fittureFlags;
    }

    @Override
    public void realmSet$fittureFlags(long value) {
        this.fittureFlags = value;
    }
}
