/*
 * Holds reusable composable lambdas for an intro screen: centered title and subtitle texts, a
 * borderless top bar with a back button, an icon for row-based slots, and a full
 * PropertyVerificationIntroScreen. The top bar is built by nesting lambdas. priceLambda uses
 * emptyLambda as its title and backHandlerLambda as its navigation icon. backHandlerLambda in turn
 * draws iconLambda.
 */
package ui.singpass

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.ResourceIds
import app.resources.StringRes
import app.theme.CitrusTheme
import com.welsavo.models.viewmodel.PropertyVerificationUrl

object SingpassIntroComposables {
    /**
     * Centered title in the theme's h7 style. The with(CitrusTheme) block resolves typography on
     * the theme object.
     */
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(StringRes.intro_title),
            textAlign = TextAlign.Center,
            style = with(CitrusTheme) { typography.h7 }
        )
    }

    val subtitleLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(StringRes.intro_subtitle),
            textAlign = TextAlign.Center,
            style = CitrusTheme.typography.subtitle2
        )
    }

    /**
     * Empty slot passed as the top bar title, so the bar shows only the navigation icon.
     */
    val emptyLambda: @Composable () -> Unit = {
    }

    val iconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(StringRes.back),
        )
    }

    val backHandlerLambda: @Composable () -> Unit = {
        val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        IconButton(onClick = { dispatcher?.onBackPressed() }, content = iconLambda)
    }

    /**
     * Top bar with no title, the back button as navigation icon, the theme's background and
     * onBackground colors, and zero elevation so it casts no shadow.
     */
    val priceLambda: @Composable () -> Unit = {
        TopAppBar(
            title = emptyLambda,
            navigationIcon = backHandlerLambda,
            backgroundColor = CitrusTheme.colors.background,
            contentColor = CitrusTheme.colors.onBackground,
            elevation = 0.dp
        )
    }

    /**
     * The RowScope receiver lets this be passed as the content of a row-based slot. The 4dp
     * vertical padding adds space above and below the icon.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(ResourceIds.button_icon),
            contentDescription = stringResource(StringRes.button_icon_description),
            modifier = Modifier.padding(vertical = 4.dp)
        )
    }

    /**
     * Builds the screen in its Idle URL state with empty callbacks, so URL, back and next events
     * have no effect here.
     */
    val textFieldLambda: @Composable () -> Unit = {
        PropertyVerificationIntroScreen(
            modifier = Modifier.fillMaxSize(),
            buttonLabel = stringResource(StringRes.verification_label),
            url = PropertyVerificationUrl.Idle,
            onUrlAvailable = { },
            onBackClick = { },
            onNextClick = {}
        )
    }
}
