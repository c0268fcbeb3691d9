/*
 * Creates and deletes map saved searches on the server and mirrors the result in
 * MapSavedSearchRepository. Both methods enqueue a Retrofit call and report through their own
 * callback with the caller's requestTag. When a reply reports success and carries a map search,
 * that search gets type 2 and is saved locally, and the callback fires only after the asynchronous
 * save completes. Removal hands its reply to RemoveSavedSearchHandler, while saving uses an
 * anonymous Callback that also copies the country from the submitted search. Status -1 marks an
 * HTTP error; -2 marks a transport error or a failure to build the call.
 */
package api2;

import android.content.Context;

import com.welsavo.models.pojo.MapSavedSearch;
import com.welsavo.models.responses.MapSearchResponse;

import app.api.MapSearchApi;
import app.core2.UnauthorizedDialogManager;
import app.network2.ApiClient;
import app.repository.MapSavedSearchRepository;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import util2.ApiConfig;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;

public class SavedSearchApi {
    public static final String TAG = "i3";

    /**
     * Created lazily by getInstance and shared; it keeps no per-request state.
     */
    public static SavedSearchApi instance;

    public static SavedSearchApi getInstance() {
        if (instance == null) {
            instance = new SavedSearchApi();
        }
        return instance;
    }

    /**
     * Returns false only when building or enqueuing threw, and by then the callback has already
     * received a -2 placeholder. True means the handler will deliver the result later.
     */
    public boolean removeSavedSearch(WeakReference<Context> ref, String userJWT, String savedSearch_uid, String country, String requestTag, RemoveSearchCallback callback) {
        boolean status = true;
        MapSearchApi apiService = ApiClient.getInstance(ref.get()).createService(MapSearchApi.class, ApiConfig.getOmhAppUrl());
        DebugLog.logError(TAG, "savedSearch_uid -- " + savedSearch_uid);
        try {
            Call<MapSearchResponse> call = apiService.deleteMapSearch(SnackbarUtils.getAuthorization(userJWT), ApiConfig.getApi3Key(ref.get()), ApiConfig.getAppVersionInfo(ref.get()), country, savedSearch_uid);
            // The handler receives this instance, the Context reference, the callback and the tag,
            // which it needs for the auth check and for deferred delivery.
            call.enqueue(new RemoveSavedSearchHandler(this, ref, callback, requestTag));
        } catch (Exception e) {
            e.printStackTrace();
            MapSearchResponse resp = new MapSearchResponse();
            resp.set_statusCode(-2);
            resp.set_message("Error occurred");
            callback.onResult(resp, requestTag);
            status = false;
        }
        return status;
    }

    /**
     * mapSavedSearch is sent as the request body and is read again in onResponse for its country,
     * so its country at reply time is what gets stored.
     */
    public boolean saveSearch(WeakReference<Context> ref, MapSavedSearch mapSavedSearch, String country, String userJWT, String requestTag, SaveSearchCallback callback) {
        boolean status = true;
        MapSearchApi apiService = ApiClient.getInstance(ref.get()).createService(MapSearchApi.class, ApiConfig.getOmhAppUrl());
        DebugLog.logError(TAG, "saveSearch params " + mapSavedSearch);
        try {
            Call<MapSearchResponse> call = apiService.saveMapSearch(SnackbarUtils.getAuthorization(country), ApiConfig.getApi3Key(ref.get()), ApiConfig.getAppVersionInfo(ref.get()), userJWT, mapSavedSearch);
            call.enqueue(new Callback<MapSearchResponse>() {
                // Lets the save-completion lambda below call the callback with the captured
                // callback, response and tag.
                private void deliver(SaveSearchCallback cb, MapSearchResponse r, String t) {
                    cb.onResult(r, t);
                }

                @Override
                public void onResponse(Call<MapSearchResponse> call, Response<MapSearchResponse> response) {
                    // Skipped once the Context has been collected; when handleAuthError returns
                    // false, the request ends with no callback.
                    if (ref.get() != null) {
                        boolean isNotAuthorize = !UnauthorizedDialogManager.getInstance().handleAuthError(ref.get(), response.code());
                        if (isNotAuthorize) {
                            DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                            return;
                        }
                    }
                    if (response.isSuccessful()) {
                        MapSearchResponse resp = response.body();
                        // get_data() is read without a null check whenever the body reports
                        // success; a success body without a map search is delivered as is, with
                        // nothing stored.
                        if (resp.isSuccessful() && resp.get_data().getMapSearch() != null) {
                            response.body().get_data().getMapSearch().setType(2);
                            // The country is copied from the submitted search onto the returned
                            // one before it is saved, so the stored copy keeps the caller's value.
                            // For example, a search sent with country "SG" is stored with "SG"
                            // whatever the reply held.
                            response.body().get_data().getMapSearch().setCountry(mapSavedSearch.getCountry());
                            // The callback runs only from the repository's completion, so callers
                            // reading the repository on delivery will find the saved search.
                            MapSavedSearchRepository.getInstance().saveMapSavedSearchAsync(response.body().get_data().getMapSearch(), () -> deliver(callback, resp, requestTag));
                        } else {
                            callback.onResult(resp, requestTag);
                        }
                    } else {
                        // A non-2xx reply is reported as -1 with a fixed message, and the server's
                        // error body is not read.
                        MapSearchResponse resp = new MapSearchResponse();
                        resp.set_statusCode(-1);
                        resp.set_message("Unable to obtained create saved search.");
                        callback.onResult(resp, requestTag);
                    }
                }

                @Override
                public void onFailure(Call<MapSearchResponse> call, Throwable t) {
                    MapSearchResponse resp = new MapSearchResponse();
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
            MapSearchResponse resp = new MapSearchResponse();
            resp.set_statusCode(-2);
            resp.set_message("Error occurred");
            callback.onResult(resp, requestTag);
            status = false;
        }
        return status;
    }

    /**
     * Both callback types share one signature, receiving the response and the requestTag given to
     * the call that produced it.
     */
    public interface RemoveSearchCallback {
        void onResult(MapSearchResponse resp, String tag);
    }

    public interface SaveSearchCallback {
        void onResult(MapSearchResponse resp, String tag);
    }
}
