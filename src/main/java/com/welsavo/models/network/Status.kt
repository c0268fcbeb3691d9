/*
 * Request states used by Resource, with shorthand checks for LOADING and SUCCESS.
 */
package com.welsavo.models.network

enum class Status {
    SUCCESS, ERROR, LOADING;

    val isLoading: Boolean
        get() = this == LOADING

    val isSuccessful: Boolean
        get() = this == SUCCESS
}
