/*
 * Carries an untyped org.json JSONObject payload, nullable, as a BaseResponse subclass.
 */
package com.welsavo.models.responses

import org.json.JSONObject

data class JsonObjResponse(
  var _data: JSONObject? = null
) : BaseResponse()
