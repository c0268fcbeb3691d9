/*
 * Turns a SiteMapUiState into one page section. propertySiteMaps chooses among the loading, error,
 * loaded and nothing forms, and passes the loaded state to the private PropertySiteMaps, which
 * draws the chips, the picture and the description. Choosing a chip only reports that plan through
 * onSiteMapSelected. The shown plan changes only when the caller supplies a state with a new
 * selectedSiteMap.
 */
package projectdetails

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welsavo.R
import coil.compose.AsyncImage
import com.welsavo.models.domain.SiteMap
import com.welsavo.models.viewmodel.projectdetails.SiteMapUiState

// The site-plans section of the project details page (ProjectDetailsPage): a chip per site plan,
// the chosen plan's picture (a tap opens the slide show of all plans) and its description.

@Composable
fun propertySiteMaps(
    onSiteMapImageClick: (SiteMap, List<SiteMap>) -> Unit,
    onRetrySiteMaps: () -> Unit,
    onSiteMapSelected: (SiteMap) -> Unit,
    siteMapUiState: SiteMapUiState,
    modifier: Modifier = Modifier,
) {
    // Each change of state, including a new selected plan, fades the section from the old content
    // to the new. The lambda reads state, not siteMapUiState, so the outgoing content keeps
    // drawing its own data during the fade.
    Crossfade(targetState = siteMapUiState) { state ->
        when {
            // The checks run in order: loading wins over an error, and an error wins over loaded
            // plans. So a state that is both loading and failed shows the placeholder.
            state.isLoading -> Section(
                modifier = modifier.fillMaxWidth(),
                header = PropertySiteMapsSingletons.loadingTitle,
                body = {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        loadingPropertySiteMap()
                    }
                },
            )
            state.error != null -> Section(
                modifier = modifier.fillMaxWidth(),
                header = PropertySiteMapsSingletons.errorTitle,
                body = {
                    Column {
                        // The message sits in a 16:9 box, so the section keeps a picture-sized
                        // area instead of shrinking to one line.
                        Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f), content = PropertySiteMapsSingletons.errorMessage)
                        // Retry only calls back. The section leaves the error form only when the
                        // caller sends a new state.
                        TextButton(onClick = onRetrySiteMaps) { Text(stringResource(R.string.retry)) }
                    }
                },
            )
            // Only MultipleSiteMaps is drawn. Any other state that is neither loading nor failed
            // falls through to the empty branch.
            state is SiteMapUiState.MultipleSiteMaps -> PropertySiteMaps(
                onSiteMapImageClick, onSiteMapSelected, state, modifier,
            )
            // No site plans: the section shows nothing.
            else -> {}
        }
    }
}

/**
 * Lays out the loaded section: a scrolling chip row when there is a choice to make, then the
 * selected plan's picture, then its description.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun PropertySiteMaps(
    onSiteMapImageClick: (SiteMap, List<SiteMap>) -> Unit,
    onSiteMapSelected: (SiteMap) -> Unit,
    state: SiteMapUiState.MultipleSiteMaps,
    modifier: Modifier,
) {
    Section(
        modifier = modifier.fillMaxWidth(),
        header = PropertySiteMapsSingletons.title,
        body = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // With a single plan there is nothing to choose, so the chip row is left out and
                // only the picture and description show.
                if (state.siteMaps.size > 1) {
                    Row(
                        Modifier.horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Each plan is compared with selectedSiteMap by equality. The match gets
                        // the outlined chip colours and every other plan the default ones.
                        state.siteMaps.forEach { siteMap ->
                            Chip(
                                onClick = { onSiteMapSelected(siteMap) },
                                colors = if (siteMap == state.selectedSiteMap) ChipDefaults.outlinedChipColors()
                                else ChipDefaults.chipColors(),
                            ) { Text(siteMap.title) }
                        }
                    }
                }
                // ContentScale.Fit inside the 4:3 box shows the whole plan without cropping. A tap
                // passes the selected plan and the full list to onSiteMapImageClick.
                AsyncImage(
                    model = state.selectedSiteMap.imageUrl,
                    contentDescription = state.selectedSiteMap.title,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(4f / 3f)
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { onSiteMapImageClick(state.selectedSiteMap, state.siteMaps) },
                )
                // A blank or whitespace-only description adds no Text, so spacedBy adds no extra
                // gap under the picture.
                if (state.selectedSiteMap.description.isNotBlank()) {
                    Text(state.selectedSiteMap.description)
                }
            }
        },
    )
}

/** A site plan still loading. */
@Composable
fun loadingPropertySiteMap(modifier: Modifier = Modifier) {
    // Stacks a line, a 4:3 box the same shape as the loaded picture, and another line, spaced 4 dp
    // apart.
    Column(modifier.fillMaxWidth().padding(vertical = 4.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        PropertySiteMapsSingletons.placeholder40()
        Box(Modifier.fillMaxWidth().aspectRatio(4f / 3f), content = PropertySiteMapsSingletons.imagePlaceholder)
        PropertySiteMapsSingletons.placeholder60()
    }
}
