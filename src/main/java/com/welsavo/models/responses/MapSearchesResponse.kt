/*
 * Response wrapper holding a nullable DataMapSearches payload, defaulting to null.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataMapSearches

data class MapSearchesResponse(var _data: DataMapSearches? = null): BaseResponse()
