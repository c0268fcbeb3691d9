/*
 * Holds one user's age and three loan amounts plus earnings, the amounts kept as nullable strings,
 * and flattens them into a Parcel as one int followed by four strings. Creator reads them back
 * purely by position, so the order in writeToParcel and in createFromParcel must stay identical or
 * values land in the wrong fields.
 */
package com.welsavo.models.pojo.calculator

import android.os.Parcel
import android.os.Parcelable

data class AffordabilityCalculationUserField(
        var age: Int = 0,
        var earnAmount: String? = null,
        var carLoan: String? = null,
        var homeLoan: String? = null,
        var otherLoan: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AffordabilityCalculationUserField> = Creator()
    }

    class Creator : Parcelable.Creator<AffordabilityCalculationUserField> {
        /**
         * Arguments map by constructor order: age, earnAmount, carLoan, homeLoan, otherLoan.
         */
        override fun createFromParcel(parcel: Parcel) = AffordabilityCalculationUserField(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
        )

        override fun newArray(size: Int): Array<AffordabilityCalculationUserField?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(age)
        // A null string is written and read back as null, so unset amounts survive the round trip.
        out.writeString(earnAmount)
        out.writeString(carLoan)
        out.writeString(homeLoan)
        out.writeString(otherLoan)
    }
}
