package com.welsavo.models.responses.elasticsearch

import android.os.Parcel
import android.os.Parcelable
import com.welsavo.models.pojo.ResultMeta

data class ESResultMeta(
        var engine: String? = null,
        var score: Double? = null,
        var id: String? = null
) : Parcelable {
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ESResultMeta> = Creator()
    }

    class Creator : Parcelable.Creator<ESResultMeta> {
        // The score is preceded by a presence flag: 0 means null
        override fun createFromParcel(parcel: Parcel): ESResultMeta = ESResultMeta(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()
        )
        override fun newArray(size: Int): Array<ESResultMeta?> = arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(engine)
        // The local copy lets the null check smart-cast to Double, which a mutable property cannot
        // be.
        val score = this@ESResultMeta.score
        if (score == null) {
            writeInt(0)
        } else {
            // For example, a score of 2.5 is written as int 1 then double 2.5, while a null score
            // is a single 0 with no double after it.
            writeInt(1)
            writeDouble(score)
        }
        writeString(id)
    }

    fun toDomainResultMeta() = ResultMeta(
            engine = engine,
            score = score,
            id = id
    )
}
