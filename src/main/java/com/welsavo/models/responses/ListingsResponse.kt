/*
 * Response wrapper holding a nullable DataListingsWithPage payload, defaulting to null.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataListingsWithPage

data class ListingsResponse(var _data: DataListingsWithPage? = null): BaseResponse()
