/*
 * Holds the details of a booking form submission (project, account, contact and lead fields plus a
 * list of services) so they can be passed between Android components as a Parcelable.
 * writeToParcel writes all eleven fields in declaration order, and createFromParcel reads them
 * back by position in that same order. Adding, removing or moving a field therefore means changing
 * both places together. Every field is nullable and defaults to null.
 */
package com.welsavo.models.retrofit.params

import android.os.Parcel
import android.os.Parcelable

data class BookingFormSubmissionDetails(
        var projectName: String? = null,
        var projectUid: String? = null,
        var accountId: String? = null,
        var name: String? = null,
        var mobile: String? = null,
        var email: String? = null,
        var marketingUrl: String? = null,
        var dealNameSuffix: String? = null,
        var services: List<String>? = null,
        var leadSource: String? = null,
        var formSubmissionUrl: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingFormSubmissionDetails> = Creator()
    }

    class Creator : Parcelable.Creator<BookingFormSubmissionDetails> {
        /**
         * The arguments are positional. The first eight reads fill projectName through
         * dealNameSuffix, the ninth is the services list, and the last two are leadSource and
         * formSubmissionUrl. Swapping two readString calls would silently swap values instead of
         * failing.
         */
        override fun createFromParcel(parcel: Parcel): BookingFormSubmissionDetails =
                BookingFormSubmissionDetails(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        parcel.readString(),
                        parcel.readString()
                )

        override fun newArray(size: Int): Array<BookingFormSubmissionDetails?> = arrayOfNulls(size)
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(projectName)
        writeString(projectUid)
        writeString(accountId)
        writeString(name)
        writeString(mobile)
        writeString(email)
        writeString(marketingUrl)
        writeString(dealNameSuffix)
        // The list sits between dealNameSuffix and leadSource in the stream, so
        // createStringArrayList must stay at that same position in the creator.
        writeStringList(services)
        writeString(leadSource)
        writeString(formSubmissionUrl)
    }
}
