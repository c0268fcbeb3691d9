package com.welsavo.ui.newonboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.ImageButtonBinding
import com.welsavo.R
import com.welsavo.ui.mainnavi.MainNewActivity

/**
 * Confirmation shown after a booking or callback form was sent. Title and description come from
 * the intent, with a generic thank-you when they are absent; the button closes the screen, or
 * opens the main screen afresh when the form was part of onboarding.
 */
class OBBookingSuccessActivity : AppCompatActivity() {

    private lateinit var binding: ImageButtonBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ob_booking_success)
        binding.nameText.text = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.mainacts_booking_success_title)
        binding.detailText.text =
            intent.getStringExtra(EXTRA_DESCRIPTION) ?: getString(R.string.mainacts_booking_success_description)
        binding.actionButton.text = getString(R.string.mainacts_booking_success_done)
        val fromOnboarding = intent.getBooleanExtra(EXTRA_FROM_ONBOARDING, false)
        binding.actionButton.setOnClickListener {
            if (fromOnboarding) {
                startActivity(Intent(this, MainNewActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
            finish()
        }
    }

    companion object {
        const val EXTRA_FROM_ONBOARDING = "intent_xtra_from_onboarding"
        const val EXTRA_TITLE = "intent_xtra_title"
        const val EXTRA_DESCRIPTION = "intent_xtra_description"

        fun createIntent(context: Context, fromOnboarding: Boolean, title: String? = null, description: String? = null) =
            Intent(context, OBBookingSuccessActivity::class.java)
                .putExtra(EXTRA_FROM_ONBOARDING, fromOnboarding)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_DESCRIPTION, description)
    }
}
