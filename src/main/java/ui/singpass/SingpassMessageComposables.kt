/*
 * Holds Compose UI pieces for a message screen as stored composable lambdas rather than functions,
 * so they can be passed around as slot content. Label lambdas receive a RowScope, which lets them
 * be handed straight to a button's content parameter, as the preview buttons do. The preview
 * lambdas are assembled into one PropertyVerificationMessage, where the buttons are built with
 * no-op click handlers.
 */
package ui.singpass

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resources.ResourceIds
import app.resources.StringRes
import app.theme.CitrusTheme
import app.components.SecondaryButton

object SingpassMessageComposables {
    /**
     * The null content description keeps the image out of accessibility announcements; it is fixed
     * at 252 dp square.
     */
    val messageIllustration: @Composable () -> Unit = {
        Image(painterResource(ResourceIds.message_illustration), null, Modifier.size(252.dp))
    }

    val secondaryActionLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringRes.secondary_action))
    }

    /**
     * Kotlin's uppercase() converts with the root locale, so the result does not change with the
     * device language.
     */
    val confirmLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringRes.first_text_action).uppercase())
    }

    val cancelLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringRes.second_text_action).uppercase())
    }

    // Header text in the theme colour, bolded on top of the theme's text style
    val messageHeader: @Composable () -> Unit = {
        Text(
            stringResource(StringRes.message_header),
            color = CitrusTheme.colors.primary,
            style = CitrusTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
        )
    }

    /**
     * Draws the same resource at the same size as messageIllustration, kept as a separate value
     * for the preview.
     */
    val previewIllustration: @Composable () -> Unit = {
        Image(painterResource(ResourceIds.message_illustration), null, Modifier.size(252.dp))
    }

    val previewTitle: @Composable () -> Unit = {
        Text(stringResource(StringRes.message_title))
    }

    val previewBody: @Composable () -> Unit = {
        Text(stringResource(StringRes.message_body))
    }

    val previewPrimaryActionLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringRes.primary_action))
    }

    /**
     * The button fills the width and then insets 16 dp on each side, and its click handler does
     * nothing.
     */
    val previewPrimaryButton: @Composable () -> Unit = {
        Button(
            onClick = {},
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            content = SingpassMessageComposables.previewPrimaryActionLabel
        )
    }

    val previewSecondaryActionLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringRes.secondary_action))
    }

    /**
     * The click handler is passed positionally, so this relies on SecondaryButton taking its click
     * action as the first parameter.
     */
    val previewSecondaryButton: @Composable () -> Unit = {
        SecondaryButton(
            {},
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            content = SingpassMessageComposables.previewSecondaryActionLabel
        )
    }

    /**
     * Passes every preview piece by position, so reordering PropertyVerificationMessage's
     * parameters would silently put slots in the wrong place; the last two arguments are empty
     * lambdas.
     */
    val messagePreview: @Composable () -> Unit = {
        PropertyVerificationMessage(
            Modifier.fillMaxSize(),
            SingpassMessageComposables.previewIllustration,
            SingpassMessageComposables.previewTitle,
            SingpassMessageComposables.previewBody,
            SingpassMessageComposables.previewPrimaryButton,
            SingpassMessageComposables.previewSecondaryButton,
            {},
            {}
        )
    }
}
