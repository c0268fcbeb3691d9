/*
 * Response model that carries an optional DataOpenHouseWithAttendance payload in _data on top of
 * BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataOpenHouseWithAttendance

data class OpenHouseAttendanceResponse (var _data: DataOpenHouseWithAttendance? = null) : BaseResponse()
