/*
 * Handles the reply to a listing delete request that ListingApi.deleteListing enqueued, and
 * reports one BaseResponse with the caller's extra string to a DeleteResultCallback. When the
 * server confirms the delete, ListingRepository first removes the local copy, and
 * DeleteResultRunnable delivers the result once that finishes. Other replies are reported at once.
 */
package api2;

import android.content.Context;

import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.responses.ListingResponse;

import app.core2.UnauthorizedDialogManager;
import app.repository.ListingRepository;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import util2.DebugLog;

import java.lang.ref.WeakReference;

public class DeleteListingCallback implements Callback<BaseResponse> {

    final ListingApi listingApi;
    /**
     * Holds the Context used for the auth-error check; once the reference is cleared, the check is
     * skipped.
     */
    final WeakReference reference;
    final String listingUid;
    final ListingApi.DeleteResultCallback callback;
    final String extra;

    public DeleteListingCallback(ListingApi listingApi, WeakReference reference, String listingUid, ListingApi.DeleteResultCallback callback, String extra) {
        this.listingApi = listingApi;
        this.reference = reference;
        this.listingUid = listingUid;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        BaseResponse baseResponse = new BaseResponse();
        // -2 marks a transport failure, as against -1 for an HTTP error reply in onResponse.
        baseResponse.set_statusCode(-2);

        try {
            DebugLog.logDebug(ListingApi.TAG, t.getMessage() != null ? t.getMessage() : "Unknown Error");
        } catch (Exception eRead) {
            eRead.printStackTrace();
        }

        baseResponse.set_message("Error occurred");
        callback.onResult(baseResponse, extra);
    }

    @Override
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // When the Context is still held and handleAuthError returns false, the reply is dropped
        // and the callback never runs.
        if ((reference.get() != null) ? !UnauthorizedDialogManager.getInstance().handleAuthError((Context) reference.get(), response.code()) : false) {
            DebugLog.logDebug(ListingApi.TAG, "User is not authorize " + call.request().url());
            return;
        }
        BaseResponse result = null;
        if (response.isSuccessful()) {
            result = response.body();
            // A body that reports failure skips the local delete and is passed on unchanged below.
            if (result.isSuccessful()) {
                try {
                    // Returning here hands delivery to DeleteResultRunnable. If deleteListingAsync
                    // throws, the catch falls through and the server result is reported directly,
                    // without the local delete.
                    ListingRepository.getInstance().deleteListingAsync(null, this.listingUid, new DeleteResultRunnable(this, result));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            result = new ListingResponse();
            result.set_statusCode(-1);
            result.set_message("Unable to delete listing.");
        }

        callback.onResult(result, extra);
    }
}
