/*
 * Wraps package, service and company lookups so that each call returns a freshly built Retrofit
 * Observable, unsubscribed, or null when building it throws. Every method except
 * getServiceCompanies uses the getOmhAppUrl URL with the version-3 API key; getServiceCompanies
 * uses getMsUrl with the version-2 key. The first argument given to getAuthorization varies by
 * method (token, version or funCategoryGroupCode), so call sites must pass what each method
 * forwards there. Only one of the methods adds a timestamp argument.
 */
package api2;

import android.content.Context;

import com.welsavo.models.responses.BusinessPackageResponse;
import com.welsavo.models.responses.BusinessPackagesResponse;
import com.welsavo.models.responses.CompanyResponse;
import com.welsavo.models.responses.PackageFullInfoResponse;
import com.welsavo.models.responses.ServiceCompaniesResponse;
import com.welsavo.models.responses.ServiceCompanyResponse;
import com.welsavo.models.responses.ServiceFullInfoResponse;
import com.welsavo.models.responses.ServicePackageFullInfoResponse;
import com.welsavo.models.responses.ServicePackagesCompleteTreeResponse;
import com.welsavo.models.responses.ServicePackagesResponse;
import com.welsavo.models.responses.ServicesResponse;

import app.network2.ApiClient;

import util2.ApiConfig;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.util.Date;

import org.json.JSONArray;

import io.reactivex.Observable;

/**
 * Thin builders for package and service requests. Each method creates a app.api.ServicePackageApi service
 * for one base URL, fills the shared leading arguments (formatted code, API key, app version info)
 * and returns whatever that service method returns.
 */
public class ServicePackageApi {

    /**
     * Tag for this class's DebugLog calls.
     */
    public static final String TAG = "j3";
    public static ServicePackageApi instance;

    /**
     * Returns the single shared instance, creating it on the first call; nothing is stored per
     * instance.
     */
    public static ServicePackageApi getInstance() {
        if (instance == null) {
            instance = new ServicePackageApi();
        }
        return instance;
    }

    /**
     * The token goes to getAuthorization. businessId and then locale come last, which is the
     * reverse of the methods below, where locale precedes the id.
     */
    public Observable<BusinessPackageResponse> getBusinessPackage(WeakReference<Context> applicationContext, String token, String businessId, String locale) {
        try {
            app.api.ServicePackageApi requests = ApiClient.getInstance(applicationContext.get()).createService(app.api.ServicePackageApi.class,
                    ApiConfig.getOmhAppUrl());
            return requests.getBusinessPackage(SnackbarUtils.getAuthorization(token),
                    ApiConfig.getApi3Key(applicationContext.get()),
                    ApiConfig.getAppVersionInfo(applicationContext.get()),
                    businessId,
                    locale);
        } catch (Exception e) {
            // Any failure while resolving the context, creating the service or building the call
            // yields null rather than an error Observable.
            return null;
        }
    }

