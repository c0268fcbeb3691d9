/*
 * Carries a nullable list of ints through a Parcel by writing a presence flag, then the size, then
 * each element, and reading them back in that same order, so writeToParcel and createFromParcel
 * must change together.
 */
package com.welsavo.models.responses

import android.os.Parcel
import android.os.Parcelable

data class ForgetPwordData(var methods: List<Int>? = null) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Presence flag first, then size and elements
    if (methods == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(methods!!.size)
      methods!!.forEach {
        dest.writeInt(it)
      }
    }
  }

  companion object CREATOR : Parcelable.Creator<ForgetPwordData> {
    override fun createFromParcel(parcel: Parcel): ForgetPwordData {
      val list: ArrayList<Int>?
      if (parcel.readInt() == 0) {
        list = null
      } else {
        val size = parcel.readInt()
        list = ArrayList<Int>(size)
        // Reads exactly size ints, and with size 0 the range 0..-1 is empty.
        for (i in 0..(size - 1)) {
          list.add(parcel.readInt())
        }
      }
      return ForgetPwordData(list)
    }

    override fun newArray(size: Int): Array<ForgetPwordData?> {
      return arrayOfNulls(size)
    }
  }
}
