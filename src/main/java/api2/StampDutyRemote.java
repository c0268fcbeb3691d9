/*
 * Wraps the stamp-duty endpoints for three roles (buyer, landlord and seller), each through its
 * own service interface that ApiClient builds against ApiConfig.getAppUrl(). Every method builds
 * its service afresh and passes the same four leading arguments in the same order: the
 * authorization string derived from the language code, the API key and app version info (both read
 * from the Context), and the caller's token. The call's own uid, page or payload follows these.
 * Each method hands back the Observable the service produces and leaves subscribing to the caller.
 * Any exception thrown while building the call is caught and becomes a null return.
 */
package api2;

import android.content.Context;

import com.welsavo.models.pojo.calculator.SGBuyerStampDutyCalculatorParams;
import com.welsavo.models.pojo.calculator.SGBuyerStampDutySubmitParams;
import com.welsavo.models.pojo.calculator.SGLandlordStampDutyCalculator;
import com.welsavo.models.pojo.calculator.SGLandlordStampDutySubmitParams;
import com.welsavo.models.pojo.calculator.SGSellerStampDutyCalculator;
import com.welsavo.models.pojo.calculator.SGSellerStampDutySubmitParams;
import com.welsavo.models.responses.SGBuyerStampDutyCalculatorResponse;
import com.welsavo.models.responses.SGBuyerStampDutyCalculatorSubmitResponse;
import com.welsavo.models.responses.SGBuyerStampDutyCalculatorsResponse;
import com.welsavo.models.responses.SGLandlordStampDutyCalculatorResponse;
import com.welsavo.models.responses.SGLandlordStampDutyCalculatorSubmitResponse;
import com.welsavo.models.responses.SGLandlordStampDutyCalculatorsResponse;
import com.welsavo.models.responses.SGSellerStampDutyCalculatorResponse;
import com.welsavo.models.responses.SGSellerStampDutyCalculatorSubmitResponse;
import com.welsavo.models.responses.SGSellerStampDutyCalculatorsResponse;

import app.api.LandlordStampDutyApi;
import app.api.SellerStampDutyApi;
import app.api.StampDutyCalculatorApi;
import app.network2.ApiClient;
import util2.ApiConfig;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;

/**
 * Holds no request state of its own; every method takes what it needs from its arguments and
 * ApiConfig, so one shared instance can serve every caller.
 */
public class StampDutyRemote {

    /**
     * Filled lazily by getInstance(). Because the field is public and non-final, outside code can
     * replace it or set it to null; after it is set to null, the next getInstance() call builds a
     * new object.
     */
    public static StampDutyRemote instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls, as long
     * as the field stays non-null.
     */
    public static StampDutyRemote getInstance(){
        if (instance == null) {
            instance = new StampDutyRemote();
        }
        return instance;
    }


    /**
     * Creates a new buyer calculation by sending the whole params object as the payload of the
     * service's createBuyerStampDutyCalculator call, after the four shared header arguments.
     */
    public Observable<SGBuyerStampDutyCalculatorResponse> calculateBuyerStampDuty(
            WeakReference<Context> context,
            String token,
            SGBuyerStampDutyCalculatorParams sgBuyerStampDutyCalculatorParams, String languageCode){
        // The try covers building the client and the service as well as the call itself, so a
        // failure in any of them yields null rather than an exception; callers must check for null
        // before subscribing.
        try {
        return ApiClient.getInstance(context.get())
                .createService(StampDutyCalculatorApi.class, ApiConfig.getAppUrl())
                .createBuyerStampDutyCalculator(SnackbarUtils.getAuthorization(languageCode),
                        ApiConfig.getApi3Key(context.get()),
                        ApiConfig.getAppVersionInfo(context.get()),
                        token,
                        sgBuyerStampDutyCalculatorParams);
        } catch (Exception ex){
            // The stack trace is printed, as in the landlord methods.
            ex.printStackTrace();
            return null;
        }
    }


