/*
 * Shows a screen for picking one property listing and continuing with it. PropertyChooserScreen
 * reads the listings, the current selection and the continue flag from PropertyChooserState, and
 * draws each listing as a ListingItem. Taps are only reported through onListingSelected, so the
 * caller must update the state for the highlight to move. The Continue button hands the selected
 * listing to onContinueClick. The top bar's elevation follows the scroll position of the same
 * list.
 */
package ui.singpass

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.viewmodel.PropertyChooserState
import app.resources.ResourceIds
import app.theme.Swatch10
import app.theme.CitrusTheme
import util2.AppHelper

@Composable
fun PropertyChooserScreen(
    state: PropertyChooserState,
    onListingSelected: (ListingParcelable) -> Unit,
    onContinueClick: (ListingParcelable) -> Unit,
    modifier: Modifier = Modifier,
) {
    // One list state is shared by the LazyColumn and the elevation check, so both see the same
    // scroll position.
    val listState = rememberLazyListState()
    // The top bar is raised once the list has been scrolled
    val isScrolled by rememberUpdatedState(listState.firstVisibleItemIndex > 0)
    // Index 0 is the header text item, so the bar stays at 0 dp while any part of it is visible
    // and animates to 4 dp once index 1 becomes the first visible item.
    val headerElevation by animateDpAsState((if (isScrolled) 4 else 0).dp)

    // The Scaffold's inner padding holds the bar heights, and the list adds its own 32 dp sides
    // and 16 dp ends to it; for example, an 80 dp bottom bar gives a 96 dp bottom inset, so the
    // last card can scroll clear of the bar.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {
                    Text(text = "Select a property")
                },
                navigationIcon = {
                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                },
                backgroundColor = CitrusTheme.colors.surface,
                contentColor = CitrusTheme.colors.onSurface,
                elevation = headerElevation
            )
        },
        bottomBar = {
            Surface(
                modifier = Modifier.fillMaxWidth(),
                elevation = 8.dp
            ) {
                // Enabled comes from continueEnabled, but the callback runs only inside let, so a
                // tap with no selected listing does nothing.
                Button(
                    onClick = {
                        state.selectedListing?.let { listing ->
                            onContinueClick(listing)
                        }
                    },
                    modifier = Modifier.padding(
                        horizontal = 36.dp,
                        vertical = 16.dp
                    ),
                    enabled = state.continueEnabled,
                    elevation = null
                ) {
                    Text(text = "Continue")
                }
            }
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(
                start = padding.calculateStartPadding(LocalLayoutDirection.current) + 32.dp,
                top = padding.calculateTopPadding() + 16.dp,
                end = padding.calculateEndPadding(LocalLayoutDirection.current) + 32.dp,
                bottom = padding.calculateBottomPadding() + 16.dp
            ),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            item {
                Text(text = "Select a property")
            }
            // Each key is the listing's string form, so an item keeps its identity and remembered
            // values across list changes only while that string stays stable and unique among the
            // listings.
            items(
                count = state.listings.size,
                key = { index -> state.listings[index].toString() }
            ) { index ->
                val listing = state.listings[index]
                // Selection is decided by equals against selectedListing, so the highlight follows
                // ListingParcelable's equality rather than object identity.
                ListingItem(
                    onItemSelected = {
                        onListingSelected(listing)
                    },
                    selected = state.selectedListing == listing,
                    listing = listing
                )
            }
        }
    }
}

/**
 * The opt-in is needed for the clickable Surface overload used below.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ListingItem(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onItemSelected: () -> Unit,
    selected: Boolean,
    listing: ListingParcelable
) {
    // Border and icon tint use the same colour pair, so both switch together between primary and
    // Swatch10 when selection changes.
    val borderColor by animateColorAsState(
        if (selected) CitrusTheme.colors.primary else Swatch10
    )
    val contentColor by animateColorAsState(
        if (selected) CitrusTheme.colors.onSurface else Swatch10
    )
    val iconTint by animateColorAsState(
        if (selected) CitrusTheme.colors.primary else Swatch10
    )

    // Passing onClick makes the whole card one tap target. With zero elevation, the border and
    // colours alone mark the selected card.
    Surface(
        onClick = onItemSelected,
        modifier = modifier,
        enabled = enabled,
        shape = CitrusTheme.shapes.medium,
        contentColor = contentColor,
        border = BorderStroke(1.dp, borderColor),
        elevation = 0.dp
    ) {
        // Keyed on listing, this is recomputed only when a listing that is not equal to the
        // previous one is passed. A null projectName falls back to the flat type label.
        val projectName = remember(listing) {
            listing.projectName ?: AppHelper.getFlatTypeLabel(listing.subPropertyType)
        }
        val formattedAddress = remember(listing) {
            AppHelper.formatAddress(listing.getAddress(), listing.propertyType)
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The circle border stays Swatch10 whatever the selection, and only the tint animates.
            // With a 32 dp size and 7 dp padding on each side, 18 dp is left for the drawable.
            Icon(
                painter = painterResource(ResourceIds.ic_listing),
                contentDescription = null,
                modifier = Modifier
                    .border(1.dp, Swatch10, CircleShape)
                    .size(32.dp)
                    .padding(7.dp),
                tint = iconTint
            )
            Spacer(
                modifier = Modifier.width(12.dp)
            )
            // fillMaxWidth here takes only the width left after the 32 dp icon and the 12 dp
            // spacer.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = projectName,
                    style = with(CitrusTheme) { typography.subtext1Bold }
                )
                Spacer(
                    modifier = Modifier.height(2.dp)
                )
                Text(
                    text = formattedAddress,
                    style = with(CitrusTheme) { typography.subtext2 }
                )
            }
        }
    }
}
