/*
 * Builds the gallery viewer's top app bar from composable lambdas held on one object, so every
 * caller reuses the same lambda instances. topBar combines the title and the actions, and the
 * close action forwards a back press to the nearest back dispatcher.
 */
package projectdetails

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welsavo.R
import app.icons.CloseIcon
import app.theme.CitrusTheme

// Composable lambdas that make up the gallery viewer's top app bar.
object GalleryViewerSingletons {
    val topBarTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.gallery_title),
            style = with(CitrusTheme) { CitrusTheme.typography.subtext1Bold }
        )
    }

    val closeIcon: @Composable () -> Unit = {
        Icon(imageVector = CloseIcon.icon, contentDescription = "Close")
    }

    /**
     * The owner is read while composing, and the safe calls make the click do nothing when no
     * dispatcher owner is provided.
     */
    val topBarActions: @Composable RowScope.() -> Unit = {
        val backDispatcherOwner = LocalOnBackPressedDispatcherOwner.current
        IconButton(
            onClick = { backDispatcherOwner?.onBackPressedDispatcher?.onBackPressed() },
            content = closeIcon
        )
    }

    /**
     * Zero elevation gives a flat white bar with black content, with no shadow under it.
     */
    val topBar: @Composable () -> Unit = {
        TopAppBar(
            title = topBarTitle,
            actions = topBarActions,
            backgroundColor = Color.White,
            contentColor = Color.Black,
            elevation = 0.dp
        )
    }
}
