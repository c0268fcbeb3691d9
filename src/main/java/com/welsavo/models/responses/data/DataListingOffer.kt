/*
 * Wraps one offer as a response payload; offer stays null when absent.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Offer

data class DataListingOffer(
    var offer: Offer? = null
)
