/*
 * Holds the inputs of a buyer stamp duty calculation and lets Android pass them between components
 * as a Parcel. writeToParcel writes the fields in declaration order, and Creator.createFromParcel
 * reads them back in exactly that order, so any change to one must be mirrored in the other.
 * Nullable numbers, the nullable boolean and the buyer list are each preceded by an int presence
 * flag. Strings rely on the Parcel's own null handling. The buyer list is written as its flag, its
 * size and then each BuyersParams in turn.
 */
package com.welsavo.models.pojo.calculator

import android.os.Parcel
import android.os.Parcelable

data class SGBuyerStampDutyCalculatorParams(
    var _id: Long? = null,
    var _uid: String? = null,
    var _deleted: Boolean? = null,
    var _delete: Boolean = false,
    var user_id: Int? = null,
    var name: String? = null,
    var stampDutyAmount: String? = null,
    var additionalStampDutyRate: String? = null,
    var amount: String? = null,
    var dateBuyingAt: Long? = null,
    var purchaseType: Int? = null,
    var users: ArrayList<BuyersParams>? = null
) : Parcelable {

    class Creator : Parcelable.Creator<SGBuyerStampDutyCalculatorParams> {
        override fun createFromParcel(parcel: Parcel): SGBuyerStampDutyCalculatorParams {
            // Arguments are positional and follow the constructor order, so each read must line up
            // with the matching write in writeToParcel.
            return SGBuyerStampDutyCalculatorParams(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ArrayList<BuyersParams>().apply {
                    // The range end is evaluated once, so the count is read before any element; a
                    // stored size of 2 gives two createFromParcel calls.
                    for (index in 0 until parcel.readInt()) {
                        add(BuyersParams.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<SGBuyerStampDutyCalculatorParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SGBuyerStampDutyCalculatorParams> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written with a leading presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (_id == null) out.writeInt(0) else {
            out.writeInt(1); out.writeLong(_id!!)
        }
        out.writeString(_uid)
        if (_deleted == null) out.writeInt(0) else {
            out.writeInt(1); out.writeInt(if (_deleted!!) 1 else 0)
        }
        // Because _delete is non-nullable, it has no presence flag.
        out.writeInt(if (_delete) 1 else 0)
        if (user_id == null) out.writeInt(0) else {
            out.writeInt(1); out.writeInt(user_id!!)
        }
        out.writeString(name)
        out.writeString(stampDutyAmount)
        out.writeString(additionalStampDutyRate)
        out.writeString(amount)
        if (dateBuyingAt == null) out.writeInt(0) else {
            out.writeInt(1); out.writeLong(dateBuyingAt!!)
        }
        if (purchaseType == null) out.writeInt(0) else {
            out.writeInt(1); out.writeInt(purchaseType!!)
        }
        // An empty list writes flag 1 and size 0, so it is read back as an empty list, not as
        // null.
        if (users == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(users!!.size)
            for (i in users!!) {
                i.writeToParcel(out, flags)
            }
        }
    }
}
