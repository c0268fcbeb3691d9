/*
 * Holds a DataUploadURL payload in a private nullable field, extending BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataUploadURL

data class GetUploadUrlResponse(
  private var _data: DataUploadURL? = null
) : BaseResponse()
