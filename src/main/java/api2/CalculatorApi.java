/*
 * Sends the calculator screens' requests to the app's backend through Retrofit service interfaces
 * built by ApiClient, and turns each outcome into a response object for the caller. Each
 * callback-style method follows the same steps: build the service, make the call with
 * authorization, key and version headers plus the user's auth token, enqueue it, run the status
 * code past UnauthorizedDialogManager, and then hand the listener a result. For saved calculators,
 * a successful body is first written to CalculatorRealmRepository, and the listener runs only from
 * that write's completion callback. Failures become locally built responses with status -1 for a
 * non-2xx HTTP reply and -2 for a transport failure or an exception thrown while building or
 * enqueueing. The two list methods return an Observable and leave the request and its handling to
 * the caller.
 */
package api2;

import android.content.Context;

import com.welsavo.models.pojo.calculator.AffordabilityCalculationParams;
import com.welsavo.models.pojo.calculator.BankLoanRequest;
import com.welsavo.models.pojo.calculator.UserAffordabilityCalculator;
import com.welsavo.models.pojo.calculator.UserCashProceedsCalculatorUpsertParams;
import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.responses.SGAffordabilityCalculationResultResponse;
import com.welsavo.models.responses.SGAffordabilityCalculatorResponse;
import com.welsavo.models.responses.SGAffordabilityCalculatorsResponse;
import com.welsavo.models.responses.SGCashProceedResponse;
import com.welsavo.models.responses.SGCashProceedsResponse;
import com.welsavo.models.responses.SGMonthlyPaymentCalBankRatesResponse;

import app.api.AffordabilityCalculatorApi;
import app.api.BankRateApi;
import app.api.CashProceedsApi;
import app.core2.UnauthorizedDialogManager;
import app.network2.ApiClient;
import app.repository.CalculatorRealmRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import go.CompletionCallback;

import java.lang.ref.WeakReference;

import util2.ApiConfig;
import util2.DebugLog;
import util2.SnackbarUtils;

import io.reactivex.Observable;

/**
 * Has no instance fields, so every instance behaves the same; all state lives in the shared
 * ApiClient, the repository singleton and the objects each call is given.
 */
public class CalculatorApi {
    /**
     * Log tag for every DebugLog call in this class.
     */
    public static final String TAG = "e0";

    /**
     * Receives the outcome of an affordability save or update, whether it was a real server body
     * or a locally built -1 or -2 response; tag is the value the caller passed to the request
     * method, handed back unchanged so one listener can tell its requests apart.
     */
    public interface AffordabilityListener{
        void onAffordabilityResult(SGAffordabilityCalculatorResponse result, String tag);
    }

    /**
     * Receives the outcome of a cash proceeds save or update; the response may come from the
     * server or be built here with status -1 or -2, and tag echoes the caller's value.
     */
    public interface CashProceedsListener{
        void onCashProceedsResult(SGCashProceedResponse result, String tag);
    }

    /**
     * Receives the outcome of an affordability delete; it is called after the local Realm delete
     * finishes when the server reports success with a calculator in its data.
     */
    public interface AffordabilityDeleteListener{
        void onAffordabilityDeleted(SGAffordabilityCalculatorResponse result, String tag);
    }

    /**
     * Receives the result of an affordability calculation; nothing is stored locally on this path.
     */
    public interface AffordabilityCalculationListener{
        void onAffordabilityCalculated(SGAffordabilityCalculationResultResponse result, String tag);
    }

    /**
     * Receives a page of bank rates, or a locally built -1 or -2 response when the request fails.
     */
    public interface MonthlyRatesListener{
        void onMonthlyRatesResult(SGMonthlyPaymentCalBankRatesResponse result, String tag);
    }
    /**
     * Receives the plain BaseResponse from a bank loan request submission, or a locally built -1
     * or -2 response.
     */
    public interface BankLoanListener{
        void onBankLoanResult(BaseResponse result, String tag);
    }

    /**
     * Instance
     */
    public static CalculatorApi INSTANCE;

