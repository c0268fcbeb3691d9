/*
 * Plays one attachment's video in an ExoPlayer with custom buttons and carries playback state
 * between an inline mode and a full-screen mode. The fields playWhenReady, currentWindow,
 * playbackPosition and quality are written into the arguments bundle whenever they change, so
 * onCreate can rebuild the player where it left off if the fragment is recreated. The player is
 * built and prepared in onViewCreated and released in onDestroyView or onDestroy after its state
 * is saved. The full-screen button starts VideoViewerActivity with request code 206, and the
 * returned state comes back through onActivityResult. The quality value sets the "t" query
 * parameter on the URL, and that parameter chooses HLS or progressive loading in
 * createMediaSource.
 */
package app.video

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.resources.AppBase as MApplication
import com.welsavo.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import go.AttachmentFragmentListener
import com.welsavo.models.pojo.Attachment
import com.welsavo.models.view.BottomSheetListViewItem
import com.welsavo.ui.video.VideoViewerActivity
import dialog.ListBottomSheetFragment
import org.json.JSONObject
import util2.ApiConfig
import util2.AppPreferences
import util2.DebugLog
import util2.SnackbarUtils

class VideoViewFragment : Fragment(), go.Player<Attachment>, ListBottomSheetFragment.ItemCallback {

    /**
     * Read from arguments in onCreate and used in result intents, log lines and the quality
     * analytics event.
     */
    private var attachment: Attachment? = null
    /**
     * The "t" query parameter of this URL is rewritten on every quality change, and the new URL is
     * written back into arguments.
     */
    private var videoUrl: String? = null
    /**
     * Stays null until onCreate reads arguments. It is compared with == true, so null behaves like
     * inline mode.
     */
    private var isFullScreenMode: Boolean? = null
    /**
     * Created in initPlayer and set back to null by releasePlayer, so every use goes through a
     * safe call or a null check.
     */
    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null

    private var btnPlayPause: ImageButton? = null
    private var btnRewind: ImageButton? = null
    private var btnFastForward: ImageButton? = null
    private var btnNext: ImageButton? = null
    private var btnFullScreen: ImageButton? = null
    private var btnQuality: ImageButton? = null
    private var qualityLabel: TextView? = null
    private var progressBar: ProgressBar? = null

    /**
     * Restored state that preparePlayer applies before it prepares a source. Each field is
     * mirrored into arguments under its KEY_INIT_* key.
     */
    private var playWhenReady: Boolean = true
    private var currentWindow: Int = 0
    private var playbackPosition: Long = 0
    /**
     * Takes the values 0, 1 or 2. A value of 1 maps to "hls_360p", 2 maps to "hls_720p", and any
     * other value maps to "hls".
     */
    private var quality = 0

