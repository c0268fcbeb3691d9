/*
 * Wraps an optional text-search payload in the shared base response.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataSearchText

data class SearchTextResponse(
    var _data: DataSearchText? = null
): BaseResponse()
