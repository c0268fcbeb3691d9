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

/**
 * Holds static fetchers that return unstarted calls. Any exception, including one from building
 * the service, yields null, so callers must check for null before use.
 */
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
            return api.getPropertyQuota(SnackbarUtils.formatCountry(country), ApiConfig.getApi3Key(ref.get()), ApiConfig.getAppVersionInfo(ref.get()), userJWT, propertyQuotaParams);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Here the JWT comes before the version info in the argument list. The order must match
     * PropertyApi's declaration.
     */
    public static Observable<ResponseBody> fetchPropertyDetails(WeakReference<Context> ref, String country, String userJWT, String propertyUid, String fetch_type, String period, String from_date, String to_date) {
        try {
            PropertyApi api = ApiClient.getInstance(ref.get()).createService(PropertyApi.class, ApiConfig.getOmhAppUrl());
            return api.getPropertyDetails(SnackbarUtils.formatCountry(country), ApiConfig.getApi3Key(ref.get()), userJWT, ApiConfig.getAppVersionInfo(ref.get()), propertyUid, fetch_type, period, from_date, to_date);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Sends no version info, and the same holds for fetchPropertyStats.
     */
    public static Observable<PropertyResponse> fetchProperty(WeakReference<Context> ref, String userJWT, String address, String country) {
        try {
            PropertyApi api = ApiClient.getInstance(ref.get()).createService(PropertyApi.class, ApiConfig.getOmhAppUrl());
            return api.getProperty(SnackbarUtils.formatCountry(country), ApiConfig.getApi3Key(ref.get()), userJWT, address);

        } catch (Exception e) {
            return null;
        }
    }

    public static Observable<ResponseBody> fetchPropertyStats(WeakReference<Context> ref, String country, String userJWT, String slug, String interval, String duration) {
        try {
            PropertyApi api = ApiClient.getInstance(ref.get()).createService(PropertyApi.class, ApiConfig.getOmhAppUrl());
            return api.getPropertyStats(SnackbarUtils.formatCountry(country), ApiConfig.getApi3Key(ref.get()), userJWT, slug, interval, duration);
        } catch (Exception e) {
            return null;
        }
    }
}
