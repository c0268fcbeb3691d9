/*
 * Embeds a YouTube player fragment in Compose by creating a FrameLayout with a fixed id and
 * placing the fragment into it through the given FragmentManager. Initialization is asynchronous.
 * On success the player is configured, the video is cued, and a ResultListener wrapping
 * setFullscreen is stored so the back handler can leave fullscreen. Play state and position are
 * saved whenever fullscreen toggles and reapplied once a video loads. The fragment is removed when
 * the composable leaves composition.
 */
package ui.compose

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentManager
import com.welsavo.R
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX

/**
 * A composable YouTubePlayer. It shows a Youtube video given it's [videoId].
 */
@Composable
fun YouTubePlayer(
    videoId: String,
    onFullScreenChange: (isFullScreen: Boolean) -> Unit,
    fragmentManager: FragmentManager,
    modifier: Modifier = Modifier,
    showControls: Boolean = true
) {
    // These three values are kept with rememberSaveable, so they survive recreation and playback
    // can resume at the saved position after a fullscreen switch.
    var isFullScreen by rememberSaveable { mutableStateOf(false) }
    var isPlaying by rememberSaveable { mutableStateOf(false) }
    var currentPlayTime by rememberSaveable { mutableStateOf(0) }
    // Null until initialization succeeds and again after disposal, so the back handler does
    // nothing in those windows.
    var player by remember { mutableStateOf<ResultListener?>(null) }

    // One fragment instance per composition. The same instance is added in the factory and removed
    // on dispose.
    val youTubePlayerSupportFragment = remember { YouTubePlayerSupportFragmentX.newInstance() }
    DisposableEffect(Unit) {
        onDispose {
            player = null
            // commitAllowingStateLoss lets the removal go ahead even if the host's state was
            // already saved during teardown.
            fragmentManager.beginTransaction().remove(youTubePlayerSupportFragment).commitAllowingStateLoss()
        }
    }

    // Active only while fullscreen. Back asks the player to exit fullscreen instead of navigating
    // away. The fullscreen listener then clears isFullScreen, which disables this handler.
    BackHandler(enabled = isFullScreen) {
        player?.onResult(false)
    }

    AndroidView(
        factory = { context: Context ->
            FrameLayout(context).apply {
                // The replace transaction below targets this id, so the fragment lands in this
                // container.
                id = R.id.youtube_player_container
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )

                // Captured by the listeners below and assigned only when initialization succeeds.
                var youTubePlayer: YouTubePlayer? = null

                youTubePlayerSupportFragment.initialize(
                    "YOUR_YOUTUBE_API_KEY",
                    object : YouTubePlayer.OnInitializedListener {
                        override fun onInitializationFailure(
                            provider: YouTubePlayer.Provider?,
                            result: YouTubeInitializationResult?
                        ) {
                            // On failure only a toast is shown, and player stays null.
                            Toast.makeText(
                                context,
                                context.getString(R.string.youtube_player_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        override fun onInitializationSuccess(
                            provider: YouTubePlayer.Provider?,
                            initializedPlayer: YouTubePlayer?,
                            wasRestored: Boolean
                        ) {
                            youTubePlayer = initializedPlayer

                            youTubePlayer?.setShowFullscreenButton(showControls)
                            youTubePlayer?.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT)
                            // cueVideo loads the video without starting it, and onLoaded decides
                            // whether to play.
                            youTubePlayer?.cueVideo(videoId)

                            player = object : ResultListener {
                                override fun onResult(result: Boolean) {
                                    youTubePlayer?.setFullscreen(result)
                                }
                            }

                            youTubePlayer?.setPlayerStateChangeListener(object : YouTubePlayer.PlayerStateChangeListener {
                                override fun onLoading() {
                                }

                                override fun onAdStarted() {
                                }

                                override fun onLoaded(loadedId: String?) {
                                    // Example: if fullscreen was toggled at 42000 ms while
                                    // playing, then after the reload the player seeks to 42000 and
                                    // calls play. A position of 0 skips the seek.
                                    if (currentPlayTime > 0) {
                                        youTubePlayer?.seekToMillis(currentPlayTime)
                                    }
                                    if (isPlaying) {
                                        youTubePlayer?.play()
                                    }

                                    // This listener is set inside onLoaded, so it is attached
                                    // again each time a video loads.
                                    youTubePlayer?.setOnFullscreenListener {
                                        // These values are saved as the mode changes so that
                                        // onLoaded can restore them.
                                        isPlaying = youTubePlayer!!.isPlaying
                                        currentPlayTime = youTubePlayer!!.currentTimeMillis

                                        isFullScreen = it
                                        onFullScreenChange(it)
                                    }
                                }

                                override fun onError(reason: YouTubePlayer.ErrorReason?) {
                                }

                                override fun onVideoEnded() {
                                    isPlaying = false
                                    // Storing the duration means a later reload seeks to the end
                                    // instead of restarting.
                                    currentPlayTime = youTubePlayer?.durationMillis ?: 0
                                }

                                override fun onVideoStarted() {
                                }
                            })
                        }
                    }
                )

                // commit schedules the transaction, so the fragment attaches to this container
                // after the transaction runs, not immediately.
                fragmentManager.beginTransaction().replace(id, youTubePlayerSupportFragment)
                    .commit()
            }

        },
        modifier = modifier
    )
}
