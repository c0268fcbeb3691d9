/*
 * Wraps the open-house endpoints. fetchOpenHouses returns an unsubscribed Observable.
 * notAttendOpenHouse, updateOpenHouse and cancelOpenHouse each enqueue a Retrofit Call and report
 * through their own callback type with the caller's requestTag. On a reply that reports success,
 * each of these three also updates OpenHouseRepository. Not attending deletes the local record
 * synchronously. Updating saves the returned open house and delivers only after the save
 * completes. Cancelling hands the reply to OpenHouseCancelHandler, which deletes asynchronously.
 * Failures carry status -1 for an HTTP error and -2 for a transport error or an exception while
 * building the call; a rejected auth check ends the request without a callback.
 */
package api2;

import android.content.Context;

import com.welsavo.models.pojo.OpenHouse;
import com.welsavo.models.pojo.OpenHouseAttendance;
import com.welsavo.models.responses.OpenHouseResponse;
import com.welsavo.models.responses.OpenHousesResponse;
import com.welsavo.models.retrofit.params.OpenHouseCreateParams;

import app.api.AccountApi;
import app.core2.UnauthorizedDialogManager;
import app.network2.ApiClient;
import app.repository.OpenHouseRepository;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import util2.ApiConfig;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;

public class OpenHouseApi {
    public static final String TAG = "d3";

    /**
     * Created lazily by getInstance and then shared, and it holds no per-request state.
     */
    public static OpenHouseApi instance;

    public static OpenHouseApi getInstance() {
        if (instance == null) {
            instance = new OpenHouseApi();
        }
        return instance;
    }

