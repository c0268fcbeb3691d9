/*
 * Handles the reply to a favourite request enqueued by ListingApi.favouriteListing. When the
 * server marks the reply successful, it fills in the ListingFavourite record and stores it
 * together with the listing through ListingRepository, leaving delivery to FavouriteDoneRunnable.
 * HTTP errors, bodies that report failure, and transport failures are reported straight to the
 * FavouriteResultCallback with the caller's extra string.
 */
package api2;

import android.content.Context;

import com.welsavo.models.pojo.Listing;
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
import java.util.Date;

public class FavouriteListingCallback implements Callback<BaseResponse> {

    final ListingApi listingApi;
    /**
     * Context for the auth-error check; a cleared reference skips the check.
     */
    final WeakReference reference;
    final ListingFavourite favourite;
    final String userId;
    final Listing listing;
    final ListingApi.FavouriteResultCallback callback;
    final String extra;

    public FavouriteListingCallback(ListingApi listingApi, WeakReference reference, ListingFavourite favourite, String userId, Listing listing, ListingApi.FavouriteResultCallback callback, String extra) {
        this.listingApi = listingApi;
        this.reference = reference;
        this.favourite = favourite;
        this.userId = userId;
        this.listing = listing;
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
        // A live Context whose handleAuthError returns false ends the call here, and no result is
        // delivered.
        if ((reference.get() != null) ? !UnauthorizedDialogManager.getInstance().handleAuthError((Context) reference.get(), response.code()) : false) {
            DebugLog.logDebug(ListingApi.TAG, "User is not authorize " + call.request().url());
            return;
        }

        BaseResponse result = null;
        if (response.isSuccessful()) {
            DebugLog.logDebug(ListingApi.TAG, "favouriteListing body " + response.body().toString());
            result = response.body();
            if (result.isSuccessful()) {
                // The combined id is user id, underscore, listing uid: userId "42" and uid "abc"
                // give "42_abc", the same shape UnfavouriteListingCallback uses as its delete key.
                favourite.setCombinedId(userId + "_" + favourite.getListing_uid());
                // userId must parse as a number: "42" becomes 42, while text that Double.valueOf
                // rejects throws NumberFormatException out of onResponse.
                favourite.setUser_id(Double.valueOf(userId).longValue());
                // Created and updated times are both set to the current epoch milliseconds.
                favourite.set_createdAt(new Date().getTime());
                favourite.set_updatedAt(new Date().getTime());
                // This call is not wrapped in try, so an exception here propagates; otherwise the
                // return below leaves the result to FavouriteDoneRunnable.
                ListingRepository.getInstance().saveListingAsync(null,
                        listing,
                        favourite, new FavouriteDoneRunnable(this, result));
                return;
            }
        } else {
            result = new FavouriteResponse();
            result.set_statusCode(-1);
            result.set_message("Unable to favourite listing.");
        }

        this.callback.onResult(result, this.extra);
    }
}
