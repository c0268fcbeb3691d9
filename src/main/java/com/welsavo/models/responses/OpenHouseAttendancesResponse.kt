/*
 * Response model for an open house attendance page, extending BaseResponse.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataOpenHouseAttendancesWithPage

/**
 * Because _data is private, only code inside this class can read it by name.
 */
data class OpenHouseAttendancesResponse (private var _data: DataOpenHouseAttendancesWithPage? = null) : BaseResponse()
