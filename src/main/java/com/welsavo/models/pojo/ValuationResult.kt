/*
 * Carries a valuation's result, meaning the amount, the amount per square metre, a status code and
 * message, and the report id, through an Android Parcel. The strings are written directly. The
 * nullable Int status code is preceded by a presence flag, and CREATOR reads everything back in
 * the order it was written.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class ValuationResult constructor(
    var valuation: String? = null,
    var valuationSQM: String? = null,
    var valuationStatusCode: Int? = null,
    var valuationStatusMessage: String? = null,
    // Names this valuation's report on the server; sent back when the report is emailed.
    var reportUuid: String? = null
) : Parcelable
{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(valuation)
        out.writeString(valuationSQM)

        // A Parcel has no null Int, so a 0 flag stands for null and a 1 flag is followed by the
        // value. For example, a code of 200 writes 1 and then 200, while null writes only 0.
        if (valuationStatusCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(valuationStatusCode!!)
        }

        out.writeString(valuationStatusMessage)
        out.writeString(reportUuid)
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<ValuationResult> = object : Parcelable.Creator<ValuationResult> {
            override fun createFromParcel(parcel: Parcel) = ValuationResult(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<ValuationResult?>(size)
        }
    }
}