    /**
     * Landlord counterpart of calculateBuyerStampDuty: it posts the landlord calculator object
     * through LandlordStampDutyApi.createCalculator, with the same header arguments in the same
     * order.
     */
    public Observable<SGLandlordStampDutyCalculatorResponse> calculateLandlordStampDuty(
            WeakReference<Context> context,
            String token,
            SGLandlordStampDutyCalculator sgLandlordStampDutyCalculatorParams, String languageCode){
        try {

            return ApiClient.getInstance(context.get())
                    .createService(LandlordStampDutyApi.class, ApiConfig.getAppUrl())
                    .createCalculator(SnackbarUtils.getAuthorization(languageCode),
                            ApiConfig.getApi3Key(context.get()),
                            ApiConfig.getAppVersionInfo(context.get()),
                            token,
                            sgLandlordStampDutyCalculatorParams);
        } catch (Exception ex){
            // The landlord methods and the buyer calculation print the stack trace; the other
            // buyer and seller ones return null silently.
            ex.printStackTrace();
            return null;
        }
    }


    /**
     * Seller counterpart of calculateBuyerStampDuty: it posts the seller calculator object through
     * SellerStampDutyApi.createSellerStampDuty.
     */
    public Observable<SGSellerStampDutyCalculatorResponse> calculateSellerStampDuty(
            WeakReference<Context> context,
            String token,
            SGSellerStampDutyCalculator sgSellerStampDutyCalculator, String languageCode){
        try {
            return ApiClient.getInstance(context.get())
                    .createService(SellerStampDutyApi.class, ApiConfig.getAppUrl())
                    .createSellerStampDuty(SnackbarUtils.getAuthorization(languageCode),
                            ApiConfig.getApi3Key(context.get()),
                            ApiConfig.getAppVersionInfo(context.get()),
                            token,
                            sgSellerStampDutyCalculator);
        } catch (Exception ex){
           return null;
        }
    }


    /**
     * Despite its name, this sends only get_uid() to the calculator's {uid}/delete call (the one
     * call of the interface that takes the uid alone), so every other field of the params object is ignored. A null params
     * object raises a NullPointerException, which the catch turns into a null return.
     */
    public Observable<SGBuyerStampDutyCalculatorResponse> calculateBuyerStampDutyByUid(
            WeakReference<Context> context,
            String token,
            SGBuyerStampDutyCalculatorParams sgBuyerStampDutyCalculatorParams, String languageCode){
        try {
            // get_uid() is evaluated as an argument only after the client and service have been
            // built, so a null params object fails at this point, still inside the try.
            return ApiClient.getInstance(context.get())
                    .createService(StampDutyCalculatorApi.class, ApiConfig.getAppUrl())
                    .deleteBuyerStampDuty(SnackbarUtils.getAuthorization(languageCode),
                            ApiConfig.getApi3Key(context.get()),
                            ApiConfig.getAppVersionInfo(context.get()),
                            token,
                            sgBuyerStampDutyCalculatorParams.get_uid());
        } catch (Exception ex){
            return null;
        }
    }


    /**
     * Sends a saved landlord calculation's uid to its {uid}/delete call; only get_uid() of the argument is used. A
     * null argument gives a null return.
     */
    public Observable<SGLandlordStampDutyCalculatorResponse> calculateLandlordStampDutyByUid(
            WeakReference<Context> context,
            String token,
            SGLandlordStampDutyCalculator sgLandlordStampDutyCalculatorParams, String languageCode){
        try {

            return ApiClient.getInstance(context.get())
                    .createService(LandlordStampDutyApi.class, ApiConfig.getAppUrl())
                    .deleteCalculator(SnackbarUtils.getAuthorization(languageCode),
                            ApiConfig.getApi3Key(context.get()),
                            ApiConfig.getAppVersionInfo(context.get()),
                            token,
                            sgLandlordStampDutyCalculatorParams.get_uid());
        } catch (Exception ex){
            ex.printStackTrace();
            return null;
        }
    }


    /**
     * Sends a saved seller calculation's uid to its {uid}/delete call; only get_uid() of the argument is used. A
     * null argument gives a null return.
     */
    public Observable<SGSellerStampDutyCalculatorResponse> calculateSellerStampDutyByUid(
            WeakReference<Context> context,
            String token,
            SGSellerStampDutyCalculator sgSellerStampDutyCalculator, String languageCode){
        try {
            return ApiClient.getInstance(context.get())
                    .createService(SellerStampDutyApi.class, ApiConfig.getAppUrl())
                    .deleteSellerStampDuty(SnackbarUtils.getAuthorization(languageCode),
                            ApiConfig.getApi3Key(context.get()),
                            ApiConfig.getAppVersionInfo(context.get()),
                            token,
                            sgSellerStampDutyCalculator.get_uid());
        } catch (Exception ex){
            return null;
        }
    }


