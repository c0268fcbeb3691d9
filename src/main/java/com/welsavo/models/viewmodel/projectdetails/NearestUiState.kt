/*
 * Represents a nearby-items list as either Empty or HasNearest, which needs a non-null origin.
 * Both variants carry loading and error, so either can show them.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Location

sealed interface NearestUiState<T> {
    val isLoading: Boolean
    val error: Throwable?

    data class Empty<T>(
        override val isLoading: Boolean,
        override val error: Throwable?,
    ) : NearestUiState<T>

    data class HasNearest<T>(
        val from: Location,
        val items: List<T>,
        override val isLoading: Boolean,
        override val error: Throwable?,
    ) : NearestUiState<T>
}
