/*
 * A bottom sheet that switches between Sign Up and Log In via two tabs. It reports the user's
 * choice to an AuthBtmSheetListener taken from the target fragment or the host context. Tab
 * changes swap the title and subtitle text. The tertiary button sends sign-up or login to the
 * listener depending on the selected tab, the primary button sends onDismissed and the secondary
 * button sends onSkipClicked. The footer's Terms of Use and Privacy Policy phrases open URLs read
 * from a JSON file chosen by country in loadInternalLinksFile. That method must run before either
 * link handler, which onCreateView guarantees.
 */
package dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.TabsLayoutBinding
import app.resources.ResourceIdsPrimary
import app.resources.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import util2.AppHelper
import util2.AppPreferences
import util2.DebugLog
import util2.JsonFileStore
import util2.linkify

class AuthBtmSheet : BottomSheetDialogFragment() {

    private var listener: AuthBtmSheetListener? = null
    lateinit var binding: TabsLayoutBinding

    companion object {
        private const val DEFAULT_MARGIN = 8
    }

    /**
     * Set in onCreateView through loadInternalLinksFile, then read on every Terms or Privacy
     * click.
     */
    private var jsonFileName: String? = null

    /**
     * Picks the links file from the "spk_country" preference. For example, "PHL" gives
     * internal_links_ph.json and "MYS" gives internal_links_my.json. Any other value, including a
     * missing one, gives internal_links.json. If reading the preference throws, the error is
     * printed and jsonFileName keeps its previous value, null on first use.
     */
    fun loadInternalLinksFile() {
        try {
            if (AppPreferences.getInstance(context).getString("spk_country") != null &&
                AppPreferences.getInstance(context).getString("spk_country") == "PHL") {
                jsonFileName = "internal_links_ph.json"
            } else if (AppPreferences.getInstance(context).getString("spk_country") != null &&
                AppPreferences.getInstance(context).getString("spk_country") == "MYS") {
                jsonFileName = "internal_links_my.json"
            } else {
                jsonFileName = "internal_links.json"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A null or non-listener target fragment makes the cast throw, and the code then falls
        // back to the host context. If the context does not implement the interface either, that
        // second cast throws out of onAttach, so one of the two must implement it.
        listener = try {
            targetFragment as AuthBtmSheetListener
        } catch (ignore: Exception) {
            context as AuthBtmSheetListener
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, ResourceIdsPrimary.auth_btm_sheet, container, false)
        loadInternalLinksFile()

        // Tab order matters: position 0 is Sign Up and position 1 is Log In, matching the checks
        // in the tab listener and in onActionClicked.
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setText("Sign Up")
        )
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setText("Log In")
        )

        // Added after both tabs exist, so TabLayout's automatic selection of the first tab does
        // not reach this listener. Until the user switches tabs, the title and subtitle show
        // whatever the layout holds.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(p0: TabLayout.Tab?) {
                // Reads selectedTabPosition rather than the callback argument, so positions
                // outside 0 and 1 leave the texts unchanged.
                when (binding.tabLayout.selectedTabPosition) {
                    0 -> {
                        DebugLog.logError("AuthBtmSheet","selectedtab -- SignUp")
                        binding.titleText.text = getString(StringRes.signUpTitle)
                        binding.subtitleText.text = getString(StringRes.signUpSubtitle)
                    }
                    1 -> {
                        DebugLog.logError("AuthBtmSheet","selectedtab -- Login")
                        binding.titleText.text = getString(StringRes.logInTitle)
                        binding.subtitleText.text = getString(StringRes.logInSubtitle)
                    }
                }
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

        })
        binding.primaryButton.setOnClickListener(this::onCloseClicked)

        // The secondary (skip) button is only made visible when Google Play is available, and only
        // then does the tertiary button get its alternate label.
        if (AppHelper.isGooglePlayAvailable(context)) {
            binding.secondaryButton.visibility = View.VISIBLE
            binding.tertiaryButton.text = getString(StringRes.authActionAlternateText)
        }
        binding.secondaryButton.setOnClickListener(this::onSecondaryClicked)
        binding.tertiaryButton.setOnClickListener(this::onActionClicked)

        try {
            // Makes the two phrases in the footer clickable; a failure is printed and the footer
            // stays as plain text.
            binding.footerText.linkify(
                Pair("Terms of Use", View.OnClickListener { onTermsClicked(it) }),
                Pair("Privacy Policy", View.OnClickListener { onPrivacyClicked(it) })
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return binding.root
    }


    private fun onCloseClicked(view: View) {
        listener?.onDismissed()
    }

    private fun onActionClicked(view: View) {
        // The same tertiary button means sign-up or login depending on the tab selected at click
        // time.
        when (binding.tabLayout.selectedTabPosition) {
            0 -> {
                listener?.onSignUpClicked()
            }
            1 -> {
                listener?.onLoginClicked()
            }
        }
    }

    private fun onSecondaryClicked(view: View) {
        listener?.onSkipClicked()
    }

    /**
     * Reloads the JSON file on every click and opens misc.termsConditions with ACTION_VIEW. A
     * missing "misc" object or key makes getJSONObject or getString throw JSONException, which is
     * not caught here.
     */
    private fun onTermsClicked(clickableSpan: View) {
        val viewIntent = Intent(Intent.ACTION_VIEW)
        var jsonObject = JsonFileStore.loadJsonFile(activity?.applicationContext, jsonFileName)
        viewIntent.run {
            data =
                Uri.parse(
                    jsonObject.getJSONObject("misc").getString(
                        "termsConditions"
                    )
                )
        }

        startActivity(viewIntent)
    }

    /**
     * Same flow as onTermsClicked, using misc.privacyPolicy and also logging the misc object
     * first.
     */
    private fun onPrivacyClicked(clickableSpan: View) {
        val viewIntent = Intent(Intent.ACTION_VIEW)
        var jsonObject = JsonFileStore.loadJsonFile(activity?.applicationContext, jsonFileName)
        DebugLog.logError("AuthBtmSheet",jsonObject.getJSONObject("misc").toString())

        viewIntent.run {
            data =
                Uri.parse(
                    jsonObject.getJSONObject("misc").getString(
                        "privacyPolicy"
                    )
                )
        }

        startActivity(viewIntent)
    }



    interface AuthBtmSheetListener {

        fun onSkipClicked()

        fun onLoginClicked()
        fun onSignUpClicked()
        fun onDismissed()
    }
}
