/*
 * Carries a nullable DataListObjects payload as a BaseResponse subclass, defaulting to null.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataListObjects

data class ListObjectsResponse(
  var _data: DataListObjects? = null
) : BaseResponse()
