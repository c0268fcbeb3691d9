/*
 * Bundles optional listing-filter criteria, paging and sorting values into one mutable object that
 * can be passed through an Android Parcel. writeToParcel flattens every property into the parcel
 * in a fixed sequence, and the nested Creator reads the same sequence back and hands the values
 * positionally to the constructor. Three orders must agree: the constructor's parameter order, the
 * write order and the read order. Nullable scalars and Int lists carry a leading presence Int so
 * that null survives the round trip. String lists rely on Parcel's own null marker instead. The
 * companion CREATOR field is what the platform uses to rebuild instances.
 */
package com.welsavo.models.retrofit.params

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable and defaults to null, so SearchV3Params() is a valid instance with
 * nothing set. Being a data class, it gets equals, hashCode, toString and copy generated from all
 * thirty-two constructor properties.
 */
data class SearchV3Params(

    // common params
    var source: String? = null,
    var types: List<Int>? = null,
    var rentRoomTypes: List<Int>? = null,

    var points: List<String>? = null,
    var coordinates: List<String>? = null,

    var regions: List<String>? = null,

    var addressStates: List<String>? = null,
    var addressProvinces: List<String>? = null,
    var addressCities: List<String>? = null,
    var addressDistricts: List<String>? = null,
    var addressTowns: List<String>? = null,

    // filter values
    var propertyTypes: List<Int>? = null,
    var subPropertyTypes: List<Int>? = null,
    var lowerAmount: Double? = null,
    var upperAmount: Double? = null,
    var lowerSize: Double? = null,
    var upperSize: Double? = null,
    var lowerLandSize: Double? = null,
    var upperLandSize: Double? = null,
    var conditions: List<Int>? = null,
    var locations: List<Int>? = null,
    var numOfBedrooms: List<Int>? = null,
    var numOfToilets: List<Int>? = null,
    var isFeatured: Boolean? = null,
    var isWelsavoVerified: Boolean? = null,
    var isSingpassVerified: Boolean? = null,
    var hasAttachments: Boolean? = null,
    var hasOpenHouse: Boolean? = null,

    var listObject: Boolean? = null,

    var sorting: Int? = null,

    var page: Int? = null,
    var pageSize: Int? = null

): Parcelable {
    // Nullable values are preceded by a presence flag: 0 for null, 1 for a value
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Parcel.writeString records null itself, and readString in createFromParcel returns null
        // for it, so source needs no presence flag.
        out.writeString(source)
        // Int list layout is flag, size, then each element. For example, listOf(3, 5) writes 1, 2,
        // 3, 5, and null writes only 0. An empty list writes 1, 0 and reads back as an empty list,
        // not null, so the two cases stay distinct.
        types.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                for(item in it) {
                    out.writeInt(item)
                }
            }
        }
        // The layout is the same as for types. This block must stay the second list written, right
        // after source and types, because the reader consumes values purely by position.
        rentRoomTypes.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                for(item in it) {
                    out.writeInt(item)
                }
            }
        }
        // writeStringList writes its own length marker, with a negative length for null, and
        // createStringArrayList turns that back into null. So these eight lists take no extra
        // flag, and null elements inside them are kept.
        out.writeStringList(points)
        out.writeStringList(coordinates)
        out.writeStringList(regions)
        out.writeStringList(addressStates)
        out.writeStringList(addressProvinces)
        out.writeStringList(addressCities)
        out.writeStringList(addressDistricts)
        out.writeStringList(addressTowns)
        // This restarts the flagged Int-list layout. A missing or extra writeInt here would shift
        // every later value, and the reader would silently assign doubles and flags to the wrong
        // fields.
        propertyTypes.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                for(item in it) {
                    out.writeInt(item)
                }
            }
        }
        subPropertyTypes.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                for(item in it) {
                    out.writeInt(item)
                }
            }
        }
        // A Double is written as a flag followed by the value. For example, 1500.0 writes 1,
        // 1500.0 and null writes 0. The six amount and size bounds are written lower before upper,
        // in the same order they are read.
        lowerAmount.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(it)
            }
        }
        upperAmount.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(it)
            }
        }
        lowerSize.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(it)
            }
        }
        upperSize.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(it)
            }
        }
        lowerLandSize.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(it)
            }
        }
        upperLandSize.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(it)
            }
        }
        // The four Int lists that follow use the same flag, size and elements layout as types, in
        // the order conditions, locations, numOfBedrooms, numOfToilets.
        conditions.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                for(item in it) {
                    out.writeInt(item)
                }
            }
        }
        locations.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                for(item in it) {
                    out.writeInt(item)
                }
            }
        }
        numOfBedrooms.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                for(item in it) {
                    out.writeInt(item)
                }
            }
        }
        numOfToilets.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                for(item in it) {
                    out.writeInt(item)
                }
            }
        }
        // A Boolean takes two Ints when present, so all three states survive: null writes 0, false
        // writes 1, 0 and true writes 1, 1.
        isFeatured.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        isWelsavoVerified.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        isSingpassVerified.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        hasAttachments.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        hasOpenHouse.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        // listObject follows the same three-state Boolean layout as the flags above it and is the
        // last Boolean written.
        listObject.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(if (it) 1 else 0)
            }
        }
        // An Int is written as a flag followed by the value. The flag keeps a real 0 apart from
        // null: page = 0 writes 1, 0 while page = null writes 0.
        sorting.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        page.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
        pageSize.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it)
            }
        }
    }

    /**
     * Returning 0 declares that no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
       return 0
    }

    /**
     * This reads the exact sequence that writeToParcel produces. Each readInt call advances the
     * parcel, so the reads here must mirror the writes one for one.
     */
    class Creator : Parcelable.Creator<SearchV3Params> {
        override fun createFromParcel(parcel: Parcel): SearchV3Params {
            // readString pairs with writeString and yields null when null was written.
            val source = parcel.readString()
            // A flag of 0 means the list was null. Otherwise the next Int is the element count,
            // which also sizes the ArrayList before exactly that many Ints are read. For example,
            // with 1, 2, 3, 5 the count is 2 and the result is [3, 5].
            val listTypes: ArrayList<Int>? = if (parcel.readInt() == 0) {
                null
            } else {
                val typesCount = parcel.readInt()
                val list = ArrayList<Int>(typesCount)
                for (i in 0 until typesCount) {
                    list.add(parcel.readInt())
                }
                list
            }
            // This repeats the list read for rentRoomTypes, the second flagged list in the stream.
            val listRentRoomTypes: ArrayList<Int>? = if (parcel.readInt() == 0) {
                null
            } else {
                val typesCount = parcel.readInt()
                val list = ArrayList<Int>(typesCount)
                for (i in 0 until typesCount) {
                    list.add(parcel.readInt())
                }
                list
            }
            // createStringArrayList reads the length marker written by writeStringList and returns
            // null when that marker was negative.
            val points = parcel.createStringArrayList()
            val coordinates = parcel.createStringArrayList()
            val regions = parcel.createStringArrayList()
            val addressStates = parcel.createStringArrayList()
            val addressProvinces = parcel.createStringArrayList()
            val addressCities = parcel.createStringArrayList()
            val addressDistricts = parcel.createStringArrayList()
            val addressTowns = parcel.createStringArrayList()

            // The next two lists use the same flag and count decoding for the property-type lists.
            val listPropertyTypes: ArrayList<Int>? = if (parcel.readInt() == 0) {
                null
            } else {

                val typesCount = parcel.readInt()
                val list = ArrayList<Int>(typesCount)
                for (i in 0 until typesCount) {
                    list.add(parcel.readInt())
                }
                list
            }

            val listSubPropertyTypes: ArrayList<Int>? = if (parcel.readInt() == 0) {
                null
            } else {

                val typesCount = parcel.readInt()
                val list = ArrayList<Int>(typesCount)
                for (i in 0 until typesCount) {
                    list.add(parcel.readInt())
                }
                list
            }

            // Each Double is decoded from a flag, with readDouble called only when the flag is
            // nonzero. This keeps the stream aligned with the writer, which skips writeDouble for
            // null.
            val lowerAmount = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            val upperAmount = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            val lowerSize = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            val upperSize = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            val lowerLandSize = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            val upperLandSize = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readDouble()
            }
            // These four list reads must match the writer's order of conditions, locations,
            // numOfBedrooms, numOfToilets.
            val listConditions: ArrayList<Int>? = if (parcel.readInt() == 0) {
                null
            } else {
                val typesCount = parcel.readInt()
                val list = ArrayList<Int>(typesCount)
                for (i in 0 until typesCount) {
                    list.add(parcel.readInt())
                }
                list
            }

            val listLocations: ArrayList<Int>? = if (parcel.readInt() == 0) {
                null
            } else {
                val typesCount = parcel.readInt()
                val list = ArrayList<Int>(typesCount)
                for (i in 0 until typesCount) {
                    list.add(parcel.readInt())
                }
                list
            }

            val listNumOfBedrooms: ArrayList<Int>? = if (parcel.readInt() == 0) {
                null
            } else {
                val typesCount = parcel.readInt()
                val list = ArrayList<Int>(typesCount)
                for (i in 0 until typesCount) {
                    list.add(parcel.readInt())
                }
                list
            }

            val listNumOfToilets: ArrayList<Int>? = if (parcel.readInt() == 0) {
                null
            } else {
                val typesCount = parcel.readInt()
                val list = ArrayList<Int>(typesCount)
                for (i in 0 until typesCount) {
                    list.add(parcel.readInt())
                }
                list
            }
            // Booleans are decoded from a flag and a value, and any nonzero value counts as true.
            // For example, 1, 0 gives false and 0 alone gives null.
            val isFeatured = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val isWelsavoVerified = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val isSingpassVerified = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val hasAttachments = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val hasOpenHouse = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            // listObject is read here, after hasOpenHouse, mirroring its place in writeToParcel.
            val listObject = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            // Int decoding follows the same flag rule, so a stored 0 comes back as 0 rather than
            // null.
            val sorting = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val page = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val pageSize = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            // Arguments are passed by position. Swapping two neighbours of the same type, such as
            // lowerAmount and upperAmount or page and pageSize, would still compile but would
            // restore values into the wrong fields.
            return SearchV3Params(source, listTypes, listRentRoomTypes, points, coordinates, regions, addressStates,
                addressProvinces, addressCities, addressDistricts, addressTowns, listPropertyTypes, listSubPropertyTypes, lowerAmount, upperAmount,
                lowerSize, upperSize, lowerLandSize, upperLandSize, listConditions, listLocations, listNumOfBedrooms, listNumOfToilets,
                isFeatured, isWelsavoVerified, isSingpassVerified, hasAttachments, hasOpenHouse, listObject, sorting, page, pageSize)
        }

        /**
         * newArray gives the platform an array of the requested length, with every slot null, for
         * parcelling arrays of this type.
         */
        override fun newArray(size: Int): Array<SearchV3Params?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchV3Params> = Creator()
    }

}
