/*
 * Renders the "Nearby" section of a property detail screen: a map area, a type selector, a "View
 * map" button and a list of up to four nearby places of the chosen infrastructure type. The public
 * PropertyNearby picks one of several paged lists by uiState.selectedType and derives a three-way
 * load state from uiState. It then fills the slots of a private layout overload, and each slot
 * cross-fades between a loaded, an error and a loading look. The list slot passes the loaded
 * items, the paging load state and a paging retry to the private NearbyLocations, while a
 * location-level failure goes to ErrorLocations with the caller's retryLocation.
 */
package projectdetails

import ui.compose.utility.loadingPlaceholder
import ui.compose.utility.AppButton
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.domain.Location
import com.welsavo.models.viewmodel.projectdetails.NearbyUiState
import app.resources.StringResources
import app.theme.CitrusTheme

/**
 * Card frame for the nearby list: 16dp of space above, the theme card shape and a 1dp outline in
 * borderColor. The caller's content is passed straight into the Surface.
 */
@Composable
private fun NearbyLocations(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Surface(
        modifier = modifier.fillMaxWidth().padding(
            top = 16.dp,
        ),
        shape = CitrusTheme.shapes.cardShape,
        border = BorderStroke(
            width = 1.dp,
            color = borderColor,
        ),
        content = content,
    )
}

/**
 * Slot layout for the section. DetailSection supplies the title and the optional top content, and
 * the body stacks the map, the middle content, a gap and the padded bottom content.
 */
@Composable
private fun PropertyNearby(
    title: @Composable () -> Unit,
    mapContent: @Composable BoxScope.() -> Unit,
    middleContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    topContent: (@Composable () -> Unit)? = null,
    bottomContent: @Composable BoxScope.() -> Unit,
) {
    DetailSection(modifier, title, topContent) {
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Fixed 308dp map area. The map, error and loading variants supplied by the public
            // overload all use this same height, so switching between them does not move the
            // content below.
            Box(
                Modifier.fillMaxWidth().height(308.dp),
            ) {
                mapContent()
            }
            middleContent()
            // Keeps a 16dp gap between the type selector and the list card.
            Spacer(Modifier.height(16.dp))

            Box(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            ) {
                bottomContent()
            }
        }
    }
}

/**
 * Height of one list row. The loading list uses four times this value (4 × 68dp = 272dp) to stand
 * in for the four rows.
 */
private val nearbyItemSize = 68.dp

/**
 * Outline and divider colour: the theme's onSurface at 12% opacity. Because the getter is
 * composable, it reads the current theme on each access and can only be used during composition.
 */
val borderColor: Color
    @Composable
    get() = MaterialTheme.colors.onSurface.copy(alpha = 0.12f)