    /**
     * Lists one page (counted from 0) of the buyer calculations stored for one property.
     * propertyUid is passed through unchanged, including null.
     */
    public Observable<SGBuyerStampDutyCalculatorsResponse> listBuyerStampDuties(
            WeakReference<Context> context,
            String token, int pageNumber,
            String propertyUid, String languageCode) {
       try {
        // The property uid is passed before the page number, which is the reverse of this method's
        // own parameter order. For example, listBuyerStampDuties(ctx, tok, 2, "p1", lang) sends
        // "p1" and then 2, so keep this order whenever the interface changes.
        return ApiClient.getInstance(context.get())
                .createService(StampDutyCalculatorApi.class, ApiConfig.getAppUrl())
                .getBuyerStampDutyCalculators(SnackbarUtils.getAuthorization(languageCode),
                        ApiConfig.getApi3Key(context.get()),
                        ApiConfig.getAppVersionInfo(context.get()),
                        token,
                        propertyUid,
                        pageNumber);
       } catch (Exception ex){
           return null;
       }

    }

    /**
     * Lists one page (counted from 0) of the landlord calculations stored for one property.
     * propertyUid is passed through unchanged.
     */
    public Observable<SGLandlordStampDutyCalculatorsResponse> listLandlordStampDuties(
            WeakReference<Context> context,
            String token, int pageNumber,
            String propertyUid,
            String languageCode) {
        try {
            // As in the buyer listing, propertyUid goes ahead of pageNumber here, although the
            // method signature takes them the other way round.
            return ApiClient.getInstance(context.get())
                    .createService(LandlordStampDutyApi.class, ApiConfig.getAppUrl())
                    .getCalculators(SnackbarUtils.getAuthorization(languageCode),
                            ApiConfig.getApi3Key(context.get()),
                            ApiConfig.getAppVersionInfo(context.get()),
                            token,
                            propertyUid,
                            pageNumber);
        } catch (Exception ex){
            return null;
        }

    }


    /**
     * Lists one page (counted from 0) of the seller calculations stored for one property.
     * propertyUid is passed through unchanged.
     */
    public Observable<SGSellerStampDutyCalculatorsResponse> listSellerStampDuties(
            WeakReference<Context> context,
            String token, int pageNumber,
            String propertyUid, String languageCode) {
        try {
            // The same argument swap applies here: the property uid comes first and the page
            // number last.
            return ApiClient.getInstance(context.get())
                .createService(SellerStampDutyApi.class, ApiConfig.getAppUrl())
                .getSellerStampDutyCalculators(SnackbarUtils.getAuthorization(languageCode),
                        ApiConfig.getApi3Key(context.get()),
                        ApiConfig.getAppVersionInfo(context.get()),
                        token,
                        propertyUid,
                        pageNumber);
        } catch (Exception ex){
            return null;
        }

    }


    /**
     * Sends the buyer submit params through the service's calculateBuyerStampDuty call and gets
     * back a submit response. This class's own calculateBuyerStampDuty calls
     * createBuyerStampDutyCalculator instead, so match the two by response type when tracing a
     * request.
     */
    public Observable<SGBuyerStampDutyCalculatorSubmitResponse> submitBuyerStampDuty(
            WeakReference<Context> context,
            String token,
            SGBuyerStampDutySubmitParams sgBuyerStampDutySubmitParams, String languageCode) {
       try {
        return ApiClient.getInstance(context.get())
                .createService(StampDutyCalculatorApi.class, ApiConfig.getAppUrl())
                .calculateBuyerStampDuty(SnackbarUtils.getAuthorization(languageCode),
                        ApiConfig.getApi3Key(context.get()),
                        ApiConfig.getAppVersionInfo(context.get()),
                        token,
                        sgBuyerStampDutySubmitParams);
       } catch (Exception ex){
           return null;
       }

    }

