/*
 * Extends BaseResponse with an optional DataShoutOut payload, null unless one is set.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataShoutOut

data class ShoutOutResponse(var _data: DataShoutOut? = null) : BaseResponse()
