/*
 * Response model that carries one optional DataOpenHouse in _data on top of BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataOpenHouse

data class OpenHouseResponse(var _data: DataOpenHouse? = null) : BaseResponse()
