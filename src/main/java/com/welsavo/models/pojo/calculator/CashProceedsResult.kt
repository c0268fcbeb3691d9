/*
 * Carries seven integer amounts and one flag, and moves them through an Android Parcel as eight
 * ints with no field names. writeToParcel and createFromParcel depend on the same order of these
 * int slots. Reordering either side shifts every later value into the wrong field.
 */
package com.welsavo.models.pojo.calculator

import android.os.Parcel
import android.os.Parcelable

data class CashProceedsResult(
        var type: Int = 0,
        var netCashProceeds: Int = 0,
        var cashProceedsToKeep: Int = 0,
        var cashProceedsNextPurchase: Int = 0,
        var cashOutlay: Int = 0,
        var resaleLevyTakenIntoAcct: Int = 0,
        var cpfLoss: Int = 0,
        var isHasNextPurchase: Boolean = false) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeInt(netCashProceeds)
        out.writeInt(cashProceedsToKeep)
        out.writeInt(cashProceedsNextPurchase)
        out.writeInt(cashOutlay)
        out.writeInt(resaleLevyTakenIntoAcct)
        out.writeInt(cpfLoss)
        // The flag is stored as an int: true is written as 1 and false as 0.
        out.writeInt(if (isHasNextPurchase)  1 else 0)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CashProceedsResult> = object : Parcelable.Creator<CashProceedsResult> {

            override fun createFromParcel(parcel: Parcel): CashProceedsResult {
                // The fields are read back in write order. The last int becomes the flag through
                // != 0, so any non-zero value gives true, not just 1.
                val result = CashProceedsResult(
                        type = parcel.readInt(),
                        netCashProceeds = parcel.readInt(),
                        cashProceedsToKeep = parcel.readInt(),
                        cashProceedsNextPurchase = parcel.readInt(),
                        cashOutlay = parcel.readInt(),
                        resaleLevyTakenIntoAcct = parcel.readInt(),
                        cpfLoss = parcel.readInt(),
                        isHasNextPurchase = parcel.readInt() != 0
                )

                return result
            }

            override fun newArray(size: Int): Array<CashProceedsResult?> = arrayOfNulls(size)
        }
    }
}
