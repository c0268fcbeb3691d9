/*
 * Holds fixed composable lambdas for a property tour section: an empty-state message, skeleton
 * placeholders for loading, text labels for the title, tabs and action, and icons for the 360 and
 * videos tabs. They are vals on an object, so each lambda is built once and the same instance is
 * handed out on every read. The placeholder lambdas draw empty Text with loadingPlaceholder, so
 * each bar keeps a text line's height while its width comes from fillMaxWidth fractions. No state
 * is shared; string resources are read each time a lambda composes.
 */
package projectdetails

import theme.title
import theme.body

import ui.compose.utility.loadingPlaceholder
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.VideosIcon
import app.icons.View360Icon
import app.resources.StringRes
import app.theme.CitrusTheme

object PropertyTourSingletons {

    /**
     * Fills the width in a 16:9 box, the same shape as the skeleton card's image, and pins the
     * message to the top centre; the ColumnScope receiver goes unused because the content sits in
     * its own Column.
     */
    val previewLambda: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = stringResource(StringRes.property_tour_empty_message))
        }
    }

    // Skeleton line shown while the tour is loading
    val placeholderTextLambda: @Composable () -> Unit = {
        Text(
            text = "",
            modifier = Modifier.loadingPlaceholder().fillMaxWidth(0.5f)
        )
    }

    // Skeleton card shown while the tour is loading
    val cardLambda: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier
                .loadingPlaceholder()
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = "",
            modifier = Modifier.loadingPlaceholder().fillMaxWidth(0.64f),
            style = CitrusTheme.typography.title
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = "",
            modifier = Modifier.loadingPlaceholder().fillMaxWidth(),
            style = CitrusTheme.typography.body
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = "",
            modifier = Modifier.loadingPlaceholder().fillMaxWidth(0.3f),
            style = CitrusTheme.typography.body
        )
    }
    /**
     * Shows the tour title as text rather than an icon, so its output matches textLambda and
     * emptyTitleLambda.
     */
    val iconLambda: @Composable () -> Unit = {
        Text(text = stringResource(StringRes.property_tour_title))
    }

    val textLambda: @Composable () -> Unit = {
        Text(text = stringResource(StringRes.property_tour_title))
    }
    val virtualTourLabelLambda: @Composable () -> Unit = {
        Text(text = stringResource(StringRes.property_tour_tab_360))
    }
    val emptyTitleLambda: @Composable () -> Unit = {
        Text(text = stringResource(StringRes.property_tour_title))
    }
    val videosLabelLambda: @Composable () -> Unit = {
        Text(text = stringResource(StringRes.property_tour_tab_videos))
    }
    /**
     * Composes nothing, for a slot that must be filled but should stay blank.
     */
    val emptyLambda: @Composable () -> Unit = {}
    /**
     * The receiver is RowScope, but the body uses none of its modifiers.
     */
    val textButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(text = stringResource(StringRes.property_tour_action))
    }

    /**
     * matchParentSize measures the icon after the Box's other children, so the icon takes the
     * Box's size instead of setting it; a null contentDescription marks it as decorative for
     * accessibility.
     */
    val virtualTourIconLambda: @Composable (BoxScope.() -> Unit) = {
        val modifier = Modifier.matchParentSize()
        Icon(
            imageVector = View360Icon.getIcon,
            contentDescription = null,
            modifier = modifier
        )
    }

    /**
     * Sized like virtualTourIconLambda, but draws the videos vector.
     */
    val videosIconLambda: @Composable (BoxScope.() -> Unit) = {
        val modifier = Modifier.matchParentSize()
        Icon(
            imageVector = VideosIcon.getIcon,
            contentDescription = null,
            modifier = modifier
        )
    }
}
