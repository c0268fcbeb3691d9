/*
 * Declares the login request: authenticate posts the login parameters with the API key, user agent
 * and country headers, but with no Authorization token and no "newAPIAuth" header. It returns a
 * Call that does nothing until executed or enqueued.
 */
package app.api;

import com.welsavo.models.responses.LoginFlowResponse;
import com.welsavo.models.retrofit.params.LoginParams;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginApi {
    @POST("authenticate")
    @Headers({"Accept: application/json", "Cache-Control: max-age=640000"})
    Call<LoginFlowResponse> authenticate(@Header("X-Api-Key") String key,
                                         @Header("User-Agent") String userAgent,
                                         @Header("Accept-Country") String country,
                                         @Body LoginParams params);
}
