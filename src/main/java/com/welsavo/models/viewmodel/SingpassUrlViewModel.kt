/*
 * Holds the fetch state of a property-verification URL from SingpassRepository.getSingpassState as
 * a StateFlow of PropertyVerificationUrl that starts at Idle.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository2.SingpassRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SingpassUrlViewModel(
    private val singpassRepository: SingpassRepository
) : ViewModel() {

    private val propertyVerificationUrlStateFlow =
        MutableStateFlow<PropertyVerificationUrl>(PropertyVerificationUrl.Idle)

    val propertyVerificationUrlFlow: StateFlow<PropertyVerificationUrl>
        get() = propertyVerificationUrlStateFlow

    /**
     * A new collector receives the StateFlow's current value. Resetting to Idle after the URL is
     * used stops that collector from acting on the same Available or Failed again.
     */
    fun consumePropertyVerificationUrl() {
        propertyVerificationUrlStateFlow.value = PropertyVerificationUrl.Idle
    }

    fun fetchPropertyVerificationUrl() {
        // Set before the launch so that collectors see Loading at once.
        propertyVerificationUrlStateFlow.value = PropertyVerificationUrl.Loading
        viewModelScope.launch {
            singpassRepository.getSingpassState()
                .onSuccess { url ->
                    propertyVerificationUrlStateFlow.value = PropertyVerificationUrl.Available(url)
                }
                .onFailure { error ->
                    propertyVerificationUrlStateFlow.value = PropertyVerificationUrl.Failed(error)
                }
        }
    }
}