    /**
     * Set in onAttach from the target fragment if it qualifies, otherwise from the host context.
     */
    private var fullScreenListener: AttachmentFragmentListener? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {

            // When both the target fragment and the host context implement the listener, the
            // target fragment is used.
            if (targetFragment != null && targetFragment is AttachmentFragmentListener) {
                fullScreenListener = targetFragment as AttachmentFragmentListener
            } else if (context is AttachmentFragmentListener) {
                fullScreenListener = context
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each value falls back to a default when its key is missing: window 0, position 0,
        // play-when-ready true and quality 0. A missing full-screen flag reads as false.
        if (arguments != null) {
            attachment = arguments!!.getParcelable(KEY_ATTACHMENT)
            DebugLog.logError("VideoViewFragment", "onCreate " + attachment)
            videoUrl = arguments!!.getString(KEY_VIDEO_URL)
            isFullScreenMode = arguments!!.getBoolean(KEY_IS_FULL_SCREEN_MODE)
            currentWindow = arguments!!.getInt(KEY_INIT_CURR_WINDOW, 0)
            playbackPosition = arguments!!.getLong(KEY_INIT_PLAYBACK_POS, 0)
            playWhenReady = arguments!!.getBoolean(KEY_INIT_PLAY_WHEN_READY, true)
            quality = arguments!!.getInt(KEY_INIT_QUALITY, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflatedView = inflater.inflate(R.layout.fragment_video_view, container, false)

        playerView = inflatedView.findViewById(R.id.playerView)
        // The controller is hidden and disabled here. onViewCreated enables it again only when a
        // video URL is present.
        playerView?.hideController()
        playerView?.useController = false

        btnPlayPause = inflatedView.findViewById(R.id.btnPlayPause)
        btnRewind = inflatedView.findViewById(R.id.btnRewind)
        btnFastForward = inflatedView.findViewById(R.id.btnFastForward)
        btnNext = inflatedView.findViewById(R.id.btnNext)
        btnFullScreen = inflatedView.findViewById(R.id.btnFullScreen)
        btnQuality = inflatedView.findViewById(R.id.btnQuality)
        qualityLabel = inflatedView.findViewById(R.id.qualityLabel)
        progressBar = inflatedView.findViewById(R.id.progressBar)

        // This has to run after playerView is assigned, because hideSystemUi does nothing while
        // playerView is null.
        hideSystemUi()

        return inflatedView
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugLog.logError("VideoViewFragment", "onDestroy " + attachment)
        try{
            // releasePlayer runs from both onDestroyView and onDestroy. The second call finds
            // player null and does nothing.
            releasePlayer()
        }catch (e:Exception){
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        DebugLog.logError("VideoViewFragment", "onDestroyView " + attachment)
        try{
            releasePlayer()
        }catch (e:Exception){
        }
    }
    override fun onPause() {
        super.onPause()
        // This runs before pause so the target fragment sees the live playing state. Once pause
        // sets playWhenReady to false, isPlaying reports false and the target would always be
        // paused.
        notifyTargetFragment()
        DebugLog.logError("VideoViewFragment", "onPause " + attachment)
        pause()
    }

    override fun onResume() {
        super.onResume()
        DebugLog.logError("VideoViewFragment", "onResume " + attachment)
        hideSystemUi()
        playerView?.onResume();
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DebugLog.logError(TAG, "video fragment for " + videoUrl);

        // The player must exist before it is attached to the view. getCurrentItem returns the
        // player that was just built.
        initPlayer()
        playerView?.player = getCurrentItem()

        if (videoUrl != null) {
            // Passes the tag for the current quality to SnackbarUtils.setUrlParam under "t", so
            // createMediaSource picks the matching loader. For example, quality 1 gives the tag
            // "hls_360p". The result is stored in arguments so a recreated fragment reuses it.
            videoUrl = SnackbarUtils.setUrlParam(videoUrl, "t", hlsQualityTag)
            arguments?.putString(KEY_VIDEO_URL, videoUrl)
            playerView?.hideController()
            playerView?.useController = true
            // preparePlayer seeks to the restored window and position before it prepares the
            // source.
            preparePlayer(videoUrl!!)
        }

        if (activity != null) {
            // The icon shows the action the button will take: exit in full-screen mode, enter in
            // inline mode.
            if (isFullScreenMode == true) {
                btnFullScreen?.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.full_screen_exit))
            } else {
                btnFullScreen?.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.full_screen))
            }
        }

        btnFullScreen?.setOnClickListener {
            try {
                // Full-screen mode returns the live position, window, playing flag and quality as
                // the hosting activity's result, then closes that activity.
                if (isFullScreenMode == true) {
                    // Return the playback state to the caller and close the full-screen viewer
                    val resIntent = Intent()
                    resIntent.putExtra("intent_xtra_attachment", attachment)
                    resIntent.putExtra("intent_xtra_video_playback_pos", player?.currentPosition)
                    resIntent.putExtra("intent_xtra_video_curr_window", player?.currentWindowIndex)
                    resIntent.putExtra("intent_xtra_video_play_when_ready", isPlaying())
                    resIntent.putExtra("intent_xtra_video_quality", quality)

                    DebugLog.logError("VideoViewFragment", "fullscreen_btn clicked - " + player?.currentPosition + " - " + player?.currentWindowIndex + " - " + isPlaying() + " - " + quality)

                    activity?.setResult(Activity.RESULT_OK, resIntent)
                    activity?.finish()
                    activity?.overridePendingTransition(-1, R.anim.activity_slide_to_bottom)

                } else {
                    // Inline mode opens the viewer with the same state plus the URL. Request code
                    // 206 is the one onActivityResult handles.
                    val videoIntent = Intent(context, VideoViewerActivity::class.java)
                    videoIntent.putExtra("intent_xtra_attachment", attachment)
                    videoIntent.putExtra("intent_xtra_video_url", videoUrl)
                    videoIntent.putExtra("intent_xtra_video_playback_pos", player?.currentPosition)
                    videoIntent.putExtra("intent_xtra_video_curr_window", player?.currentWindowIndex)
                    videoIntent.putExtra("intent_xtra_video_play_when_ready", isPlaying())
                    videoIntent.putExtra("intent_xtra_video_quality", quality)
                    // REORDER_TO_FRONT brings an existing viewer instance forward instead of
                    // stacking a second one.
                    videoIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)

                    DebugLog.logError("VideoViewFragment", "fullscreen_btn clicked - " + videoUrl + " " + player?.currentPosition + " - " + player?.currentWindowIndex + " - " + isPlaying() + " - " + quality)

                    startActivityForResult(videoIntent, 206)
                    activity?.overridePendingTransition(R.anim.activity_enter_slide_up, R.anim.activity_slide_to_bottom)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        btnQuality?.setOnClickListener {
            try{
                showQualityDialog()
            }catch (e: Exception){
            }
        }

        // The quality label is shown only for quality 2 and hidden for 0, 1 or any other value.
        if (quality == 2) {
            qualityLabel?.visibility = View.VISIBLE
        } else {
            qualityLabel?.visibility = View.GONE
        }

        // Shows the loading indicator and hides the control icons while buffering
        player?.addListener(object : Player.EventListener {
            // While playWhenReady is true, buffering clears the button images and shows the
            // spinner, ready restores the images, and any other state leaves the UI unchanged.
            // When playWhenReady is false, the spinner is hidden and the images are restored in
            // every state.
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playWhenReady) {
                    when (playbackState) {
                        Player.STATE_BUFFERING -> {
                            playerView?.hideController()
                            progressBar?.visibility = View.VISIBLE
                            btnPlayPause?.setImageResource(0)
                            btnRewind?.setImageResource(0)
                            btnFastForward?.setImageResource(0)
                            btnNext?.setImageResource(0)
                        }
                        Player.STATE_READY -> {
                            progressBar?.visibility = View.GONE
                            btnPlayPause?.setImageResource(R.drawable.exo_pause)
                            btnRewind?.setImageResource(R.drawable.exo_backward)
                            btnFastForward?.setImageResource(R.drawable.exo_forward)
                            btnNext?.setImageResource(R.drawable.exo_next)
                        }
                        else -> {
                        }
                    }
                } else {
                    progressBar?.visibility = View.GONE
                    btnPlayPause?.setImageResource(R.drawable.exo_pause)
                    btnRewind?.setImageResource(R.drawable.exo_backward)
                    btnFastForward?.setImageResource(R.drawable.exo_forward)
                    btnNext?.setImageResource(R.drawable.exo_next)
                }
            }

        })

    }

