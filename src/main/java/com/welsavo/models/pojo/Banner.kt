/*
 * Banner holds a banner's display data and moves it two ways: across a Parcel, with writeToParcel
 * paired with Creator.createFromParcel, and out as an org.json JSONObject through getJSON. The
 * Parcel layout is positional, so the write order and the read order must stay identical. Each
 * nullable nested object is preceded by a 0 or 1 marker int, and obj travels as JSON text that
 * Gson parses back.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.json.JSONException
import org.json.JSONObject

data class Banner(
        var flags: Int = 0,
        var imageUrl: String? = null,
        var url: String? = null,
        var title: String? = null,
        var type: String? = null,
        var inAppButton: InAppButton? = null,
        var inAppLink: InAppLink? = null,
        var obj: JsonObject? = null
) : Parcelable {
    inner class Object {
        var imageUrl: String? = null
        var inAppLink: String? = null
        var title: String? = null
        var chatTemplateMessage: String? = null
        var url: String? = null
        override fun toString(): String {
            return "Object{" +
                    "imageUrl='" + imageUrl + '\''.toString() +
                    ", inAppLink='" + inAppLink + '\''.toString() +
                    ", title='" + title + '\''.toString() +
                    ", chatTemplateMessage='" + chatTemplateMessage + '\''.toString() +
                    ", url='" + url + '\''.toString() +
                    '}'.toString()
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the property this.flags; the flags parameter holds the Parcel write flags and is
        // only passed on to the nested objects.
        parcel.writeInt(this.flags)
        parcel.writeString(imageUrl)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(type)
        // A 0 marker tells the reader, through takeIf { it != 0 }, to skip InAppButton parsing and
        // leave the field null.
        if (inAppButton == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            inAppButton!!.writeToParcel(parcel, flags)
        }
        if (inAppLink == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            inAppLink!!.writeToParcel(parcel, flags)
        }
        // A null obj writes a null string; readString then returns null and the let is skipped, so
        // obj stays null.
        parcel.writeString(obj?.toString())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Copies the plain fields first, then only selected fields of the nested objects, then lets
     * obj overwrite. JSONObject.put with a null value removes the key, so a null title leaves no
     * "title" entry.
     */
    fun getJSON(): JSONObject {
        val data = JSONObject()
        try {
            data.put("flags", flags)
            data.put("imageUrl", imageUrl)
            data.put("title", title)
            data.put("url", url)
            data.put("type", type)
            if (inAppButton != null) {
                val inAppButtonJson = JSONObject()
                inAppButtonJson.put("templateMessage", inAppButton!!.templateMessage)
                inAppButtonJson.put("type", inAppButton!!.type)
                data.put("inAppButton", inAppButtonJson)
            }
            if (inAppLink != null) {
                val inAppLinkJson = JSONObject()
                inAppLinkJson.put("type", inAppLink!!.type)
                data.put("inAppLink", inAppLinkJson)
            }
            if (obj != null) {
                // Values present in obj override the plain fields
                if (obj!!.has("imageUrl")) data.put("imageUrl", obj!!.get("imageUrl").asString)
                if (obj!!.has("title")) data.put("title", obj!!.get("title").asString)
                if (obj!!.has("url")) data.put("url", obj!!.get("url").asString)
                // The key's presence alone sets type to "chat", whatever its value; the message
                // itself is not copied.
                if (obj!!.has("chatTemplateMessage")) data.put("type", "chat")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return data
    }

    class Creator : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            // Argument order mirrors writeToParcel exactly.
            return Banner(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().takeIf { it != 0 }?.let { InAppButton.CREATOR.createFromParcel(parcel) },
                    parcel.readInt().takeIf { it != 0 }?.let { InAppLink.CREATOR.createFromParcel(parcel) },
                    parcel.readString()?.let { JsonParser().parse(it).asJsonObject })
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Banner> = Creator()
    }
}
