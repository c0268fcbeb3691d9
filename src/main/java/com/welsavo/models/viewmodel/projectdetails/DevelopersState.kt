/*
 * Holds developer loading results and picks a UI state from how many developers loaded.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Developer

data class DevelopersState(
    val developers: List<Developer>? = null,
    val isLoading: Boolean = false,
    val error: Throwable? = null
) {
    fun toUiState(): DevelopersUiState {
        // For example, two developers give MultipleDeveloper, one gives SingleDeveloper, and null
        // or an empty list gives NoDeveloper; isLoading and error pass through unchanged.
        return when {
            developers != null && developers.size > 1 -> DevelopersUiState.MultipleDeveloper(developers, isLoading, error)
            developers != null && developers.size == 1 -> DevelopersUiState.SingleDeveloper(
                developers.first(), isLoading, error
            )
            else -> DevelopersUiState.NoDeveloper(isLoading, error)
        }
    }
}
