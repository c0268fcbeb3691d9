package com.welsavo.models.realm;

import com.welsavo.models.pojo.PostListingSource;
import com.welsavo.models.pojo.PostListingStatus;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmSet;
import io.realm.annotations.PrimaryKey;

/**
 * This is the Realm-persisted form of a listing. Most fields are coded ints or flag sets, and
 * related data lives in linked Realm objects and lists.
 */
public class ListingRealm extends RealmObject {

    /**
     * The uid is the primary key, so it must be unique across all stored listings, and Realm uses
     * it to match rows when updating. The numeric id is a separate field and is not used as a key.
     */
    @PrimaryKey
    private String uid;
    private long id;
    /**
     * These timestamps are primitive longs. A missing value reads as 0, not null, so 0 cannot be
     * told apart from an explicit zero.
     */
    private long createdAt;
    private long updatedAt;
    private long expiredAt;
    private long verifiedAt;
    private long leasePeriodFor;
    private int propertyLeaseNumberOfYears;
    /**
     * The flag fields are plain ints with no nulls, so a value that is never set reads as 0,
     * meaning no bits are set.
     */
    private int flags;
    private int type;
    private int propertyType;
    private int subPropertyType;
    private String subPropertyTypeText;
    private int roomType;
    private int rentRoomType;
    private int modelType;
    private int sizeUnitType;
    private String size;
    private int numberOfViews;
    private int numberOfBedrooms;
    private int numberOfToilets;
    private int numberOfToiletsWithBathroom;
    private String description;
    private String currentCondition;
    private int conditionType;
    private String unitLocation;
    private int locationType;
    private long user_id;
    private String user_uid;
    private String ethnicityPreference;
    private String furnishings;
    /**
     * This is the only nullable integer field. getUserFlags can return null, and assigning that
     * result to an int throws a NullPointerException.
     */
    private Integer userFlags;
    private int preferredEthnicityFlags;
    private int preferredNationalityFlags;
    private AddressRealm address;
    /**
     * These lists hold links to other Realm objects. Setting a list replaces the whole reference;
     * it does not merge with the existing list.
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
     * This is a 64-bit flag field, while the other flag fields are 32-bit ints. Bits above 31 fit
     * only here.
     */
    private long fittureFlags;
    private int featureFlags;
    private int highlightFlags;
    private long dateAvailableAt;
    private boolean petsAllowed;
    private boolean associationDuesIncluded;
    private String propertyDeveloperName;
    private String virtualUrl;
    /**
     * This is nullable, unlike the other boolean fields. Only isVerified() turns null into false;
     * toString prints the raw value and can show null.
     */
    private Boolean isVerified;
    private String verifySource;
    private String verifyStatus;
    private RealmSet<String> tags;

    /**
     * Realm model classes need a public no-argument constructor. The assignment here makes new
     * unmanaged instances start as not verified instead of holding a null.
     */
    public ListingRealm() {
        setIsVerified(false);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }

    public long getVerifiedAt() {
        return verifiedAt;
    }

    public void setVerifiedAt(long verifiedAt) {
        this.verifiedAt = verifiedAt;
    }

    public long getLeasePeriodFor() {
        return leasePeriodFor;
    }

    public void setLeasePeriodFor(long leasePeriodFor) {
        this.leasePeriodFor = leasePeriodFor;
    }

    public int getPropertyLeaseNumberOfYears() {
        return propertyLeaseNumberOfYears;
    }