    /**
     * Sends the landlord submit params through LandlordStampDutyApi.calculateLandlordStampDuty and
     * gets back the landlord submit response, not the calculator response that
     * calculateLandlordStampDuty returns.
     */
    public Observable<SGLandlordStampDutyCalculatorSubmitResponse> submitLandlordStampDuty(
            WeakReference<Context> context,
            String token,
            SGLandlordStampDutySubmitParams sgLandlordStampDutySubmitParams, String languageCode) {
        try {
            return ApiClient.getInstance(context.get())
                    .createService(LandlordStampDutyApi.class, ApiConfig.getAppUrl())
                    .calculateLandlordStampDuty(SnackbarUtils.getAuthorization(languageCode),
                            ApiConfig.getApi3Key(context.get()),
                            ApiConfig.getAppVersionInfo(context.get()),
                            token,
                            sgLandlordStampDutySubmitParams);
        } catch (Exception ex){
            return null;
        }

    }

    /**
     * Sends the seller submit params through SellerStampDutyApi.submitSellerStampDuty; unlike the
     * buyer and landlord submits, the service method's name matches this one.
     */
    public Observable<SGSellerStampDutyCalculatorSubmitResponse> submitSellerStampDuty(
            WeakReference<Context> context,
            String token,
            SGSellerStampDutySubmitParams sgSellerStampDutySubmitParams, String languageCode) {
        try {
            return ApiClient.getInstance(context.get())
                    .createService(SellerStampDutyApi.class, ApiConfig.getAppUrl())
                    .submitSellerStampDuty(SnackbarUtils.getAuthorization(languageCode),
                            ApiConfig.getApi3Key(context.get()),
                            ApiConfig.getAppVersionInfo(context.get()),
                            token,
                            sgSellerStampDutySubmitParams);
        } catch (Exception ex){
            return null;
        }
    }




    /**
     * Updates a saved buyer calculation. The uid read from the params object is passed as its own
     * argument to name the record, and the same object is then sent whole as the payload. A null
     * params object makes get_uid() throw, which gives a null return.
     */
    public Observable<SGBuyerStampDutyCalculatorResponse> recalculateBuyerStampDuty(
            WeakReference<Context> context,
            String token,
            SGBuyerStampDutyCalculatorParams sgBuyerStampDutyCalculatorParams, String languageCode){
        try {
            return ApiClient.getInstance(context.get())
                    .createService(StampDutyCalculatorApi.class, ApiConfig.getAppUrl())
                .updateBuyerStampDutyCalculator(SnackbarUtils.getAuthorization(languageCode),
                        ApiConfig.getApi3Key(context.get()),
                        ApiConfig.getAppVersionInfo(context.get()),
                        token,
                        sgBuyerStampDutyCalculatorParams.get_uid(),
                        sgBuyerStampDutyCalculatorParams);
        } catch (Exception ex){
            return null;
        }
    }


    /**
     * Landlord counterpart of recalculateBuyerStampDuty: get_uid() names the record for
     * updateCalculator, and the same calculator object is sent as the payload.
     */
    public Observable<SGLandlordStampDutyCalculatorResponse> recalculateLandlordStampDuty(
            WeakReference<Context> context,
            String token,
            SGLandlordStampDutyCalculator sgLandlordStampDutyCalculatorParams, String languageCode){
        try {

            return ApiClient.getInstance(context.get())
                    .createService(LandlordStampDutyApi.class, ApiConfig.getAppUrl())
                    .updateCalculator(SnackbarUtils.getAuthorization(languageCode),
                            ApiConfig.getApi3Key(context.get()),
                            ApiConfig.getAppVersionInfo(context.get()),
                            token,
                            sgLandlordStampDutyCalculatorParams.get_uid(),
                            sgLandlordStampDutyCalculatorParams);
        } catch (Exception ex){
            ex.printStackTrace();
            return null;
        }
    }


    /**
     * Seller counterpart of recalculateBuyerStampDuty: the calculator's get_uid() and the
     * calculator itself go to updateSellerStampDuty in that order.
     */
    public Observable<SGSellerStampDutyCalculatorResponse> recalculateSellerStampDuty(
            WeakReference<Context> context,
            String token,
            SGSellerStampDutyCalculator sgSellerStampDutyCalculator, String languageCode){
        try {
            return ApiClient.getInstance(context.get())
                    .createService(SellerStampDutyApi.class, ApiConfig.getAppUrl())
                    .updateSellerStampDuty(SnackbarUtils.getAuthorization(languageCode),
                            ApiConfig.getApi3Key(context.get()),
                            ApiConfig.getAppVersionInfo(context.get()),
                            token,
                            sgSellerStampDutyCalculator.get_uid(),
                            sgSellerStampDutyCalculator);
        } catch (Exception ex){
            return null;
        }
    }
}
