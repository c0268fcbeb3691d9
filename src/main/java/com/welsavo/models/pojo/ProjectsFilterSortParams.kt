/*
 * Holds a set of project filter and sort criteria as mutable, nullable fields and makes them
 * Parcelable, so the whole set can be flattened into a Parcel and rebuilt later. writeToParcel
 * writes every field in declaration order. CREATOR.createFromParcel reads them back in that same
 * order, so the two must always change together. The companion also holds the string constants for
 * the sort field.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class ProjectsFilterSortParams(
        var query: String? = null,
        var categories: ArrayList<String>? = null,
        var developers: ArrayList<String>? = null,
        var minPrice: String? = null,
        var maxPrice: String? = null,
        var minTurnOverDate: Long? = null,
        var maxTurnOverDate: Long? = null,
        var numBedrooms: ArrayList<Int>? = null,
        var propertyTypes: ArrayList<Int>? = null,
        var sort: String? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectsFilterSortParams> = object : Parcelable.Creator<ProjectsFilterSortParams> {
            // Arguments are positional and consumed in write order. Each Long or Int list first
            // reads its presence flag. A present list then reads its size and that many ints.
            override fun createFromParcel(source: Parcel) = ProjectsFilterSortParams(
                    source.readString(),
                    source.createStringArrayList(),
                    source.createStringArrayList(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readLong(),
                    if (source.readInt() == 0) null else source.readLong(),
                    if (source.readInt() == 0) null else source.readInt().let { size -> ArrayList<Int>(size).apply { repeat(size) { add(source.readInt()) } } },
                    if (source.readInt() == 0) null else source.readInt().let { size -> ArrayList<Int>(size).apply { repeat(size) { add(source.readInt()) } } },
                    source.readString()
            )

            override fun newArray(size: Int): Array<ProjectsFilterSortParams?> = arrayOfNulls(size)
        }

        /**
         * Possible values for sort, each a column name followed by desc or asc.
         */
        val SORTBY_PRICE_HIGHEST = "price_max desc"
        val SORTBY_PRICE_LOWEST = "price_min asc"
        val SORTBY_DATE_LATEST = "created_at desc"
        val SORTBY_DATE_OLDEST = "created_at asc"
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(query)
            // Strings and string lists skip the flag scheme used below and rely on the Parcel's
            // own null handling.
            writeStringList(categories)
            writeStringList(developers)
            writeString(minPrice)
            writeString(maxPrice)
            // Nullable values are prefixed with 0 (null) or 1 (value follows)
            if (minTurnOverDate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The !! is needed because a var property cannot be smart-cast after the null
                // check.
                writeLong(minTurnOverDate!!)
            }
            if (maxTurnOverDate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(maxTurnOverDate!!)
            }
            if (numBedrooms == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The size goes before the elements so the reader knows how many ints to take. For
                // example, [2, 3] is written as 1, 2, 2, 3, and null as a lone 0.
                writeInt(numBedrooms!!.size)
                numBedrooms!!.forEach { writeInt(it) }
            }
            if (propertyTypes == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(propertyTypes!!.size)
                propertyTypes!!.forEach { writeInt(it) }
            }
            writeString(sort)
        }
    }
}
