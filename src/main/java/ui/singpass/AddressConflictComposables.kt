/*
 * Defines reusable composable lambdas that fill the slots of the address conflict screen: an empty
 * slot, a back-arrow button, labels for the primary and secondary buttons, and an illustration. A
 * private lambda renders AddressConflictScreen with two sample listings and click handlers that do
 * nothing.
 */
package ui.singpass

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.welsavo.R
import com.welsavo.models.parcelable.ListingParcelable

/**
 * A collection of Compose UI elements for the address conflict activity.
 */
object AddressConflictComposables {
    /**
     * Renders nothing, for any slot where no content is wanted.
     */
    val emptyContent: @Composable () -> Unit = {}
    /**
     * Shown inside backButtonContent as the IconButton's content; its content description reuses
     * the add-new-address title string.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(R.string.add_new_address_title)
        )
    }
    /**
     * If no OnBackPressedDispatcherOwner is provided in the composition, the dispatcher is null
     * and tapping the button does nothing.
     */
    val backButtonContent: @Composable () -> Unit = {
        // The dispatcher is resolved at composition time and captured by the click handler
        val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        IconButton(onClick = { onBackPressedDispatcher?.onBackPressed() },
            content = iconContent)
    }
    /**
     * The RowScope receiver matches the content slot of Material buttons, so this lambda can be
     * passed straight to one as its label.
     */
    val buttonTextContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.replace_existing_address_action_text))
    }
    val secondaryButtonTextContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.add_new_address_button_text))
    }
    /**
     * Draws the conflict illustration stretched to fill its container; the empty content
     * description gives it no spoken label.
     */
    val labelContent: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(R.drawable.address_conflict_image),
            contentDescription = "",
            modifier = Modifier.fillMaxSize()
        )
    }

    /**
     * Both sample listings carry the same field values, so the screen shows two matching addresses
     * in conflict.
     */
    private val listingPreviewContent: @Composable () -> Unit = {
        AddressConflictScreen(
            modifier = Modifier.fillMaxSize(),
            otherListing = ListingParcelable().apply {
                projectName = "1-Room Flat HDB"
                subPropertyType = 2
                postalCode = "S560101"
                addressBuildingName = "Blk 101 Ang Mo Kio"
                addressFloor = "11"
                addressUnit = "34"
                addressStreetName = "Avenue 3"
            },
            listing = ListingParcelable().apply {
                projectName = "1-Room Flat HDB"
                subPropertyType = 2
                postalCode = "S560101"
                addressBuildingName = "Blk 101 Ang Mo Kio"
                addressFloor = "11"
                addressUnit = "34"
                addressStreetName = "Avenue 3"
            },
            onPrimaryClick = {

            },
            onSecondaryClick = {

            }
        )
    }

}
