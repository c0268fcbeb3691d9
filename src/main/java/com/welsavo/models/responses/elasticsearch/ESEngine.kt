/*
 * Carries two optional strings, name and type, through an Android Parcel, with writeToParcel and
 * createFromParcel handling name first and then type.
 */
package com.welsavo.models.responses.elasticsearch

import android.os.Parcel
import android.os.Parcelable

data class ESEngine (
		var name: String? = null,
		var type: String? = null
) : Parcelable {
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ESEngine> = object : Parcelable.Creator<ESEngine> {
			override fun createFromParcel(source: Parcel): ESEngine = ESEngine(
					source.readString(),
					source.readString()
			)

			override fun newArray(size: Int): Array<ESEngine?> = arrayOfNulls(size)
		}
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Parcel.writeString accepts null, so no presence flag is needed here, and readString
		// returns the null back.
		dest.writeString(name)
		dest.writeString(type)
	}
}
