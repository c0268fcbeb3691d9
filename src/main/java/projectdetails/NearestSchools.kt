/*
 * Renders the "Nearest Schools" section of a project details page from a NearestUiState of
 * schools. The internal NearestSchools(retry, uiState) entry crossfades between states. HasNearest
 * shows one row per school, with the walking distance from the state's origin. Empty shows loading
 * placeholders, an error with retry, or a message naming the project radius. Rows go through the
 * slot-based NearestSchoolItem overload into NearestItem, and every section uses the same "Nearest
 * Schools" title.
 */
package projectdetails

import theme.body

import ui.compose.utility.LoadingPlaceholder
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.StringRes
import app.theme.CitrusTheme
import theme.swatch10
import com.welsavo.models.domain.Location
import com.welsavo.models.viewmodel.projectdetails.NearestUiState
import com.welsavo.models.viewmodel.projectdetails.School
import ui.compose.utility.WalkingDistance
import com.welsavo.models.viewmodel.projectdetails.ProjectDetailsPageViewModel
import util2.formatDistance

@Composable
private fun EmptyNearestSchools(
  retry: () -> Unit,
  empty: NearestUiState.Empty<School>,
  modifier: Modifier = Modifier,
) = when {
  // Loading is checked before error, so a state that is loading and still carries an error shows
  // placeholders, not the retry view.
  empty.isLoading -> LoadingNearestSchool(modifier)
  // NearestError gets a fresh Modifier because the caller's modifier is already applied to the
  // surrounding section.
  empty.error != null -> NearestSchools(modifier) { NearestError(retry, Modifier) }
  else -> NearestSchools(modifier) { NoNearestSchool(distance = ProjectDetailsPageViewModel.ProjectRadius) }
}

@Composable
private fun LoadingNearestSchool(modifier: Modifier = Modifier) {
  NearestSection(
    title = { Text("Nearest Schools") },
    modifier = modifier,
  ) {
    // A fixed count of three skeleton rows is shown while loading, regardless of how many schools
    // later arrive.
    repeat(3) { LoadingNearestSchoolItem() }
  }
}

@Composable
internal fun LoadingNearestSchoolItem(modifier: Modifier = Modifier) {
  NearestSchoolItem(
    modifier,
    icon = { LoadingPlaceholder() },
    leading = { LoadingPlaceholder(Modifier.size(18.dp)) },
  ) {
    // Two placeholders stand in for the title and description lines that SchoolContent draws for a
    // loaded school.
    LoadingPlaceholder()
    LoadingPlaceholder()
  }
}

@Composable
private fun NearestSchoolItem(
  location: Location,
  school: School,
  modifier: Modifier = Modifier,
) = NearestSchoolItem(modifier, leading = { WalkingDistance(location, school.location) }) {
  // The walking distance from the page location to the school is passed as the leading slot, which
  // ends up trailing.
  SchoolContent(
    title = { Text(school.name) },
    description = { Text(school.description) },
    modifier = Modifier.fillMaxWidth(),
  )
}

@Composable
private fun NearestSchoolItem(
  modifier: Modifier = Modifier,
  icon: @Composable BoxScope.() -> Unit = {},
  leading: @Composable () -> Unit,
  content: @Composable () -> Unit,
) {
  // The slot names are swapped here: icon becomes NearestItem's leading slot and leading becomes
  // its trailing slot, so callers' leading content renders at the end of the row.
  NearestItem(
    modifier,
    leading = icon,
    content = content,
    trailing = leading,
  )
}

@Composable
private fun NearestSchools(
  location: Location,
  list: List<School>,
  modifier: Modifier = Modifier,
) = NearestSchools(modifier) {
  list.forEach {
    NearestSchoolItem(
      location = location,
      school = it,
      modifier = Modifier.fillMaxWidth(),
    )
  }
}

@Composable
internal fun NearestSchools(
  retry: () -> Unit,
  uiState: NearestUiState<School>,
  modifier: Modifier = Modifier,
) {
  // Crossfade animates whenever the state value changes; any subtype other than HasNearest or
  // Empty renders nothing.
  Crossfade(targetState = uiState) { state ->
    when (state) {
      is NearestUiState.HasNearest -> NearestSchools(
        location = state.from,
        list = state.items,
        modifier = modifier,
      )
      is NearestUiState.Empty -> EmptyNearestSchools(
        retry = retry,
        empty = state,
        modifier = modifier,
      )
      else -> Unit
    }
  }
}

@Composable
private fun NearestSchools(
  modifier: Modifier = Modifier,
  content: @Composable ColumnScope.() -> Unit,
) {
  NearestSection(
    title = { Text("Nearest Schools") },
    modifier = modifier,
    items = content,
  )
}

@Composable
internal fun NoNearestSchool(distance: Int, modifier: Modifier = Modifier) {
  // Keyed on distance, so the Int radius is converted to Double and formatted only when it
  // changes.
  val formattedDistance by remember(distance) { derivedStateOf { distance.toDouble().formatDistance() } }
  NearestSchoolItem(
    modifier = modifier,
    leading = { LoadingPlaceholder(Modifier.size(18.dp)) },
  ) {
    Text(
      text = stringResource(
        StringRes.no_nearest_school,
        formattedDistance,
      ),
      style = CitrusTheme.typography.body,
      modifier = Modifier.padding(start = 8.dp, end = 16.dp),
    )
  }
}

@Composable
internal fun SchoolContent(
  title: @Composable () -> Unit,
  description: @Composable () -> Unit,
  modifier: Modifier = Modifier,
) = Column(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
  // The title gets the body style, while the description below uses caption2 recoloured with
  // swatch10.
  ProvideTextStyle(value = CitrusTheme.typography.body, content = title)
  ProvideTextStyle(
    value = with(CitrusTheme) { typography.caption2 }
      .copy(color = swatch10),
    content = description,
  )
}
