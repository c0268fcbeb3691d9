/*
 * Immutable upload progress snapshot; every field defaults to idle with no error.
 */
package com.welsavo.models.viewmodel

data class UploadState(
    val submitEnabled: Boolean = false,
    val proceed: Boolean = false,
    val isLoading: Boolean = false,
    val error : Throwable? = null,
)
