/*
 * Writes an agent's optional id and four text fields to a Parcel, and Creator rebuilds the agent.
 * The id goes first behind a flag, then name, title, profileUrl and comment in a fixed order that
 * both sides share.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * The id defaults to 0 rather than null, so it is written with flag 1 unless set to null.
 */
data class Agent(var _id: Long? = 0,
                 var name: String? = null,
                 var title: String? = null,
                 var profileUrl: String? = null,
                 var comment: String? = null) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Flag 0 means no long follows, so a reader must check it before reading the id.
    if (_id == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeLong(_id!!)
    }

    dest.writeString(name)
    dest.writeString(title)
    dest.writeString(profileUrl)
    dest.writeString(comment)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<Agent> {
    override fun createFromParcel(source: Parcel): Agent {
      // The flag alone decides whether a long is read. With flag 0 the id becomes null and the
      // four strings are read next, in either case.
      return when {
        source.readInt() != 0 ->
          Agent(source.readLong(),
              source.readString(),
              source.readString(),
              source.readString(),
              source.readString())

        else ->
          Agent(null,
              source.readString(),
              source.readString(),
              source.readString(),
              source.readString())
      }
    }

    override fun newArray(size: Int): Array<Agent?> {
      return arrayOfNulls(size)
    }
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<Agent> = Creator()

  }
}
