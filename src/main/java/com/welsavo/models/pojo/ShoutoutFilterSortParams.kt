/*
 * Carries a shoutout search's filter and sort choices as nullable lists and two nullable ints, and
 * moves them between Android components through a Parcel. writeToParcel writes every field in
 * declaration order and CREATOR.createFromParcel reads them back in that same order, so any added,
 * removed or reordered field must change both methods together. String lists rely on Parcel's own
 * null marker, while the two size types and the address list are each preceded by a 0/1 presence
 * flag.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * Because each list is nullable, a null list (filter not set) and an empty list are kept apart
 * across a round trip.
 */
data class ShoutoutFilterSortParams(
    var types: ArrayList<String>?=null,
    var propertyTypes: ArrayList<String>?=null,
    var numberOfBedrooms: ArrayList<String>?=null,
    var numberOfToilets: ArrayList<String>?=null,
    var numberOfParkingLots: ArrayList<String>?=null,
    var minBudget: ArrayList<String>?=null,
    var maxBudget: ArrayList<String>?=null,
    var minSize: ArrayList<String>?=null,
    var minSizeType: Int?=null,
    var maxSize: ArrayList<String>?=null,
    var maxSizeType: Int?=null,
    var rentalTypes: ArrayList<String>?=null,
    var nationalities: ArrayList<String>?=null,
    var genderFilterType: ArrayList<String>?=null,
    var maxTenants: ArrayList<String>?=null,
    var earliestMoveInAt: ArrayList<String>?=null,
    var sorting: ArrayList<String>?=null,
    var addresses: ArrayList<Address>?=null,
    var page: ArrayList<String>?=null
) : Parcelable {
    /**
     * Zero means no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int)= with(out) {
        writeStringList(types)
        writeStringList(propertyTypes)
        writeStringList(numberOfBedrooms)
        writeStringList(numberOfToilets)
        writeStringList(numberOfParkingLots)
        writeStringList(minBudget)
        writeStringList(maxBudget)
        writeStringList(minSize)
        // A presence flag comes before the value, so null is written as [0] and a type of 3 as [1,
        // 3].
        if (minSizeType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(minSizeType!!)
        }
        writeStringList(maxSize)
        if (maxSizeType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(maxSizeType!!)
        }
        writeStringList(rentalTypes)
        writeStringList(nationalities)
        writeStringList(genderFilterType)
        writeStringList(maxTenants)
        writeStringList(earliestMoveInAt)
        writeStringList(sorting)
        // The layout is flag, count, then each Address in turn: null gives [0], an empty list
        // gives [1, 0], and two addresses give [1, 2, first, second].
        if (addresses == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(addresses!!.size)
            addresses?.forEach {
                // Each Address writes itself, and Address.CREATOR must consume exactly those
                // values or every later field will be misread.
                it.writeToParcel(out,flags)
            }
        }
        // The page list is written last and read last.
        writeStringList(page)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShoutoutFilterSortParams> {
            override fun createFromParcel(parcel: Parcel): ShoutoutFilterSortParams {
                var types = parcel.createStringArrayList()
                var propertyTypes = parcel.createStringArrayList()
                var numberOfBedrooms= parcel.createStringArrayList()
                var numberOfToilets= parcel.createStringArrayList()
                var numberOfParkingLots= parcel.createStringArrayList()
                var minBudget= parcel.createStringArrayList()
                var maxBudget= parcel.createStringArrayList()
                var minSize= parcel.createStringArrayList()
                // When the flag is 0, the second readInt is skipped, so the next read starts at
                // the maxSize list.
                var minSizeType=if (parcel.readInt() == 0) (null) else (parcel.readInt())
                var maxSize= parcel.createStringArrayList()
                var maxSizeType=if (parcel.readInt() == 0) (null) else (parcel.readInt())
                var rentalTypes = parcel.createStringArrayList()
                var nationalities = parcel.createStringArrayList()
                var genderFilterType = parcel.createStringArrayList()
                var maxTenants = parcel.createStringArrayList()
                var earliestMoveInAt = parcel.createStringArrayList()
                var sorting = parcel.createStringArrayList()
                var addresses: ArrayList<Address>? =
                    if (parcel.readInt() == 0) (null) else (ArrayList<Address>().apply {
                        // The loop runs exactly the stored count; a count of 0 still yields an
                        // empty, non-null list.
                        repeat(parcel.readInt()) {
                            add(
                                Address.CREATOR.createFromParcel(parcel))
                        }
                    })
                var page = parcel.createStringArrayList()

                // Arguments are positional, so their order must match the constructor's parameter
                // order.
                return ShoutoutFilterSortParams(
                    types,
                    propertyTypes,
                    numberOfBedrooms,
                    numberOfToilets,
                    numberOfParkingLots,
                    minBudget,
                    maxBudget,
                    minSize,
                    minSizeType,
                    maxSize,
                    maxSizeType,
                    rentalTypes,
                    nationalities,
                    genderFilterType,
                    maxTenants,
                    earliestMoveInAt,
                    sorting,
                    addresses,
                    page
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<ShoutoutFilterSortParams>(size)
        }
    }
}
