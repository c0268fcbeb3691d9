/*
 * Pairs a title with an optional array of Image objects and parcels them for Android.
 * writeToParcel writes the title, a presence flag and then, when present, a count followed by each
 * image in order. CREATOR reverses this, delegating each element to Image.CREATOR at the current
 * read position.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable
import java.util.Arrays

data class Vicinity constructor(
        var title: String? = null,
        var images: Array<Image>? = null
) : Parcelable
{
    // Hashes the array by its contents through Arrays.hashCode, because an array's own hashCode
    // depends on its identity rather than its elements.
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (images?.let { Arrays.hashCode(it) } ?: 0)
        return result
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)

        // Copies the var property into a local so that the null check smart-casts and the loop
        // works on one fixed array.
        val images = this.images
        if (images == null) {
            out.writeInt(0)
        } else {
            val size = images.size
            out.writeInt(1)
            // The count must come before the elements, because the reader sizes the array from it
            // before reading any images.
            out.writeInt(size)
            for (i in 0 until size) {
                images[i].writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<Vicinity> = object : Parcelable.Creator<Vicinity> {
            override fun createFromParcel(parcel: Parcel): Vicinity {
                return Vicinity(
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // Array evaluates its size argument first and then runs the lambda
                            // once per index, so images are read back in the order they were
                            // written.
                            Array(parcel.readInt()) {
                                Image.CREATOR.createFromParcel(parcel)
                            }
                        }
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<Vicinity?>(size)
        }
    }
}
