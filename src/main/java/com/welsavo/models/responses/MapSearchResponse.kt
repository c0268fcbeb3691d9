/*
 * Response wrapper holding one nullable DataMapSearch payload, defaulting to null.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataMapSearch

data class MapSearchResponse(var _data: DataMapSearch? = null): BaseResponse()
