/*
 * Builds the post listing sample document screen and a bare top bar whose only action dispatches a
 * back press. The screen lambdas pass a URL and full-width modifier to
 * PostListingSampleDocumentScreen, and previewLambda wraps the upload variant in CitrusTheme. The
 * top bar nests topAppBarLambda as its actions, and that lambda nests iconLambda as its button
 * content.
 */
package telrevex

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.icons.CloseIcon
import app.resources.StringRes
import app.theme.CitrusTheme
import util2.ApiConfig

/**
 * Composable lambdas used by the post listing sample document screen.
 */
object PostListingSampleComposables {

    /**
     * The URL is the site URL returned for country code SGP with the upload-sample path appended.
     */
    val uploadSampleLambda: @Composable () -> Unit = {
        PostListingSampleDocumentScreen(ApiConfig.getSiteUrlForCountry("SGP") + "/upload-sample/", Modifier.fillMaxWidth())
    }

    val previewLambda: @Composable () -> Unit = {
        CitrusTheme(content = uploadSampleLambda)
    }

    val placeholderLambda: @Composable () -> Unit = {}

    val iconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = CloseIcon.icon,
            contentDescription = stringResource(StringRes.back_button_description),
        )
    }

    /**
     * The dispatcher is read when composed; if no owner is provided, the safe calls make the click
     * do nothing.
     */
    val topAppBarLambda: @Composable RowScope.() -> Unit = {
        val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        IconButton(
            onClick = {
                backDispatcher?.onBackPressed()
            },
            content = iconLambda,
        )
    }

    /**
     * The title slot is empty, so the bar shows only the close action, with no shadow.
     */
    val titleLambda: @Composable () -> Unit = {
        TopAppBar(
            title = placeholderLambda,
            actions = topAppBarLambda,
            backgroundColor = Color.White,
            elevation = 0.dp,
        )
    }

    /**
     * Passes an empty string as the URL.
     */
    val emptyTextLambda: @Composable () -> Unit = {
        PostListingSampleDocumentScreen("", Modifier.fillMaxWidth())
    }
}
