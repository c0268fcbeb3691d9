/*
 * Stores one user activity entry (ids, numeric flags, type codes, optional content and two
 * timestamps) and copies it through an Android Parcel; writeToParcel and the nested Creator behind
 * CREATOR must handle all eight fields in the same order and with the same types.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class UserActivity(
	var _id: Long = 0,
	var user_id: Long = 0,
	var flags: Long = 0,
	var type: Int = 0,
	var content: String? = null,
	var contentType: Int = 0,
	var _createdAt: Long = 0,
	var _updatedAt: Long = 0
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		with(out)
		{
			writeLong(_id)
			writeLong(user_id)
			// The qualified reference picks the property, because the parameter named flags would
			// otherwise shadow it.
			writeLong(this@UserActivity.flags)
			writeInt(type)
			writeString(content)
			writeInt(contentType)
			writeLong(_createdAt)
			writeLong(_updatedAt)
		}

	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<UserActivity> = Creator()
	}

	class Creator : Parcelable.Creator<UserActivity> {

		override fun createFromParcel(parcel: Parcel): UserActivity {
			return UserActivity(
				_id = parcel.readLong(),
				user_id = parcel.readLong(),
				flags = parcel.readLong(),
				type = parcel.readInt(),
				content = parcel.readString(),
				contentType = parcel.readInt(),
				_createdAt = parcel.readLong(),
				_updatedAt = parcel.readLong()
			)
		}

		override fun newArray(size: Int): Array<UserActivity?> {
			return arrayOfNulls(size)
		}
	}
}
