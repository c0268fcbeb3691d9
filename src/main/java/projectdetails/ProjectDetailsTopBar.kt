/*
 * Draws a project-details top app bar from a rectangular Material Surface holding one row: a
 * leading navigation slot or spacer, a title that takes the remaining width, and trailing actions.
 * ProjectDetailsTopBar maps a SurfaceMode to animated colors and an animated elevation and passes
 * them into ProjectDetailsTopAppBar. Content alpha defaults to medium and is raised to high inside
 * each slot.
 */
package projectdetails

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.primarySurface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Subtracted from the leading widths: 16dp - 4dp gives a 12dp spacer when there is no navigation
 * icon, and 72dp - 4dp gives a 68dp navigation slot.
 */
internal val ContentInset = 4.dp

@Composable
fun ProjectDetailsTopAppBar(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    navigationIcon: @Composable (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    containerColor: Color = MaterialTheme.colors.primarySurface,
    contentColor: Color = contentColorFor(containerColor),
    contentInset: Dp = AppBarDefaults.TopAppBarElevation,
) {
    // contentInset is passed as the Surface elevation, so it sets the shadow depth rather than any
    // padding.
    Surface(
        modifier = modifier,
        shape = RectangleShape,
        color = containerColor,
        contentColor = contentColor,
        elevation = contentInset,
    ) {
        // Medium alpha applies to anything not wrapped below; each slot provides high alpha for
        // its own content.
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
            Row(
                Modifier.fillMaxWidth().padding(AppBarDefaults.ContentPadding),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // A null icon gets the narrow spacer. ProjectDetailsTopBar passes an empty
                // non-null lambda, so it always reserves the 68dp slot.
                if (navigationIcon == null) {
                    Spacer(Modifier.width(16.dp - ContentInset))
                } else {
                    Row(
                        Modifier.wrapContentHeight().width(72.dp - ContentInset),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CompositionLocalProvider(
                            LocalContentAlpha provides ContentAlpha.high,
                            content = navigationIcon,
                        )
                    }
                }

                // weight(1f) makes the title take all width left after the leading slot and the
                // actions, which pushes the actions to the end.
                Row(
                    Modifier.wrapContentHeight().weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ProvideTextStyle(value = MaterialTheme.typography.h6) {
                        CompositionLocalProvider(
                            LocalContentAlpha provides ContentAlpha.high,
                            content = title,
                        )
                    }
                }

                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                    Row(
                        Modifier.wrapContentHeight(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically,
                        content = actions,
                    )
                }
            }
        }
    }
}

/**
 * Each value below is animated toward its target whenever state changes, so switching modes
 * cross-fades the colors and the elevation instead of jumping.
 */
@Composable
internal fun ProjectDetailsTopBar(
    onShare: () -> Unit,
    state: SurfaceMode,
    modifier: Modifier = Modifier,
) {
    val backgroundColor by animateColorAsState(
        when (state) {
            SurfaceMode.SeeThrough -> Color.White
            SurfaceMode.Opaque -> Color.Black
        }
    )
    val iconColor by animateColorAsState(
        when (state) {
            SurfaceMode.SeeThrough -> Color.Black
            SurfaceMode.Opaque -> Color.White
        }
    )
    val actionColor by animateColorAsState(
        when (state) {
            // A translucent middle stop for the gradient in SeeThrough mode.
            SurfaceMode.SeeThrough -> Color(0xFF2E2E2E).copy(alpha = 0.31f)
            SurfaceMode.Opaque -> Color.White
        }
    )
    val textColor by animateColorAsState(
        when (state) {
            // textColor becomes the Surface container color. Transparent in SeeThrough lets the
            // gradient drawn by the modifier show through; white in Opaque paints over it.
            SurfaceMode.SeeThrough -> Color.Transparent
            SurfaceMode.Opaque -> Color.White
        }
    )
    // Elevation animates from 0dp to 4dp, so a shadow appears only in Opaque mode.
    val inset by animateDpAsState(
        when (state) {
            SurfaceMode.SeeThrough -> 0.dp
            SurfaceMode.Opaque -> 4.dp
        }
    )

    // Gradient stops run top to bottom. In SeeThrough they are black, translucent, then
    // transparent, and in Opaque all three are white. backgroundColor becomes the content color,
    // which tints the share icon.
    ProjectDetailsTopAppBar(
        title = {},
        // Top-to-bottom scrim behind the bar
        modifier = modifier
            .wrapContentHeight()
            .background(Brush.verticalGradient(listOf(iconColor, actionColor, textColor))),
        navigationIcon = {},
        actions = {
            IconButton(onClick = onShare) {
                // The icon takes its tint from the content color and the high alpha provided by
                // the actions row.
                Icon(Icons.Filled.Share, contentDescription = null)
            }
        },
        containerColor = textColor,
        contentColor = backgroundColor,
        contentInset = inset,
    )
}
