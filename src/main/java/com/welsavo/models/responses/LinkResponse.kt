/*
 * Wraps a nullable DataLink payload in a BaseResponse subclass, null by default.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataLink

data class LinkResponse(
  var _data: DataLink? = null
) : BaseResponse()
