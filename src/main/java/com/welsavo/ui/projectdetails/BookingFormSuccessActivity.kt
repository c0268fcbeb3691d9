/*
 * Confirms a submitted free ride booking and shows a card that closes the screen when tapped. On
 * creation it logs a book_ride_success_page event with the country from the spk_country preference
 * and the source passed in by the booking form. Tapping the card and pressing back run the same
 * steps: set RESULT_OK, finish, and play the back_exit animation.
 */
package com.welsavo.ui.projectdetails

import android.app.Activity
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import app.resources.AnimRes
import app.resources.AppBase
import app.ColorRes
import app.DrawableRes
import androidx.core.content.ContextCompat
import com.welsavo.ui.AuthActivity
import app.binding.ToolbarCardBinding
import org.json.JSONObject
import util2.AppPreferences
import util2.SnackbarUtils

class BookingFormSuccessActivity : AuthActivity() {

    lateinit var binding: ToolbarCardBinding

    /**
     * Same steps as onBackPressed, so both ways out give the caller the same result and exit
     * animation.
     */
    private fun onDoneClicked(v: View) {
        setResult(Activity.RESULT_OK)
        finish()
        // This is called right after finish(): no enter animation, and back_exit plays as this
        // screen leaves.
        overridePendingTransition(0, AnimRes.back_exit)
    }

    /**
     * super is not called here; finish() closes the screen after RESULT_OK is set.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
        overridePendingTransition(0, AnimRes.back_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarCardBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setDisplayShowTitleEnabled(true)

        val source = intent.getStringExtra("intent_xtra_source")

        // A fresh back icon is loaded and tinted here, then set on the toolbar; if getDrawable
        // returns null, this line throws.
        val navIconDrawable: Drawable = ContextCompat.getDrawable(this, DrawableRes.details_ic_back)!!
        navIconDrawable.setColorFilter(ContextCompat.getColor(this, ColorRes.toolbarIcon), PorterDuff.Mode.SRC_ATOP)

        binding.toolbar.setNavigationIcon(navIconDrawable)
        SnackbarUtils.setLightStatusBar(this, true)

        binding.cardView.setOnClickListener {
            onDoneClicked(it)
        }

        try {
            val eventJSON = JSONObject()
            // The country code comes from the spk_country preference, because this screen has no
            // country view model.
            eventJSON.put("countryCode", AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country"))
            eventJSON.put("source", source)
            AppBase.getInstance()?.trackEvent("book_ride_success_page", eventJSON, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