    /**
     * Builds the instance on the first call, then returns that same object on every later call.
     * INSTANCE is public and not final, so code elsewhere can also assign it.
     */
    public static CalculatorApi getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CalculatorApi();
        }
        return INSTANCE;
    }

    /**
     * Saves a new affordability calculator on the server through createAffordabilityCalculator,
     * caches the returned calculator locally and then reports to the listener. It returns true
     * once the call is enqueued and false when building or enqueueing throws; in that case the
     * listener has already been called with -2 before the method returns.
     */
    public boolean upsertAffordabilityCalculator(final WeakReference<Context> context, String authToken, final UserAffordabilityCalculator userAff, String countryCode, final String tag, final AffordabilityListener listener){
        // Built outside the try, so an exception from ApiClient or createService reaches the
        // caller directly, and neither the listener nor the false return is reached.
        AffordabilityCalculatorApi affordabilityCalculatorApi = ApiClient.getInstance(context.get()).createService(AffordabilityCalculatorApi.class, ApiConfig.getAppBaseUrl());
        DebugLog.logError(TAG, "createAffordabilityCalculator - " + userAff);
        try {
            // The argument order is authorization from the country code, API key, app version
            // info, auth token, then the body. context.get() is read again for each header, so
            // every read sees whatever the weak reference holds at that moment.
            Call<SGAffordabilityCalculatorResponse> call = affordabilityCalculatorApi.createAffordabilityCalculator(
                    SnackbarUtils.getAuthorization(countryCode),
                    ApiConfig.getApi3Key(context.get()),
                    ApiConfig.getAppVersionInfo(context.get()),
                    authToken,
                    userAff
            );

            // Retrofit runs the call off the calling thread and later calls exactly one of
            // onResponse or onFailure, so the method returns before any result is known.
            call.enqueue(new Callback<SGAffordabilityCalculatorResponse>() {
                @Override
                public void onResponse(Call<SGAffordabilityCalculatorResponse> call, Response<SGAffordabilityCalculatorResponse> response) {
                    // Stops without calling the listener when the context is still alive and
                    // handleAuthError returns false for this status code. When the context has
                    // been collected, the check is skipped and handling goes on as normal.
                    if(context.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError(context.get(), response.code())){
                        DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                        return;
                    }
                    // Logs the HTTP status code before the 2xx test, so non-2xx replies are logged
                    // too.
                    DebugLog.logError(TAG, "upsertAffordabilityCalculator - " + response.code());

                    // isSuccessful here is Retrofit's HTTP test (a code from 200 to 299); the
                    // body's own isSuccessful, checked below, is a separate application-level
                    // flag.
                    if(response.isSuccessful()){
                        DebugLog.logError(TAG, "upsertAffordabilityCalculator body " + response.body().toString());
                        SGAffordabilityCalculatorResponse SGAffordabilityCalculatorResponse = response.body();

                        // Only a body flagged successful that also carries a non-null calculator
                        // in its data is written to Realm; any other body goes straight to the
                        // listener unchanged.
                        if(SGAffordabilityCalculatorResponse.isSuccessful() && SGAffordabilityCalculatorResponse.get_data() != null && SGAffordabilityCalculatorResponse.get_data().getSgAffordabilityCalculator() != null) {

                            try {
                                // keep the requested loan term when the returned calculator has none
                                if (SGAffordabilityCalculatorResponse.get_data().getSgAffordabilityCalculator().getMaxLoanTermYears() == 0
                                        && userAff.getMaxLoanTermYears() != 0) {
                                    // For example, if the server returns maxLoanTermYears 0 and
                                    // the request had 25, the response and the cached copy both
                                    // get 25; if the server returns 30, it is kept. The empty
                                    // catch lets the save below run even if this adjustment
                                    // throws.
                                    SGAffordabilityCalculatorResponse.get_data().getSgAffordabilityCalculator().setMaxLoanTermYears(userAff.getMaxLoanTermYears());
                                }
                            } catch (Exception e) {
                            }

                            // The listener runs inside the repository's completion callback, so by
                            // the time the caller sees the response, the calculator (with any
                            // restored loan term) has already been saved. If the save never
                            // completes, the listener is never called.
                            CalculatorRealmRepository.getInstance().saveAffordabilityCalculator(response.body().get_data().getSgAffordabilityCalculator(), () -> {
                                listener.onAffordabilityResult(SGAffordabilityCalculatorResponse, tag);
                            });
                        }else{
                            // A 2xx reply whose body is not flagged successful, or has no
                            // calculator, is passed on as-is, with nothing saved.
                            listener.onAffordabilityResult(SGAffordabilityCalculatorResponse, tag);
                        }
                    }else{
                        // A non-2xx HTTP reply becomes a new response with status -1 and a fixed
                        // message; the server's error body is not read.
                        SGAffordabilityCalculatorResponse SGAffordabilityCalculatorResponse = new SGAffordabilityCalculatorResponse();
                        SGAffordabilityCalculatorResponse.set_statusCode(-1);
                        SGAffordabilityCalculatorResponse.set_message("Unable to save affordability calculator.");
                        listener.onAffordabilityResult(SGAffordabilityCalculatorResponse, tag);
                    }
                }

                @Override
                public void onFailure(Call<SGAffordabilityCalculatorResponse> call, Throwable throwable) {
                    // onFailure covers transport-level problems such as no connection or a body
                    // that cannot be parsed; these are reported as status -2.
                    SGAffordabilityCalculatorResponse SGAffordabilityCalculatorResponse = new SGAffordabilityCalculatorResponse();
                    SGAffordabilityCalculatorResponse.set_statusCode(-2);
                    SGAffordabilityCalculatorResponse.set_message("Error occurred");
                    // Guarded so that a problem while logging cannot stop the listener call below.
                    try{
                        DebugLog.logError(TAG, throwable.getMessage() != null ? throwable.getMessage():"Unknown Error");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    listener.onAffordabilityResult(SGAffordabilityCalculatorResponse, tag);
                }
            });
            // True only means the call was enqueued; the real outcome arrives later through the
            // listener.
            return true;
        }catch (Exception e){
            // Catches exceptions from building the call or from enqueue, and reports them to the
            // listener synchronously on the caller's thread with status -2 before returning false.
            e.printStackTrace();
            SGAffordabilityCalculatorResponse SGAffordabilityCalculatorResponse = new SGAffordabilityCalculatorResponse();
            SGAffordabilityCalculatorResponse.set_statusCode(-2);
            SGAffordabilityCalculatorResponse.set_message("Error occurred");
            listener.onAffordabilityResult(SGAffordabilityCalculatorResponse, tag);
            return false;
        }
    }

    /**
     * Saves a new cash proceeds calculator through createCashProceeds and caches the returned
     * calculator locally before the listener runs. Unlike the affordability save, the response
     * data is not adjusted. It returns true once enqueued and false, after a synchronous -2
     * callback, when building or enqueueing throws.
     */
    public boolean upsertCashProceeds(final WeakReference<Context> context, String authToken, final UserCashProceedsCalculatorUpsertParams userCash, String countryCode, final String tag, final CashProceedsListener listener){
        // As with the other callback methods, an exception here is not caught by the try below and
        // reaches the caller.
        CashProceedsApi cashProceedsApi = ApiClient.getInstance(context.get()).createService(CashProceedsApi.class, ApiConfig.getAppBaseUrl());
        try {
            Call<SGCashProceedResponse> call = cashProceedsApi.createCashProceeds(
                    SnackbarUtils.getAuthorization(countryCode),
                    ApiConfig.getApi3Key(context.get()),
                    ApiConfig.getAppVersionInfo(context.get()),
                    authToken,
                    userCash
            );

            call.enqueue(new Callback<SGCashProceedResponse>() {
                @Override
                public void onResponse(Call<SGCashProceedResponse> call, Response<SGCashProceedResponse> response) {
                    // Same auth gate as the other callbacks: a live context plus a false from
                    // handleAuthError ends handling with no listener call.
                    if(context.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError(context.get(), response.code())){
                        DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                        return;
                    }

                    if(response.isSuccessful()){
                        SGCashProceedResponse sgCashProceedResponse = response.body();

                        // The local save happens only for a body flagged successful that includes
                        // a calculator; otherwise the body goes straight to the listener.
                        if(sgCashProceedResponse.isSuccessful() && sgCashProceedResponse.get_data() != null && sgCashProceedResponse.get_data().getSgCashProceedsCalculator() != null) {
                            // The listener is called from the save's completion callback, so the
                            // local copy is in place before the caller reacts.
                            CalculatorRealmRepository.getInstance().saveCashProceedsCalculator(response.body().get_data().getSgCashProceedsCalculator(),() -> {
                                listener.onCashProceedsResult(sgCashProceedResponse, tag);
                            });
                        }else{
                            listener.onCashProceedsResult(sgCashProceedResponse, tag);
                        }
                    }else{
                        // A non-2xx HTTP status becomes status -1 with a short message; the
                        // server's error body is discarded.
                        SGCashProceedResponse sgCashProceedResponse = new SGCashProceedResponse();
                        sgCashProceedResponse.set_statusCode(-1);
                        sgCashProceedResponse.set_message("Unable to save.");
                        listener.onCashProceedsResult(sgCashProceedResponse, tag);
                    }
                }

                @Override
                public void onFailure(Call<SGCashProceedResponse> call, Throwable throwable) {
                    // Transport failures are reported as status -2, the same code used for
                    // exceptions thrown before enqueueing.
                    SGCashProceedResponse sgCashProceedResponse = new SGCashProceedResponse();
                    sgCashProceedResponse.set_statusCode(-2);
                    sgCashProceedResponse.set_message("Error occurred");
                    try{
                        DebugLog.logError(TAG, throwable.getMessage() != null ? throwable.getMessage():"Unknown Error");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    listener.onCashProceedsResult(sgCashProceedResponse, tag);
                }
            });
            // True means enqueued; the listener gets the outcome later.
            return true;
        }catch (Exception e){
            e.printStackTrace();
            SGCashProceedResponse sgCashProceedResponse = new SGCashProceedResponse();
            sgCashProceedResponse.set_statusCode(-2);
            sgCashProceedResponse.set_message("Error occurred");
            listener.onCashProceedsResult(sgCashProceedResponse, tag);
            return false;
        }
    }

    /**
     * Deletes an affordability calculator on the server using only the uid of the given object,
     * then removes the local copy and reports through AffordabilityDeleteListener. It returns true
     * once enqueued and false, after a synchronous -2 callback, when building or enqueueing
     * throws.
     */
    public boolean deleteAffordabilityCalculator(final WeakReference<Context> context, String authToken, final UserAffordabilityCalculator userAff, String countryCode, final String tag, final AffordabilityDeleteListener listener){
        AffordabilityCalculatorApi affordabilityCalculatorApi = ApiClient.getInstance(context.get()).createService(AffordabilityCalculatorApi.class, ApiConfig.getAppBaseUrl());
        DebugLog.logError(TAG, "deleteAffordabilityCalculator - " + userAff);
        try {
            // Only userAff.get_uid() is sent, so the rest of the object's fields do not affect the
            // request; a null userAff throws here and is caught below as -2.
            Call<SGAffordabilityCalculatorResponse> call = affordabilityCalculatorApi.deleteAffordabilityCalculator(
                    SnackbarUtils.getAuthorization(countryCode),
                    ApiConfig.getApi3Key(context.get()),
                    ApiConfig.getAppVersionInfo(context.get()),
                    authToken,
                    userAff.get_uid()
            );

            call.enqueue(new Callback<SGAffordabilityCalculatorResponse>() {
                @Override
                public void onResponse(Call<SGAffordabilityCalculatorResponse> call, Response<SGAffordabilityCalculatorResponse> response) {
                    // Same auth gate as elsewhere: with a live context, a false from
                    // handleAuthError ends handling and the listener is not called.
                    if(context.get() != null &&  !UnauthorizedDialogManager.getInstance().handleAuthError(context.get(), response.code())){
                        DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                        return;
                    }

                    DebugLog.logError(TAG, "deleteAffordabilityCalculator - " + response.code());

                    if(response.isSuccessful()){
                        DebugLog.logError(TAG, "deleteAffordabilityCalculator body " + response.body().toString());
                        SGAffordabilityCalculatorResponse SGAffordabilityCalculatorResponse = response.body();

                        // Local removal needs the server to report success and to return the
                        // calculator in its data; otherwise the body is passed on and the Realm
                        // copy is left as it is.
                        if(SGAffordabilityCalculatorResponse.isSuccessful() && SGAffordabilityCalculatorResponse.get_data() != null && SGAffordabilityCalculatorResponse.get_data().getSgAffordabilityCalculator() != null) {
                            // The local delete uses the uid from the server's returned calculator,
                            // not the uid that was sent, and the listener runs only after the
                            // asynchronous delete completes.
                            CalculatorRealmRepository.getInstance().deleteUserAffordabilityAsync(response.body().get_data().getSgAffordabilityCalculator().get_uid(),() -> {
                                listener.onAffordabilityDeleted(SGAffordabilityCalculatorResponse, tag);
                            });
                        }else{
                            listener.onAffordabilityDeleted(SGAffordabilityCalculatorResponse, tag);
                        }
                    }else{
                        // A non-2xx HTTP reply becomes status -1 and is reported through the
                        // delete listener.
                        SGAffordabilityCalculatorResponse SGAffordabilityCalculatorResponse = new SGAffordabilityCalculatorResponse();
                        SGAffordabilityCalculatorResponse.set_statusCode(-1);
                        SGAffordabilityCalculatorResponse.set_message("Unable to save affordability calculator.");
                        listener.onAffordabilityDeleted(SGAffordabilityCalculatorResponse, tag);
                    }
                }

                @Override
                public void onFailure(Call<SGAffordabilityCalculatorResponse> call, Throwable throwable) {
                    // Transport failures give status -2, and the local copy is not touched.
                    SGAffordabilityCalculatorResponse SGAffordabilityCalculatorResponse = new SGAffordabilityCalculatorResponse();
                    SGAffordabilityCalculatorResponse.set_statusCode(-2);
                    SGAffordabilityCalculatorResponse.set_message("Error occurred");
                    try{
                        DebugLog.logError(TAG, throwable.getMessage() != null ? throwable.getMessage():"Unknown Error");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    listener.onAffordabilityDeleted(SGAffordabilityCalculatorResponse, tag);
                }
            });
            return true;
        }catch (Exception e){
            e.printStackTrace();
            SGAffordabilityCalculatorResponse SGAffordabilityCalculatorResponse = new SGAffordabilityCalculatorResponse();
            SGAffordabilityCalculatorResponse.set_statusCode(-2);
            SGAffordabilityCalculatorResponse.set_message("Error occurred");
            listener.onAffordabilityDeleted(SGAffordabilityCalculatorResponse, tag);
            return false;
        }
    }

    /**
     * Sends calculation parameters and passes the server's answer straight to the listener, with
     * no local save. It returns true once enqueued and false, after a synchronous -2 callback,
     * when building or enqueueing throws.
     */
    public boolean calculateAffordability(final WeakReference<Context> context, String authToken, final AffordabilityCalculationParams calcParams, String countryCode, final String tag, final AffordabilityCalculationListener listener){
        AffordabilityCalculatorApi affordabilityCalculatorApi = ApiClient.getInstance(context.get()).createService(AffordabilityCalculatorApi.class, ApiConfig.getAppBaseUrl());
        try {
            // This call sends the key from getApi2Key, while the save, delete and list methods
            // send getApi3Key.
            Call<SGAffordabilityCalculationResultResponse> call = affordabilityCalculatorApi.calculateAffordability(
                    SnackbarUtils.getAuthorization(countryCode),
                    ApiConfig.getApi2Key(context.get()),
                    ApiConfig.getAppVersionInfo(context.get()),
                    authToken,
                    calcParams
            );

            call.enqueue(new Callback<SGAffordabilityCalculationResultResponse>() {
                @Override
                public void onResponse(Call<SGAffordabilityCalculationResultResponse> call, Response<SGAffordabilityCalculationResultResponse> response) {
                    // Same auth gate: a live context plus a false from handleAuthError means no
                    // listener call.
                    if(context.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError(context.get(), response.code())){
                        DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                        return;
                    }

                    // Any 2xx reply's body is given to the listener as-is; its own success flag is
                    // not checked here.
                    if(response.isSuccessful()){
                        SGAffordabilityCalculationResultResponse SGAffordabilityCalculationResultResponse = response.body();
                        listener.onAffordabilityCalculated(SGAffordabilityCalculationResultResponse, tag);
                    }else{
                        // A non-2xx HTTP status becomes a new result with status -1.
                        SGAffordabilityCalculationResultResponse SGAffordabilityCalculationResultResponse = new SGAffordabilityCalculationResultResponse();
                        SGAffordabilityCalculationResultResponse.set_statusCode(-1);
                        SGAffordabilityCalculationResultResponse.set_message("Unable to perform calculation.");
                        listener.onAffordabilityCalculated(SGAffordabilityCalculationResultResponse, tag);
                    }
                }

                @Override
                public void onFailure(Call<SGAffordabilityCalculationResultResponse> call, Throwable throwable) {
                    // Transport failures become status -2.
                    SGAffordabilityCalculationResultResponse SGAffordabilityCalculationResultResponse = new SGAffordabilityCalculationResultResponse();
                    SGAffordabilityCalculationResultResponse.set_statusCode(-2);
                    SGAffordabilityCalculationResultResponse.set_message("Error occurred");
                    try{
                        DebugLog.logError(TAG, throwable.getMessage() != null ? throwable.getMessage():"Unknown Error");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    listener.onAffordabilityCalculated(SGAffordabilityCalculationResultResponse, tag);
                }
            });
            return true;
        }catch (Exception e){
            e.printStackTrace();
            SGAffordabilityCalculationResultResponse SGAffordabilityCalculationResultResponse = new SGAffordabilityCalculationResultResponse();
            SGAffordabilityCalculationResultResponse.set_statusCode(-2);
            SGAffordabilityCalculationResultResponse.set_message("Error occurred");
            listener.onAffordabilityCalculated(SGAffordabilityCalculationResultResponse, tag);
            return false;
        }
    }

    /**
     * Fetches one page of bank rates sorted by loanOrderBy, starting at offset, and hands the body
     * to the listener with no local caching. It returns true once enqueued and false, after a
     * synchronous -2 callback, when building or enqueueing throws.
     */
    public boolean getMonthlyPaymentBankRates(final WeakReference<Context> context, String authToken, String loanOrderBy, int offset, String countryCode, final String tag, final MonthlyRatesListener listener){
        BankRateApi bankRateApi = ApiClient.getInstance(context.get()).createService(BankRateApi.class, ApiConfig.getAppBaseUrl());
        try {
            // loanOrderBy and offset are passed through unchanged after the four common header
            // values; no range or null check is made here.
            Call<SGMonthlyPaymentCalBankRatesResponse> call = bankRateApi.getBankRates(
                    SnackbarUtils.getAuthorization(countryCode),
                    ApiConfig.getApi3Key(context.get()),
                    ApiConfig.getAppVersionInfo(context.get()),
                    authToken,
                    loanOrderBy,
                    offset
            );

            call.enqueue(new Callback<SGMonthlyPaymentCalBankRatesResponse>() {
                @Override
                public void onResponse(Call<SGMonthlyPaymentCalBankRatesResponse> call, Response<SGMonthlyPaymentCalBankRatesResponse> response) {
                    // Same auth gate as the other callbacks: with a live context, a false from
                    // handleAuthError drops the result.
                    if(context.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError(context.get(), response.code())){
                        DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                        return;
                    }

                    // Any 2xx body is forwarded without checking its application-level success
                    // flag.
                    if(response.isSuccessful()){
                        SGMonthlyPaymentCalBankRatesResponse SGMonthlyPaymentCalBankRatesResponse = response.body();
                        listener.onMonthlyRatesResult(SGMonthlyPaymentCalBankRatesResponse, tag);
                    }else{
                        // A non-2xx HTTP status becomes status -1 with a fixed message.
                        SGMonthlyPaymentCalBankRatesResponse SGMonthlyPaymentCalBankRatesResponse = new SGMonthlyPaymentCalBankRatesResponse();
                        SGMonthlyPaymentCalBankRatesResponse.set_statusCode(-1);
                        SGMonthlyPaymentCalBankRatesResponse.set_message("Unable to get bank loan rates.");
                        listener.onMonthlyRatesResult(SGMonthlyPaymentCalBankRatesResponse, tag);
                    }
                }

                @Override
                public void onFailure(Call<SGMonthlyPaymentCalBankRatesResponse> call, Throwable throwable) {
                    // Transport failures become status -2.
                    SGMonthlyPaymentCalBankRatesResponse SGMonthlyPaymentCalBankRatesResponse = new SGMonthlyPaymentCalBankRatesResponse();
                    SGMonthlyPaymentCalBankRatesResponse.set_statusCode(-2);
                    SGMonthlyPaymentCalBankRatesResponse.set_message("Error occurred");
                    try{
                        DebugLog.logError(TAG, throwable.getMessage() != null ? throwable.getMessage():"Unknown Error");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    listener.onMonthlyRatesResult(SGMonthlyPaymentCalBankRatesResponse, tag);
                }
            });
            return true;
        }catch (Exception e){
            e.printStackTrace();
            SGMonthlyPaymentCalBankRatesResponse SGMonthlyPaymentCalBankRatesResponse = new SGMonthlyPaymentCalBankRatesResponse();
            SGMonthlyPaymentCalBankRatesResponse.set_statusCode(-2);
            SGMonthlyPaymentCalBankRatesResponse.set_message("Error occurred");
            listener.onMonthlyRatesResult(SGMonthlyPaymentCalBankRatesResponse, tag);
            return false;
        }
    }

    /**
     * Returns the Retrofit Observable for one page of cash proceeds calculators without
     * subscribing to it. The auth gate, the -1 and -2 results and the Realm caching used by the
     * callback methods do not apply; the subscriber handles errors and results. Exceptions from
     * building the service or the call are not caught and reach the caller.
     */
    public Observable<SGCashProceedsResponse> getCashProceeds(final WeakReference<Context> context, String authToken, int pageNumber, String excludeProperty, String countryCode){
        CashProceedsApi cashProceedsApi = ApiClient.getInstance(context.get()).createService(CashProceedsApi.class, ApiConfig.getAppBaseUrl());
        // excludeProperty comes before pageNumber here, the reverse of this method's own parameter
        // order.
        Observable<SGCashProceedsResponse> call = cashProceedsApi.getCashProceeds(
                SnackbarUtils.getAuthorization(countryCode),
                ApiConfig.getApi3Key(context.get()),
                ApiConfig.getAppVersionInfo(context.get()),
                authToken,
                excludeProperty,
                pageNumber
        );
        return call;
    }

    /**
     * Returns the Observable for one page of affordability calculators without subscribing. Unlike
     * getCashProceeds, any exception while building the service or the call is caught and turns
     * into a null return, so callers must check for null before subscribing.
     */
    public Observable<SGAffordabilityCalculatorsResponse> getAffordabilityCalculators(final WeakReference<Context> context, String authToken, int pageNumber, String excludeProperty, String countryCode){
        // Logs the page number and excluded property before the request is built.
        DebugLog.logError(TAG,pageNumber + " --- " + excludeProperty);
        try {
            AffordabilityCalculatorApi affordabilityCalculatorApi = ApiClient.getInstance(context.get()).createService(AffordabilityCalculatorApi.class, ApiConfig.getAppBaseUrl());
            // The headers are the same four as in the other calls, followed by excludeProperty and
            // pageNumber.
            Observable<SGAffordabilityCalculatorsResponse> call = affordabilityCalculatorApi.getAffordabilityCalculators(
                    SnackbarUtils.getAuthorization(countryCode),
                    ApiConfig.getApi3Key(context.get()),
                    ApiConfig.getAppVersionInfo(context.get()),
                    authToken,
                    excludeProperty,
                    pageNumber
            );
            return call;
        }catch (Exception e){
            // The exception is dropped without logging, so a null return is the only sign that
            // building failed.
            return null;
        }

    }

    /**
     * Submits a bank loan request for one bank rate and passes the server's plain BaseResponse to
     * the listener. It returns true once enqueued and false, after a synchronous -2 callback, when
     * building or enqueueing throws.
     */
    public boolean submitBankLoanRequest(final WeakReference<Context> context, String authToken, BankLoanRequest bankLoanRequest, String countryCode, final String tag, final BankLoanListener listener){
        // The built service is a BankRateApi, the same interface getMonthlyPaymentBankRates uses.
        BankRateApi bankLoanApi = ApiClient.getInstance(context.get()).createService(BankRateApi.class, ApiConfig.getAppBaseUrl());
        try {
            // The bank rate id is sent both as a decimal string argument (for example 42 becomes
            // "42") and inside the full request body. Like calculateAffordability, this call uses
            // getApi2Key. A null bankLoanRequest throws here and is reported as -2.
            Call<BaseResponse> call = bankLoanApi.contactBankRate(
                    SnackbarUtils.getAuthorization(countryCode),
                    ApiConfig.getApi2Key(context.get()),
                    ApiConfig.getAppVersionInfo(context.get()),
                    authToken,
                    Long.toString(bankLoanRequest.getBankRate_id()),
                    bankLoanRequest
            );

            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    // Same auth gate: a live context plus a false from handleAuthError ends
                    // handling without a callback.
                    if(context.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError(context.get(), response.code())){
                        DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                        return;
                    }

                    // Any 2xx body is passed on as-is; nothing is stored locally.
                    if(response.isSuccessful()){
                        BaseResponse baseResponse = response.body();
                        listener.onBankLoanResult(baseResponse, tag);
                    }else{
                        // A non-2xx HTTP status becomes status -1.
                        BaseResponse baseResponse = new BaseResponse();
                        baseResponse.set_statusCode(-1);
                        baseResponse.set_message("Unable to submit loan request.");
                        listener.onBankLoanResult(baseResponse, tag);
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                    // Transport failures become status -2.
                    BaseResponse baseResponse = new BaseResponse();
                    baseResponse.set_statusCode(-2);
                    baseResponse.set_message("Error occurred");
                    try{
                        DebugLog.logError(TAG, throwable.getMessage() != null ? throwable.getMessage():"Unknown Error");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    listener.onBankLoanResult(baseResponse, tag);
                }
            });
            return true;
        }catch (Exception e){
            e.printStackTrace();
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.set_statusCode(-2);
            baseResponse.set_message("Error occurred");
            listener.onBankLoanResult(baseResponse, tag);
            return false;
        }
    }

    /**
     * Sends the calculator to updateAffordabilityCalculator for calculatorUID, then applies the
     * same loan-term fallback, Realm save and listener order as upsertAffordabilityCalculator. It
     * returns true once enqueued and false, after a synchronous -2 callback, when building or
     * enqueueing throws.
     */
    public boolean createAffordabilityCalculator(final WeakReference<Context> context, String authToken, String calculatorUID,
                                                 final UserAffordabilityCalculator userAff, String countryCode, final String tag,
                                                 final AffordabilityListener listener){
        AffordabilityCalculatorApi affordabilityCalculatorApi = ApiClient.getInstance(context.get()).createService(AffordabilityCalculatorApi.class, ApiConfig.getAppBaseUrl());
        DebugLog.logError(TAG, "createAffordabilityCalculator - " + userAff);
        try {
            // calculatorUID goes in as its own argument before the body, so it can differ from any
            // uid held inside userAff.
            Call<SGAffordabilityCalculatorResponse> call = affordabilityCalculatorApi.updateAffordabilityCalculator(
                    SnackbarUtils.getAuthorization(countryCode),
                    ApiConfig.getApi3Key(context.get()),
                    ApiConfig.getAppVersionInfo(context.get()),
                    authToken,
                    calculatorUID,
                    userAff
            );

            call.enqueue(new Callback<SGAffordabilityCalculatorResponse>() {
                @Override
                public void onResponse(Call<SGAffordabilityCalculatorResponse> call, Response<SGAffordabilityCalculatorResponse> response) {
                    // Same auth gate as the other callbacks: with a live context, a false from
                    // handleAuthError means the listener is never called.
                    if(context.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError(context.get(), response.code())){
                        DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                        return;
                    }
                    DebugLog.logError(TAG, "upsertAffordabilityCalculator - " + response.code());

                    if(response.isSuccessful()){
                        // The log labels here are the same as in upsertAffordabilityCalculator, so
                        // log lines from the two methods look alike.
                        DebugLog.logError(TAG, "upsertAffordabilityCalculator body " + response.body().toString());
                        SGAffordabilityCalculatorResponse SGAffordabilityCalculatorResponse = response.body();

                        if(SGAffordabilityCalculatorResponse.isSuccessful() && SGAffordabilityCalculatorResponse.get_data() != null && SGAffordabilityCalculatorResponse.get_data().getSgAffordabilityCalculator() != null) {

                            try {
                                // keep the requested loan term when the returned calculator has none
                                if (SGAffordabilityCalculatorResponse.get_data().getSgAffordabilityCalculator().getMaxLoanTermYears() == 0
                                        && userAff.getMaxLoanTermYears() != 0) {
                                    // For example, a returned term of 0 with a requested term of
                                    // 15 stores and reports 15; a returned 20 stays 20. An
                                    // exception during this step is swallowed, so saving still
                                    // goes ahead.
                                    SGAffordabilityCalculatorResponse.get_data().getSgAffordabilityCalculator().setMaxLoanTermYears(userAff.getMaxLoanTermYears());
                                }
                            } catch (Exception e) {
                            }

                            // The listener runs only once the Realm save completes, and it
                            // receives the same object that was saved.
                            CalculatorRealmRepository.getInstance().saveAffordabilityCalculator(response.body().get_data().getSgAffordabilityCalculator(), () -> {
                                listener.onAffordabilityResult(SGAffordabilityCalculatorResponse, tag);
                            });
                        }else{
                            listener.onAffordabilityResult(SGAffordabilityCalculatorResponse, tag);
                        }
                    }else{
                        // A non-2xx HTTP status becomes status -1.
                        SGAffordabilityCalculatorResponse SGAffordabilityCalculatorResponse = new SGAffordabilityCalculatorResponse();
                        SGAffordabilityCalculatorResponse.set_statusCode(-1);
                        SGAffordabilityCalculatorResponse.set_message("Unable to save affordability calculator.");
                        listener.onAffordabilityResult(SGAffordabilityCalculatorResponse, tag);
                    }
                }

                @Override
                public void onFailure(Call<SGAffordabilityCalculatorResponse> call, Throwable throwable) {
                    // Transport failures become status -2.
                    SGAffordabilityCalculatorResponse SGAffordabilityCalculatorResponse = new SGAffordabilityCalculatorResponse();
                    SGAffordabilityCalculatorResponse.set_statusCode(-2);
                    SGAffordabilityCalculatorResponse.set_message("Error occurred");
                    try{
                        DebugLog.logError(TAG, throwable.getMessage() != null ? throwable.getMessage():"Unknown Error");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    listener.onAffordabilityResult(SGAffordabilityCalculatorResponse, tag);
                }
            });
            // True means only that the update call was enqueued.
            return true;
        }catch (Exception e){
            e.printStackTrace();
            SGAffordabilityCalculatorResponse SGAffordabilityCalculatorResponse = new SGAffordabilityCalculatorResponse();
            SGAffordabilityCalculatorResponse.set_statusCode(-2);
            SGAffordabilityCalculatorResponse.set_message("Error occurred");
            listener.onAffordabilityResult(SGAffordabilityCalculatorResponse, tag);
            return false;
        }
    }

    /**
     * Sends the cash proceeds data to updateCashProceeds for calculatorUID, caches the returned
     * calculator in Realm and then reports through the listener. It returns true once enqueued and
     * false, after a synchronous -2 callback, when building or enqueueing throws.
     */
    public boolean createCashProceeds(final WeakReference<Context> context, String authToken, String calculatorUID, final UserCashProceedsCalculatorUpsertParams userCash, String countryCode, final String tag, final CashProceedsListener listener){
        CashProceedsApi cashProceedsApi = ApiClient.getInstance(context.get()).createService(CashProceedsApi.class, ApiConfig.getAppBaseUrl());
        try {
            // calculatorUID is a separate argument placed before the body, after the four common
            // header values.
            Call<SGCashProceedResponse> call = cashProceedsApi.updateCashProceeds(
                    SnackbarUtils.getAuthorization(countryCode),
                    ApiConfig.getApi3Key(context.get()),
                    ApiConfig.getAppVersionInfo(context.get()),
                    authToken,
                    calculatorUID,
                    userCash
            );

            call.enqueue(new Callback<SGCashProceedResponse>() {
                @Override
                public void onResponse(Call<SGCashProceedResponse> call, Response<SGCashProceedResponse> response) {
                    // Same auth gate: with a live context, a false from handleAuthError ends
                    // handling with no callback.
                    if(context.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError(context.get(), response.code())){
                        DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                        return;
                    }

                    if(response.isSuccessful()){
                        SGCashProceedResponse sgCashProceedResponse = response.body();

                        // Only a body flagged successful that carries a calculator is saved; any
                        // other 2xx body goes straight to the listener.
                        if(sgCashProceedResponse.isSuccessful() && sgCashProceedResponse.get_data() != null && sgCashProceedResponse.get_data().getSgCashProceedsCalculator() != null) {
                            // The anonymous CompletionCallback does the same job as the lambda in
                            // upsertCashProceeds: it notifies the listener once the save
                            // completes.
                            CalculatorRealmRepository.getInstance().saveCashProceedsCalculator(response.body().get_data().getSgCashProceedsCalculator(), new CompletionCallback() {
                                @Override
                                public void onComplete() {
                                    listener.onCashProceedsResult(sgCashProceedResponse, tag);
                                }
                            });
                        }else{
                            listener.onCashProceedsResult(sgCashProceedResponse, tag);
                        }
                    }else{
                        // A non-2xx HTTP status becomes status -1 with a short message.
                        SGCashProceedResponse sgCashProceedResponse = new SGCashProceedResponse();
                        sgCashProceedResponse.set_statusCode(-1);
                        sgCashProceedResponse.set_message("Unable to save.");
                        listener.onCashProceedsResult(sgCashProceedResponse, tag);
                    }
                }

                @Override
                public void onFailure(Call<SGCashProceedResponse> call, Throwable throwable) {
                    // Transport failures become status -2.
                    SGCashProceedResponse sgCashProceedResponse = new SGCashProceedResponse();
                    sgCashProceedResponse.set_statusCode(-2);
                    sgCashProceedResponse.set_message("Error occurred");
                    try{
                        DebugLog.logError(TAG, throwable.getMessage() != null ? throwable.getMessage():"Unknown Error");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    listener.onCashProceedsResult(sgCashProceedResponse, tag);
                }
            });
            // True means enqueued; the outcome arrives later through the listener.
            return true;
        }catch (Exception e){
            // Exceptions while building or enqueueing are reported to the listener synchronously
            // with status -2 before false is returned.
            e.printStackTrace();
            SGCashProceedResponse sgCashProceedResponse = new SGCashProceedResponse();
            sgCashProceedResponse.set_statusCode(-2);
            sgCashProceedResponse.set_message("Error occurred");
            listener.onCashProceedsResult(sgCashProceedResponse, tag);
            return false;
        }
    }

}
