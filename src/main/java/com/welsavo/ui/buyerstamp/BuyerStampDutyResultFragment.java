/*
 * Shows the buyer's stamp duty result from a parcelled SGBuyerStampDutyCalculatorParams and lets
 * the user go on to the next step. newInstance stores the params in the arguments and onCreate
 * reads them back. onCreateView formats the stamp duty amount and works out the additional stamp
 * duty from amount times rate. Tapping the submit card posts a StepEvent on the default EventBus
 * at once when AppBase holds a token, or only after the user confirms a dialog when it does not.
 */
package com.welsavo.ui.buyerstamp;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.welsavo.models.pojo.calculator.SGBuyerStampDutyCalculatorParams;

import app.resources.AppBase;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringRes;

import dialog.MessageDialog;

import util2.DebugLog;

import java.text.NumberFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class BuyerStampDutyResultFragment extends Fragment implements View.OnClickListener {

    /**
     * Used both as the log tag and as the sender tag carried in every StepEvent this fragment
     * posts.
     */
    public static final String TAG = "b";
    public static String submitParamsKey = "SubmitParams";

    public SGBuyerStampDutyCalculatorParams params;

    public TextView stampDutyAmountView;
    public TextView additionalStampDutyView;
    public CardView submitCard;

    /**
     * Use this to create the fragment: onCreateView reads params without a null check, so the
     * arguments must carry them under submitParamsKey.
     */
    public static BuyerStampDutyResultFragment newInstance(SGBuyerStampDutyCalculatorParams params) {
        BuyerStampDutyResultFragment fragment = new BuyerStampDutyResultFragment();
        Bundle args = new Bundle();
        args.putParcelable(submitParamsKey, params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            params = getArguments().getParcelable(submitParamsKey);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_buyer_stamp_duty_result, container, false);

        TextView stampDutyTitleView = (TextView)view.findViewById(IdRes.buyerStampDutyTitle);
        stampDutyAmountView = (TextView)view.findViewById(IdRes.buyerStampDutyAmount);
        additionalStampDutyView = (TextView) view.findViewById(IdRes.additionalStampDutyAmount);

        TextView stampDutyView = (TextView)view.findViewById(IdRes.buyerStampDutyLabel);
        TextView additionalStampDutyRateView = (TextView) view.findViewById(IdRes.additionalStampDutyRateLabel);


        stampDutyTitleView.setText(getString(StringRes.buyerStampDutyTitle));

        stampDutyView.setText(""+getString(StringRes.buyerStampDutyLabel));
        additionalStampDutyRateView.setText(""+getString(StringRes.additionalStampDutyRateLabel));

        // The amount is parsed as a double and cut to its whole part before locale grouping, e.g.
        // 24600.75 becomes 24600 and shows as "24,600" in an English locale.
        stampDutyAmountView.setText(getString(StringRes.amountFormat,
                NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(params.getStampDutyAmount()).intValue())));


        // The additional duty is not read from params but computed here, e.g. amount 1000000 times
        // rate 0.2 gives 200000.0.
        double stampDutyAmt = Double.valueOf(params.getAmount()) * Double.valueOf(params.getAdditionalStampDutyRate());
        DebugLog.logError(TAG, "stampDutyAmt - "+stampDutyAmt+" =>  amt "+params.getAmount()+" * "+params.getAdditionalStampDutyRate());


        // The int cast drops any fraction before grouping, and the formatted rate follows on a
        // second line of the same view.
        additionalStampDutyView.setText(getString(StringRes.amountFormat,
                NumberFormat.getNumberInstance(Locale.getDefault()).format((int) stampDutyAmt)) +"\n"+formatRate(params.getAdditionalStampDutyRate()));

        submitCard = (CardView)view.findViewById(IdRes.buyerStampDutySubmitCard);
        submitCard.setOnClickListener(this);

        return view;
    }

    /**
     * Turns a fraction string into a one-decimal percentage, e.g. "0.2" becomes 20.0f and then
     * "20.0" (String.format uses the default locale), wrapped by the rate format and suffix
     * strings; a non-numeric rate makes Float.valueOf throw NumberFormatException.
     */
    public final String formatRate(String rate){
        float f = Float.valueOf(rate)*100.0f;
        String str =         String.format("%.1f", f);

        return getString(StringRes.additionalStampDutyRateFormat, str)+""+getString(StringRes.additionalStampDutyRateSuffix);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes.buyerStampDutySubmitCard) {
            // With a token the event is posted with false; without one the dialog decides, and
            // only its positive button posts, with true.
            if(AppBase.getInstance2().getToken() != null){
                EventBus.getDefault().post(new BuyerStampDutyActivity.StepEvent(1, false, TAG));
            }else{
                showConfirmDialog();
            }
        }
    }

    // Shown when no token is available before moving on to the next step
    public final void showConfirmDialog() {
        // Cancelling does nothing and the negative button only dismisses, so neither of them moves
        // the flow on.
        MessageDialog dialog = new MessageDialog()
                .setTitle(getString(StringRes.confirmDialogTitle))
                .setCancelListener(dialog1 -> ignoreDialog(dialog1))
                .setContent(getString(StringRes.confirmDialogMessage))
                .setNegative(getString(StringRes.confirmDialogNegative), new MessageDialog.NegativeListener() {
                    @Override
                    public void onNegativeClicked(Dialog dialog) {
                        dialog.dismiss();                    }
                })
                .setPositive(getString(StringRes.confirmDialogPositive), dialog1 -> onConfirmDialog(dialog1));
        dialog.show(getFragmentManager(), dialog.getTag());
    }

    public static void ignoreDialog(Dialog dialog) {
    }

    /**
     * Positive-button handler: closes the dialog, then posts the same step event as the token path
     * but with the flag set to true.
     */
    public static void onConfirmDialog(Dialog dialog) {
        dialog.dismiss();
        EventBus.getDefault().post(new BuyerStampDutyActivity.StepEvent(1, true, TAG));

    }

}
