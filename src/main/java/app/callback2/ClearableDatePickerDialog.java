/*
 * Extends a material date picker dialog with a "Clear" button placed first in the dialog's
 * done-button row. Create it through newInstance, which runs the parent's initialize with the date
 * callback and starting date. Register an OnDateClearedListener with setClearListener before the
 * user can tap the button. Tapping Clear triggers the parent's vibration hook, notifies the
 * listener with this dialog if one is set, and then dismisses the dialog.
 */
package app.callback2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.resources.ResourceIdsPrimary;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

public class ClearableDatePickerDialog extends DatePickerDialog {
    public OnDateClearedListener clearListener;

    public interface OnDateClearedListener {
        void onDateCleared(ClearableDatePickerDialog fragment);
    }

    public static ClearableDatePickerDialog newInstance(OnDateSetListener callback, int year,
                                                        int month, int day) {
        ClearableDatePickerDialog ret = new ClearableDatePickerDialog();
        ret.initialize(callback, year, month, day);
        return ret;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = super.onCreateView(inflater, container, savedInstanceState);
        // The library's done-button container is reused so the new button sits in the same row as
        // its buttons.
        LinearLayout linearLayout = (LinearLayout)mainView.findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_done_background);

        // Add the clear button
        Button clearButton = (Button)inflater.inflate(ResourceIdsPrimary.resLv1, linearLayout, false);
        clearButton.setText("Clear");
        clearButton.setOnClickListener(new ClearClickListener());
        // The button was inflated without attaching, so it is added here by hand; index 0 puts it
        // before the existing buttons.
        linearLayout.addView(clearButton, 0);

        return mainView;
    }

    public class ClearClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            ClearableDatePickerDialog.this.tryVibrate();
            OnDateClearedListener listener = getClearListener();
            if (listener != null) {
                listener.onDateCleared(ClearableDatePickerDialog.this);
            }
            // Dismissal happens whether or not a listener was set.
            dismiss();
        }
    }

    public OnDateClearedListener getClearListener() {
        return clearListener;
    }

    public void setClearListener(OnDateClearedListener cl) {
        clearListener = cl;
    }
}
