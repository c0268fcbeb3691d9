/*
 * Copies the address and property details of a selected listing onto the current one, marks the
 * verify source, and saves it through the repository, publishing progress in a StateFlow.
 * updateListing sets the state to loading, then its coroutine stores either the saved listing or
 * the error and clears loading. The screen reads updateFlow and calls consumeListing or
 * consumeError once it has handled a value, so a collector that gets the current state again does
 * not act on it twice.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.ListingRepository
import com.welsavo.models.parcelable.ListingParcelable
import com.welsavo.models.pojo.PostListingSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PostListingUpdateViewModel(
    private val listingRepository: ListingRepository
) : ViewModel() {
    private val updateStateFlow = MutableStateFlow(PostListingUpdateState())
    /**
     * Read-only view of the state, so only this class can change it.
     */
    val updateFlow: StateFlow<PostListingUpdateState> get() = updateStateFlow

    fun consumeError() {
        updateStateFlow.update { it.copy(error = null) }
    }

    fun consumeListing() {
        updateStateFlow.update { it.copy(updatedListing = null) }
    }

    fun updateListing(
        currentListing: ListingParcelable,
        selectedListing: ListingParcelable
    ) {
        // Clears any earlier listing and error first, so a result from a previous call is not
        // shown during this one.
        updateStateFlow.update {
            it.copy(updatedListing = null, isLoading = true, error = null)
        }
        // viewModelScope cancels this work when the view model is cleared; neither branch then
        // runs and isLoading stays true.
        viewModelScope.launch {
            // Take the address and property details from the selected listing
            val updatedPropertyParcelable = currentListing.copy(
                projectName = selectedListing.projectName,
                postalCode = selectedListing.postalCode,
                subPropertyType = selectedListing.subPropertyType,
                subPropertyTypeText = selectedListing.subPropertyTypeText,
                realLatitude = selectedListing.realLatitude,
                realLongitude = selectedListing.realLongitude,
                addressBuildingName = selectedListing.addressBuildingName,
                addressUnit = selectedListing.addressUnit,
                addressStreetName = selectedListing.addressStreetName,
                addressFloor = selectedListing.addressFloor,
                isReadyToAppend = true,
                latitude = selectedListing.latitude,
                longitude = selectedListing.longitude
            )
            // Set on the new copy built above, before it is sent.
            updatedPropertyParcelable.setVerifySource(PostListingSource.SINGPASS.toString())
            // Each branch of the returned result sets isLoading back to false, with either the
            // listing or the error filled in.
            listingRepository.updateListing(
                listingParcelable = updatedPropertyParcelable
            ).onSuccess { listing ->
                updateStateFlow.update {
                    it.copy(updatedListing = listing, isLoading = false, error = null)
                }
            }.onFailure { error ->
                updateStateFlow.update {
                    it.copy(updatedListing = null, isLoading = false, error = error)
                }
            }
        }
    }
}
