/*
 * Immutable snapshot of a listing update: result, loading flag, error.
 */
package com.welsavo.models.viewmodel

import com.welsavo.models.pojo.Listing

data class PostListingUpdateState(
    val updatedListing: Listing? = null,
    val isLoading: Boolean = false,
    val error: Throwable? = null
)
