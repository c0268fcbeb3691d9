/*
 * Holds one bank loan-rate offer and lets it travel between Android components as a Parcelable.
 * The offer carries record metadata, ordering and tag numbers, display strings, rate text lists
 * and contact settings. writeToParcel writes the fields in a fixed sequence, and
 * Creator.createFromParcel reads them back positionally in that same sequence. Any added, removed
 * or reordered field therefore needs matching edits in both methods, and in equals and hashCode,
 * which cover every field.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * The three list properties have no default, so every constructor call must pass them, although
 * null is accepted.
 */
data class BankLoanRate(
    var _id : Long = 0,
    var _deleted : Boolean = false,
    var _createdAt : Long = 0,
    var _updatedAt : Long = 0,

    var orderIdx : Int = 0,
    var tagType : Int = 0,

    var bankName : String? = null,
    var bankImageUrl : String? = null,

    var rateName : String? = null,
    var rateTypeName : String? = null,
    var lockInPeriod : String? = null,

    var interestRates : List<String>?,
    var interestRatesDetails : List<String>?,

    var contactTimeSlotFlags: Int = 0,
    var contactMethodFlags: Int = 0,

    var contactEmails : List<String>?,
    var contactLink : String? = null
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankLoanRate> = Creator()
    }

    class Creator : Parcelable.Creator<BankLoanRate> {
        override fun createFromParcel(parcel: Parcel): BankLoanRate {
            // Arguments are positional, so each read must line up with its write in writeToParcel.
            // Any non-zero Int becomes _deleted = true.
            return BankLoanRate(
                parcel.readLong(), parcel.readInt() != 0, parcel.readLong(), parcel.readLong(),
                parcel.readInt(), parcel.readInt(),
                parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.createStringArrayList(), parcel.createStringArrayList(),
                parcel.readInt(), parcel.readInt(),
                parcel.createStringArrayList(), parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<BankLoanRate?> {
            // Returns an array of the requested size filled with nulls, for the framework to
            // populate.
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // Zero means the contents hold no file descriptors.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(_id)
        // Parcel has no Boolean slot used here, so the flag is stored as 1 or 0 and decoded by the
        // non-zero check in createFromParcel.
        parcel.writeInt(if (_deleted) 1 else 0)
        parcel.writeLong(_createdAt)
        parcel.writeLong(_updatedAt)

        parcel.writeInt(orderIdx)
        parcel.writeInt(tagType)

        parcel.writeString(bankName)
        parcel.writeString(bankImageUrl)

        parcel.writeString(rateName)
        parcel.writeString(rateTypeName)
        parcel.writeString(lockInPeriod)

        // A null list is written as a null marker, so createStringArrayList gives null back rather
        // than an empty list.
        parcel.writeStringList(interestRates)
        parcel.writeStringList(interestRatesDetails)

        parcel.writeInt(contactTimeSlotFlags)
        parcel.writeInt(contactMethodFlags)

        parcel.writeStringList(contactEmails)
        parcel.writeString(contactLink)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Lists are compared by content through List.equals, not by identity.
        if (other !is BankLoanRate) return false

        if (_id != other._id) return false
        if (_deleted != other._deleted) return false
        if (_createdAt != other._createdAt) return false
        if (_updatedAt != other._updatedAt) return false
        if (orderIdx != other.orderIdx) return false
        if (tagType != other.tagType) return false
        if (bankName != other.bankName) return false
        if (bankImageUrl != other.bankImageUrl) return false
        if (rateName != other.rateName) return false
        if (rateTypeName != other.rateTypeName) return false
        if (lockInPeriod != other.lockInPeriod) return false
        if (interestRates != other.interestRates) return false
        if (interestRatesDetails != other.interestRatesDetails) return false
        if (contactTimeSlotFlags != other.contactTimeSlotFlags) return false
        if (contactMethodFlags != other.contactMethodFlags) return false
        if (contactEmails != other.contactEmails) return false
        if (contactLink != other.contactLink) return false

        return true
    }

    override fun hashCode(): Int {
        var result = _id.hashCode()
        // Each step multiplies the running value by 31 before adding the next field, and null
        // fields add 0. For example, _id = 5 and _deleted = true give 5, then 31 × 5 + 1 = 156,
        // then 31 × 156 + 0 = 4836 when _createdAt is 0.
        result = 31 * result + (if (_deleted) 1 else 0)
        result = 31 * result + _createdAt.hashCode()
        result = 31 * result + _updatedAt.hashCode()
        result = 31 * result + orderIdx
        result = 31 * result + tagType
        result = 31 * result + (bankName?.hashCode() ?: 0)
        result = 31 * result + (bankImageUrl?.hashCode() ?: 0)
        result = 31 * result + (rateName?.hashCode() ?: 0)
        result = 31 * result + (rateTypeName?.hashCode() ?: 0)
        result = 31 * result + (lockInPeriod?.hashCode() ?: 0)
        result = 31 * result + (interestRates?.hashCode() ?: 0)
        result = 31 * result + (interestRatesDetails?.hashCode() ?: 0)
        result = 31 * result + contactTimeSlotFlags
        result = 31 * result + contactMethodFlags
        result = 31 * result + (contactEmails?.hashCode() ?: 0)
        result = 31 * result + (contactLink?.hashCode() ?: 0)
        // Every field tested in equals feeds this value, so objects that compare equal always
        // produce the same hash.
        return result
    }
}
