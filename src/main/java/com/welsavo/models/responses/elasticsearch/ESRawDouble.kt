/*
 * Wraps one optional Double so it can pass through a Parcel, written as flag 0 for null or as flag
 * 1 followed by the double.
 */
package com.welsavo.models.responses.elasticsearch

import android.os.Parcel
import android.os.Parcelable

data class ESRawDouble (
		var raw: Double? = null
) : Parcelable {
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ESRawDouble> = object : Parcelable.Creator<ESRawDouble> {
			// Any nonzero flag reads a double. The flag and the value must stay in this order to
			// match writeToParcel.
			override fun createFromParcel(source: Parcel): ESRawDouble = ESRawDouble(
					source.readInt().let { p0 -> if (p0 == 0) null else source.readDouble() }
			)

			override fun newArray(size: Int): Array<ESRawDouble?> = arrayOfNulls(size)
		}
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		raw.let { p0 ->
			if (p0 == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeDouble(p0)
			}
		}
	}
}
