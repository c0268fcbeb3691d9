/*
 * Holds chooser state in a StateFlow seeded with the given listings and nothing selected.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.ViewModel
import com.welsavo.models.parcelable.ListingParcelable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class PropertyChooserViewModel(listings: List<ListingParcelable>) : ViewModel() {

    private val propertyChooserStateFlow = MutableStateFlow(PropertyChooserState(listings))

    val propertyChooserState: MutableStateFlow<PropertyChooserState>
        get() = propertyChooserStateFlow

    /**
     * Picking any listing, even the current one, records it and enables continuing; nothing here
     * disables it again.
     */
    fun onPropertySelected(listing: ListingParcelable) {
        propertyChooserStateFlow.update {
            it.copy(selectedListing = listing, continueEnabled = true)
        }
    }
}
