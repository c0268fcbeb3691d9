/*
 * Response model that carries one optional DataListingOffer in _data on top of BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataListingOffer

data class OfferResponse(var _data: DataListingOffer? = null) : BaseResponse()