    fun initPlayer() {
        if (activity != null) {
            // A new player is built on each onViewCreated. The previous one was released in
            // onDestroyView.
            player = SimpleExoPlayer.Builder(activity!!).build()
        }
    }

    /**
     * Nothing happens when createMediaSource returns null, which occurs when the fragment has no
     * activity.
     */
    fun preparePlayer(url: String) {
        DebugLog.logError("VideoViewFragment", "preparingPlayer for " + url)
        val mediaSource = createMediaSource(url)
        if (mediaSource != null) {
            player?.playWhenReady = playWhenReady
            // The seek happens before prepare, and prepare is called with resetPosition false, so
            // playback starts at the restored window and position instead of at zero.
            player?.seekTo(currentWindow, playbackPosition)
            player?.prepare(mediaSource, false, false)
        }
    }

    /**
     * Stores and persists the position even when no player exists, so the next preparePlayer call
     * starts from it.
     */
    override fun seekTo(currentWindow: Int, playbackPosition: Long) {
        this.currentWindow = currentWindow
        this.playbackPosition = playbackPosition
        if (null != arguments) {
            arguments!!.putInt(KEY_INIT_CURR_WINDOW, currentWindow)
        }
        if (null != arguments) {
            arguments!!.putLong(KEY_INIT_PLAYBACK_POS, playbackPosition)
        }
        player?.seekTo(currentWindow, playbackPosition)
    }

    /**
     * Persisting false means a recreated fragment comes back paused.
     */
    override fun pause() {
        DebugLog.logError("VideoViewFragment", "pause video " + attachment)
        playerView?.onPause()
        player?.playWhenReady = false
        playWhenReady = false
        if (null != arguments) {
            arguments!!.putBoolean(KEY_INIT_PLAY_WHEN_READY, playWhenReady)
        }
    }

    /**
     * A null media value resumes the current source. A non-null value prepares a new source at the
     * stored position. In both cases playback is then set to run and true is persisted.
     */
    override fun setSource(media: String?) {
        DebugLog.logError("VideoViewFragment", "play video " + attachment)
        if (media != null) {
            preparePlayer(media)
        }
        player?.playWhenReady = true
        playWhenReady = true
        if (null != arguments) {
            arguments!!.putBoolean(KEY_INIT_PLAY_WHEN_READY, playWhenReady)
        }
    }

