/*
 * Address holds one address record: ids, timestamps, administrative divisions, street details and
 * coordinates kept as strings. It can be filled from an AddressDivision, an org.json JSONObject or
 * a Gson JsonObject, and each of these mutates the receiver rather than building a new object.
 * writeToParcel and CREATOR.createFromParcel carry all 24 constructor fields through an Android
 * Parcel by position, so the write order and the constructor order must stay identical. roadName
 * travels through the parcel, but none of the three fill methods sets it.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import org.json.JSONObject
import util2.DebugLog

/**
 * Every parameter has a default, so Address() is an empty record the fill methods can then
 * populate. The generated equals, hashCode, copy and toString cover all 24 properties.
 */
data class Address(
    var _id: Long = 0,
    var _uid: String? = null,
    var _createdAt: Long = 0,
    var _updatedAt: Long = 0,
    var countryCode: String? = null,
    var stateName: String? = null,
    var provinceName: String? = null,
    var districtName: String? = null,
    var cityName: String? = null,
    var postalCode: String? = null,
    var addressRegion: String? = null,
    var addressType: String? = null,
    var addressStreetName: String? = null,
    var addressBuildingName: String? = null,
    var addressFloor: String? = null,
    var addressUnit: String? = null,
    var addressBlock: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
    var zoom: String? = null,
    var roadName: String? = null,
    var realLatitude: String? = null,
    var realLongitude: String? = null,
    var projectName: String? = null
) : Parcelable {

    /**
     * Overwrites only the fields a division supplies and keeps ids, timestamps, postal code and
     * street details. The displayed and real coordinates both take the division's latitude and
     * longitude, and level1 feeds both stateName and provinceName. Returns the receiver for
     * chaining.
     */
    fun fromAddressDivision(data: AddressDivision): Address {
        countryCode = data.countryCode
        latitude = data.latitude
        longitude = data.longitude
        realLatitude = data.latitude
        realLongitude = data.longitude
        stateName = data.level1
        provinceName = data.level1
        cityName = data.level2
        districtName = data.level3
        addressRegion = data.regionIdentifier
        return this
    }

    /**
     * Copies only keys that are present, so absent keys leave the current values alone. Fields are
     * assigned in order, so a failure part-way leaves the earlier ones already changed. For
     * example, {"_id":5,"_createdAt":"abc"} sets _id to 5 and then fails on _createdAt.
     */
    fun fromJSONObject(jsonObject: JSONObject): Address? {
        try {
            if (jsonObject.has("_id")) {
                _id = jsonObject.getLong("_id")
            }

            if (jsonObject.has("_uid")) {
                _uid = jsonObject.getString("_uid")
            }

            if (jsonObject.has("_createdAt")) {
                _createdAt = jsonObject.getLong("_createdAt")
            }

            if (jsonObject.has("_updatedAt")) {
                _updatedAt = jsonObject.getLong("_updatedAt")
            }

            if (jsonObject.has("countryCode")) {
                countryCode = jsonObject.getString("countryCode")
            }

            if (jsonObject.has("stateName")) {
                stateName = jsonObject.getString("stateName")
            }

            if (jsonObject.has("provinceName")) {
                provinceName = jsonObject.getString("provinceName")
            }

            if (jsonObject.has("districtName")) {
                districtName = jsonObject.getString("districtName")
            }

            if (jsonObject.has("cityName")) {
                cityName = jsonObject.getString("cityName")
            }

            if (jsonObject.has("postalCode")) {
                postalCode = jsonObject.getString("postalCode")
            }

            if (jsonObject.has("addressRegion")) {
                addressRegion = jsonObject.getString("addressRegion")
            }

            if (jsonObject.has("addressType")) {
                addressType = jsonObject.getString("addressType")
            }

            if (jsonObject.has("addressStreetName")) {
                addressStreetName = jsonObject.getString("addressStreetName")
            }

            if (jsonObject.has("addressBuildingName")) {
                addressBuildingName = jsonObject.getString("addressBuildingName")
            }

            if (jsonObject.has("addressFloor")) {
                addressFloor = jsonObject.getString("addressFloor")
            }

            if (jsonObject.has("addressUnit")) {
                addressUnit = jsonObject.getString("addressUnit")
            }

            if (jsonObject.has("addressBlock")) {
                addressBlock = jsonObject.getString("addressBlock")
            }

            if (jsonObject.has("latitude")) {
                latitude = jsonObject.getString("latitude")
            }

            if (jsonObject.has("longitude")) {
                longitude = jsonObject.getString("longitude")
            }

            if (jsonObject.has("zoom")) {
                zoom = jsonObject.getString("zoom")
            }

            if (jsonObject.has("realLatitude")) {
                realLatitude = jsonObject.getString("realLatitude")
            }

            if (jsonObject.has("realLongitude")) {
                realLongitude = jsonObject.getString("realLongitude")
            }

            if (jsonObject.has("projectName")) {
                projectName = jsonObject.getString("projectName")
            }

            // Returning the same instance lets a call such as Address().fromJSONObject(json) be
            // used as an expression.
            return this
        } catch (e: Exception) {
            // The caller receives null, but the receiver may still hold the values copied before
            // the failure.
            return null
        }
    }

    /**
     * Each text field takes the element's plain value, and a missing or JSON null key gives null.
     * A missing or non-numeric _id, _createdAt or _updatedAt
     * throws, leaving the fields assigned before it changed and the rest as they were. roadName is
     * never read here.
     */
    fun fromJson(jsonObject: JsonObject) {
        try {
            // Reads the element's JSON text, not its value. A number 5 gives "5" and parses to 5,
            // while the string "5" gives "\"5\"" with its quotes, which toLong rejects.
            _id = jsonObject["_id"].toString().toLong()
            _uid = stringOf(jsonObject, "_uid")
            _createdAt = jsonObject["_createdAt"].toString().toLong()
            _updatedAt = jsonObject["_updatedAt"].toString().toLong()
            countryCode = stringOf(jsonObject, "countryCode")
            stateName = stringOf(jsonObject, "stateName")
            provinceName = stringOf(jsonObject, "provinceName")
            districtName = stringOf(jsonObject, "districtName")
            cityName = stringOf(jsonObject, "cityName")
            postalCode = stringOf(jsonObject, "postalCode")
            addressRegion = stringOf(jsonObject, "addressRegion")
            addressType = stringOf(jsonObject, "addressType")
            addressStreetName = stringOf(jsonObject, "addressStreetName")
            addressBuildingName = stringOf(jsonObject, "addressBuildingName")
            addressFloor = stringOf(jsonObject, "addressFloor")
            addressUnit = stringOf(jsonObject, "addressUnit")
            addressBlock = stringOf(jsonObject, "addressBlock")
            latitude = stringOf(jsonObject, "latitude")
            longitude = stringOf(jsonObject, "longitude")
            zoom = stringOf(jsonObject, "zoom")
            realLatitude = stringOf(jsonObject, "realLatitude")
            realLongitude = stringOf(jsonObject, "realLongitude")
            projectName = stringOf(jsonObject, "projectName")
        } catch (e: Exception) {
            // Nothing is rethrown, so the caller cannot tell a failed parse from a good one. $this
            // uses the data class toString, which logs the partly filled state.
            DebugLog.logError("Address Obj", "caught exception -- $this")
        }
    }

    /**
     * Chooses by element kind. A primitive yields its unquoted value, so a number 12.5 becomes
     * "12.5" and true becomes "true". An object or array falls through to its compact JSON text,
     * for example "{\"a\":1}".
     */
    private fun stringOf(jsonObject: JsonObject, key: String): String? {
        val element = jsonObject[key]
        return when {
            element == null || element.isJsonNull -> null
            element.isJsonPrimitive -> element.asString
            else -> element.toString()
        }
    }

    /**
     * Returns 0 because the parcel holds only longs and strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the parcel layout. createFromParcel reads them back
     * positionally into the constructor, so adding, removing or reordering a field here needs the
     * same change there. roadName sits between zoom and realLatitude, matching its constructor
     * position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(_id)
        out.writeString(_uid)
        out.writeLong(_createdAt)
        out.writeLong(_updatedAt)
        out.writeString(countryCode)
        out.writeString(stateName)
        out.writeString(provinceName)
        out.writeString(districtName)
        out.writeString(cityName)
        out.writeString(postalCode)
        out.writeString(addressRegion)
        out.writeString(addressType)
        out.writeString(addressStreetName)
        out.writeString(addressBuildingName)
        out.writeString(addressFloor)
        out.writeString(addressUnit)
        out.writeString(addressBlock)
        out.writeString(latitude)
        out.writeString(longitude)
        out.writeString(zoom)
        out.writeString(roadName)
        out.writeString(realLatitude)
        out.writeString(realLongitude)
        out.writeString(projectName)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            // Arguments are positional. The three readLong calls land on _id, _createdAt and
            // _updatedAt, and the 21 readString calls fill the remaining fields in the same order
            // writeToParcel wrote them.
            return Address(
                parcel.readLong(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an array of nulls of the requested size, which the framework fills when it
         * unparcels an array of Address.
         */
        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
