/*
 * Response model that carries an optional DataListObjects payload in _data on top of BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataListObjects

data class ObjectsResponse(var _data : DataListObjects? = null) : BaseResponse()
