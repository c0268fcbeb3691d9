/*
 * Turns a click on one option of a single-choice booking field into a call to the activity's
 * static selection handler. Each instance is bound to one option index and keeps the field's view,
 * options, component data and picker dialog, so the handler gets everything it needs from the
 * click alone.
 */
package app.content;

import android.view.View;
import android.widget.TextView;

import com.welsavo.ui.services.ServiceBookingActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import dialog.ListBottomSheetDialog;

/**
 * The click on one option of a single-choice booking field: picks the option at its index.
 */
public class SingleOptionClickListener implements View.OnClickListener {
    private final ServiceBookingActivity activity;
    private final TextView retView;
    private final JSONArray options;
    /**
     * Position in options of the option this listener was built for.
     */
    private final int which;
    private final JSONObject componentData;
    private final ListBottomSheetDialog pickerDialog;

    public SingleOptionClickListener(ServiceBookingActivity activity, TextView retView, JSONArray options, int which, JSONObject componentData, ListBottomSheetDialog pickerDialog) {
        this.activity = activity;
        this.retView = retView;
        this.options = options;
        this.which = which;
        this.componentData = componentData;
        this.pickerDialog = pickerDialog;
    }

    @Override
    public void onClick(View v) {
        ServiceBookingActivity.onOptionSelected(activity, retView, options, which, componentData, pickerDialog, v);
    }
}
