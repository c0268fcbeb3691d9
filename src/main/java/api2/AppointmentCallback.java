/*
 * Retrofit callback for the accept-appointment request that turns each outcome into a BaseResponse
 * for the caller's AcceptCallback. Transport failures report status -2, non-2xx HTTP replies
 * report -1, and a body that reports failure is passed through as is. A fully successful accept
 * first updates the appointment's status in AppointmentStore and reports only after that finishes,
 * through AcceptCompletion.
 */
package api2;

import android.content.Context;

import com.welsavo.models.responses.AppointmentResponse;
import com.welsavo.models.responses.BaseResponse;

import app.core2.UnauthorizedDialogManager;

import app.repository.AppointmentStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util2.DebugLog;

import java.lang.ref.WeakReference;

public class AppointmentCallback implements Callback<AppointmentResponse> {
    public final AppointmentManager.AcceptCallback callback;
    public final AppointmentManager outer;
    /**
     * Holds the Context used for the auth check; a cleared reference skips that check.
     */
    public final WeakReference reference;
    public final String tag;
    public final String appointmentId;

    public AppointmentCallback(AppointmentManager appointmentManager, WeakReference weakReference, String str, AppointmentManager.AcceptCallback acceptCallback, String str2) {
        this.outer = appointmentManager;
        this.reference = weakReference;
        this.appointmentId = str;
        this.callback = acceptCallback;
        this.tag = str2;
    }

    @Override // retrofit2.Callback
    public void onFailure(Call<AppointmentResponse> call, Throwable th) {
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.set_statusCode(-2);
        baseResponse.set_message("Unable to accept appointment.");
        try {
            String str;
            // Throwables with no message are logged as a fixed placeholder text.
            if (th.getMessage() != null) {
                str = th.getMessage();
            } else {
                str = "Unknown Error";
            }
            DebugLog.logError(AppointmentManager.TAG, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.callback.onComplete(baseResponse, this.tag);
    }

    @Override // retrofit2.Callback
    public void onResponse(Call<AppointmentResponse> call, Response<AppointmentResponse> response) {
        // When the auth handler returns false, the caller's callback is not invoked at all, so no
        // completion arrives for this request.
        if (this.reference.get() != null) {
            if (!UnauthorizedDialogManager.getInstance().handleAuthError((Context) this.reference.get(), response.code())) {
                DebugLog.logError(AppointmentManager.TAG, "User is not authorize " + call.request().url());
                return;
            }
        }
        if (response.isSuccessful()) {
            BaseResponse body = response.body();
            if (body.isSuccessful()) {
                // Status value 2 is written locally before reporting, so the store already holds
                // it when the caller is notified.
                AppointmentStore.getInstance().updateStatusTypeAsync(null, this.appointmentId, 2, new AcceptCompletion(this, body));
                return;
            }
            this.callback.onComplete(body, this.tag);
            return;
        }
        BaseResponse baseResponse = new BaseResponse();
        baseResponse.set_statusCode(-1);
        baseResponse.set_message("Unable to accept appointment.");
        this.callback.onComplete(baseResponse, this.tag);
    }
}
