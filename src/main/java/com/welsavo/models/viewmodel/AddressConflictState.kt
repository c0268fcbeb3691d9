/*
 * Holds one snapshot of an address verification: loading flag, failure, chosen listing and
 * outcome.
 */
package com.welsavo.models.viewmodel

import com.welsavo.models.parcelable.ListingParcelable

data class AddressConflictState(
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val selectedListing: ListingParcelable? = null,
    val verified: Boolean? = null,
)
