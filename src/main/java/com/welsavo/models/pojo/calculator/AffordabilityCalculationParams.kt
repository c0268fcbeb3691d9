/*
 * Carries a nullable list of per-user inputs for an affordability calculation across Android
 * Parcel boundaries. writeToParcel emits a presence flag, then the count, then each user through
 * that user's own writeToParcel, and Creator reads the same sequence back, handing each item to
 * the user class's CREATOR, so both sides must change together.
 */
package com.welsavo.models.pojo.calculator

import android.os.Parcel
import android.os.Parcelable

data class AffordabilityCalculationParams(
        var users: ArrayList<AffordabilityCalculationUserField>? = null
) : Parcelable {
    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android looks for a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AffordabilityCalculationParams> = Creator()
    }

    class Creator : Parcelable.Creator<AffordabilityCalculationParams> {
        // A leading 0 marks a null list, otherwise the size and the items follow
        override fun createFromParcel(parcel: Parcel) = AffordabilityCalculationParams(
                users = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // Sized up front from the count; e.g. a parcel holding 1, 2 and two user
                    // records yields a list of two.
                    ArrayList<AffordabilityCalculationUserField>(size).apply {
                        for (i in 0 until size)
                            add(AffordabilityCalculationUserField.CREATOR.createFromParcel(parcel))
                    }
                }
        )

        override fun newArray(size: Int): Array<AffordabilityCalculationParams?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (users == null)
            out.writeInt(0)
        else {
            // Any non-zero flag means a list follows; an empty list still writes 1 then 0, so it
            // returns as empty, not null.
            out.writeInt(1)
            out.writeInt(users!!.size)
            for (user in users!!)
                user.writeToParcel(out, flags)
        }
    }
}
