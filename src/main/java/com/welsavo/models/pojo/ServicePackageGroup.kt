/*
 * Describes a service package group and moves it between JSON and Android Parcels. fromJSON
 * overwrites properties from a JSONObject, and toJSON builds a new one from them; both use key
 * names equal to the property names. Each key is handled in its own try block, so one bad entry
 * does not stop the rest. writeToParcel and CREATOR form a separate path that carries all eleven
 * properties, and their read order must mirror the write order.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject

data class ServicePackageGroup (
    var _id:Long=0,
    var _createdAt:Long = 0,
    var _updatedAt:Long = 0,
    var _deleted:Boolean = false,
    var packagesPageConfig:String? = null,
    var name:String? = null,
    var description:String? = null,
    var ordering:Int = 0,
    var imageUrl:String? = null,
    var type:String? = null,
    var webUrl:String? = null
) : Parcelable {
    /**
     * Returns 0 because no property is a file descriptor that needs special Parcel handling.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Updates this instance in place instead of returning a new one. When a key is missing or
     * holds a value of the wrong type, its getter throws, the stack trace is printed, and that
     * property keeps whatever value it had. An empty object therefore leaves every property
     * unchanged.
     */
    fun fromJSON(jsonObject: JSONObject){
        try {
            _id = jsonObject.getLong("_id")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            _createdAt = jsonObject.getLong("_createdAt")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            _updatedAt = jsonObject.getLong("_updatedAt")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            _deleted = jsonObject.getBoolean("_deleted")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            packagesPageConfig = jsonObject.getString("packagesPageConfig")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            name = jsonObject.getString("name")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            description = jsonObject.getString("description")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            ordering = jsonObject.getInt("ordering")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            imageUrl = jsonObject.getString("imageUrl")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            webUrl = jsonObject.getString("webUrl")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Builds a fresh JSONObject in which the numeric and boolean values are always present. For a
     * null string property, JSONObject.put removes the key, so the output has no entry for it
     * rather than a JSON null.
     */
    fun toJSON(): JSONObject {
        val json = JSONObject()
        try {
            json.put("_id", _id)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            json.put("_createdAt", _createdAt)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            json.put("_updatedAt", _updatedAt)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            json.put("_deleted", _deleted)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            json.put("packagesPageConfig", packagesPageConfig)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            json.put("name", name)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            json.put("description", description)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            json.put("ordering", ordering)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            json.put("imageUrl", imageUrl)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        try {
            json.put("webUrl", webUrl)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(_id)
        out.writeLong(_createdAt)
        out.writeLong(_updatedAt)
        // For example, _deleted true is written as 1, and createFromParcel reads 1 != 0 back as
        // true; any other non-zero int would also give true.
        out.writeInt(if (_deleted) 1 else 0)
        out.writeString(packagesPageConfig)
        out.writeString(name)
        out.writeString(description)
        out.writeInt(ordering)
        out.writeString(imageUrl)
        out.writeString(type)
        out.writeString(webUrl)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ServicePackageGroup> = object : Parcelable.Creator<ServicePackageGroup> {
            override fun createFromParcel(parcel: Parcel): ServicePackageGroup {
                // Arguments are positional, so the eleven reads must follow the constructor order,
                // which matches the write order above. Swapping two readString calls would
                // silently swap those two fields without any error.
                return ServicePackageGroup(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ServicePackageGroup?> {
                return arrayOfNulls(size)
            }
        }
    }
}
