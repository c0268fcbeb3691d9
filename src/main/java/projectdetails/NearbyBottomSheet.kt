/*
 * Builds the nearby bottom sheet for project details: a tab bar that switches between a map mode
 * and a street mode, where map mode shows a map with a draggable list card over it.
 * MapsBottomSheet reads NearbyUiState to decide which tab's content to show and which of its six
 * paging streams feeds the map and the list. User choices go back out through the callbacks, and
 * what is shown follows the state the caller passes in next. In MapView, one SwipeableState ties
 * the map to the card: the card's drag offset sets its translation, its top corner radius and the
 * height value given to the map. The file also holds the card composables for empty and error list
 * states.
 */
package projectdetails

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.paging.compose.LazyPagingItems
import com.welsavo.R
import com.welsavo.models.domain.Infrastructure
import com.welsavo.models.viewmodel.projectdetails.NearbyUiState
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import ui.compose.utility.ScrollableTabDefaults
import ui.compose.utility.ScrollableTabDefaults.tabIndicatorOffset
import ui.compose.utility.ScrollableTabRow
import app.theme.CitrusTheme
import util2.AppHelper

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun MapsBottomSheet(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    onNearbyTabSelected: (viewMode: ViewMode) -> Unit,
    onInfrastructureTypeSelected: (type: Infrastructure.Type) -> Unit,
    onInfrastructureClick: (Infrastructure) -> Unit,
    fragmentManager: FragmentManager,
    nearbyUiState: NearbyUiState,
    busPagingData: LazyPagingItems<Infrastructure>,
    trainPagingData: LazyPagingItems<Infrastructure>,
    schoolPagingData: LazyPagingItems<Infrastructure>,
    marketPagingData: LazyPagingItems<Infrastructure>,
    foodPagingData: LazyPagingItems<Infrastructure>,
    healthPagingData: LazyPagingItems<Infrastructure>,
) {
    // The sheet is capped at BottomSheetHeight. MapView below sizes itself from that capped
    // height.
    BottomSheetContent(
        onClose = onClose,
        modifier = modifier.heightIn(max = BottomSheetHeight),
        title = { Text(text = stringResource(R.string.nearby)) },
    ) {
        // The chosen stream is remembered by selectedType, so it is picked again only when the
        // type changes; new LazyPagingItems instances passed in under the same type keep the
        // cached one until then.
        val selectedType = nearbyUiState.selectedType
        val selectedData = remember(selectedType) {
            when (nearbyUiState.selectedType) {
                Infrastructure.Type.Bus -> busPagingData
                Infrastructure.Type.Train -> trainPagingData
                Infrastructure.Type.School -> schoolPagingData
                Infrastructure.Type.Food -> foodPagingData
                Infrastructure.Type.Market -> marketPagingData
                Infrastructure.Type.Health -> healthPagingData
                Infrastructure.Type.Worship -> busPagingData
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize(),
        ) {
            // Tapping a tab only reports the ViewMode upward; the highlight and the content below
            // change once nearbyUiState.selectedNearbyTab is updated by the caller.
            NearbyScrollableBar(
                onNearbyTabSelected,
                nearbyUiState.selectedNearbyTab,
                modifier = Modifier.fillMaxWidth(),
            )

            // Crossfades between the two modes whenever selectedNearbyTab changes, so both
            // contents are briefly composed together during the switch.
            AnimatedContent(
                targetState = nearbyUiState.selectedNearbyTab,
                transitionSpec = { fadeIn() with fadeOut() },
            ) { viewMode ->
                when (viewMode) {
                    // Map mode gets the type-specific stream chosen above, so the map markers and
                    // the list come from the same data.
                    ViewMode.MapView -> MapView(
                        onInfrastructureTypeSelected,
                        onInfrastructureClick,
                        selectedData,
                        nearbyUiState,
                    )
                    ViewMode.StreetView -> StreetView(
                        fragmentManager,
                        nearbyUiState = nearbyUiState,
                    )
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun MapView(
    onTypeSelected: (Infrastructure.Type) -> Unit,
    onInfrastructureClick: (Infrastructure) -> Unit,
    pagingData: LazyPagingItems<Infrastructure>,
    nearbyUiState: NearbyUiState,
    modifier: Modifier = Modifier,
) {
    // BoxWithConstraints exposes the height left for the content, and every size below is a
    // fraction of it; for example, a maxHeight of 600dp gives a 400dp card, of which 200dp stays
    // visible when collapsed.
    BoxWithConstraints {
        val maxHeightSize = remember(maxHeight) { maxHeight * 2 / 3 }
        val minHeightSize = remember(maxHeight) { maxHeight / 3 }
        val density = LocalDensity.current
        // Pixel sizes are taken once per density and height; at density 2 the example gives
        // minHeightPx 400 and maxHeightPx 800.
        val minHeightPx = remember(density, minHeightSize) { with(density) { minHeightSize.roundToPx() } }
        val maxHeightPx = remember(density, maxHeightSize) { with(density) { maxHeightSize.roundToPx() } }
        // The card starts expanded, at offset 0, so the full two-thirds height is shown on first
        // composition.
        val swipeableState = rememberSwipeableState(NearbySheetValue.Expanded)
        // Offset at which the collapsed sheet still shows minHeightSize
        val collapsedOffset = remember(density, maxHeightSize, minHeightPx) {
            with(density) { maxHeightSize.toPx() } - minHeightPx
        }
        // With the example numbers, the anchors are 0px for Expanded and 400px (800 − 400) for
        // Collapsed; the drag offset moves between these two values.
        val anchors = remember(collapsedOffset) {
            mapOf(collapsedOffset to NearbySheetValue.Collapsed, 0f to NearbySheetValue.Expanded)
        }
        // 0 when fully expanded, 1 when collapsed
        val progress = remember(swipeableState.offset.value) { swipeableState.offset.value / collapsedOffset }
        // Recomputed on every offset change, so the corners round as the card is dragged down; at
        // offset 200px of 400, progress is 0.5 and the radius is 8dp, reaching 16dp when
        // collapsed.
        val cornerRadius = remember(progress) { (16.dp * progress).coerceAtLeast(0.dp) }

        Box(modifier = modifier.fillMaxSize()) {
            // The scope lets the map's collapse callback run the suspending animateTo. The height
            // passed to the map is the part of the card that shows above the bottom: 800px when
            // expanded, 400px when collapsed.
            val coroutineScope = rememberCoroutineScope()
            /*
            * Google Maps
             */
            NearbyMaps(
                Modifier.fillMaxSize(),
                maxHeightPx - swipeableState.offset.value.roundToInt(),
                { coroutineScope.launch { swipeableState.animateTo(NearbySheetValue.Collapsed) } },
                onInfrastructureClick,
                pagingData.itemSnapshotList.items,
                nearbyUiState,
            )

            // The card is laid out at full two-thirds height at the bottom and only translated by
            // the offset. Negative offsets from over-dragging are clamped to 0, so the card never
            // rises above its expanded spot. On release, the 0.5 threshold makes it snap to
            // whichever anchor it is nearer to.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(maxHeightSize)
                    .align(Alignment.BottomCenter)
                    .graphicsLayer(translationY = swipeableState.offset.value.coerceAtLeast(0f))
                    .swipeable(
                        state = swipeableState,
                        anchors = anchors,
                        orientation = Orientation.Vertical,
                        thresholds = { _, _ -> FractionalThreshold(0.5f) },
                    ),
                shape = RoundedCornerShape(
                    topStart = cornerRadius,
                    topEnd = cornerRadius,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp,
                ),
                elevation = 4.dp,
            ) {
                // The list gets the same stream and click callback as the map, plus onTypeSelected
                // to change which type both of them show.
                NearbyInfrastructureList(
                    nearbyUiState,
                    onTypeSelected,
                    pagingData,
                    onInfrastructureClick,
                )
            }
        }
    }
}

@Composable
private fun NearbyScrollableBar(
    onTabSelected: (ViewMode) -> Unit,
    selectedTab: ViewMode,
    modifier: Modifier = Modifier,
) {
    // The indicator and each item's highlight both use selectedTab.ordinal, so they agree only
    // while ViewMode's declaration order matches the order of the tabs here.
    ScrollableTabRow(
        selectedTabIndex = selectedTab.ordinal,
        modifier = modifier.padding(bottom = 8.dp),
        backgroundColor = CitrusTheme.colors.primaryInvert,
        edgePadding = 16.dp,
        indicator = { tabPositions ->
            ScrollableTabDefaults.Indicator(
                Modifier.tabIndicatorOffset(tabPositions[selectedTab.ordinal]),
                CitrusTheme.colors.secondary,
            )
        },
    ) {
        val context = LocalContext.current
        // remember has no key, so the check runs once while this row stays composed and is not
        // repeated on recomposition.
        val isGooglePlayAvailable = remember { AppHelper.isGooglePlayAvailable(context) }

        // This tab is highlighted when the selected ordinal is 0.
        MapTabItem(
            onClick = { onTabSelected(it) },
            selected = selectedTab.ordinal == 0,
            viewMode = ViewMode.MapView,
            modifier = Modifier,
        )

        // The street tab is added only when the check above is true, and it is highlighted when
        // the selected ordinal is 1.
        AnimatedVisibility(visible = isGooglePlayAvailable) {
            MapTabItem(
                onClick = { onTabSelected(it) },
                selected = selectedTab.ordinal == 1,
                viewMode = ViewMode.StreetView,
                modifier = Modifier,
            )
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun MapTabItem(
    onClick: (ViewMode) -> Unit,
    selected: Boolean,
    viewMode: ViewMode,
    modifier: Modifier = Modifier,
) {
    // The text color animates between primary and secondary whenever the selected flag flips,
    // rather than changing at once.
    val contentColor by animateColorAsState(
        if (selected) CitrusTheme.colors.primary else CitrusTheme.colors.secondary,
    )
    // The whole pill is the click target and reports its own viewMode, so the caller gets a
    // ViewMode directly instead of an index.
    Card(
        modifier = modifier,
        shape = CircleShape,
        backgroundColor = Color.White,
        contentColor = contentColor,
        onClick = { onClick(viewMode) },
    ) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            text = when (viewMode) {
                ViewMode.MapView -> stringResource(R.string.map_view)
                ViewMode.StreetView -> stringResource(R.string.street_view)
            },
            style = with(CitrusTheme) { typography.caption2 },
        )
    }
}

/**
 * Shows a centered message for a type with no results, built by filling the type's own string into
 * a shared format string. The default shape rounds all four corners by CardCornerRadius.
 */
@Composable
fun EmptyInfrastructure(
    type: Infrastructure.Type,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    shape: Shape = RoundedCornerShape(
        topStart = CardCornerRadius,
        topEnd = CardCornerRadius,
        bottomStart = CardCornerRadius,
        bottomEnd = CardCornerRadius,
    ),
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
) {
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        border = border,
        elevation = elevation,
    ) {
        // wrapContentHeight centers the text vertically when the card is given more height than
        // the text needs.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.CenterVertically)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            text = stringResource(
                R.string.nearby_empty_format,
                when (type) {
                    Infrastructure.Type.Bus -> stringResource(R.string.bus_empty)
                    Infrastructure.Type.Train -> stringResource(R.string.train_empty)
                    Infrastructure.Type.School -> stringResource(R.string.school_empty)
                    Infrastructure.Type.Food -> stringResource(R.string.food_empty)
                    Infrastructure.Type.Market -> stringResource(R.string.market_empty)
                    Infrastructure.Type.Health -> stringResource(R.string.health_empty)
                    Infrastructure.Type.Worship -> ""
                },
            ),
            textAlign = TextAlign.Center,
            style = with(CitrusTheme) { typography.body1Bold },
        )
    }
}

/**
 * Shows an error message followed by a retry word, and the whole card calls onRetry when tapped.
 * The default shape is a plain rectangle, unlike the rounded default of the empty card.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ErrorInfrastructureItem(
    onRetry: () -> Unit,
    message: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    shape: Shape = RectangleShape,
    border: BorderStroke? = null,
    elevation: Dp = 0.dp,
) {
    Card(
        onClick = onRetry,
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        border = border,
        elevation = elevation,
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            text = buildAnnotatedString {
                // The text is the message, then a space, then the retry word in the secondary
                // color, so the retry word stands out from the message.
                append(message)
                append(" ")
                val retry = stringResource(R.string.retry)
                withStyle(SpanStyle(color = CitrusTheme.colors.secondary)) {
                    append(retry)
                }
            },
            textAlign = TextAlign.Center,
            style = CitrusTheme.typography.caption,
        )
    }
}
