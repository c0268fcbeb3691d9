/*
 * Handles the server reply to a delete request for the activity's address. It always dismisses the
 * loading dialog and shows the server message on failure. On success it removes the local record
 * by the address id, then returns address to the caller with action flag 4 and closes the
 * activity.
 */
package app.address;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.welsavo.models.responses.UserPOIIdResponse;

import api2.UserService;

import app.repository.UserRealmHelper;

public class DeleteCallback implements UserService.UserPoiUpdateListener {

    private final AddressEditActivity activity;

    public DeleteCallback(AddressEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(UserPOIIdResponse response, String tag) {
        activity.loadingDialog.dismissDelayed();
        if (!response.isSuccessful())
            Toast.makeText(activity, response.get_message(), Toast.LENGTH_SHORT).show();
        else {
            // The activity finishes only from the completion callback, after the local delete has
            // run.
            UserRealmHelper.getInstance().deleteUserPoiAsync(
                    null,
                    activity.address.getId(),
                    this::finishWithDeleted);
        }
    }

    private void finishWithDeleted() {
        Intent poiAdded = new Intent();
        poiAdded.putExtra("intent_xtra_address", activity.address);
        poiAdded.putExtra("intent_xtra_crud_action_flag", 4);
        activity.setResult(Activity.RESULT_OK, poiAdded);
        activity.finish();
    }
}
