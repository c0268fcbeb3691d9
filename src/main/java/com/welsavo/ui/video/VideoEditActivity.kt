/*
 * Lets the user trim a local video attachment: it plays the video in ExoPlayer, shows a timeline
 * with draggable left and right handles, and writes the chosen span to a new file. The timeline
 * delegate turns handle fractions into startPos and endPos in milliseconds and sets hasEdits, and
 * preparePlayer rebuilds a clipped source from those values each time a drag ends. A one-second
 * interval stream pushes the player position through positionLiveData to the timeline's progress
 * marker. Player, timeline and observers are built on start or resume and torn down on stop or
 * pause, with the split chosen by SDK level. initPlayer must run before setupTimeline, which
 * returns early until both a player and a media source exist; saving trims on a background thread
 * and returns the new file's Uri as the activity result.
 */
package com.welsavo.ui.video

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import io.reactivex.disposables.Disposable

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.welsavo.custom.view.VideoTimelineView
import com.welsavo.models.pojo.ListingAttachment
import com.welsavo.models.pojo.LocalVideoFileInfo
import com.welsavo.ui.AuthActivity

import util2.ApiConfig
import util2.AppHelper
import util2.AppPreferences
import util2.DebugLog
import util2.SnackbarUtils
import util2.UriPaths
import util2.VideoUtil

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

import app.resources.AnimRes
import app.resources.IdRes
import app.resources.ResourceIdsPrimary
import app.resources.StringRes

import io.reactivex.schedulers.Schedulers

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

import dialog.MessageDialog

import app.pin.LoadingDialog

import io.reactivex.Observable

class VideoEditActivity : AuthActivity(), View.OnClickListener {
    /**
     * Video being edited, read from the launching intent in onCreate; most methods dereference it
     * and its videoURI with !!.
     */
    var attachment: ListingAttachment? = null
    var firebaseAnalytics: FirebaseAnalytics? = null
    var playerView: PlayerView? = null
    var frameLayout: FrameLayout? = null
    var timelineView: VideoTimelineView? = null
    var timeHintView: VideoTimelineView.TimeHintView? = null
    var timeMarkerView: VideoTimelineView.TimelineMarkerView? = null
    var progressBar: ProgressBar? = null
    var backButton: View? = null
    var saveButton: View? = null
    var extraButton: ImageButton? = null
    var imageButton: ImageButton? = null
    var timeBar: DefaultTimeBar? = null
    var player: SimpleExoPlayer? = null
    var mediaSource: MediaSource? = null
    /**
     * Set by either timeline handle moving; it decides whether finish asks before discarding and
     * whether the save button offers to trim.
     */
    var hasEdits = false
    var loadingDialog: LoadingDialog? = null
    /**
     * Running ticker subscription; startObserving disposes and replaces it, and stopObserving
     * disposes it and clears it to null.
     */
    var subscription: Disposable? = null
    val tracker: String = VideoEditActivity::class.java.simpleName
    /**
     * Trim start in milliseconds of the full video, with -1 meaning no left trim. It is derived as
     * videoDuration times the handle fraction, so 0.25 of a 60000 ms video gives 15000.
     */
    var startPos = -1L
    /**
     * Trim end in milliseconds of the full video, with -1 meaning no right trim; derived the same
     * way as startPos.
     */
    var endPos = -1L
    /**
     * Full length in milliseconds, read from the timeline view once while it is still unknown; it
     * scales every handle fraction into milliseconds.
     */
    var videoDuration = -1L
    /**
     * Cold stream: nothing ticks until startObserving subscribes, and then each tick every second
     * runs postPositionUpdate inside map.
     */
    var ticker: Observable<Unit> = Observable.interval(1, TimeUnit.SECONDS).map {
        postPositionUpdate()
    }

    /**
     * Absolute position in milliseconds shown on the timeline; it is only written on the main
     * thread.
     */
    @Volatile
    var positionLiveData: MutableLiveData<Long>

