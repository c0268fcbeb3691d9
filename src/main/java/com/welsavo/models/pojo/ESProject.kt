/*
 * Holds one project listing record, with every field nullable, and lets Android pass it between
 * components as a Parcel. writeToParcel writes the fields in a fixed order and
 * Creator.createFromParcel reads them back in that same order, because a Parcel stores values by
 * position, not by name. Adding, removing or reordering a property therefore means changing both
 * methods together. Prices travel through Java serialization, string lists through the string-list
 * calls, and the nested meta is preceded by a presence flag.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class ESProject(
    val country: String? = null,
    val priceMaximum: BigDecimal? = null,
    val resultSubtitle: String? = null,
    val isPublished: String? = null,
    val addressCountry: String? = null,
    val developerLogo: List<String>? = null,
    val dateTurnover: String? = null,
    val developerName: List<String>? = null,
    val resultTitle: String? = null,
    val addressCity: String? = null,
    val bedroomType: List<String>? = null,
    val uid: String? = null,
    val addressProvince: String? = null,
    val addressRegion: String? = null,
    val addressStreet: String? = null,
    val propertyType: List<String>? = null,
    val featuredImageUrl: String? = null,
    val category: List<String>? = null,
    val publishDate: String? = null,
    val priceMinimum: BigDecimal? = null,
    val meta: ResultMeta? = null,
    val id: String? = null,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ESProject> = Creator()
    }

    class Creator : Parcelable.Creator<ESProject> {

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<ESProject?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): ESProject {
            return ESProject(
                country = source.readString(),
                priceMaximum = source.readSerializable() as BigDecimal?,
                resultSubtitle = source.readString(),
                isPublished = source.readString(),
                addressCountry = source.readString(),
                developerLogo = source.createStringArrayList(),
                dateTurnover = source.readString(),
                developerName = source.createStringArrayList(),
                resultTitle = source.readString(),
                addressCity = source.readString(),
                bedroomType = source.createStringArrayList(),
                uid = source.readString(),
                addressProvince = source.readString(),
                addressRegion = source.readString(),
                addressStreet = source.readString(),
                propertyType = source.createStringArrayList(),
                featuredImageUrl = source.readString(),
                category = source.createStringArrayList(),
                publishDate = source.readString(),
                priceMinimum = source.readSerializable() as BigDecimal?,
                meta = if (source.readInt() != 0) {
                    ResultMeta.CREATOR.createFromParcel(source)
                } else {
                    null
                },
                id = source.readString()
            )
        }
    }

    /**
     * 0 tells the framework that the parcelled contents hold no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(country)
        out.writeSerializable(priceMaximum)
        out.writeString(resultSubtitle)
        out.writeString(isPublished)
        out.writeString(addressCountry)
        out.writeStringList(developerLogo)
        out.writeString(dateTurnover)
        out.writeStringList(developerName)
        out.writeString(resultTitle)
        out.writeString(addressCity)
        out.writeStringList(bedroomType)
        out.writeString(uid)
        out.writeString(addressProvince)
        out.writeString(addressRegion)
        out.writeString(addressStreet)
        out.writeStringList(propertyType)
        out.writeString(featuredImageUrl)
        out.writeStringList(category)
        out.writeString(publishDate)
        out.writeSerializable(priceMinimum)
        // The flag lets the reader tell a missing meta apart from the bytes that start the next
        // field, id.
        if (meta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            meta.writeToParcel(out, flags)
        }
        // id comes after the nested meta, so createFromParcel must read it only once meta has been
        // consumed.
        out.writeString(id)
    }
}
