/*
 * Holds a company record as a parcelable data class. Its fields start at null, zero or false and
 * are filled in place from a JSONObject. fromJSONObject changes and returns the same instance, so
 * it can be chained on a newly built Company. The nested address is built through Address's own
 * parser.
 */
package com.welsavo.models.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class Company(
    private var _uid: String? = null,
    private var _id: Long = 0L,
    private var _createdAt: Long = 0L,
    private var _updatedAt: Long = 0L,
    private var _deleted: Boolean = false,
    var name: String? = null,
    var pageName: String? = null,
    var pageCountry: String? = null,
    var description: String? = null,
    var imageUrl: String? = null,
    var website: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var address: Address? = null
) : Parcelable {
    /**
     * Only keys present in the JSON overwrite fields, and absent keys keep their current or
     * default value, so parsing {"name":"A"} gives name "A" while _id stays 0.
     */
    fun fromJSONObject(jsonObject: JSONObject): Company {
        // If a getter throws, for example getLong on a non-numeric value, the later keys are
        // skipped and the partly filled object is still returned.
        try {
            if (jsonObject.has("_uid")) this._uid = jsonObject.getString("_uid")
            if (jsonObject.has("_id")) this._id = jsonObject.getLong("_id")
            if (jsonObject.has("_createdAt")) this._createdAt = jsonObject.getLong("_createdAt")
            if (jsonObject.has("_updatedAt")) this._updatedAt = jsonObject.getLong("_updatedAt")
            if (jsonObject.has("_deleted")) this._deleted = jsonObject.getBoolean("_deleted")
            if (jsonObject.has("name")) this.name = jsonObject.getString("name")
            if (jsonObject.has("pageName")) this.pageName = jsonObject.getString("pageName")
            if (jsonObject.has("pageCountry")) this.pageCountry = jsonObject.getString("pageCountry")
            if (jsonObject.has("description")) this.description = jsonObject.getString("description")
            if (jsonObject.has("imageUrl")) this.imageUrl = jsonObject.getString("imageUrl")
            if (jsonObject.has("website")) this.website = jsonObject.getString("website")
            if (jsonObject.has("email")) this.email = jsonObject.getString("email")
            if (jsonObject.has("phone")) this.phone = jsonObject.getString("phone")
            if (jsonObject.has("address")) {
                // A new Address is created on each parse, so any existing address is replaced
                // rather than merged.
                val address = com.welsavo.models.pojo.Address()
                val jsonObjectAddress = jsonObject.getJSONObject("address")
                this.address = address.fromJSONObject(jsonObjectAddress)
            }
        } catch (e: Exception) {
        }
        return this
    }
}
