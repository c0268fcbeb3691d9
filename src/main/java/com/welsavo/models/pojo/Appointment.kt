/*
 * Holds one appointment record as mutable fields and lets Android pass it between components
 * through a Parcel. writeToParcel writes the fields in a fixed order, and Creator.createFromParcel
 * reads them back in that same order through the constructor. The nested user and listing are each
 * preceded by an int flag, where 0 means absent. Any field added or moved must change both methods
 * together, or later reads shift and return wrong values.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class Appointment(
    var _id: Long = 0L,
    var _uid: String? = null,
    var appointment_id: Long = 0L,
    var appointment_uid: String? = null,
    var _createdAt: Long = 0L,
    var _updatedAt: Long = 0L,
    var user_id: Long = 0L,
    var user_uid: String? = null,
    var referenceType: Int = 0,
    var reference_id: Long = 0L,
    var listing_uid: String? = null,
    var message: String? = null,
    var scheduler_id: Long = 0L,
    var scheduler_uid: String? = null,
    var scheduleAt: Long = 0L,
    var statusType: Int = 0,
    var user: User? = null,
    var listingUid: String? = null,
    var listing: Listing? = null

): Parcelable {
    /**
     * No special object kinds, such as file descriptors, are flagged, so the mask is 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the wire format: each write must match the position and type of the
     * corresponding read in Creator.createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(_id)
        out.writeString(_uid)
        out.writeLong(appointment_id)
        out.writeString(appointment_uid)
        out.writeLong(_createdAt)
        out.writeLong(_updatedAt)
        out.writeLong(user_id)
        out.writeString(user_uid)
        out.writeInt(referenceType)
        out.writeLong(reference_id)
        out.writeString(listing_uid)
        out.writeString(message)
        out.writeLong(scheduler_id)
        out.writeString(scheduler_uid)
        out.writeLong(scheduleAt)
        out.writeInt(statusType)
        // A 1 tells the reader that User data follows; with 0 nothing else is written, so a null
        // user costs only the int.
        if (user != null) {
            out.writeInt(1)
            user?.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        out.writeString(listingUid)
        if (listing != null) {
            out.writeInt(1)
            listing?.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<Appointment> {
        /**
         * Arguments are positional and follow the constructor order, which is also the write
         * order. For example, the 17th read is the user flag, and User data is read only when that
         * flag is nonzero.
         */
        override fun createFromParcel(parcel: Parcel): Appointment = Appointment(
            parcel.readLong(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else { User.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            if (parcel.readInt() == 0) null else { Listing.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int): Array<Appointment?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Appointment> = Creator()
    }
}
