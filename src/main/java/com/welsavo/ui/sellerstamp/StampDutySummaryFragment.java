/*
 * Shows the stamp duty amount and rate from a calculator passed in through the fragment arguments
 * and lets the user move on. newInstance stores the calculator as a parcelable, onCreate reads it
 * back, and onCreateView formats it into two text views. Proceed posts a step-1 event with a false
 * flag when a token exists, or else shows a login dialog whose positive button posts a step-1
 * event with a true flag.
 */
package com.welsavo.ui.sellerstamp;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welsavo.models.pojo.calculator.SGSellerStampDutyCalculator;

import java.text.NumberFormat;
import java.util.Locale;

import app.resources.AppBase;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import dialog.MessageDialog;

import org.greenrobot.eventbus.EventBus;

public class StampDutySummaryFragment extends Fragment implements View.OnClickListener {

  /**
   * Shared key that newInstance writes and onCreate reads; both must use the same value.
   */
  public static String calculatorArgKey = "SSD_Calculator";
  public static final String TAG = "b";

  public SGSellerStampDutyCalculator calculator;
  public TextView amountText;
  public TextView rateText;
  public FrameLayout proceedButton;

  public static StampDutySummaryFragment newInstance(SGSellerStampDutyCalculator calculator) {
    StampDutySummaryFragment fragment = new StampDutySummaryFragment();
    Bundle args = new Bundle();
    args.putParcelable(calculatorArgKey, calculator);
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments the calculator stays null and onCreateView throws when reading it, so the
    // fragment must be built through newInstance.
    if (getArguments() != null) {
      calculator = getArguments().getParcelable(calculatorArgKey);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(ResourceIdsPrimary.sellerStampResultFragment, container, false);

    proceedButton = view.findViewById(IdRes.proceedButton);
    amountText = view.findViewById(IdRes.stampDutyAmountText);
    rateText = view.findViewById(IdRes.stampDutyRateText);

    // The amount text is parsed as a double, truncated and grouped per the device locale, e.g.
    // "5400.75" shows as "5,400" in a US locale.
    amountText.setText(getString(StringRes.stampDutyAmountFormat,
        NumberFormat.getNumberInstance(Locale.getDefault())
            .format(Double.valueOf(calculator.getStampDutyAmount()).intValue())));
    rateText.setText(formatRate(calculator.getStampDutyRate()));

    proceedButton.setOnClickListener(this);

    return view;
  }

  @Override public void onResume() {
    super.onResume();
  }

  public final String formatRate(String rate) {
    // The rate string is a fraction multiplied by 100 as a float, e.g. "0.5" becomes "50.0"
    // followed by the percent suffix.
    return getString(StringRes.stampDutyRateFormat, (Float.valueOf(rate) * 100) + getString(StringRes.percentSuffix));
  }

  public final void showLoginDialog() {
    MessageDialog messageDialog = new MessageDialog().setTitle(getString(StringRes.loginDialogTitle))
        .setContent(getString(StringRes.loginDialogMessage))
        .setNegative(getString(StringRes.loginDialogNegative), new MessageDialog.NegativeListener() {
          @Override public void onNegativeClicked(Dialog dialog) {
            dialog.dismiss();
          }
        })
        .setPositive(getString(StringRes.loginDialogPositive), dialog -> {
          // The true flag marks the login path; the proceed path with a token posts false.
          EventBus.getDefault().post(new SellerStampDutyActivity.StepEvent(1, true, TAG));
          dialog.dismiss();
        });
    messageDialog.show(getFragmentManager(), messageDialog.getTag());
  }

  @Override public void onClick(View v) {
    if (v.getId() == IdRes.proceedButton) {
      // A null token sends the user to the login dialog instead of the next step.
      if (AppBase.getInstance2().getToken() != null) {
        EventBus.getDefault().post(new SellerStampDutyActivity.StepEvent(1, false, TAG));
      } else {
        showLoginDialog();
      }
    }
  }
}
