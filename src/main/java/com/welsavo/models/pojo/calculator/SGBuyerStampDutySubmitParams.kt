/*
 * Holds the inputs for a stamp-duty calculation and lets Android pass them between components as a
 * Parcel. The Parcel constructor reads values in the same order that writeToParcel writes them:
 * two strings, a long, an int, then a flag for the buyers list. When that flag is nonzero, the
 * list's size and each buyer's data follow.
 */
package com.welsavo.models.pojo.calculator

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SGBuyerStampDutySubmitParams(
        var amount: String? = null,
        var nonResidentialAmount : String?= null,
        var dateBuyingAt: Long = 0,
        var purchaseType: Int = 0,
        var buyers: ArrayList<BuyersParams>? = null)
    : Parcelable{

    constructor(parcel: Parcel) : this(parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
        parcel.readInt(),
        if (parcel.readInt()==0) null else ArrayList<BuyersParams>().apply {
            // A nonzero flag means a count follows. For example, a size of 2 reads two
            // BuyersParams back to back.
            val size = parcel.readInt()
            var i = 0
            while (i < size){
                val item :BuyersParams = BuyersParams.CREATOR.createFromParcel(parcel)
                this.add(item)
                i++
            }
        }) {
    }

    // All Parcelables must have a CREATOR that implements these two methods
    companion object CREATOR : Parcelable.Creator<SGBuyerStampDutySubmitParams> {
        override fun createFromParcel(parcel: Parcel): SGBuyerStampDutySubmitParams {
            return SGBuyerStampDutySubmitParams(parcel)
        }

        override fun newArray(size: Int): Array<SGBuyerStampDutySubmitParams?> {
            return arrayOfNulls(size)
        }
    }

    // Write your object's data to the passed-in Parcel
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(amount)
        out.writeString(nonResidentialAmount)
        out.writeLong(dateBuyingAt)
        out.writeInt(purchaseType)
        // A 0 marks a null list and a 1 comes before the size, so the reader can tell a null list
        // from an empty one.
        if (buyers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(buyers!!.size)
            for (item in buyers!!){
                // Each buyer is written without a class marker, so the reader must rebuild it
                // through BuyersParams.CREATOR directly.
                item.writeToParcel(out,flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