    public void setPropertyLeaseNumberOfYears(int propertyLeaseNumberOfYears) {
        this.propertyLeaseNumberOfYears = propertyLeaseNumberOfYears;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(int propertyType) {
        this.propertyType = propertyType;
    }

    public int getSubPropertyType() {
        return subPropertyType;
    }

    public void setSubPropertyType(int subPropertyType) {
        this.subPropertyType = subPropertyType;
    }

    public String getSubPropertyTypeText() {
        return subPropertyTypeText;
    }

    public void setSubPropertyTypeText(String subPropertyTypeText) {
        this.subPropertyTypeText = subPropertyTypeText;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public int getRentRoomType() {
        return rentRoomType;
    }

    public void setRentRoomType(int rentRoomType) {
        this.rentRoomType = rentRoomType;
    }

    public int getModelType() {
        return modelType;
    }

    public void setModelType(int modelType) {
        this.modelType = modelType;
    }

    public int getSizeUnitType() {
        return sizeUnitType;
    }

    public void setSizeUnitType(int sizeUnitType) {
        this.sizeUnitType = sizeUnitType;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public int getNumberOfViews() {
        return numberOfViews;
    }

    public void setNumberOfViews(int numberOfViews) {
        this.numberOfViews = numberOfViews;
    }

    public int getNumberOfBedrooms() {
        return numberOfBedrooms;
    }

    public void setNumberOfBedrooms(int numberOfBedrooms) {
        this.numberOfBedrooms = numberOfBedrooms;
    }

    public int getNumberOfToilets() {
        return numberOfToilets;
    }

    public void setNumberOfToilets(int numberOfToilets) {
        this.numberOfToilets = numberOfToilets;
    }

    public int getNumberOfToiletsWithBathroom() {
        return numberOfToiletsWithBathroom;
    }

    public void setNumberOfToiletsWithBathroom(int numberOfToiletsWithBathroom) {
        this.numberOfToiletsWithBathroom = numberOfToiletsWithBathroom;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCurrentCondition() {
        return currentCondition;
    }

    public void setCurrentCondition(String currentCondition) {
        this.currentCondition = currentCondition;
    }

    public int getConditionType() {
        return conditionType;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public String getUnitLocation() {
        return unitLocation;
    }

    public void setUnitLocation(String unitLocation) {
        this.unitLocation = unitLocation;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUser_uid() {
        return user_uid;
    }

    public void setUser_uid(String user_uid) {
        this.user_uid = user_uid;
    }

    public Integer getUserFlags() {
        return userFlags;
    }

    public void setUserFlags(Integer userFlag) {
        this.userFlags = userFlag;
    }

    public String getEthnicityPreference() {
        return ethnicityPreference;
    }

    public void setEthnicityPreference(String ethnicityPreference) {
        this.ethnicityPreference = ethnicityPreference;
    }

    public String getFurnishings() {
        return furnishings;
    }

    public void setFurnishings(String furnishings) {
        this.furnishings = furnishings;
    }

    public int getPreferredEthnicityFlags() {
        return preferredEthnicityFlags;
    }

    public void setPreferredEthnicityFlags(int preferredEthnicityFlags) {
        this.preferredEthnicityFlags = preferredEthnicityFlags;
    }

    public int getPreferredNationalityFlags() {
        return preferredNationalityFlags;
    }

    public void setPreferredNationalityFlags(int preferredNationalityFlags) {
        this.preferredNationalityFlags = preferredNationalityFlags;
    }

    public AddressRealm getAddress() {
        return address;
    }

    public void setAddress(AddressRealm address) {
        this.address = address;
    }

    /**
     * Unlike getTags, the list getters return the field as is. On an unmanaged instance where no
     * list was set, they return null, so callers must check.
     */
    public RealmList<PriceRealm> getPrices() {
        return prices;
    }

    public void setPrices(RealmList<PriceRealm> prices) {
        this.prices = prices;
    }

    public RealmList<AttachmentRealm> getAttachments() {
        return attachments;
    }

    public void setAttachments(RealmList<AttachmentRealm> attachments) {
        this.attachments = attachments;
    }

    public RealmList<InfrastructureRealm> getInfrastructures() {
        return infrastructures;
    }

    public void setInfrastructures(RealmList<InfrastructureRealm> infrastructures) {
        this.infrastructures = infrastructures;
    }

    public RealmList<OpenHouseRealm> getOpenHouses() {
        return openHouses;
    }

    public void setOpenHouses(RealmList<OpenHouseRealm> openHouses) {
        this.openHouses = openHouses;
    }

    public int getNumberOfStoreys() {
        return numberOfStoreys;
    }

    public void setNumberOfStoreys(int numberOfStoreys) {
        this.numberOfStoreys = numberOfStoreys;
    }

    public int getNumberOfParkingLots() {
        return numberOfParkingLots;
    }

    public void setNumberOfParkingLots(int numberOfParkingLots) {
        this.numberOfParkingLots = numberOfParkingLots;
    }

    public int getAreaZoneType() {
        return areaZoneType;
    }

    public void setAreaZoneType(int areaZoneType) {
        this.areaZoneType = areaZoneType;
    }

    public int getLandConditionType() {
        return landConditionType;
    }

    public void setLandConditionType(int landConditionType) {
        this.landConditionType = landConditionType;
    }

    public String getLandSize() {
        return landSize;
    }

    public void setLandSize(String landSize) {
        this.landSize = landSize;
    }

    public int getFacingType() {
        return facingType;
    }

    public void setFacingType(int facingType) {
        this.facingType = facingType;
    }

    public int getFurnishingType() {
        return furnishingType;
    }

    public void setFurnishingType(int furnishingType) {
        this.furnishingType = furnishingType;
    }

    public long getFittureFlags() {
        return fittureFlags;
    }

    public void setFittureFlags(long fittureFlags) {
        this.fittureFlags = fittureFlags;
    }

    public int getFeatureFlags() {
        return featureFlags;
    }

    public void setFeatureFlags(int featureFlags) {
        this.featureFlags = featureFlags;
    }

    public int getHighlightFlags() {
        return highlightFlags;
    }

    public void setHighlightFlags(int highlightFlags) {
        this.highlightFlags = highlightFlags;
    }

    public long getDateAvailableAt() {
        return dateAvailableAt;
    }

    public void setDateAvailableAt(long dateAvailableAt) {
        this.dateAvailableAt = dateAvailableAt;
    }

    public boolean isPetsAllowed() {
        return petsAllowed;
    }

    public void setPetsAllowed(boolean petsAllowed) {
        this.petsAllowed = petsAllowed;
    }

    public boolean isAssociationDuesIncluded() {
        return associationDuesIncluded;
    }

    public void setAssociationDuesIncluded(boolean associationDuesIncluded) {
        this.associationDuesIncluded = associationDuesIncluded;
    }

    public String getPropertyDeveloperName() {
        return propertyDeveloperName;
    }

    public void setPropertyDeveloperName(String propertyDeveloperName) {
        this.propertyDeveloperName = propertyDeveloperName;
    }

    public String getVirtualUrl() {
        return virtualUrl;
    }

    public void setVirtualUrl(String virtualUrl) {
        this.virtualUrl = virtualUrl;
    }

    /**
     * The column is a boxed Boolean, so a stored null is possible. This getter reads null as
     * false, so callers never unbox null here.
     */
    public boolean isVerified() {
        return (isVerified == null) ? false : isVerified;
    }

    /**
     * The setter takes a primitive, so null cannot be written through it. A null can reach the
     * column only by other means.
     */
    public void setIsVerified(boolean isVerified) {
        this.isVerified = isVerified;
    }

    /**
     * The raw string is stored, and it is converted to PostListingSource on every read. The setter
     * does not validate the string, so any value written is kept as is and goes through the
     * converter each time.
     */
    public PostListingSource getVerifySource() {
        return PostListingSource.Companion.asPostListingSource(verifySource);
    }

    public void setVerifySource(String verifySource) {
        this.verifySource = verifySource;
    }

    /**
     * As with the source, the raw status string is stored and converted on each read by
     * PostListingStatus's companion.
     */
    public PostListingStatus getVerifyStatus() {
        return PostListingStatus.Companion.asPostListingStatus(verifyStatus);
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    /**
     * When no set is stored, this returns a new, empty, unmanaged set that is not assigned to the
     * field. Anything added to that returned set is lost unless the caller passes it back through
     * setTags.
     */
    public RealmSet<String> getTags() {
        if(tags!= null){
            return tags;
        }
        else{
            return new RealmSet<>();
        }
    }

    public void setTags(RealmSet<String> tags) {
        this.tags = tags;
    }

    /**
     * This prints every list and the address in full, so the output can be long for listings with
     * many prices or attachments. It shows the stored source and status strings, not the converted
     * values.
     */
    @Override
    public String toString() {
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
}
