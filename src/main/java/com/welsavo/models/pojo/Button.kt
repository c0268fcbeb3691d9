/*
 * Holds a button's action, action type, title and event name as nullable strings, and makes it
 * Parcelable. writeToParcel and the nested Creator handle the four strings in the same fixed
 * order, so a change to one side needs the same change to the other. The companion also holds
 * named string values for action types and actions.
 */
package com.welsavo.models.pojo

import android.os.Parcel
import android.os.Parcelable

data class Button (
        var action: String?,
        var actionType: String?,
        var title: String?,
        var eventName: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is action, actionType, title, eventName; createFromParcel must read in exactly
     * this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(action)
        out.writeString(actionType)
        out.writeString(title)
        out.writeString(eventName)
    }

    class Creator : Parcelable.Creator<Button> {
        override fun createFromParcel(source: Parcel): Button {
            // Named arguments are evaluated top to bottom, so each readString lines up with the
            // matching writeString.
            return Button(
                    action = source.readString(),
                    actionType = source.readString(),
                    title = source.readString(),
                    eventName = source.readString()
            )
        }

        override fun newArray(size: Int): Array<Button?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Button> = Creator()

        /**
         * Action-type values, kept apart from the action values listed below.
         */
        var BUTTON_ACTION_TYPE_APPLINK = "inAppLink"
        var BUTTON_ACTION_TYPE_WEBLINK = "webLink"
        var BUTTON_ACTION_TYPE_DEFAULT = "default"

        var BUTTON_ACTION_BOOKING_FORM = "bookingForm"
        var BUTTON_ACTION_BOOK_RIDE = "bookRide"
        var BUTTON_ACTION_POST_SHOUTOUT = "postShoutOut"
        var BUTTON_ACTION_POST_LISTING = "postListing"
        var BUTTON_ACTION_SEARCH_LISTINGS = "searchListings"
        var BUTTON_ACTION_VIEW_SHOUTOUTS = "viewShoutOuts"
        var BUTTON_ACTION_VIEW_PROJECT = "viewProject"
        var BUTTON_ACTION_LOGIN = "login"
        var BUTTON_ACTION_OPEN_WEBVIEW = "openWebview"
        var BUTTON_ACTION_OPEN_INTERCOM_CHAT = "openIntercomChat"
    }
}
