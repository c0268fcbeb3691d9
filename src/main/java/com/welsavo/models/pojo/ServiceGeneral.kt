/*
 * Models a service record that can be filled from JSON, turned back into JSON, and passed between
 * Android components in a Parcel. Each JSON key has the same name as its property and is handled
 * in its own try block, so one missing or malformed key does not stop the rest. writeToParcel and
 * the nested Creator are a matched pair: all thirteen properties go out and come back in
 * constructor order.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONException
import org.json.JSONObject

data class ServiceGeneral(
    var _uid: String? = null,
    var _id: Long = 0,
    var _createdAt: Long = 0,
    var _updatedAt: Long = 0,
    var _deleted: Boolean = false,
    var package_id: Int = 0,
    var companyServicesPageConfig: String? = null,
    var name: String? = null,
    var description: String? = null,
    var ordering: Int = 0,
    var imageUrl: String? = null,
    var tags: ArrayList<String>? = null,
    var viewType: Int = 0
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Overwrites properties from keys in jsonObject. A key that is absent or of the wrong type
     * throws JSONException, which is caught and printed. That property then keeps its previous
     * value, and parsing moves on to the next key.
     */
    fun fromJSON(jsonObject: JSONObject){
        try {
            _uid = jsonObject.getString("_uid")
        }catch (e:JSONException){
            e.printStackTrace()
        }
        try {
            _id = jsonObject.getLong("_id")
        }catch (e: JSONException){
            e.printStackTrace()
        }
        try {
            _createdAt = jsonObject.getLong("_createdAt")
        }catch (e: JSONException){
            e.printStackTrace()
        }
        try {
            _updatedAt = jsonObject.getLong("_updatedAt")
        }catch (e: JSONException){
            e.printStackTrace()
        }
        try {
            _deleted = jsonObject.getBoolean("_deleted")
        }catch (e: JSONException){
            e.printStackTrace()
        }
        try {
            package_id = jsonObject.getInt("package_id")
        }catch (e: JSONException){
            e.printStackTrace()
        }
        try {
            companyServicesPageConfig = jsonObject.getString("companyServicesPageConfig")
        }catch (e: JSONException){
            e.printStackTrace()
        }
        try {
            name = jsonObject.getString("name")
        }catch (e: JSONException){
            e.printStackTrace()
        }
        try {
            description = jsonObject.getString("description")
        }catch (e: JSONException){
            e.printStackTrace()
        }
        try {
            ordering = jsonObject.getInt("ordering")
        }catch (e: JSONException){
            e.printStackTrace()
        }
        try {
            imageUrl = jsonObject.getString("imageUrl")
        }catch (e: JSONException){
            e.printStackTrace()
        }
        try {
            // If "tags" is missing or not an array, this throws before tags is replaced, so the
            // old list stays.
            val array = jsonObject.getJSONArray("tags")
            // The list is replaced before the loop; if an element fails, tags keeps only the
            // elements read before it.
            tags = ArrayList()
            // 0..length-1 covers each index; for an empty array the range 0..-1 is empty, so tags
            // ends up as an empty list.
            for(i in 0..array!!.length()-1){
                tags!!.add(array.getString(i))
            }
        }catch (e: JSONException){
            e.printStackTrace()
        }
    }

    /**
     * Builds a new JSONObject from the current properties. With org.json, put with a null value
     * removes the key, so null string properties are absent from the result rather than written as
     * JSON null.
     */
    fun toJSON(): JSONObject{
        var obj = JSONObject()
        try {
            obj!!.put("_uid", _uid)
        }catch (e: JSONException){
            e.printStackTrace()
        }
        try {
            obj!!.put("_id", _id)
        }catch (e: JSONException){
            e.printStackTrace()
        }
        try {
            obj!!.put("_createdAt", _createdAt)
        }catch (e: JSONException){
            e.printStackTrace()
        }
        try {
            obj!!.put("_updatedAt", _updatedAt)
        }catch (e: JSONException){
            e.printStackTrace()
        }
        try {
            obj!!.put("_deleted", _deleted)
        }catch (e: JSONException){
            e.printStackTrace()
        }
        try {
            obj!!.put("package_id", package_id)
        }catch (e: JSONException){
            e.printStackTrace()
        }
        try {
            obj!!.put("companyServicesPageConfig", companyServicesPageConfig)
        }catch (e: JSONException){
            e.printStackTrace()
        }
        try {
            obj!!.put("name", name)
        }catch (e: JSONException){

        }
        try {
            obj!!.put("description", description)
        }catch (e: JSONException){

        }
        try {
            obj!!.put("ordering", ordering)
        }catch (e: JSONException){

        }
        try {
            obj!!.put("imageUrl", imageUrl)
        }catch (e: JSONException){

        }
        try {
            obj!!.put("viewType", viewType)
        }catch (e: JSONException){

        }
        return obj
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(_uid)
        out.writeLong(_id)
        out.writeLong(_createdAt)
        out.writeLong(_updatedAt)
        // _deleted is stored as an int, 1 for true and 0 for false, and the Creator turns it back
        // with readInt() != 0.
        out.writeInt(if (_deleted) 1 else 0)
        out.writeInt(package_id)
        out.writeString(companyServicesPageConfig)
        out.writeString(name)
        out.writeString(description)
        out.writeInt(ordering)
        out.writeString(imageUrl)
        // tags goes in as a string list and comes back through createStringArrayList at the
        // matching position.
        out.writeStringList(tags)
        out.writeInt(viewType)
    }

    companion object {
        /**
         * Values for viewType; the default of 0 matches VIEW_TYPE_SERVICE.
         */
        const val VIEW_TYPE_SERVICE = 0
        const val VIEW_TYPE_BANK_LOAN = 1
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceGeneral> = Creator()
    }

    class Creator : Parcelable.Creator<ServiceGeneral> {
        /**
         * Reads each value in exactly the order writeToParcel wrote it. The arguments map onto the
         * constructor by position, so any mismatch shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel): ServiceGeneral {
            return ServiceGeneral(
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ServiceGeneral?> {
            return arrayOfNulls(size)
        }
    }
}
