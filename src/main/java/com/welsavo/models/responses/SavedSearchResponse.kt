/*
 * Extends BaseResponse with a private, nullable DataSavedSearch payload, null by default.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSavedSearch

data class SavedSearchResponse(
        private var _data: DataSavedSearch? = null
) : BaseResponse()