@Composable
fun PropertyNearby(
    modifier: Modifier = Modifier,
    retryLocation: () -> Unit,
    onViewMap: () -> Unit,
    onInfrastructureClick: (Infrastructure) -> Unit,
    onInfrastructureTypeSelected: (Infrastructure.Type) -> Unit,
    uiState: NearbyUiState,
    busPagingData: LazyPagingItems<Infrastructure>,
    trainPagingData: LazyPagingItems<Infrastructure>,
    schoolPagingData: LazyPagingItems<Infrastructure>,
    marketPagingData: LazyPagingItems<Infrastructure>,
    foodPagingData: LazyPagingItems<Infrastructure>,
    healthPagingData: LazyPagingItems<Infrastructure>,
) {
    // Paging data of the selected infrastructure type
    val infrastructureList = remember(uiState.selectedType) {
        // Worship has no paged list of its own here and shares busPagingData with Bus. The
        // remember is keyed only on the selected type, so the paging object is picked again only
        // when the type changes.
        when (uiState.selectedType) {
            Infrastructure.Type.Bus, Infrastructure.Type.Worship -> busPagingData
            Infrastructure.Type.Train -> trainPagingData
            Infrastructure.Type.School -> schoolPagingData
            Infrastructure.Type.Food -> foodPagingData
            Infrastructure.Type.Market -> marketPagingData
            Infrastructure.Type.Health -> healthPagingData
        }
    }

    // True while either a refresh load or a next-page append is running. The prepend state is not
    // checked.
    val isLoadingData = infrastructureList.loadState.refresh is LoadState.Loading ||
        infrastructureList.loadState.append is LoadState.Loading

    val refreshState = infrastructureList.loadState.refresh
    val appendState = infrastructureList.loadState.append
    // A refresh error takes precedence over an append error. With neither, loadError is null and
    // the list shows no retry prompt.
    val loadError = if (refreshState is LoadState.Error) {
        refreshState.error
    } else if (appendState is LoadState.Error) {
        appendState.error
    } else {
        null
    }

    // Holds only the items loaded so far, taken from the snapshot with the not-yet-loaded null
    // slots left out.
    val list = infrastructureList.itemSnapshotList.items

    // Loading wins over error: if uiState.isLoading is true while uiState.error is also set,
    // placeholders are shown. The state is Complete only when neither is set. The derived value is
    // rebuilt whenever uiState changes, because uiState is the remember key.
    val mapUiState by remember(uiState) {
        derivedStateOf {
            when {
                uiState.isLoading -> NearestTrainsLoadState.Loading
                uiState.error != null -> NearestTrainsLoadState.Error
                else -> NearestTrainsLoadState.Complete
            }
        }
    }

    PropertyNearby(
        title = {
            Text(text = "Nearby")
        },
        mapContent = {
            Crossfade(mapUiState) { mapUiState ->
                when (mapUiState) {
                    // The map receives every loaded item, not just the four shown in the list
                    // below.
                    NearestTrainsLoadState.Complete -> NearbyMaps(
                        Modifier.fillMaxWidth().height(308.dp),
                        0,
                        onInfrastructureClick = onInfrastructureClick,
                        pagingDataItems = list,
                        nearbyUiState = uiState,
                    )
                    // On a location failure a plain placeholder-coloured block stands in for the
                    // map. The message and the retry button sit in the bottom slot.
                    NearestTrainsLoadState.Error -> Box(
                        Modifier.background(placeholderBackground).fillMaxWidth().height(308.dp),
                    )
                    else -> Box(
                        Modifier.fillMaxWidth().height(308.dp).loadingPlaceholder(),
                    )
                }
            }
        },
        middleContent = {
            // Property Nearby Selector
            Crossfade(mapUiState) { mapUiState ->
                when (mapUiState) {
                    NearestTrainsLoadState.Complete -> InfrastructureTypeRow(
                        uiState.selectedType,
                        onInfrastructureTypeSelected,
                        Modifier.fillMaxWidth(),
                    )
                    // On error, both the type selector and the View map button are left out
                    // entirely. The section then shrinks to the map block and the error list.
                    NearestTrainsLoadState.Error -> {}
                    else -> InfrastructureTypeRowPlaceholder()
                }
            }
        },
        modifier = modifier.fillMaxWidth(),
        topContent = {
            // Map View
            Crossfade(mapUiState) { mapUiState ->
                when (mapUiState) {
                    NearestTrainsLoadState.Complete -> AppButton(onViewMap, Modifier.fillMaxWidth()) {
                        Text(text = "View map")
                    }
                    NearestTrainsLoadState.Error -> {}
                    else -> Surface(
                        Modifier.fillMaxWidth().height(ButtonDefaults.MinHeight),
                        shape = CitrusTheme.shapes.cardShape,
                    ) {
                        Box(Modifier.fillMaxSize().loadingPlaceholder())
                    }
                }
            }
        },
        bottomContent = {
            Crossfade(mapUiState) { mapUiState ->
                when (mapUiState) {
                    NearestTrainsLoadState.Complete -> {
                        // Falls back to a 0.0, 0.0 location when uiState.from is null, so in this
                        // path InfrastructureItem gets a non-null Location.
                        val location = uiState.from ?: Location(0.0, 0.0)
                        val selectedType = uiState.selectedType
                        // When nothing is selected explicitly, the first loaded item is
                        // highlighted. With an empty list, no row is highlighted.
                        val infrastructure = uiState.selectedInfrastructure ?: list.firstOrNull()
                        // take(4) caps the list at four rows. onRetry retries the paged list of
                        // the selected type, while the error branch below uses retryLocation.
                        NearbyLocations(
                            location = location,
                            onRetry = { infrastructureList.retry() },
                            onInfrastructureClick = onInfrastructureClick,
                            selectedInfrastructure = infrastructure,
                            selectedType = selectedType,
                            list = list.take(4),
                            modifier = Modifier.fillMaxWidth(),
                            isLoading = isLoadingData,
                            error = loadError,
                        )
                    }
                    // Reached when uiState.error is set and uiState.isLoading is false. The error
                    // message and the Retry button appear over four empty rows.
                    NearestTrainsLoadState.Error -> ErrorLocations(
                        retryLocation,
                        Modifier.fillMaxWidth(),
                        uiState.error,
                    )
                    else -> Surface(
                        Modifier.fillMaxWidth().height(nearbyItemSize * 4),
                        shape = CitrusTheme.shapes.placeholderShape,
                    ) {
                        Box(Modifier.fillMaxSize().loadingPlaceholder())
                    }
                }
            }
        },
    )
}

