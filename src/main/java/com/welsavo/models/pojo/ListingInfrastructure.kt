/*
 * Carries one piece of infrastructure linked to a listing and its address, and makes it Parcelable
 * so Android can pass it through parcels. writeToParcel writes the fields in a fixed order, and
 * CREATOR reads them back in that same order, so any change to one must be mirrored in the other.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

/**
 * Holds basic infrastructure details
 */
data class ListingInfrastructure(
    var _id: Long = 0L,
    var _createdAt: Long = 0L,
    var _updatedAt: Long = 0L,
    var listing_id: Long = 0L,
    var address_id: Long = 0L,
    var type: Int = 0,
    var name: String? = null,
    var description: String? = null,
    var details: ArrayList<String>? = null,
    var travellingFor: Long = 0L,
    var address: Address? = null,
    var distance: Double = 0.0,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingInfrastructure> = object : Parcelable.Creator<ListingInfrastructure> {
            override fun createFromParcel(parcel: Parcel): ListingInfrastructure {
                // Arguments are read positionally in constructor order. Before the address, an int
                // flag is read: 0 yields a null address, and any other value reads an embedded
                // Address from the parcel.
                return ListingInfrastructure(
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.readLong(),
                        parcel.readInt().let { i ->
                             when (i) {
                                 0 -> null
                                 else -> Address.CREATOR.createFromParcel(parcel)
                             }
                        },
                        parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<ListingInfrastructure?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(_id)
        parcel.writeLong(_createdAt)
        parcel.writeLong(_updatedAt)
        parcel.writeLong(listing_id)
        parcel.writeLong(address_id)
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeStringList(details)
        parcel.writeLong(travellingFor)
        // A non-null address is written as 1 followed by its own fields, and a null one as a lone
        // 0, which keeps the reader's flag check in step.
        address?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: kotlin.run {
            parcel.writeInt(0)
        }
        // distance is written last, after the optional address block, to match the final
        // readDouble.
        parcel.writeDouble(distance)
    }

    override fun describeContents(): Int {
        return 0
    }
}
