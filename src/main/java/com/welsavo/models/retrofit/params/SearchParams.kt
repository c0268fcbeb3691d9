/*
 * Holds a property-search filter as nullable fields, moves it across Android Parcels, and converts
 * it to and from SearchV3Params. writeToParcel and the private Parcel constructor share one
 * hand-written layout. Each nullable number, boolean or list is preceded by an int presence flag,
 * lists carry their size before their items, and strings are written directly, so both sides must
 * list fields in the same order. createSearchParams fills the current instance from a
 * SearchV3Params and returns it, while mapToSearchV3 builds a new SearchV3Params from the current
 * fields. The two mappings invert each other for sort codes and for the corner-unit and renovated
 * flags, but several fields are copied in one direction only.
 */
package com.welsavo.models.retrofit.params

import android.os.Parcel
import android.os.Parcelable
import com.welsavo.models.pojo.AddressStateDistrict
import java.util.Arrays


/**
 * Every field defaults to null, so SearchParams() is an empty filter. The Parcel constructor
 * starts from that and fills only what the stream marks as present.
 */
class SearchParams(
    var locations: List<SearchParamsLocation>? = null,
    var amountCurrencyType: Int? = null,
    var maxAmount: String? = null,
    var minAmount: String? = null,
    var sizeUnitType: Int? = null,
    var maxSize: String? = null,
    var minSize: String? = null,
    var lotSizeUnitType: Int? = null,
    var maxLotSize: String? = null,
    var minLotSize: String? = null,
    var listingTypes: ArrayList<Int>? = null,
    var numberOfBedrooms: ArrayList<Int>? = null,
    var numberOfToilets: ArrayList<Int>? = null,
    var rentRoomTypes: ArrayList<Int>? = null,
    var cornerUnit: Boolean? = null,
    var openHouseAvailable: Boolean? = null,
    var renovated: Boolean? = null,
    var isFeatured: Boolean? = null,
    var isWelsavoVerified: Boolean? = null,
    var isSingpassVerified: Boolean? = null,
    var propertyTypes: ArrayList<Int>? = null,
    var subPropertyTypes: ArrayList<Int>? = null,
    var addresses: ArrayList<AddressStateDistrict>? = null,
    var sortFieldType: Int? = null,
    var sortAscending: Boolean? = null,
    var zoom: String? = null,
    var savedSearch_id: Long? = null,
    var displayText: String? = null
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SearchParams> = Creator()
    }

    /**
     * Delegates to the private Parcel constructor; newArray returns an array of nulls for the
     * framework to fill.
     */
    class Creator : Parcelable.Creator<SearchParams> {

        override fun createFromParcel(`in`: Parcel): SearchParams {
            return SearchParams(`in`)
        }

        override fun newArray(size: Int): Array<SearchParams?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and a flag of 0 leaves the
     * field at its default of null. Adding, removing or reordering a field on only one side shifts
     * every later read and corrupts the rest of the object.
     */
    private constructor(`in`: Parcel) : this() {
        val hasLocations: Boolean = `in`.readInt() != 0
        if (hasLocations) {
            // Lists start with a flag and then the element count, which sizes the list and drives
            // the loop below.
            val size = `in`.readInt()
            val locationList = ArrayList<SearchParamsLocation?>(size)
            repeat(size) {
                // Each location was written with writeParcelable, which records its class name, so
                // readParcelable needs a class loader; the SearchParams loader is used.
                locationList.add(`in`.readParcelable(SearchParams::class.java.classLoader))
            }
            // The list is cast to a non-null element type; its entries come straight from
            // readParcelable.
            locations = locationList as List<SearchParamsLocation>
        }
        val hasAmountCurrencyType: Boolean = `in`.readInt() != 0
        if (hasAmountCurrencyType) {
            amountCurrencyType = `in`.readInt()
        }
        // Strings carry no presence flag because writeString and readString handle null
        // themselves.
        maxAmount = `in`.readString()
        minAmount = `in`.readString()
        val hasSizeUnitType: Boolean = `in`.readInt() != 0
        if (hasSizeUnitType) {
            sizeUnitType = `in`.readInt()
        }
        maxSize = `in`.readString()
        minSize = `in`.readString()
        val hasLotSizeUnitType: Boolean = `in`.readInt() != 0
        if (hasLotSizeUnitType) {
            lotSizeUnitType = `in`.readInt()
        }
        maxLotSize = `in`.readString()
        minLotSize = `in`.readString()
        // Int lists mirror the writer: flag, size, then that many ints. A list that was present
        // but empty reads back as an empty list, not null.
        val hasListingTypes: Boolean = `in`.readInt() != 0
        if (hasListingTypes) {
            val size = `in`.readInt()
            val types = ArrayList<Int>(size)
            repeat(size) { types.add(`in`.readInt()) }
            listingTypes = types
        }
        val hasNumberOfBedrooms: Boolean = `in`.readInt() != 0
        if (hasNumberOfBedrooms) {
            val size = `in`.readInt()
            val numbers = ArrayList<Int>(size)
            repeat(size) { numbers.add(`in`.readInt()) }
            numberOfBedrooms = numbers
        }
        val hasNumberOfToilets: Boolean = `in`.readInt() != 0
        if (hasNumberOfToilets) {
            val size = `in`.readInt()
            val numbers = ArrayList<Int>(size)
            repeat(size) { numbers.add(`in`.readInt()) }
            numberOfToilets = numbers
        }
        val hasRentRoomTypes: Boolean = `in`.readInt() != 0
        if (hasRentRoomTypes) {
            val size = `in`.readInt()
            val types = ArrayList<Int>(size)
            repeat(size) { types.add(`in`.readInt()) }
            rentRoomTypes = types
        }
        val hasCornerUnit: Boolean = `in`.readInt() != 0
        if (hasCornerUnit) {
            // Booleans travel as ints after their own presence flag, 1 for true and 0 for false,
            // so null, false and true stay distinct. For example, null is the single int 0 and
            // false is the pair 1, 0.
            cornerUnit = `in`.readInt() != 0
        }
        val hasOpenHouseAvailable: Boolean = `in`.readInt() != 0
        if (hasOpenHouseAvailable) {
            openHouseAvailable = `in`.readInt() != 0
        }
        val hasRenovated: Boolean = `in`.readInt() != 0
        if (hasRenovated) {
            renovated = `in`.readInt() != 0
        }
        // This flag pairs with the isFeatured write in writeToParcel.
        val hasVerified: Boolean = `in`.readInt() != 0
        if (hasVerified) {
            isFeatured = `in`.readInt() != 0
        }
        val hasWelsaVoVerified: Boolean = `in`.readInt() != 0
        if (hasWelsaVoVerified) {
            isWelsavoVerified = `in`.readInt() != 0
        }
        val hasSingPassVerified: Boolean = `in`.readInt() != 0
        if (hasSingPassVerified) {
            isSingpassVerified = `in`.readInt() != 0
        }
        val hasPropertyTypes: Boolean = `in`.readInt() != 0
        if (hasPropertyTypes) {
            val size = `in`.readInt()
            val types = ArrayList<Int>(size)
            repeat(size) { types.add(`in`.readInt()) }
            propertyTypes = types
        }
        val hasSubPropertyTypes: Boolean = `in`.readInt() != 0
        if (hasSubPropertyTypes) {
            val size = `in`.readInt()
            val types = ArrayList<Int>(size)
            repeat(size) { types.add(`in`.readInt()) }
            subPropertyTypes = types
        }

        val hasAddresses: Boolean = `in`.readInt() != 0
        if (hasAddresses) {
            val size = `in`.readInt()
            val addressList = ArrayList<AddressStateDistrict>(size)
            // Addresses were written inline by AddressStateDistrict.writeToParcel without a class
            // name, so they must be read through its CREATOR directly rather than with
            // readParcelable.
            repeat(size) { addressList.add(AddressStateDistrict.CREATOR.createFromParcel(`in`)) }
            addresses = addressList
        }

        val hasSortField: Boolean = `in`.readInt() != 0
        if (hasSortField) {
            sortFieldType = `in`.readInt()
        }
        val hasSortAscending: Boolean = `in`.readInt() != 0
        if (hasSortAscending) {
            sortAscending = `in`.readInt() != 0
        }
        zoom = `in`.readString()
        val hasSavedSearchId: Boolean = `in`.readInt() != 0
        if (hasSavedSearchId) {
            // Read with readLong to match the writeLong in writeToParcel.
            savedSearch_id = `in`.readLong()
        }
        displayText = `in`.readString()
    }

    /**
     * Returns 0, declaring no special content such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, a filter with only listingTypes = [1, 2] writes 0 for locations, 0 for
     * amountCurrencyType and two null strings, and continues in the same way. listingTypes then
     * becomes 1 (present), 2 (size), 1, 2, followed by 0 flags and null strings for everything
     * after it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (locations == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size comes before the items so the reader knows how many parcelables to pull.
            out.writeInt(locations!!.size)
            for (location in locations!!) {
                out.writeParcelable(location, flags)
            }
        }
        if (amountCurrencyType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(amountCurrencyType!!)
        }
        out.writeString(maxAmount)
        out.writeString(minAmount)
        if (sizeUnitType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sizeUnitType!!)
        }
        out.writeString(maxSize)
        out.writeString(minSize)
        if (lotSizeUnitType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(lotSizeUnitType!!)
        }
        out.writeString(maxLotSize)
        out.writeString(minLotSize)
        if (listingTypes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(listingTypes!!.size)
            for (type in listingTypes!!) {
                out.writeInt(type)
            }
        }
        if (numberOfBedrooms == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(numberOfBedrooms!!.size)
            for (number in numberOfBedrooms!!) {
                out.writeInt(number)
            }
        }
        if (numberOfToilets == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(numberOfToilets!!.size)
            for (number in numberOfToilets!!) {
                out.writeInt(number)
            }
        }
        if (rentRoomTypes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rentRoomTypes!!.size)
            for (type in rentRoomTypes!!) {
                out.writeInt(type)
            }
        }
        if (cornerUnit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // true is written as 1 and false as 0; the reader treats any non-zero value as true.
            out.writeInt(if (cornerUnit!!) 1 else 0)
        }
        if (openHouseAvailable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (openHouseAvailable!!) 1 else 0)
        }
        if (renovated == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (renovated!!) 1 else 0)
        }
        if (isFeatured == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isFeatured!!) 1 else 0)
        }
        if (isWelsavoVerified == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isWelsavoVerified!!) 1 else 0)
        }
        if (isSingpassVerified == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isSingpassVerified!!) 1 else 0)
        }
        if (propertyTypes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(propertyTypes!!.size)
            for (type in propertyTypes!!) {
                out.writeInt(type)
            }
        }
        if (subPropertyTypes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(subPropertyTypes!!.size)
            for (type in subPropertyTypes!!) {
                out.writeInt(type)
            }
        }

        if (addresses == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(addresses!!.size)
            for (address in addresses!!) {
                // Written inline without a class name, so the reader must use
                // AddressStateDistrict.CREATOR.
                address.writeToParcel(out, flags)
            }
        }


        if (sortFieldType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sortFieldType!!)
        }
        if (sortAscending == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (sortAscending!!) 1 else 0)
        }
        out.writeString(zoom)
        if (savedSearch_id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(savedSearch_id!!)
        }
        out.writeString(displayText)
    }

    /**
     * Overwrites this instance's fields from a SearchV3Params and returns the same instance. Most
     * fields are changed only when the source value is non-null. The exceptions are the list
     * fields, which become empty lists when the source list is null, and the four boolean flags,
     * which are assigned directly even when null.
     */
    fun createSearchParams(
        searchV3Params: SearchV3Params,
        displayText: String?,
        savedSearch_id: Long
    ): SearchParams {
        this.displayText = displayText
        this.savedSearch_id = savedSearch_id

        // A null source becomes an empty list rather than null, so listingTypes is non-null after
        // this call. The same rule applies to the rent room, property, sub-property, bedroom and
        // toilet lists below.
        this.listingTypes = searchV3Params.types?.let { ArrayList(it) } ?: run { arrayListOf() }

        // Any exception in this block is swallowed, for example from a point with fewer than three
        // comma-separated parts. In that case the assignment at the end is skipped and locations
        // keeps its previous value.
        try {
            // If Point is null, location will be null to avoid an empty list being added to
            // the SearchParams.
            var locationList: ArrayList<SearchParamsLocation>? =
                if (searchV3Params.points != null && searchV3Params.points!!.size > 0)
                    ArrayList()
                else
                    null

            // Each point is split on commas into latitude, longitude and radius strings with no
            // number parsing. For example, "1.35,103.82,500" gives spLat "1.35", spLng "103.82"
            // and spRad "500"; parts after the third are ignored.
            searchV3Params.points?.forEach { point ->
                val pointBreakdown = point.split(",".toRegex()).toTypedArray()

                val currentLocation = SearchParamsLocation()
                // mapToSearchV3 checks type 1 to turn this entry back into a point string.
                currentLocation.type = 1
                currentLocation.locationType = 1
                currentLocation.spLat = pointBreakdown[0]
                currentLocation.spLng = pointBreakdown[1]
                currentLocation.spRad = pointBreakdown[2]
                locationList?.add(currentLocation)
            }

            // If Region is not null and location is null, an empty list will be created for
            // location.
            if (searchV3Params.regions != null && searchV3Params.regions!!.size > 0) {

                // A regions-only input needs a fresh list here because the point step left it
                // null.
                if (locationList == null) {
                    locationList = ArrayList()
                }

                searchV3Params.regions?.forEach { region ->
                    val currentLocation = SearchParamsLocation()
                    // mapToSearchV3 uses locationType 2 to turn this entry back into a region. The
                    // region string is stored in both name and rgIdentifier, but only rgIdentifier
                    // is read back.
                    currentLocation.type = 0
                    currentLocation.locationType = 2
                    currentLocation.name = region
                    currentLocation.rgIdentifier = region
                    locationList?.add(currentLocation)
                }

            }

            // locations is null when there are neither points nor regions, so an empty source
            // never produces an empty locations list.
            this.locations = locationList
        } catch (e: java.lang.Exception) {

        }

        this.rentRoomTypes =
            searchV3Params.rentRoomTypes?.let { ArrayList(it) } ?: run { arrayListOf() }

        this.propertyTypes =
            searchV3Params.propertyTypes?.let { ArrayList(it) } ?: run { arrayListOf() }

        this.subPropertyTypes =
            searchV3Params.subPropertyTypes?.let { ArrayList(it) } ?: run { arrayListOf() }

        this.numberOfBedrooms =
            searchV3Params.numOfBedrooms?.let { ArrayList(it) } ?: run { arrayListOf() }

        this.numberOfToilets =
            searchV3Params.numOfToilets?.let { ArrayList(it) } ?: run { arrayListOf() }

        searchV3Params.upperAmount?.let {
            this.maxAmount = "$it"
        }

        searchV3Params.lowerAmount?.let {
            this.minAmount = "$it"
        }

        searchV3Params.upperSize?.let {
            this.maxSize = "$it"
        }

        searchV3Params.lowerSize?.let {
            this.minSize = "$it"
        }

        searchV3Params.upperLandSize?.let {
            this.maxLotSize = "$it"
        }

        searchV3Params.lowerLandSize?.let {
            this.minLotSize = "$it"
        }

        searchV3Params.locations?.let {
            // cornerUnit becomes true only when the source list contains 1, so [2] gives false,
            // and a null list leaves cornerUnit unchanged. mapToSearchV3 writes [1] for true and
            // [2] for false, so the two mappings agree.
            this.cornerUnit = it.contains(1)
        }

        searchV3Params.conditions?.let {
            // Same pattern with code 2: conditions [2] sets renovated to true and [1] sets it to
            // false, matching what mapToSearchV3 writes.
            this.renovated = it.contains(2)
        }

        // Assigned as-is, so a null flag in the source clears any value already held here.
        this.openHouseAvailable = searchV3Params.hasOpenHouse
        this.isFeatured = searchV3Params.isFeatured
        this.isWelsavoVerified = searchV3Params.isWelsavoVerified
        this.isSingpassVerified = searchV3Params.isSingpassVerified


        // Negative sorting values are ascending, positive ones descending.
        searchV3Params.sorting?.let {
            // Each sort code maps to a field and a direction: ±1 gives field 1, ±2 gives field 2
            // and ±4 gives field 3, with the minus sign meaning ascending. Any other code,
            // including 0 and 3, falls through to field 0 ascending, which mapToSearchV3 turns
            // back into 0.
            when (it) {
                -1 -> {
                    this.sortFieldType = 1
                    this.sortAscending = true
                }
                1 -> {
                    this.sortFieldType = 1
                    this.sortAscending = false
                }
                2 -> {
                    this.sortFieldType = 2
                    this.sortAscending = false
                }
                -2 -> {
                    this.sortFieldType = 2
                    this.sortAscending = true
                }
                4 -> {
                    this.sortFieldType = 3
                    this.sortAscending = false
                }
                -4 -> {
                    this.sortFieldType = 3
                    this.sortAscending = true
                }
                else -> {
                    this.sortFieldType = 0
                    this.sortAscending = true
                }
            }
        }

        // Returning this rather than a copy means the receiver itself has been changed.
        return this
    }

    /**
     * Builds a fresh SearchV3Params from the current fields without changing this instance.
     * amountCurrencyType, the unit types, addresses, zoom, savedSearch_id and displayText are not
     * carried over.
     */
    fun mapToSearchV3(): SearchV3Params {
        val mappedSearchParams = SearchV3Params()

        // A null listingTypes becomes [1] rather than null, while an empty list stays empty.
        mappedSearchParams.types =
            listingTypes?.let { listings ->
                val types = arrayListOf<Int>()
                listings.forEach {
                    types.add(it)
                }
                types
            } ?: run { arrayListOf(1) }

        // Entries are handled in list order, and the first matching branch wins. locationType -1
        // is checked first, then type 1 or locationType 3 or 4 (points), then locationType 2
        // (regions); entries that match none of these are skipped.
        locations?.let { locationsList ->
            locationsList.forEach {
                when {
                    // Clears everything gathered so far, but later entries in the list can still
                    // add points or regions again.
                    it.locationType == -1 -> {
                        mappedSearchParams.regions = null
                        mappedSearchParams.points = null
                    }
                    it.type == 1 || it.locationType == 4 || it.locationType == 3 -> {
                        // A missing radius defaults to "2000". For example, spLat "1.35", spLng
                        // "103.82" and a null spRad give the point "1.35,103.82,2000".
                        val radius = when {
                            it.spRad != null -> {
                                it.spRad
                            }
                            else -> {
                                "2000"
                            }
                        }

                        val point = "${it.spLat},${it.spLng},$radius"
                        // The list is copied before appending and then stored back as a read-only
                        // list, so the previously stored points list itself is not modified.
                        val currentPoints = ArrayList(
                            mappedSearchParams.points
                                ?: run { emptyList<String>() })
                        currentPoints.add(point)
                        mappedSearchParams.points = currentPoints.toList()
                    }
                    it.locationType == 2 -> {
                        // Regions follow the same copy-and-append pattern using rgIdentifier, but
                        // the ArrayList itself is stored rather than a read-only copy.
                        val currentRegions = ArrayList(
                            mappedSearchParams.regions
                                ?: run { emptyList<String>() })
                        currentRegions.add(it.rgIdentifier)
                        mappedSearchParams.regions = currentRegions
                    }
                }
            }
        } ?: run {
            // With no locations at all, the result has no region or point filter.
            mappedSearchParams.regions = null
            mappedSearchParams.points = null
        }

        // Unlike createSearchParams, a null list stays null here instead of becoming empty.
        // Non-null lists are copied element by element, so the result does not share them with
        // this instance; the same applies to the four lists below.
        mappedSearchParams.rentRoomTypes =
            rentRoomTypes?.let { rentRoomTypesList ->
                val rentRoomTypesMappedToV3 = arrayListOf<Int>()
                rentRoomTypesList.forEach {
                    rentRoomTypesMappedToV3.add(it)
                }
                rentRoomTypesMappedToV3
            }

        mappedSearchParams.propertyTypes =
            propertyTypes?.let { propertyTypesList ->
                val propertyTypesMappedToV3 = arrayListOf<Int>()
                propertyTypesList.forEach {
                    propertyTypesMappedToV3.add(it)
                }
                propertyTypesMappedToV3
            }

        mappedSearchParams.subPropertyTypes =
            subPropertyTypes?.let { subPropertyTypesList ->
                val subPropertyTypesMappedToV3 = arrayListOf<Int>()
                subPropertyTypesList.forEach {
                    subPropertyTypesMappedToV3.add(it)
                }
                subPropertyTypesMappedToV3
            }

        mappedSearchParams.numOfBedrooms =
            numberOfBedrooms?.let { numberOfBedrooms ->
                val numberOfBedroomsMappedToV3 = arrayListOf<Int>()
                numberOfBedrooms.forEach {
                    numberOfBedroomsMappedToV3.add(it)
                }
                numberOfBedroomsMappedToV3
            }

        mappedSearchParams.numOfToilets =
            numberOfToilets?.let { numberOfToilets ->
                val numberOfToiletsMappedToV3 = arrayListOf<Int>()
                numberOfToilets.forEach {
                    numberOfToiletsMappedToV3.add(it)
                }
                numberOfToiletsMappedToV3
            }

        maxAmount?.let {
            if (it.isNotEmpty()) {
                mappedSearchParams.upperAmount = it.toDouble()
            }
        }

        minAmount?.let {
            if (it.isNotEmpty()) {
                mappedSearchParams.lowerAmount = it.toDouble()
            }
        }

        maxSize?.let {
            if (it.isNotEmpty()) {
                mappedSearchParams.upperSize = it.toDouble()
            }
        }

        minSize?.let {
            if (it.isNotEmpty()) {
                mappedSearchParams.lowerSize = it.toDouble()
            }
        }

        maxLotSize?.let {
            if (it.isNotEmpty()) {
                mappedSearchParams.upperLandSize = it.toDouble()
            }
        }

        minLotSize?.let {
            if (it.isNotEmpty()) {
                mappedSearchParams.lowerLandSize = it.toDouble()
            }
        }

        // This is the inverse of the cornerUnit rule in createSearchParams: true gives [1], false
        // gives [2], and null leaves locations unset. The list built by Arrays.asList is
        // fixed-size.
        cornerUnit?.let {
            val mappedValue = when (it) {
                true -> {
                    1
                }
                else -> {
                    2
                }
            }
            mappedSearchParams.locations = Arrays.asList(mappedValue)
        }

        mappedSearchParams.hasOpenHouse = openHouseAvailable

        // true gives [2] and false gives [1]; createSearchParams reads the flag back as
        // conditions.contains(2).
        renovated?.let {
            val mappedValue = when (it) {
                true -> {
                    2
                }
                else -> {
                    1
                }
            }
            mappedSearchParams.conditions = Arrays.asList(mappedValue)
        }

        mappedSearchParams.isFeatured = isFeatured
        mappedSearchParams.isWelsavoVerified = isWelsavoVerified
        mappedSearchParams.isSingpassVerified = isSingpassVerified

        // Ascending sorts map to negative values, descending to positive ones.
        val mappedSort = sortFieldType?.let { sortType ->
            val mappedValue = when (sortType) {
                // Fields 1, 2 and 3 map to 1, 2 and 4, negated when ascending. A null
                // sortAscending counts as descending, so field 3 with no direction gives 4. Field
                // 0, any unknown field and a null sortFieldType all give 0.
                1 -> {
                    sortAscending?.let {
                        when (it) {
                            true -> {
                                -1
                            }
                            else -> {
                                1
                            }
                        }
                    } ?: run {
                        1
                    }
                }
                2 -> {
                    sortAscending?.let {
                        when (it) {
                            true -> {
                                -2
                            }
                            else -> {
                                2
                            }
                        }
                    } ?: run {
                        2
                    }
                }
                3 -> {
                    sortAscending?.let {
                        when (it) {
                            true -> {
                                -4
                            }
                            else -> {
                                4
                            }
                        }
                    } ?: run {
                        4
                    }
                }
                else -> {
                    0
                }
            }
            mappedValue
        } ?: run { 0 }

        mappedSearchParams.sorting = mappedSort

        return mappedSearchParams
    }

    /**
     * Prints isFeatured under the label verified and leaves out isWelsavoVerified and
     * isSingpassVerified.
     */
    override fun toString(): String {
        return "SearchParams(locations=$locations, amountCurrencyType=$amountCurrencyType, maxAmount=$maxAmount, minAmount=$minAmount, sizeUnitType=$sizeUnitType, maxSize=$maxSize, minSize=$minSize, lotSizeUnitType=$lotSizeUnitType, maxLotSize=$maxLotSize, minLotSize=$minLotSize, listingTypes=$listingTypes, numberOfBedrooms=$numberOfBedrooms, numberOfToilets=$numberOfToilets, rentRoomTypes=$rentRoomTypes, cornerUnit=$cornerUnit, openHouseAvailable=$openHouseAvailable, renovated=$renovated, verified=$isFeatured, propertyTypes=$propertyTypes, subPropertyTypes=$subPropertyTypes, addresses=$addresses, sortFieldType=$sortFieldType, sortAscending=$sortAscending, zoom=$zoom, savedSearch_id=$savedSearch_id, displayText=$displayText)"
    }


}
