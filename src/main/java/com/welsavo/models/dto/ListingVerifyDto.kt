/*
 * Groups a listing uid with its SubPropertyType and an Hdb.Address into one non-null value.
 */
package com.welsavo.models.dto

data class ListingVerifyDto(
    val listingUid: String,
    val subPropertyType: SubPropertyType,
    val hdbAddress: Hdb.Address
)
