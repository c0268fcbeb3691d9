/*
 * Four states for fetching a property-verification URL: idle, loading, a URL string, or a
 * failure's Throwable.
 */
package com.welsavo.models.viewmodel

sealed class PropertyVerificationUrl {
    object Idle : PropertyVerificationUrl()
    object Loading : PropertyVerificationUrl()
    data class Available(val url: String) : PropertyVerificationUrl()
    data class Failed(val error: Throwable) : PropertyVerificationUrl()
}
