/*
 * Holds one banner entry (display fields, an optional button and a list of rules) and flattens it
 * into an Android Parcel and back. The outer writer emits its scalar fields in a fixed order, then
 * a 1/0 presence flag before the button and before each rule. Rule and Condition write their own
 * fields, with a Rule's conditions preceded by their count. Each private Parcel constructor must
 * read fields in exactly the order its writeToParcel wrote them, or later values shift into the
 * wrong fields.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

/**
 * Only rules lacks a default, so every caller must supply a list, possibly empty.
 */
data class BannerInjection(

        var imageURL: String? = null,

        var rowOrder: Int = 0,

        var description: String? = null,

        var style: String? = null,

        var title: String? = null,

        var type: String? = null,

        var button: Button? = null,

        var rules: List<Rule?>
) : Parcelable {

    data class Rule(
            var action: String? = null,
            var conditions: List<Condition>
    ) : Parcelable {

        /**
         * Reads action, then a count, then that many Conditions, mirroring the writer below; no
         * per-item flag is read, so the conditions list cannot carry nulls.
         */
        private constructor(parcel: Parcel) : this(action = parcel.readString(),
                conditions = arrayListOf<Condition>().apply {
                    repeat(parcel.readInt()) {
                        add(Condition.CREATOR.createFromParcel(parcel))
                    }
                }) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(action)
            // Count prefix lets the reader know how many conditions follow; two conditions produce
            // 2 followed by six strings.
            dest.writeInt(conditions.size)
            conditions.forEach { it.writeToParcel(dest, flags) }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Rule> = object : Parcelable.Creator<Rule> {
                // @JvmField on CREATOR exposes it as a static field, where the Android framework
                // looks for it when unparceling.
                override fun createFromParcel(parcel: Parcel) = Rule(parcel)
                override fun newArray(size: Int) = arrayOfNulls<Rule>(size)
            }
        }
    }

    data class Condition(
            var type: String? = null,
            var operator: String? = null,
            var value: String? = null
    ) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type)
            dest.writeString(operator)
            dest.writeString(value)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Condition> = object : Parcelable.Creator<Condition> {
                override fun createFromParcel(parcel: Parcel) = Condition(parcel)
                override fun newArray(size: Int) = arrayOfNulls<Condition>(size)
            }
        }

        /**
         * Reads type, operator, value in the same order the writer uses; swapping two reads would
         * silently exchange those values.
         */
        private constructor(parcel: Parcel) : this(type = parcel.readString(),
                operator = parcel.readString(),
                value = parcel.readString()) {
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerInjection> = object : Parcelable.Creator<BannerInjection> {
            override fun createFromParcel(parcel: Parcel) = BannerInjection(parcel)
            override fun newArray(size: Int) = arrayOfNulls<BannerInjection>(size)
        }

        /**
         * INJECTION TYPE
         */
        var INJECTION_TYPE_BOOK_RIDE: String = "injRideBooking"
        var INJECTION_TYPE_POST_SHOUTOUT: String = "injPostShoutOut"
        var INJECTION_TYPE_POST_LISTING: String = "injPostListing"
        var INJECTION_TYPE_VIEW_SHOUTOUTS: String = "injViewShoutOuts"
        var INJECTION_TYPE_SEARCH_LISTINGS: String = "injSearchListings"
        var INJECTION_TYPE_LOGIN: String = "injLogin"
        var INJECTION_TYPE_WEBLINK: String = "injWebLink"
        var INJECTION_TYPE_INTERCOM_CHAT: String = "injIntercomChat"
        var INJECTION_TYPE_PH_CASHBACK: String = "phCashback"

        /***
         * INJECTION STYLE
         */
        var INJECTION_STYLE_CARD_BANNER_IMAGE_1 = "cardBannerImage_1"
        var INJECTION_STYLE_CARD_BANNER_1 = "cardBanner_1"
        var INJECTION_STYLE_CARD_BANNER_2 = "cardBanner_2"
        var INJECTION_STYLE_CARD_BANNER_IMAGE = "cardBannerImage"
        var INJECTION_STYLE_CARD_BANNER_IMAGE_FULL_WIDTH = "cardBannerImage_fw"
    }

    /**
     * Read order here matches writeToParcel field for field; a 0 flag before the button yields
     * null, otherwise the button's own creator consumes its data.
     */
    private constructor(parcel: Parcel) : this(imageURL = parcel.readString(),
            rowOrder = parcel.readInt(),
            description = parcel.readString(),
            style = parcel.readString(),
            title = parcel.readString(),
            type = parcel.readString(),
            button = if (parcel.readInt() == 0) null else Button.CREATOR.createFromParcel(parcel),
            rules = mutableListOf<Rule?>().apply {
                repeat(parcel.readInt()) {
                    // Each rule has its own presence flag, so rules [r, null] are read back from
                    // 2, 1, r's data, 0.
                    if (parcel.readInt() == 0) add(null) else add(Rule.CREATOR.createFromParcel(parcel))
                }
            }) {
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(imageURL)
        dest.writeInt(rowOrder)
        dest.writeString(description)
        dest.writeString(style)
        dest.writeString(title)
        dest.writeString(type)
        // run returns a non-null Unit after writing, so the elvis branch writes 0 only when button
        // itself is null.
        button?.run {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        // Size is written before the flags so the reader's repeat loop knows how many flag and
        // rule pairs to consume.
        dest.writeInt(rules.size)
        rules.forEach {
            it?.run {
                dest.writeInt(1)
                writeToParcel(dest, flags)
            } ?: dest.writeInt(0)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
