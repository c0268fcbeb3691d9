package api2;

import android.content.Context;

import com.welsavo.models.responses.MapSearchResponse;

import app.core2.UnauthorizedDialogManager;
import app.repository.MapSavedSearchRepository;

import g20.a0_2;
import g20.b_2;
import g20.d_2;

import util2.DebugLog;

import java.lang.ref.WeakReference;

/**
 * Handles the remove response. When the response carries a search, callback waits for the
 * repository save to finish.
 */
public class RemoveSavedSearchHandler implements d_2<MapSearchResponse> {
    public final SavedSearchApi savedSearchApi;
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
    public void onResponse(b_2<MapSearchResponse> call, a0_2<MapSearchResponse> response) {
        // With a live Context and handleAuthError returning false, the handler returns and
        // callback is never invoked.
        if (reference.get() != null) {
            boolean isNotAuthorize = !UnauthorizedDialogManager.getInstance4().handleAuthError((Context) reference.get(), response.b());
            if (isNotAuthorize) {
                DebugLog.logError(SavedSearchApi.TAG, "User is not authorize " + call.request().k());
                return;
            }
        }
        if (response.f()) {
            MapSearchResponse resp = response.a();
            if (resp.isSuccessful() && resp.get_data().getMapSearch() != null) {
                // The returned search gets type 2 and is then saved. Its country is left as the
                // response set it. RemoveSavedSearchTask delivers the result afterwards.
                response.a().get_data().getMapSearch().setType(2);
                MapSavedSearchRepository.getInstance().saveMapSavedSearchAsync(response.a().get_data().getMapSearch(), new RemoveSavedSearchTask(this, resp));
            } else {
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
    public void onFailure(b_2<MapSearchResponse> call, Throwable t) {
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
