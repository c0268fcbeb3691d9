/*
 * Pairs an ESMeta with a list of ESProject results and parcels both, writing a 0/1 presence flag
 * before each field and the item count before the list items.
 */
package com.welsavo.models.responses.elasticsearch

import android.os.Parcel
import android.os.Parcelable

data class ESProjectResponse (
		var meta: ESMeta? = null,
		var results: List<ESProject>? = null
) : Parcelable {
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ESProjectResponse> = object : Parcelable.Creator<ESProjectResponse> {
			override fun createFromParcel(source: Parcel): ESProjectResponse = ESProjectResponse(
					source.readInt().let { p0 -> if (p0 == 0) null else ESMeta.CREATOR.createFromParcel(source) },
					source.readInt().let { p0 -> if (p0 == 0) null else source.readInt().let { p1 -> ArrayList<ESProject>(p1).apply {
							repeat(p1) { add(ESProject.CREATOR.createFromParcel(source)) }
						} } }
			)

			override fun newArray(size: Int): Array<ESProjectResponse?> = arrayOfNulls(size)
		}
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		meta.let { p0 ->
			if (p0 == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				p0.writeToParcel(dest, flags)
			}
		}
		results.let { p0 ->
			if (p0 == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(p0.size)
				p0.forEach { p1 ->
					p1.writeToParcel(dest, flags)
				}
			}
		}
	}
}
