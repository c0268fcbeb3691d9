/*
 * Sends the shout-out requests: callback-based delete, get, repost and respond, plus
 * Observable-based list, search and save builders. The callback methods queue a Retrofit Call and
 * first let UnauthorizedDialogManager decide whether the response should be handled. They then
 * report either the server body or a locally built response: -1 for a non-2xx HTTP response, -2
 * for a transport failure or a setup exception. Delete and repost update ShoutOutStore before the
 * callback runs, so the callback sees the local store already changed. Each callback method
 * returns true once the call is queued, and false after reporting -2 synchronously.
 */
package api2;

import go.CompletionCallback;
import android.content.Context;

import com.welsavo.models.pojo.ShoutOutParams;
import com.welsavo.models.pojo.ShoutoutFilterSortParams;
import com.welsavo.models.responses.ObjectsResponse;
import com.welsavo.models.responses.SendbirdChatChannelResponse;
import com.welsavo.models.responses.ShoutOutResponse;
import com.welsavo.models.responses.ShoutOutsMineResponse;
import com.welsavo.models.responses.ShoutOutsResponse;
import com.welsavo.models.retrofit.params.ShoutoutSendbirdParams;

import app.api.AccountApi;
import app.core2.UnauthorizedDialogManager;
import app.network2.ApiClient;
import app.repository.ShoutOutStore;
import app.resources.AppBase;
import app.resources.StringRes;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import util2.ApiConfig;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;

import io.reactivex.Observable;

public class ShoutOutApi {

	/**
	 * Tag used by every DebugLog call in this class.
	 */
	public static final String TAG = "l3";

	public static ShoutOutApi instance;

	/**
	 * Creates the shared instance on first use and returns it afterwards; the class keeps no
	 * per-instance data.
	 */
	public static ShoutOutApi getInstance() {
		if (instance == null) {
			instance = new ShoutOutApi();
		}
		return instance;
	}

	/**
	 * Receives the delete result and the caller's extra string, unchanged.
	 */
	public interface DeleteCallback {
		void onResult(ShoutOutResponse response, String extra);
	}

	/**
	 * Deletes the shout-out with the given uid on the server, then removes it locally when the
	 * server confirms it.
	 */
	public boolean deleteShoutOut(final WeakReference<Context> context, final String token, String uid, final String countryCode, final String extra, final DeleteCallback callback) {
		// Created outside the try, so a failure here reaches the caller and the callback is not
		// invoked.
		app.api.ShoutOutApi requests = ApiClient.getInstance(context.get()).createService(app.api.ShoutOutApi.class, ApiConfig.getOmhAppUrl());
		try {
			// Argument order after the shared three is token, then uid.
			requests.deleteShoutOut(
					SnackbarUtils.getAuthorization(countryCode),
					ApiConfig.getApi3Key(context.get()),
					ApiConfig.getAppVersionInfo(context.get()),
					token,
					uid
			).enqueue(new Callback<ShoutOutResponse>() {
				@Override
				public void onResponse(Call<ShoutOutResponse> call, Response<ShoutOutResponse> response) {
					// Stop when the auth error handler rejects the response code
					boolean skipResponse = false;
					// A cleared Context skips the auth check, and handling continues.
					if (context.get() != null) {
						skipResponse = !UnauthorizedDialogManager.getInstance().handleAuthError(context.get(), response.code());
					}
					// No callback is invoked here, so UI waiting on the result must not depend on
					// it after an auth rejection.
					if (skipResponse) {
						DebugLog.logError(TAG, "User is not authorize " + call.request().url());
						return;
					}
					// Locally set status codes: -1 when response.isSuccessful() is false, and -2 on transport
					// failure or setup exception.
					if (response.isSuccessful()) {
						final ShoutOutResponse shoutOutResponse = response.body();

						// The local record is removed only when the body reports success and
						// carries a shout-out. Otherwise the body, success or not, is passed
						// straight to the callback.
						if (shoutOutResponse.isSuccessful() &&
								shoutOutResponse.get_data() != null &&
								shoutOutResponse.get_data().getShoutout() != null) {
							// The callback waits for the asynchronous local delete, so the caller
							// is told only after the store no longer holds this uid.
							ShoutOutStore.getInstance().deleteByUidAsync(uid, new CompletionCallback() {
								@Override
								public void onComplete() {
									callback.onResult(shoutOutResponse, extra);
								}
							});
						} else {
							callback.onResult(shoutOutResponse, extra);
						}
					} else {
						// Any non-2xx HTTP status is reported as -1 with a local message, and the
						// server body is discarded.
						ShoutOutResponse shoutOutResponse = new ShoutOutResponse();
						shoutOutResponse.set_statusCode(-1);
						shoutOutResponse.set_message("Unable to delete");
						callback.onResult(shoutOutResponse, extra);
					}
				}

				@Override
				public void onFailure(Call<ShoutOutResponse> call, Throwable t) {
					// A transport failure becomes -2, and the callback still runs even if logging
					// the Throwable throws.
					ShoutOutResponse shoutOutResponse = new ShoutOutResponse();
					shoutOutResponse.set_statusCode(-2);
					shoutOutResponse.set_message("Error occurred");
					try {
						DebugLog.logError(TAG, t.getMessage() != null ? t.getMessage() : "Unknown Error");
					} catch (Exception ee) {
						ee.printStackTrace();
					}
					callback.onResult(shoutOutResponse, extra);
				}
			});
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// A failure while building or queuing the call is reported synchronously as -2 before
			// false is returned.
			ShoutOutResponse shoutOutResponse = new ShoutOutResponse();
			shoutOutResponse.set_statusCode(-2);
			shoutOutResponse.set_message("Error occurred");
			callback.onResult(shoutOutResponse, extra);
			return false;
		}
	}

