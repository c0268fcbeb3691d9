/*
 * Writes a province and its optional city list to a Parcel and rebuilds it. writeToParcel and
 * Creator.createFromParcel use the same order: a presence flag, then a city count, then each city,
 * then the name. Android looks up CREATOR to unparcel the class.
 */
package com.welsavo.models.pojo

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class AddressGroupedProvince(var cities: ArrayList<AddressGroupedCity>? = null,
                                  var provinceName: String? = null) : Parcelable {
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // A null list writes only flag 0, while an empty list writes 1 then count 0, so a read keeps
    // null and empty apart.
    if (cities == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(cities!!.size)

      for (city in cities!!) {
        city.writeToParcel(dest, flags)
      }
    }

    dest.writeString(provinceName)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<AddressGroupedProvince> {
    override fun createFromParcel(source: Parcel): AddressGroupedProvince {
      var cities: ArrayList<AddressGroupedCity>? = null
      val isNonEmptyCities = source.readInt()
      if (isNonEmptyCities != 0) {
        cities = arrayListOf()
        for (x in 0 until source.readInt()) {
          val city = parcelableCreator<AddressGroupedCity>().createFromParcel(source)
          cities.add(city)
        }
      }

      // The name is read after all cities because it was written last.
      return AddressGroupedProvince(cities, source.readString())
    }

    override fun newArray(size: Int): Array<AddressGroupedProvince?> {
      return arrayOfNulls(size)
    }
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<AddressGroupedProvince> = Creator()

  }
}
