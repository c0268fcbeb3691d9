/*
 * Holds an id, a deletion flag, a type code, name and description text, a list of detail strings,
 * a travellingFor number, and address and map-position strings, and makes them Parcelable.
 * writeToParcel writes every field in constructor order, and CREATOR.createFromParcel reads them
 * back in that same order into the constructor. The two sequences form one fixed layout, so a
 * field added, removed or moved in one must be matched in the other.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class ListingInfrastructureUpdate(
    var _id                 : Long              = 0,
    var _delete             : Boolean           = false,
    var type                : Int               = 0,
    var name                : String?           = null,
    var description         : String?           = null,
    var details             : ArrayList<String>,
    var travellingFor       : Long              = 0,

    var countryCode         : String? = null,
    var stateName           : String? = null,
    var provinceName        : String? = null,
    var cityName            : String? = null,
    var postalCode          : String? = null,
    var addressRegion       : String? = null,
    var addressType         : String? = null,
    var addressStreetName   : String? = null,
    var addressBuildingName : String? = null,
    var addressFloor        : String? = null,
    var addressUnit         : String? = null,
    var latitude            : String? = null,
    var longitude           : String? = null,
    var zoom                : String? = null

): Parcelable {

    /**
     * Each value goes out in constructor order. If this order drifts from the reads in
     * createFromParcel, every later read picks up the wrong value, for example a string read where
     * an Int was written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(_id)
        // The flag is stored as an Int, true as 1 and false as 0. createFromParcel turns it back
        // into a Boolean by testing for nonzero.
        parcel.writeInt(if (_delete) 1 else 0)
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeString(description)
        // details has no default and is non-null, so a real list, possibly empty, is always
        // written here.
        parcel.writeStringList(details)
        parcel.writeLong(travellingFor)
        parcel.writeString(countryCode)
        parcel.writeString(stateName)
        parcel.writeString(provinceName)
        parcel.writeString(cityName)
        parcel.writeString(postalCode)
        parcel.writeString(addressRegion)
        parcel.writeString(addressType)
        parcel.writeString(addressStreetName)
        parcel.writeString(addressBuildingName)
        parcel.writeString(addressFloor)
        parcel.writeString(addressUnit)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(zoom)
    }

    /**
     * Zero means no special contents flags are declared for this parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ListingInfrastructureUpdate> {
            // The !! on the details list throws if the parcel holds a null list. That cannot come
            // from writeToParcel, which always writes the non-null details.
            override fun createFromParcel(parcel: Parcel): ListingInfrastructureUpdate {
                return ListingInfrastructureUpdate(
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList()!!,
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Returns an array of nulls of the requested size, for the framework to fill.
            override fun newArray(size: Int): Array<ListingInfrastructureUpdate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
