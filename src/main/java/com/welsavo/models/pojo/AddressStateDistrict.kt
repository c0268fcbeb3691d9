/*
 * Writes a state name and a district name to a Parcel, and Creator reads them back in that same
 * order. CREATOR exposes the Creator, and hashCode mixes both names.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

class AddressStateDistrict(var stateName: String? = null,
                           var districtName: String? = null) : Parcelable {
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(stateName)
    dest.writeString(districtName)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * The state hash is multiplied by 31 and the district hash added, with a null name counting as
   * 0, so two nulls hash to 0.
   */
  override fun hashCode(): Int {
    val result = (stateName?.hashCode() ?: 0) * 31
    return result + (districtName?.hashCode() ?: 0)
  }

  class Creator : Parcelable.Creator<AddressStateDistrict> {
    override fun createFromParcel(source: Parcel): AddressStateDistrict {
      return AddressStateDistrict(source.readString(),
          source.readString())
    }

    override fun newArray(size: Int): Array<AddressStateDistrict?> {
      return arrayOfNulls(size)
    }
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<AddressStateDistrict> = Creator()

  }
}