    /**
     * Same arguments and order as getBusinessPackage, but calls the plural endpoint with a list
     * response type.
     */
    public Observable<BusinessPackagesResponse> getBusinessPackages(WeakReference<Context> applicationContext, String token, String businessId, String locale) {
        try {
            app.api.ServicePackageApi requests = ApiClient.getInstance(applicationContext.get()).createService(app.api.ServicePackageApi.class,
                    ApiConfig.getOmhAppUrl());
            return requests.getBusinessPackages(SnackbarUtils.getAuthorization(token),
                    ApiConfig.getApi3Key(applicationContext.get()),
                    ApiConfig.getAppVersionInfo(applicationContext.get()),
                    businessId,
                    locale);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The version argument, not a token, is passed to getAuthorization. The id is sent as text:
     * for example, packageGroupId 42 becomes "42".
     */
    public Observable<CompanyResponse> getCompany(WeakReference<Context> applicationContext, long packageGroupId, String locale, String version) {
        try {
            app.api.ServicePackageApi requests = ApiClient.getInstance(applicationContext.get()).createService(app.api.ServicePackageApi.class,
                    ApiConfig.getOmhAppUrl());
            // Long.toString gives the plain decimal form, so a negative id such as -7 becomes
            // "-7".
            return requests.getCompanyInfo(SnackbarUtils.getAuthorization(version),
                    ApiConfig.getApi3Key(applicationContext.get()),
                    ApiConfig.getAppVersionInfo(applicationContext.get()),
                    locale, Long.toString(packageGroupId));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike getCompany, the long packageGroupId is passed as a number to getPackageGroupInfo.
     */
    public Observable<ServicePackageFullInfoResponse> getServicePackageFullInfo(WeakReference<Context> applicationContext, long packageGroupId, String locale, String version) {
        try {
            app.api.ServicePackageApi requests = ApiClient.getInstance(applicationContext.get()).createService(app.api.ServicePackageApi.class,
                    ApiConfig.getOmhAppUrl());
            return requests.getPackageGroupInfo(SnackbarUtils.getAuthorization(version),
                    ApiConfig.getApi3Key(applicationContext.get()),
                    ApiConfig.getAppVersionInfo(applicationContext.get()),
                    locale, packageGroupId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Looks up one package by packageId, with version passed to getAuthorization and locale before
     * the id.
     */
    public Observable<PackageFullInfoResponse> getPackageFullInfo(WeakReference<Context> applicationContext, long packageId, String locale, String version) {
        try {
            app.api.ServicePackageApi requests = ApiClient.getInstance(applicationContext.get()).createService(app.api.ServicePackageApi.class,
                    ApiConfig.getOmhAppUrl());
            return requests.getPackageInfo(SnackbarUtils.getAuthorization(version),
                    ApiConfig.getApi3Key(applicationContext.get()),
                    ApiConfig.getAppVersionInfo(applicationContext.get()),
                    locale, packageId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Here funCategoryGroupCode is the value passed to getAuthorization. The request ends with a
     * timestamp rather than an id.
     */
    public Observable<ServicePackagesCompleteTreeResponse> getServicePackagesCompleteTree(WeakReference<Context> applicationContext, String funCategoryGroupCode, String locale) {
        try {
            app.api.ServicePackageApi requests = ApiClient.getInstance(applicationContext.get()).createService(app.api.ServicePackageApi.class,
                    ApiConfig.getOmhAppUrl());
            // Epoch milliseconds at call time, so repeated calls do not send the same value.
            long time = new Date().getTime();
            return requests.getSimplifiedPackageGroups(SnackbarUtils.getAuthorization(funCategoryGroupCode),
                    ApiConfig.getApi3Key(applicationContext.get()),
                    ApiConfig.getAppVersionInfo(applicationContext.get()),
                    locale, time);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The url string is forwarded as-is to getServicePackagesTree as the last argument, after
     * locale.
     */
    public Observable<ServicePackagesCompleteTreeResponse> fetchServicePackagesCompleteTree(WeakReference<Context> applicationContext, String url, String version, String locale) {
        try {
            app.api.ServicePackageApi requests = ApiClient.getInstance(applicationContext.get()).createService(app.api.ServicePackageApi.class,
                    ApiConfig.getOmhAppUrl());
            // Logs the url before the call is built, even if building later fails and null is
            // returned.
            DebugLog.logError(TAG, "url111 " + url);
            return requests.getServicePackagesTree(SnackbarUtils.getAuthorization(version),
                    ApiConfig.getApi3Key(applicationContext.get()),
                    ApiConfig.getAppVersionInfo(applicationContext.get()),
                    locale, url);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The only method in this class built on ApiConfig.getMsUrl() with the version-2 key. The
     * filter array and country follow serviceId after locale.
     */
    public Observable<ServiceCompaniesResponse> getServiceCompanies(WeakReference<Context> applicationContext, long serviceId, JSONArray packageGroupFilter, String country, String locale, String version) {
        try {
            app.api.ServicePackageApi requests = ApiClient.getInstance(applicationContext.get()).createService(app.api.ServicePackageApi.class,
                    ApiConfig.getMsUrl());
            // The JSONArray filter is handed over as the same object, not rebuilt here; what the
            // service method does with it is not shown.
            return requests.getServiceCompanies(SnackbarUtils.getAuthorization(version),
                    ApiConfig.getApi2Key(applicationContext.get()),
                    ApiConfig.getAppVersionInfo(applicationContext.get()),
                    locale, serviceId, packageGroupFilter, country);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same arguments as getServiceFullInfo, but calls getServiceCompanyInfo with a company
     * response type.
     */
    public Observable<ServiceCompanyResponse> getServiceCompany(WeakReference<Context> applicationContext, long packageGroupId, String locale, String version) {
        try {
            app.api.ServicePackageApi requests = ApiClient.getInstance(applicationContext.get()).createService(app.api.ServicePackageApi.class,
                    ApiConfig.getOmhAppUrl());
            return requests.getServiceCompanyInfo(SnackbarUtils.getAuthorization(version),
                    ApiConfig.getApi3Key(applicationContext.get()),
                    ApiConfig.getAppVersionInfo(applicationContext.get()),
                    locale, packageGroupId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Calls getPackageGroupPackages with serviceId, the filter array and country after locale, on
     * the getOmhAppUrl service.
     */
    public Observable<ServicePackagesResponse> getServicePackages(WeakReference<Context> applicationContext, long serviceId,  JSONArray packageGroupFilter, String country, String locale, String version) {
        try {
            app.api.ServicePackageApi requests = ApiClient.getInstance(applicationContext.get()).createService(app.api.ServicePackageApi.class,
                    ApiConfig.getOmhAppUrl());
            return requests.getPackageGroupPackages(SnackbarUtils.getAuthorization(version),
                    ApiConfig.getApi3Key(applicationContext.get()),
                    ApiConfig.getAppVersionInfo(applicationContext.get()),
                    locale, serviceId, packageGroupFilter, country);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The funCategoryGroupId fills the id position that serviceId takes in getServicePackages;
     * filter and country follow in the same order.
     */
    public Observable<ServicesResponse> getServices(WeakReference<Context> applicationContext, long funCategoryGroupId, JSONArray packageGroupFilter, String country, String locale, String version) {
        try {
            app.api.ServicePackageApi requests = ApiClient.getInstance(applicationContext.get()).createService(app.api.ServicePackageApi.class,
                    ApiConfig.getOmhAppUrl());
            return requests.getServicesByPackage(SnackbarUtils.getAuthorization(version),
                    ApiConfig.getApi3Key(applicationContext.get()),
                    ApiConfig.getAppVersionInfo(applicationContext.get()),
                    locale, funCategoryGroupId, packageGroupFilter, country);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Calls getServiceInfo with the same argument layout as getServicePackageFullInfo.
     */
    public Observable<ServiceFullInfoResponse> getServiceFullInfo(WeakReference<Context> applicationContext, long packageGroupId, String locale, String version) {
        try {
            app.api.ServicePackageApi requests = ApiClient.getInstance(applicationContext.get()).createService(app.api.ServicePackageApi.class,
                    ApiConfig.getOmhAppUrl());
            return requests.getServiceInfo(SnackbarUtils.getAuthorization(version),
                    ApiConfig.getApi3Key(applicationContext.get()),
                    ApiConfig.getAppVersionInfo(applicationContext.get()),
                    locale, packageGroupId);
        } catch (Exception e) {
            return null;
        }
    }

}
