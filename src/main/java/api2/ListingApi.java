/*
 * Wraps the listing, favourite and search HTTP endpoints behind a lazily created singleton. Each
 * method builds a service from ApiClient with the Context held in the caller's WeakReference,
 * attaching the authorization string from SnackbarUtils and an API key from ApiConfig. Most
 * methods return an RxJava Observable, or null if the code inside their try block throws, while
 * the boolean methods enqueue a Retrofit Call and report through one of the nested callback
 * interfaces. The enqueued delete, favourite, unfavourite, sold and verification requests hand
 * their reply to separate Callback classes, which update ListingRepository before the caller's
 * callback sees the result. Status -2 marks a failure before or during transport, and -1 a reply
 * with a non-2xx HTTP status.
 */
package api2;

import android.content.Context;

import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ListingAttachmentsUpdate;
import com.welsavo.models.pojo.ListingFavourite;
import com.welsavo.models.pojo.ListingUpdate;
import com.welsavo.models.responses.AutocompleteResponse;
import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.responses.ListObjectsResponse;
import com.welsavo.models.responses.ListingInfrastructuresResponse;
import com.welsavo.models.responses.ListingResponse;
import com.welsavo.models.responses.ListingsESResponse;
import com.welsavo.models.responses.ObjectsResponse;
import com.welsavo.models.responses.SearchTextResponse;
import com.welsavo.models.retrofit.params.ReportListingAddressParams;
import com.welsavo.models.retrofit.params.SearchV3Params;

