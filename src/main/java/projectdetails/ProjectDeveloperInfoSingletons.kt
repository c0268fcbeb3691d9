/*
 * Provides fixed composable lambdas for a developer info section: a text-button label, arrow
 * indicators for animated content, an uppercased heading, and placeholder shapes shown while
 * loading. Each lambda is a val on an object, so one instance is created and reused wherever it is
 * passed.
 */
package projectdetails

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.StringRes
import ui.compose.utility.loadingPlaceholder

/** Shared composable lambdas of the project developer info section. */
object ProjectDeveloperInfoSingletons {
    val textButtonLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringRes.Zl))
    }

    /**
     * Same icon and size as infoIndicator; a null contentDescription marks the arrow as
     * decorative, so accessibility services skip it.
     */
    val gridItemIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }

    val infoIndicator: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }

    /**
     * Kotlin's uppercase() is locale-independent, so the casing does not follow the device
     * language.
     */
    val developerLabel: @Composable () -> Unit = {
        Text(text = stringResource(StringRes.H3).uppercase())
    }

    /**
     * Renders an 80 dp square so the loading layout keeps roughly the space a logo takes.
     */
    val loadingLogo: @Composable BoxScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .size(80.dp)
                .loadingPlaceholder()
        )
    }

    /**
     * Draws nothing, leaving the trailing slot empty during loading.
     */
    val loadingTrailing: @Composable () -> Unit = { }

    /**
     * Empty text still takes one line's height, so the placeholder matches a text line at two
     * thirds of the width.
     */
    val loadingLabel: @Composable () -> Unit = {
        Text(
            text = "",
            modifier = Modifier
                .fillMaxWidth(2f / 3f)
                .loadingPlaceholder()
        )
    }

    /**
     * Two stacked bars 1 dp apart imitate a two-line name: full width, then half width.
     */
    val loadingName: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            Text(
                text = "",
                modifier = Modifier
                    .fillMaxWidth()
                    .loadingPlaceholder()
            )
            Text(
                text = "",
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .loadingPlaceholder()
            )
        }
    }
}
