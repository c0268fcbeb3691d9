/*
 * Carries one attachment's metadata (ids, type, order, names, links, text and owning listing)
 * between Android components by flattening it into a Parcel. writeToParcel writes the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in exactly that order, so the two must
 * always change together. Each nullable number is written as a 0/1 presence flag, followed by the
 * value only when the flag is 1.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * listing_id and listing_type default to 0 only when omitted; CREATOR passes all eleven arguments,
 * so a null read from a Parcel stays null.
 */
data class Attachment(
    var _id: Long?,
    var type: Int?,
    var orderIdx: Int?,
    var name: String?,
    var url: String?,
    var uri: String?,
    var videoUrl: String?,
    var title: String?,
    var description: String?,
    var listing_id: Long? = 0,
    var listing_type: Int? = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Attachment> {
            override fun createFromParcel(parcel: Parcel): Attachment = Attachment(
                (if (parcel.readInt() == 0) null else parcel.readLong()),
                (if (parcel.readInt() == 0) null else parcel.readInt()),
                (if (parcel.readInt() == 0) null else parcel.readInt()),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                (if (parcel.readInt() == 0) null else parcel.readLong()),
                (if (parcel.readInt() == 0) null else parcel.readInt())
            )

            override fun newArray(size: Int): Array<Attachment?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (_id == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(_id!!)
        }
        if (type == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(type!!)
        }
        if (orderIdx == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(orderIdx!!)
        }

        // Strings take no presence flag, because writeString and readString carry null themselves.
        out.writeString(name)
        out.writeString(url)
        out.writeString(uri)
        out.writeString(videoUrl)
        out.writeString(title)
        out.writeString(description)
        if (listing_id == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(listing_id!!)
        }
        if (listing_type == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(listing_type!!)
        }
    }
}
