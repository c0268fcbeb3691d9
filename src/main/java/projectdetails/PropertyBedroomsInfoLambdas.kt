/*
 * Holds composable lambdas as vals on a singleton object, so callers can pass them as slot content
 * without defining new composables. Only loadingLambda takes data: it chooses between the loading
 * skeleton and the error view from the state's isLoading flag. The other lambdas draw fixed icons,
 * the label text, or skeleton bars made of empty Text run through loadingPlaceholder. No state is
 * shared, and no call order is needed.
 */
package projectdetails

import ui.compose.utility.loadingPlaceholder
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.BedFilled
import app.resources.StringRes
import app.theme.Swatch11
import app.theme.CitrusTheme
import com.welsavo.models.viewmodel.projectdetails.ProjectUiState

object PropertyBedroomsInfoLambdas {
    /**
     * Any Unknown state that is not loading goes to ProjectInfoError, so there is no third
     * outcome.
     */
    val loadingLambda: @Composable (ProjectUiState.Unknown) -> Unit = { state ->
        if (state.isLoading) {
            LoadingPropertyBedroomsInfo()
        } else {
            ProjectInfoError()
        }
    }

    /**
     * Padding comes after background, so the Swatch11 small-shape fill covers the icon plus 9dp on
     * each side and 11dp above and below; a null description leaves the icon out of accessibility
     * announcements.
     */
    val iconLambda: @Composable BoxScope.() -> Unit = {
        val bg = Modifier.background(
            color = Swatch11,
            shape = CitrusTheme.shapes.small
        )
        Icon(
            imageVector = BedFilled.getBedFilled(),
            contentDescription = null,
            modifier = bg.padding(
                horizontal = 9.dp,
                vertical = 11.dp
            )
        )
    }

    /**
     * The AnimatedVisibilityScope receiver limits calls to AnimatedVisibility content blocks.
     */
    val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = stringResource(StringRes.bedroomInfoIconDescription),
            modifier = Modifier.size(24.dp)
        )
    }

    /**
     * Kotlin's uppercase() ignores the device locale.
     */
    val uppercaseTextLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(StringRes.bedroomInfoLabel).uppercase()
        )
    }

    /**
     * matchParentSize takes the enclosing Box's bounds without changing how that Box is measured.
     */
    val dividerLambda: @Composable BoxScope.() -> Unit = {
        Box(
            modifier = Modifier.matchParentSize().loadingPlaceholder()
        )
    }

    val emptyLambda: @Composable () -> Unit = {}

    /**
     * Empty text still measures one line tall, so the bar is one line high and two thirds of the
     * available width.
     */
    val spacerTextLambda: @Composable () -> Unit = {
        Text(
            text = "",
            modifier = Modifier.fillMaxWidth(
                fraction = 2f / 3f
            ).loadingPlaceholder()
        )
    }

    val twoColumnLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(1.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Empty text lines act as loading placeholders
            Text(
                text = "",
                modifier = Modifier.fillMaxWidth().loadingPlaceholder()
            )

            // Half width with 1dp spacing makes the second skeleton line shorter than the
            // full-width first.
            Text(
                text = "",
                modifier = Modifier.fillMaxWidth(
                    fraction = 1f/2f
                ).loadingPlaceholder()
            )
        }
    }
}
