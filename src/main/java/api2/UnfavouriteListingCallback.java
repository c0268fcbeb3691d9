/*
 * Handles the reply to an unfavourite request enqueued by ListingApi.unfavouriteListing. When the
 * server reports success, ListingRepository deletes the matching local favourite and
 * UnfavouriteDoneRunnable delivers the result. HTTP errors, bodies that report failure, and
 * transport failures go straight to the UnfavouriteResultCallback with the caller's extra string.
 */
package api2;

import android.content.Context;

import com.welsavo.models.pojo.ListingFavourite;
import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.responses.FavouriteResponse;

import app.core2.UnauthorizedDialogManager;
import app.repository.ListingRepository;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import util2.DebugLog;

import java.lang.ref.WeakReference;

public class UnfavouriteListingCallback implements Callback<BaseResponse> {

    final ListingApi listingApi;
    /**
     * Context for the auth-error check; the check is skipped once the reference is cleared.
     */
    final WeakReference reference;
    final ListingFavourite favourite;
    final ListingApi.UnfavouriteResultCallback callback;
    final String extra;

    public UnfavouriteListingCallback(ListingApi listingApi, WeakReference reference, ListingFavourite favourite, ListingApi.UnfavouriteResultCallback callback, String extra) {
        this.listingApi = listingApi;
        this.reference = reference;
        this.favourite = favourite;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public void onFailure(Call<BaseResponse> call, Throwable t) {
        BaseResponse baseResponse = new BaseResponse();
        // -2 marks a transport failure; HTTP errors get -1 in onResponse.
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
    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        // A live Context plus handleAuthError returning false drops the reply, and no callback
        // runs.
        if ((reference.get() != null) ? !UnauthorizedDialogManager.getInstance().handleAuthError((Context) reference.get(), response.code()) : false) {
            DebugLog.logDebug(ListingApi.TAG, "User is not authorize " + call.request().url());
            return;
        }

        BaseResponse result = null;
        if (response.isSuccessful()) {
            result = response.body();
            if ((response.body()).isSuccessful()) {
                // The key is user id, underscore, listing uid, so 42 and "abc" give "42_abc", the
                // same shape as the combined id FavouriteListingCallback stores. There is no try
                // here, so an exception propagates.
                ListingRepository.getInstance().deleteFavouriteByUidAsync(favourite.getUser_id() + "_" +favourite.getListing_uid(), new UnfavouriteDoneRunnable(this, result));
                return; // the done runnable delivers the result
            }
        } else {
            result = new FavouriteResponse();
            result.set_statusCode(-1);
            result.set_message("Unable to unfavourite listing.");
        }

        callback.onResult(result, extra);
    }
}
