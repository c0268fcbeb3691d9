/*
 * Sends a login request asynchronously and reports the outcome through LoginCallback, tagged with
 * the caller's requestTag. login packs the action, two key values and a redirect key into
 * LoginParams and posts them with the API2 key to ApiConfig.getAuxUrl(). Each reply first passes
 * the unauthorized-dialog check; if the check rejects it, no callback follows. Otherwise the reply
 * becomes exactly one onResult call carrying either the parsed body or a placeholder with a
 * negative status. A JWT returned in the remapped authorization header is copied onto the response
 * before delivery.
 */
package api2;

import android.content.Context;

import com.welsavo.models.responses.LoginFlowResponse;
import com.welsavo.models.retrofit.params.LoginParams;

import app.core2.UnauthorizedDialogManager;
import app.network2.ApiClient;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import util2.ApiConfig;
import util2.DebugLog;

import java.lang.ref.WeakReference;

public class LoginApi {
    public static final String TAG = "e";

    public static LoginApi instance;

    public static LoginApi getInstance() {
        if (instance == null) {
            instance = new LoginApi();
        }
        return instance;
    }

    /**
     * Returns false only when building or enqueuing the call threw, and by then the callback has
     * already run. True means the result will come later. The token argument is passed to
     * authenticate separately, while redirectKey fills the body's token field.
     */
    public boolean login(WeakReference<Context> reference, String token, String action, String k1, String k2, String redirectKey, String requestTag, LoginCallback callback) {
        boolean status = true;
        final app.api.LoginApi apiService = ApiClient.getInstance(reference.get()).createService(app.api.LoginApi.class, ApiConfig.getAuxUrl());
        try {
            LoginParams loginParams = new LoginParams();
            loginParams.setAction(action);
            loginParams.setP1(k1);
            loginParams.setP2(k2);
            loginParams.setToken(redirectKey);
            Call<LoginFlowResponse> call = apiService.authenticate(ApiConfig.getApi2Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), token, loginParams);
            call.enqueue(new Callback<LoginFlowResponse>() {
                @Override
                public void onResponse(Call<LoginFlowResponse> call, Response<LoginFlowResponse> response) {
                    // The auth check runs only while the Context is still reachable; once it has
                    // been collected, the response is processed without the check. When
                    // handleAuthError returns false, the callback is never invoked for this
                    // request.
                    if (reference.get() != null) {
                        boolean isNotAuthorize = !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(), response.code());
                        if (isNotAuthorize) {
                            DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                            return;
                        }
                    }
                    LoginFlowResponse resp = new LoginFlowResponse();
                    if (response.isSuccessful()) {
                        // The parsed body replaces the empty placeholder created above, so the
                        // placeholder is only used on the error branch.
                        resp = response.body();
                        if (response.headers().get("x-amzn-Remapped-Authorization") != null) {
                            // Example: a header value "Bearer abc.def " becomes "abc.def" once the
                            // prefix is removed and the result trimmed.
                            String userJWT = response.headers().get("x-amzn-Remapped-Authorization").replace("Bearer ", "").trim();
                            resp.setUserJWT(userJWT);
                        }
                        callback.onResult(resp, requestTag);
                    } else {
                        // -1 marks a non-2xx HTTP reply; -2, used in onFailure and in the catch
                        // block, marks a transport error or a failure to send.
                        resp.set_statusCode(-1);
                        resp.set_message("Unable to login.");
                        callback.onResult(resp, requestTag);
                    }
                }

                @Override
                public void onFailure(Call<LoginFlowResponse> call, Throwable t) {
                    LoginFlowResponse resp = new LoginFlowResponse();
                    resp.set_statusCode(-2);
                    resp.set_message("Unable to login.");
                    callback.onResult(resp, requestTag);
                }
            });
        } catch (Exception e) {
            // The callback runs synchronously here, before login returns false, so callers receive
            // the failure result before they see the return value.
            e.printStackTrace();
            LoginFlowResponse resp = new LoginFlowResponse();
            resp.set_statusCode(-2);
            resp.set_message("Unable to login.");
            callback.onResult(resp, requestTag);
            status = false;
        }
        return status;
    }

    public interface LoginCallback {
        void onResult(LoginFlowResponse resp, String tag);
    }
}
