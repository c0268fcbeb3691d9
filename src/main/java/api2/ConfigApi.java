/*
 * Builds and sends the app's config and storage-related requests through a StorageApi service
 * created per call by ApiClient. Every method resolves the Context from the WeakReference and
 * creates the service for one URL from ApiConfig. It then passes the shared leading arguments: the
 * SnackbarUtils.getAuthorization value, an API key and, in most methods, app version info.
 * Observable-returning methods hand back the unsubscribed Observable, or null when building the
 * call throws, so callers must null-check. loadConfig is the only method that sends the request
 * itself: it queues it and always reports an AppConfigResponse through ConfigCallback, except when
 * the auth handler rejects the response.
 */
package api2;

import android.content.Context;

import com.welsavo.models.responses.AppConfigResponse;
import com.welsavo.models.responses.GetPresignedUrlResponse;
import com.welsavo.models.responses.GetProcessedImageUrlResponse;
import com.welsavo.models.responses.LinkResponse;
import com.welsavo.models.retrofit.params.ProcessImageParams;

import app.api.StorageApi;
import app.core2.UnauthorizedDialogManager;
import app.network2.ApiClient;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import util2.ApiConfig;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import io.reactivex.Observable;

public class ConfigApi {

    /**
     * Tag passed to every DebugLog.logError call in this class.
     */
    public static final String TAG = "k0";
    public static ConfigApi instance;

    /**
     * Lazily creates the shared instance on the first call and returns that same object on every
     * later call; the class has no per-instance state.
     */
    public static ConfigApi getInstance() {
        if (instance == null) {
            instance = new ConfigApi();
        }
        return instance;
    }
    /**
     * Receives the outcome of loadConfig together with the type string that was passed to
     * loadConfig, unchanged.
     */
    public interface ConfigCallback {
         void onConfigResult(AppConfigResponse response, String type);
    }

    /**
     * Observable counterpart of loadConfig. It builds the same config request with the same
     * arguments, but no status codes are filled in and the body is not parsed.
     */
    public Observable<ResponseBody> getConfigDetails(WeakReference<Context> mContext, String country, String language, String token) {
        // This line is outside the try, so an exception while creating the service reaches the
        // caller instead of producing a null return.
        StorageApi requests = ApiClient.getInstance(mContext.get()).createService(StorageApi.class, ApiConfig.getOmhAppUrl());
        try {
            // Argument order matters to the service method: authorization, API key, version info,
            // language, country, language again, then the fixed "en".
            return requests.getConfig(
                    SnackbarUtils.getAuthorization(token),
                    ApiConfig.getApi3Key(mContext.get()),
                    ApiConfig.getAppVersionInfo(mContext.get()),
                    language,
                    country,
                    language,
                    "en"
            );
        } catch (Exception e) {
            // Any exception while building the call becomes a null return, so callers cannot tell
            // the cause.
            return null;
        }
    }

