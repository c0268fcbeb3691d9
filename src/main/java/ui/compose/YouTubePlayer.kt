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
import app.R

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
    // Saveable so that full-screen, playing and position survive activity recreation; the load
    // callback below reads them back to resume playback.
    var isFullScreen by rememberSaveable { mutableStateOf(false) }
    var isPlaying by rememberSaveable { mutableStateOf(false) }
    var currentPlayTime by rememberSaveable { mutableStateOf(0) }
    // Plain remember, not saveable: it stays null until the init callback assigns it, so Back does
    // nothing before then.
    var player by remember { mutableStateOf<ResultListener?>(null) }

    // Dropping the listener on dispose stops BackHandler from reaching the player after this
    // composable leaves.
    DisposableEffect(Unit) {
        onDispose { player = null }
    }

    // Active only while full screen, so Back first passes false to the player's listener instead
    // of leaving the screen.
    BackHandler(enabled = isFullScreen) {
        player?.onResult(false)
    }

    AndroidView(
        factory = { context: Context ->
            FrameLayout(context).apply {
                // The fixed id is what the fragment transaction below replaces into.
                id = R.id.youtube_player_container
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )

                val youTubePlayerSupportFragment = dh.d_2.E.a()

                var youTubePlayer: dh.c_2? = null

                youTubePlayerSupportFragment.W(
                    "YOUR_YOUTUBE_API_KEY",
                    object : dh.c_2.c_3 {
                        override fun a(
                            provider: dh.c_2.f_2?,
                            result: dh.b_2?
                        ) {
                            Toast.makeText(
                                context,
                                context.getString(R.string.youtube_player_error),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        override fun b(
                            provider: dh.c_2.f_2?,
                            initializedPlayer: dh.c_2?,
                            wasRestored: Boolean
                        ) {
                            youTubePlayer = initializedPlayer

                            youTubePlayer?.e(showControls)
                            youTubePlayer?.h(dh.c_2.e_2.DEFAULT)
                            youTubePlayer?.f(videoId)

                            player = object : ResultListener {
                                override fun onResult(result: Boolean) {
                                    youTubePlayer?.i(result)
                                }
                            }

                            youTubePlayer?.c(object : dh.c_2.d_2 {
                                override fun a() {
                                }

                                override fun b() {
                                }

                                override fun c(loadedId: String?) {
                                    // A position of 0 means nothing was saved, so no seek is made.
                                    if (currentPlayTime > 0) {
                                        youTubePlayer?.g(currentPlayTime)
                                    }
                                    if (isPlaying) {
                                        youTubePlayer?.d()
                                    }

                                    // Playing state and time are copied at the moment full screen
                                    // toggles, so they are saved if the activity is then
                                    // recreated.
                                    youTubePlayer?.j {
                                        isPlaying = youTubePlayer!!.isPlaying
                                        currentPlayTime = youTubePlayer!!.a()

                                        isFullScreen = it
                                        onFullScreenChange(it)
                                    }
                                }

                                override fun d(reason: dh.c_2.a_2?) {
                                }

                                override fun e() {
                                    isPlaying = false
                                    // Falls back to 0 once youTubePlayer is null, so a later load
                                    // starts without a seek.
                                    currentPlayTime = youTubePlayer?.b() ?: 0
                                }

                                override fun f() {
                                }
                            })
                        }
                    }
                )

                // This runs inside factory, so the fragment is added once for each new container
                // view.
                fragmentManager.beginTransaction().replace(id, youTubePlayerSupportFragment)
                    .commit()
            }

        },
        modifier = modifier
    )
}
