/*
 * Singleton that issues appointment requests to the app API: it lists appointments as an
 * Observable, and reschedules, cancels, rejects and accepts them through enqueued Retrofit calls.
 * Each enqueued method builds the service from ApiClient and sends the session token, API key and
 * app version with the user and appointment IDs. Results go to a per-operation callback along with
 * the caller's tag. Successful results are mirrored into AppointmentStore before the callback
 * runs. Failures become synthetic responses: -2 for exceptions and transport errors, -1 for
 * non-2xx HTTP replies.
 */
package api2;

import android.content.Context;

import com.welsavo.models.pojo.Appointment;
import com.welsavo.models.responses.AppointmentResponse;
import com.welsavo.models.responses.AppointmentsResponse;
import com.welsavo.models.responses.BaseResponse;

import app.api.AccountApi;
import app.api.AppointmentApi;
import go.CompletionCallback;
import app.core2.UnauthorizedDialogManager;
import app.network2.ApiClient;
import app.repository.AppointmentStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util2.ApiConfig;
import util2.DebugLog;
import util2.SnackbarUtils;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

public class AppointmentManager {

    /**
     * Created lazily by getInstance on first call and reused afterwards.
     */
    public static AppointmentManager instance;
    /**
     * Used as the log tag by this class and by AppointmentCallback.
     */
    public static final String TAG = AppointmentManager.class.getSimpleName();
    public static AppointmentManager getInstance() {
        if (instance == null){
            instance = new AppointmentManager();
        }
        return instance;
    }

    /**
     * Builds the AccountApi call and returns its Observable without subscribing, so the request is
     * made when the caller subscribes. The reference must still hold a Context, since its value is
     * passed straight to ApiClient and ApiConfig.
     */
    public Observable<AppointmentsResponse> getAppointments(WeakReference<Context> reference, String userId , int limit, String token) {
        return ApiClient.getInstance(reference.get()).createService(AccountApi.class
                ,ApiConfig.getOmhAppUrl())
                .getAppointments(SnackbarUtils.getAuthorization(token), ApiConfig.getApi3Key(reference.get())
                        , ApiConfig.getAppVersionInfo(reference.get()), userId, limit);
    }

    /**
     * Every callback gets back the caller's tag string unchanged alongside the response.
     */
    public interface CancelCallback{
        public void onComplete(BaseResponse response, String tag);
    }
    public interface RejectCallback{
        public void onComplete(BaseResponse response, String id);
    }
    public interface AcceptCallback{
        public void onComplete(BaseResponse response, String id);
    }
    /**
     * Unlike the others, update reports an AppointmentResponse, so the caller can read the
     * rescheduled appointment.
     */
    public interface UpdateCallback{
        public void onComplete(AppointmentResponse response, String tag);
    }
    /**
     * Returns true once the reschedule call is enqueued, and the result arrives later on the
     * callback. If enqueueing throws, the callback has already run synchronously with status -2
     * and false is returned. Service creation happens before the try, so an exception there
     * reaches the caller instead of the callback.
     */
    public boolean updateAppointment(WeakReference<Context> reference, String appointmentId, Appointment appointment , String sessionToken, String userId, String tag, UpdateCallback callback){
        boolean started = false;
        AppointmentApi api = ApiClient.getInstance(reference.get()).createService(
                AppointmentApi.class
                , ApiConfig.getOmhAppUrl());

        try {
            api.rescheduleAppointment(SnackbarUtils.getAuthorization(sessionToken), ApiConfig.getApi3Key(reference.get())
                    ,ApiConfig.getAppVersionInfo(reference.get()), userId
                    , appointmentId, appointment).enqueue(new Callback<AppointmentResponse>() {
                @Override
                public void onFailure(Call<AppointmentResponse> call, Throwable t) {
                    // Transport errors, such as a failed connection, map to status -2, and the
                    // throwable's message is only logged.
                    AppointmentResponse aresp = new AppointmentResponse();
                    aresp.set_statusCode(-2);
                    aresp.set_message("Unable to update appointment.");
                    try {
                        DebugLog.logError(TAG, t.getMessage() != null ? t.getMessage() : "Unknown Error");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    callback.onComplete(aresp, tag);
                }

                @Override
                public void onResponse(Call<AppointmentResponse> call, Response<AppointmentResponse> response) {
                    // If the Context is still alive and the auth handler returns false, the
                    // request is dropped after logging and the callback is not called. With a
                    // cleared reference the check is skipped and the response is processed
                    // normally.
                    if ((reference.get() != null) ? !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(), response.code()) : false){
                        DebugLog.logError(TAG, "User is not authorize "+call.request().url());
                        return ;
                    }

                    if (response.isSuccessful()){
                        AppointmentResponse resp = response.body();
                        // The returned appointment is saved locally only when the body reports
                        // success and carries one; otherwise the body goes straight to the caller.
                        if (resp.isSuccessful() && (resp.get_data() != null) && (resp.get_data().getAppointment() != null)){
                            AppointmentStore.getInstance().saveAppointmentAsync(null, resp.get_data().getAppointment(), new CompletionCallback() {
                                @Override
                                public void onComplete() {
                                    // Runs after the store save completes, so the caller sees the
                                    // saved appointment.
                                    callback.onComplete(resp, tag);
                                }
                            });
                        }else {
                            callback.onComplete(resp, tag);
                        }
                    }else {
                        // Non-2xx replies are reported as a fresh response with status -1, and any
                        // error body is not read.
                        AppointmentResponse aresp = new AppointmentResponse();
                        aresp.set_statusCode(-1);
                        aresp.set_message("Unable to update appointment.");
                        callback.onComplete(aresp, tag);
                    }
                }
            });
            started = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Reached when building or enqueueing the call throws; the caller is notified before
            // this method returns false.
            AppointmentResponse resp = new AppointmentResponse();
            resp.set_statusCode(-2);
            resp.set_message("Unable to update appointment.");
            callback.onComplete(resp, tag);
        }
        return started;
    }

