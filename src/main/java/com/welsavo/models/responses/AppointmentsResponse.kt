package com.welsavo.models.responses

import com.welsavo.models.responses.data.DataAppointmentsWithPage

//Data Response
data class AppointmentsResponse(
    var _data: DataAppointmentsWithPage? = null
) : BaseResponse()
