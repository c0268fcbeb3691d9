/*
 * Submits a booking form by a suspending POST to form/submission. Null header values are left off,
 * and the reply has Unit as its payload type.
 */
package app.api

import com.welsavo.models.dto.BaseResponse
import com.welsavo.models.retrofit.params.BookingFormSubmissionParams
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface BookingFormApi {

    @POST("form/submission")
    suspend fun submitBookingForm(
        @Header("X-Api-Key") xApiKey: String?,
        @Header("User-Agent") userAgent: String?,
        @Header("Accept-Country") acceptCountry: String?,
        @Body bookingForm: BookingFormSubmissionParams
    ): BaseResponse<Unit>
}
