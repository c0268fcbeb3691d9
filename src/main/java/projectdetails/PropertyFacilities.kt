/*
 * Renders a property's facilities section in Compose from an ExpandableUiState. The public entry
 * crossfades between a facility grid with a "view all" footer button, the same grid without it,
 * and an empty state, which crossfades again between a loading placeholder, an error with retry,
 * and a no-facilities message. Every variant except loading goes through one private overload that
 * wraps its body in a Section under the facilities header. Facility items are laid out by
 * FacilitiesContainer, which picks a column count from the available width and passes rows of
 * icon-plus-bold-name to FlowedColumn.
 */
@file:JvmName("PropertyFacilitiesScreen")

package projectdetails

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welsavo.R
import app.theme.CitrusTheme
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.welsavo.models.domain.Facility
import ui.compose.utility.AppButton
import ui.compose.utility.FlowedColumn
import unnamed.ExpandableUiState

/**
 * Shared by the real grid and the loading grid, so both use the same gaps between cells.
 */
private val HorizontalSpacing = 8.dp
private val VerticalSpacing = 8.dp

@Composable
public fun PropertyFacilities(
    retry: () -> Unit,
    onViewAllClick: () -> Unit,
    uiState: ExpandableUiState<Facility>,
    modifier: Modifier = Modifier,
) {
    // The animation runs whenever uiState changes by equality. The else branch draws nothing for
    // any state other than the three handled here.
    Crossfade(targetState = uiState) {
        when (it) {
            is ExpandableUiState.NonExpandable ->
                PropertyFacilities(
                    facilities = it.items,
                    modifier = modifier.fillMaxWidth(),
                )

            is ExpandableUiState.Expandable ->
                PropertyFacilities(
                    onViewAllClick = onViewAllClick,
                    facilities = it.items,
                    modifier = modifier.fillMaxWidth(),
                )

            is ExpandableUiState.Empty -> EmptyFacilities(
                retry = retry,
                uiState = it,
                modifier = modifier.fillMaxWidth(),
            )

            else -> Unit
        }
    }
}

/**
 * Expandable case: the "view all" button is passed as topBar, which the shared overload forwards
 * to Section's footer slot.
 */
@Composable
private fun PropertyFacilities(
    onViewAllClick: () -> Unit,
    facilities: List<Facility>,
    modifier: Modifier = Modifier,
) {
    PropertyFacilities(
        modifier = modifier.fillMaxWidth(),
        topBar = {
            AppButton(
                onClick = onViewAllClick,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = stringResource(R.string.view_all))
            }
        },
        content = { FacilitiesContainer(facilities = facilities, modifier = Modifier.fillMaxWidth()) },
    )
}

/**
 * NonExpandable case: same grid, but with no footer.
 */
@Composable
private fun PropertyFacilities(
    facilities: List<Facility>,
    modifier: Modifier = Modifier,
) {
    PropertyFacilities(
        modifier = modifier,
        content = { FacilitiesContainer(facilities = facilities, modifier = Modifier.fillMaxWidth()) },
    )
}

/**
 * With topBar left null, Section receives a null footer. Every overload funnels here, so the
 * facilities header is set in one place.
 */
@Composable
private fun PropertyFacilities(
    modifier: Modifier = Modifier,
    topBar: @Composable (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    Section(
        modifier = modifier.fillMaxWidth(),
        header = { Text(text = stringResource(R.string.facilities)) },
        footer = topBar,
        body = { content() },
    )
}

/**
 * Each facility icon loads asynchronously from iconUrl with a crossfade. The icon has a null
 * contentDescription, so only the name text carries meaning. An empty list yields a section with
 * no items.
 */
@Composable
public fun FacilitiesContainer(
    facilities: List<Facility>,
    modifier: Modifier = Modifier,
) {
    FacilitiesContainer(modifier = modifier) {
        facilities.forEach { facility ->
            PropertyFacility(
                modifier = Modifier.fillMaxWidth(),
                icon = {
                    val painter = rememberAsyncImagePainter(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(facility.iconUrl)
                            .crossfade(true)
                            .build(),
                    )
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit,
                    )
                },
                text = { Text(text = facility.name) },
            )
        }
    }
}

@Composable
internal fun FacilitiesContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Padding is applied before measurement, so maxWidth already excludes the 32dp of horizontal
    // padding. For example, a 630dp-wide slot gives maxWidth 598dp, which selects 2 columns, not
    // 4.
    BoxWithConstraints(modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // More columns on wider screens
        val columns = when {
            maxWidth >= 840.dp -> 6
            maxWidth >= 600.dp -> 4
            else -> 2
        }
        FlowedColumn(
            columns = columns,
            modifier = Modifier.fillMaxWidth(),
            horizontalSpacing = HorizontalSpacing,
            verticalSpacing = VerticalSpacing,
            content = content,
        )
    }
}

@Composable
private fun PropertyFacility(
    modifier: Modifier = Modifier,
    icon: @Composable BoxScope.() -> Unit,
    text: @Composable () -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 40dp box minus 8dp of padding on each side leaves a 24dp area, which the icon fills
        // with fillMaxSize.
        Box(
            modifier = Modifier.size(40.dp).padding(8.dp),
            contentAlignment = Alignment.Center,
        ) {
            icon()
        }
        // The bold body style applies to whatever the text slot emits, so callers pass plain Text.
        ProvideTextStyle(value = with(CitrusTheme) { typography.body1Bold }) {
            text()
        }
    }
}

@Composable
private fun EmptyFacilities(
    retry: () -> Unit,
    uiState: ExpandableUiState.Empty<Facility>,
    modifier: Modifier = Modifier,
) {
    // The modifier goes on this Crossfade, and the inner sections get a bare Modifier so it is not
    // applied twice. isLoading is checked first, so a loading state shows the placeholder even
    // when error is also set.
    Crossfade(targetState = uiState, modifier = modifier) {
        when {
            it.isLoading -> LoadingPropertyFacilities()
            it.error != null -> PropertyFacilities(
                modifier = Modifier,
                content = {
                    Text(text = stringResource(R.string.facilities_error))
                    TextButton(onClick = retry) {
                        Text(text = stringResource(R.string.retry))
                    }
                },
            )
            else -> PropertyFacilities(
                modifier = Modifier,
                content = { Text(text = stringResource(R.string.no_facilities)) },
            )
        }
    }
}

@Composable
private fun LoadingPropertyFacilities(
    modifier: Modifier = Modifier,
) {
    // Unlike FacilitiesContainer, this uses a fixed 2 columns with no horizontal padding, and it
    // holds a single placeholder cell.
    Section(
        modifier = modifier.fillMaxWidth(),
        header = { Text(text = stringResource(R.string.facilities)) },
        body = {
            FlowedColumn(
                columns = 2,
                modifier = Modifier.fillMaxWidth(),
                horizontalSpacing = HorizontalSpacing,
                verticalSpacing = VerticalSpacing,
            ) {
                LoadingPropertyFacility(
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        },
    )
}

@Composable
internal fun LoadingPropertyFacility(
    modifier: Modifier = Modifier,
) {
    // Reuses the real row layout so the placeholder matches its size: a gray square fills the icon
    // area, and a 16dp-high gray bar stands in for the name.
    PropertyFacility(
        modifier = modifier,
        icon = { Box(modifier = Modifier.fillMaxSize().background(Color.LightGray)) },
        text = { Box(modifier = Modifier.fillMaxWidth().height(16.dp).background(Color.LightGray)) },
    )
}
