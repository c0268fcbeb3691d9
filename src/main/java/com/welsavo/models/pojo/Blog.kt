/*
 * Blog is a parcelable blog-post record with an optional list of nested Image records and an
 * optional Button, moved through Android Parcels by hand-written code. writeToParcel emits fields
 * in a fixed order, and Creator.createFromParcel reads them back in that same order, so the two
 * must change together. Images and the button are written inline, by calling their own
 * writeToParcel, rather than as tagged parcelables. The type is read back through their CREATOR
 * fields.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class Blog(
    var id: Long? = null,
    var title: String? = null,
    var slug: String? = null,
    var excerpt: String? = null,
    var summary: String? = null,
    var url: String? = null,
    var publishedAt: Long? = null,
    var isPublished: Boolean? = null,
    var featuredImages: List<Image>? = null,
    var viewType: Int? = null,
    var button: Button? = null
) : Parcelable {

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Copying the var into a local lets the null check smart-cast it; for example, id 42
        // writes 1 then 42, while null writes only 0.
        val id = this.id
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        // Strings need no flag because Parcel.writeString accepts null and readString returns it.
        out.writeString(title)
        out.writeString(slug)
        out.writeString(excerpt)
        out.writeString(summary)
        out.writeString(url)
        val publishedAt = this.publishedAt
        if (publishedAt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(publishedAt)
        }
        val isPublished = this.isPublished
        if (isPublished == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean becomes two ints: false writes 1 then 0, true writes 1 then 1, and null
            // writes only 0.
            out.writeInt(if (isPublished) 1 else 0)
        }
        val featuredImages = this.featuredImages
        if (featuredImages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count precedes the items so the reader knows how many to read; two images write
            // 1, 2, then each image's fields.
            out.writeInt(featuredImages.size)
            for (image in featuredImages) {
                image.writeToParcel(out, flags)
            }
        }
        val viewType = this.viewType
        if (viewType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(viewType)
        }
        val button = this.button
        if (button == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // No type tag is written, so the reader must call Button.CREATOR directly.
            button.writeToParcel(out, flags)
        }
    }

    data class Image(
        var title: String? = null,
        var description: String? = null,
        var path: String? = null,
        var fileSize: Long? = null,
        var contentType: String? = null,
        var original: String? = null,
        var thumbnail: String? = null,
        var medium: String? = null,
        var large: String? = null,
        var xlarge: String? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(title)
            out.writeString(description)
            out.writeString(path)
            // fileSize is Image's only non-string field, so it alone carries a presence flag.
            val fileSize = this.fileSize
            if (fileSize == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeLong(fileSize)
            }
            out.writeString(contentType)
            out.writeString(original)
            out.writeString(thumbnail)
            out.writeString(medium)
            out.writeString(large)
            out.writeString(xlarge)
        }

        class Creator : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image {
                // Arguments run left to right, matching the write order; the fourth reads the
                // fileSize flag and then the long only when the flag is 1.
                return Image(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Image?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Image> = Creator()
        }
    }

    class Creator : Parcelable.Creator<Blog> {
        override fun createFromParcel(parcel: Parcel): Blog {
            // Each argument consumes the parcel in the write order, so reordering fields here or
            // in writeToParcel shifts every later read.
            return Blog(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // A present list with count 0 comes back empty, not null, and the loop reads
                    // exactly size images.
                    val size = parcel.readInt()
                    val list = ArrayList<Image>(size)
                    var index = 0
                    while (index != size) {
                        list.add(Image.CREATOR.createFromParcel(parcel))
                        index++
                    }
                    list
                },
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else Button.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Blog?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * These are plain ints, and nothing in this class checks viewType against them.
         */
        const val VIEW_TYPE_CARD = 0
        const val VIEW_TYPE_FULL_WIDTH = 1
        const val VIEW_TYPE_NEWS = 2

        @JvmField
        val CREATOR: Parcelable.Creator<Blog> = Creator()
    }
}
