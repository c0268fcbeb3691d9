/*
 * Builds property-service Observables through a PropertyApi service bound to
 * ApiConfig.getOmhAppUrl(). All four request methods are static, so they can be used without
 * getInstance. The quota and property lookups catch any exception while building the call and
 * return null, so callers must check before subscribing. The two address lookups let exceptions
 * propagate and return the reply as a raw ResponseBody for the caller to parse.
 */
package api2;

import android.content.Context;

import com.welsavo.models.responses.PropertyQuotaResponse;
import com.welsavo.models.responses.PropertyResponse;
import com.welsavo.models.retrofit.params.PropertyQuotaParams;

import app.api.PropertyApi;
import app.network2.ApiClient;

import util2.ApiConfig;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;

import okhttp3.ResponseBody;
import io.reactivex.Observable;

public class PropertyQuotaApi {

    public static PropertyQuotaApi instance;

    public static PropertyQuotaApi getInstance() {
        if (instance == null) {
            instance = new PropertyQuotaApi();
        }
        return instance;
    }

    public static Observable<PropertyQuotaResponse> fetchPropertyQuota(WeakReference<Context> ref, String userJWT, PropertyQuotaParams propertyQuotaParams, String country) {
        try {
            PropertyApi api = ApiClient.getInstance(ref.get()).createService(PropertyApi.class, ApiConfig.getOmhAppUrl());
            // The quota params object is sent as the request body together with the usual
            // authorization, key, version and JWT arguments.
            return api.checkPropertyQuota(SnackbarUtils.getAuthorization(country), ApiConfig.getApi3Key(ref.get()), ApiConfig.getAppVersionInfo(ref.get()), userJWT, propertyQuotaParams);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends no version info.
     */
    public static Observable<PropertyResponse> fetchProperty(WeakReference<Context> ref, String userJWT, String address, String country) {
        try {
            PropertyApi api = ApiClient.getInstance(ref.get()).createService(PropertyApi.class, ApiConfig.getOmhAppUrl());
            // The address string is passed as given, so any normalising must happen before this
            // call.
            return api.parsePropertyAddress(SnackbarUtils.getAuthorization(country), ApiConfig.getApi3Key(ref.get()), userJWT, address);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * One endpoint serves the states (no stateCode) and the districts of a state; the reply is
     * read as raw JSON.
     */
    public static Observable<ResponseBody> getAddressDetails(WeakReference<Context> ref, String userJWT, String country, String countryCode, String stateCode, String districtCode) {
        PropertyApi api = ApiClient.getInstance(ref.get()).createService(PropertyApi.class, ApiConfig.getOmhAppUrl());
        // Unlike the other lookups, this call sends no JWT or version argument; the codes go
        // positionally in the order getAddressDetails declares them.
        return api.getAddressDetails(SnackbarUtils.getAuthorization(userJWT), ApiConfig.getApi3Key(ref.get()), country, countryCode, stateCode, districtCode);
    }

    public static Observable<ResponseBody> getCountrySubdivisions(WeakReference<Context> ref, String userJWT, String country, String countryCode, String style, String level1, String level2, String level3) {
        PropertyApi api = ApiClient.getInstance(ref.get()).createService(PropertyApi.class, ApiConfig.getOmhAppUrl());
        // level1 to level3 follow style in lookupAddressing's declared order, so swapping them
        // changes which subdivision level each value selects.
        return api.lookupAddressing(SnackbarUtils.getAuthorization(userJWT), ApiConfig.getApi3Key(ref.get()), country, ApiConfig.getAppVersionInfo(ref.get()), countryCode, style, level1, level2, level3);
    }
}
