/*
 * Handles the reply to an open-house cancel request. After the auth check, a successful reply
 * whose body reports success starts an asynchronous delete of the local open house by uid. The
 * caller's callback then fires later from OpenHouseCancelTask, once that delete completes. Any
 * other outcome, except a rejected auth check, calls the callback right away with the body or a
 * -1/-2 placeholder. The fields are public and final, so the task can read the callback and the
 * tag.
 */
package api2;

import android.content.Context;

import com.welsavo.models.responses.OpenHouseResponse;

import app.core2.UnauthorizedDialogManager;
import app.repository.OpenHouseRepository;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import util2.DebugLog;

import java.lang.ref.WeakReference;

public class OpenHouseCancelHandler implements Callback<OpenHouseResponse> {
    public final OpenHouseApi openHouseApi;
    /**
     * Declared as a raw WeakReference, so its value is cast to Context where it is read.
     */
    public final WeakReference reference;
    public final String openHouseUid;
    public final OpenHouseApi.OpenHouseCancelCallback callback;
    public final String requestTag;

    public OpenHouseCancelHandler(OpenHouseApi openHouseApi, WeakReference reference, String openHouseUid, OpenHouseApi.OpenHouseCancelCallback callback, String requestTag) {
        this.openHouseApi = openHouseApi;
        this.reference = reference;
        this.openHouseUid = openHouseUid;
        this.callback = callback;
        this.requestTag = requestTag;
    }

    @Override
    public void onResponse(Call<OpenHouseResponse> call, Response<OpenHouseResponse> response) {
        // Skipped once the Context has been collected; when handleAuthError returns false, no
        // callback follows.
        if (reference.get() != null) {
            boolean isNotAuthorize = !UnauthorizedDialogManager.getInstance().handleAuthError((Context) reference.get(), response.code());
            if (isNotAuthorize) {
                DebugLog.logError(OpenHouseApi.TAG, "User is not authorize " + call.request().url());
                return;
            }
        }
        if (response.isSuccessful()) {
            OpenHouseResponse resp = response.body();
            if (resp.isSuccessful()) {
                // The callback is not called here; OpenHouseCancelTask calls it with this same
                // resp when deleteOpenHouseAsync reports completion.
                OpenHouseRepository.getInstance().deleteOpenHouseAsync(openHouseUid, new OpenHouseCancelTask(this, resp));
            } else {
                // A body that reports failure is delivered without touching the local record.
                callback.onResult(resp, requestTag);
            }
        } else {
            OpenHouseResponse resp = new OpenHouseResponse();
            resp.set_statusCode(-1);
            resp.set_message("Unable to cancel open house.");
            callback.onResult(resp, requestTag);
        }
    }

    @Override
    public void onFailure(Call<OpenHouseResponse> call, Throwable t) {
        // A transport failure yields -2 with the throwable's message logged; only the fixed text
        // reaches the callback.
        OpenHouseResponse resp = new OpenHouseResponse();
        resp.set_statusCode(-2);
        resp.set_message("Error occurred");
        try {
            String error = t.getMessage() != null ? t.getMessage() : "Unknown Error";
            DebugLog.logError(OpenHouseApi.TAG, error);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onResult(resp, requestTag);
    }
}
