/*
 * Response model that carries an optional DataListingOffers payload in _data on top of
 * BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataListingOffers

data class OffersResponse(var _data: DataListingOffers? = null) : BaseResponse()
