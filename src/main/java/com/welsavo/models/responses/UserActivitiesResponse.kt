/*
 * Response that carries an optional DataActivities payload, null by default, on BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataActivities

data class UserActivitiesResponse (var _data: DataActivities? = null): BaseResponse()
