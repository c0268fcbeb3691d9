/*
 * Holds the composable lambdas used by the infrastructure item and its loading state as
 * object-level vals, so each is created once and the same instance is passed on every
 * recomposition. Most draw loading placeholders at fixed fractions of the available width.
 */
package projectdetails

import ui.compose.utility.loadingPlaceholder
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.resources.StringRes
import app.theme.CitrusTheme
import com.welsavo.models.domain.Location
import ui.compose.utility.WalkingDistance

/**
 * Shared composable lambdas for the infrastructure item and its loading placeholders.
 */
internal object InfrastructureItemSingletons {

    internal val emptyTextPlaceholderLambda: @Composable () -> Unit = { Text(text = "") }

    /**
     * The label is read from string resources during composition, then uppercased with Kotlin's
     * locale-independent rules.
     */
    internal val upperCaseLabelLambda: @Composable () -> Unit = {
        Text(text = stringResource(id = StringRes.infrastructureLabel).uppercase())
    }

    internal val emptyTextSpacerLambda: @Composable () -> Unit = { Text(text = "") }

    /**
     * Both ends sit at zero coordinates and alpha is 0, so the view keeps its layout size but
     * draws nothing.
     */
    internal val locationMapLambda: @Composable () -> Unit = {
        WalkingDistance(
            from = Location(latitude = 0.0, longitude = 0.0),
            to = Location(latitude = 0.0, longitude = 0.0),
            modifier = Modifier.alpha(alpha = 0f)
        )
    }

    /**
     * A 0.5-width empty text with 1.dp bottom padding; in a 300.dp column the bar is 150.dp wide.
     */
    internal val dividerLambda: @Composable () -> Unit = {
        Text(
            text = "",
            modifier = Modifier.fillMaxWidth(fraction = 0.5f).padding(bottom = 1.dp).loadingPlaceholder()
        )
    }

    internal val placeholderTextLambda: @Composable () -> Unit = {
        Text(text = "", modifier = Modifier.fillMaxWidth(fraction = 0.6f).loadingPlaceholder())
    }

    internal val emptyContentLambda: @Composable () -> Unit = {}

    internal val placeholderTextShortLambda: @Composable () -> Unit = {
        Text(text = "", modifier = Modifier.fillMaxWidth(fraction = 0.4f).loadingPlaceholder())
    }

    /**
     * Emits six loading items in the row, each set to the given width; with 80.dp that is 480.dp
     * of items.
     */
    internal val infrastructuresRowLambda: @Composable RowScope.(Dp) -> Unit = { itemWidth ->
        repeat(times = 6) {
            LoadingInfrastructureTypeContent(modifier = Modifier.width(width = itemWidth))
        }
    }

    /**
     * The 1f ratio makes height equal width, and clip comes before loadingPlaceholder so the
     * placeholder is drawn within the medium shape.
     */
    internal val surfaceBoxLambda: @Composable () -> Unit = {
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(ratio = 1f).clip(shape = CitrusTheme.shapes.medium).loadingPlaceholder())
    }
}
