/*
 * Holds the fields of a bank loan request in a mutable data class and flattens them into an
 * Android Parcel so the request can be passed between components. A Parcel carries no field names.
 * writeToParcel and CREATOR.createFromParcel must therefore use the same fields, in the same
 * order, with the same types, or every later value lands in the wrong property.
 */
package com.welsavo.models.pojo.calculator

import android.os.Parcel
import android.os.Parcelable

data class BankLoanRequest(
        var bankRate_id: Long = 0L,
        var listing_id: Long? = null,
        var user_id: Long? = null,
        var contactTimeSlotFlagType: Int = 0,
        var fullName: String? = null,
        var mobileNumber: String? = null,
        var email: String? = null,
        var propertyPrice: String? = null,
        var expectedLoanAmount: String? = null,
        var expectedTenure: Int = 0) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(bankRate_id)

        // Each nullable id is preceded by a presence flag (0 = null, 1 = value follows)
        if (listing_id == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            // The !! is needed because Kotlin will not smart-cast a mutable property after the
            // null check. The check just above keeps it from throwing here.
            out.writeLong(listing_id!!)
        }

        if (user_id == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(user_id!!)
        }

        out.writeInt(contactTimeSlotFlagType)
        out.writeString(fullName)
        out.writeString(mobileNumber)
        out.writeString(email)
        out.writeString(propertyPrice)
        out.writeString(expectedLoanAmount)
        // expectedTenure is the last value written, so createFromParcel must also read it last.
        out.writeInt(expectedTenure)
    }

    override fun describeContents() =  0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BankLoanRequest> = object : Parcelable.Creator<BankLoanRequest> {

            override fun createFromParcel(parcel: Parcel): BankLoanRequest {
                // Named arguments are evaluated in the order they appear here, so the reads match
                // the write order. For each nullable id, a flag of 0 gives null and no long is
                // read. For example, the ints 1 then 42 give listing_id = 42.
                val request = BankLoanRequest(
                        bankRate_id = parcel.readLong(),
                        listing_id = if (parcel.readInt() == 0) null else parcel.readLong(),
                        user_id =  if (parcel.readInt() == 0) null else parcel.readLong(),
                        contactTimeSlotFlagType = parcel.readInt(),
                        fullName = parcel.readString(),
                        mobileNumber = parcel.readString(),
                        email = parcel.readString(),
                        propertyPrice = parcel.readString(),
                        expectedLoanAmount = parcel.readString(),
                        expectedTenure = parcel.readInt()
                )

                return request
            }

            override fun newArray(size: Int): Array<BankLoanRequest?> = arrayOfNulls(size)
        }
    }
}
