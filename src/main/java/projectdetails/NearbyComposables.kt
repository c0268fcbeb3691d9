package projectdetails

import ui.compose.utility.dividerLine
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources.StringRes

/**
 * Content lambdas used by the project's nearby section.
 */
object NearbyComposables {
    /**
     * Title text of the nearby section
     */
    val primaryIconContent: @Composable () -> Unit = {
        Text(text = stringResource(StringRes.nearby_title))
    }

    /**
     * Label of the secondary outlined button
     */
    val outlinedButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringRes.nearby_secondary_button))
    }

    /**
     * Full-width divider
     */
    val nearbySpacerContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .dividerLine()
        )
    }

    /**
     * Full-width divider
     */
    val nearbyGapContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .dividerLine()
        )
    }

    /**
     * Label of the text button
     */
    val textButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringRes.nearby_text_button))
    }

    /**
     * Shows [LoadingInfrastructureItem] when true, [EmptyInfrastructure] otherwise
     */
    val loadingToggleContent: @Composable (Boolean) -> Unit = { isLoading ->
        if (isLoading) {
            // Both branches fill all of the space they are given, so flipping isLoading swaps the
            // content without changing the size the caller lays out.
            LoadingInfrastructureItem(
                modifier = Modifier.fillMaxSize()
            )
        } else {
            // Every false value lands here. The lambda has only these two states, so the caller
            // has to fold any other outcome into the Boolean it passes.
            EmptyInfrastructure(
                modifier = Modifier.fillMaxSize()
            )
        }
    }

    /**
     * Label of the text button
     */
    val textButtonLabelContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(StringRes.nearby_text_button))
    }
}
