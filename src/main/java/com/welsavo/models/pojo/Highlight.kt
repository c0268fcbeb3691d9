/*
 * Holds a title and an icon URL and writes both to a Parcel as strings, title first.
 * createFromParcel reads them back in that order.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * A Class representing a Highlight
 */

data class Highlight(
  var title: String? = null,
  var iconUrl: String? = null) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(this.title)
    out.writeString(this.iconUrl)
  }

  class Creator : Parcelable.Creator<Highlight> {
    override fun createFromParcel(parcel: Parcel): Highlight {
      // Argument order matches the write order: title, then iconUrl.
      return Highlight(parcel.readString(), parcel.readString())
    }

    override fun newArray(size: Int): Array<Highlight?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Highlight> = Creator()
  }
}
