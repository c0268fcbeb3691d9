/*
 * Plays a video full screen. It reads the attachment, URL, playback position, window index,
 * play-when-ready flag and quality from the launch Intent and passes them to a VideoViewFragment
 * in the video container, then switches to sensor landscape after a short delay. On back it reads
 * the live player state from that fragment and returns it as the activity result under the same
 * extra keys, so the caller can resume from that point. finish restores portrait and applies an
 * exit animation. The lifecycle callbacks keep the system UI hidden and write activity markers to
 * AppPreferences, and trackFullscreenView logs an analytics event for qualifying attachments.
 */
package com.welsavo.ui.video

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import app.resources.AnimRes
import app.resources.IdRes
import app.resources.AppBase as MApplication
import app.resources.ResourceIdsPrimary
import app.StringRes
import app.video.VideoViewFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.welsavo.models.pojo.Attachment
import com.welsavo.models.pojo.User
import com.welsavo.ui.AuthActivity
import com.google.android.exoplayer2.ExoPlayer
import go.Player
import org.json.JSONObject
import util2.AppHelper
import util2.DebugLog
import util2.AppPreferences

/**
 * Fullscreen viewer for videos, hosting a [VideoViewFragment].
 */

class VideoViewerActivity : AuthActivity() {
    /**
     * Read from the launch Intent, handed to the fragment, echoed back in the back-press result
     * and used for tracking.
     */
    var attachment: Attachment? = null
    var videoUrl: String? = null
    /**
     * Defaults to 0 and the window index to 0 when the caller supplies none.
     */
    var playbackPos: Long? = null
    var currentWindow: Int? = null
    /**
     * Stays null unless Google Play services are available.
     */
    var analytics : FirebaseAnalytics? = null
    val TAG = VideoViewerActivity::class.java.simpleName

    @SuppressLint("SourceLockedOrientationActivity")
    override fun finish() {
        // Undoes the landscape request made in onCreate before the activity closes.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.finish()
        overridePendingTransition(-1, AnimRes.exit)
    }

    override fun onBackPressed() {
        // Only a fragment that implements Player yields a result; otherwise no result is set and
        // the caller receives the default cancelled result.
        val fragment =
            supportFragmentManager.findFragmentById(IdRes.videoContainer)
        if (fragment is Player<*>) {
            val videoPlayer: ExoPlayer? = fragment.getCurrentItem()

            // These keys match the ones onCreate reads, apart from the video URL.
            var intent: Intent? = Intent()

            intent?.putExtra("intent_xtra_attachment", attachment)
            intent?.putExtra("intent_xtra_video_playback_pos", videoPlayer?.currentPosition)
            intent?.putExtra("intent_xtra_video_curr_window", videoPlayer?.currentWindowIndex)
            intent?.putExtra("intent_xtra_video_play_when_ready", fragment.isPlaying())
            intent?.putExtra("intent_xtra_video_quality", fragment.getPosition())

            DebugLog.logDebug("VideoViewActivity",
                    "onbackpressed " + videoPlayer?.currentPosition + " - " + videoPlayer?.currentWindowIndex + " - " + videoPlayer?.playWhenReady + " - " + fragment.getPosition())

            // Must come before finish for the caller to receive these extras.
            setResult(Activity.RESULT_OK, intent)
        }

        finish()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsPrimary.activityVideoViewer)

        if (AppHelper.isGooglePlayAvailable(this)) {
            analytics = FirebaseAnalytics.getInstance(this)
        }

        hideSystemUi()
        // Missing extras fall back to position 0, window 0, playWhenReady true and quality 0.
        attachment = intent.getParcelableExtra<Attachment>("intent_xtra_attachment")
        videoUrl = intent.getStringExtra("intent_xtra_video_url")
        playbackPos = intent.getLongExtra("intent_xtra_video_playback_pos", 0L)
        currentWindow = intent.getIntExtra("intent_xtra_video_curr_window", 0)
        val playWhenReady = intent.getBooleanExtra("intent_xtra_video_play_when_ready", true)
        val quality = intent.getIntExtra("intent_xtra_video_quality", 0)

        // finish does not stop onCreate, so the null check on the next block keeps the fragment
        // from being added, while trackFullscreenView still runs.
        if (videoUrl == null) {
            Toast.makeText(this, resources.getText(StringRes.videoUnavailable), Toast.LENGTH_SHORT).show()
            finish()
        }

        videoUrl?.also {
            supportFragmentManager.beginTransaction()
                .replace(IdRes.videoContainer,
                    VideoViewFragment.newInstance(
                        attachment,
                        it,
                        true,
                        currentWindow,
                        playbackPos,
                        playWhenReady,
                        quality
                    )
                )
                .commit()
            // After 100 ms the screen switches to sensor landscape, unless the activity is already
            // finishing by then.
            val handler = Handler()
            handler.postDelayed({
                if (!isFinishing) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
            }, 100)
        }

        trackFullscreenView()
    }

    override fun onPause() {
        try {
            val pref = AppPreferences.getInstance(applicationContext)
            // Failures are printed and ignored so that pausing always continues to super.onPause.
            pref.putInt("spk_curr_activity", -1)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // System UI is hidden again on every resume, since it can reappear while the activity is
        // in the background.
        hideSystemUi()
        try {
            val pref = AppPreferences.getInstance(applicationContext)
            // The same value is written to both the current and last activity keys, and each write
            // is guarded separately.
            pref.putInt("spk_curr_activity", 206)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }

        try {
            AppPreferences.getInstance(applicationContext)
                .putInt("spk_last_activity", 206)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Re-hides the system UI whenever the window gets focus back, for example after a
            // dialog closes.
            hideSystemUi()
        }
    }

    fun trackFullscreenView(){
        try {
            // Only attachments with listing_id above 0 and type 3 are tracked. A null attachment
            // or listing_id throws at the !! operator and is caught below, so no event is sent.
            if (attachment!!.listing_id!! > 0 && attachment != null && attachment?.type != null && attachment?.type == 3) {
                val params = JSONObject()
                params.put("countryCode", AppPreferences.getInstance(this).getString("spk_country"))

                // User type and id are added only when refreshUser() returns a non-null value that
                // holds a user.
                if (MApplication.getInstance()?.refreshUser() != null) {
                    val user: User? = MApplication.getInstance()
                        ?.refreshUser()?.getUser()
                    if (user != null) {
                        params.put("user_type", MApplication.getInstance()?.userType)
                        params.put("user_id", MApplication.getInstance()?.loginUserId)
                    }
                }

                params.put("image_url", attachment!!.url)
                params.put("video_url", attachment!!.videoUrl)

                params.put("attachment_type", "video")
                params.put("listing_id", attachment!!.listing_id)
                params.put("listing_type", attachment!!.listing_type)

                // The two flags are combined with bitwise or, so a single call carries both
                // targets.
                MApplication.getInstance()?.trackEvent("listing_video_fullscreen_page", params, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)

                // The Firebase event is logged without parameters, separately from the tracked
                // event above.
                if (AppHelper.isGooglePlayAvailable(this)) {
                    analytics?.logEvent("ListingDetailsGalleryVideoFS", null)
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }
}
