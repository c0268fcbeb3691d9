/*
 * Carries the inputs of a landlord stamp duty submission between Android components as a
 * Parcelable: two amounts kept as strings and two renting start and stop times kept as longs. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.welsavo.models.pojo.calculator

import android.os.Parcel
import android.os.Parcelable

data class SGLandlordStampDutySubmitParams(
        var monthlyRentAmount: String? = null,
        var otherMonthlyAmount: String? = null,
        var dateStartRentingAt: Long = 0,
        var dateStopRentingAt: Long = 0
): Parcelable {

    /**
     * Reads two strings and then two longs; changing the order here or in writeToParcel shifts
     * every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(monthlyRentAmount)
            writeString(otherMonthlyAmount)
            writeLong(dateStartRentingAt)
            writeLong(dateStopRentingAt)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator through a static field named CREATOR, which this named companion
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<SGLandlordStampDutySubmitParams> {
        override fun createFromParcel(parcel: Parcel): SGLandlordStampDutySubmitParams {
            return SGLandlordStampDutySubmitParams(parcel)
        }

        override fun newArray(size: Int): Array<SGLandlordStampDutySubmitParams?> {
            return arrayOfNulls(size)
        }
    }
}