import app.api.FavouriteListingApi;
import app.api.RxListingApi;
import app.api.SearchApi;
import app.core2.UnauthorizedDialogManager;
import app.network2.ApiClient;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import util2.ApiConfig;
import util2.AppHelper;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ListingApi {

    /**
     * Created on the first getInstance call and reused afterwards. The class keeps no other state,
     * so requests take their Context, token and country code from their arguments.
     */
    public static ListingApi instance = null;
    /**
     * Log tag passed to DebugLog here and by the callback classes.
     */
    public static final String TAG = "z2";

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static ListingApi getInstance() {
        if (instance == null) {
            instance = new ListingApi();
        }
        return instance;
    }

    /**
     * Result of loadListingBasic; extraInfo is the caller's string, handed back unchanged.
     */
    public interface ListingCallback {
        void onResult(ListingResponse response, String extraInfo);
    }

    /**
     * Receives favourite results from favouriteListing, FavouriteListingCallback or
     * FavouriteDoneRunnable.
     */
    public interface FavouriteResultCallback {
        void onResult(BaseResponse response, String extraInfo);
    }

    /**
     * Receives unfavourite results, including the -2 result when unfavouriteListing cannot
     * enqueue.
     */
    public interface UnfavouriteResultCallback {
        void onResult(BaseResponse response, String extraInfo);
    }

    /**
     * Receives delete results from deleteListing or, after the local delete, from
     * DeleteResultRunnable.
     */
    public interface DeleteResultCallback {
        void onResult(BaseResponse response, String extraInfo);
    }

    /**
     * Used by viewListing for its result.
     */
    public interface BaseResultCallback {
        void onResult(BaseResponse response, String extraInfo);
    }

    /**
     * Used by markListingSold, submitListing and resubmitListing; results come from
     * MarkListingSoldCallback or MarkSoldDoneRunnable.
     */
    public interface ListingStatusCallback {
        void onResult(ListingResponse response, String extraInfo);
    }

    /**
     * Used by markListingSoldAlt; results come from MarkListingSoldFallbackCallback or
     * MarkSoldFallbackDoneRunnable.
     */
    public interface ListingFallbackCallback {
        void onResult(ListingResponse response, String extraInfo);
    }

    /**
     * Builds the same getListing request as getListingDetail, passing true as the last argument.
     */
    public io.reactivex.Observable<ListingResponse> getListingBasic(WeakReference<Context> reference, String listingUid,
                                                       String userToken, String countryCode) {
        // The service is created outside the try, so an exception from ApiClient here reaches the
        // caller instead of turning into null.
        final RxListingApi listingApi =
                ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());

        try {
            return listingApi.getListing(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()),
                    countryCode, listingUid, true);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building the request yields null, so callers must check the result
            // before subscribing.
            return null;
        }
    }

    /**
     * Sends exactly the request that getListingBasic sends, and shares its null-on-error handling.
     */
    public io.reactivex.Observable<ListingResponse> getListingDetail(WeakReference<Context> reference, String listingUid,
                                                       String userToken, String countryCode) {
        final RxListingApi listingApi =
                ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());

        try {
            return listingApi.getListing(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()),
                    countryCode, listingUid, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Callback form of the basic listing fetch. It returns true once the call is enqueued, or
     * false after reporting a -2 result synchronously when building or enqueuing throws.
     */
    public boolean loadListingBasic(final WeakReference<Context> reference, String listingUid, String userToken,
                                    String countryCode, final String extraInfo, final ListingCallback callback) {
        // Created before the try, so a failure here propagates and the callback is not invoked.
        final RxListingApi listingApi =
                ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());

        try {
            Call<ListingResponse> call = listingApi.getListingObservable(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()),
                    countryCode, listingUid, true );
            call.enqueue(new Callback<ListingResponse>() {
                @Override
                public void onResponse(Call<ListingResponse> call, Response<ListingResponse> response) {
					// If the Context is still held and handleAuthError returns false, the reply is
					// dropped and the callback never runs; if the Context is gone, the check is
					// skipped.
					if (reference.get() != null ? !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(), response.code()) : false) {
						DebugLog.logDebug(TAG, "User is not authorize " + call.request().url());
						return;
					}
                    ListingResponse result = null;
                    // A 2xx reply passes its body on unchanged, whatever status the body itself
                    // reports.
                    if (response.isSuccessful()) {
                        DebugLog.logDebug(TAG, " body " + response.body().toString());
                        result = response.body();
                    } else {
                        // A non-2xx reply becomes a new ListingResponse with status -1.
                        result = new ListingResponse();
                        result.set_statusCode(-1);
                        result.set_message("Unable to obtain listing basic");
                    }

                    callback.onResult(result, extraInfo);
                }

                @Override
                public void onFailure(Call<ListingResponse> call, Throwable throwable) {
                    // Built as a ListingResponse so that the cast in the callback call below
                    // succeeds.
                    BaseResponse baseResponse = new ListingResponse();
                    baseResponse.set_statusCode(-2);
                    baseResponse.set_message("Error occurred");

                    try {
                        DebugLog.logDebug(TAG, throwable.getMessage() != null ? throwable.getMessage() : "Unknown Error");
                    } catch (Exception eRead) {
                        eRead.printStackTrace();
                    }

                    callback.onResult((ListingResponse)baseResponse, extraInfo);
                }
            });
        } catch (Exception e) {
            // Reached synchronously, before this method returns, so callers receive the -2 result
            // before they see the false return value.
            e.printStackTrace();
            ListingResponse baseResponse = new ListingResponse();
            baseResponse.set_statusCode(-2);
            baseResponse.set_message("Error occurred");
            callback.onResult(baseResponse, extraInfo);
            return false;
        }
        return true;
    }

	/**
	 * Returns the update Observable for the listing, or null if creating the service or the
	 * request throws; here the whole body sits inside the try.
	 */
	public io.reactivex.Observable<ListingResponse> updateListing(WeakReference<Context> reference, String countryCode, String listingUid,
													 ListingUpdate listingUpdate, String userToken) {

		try {
			RxListingApi listingApi = ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());

			return listingApi.updateListing(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), countryCode,
					listingUid, listingUpdate);
		} catch (Exception e) {
			return null;
		}
	}


	/**
	 * Unlike updateListing, this method sends no app version string, and it takes the listing id
	 * from the update object itself.
	 */
	public io.reactivex.Observable<ListingResponse> updateListingAttachments(WeakReference<Context> reference,
														 ListingAttachmentsUpdate listingAttachmentsUpdate,
														 String userToken, String countryCode) {

		try {
			RxListingApi listingApi = ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());

			// Concatenating with "" turns the id into a string, so 123 becomes "123".
			return listingApi.updateAttachments(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), countryCode,
					listingAttachmentsUpdate.getListing_id()+"" , listingAttachmentsUpdate);
		} catch (Exception e) {
			return null;
		}
	}

    /**
     * Records a listing view and reports a BaseResponse; its return value and synchronous -2 path
     * match loadListingBasic.
     */
    public boolean viewListing(final WeakReference<Context> reference, String countryCode, String userToken,
                               final String extraInfo, String listingUid, final BaseResultCallback callback) {
        final RxListingApi listingApi =
                ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());

        try {
            // The view request carries the API key but no app version string.
            Call<BaseResponse> call = listingApi.recordListingView(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), countryCode,
                    listingUid);
            call.enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
					if (reference.get() != null ? !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(), response.code()) : false) {
						DebugLog.logDebug(TAG, "User is not authorize " + call.request().url());
						return;
					}
                    BaseResponse result = null;
                    if (response.isSuccessful()) {
                        result = response.body();
                    } else {
                        // A non-2xx reply is reported as a ListingResponse with -1, while a 2xx
                        // reply passes its body through without further checks.
                        result = new ListingResponse();
                        result.set_statusCode(-1);
                        result.set_message("Unable to view listing");
                    }

                    callback.onResult(result, extraInfo);
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable throwable) {
                    BaseResponse baseResponse = new ListingResponse();
                    baseResponse.set_statusCode(-2);
                    baseResponse.set_message("Error occurred");

                    try {
                        DebugLog.logDebug(TAG, throwable.getMessage() != null ? throwable.getMessage() : "Unknown Error");
                    } catch (Exception eRead) {
                        eRead.printStackTrace();
                    }

                    callback.onResult(baseResponse, extraInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ListingResponse baseResponse = new ListingResponse();
            baseResponse.set_statusCode(-2);
            baseResponse.set_message("Error occurred");
            callback.onResult(baseResponse, extraInfo);
            return false;
        }
        return true;
    }

	/**
	 * Returns the createListing Observable for the given update, or null if building it throws.
	 */
	public io.reactivex.Observable<ListingResponse> saveListing(WeakReference<Context> reference, ListingUpdate listing,
												   String userToken, String countryCode) {

		try {
			RxListingApi listingApi = ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());

			return listingApi.createListing(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), countryCode, listing);
		} catch (Exception e) {
			return null;
		}
    }

    /**
     * Returns the Observable from the service's deleteListing method for this uid, or null if
     * building it throws.
     */
    public io.reactivex.Observable<BaseResponse> fetchListingState(WeakReference<Context> reference, String countryCode,
                                                      String listingUid, String userToken) {

        try {
            RxListingApi listingApi = ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());

            return listingApi.deleteListing(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), countryCode,
                    listingUid);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Enqueues the delete and leaves the reply, including the local ListingRepository delete, to
     * DeleteListingCallback. It returns true once enqueued, or false after a synchronous -2
     * result.
     */
    public boolean deleteListing(final WeakReference<Context> reference, String listing_uid, String userToken, String countryCode,
                                 final String extraInfo, final DeleteResultCallback callback) {
        final RxListingApi listingApi =
                ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());

        try {
            Call<BaseResponse> call = listingApi.deleteListingObservable(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()),
                    countryCode, listing_uid);
            // The same WeakReference goes to the callback, so the auth check can still reach the
            // Context if it is alive when the reply arrives.
            call.enqueue(new DeleteListingCallback(this, reference, listing_uid, callback, extraInfo));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.set_statusCode(-2);
            baseResponse.set_message("Error occurred");
            callback.onResult(baseResponse, extraInfo);
            return false;
        }
    }

    /**
     * Returns the favourite Observable for listing.get_uid(); unlike favouriteListing, this method
     * saves nothing locally. Service creation sits outside the try.
     */
    public io.reactivex.Observable<BaseResponse> getFavouriteListing(WeakReference<Context> reference, String userToken,
                                                      String countryCode, Listing listing) {
        FavouriteListingApi favouriteListingApi = ApiClient.getInstance(reference.get()).createService(FavouriteListingApi.class, ApiConfig.getOmhAppUrl());

        try {
            return favouriteListingApi.favouriteListing(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), countryCode,
                    listing.get_uid());

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Enqueues the favourite request; FavouriteListingCallback later fills in favourite and saves
     * it with listing. userId must be numeric text, because the callback parses it. Return value
     * as in deleteListing.
     */
    public boolean favouriteListing(final WeakReference<Context> reference, Listing listing, ListingFavourite favourite,
                                    final String userId,
                                    String userToken, String countryCode,
                                    final String extraInfo, FavouriteResultCallback callback) {
        FavouriteListingApi favouriteListingApi = ApiClient.getInstance(reference.get()).createService(FavouriteListingApi.class, ApiConfig.getOmhAppUrl());

        try {
            Call<BaseResponse> call = favouriteListingApi.favouriteListingObservable(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), countryCode,
                    listing.get_uid());
            call.enqueue(new FavouriteListingCallback(this, reference, favourite, userId, listing, callback, extraInfo));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.set_statusCode(-2);
            baseResponse.set_message("Error occurred");
            // Runs before any network activity, so the callback fires on the caller's thread
            // before false is returned.
            callback.onResult(baseResponse, extraInfo);
            return false;
        }
    }

    /**
     * Logs the country and uid, then returns the unfavourite Observable, or null if building it
     * throws.
     */
    public io.reactivex.Observable<BaseResponse> getUnfavouriteListing(WeakReference<Context> reference, String countryCode,
                                                      String listingUid, String userToken) {
        FavouriteListingApi favouriteListingApi = ApiClient.getInstance(reference.get()).createService(FavouriteListingApi.class, ApiConfig.getOmhAppUrl());

        try {
            DebugLog.logDebug(TAG, "unfavouriteListing - country " + countryCode + " listing_uid " + listingUid);
            return favouriteListingApi.unfavouriteListing(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), countryCode,
                    listingUid);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Enqueues the unfavourite request. UnfavouriteListingCallback deletes the local favourite by
     * favourite's user id and listing uid, so favourite must carry both, while listingUid alone
     * decides which listing the server acts on.
     */
    public boolean unfavouriteListing(final WeakReference<Context> reference, String listingUid, ListingFavourite favourite,
                                      String userToken, String countryCode,
                                      final String extraInfo, UnfavouriteResultCallback callback) {
        FavouriteListingApi favouriteListingApi = ApiClient.getInstance(reference.get()).createService(FavouriteListingApi.class, ApiConfig.getOmhAppUrl());

        try {
            Call<BaseResponse> call = favouriteListingApi.unfavouriteListingObservable(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), countryCode,
                    listingUid);
            call.enqueue(new UnfavouriteListingCallback(this, reference, favourite, callback, extraInfo));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            BaseResponse baseResponse = new BaseResponse();
            baseResponse.set_statusCode(-2);
            baseResponse.set_message("Error occurred");
            callback.onResult(baseResponse, extraInfo);
            return false;
        }
    }

    /**
     * Returns the infrastructure Observable for the listing and infraIds in the given language, or
     * null if building it throws.
     */
    public io.reactivex.Observable<ListingInfrastructuresResponse> getListingInfrastructures(WeakReference<Context> reference, String countryCode, String listingUid,
                                                                    int[] infraIds, String userToken, String lang) {

        try {
            RxListingApi listingApi = ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());
            return listingApi.getInfrastructures(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), lang, countryCode, listingUid, infraIds);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Logs marketIds and returns getObjectsByUrl against the main app URL with the api3 key, or
     * null on error.
     */
    public io.reactivex.Observable<ObjectsResponse> fetchObjects(WeakReference<Context> reference, String marketIds,
                                                   String countryCode, String userToken) {

        try {
            RxListingApi listingApi = ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());
            DebugLog.logDebug(TAG, "url "+ marketIds);
			return listingApi.getObjectsByUrl(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()),  countryCode, marketIds);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike fetchObjects, targets the Ms URL with the api2 key and calls getObjectsAtTimestamp,
     * adding the epoch milliseconds taken when the request is built.
     */
    public io.reactivex.Observable<ObjectsResponse> fetchObjectsByUrl(WeakReference<Context> reference, String marketIds,
														 String countryCode, String userToken) {

        try {
            RxListingApi listingApi = ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getMsUrl());
            DebugLog.logDebug(TAG, "url "+ marketIds);
			return listingApi.getObjectsAtTimestamp(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi2Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()),  countryCode, marketIds, new Date().getTime());

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the same URL, key and timestamp pattern as fetchObjectsByUrl, but returns list objects.
     */
    public io.reactivex.Observable<ListObjectsResponse> fetchListObjects(WeakReference<Context> reference, String countryCode,
                                                            String marketIds, String userToken) {

        try {
            RxListingApi listingApi = ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getMsUrl());
            DebugLog.logDebug(TAG, "url "+ marketIds);
            return listingApi.getListObjects(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi2Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()),  countryCode, marketIds, new Date().getTime());

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the listAmountUnder Observable, or null if building it throws.
     */
    public io.reactivex.Observable<ObjectsResponse> getObjectsByTypes(WeakReference<Context> reference, int[] types,
                                                     int mention, int option, int limit,
                                                   String userToken, String countryCode) {

        try {
            RxListingApi listingApi = ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());
            // types is sent as Arrays.toString text, so {1, 2} becomes "[1, 2]", an empty array
            // "[]" and a null array "null"; mention is sent as its decimal string.
            return listingApi.listAmountUnder(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), countryCode, Arrays.toString(types), ""+mention, limit);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Logs the search values, then requests paged similar objects for the listing by amount,
     * coordinates, listing type, property type and pagination hash.
     */
    public io.reactivex.Observable<ObjectsResponse> getSimilarListingsDetailed(WeakReference<Context> reference, String listingUid,
                                                         String valAmt, int currencyType, String latitude, String longitude, int listingType,
                                                   int propertyType, int subPropertyType, String pagHash, String userToken) {

        try {
            RxListingApi listingApi = ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());
            DebugLog.logDebug(TAG, "getSimilarListings valAmt = " + valAmt
                    + "currencyType = " + currencyType
            + "latitude = " + latitude
            + "longitude = " + longitude
                    + "listingType = " + listingType
                    + "propertyType = " + propertyType
                    + "subPropertyType = " + subPropertyType
            + "pagHash = " + pagHash);
            return listingApi.getSimilarObjectsPaged(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), listingUid, valAmt, latitude, longitude, listingType, propertyType, pagHash );

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Logs the uid and returns the getSimilarObjects Observable with true as the last argument; as
     * in getListingBasic, the service is created outside the try.
     */
    public io.reactivex.Observable<ObjectsResponse> getSimilarListingsBasic(WeakReference<Context> reference, String listingUid,
                                                             String userToken, String countryCode) {
        final RxListingApi listingApi =
                ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());
        try {
            DebugLog.logDebug(TAG, "getSimilarListings " + listingUid);
            return listingApi.getSimilarObjects(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), countryCode, listingUid, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Autocomplete for a listing search.
     *
     * @param countryCode      country code
     * @param propertyKeywords keywords in property
     * @param propertyType     listing type (2 = home rental, 3 = room rental, otherwise home sale)
     * @param userJwt          user JWT
     * @return call response
     */
    public io.reactivex.Observable<AutocompleteResponse> searchAutocomplete(WeakReference<Context> reference,
                                                            String countryCode,
                                                            String propertyKeywords,
                                                            int propertyType,
                                                            String lang,
                                                            String userJwt,
                                                            List<String> ids) {
        // Any exception here, including one from service creation, is swallowed and yields the
        // null below.
        try {
            final SearchApi searchApi =
                    ApiClient.getInstance(reference.get()).createService(SearchApi.class, ApiConfig.getOmhAppUrl());
            String typeString = "HOME_SALE";
            switch (propertyType) {
                case 2:
                    typeString = "HOME_RENTAL";
                    break;
                case 3:
                    typeString = "ROOM_RENTAL";
                    break;
            }
            // ids is handed to the service as given, with propertyKeywords as the search text.
            return searchApi.autocomplete(SnackbarUtils.getAuthorization(userJwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), lang, countryCode, typeString, propertyKeywords, ids);
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Search for listings.
     *
     * @param countryCode      country code
     * @param propertyKeywords keywords in property
     * @param propertyType     listing type (2 = home rental, 3 = room rental, otherwise home sale)
     * @param userJwt          user JWT
     * @return call response
     */
    public io.reactivex.Observable<ListingsESResponse> searchListingsEs(WeakReference<Context> reference,
                                                        String countryCode,
                                                        String propertyKeywords,
                                                        int propertyType,
                                                        String lang,
                                                        String userJwt) {
        // Uses the same type mapping and null-on-error handling as searchAutocomplete, but sends
        // no ids.
        try {
            final SearchApi searchApi =
                    ApiClient.getInstance(reference.get()).createService(SearchApi.class, ApiConfig.getOmhAppUrl());
            String typeString = "HOME_SALE";
            switch (propertyType) {
                case 2:
                    typeString = "HOME_RENTAL";
                    break;
                case 3:
                    typeString = "ROOM_RENTAL";
                    break;
            }
            return searchApi.searchListingsEs(SnackbarUtils.getAuthorization(userJwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), lang, countryCode, typeString, propertyKeywords);
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Searches free text through the Ms URL with the api2 key; errors are swallowed and give null.
     */
    public io.reactivex.Observable<SearchTextResponse> searchText(WeakReference<Context> reference, String text,
                                                     String countryCode, String userJwt) {
        try {
            final RxListingApi listingApi =
                    ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getMsUrl());
            return listingApi.searchText(SnackbarUtils.getAuthorization(userJwt), ApiConfig.getApi2Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), countryCode, text);
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Search for listings.
     *
     * @param search       the search options
     * @param jwtUserToken user JWT
     * @return call response
     */
    public io.reactivex.Observable<ObjectsResponse> searchListingsV3(WeakReference<Context> reference,
                                                        SearchV3Params search,
                                                        String countryCode, String jwtUserToken) {
        // Each optional list in search becomes an array, or stays null when the list is null,
        // before everything is passed positionally to searchListings.
        try {
            DebugLog.logDebug(TAG, "searchListingsV3 - " + search);
            final SearchApi searchApi =
                    ApiClient.getInstance(reference.get()).createService(SearchApi.class, ApiConfig.getOmhAppUrl());
            // Elements are unboxed one by one; a null element throws, and the catch then makes the
            // method return null.
            int[] typesInt = null;
            if (search.getTypes() != null) {
                typesInt = new int[search.getTypes().size()];
                for (int t = 0; t < search.getTypes().size(); t++) {
                    typesInt[t] = search.getTypes().get(t).intValue();
                }
            }
            int[] rentRoomTypesInt = null;
            if (search.getRentRoomTypes() != null) {
                rentRoomTypesInt = new int[search.getRentRoomTypes().size()];
                for (int t = 0; t < search.getRentRoomTypes().size(); t++) {
                    rentRoomTypesInt[t] = search.getRentRoomTypes().get(t).intValue();
                }
            }
            String[] pointsString = null;
            if (search.getPoints() != null) {
                // Points are copied to a String[] in list order.
                pointsString = search.getPoints().toArray(new String[search.getPoints().size()]);
            }
            String[] regionsString = null;
            if (search.getRegions() != null) {
                ArrayList<String> regionSlugs = new ArrayList<>();
                for (String region : search.getRegions()) {
                    // Every region goes through mapRegionIdentifier before it is sent, and list order
                    // is kept.
                    regionSlugs.add(AppHelper.mapRegionIdentifier(region));
                }
                regionsString = regionSlugs.toArray(new String[regionSlugs.size()]);
            }
            int[] subTypesInt = null;
            if (search.getSubPropertyTypes() != null) {
                subTypesInt = new int[search.getSubPropertyTypes().size()];
                for (int t = 0; t < search.getSubPropertyTypes().size(); t++) {
                    subTypesInt[t] = search.getSubPropertyTypes().get(t).intValue();
                }
            }
            // property types are only sent when no sub property types are given
            int[] propTypesInt = null;
			// An empty but non-null sub-type list still yields a non-null array, so property types
			// are dropped in that case too.
			if (search.getPropertyTypes() != null && subTypesInt == null) {
				propTypesInt = new int[search.getPropertyTypes().size()];
				for (int t = 0; t < search.getPropertyTypes().size(); t++) {
					propTypesInt[t] = search.getPropertyTypes().get(t).intValue();
				}
			}
            int[] conditionsInt = null;
            if (search.getConditions() != null) {
                conditionsInt = new int[search.getConditions().size()];
                for (int t = 0; t < search.getConditions().size(); t++) {
                    conditionsInt[t] = search.getConditions().get(t).intValue();
                }
            }
            int[] locationsInt = null;
            if (search.getLocations() != null) {
                locationsInt = new int[search.getLocations().size()];
                for (int t = 0; t < search.getLocations().size(); t++) {
                    locationsInt[t] = search.getLocations().get(t).intValue();
                }
            }
            int[] bedroomsInt = null;
            if (search.getNumOfBedrooms() != null) {
                bedroomsInt = new int[search.getNumOfBedrooms().size()];
                for (int t = 0; t < search.getNumOfBedrooms().size(); t++) {
                    bedroomsInt[t] = search.getNumOfBedrooms().get(t).intValue();
                }
            }
            int[] toiletsInt = null;
            if (search.getNumOfToilets() != null) {
                toiletsInt = new int[search.getNumOfToilets().size()];
                for (int t = 0; t < search.getNumOfToilets().size(); t++) {
                    toiletsInt[t] = search.getNumOfToilets().get(t).intValue();
                }
            }
            // When search leaves them null, sorting and page default to 0 and pageSize to 100.
            int sorting = 0;
            if (search.getSorting() != null) {
                sorting = search.getSorting().intValue();
            }
            int page = 0;
            if (search.getPage() != null) {
                page = search.getPage().intValue();
            }
            int pageSize = 100;
            if (search.getPageSize() != null) {
                pageSize = search.getPageSize().intValue();
            }

            // The remaining filters, such as amounts, sizes and flags, are passed straight from
            // search, and the final argument is the literal true.
            return searchApi.searchListings(SnackbarUtils.getAuthorization(jwtUserToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), countryCode, typesInt, rentRoomTypesInt, pointsString, regionsString, propTypesInt, subTypesInt, search.getLowerAmount(), search.getUpperAmount(), search.getLowerSize(), search.getUpperSize(), search.getLowerLandSize(), search.getUpperLandSize(), conditionsInt, locationsInt, bedroomsInt, toiletsInt, search.isFeatured(), search.isWelsavoVerified(), search.isSingpassVerified(), search.getHasAttachments(), search.getHasOpenHouse(), sorting, page, pageSize, true);
        } catch (Exception e) {
        }

        // Reached only when a step above threw.
        return null;
    }

    /**
     * Logs the country and uid joined by "|" before the try, then returns the paged infrastructure
     * Observable, or null on error.
     */
    public io.reactivex.Observable<ListingInfrastructuresResponse> getListingInfrastructuresPaged(WeakReference<Context> reference, String countryCode,
                                                                    String listingUid,
                                                                    int[] infraIds, int page, String userToken, String lang) {
        DebugLog.logDebug(TAG, "getListingInfrastructures -- " + countryCode + "|" + listingUid);
        try {
            RxListingApi listingApi = ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());
            return listingApi.getInfrastructuresPaged(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), lang, countryCode, listingUid, infraIds, page);
        } catch (Exception e) {
            return null;
        }
    }

	/**
	 * Returns the Observable from the service's markListingUnsold method for the uid, or null if
	 * building it throws.
	 */
	public io.reactivex.Observable<ListingResponse> getListingCompact(WeakReference<Context> reference,
										   String countryCode, String listingUid, String userToken) {
		try {
			RxListingApi listingApi = ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());
			return listingApi.markListingUnsold(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), countryCode,
					listingUid);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns the Observable from the service's markListingSold method for the uid, or null if
	 * building it throws.
	 */
	public io.reactivex.Observable<ListingResponse> getListingSummary(WeakReference<Context> reference,
										   String countryCode, String listingUid, String userToken) {
		try {
			RxListingApi listingApi = ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());
			return listingApi.markListingSold(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), countryCode,
					listingUid);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns the Observable from the service's refreshListing method for the uid, or null if
	 * building it throws.
	 */
	public io.reactivex.Observable<ListingResponse> getListingFull(WeakReference<Context> reference,
										   String countryCode, String listingUid, String userToken) {
		try {
			RxListingApi listingApi = ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());
			return listingApi.refreshListing(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), countryCode,
					listingUid);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Sends params as the address report for listingUid, with no country code; returns null on
	 * error.
	 */
	public io.reactivex.Observable<BaseResponse> reportListingAddress(WeakReference<Context> reference, String listingUid, ReportListingAddressParams params,
											 String userToken) {
		try {
			RxListingApi listingApi = ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());
			return listingApi.reportListingAddress(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), listingUid, params);
		} catch (Exception e) {
			return null;
		}
	}

    /**
     * Enqueues the sold request with MarkListingSoldCallback, which on success replaces the local
     * listing before reporting. It returns true once enqueued, or false after a synchronous -2
     * result.
     */
    public boolean markListingSold(final WeakReference<Context> reference, String listing_uid, String userToken, String countryCode,
                                   final String extraInfo, final ListingStatusCallback callback) {
        final RxListingApi listingApi =
                ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());

        try {
            Call<ListingResponse> call = listingApi.markListingSoldObservable(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()),
                    countryCode, listing_uid);
            call.enqueue(new MarkListingSoldCallback(this, reference, listing_uid, callback, extraInfo));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ListingResponse baseResponse = new ListingResponse();
            baseResponse.set_statusCode(-2);
            baseResponse.set_message("Error occurred");
            callback.onResult(baseResponse, extraInfo);
            return false;
        }
    }

    /**
     * Submits the listing for verification (resubmit: again, after a pending or reviewed one). The
     * reply carries the listing with its new flags; callback and return value as markListingSold.
     */
    public boolean submitListing(final WeakReference<Context> reference, String listing_uid, String userToken, String countryCode,
                                 final String extraInfo, final ListingStatusCallback callback) {
        // false selects the first-time submit endpoint in sendVerification.
        return sendVerification(reference, listing_uid, userToken, countryCode, false, extraInfo, callback);
    }

    /**
     * Same as submitListing, but sends the resubmit request.
     */
    public boolean resubmitListing(final WeakReference<Context> reference, String listing_uid, String userToken, String countryCode,
                                   final String extraInfo, final ListingStatusCallback callback) {
        return sendVerification(reference, listing_uid, userToken, countryCode, true, extraInfo, callback);
    }

    /**
     * Shared body of submitListing and resubmitListing. Unlike markListingSold, service creation
     * sits inside the try, so any setup error becomes a -2 callback and a false return.
     */
    private boolean sendVerification(final WeakReference<Context> reference, String listing_uid, String userToken, String countryCode,
                                     boolean again, final String extraInfo, final ListingStatusCallback callback) {
        try {
            RxListingApi listingApi = ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());
            String auth = SnackbarUtils.getAuthorization(userToken);
            String apiKey = ApiConfig.getApi3Key(reference.get());
            String agent = ApiConfig.getAppVersionInfo(reference.get());
            // again picks the endpoint; both endpoints take the same five arguments.
            Call<ListingResponse> call = again
                    ? listingApi.resubmitListing(auth, apiKey, agent, countryCode, listing_uid)
                    : listingApi.submitListing(auth, apiKey, agent, countryCode, listing_uid);
            // The reply takes the sold path: a successful body carrying a listing replaces the
            // local copy before ListingStatusCallback runs.
            call.enqueue(new MarkListingSoldCallback(this, reference, listing_uid, callback, extraInfo));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ListingResponse baseResponse = new ListingResponse();
            baseResponse.set_statusCode(-2);
            baseResponse.set_message("Error occurred");
            callback.onResult(baseResponse, extraInfo);
            return false;
        }
    }

    /**
     * Enqueues the service's markListingUnsoldObservable request and routes the reply through
     * MarkListingSoldFallbackCallback to a ListingFallbackCallback. It returns true once enqueued,
     * or false after a synchronous -2 result.
     */
    public boolean markListingSoldAlt(final WeakReference<Context> reference, String listing_uid, String userToken, String countryCode,
                                      final String extraInfo, final ListingFallbackCallback callback) {
        final RxListingApi listingApi =
                ApiClient.getInstance(reference.get()).createService(RxListingApi.class, ApiConfig.getOmhAppUrl());

        try {
            Call<ListingResponse> call = listingApi.markListingUnsoldObservable(SnackbarUtils.getAuthorization(userToken), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()),
                    countryCode, listing_uid);
            call.enqueue(new MarkListingSoldFallbackCallback(this, reference, listing_uid, callback, extraInfo));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ListingResponse baseResponse = new ListingResponse();
            baseResponse.set_statusCode(-2);
            baseResponse.set_message("Error occurred");
            callback.onResult(baseResponse, extraInfo);
            return false;
        }
    }
}
