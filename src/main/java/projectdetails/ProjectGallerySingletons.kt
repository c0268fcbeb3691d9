/*
 * Supplies fixed composable content for a gallery area: text-and-icon pairs labelling 360 views,
 * videos and photos, plus a button label. Since each lambda is a property of a singleton object,
 * callers get the same instance every time instead of a new lambda per composition. Each string is
 * looked up with stringResource while composing, so it follows the current locale.
 */
package projectdetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.GalleryIcon
import app.icons.VideosIcon
import app.icons.View360Icon
import app.resources.StringRes

internal object ProjectGallerySingletons {
    val headerText: @Composable () -> Unit = {
        Text(stringResource(StringRes.gallery_360_view))
    }

    /**
     * A null contentDescription marks these icons as decorative for accessibility services,
     * leaving the meaning to the neighbouring text. All three icons share the 18dp size.
     */
    val headerIcon: @Composable () -> Unit = {
        Icon(
            imageVector = View360Icon.getIcon,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
    }

    val subtitleText: @Composable () -> Unit = {
        Text(stringResource(StringRes.gallery_videos))
    }

    val subtitleIcon: @Composable () -> Unit = {
        Icon(
            imageVector = VideosIcon.getIcon,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
    }

    val captionText: @Composable () -> Unit = {
        Text(stringResource(StringRes.gallery_photos))
    }

    val captionIcon: @Composable () -> Unit = {
        Icon(
            imageVector = GalleryIcon.icon,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
    }

    /**
     * The RowScope receiver matches the content slot of Material buttons such as TextButton.
     */
    val textButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringRes.gallery_button_label))
    }
}
