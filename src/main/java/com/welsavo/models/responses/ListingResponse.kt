/*
 * Response wrapper carrying one nullable DataListing payload on top of BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataListing

data class ListingResponse(var _data: DataListing? = null): BaseResponse()
