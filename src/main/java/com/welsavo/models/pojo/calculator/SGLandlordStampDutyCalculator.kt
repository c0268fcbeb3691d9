/*
 * Holds one stamp duty calculation for a landlord (rent period, amounts kept as text and computed
 * duty results) and lets it be passed between Android components inside a Parcel. writeToParcel
 * flattens the fields in a fixed order, and Creator.createFromParcel reads them back in that same
 * order, so any field added or reordered must change in both places. Nullable Long and Boolean
 * fields are written as a 1 or 0 presence int followed by the value only when present.
 */
package com.welsavo.models.pojo.calculator

import android.os.Parcel
import android.os.Parcelable

/**
 * Amounts and the rate are plain strings, so no numeric parsing or validation happens in this
 * class; the two renting dates default to 0 rather than null.
 */
data class SGLandlordStampDutyCalculator (
    var _id: Long? = null,
    var _uid: String? = null,
    var _createdAt: Long? = null,
    var _updatedAt: Long? = null,
    var _deleted: Boolean? = null,
    var _delete: Boolean = false,
    var user_id: Int = 0,
    var name: String? = null,
    var dateStartRentingAt: Long = 0, //timestamp
    var dateStopRentingAt: Long = 0, //timestamp
    var monthlyRentAmount: String? = null,
    var otherMonthlyAmount: String? = null,
    var annualAverageRentAmount: String? = null,
    var dutiableAmount: String? = null,
    var stampDutyAmount: String? = null,
    var stampDutyOnPremiumAmount: String? = null,
    var leaseDutyRate : String?  = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SGLandlordStampDutyCalculator> = Creator()
    }

    class Creator : Parcelable.Creator<SGLandlordStampDutyCalculator> {
        // Reads the fields in the same order writeToParcel writes them; nullable values carry a presence flag
        override fun createFromParcel(parcel: Parcel) = SGLandlordStampDutyCalculator(
            _id = if (parcel.readInt() == 0) null else parcel.readLong(),
            _uid = parcel.readString() as String?,
            _createdAt = if (parcel.readInt() == 0) null else parcel.readLong(),
            _updatedAt = if (parcel.readInt() == 0) null else parcel.readLong(),
            _deleted = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            _delete = parcel.readInt() != 0,
            user_id = parcel.readInt(),
            name = parcel.readString() as String?,
            dateStartRentingAt = parcel.readLong(),
            dateStopRentingAt = parcel.readLong(),
            monthlyRentAmount = parcel.readString() as String?,
            otherMonthlyAmount = parcel.readString() as String?,
            annualAverageRentAmount = parcel.readString() as String?,
            dutiableAmount = parcel.readString() as String?,
            stampDutyAmount = parcel.readString() as String?,
            stampDutyOnPremiumAmount = parcel.readString() as String?,
            leaseDutyRate = parcel.readString() as String?
        )

        /**
         * Every slot starts null and is filled by the caller.
         */
        override fun newArray(size: Int): Array<SGLandlordStampDutyCalculator?> = arrayOfNulls(size)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // With _id = 5 this writes 1 then 5L; with null it writes only 0, and the reader checks
        // that int before reading a Long.
        _id?.let {
            writeInt(1)
            writeLong(it)
        } ?: writeInt(0)
        writeString(_uid)
        _createdAt?.let {
            writeInt(1)
            writeLong(it)
        } ?: writeInt(0)
        _updatedAt?.let {
            writeInt(1)
            writeLong(it)
        } ?: writeInt(0)
        // A non-null _deleted writes two ints (the flag, then 1 for true or 0 for false), while
        // null writes a single 0.
        _deleted?.let {
            writeInt(1)
            writeInt(if (it) 1 else 0)
        } ?: writeInt(0)
        // _delete is non-nullable, so it needs no presence flag.
        writeInt(if (_delete) 1 else 0)
        writeInt(user_id)
        writeString(name)
        writeLong(dateStartRentingAt)
        writeLong(dateStopRentingAt)
        writeString(monthlyRentAmount)
        writeString(otherMonthlyAmount)
        writeString(annualAverageRentAmount)
        writeString(dutiableAmount)
        writeString(stampDutyAmount)
        writeString(stampDutyOnPremiumAmount)
        writeString(leaseDutyRate)
        // Unit makes the with block's result match writeToParcel's Unit return type.
        Unit
    }



    /**
     * 0 declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
