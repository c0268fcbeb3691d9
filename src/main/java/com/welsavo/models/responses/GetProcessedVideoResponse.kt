/*
 * Carries a nullable DataProcessedVideo payload as a BaseResponse subclass, defaulting to null.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataProcessedVideo

data class GetProcessedVideoResponse(
  var _data: DataProcessedVideo? = null
) : BaseResponse()
