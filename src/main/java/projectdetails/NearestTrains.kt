/*
 * Renders the nearest-stations part of project details from a NearestUiState of Train items.
 * NearestTrain crossfades between states: HasNearest draws one row per train under a heading,
 * while Empty shows a loading skeleton, an error with a retry action, or a bare heading. Every row
 * goes through nearestTrainRow, which hands an icon, a middle content slot and a trailing summary
 * to NearestItem. trainContent stacks a primary line in the body style over a secondary line.
 */
package projectdetails

import theme.body
import theme.secondary

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.StringRes
import app.theme.CitrusTheme
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Arrangement
import app.icons.TrainIcon
import com.welsavo.models.domain.Location
import com.welsavo.models.domain.TrainLine
import com.welsavo.models.viewmodel.projectdetails.NearestUiState
import com.welsavo.models.viewmodel.projectdetails.Train
import ui.compose.utility.WalkingDistance
import ui.compose.utility.color
import ui.compose.utility.BlankText
import util2.formatDistance

@Composable
private fun emptyNearestTrain(
    retry: () -> Unit,
    empty: NearestUiState.Empty<Train>,
    modifier: Modifier = Modifier
) {
    // Loading is checked first, so a loading state that still carries an error shows the skeleton
    // rather than the error.
    when {
        empty.isLoading -> loadingNearestTrain(modifier)
        empty.error != null -> nearestSection(modifier) {
            NearestError(retry, Modifier)
        }
        else -> nearestSection(modifier) {
        }
    }
}

@Composable
internal fun loadingNearestTrain(modifier: Modifier = Modifier) {
    // The heading is an animated blank bar instead of the section title, so the skeleton keeps the
    // section's shape.
    NearestSection(
        {
            BlankText(width = .5f, animate = true)
        },
        modifier
    ) {
        // Five placeholder rows are drawn in total.
        repeat(2) { loadingNearestTrainItem() }
        repeat(3) { loadingNearestTrainItem(Modifier) }
    }
}


@Composable
private fun loadingNearestTrainItem(modifier: Modifier = Modifier) {
    // The arguments go positionally to icon, summary and content, so the icon slot is left empty
    // and blank bars fill the distance and name.
    nearestTrainRow(modifier, {
    }, {
        BlankText(width = 0.3f, animate = true)
    }) {
        BlankText(width = .5f, animate = true)

    }
}

@Composable
fun NearestTrain(
    retry: () -> Unit,
    uiState: NearestUiState<Train>,
    modifier: Modifier = Modifier
) {
    // Crossfade is keyed on the whole state object, so any state change animates, and state types
    // other than these two draw nothing.
    Crossfade(uiState) { state ->
        when (state) {
            is NearestUiState.HasNearest -> nearestTrains(
                state.from,
                state.items,
                modifier
            )
            is NearestUiState.Empty -> emptyNearestTrain(
                retry,
                state,
                modifier
            )
            else -> {}
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun nearestTrainItem(
    location: Location?,
    it: Train,
    modifier: Modifier = Modifier
) {
    // The walking distance appears only when a starting location is known; a null location leaves
    // the trailing slot empty.
    nearestTrainRow(
        modifier,
        summary = { location?.let { from -> WalkingDistance(from, it.location) } }) {
        trainContent(
            {
                Text(it.name)
            },
            {
                FlowRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    // This inner `it` is each TrainLine and shadows the Train, so every line of
                    // the station becomes a chip that wraps onto new rows.
                    it.lines.forEach { trainLine(it, Modifier) }
                }
            },
            Modifier.fillMaxWidth()
        )
    }
}

/**
 * The icon defaults to the train icon; callers override it only to hide it.
 */
@Composable
private fun nearestTrainRow(
    modifier: Modifier = Modifier,
    icon: @Composable (BoxScope.() -> Unit) = {
        Icon(TrainIcon.getTrainIcon(), null)
    },
    summary: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // The summary is placed in the trailing slot and the content in the middle.
    NearestItem(
        modifier,
        leading = icon,
        content = content,
        trailing = summary
    )
}

@Composable
private fun nearestSection(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    NearestSection(
        { Text(stringResource(StringRes.nearest_stations)) },
        modifier
    ) {
        content()
    }
}

@Composable
private fun nearestTrains(
    from: Location?,
    list: List<Train>,
    modifier: Modifier = Modifier
) {
    nearestSection(modifier) {
        // Every train gets a full-width row; an empty list leaves only the heading.
        list.forEach {
            nearestTrainItem(from, it, Modifier.fillMaxWidth())
        }
    }
}

@Composable
internal fun noNearestTrain(meters: Int, modifier: Modifier = Modifier) {
    // Keyed on meters, so the distance is reformatted only when meters changes.
    val formattedDistance by remember(meters) { derivedStateOf { meters.toDouble().formatDistance() } }
    // There is no distance to show here, so the summary slot is left empty while the default train
    // icon stays.
    nearestTrainRow(modifier, summary = {}) {
        Text(
            stringResource(StringRes.no_nearby_mrt_stations_within, formattedDistance),
            Modifier.padding(start = 8.dp, end = 16.dp),
            style = CitrusTheme.typography.body
        )
    }
}

@Composable
internal fun trainContent(
    line: @Composable () -> Unit,
    mrt: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    // fillMaxWidth is applied after the caller's modifier, so the column always fills the row and
    // has 16dp side padding.
    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        ProvideTextStyle(CitrusTheme.typography.body) {
            line()
        }
        // The second slot uses the secondary style, so the line chips read as subordinate to the
        // station name.
        ProvideTextStyle(with(CitrusTheme) { typography.secondary }) {
            mrt()
        }
    }
}

@Composable
private fun trainLine(
    line: TrainLine,
    modifier: Modifier = Modifier
) {
    // The background comes from the line's hex colour and the label is always white. The padding
    // is 8dp horizontal and 4dp vertical.
    Surface(modifier,
        shape = CitrusTheme.shapes.small,
        color = line.hexColor.value.color(),
        contentColor = Color.White,
        content = {
            Text(
                line.shortForm, Modifier.padding(
                    8.dp,
                    4.dp
                )
            )
        })
}
