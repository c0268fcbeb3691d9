/*
 * Holds one chat message as a Parcelable data class and builds it from a JSONObject. The JSON
 * constructor first makes an instance with every default. It then overwrites each field whose key
 * is present, one try block per field. A missing or mistyped value is logged and leaves only that
 * field at its default, while the rest still load. Nested offer and user objects are passed to
 * their own JSON constructors.
 */
package com.welsavo.models.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

@Parcelize
data class ChatMessage(
    var _id: Long = 0,
    var _createdAt: Long = 0,
    var _updatedAt: Long = 0,
    var channel_id: Long = 0,
    var user_id: Long = 0,
    var type: Int = 0,
    var details: String? = null,
    var subdetails: String? = null,
    var isRead: ArrayList<Long>? = null,
    var isDeleted: LongArray? = null,
    var temp_id: String? = null,
    var user: User? = null,
    var offer: Offer? = null,
) : Parcelable {
    constructor(json: JSONObject) : this() {
        try {
            // getLong also accepts a numeric string such as "42"; a non-numeric value throws, is
            // caught, and _id stays 0.
            if (json.has("_id")) _id = json.getLong("_id")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            if (json.has("_createdAt")) _createdAt = json.getLong("_createdAt")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            if (json.has("_updatedAt")) _updatedAt = json.getLong("_updatedAt")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            if (json.has("channel_id")) channel_id = json.getLong("channel_id")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            if (json.has("user_id")) user_id = json.getLong("user_id")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            if (json.has("type")) type = json.getInt("type")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            if (json.has("details")) details = json.getString("details")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            if (json.has("subdetails")) subdetails = json.getString("subdetails")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            if (json.has("temp_id")) temp_id = json.getString("temp_id")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        try {
            // The extra Exception catch also covers anything thrown inside the Offer constructor,
            // leaving offer null.
            if (json.has("offer")) offer = Offer(json.getJSONObject("offer"))
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            if (json.has("isRead")) {
                val array = json.getJSONArray("isRead")
                val length = array.length()
                // isRead is still null here, so collect into a fresh list
                val list = ArrayList<Long>(length)
                for (i in 0 until length) {
                    list.add(array.getLong(i))
                }
                // The list is assigned only after the loop, so one bad element, as in [3, "x"],
                // throws at index 1 and leaves isRead null rather than partly filled.
                isRead = list
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // As with offer, any failure while building the User leaves user null.
            if (json.has("user")) user = User(json.getJSONObject("user"))
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
