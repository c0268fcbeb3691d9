/*
 * Handles the two choices on the shoutout type sheet. Each choice writes its type into the shared
 * params object, sends two analytics events, opens PostShoutoutActivity for a result under request
 * code 139 and then dismisses the sheet. Closing the sheet without a choice does nothing. Because
 * MainNewActivity starts the activity, that activity receives the result.
 */
package com.welsavo.ui.mainnavi

import android.content.Intent

import com.welsavo.ui.mainnavi.shoutouts.PostShoutoutActivity

import dialog.ShoutoutTypeSheetDialog

import app.resources.AppBase

import org.json.JSONObject

class ShoutoutTypeListener constructor(private val params: JSONObject, private val activity: MainNewActivity, private val dialog: ShoutoutTypeSheetDialog) : ShoutoutTypeSheetDialog.ActionListener {
    override fun onDismissed() {

    }

    override fun onFirstClicked() {
        try {
            // params is shared and mutated: shoutout_type overwrites any earlier value, and both
            // events below carry it.
            params.put("shoutout_type", "for_rental")
        } catch (ignored : Exception) {}
        AppBase.getInstance2()?.trackEvent(
            "post_shoutout_type_select",
            params,
            AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE
        )
        AppBase.getInstance2()?.trackEvent("post_shoutout_rental", params,AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)


        val intent = Intent(activity, PostShoutoutActivity::class.java)
        // Rental maps to type 2 and buying to type 1; 139 is sent both as an extra and as the
        // result request code.
        intent.putExtra("intent_xtra_shout_out_type", 2)
        // The user id and token are added only when refreshUser returns a user; the buying branch
        // never sends them.
        if (AppBase.getInstance2()?.refreshUser() != null && AppBase.getInstance2()?.refreshUser()?.user != null) {
            intent.putExtra("intent_user_id", "" + AppBase.getInstance2()?.refreshUser()?.user?._id)
            intent.putExtra("intent_user_jwt", AppBase.getInstance2()?.refreshUser()?.authToken)
        }
        intent.putExtra("intent_request_code", 139)
        activity.startActivityForResult(intent, 139)

        dialog.dismiss()
    }

    override fun onSecondClicked() {
        try {
            params.put("shoutout_type", "for_buying")
        } catch (ignored : Exception) {}
        AppBase.getInstance2()?.trackEvent(
            "post_shoutout_type_select",
            params,
            AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE
        )
        AppBase.getInstance2()?.trackEvent("post_shoutout_buying", params,AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)

        val intent =Intent(activity, PostShoutoutActivity::class.java)
        intent.putExtra("intent_xtra_shout_out_type", 1)
        intent.putExtra("intent_request_code", 139)
        activity.startActivityForResult(intent, 139)

        dialog.dismiss()
    }

}
