/*
 * Holds a title and an optional array of Image values and flattens them into a Parcel. The title
 * is written first, then each element goes through Image.writeToParcel, and the Creator reads back
 * in the same order, so Image's layout must stay in step with both.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * A Class representing a Gallery
 */
data class Gallery(
  var title: String? = null,
  var images: Array<Image>? = null) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(this.title)
    val images = this.images
    // A 0/1 presence flag, then the length and each image
    if (images == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(images.size)
      for (image in images) {
        image.writeToParcel(out, flags)
      }
    }
  }

  class Creator : Parcelable.Creator<Gallery> {
    override fun createFromParcel(parcel: Parcel): Gallery {
      val title = parcel.readString()
      val images = if (parcel.readInt() == 0) {
        null
      } else {
        val count = parcel.readInt()
        // Reads exactly count images in order, so an empty array writes 1 then 0 and comes back
        // empty, not null.
        Array(count) { Image.CREATOR.createFromParcel(parcel) }
      }
      return Gallery(title,
        images)
    }

    override fun newArray(size: Int): Array<Gallery?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Gallery> = Creator()
  }
}
