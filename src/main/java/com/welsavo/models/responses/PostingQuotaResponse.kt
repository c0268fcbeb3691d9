/*
 * Response model that carries an optional DataPostingQuota payload in _data on top of
 * BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataPostingQuota

data class PostingQuotaResponse(var _data: DataPostingQuota? = null) : BaseResponse()
