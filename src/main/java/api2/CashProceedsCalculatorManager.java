/*
 * Singleton for the cash proceeds calculator endpoints: it deletes a calculator record on the
 * server and fetches the list as an Observable. Deletion sends the record's uid. After a confirmed
 * delete, it removes the matching record from CalculatorRealmRepository before calling back, so
 * the caller is notified only after the local copy is removed. Failures are reported as
 * SGCashProceedResponse objects with status -1 for non-2xx replies and -2 for exceptions or
 * transport errors.
 */
package api2;

import android.content.Context;

import com.welsavo.models.pojo.calculator.UserCashProceedsCalculatorUpsertParams;
import com.welsavo.models.responses.SGCashProceedResponse;
import com.welsavo.models.responses.SGCashProceeds2Response;

import app.api.CashProceedsApi;
import go.CompletionCallback;
import app.core2.UnauthorizedDialogManager;
import app.network2.ApiClient;
import app.repository.CalculatorRealmRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util2.ApiConfig;
import util2.DebugLog;
import util2.SnackbarUtils;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

public class CashProceedsCalculatorManager {

    /**
     * Created lazily by getInstance on first call.
     */
    public static CashProceedsCalculatorManager instance;
    public static final String TAG = CashProceedsCalculatorManager.class.getSimpleName();

    public static CashProceedsCalculatorManager getInstance() {
        if (instance == null) {
            instance = new CashProceedsCalculatorManager();
        }
        return instance;
    }

    /**
     * Returns true once the delete call is enqueued, and false if enqueueing threw, in which case
     * the callback already received status -2. Service creation sits outside the try, so its
     * exceptions reach the caller.
     */
    public boolean deleteCalculator(WeakReference<Context> reference, String userId, UserCashProceedsCalculatorUpsertParams params, String sessionToken, String tag, CashProceedsCallback callback){
        boolean started = false;
        CashProceedsApi api = ApiClient.getInstance(reference.get()).createService(CashProceedsApi.class
                , ApiConfig.getOmhAppUrl());
        // Logs at error level before the request is sent, using the params' toString.
        DebugLog.logError(TAG, "deleteCashProceedsCalculator - "+ params);
        try {
            api.deleteCashProceeds(SnackbarUtils.getAuthorization(sessionToken), ApiConfig.getApi3Key(reference.get())
                    , ApiConfig.getAppVersionInfo(reference.get()),  userId, params.get_uid()).enqueue(new Callback<SGCashProceedResponse>() {
                @Override
                public void onResponse(Call<SGCashProceedResponse> call, Response<SGCashProceedResponse> response) {
                    // When the Context is live and the auth handler returns false, processing ends
                    // without invoking the callback.
                    if ((reference.get() != null) ? !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(), response.code()) : false){
                        DebugLog.logError(TAG, "User is not authorize "+call.request().url());
                        return ;
                    }

                    DebugLog.logError(TAG, "deleteCashProceed2Calculator - "+ response.code());
                    if (response.isSuccessful()){
                        DebugLog.logError(TAG, "deleteCashProceed2Calculator body " + response.body().toString());
                        SGCashProceedResponse proceedResponse = response.body();
                        // Local deletion happens only when the body reports success and names a
                        // calculator; otherwise the body is passed straight to the caller.
                        if (proceedResponse.isSuccessful() && (proceedResponse.get_data().getSgCashProceedsCalculator() != null)){
                            // The local record is removed by the uid in the server response, not
                            // by the uid that was sent.
                            CalculatorRealmRepository.getInstance().deleteCashProceedsByUidAsync(response.body().get_data().getSgCashProceedsCalculator().get_uid(), new CompletionCallback() {
                                @Override
                                public void onComplete() {
                                    callback.onComplete(proceedResponse, tag);
                                }
                            });
                        }else {
                            callback.onComplete(proceedResponse, tag);
                        }
                    }else {
                        // Non-2xx replies are reported with status -1 and the message below, and
                        // the error body is not read.
                        SGCashProceedResponse cashProceedResponse = new SGCashProceedResponse();
                        cashProceedResponse.set_statusCode(-1);
                        cashProceedResponse.set_message("Unable to save.");
                        callback.onComplete(cashProceedResponse, tag);
                    }
                }

                @Override
                public void onFailure(Call<SGCashProceedResponse> call, Throwable t) {
                    // Transport failures report -2 with a generic message, and the throwable text
                    // only goes to the log.
                    SGCashProceedResponse proceedResponse = new SGCashProceedResponse();
                    proceedResponse.set_statusCode(-2);
                    proceedResponse.set_message("Error occurred");
                    try {
                        DebugLog.logError(TAG, t.getMessage() != null ? t.getMessage() : "Unknown Error");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    callback.onComplete(proceedResponse, tag);
                }
            });
            started = true;
        } catch (Exception e) {
            e.printStackTrace();
            SGCashProceedResponse proceedResponse = new SGCashProceedResponse();
            proceedResponse.set_statusCode(-2);
            proceedResponse.set_message("Error occurred");
            callback.onComplete(proceedResponse, tag);
        }
        return started;
    }

    /**
     * Receives the response and the caller's tag unchanged.
     */
    public interface CashProceedsCallback{
        public void onComplete(SGCashProceedResponse response, String id);
    }

    /**
     * Builds and returns the getCashProceedsV2 Observable without subscribing. Any exception while
     * building the service or call is swallowed and null is returned, so callers must check for
     * null before subscribing.
     */
    public Observable<SGCashProceeds2Response> fetchCashProceeds2(WeakReference<Context> reference, String userId , int limit
            , String sort, String sessionToken) {
        Observable<SGCashProceeds2Response> responseApiCall = null;
        try {
            responseApiCall = ApiClient.getInstance(reference.get()).createService(CashProceedsApi.class
                    , ApiConfig.getOmhAppUrl())
                    .getCashProceedsV2(SnackbarUtils.getAuthorization(sessionToken)
                            , ApiConfig.getApi3Key(reference.get())
                            , ApiConfig.getAppVersionInfo(reference.get())
                            , userId
                            , sort, limit);
        }catch (Exception e){
            // failures yield a null call
        }
        return responseApiCall;
    }

}
