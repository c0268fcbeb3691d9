/*
 * Holds a floor plan's seven optional fields and flattens them into an Android Parcel and back. A
 * Parcel is read by position, so writeToParcel and Creator.createFromParcel must handle the fields
 * in the same order, and adding or reordering a field means changing both. CREATOR is the static
 * factory the platform looks up to rebuild instances.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * A Class representing a FloorPlan
 */
data class FloorPlan(
  var unit: String? = null,
  var size: String? = null,
  var minAmount: String? = null,
  var amountCurrencyType: Int? = 0,
  var isSoldOut: Boolean? = false,
  var imageUrl: String? = null,
  var description: String? = null) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(this.unit)
    out.writeString(this.size)
    out.writeString(this.minAmount)
    // Nullable values are prefixed with a 0/1 presence flag
    if (this.amountCurrencyType == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(this.amountCurrencyType!!)
    }
    if (this.isSoldOut == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      // The Boolean is stored as an int, so true writes 1 then 1 and false writes 1 then 0.
      out.writeInt(if (this.isSoldOut!!) 1 else 0)
    }
    out.writeString(this.imageUrl)
    out.writeString(this.description)
  }

  class Creator : Parcelable.Creator<FloorPlan> {
    override fun createFromParcel(parcel: Parcel): FloorPlan {
      // Each inline readInt pair mirrors a flag from writeToParcel: a 0 flag gives null without a
      // second read, so a null field takes up one int.
      return FloorPlan(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString())
    }

    override fun newArray(size: Int): Array<FloorPlan?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    /**
     * JvmField exposes CREATOR as a plain static field, which is where Parcelable expects to find
     * it.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<FloorPlan> = Creator()
  }
}
