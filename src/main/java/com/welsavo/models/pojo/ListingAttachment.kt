/*
 * Holds one listing attachment (ids, timestamps, type, order, names, links, video location, text
 * and an upload-failure flag) and lets it pass through an Android Parcel. writeToParcel writes the
 * fields in a fixed order, and CREATOR's createFromParcel reads them back in that same order into
 * a default-constructed instance. The two lists must therefore always change together.
 */
package com.welsavo.models.pojo

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

class ListingAttachment(
    var _id: Long = 0,
    @get:JvmName("is_delete")
    var _delete: Boolean = false,
    var listing_id: Long = 0,
    var _createdAt: Long = 0,
    var _updatedAt: Long = 0,
    var type: Int = 0,
    var orderIdx: Int = 0,
    var name: String? = null,
    var url: String? = null,
    var uri: String? = null,
    var videoUrl: String? = null,
    var videoURI: Uri? = null,
    var title: String? = null,
    var description: String? = null,
    var isHasUploadFailed: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(_id)
        // Booleans go into the parcel as an int, 1 or 0; createFromParcel treats any non-zero
        // value as true.
        out.writeInt((if (_delete) 1 else 0))
        out.writeLong(listing_id)
        out.writeLong(_createdAt)
        out.writeLong(_updatedAt)
        out.writeInt(type)
        out.writeInt(orderIdx)
        out.writeString(name)
        out.writeString(url)
        out.writeString(uri)
        out.writeString(videoUrl)
        // The Uri is written as a nested Parcelable, so a null videoURI is accepted and comes back
        // as null.
        out.writeParcelable(videoURI, flags)
        out.writeString(title)
        out.writeString(description)
        out.writeInt((if (isHasUploadFailed) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ListingAttachment> = object : Parcelable.Creator<ListingAttachment> {
            override fun createFromParcel(p: Parcel): ListingAttachment {
                // Starts from all-default values and overwrites every field, reading in exactly
                // the order writeToParcel wrote them; one mismatched read shifts every later
                // field.
                return ListingAttachment().apply {
                    _id = p.readLong()
                    _delete = p.readInt() != 0
                    listing_id = p.readLong()
                    _createdAt = p.readLong()
                    _updatedAt = p.readLong()
                    type = p.readInt()
                    orderIdx = p.readInt()
                    name = p.readString()
                    url = p.readString()
                    uri = p.readString()
                    videoUrl = p.readString()
                    // This class's class loader is used to find the Uri implementation while
                    // unparcelling.
                    videoURI = p.readParcelable(ListingAttachment::class.java.classLoader)
                    title = p.readString()
                    description = p.readString()
                    isHasUploadFailed = p.readInt() != 0
                }
            }

            // Parcelable.Creator needs this to build arrays; the slots start as null.
            override fun newArray(size: Int): Array<ListingAttachment?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Debug text: string and flag values are wrapped in single quotes, so a null name prints as
     * name='null'.
     */
    override fun toString(): String {
        return "ListingAttachment{" +
                "_id=" + _id +
                ", _delete=" + _delete +
                ", listing_id=" + listing_id +
                ", _createdAt=" + _createdAt +
                ", _updatedAt=" + _updatedAt +
                ", type=" + type +
                ", orderIdx=" + orderIdx +
                ", name='" + name + '\''.toString() +
                ", url='" + url + '\''.toString() +
                ", uri='" + uri + '\''.toString() +
                ", videoUrl='" + videoUrl + '\''.toString() +
                ", title='" + title + '\''.toString() +
                ", description='" + description + '\''.toString() +
                ", hasUploadFailed='" + isHasUploadFailed + '\''.toString() +
                '}'.toString()
    }
}
