/*
 * Declares Retrofit endpoints that post one action (cancel, reject, accept or reschedule) on a
 * single appointment named by its uid. Each method returns an unsent Call, so nothing reaches the
 * server until the caller executes or enqueues it. The four header arguments are added per
 * request, next to the fixed Accept, Cache-Control and newAPIAuth headers.
 */
package app.api;

import com.welsavo.models.pojo.Appointment;
import com.welsavo.models.responses.AppointmentResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AppointmentApi {
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @POST("listing/appointment/{appointment_uid}/cancel")
    Call<AppointmentResponse> cancelAppointment(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Path("appointment_uid") String appointmentUid);

    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @POST("listing/appointment/{appointment_uid}/reject")
    Call<AppointmentResponse> rejectAppointment(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Path("appointment_uid") String appointmentUid);

    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @POST("listing/appointment/{appointment_uid}/accept")
    Call<AppointmentResponse> acceptAppointment(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Path("appointment_uid") String appointmentUid);

    /**
     * Only reschedule sends a body: the Appointment is serialized by the converter on the Retrofit
     * instance and posted with the uid in the path.
     */
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000", "newAPIAuth: true"})
    @POST("listing/appointment/{appointment_uid}/reschedule")
    Call<AppointmentResponse> rescheduleAppointment(@Header("Authorization") String authorization, @Header("X-Api-Key") String apiKey, @Header("User-Agent") String userAgent, @Header("Accept-Country") String acceptCountry, @Path("appointment_uid") String appointmentUid, @Body Appointment appointment);
}
