/*
 * Holds four nullable paging ints and flattens them into a Parcel as flag and value pairs, with
 * both directions walking current, total_pages, total_results and size in that order.
 */
package com.welsavo.models.responses.elasticsearch

import android.os.Parcel
import android.os.Parcelable

data class ESPage (
		var current: Int? = null,
		var total_pages: Int? = null,
		var total_results: Int? = null,
		var size: Int? = null
) : Parcelable {
	companion object {
		@JvmField val CREATOR: Parcelable.Creator<ESPage> = object : Parcelable.Creator<ESPage> {
			// Each argument reads one flag and then reads the int only if the flag is nonzero. For
			// current = 3 and total_pages = null, the stream is 1, 3, 0, so the next flag read
			// belongs to total_results.
			override fun createFromParcel(source: Parcel): ESPage = ESPage(
					source.readInt().let { p0 -> if (p0 == 0) null else source.readInt() },
					source.readInt().let { p0 -> if (p0 == 0) null else source.readInt() },
					source.readInt().let { p0 -> if (p0 == 0) null else source.readInt() },
					source.readInt().let { p0 -> if (p0 == 0) null else source.readInt() }
			)

			override fun newArray(size: Int): Array<ESPage?> = arrayOfNulls(size)
		}
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// A null field writes only its 0 flag and no value, so the reader must not expect a fixed
		// number of ints per ESPage.
		current.let { p0 ->
			if (p0 == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(p0)
			}
		}
		total_pages.let { p0 ->
			if (p0 == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(p0)
			}
		}
		total_results.let { p0 ->
			if (p0 == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(p0)
			}
		}
		size.let { p0 ->
			if (p0 == null) {
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(p0)
			}
		}
	}
}
