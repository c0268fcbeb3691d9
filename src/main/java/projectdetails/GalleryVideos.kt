package projectdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.welsavo.models.domain.Gallery
import ui.compose.YouTubePlayer
import ui.compose.utility.ExoPlayer
import app.theme.CitrusTheme
import java.util.regex.Pattern

/**
 * Gallery video is a part of gallery page
 *
 * Detect youtubeUrl or regular url
 * If video is youtube url, we use YouTubePlayer
 * If video remains, we use our own ExoPlayer
 *
 * It consists of two parts
 * Video: cant be reused between different composable
 * root: is a layout which display Video, videoTitle and description
 * */
@Composable
fun GalleryVideo(
    onFullScreenChange: (Boolean) -> Unit,
    childFragmentManager: FragmentManager,
    video: Gallery.Video,
    modifier: Modifier = Modifier,
    isFullScreen: Boolean = true
) = GalleryVideo(
    modifier = modifier,
    video = {
        Video(onFullScreenChange, childFragmentManager, Modifier.matchParentSize(), video, isFullScreen = isFullScreen)
    },
    title = {
        Text(text = video.title)
    },
    description = {
        Text(text = video.description)
    }
)

/**
 * Root of GalleryVideo
 * @param video which display video file
 * @param title which display video title
 * @param description which display video description
 * */
@Composable
fun GalleryVideo(
    modifier: Modifier = Modifier,
    video: @Composable BoxScope.() -> Unit, // cant reuse
    title: @Composable () -> Unit,
    description: @Composable () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // ASPECT RATIO FUNCTION CALL NEEDS ONLY BE CALLED ONCE!
        Box(
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
        ) {
            // The player is sized to this 16:9 box, so its height follows the width.
            video()
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Title and description take their style from here, so their Text calls set no style of
        // their own.
        ProvideTextStyle(CitrusTheme.typography.subtitle2) {
            title()
        }

        Spacer(modifier = Modifier.height(8.dp))

        ProvideTextStyle(CitrusTheme.typography.body2.copy(textAlign = TextAlign.Justify)) {
            description()
        }
    }
}

@Composable
fun GalleryVideos(
    onFullScreenChange: (Boolean) -> Unit,
    fragmentManager: FragmentManager,
    videos: List<Gallery.Video>,
    modifier: Modifier = Modifier
) = LazyColumn(
    modifier = modifier.fillMaxSize().padding(16.dp),
    state = rememberLazyListState(),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // Each URL is the item key. Compose requires keys to be unique, so two videos with the same
    // URL make the list throw.
    items(
        count = videos.size,
        key = {
            videos[it].videoUrl
        }
    ) { index ->
        GalleryVideo(
            onFullScreenChange = onFullScreenChange,
            childFragmentManager = fragmentManager,
            video = videos[index],
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun BoxScope.Video(
    onFullScreenChange: (Boolean) -> Unit,
    fragmentManager: FragmentManager,
    modifier: Modifier,
    video: Gallery.Video,
    isFullScreen: Boolean = true
) {
    // Only URLs that pass isYouTubeUrl() go to YouTubePlayer; every other URL plays in ExoPlayer.
    if (video.isYouTubeUrl()) {
        YouTubePlayer(
            videoId = video.getYouTubeVideoId(),
            onFullScreenChange = onFullScreenChange,
            fragmentManager = fragmentManager,
            modifier = modifier.matchParentSize(),
            showControls = isFullScreen
        )
    } else {
        ExoPlayer(
            video = video,
            fragmentManager = fragmentManager,
            modifier = modifier.matchParentSize()
        )
    }
}

/**
 * Extracts the YouTube video id from videoUrl, or returns an empty string
 * */
fun Gallery.Video.getYouTubeVideoId(): String {
    val pattern = "^((?:https?:)?//)?((?:www|m)\\.)?((?:youtube\\.com|youtu.be|youtube-nocookie.com))(/(?:[\\w\\-]+\\?v=|feature=|watch\\?|e/|embed/|v/)?)([\\w\\-]+)(\\S+)?$"
    val compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE)
    val matcher = compiledPattern.matcher(videoUrl)

    // matches() must consume the whole URL. Anything after the id, such as "&t=10", lands in group
    // 6.
    val id = if (matcher.matches()) {
        matcher.group(5)
    } else null

    // A URL that does not match yields "" rather than null, so callers always get a String.
    return id ?: ""
}

/**
 * Supports urls with or without the http(s) scheme
 * */
fun Gallery.Video.isYouTubeUrl(): Boolean {
    val regex = "^(http(s)?://)?((w){3}.)?youtu(be|.be)?(\\.com)?/.+".toRegex()
    // The empty check returns false before the regex runs. The pattern needs at least one
    // character after the host, so a bare domain is rejected.
    return videoUrl.isNotEmpty() && videoUrl.matches(regex)
}
