/*
 * Holds the values of a listing in a form sent as an update. It is either built empty from the
 * defaults or filled from a ListingParcelable by the secondary constructor. Attachments are added
 * afterwards through setAttachmentsFromListAttachment, which converts each ListingAttachment into
 * a ListingAttachmentUpdate. Nothing shown here sets infrastructures. verifySource and
 * verifyStatus are private and are only assigned by the secondary constructor.
 */
package com.welsavo.models.pojo

import com.welsavo.models.parcelable.ListingParcelable

/**
 * With the defaults, nullable fields start as null, numeric fields as 0 and booleans as false. A
 * new listing built with no arguments therefore has no _id or listing_id.
 */
class ListingUpdate (

    var _id: Long? = null,
    var listing_id: Long? = null,
    var type: Int = 0,
    var rentRoomType: Int? = null,
    var modelType: Int? = null,
    var unitLocation: String? = null,
    var sizeUnitType: Int = 0,
    var flag: Int = 0,
    var description: String? = null,
    var currentCondition: String? = null,
    var leasePeriodFor: Long = 0,
    var numberOfBedrooms: Int = 0,
    var numberOfToilets: Int = 0,
    var propertyType: Int = 0,
    var subPropertyType: Int = 0,
    var size: String? = null,
    var askingPrice: String? = null,
    var countryCode: String? = null,
    var stateName: String? = null,
    var provinceName: String? = null,
    var districtName: String? = null,
    var cityName: String? = null,
    var postalCode: String? = null,
    var addressRegion: String? = null,
    var addressType: String? = null,
    var addressStreetName: String? = null,
    var addressBuildingName: String? = null,
    var addressFloor: String? = null,
    var addressUnit: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var zoom: String? = null,
    var realLatitude: String? = null,
    var realLongitude: String? = null,

    var isHideValuation: Boolean = false,
    var preferredEthnicityFlags: Int = 0,
    var preferredNationalityFlags: Int = 0,
    var attachments: List<ListingAttachmentUpdate>? = null,
    var infrastructures: List<ListingInfrastructureUpdate>? = null,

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

    //currency
    var amountCurrencyType: Int = 0,

    var isPetsAllowed: Boolean = false,
    var isAssociationDuesIncluded: Boolean = false,

    //property developer
    var propertyDeveloperName: String? = null,

    //verified
    var isVerified: Boolean = false,
    private var verifySource: String? = null,
    private var verifyStatus: String? = null
) {

    // Delegates to this() so every field holds its default before copying starts. The whole copy
    // sits in one try block, so no exception leaves this constructor. If a read fails part way,
    // the fields already copied keep their new values and the rest keep their defaults. For
    // example, a null parcelable copies nothing and yields an all-default object. isHideValuation
    // comes from bit 0x20 of the parcelable's flag: a flag of 0x21 gives true and 0x01 gives
    // false. The flag field itself is not copied and stays 0.
    constructor(listingParcelable : ListingParcelable?) : this() {

        try {

            //set listingId
            if (listingParcelable != null && listingParcelable.id > 0) {
                // The same id goes into both _id and listing_id, but only when it is positive. An
                // id of 0 leaves both null.
                _id = listingParcelable.id
                listing_id = listingParcelable.id
            }

            // a null parcelable fails here and is only logged
            type = listingParcelable!!.type

            //set postal code
            postalCode = listingParcelable.postalCode

            //set location
            latitude = listingParcelable.latitude
            longitude = listingParcelable.longitude
            // The address and location values are copied without checks, so whatever the
            // parcelable holds, including null, passes straight through.
            countryCode = listingParcelable.countryCode
            addressRegion = listingParcelable.addressRegion
            stateName = listingParcelable.stateName
            provinceName = listingParcelable.provinceName
            cityName = listingParcelable.cityName
            districtName = listingParcelable.districtName
            addressStreetName = listingParcelable.addressStreetName
            addressBuildingName = listingParcelable.addressBuildingName
            addressType = listingParcelable.addressType
            addressUnit = listingParcelable.addressUnit
            addressFloor = listingParcelable.addressFloor


            //set property/sub-property type
            propertyType = listingParcelable.propertyType
            subPropertyType = listingParcelable.subPropertyType

            //set model type
            if (listingParcelable.modelType > 0) {
                // Only positive values are copied, so a modelType of 0 on the parcelable stays
                // null here. rentRoomType follows the same rule below.
                modelType = listingParcelable.modelType
            }

            //set rent room type
            if (listingParcelable.rentalRoomType > 0) {
                rentRoomType = listingParcelable.rentalRoomType
            }

            //set current condition
            currentCondition = listingParcelable.currentCondition

            //set size
            size = listingParcelable.size
            // size is kept as text while sizeUnitType is copied as its own integer, so both must
            // be read together.
            sizeUnitType = listingParcelable.sizeUnitType

            //set unit location
            unitLocation = listingParcelable.unitLocation

            //set lease period
            leasePeriodFor = listingParcelable.leasePeriodFor

            //set bedrooms
            numberOfBedrooms = listingParcelable.numberOfBedrooms

            //set toilets
            numberOfToilets = listingParcelable.numberOfToilets

            //set preferences ethnicity
            preferredEthnicityFlags = listingParcelable.preferredEthnicityFlags

            //set preferences nationality
            preferredNationalityFlags = listingParcelable.preferredNationalityFlags

            //set description
            description = listingParcelable.description

            //set asking price/rent amount
            askingPrice = listingParcelable.askingPrice

            //set real latitude
            realLatitude = listingParcelable.realLatitude
            realLongitude = listingParcelable.realLongitude

            //set valuation
            isHideValuation = (listingParcelable.flag and 0x20) > 0

            areaZoneType = listingParcelable.areaZoneType

            // These fields are plain copies with no range checks. A 0 from the parcelable looks
            // the same as the default.
            dateAvailableAt = listingParcelable.dateAvailableAt
            numberOfParkingLots = listingParcelable.numberOfParkingLots
            numberOfStoreys = listingParcelable.numberOfStoreys
            utilitiesAmount = listingParcelable.utilitiesAmount
            conditionType = listingParcelable.conditionType
            facingType = listingParcelable.facingType
            featureFlags = listingParcelable.featureFlags

            fittureFlags = listingParcelable.fittureFlags
            furnishingType = listingParcelable.furnishingType
            highlightFlags = listingParcelable.highlightFlags
            landSize = listingParcelable.landSize
            locationType = listingParcelable.locationType
            projectName = listingParcelable.projectName
            amountCurrencyType = listingParcelable.amountCurrencyType

            projectName = listingParcelable.projectName

            isPetsAllowed = listingParcelable.isPetsAllowed
            propertyDeveloperName = listingParcelable.propertyDeveloperName
            isAssociationDuesIncluded = listingParcelable.isAssociationDuesIncluded

            //verified
            isVerified = listingParcelable.isVerified
            // Stores the text form of each getter's result. The safe call keeps the field null
            // when the getter returns null.
            verifySource = listingParcelable.getVerifySource()?.toString()
            verifyStatus = listingParcelable.getVerifyStatus()?.toString()

        } catch (e : java.lang.Exception) {
            // The error is only printed, and the caller still receives the partly filled object.
            e.printStackTrace()
        }
    }

    // Replaces attachments as a whole rather than appending. A null argument clears attachments to
    // null, while an empty list gives an empty list, not null.
    fun setAttachmentsFromListAttachment(listingAttachments: List<ListingAttachment>?) {

        if (listingAttachments != null) {

            // Sized to the input up front. Each element becomes one ListingAttachmentUpdate in the
            // same order, so three attachments in give three updates out.
            val listingAttachmentUpdates: ArrayList<ListingAttachmentUpdate> =
                ArrayList(listingAttachments.size)

            listingAttachments.forEach {
                listingAttachmentUpdates.add(ListingAttachmentUpdate(it))
            }

            this.attachments = listingAttachmentUpdates

        } else {
            this.attachments = null
        }
    }
}
