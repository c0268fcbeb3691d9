/*
 * Wraps an optional JSONObject app configuration, null by default, on top of BaseResponse.
 */
package com.welsavo.models.responses

import org.json.JSONObject

data class AppConfigResponse(
    var appConfig: JSONObject? = null
) : BaseResponse()