    public Observable<OpenHousesResponse> fetchOpenHouses(WeakReference<Context> reference, String user_jwt, long updated_at, int attending, String country) {
        AccountApi apiService = ApiClient.getInstance(reference.get()).createService(AccountApi.class, ApiConfig.getOmhAppUrl());
        // attending is passed straight through to getOpenHouses after the authorization, key,
        // version and JWT arguments.
        return apiService.getOpenHouses(SnackbarUtils.getAuthorization(country), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), user_jwt, attending);
    }

    /**
     * Returns true once the call is enqueued, and false when building it threw, in which case the
     * callback has already run with -2. The server call uses openHouse_uid, while the local delete
     * uses the id inside openHouseAttendance, so both must refer to the same open house.
     */
    public boolean notAttendOpenHouse(WeakReference<Context> reference, String openHouse_uid, OpenHouseAttendance openHouseAttendance, String country, String userJWT, String requestTag, OpenHouseNotAttendCallback callback) {
        boolean status = true;
        app.api.OpenHouseApi apiService = ApiClient.getInstance(reference.get()).createService(app.api.OpenHouseApi.class, ApiConfig.getOmhAppUrl());
        try {
            Call<OpenHouseResponse> call = apiService.unattendOpenHouse(SnackbarUtils.getAuthorization(country), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userJWT, openHouse_uid);
            call.enqueue(new Callback<OpenHouseResponse>() {
                @Override
                public void onResponse(Call<OpenHouseResponse> call, Response<OpenHouseResponse> response) {
                    // The auth check needs a live Context and is skipped if it has been collected.
                    // When handleAuthError returns false, the method returns with no callback.
                    if (reference.get() != null) {
                        boolean isNotAuthorize = !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(), response.code());
                        if (isNotAuthorize) {
                            DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                            return;
                        }
                    }
                    if (response.isSuccessful()) {
                        DebugLog.logError(TAG, "notAttendingOpenHouse body " + response.body().toString());
                        OpenHouseResponse resp = response.body();
                        // Only a body that reports success removes the local row; a body that
                        // reports failure is still handed to the callback unchanged. The delete is
                        // synchronous and runs before the callback, so the caller sees the result
                        // only after the row is gone.
                        if (resp.isSuccessful()) {
                            OpenHouseRepository.getInstance().deleteOpenHouseSync(openHouseAttendance.getOpenHouse_id());
                        }
                        callback.onResult(resp, requestTag);
                    } else {
                        // A non-2xx reply is reported as -1 with a fixed message; the server's
                        // error body is not read.
                        OpenHouseResponse resp = new OpenHouseResponse();
                        resp.set_statusCode(-1);
                        resp.set_message("Unable to not attend open house");
                        callback.onResult(resp, requestTag);
                    }
                }

                @Override
                public void onFailure(Call<OpenHouseResponse> call, Throwable t) {
                    OpenHouseResponse resp = new OpenHouseResponse();
                    resp.set_statusCode(-2);
                    resp.set_message("Error occurred");
                    try {
                        // Falls back to a fixed text when the throwable carries no message; the
                        // try around logging keeps a logging error from skipping the callback
                        // below.
                        String error = t.getMessage() != null ? t.getMessage() : "Unknown Error";
                        DebugLog.logError(TAG, error);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callback.onResult(resp, requestTag);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            OpenHouseResponse resp = new OpenHouseResponse();
            resp.set_statusCode(-2);
            resp.set_message("Error occurred");
            callback.onResult(resp, requestTag);
            status = false;
        }
        return status;
    }

    /**
     * Only the listing uid, start time and end time are copied into the request body. getListing()
     * is read before the try block, so an exception there escapes to the caller instead of
     * reaching the callback.
     */
    public boolean updateOpenHouse(WeakReference<Context> reference, OpenHouse openHouse, String country, String userJWT, String requestTag, OpenHouseUpdateCallback callback) {
        boolean status = true;
        app.api.OpenHouseApi apiService = ApiClient.getInstance(reference.get()).createService(app.api.OpenHouseApi.class, ApiConfig.getOmhAppUrl());
        OpenHouseCreateParams createParams = new OpenHouseCreateParams();
        createParams.setListingUid(openHouse.getListing().get_uid());
        createParams.setStartAt(openHouse.getStartAt());
        createParams.setEndAt(openHouse.getEndAt());

        try {
            Call<OpenHouseResponse> call = apiService.updateOpenHouse(SnackbarUtils.getAuthorization(country), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userJWT, openHouse.getOpenHouse_uid(), createParams);
            call.enqueue(new Callback<OpenHouseResponse>() {
                // Lets the save-completion lambda below call the callback with the captured
                // callback, response and tag.
                private void deliver(OpenHouseUpdateCallback cb, OpenHouseResponse r, String t) {
                    cb.onResult(r, t);
                }

                @Override
                public void onResponse(Call<OpenHouseResponse> call, Response<OpenHouseResponse> response) {
                    if (reference.get() != null) {
                        boolean isNotAuthorize = !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(), response.code());
                        if (isNotAuthorize) {
                            DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                            return;
                        }
                    }
                    if (response.isSuccessful()) {
                        OpenHouseResponse resp = response.body();
                        // The local save happens only when the body reports success and carries an
                        // open house. Otherwise the body goes to the callback as is. When saving,
                        // the callback fires from the repository's completion, so the caller sees
                        // the result only after the local copy is updated.
                        if (resp.isSuccessful() && resp.get_data() != null && resp.get_data().getOpenHouse() != null) {
                            OpenHouseRepository.getInstance().saveOpenHouse(response.body().get_data().getOpenHouse(), () -> deliver(callback, resp, requestTag));
                        } else {
                            callback.onResult(resp, requestTag);
                        }
                    } else {
                        OpenHouseResponse resp = new OpenHouseResponse();
                        resp.set_statusCode(-1);
                        resp.set_message("Unable to update open house.");
                        callback.onResult(resp, requestTag);
                    }
                }

                @Override
                public void onFailure(Call<OpenHouseResponse> call, Throwable t) {
                    OpenHouseResponse resp = new OpenHouseResponse();
                    resp.set_statusCode(-2);
                    resp.set_message("Error occurred");
                    try {
                        String error = t.getMessage() != null ? t.getMessage() : "Unknown Error";
                        DebugLog.logError(TAG, error);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callback.onResult(resp, requestTag);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            OpenHouseResponse resp = new OpenHouseResponse();
            resp.set_statusCode(-2);
            resp.set_message("Error occurred");
            callback.onResult(resp, requestTag);
            status = false;
        }
        return status;
    }

    /**
     * Unlike the other enqueued calls, this one keeps its reply handling in
     * OpenHouseCancelHandler. The handler gets the uid so it can delete the same record locally
     * once the server confirms.
     */
    public boolean cancelOpenHouse(WeakReference<Context> reference, String openHouse_uid, String country, String userJWT, String requestTag, OpenHouseCancelCallback callback) {
        boolean status = true;
        app.api.OpenHouseApi apiService = ApiClient.getInstance(reference.get()).createService(app.api.OpenHouseApi.class, ApiConfig.getOmhAppUrl());
        try {
            Call<OpenHouseResponse> call = apiService.cancelOpenHouse(SnackbarUtils.getAuthorization(country), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userJWT, openHouse_uid);
            call.enqueue(new OpenHouseCancelHandler(this, reference, openHouse_uid, callback, requestTag));
        } catch (Exception e) {
            e.printStackTrace();
            OpenHouseResponse resp = new OpenHouseResponse();
            resp.set_statusCode(-2);
            resp.set_message("Error occurred");
            // As in the other methods, a failure to build or enqueue is reported synchronously
            // with -2 before false is returned.
            callback.onResult(resp, requestTag);
            status = false;
        }
        return status;
    }

    /**
     * Each operation has its own single-method callback type with the same signature, receiving
     * the response and the requestTag given to that call.
     */
    public interface OpenHouseNotAttendCallback {
        void onResult(OpenHouseResponse resp, String tag);
    }

    public interface OpenHouseUpdateCallback {
        void onResult(OpenHouseResponse resp, String tag);
    }

    public interface OpenHouseCancelCallback {
        void onResult(OpenHouseResponse resp, String tag);
    }
}
