/*
 * Represents the developer section's UI state as one of three variants: no developer, a single
 * developer, or a list of developers. Each variant also carries a loading flag and an optional
 * error.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Developer

sealed interface DevelopersUiState {
  val isLoading: Boolean
  val error: Throwable?

  data class NoDeveloper(
    override val isLoading: Boolean,
    override val error: Throwable?
  ) : DevelopersUiState

  data class SingleDeveloper(
    val developer: Developer,
    override val isLoading: Boolean,
    override val error: Throwable?
  ) : DevelopersUiState

  data class MultipleDeveloper(
    val developers: List<Developer>,
    override val isLoading: Boolean,
    override val error: Throwable?
  ) : DevelopersUiState
}
