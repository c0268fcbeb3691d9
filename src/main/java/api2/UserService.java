/*
 * Wraps the account endpoints of the AccountApi Retrofit interface in two styles. The get methods
 * build a request and return an RxJava Observable for the caller to subscribe to. The fetch, link,
 * refresh, update and verify methods enqueue the call themselves and report back through a
 * listener, echoing the caller's tag. Every request carries the same three leading values: an
 * authorization value built from the JWT, an API key and app version info, the last two from the
 * Context held by the WeakReference. The caching methods defer the listener call to a completion
 * callback of a Realm write.
 */
package api2;

import android.content.Context;

import app.api.AccountApi;
import app.core2.UnauthorizedDialogManager;
import app.network2.ApiClient;
import app.repository.UserRealmHelper;

import com.welsavo.models.pojo.User;
import com.welsavo.models.pojo.UserPOIUpdate;
import com.welsavo.models.realm.UserRealm;
import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.responses.FavouritesResponse;
import com.welsavo.models.responses.ListingsResponse;
import com.welsavo.models.responses.MapSearchesResponse;
import com.welsavo.models.responses.OffersResponse;
import com.welsavo.models.responses.PostingQuotaResponse;
import com.welsavo.models.responses.UserBlockedListsResponse;
import com.welsavo.models.responses.UserJourneys2Response;
import com.welsavo.models.responses.UserPOIIdResponse;
import com.welsavo.models.responses.UserPOIsResponse;
import com.welsavo.models.responses.UserResponse;
import com.welsavo.models.retrofit.params.AccountSocialMediaLinkParams;
import com.welsavo.models.retrofit.params.AccountV1UpdateParams;
import com.welsavo.models.retrofit.params.UserDeviceUpdateParams;
import com.welsavo.models.retrofit.params.UserUpdateMobileParams;
import com.welsavo.models.retrofit.params.UserUpdateOTPParams;
import com.welsavo.models.retrofit.params.UserUpdateParams;
import com.welsavo.models.retrofit.params.UserUpdatePasswordParams;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import util2.ApiConfig;
import util2.DebugLog;
import util2.ModelMapper;
import util2.SnackbarUtils;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;

public class UserService {
    /**
     * Log tag used by the DebugLog calls in this class and in UserDetailsCallback,
     * UserPoisCallback and UserUpdateCallback.
     */
    public final static String TAG = "o3";

    /**
     * Created on the first getInstance call. It is public and not final, so other code can also
     * assign it.
     */
    public static UserService instance = null;

    /**
     * Returns the shared instance, and builds it only when the field is still null.
     */
    public static UserService getInstance() {
        if (instance == null) {
            instance = new UserService();
        }
        return instance;
    }

    /**
     * Get all quota value from user
     */
    public static Observable<PostingQuotaResponse> getPostingQuota(WeakReference<Context> reference, String userId, String jwt) {
        // Static, unlike the other request methods, so it needs no instance. Building the request
        // sits inside the try, so any exception makes this method return null instead of an
        // Observable. Callers must check for null before subscribing.
        try {
            return ApiClient.getInstance(reference.get())
                    .createService(AccountApi.class, ApiConfig.getOmhAppUrl())
                    .getQuota(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Get favourites
     */
    public Observable<FavouritesResponse> getFavourites(WeakReference<Context> reference, int page, String userId, String jwt) {
        // No try here, so an exception while building the request reaches the caller. The
        // signature takes page before userId, the reverse of the sibling getters, while the
        // request itself receives userId then page.
        return ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getOmhAppUrl())
                .getFavouritedListings(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, page);
    }

    /**
     * Get user's listings
     */
    public Observable<ListingsResponse> getListings(WeakReference<Context> reference, String userId, int page, String jwt) {
        // Same pattern as getPostingQuota: on an exception the stack trace is printed and null is
        // returned instead of an Observable.
        try {
            return ApiClient.getInstance(reference.get())
                    .createService(AccountApi.class, ApiConfig.getOmhAppUrl())
                    .getListings(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, page);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Get offers
     */
    public Observable<OffersResponse> getOffers(WeakReference<Context> reference, String userId, int page, String jwt) {
        // Builds the paged offers request. Exceptions propagate to the caller.
        return ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getOmhAppUrl())
                .getOffers(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, page);
    }

    /**
     * Get user's map searches
     */
    public Observable<MapSearchesResponse> getMapSearches(WeakReference<Context> reference, String userId, int page, String jwt) {
        // Builds the paged map searches request. Exceptions propagate to the caller.
        return ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getOmhAppUrl())
                .getMapSearches(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, page);
    }

    /**
     * Get user's journeys
     */
    public Observable<UserJourneys2Response> getUserJourneys(WeakReference<Context> reference, String userId, int page, String jwt) {
        // Builds the paged journeys request. Exceptions propagate to the caller.
        return ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getOmhAppUrl())
                .getUserJourneys(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, page);
    }

    /**
     * Get user's points of interest
     */
    public Observable<UserPOIsResponse> getUserPois(WeakReference<Context> reference, String userId, int page, String jwt) {
        // Observable variant of the POI list request. Unlike fetchUserPois, it writes nothing to
        // the Realm store.
        return ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getOmhAppUrl())
                .getPointOfInterestsRx(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, page);
    }

