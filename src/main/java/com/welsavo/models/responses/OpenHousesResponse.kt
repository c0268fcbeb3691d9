/*
 * Response model that carries an optional DataOpenHousesWithPage payload in _data on top of
 * BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataOpenHousesWithPage

data class OpenHousesResponse (var _data: DataOpenHousesWithPage? = null) : BaseResponse()
