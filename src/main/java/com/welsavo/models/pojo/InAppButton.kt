/*
 * Holds a template message and a type, written to a Parcel as two strings in that order.
 * createFromParcel reads them back by position.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * A Class representing an In-App Button
 */

data class InAppButton(
  var templateMessage: String? = null,
  var type: String? = null
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(this.templateMessage)
    out.writeString(this.type)
  }


  class Creator : Parcelable.Creator<InAppButton> {
    override fun createFromParcel(parcel: Parcel): InAppButton {
      // Constructor argument order must match the write order, and a null written by writeString
      // reads back as null.
      return InAppButton(parcel.readString(),
        parcel.readString())
    }

    override fun newArray(size: Int): Array<InAppButton?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InAppButton> = Creator()
  }
}
