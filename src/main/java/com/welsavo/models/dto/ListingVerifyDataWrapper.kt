/*
 * Carries a single flag telling whether a listing passed verification.
 */
package com.welsavo.models.dto

data class ListingVerifyDataWrapper(val isListingVerified: Boolean)