	/**
	 * Built on ApiConfig.getMsUrl() with the version-2 key, calling getPublicObjects. Failures are
	 * returned as Observable.error, so subscribers receive them through onError instead of a null.
	 */
	public Observable<ObjectsResponse> getShoutOutObjects(WeakReference<Context> context, String params, String token, String countryCode) {
		try {
			app.api.ShoutOutApi requests = ApiClient.getInstance(context.get()).createService(app.api.ShoutOutApi.class, ApiConfig.getMsUrl());
			DebugLog.logError(TAG, "url " + params);
			return requests.getPublicObjects(
					SnackbarUtils.getAuthorization(countryCode),
					ApiConfig.getApi2Key(context.get()),
					ApiConfig.getAppVersionInfo(context.get()),
					token, params);
		} catch (Exception e) {
			return Observable.error(e);
		}
	}

	/**
	 * Same as getShoutOutObjects, but on the getOmhAppUrl service with the version-3 key, calling
	 * getObjects.
	 */
	public Observable<ObjectsResponse> getShoutOutList(WeakReference<Context> context, String params, String token, String countryCode) {
		try {
			app.api.ShoutOutApi requests = ApiClient.getInstance(context.get()).createService(app.api.ShoutOutApi.class, ApiConfig.getOmhAppUrl());
			DebugLog.logError(TAG, "url " + params);
			return requests.getObjects(
					SnackbarUtils.getAuthorization(countryCode),
					ApiConfig.getApi3Key(context.get()),
					ApiConfig.getAppVersionInfo(context.get()),
					token, params);
		} catch (Exception e) {
			return Observable.error(e);
		}
	}

