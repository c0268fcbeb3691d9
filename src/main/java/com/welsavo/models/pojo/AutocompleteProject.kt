/*
 * Holds one project suggestion and either converts it into a Project or passes it through a
 * Parcel. toProject copies the six fields into a new Project. Parceling writes six strings in
 * declaration order, and Creator reads them back in that same order.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class AutocompleteProject(

    var name: String? = null,

    var slug: String? = null,

    var propertyType: String? = null,

    var webURL: String? = null,

    var bannerImageUrl: String? = null,

    var featuredImageUrl: String? = null

) : Parcelable {

    /**
     * Builds a new Project on every call, copying webURL into webUrl. Any Project fields not set
     * here keep whatever Project() gives them.
     */
    fun toProject(): Project {
        val project = Project()
        project.name = name
        project.slug = slug
        project.webUrl = webURL
        project.propertyType = propertyType
        project.bannerImageUrl = bannerImageUrl
        project.featuredImageUrl = featuredImageUrl
        return project
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        out.writeString(name)
        out.writeString(slug)
        out.writeString(propertyType)
        out.writeString(webURL)
        out.writeString(bannerImageUrl)
        out.writeString(featuredImageUrl)
    }

    /**
     * Reads six strings by position, so a new field must be added at the same position here and in
     * writeToParcel.
     */
    class Creator : Parcelable.Creator<AutocompleteProject> {
        override fun createFromParcel(parcel: Parcel): AutocompleteProject = AutocompleteProject(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<AutocompleteProject?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AutocompleteProject> = Creator()
    }

}
