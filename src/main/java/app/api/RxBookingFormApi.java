/*
 * Declares Retrofit Observables that POST three kinds of form and decode each reply as a
 * BaseResponse. None of them sends the newAPIAuth fixed header that the listing and storage
 * interfaces add.
 */
package app.api;

import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.retrofit.params.BookingFormSubmissionParams;
import com.welsavo.models.retrofit.params.BookingFormParams;
import com.welsavo.models.retrofit.params.FreeRideBookingFormParams;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RxBookingFormApi
{

    /**
     * This is the only call here with no Authorization parameter. It sends a fixed Content-Type:
     * application/json header instead of Accept.
     */
    @POST("form/submission")
    @Headers({"Content-Type: application/json", "Cache-Control: max-age=640000"})
    io.reactivex.Observable<BaseResponse> submitBookingForm(
            @Header("X-Api-Key")
            String key,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Body
            BookingFormSubmissionParams bookingFormParams
    );

    /**
     * Takes the same four caller headers as submitWebForm, with a FreeRideBookingFormParams body
     * posted to form/carRide/submit.
     */
    @POST("form/carRide/submit")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000"})
    io.reactivex.Observable<BaseResponse> submitCarRideForm(
            @Header("Authorization")
            String accessToken,
            @Header("X-Api-Key")
            String apiKey,
            @Header("User-Agent")
            String userAgent,
            @Header("Accept-Country")
            String countryCode,
            @Body FreeRideBookingFormParams freeRideBookingFormParams
    );

    /**
     * The body type here is BookingFormParams, not the BookingFormSubmissionParams used by
     * submitBookingForm.
     */
    @POST("form/submit/web")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000"})
    io.reactivex.Observable<BaseResponse> submitWebForm(
            @Header("Authorization")
            String accessToken,
            @Header("X-Api-Key")
            String apiKey,
            @Header("User-Agent")
            String agent,
            @Header("Accept-Country")
            String country,
            @Body
            BookingFormParams bookingFormParams
    );

}
