/*
 * Holds reusable Compose content lambdas, kept as single object properties so every caller shares
 * the same instances. Most draw loading placeholders: empty texts or boxes styled by
 * loadingPlaceholder. facilityListContent nests dividersContent inside FacilitiesContainer to show
 * six placeholder rows, while the button lambdas show labels read from string resources.
 */
package projectdetails

import ui.compose.utility.loadingPlaceholder
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.resources.StringRes

object PropertyFacilitiesSingletons {

    /**
     * The empty text still takes one line of height, so the placeholder becomes a full-width bar
     * the height of one text line.
     */
    val paddedTextContent: @Composable () -> Unit = {
        Text(
            text = "",
            modifier = Modifier.fillMaxWidth().loadingPlaceholder()
        )
    }

    /**
     * matchParentSize sizes the placeholder to the enclosing Box without changing how that Box is
     * measured.
     */
    val propertyFacilityContent: @Composable (BoxScope.() -> Unit) = {
        Box(modifier = Modifier.matchParentSize().loadingPlaceholder())
    }

    /**
     * dividersContent is declared below, but it is read only when this lambda runs during
     * composition, after the object has finished initializing.
     */
    val facilityListContent: @Composable () -> Unit = {
        FacilitiesContainer(
            Modifier,
            dividersContent,
        )
    }

    val dividersContent: @Composable () -> Unit = {
        repeat(6) { _ ->
            LoadingPropertyFacility(
                modifier = Modifier.fillMaxWidth()
            )
        }
    }

    /**
     * At two thirds of the width, this bar is shorter than the full-width paddedTextContent bar.
     */
    val spacerTextContent: @Composable () -> Unit = {
        Text(
            text = "",
            modifier = Modifier.fillMaxWidth(0.6666667f).loadingPlaceholder()
        )
    }

    val iconButtonContent: @Composable () -> Unit = {
        Text(
            text = stringResource(StringRes.iconButtonLabel)
        )
    }

    val secondaryButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(
                StringRes.secondaryButtonLabel
            )
        )
    }

    val emptyContent: @Composable () -> Unit = {}

    val textButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(
            text = stringResource(StringRes.textButtonLabel)
        )
    }

}
