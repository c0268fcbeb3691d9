/*
 * Handles replies to the sold, submit and resubmit requests that ListingApi enqueues with a
 * ListingStatusCallback. A successful reply carrying a listing replaces the local copy in three
 * steps: ListingRepository deletes the row by uid, MarkSoldRefreshRunnable inserts the returned
 * listing, and MarkSoldDoneRunnable then reports the response. Other outcomes, apart from a reply
 * dropped by the auth check, are reported at once with the caller's extra string.
 */
package api2;

import android.content.Context;

import com.welsavo.models.responses.ListingResponse;

import app.core2.UnauthorizedDialogManager;
import app.repository.ListingRepository;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import util2.DebugLog;

import java.lang.ref.WeakReference;

public class MarkListingSoldCallback implements Callback<ListingResponse> {

    final ListingApi listingApi;
    /**
     * Context for the auth-error check; a cleared reference skips the check.
     */
    final WeakReference reference;
    final String listingUid;
    final ListingApi.ListingStatusCallback callback;
    final String extra;

    public MarkListingSoldCallback(ListingApi listingApi, WeakReference reference, String listingUid, ListingApi.ListingStatusCallback callback, String extra) {
        this.listingApi = listingApi;
        this.reference = reference;
        this.listingUid = listingUid;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public void onFailure(Call<ListingResponse> call, Throwable t) {
        ListingResponse baseResponse = new ListingResponse();
        // -2 marks a transport failure; HTTP errors use -1 in onResponse.
        baseResponse.set_statusCode(-2);

        baseResponse.set_message("Error occurred");

        try {
            DebugLog.logDebug(ListingApi.TAG, t.getMessage() != null ? t.getMessage() : "Unknown Error");
        } catch (Exception eRead) {
            eRead.printStackTrace();
        }

        callback.onResult(baseResponse, extra);
    }

    @Override
    public void onResponse(Call<ListingResponse> call, Response<ListingResponse> response) {
        // With a live Context and handleAuthError returning false, the reply is dropped and the
        // callback never runs.
        if ((reference.get() != null) ? !UnauthorizedDialogManager.getInstance().handleAuthError((Context) reference.get(), response.code()) : false) {
            DebugLog.logDebug(ListingApi.TAG, "User is not authorize " + call.request().url());
            return;
        }

        ListingResponse result = null;
        if (response.isSuccessful()) {
            result = response.body();
            // All three checks are needed because the refresh step reads get_data().getListing()
            // without null checks; a reply lacking them is reported as it is.
            if (result.isSuccessful() && result.get_data() != null && result.get_data().getListing() != null) {
                try {
                    // The same response object is passed as both response and copy: the insert
                    // reads the listing from one and the caller receives the other. If
                    // deleteListingAsync throws, the result is reported directly below.
                    ListingRepository.getInstance().deleteListingAsync(null, this.listingUid, new MarkSoldRefreshRunnable(this, result, result));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            result = new ListingResponse();
            result.set_statusCode(-1);
            result.set_message("Unable to mark listing sold.");
        }

        callback.onResult(result, extra);
    }
}