    /**
     * Follows the same flow as updateAppointment, but a confirmed cancel writes status value 4 to
     * the stored appointment instead of saving a returned record. Returns true once enqueued, or
     * false after an exception has been reported through the callback.
     */
    public boolean cancelAppointment(WeakReference<Context> reference, String appointmentId, String sessionToken, String userId, String tag, CancelCallback callback){
        boolean started = false;
        AppointmentApi api = ApiClient.getInstance(reference.get()).createService(
                AppointmentApi.class
                , ApiConfig.getOmhAppUrl());

        try {
            api.cancelAppointment(SnackbarUtils.getAuthorization(sessionToken), ApiConfig.getApi3Key(reference.get())
                    , ApiConfig.getAppVersionInfo(reference.get()),  userId
                    , appointmentId).enqueue(new Callback<AppointmentResponse>() {
                @Override
                public void onFailure(Call<AppointmentResponse> call, Throwable t) {
                    BaseResponse bresp = new BaseResponse();
                    bresp.set_statusCode(-2);
                    bresp.set_message("Unable to cancel appointment.");
                    try {
                        DebugLog.logError(TAG, t.getMessage() != null ? t.getMessage() : "Unknown Error");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    callback.onComplete(bresp, tag);
                }

                @Override
                public void onResponse(Call<AppointmentResponse> call, Response<AppointmentResponse> response) {
                    // Same auth gate as in updateAppointment: a false result from the handler ends
                    // processing without calling the callback.
                    if ((reference.get() != null) ? !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(), response.code()) : false){
                        DebugLog.logError(TAG, "User is not authorize "+call.request().url());
                        return ;
                    }

                    if (response.isSuccessful()){
                        BaseResponse resp = response.body();
                        if (resp.isSuccessful()){
                            // The status is updated using the appointment ID from the argument,
                            // not from the response body.
                            AppointmentStore.getInstance().updateStatusTypeAsync(null, appointmentId, 4, new CompletionCallback() {
                                @Override
                                public void onComplete() {
                                    callback.onComplete(resp, tag);
                                }
                            });
                        }else {
                            // A body that reports failure is passed on unchanged, with no local
                            // update.
                            callback.onComplete(resp, tag);
                        }
                    }else {
                        BaseResponse bresp = new BaseResponse();
                        bresp.set_statusCode(-1);
                        bresp.set_message("Unable to cancel appointment.");
                        callback.onComplete(bresp, tag);
                    }
                }
            });
            started = true;
        } catch (Exception e) {
            e.printStackTrace();
            BaseResponse resp = new BaseResponse();
            resp.set_statusCode(-2);
            resp.set_message("Unable to cancel appointment.");
            callback.onComplete(resp, tag);
        }
        return started;
    }


