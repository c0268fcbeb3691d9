/*
 * Immutable snapshot of a document's URI, MIME type, key, loading flag and error.
 */
package com.welsavo.models.viewmodel

data class DocumentState(
        val uriString: String? = null,
        val mimeType: String? = null,
        val key: String? = null,
        val isLoading: Boolean = false,
        val error: Throwable? = null
)
