/*
 * Wraps a single optional appointment, which is null when none is given.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Appointment

data class DataAppointment(var appointment:Appointment? = null)
