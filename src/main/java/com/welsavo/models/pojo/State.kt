/*
 * Carries a location made of three nullable strings and lets Android copy it through a Parcel,
 * writing and reading the fields in one fixed order.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class State(
        var code: String? = null,
        var country: String? = null,
        var state: String? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out)
        {
            writeString(code)
            writeString(country)
            writeString(state)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<State> = Creator()
    }

    class Creator : Parcelable.Creator<State> {
        override fun createFromParcel(parcel: Parcel): State {
            // Reads must follow the write order of code, country, then state; swapping them would
            // put each value in the wrong field.
            return State(
                    code = parcel.readString(),
                    country = parcel.readString(),
                    state = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<State?> {
            return arrayOfNulls(size)
        }
    }

}
