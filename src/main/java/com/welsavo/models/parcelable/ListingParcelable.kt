/*
 * Carries a property listing between Android components as a flat Parcelable, built either from a
 * Listing model or from a Parcel. The Listing constructor flattens the nested address, owner,
 * price and rules objects into plain fields. toListing rebuilds fresh Address and User objects
 * from those fields, so data moves from Listing to flat fields to Parcel, back to flat fields, and
 * then to Listing. writeToParcel and CREATOR.createFromParcel share one fixed field order, so a
 * field added to one must be added at the same position in the other. Verification source and
 * status are held as strings and become typed values only through their getters.
 */
package com.welsavo.models.parcelable

import android.os.Parcel
import android.os.Parcelable

import com.welsavo.models.pojo.Address
import com.welsavo.models.pojo.Listing
import com.welsavo.models.pojo.ListingAttachment
import com.welsavo.models.pojo.PostListingSource
import com.welsavo.models.pojo.PostListingStatus
import com.welsavo.models.pojo.PostListingSource.Companion.asPostListingSource
import com.welsavo.models.pojo.PostListingStatus.Companion.asPostListingStatus

import util2.AppHelper

/**
 * Every property is a mutable var with a default, so the no-argument call this() made by the
 * Listing constructor yields a default instance that is then filled field by field.
 * subPropertyTypeText is the only non-null String property and defaults to the empty string.
 * verifySource, verifyStatus and tags are private and are reached through the explicit getter and
 * setter methods further down.
 */
