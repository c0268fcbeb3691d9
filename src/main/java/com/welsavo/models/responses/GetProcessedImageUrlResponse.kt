/*
 * Wraps a nullable DataProcessedImageURL payload in a BaseResponse subclass, null by default.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataProcessedImageURL

data class GetProcessedImageUrlResponse(
  var _data: DataProcessedImageURL? = null
) : BaseResponse()
