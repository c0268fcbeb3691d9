/*
 * Holds an image URL and a description and writes them to a Parcel as two strings in that order.
 * Gallery parcels its images through these methods, so changing this layout also changes
 * Gallery's.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * A Class representing an Image
 */
data class Image(
  var imageUrl: String? = null,
  var description: String? = null) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(this.imageUrl)
    out.writeString(this.description)
  }

  class Creator : Parcelable.Creator<Image> {
    override fun createFromParcel(parcel: Parcel): Image {
      return Image(parcel.readString(), parcel.readString())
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
