/*
 * Extends BaseResponse with a private, nullable DataListingsSearchWithPage payload, null by
 * default.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataListingsSearchWithPage

data class SearchListingsResponse(
        private var _data: DataListingsSearchWithPage? = null
): BaseResponse()