    /**
     * The video is reloaded only when the given quality differs from the current one. For example,
     * passing 2 while quality is 0 calls changeVideoQuality(2), and passing 0 does nothing.
     */
    override fun setRepeatMode(video_quality: Int) {
        DebugLog.logError("VideoViewFragment", "onActivityResult- check quality $video_quality vs $quality")

        if (video_quality != quality) {
            changeVideoQuality(video_quality)
        }
    }

    /**
     * Returns true only when the player exists, is READY and has playWhenReady set. Buffering or a
     * released player counts as not playing.
     */
    override fun isPlaying(): Boolean {
        return if (player != null && player!!.playbackState == Player.STATE_READY && player!!.playWhenReady) {
            true
        } else {
            false
        }
    }

    override fun getCurrentItem(): ExoPlayer? {
        return player
    }

    /**
     * Returns the current quality value, between 0 and 2.
     */
    override fun getPosition(): Int {
        return quality
    }

    override fun getItem(): Attachment? {
        return attachment
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        DebugLog.logError("VideoViewFragment", "onActivityResult - $requestCode $resultCode $data")
        when (requestCode) {
            // Result of the full-screen viewer started from this fragment
            206 -> if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    playbackPosition = data.getLongExtra("intent_xtra_video_playback_pos", -1)
                    currentWindow = data.getIntExtra("intent_xtra_video_curr_window", -1)
                    playWhenReady = data.getBooleanExtra("intent_xtra_video_play_when_ready", true)

                    if (null != arguments) {
                        arguments!!.putBoolean(KEY_INIT_PLAY_WHEN_READY, playWhenReady)
                    }

                    if (playbackPosition > -1 && currentWindow > -1) {
                        seekTo(currentWindow, playbackPosition)
                    }

                    player?.setPlayWhenReady(playWhenReady)

                    // This local value shadows the field. It is compared with this.quality so the
                    // video is reloaded only when the viewer changed the quality.
                    val quality = data.getIntExtra("intent_xtra_video_quality", 0)
                    if (quality != this.quality) {
                        changeVideoQuality(quality)
                    }
                }
            }
        }
    }

    /**
     * The live player state is captured before reloading so preparePlayer resumes at the same
     * spot. For example, if the video is playing at 42000 ms and quality 2 is chosen, the URL gets
     * t=hls_720p, the "hls_720p" event is sent, and the new source seeks to 42000 ms and keeps
     * playing.
     */
    fun changeVideoQuality(quality: Int) {
        DebugLog.logError("VideoViewFragment", "changeVideoQuality $quality")
        if (player != null) {
            playWhenReady = player!!.playWhenReady
            playbackPosition = player!!.currentPosition
            currentWindow = player!!.currentWindowIndex
            if (null != arguments) {
                arguments!!.putInt(KEY_INIT_CURR_WINDOW, currentWindow)
            }
            if (null != arguments) {
                arguments!!.putLong(KEY_INIT_PLAYBACK_POS, playbackPosition)
            }
            if (null != arguments) {
                arguments!!.putBoolean(KEY_INIT_PLAY_WHEN_READY, playWhenReady)
            }
        }

        this.quality = quality
        if (null != arguments) {
            arguments!!.putInt(KEY_INIT_QUALITY, this.quality)
        }

        when (quality) {
            1 -> {
                qualityLabel?.visibility = View.GONE
                videoUrl = SnackbarUtils.setUrlParam(videoUrl, "t", "hls_360p")
                if (null != arguments) {
                    arguments!!.putString(KEY_VIDEO_URL, videoUrl)
                }
                sendQualityChangeEvent("hls_360p")
            }
            2 -> {
                qualityLabel?.visibility = View.VISIBLE
                videoUrl = SnackbarUtils.setUrlParam(videoUrl, "t", "hls_720p")
                if (null != arguments) {
                    arguments!!.putString(KEY_VIDEO_URL, videoUrl)
                }
                sendQualityChangeEvent("hls_720p")
            }
            else -> {
                qualityLabel?.visibility = View.GONE
                videoUrl = SnackbarUtils.setUrlParam(videoUrl, "t", "hls")
                if (null != arguments) {
                    arguments!!.putString(KEY_VIDEO_URL, videoUrl)
                }

                sendQualityChangeEvent("hls")
            }
        }

        // When videoUrl is null, no reload happens, but quality and arguments have already been
        // updated.
        if (videoUrl != null) {
            preparePlayer(videoUrl!!)
        }
    }

    override fun onSheetDismissed(dialog: Dialog?, tag: String?) {

    }

    /**
     * The sheet row index is mapped to a quality value: 1 and 2 pass through, and any other index,
     * including 0, becomes 0. This matches showQualityDialog, where the row index equals the
     * quality value.
     */
    override fun onItemClicked(item: BottomSheetListViewItem?, position: Int, tag: String?) {
        DebugLog.logError("VideoViewFrag", "onItemClicked - $tag [$position] - $item")
        when (position) {
            1 -> {
                qualityLabel?.visibility = View.GONE
                changeVideoQuality(1)
            }
            2 -> {
                qualityLabel?.visibility = View.VISIBLE
                changeVideoQuality(2)
            }
            else -> {
                qualityLabel?.visibility = View.GONE
                changeVideoQuality(0)
            }
        }
    }

    /**
     * Maps quality to the "t" tag. For example, 2 gives "hls_720p" and 5 gives "hls".
     */
    val hlsQualityTag: String
        get() = if (quality == 2) {
            "hls_720p"
        } else if (quality == 1) {
            "hls_360p"
        } else {
            "hls"
        }

    /**
     * Returns null when there is no activity. Any "t" value containing "hls" selects HLS. A
     * missing or different "t" value selects progressive loading.
     */
    fun createMediaSource(url: String?): MediaSource? {
        var videoSource: MediaSource? = null

        if (activity != null) {
            val uri = Uri.parse(url)
            // Every request sends ApiConfig.getAppVersionInfo as its user agent.
            val dataSourceFactory = DefaultHttpDataSource.Factory()
                    .setUserAgent(ApiConfig.getAppVersionInfo(requireContext()))
            val fileType = uri.getQueryParameter("t")

            if (fileType != null && fileType.contains("hls")) {
                val hlsMediaSource = HlsMediaSource.Factory(dataSourceFactory)
                videoSource = hlsMediaSource.createMediaSource(MediaItem.fromUri(uri))
            } else {
                val progMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                videoSource = progMediaSource.createMediaSource(MediaItem.fromUri(uri))
            }
        }

        return videoSource
    }

    /**
     * Saves the position, window and play flag into fields and arguments before stop and release,
     * so a recreated view resumes. Setting player to null makes later calls do nothing.
     */
    fun releasePlayer() {
        if (player != null) {
            playWhenReady = player!!.playWhenReady
            playbackPosition = player!!.currentPosition
            currentWindow = player!!.currentWindowIndex
            if (null != arguments) {
                arguments!!.putInt(KEY_INIT_CURR_WINDOW, currentWindow)
            }
            if (null != arguments) {
                arguments!!.putLong(KEY_INIT_PLAYBACK_POS, playbackPosition)
            }
            if (null != arguments) {
                arguments!!.putBoolean(KEY_INIT_PLAY_WHEN_READY, playWhenReady)
            }
            player!!.stop()
            player!!.release()
            player = null
        }
    }

    /**
     * Builds one row per string in R.array.video_quality. The row whose index equals quality gets
     * the selected radio image.
     */
    fun showQualityDialog() {
        val qualities = resources.getStringArray(R.array.video_quality)
        val items = ArrayList<BottomSheetListViewItem>()
        for (i in qualities.indices) {
            if (i == quality) {
                items.add(BottomSheetListViewItem(R.drawable.radio_button_on, -1, qualities[i], R.color.list_item_text, 19, null))
            } else {
                items.add(BottomSheetListViewItem(R.drawable.radio_button, -1, qualities[i], R.color.list_item_text, 19, null))
            }
        }
        val bottomSheetFragment = ListBottomSheetFragment.newInstance(resources.getString(R.string.video_quality), null, items, false)
        // Registering this fragment as the target sends the user's choice back to onItemClicked.
        bottomSheetFragment.setTargetFragment(this, 0)
        activity?.supportFragmentManager?.let { bottomSheetFragment.show(it, "quality_dialog") }

    }

    /**
     * Applies immersive, full-screen and hidden-navigation flags to the player view. It has no
     * effect before onCreateView assigns playerView.
     */
    fun hideSystemUi() {
        if (playerView != null) {
            playerView?.systemUiVisibility = PlayerView.SYSTEM_UI_FLAG_LAYOUT_STABLE or PlayerView.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or PlayerView.SYSTEM_UI_FLAG_LOW_PROFILE or PlayerView.SYSTEM_UI_FLAG_HIDE_NAVIGATION or PlayerView.SYSTEM_UI_FLAG_FULLSCREEN or PlayerView.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    /**
     * Sends an event only when the attachment exists and its listing_id is above 0. A null
     * listing_id throws at !!, and the catch below swallows the exception.
     */
    fun sendQualityChangeEvent(attachmentQuality: String) {
        try {
            if (attachment != null) {
                val listingId = attachment!!.listing_id
                if (listingId!! > 0) {
                    val analyticsParams = JSONObject()
                    analyticsParams.put("countryCode",
                            AppPreferences.getInstance(context).getString("spk_country"))

                    val app = MApplication.getInstance()
                    // The user type and id are added only when refreshUser returns a result that
                    // has a non-null user.
                    if (app?.refreshUser() != null) {
                        val user = MApplication.getInstance()?.refreshUser()?.user
                        if (user != null) {
                            analyticsParams.put("user_type", MApplication.getInstance()?.userType)
                            analyticsParams.put("user_id", MApplication.getInstance()?.loginUserId)
                        }
                    }

                    analyticsParams.put("video_quality", attachmentQuality)
                    analyticsParams.put("image_url", attachment!!.url)
                    analyticsParams.put("video_url", attachment!!.videoUrl)
                    analyticsParams.put("attachment_type", "video")
                    analyticsParams.put("listing_id", attachment!!.listing_id)
                    analyticsParams.put("listing_type", attachment!!.listing_type)

                    // The event is routed by the two destination flags ORed together.
                    MApplication.getInstance()?.trackEvent("video_quality_change", analyticsParams, MApplication.FLAG_ANALYTICS or MApplication.FLAG_MOENGAGE)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Hands the current playback state back to a target fragment registered with request code 207
    fun notifyTargetFragment() {
        // Acts only when the target was registered with code 207 and implements go.Player. It does
        // nothing once the player has been released.
        if (targetFragment != null && targetRequestCode == 207
                && targetFragment is go.Player<*>) {
            if (player != null) {

                (targetFragment as go.Player<*>).seekTo(player!!.currentWindowIndex, player!!.currentPosition)
                (targetFragment as go.Player<*>).setRepeatMode(quality)

                // The target resumes through setSource(null) when this fragment is playing, and is
                // paused otherwise.
                if (isPlaying()) {
                    (targetFragment as go.Player<*>).setSource(null)
                } else {
                    (targetFragment as go.Player<*>).pause()
                }
            }
        }
    }

    /**
     * These keys name the arguments entries that onCreate reads and that the state changes above
     * rewrite.
     */
    companion object {
        private val TAG = VideoViewFragment::class.java.simpleName
        private val KEY_ATTACHMENT = "attachment"
        private val KEY_VIDEO_URL = "vid_url"
        private val KEY_IS_FULL_SCREEN_MODE = "is_full_screen_mode"

        private val KEY_INIT_CURR_WINDOW = "init_curr_window"
        private val KEY_INIT_PLAYBACK_POS = "init_playback_pos"
        private val KEY_INIT_PLAY_WHEN_READY = "init_play_when_ready"
        private val KEY_INIT_QUALITY = "init_quality"

        /**
         * Null optional arguments fall back to the same defaults onCreate uses: window 0, position
         * 0, play-when-ready true and quality 0.
         */
        fun newInstance(attachment: Attachment?, url: String, isFullScreenMode: Boolean, initCurrWindow: Int? = 0, initPlaybackPos: Long? = 0, initPlayWhenReady: Boolean? = true, videoQuality: Int? = 0): VideoViewFragment {
            val instance = VideoViewFragment()
            val bundle = Bundle()
            DebugLog.logError("VideoViewFragment", "newInstance $attachment")
            bundle.putParcelable(KEY_ATTACHMENT, attachment)
            bundle.putString(KEY_VIDEO_URL, url)
            bundle.putBoolean(KEY_IS_FULL_SCREEN_MODE, isFullScreenMode)
            bundle.putInt(KEY_INIT_CURR_WINDOW, initCurrWindow ?: 0)
            bundle.putLong(KEY_INIT_PLAYBACK_POS, initPlaybackPos ?: 0)
            bundle.putBoolean(KEY_INIT_PLAY_WHEN_READY, initPlayWhenReady
                    ?: true)
            bundle.putInt(KEY_INIT_QUALITY, videoQuality ?: 0)
            instance.arguments = bundle
            return instance
        }
    }

}
