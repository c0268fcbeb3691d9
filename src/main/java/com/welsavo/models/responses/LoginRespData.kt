/*
 * Holds a login payload of user, token and a list of method codes, and makes it Parcelable.
 * writeToParcel and CREATOR must stay in step: the user and the methods list each get a 0/1
 * presence flag first, the list then gets its size, and fields always go user, token, methods.
 */
package com.welsavo.models.responses

import android.os.Parcel
import android.os.Parcelable

import com.welsavo.models.pojo.User

import java.util.ArrayList

data class LoginRespData(
    var user: User? = null,
    var token: String? = null,
    var methods: List<Int>? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginRespData> = object : Parcelable.Creator<LoginRespData> {
            override fun createFromParcel(parcel: Parcel): LoginRespData {
                // Reads in exactly the write order; a 0 flag means null, and nothing else follows
                // for that field.
                val user = if (parcel.readInt() == 0) null else User.CREATOR.createFromParcel(parcel)
                val token = parcel.readString()
                val methods = if (parcel.readInt() == 0) null else {
                    // For methods [3, 5] the parcel holds 1, 2, 3, 5 after the token.
                    val size = parcel.readInt()
                    ArrayList<Int>(size).apply {
                        for (i in 0 until size) add(parcel.readInt())
                    }
                }
                return LoginRespData(user, token, methods)
            }

            override fun newArray(size: Int): Array<LoginRespData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // user
            if (user == null) writeInt(0) else {
                writeInt(1)
                user!!.writeToParcel(out, flags)
            }
            // token
            writeString(token)
            // methods
            if (methods == null) writeInt(0) else {
                writeInt(1)
                methods!!.apply {
                    writeInt(size)
                    forEach { writeInt(it) }
                }
            }
        }
    }
}
