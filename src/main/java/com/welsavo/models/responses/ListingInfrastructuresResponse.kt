/*
 * Response wrapper holding a nullable DataListingInfrastructuresWithPage payload, defaulting to
 * null.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataListingInfrastructuresWithPage

data class ListingInfrastructuresResponse(var _data: DataListingInfrastructuresWithPage? = null): BaseResponse()
