/*
 * Response that carries an optional DataShoutOutLists payload, null by default, on BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataShoutOutLists

data class ShoutOutsResponse(var _data: DataShoutOutLists? = null) : BaseResponse()
