/*
 * Holds reusable composable lambdas for a property chooser: an empty slot, a back button that
 * forwards clicks to the activity's back-press dispatcher, a button label, a list header, and two
 * previews with sample data. The previews show the whole chooser screen and single listing items.
 * Each lambda is stored in a val, so every access returns the same lambda instance. None of the
 * lambdas keeps state between compositions. The preview lambdas build new ListingParcelable
 * objects with fixed sample values each time they compose.
 */
package ui.singpass

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.StringRes
import app.theme.CitrusTheme
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.viewmodel.PropertyChooserState

// Composable lambdas shared by the property chooser screen and its previews.
object PropertyChooserComposables {

    /**
     * Slot filler that draws nothing.
     */
    val emptyContentLambda: @Composable () -> Unit = {

    }

    /**
     * The icon's content description comes from the back string resource, so accessibility
     * services read a localized label.
     */
    val iconContentLambda: @Composable () -> Unit =  {
        Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(StringRes.back))
    }

    /**
     * The dispatcher is read during composition because composition locals can only be read in
     * composable scope, not inside onClick. If no owner is provided it is null, and the safe calls
     * make the click do nothing.
     */
    val backButtonLambda: @Composable () -> Unit = {
        val dispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        IconButton(
            onClick = {
                dispatcher?.onBackPressed()
            }, content = iconContentLambda
        )
    }

    /**
     * The RowScope receiver matches the content slot of a Material Button.
     */
    val buttonLabelLambda: @Composable RowScope.() -> Unit =  {
        Text(stringResource(StringRes.property_chooser_button))
    }

    /**
     * The LazyItemScope receiver lets this be emitted as an item inside a lazy list. The 20dp
     * spacer separates the header from the first listing.
     */
    val itemLabelLambda: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(stringResource(StringRes.property_chooser_header), style = CitrusTheme.typography.h6)
            Spacer(modifier = Modifier.height(20.dp))
        }
    }

    val previewListLambda: @Composable () -> Unit = {
        val list = mutableListOf<ListingParcelable>()
        repeat(10) {
            // The repeat index gives ten listings with distinct names, "2-Room Flat HDB 0" through
            // "2-Room Flat HDB 9". All other fields are identical.
            val b = ListingParcelable().apply {
                projectName = "2-Room Flat HDB $it"
                subPropertyType = 1
                postalCode = "S000000"
                addressBuildingName = "Sample Town"
                addressBlock = "900"
                addressFloor = "01"
                addressUnit = "01"
                addressStreetName = "Sample Avenue"
            }
            list.add(b)

        }
        PropertyChooserScreen(
            state = PropertyChooserState(
                list,
                selectedListing = ListingParcelable().apply {
                    // This is a separate object whose fields match the list entry at index 1.
                    projectName = "2-Room Flat HDB 1"
                    subPropertyType = 1
                    postalCode = "S000000"
                    addressBuildingName = "Sample Town"
                    addressBlock = "900"
                    addressFloor = "01"
                    addressUnit = "01"
                    addressStreetName = "Sample Avenue"
                },
                true
            ),
            onListingSelected = {},
            onContinueClick = {},
            modifier = Modifier.fillMaxHeight()
        )
    }

    /**
     * The fixed 300dp width with 16dp padding and spacing gives the items a bounded frame to
     * render in.
     */
    val listingPreviewLambda: @Composable () -> Unit =  {
        Column(
            modifier = Modifier
                .width(300.dp)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // One selected item and one unselected item show both visual states side by side.
            ListingItem(
                modifier = Modifier.fillMaxWidth(),
                listing = ListingParcelable().apply {
                    projectName = "2-Room Flat HDB"
                    subPropertyType = 1
                    postalCode = "S000000"
                    addressBuildingName = "Sample Town"
                    addressBlock = "900"
                    addressFloor = "01"
                    addressUnit = "01"
                    addressStreetName = "Sample Avenue"
                },
                onItemSelected = {},
                selected = true,
            )

            // The second item varies the subPropertyType and the building name to show how those
            // fields change the rendering.
            ListingItem(
                modifier = Modifier.fillMaxWidth(),
                listing = ListingParcelable().apply {
                    projectName = "1-Room Flat HDB"
                    subPropertyType = 2
                    postalCode = "S000000"
                    addressBuildingName = "Blk 900 Sample Town"
                    addressBlock = "900"
                    addressFloor = "01"
                    addressUnit = "01"
                    addressStreetName = "Sample Avenue"
                },
                onItemSelected = {},
                selected = false,
            )
        }
    }
}