    /**
     * Get user's points of interest and cache them
     */
    public boolean fetchUserPois(WeakReference<Context> reference, String userId, int page, String jwt, final String tag,
                                 final UserPoisListener listener) {
        // The service is created outside the try, so an exception from ApiClient or createService
        // reaches the caller instead of producing a -2 result.
        AccountApi api = ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getOmhAppUrl());
        try {
            // Returns true as soon as the call is enqueued. The outcome arrives later through
            // UserPoisCallback, which saves the POIs before the listener is told.
            api.getPointOfInterests(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, page)
                    .enqueue(new UserPoisCallback(this, reference, listener, tag));
            return true;
        } catch (Exception exception) {
          exception.printStackTrace();
          // Throughout this class, -2 marks an exception or a transport failure. -1 marks the
          // branch where response.isSuccessful() is false.
          UserPOIsResponse response = new UserPOIsResponse();
          response.set_statusCode(-2);
          response.set_message("Error occurred");
          // Here the listener is called synchronously on the caller's thread, before the method
          // returns false.
          listener.onResult(response, tag);
          return false;
      }

    }


    /**
     * Get user's information
     */
    public Observable<UserResponse> getUser(WeakReference<Context> reference, String userId, String accountId, String jwt) {
        // Observable variant of the account request. Nothing is cached and no auth check is made
        // here.
        return ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getOmhAppUrl())
                .getAccountRx(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, accountId);
    }

    /**
     * Get user's information
     */
    public boolean fetchUser(WeakReference<Context> reference, String userId, String accountId, String jwt, final String tag,
                             final UserAuthorizeListener listener) {
        // Built outside the try, as in fetchUserPois, so failures here propagate.
        AccountApi api = ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getOmhAppUrl());
        try {
            // Same account request as fetchUserBasic, but the reply is handled inline and nothing
            // is cached.
            api.getAccount(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, accountId)
                    .enqueue(new Callback<UserResponse>() {
                        @Override
                        public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                            // When the Context is still reachable and handleAuthError returns
                            // false, the reply is logged and the method returns without calling
                            // the listener. When the Context has been collected, the check is
                            // skipped and the reply is handled normally. The same gate opens each
                            // inline onResponse in this class.
                            if (reference.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(),
                                    response.code())) {
                                DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                                return;
                            }

                            if (response.isSuccessful()) {
                                UserResponse body = response.body();
                                // A 2xx body is forwarded untouched, whatever its own status field
                                // holds.
                                listener.onResult(body, tag);

                            } else {
                                // A non-2xx reply is replaced by a fresh response with status -1,
                                // so the server's error body is not passed on.
                                UserResponse body = new UserResponse();
                                body.set_statusCode(-1);
                                body.set_message("Unable to retrieve user basic.");
                                listener.onResult(body, tag);
                            }
                        }

                        @Override
                        public void onFailure(Call<UserResponse> call, Throwable tr) {
                            UserResponse body = new UserResponse();
                            body.set_statusCode(-2);
                            body.set_message("Error occurred");
                            try {
                                // Falls back to the text Unknown Error when the throwable has no
                                // message. The try keeps a logging failure from skipping the
                                // listener call.
                                DebugLog.logError(TAG, (tr.getMessage() != null) ? tr.getMessage() : "Unknown Error");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            listener.onResult(body, tag);
                        }
                    });
            // true only means the call was enqueued, not that the request will succeed.
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            UserResponse response = new UserResponse();
            response.set_statusCode(-2);
            response.set_message("Error occurred");
            listener.onResult(response, tag);
            return false;
        }

    }

    /**
     * Get the user's blocked lists
     */
    public Observable<UserBlockedListsResponse> getBlockedLists(WeakReference<Context> reference, String userId, int page, String jwt) {
        // Builds the paged blocked lists request. Exceptions propagate to the caller.
        return ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getOmhAppUrl())
                .getBlocklist(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, page);
    }


    /**
     * Get user's information and cache it
     */
    public boolean fetchUserBasic(WeakReference<Context> reference, String userId, String accountId, String jwt, final String tag,
                                  final UserFetchListener listener) {
        // Built outside the try, so failures creating the service propagate.
        AccountApi api = ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getOmhAppUrl());
        try {
            // Unlike fetchUser, the reply goes to UserDetailsCallback. When the body carries a
            // user, that callback stores it in Realm before the listener is called.
            api.getAccount(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, accountId)
                    .enqueue(new UserDetailsCallback(this, reference, listener, tag));

            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            UserResponse response = new UserResponse();
            response.set_statusCode(-2);
            response.set_message("Error occurred");
            listener.onResult(response, tag);
            return false;
        }

    }

    /**
     * Link a social media account to the user
     */
    public boolean linkSocialMedia(WeakReference<Context> reference, String userId, AccountSocialMediaLinkParams param, String accountId, String jwt, final String tag,
                                   final SocialLinkListener listener) {
        // Built outside the try, so failures creating the service propagate.
        AccountApi api = ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getOmhAppUrl());
        try {
            // The SSO type is read from param and sent as its own argument, while param itself is
            // also sent as the request body.
            api.linkSsoAccount(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, accountId, param.getSso_Type(), param)
                    .enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            if (reference.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(),
                                    response.code())) {
                                DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                                return;
                            }

                            // On 2xx the server body goes to the listener whether or not its own
                            // isSuccessful flag is set, so the listener has to read that flag
                            // itself.
                            if (response.isSuccessful()) {
                                BaseResponse body = response.body();
                                if (body.isSuccessful()) {
                                    listener.onResult(body, tag);
                                } else {
                                    listener.onResult(body, tag);
                                }
                            } else {
                                // A non-2xx reply becomes a fresh BaseResponse with status -1.
                                BaseResponse body = new BaseResponse();
                                body.set_statusCode(-1);
                                body.set_message("Unable to link social media.");
                                listener.onResult(body, tag);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable tr) {
                            BaseResponse body = new BaseResponse();
                            body.set_statusCode(-2);
                            body.set_message("Error occurred");
                            try {
                                // Logging is guarded so the listener below is still called.
                                DebugLog.logError(TAG, (tr.getMessage() != null) ? tr.getMessage() : "Unknown Error");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            listener.onResult(body, tag);
                        }
                    });
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            BaseResponse response = new BaseResponse();
            response.set_statusCode(-2);
            response.set_message("Error occurred");
            listener.onResult(response, tag);
            return false;
        }

    }

    /**
     * Refresh the user's token
     */
    public boolean refreshToken(WeakReference<Context> reference, String userId, String accountId, String jwt, final String tag,
                                final TokenRefreshListener listener) {
        // Built outside the try, so failures creating the service propagate.
        AccountApi api = ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getOmhAppUrl());
        try {
            // The token comes back in a response header, not in the body.
            api.refreshAccount(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, accountId)
                    .enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            if (reference.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(),
                                    response.code())) {
                                DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                                return;
                            }

                            // The call returns BaseResponse, but the listener receives a fresh
                            // UserResponse. It carries only a status, a message and, on success,
                            // the new JWT, so no field of the server body is copied.
                            UserResponse body = new UserResponse();
                            // The status is set to 1 only after the header is read. Any exception
                            // in this block is caught and turned into a -2 result, and the
                            // listener is still called.
                            try {
                                if (response.isSuccessful()) {
                                    if (response.body().isSuccessful()) {
                                        // Example: the header value "Bearer abc.def " becomes
                                        // "abc.def" once the prefix is removed and the value
                                        // trimmed. A missing header gives null, so the replace
                                        // call throws.
                                        String newJwt = response.headers().get("Authorization");
                                        body.setUserJWT(newJwt.replace("Bearer ", "").trim());
                                        body.set_statusCode(1);
                                    } else {
                                        // HTTP succeeded but the body reports failure, so this
                                        // gets the same -1 result as a non-2xx reply.
                                        body.set_statusCode(-1);
                                        body.set_message("Unable to refresh token.");
                                    }
                                } else {
                                    body.set_statusCode(-1);
                                    body.set_message("Unable to refresh token.");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                body.set_statusCode(-2);
                                body.set_message("Error occurred");
                            }
                            // Reached on every path past the auth gate, including after the catch.
                            listener.onResult(body, tag);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable tr) {
                            // The failure result is also a UserResponse, so TokenRefreshListener
                            // gets one type on every path.
                            UserResponse body = new UserResponse();
                            body.set_statusCode(-2);
                            body.set_message("Error occurred");
                            try {
                                DebugLog.logError(TAG, (tr.getMessage() != null) ? tr.getMessage() : "Unknown Error");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            listener.onResult(body, tag);
                        }
                    });
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            UserResponse response = new UserResponse();
            response.set_statusCode(-2);
            response.set_message("Error occurred");
            listener.onResult(response, tag);
            return false;
        }

    }
    /**
     * Un-link a social media account from the user
     */
    public boolean unlinkSocialMedia(WeakReference<Context> reference, String userId, AccountSocialMediaLinkParams param, String accountId, String jwt, final String tag,
                                     final SocialUnlinkListener listener) {
        // Mirrors linkSocialMedia, using the unlink endpoint and its own -1 message.
        AccountApi api = ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getOmhAppUrl());
        try {
            api.unlinkSsoAccount(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, accountId, param.getSso_Type(), param)
                    .enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            if (reference.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(),
                                    response.code())) {
                                DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                                return;
                            }

                            // As in linkSocialMedia, a 2xx body is forwarded whatever its own
                            // success flag says.
                            if (response.isSuccessful()) {
                                BaseResponse body = response.body();
                                if (body.isSuccessful()) {
                                    listener.onResult(body, tag);
                                } else {
                                    listener.onResult(body, tag);
                                }
                            } else {
                                BaseResponse body = new BaseResponse();
                                body.set_statusCode(-1);
                                body.set_message("Unable to un-link social media.");
                                listener.onResult(body, tag);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable tr) {
                            BaseResponse body = new BaseResponse();
                            body.set_statusCode(-2);
                            body.set_message("Error occurred");
                            try {
                                // Logging is guarded so the listener below is still called.
                                DebugLog.logError(TAG, (tr.getMessage() != null) ? tr.getMessage() : "Unknown Error");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            listener.onResult(body, tag);
                        }
                    });
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            BaseResponse response = new BaseResponse();
            response.set_statusCode(-2);
            response.set_message("Error occurred");
            listener.onResult(response, tag);
            return false;
        }

    }

    /**
     * Update Marketing Flags
     */
    public boolean updateMarketingFlags(WeakReference<Context> reference, String userId, String accountId, AccountV1UpdateParams params, String jwt, final String tag,
                                        final MarketingFlagsListener listener) {
        // Built outside the try, so failures creating the service propagate.
        AccountApi api = ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getOmhAppUrl());
        try {
            // Written at error level on each call, before the request is enqueued.
            DebugLog.logError(TAG, "accountv1 to be called");
            api.updateAccount(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, accountId, params)
                    .enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            if (reference.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(),
                                    response.code())) {
                                DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                                return;
                            }

                            // A 2xx body is forwarded untouched. Only a non-2xx reply is replaced
                            // by a -1 response.
                            if (response.isSuccessful()) {
                                BaseResponse body = response.body();
                                listener.onResult(body, tag);

                            } else {
                                BaseResponse body = new BaseResponse();
                                body.set_statusCode(-1);
                                body.set_message("Unable to update marketing flags.");
                                listener.onResult(body, tag);
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable tr) {
                            BaseResponse body = new BaseResponse();
                            body.set_statusCode(-2);
                            body.set_message("Error occurred");
                            try {
                                // Logging is guarded so the listener below is still called.
                                DebugLog.logError(TAG, (tr.getMessage() != null) ? tr.getMessage() : "Unknown Error");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            listener.onResult(body, tag);
                        }
                    });
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            BaseResponse response = new BaseResponse();
            response.set_statusCode(-2);
            response.set_message("Error occurred");
            listener.onResult(response, tag);
            return false;
        }

    }
    /**
     * Update user's information and cache it.
     */
    public boolean updateUser(WeakReference<Context> reference, String userId, User params, String accountId, String jwt, final String tag,
                              final UserResponseListener listener) {
        // Built outside the try, so failures creating the service propagate.
        AccountApi api = ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getOmhAppUrl());
        try {
            // The submitted User params are sent to the server and also kept by the inner
            // callback, which uses them to update the cache.
            api.updateUser(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, accountId, params)
                    .enqueue(new Callback<UserResponse>() {
                        @Override
                        public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                            if (reference.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(),
                                    response.code())) {
                                DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                                return;
                            }

                            if (response.isSuccessful()) {
                                UserResponse body = response.body();
                                // The cache is touched only when both the HTTP status and the
                                // body's own success flag are good. Otherwise the body goes
                                // straight to the listener.
                                if (body.isSuccessful()) {
                                    // Looks up the cached user by the id in params, converted to
                                    // text by string concatenation. The first argument is passed
                                    // as null.
                                    UserRealm userRealm = UserRealmHelper.getInstance().getUserRealm(null, params.get_id() + "");
                                    if (userRealm != null) {
                                        // Maps the submitted User to a UserRealm and merges it
                                        // with the cached record through
                                        // ModelMapper.mergeUserRealm. The merge happens only when
                                        // a cached record exists; otherwise userRealm stays null.
                                        userRealm = ModelMapper.mergeUserRealm(ModelMapper.toUserRealm(params), userRealm);
                                    }

                                    // The listener call is deferred to the lambda given as
                                    // insertUserRealm's completion callback, so the caller hears
                                    // the result only when that callback runs.
                                    UserRealmHelper.getInstance().insertUserRealm(userRealm, () -> listener.onResult(body, tag));
                                } else {
                                    listener.onResult(body, tag);
                                }
                            } else {
                                // A non-2xx reply becomes a fresh response with status -1, and the
                                // cache is left alone.
                                UserResponse body = new UserResponse();
                                body.set_statusCode(-1);
                                body.set_message("Unable to update user.");
                                listener.onResult(body, tag);
                            }
                        }

                        @Override
                        public void onFailure(Call<UserResponse> call, Throwable tr) {
                            UserResponse body = new UserResponse();
                            body.set_statusCode(-2);
                            body.set_message("Error occurred");
                            try {
                                // Logging is guarded so the listener below is still called.
                                DebugLog.logError(TAG, (tr.getMessage() != null) ? tr.getMessage() : "Unknown Error");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            listener.onResult(body, tag);
                        }
                    });
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            UserResponse response = new UserResponse();
            response.set_statusCode(-2);
            response.set_message("Error occurred");
            listener.onResult(response, tag);
            return false;
        }

    }

    /**
     * Update user's device token
     */
    public boolean updateDeviceToken(WeakReference<Context> reference, String userId, String deviceToken, String deviceId, String jwt, final String tag,
                                     final DeviceTokenListener listener) {
        // Built outside the try, so failures creating the service propagate.
        AccountApi api = ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getOmhAppUrl());
        try {
            // The params are built inside the try. If the WeakReference has been cleared,
            // reference.get().getPackageName() throws NullPointerException, the listener gets a -2
            // result and the method returns false.
            UserDeviceUpdateParams params = new UserDeviceUpdateParams();
            params.setType(5);
            params.setDeviceToken(deviceToken);
            // The app identifier sent with the device token is the package name of the held
            // Context.
            params.setAppIdentifier(reference.get().getPackageName());
            params.setDeviceIdentifier(deviceId);

            // Unlike most account calls here, no accountId is sent, only userId and the params.
            api.registerDevice(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, params)
                    .enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            if (reference.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(),
                                    response.code())) {
                                DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                                return;
                            }

                            // Both branches meet at the single listener call below: the server
                            // body on 2xx, otherwise a -1 response.
                            BaseResponse body;
                            if (response.isSuccessful()) {
                                body = response.body();

                            } else {
                                body = new BaseResponse();
                                body.set_statusCode(-1);
                                body.set_message("Unable to update user device token.");

                            }
                            listener.onResult(body, tag);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable tr) {
                            BaseResponse body = new BaseResponse();
                            body.set_statusCode(-2);
                            body.set_message("Error occurred");
                            try {
                                // Logging is guarded so the listener below is still called.
                                DebugLog.logError(TAG, (tr.getMessage() != null) ? tr.getMessage() : "Unknown Error");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            listener.onResult(body, tag);
                        }
                    });
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            BaseResponse response = new BaseResponse();
            response.set_statusCode(-2);
            response.set_message("Error occurred");
            listener.onResult(response, tag);
            return false;
        }


    }

    /**
     * Update user's mobile number
     */
    public boolean updateUserMobile(WeakReference<Context> reference, String userId, String accountId, UserUpdateMobileParams params, String jwt, final String tag,
                                    final UserResponseListener listener) {
        // Built outside the try, so failures creating the service propagate.
        AccountApi api = ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getOmhAppUrl());
        try {
            api.updateMobile(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, accountId, params)
                    .enqueue(new Callback<UserResponse>() {
                        @Override
                        public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
                            if (reference.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(),
                                    response.code())) {
                                DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                                return;
                            }

                            UserResponse body = new UserResponse();
                            // On 2xx the server body is forwarded as it is. The body built just
                            // above is used only on the non-2xx branch.
                            if (response.isSuccessful()) {
                                listener.onResult(response.body(), tag);
                            } else {
                                body.set_statusCode(-1);
                                body.set_message("Unable to update user mobile.");
                                listener.onResult(body, tag);

                            }

                        }

                        @Override
                        public void onFailure(Call<UserResponse> call, Throwable tr) {
                            UserResponse body = new UserResponse();
                            body.set_statusCode(-2);
                            body.set_message("Error occurred");
                            try {
                                // Logging is guarded so the listener below is still called.
                                DebugLog.logError(TAG, (tr.getMessage() != null) ? tr.getMessage() : "Unknown Error");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            listener.onResult(body, tag);
                        }
                    });
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            UserResponse response = new UserResponse();
            response.set_statusCode(-2);
            response.set_message("Error occurred");
            listener.onResult(response, tag);
            return false;
        }

    }

    /**
     * Create, update or delete a user POI
     */
    public boolean updateUserPoi(WeakReference<Context> reference, String userId, UserPOIUpdate params, String jwt, final String tag,
                                 final UserPoiUpdateListener listener) {
        // Built outside the try, so failures creating the service propagate.
        AccountApi api = ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getOmhAppUrl());
        try {
            // A raw Call, so whichever of the three endpoint calls is chosen can be held and
            // enqueued with the same callback.
            Call caller;
            // Chooses the endpoint from params. Example: _delete true with a uid of 7 calls
            // deletePointOfInterest with "7". _delete false or null with a uid of 7 calls
            // updatePointOfInterest. No uid calls createPointOfInterest. The null check keeps the
            // Boolean from being unboxed when _delete is unset.
            if (params.get_delete() != null && params.get_delete() && params.get_uid() != null) {

                caller = api.deletePointOfInterest(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, params.get_uid() + "");

            } else if (params.get_uid() != null) {

                caller = api.updatePointOfInterest(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, params.get_uid() + "", params);

            } else {

                caller = api.createPointOfInterest(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, params);

            }

            if (caller != null)
                caller
                        .enqueue(new Callback<UserPOIIdResponse>() {
                            @Override
                            public void onResponse(Call<UserPOIIdResponse> call, Response<UserPOIIdResponse> response) {
                                if (reference.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(),
                                        response.code())) {
                                    DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                                    return;
                                }

                                // A placeholder for the non-2xx branch. On 2xx it is replaced by
                                // the server body.
                                UserPOIIdResponse body = new UserPOIIdResponse();
                                if (response.isSuccessful()) {

                                    body = response.body();
                                    try {
                                        // Copies the request's delete flag into the returned data,
                                        // so the result shows whether this was a deletion. The try
                                        // keeps an exception here from blocking the listener call.
                                        if (body.get_data() != null) {

                                            if (params.get_delete() != null) {
                                                body.get_data().setDelete(params.get_delete());
                                            }
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }


                                    listener.onResult(body, tag);
                                } else {
                                    // A non-2xx reply reuses the placeholder with status -1.
                                    body.set_statusCode(-1);
                                    body.set_message("Unable to update user point of interests.");
                                    listener.onResult(body, tag);

                                }

                            }

                            @Override
                            public void onFailure(Call<UserPOIIdResponse> call, Throwable tr) {
                                UserPOIIdResponse body = new UserPOIIdResponse();
                                body.set_statusCode(-2);
                                body.set_message("Error occurred");
                                try {
                                    // Logging is guarded so the listener below is still called.
                                    DebugLog.logError(TAG, (tr.getMessage() != null) ? tr.getMessage() : "Unknown Error");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                listener.onResult(body, tag);
                            }
                        });
            // Also returned when caller was null, in which case nothing was enqueued and the
            // listener is not called.
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            UserPOIIdResponse response = new UserPOIIdResponse();
            response.set_statusCode(-2);
            response.set_message("Error occurred");
            listener.onResult(response, tag);
            return false;
        }

    }

    /**
     * Update user's password
     */
    public boolean updateUserPassword(WeakReference<Context> reference, String userId, UserUpdatePasswordParams params, String accountId, String jwt, final String tag,
                                      final UserResponseListener listener) {
        // Built outside the try, so failures creating the service propagate.
        AccountApi api = ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getOmhAppUrl());
        try {
            api.updatePassword(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, accountId, params)
                    .enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            if (reference.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(),
                                    response.code())) {
                                DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                                return;
                            }

                            // Converts the BaseResponse reply into a UserResponse by copying only
                            // its message and status code.
                            UserResponse body = new UserResponse();
                            if (response.isSuccessful()) {
                                body.set_message(response.body().get_message());
                                body.set_statusCode(response.body().get_statusCode());

                                try {
                                    // Takes the new token from the x-amzn-Remapped-Authorization
                                    // header and strips the Bearer prefix and whitespace. If the
                                    // header is absent, the resulting NullPointerException is
                                    // caught, and the listener still gets the result without a
                                    // JWT.
                                    String newJwt = response.headers().get("x-amzn-Remapped-Authorization").replace("Bearer ", "").trim();
                                    body.setUserJWT(newJwt);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                listener.onResult(body, tag);

                            } else {
                                // A non-2xx reply gets status -1, and no token is read.
                                body.set_statusCode(-1);
                                body.set_message("Unable to update user password.");
                                listener.onResult(body, tag);

                            }

                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable tr) {
                            UserResponse body = new UserResponse();
                            body.set_statusCode(-2);
                            body.set_message("Error occurred");
                            try {
                                // Logging is guarded so the listener below is still called.
                                DebugLog.logError(TAG, (tr.getMessage() != null) ? tr.getMessage() : "Unknown Error");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            listener.onResult(body, tag);
                        }
                    });
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            UserResponse response = new UserResponse();
            response.set_statusCode(-2);
            response.set_message("Error occurred");
            listener.onResult(response, tag);
            return false;
        }

    }
    /**
     * Update user information
     */
    public boolean updateUserDetails(WeakReference<Context> reference, String userId, UserUpdateParams params, String jwt, final String tag,
                                     final UserResponseListener listener) {
        // Unlike the other account calls, this one targets the getMsUrl base URL and sends
        // getApi2Key as its API key. It also sends no accountId.
        AccountApi api = ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getMsUrl());
        try {
            // The reply is handled by UserUpdateCallback, which refreshes the cached user before
            // the listener is notified.
            api.updateUserInfo(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi2Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, params)
                    .enqueue(new UserUpdateCallback(this, reference, params, listener, tag));
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            UserResponse response = new UserResponse();
            response.set_statusCode(-2);
            response.set_message("Error occurred");
            listener.onResult(response, tag);
            return false;
        }

    }

    /**
     * Verify OTP code
     */
    public boolean verifyOtp(WeakReference<Context> reference, String userId, UserUpdateOTPParams params, String accountId, String jwt, final String tag,
                             final OtpVerifyListener listener) {
        AccountApi api = ApiClient.getInstance(reference.get())
                .createService(AccountApi.class, ApiConfig.getOmhAppUrl());
        try {
            // Built and enqueued inside the try, so a failure here gives a -2 result and a false
            // return.
            api.verifyMobileOtp(SnackbarUtils.getAuthorization(jwt), ApiConfig.getApi3Key(reference.get()), ApiConfig.getAppVersionInfo(reference.get()), userId, accountId, params)
                    .enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            if (reference.get() != null && !UnauthorizedDialogManager.getInstance().handleAuthError(reference.get(),
                                    response.code())) {
                                DebugLog.logError(TAG, "User is not authorize " + call.request().url());
                                return;
                            }

                            // Only the status code and message of the server body are copied into
                            // a fresh UserResponse. Any other fields of that body do not reach the
                            // listener.
                            UserResponse body = new UserResponse();
                            if (response.isSuccessful()) {
                                body.set_statusCode(response.body().get_statusCode());
                                body.set_message(response.body().get_message());

                            } else {
                                // A non-2xx reply gets status -1 and a fixed message instead of
                                // the server's text.
                                body.set_statusCode(-1);
                                body.set_message("Unable to verify OTP.");

                            }
                            listener.onResult(body, tag);
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable tr) {
                            UserResponse body = new UserResponse();
                            body.set_statusCode(-2);
                            body.set_message("Error occurred");
                            try {
                                // Logging is guarded so the listener below is still called.
                                DebugLog.logError(TAG, (tr.getMessage() != null) ? tr.getMessage() : "Unknown Error");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            listener.onResult(body, tag);
                        }
                    });
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            UserResponse response = new UserResponse();
            response.set_statusCode(-2);
            response.set_message("Error occurred");
            listener.onResult(response, tag);
            return false;
        }

    }


    /**
     * Each listener below has one method, onResult(response, tag). The tag is the string the
     * caller passed to the request method, handed back unchanged. UserAuthorizeListener receives
     * fetchUser's results, with no caching involved.
     */
    public interface UserAuthorizeListener {
        void onResult(UserResponse response, String tag);
    }

    /**
     * Used by fetchUserBasic. When a user was in the reply, it is notified from UserDetailsTask
     * after the Realm save.
     */
    public interface UserFetchListener {
        void onResult(UserResponse response, String tag);
    }

    /**
     * Shared by updateUser, updateUserMobile, updateUserPassword and updateUserDetails. The
     * caching ones notify it from a Realm completion callback.
     */
    public interface UserResponseListener {
        void onResult(UserResponse response, String tag);
    }

    /**
     * Receives updateMarketingFlags results: the server body on 2xx, otherwise a local response
     * with status -1 or -2.
     */
    public interface MarketingFlagsListener {
        void onResult(BaseResponse response, String tag);
    }

    /**
     * Receives updateDeviceToken results, including the -2 result produced when the Context was
     * already gone.
     */
    public interface DeviceTokenListener {
        void onResult(BaseResponse response, String tag);
    }


    /**
     * Receives a UserResponse even though the OTP endpoint replies with a BaseResponse. verifyOtp
     * copies the status and message across.
     */
    public interface OtpVerifyListener {
        void onResult(UserResponse response, String tag);
    }

    /**
     * On success the UserResponse carries status 1 and the new JWT taken from the Authorization
     * header.
     */
    public interface TokenRefreshListener {
        void onResult(UserResponse response, String tag);
    }

    /**
     * On success it receives the server's POI id response, with the request's delete flag copied
     * into its data.
     */
    public interface UserPoiUpdateListener {
        void onResult(UserPOIIdResponse response, String tag);
    }

    /**
     * Receives linkSocialMedia results, with the server body forwarded on any 2xx reply.
     */
    public interface SocialLinkListener {
        void onResult(BaseResponse response, String tag);
    }

    /**
     * Receives unlinkSocialMedia results, with the server body forwarded on any 2xx reply.
     */
    public interface SocialUnlinkListener {
        void onResult(BaseResponse response, String tag);
    }

    /**
     * Used by fetchUserPois through UserPoisCallback. When POIs were returned, it is notified from
     * UserPoisTask after the save.
     */
    public interface UserPoisListener {
        void onResult(UserPOIsResponse response, String tag);
    }

}
