/*
 * Holds one address suggestion (name, property types, address parts, postal code and coordinates,
 * all as nullable strings or a string list) and converts it to and from an Android Parcel.
 * writeToParcel writes the eleven fields in one fixed order. The nested Creator reads them back
 * positionally into the primary constructor. The two sequences must stay in step, because any
 * change to one has to be mirrored in the other.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class AutocompleteOneMap(

    var name: String? = null,

    var propertyType: String? = null,

    var subPropertyType: List<String>? = null,

    var countryCode: String? = null,

    var fullAddress: String? = null,

    var addressStreetName: String? = null,

    var addressBuildingName: String? = null,

    var addressBlockNo: String? = null,

    var postalCode: String? = null,

    var latitude: String? = null,

    var longitude: String? = null

)
    : Parcelable {

    override fun describeContents() : Int {
        return 0
    }

    /**
     * The write order must match the constructor argument order used in createFromParcel. A null
     * subPropertyType is written as a null list and read back as null by createStringArrayList.
     */
    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(name)
        out.writeString(propertyType)
        out.writeStringList(subPropertyType)
        out.writeString(countryCode)
        out.writeString(fullAddress)
        out.writeString(addressStreetName)
        out.writeString(addressBuildingName)
        out.writeString(addressBlockNo)
        out.writeString(postalCode)
        out.writeString(latitude)
        out.writeString(longitude)
    }

    class Creator : Parcelable.Creator<AutocompleteOneMap> {
        override fun createFromParcel(parcel: Parcel): AutocompleteOneMap = AutocompleteOneMap(
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<AutocompleteOneMap?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AutocompleteOneMap> = Creator()
    }

}
