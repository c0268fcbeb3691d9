/*
 * Records that one user has favourited one listing, with the user and the listing each identified
 * by a numeric id and a uid, plus optional notes and an optionally embedded Listing.
 */
package com.welsavo.models.pojo

class ListingFavourite(
    var combinedId: String? = null,
    var _createdAt: Long = 0L,
    var _updatedAt: Long = 0L,
    var user_id: Long = 0,
    var user_uid: String? = null,
    var listing_id: Long = 0,
    var listing_uid: String? = null,
    var notes: String? = null,
    var listing: Listing? = null
)
