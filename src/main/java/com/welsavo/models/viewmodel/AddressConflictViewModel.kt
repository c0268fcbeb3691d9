/*
 * Runs a listing verification through the repository and publishes each stage as a new immutable
 * state on one StateFlow. The caller invokes verifySingpassInfo and observes verificationFlow.
 * After handling an error or a verified result, the caller calls the matching consume method so
 * the same outcome is not handled again. Both consume methods also drop the chosen listing.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.SingpassRepository
import com.welsavo.models.parcelable.ListingParcelable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddressConflictViewModel(private val singpassRepository: SingpassRepository) : ViewModel() {
    private val verificationStateFlow = MutableStateFlow(AddressConflictState())

    val verificationFlow: StateFlow<AddressConflictState>
        get() = verificationStateFlow

    fun consumeError() {
        verificationStateFlow.update { it.copy(error = null, selectedListing = null) }
    }

    fun consumeVerified() {
        verificationStateFlow.update { it.copy(verified = null, selectedListing = null) }
    }

    /**
     * currentListing must carry a non-null uid. The selected listing is stored right away, so
     * observers can show it while loading.
     */
    fun verifySingpassInfo(currentListing: ListingParcelable, selectedListing: ListingParcelable) {
        verificationStateFlow.update { it.copy(isLoading = true, selectedListing = selectedListing) }
        viewModelScope.launch {
            // The repository already reports its outcome as a Result
            singpassRepository.submitListing(
                listingUid = currentListing.uid!!,
                listingParcelable = selectedListing,
            ).onSuccess { isVerified ->
                verificationStateFlow.update {
                    it.copy(
                        isLoading = false,
                        error = null,
                        verified = isVerified
                    )
                }
            }.onFailure { throwable ->
                verificationStateFlow.update {
                    // On failure the selected listing is cleared, while on success it is kept
                    // until consumeVerified runs.
                    it.copy(
                        isLoading = false,
                        error = throwable,
                        selectedListing = null,
                    )
                }
            }
        }
    }
}
