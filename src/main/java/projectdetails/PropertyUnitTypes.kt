/*
 * Renders the unit types from an ExpandableUiState. propertyUnitTypesWithState chooses the form,
 * PropertyUnitTypes draws the list, and propertyUnitType draws each entry; the Loading functions
 * build the skeleton shown before anything arrives. Expandable differs from NonExpandable only by
 * a view-all footer wired to onViewAllUnitTypes. The domain Unit is imported as DomainUnit, so the
 * callbacks spell their return type as kotlin.Unit.
 */
package projectdetails

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.welsavo.R
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.welsavo.models.domain.Unit as DomainUnit
import ui.compose.utility.formatPriceComposable
import ui.compose.utility.loadingPlaceholder
import unnamed.ExpandableUiState

// The unit-types section of the project details page (ProjectDetailsPage): each unit type's
// picture, title, bedrooms, bathrooms, area and starting price; a tap opens its slide show.

/** The section in its loaded, empty, loading or error form. */
@Composable
fun propertyUnitTypesWithState(
    onUnitClicked: (DomainUnit) -> kotlin.Unit,
    onRetryUnitType: () -> kotlin.Unit,
    onViewAllUnitTypes: () -> kotlin.Unit,
    unitTypesUiState: ExpandableUiState<DomainUnit>,
    modifier: Modifier = Modifier,
) {
    // Crossfade keys on the whole state, so any change fades the section, even new items in the
    // same form. The lambda reads the fading state, not unitTypesUiState, so the outgoing content
    // keeps its own items.
    Crossfade(targetState = unitTypesUiState) { state ->
        when (state) {
            is ExpandableUiState.NonExpandable ->
                PropertyUnitTypes(onUnitClicked, state.items, null, modifier)
            is ExpandableUiState.Expandable ->
                PropertyUnitTypes(onUnitClicked, state.items, onViewAllUnitTypes, modifier)
            is ExpandableUiState.Empty -> when {
                // Inside Empty, loading is checked before error, so a state that is both shows the
                // skeleton.
                state.isLoading -> Section(
                    modifier = modifier.fillMaxWidth(),
                    header = PropertyUnitTypesSingletons.loadingTitle,
                    body = { Column { PropertyUnitTypesSingletons.loadingUnitTypes(this) } },
                )
                // Unlike the loading form, the error form uses the regular title. It shows the
                // message above a retry button that only calls back.
                state.error != null -> Section(
                    modifier = modifier.fillMaxWidth(),
                    header = PropertyUnitTypesSingletons.unitTypesTitle,
                    body = {
                        Column {
                            PropertyUnitTypesSingletons.errorMessage(this)
                            TextButton(onClick = onRetryUnitType) { Text(stringResource(R.string.retry)) }
                        }
                    },
                )
                // No unit types: the section shows nothing.
                else -> {}
            }
        }
    }
}

/**
 * Draws every given unit in a column with 16 dp gaps. A non-null onViewAll adds a footer button; a
 * null one leaves the footer out entirely.
 */
@Composable
private fun PropertyUnitTypes(
    onUnitClicked: (DomainUnit) -> kotlin.Unit,
    units: List<DomainUnit>,
    onViewAll: (() -> kotlin.Unit)?,
    modifier: Modifier,
) {
    Section(
        modifier = modifier.fillMaxWidth(),
        header = PropertyUnitTypesSingletons.title,
        footer = onViewAll?.let { viewAll ->
            { TextButton(onClick = viewAll, content = PropertyUnitTypesSingletons.viewAllButtonLabel) }
        },
        body = {
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // All items are composed at once in a plain Column rather than lazily, so the
                // section is exactly as long as the items it is given.
                units.forEach { unit ->
                    propertyUnitType(onClick = onUnitClicked, unit = unit, modifier = Modifier.fillMaxWidth())
                }
            }
        },
    )
}

/** One unit type; also the row of the all-unit-types sheet (unnamed.UnitTypesBottomSheet). */
@Composable
fun propertyUnitType(
    onClick: (DomainUnit) -> kotlin.Unit,
    unit: DomainUnit,
    modifier: Modifier = Modifier,
) {
    // The whole entry, picture and text together, is one tap target that passes this unit to
    // onClick.
    Column(
        modifier = modifier.clickable { onClick(unit) },
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The picture area is 16:9 with 8 dp rounded corners whether or not there is an image, so
        // every entry starts with a box of the same height.
        Box(
            Modifier.fillMaxWidth().aspectRatio(16f / 9f).clip(RoundedCornerShape(8.dp))
        ) {
            // With no images, a fallback icon fills the box. Otherwise only the first image is
            // shown, cropped to fill the box.
            if (unit.images.isEmpty()) {
                PropertyUnitTypesSingletons.noImageIcon(this)
            } else {
                AsyncImage(
                    model = unit.images.first(),
                    contentDescription = unit.title,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.matchParentSize(),
                )
            }
        }
        Text(text = unit.title)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            PropertyUnitTypesSingletons.bedroomsIcon()
            Text(text = unit.bedrooms.toString())
            PropertyUnitTypesSingletons.bathroomsIcon()
            // A missing bathroom count shows as 0, while bedrooms is printed as it is.
            Text(text = (unit.bathrooms ?: 0).toString())
        }
        TotalAreaTextLambda(unit)()
        // With no starting price, no price line is drawn at all, rather than a zero or a blank
        // entry.
        unit.startingPrice?.let { Text(text = formatPriceComposable(it)) }
    }
}

/** A unit type still loading. */
@Composable
fun LoadingPropertyUnitType(modifier: Modifier = Modifier) {
    // The loading entry stacks the image skeleton over the detail skeleton, with 8 dp above and
    // below.
    Column(modifier = modifier.padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        PropertyUnitTypesSingletons.loadingImages()
        PropertyUnitTypesSingletons.loadingDetails()
    }
}

@Composable
fun LoadingPropertyUnitImages(modifier: Modifier = Modifier) {
    // This box uses the same full-width 16:9 shape as the loaded picture, so swapping the skeleton
    // for content keeps the picture's height.
    Box(modifier.fillMaxWidth().aspectRatio(16f / 9f), content = PropertyUnitTypesSingletons.imagePlaceholder)
}

@Composable
fun LoadingUnitDetails(modifier: Modifier = Modifier) {
    // Stacks a title line, a row of chip skeletons, then the detail items, spaced 4 dp apart.
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        PropertyUnitTypesSingletons.titlePlaceholder()
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            PropertyUnitTypesSingletons.loadingDetailChips(this, 0.dp)
        }
        PropertyUnitTypesSingletons.loadingDetailItems(this)
    }
}

@Composable
fun LoadingUnitDetailChip(modifier: Modifier = Modifier) {
    // The block is 24 dp tall; its width comes only from the modifier passed in.
    Box(modifier.height(24.dp).loadingPlaceholder())
}

@Composable
fun LoadingUnitDetailItem(modifier: Modifier = Modifier) {
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The two halves have equal weight, so each takes half the width left after the 8 dp gap.
        Box(Modifier.weight(1f)) { PropertyUnitTypesSingletons.detailStartPlaceholder() }
        Box(Modifier.weight(1f)) { PropertyUnitTypesSingletons.detailEndPlaceholder() }
    }
}
