/*
 * Plain holder for a listing uid and an amount, both defaulting to null.
 */
package com.welsavo.models.retrofit.params

data class OfferParams(
    var listingUid: String? = null,
    var amount: String? = null
)
