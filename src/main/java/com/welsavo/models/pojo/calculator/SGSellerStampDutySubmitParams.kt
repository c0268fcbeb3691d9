/*
 * Carries seller stamp duty inputs, an amount string plus bought and selling dates as Long,
 * written to and rebuilt from a Parcel by hand.
 */
package com.welsavo.models.pojo.calculator

import android.os.Parcel
import android.os.Parcelable

data class SGSellerStampDutySubmitParams(

        var amount: String? = null,
        var dateBoughtAt: Long = 0L,
        var dateSellingAt: Long = 0L

) : Parcelable {

    /**
     * Write order must match the reads in createFromParcel: amount, bought date, then selling
     * date; reordering one side swaps the two dates.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amount)
        parcel.writeLong(dateBoughtAt)
        parcel.writeLong(dateSellingAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SGSellerStampDutySubmitParams> {
        override fun createFromParcel(parcel: Parcel): SGSellerStampDutySubmitParams {
            return SGSellerStampDutySubmitParams(
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong())
        }

        override fun newArray(size: Int): Array<SGSellerStampDutySubmitParams?> {
            return arrayOfNulls(size)
        }
    }
}
