/*
 * Pairs BaseResponse with one optional DataAppointment payload, null when absent.
 */
package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataAppointment

data class AppointmentResponse(
    var _data: DataAppointment? = null
) : BaseResponse()
