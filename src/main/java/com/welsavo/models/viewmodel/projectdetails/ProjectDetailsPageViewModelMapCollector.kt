/*
 * Receives each upstream value, casts it to ExpandableState<Facility>, converts it with toUiState
 * and passes the result on.
 */
package com.welsavo.models.viewmodel.projectdetails

import com.welsavo.models.domain.Facility
import kotlinx.coroutines.flow.FlowCollector
import unnamed.ExpandableState
import unnamed.ExpandableUiState

class ProjectDetailsPageViewModelMapCollector<T>(
    private val downstream: FlowCollector<ExpandableUiState<Facility>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not an ExpandableState fails this cast with ClassCastException.
        @Suppress("UNCHECKED_CAST")
        downstream.emit((value as ExpandableState<Facility>).toUiState())
    }
}
