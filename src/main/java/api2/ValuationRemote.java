/*
 * Requests a property valuation and generates a report through ValuationApi, using static methods
 * that need no instance. The valuation goes to the app URL with the API3 key, while the report
 * goes to ApiConfig.getMsUrl() with the API2 key. Both methods return null if building the call
 * throws.
 */
package api2;

import android.content.Context;

import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.responses.ValuationResponse;
import com.welsavo.models.retrofit.params.ValuationGenerateReportParams;

import app.api.ValuationApi;
import app.network2.ApiClient;
import util2.ApiConfig;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;

public class ValuationRemote {

    /**
     * Tag used for generateReport's debug output.
     */
    public static final String TAG = "r3";

    /**
     * Passes the property details as separate string arguments in the order received. A null
     * built-up area or level is sent as "0", so level null becomes "0", while a null postalCode,
     * type or age is passed through as null.
     */
    public static Observable<ValuationResponse> getValuation(WeakReference<Context> context,
                                                           String token,
                                                           String pType1,
                                                           String age1,
                                                           String built_up_area,
                                                           String level, String postalCode, String languageCode){
        try {
            return ApiClient.getInstance(context.get())
                    .createService(ValuationApi.class, ApiConfig.getAppUrl())
                    .getPropertyValuation(SnackbarUtils.getAuthorization(languageCode),
                            ApiConfig.getApi3Key(context.get()),
                            ApiConfig.getAppVersionInfo(context.get()),
                            token,
                            pType1,
                            age1,
                            built_up_area == null ? "0" : built_up_area,
                            level == null ? "0" : level,
                            postalCode);
        } catch (Exception ex){
            return null;
        }
    }

    public static Observable<BaseResponse> generateReport(WeakReference<Context> context,
                                                     String token,
                                                     ValuationGenerateReportParams generateReportParams, String languageCode){

        try {
            ValuationApi valuationApi = ApiClient.getInstance(context.get())
                    .createService(ValuationApi.class, ApiConfig.getMsUrl());
            // Logs the service object itself, not the params, even though the message text says
            // params.
            DebugLog.logError(TAG, "generateReport params:"+ valuationApi);
            // Sends the API2 key rather than the API3 key used by the other calls, together with
            // the same authorization, version and token arguments and then the report params.
            return valuationApi
                    .generateHdbReport(SnackbarUtils.getAuthorization(languageCode),
                            ApiConfig.getApi2Key(context.get()),
                            ApiConfig.getAppVersionInfo(context.get()),
                            token,
                            generateReportParams);

        } catch (Exception ex){
            return null;
        }
    }

}
