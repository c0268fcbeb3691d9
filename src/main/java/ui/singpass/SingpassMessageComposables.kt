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

/**
 * Each lambda is created once, when the object is initialised, so every caller and every
 * recomposition gets the same instance.
 */
object ComposableSingletons {
    /**
     * A null content description leaves this illustration out of accessibility services.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Image(painterResource(ResourceIds.message_illustration), null, Modifier.size(252.dp))
    }

    val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringRes.secondary_action))
    }

    /**
     * Kotlin's uppercase() uses the invariant locale, so the label casing does not change with the
     * device language.
     */
    val `lambda-3`: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringRes.first_text_action).uppercase())
    }

    val `lambda-4`: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringRes.second_text_action).uppercase())
    }

    // Header text in the theme colour, bolded on top of the theme's text style
    val `lambda-5`: @Composable () -> Unit = {
        Text(
            stringResource(StringRes.message_header),
            color = CitrusTheme.colors.primary,
            style = CitrusTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
        )
    }

    val `lambda-6`: @Composable () -> Unit = {
        Image(painterResource(ResourceIds.message_illustration), null, Modifier.size(252.dp))
    }

    val `lambda-7`: @Composable () -> Unit = {
        Text(stringResource(StringRes.message_title))
    }

    val `lambda-8`: @Composable () -> Unit = {
        Text(stringResource(StringRes.message_body))
    }

    val `lambda-9`: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringRes.primary_action))
    }

    /**
     * Padding comes after fillMaxWidth, so the button spans the full width less 16dp on each side.
     * The click handler is empty.
     */
    val `lambda-10`: @Composable () -> Unit = {
        Button(
            onClick = {},
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            content = ComposableSingletons.`lambda-9`
        )
    }

    val `lambda-11`: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringRes.secondary_action))
    }

    val `lambda-12`: @Composable () -> Unit = {
        SecondaryButton(
            {},
            Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            content = ComposableSingletons.`lambda-11`
        )
    }

    /**
     * Arguments are passed by position, so their order must follow SingpassMessageContent's
     * parameter list. The two trailing lambdas do nothing.
     */
    val `lambda-13`: @Composable () -> Unit = {
        PropertyVerificationMessage(
            Modifier.fillMaxSize(),
            ComposableSingletons.`lambda-6`,
            ComposableSingletons.`lambda-7`,
            ComposableSingletons.`lambda-8`,
            ComposableSingletons.`lambda-10`,
            ComposableSingletons.`lambda-12`,
            {},
            {}
        )
    }
}
