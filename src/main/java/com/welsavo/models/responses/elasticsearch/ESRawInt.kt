/*
 * Wraps one optional Int for parceling in the same flag scheme: 0 alone for null, or 1 followed by
 * the int.
 */
package com.welsavo.models.responses.elasticsearch

import android.os.Parcel
import android.os.Parcelable

data class ESRawInt (
		var raw: Int? = null
) : Parcelable {
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ESRawInt> = object : Parcelable.Creator<ESRawInt> {
			// For raw = 7 the parcel holds 1, 7 and reads back 7. A lone 0 reads back null without
			// consuming a second int.
			override fun createFromParcel(source: Parcel): ESRawInt = ESRawInt(
					source.readInt().let { p0 -> if (p0 == 0) null else source.readInt() }
			)

			override fun newArray(size: Int): Array<ESRawInt?> = arrayOfNulls(size)
		}
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		raw.let { p0 ->
			if (p0 == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(p0)
			}
		}
	}
}
