/*
 * Holds one feed entry as five optional strings, an optional Button and an optional view type, and
 * moves it across Android Parcels. writeToParcel writes the strings in declaration order and then
 * button and viewType, and the private Parcel constructor reads them back in that exact order, so
 * the two must change together. CREATOR in the companion builds instances through that
 * constructor.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class RSSBlog(
        var title: String? = null,
        var link: String? = null,
        var pubDate: String? = null,
        var thumbnail: String? = null,
        var slug: String? = null,
        var button: Button? = null,
        var viewType: Int? = null
) : Parcelable {

    /**
     * Example: a null button was written as marker 0 alone, so the read skips Button.CREATOR and
     * the next int read is viewType's marker.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Button.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(link)
        parcel.writeString(pubDate)
        parcel.writeString(thumbnail)
        parcel.writeString(slug)
        // Nullable values are preceded by a 0/1 presence marker
        if (button == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            button!!.writeToParcel(parcel,flags)
        }
        if (viewType == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(viewType!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * These three constants are the intended values for viewType, but nothing here checks
         * viewType against them.
         */
        const val VIEW_TYPE_CARD = 0
        const val VIEW_TYPE_FULL_WIDTH = 1
        const val VIEW_TYPE_NEWS = 2
        @JvmField
        val CREATOR: Parcelable.Creator<RSSBlog> = object : Parcelable.Creator<RSSBlog> {
            override fun createFromParcel(parcel: Parcel): RSSBlog {
                return RSSBlog(parcel)
            }

            override fun newArray(size: Int): Array<RSSBlog?> {
                return arrayOfNulls(size)
            }
        }
    }
}
