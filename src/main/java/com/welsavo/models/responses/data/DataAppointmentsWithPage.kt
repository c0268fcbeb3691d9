/*
 * Optional appointment list combined with the members inherited from Pagination.
 */
package com.welsavo.models.responses.data

import com.welsavo.models.pojo.Appointment
import com.welsavo.models.pojo.Pagination

data class DataAppointmentsWithPage(var appointments: ArrayList<Appointment>? = null) : Pagination()
