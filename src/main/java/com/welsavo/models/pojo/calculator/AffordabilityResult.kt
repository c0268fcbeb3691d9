/*
 * Holds a calculated maximum loan and its term, parceled as a double then an int. Creator reads
 * them in that same order, so reordering either side breaks the round trip.
 */
package com.welsavo.models.pojo.calculator

import android.os.Parcel
import android.os.Parcelable

data class AffordabilityResult(
        var maxLoan: Double = 0.0,
        var maxLoanTerm: Int = 0
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(maxLoan)
        out.writeInt(maxLoanTerm)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AffordabilityResult> = Creator()
    }

    class Creator : Parcelable.Creator<AffordabilityResult> {
        /**
         * Reads match writeToParcel: readDouble for maxLoan first, then readInt for maxLoanTerm.
         */
        override fun createFromParcel(parcel: Parcel) = AffordabilityResult(
                parcel.readDouble(),
                parcel.readInt()
        )

        override fun newArray(size: Int): Array<AffordabilityResult?> = arrayOfNulls(size)
    }
}