    /**
     * Forces portrait and plays the exit animation, then calls super.finish directly, so it
     * bypasses the discard-changes check in the overridden finish.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun closeActivity() {
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.finish()
        this.overridePendingTransition(-1, AnimRes.activity_exit)
    }

    /**
     * Builds a progressive source for the attachment's URI, with ApiConfig.getAppVersionInfo as
     * the user agent. Any exception, including a null attachment or URI hitting !!, yields null,
     * which preparePlayer treats as a reason to do nothing.
     */
    fun buildMediaSource(attachment: ListingAttachment?): MediaSource? {
        try {
            val dataSourceFactory =
                DefaultDataSourceFactory(this, ApiConfig.getAppVersionInfo(this))
            val factory = ProgressiveMediaSource.Factory(dataSourceFactory)
            return factory.createMediaSource(attachment!!.videoURI!!)
        } catch (exception: Exception) {
            return null
        }
    }

    fun postPositionUpdate() {
        // The ticker calls this off the main thread, and LiveData.value may only be set on the
        // main thread. A null player posts null, which the observer ignores; with a clip starting
        // at 15000 ms and the player at 2000 ms, the posted value is 17000.
        runOnUiThread {
            val position = player?.currentPosition
            // The clipped source reports positions relative to the trim start
            positionLiveData.value = if (position != null && startPos > 0) {
                position + startPos
            } else {
                position
            }
        }
    }

    /**
     * Disposes any earlier ticker first, so repeated starts or resumes never stack two tickers;
     * the empty subscriber is enough because map does the work.
     */
    fun startObserving() {
        if (subscription != null && !subscription!!.isDisposed()) {
            subscription!!.dispose()
        }
        subscription =
            ticker.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe { }
        // Clears existing observers before adding one, so the timeline is not updated twice per
        // tick.
        try {
            if (positionLiveData != null && positionLiveData.hasActiveObservers()) {
                positionLiveData.removeObservers(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The observer is bound to this activity's lifecycle and also removed explicitly in
        // stopObserving.
        positionLiveData.observe(this) { pos: Long? ->
            if (pos != null && timelineView != null) {
                timelineView!!.setCurrentProgress(pos)
            }
        }
    }

    /**
     * Builds and wires the player only when none exists, but always calls preparePlayer, so a
     * reused player is prepared again with the current trim values.
     */
    fun initPlayer() {
        if (player == null) {
            player = SimpleExoPlayer.Builder(this).build()
            player?.playWhenReady = true
            playerView?.setPlayer(player)
            player?.addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // When playback is paused the spinner is hidden, whatever the state.
                    if (playWhenReady) {
                        when (playbackState) {
                            // buffering
                            2 -> {
                                playerView?.hideController()
                                if (progressBar != null) {
                                    progressBar!!.visibility = View.VISIBLE
                                }
                            }
                            // ready
                            3 -> if (progressBar != null) {
                                progressBar!!.visibility = View.GONE
                            }
                        }
                    } else {
                        if (progressBar != null) {
                            progressBar!!.visibility = View.GONE
                        }
                    }
                }
            })
        }
        preparePlayer()
    }

