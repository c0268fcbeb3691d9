/*
 * Shows a Compose screen for picking one of the listings passed in the launching intent, and
 * records analytics for this step. The view model is built from the intent's "listing" array. Its
 * state flow drives the screen, listing selections go to the view model, and the continue action
 * goes to onContinue, which subclasses can override.
 */
package ui.singpass

import app.analytics.ListingEvents
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import app.resources.AppBase
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.viewmodel.PropertyChooserViewModel
import com.welsavo.ui.AuthActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.compose.OmhApp

abstract class PropertyChooserActivity : AuthActivity() {
    companion object

    /**
     * Built lazily on first access through Koin, with the parcelable array from the "listing"
     * extra passed as the view model's parameter; the unchecked cast relies on every element being
     * a ListingParcelable.
     */
    val viewModel: PropertyChooserViewModel by viewModel {
        @Suppress("UNCHECKED_CAST")
        val listingArray = intent.getParcelableArrayExtra("listing")?.toList() as List<ListingParcelable>
        parametersOf(listingArray)
    }
    lateinit var postListingAnalytics: ListingEvents

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before the tracking call below and before onContinue can run, because
        // reading an unset lateinit property throws.
        postListingAnalytics = (application as AppBase).listingEvents
        postListingAnalytics.trackSingpassRetrieve()

        setContent {
            OmhApp {
                // Recomposes the screen each time the view model emits a new state.
                val state by viewModel.propertyChooserState.collectAsState()
                PropertyChooserScreen(
                    state = state,
                    onListingSelected = viewModel::onPropertySelected,
                    onContinueClick = ::onContinue,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }

    /**
     * Only records the continue event; subclasses override it to act on the chosen listing and
     * should call super to keep the event.
     */
    open fun onContinue(listing: ListingParcelable) {
        postListingAnalytics.trackSingpassRetrieveContinue()
    }
}
