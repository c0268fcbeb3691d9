/*
 * Immutable screen state: the offered listings, the picked one, and whether continuing is allowed.
 */
package com.welsavo.models.viewmodel

import com.welsavo.models.parcelable.ListingParcelable

data class PropertyChooserState(
    val listings: List<ListingParcelable> = listOf(),
    val selectedListing: ListingParcelable? = null,
    val continueEnabled: Boolean = false
)