    /**
     * Can run again, after a configuration change for example; the null checks on the overlay
     * views keep it from adding them twice.
     */
    fun setupTimeline() {
        if (mediaSource == null || player == null) {
            return
        }
        if (timelineView != null) timelineView!!.setVideoUri(attachment!!.videoURI)
        // Duration is read from the timeline only while it is not positive; if the view reports
        // nothing, it falls back to 0 and no minimum gap is set.
        if (videoDuration <= 0) {
            videoDuration = if (timelineView != null) timelineView!!.videoLength else 0L
        }
        if (videoDuration > 0 && timelineView != null) {
            // Minimum handle gap as the fraction of the video that 1000 ms spans; for a 60000 ms
            // video that is about 0.0167.
            timelineView!!.setMinProgressDiff(1000f / videoDuration)
        }
        // Restores handles from trim values kept across teardown and setup, so a rebuilt timeline
        // keeps the user's choice.
        if (startPos != -1L && timelineView != null) timelineView!!.setLeftProgress(startPos)
        if (endPos != -1L && timelineView != null) timelineView!!.setRightProgress(endPos)
        postPositionUpdate()
        if (timelineView != null) timelineView!!.setDelegate(object : VideoTimelineView.Delegate {
            override fun onLeftProgressChanged(progress: Float) {
                // For example, fraction 0.25 of a 60000 ms video stores 15000.
                startPos = (videoDuration * progress).toLong()
                hasEdits = true
            }

            override fun onRightProgressChanged(progress: Float) {
                endPos = (videoDuration * progress).toLong()
                hasEdits = true
            }

            // Converts the tapped fraction into a position inside the clipped source by
            // subtracting startPos: 0.5 of 60000 with startPos 15000 seeks to 15000. The value is
            // capped at endPos when one is set.
            override fun onPlayProgressChanged(progress: Float) {
                var pos = (videoDuration * progress).toLong()
                if (startPos > 0) {
                    pos -= startPos
                }
                if (pos > endPos && endPos != -1L) {
                    pos = endPos
                }
                if (player != null) {
                    player!!.seekTo(pos)
                }
            }

            // Rebuilding the source only after the drag ends means playback reflects the new
            // handles once, not on every move.
            override fun onDragEnd() {
                preparePlayer()
            }

            override fun onDragStart() {
                if (player != null) player!!.playWhenReady = false
            }
        })
        // Overlays are created once and stay attached to the frame layout across later runs of
        // this method.
        if (timeHintView == null) {
            timeHintView = VideoTimelineView.TimeHintView(this)
            timelineView?.setTimeHintView(timeHintView)
            if (frameLayout != null) frameLayout!!.addView(
                timeHintView,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        if (timeMarkerView == null) {
            timeMarkerView = VideoTimelineView.TimelineMarkerView(this)
            timeMarkerView!!.setAlwaysShow(true)
            timeMarkerView?.show()
            timelineView?.setTimeLineMarkerView(timeMarkerView)
            if (frameLayout != null) frameLayout!!.addView(timeMarkerView,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Back presses and the back button both arrive here, so any exit with edits goes through the
     * discard confirmation, and only Yes closes.
     */
    override fun finish() {
        if (!hasEdits) {
            closeActivity()
        } else {
            val dialog = MessageDialog()
                .setTitle(getString(StringRes.discardChangesTitle))
                .setContent(getString(StringRes.discardChangesMessage))
                .setPositive(getString(StringRes.dialogYes)) { dialog ->
                    dialog.dismiss()
                    closeActivity()
                }
                .setNegative(getString(StringRes.dialogNo)) { dialog ->
                    dialog.dismiss()
                }
            dialog.show(supportFragmentManager, dialog.tag)
        }
    }

    /**
     * Chooses one of four clip shapes from the trim values; milliseconds are multiplied by 1000
     * because ClippingMediaSource takes microseconds, so 15000 to 45000 ms becomes 15000000 to
     * 45000000.
     */
    fun preparePlayer() {
        DebugLog.logError(tracker,
            "preparePlayer - startPos($startPos) - endPos($endPos)")
        // The field keeps the unclipped source, which setupTimeline checks for; the local in each
        // branch below is the clipped one handed to the player.
        val source = buildMediaSource(attachment) ?: return
        mediaSource = source
        if (startPos >= 0 && endPos >= 0) {
            val mediaSource = ClippingMediaSource(source, startPos * 1000, endPos * 1000)
            DebugLog.logError(tracker,
                "preparePlayer - clip media startPos(" + startPos * 1000 + ") - endPos(" + endPos * 1000 + ")")
            player!!.prepare(mediaSource)
        } else if (endPos < 0 && startPos >= 0) {
            val mediaSource =
                ClippingMediaSource(source, startPos * 1000, Long.MIN_VALUE)
            DebugLog.logError(tracker,
                "preparePlayer - clip media startPos(" + startPos * 1000 + ")")
            player!!.prepare(mediaSource)
        } else if (startPos < 0 && endPos >= 0) {
            // The single-value constructor clips from the start up to the given duration.
            val mediaSource = ClippingMediaSource(source, endPos * 1000)
            DebugLog.logError(tracker,
                "preparePlayer - clip duration endPos(" + endPos * 1000 + ")")
            player!!.prepare(mediaSource)
        } else {
            DebugLog.logError(tracker, "preparePlayer - as is")
            // Both flags false keep the current position and state when no trim is set.
            player!!.prepare(source, false, false)
        }
    }

    /**
     * Counterpart to startObserving, called on pause or stop and on a new intent.
     */
    fun stopObserving() {
        if (subscription != null && !subscription!!.isDisposed()) {
            subscription!!.dispose()
            subscription = null
        }
        if (positionLiveData != null) {
            positionLiveData.removeObservers(this)
        }
    }

    fun releasePlayer() {
        if (player != null) player!!.stop()
        if (player != null) player!!.release()
        // Clearing the field lets the next initPlayer build a fresh player.
        player = null
    }

    fun saveTrimmedVideo() {
        player?.run {
            // Only videos up to about three minutes can be saved
            if (duration <= 180999L) {
                // Destination metadata is created on the main thread before the worker starts.
                val dstInfo: LocalVideoFileInfo = VideoUtil.createVideoFileInfo(
                    this@VideoEditActivity,
                    "'TRIM'_yyyyMMdd_HHmmss", contentResolver, attachment!!.videoURI, "Maple Video"
                )
                val srcFile = UriPaths.resolveFilePath(this@VideoEditActivity, attachment!!.videoURI)?.let { File(it) }
                // Saving only proceeds when the content Uri resolves to a readable file path.
                if (srcFile != null) {
                    loadingDialog?.show()
                    Thread {
                        // Stays true when either catch runs, so only a completed trim and media
                        // store insert post a result.
                        var hasError = true
                        try {
                            // A non-positive start becomes 0 and a non-positive end becomes the
                            // full videoDuration, so startPos -1 and endPos 45000 trims 0 to
                            // 45000.
                            VideoUtil.trimVideo(srcFile,
                                dstInfo.file,
                                if (startPos <= 0) 0 else startPos,
                                if (endPos <= 0) videoDuration else endPos)
                            VideoUtil.insertIntoMediaStore(dstInfo, contentResolver, attachment!!.videoURI)
                            hasError = false
                        } catch (e: IOException) {
                            e.printStackTrace()
                            runOnUiThread {
                                Toast.makeText(applicationContext,
                                    getString(StringRes.trimVideoFailed),
                                    Toast.LENGTH_SHORT).show()
                                loadingDialog?.dismissDelayed()
                                closeActivity()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            runOnUiThread {
                                Toast.makeText(applicationContext,
                                    getString(StringRes.trimVideoFailed),
                                    Toast.LENGTH_SHORT).show()
                                loadingDialog?.dismissDelayed()
                                closeActivity()
                            }
                        }
                        if (!hasError) {
                            runOnUiThread {
                                Toast.makeText(applicationContext,
                                    "Video is saved",
                                    Toast.LENGTH_SHORT).show()
                                loadingDialog?.dismissDelayed()
                                // The result carries the new file's Uri with a generic video type
                                // for the caller.
                                val result = Intent()
                                result.setDataAndType(Uri.fromFile(dstInfo.file), "video/*")
                                setResult(Activity.RESULT_OK, result)
                                closeActivity()
                            }
                        }
                    }.start()
                } else {
                    SnackbarUtils.showSnackbar(playerView?.rootView, getString(StringRes.videoFileNotFound), null, -1)
                }
            } else {
                if (playerView?.rootView != null) {
                    SnackbarUtils.showSnackbar(playerView?.rootView,
                        getString(StringRes.videoTooLongMessage),
                        null,
                        -1)
                } else {
                    Toast.makeText(this@VideoEditActivity,
                        getString(StringRes.videoTooLongMessage),
                        Toast.LENGTH_SHORT).show()
                }
            }
        } ?: run {
            // Reached when there is no player yet.
            if (playerView?.rootView != null) {
                SnackbarUtils.showSnackbar(playerView?.rootView,
                    getString(StringRes.videoNotReady),
                    null,
                    -1)
            } else {
                Toast.makeText(this@VideoEditActivity,
                    getString(StringRes.videoNotReady),
                    Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onBackPressed() {
        finish()
    }

    /**
     * Without edits, save simply closes when there is no player or its duration is within the
     * limit; a longer video keeps the screen open with a message.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            IdRes.videoEditBack -> {
                onBackPressed()
            }
            IdRes.videoEditSave -> if (hasEdits) {
                val dialog = MessageDialog()
                    .setTitle("Trim Video")
                    .setContent("Do you wish to save the trimmed video?")
                    .setPositive(getString(StringRes.dialogYes)) { dialog ->
                        dialog.dismiss()
                        saveTrimmedVideo()
                    }
                    .setNegative(getString(StringRes.dialogNo)) { dialog ->
                        dialog.dismiss()
                    }
                dialog.show(supportFragmentManager, dialog.tag)
            } else {
                if (player == null) {
                    closeActivity()
                } else {
                    if (player!!.duration <= 180999L) {
                        closeActivity()
                    } else {
                        SnackbarUtils.showSnackbar(playerView?.rootView,
                            getString(StringRes.videoTooLongMessage),
                            null,
                            -1)
                    }
                }
            }
        }
    }

    /**
     * The timeline needs its new size, so setup waits for the next layout pass; the listener
     * removes itself so it runs once per change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (frameLayout != null && frameLayout!!.viewTreeObserver != null) {
            frameLayout!!.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (frameLayout != null && frameLayout!!.viewTreeObserver != null) {
                        frameLayout!!.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                    setupTimeline()
                }
            })
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // If the attachment is missing, has another type or has no URI, finish is called, but the
        // rest of onCreate still runs and binds the views.
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsPrimary.activityVideoEdit)
        if (AppHelper.isGooglePlayAvailable(this)) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        }
        hideSystemUi()
        attachment = intent.getParcelableExtra("intent_xtra_attachment")
        if (attachment != null && attachment!!.type == 3) {
            if (attachment!!.videoURI == null) {
                Toast.makeText(this, "Unable to edit video", Toast.LENGTH_SHORT).show()
                finish()
            }
        } else {
            Toast.makeText(this, "Unable to edit video", Toast.LENGTH_SHORT).show()
            finish()
        }
        timelineView = findViewById<VideoTimelineView>(IdRes.videoEditTimeline)
        frameLayout = findViewById<FrameLayout>(IdRes.videoEditContainer)
        playerView = findViewById<PlayerView>(IdRes.videoEditPlayer)
        progressBar = findViewById<ProgressBar>(IdRes.videoEditProgress)
        backButton = findViewById<View>(IdRes.videoEditBack)
        saveButton = findViewById<View>(IdRes.videoEditSave)
        timeBar = findViewById<DefaultTimeBar>(IdRes.exo_progress)
        imageButton = findViewById<ImageButton>(IdRes.exo_prev)
        extraButton = findViewById<ImageButton>(IdRes.exo_next)
        // The player's own next, previous and time bar controls are hidden because the timeline
        // replaces them.
        if (extraButton != null) extraButton!!.visibility = View.GONE
        if (timeBar != null) timeBar!!.setVisibility(View.GONE)
        if (imageButton != null) imageButton!!.setVisibility(View.GONE)
        if (backButton != null) backButton!!.setOnClickListener(this)
        if (saveButton != null) saveButton!!.setOnClickListener(this)
        loadingDialog = LoadingDialog(this)
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Tears down playback and the ticker and stores the new intent; attachment is only read in
     * onCreate.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        releasePlayer()
        stopObserving()
        setIntent(intent)
    }

    public override fun onPause() {
        super.onPause()
        // On M and below, playback follows pause and resume; above M it follows stop and start.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView!!.onPause()
            }
            releasePlayer()
            stopObserving()
        }
        try {
            // Records in preferences that this screen is no longer current.
            AppPreferences.getInstance(applicationContext).putInt("spk_curr_activity", -1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun onResume() {
        super.onResume()
        // Also builds everything on newer SDKs when no player exists at resume time.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || player == null) {
            initPlayer()
            setupTimeline()
            startObserving()
            playerView?.onResume()
        }
        hideSystemUi()
        try {
            AppPreferences.getInstance(applicationContext)
                .putInt("spk_curr_activity", 206)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            AppPreferences.getInstance(applicationContext)
                .putInt("spk_last_activity", 206)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    public override fun onStart() {
        super.onStart()
        // Above M, setup happens here so playback runs whenever the activity is visible.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            initPlayer()
            setupTimeline()
            startObserving()
            playerView?.onResume()
        }
    }

    public override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (playerView != null) {
                playerView!!.onPause()
            }
            releasePlayer()
            stopObserving()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the system UI again each time the window regains focus.
        if (hasFocus) {
            hideSystemUi()
        }
    }

    /**
     * The LiveData is created at construction, so it exists before any lifecycle method reads it.
     */
    init {
        positionLiveData = MutableLiveData()
    }
}
