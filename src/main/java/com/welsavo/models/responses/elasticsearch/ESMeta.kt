/*
 * Holds response metadata (precision, page, engine and request id) as a Parcelable, putting an int
 * flag before each nullable non-string field: 0 for null, 1 for present. createFromParcel reads
 * the fields in exactly the order writeToParcel writes them, so reordering either side shifts
 * every later read.
 */
package com.welsavo.models.responses.elasticsearch

import android.os.Parcel
import android.os.Parcelable

data class ESMeta (
		var precision: Int? = null,
		var page: ESPage? = null,
		var engine: ESEngine? = null,
		var request_id: String? = null
) : Parcelable {
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ESMeta> = object : Parcelable.Creator<ESMeta> {
			// A flag of 0 yields null without reading further, and any other flag reads the field;
			// a nested ESPage or ESEngine reads its own values from the same parcel at the current
			// position.
			override fun createFromParcel(source: Parcel): ESMeta = ESMeta(
					source.readInt().let { p0 -> if (p0 == 0) null else source.readInt() },
					source.readInt().let { p0 -> if (p0 == 0) null else ESPage.CREATOR.createFromParcel(source) },
					source.readInt().let { p0 -> if (p0 == 0) null else ESEngine.CREATOR.createFromParcel(source) },
					source.readString()
			)

			override fun newArray(size: Int): Array<ESMeta?> = arrayOfNulls(size)
		}
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		precision.let { p0 ->
			if (p0 == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(p0)
			}
		}
		page.let { p0 ->
			if (p0 == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				p0.writeToParcel(dest, flags)
			}
		}
		engine.let { p0 ->
			if (p0 == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				p0.writeToParcel(dest, flags)
			}
		}
		dest.writeString(request_id)
	}
}
