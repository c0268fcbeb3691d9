package com.welsavo.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.core2.DeepLinkParser
import app.resources.AppBase
import app.resources.StringRes
import app.sendbird.main.SendbirdChat
import com.welsavo.ui.chat2.MChannelActivity
import com.welsavo.ui.chat2.SBChannelListUITKActivity
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.responses.SendbirdChatChannelResponse
import dialog.AuthBtmSheet
import util2.AppPreferences
import util2.UserSession

/**
 * Base of the app's screens: the login gate (the sign-up / log-in sheet and the login screen), the
 * data sync after a login, the chat's start, and the plain dialogs that the screens share.
 */
open class AuthActivity : AppCompatActivity(), AuthBtmSheet.AuthBtmSheetListener {

    lateinit var authBottomSheet: AuthBtmSheet

    private var loginSource: String? = null

    /** Shows the sheet that asks a guest to sign up or log in; a login from it returns 1100. */
    open fun showAuthBottomSheet(source: String?) {
        loginSource = source
        authBottomSheet = AuthBtmSheet()
        authBottomSheet.show(supportFragmentManager, TAG)
    }

    fun promptLogin(source: String?) = showAuthBottomSheet(source)

    /** Opens the login screen directly; its result comes back as 1100, as from the sheet. */
    fun openLogin(source: String?) {
        val intent = component(LOGIN_SCREEN)
        intent.putExtra("intent_xtra_login_source", source)
        startActivityForResult(intent, 1100)
    }

    override fun onLoginClicked() {
        val intent = component(LOGIN_SCREEN)
        intent.putExtra("intent_xtra_login_source", loginSource)
        // a link that this screen was opened with goes on through the login to the main screen
        intent.putExtra(DeepLinkParser.extraDeepLinkData, getIntent().getParcelableExtra<Uri>(DeepLinkParser.extraDeepLinkData))
        startActivityForResult(intent, 1100)
    }

    override fun onSignUpClicked() {
        startActivityForResult(component("com.welsavo.ui.auth2.SignUpWithMobileActivity"), 1100)
    }

    override fun onSkipClicked() = authBottomSheet.dismiss()

    override fun onDismissed() = authBottomSheet.dismiss()

    fun openUpdateMobile() {
        startActivityForResult(component("com.welsavo.ui.auth2.UpdateMobileNumberActivity"), 1100)
    }

    /** Told when the user logs in or out; screens that show per-user state override it. */
    open fun onLoginStateChanged(loggedIn: Boolean) {}

    /** Opens the chat of the channel that the server made for this user and a listing. */
    fun openSendbirdChat(response: SendbirdChatChannelResponse) {
        val app = AppBase.getInstance()
        launchChat(response._data?.groupChannel?.channel_url, app?.uid, app?.refreshUser()?.user?.displayName, app?.token,
            AppPreferences.getInstance(this).getString("spk_country"), 0)
    }

    /**
     * Opens the chat after a login: the channel at channelUrl, or the user's channel list when it is
     * null, once the chat SDK is connected as uid with at (the access token). The chat service
     * keeps the nickname it was given with the channel; chosenCountry and authType pick nothing here.
     */
    @Suppress("UNUSED_PARAMETER")
    fun launchChat(channelUrl: String?, uid: String?, nickname: String?, at: String?, chosenCountry: String?, authType: Int) {
        if (uid.isNullOrBlank()) {
            Toast.makeText(this, StringRes.chat_unavailable, Toast.LENGTH_SHORT).show()
            return
        }
        SendbirdChat.init(getString(StringRes.chat_app_id), applicationContext)
        SendbirdChat.connect(uid, at) { _, e ->
            if (e != null) Toast.makeText(this, StringRes.chat_unavailable, Toast.LENGTH_SHORT).show()
            else if (channelUrl == null) startActivity(Intent(this, SBChannelListUITKActivity::class.java))
            else startActivity(Intent(this, MChannelActivity::class.java).putExtra("KEY_CHANNEL_URL", channelUrl))
        }
    }

    /**
     * The post-listing popup: asks which kind of listing to post (sell, rent out a flat, rent out a
     * room) and opens the address step of posting for it, as the main screen's post tab does, with
     * screenSource as the source.
     */
    @Suppress("UNUSED_PARAMETER")
    fun showPostListingPopup(anchor: View?, screenSource: String?) {
        val kinds = arrayOf(getString(StringRes.postTabSell), getString(StringRes.postTabRentFlat), getString(StringRes.postTabRentRoom))
        AlertDialog.Builder(this).setItems(kinds) { _, which ->
            val listing = ListingParcelable()
            listing.type = which + 1
            if (listing.type == 3) listing.rentalRoomType = 1
            val screen = when (AppPreferences.getInstance(this).getString("spk_country")) {
                "PHL" -> "PostListingAddressLocationPHActivity"
                "MYS" -> "PostListingAddressLocationMYActivity"
                else -> "PostListingAddressLocationActivity"
            }
            startActivity(component("com.welsavo.ui.telrevex.$screen")
                .putExtra("intent_xtra_screen_source", screenSource)
                .putExtra("intent_xtra_listing_type_flag", listing.type)
                .putExtra("intent_xtra_listing_parc", listing))
        }.show()
    }

    /**
     * Fetches the logged-in user's data (DataSyncService, which posts DataSyncEvents under tag).
     * flags picks the requests, as in InitApisHandler.
     */
    fun startDataSync(tag: String?, uid: String?, name: String?, jwt: String?, country: String?, flags: Int) {
        val intent = component("com.welsavo.services.DataSyncService")
        intent.putExtra("intent_xtra_data_flag", flags)
        intent.putExtra("intent_user_jwt", jwt)
        intent.putExtra("intent_user_uid", uid)
        intent.putExtra("intent_xtra_tag", tag)
        intent.putExtra("intent_xtra_country", country)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startForegroundService(intent) else startService(intent)
    }

    /** Logs out: forgets the stored login and the session held in memory, then runs next. */
    fun performLogoutThen(next: Runnable) {
        val prefs = AppPreferences.getInstance(applicationContext)
        for (key in arrayOf("spk_login_user", "spk_login_user_uid", "spk_user_jwt")) prefs.putString(key, null)
        resetCachedState()
        next.run()
    }

    /** After a log-out: the main screen again, as a guest, with the screens above it closed. */
    fun onLoggedOut() {
        startActivity(component("com.welsavo.ui.mainnavi.MainNewActivity")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }

    fun showErrorDialog(message: String?, onDismiss: DialogInterface.OnDismissListener?) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener(onDismiss)
            .show()
    }

    fun showInfoDialog(message: String?, onDismiss: DialogInterface.OnDismissListener?) =
        showErrorDialog(message, onDismiss)

    /** Full screen: hides the status and navigation bars until the user swipes them back. */
    fun hideSystemUi() {
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /**
     * The login screens and the sync service are named, not imported, so that this base of every
     * screen builds without them.
     */
    private fun component(className: String) = Intent().setClassName(this, className)

    companion object {
        const val TAG = "AuthActivity"
        private const val LOGIN_SCREEN = "com.welsavo.ui.auth.LoginNewPagesActivity"

        /** Drops the session held in memory, so that the next refreshUser() reads the new login. */
        @JvmStatic
        fun resetCachedState() {
            UserSession.getInstance().user = null
            UserSession.getInstance().authToken = null
        }
    }
}