	/**
	 * Unlike its siblings, this returns null after printing the stack trace.
	 */
	public Observable<ShoutOutsMineResponse> getMyShoutOuts(WeakReference<Context> context, String token, int directionFilter, long fromDate, boolean includeInactive, String countryCode) {
		try {
			// Uses an AccountApi service rather than the shout-out service, passing token,
			// directionFilter, fromDate and includeInactive in that order.
			AccountApi requests = ApiClient.getInstance(context.get()).createService(AccountApi.class, ApiConfig.getOmhAppUrl());
			return requests.getShoutOutsMine(
					SnackbarUtils.getAuthorization(countryCode),
					ApiConfig.getApi3Key(context.get()),
					ApiConfig.getAppVersionInfo(context.get()),
					token, directionFilter, fromDate, includeInactive);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Receives the fetched shout-out, or a locally built failure response, with the caller's extra
	 * string.
	 */
	public interface GetShoutOutCallback {
		void onResult(ShoutOutResponse response, String extra);
	}

	/**
	 * Fetches one shout-out by uid. Unlike delete and repost, nothing is written to ShoutOutStore,
	 * so the body is passed to the callback as received.
	 */
	public boolean getShoutOut(final WeakReference<Context> context, final String token, String uid, final String countryCode, final String extra, final GetShoutOutCallback callback) {
		app.api.ShoutOutApi requests = ApiClient.getInstance(context.get()).createService(app.api.ShoutOutApi.class, ApiConfig.getOmhAppUrl());

		try {
			requests.getShoutOut(
					SnackbarUtils.getAuthorization(countryCode),
					ApiConfig.getApi3Key(context.get()),
					ApiConfig.getAppVersionInfo(context.get()),
					token, uid)
					.enqueue(new Callback<ShoutOutResponse>() {
				@Override
				public void onResponse(Call<ShoutOutResponse> call, Response<ShoutOutResponse> response) {
					// The auth gating matches deleteShoutOut: a rejection returns without invoking
					// the callback.
					boolean skipResponse = false;
					if (context.get() != null) {
						skipResponse = !UnauthorizedDialogManager.getInstance().handleAuthError(context.get(), response.code());
					}
					if (skipResponse) {
						DebugLog.logError(TAG, "User is not authorize " + call.request().url());
						return;
					}
					if (response.isSuccessful()) {
						ShoutOutResponse shoutOutResponse = response.body();
						callback.onResult(shoutOutResponse, extra);
					} else {
						// Non-2xx is reported as -1 with a retrieval message.
						ShoutOutResponse shoutOutResponse = new ShoutOutResponse();
						shoutOutResponse.set_statusCode(-1);
						shoutOutResponse.set_message("Unable to retrieve shout out");
						callback.onResult(shoutOutResponse, extra);
					}
				}

				@Override
				public void onFailure(Call<ShoutOutResponse> call, Throwable t) {
					ShoutOutResponse shoutOutResponse = new ShoutOutResponse();
					shoutOutResponse.set_statusCode(-2);
					shoutOutResponse.set_message("Error occurred");
					try {
						DebugLog.logError(TAG, t.getMessage() != null ? t.getMessage() : "Unknown Error");
					} catch (Exception ee) {
						ee.printStackTrace();
					}
					callback.onResult(shoutOutResponse, extra);
				}
			});
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			ShoutOutResponse shoutOutResponse = new ShoutOutResponse();
			shoutOutResponse.set_statusCode(-2);
			shoutOutResponse.set_message("Error occurred");
			callback.onResult(shoutOutResponse, extra);
			return false;
		}
	}

	/**
	 * Receives the repost result with the caller's extra string.
	 */
	public interface RepostCallback {
		void onResult(ShoutOutResponse response, String extra);
	}

	/**
	 * Note the parameter and argument order: uid comes before token here, and both are passed to
	 * refreshShoutOut in that order.
	 */
	public boolean repostShoutOut(final WeakReference<Context> context, String uid, final String token, final String countryCode, final String extra, final RepostCallback callback) {
		app.api.ShoutOutApi requests = ApiClient.getInstance(context.get()).createService(app.api.ShoutOutApi.class, ApiConfig.getOmhAppUrl());

		try {
			requests.refreshShoutOut(
					SnackbarUtils.getAuthorization(countryCode),
					ApiConfig.getApi3Key(context.get()),
					ApiConfig.getAppVersionInfo(context.get()),
					uid, token)
					.enqueue(new Callback<ShoutOutResponse>() {
				@Override
				public void onResponse(final Call<ShoutOutResponse> call, Response<ShoutOutResponse> response) {
					boolean skipResponse = false;
					if (context.get() != null) {
						skipResponse = !UnauthorizedDialogManager.getInstance().handleAuthError(context.get(), response.code());
					}
					if (skipResponse) {
						DebugLog.logError(TAG, "User is not authorize " + call.request().url());
						return;
					}
					if (response.isSuccessful()) {
						final ShoutOutResponse shoutOutResponse = response.body();
						// Only a successful body with a shout-out is saved locally. Any other body
						// goes straight to the callback.
						if (shoutOutResponse.isSuccessful() &&
								shoutOutResponse.get_data() != null &&
								shoutOutResponse.get_data().getShoutout() != null) {
							// Stores the returned shout-out under the given uid, and invokes the
							// callback only after the asynchronous save completes.
							ShoutOutStore.getInstance().saveShoutOutAsync(response.body().get_data().getShoutout(), uid, new CompletionCallback() {
								@Override
								public void onComplete() {
									callback.onResult(shoutOutResponse, extra);
								}
							});
						} else {
							callback.onResult(shoutOutResponse, extra);
						}

					} else {
						// Non-2xx is reported as -1 with a repost message.
						ShoutOutResponse shoutOutResponse = new ShoutOutResponse();
						shoutOutResponse.set_statusCode(-1);
						shoutOutResponse.set_message("Unable to repost");
						callback.onResult(shoutOutResponse, extra);
					}
				}

				@Override
				public void onFailure(Call<ShoutOutResponse> call, Throwable t) {
					ShoutOutResponse shoutOutResponse = new ShoutOutResponse();
					shoutOutResponse.set_statusCode(-2);
					shoutOutResponse.set_message("Error occurred");
					try {
						DebugLog.logError(TAG, t.getMessage() != null ? t.getMessage() : "Unknown Error");
					} catch (Exception ee) {
						ee.printStackTrace();
					}
					callback.onResult(shoutOutResponse, extra);
				}
			});
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			ShoutOutResponse shoutOutResponse = new ShoutOutResponse();
			shoutOutResponse.set_statusCode(-2);
			shoutOutResponse.set_message("Error occurred");
			callback.onResult(shoutOutResponse, extra);
			return false;
		}
	}

	/**
	 * Receives the chat channel response from respondShoutOut with the caller's extra string.
	 */
	public interface RespondCallback {
		void onResult(SendbirdChatChannelResponse response, String extra);
	}

	/**
	 * Sends the response params for the shout-out uid and reports the chat channel result. Unlike
	 * the other callback methods, a null callback is tolerated in the failure paths.
	 */
	public boolean respondShoutOut(final WeakReference<Context> context, final String token, String uid, ShoutoutSendbirdParams params, final String countryCode, final String extra, final RespondCallback callback) {
		app.api.ShoutOutApi requests = ApiClient.getInstance(context.get()).createService(app.api.ShoutOutApi.class, ApiConfig.getOmhAppUrl());
		// params.toString() runs before the try, so params must be non-null or the exception
		// reaches the caller.
		DebugLog.logError(TAG, "respondShoutout params -- " + params.toString());
		try {
			requests.suggestChannel(
					SnackbarUtils.getAuthorization(countryCode),
					ApiConfig.getApi3Key(context.get()),
					ApiConfig.getAppVersionInfo(context.get()),
					token, uid, params)
					.enqueue(new Callback<SendbirdChatChannelResponse>() {
				@Override
				public void onResponse(Call<SendbirdChatChannelResponse> call, Response<SendbirdChatChannelResponse> response) {
					DebugLog.logError(TAG, " respondShoutout - response " + response);
					boolean skipResponse = false;
					if (context.get() != null) {
						skipResponse = !UnauthorizedDialogManager.getInstance().handleAuthError(context.get(), response.code());
					}
					if (skipResponse) {
						DebugLog.logError(TAG, "User is not authorize " + call.request().url());
						return;
					}
					if (response.isSuccessful()) {
						// On a 2xx response the callback is invoked without a null check, so a
						// null callback is only tolerated on the failure paths.
						SendbirdChatChannelResponse shoutOutResponse = response.body();

						callback.onResult(shoutOutResponse, extra);
					} else {
						SendbirdChatChannelResponse shoutOutResponse = new SendbirdChatChannelResponse();
						shoutOutResponse.set_statusCode(-1);
						// The message comes from a string resource. If the lookup throws, the
						// message is left unset, and the -1 status is still reported.
						try {
							shoutOutResponse.set_message(AppBase.getInstance2().getApplicationContext().getResources().getString(StringRes.shoutout_respond_failed));
						} catch (Exception e) {
						}
						if (callback != null) {
							callback.onResult(shoutOutResponse, extra);
						}
					}
				}

				@Override
				public void onFailure(Call<SendbirdChatChannelResponse> call, Throwable t) {
					SendbirdChatChannelResponse shoutOutResponse = new SendbirdChatChannelResponse();
					shoutOutResponse.set_statusCode(-2);
					shoutOutResponse.set_message("Error occurred");
					try {
						DebugLog.logError(TAG, t.getMessage() != null ? t.getMessage() : "Unknown Error");
					} catch (Exception ee) {
						ee.printStackTrace();
					}
					// Guarded like the non-2xx branch, so a null callback simply drops the
					// failure.
					if (callback != null) {
						callback.onResult(shoutOutResponse, extra);
					}
				}
			});
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			SendbirdChatChannelResponse shoutOutResponse = new SendbirdChatChannelResponse();
			shoutOutResponse.set_statusCode(-2);
			shoutOutResponse.set_message("Error occurred");
			if (callback != null) {
				callback.onResult(shoutOutResponse, extra);
			}
			return false;
		}
	}

	/**
	 * Has no try block: exceptions while creating the service or building the Observable propagate
	 * to the caller. The params string and filters are passed after the shared three arguments.
	 */
	public Observable<ShoutOutsResponse> getShoutOuts(WeakReference<Context> context, String params, ShoutoutFilterSortParams filters, String countryCode) {
		app.api.ShoutOutApi requests = ApiClient.getInstance(context.get()).createService(app.api.ShoutOutApi.class, ApiConfig.getOmhAppUrl());

		return requests.searchShoutOuts(
				SnackbarUtils.getAuthorization(countryCode),
				ApiConfig.getApi3Key(context.get()),
				ApiConfig.getAppVersionInfo(context.get()),
				params, filters);
	}

	/**
	 * Creates or updates a shout-out, depending on whether params already carries a uid. It
	 * returns the unsubscribed Observable, and no local store update happens here.
	 */
	public Observable<ShoutOutResponse> saveShoutOut(WeakReference<Context> context, String token, ShoutOutParams params, String countryCode) {
		app.api.ShoutOutApi requests = ApiClient.getInstance(context.get()).createService(app.api.ShoutOutApi.class, ApiConfig.getOmhAppUrl());

		// Mutates the caller's params object: a rent room type of 0 is cleared to null before
		// sending, while a value such as 3, or null, is left unchanged.
		if (params.getRentRoomType() != null && params.getRentRoomType() == 0) {
			params.setRentRoomType(null);
		}
		// A null uid means a new shout-out, so createShoutOut is used. Otherwise updateShoutOut
		// receives that uid both as a separate argument and inside params.
		if (params.get_uid() == null) {

			return requests.createShoutOut(
					SnackbarUtils.getAuthorization(countryCode),
					ApiConfig.getApi3Key(context.get()),
					ApiConfig.getAppVersionInfo(context.get()),
					token, params);

		} else {
			return requests.updateShoutOut(
					SnackbarUtils.getAuthorization(countryCode),
					ApiConfig.getApi3Key(context.get()),
					ApiConfig.getAppVersionInfo(context.get()),
					token, params.get_uid(), params);
		}
	}

}
