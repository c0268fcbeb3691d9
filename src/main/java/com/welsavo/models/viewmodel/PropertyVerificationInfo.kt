/*
 * States of a property verification load: idle, loading, listings found, or failed with the
 * causing error.
 */
package com.welsavo.models.viewmodel

import com.welsavo.models.parcelable.ListingParcelable

sealed class PropertyVerificationInfo {
    data class Available(val data: List<ListingParcelable>): PropertyVerificationInfo()
    data class Failed(val error: Throwable): PropertyVerificationInfo()

    object Loading: PropertyVerificationInfo()
    object Idle: PropertyVerificationInfo()
}