data class ListingParcelable(
        var id: Long = 0,
        var uid: String? = null,
        var createdAt: Long = 0,
        var updatedAt: Long = 0,
        var expiredAt: Long = 0,

        //listing type
        var type: Int = 0,
        var propertyType: Int = 0,
        var subPropertyType: Int = 0,
        var subPropertyTypeText: String = "",
        var rentalRoomType: Int = 0,
        var roomType: Int = 0,
        var modelType: Int = 0,
        var unitLocation: String? = null,

        var sizeUnitType: Int = 0,
        var flag: Int = 0,
        var description: String? = null,
        var currentCondition: String? = null,
        var amountCurrencyType: Int = 0,
        var leasePeriodFor: Long = 0,
        var numberOfBedrooms: Int = 0,
        var numberOfToilets: Int = 0,
        var numberOfToiletsWithBathroom: Int = 0,
        var size: String? = null,
        var askingPrice: String? = null,
        var askingPriceCurrencyType: Int = 0,

        //address
        var countryCode: String? = null,
        var stateName: String? = null,
        var provinceName: String? = null,
        var districtName: String? = null,
        var cityName: String? = null,
        var postalCode: String? = null,

        var address_id: Long = 0,
        var addressRegion: String? = null,
        var addressType: String? = null,
        var addressStreetName: String? = null,
        var addressBuildingName: String? = null,
        var addressFloor: String? = null,
        var addressUnit: String? = null,
        var addressBlock: String? = null,

        var latitude: String? = null,
        var longitude: String? = null,
        var zoom: String? = null,
        var roadName: String? = null,
        var realLatitude: String? = null,
        var realLongitude: String? = null,

        // attachment
        var mainImageUrl: String? = null,

        var preferenceEthnicity: List<String>? = null,
        var preferredEthnicityFlags: Int = 0,
        var preferredNationalityFlags: Int = 0,

        //user relationship
        var ownerId: Long = 0,
        var ownerName: String? = null,
        var ownerImage: String? = null,
        var ownerFlags: Int = 0,


        var areaZoneType: Int = 0,
        var dateAvailableAt: Long = 0,
        var numberOfParkingLots: Int = 0,
        var numberOfStoreys: Int = 0,
        var utilitiesAmount: String? = null,
        var conditionType: Int = 0,
        var facingType: Int = 0,
        var featureFlags: Int = 0,
        var fittureFlags: Long = 0,
        var furnishingType: Int = 0,
        var highlightFlags: Int = 0,
        var landConditionType: Int = 0,
        var landSize: String? = null,
        var locationType: Int = 0,
        var projectName: String? = null,
        var isPetsAllowed: Boolean = false,
        var isAssociationDuesIncluded: Boolean = false,
        var propertyDeveloperName: String? = null,
        var virtualUrl: String? = null,
        var listingAttachments: List<ListingAttachment>? = null,

        var isVerified: Boolean = false,

        private var verifySource: String? = null,

        private var verifyStatus: String? = null,

        private var tags: Set<String> = emptySet(),

        // Set on a listing whose address and property details were taken from a verified one.
        var isReadyToAppend: Boolean = false

) : Parcelable {

    // Copies a Listing into the flat fields, starting from the default instance produced by
    // this(). Nested parts are read only when present: the price comes from one of three sources,
    // address fields are copied only when listing.address is non-null, owner details only when
    // listing.user is non-null, and the rules flags fall back to false. Any field whose source is
    // absent keeps its default from the primary constructor.
    constructor(listing: Listing) : this() {
        id = listing._id
        uid = listing._uid
        createdAt = listing._createdAt
        updatedAt = listing._updatedAt
        expiredAt = listing.expiredAt

        type = listing.type
        propertyType = listing.propertyType
        subPropertyType = listing.subPropertyType
        // Listing's rentRoomType lands in rentalRoomType here, and toListing maps it back to the
        // same Listing field.
        rentalRoomType = listing.rentRoomType
        roomType = listing.roomType
        modelType = listing.modelType
        unitLocation = listing.unitLocation
        locationType = listing.locationType

        sizeUnitType = listing.sizeUnitType
        // Listing.flags is held in flag here and written back to flags by toListing.
        flag = listing.flags
        description = listing.description
        currentCondition = listing.currentCondition
        conditionType = listing.conditionType
        leasePeriodFor = listing.leasePeriodFor
        numberOfBedrooms = listing.numberOfBedrooms
        numberOfToilets = listing.numberOfToilets
        numberOfToiletsWithBathroom = listing.numberOfToiletsWithBathroom

        preferenceEthnicity = listing.preferenceEthnicity
        preferredEthnicityFlags = listing.preferredEthnicityFlags
        preferredNationalityFlags = listing.preferredNationalityFlags

        // The main image URL is derived by AppHelper from the whole listing rather than copied
        // from one Listing field.
        mainImageUrl = AppHelper.getFirstAttachmentUrl(listing)
        landSize = listing.landSize

        areaZoneType = listing.areaZoneType
        numberOfStoreys = listing.numberOfStoreys
        numberOfParkingLots = listing.numberOfParkingLots
        landConditionType = listing.landConditionType
        facingType = listing.facingType
        furnishingType = listing.furnishingType
        fittureFlags = listing.fittureFlags
        featureFlags = listing.featureFlags
        highlightFlags = listing.highlightFlags
        this.size = listing.size

        // The asking price is chosen by priority. A non-empty amount string wins, together with
        // amountCurrencyType. Otherwise the single price object is used, and otherwise the first
        // entry of prices. For example, amount "" with price null and prices [p1, p2] takes p1's
        // price and currency. If no source applies, askingPrice stays null and
        // askingPriceCurrencyType stays 0. An amount of "" counts as missing because of the
        // isNotEmpty check.
        if (listing.amount != null && listing.amount!!.isNotEmpty()) {
            try {
                askingPrice = listing.amount
                askingPriceCurrencyType = listing.amountCurrencyType
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (listing.price != null) {
            // The !! is reached only after the null check in the branch condition above.
            val price = listing.price!!
            askingPrice = price.price
            askingPriceCurrencyType = price.currencyType
        } else if (listing.prices != null) {
            // The loop breaks after its first pass, so only the first price is used. An empty
            // prices list leaves both fields at their defaults.
            for (price in listing.prices!!) {
                askingPrice = price.price
                askingPriceCurrencyType = price.currencyType
                break
            }
        }

        // Without an address, every address field, including address_id and projectName, keeps its
        // default of null or 0.
        if (listing.address != null) {

            // A positive address id is kept; otherwise the listing id is used instead. For
            // example, address._id 0 with listing._id 42 stores 42. toListing applies the same
            // fallback when it rebuilds the Address.
            address_id = if (listing.address!!._id > 0) {
                listing.address!!._id
            } else {
                listing._id
            }

            countryCode = listing.address!!.countryCode
            stateName = listing.address!!.stateName
            provinceName = listing.address!!.provinceName
            districtName = listing.address!!.districtName
            cityName = listing.address!!.cityName
            postalCode = listing.address!!.postalCode

            addressRegion = listing.address!!.addressRegion
            addressType = listing.address!!.addressType
            addressStreetName = listing.address!!.addressStreetName
            addressBuildingName = listing.address!!.addressBuildingName
            addressFloor = listing.address!!.addressFloor
            addressUnit = listing.address!!.addressUnit
            addressBlock = listing.address!!.addressBlock

            latitude = listing.address!!.latitude
            longitude = listing.address!!.longitude
            zoom = listing.address!!.zoom
            roadName = listing.address!!.roadName
            realLatitude = listing.address!!.realLatitude
            realLongitude = listing.address!!.realLongitude
            // projectName is read from the address object, not from the listing itself, so it is
            // filled only inside this block.
            projectName = listing.address?.projectName

        }

        // ownerId is taken from user_id before the user check, so it is set even when listing.user
        // is null. In that case name, image and flags stay at their defaults.
        ownerId = listing.user_id
        if (listing.user != null) {
            ownerId = listing.user_id
            ownerImage = listing.user!!.profileUrl
            ownerName = listing.user!!.firstName
            ownerFlags = listing.user!!.flags
        }

        dateAvailableAt = listing.dateAvailableAt;
        // A null rules object makes both rule flags false instead of failing.
        isPetsAllowed = listing.rules?.petsAllowed ?: false;
        propertyDeveloperName = listing.propertyDeveloper?.name
        listingAttachments = listing.attachments
        isAssociationDuesIncluded = listing.rules?.associationDuesIncluded ?: false
        virtualUrl = listing.virtualUrl
        isVerified = listing.isVerified
        // Verify status and source are stored in their toString form, or as null when the Listing
        // getter returns null. The getters on this class convert them back.
        verifyStatus = listing.getVerifyStatus()?.toString()
        verifySource = listing.getVerifySource()?.toString()

        tags = listing.tags
    }

    // The companion object is named CREATOR because Android looks up a static field of that name
    // to rebuild instances from a Parcel.
    companion object CREATOR : Parcelable.Creator<ListingParcelable> {
        // Reads the fields in the order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): ListingParcelable {
            // Kotlin evaluates named arguments in the order they are written, so each read here
            // consumes the next value in exactly the order writeToParcel produced it. Swapping two
            // reads of the same type silently mixes their values. Swapping reads of different
            // types misaligns every later field. subPropertyTypeText uses !! because writeToParcel
            // always writes that non-null property.
            return ListingParcelable(
                    id = parcel.readLong(),
                    uid = parcel.readString(),
                    createdAt = parcel.readLong(),
                    updatedAt = parcel.readLong(),
                    expiredAt = parcel.readLong(),
                    type = parcel.readInt(),
                    propertyType = parcel.readInt(),
                    subPropertyType = parcel.readInt(),
                    subPropertyTypeText = parcel.readString()!!,
                    rentalRoomType = parcel.readInt(),
                    roomType = parcel.readInt(),
                    modelType = parcel.readInt(),
                    unitLocation = parcel.readString(),
                    sizeUnitType = parcel.readInt(),
                    flag = parcel.readInt(),
                    description = parcel.readString(),
                    currentCondition = parcel.readString(),
                    amountCurrencyType = parcel.readInt(),
                    leasePeriodFor = parcel.readLong(),
                    numberOfBedrooms = parcel.readInt(),
                    numberOfToilets = parcel.readInt(),
                    numberOfToiletsWithBathroom = parcel.readInt(),
                    size = parcel.readString(),
                    askingPrice = parcel.readString(),
                    askingPriceCurrencyType = parcel.readInt(),
                    countryCode = parcel.readString(),
                    stateName = parcel.readString(),
                    provinceName = parcel.readString(),
                    districtName = parcel.readString(),
                    cityName = parcel.readString(),
                    postalCode = parcel.readString(),
                    address_id = parcel.readLong(),
                    addressRegion = parcel.readString(),
                    addressType = parcel.readString(),
                    addressStreetName = parcel.readString(),
                    addressBuildingName = parcel.readString(),
                    addressFloor = parcel.readString(),
                    addressUnit = parcel.readString(),
                    addressBlock = parcel.readString(),
                    latitude = parcel.readString(),
                    longitude = parcel.readString(),
                    zoom = parcel.readString(),
                    roadName = parcel.readString(),
                    realLatitude = parcel.readString(),
                    realLongitude = parcel.readString(),
                    mainImageUrl = parcel.readString(),
                    preferenceEthnicity = parcel.createStringArrayList(),
                    preferredEthnicityFlags = parcel.readInt(),
                    preferredNationalityFlags = parcel.readInt(),
                    ownerId = parcel.readLong(),
                    ownerName = parcel.readString(),
                    ownerImage = parcel.readString(),
                    ownerFlags = parcel.readInt(),
                    areaZoneType = parcel.readInt(),
                    dateAvailableAt = parcel.readLong(),
                    numberOfParkingLots = parcel.readInt(),
                    numberOfStoreys = parcel.readInt(),
                    utilitiesAmount = parcel.readString(),
                    conditionType = parcel.readInt(),
                    facingType = parcel.readInt(),
                    featureFlags = parcel.readInt(),
                    fittureFlags = parcel.readLong(),
                    furnishingType = parcel.readInt(),
                    highlightFlags = parcel.readInt(),
                    landConditionType = parcel.readInt(),
                    landSize = parcel.readString(),
                    locationType = parcel.readInt(),
                    projectName = parcel.readString(),
                    isPetsAllowed = parcel.readInt() != 0,
                    isAssociationDuesIncluded = parcel.readInt() != 0,
                    propertyDeveloperName = parcel.readString(),
                    virtualUrl = parcel.readString(),
                    listingAttachments = if (parcel.readInt() == 0) {
                        // A leading flag of 0 marks a list that was null when written. This is
                        // distinct from an empty list, for which writeToParcel writes 1 and then a
                        // count of 0.
                        null
                    } else {
                        // After flag 1 come the count and then the attachments. For two
                        // attachments the parcel holds 1, 2 and then two attachment payloads.
                        val count = parcel.readInt()
                        // The capacity is preset to count, so the list is allocated once for the
                        // attachments that follow.
                        val attachments = ArrayList<ListingAttachment>(count)
                        for (i in 0 until count) {
                            // Each attachment is read by ListingAttachment's own creator, which
                            // consumes what its writeToParcel wrote in the writer loop. Any
                            // mismatch there would shift the verification and tag values read
                            // after it.
                            attachments.add(ListingAttachment.CREATOR.createFromParcel(parcel))
                        }
                        attachments
                    },
                    isVerified = parcel.readInt() != 0,
                    verifySource = parcel.readString(),
                    verifyStatus = parcel.readString(),
                    tags = run {
                        // Tags have no null marker; a count is always written, so an empty set
                        // reads back as count 0. A LinkedHashSet keeps the written order: count 2
                        // followed by "A" and "B" gives {"A", "B"} in that order.
                        val count = parcel.readInt()
                        val tagSet = LinkedHashSet<String>(count)
                        for (i in 0 until count) {
                            // The !! holds because writeToParcel writes elements of a Set<String>,
                            // and those cannot be null.
                            tagSet.add(parcel.readString()!!)
                        }
                        tagSet
                    }
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator requires
         * for typed arrays.
         */
        override fun newArray(size: Int): Array<ListingParcelable?> {
            return arrayOfNulls(size)
        }
    }


    // Builds a new Address from the flat address fields on each call, so edits to the returned
    // object do not change this instance. address_id is copied as stored, with no fallback to id,
    // unlike the Address built in toListing.
    fun getAddress(): Address? {
        val address = Address()
        try {
            address._id = address_id
            address.countryCode = countryCode
            address.stateName = stateName
            address.provinceName = provinceName
            address.districtName = districtName
            address.cityName = cityName
            address.postalCode = postalCode

            address.addressRegion = addressRegion
            address.addressType = addressType
            address.addressStreetName = addressStreetName
            address.addressBuildingName = addressBuildingName
            address.addressFloor = addressFloor
            address.addressUnit = addressUnit
            address.addressBlock = addressBlock

            address.latitude = latitude
            address.longitude = longitude
            address.zoom = zoom
            address.roadName = roadName
            address.realLongitude = realLongitude
            address.realLatitude = realLatitude
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return address
    }

    // Converts the stored string through asPostListingSource on every read. The setter below
    // stores the raw string without conversion, and that string is what writeToParcel writes.
    fun getVerifySource() = verifySource.asPostListingSource()

    fun setVerifySource(verifySource: String?) {
        this.verifySource = verifySource
    }

    // Converts the stored status string through asPostListingStatus on every read; the setter
    // keeps the raw string.
    fun getVerifyStatus() = verifyStatus.asPostListingStatus()

    fun setVerifyStatus(verifyStatus: String?) {
        this.verifyStatus = verifyStatus
    }

    // Returns the set held by this instance. setTags replaces it, and the new set is what
    // isBanned, writeToParcel and toListing then use.
    fun getTags(): Set<String> = tags

    fun setTags(tags: Set<String>) {
        this.tags = tags
    }

    // Returns true when any attachment has type 3. A null or empty attachment list gives false.
    fun hasVideo(): Boolean {
        return listingAttachments?.any { it.type == 3 } ?: false
    }

    // Looks for the exact string EXPIRE_BY_ADMIN in tags, so case and spelling must match.
    fun isBanned(): Boolean {
        return tags.contains("EXPIRE_BY_ADMIN")
    }

    // Overwrites the address fields from the given address; a null argument leaves this instance
    // unchanged. address_id is replaced only when the incoming id is positive, so an Address with
    // _id 0 keeps the current address_id. For example, a current value of 15 stays 15.
    fun setAddress(address: Address?) {
        if (address == null) return
        if (address._id > 0) {
            address_id = address._id
        }
        countryCode = address.countryCode
        stateName = address.stateName
        provinceName = address.provinceName
        districtName = address.districtName
        cityName = address.cityName
        postalCode = address.postalCode

        addressRegion = address.addressRegion
        addressType = address.addressType
        addressStreetName = address.addressStreetName
        addressBuildingName = address.addressBuildingName
        addressFloor = address.addressFloor
        addressUnit = address.addressUnit

        latitude = address.latitude
        longitude = address.longitude
        zoom = address.zoom
        roadName = address.roadName
        realLatitude = address.realLatitude
        realLongitude = address.realLongitude
    }

    // Builds a new Listing, always with a fresh Address and a fresh User, even when the address
    // fields are null and ownerId is 0. The asking price goes back into amount and
    // amountCurrencyType, so a Listing whose price came from price or prices returns with it in
    // amount. address._id falls back to the listing id when address_id is not positive: address_id
    // 0 and id 7 give 7.
    fun toListing(): Listing {
        val listing = Listing()

        listing._id = id
        listing._uid = uid
        listing._createdAt = createdAt
        listing._updatedAt = updatedAt
        listing.expiredAt = expiredAt

        listing.type = type
        listing.propertyType = propertyType
        listing.subPropertyType = subPropertyType
        listing.rentRoomType = rentalRoomType
        listing.roomType = roomType
        listing.modelType = modelType
        listing.unitLocation = unitLocation
        listing.locationType = locationType

        listing.flags = flag
        listing.description = description
        listing.currentCondition = currentCondition
        listing.conditionType = conditionType
        listing.leasePeriodFor = leasePeriodFor

        listing.size = size
        listing.sizeUnitType = sizeUnitType
        listing.numberOfBedrooms = numberOfBedrooms
        listing.numberOfToilets = numberOfToilets
        listing.numberOfToiletsWithBathroom = numberOfToiletsWithBathroom

        listing.preferenceEthnicity = preferenceEthnicity
        listing.preferredEthnicityFlags = preferredEthnicityFlags
        listing.preferredNationalityFlags = preferredNationalityFlags

        listing.amount = askingPrice
        listing.amountCurrencyType = askingPriceCurrencyType
        listing.landSize = landSize

        listing.address = com.welsavo.models.pojo.Address()
        if (address_id > 0) {
            listing.address!!._id = address_id
        } else {
            listing.address!!._id = listing._id
        }
        listing.address!!.countryCode = countryCode
        listing.address!!.stateName = stateName
        listing.address!!.provinceName = provinceName
        listing.address!!.districtName = districtName
        listing.address!!.cityName = cityName
        listing.address!!.postalCode = postalCode

        listing.address!!.addressRegion = addressRegion
        listing.address!!.addressType = addressType
        listing.address!!.addressStreetName = addressStreetName
        listing.address!!.addressBuildingName = addressBuildingName
        listing.address!!.addressFloor = addressFloor
        listing.address!!.addressUnit = addressUnit
        listing.address!!.addressBlock = addressBlock

        listing.address!!.latitude = latitude
        listing.address!!.longitude = longitude
        listing.address!!.zoom = zoom
        listing.address!!.roadName = roadName
        listing.address!!.realLatitude = realLatitude
        listing.address!!.realLongitude = realLongitude
        listing.address!!.projectName = projectName
        listing.user = com.welsavo.models.pojo.User()
        // The listing's user_id and the new user's own id are both set to ownerId.
        listing.user_id = ownerId
        listing.user!!.set_id(ownerId)
        listing.user!!.profileUrl = ownerImage
        listing.user!!.firstName = ownerName
        // ownerName fills both firstName and displayName of the rebuilt user.
        listing.user!!.displayName = ownerName
        listing.user!!.flags = ownerFlags
        listing.attachments = listingAttachments
        listing.virtualUrl = virtualUrl
        listing.isVerified = isVerified
        // Status and source are passed back as the raw stored strings, leaving any conversion to
        // the Listing setters.
        listing.setVerifyStatus(verifyStatus)
        listing.setVerifySource(verifySource)
        listing.tags = tags

        return listing
    }

    // Returning 0 declares that the parcelled content holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Compares the properties one by one and returns false at the first difference. Strings, lists
    // and sets are compared by content through ==. Any property added to this comparison must also
    // be added to hashCode, so that equal objects keep equal hashes.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListingParcelable) return false

        if (id != other.id) return false
        if (uid != other.uid) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (expiredAt != other.expiredAt) return false
        if (type != other.type) return false
        if (propertyType != other.propertyType) return false
        if (subPropertyType != other.subPropertyType) return false
        if (subPropertyTypeText != other.subPropertyTypeText) return false
        if (rentalRoomType != other.rentalRoomType) return false
        if (roomType != other.roomType) return false
        if (modelType != other.modelType) return false
        if (unitLocation != other.unitLocation) return false
        if (sizeUnitType != other.sizeUnitType) return false
        if (flag != other.flag) return false
        if (description != other.description) return false
        if (currentCondition != other.currentCondition) return false
        if (amountCurrencyType != other.amountCurrencyType) return false
        if (leasePeriodFor != other.leasePeriodFor) return false
        if (numberOfBedrooms != other.numberOfBedrooms) return false
        if (numberOfToilets != other.numberOfToilets) return false
        if (numberOfToiletsWithBathroom != other.numberOfToiletsWithBathroom) return false
        if (size != other.size) return false
        if (askingPrice != other.askingPrice) return false
        if (askingPriceCurrencyType != other.askingPriceCurrencyType) return false
        if (countryCode != other.countryCode) return false
        if (stateName != other.stateName) return false
        if (provinceName != other.provinceName) return false
        if (districtName != other.districtName) return false
        if (cityName != other.cityName) return false
        if (postalCode != other.postalCode) return false
        if (address_id != other.address_id) return false
        if (addressRegion != other.addressRegion) return false
        if (addressType != other.addressType) return false
        if (addressStreetName != other.addressStreetName) return false
        if (addressBuildingName != other.addressBuildingName) return false
        if (addressFloor != other.addressFloor) return false
        if (addressUnit != other.addressUnit) return false
        if (addressBlock != other.addressBlock) return false
        if (latitude != other.latitude) return false
        if (longitude != other.longitude) return false
        if (zoom != other.zoom) return false
        if (roadName != other.roadName) return false
        if (realLatitude != other.realLatitude) return false
        if (realLongitude != other.realLongitude) return false
        if (mainImageUrl != other.mainImageUrl) return false
        if (preferenceEthnicity != other.preferenceEthnicity) return false
        if (preferredEthnicityFlags != other.preferredEthnicityFlags) return false
        if (preferredNationalityFlags != other.preferredNationalityFlags) return false
        if (ownerId != other.ownerId) return false
        if (ownerName != other.ownerName) return false
        if (ownerImage != other.ownerImage) return false
        if (ownerFlags != other.ownerFlags) return false
        if (areaZoneType != other.areaZoneType) return false
        if (dateAvailableAt != other.dateAvailableAt) return false
        if (numberOfParkingLots != other.numberOfParkingLots) return false
        if (numberOfStoreys != other.numberOfStoreys) return false
        if (utilitiesAmount != other.utilitiesAmount) return false
        if (conditionType != other.conditionType) return false
        if (facingType != other.facingType) return false
        if (featureFlags != other.featureFlags) return false
        if (fittureFlags != other.fittureFlags) return false
        if (furnishingType != other.furnishingType) return false
        if (highlightFlags != other.highlightFlags) return false
        if (landConditionType != other.landConditionType) return false
        if (landSize != other.landSize) return false
        if (locationType != other.locationType) return false
        if (projectName != other.projectName) return false
        if (isPetsAllowed != other.isPetsAllowed) return false
        if (isAssociationDuesIncluded != other.isAssociationDuesIncluded) return false
        if (propertyDeveloperName != other.propertyDeveloperName) return false
        if (virtualUrl != other.virtualUrl) return false
        if (listingAttachments != other.listingAttachments) return false
        if (isVerified != other.isVerified) return false
        if (verifySource != other.verifySource) return false
        if (verifyStatus != other.verifyStatus) return false
        if (tags != other.tags) return false

        return true
    }

    // Folds each property into result with the multiply-by-31 step, over the same properties and
    // in the same order as equals, so objects that are equal get equal hashes. Int properties are
    // added directly, while Long and String values go through hashCode. Nullable values count as 0
    // when null, and Booleans as 1 or 0. Int overflow wraps around, which only changes the hash
    // value.
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + expiredAt.hashCode()
        result = 31 * result + type
        result = 31 * result + propertyType
        result = 31 * result + subPropertyType
        result = 31 * result + subPropertyTypeText.hashCode()
        result = 31 * result + rentalRoomType
        result = 31 * result + roomType
        result = 31 * result + modelType
        result = 31 * result + (unitLocation?.hashCode() ?: 0)
        result = 31 * result + sizeUnitType
        result = 31 * result + flag
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (currentCondition?.hashCode() ?: 0)
        result = 31 * result + amountCurrencyType
        result = 31 * result + leasePeriodFor.hashCode()
        result = 31 * result + numberOfBedrooms
        result = 31 * result + numberOfToilets
        result = 31 * result + numberOfToiletsWithBathroom
        result = 31 * result + (size?.hashCode() ?: 0)
        result = 31 * result + (askingPrice?.hashCode() ?: 0)
        result = 31 * result + askingPriceCurrencyType
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (stateName?.hashCode() ?: 0)
        result = 31 * result + (provinceName?.hashCode() ?: 0)
        result = 31 * result + (districtName?.hashCode() ?: 0)
        result = 31 * result + (cityName?.hashCode() ?: 0)
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        result = 31 * result + address_id.hashCode()
        result = 31 * result + (addressRegion?.hashCode() ?: 0)
        result = 31 * result + (addressType?.hashCode() ?: 0)
        result = 31 * result + (addressStreetName?.hashCode() ?: 0)
        result = 31 * result + (addressBuildingName?.hashCode() ?: 0)
        result = 31 * result + (addressFloor?.hashCode() ?: 0)
        result = 31 * result + (addressUnit?.hashCode() ?: 0)
        result = 31 * result + (addressBlock?.hashCode() ?: 0)
        result = 31 * result + (latitude?.hashCode() ?: 0)
        result = 31 * result + (longitude?.hashCode() ?: 0)
        result = 31 * result + (zoom?.hashCode() ?: 0)
        result = 31 * result + (roadName?.hashCode() ?: 0)
        result = 31 * result + (realLatitude?.hashCode() ?: 0)
        result = 31 * result + (realLongitude?.hashCode() ?: 0)
        result = 31 * result + (mainImageUrl?.hashCode() ?: 0)
        result = 31 * result + (preferenceEthnicity?.hashCode() ?: 0)
        result = 31 * result + preferredEthnicityFlags
        result = 31 * result + preferredNationalityFlags
        result = 31 * result + ownerId.hashCode()
        result = 31 * result + (ownerName?.hashCode() ?: 0)
        result = 31 * result + (ownerImage?.hashCode() ?: 0)
        result = 31 * result + ownerFlags
        result = 31 * result + areaZoneType
        result = 31 * result + dateAvailableAt.hashCode()
        result = 31 * result + numberOfParkingLots
        result = 31 * result + numberOfStoreys
        result = 31 * result + (utilitiesAmount?.hashCode() ?: 0)
        result = 31 * result + conditionType
        result = 31 * result + facingType
        result = 31 * result + featureFlags
        result = 31 * result + fittureFlags.hashCode()
        result = 31 * result + furnishingType
        result = 31 * result + highlightFlags
        result = 31 * result + landConditionType
        result = 31 * result + (landSize?.hashCode() ?: 0)
        result = 31 * result + locationType
        result = 31 * result + (projectName?.hashCode() ?: 0)
        result = 31 * result + (if (isPetsAllowed) 1 else 0)
        result = 31 * result + (if (isAssociationDuesIncluded) 1 else 0)
        result = 31 * result + (propertyDeveloperName?.hashCode() ?: 0)
        result = 31 * result + (virtualUrl?.hashCode() ?: 0)
        result = 31 * result + (listingAttachments?.hashCode() ?: 0)
        result = 31 * result + (if (isVerified) 1 else 0)
        result = 31 * result + (verifySource?.hashCode() ?: 0)
        result = 31 * result + (verifyStatus?.hashCode() ?: 0)
        result = 31 * result + tags.hashCode()
        return result
    }

    // Writes the fields in the fixed order that createFromParcel reads them, so the two methods
    // must change together. Strings and the preference list may be null, and the Parcel string
    // writers encode that. Booleans go out as the Ints 1 or 0. flags is passed unchanged to each
    // attachment's writeToParcel.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(uid)
        out.writeLong(createdAt)
        out.writeLong(updatedAt)
        out.writeLong(expiredAt)
        out.writeInt(type)
        out.writeInt(propertyType)
        out.writeInt(subPropertyType)
        out.writeString(subPropertyTypeText)
        out.writeInt(rentalRoomType)
        out.writeInt(roomType)
        out.writeInt(modelType)
        out.writeString(unitLocation)
        out.writeInt(sizeUnitType)
        out.writeInt(flag)
        out.writeString(description)
        out.writeString(currentCondition)
        out.writeInt(amountCurrencyType)
        out.writeLong(leasePeriodFor)
        out.writeInt(numberOfBedrooms)
        out.writeInt(numberOfToilets)
        out.writeInt(numberOfToiletsWithBathroom)
        out.writeString(size)
        out.writeString(askingPrice)
        out.writeInt(askingPriceCurrencyType)
        out.writeString(countryCode)
        out.writeString(stateName)
        out.writeString(provinceName)
        out.writeString(districtName)
        out.writeString(cityName)
        out.writeString(postalCode)
        out.writeLong(address_id)
        out.writeString(addressRegion)
        out.writeString(addressType)
        out.writeString(addressStreetName)
        out.writeString(addressBuildingName)
        out.writeString(addressFloor)
        out.writeString(addressUnit)
        out.writeString(addressBlock)
        out.writeString(latitude)
        out.writeString(longitude)
        out.writeString(zoom)
        out.writeString(roadName)
        out.writeString(realLatitude)
        out.writeString(realLongitude)
        out.writeString(mainImageUrl)
        // writeStringList pairs with createStringArrayList on the read side, which gives back a
        // null list when null was written.
        out.writeStringList(preferenceEthnicity)
        out.writeInt(preferredEthnicityFlags)
        out.writeInt(preferredNationalityFlags)
        out.writeLong(ownerId)
        out.writeString(ownerName)
        out.writeString(ownerImage)
        out.writeInt(ownerFlags)
        out.writeInt(areaZoneType)
        out.writeLong(dateAvailableAt)
        out.writeInt(numberOfParkingLots)
        out.writeInt(numberOfStoreys)
        out.writeString(utilitiesAmount)
        out.writeInt(conditionType)
        out.writeInt(facingType)
        out.writeInt(featureFlags)
        out.writeLong(fittureFlags)
        out.writeInt(furnishingType)
        out.writeInt(highlightFlags)
        out.writeInt(landConditionType)
        out.writeString(landSize)
        out.writeInt(locationType)
        out.writeString(projectName)
        out.writeInt(if (isPetsAllowed) 1 else 0)
        out.writeInt(if (isAssociationDuesIncluded) 1 else 0)
        out.writeString(propertyDeveloperName)
        out.writeString(virtualUrl)
        // Attachments are written as a presence flag, then a count, then the items. This lets the
        // reader tell a null list (0) from an empty one (1, then 0).
        if (listingAttachments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(listingAttachments!!.size)
            for (attachment in listingAttachments!!) {
                attachment.writeToParcel(out, flags)
            }
        }
        out.writeInt(if (isVerified) 1 else 0)
        out.writeString(verifySource)
        out.writeString(verifyStatus)
        // Tags use count-then-items with no null marker because the property is non-null; an empty
        // set writes just 0.
        out.writeInt(tags.size)
        for (tag in tags) {
            out.writeString(tag)
        }
    }
}
