/*
 * Provides ready-made composable lambdas for a property address info card: an icon, labels, an
 * empty slot and loading skeletons. It also provides a switch that shows loading or error content
 * for an unknown project state. Because each piece is a stored value rather than a function,
 * callers can pass it straight into a slot parameter.
 */
package projectdetails

import ui.compose.utility.loadingPlaceholder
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
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welsavo.models.viewmodel.projectdetails.ProjectUiState
import app.icons.AddressIcon
import com.welsavo.R
import theme.AppTheme
import theme.surfaceContainerLow

internal object PropertyAddressInfoComposables {
    /**
     * Only the isLoading flag decides which content is shown.
     */
    val unknownStateContent: @Composable (ProjectUiState.Unknown) -> Unit = { state ->
        if (state.isLoading) {
            LoadingPropertyAddressInfo()
        } else {
            ProjectInfoError()
        }
    }

    /**
     * The BoxScope receiver lets this fill a Box slot, and the null description leaves the icon
     * without an accessibility label.
     */
    val projectInfoIconContent: @Composable BoxScope.() -> Unit = {
        val iconContainerModifier = Modifier
            .background(surfaceContainerLow, AppTheme.shapes.small)
            .padding(vertical = 10.dp, horizontal = 9.5.dp)
        Icon(AddressIcon.getAddressIcon(), null, iconContainerModifier)
    }

    /**
     * The arrow is fixed at 24 dp.
     */
    val seeMoreLabelContent: @Composable () -> Unit = {
        Icon(
            Icons.Filled.KeyboardArrowRight,
            "See more",
            modifier = Modifier.size(24.dp),
        )
    }

    /**
     * The info_label resource is uppercased with Kotlin's locale-independent uppercase().
     */
    val upperCaseLabelContent: @Composable () -> Unit = {
        Text(stringResource(R.string.info_label).uppercase())
    }

    // Loading overlay covering the whole info box
    val projectInfoPlaceholderContent: @Composable BoxScope.() -> Unit = {
        Box(Modifier.matchParentSize().loadingPlaceholder())
    }

    /**
     * Use this no-op where a slot must be filled but nothing should be drawn.
     */
    val emptyContent: @Composable () -> Unit = {}

    /**
     * Empty text keeps a single line's height while the modifier draws the placeholder across two
     * thirds of the width.
     */
    val placeholderTextContent: @Composable () -> Unit = {
        Text("", modifier = Modifier.fillMaxWidth(fraction = 2 / 3f).loadingPlaceholder())
    }

    /**
     * Two bars 1 dp apart, one full width and one half width, stand in for two lines of text.
     */
    val placeholderColumnContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            Text("", modifier = Modifier.fillMaxWidth().loadingPlaceholder())
            Text("", modifier = Modifier.fillMaxWidth(fraction = .5f).loadingPlaceholder())
        }
    }
}
