/*
 * Handles the reply to an update-offer request and reports it to the caller's UpdateOfferListener
 * with the caller's tag, unless the auth check stops it. As with fetching, saving depends on the
 * payload carrying an offer, not on the body's success flag. The returned offer is stored in
 * OfferRepository, and UpdateOfferResultAction reports afterwards.
 */
package api2;

import android.content.Context;

import app.core2.UnauthorizedDialogManager;
import app.repository.OfferRepository;

import com.welsavo.models.responses.OfferResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util2.DebugLog;

import java.lang.ref.WeakReference;

public class UpdateOfferCallback implements Callback<OfferResponse> {

    public final OfferActions offerActions;
    /**
     * Weak, so it may read null by the time the reply arrives.
     */
    public final WeakReference contextRef;
    public final OfferActions.UpdateOfferListener listener;
    public final String tag;

    public UpdateOfferCallback(OfferActions offerActions, WeakReference contextRef, OfferActions.UpdateOfferListener listener, String tag) {
        this.offerActions = offerActions;
        this.contextRef = contextRef;
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public void onFailure(Call<OfferResponse> call, Throwable t) {
        OfferResponse response = new OfferResponse();
        response.set_statusCode(-2);
        response.set_message("Error occurred");
        try {
            // Logging errors are swallowed so the listener still receives the -2 response.
            DebugLog.logError(OfferActions.TAG, t.getMessage() != null ? t.getMessage() : "Unknown Error");
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onResult(response, tag);
    }

    @Override
    public void onResponse(Call<OfferResponse> call, Response<OfferResponse> response) {
        // Stop here when the auth check rejects the response code
        if (contextRef.get() != null ?
                !UnauthorizedDialogManager.getInstance().handleAuthError((Context) contextRef.get(), response.code()) : false) {
            DebugLog.logError(OfferActions.TAG, "User is not authorize " + call.request().url());
            return;
        } else if (response.isSuccessful()) {
            OfferResponse responseBody = response.body();

            if (responseBody.get_data() != null && responseBody.get_data().getOffer() != null) {
                OfferRepository.getInstance()
                        .saveOffer(null, response.body().get_data().getOffer(),
                                new UpdateOfferResultAction(this, responseBody));
            } else {
                // A 2xx reply with no data or no offer is passed on as is, with nothing stored.
                listener.onResult(responseBody, tag);
            }
        } else {
            OfferResponse errorResponse = new OfferResponse();
            errorResponse.set_statusCode(-1);
            errorResponse.set_message("Unable to update offer.");
            listener.onResult(errorResponse, tag);
        }
    }
}
