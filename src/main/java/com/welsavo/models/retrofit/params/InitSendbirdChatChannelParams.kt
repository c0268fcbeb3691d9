/*
 * Parcelable holder for two optional strings, written and read back in one order: listingUID
 * first, then channelCoverURL.
 */
package com.welsavo.models.retrofit.params

import android.os.Parcel
import android.os.Parcelable

data class InitSendbirdChatChannelParams(
    var listingUID: String? = null,
    var channelCoverURL: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(listingUID)
        parcel.writeString(channelCoverURL)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InitSendbirdChatChannelParams> {
        override fun createFromParcel(parcel: Parcel): InitSendbirdChatChannelParams {
            // There is no non-null assertion, so a null written for either property comes back as
            // null. The arguments are positional and must follow the order used in writeToParcel.
            return InitSendbirdChatChannelParams(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<InitSendbirdChatChannelParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InitSendbirdChatChannelParams> = Creator()
    }
}
