/*
 * Starts offer requests against the app URL and routes each reply to a per-operation Retrofit
 * callback, which in turn reports to the listener the caller passed in. Each of the five
 * operations builds an OfferApi service and enqueues a call. The call carries the authorization
 * passed through SnackbarUtils.getAuthorization, a key and version info read from ApiConfig, the
 * caller's apiKey, and the offer data. Callers get a boolean saying whether the call was queued;
 * the outcome itself arrives only through the listener, either later from the callback or at once
 * if setup throws.
 */
package api2;

import android.content.Context;

import app.api.OfferApi;
import app.network2.ApiClient;

import com.welsavo.models.pojo.Offer;
import com.welsavo.models.responses.OfferResponse;
import com.welsavo.models.retrofit.params.OfferParams;

import retrofit2.Call;

import util2.ApiConfig;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;

public class OfferActions {
    /**
     * Log tag shared by this class and all its callbacks.
     */
    public static final String TAG = "a3";

    /**
     * Created on the first call to getInstance and returned on later calls.
     */
    public static OfferActions instance;

    public static OfferActions getInstance() {
        if (instance == null) instance = new OfferActions();
        return instance;
    }

    /**
     * Returns true once the request is queued, with the outcome delivered later through
     * AcceptOfferCallback. Returns false after calling the listener synchronously with status -2
     * when building or queueing the call throws.
     */
    public boolean acceptOffer(final WeakReference<Context> contextRef, String apiKey, Offer offer,
                               String authorization, String tag, AcceptOfferListener listener) {

        // Service creation sits outside the try, so an exception here reaches the caller instead
        // of the listener.
        OfferApi service = ApiClient.getInstance(contextRef.get())
                .createService(OfferApi.class, ApiConfig.getAppUrl());
        try {
            // The offer's id goes into the request alongside the full Offer object.
            Call<OfferResponse> req = service.acceptOffer(SnackbarUtils.getAuthorization(authorization),
                    ApiConfig.getApi3Key(contextRef.get()), ApiConfig.getAppVersionInfo(contextRef.get()),
                    apiKey, offer.getOffer_id(), offer);
            req.enqueue(new AcceptOfferCallback(this, contextRef, listener, tag));
        } catch (Exception e) {
            e.printStackTrace();

            // Same -2 shape the callbacks use for a failed call, so listeners can treat both cases
            // alike.
            OfferResponse response = new OfferResponse();
            response.set_statusCode(-2);
            response.set_message("Error occurred");
            listener.onResult(response, tag);
            return false;
        }
        return true;
    }

    /**
     * Same flow as acceptOffer; the Offer is also handed to CancelOfferCallback, which needs its
     * id to update the stored status.
     */
    public boolean cancelOffer(final WeakReference<Context> contextRef, String apiKey, Offer offer,
                               String authorization, String tag, CancelOfferListener listener) {

        OfferApi service = ApiClient.getInstance(contextRef.get())
                .createService(OfferApi.class, ApiConfig.getAppUrl());
        try {
            Call<OfferResponse> req = service.cancelOffer(SnackbarUtils.getAuthorization(authorization),
                    ApiConfig.getApi3Key(contextRef.get()), ApiConfig.getAppVersionInfo(contextRef.get()),
                    apiKey, offer.getOffer_id(), offer);
            req.enqueue(new CancelOfferCallback(this, contextRef, offer,  listener, tag));
        } catch (Exception e) {
            e.printStackTrace();

            OfferResponse response = new OfferResponse();
            response.set_statusCode(-2);
            response.set_message("Error occurred");
            listener.onResult(response, tag);
            return false;
        }

        return true;
    }

    /**
     * Takes only an offer id, not an Offer; the result arrives through GetOfferCallback, which
     * stores any returned offer.
     */
    public boolean getOffer(final WeakReference<Context> contextRef, String offerId, String authorization,
                            String apiKey, String tag, GetOfferListener listener) {

        OfferApi service = ApiClient.getInstance(contextRef.get())
                .createService(OfferApi.class, ApiConfig.getAppUrl());
        try {
            Call<OfferResponse> req = service.getOffer(SnackbarUtils.getAuthorization(authorization),
                    ApiConfig.getApi3Key(contextRef.get()), ApiConfig.getAppVersionInfo(contextRef.get()),
                    apiKey, offerId);
            req.enqueue(new GetOfferCallback(this, contextRef, listener, tag));
        } catch (Exception e) {
            e.printStackTrace();

            OfferResponse response = new OfferResponse();
            response.set_statusCode(-2);
            response.set_message("Error occurred");
            listener.onResult(response, tag);
            return false;
        }

        return true;
    }

    /**
     * Same flow as acceptOffer, reporting through RejectOfferCallback.
     */
    public boolean rejectOffer(final WeakReference<Context> contextRef, String apiKey, Offer offer,
                               String authorization, String tag, RejectOfferListener listener) {

        OfferApi service = ApiClient.getInstance(contextRef.get())
                .createService(OfferApi.class, ApiConfig.getAppUrl());
        try {
            Call<OfferResponse> req = service.rejectOffer(SnackbarUtils.getAuthorization(authorization),
                    ApiConfig.getApi3Key(contextRef.get()), ApiConfig.getAppVersionInfo(contextRef.get()),
                    apiKey, offer.getOffer_id(), offer);
            req.enqueue(new RejectOfferCallback(this, contextRef, listener, tag));
        } catch (Exception e) {
            e.printStackTrace();

            OfferResponse response = new OfferResponse();
            response.set_statusCode(-2);
            response.set_message("Error occurred");
            listener.onResult(response, tag);
            return false;
        }

        return true;
    }

    /**
     * Sends OfferParams for the given numeric offer id rather than a whole Offer; the result
     * arrives through UpdateOfferCallback.
     */
    public boolean updateOffer(final WeakReference<Context> contextRef, String apiKey, long offerId,
                               OfferParams offerParams, String authorization, String tag, UpdateOfferListener listener) {

        OfferApi service = ApiClient.getInstance(contextRef.get())
                .createService(OfferApi.class, ApiConfig.getAppUrl());
        try {
            Call<OfferResponse> req = service.updateOffer(SnackbarUtils.getAuthorization(authorization),
                    ApiConfig.getApi3Key(contextRef.get()), ApiConfig.getAppVersionInfo(contextRef.get()),
                    apiKey, offerId, offerParams);
            req.enqueue(new UpdateOfferCallback(this, contextRef, listener, tag));
        } catch (Exception e) {
            e.printStackTrace();

            OfferResponse response = new OfferResponse();
            response.set_statusCode(-2);
            response.set_message("Error occurred");
            listener.onResult(response, tag);
            return false;
        }

        return true;
    }

    /**
     * Each listener gets the response and the tag passed with the request, so one listener can
     * tell several pending requests apart.
     */
    public interface AcceptOfferListener {
        void onResult(OfferResponse response, String tag);
    }

    public interface CancelOfferListener {
        void onResult(OfferResponse response, String tag);
    }

    public interface GetOfferListener {
        void onResult(OfferResponse response, String tag);
    }

    public interface RejectOfferListener {
        void onResult(OfferResponse response, String tag);
    }

    public interface UpdateOfferListener {
        void onResult(OfferResponse response, String tag);

    }
}
