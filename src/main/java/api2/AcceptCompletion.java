/*
 * Completion step for accepting an appointment: once the local store finishes its status update,
 * it hands the server's response and the request tag to the caller's accept callback.
 */
package api2;

import com.welsavo.models.responses.BaseResponse;

import go.CompletionCallback;

public class AcceptCompletion implements CompletionCallback {
    public final AppointmentCallback parent;
    public final BaseResponse response;

    public AcceptCompletion(AppointmentCallback appointmentCallback, BaseResponse baseResponse) {
        this.parent = appointmentCallback;
        this.response = baseResponse;
    }


    @Override // go.CompletionCallback
    public void onComplete() {
        AppointmentCallback appointmentCallback = this.parent;
        appointmentCallback.callback.onComplete(this.response, appointmentCallback.tag);
    }

}
