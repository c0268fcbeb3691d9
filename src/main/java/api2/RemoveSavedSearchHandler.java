/*
 * Handles the reply to a saved-search delete request. After the auth check, a reply that reports
 * success and carries a map search has that search's type set to 2 and saved to
 * MapSavedSearchRepository asynchronously. The caller's callback then fires from
 * RemoveSavedSearchTask once the save completes. Other outcomes call the callback at once with the
 * body or a -1/-2 placeholder, and a rejected auth check ends the request with no callback.
 */
package api2;

import android.content.Context;

import com.welsavo.models.responses.MapSearchResponse;

import app.core2.UnauthorizedDialogManager;
import app.repository.MapSavedSearchRepository;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import util2.DebugLog;

import java.lang.ref.WeakReference;

public class RemoveSavedSearchHandler implements Callback<MapSearchResponse> {
    public final SavedSearchApi savedSearchApi;
    /**
     * Declared as a raw WeakReference, so its value is cast to Context where it is read.
     */
    public final WeakReference reference;
    public final SavedSearchApi.RemoveSearchCallback callback;
    public final String requestTag;

    public RemoveSavedSearchHandler(SavedSearchApi savedSearchApi, WeakReference ref, SavedSearchApi.RemoveSearchCallback callback, String requestTag) {
        this.savedSearchApi = savedSearchApi;
        this.reference = ref;
        this.callback = callback;
        this.requestTag = requestTag;
    }

    @Override
    public void onResponse(Call<MapSearchResponse> call, Response<MapSearchResponse> response) {
        // Skipped once the Context has been collected; when handleAuthError returns false, no
        // callback follows.
        if (reference.get() != null) {
            boolean isNotAuthorize = !UnauthorizedDialogManager.getInstance().handleAuthError((Context) reference.get(), response.code());
            if (isNotAuthorize) {
                DebugLog.logError(SavedSearchApi.TAG, "User is not authorize " + call.request().url());
                return;
            }
        }
        if (response.isSuccessful()) {
            MapSearchResponse resp = response.body();
            // get_data() is read without a null check whenever the body reports success. A success
            // body without a map search still reaches the callback, with nothing stored locally.
            if (resp.isSuccessful() && resp.get_data().getMapSearch() != null) {
                // Retrofit's body() returns the same parsed instance each time, so the type set
                // here is on the object passed to the repository next.
                response.body().get_data().getMapSearch().setType(2);
                MapSavedSearchRepository.getInstance().saveMapSavedSearchAsync(response.body().get_data().getMapSearch(), new RemoveSavedSearchTask(this, resp));
            } else {
                // A body that reports failure is delivered unchanged without touching the
                // repository.
                callback.onResult(resp, requestTag);
            }
        } else {
            MapSearchResponse resp = new MapSearchResponse();
            resp.set_statusCode(-1);
            resp.set_message("Unable to remove saved search.");
            callback.onResult(resp, requestTag);
        }
    }

    @Override
    public void onFailure(Call<MapSearchResponse> call, Throwable t) {
        // A transport failure yields -2; the throwable's message is only logged.
        MapSearchResponse resp = new MapSearchResponse();
        resp.set_statusCode(-2);
        resp.set_message("Error occurred");
        try {
            String error = t.getMessage() != null ? t.getMessage() : "Unknown Error";
            DebugLog.logError(SavedSearchApi.TAG, error);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onResult(resp, requestTag);
    }
}
