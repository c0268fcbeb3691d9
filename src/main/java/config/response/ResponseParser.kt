/*
 * Turns HttpResponse values into result objects. parseConfigResponse and isSuccessResponse count
 * only status 200 as success, while parseResponseStatus also accepts
 * CoreConstants.SECONDARY_SUCCESS_CODE. A null response gives a failed result rather than an
 * exception.
 */
package config.response

import network.HttpResponse
import logging.MoLogger
import logging2.ConfigResponse
import results.ConfigResult
import results.ResponseStatus
import app.core.CoreConstants

class ResponseParser {

private val tag = "Core_ResponseParser"

    fun parseConfigResponse(response: HttpResponse?): ConfigResult {
        try {
            // Examples: a 500 falls through to ConfigResult(false), and a 200 with a null or empty
            // body also fails. An exception while building the ConfigResponse is logged and also
            // ends as ConfigResult(false).
            if (null != response && response.statusCode == 200) {
                if (response.body.isNullOrEmpty()){
                    return ConfigResult(false)
                }
                return ConfigResult(true, ConfigResponse(response.body))
            }
        } catch (e: Exception) {
            MoLogger.error("$tag parseConfigApiResponse() : ",e );
        }
        return ConfigResult(false)
    }


    fun isSuccessResponse(response: HttpResponse?): Boolean {
        return null != response && response.statusCode == 200
    }

    // 200 and the alternate success code both count as success.
    fun parseResponseStatus(response: HttpResponse?): ResponseStatus {
        // && binds tighter than ||. The safe call turns a null response into null, which fails
        // both comparisons, so null gives ResponseStatus(false).
        if (null != response &&  response.statusCode == 200 || response?.statusCode == CoreConstants.SECONDARY_SUCCESS_CODE) {
            return ResponseStatus(true)
        }
        return ResponseStatus(false)
    }

}
