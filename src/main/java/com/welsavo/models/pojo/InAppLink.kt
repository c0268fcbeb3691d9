/*
 * Holds one optional type string and parcels it as a single string. CREATOR rebuilds the object
 * from that one read.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * A Class representing an In-App Link
 */
data class InAppLink(var type: String? = null) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(this.type)
  }


  class Creator : Parcelable.Creator<InAppLink> {
    override fun createFromParcel(parcel: Parcel): InAppLink {
      return InAppLink(parcel.readString())
    }

    override fun newArray(size: Int): Array<InAppLink?> {
      // Returns an all-null array of the requested size for the platform to fill.
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<InAppLink> = Creator()
  }
}
