/*
 * Embeds a video fragment in Compose by hosting it in a FrameLayout with a generated id. When
 * AndroidView creates the layout, a fragment built from the video and its attachment form is put
 * into it through the given FragmentManager. When the composable leaves or the manager changes,
 * the fragment found under that id is removed.
 */
package ui.compose.utility

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentManager
import app.video.VideoViewFragment
import com.welsavo.models.domain.Gallery
import com.welsavo.models.pojo.Attachment

@Composable
fun ExoPlayer(
    video: Gallery.Video,
    fragmentManager: FragmentManager,
    modifier: Modifier = Modifier
) {
    val attachment = rememberUpdatedState(
        newValue = video.toAttachment()
    )
    // Remembered so the id assigned in the factory matches the one looked up on dispose.
    val containerId = remember { View.generateViewId() }
    DisposableEffect(fragmentManager) {
        // commitAllowingStateLoss lets removal go through even after the host has saved its state.
        onDispose {
            fragmentManager.findFragmentById(containerId)?.let { fragment ->
                fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        }
    }
    AndroidView(
        factory = { context->
            FrameLayout(context).apply {
               id = containerId
               layoutParams = FrameLayout.LayoutParams(
                   FrameLayout.LayoutParams.WRAP_CONTENT,
                   FrameLayout.LayoutParams.WRAP_CONTENT,
                   Gravity.CENTER
               )
                // replace targets the container's id, so the FrameLayout must carry it before this
                // transaction runs.
                fragmentManager.beginTransaction().apply {
                    replace(id, VideoViewFragment.newInstance(
                        attachment.value,
                        video.videoUrl,
                        isFullScreenMode = false,
                        initPlayWhenReady = false,
                    ), )
                }.commit()
            }
        },
        modifier = modifier
    )
}

/**
 * Only type, url, title and description are filled in.
 */
private fun Gallery.Video.toAttachment() = Attachment(
   _id = null, orderIdx = null, name = null, uri = null, videoUrl = null,
   url = videoUrl,
   title = title,
   description = description,
   type = 3
)
