/*
 * Renders the bedrooms row of a project's details as a ProjectInfo with a home icon and a
 * "Bedrooms" label. The public PropertyBedroomsInfo crossfades on ProjectUiState: a Known state
 * passes its bedroom list, joined into one string, to the private overload, and an Unknown state
 * shows a dash. LoadingPropertyBedroomsInfo fills the same slots with an empty click handler,
 * false and a dash.
 */
package projectdetails

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welsavo.models.viewmodel.projectdetails.ProjectUiState

@Composable
internal fun LoadingPropertyBedroomsInfo(
    modifier: Modifier = Modifier,
) {
    ProjectInfo(
        modifier,
        {},
        false,
        { Icon(imageVector = Icons.Default.Home, contentDescription = null) },
        {},
        { Text(text = "Bedrooms") },
        { Text(text = "-") },
    )
}

@Composable
fun PropertyBedroomsInfo(
    onClick: () -> Unit,
    hasDropDown: Boolean,
    uiState: ProjectUiState,
    modifier: Modifier = Modifier,
) {
    // Crossfade animates whenever the new uiState is unequal to the old one, so a changed bedroom
    // list fades as well as a change of state type.
    Crossfade(targetState = uiState) { state ->
        when (state) {
            is ProjectUiState.Known ->
                PropertyBedroomsInfo(
                    onClick,
                    state.bedrooms.displayBedrooms,
                    modifier,
                    hasDropDown
                )

            is ProjectUiState.Unknown -> UnknownBedrooms(
                state, modifier
            )

            // Any other state shows nothing
            else -> {}
        }
    }
}

@Composable
private fun PropertyBedroomsInfo(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    hasDropDown: Boolean = true,
) {
    ProjectInfo(
        modifier,
        onClick,
        hasDropDown,
        { Icon(imageVector = Icons.Default.Home, contentDescription = null) },
        {
            // When hasDropDown flips, the arrow fades in or out instead of appearing abruptly.
            AnimatedVisibility(
                visible = hasDropDown,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Icon(imageVector = Icons.Default.KeyboardArrowDown, contentDescription = null)
            }
        },
        { Text(text = "Bedrooms") },
        {
            Text(
                text = text
            )
        }
    )
}

@Composable
private fun UnknownBedrooms(
    unknown: ProjectUiState.Unknown,
    modifier: Modifier = Modifier
) {
    Crossfade(targetState = unknown, modifier = modifier) { _ ->
        Text(text = "-")
    }
}

/**
 * For example, listOf("2", "3") becomes "2, 3".
 */
private val List<String>.displayBedrooms: String
    @Composable get() = joinToString(", ")
