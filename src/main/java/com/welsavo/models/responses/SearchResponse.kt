/*
 * Extends BaseResponse with a private, nullable DataSearch payload, null by default.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSearch

data class SearchResponse(
        private var _data: DataSearch? = null
) : BaseResponse()
