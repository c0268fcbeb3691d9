/*
 * Carries a nullable DataPresignedURL payload as a BaseResponse subclass, defaulting to null.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataPresignedURL

data class GetPresignedUrlResponse(
  var _data: DataPresignedURL? = null
) : BaseResponse()