    /**
     * Queues the config request and returns true once it is queued, not when it succeeds. It
     * returns false after reporting a -2 result through the callback if building or queuing the
     * call throws. The callback runs later on the Call's callback thread, not within this method.
     */
    public boolean loadConfig(WeakReference<Context> mContext, String country, String language, String token, String type, ConfigCallback callback) {
        // Outside the try: a failure here propagates to the caller, and the callback is not
        // invoked.
        StorageApi requests = ApiClient.getInstance(mContext.get()).createService(StorageApi.class, ApiConfig.getOmhAppUrl());
        try {
            Call<ResponseBody> call = requests.getConfigObservable(
                    SnackbarUtils.getAuthorization(token),
                    ApiConfig.getApi3Key(mContext.get()),
                    ApiConfig.getAppVersionInfo(mContext.get()),
                    language,
                    country,
                    language,
                    "en"
            );
            // Logs the full request through the error-level logger before it is queued.
            DebugLog.logError(TAG, "getConfig - request " + call.request().toString());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Stop when the auth error handler rejects the response code
                    boolean skipResponse = false;
                    // If the Context has been cleared, the auth check is skipped and the response
                    // is processed normally.
                    if (mContext.get() != null) {
                        skipResponse = !UnauthorizedDialogManager.getInstance().handleAuthError(mContext.get(), response.code());
                    }
                    // In this branch callback.onConfigResult is never invoked, so callers must not
                    // wait on it after an auth rejection.
                    if (skipResponse) {
                        DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                        return;
                    }
                    // Locally set status codes: -1 when response.isSuccessful() is false, and -2 when the
                    // body cannot be parsed or the request fails. Otherwise the server's
                    // _statusCode is passed through.
                    AppConfigResponse appConfigResponse = new AppConfigResponse();
                    if (response.isSuccessful()) {
                        try {
                            // The body can be read only once. For example,
                            // {"_statusCode":200,"_message":"OK","_data":{...}} yields status 200
                            // and that _data object, while a 2xx body without "_data" throws here
                            // and falls through to the -2 branch.
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            DebugLog.logError(TAG, "getV3Config body - " + jsonObject.toString());
                            appConfigResponse.set_statusCode(jsonObject.getInt("_statusCode"));
                            appConfigResponse.set_message(jsonObject.getString("_message"));
                            appConfigResponse.setAppConfig(jsonObject.getJSONObject("_data"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // This covers any exception from reading or parsing the body, so a 2xx
                            // HTTP response can still be reported as -2.
                            appConfigResponse.set_statusCode(-2);
                            appConfigResponse.set_message("Unable to get config.");
                        }
                    } else {
                        appConfigResponse.set_statusCode(-1);
                        appConfigResponse.set_message("Unable to get config.");
                    }
                    callback.onConfigResult(appConfigResponse, type);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Transport failures are reported the same way as a parse failure: status -2
                    // and the same message.
                    AppConfigResponse appConfigResponse = new AppConfigResponse();
                    appConfigResponse.set_statusCode(-2);
                    appConfigResponse.set_message("Unable to get config.");
                    // Logging is wrapped so that an exception from it cannot stop the callback
                    // below from running.
                    try {
                        DebugLog.logError(TAG, t.getMessage() != null ? t.getMessage() : "Unknown Error");
                    } catch (Exception ee) {
                        ee.printStackTrace();
                    }
                    callback.onConfigResult(appConfigResponse, type);
                }
            });
            // True only means the call was queued; the result arrives through the callback.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Building or queuing failed, so the callback is invoked synchronously, before this
            // method returns false.
            AppConfigResponse appConfigResponse = new AppConfigResponse();
            appConfigResponse.set_statusCode(-2);
            appConfigResponse.set_message("Unable to get config.");
            callback.onConfigResult(appConfigResponse, type);
            return false;
        }
    }

    /**
     * The country argument is the value passed to getAuthorization. Unlike the other methods here,
     * no app version info is sent, and a timestamp is added after the locale.
     */
    public Observable<GetPresignedUrlResponse> getPresignedUrl(WeakReference<Context> mContext, String country, String locale) {
        try {
            StorageApi requests = ApiClient.getInstance(mContext.get()).createService(StorageApi.class, ApiConfig.getOmhAppUrl());
            // The current epoch milliseconds from Date.getTime(), so each call sends a different
            // value for this argument.
            long time = new java.util.Date().getTime();
            return requests.getPresignedPictureUrl(
                    SnackbarUtils.getAuthorization(country),
                    ApiConfig.getApi3Key(mContext.get()),
                    locale,
                    time);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The only method here built on ApiConfig.getMsUrl() with the version-2 key. The url string is
     * forwarded to downloadFileAtTimestamp along with the current time in milliseconds.
     */
    public Observable<ResponseBody> getSignedUrl(WeakReference<Context> mContext, String url, String country, String locale) {
        try {
            StorageApi requests = ApiClient.getInstance(mContext.get()).createService(StorageApi.class, ApiConfig.getMsUrl());

            DebugLog.logError(TAG, "url " + url);
            long time = new java.util.Date().getTime();
            return requests.downloadFileAtTimestamp(
                    SnackbarUtils.getAuthorization(country),
                    ApiConfig.getApi2Key(mContext.get()),
                    ApiConfig.getAppVersionInfo(mContext.get()),
                    locale,
                    url,
                    time);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same argument layout as getSignedUrl minus the timestamp, but built on the getOmhAppUrl
     * service with the version-3 key and calling downloadFileWithHeaders.
     */
    public Observable<ResponseBody> getFileUrl(WeakReference<Context> mContext, String url, String country, String locale) {
        try {
            StorageApi requests = ApiClient.getInstance(mContext.get()).createService(StorageApi.class, ApiConfig.getOmhAppUrl());

            DebugLog.logError(TAG, "url " + url);
            return requests.downloadFileWithHeaders(
                    SnackbarUtils.getAuthorization(country),
                    ApiConfig.getApi3Key(mContext.get()),
                    ApiConfig.getAppVersionInfo(mContext.get()),
                    locale,
                    url);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Forwards bucket, key and contentType unchanged after the shared authorization, key, version
     * info and locale arguments.
     */
    public Observable<LinkResponse> getLink(WeakReference<Context> mContext, String country, String locale, String bucket, String key, String contentType) {
        try {
            StorageApi requests = ApiClient.getInstance(mContext.get()).createService(StorageApi.class, ApiConfig.getOmhAppUrl());
            return requests.generateS3Link(
                    SnackbarUtils.getAuthorization(country),
                    ApiConfig.getApi3Key(mContext.get()),
                    ApiConfig.getAppVersionInfo(mContext.get()),
                    locale, bucket, key, contentType);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Calls getPresignedVideoUrl on the service, passing contentType after the locale.
     */
    public Observable<GetPresignedUrlResponse> getPresignedUploadUrl(WeakReference<Context> mContext, String country, String locale, String contentType) {
        try {
            StorageApi requests = ApiClient.getInstance(mContext.get()).createService(StorageApi.class, ApiConfig.getOmhAppUrl());
            return requests.getPresignedVideoUrl(
                    SnackbarUtils.getAuthorization(country),
                    ApiConfig.getApi3Key(mContext.get()),
                    ApiConfig.getAppVersionInfo(mContext.get()),
                    locale,
                    contentType);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The argument order differs from the siblings: the API key comes first, then the
     * authorization value, then locale and params, and no version info is sent.
     */
    public Observable<GetProcessedImageUrlResponse> getProcessedImageUrl(WeakReference<Context> mContext, String country, String locale, ProcessImageParams params) {
        try {
            StorageApi requests = ApiClient.getInstance(mContext.get()).createService(StorageApi.class, ApiConfig.getOmhAppUrl());
            return requests.processImage(
                    ApiConfig.getApi3Key(mContext.get()),
                    SnackbarUtils.getAuthorization(country),
                    locale,
                    params);
        } catch (Exception e) {
            return null;
        }
    }



}
