/*
 * Lays out the project summary as a vertical stack inside a Surface: headline, developers,
 * address, bedrooms and details sections, with fixed spacers between them. It holds no state of
 * its own. The project and developer UI states and every click or retry callback come from the
 * caller and are passed down unchanged to the matching section.
 */
package projectdetails

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welsavo.models.domain.Developer
import com.welsavo.models.viewmodel.projectdetails.DevelopersUiState
import com.welsavo.models.viewmodel.projectdetails.ProjectUiState

@Composable
fun ProjectSummary(
    onRetryProject: () -> Unit,
    onRetryDevelopers: () -> Unit,
    onHeadlineClick: () -> Unit,
    onAddressClick: () -> Unit,
    onDeveloperSelected: (Developer) -> Unit,
    onBedroomsClick: () -> Unit,
    showBedrooms: Boolean,
    developersUiState: DevelopersUiState,
    projectUiState: ProjectUiState,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied to the inner Column, not to this Surface.
    Surface(
        modifier = Modifier
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp)
        ) {
            // animateContentSize makes changes in the headline's height animate instead of
            // jumping.
            ProjectHeadline(
                onRetryProject,
                onHeadlineClick,
                projectUiState,
                Modifier.animateContentSize()
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Developers take their own UI state and retry callback, separate from the project
            // state that the other sections use.
            PropertyDevelopers(
                onRetryDevelopers,
                onDeveloperSelected,
                developersUiState,
                Modifier
            )
            Spacer(modifier = Modifier.height(8.dp))
            PropertyAddressInfo(
                onAddressClick, projectUiState, Modifier
            )
            Spacer(modifier = Modifier.height(8.dp))
            PropertyBedroomsInfo(
                onBedroomsClick, showBedrooms, projectUiState, Modifier
            )
            // The wider 24dp gap sets the details block apart from the sections above, which are
            // spaced 8dp apart.
            Spacer(modifier = Modifier.height(24.dp))
            ProjectDetails(
                projectUiState, Modifier
            )
        }
    }
}
