/*
 * Extends BaseResponse with an optional DataServicesGeneral payload, null unless one is set.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataServicesGeneral

data class ServicesResponse(var _data: DataServicesGeneral? = null) : BaseResponse()
