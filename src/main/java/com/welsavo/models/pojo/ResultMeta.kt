/*
 * Carries an optional engine name, score and id, and flattens them into a Parcel and back so
 * instances can pass between Android components.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class ResultMeta(

        var engine: String? = null,

        var score: Double? = null,

        var id: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(engine)
        // A leading flag marks whether the optional score follows
        if (score == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(score!!)
        }
        out.writeString(id)
    }

    class Creator : Parcelable.Creator<ResultMeta> {
        override fun createFromParcel(parcel: Parcel): ResultMeta {
            // Reads in the same order writeToParcel writes: string, flag, optional double, string;
            // a null score writes flag 0 and reads back as null.
            return ResultMeta(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readDouble(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ResultMeta?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ResultMeta> = Creator()
    }
}