    /**
     * Mirrors cancelAppointment step for step, including the local status value 4 written after a
     * successful reject, but with its own failure messages.
     */
    public boolean rejectAppointment(WeakReference<Context> reference, String appointmentId, String sessionToken, String userId, String tag, RejectCallback callback){
        boolean started = false;
        AppointmentApi api = ApiClient.getInstance(reference.get()).createService(
                AppointmentApi.class
                , ApiConfig.getOmhAppUrl());

        try {
            api.rejectAppointment(SnackbarUtils.getAuthorization(sessionToken), ApiConfig.getApi3Key(reference.get())
                    , ApiConfig.getAppVersionInfo(reference.get()),  userId
                    , appointmentId).enqueue(new Callback<AppointmentResponse>() {
                @Override
                public void onFailure(Call<AppointmentResponse> call, Throwable t) {
                    BaseResponse bresp = new BaseResponse();
                    bresp.set_statusCode(-2);
                    bresp.set_message("Unable to reject appointment.");
                    try {
                        DebugLog.logError(TAG, t.getMessage() != null ? t.getMessage() : "Unknown Error");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    callback.onComplete(bresp, tag);
                }

                @Override
                public void onResponse(Call<AppointmentResponse> call, Response<AppointmentResponse> response) {
                    if ((reference.get() != null) ? !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(), response.code()) : false){
                        DebugLog.logError(TAG, "User is not authorize "+call.request().url());
                        return ;
                    }

                    if (response.isSuccessful()){
                        BaseResponse resp = response.body();
                        if (resp.isSuccessful()){
                            AppointmentStore.getInstance().updateStatusTypeAsync(null, appointmentId, 4, new CompletionCallback() {
                                @Override
                                public void onComplete() {
                                    callback.onComplete(resp, tag);
                                }
                            });
                        }else {
                            callback.onComplete(resp, tag);
                        }
                    }else {
                        BaseResponse bresp = new BaseResponse();
                        bresp.set_statusCode(-1);
                        bresp.set_message("Unable to reject appointment.");
                        callback.onComplete(bresp, tag);
                    }
                }
            });
            started = true;
        } catch (Exception e) {
            e.printStackTrace();
            BaseResponse resp = new BaseResponse();
            resp.set_statusCode(-2);
            resp.set_message("Unable to reject appointment.");
            callback.onComplete(resp, tag);
        }
        return started;
    }


    /**
     * Hands response handling to AppointmentCallback, which performs the auth check, the local
     * status update to value 2, and the mapping of failures to -1 and -2. Only the enqueue-time
     * exception path is handled here.
     */
    public boolean acceptAppointment(WeakReference<Context> reference, String appointmentId, String sessionToken, String userId, String tag, AcceptCallback callback){
        boolean started = false;
        AppointmentApi api = ApiClient.getInstance(reference.get()).createService(
                AppointmentApi.class
                , ApiConfig.getOmhAppUrl());

        try {
            api.acceptAppointment(SnackbarUtils.getAuthorization(sessionToken), ApiConfig.getApi3Key(reference.get())
                    , ApiConfig.getAppVersionInfo(reference.get()),  userId
                    , appointmentId).enqueue(new AppointmentCallback(this, reference, appointmentId, callback, tag));
            // Set only after enqueue returns, so true means the request is in flight and
            // AppointmentCallback will drive the callback.
            started = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Synchronous failure path: the accept callback receives status -2 before false is
            // returned.
            BaseResponse resp = new BaseResponse();
            resp.set_statusCode(-2);
            resp.set_message("Unable to accept appointment.");
            callback.onComplete(resp, tag);
        }
        return started;
    }
}
