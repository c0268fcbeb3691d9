/*
 * Holds a seller stamp duty calculation record and moves it through a Parcel. The record has
 * bookkeeping fields (_id, _uid, timestamps, deletion flags), a user id, and inputs and results
 * kept as strings or long times. Each nullable number or boolean is written as a presence int, 1
 * or 0, followed by the value only when it is present. The Parcel constructor reads that tag to
 * decide whether to read a value, so both sides must keep the same field order.
 */
package com.welsavo.models.pojo.calculator

import android.os.Parcel
import android.os.Parcelable

data class SGSellerStampDutyCalculator(
        var _id: Long? = null,
        var _uid: String? = null,
        var _createdAt: Long? = null,
        var _updatedAt: Long? = null,
        var _deleted: Boolean? = null,
        var _delete: Boolean = false,

        var user_id: Long? = null,
        var name: String? = null,
        var amount: String? = null,
        var dateBoughtAt: Long = 0,
        var dateSellingAt: Long = 0,
        var stampDutyAmount: String? = null,
        var stampDutyRate: String? = null,
        var holdingPeriodInYears: String? = null
): Parcelable {

    /**
     * Each readInt() == 0 check consumes a presence tag. For example, _id = 42 is written as 1
     * then 42, so this reads 1 and then 42. A null _id is written as a single 0, and the next read
     * goes straight to _uid.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The !! is needed because Kotlin does not smart-cast a mutable var property after a
            // null check.
            if(_id != null) {
                writeInt(1)
                writeLong(_id!!)
            }
            else writeInt(0)

            writeString(_uid)

            if(_createdAt != null) {
                writeInt(1)
                writeLong(_createdAt!!)
            }
            else writeInt(0)

            if(_updatedAt != null) {
                writeInt(1)
                writeLong(_updatedAt!!)
            }
            else writeInt(0)

            if(_deleted != null) {
                writeInt(1)
                writeInt(if(_deleted!!) 1 else 0)
            }
            else writeInt(0)
            // _delete is non-null, so it is one int with no presence tag.
            writeInt((if(_delete) 1 else 0))

            if(user_id != null) {
                writeInt(1)
                writeLong(user_id!!)
            }
            else writeInt(0)

            writeString(name)
            writeString(amount)
            // Non-null longs default to 0 and are written without a tag.
            writeLong(dateBoughtAt)
            writeLong(dateSellingAt)
            writeString(stampDutyAmount)
            writeString(stampDutyRate)
            writeString(holdingPeriodInYears)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SGSellerStampDutyCalculator> {
        override fun createFromParcel(parcel: Parcel): SGSellerStampDutyCalculator {
            return SGSellerStampDutyCalculator(parcel)
        }

        override fun newArray(size: Int): Array<SGSellerStampDutyCalculator?> {
            return arrayOfNulls(size)
        }
    }
}
