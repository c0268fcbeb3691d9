/*
 * Turns a real-estate project record, with its nested galleries, floor plans, vicinities,
 * facilities, highlights, address, agent and developer, into an Android Parcel and back.
 * writeToParcel writes fields in a fixed order, and Creator.createFromParcel reads them back in
 * that same order. Nullable non-string fields are preceded by an int marker (0 for null, 1 for
 * present). Arrays add their element count after the marker, and each element writes or reads its
 * own body. Any added, removed or reordered field must change both methods together, or every
 * later read lands on the wrong bytes.
 */
package com.welsavo.models.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class Project(
        var _id: Long? = 0L,
        var name: String?="",
        var slug: String?="",
        var slogan: String?="",
        var propertyType: String?="",
        var description: String?="",
        var comment: String?="",
        var webUrl: String?="null",
        var bannerImageUrl: String?="",
        var featuredImageUrl: String?="",
        var galleries: Array<Gallery>?= null,
        var floorPlans: Array<FloorPlan>?= null,
        var vicinities: Array<Vicinity>?= null,
        var facilities: Array<Facility>?= null,
        var highlights: Array<Highlight>?= null,
        var tenure: String?="",
        var launchDateAt: Long =0L,
        var subText: String?="",
        var completion: String?="",
        var completionDateAt: Long =0L,
        var minAmount: String?="",
        var maxAmount: String?="",
        var amountCurrencyType: Int? = 1,
        var amountCurrencySymbol: String? = "$",
        var unitSizeAmount: String?="",
        var address: ProjectAddress? =null,
        var agent: Agent? =null,
        var developer: Developer? =null
) : Parcelable {

    /**
     * Rebuilds a Project by reading the Parcel in exactly the sequence writeToParcel produced it.
     */
    class Creator : Parcelable.Creator<Project> {
        override fun createFromParcel(source: Parcel): Project {
            // The marker decides whether a long follows. Only an explicitly nulled _id comes back
            // null, since the default is 0L.
            val _id = if (source.readInt() == 0) null else source.readLong()
            val name = source.readString()
            val slug = source.readString()
            val slogan = source.readString()
            val propertyType = source.readString()
            val description = source.readString()
            val comment = source.readString()
            val webUrl = source.readString()
            val bannerImageUrl = source.readString()
            val featuredImageUrl = source.readString()
            // Reads marker, then count, then that many Gallery bodies. For example, 1, 2 followed
            // by two galleries gives a two-element array, and 0 alone gives null. An empty array
            // written as 1, 0 returns as an empty array, not null.
            val galleries = if (source.readInt() == 0) null else  Array(source.readInt()) { Gallery.CREATOR.createFromParcel(source) }
            val floorPlans = if (source.readInt() == 0) null else  Array(source.readInt()) { FloorPlan.CREATOR.createFromParcel(source) }
            val vicinities = if (source.readInt() == 0) null else  Array(source.readInt()) { Vicinity.CREATOR.createFromParcel(source) }
            val facilities = if (source.readInt() == 0) null else  Array(source.readInt()) { Facility.CREATOR.createFromParcel(source) }
            val highlights = if (source.readInt() == 0) null else  Array(source.readInt()) { Highlight.CREATOR.createFromParcel(source) }
            val tenure = source.readString()
            val launchDateAt = source.readLong()
            val subText = source.readString()
            val completion = source.readString()
            val completionDateAt = source.readLong()
            val minAmount = source.readString()
            val maxAmount = source.readString()
            // A value written with marker 0 returns as null here, not as the constructor default
            // of 1.
            val amountCurrencyType = if (source.readInt() == 0) null else source.readInt()
            val amountCurrencySymbol = source.readString()
            val unitSizeAmount = source.readString()
            val address = if (source.readInt() == 0) null else  ProjectAddress.CREATOR.createFromParcel(source)
            val agent = if (source.readInt() == 0) null else  Agent.CREATOR.createFromParcel(source)
            // Developer's creator comes from the parcelize parcelableCreator helper rather than a
            // direct CREATOR reference, while writing still goes through developer.writeToParcel.
            val developer = if (source.readInt() == 0) null else  parcelableCreator<Developer>().createFromParcel(source)
            // Arguments are positional, so their order must match the constructor's parameter list
            // exactly, or values of the same type, such as the many Strings, silently swap.
            return Project(_id,
                    name,
                    slug,
                    slogan,
                    propertyType,
                    description,
                    comment,
                    webUrl,
                    bannerImageUrl,
                    featuredImageUrl,
                    galleries,
                    floorPlans,
                    vicinities,
                    facilities,
                    highlights,
                    tenure,
                    launchDateAt,
                    subText,
                    completion,
                    completionDateAt,
                    minAmount,
                    maxAmount,
                    amountCurrencyType,
                    amountCurrencySymbol,
                    unitSizeAmount,
                    address,
                    agent,
                    developer)
        }
        /**
         * Supplies an empty typed array when the framework unparcels a collection of Projects.
         */
        override fun newArray(size: Int): Array<Project?> = arrayOfNulls(size)

    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Project> = Creator()
    }

    /**
     * Returns 0, so no special content flags are reported for this object.
     */
    override fun describeContents(): Int  = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings and the two non-null Longs are written without markers, because writeString
        // carries null itself and the Longs cannot be null. Only nullable numbers, arrays and
        // objects get the 0/1 prefix.
        if (_id == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeLong(_id!!)}
        dest.writeString(name)
        dest.writeString(slug)
        dest.writeString(slogan)
        dest.writeString(propertyType)
        dest.writeString(description)
        dest.writeString(comment)
        dest.writeString(webUrl)
        dest.writeString(bannerImageUrl)
        dest.writeString(featuredImageUrl)
        // Each array writes 1, then its size, then each element's own parcel form, which is the
        // layout createFromParcel expects.
        if (galleries == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeInt(galleries!!.size); galleries!!.forEach{it.writeToParcel(dest,flags)}}
        if (floorPlans == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeInt(floorPlans!!.size); floorPlans!!.forEach{it.writeToParcel(dest,flags)}}
        if (vicinities == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeInt(vicinities!!.size); vicinities!!.forEach{it.writeToParcel(dest,flags)}}
        if (facilities == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeInt(facilities!!.size); facilities!!.forEach{it.writeToParcel(dest,flags)}}
        if (highlights == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeInt(highlights!!.size); highlights!!.forEach{it.writeToParcel(dest,flags)}}
        dest.writeString(tenure)
        dest.writeLong(launchDateAt)
        dest.writeString(subText)
        dest.writeString(completion)
        dest.writeLong(completionDateAt)
        dest.writeString(minAmount)
        dest.writeString(maxAmount)
        if (amountCurrencyType == null) dest.writeInt(0) else {dest.writeInt(1); dest.writeInt(amountCurrencyType!!)}
        dest.writeString(amountCurrencySymbol)
        dest.writeString(unitSizeAmount)
        // The three nested objects come last, each guarded by its own marker so that a null writes
        // just one int.
        if (address == null) dest.writeInt(0) else{dest.writeInt(1); address!!.writeToParcel(dest, flags)}
        if (agent == null) dest.writeInt(0) else{dest.writeInt(1); agent!!.writeToParcel(dest, flags)}
        if (developer == null) dest.writeInt(0) else{dest.writeInt(1); developer!!.writeToParcel(dest, flags)}
    }
}