/**
 * Draws up to four loaded rows and pads with empty rows to reach four. Once loading ends, it
 * overlays either the type illustration or an error prompt on top of them.
 */
@Composable
private fun NearbyLocations(
    location: Location,
    onRetry: () -> Unit,
    onInfrastructureClick: (Infrastructure) -> Unit,
    selectedInfrastructure: Infrastructure?,
    selectedType: Infrastructure.Type,
    list: List<Infrastructure>,
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    error: Throwable? = null,
) {
    // Placeholder rows that fill the list up to four rows
    val exceededList = remember(list) { (4 - list.size).coerceAtLeast(0) }

    NearbyLocations(modifier) {
        Box(Modifier.fillMaxWidth()) {
            Column(
                Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Example: two items get a divider after each of them (indices 0 and 1). Then two
                // empty rows follow with one divider between them, giving four rows and three
                // dividers. Four items get dividers after the first three only.
                list.forEachIndexed { index, infrastructure ->

                    val isSelected = selectedInfrastructure == infrastructure

                    // The highlight is decided by == on Infrastructure, so Infrastructure's equals
                    // decides which row counts as selected.
                    InfrastructureItem(
                        modifier = Modifier.fillMaxWidth(),
                        infrastructure = infrastructure,
                        location = location,
                        selected = isSelected,
                        onClick = { onInfrastructureClick(infrastructure) },
                    )

                    // add dividers between the items
                    if (index < 3) {
                        Divider(
                            color = borderColor,
                        )
                    }
                }

                // exceededList is zero when four or more items arrive, so in that case no empty
                // rows are added.
                repeat(exceededList) { itemIndex ->
                    Crossfade(isLoading) {
                        EmptyInfrastructure(Modifier.fillMaxWidth())
                    }
                    // While loading, the dividers between empty rows use borderColor so they match
                    // the item dividers. When loading ends, they animate to white.
                    val dividerColor by animateColorAsState(
                        if (isLoading) {
                            borderColor
                        } else {
                            Color.White
                        },
                    )
                    // No divider follows the last empty row, because it is also the last row of
                    // the card.
                    if (itemIndex < exceededList - 1) {
                        Divider(
                            color = dividerColor,
                        )
                    }
                }
            }

            // matchParentSize lays the overlay over the area of the rows. Because the overlay
            // requires that no load is running, an error that arrives while another load is still
            // running stays hidden until that load finishes.
            AnimatedVisibility(
                visible = !isLoading && (error != null || list.isEmpty()),
                modifier = Modifier.matchParentSize(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // An empty list shows the type illustration when there is no error. The
                // retry prompt appears whenever a load failed.
                if (list.isEmpty() && error == null) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        InfrastructureTypeItem(
                            selected = selectedType,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                } else {
                    // Centres the error message and the Retry button within the area of the rows
                    // beneath them.
                    Column(
                        Modifier.matchParentSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            text = stringResource(StringResources.nearbyError),
                            style = CitrusTheme.secondaryTextStyle(CitrusTheme.typography),
                        )
                        // Calls the paging retry that PropertyNearby passes in for the selected
                        // type.
                        TextButton(onClick = onRetry) {
                            Text(text = "Retry")
                        }
                    }
                }
            }
        }
    }
}

/**
 * Four empty rows keep the list's height during a location failure. The message and the retry
 * button are shown only when error is non-null; otherwise only the empty rows appear.
 */
@Composable
private fun ErrorLocations(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    error: Throwable? = null,
) {
    Box(modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Column(
            Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Draws four fixed rows with white dividers between them, the same look
            // NearbyLocations gives its empty rows once loading ends.
            repeat(4) { itemIndex ->
                EmptyInfrastructure(Modifier.fillMaxWidth())

                if (itemIndex < 3) {
                    Divider(
                        color = Color.White,
                    )
                }
            }
        }

        AnimatedVisibility(
            error != null,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            // The 16dp padding keeps the centred message away from the edges of the area.
            Column(
                Modifier.matchParentSize().padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(StringResources.nearbyError),
                )

                // Calls retryLocation from PropertyNearby, not the paged-list retry.
                TextButton(onClick = onRetry) {
                    Text(text = "Retry")
                }
            }
        }
    }
}
