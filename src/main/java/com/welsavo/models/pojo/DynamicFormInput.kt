/*
 * Describes one field of a dynamically built form and lets it pass between Android components
 * through a Parcel. writeToParcel writes the nine strings in declaration order, then the nullable
 * optional flag as one or two ints. Creator.createFromParcel reads them back in that same order,
 * so the two methods must change together. The companion object holds the CREATOR instance and a
 * set of string constants.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class DynamicFormInput(
    var key: String? = null,
    var source: String? = null,
    var inputType: String? = null,
    var valueType: String? = null,
    var value: String? = null,
    var fieldType: String? = null,
    var label: String? = null,
    var hint: String? = null,
    var defaultCountry: String? = null,

    var optional: Boolean? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicFormInput> = Creator()


        const val FIELD_TYPE_INPUTBOX: String = "inputBox"
        const val FIELD_TYPE_MOBILE_INPUTBOX: String = "mobile_inputBox"


        const val VALUE_TYPE_STATIC: String = "static"
        const val VALUE_TYPE_DYNAMIC: String = "dynamic"

        const val SOURCE_USER_FNAME: String = "user_firstname"
        const val SOURCE_USER_EMAIL: String = "user_email"
        const val SOURCE_USER_MOBILE: String = "user_mobile"
        const val SOURCE_USER_TYPE: String = "user_type"
        const val SOURCE_PROJECT_URL: String = "project_url"

        const val INPUT_TYPE_TEXT: String = "text"
        const val INPUT_TYPE_NUMERIC: String = "numeric"
        const val INPUT_TYPE_MOBILE: String = "mobile"
        const val INPUT_TYPE_EMAIL: String = "email"
        const val INPUT_TYPE_NAME: String = "name"
    }

    class Creator : Parcelable.Creator<DynamicFormInput> {

        override fun createFromParcel(source: Parcel): DynamicFormInput {
            // The arguments are positional, so the nine readString calls map to key through
            // defaultCountry only because writeToParcel writes those fields in exactly this order.
            return DynamicFormInput(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                // A leading 0 marks a null flag; otherwise the flag value follows
                if (source.readInt() == 0) null else source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DynamicFormInput?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(key)
            it.writeString(source)
            it.writeString(inputType)
            it.writeString(valueType)
            it.writeString(value)
            it.writeString(fieldType)
            it.writeString(label)
            it.writeString(hint)
            it.writeString(defaultCountry)

            // Inside this block, it refers to optional rather than dest. For example, true writes
            // 1 then 1, false writes 1 then 0, and null writes a single 0 with no second int.
            optional.let {
                if (it == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(if (it) {
                        1
                    } else {
                        0
                    })
                }
            }
        }
    }
}
