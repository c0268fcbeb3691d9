/*
 * Shows a project's property address row, crossfading between project UI states. A Known state
 * formats its address into a clickable ProjectInfo row. An Unknown state defers to a shared
 * composable lambda, and any other state draws nothing. The loading variant fills the same
 * ProjectInfo slots with placeholder content and disables clicks.
 */
package projectdetails

import androidx.compose.animation.Crossfade
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welsavo.models.domain.Address
import com.welsavo.models.viewmodel.projectdetails.ProjectUiState

@Composable
fun PropertyAddressInfo(
    onClick: () -> Unit,
    uiState: ProjectUiState,
    modifier: Modifier = Modifier
) {
    // The fade runs whenever the state changes to one that is not equal to the current one,
    // including a switch between subclasses.
    Crossfade(uiState) { state ->
        when (state) {
            is ProjectUiState.Known -> {
                // Calls the String overload below, so enabled keeps its default of true.
                PropertyAddressInfo(onClick, state.projectAddress.fullAddress, modifier)
            }
            is ProjectUiState.Unknown -> {
                UnknownAddressInfo(state, modifier = modifier)
            }
            else -> Unit
        }
    }
}

@Composable
fun UnknownAddressInfo(
    unknown: ProjectUiState.Unknown,
    modifier: Modifier = Modifier
) {
    // The modifier goes to the Crossfade; the content lambda receives only the Unknown state.
    Crossfade(unknown, modifier, content = PropertyAddressInfoComposables.unknownStateContent)
}

@Composable
fun PropertyAddressInfo(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    ProjectInfo(
        enabled = enabled,
        modifier = modifier,
        onClick = onClick,
        leading = PropertyAddressInfoComposables.projectInfoIconContent,
        trailing = PropertyAddressInfoComposables.seeMoreLabelContent,
        title = PropertyAddressInfoComposables.upperCaseLabelContent,
        content = {
            Text(text = text)
        }
    )
}

@Composable
fun LoadingPropertyAddressInfo(modifier: Modifier = Modifier) {
    // With enabled false and a no-op click handler, the row cannot be activated while loading.
    ProjectInfo(
        leading = PropertyAddressInfoComposables.projectInfoPlaceholderContent,
        trailing = PropertyAddressInfoComposables.emptyContent,
        title = PropertyAddressInfoComposables.placeholderTextContent,
        content = PropertyAddressInfoComposables.placeholderColumnContent,
        modifier = modifier,
        onClick = {},
        enabled = false
    )
}

// Singapore addresses only show the street and postal code
private val Address.fullAddress: String
    /**
     * The getter is composable, so it can only be read during composition.
     */
    @Composable get() {
        // The match ignores case, so "sgp" also takes the short form.
        val address = if (countryCode.equals("SGP", true)) {
            listOf(street, postalCode)
        } else {
            listOf(street, barangay, district, city, province, country, postalCode)
        }
        // Null and empty parts are dropped, but whitespace-only parts are kept. For example,
        // street "12 Rizal Ave", city "Manila" and the rest null give "12 Rizal Ave, Manila".
        return address.filter { !it.isNullOrEmpty() }.joinToString(", ")
    }
