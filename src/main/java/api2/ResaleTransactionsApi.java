/*
 * Fetches one page of resale transactions, narrowed by listing, building, sort, filter, room size
 * and room type. It reports through ResaleTransactionsCallback with the caller's requestTag. The
 * request is enqueued, and each reply first passes the unauthorized-dialog check. On success the
 * body is passed on unchanged; otherwise a placeholder is sent with status -1 for an HTTP error,
 * or -2 for a transport error or a failure to build the call. Nothing is stored locally.
 */
package api2;

import android.content.Context;

import com.welsavo.models.responses.ResaleTransactionsResponse;

import app.core2.UnauthorizedDialogManager;
import app.network2.ApiClient;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import util2.ApiConfig;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;

public class ResaleTransactionsApi {
    public static final String TAG = "g3";

    public static ResaleTransactionsApi instance;

    public static ResaleTransactionsApi getInstance() {
        if (instance == null) {
            instance = new ResaleTransactionsApi();
        }
        return instance;
    }

    /**
     * Returns false only when building or enqueuing threw, after the callback has already run with
     * -2; true means the outcome arrives later through the callback.
     */
    public boolean fetchResaleTransactions(WeakReference<Context> reference, int pageId, int listingId, int buildingId, String sort, String filter, int roomSize, int roomType, String country, String userJWT, String requestTag, ResaleTransactionsCallback callback) {
        boolean status = true;
        app.api.ResaleTransactionsApi apiService = ApiClient.getInstance(reference.get()).createService(app.api.ResaleTransactionsApi.class, ApiConfig.getOmhAppUrl());
        try {
            // Arguments are passed positionally in the order getPastTransactions declares them.
            // Reordering parameters here silently changes which filter each value fills.
            Call<ResaleTransactionsResponse> call = apiService.getPastTransactions(SnackbarUtils.getAuthorization(country), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userJWT, pageId, listingId, listingId, buildingId, sort, filter, roomSize, roomType);
            call.enqueue(new Callback<ResaleTransactionsResponse>() {
                @Override
                public void onResponse(Call<ResaleTransactionsResponse> call, Response<ResaleTransactionsResponse> response) {
                    // Skipped once the Context has been collected; when handleAuthError returns
                    // false, the request ends with no callback.
                    if (reference.get() != null) {
                        boolean isNotAuthorize = !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(), response.code());
                        if (isNotAuthorize) {
                            DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                            return;
                        }
                    }
                    if (response.isSuccessful()) {
                        // A 2xx reply passes its body straight through even when the body reports
                        // failure, so the callback has to inspect the status itself.
                        ResaleTransactionsResponse resp = response.body();
                        callback.onResult(resp, requestTag);
                    } else {
                        // A non-2xx reply is reported as -1 with a fixed message, and the server's
                        // error body is not read.
                        ResaleTransactionsResponse resp = new ResaleTransactionsResponse();
                        resp.set_statusCode(-1);
                        resp.set_message("Unable to obtained resale transacted prices.");
                        callback.onResult(resp, requestTag);
                    }
                }

                @Override
                public void onFailure(Call<ResaleTransactionsResponse> call, Throwable t) {
                    ResaleTransactionsResponse resp = new ResaleTransactionsResponse();
                    resp.set_statusCode(-2);
                    resp.set_message("Error occurred");
                    try {
                        // Falls back to a fixed text when the throwable has no message; the try
                        // keeps a logging error from skipping the callback.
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
            ResaleTransactionsResponse resp = new ResaleTransactionsResponse();
            resp.set_statusCode(-2);
            resp.set_message("Error occurred");
            callback.onResult(resp, requestTag);
            status = false;
        }
        return status;
    }

    /**
     * Receives the response and the requestTag given to fetchResaleTransactions, so one listener
     * can tell several requests apart.
     */
    public interface ResaleTransactionsCallback {
        void onResult(ResaleTransactionsResponse resp, String tag);
    }
}
