/*
 * Shows a stamp-duty result from a calculator passed in through the fragment arguments: the duty
 * amount as a whole number grouped for the device locale, and the lease duty rate as a percentage.
 * The view-report button posts click event code 1 on EventBus straight away when the app holds a
 * token. Without a token it first shows a confirmation dialog, whose positive button posts the
 * same code with true instead of false.
 */
package com.welsavo.ui.tenacystampduty;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welsavo.models.pojo.calculator.SGLandlordStampDutyCalculator;

import java.text.NumberFormat;
import java.util.Locale;

import app.resources.AppBase;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.ResourceStrings;

import org.greenrobot.eventbus.EventBus;

import dialog.MessageDialog;

public class StampDutyResultFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "b";
    /**
     * Argument key under which newInstance stores the calculator and onCreate reads it back.
     */
    public static String SUBMIT_PARAMS_KEY = "SubmitParams";

    public SGLandlordStampDutyCalculator calculator;

    public FrameLayout confirmButton;

    /**
     * The parameter named context is the calculator to display; it is stored as a parcelable
     * argument.
     */
    public static StampDutyResultFragment newInstance(SGLandlordStampDutyCalculator context) {
        StampDutyResultFragment fragment = new StampDutyResultFragment();
        Bundle args = new Bundle();
        args.putParcelable(SUBMIT_PARAMS_KEY, context);
        fragment.setArguments(args);
        return fragment;
    }

    public StampDutyResultFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Without arguments the calculator stays null, and onCreateView reads from it, so the
            // fragment has to be created through newInstance.
            calculator = getArguments().getParcelable(SUBMIT_PARAMS_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIdsPrimary.fragment_tenancy_stamp_duty_result, container, false);

        TextView titleText = (TextView) view.findViewById(ResourceIds.tv_result_title);
        TextView stampDutyText = (TextView) view.findViewById(ResourceIds.tv_stamp_duty_amount);
        TextView leaseRateText = (TextView) view.findViewById(ResourceIds.tv_lease_duty_rate);
        TextView firstNoteText = (TextView) view.findViewById(ResourceIds.tv_first_note);
        TextView secondNoteText = (TextView) view.findViewById(ResourceIds.tv_second_note);

        titleText.setText(getString(ResourceStrings.stamp_duty_result_title));
        firstNoteText.setText(getString(ResourceStrings.stamp_duty_first_note));
        secondNoteText.setText(getString(ResourceStrings.stamp_duty_second_note));
        // Truncates the amount and groups it for the device locale; "1234.9" shows as "1,234" in a
        // US locale.
        stampDutyText.setText(getString(ResourceStrings.stamp_duty_amount_format,
                NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(calculator.getStampDutyAmount()).intValue())));
        leaseRateText.setText(formatLeaseDutyRate(calculator.getLeaseDutyRate()));

        confirmButton = (FrameLayout) view.findViewById(ResourceIds.btn_view_report);
        confirmButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ResourceIds.btn_view_report) {

            // A non-null token counts as signed in, and the event posted then carries false.
            if (AppBase.getInstance().getToken() != null) {
                EventBus.getDefault().post(new TenancyStampDutyActivity.TenancyStampDutyClickEvent(1, false, TAG));
            } else {
                showConfirmDialog();
            }
        }
    }

    /**
     * The rate is a fraction in string form; "0.5" becomes 50.0, shown as "50.0" followed by the
     * percent symbol. Non-numeric text throws NumberFormatException.
     */
    public final String formatLeaseDutyRate(String rate) {
        float value = Float.valueOf(rate) * 100;
        return getString(ResourceStrings.stamp_duty_lease_rate_format, (String.valueOf(value) + getString(ResourceStrings.percent_symbol)));
    }


    public final void showConfirmDialog() {
        MessageDialog dialog = new MessageDialog()
                .setTitle(getString(ResourceStrings.stamp_duty_dialog_title))
                .setContent(getString(ResourceStrings.stamp_duty_dialog_message))
                .setNegative(getString(ResourceStrings.stamp_duty_dialog_negative), dialog1 -> {
                    dialog1.dismiss();
                })
                .setPositive(getString(ResourceStrings.stamp_duty_dialog_positive), dialog1 -> {
                    onDialogConfirmed(dialog1);
                });

        dialog.show(getFragmentManager(), dialog.getTag());
    }

    /**
     * Dismisses the dialog and posts code 1 with true, the same event as the signed-in path except
     * for that flag.
     */
    public static void onDialogConfirmed(Dialog dialog) {
        dialog.dismiss();
        EventBus.getDefault().post(new TenancyStampDutyActivity.TenancyStampDutyClickEvent(1, true, TAG));

    }

}
