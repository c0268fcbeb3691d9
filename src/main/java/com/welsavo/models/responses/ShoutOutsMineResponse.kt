/*
 * Response that carries an optional DataShoutOuts payload, null by default, on BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataShoutOuts

data class ShoutOutsMineResponse(var _data: DataShoutOuts? = null) : BaseResponse()
