/*
 * Shows one result card of a cash proceeds calculation, choosing its layout from the result's
 * type, and reports the user's next step over EventBus. newInstance stores the result in the
 * arguments bundle, onCreate reads it back with its type, and onCreateView inflates one of three
 * layouts and fills in its amounts, formatted with the default locale and coloured by sign. For
 * type 1, a switch flips the shown amount between two derived figures and records that choice in
 * proceedsToggled, which both posted StepCompleteEvents carry. Tapping the card posts the event at
 * once when a token exists, and otherwise asks for confirmation through a dialog first.
 */
package com.welsavo.ui.calculators;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.welsavo.models.pojo.calculator.CashProceedsResult;

import java.text.NumberFormat;
import java.util.Locale;

import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.AppBase;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import androidx.core.content.ContextCompat;

import dialog.MessageDialog;

import org.greenrobot.eventbus.EventBus;

public class CashProceedsDetailFragment extends Fragment {

    /**
     * The calculation shown. It is read from the arguments in onCreate and written back in
     * onPause; when it is null, onCreateView falls back to the plain result layout with no
     * amounts.
     */
    public CashProceedsResult result;

    /**
     * Copied from result in onCreate. The values 1 and 2 each pick their own layout, and any other
     * value uses the result layout.
     */
    public int type;
    /**
     * Set by whichever layout is inflated; onCreateView attaches the tap handler only when it is
     * non-null.
     */
    public CardView cardView;
    public SwitchCompat toggleSwitch;
    public LinearLayout breakdownLayout;
    public LinearLayout detailsLayout;
    public TextView nextPurchaseText;
    public TextView cpfLossText;
    public TextView outlayText;
    public TextView proceedsText;
    /**
     * Sent with each StepCompleteEvent. It stays false until the type 1 switch is turned on, and
     * it is set to true unconditionally for type 2.
     */
    public boolean proceedsToggled = false;

    public static final String TAG = "a";

    /**
     * Builds the fragment with the result under the "result" key. If putParcelable throws, the
     * exception is printed and the fragment is still returned, so onCreate may then find no
     * result.
     */
    public static CashProceedsDetailFragment newInstance(CashProceedsResult result) {
        Bundle args = new Bundle();
        CashProceedsDetailFragment fragment = new CashProceedsDetailFragment();
        try {
            args.putParcelable("result", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The negative button only dismisses, while the positive button goes through
     * onDialogConfirmed. This uses getFragmentManager, so the fragment must be attached when it is
     * called.
     */
    public final void showConfirmationDialog() {
        MessageDialog myDialog = new MessageDialog()
                .setTitle(getString(StringRes.confirmDialogTitle))
                .setContent(getString(StringRes.confirmDialogMessage))
                .setNegative(getString(StringRes.confirmDialogNegative), new MessageDialog.NegativeListener() {
                    @Override
                    public void onNegativeClicked(Dialog dmsgd) {
                        dmsgd.dismiss();
                    }
                })
                .setPositive(getString(StringRes.confirmDialogPositive), (Dialog) -> onDialogConfirmed(Dialog));

        myDialog.show(getFragmentManager(), myDialog.getTag());
    }

    /**
     * Dismisses first, then posts the same event as the card tap but with true as its second
     * argument, carrying the current proceedsToggled.
     */
    private void onDialogConfirmed(Dialog dialog) {
        dialog.dismiss();
        EventBus.getDefault().post(new CashProceedsCalculatorActivity.StepCompleteEvent(4, true, proceedsToggled));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments can be missing or lack the key. In that case type stays 0, and
        // onCreateView checks result itself and falls back to the plain layout.
        if (getArguments() != null) {
            result = getArguments().getParcelable("result");
            if (result != null) {
                type = result.getType();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        if (result != null) {
            synchronized (result) {
                if (type == 1) {
                    rootView = inflater.inflate(ResourceIdsPrimary.cashProceedsNextPurchaseLayout, container, false);
                    toggleSwitch = rootView.findViewById(IdRes.nextPurchaseSwitch);
                    breakdownLayout = rootView.findViewById(IdRes.nextPurchaseBreakdown);
                    proceedsText = rootView.findViewById(IdRes.proceedsAmount);
                    nextPurchaseText = rootView.findViewById(IdRes.nextPurchaseAmount);
                    detailsLayout = rootView.findViewById(IdRes.proceedsDetails);
                    TextView headingText = rootView.findViewById(IdRes.proceedsHeading);
                    TextView descText = rootView.findViewById(IdRes.proceedsDescription);
                    cardView = rootView.findViewById(IdRes.nextPurchaseCard);
                    // Both figures subtract the cash outlay. Example: net 80,000 minus outlay
                    // 100,000 gives -20,000, so the shortfall texts and the negative colour are
                    // used, and 20,000 is shown through the negative format.
                    final int netCashProceeds = result.getNetCashProceeds() - result.getCashOutlay();
                    // Declared final so the switch listener can reuse it. Example: keep 120,000
                    // minus outlay 100,000 gives 20,000, which is shown in the positive format
                    // when the switch is on.
                    final int cashProceedsToKeep = result.getCashProceedsToKeep() - result.getCashOutlay();

                    if (netCashProceeds < 0) {
                        headingText.setText(getString(StringRes.shortfallHeading));
                        descText.setText(getString(StringRes.shortfallDescription));
                        proceedsText.setTextColor(ContextCompat.getColor(getActivity(),
                                ColorRes.negativeAmount));
                        proceedsText.setText(getString(StringRes.negativeAmountFormat,
                                NumberFormat.getNumberInstance(Locale.getDefault())
                                        .format(Math.abs(netCashProceeds))));

                    } else {
                        headingText.setText(getString(StringRes.proceedsHeading));
                        descText.setText(getString(StringRes.proceedsDescription));
                        proceedsText.setTextColor(ContextCompat.getColor(getActivity(),
                                ColorRes.positiveAmount));
                        proceedsText.setText(getString(StringRes.positiveAmountFormat,
                                NumberFormat.getNumberInstance(Locale.getDefault())
                                        .format(netCashProceeds)));

                    }

                    // The next purchase amount always uses the positive format and colour,
                    // whatever its sign.
                    nextPurchaseText.setText(getString(StringRes.positiveAmountFormat,
                            NumberFormat.getNumberInstance(Locale.getDefault())
                                    .format(result.getCashProceedsNextPurchase())));

                    nextPurchaseText.setTextColor(ContextCompat.getColor(getActivity(),
                            ColorRes.positiveAmount));

                    // Switches the shown amount between net proceeds and proceeds kept after the next purchase
                    toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            // Checked shows the breakdown and uses cashProceedsToKeep; unchecked
                            // hides it and goes back to netCashProceeds. Each state resets the
                            // heading, description, colour and amount, so switching back and forth
                            // leaves no stale text.
                            if (b) {
                                breakdownLayout.setVisibility(View.VISIBLE);
                                proceedsToggled = true;
                                if (cashProceedsToKeep < 0) {
                                    proceedsText.setText(getString(StringRes.negativeAmountFormat,
                                            NumberFormat.getNumberInstance(Locale.getDefault())
                                                    .format(Math.abs(cashProceedsToKeep))));
                                    proceedsText.setTextColor(ContextCompat.getColor(getActivity(),
                                            ColorRes.negativeAmount));
                                    headingText.setText(getString(StringRes.shortfallHeading));
                                    descText.setText(getString(StringRes.shortfallDescription));
                                } else {
                                    proceedsText.setText(getString(StringRes.positiveAmountFormat,
                                            NumberFormat.getNumberInstance(Locale.getDefault())
                                                    .format(Math.abs(cashProceedsToKeep))));
                                    proceedsText.setTextColor(ContextCompat.getColor(getActivity(), ColorRes.positiveAmount));
                                    headingText.setText(getString(StringRes.proceedsHeading));
                                    descText.setText(getString(StringRes.proceedsDescription));
                                }
                            } else {
                                breakdownLayout.setVisibility(View.GONE);
                                proceedsToggled = false;
                                if (netCashProceeds < 0) {
                                    proceedsText.setText(getString(StringRes.negativeAmountFormat,
                                            NumberFormat.getNumberInstance(Locale.getDefault())
                                                    .format(Math.abs(netCashProceeds))));
                                    proceedsText.setTextColor(ContextCompat.getColor(getActivity(),
                                            ColorRes.negativeAmount));
                                    headingText.setText(getString(StringRes.shortfallHeading));
                                    descText.setText(getString(StringRes.shortfallDescription));
                                } else {
                                    proceedsText.setText(getString(StringRes.positiveAmountFormat,
                                            NumberFormat.getNumberInstance(Locale.getDefault())
                                                    .format(Math.abs(netCashProceeds))));

                                    proceedsText.setTextColor(ContextCompat.getColor(getActivity(), ColorRes.positiveAmount));
                                    headingText.setText(getString(StringRes.proceedsHeading));
                                    descText.setText(getString(StringRes.proceedsDescription));
                                }
                            }
                        }
                    });

                    // The listener is attached above so that setChecked(true) can run it when this
                    // changes the switch's state. It then shows the breakdown, sets
                    // proceedsToggled and replaces the amount with cashProceedsToKeep. The heading
                    // chosen here matches the one the listener sets for the same sign.
                    if (result.isHasNextPurchase()) {
                        if (cashProceedsToKeep < 0) {
                            headingText.setText(getString(StringRes.shortfallHeading));
                            descText.setText(getString(StringRes.shortfallDescription));
                        } else {
                            headingText.setText(getString(StringRes.proceedsHeading));
                            descText.setText(getString(StringRes.proceedsDescription));
                        }
                        toggleSwitch.setChecked(true);
                    } else if (netCashProceeds < 0) {
                        headingText.setText(getString(StringRes.shortfallHeading));
                        descText.setText(getString(StringRes.shortfallDescription));
                    } else {
                        headingText.setText(getString(StringRes.proceedsHeading));
                        descText.setText(getString(StringRes.proceedsDescription));
                    }

                } else if (type == 2) {
                    // Outlay and CPF loss are both shown through the negative format, with their
                    // values passed to NumberFormat as they are.
                    rootView = inflater.inflate(ResourceIdsPrimary.cashProceedsCpfLossLayout, container, false);

                    outlayText = rootView.findViewById(IdRes.cashOutlayAmount);
                    cpfLossText = rootView.findViewById(IdRes.cpfLossAmount);
                    cardView = rootView.findViewById(IdRes.cpfLossCard);
                    if (result != null) {

                        outlayText.setText(getString(StringRes.negativeAmountFormat,
                                NumberFormat.getNumberInstance(Locale.getDefault())
                                        .format(result.getCashOutlay())));
                        cpfLossText.setText(getString(StringRes.negativeAmountFormat,
                                NumberFormat.getNumberInstance(Locale.getDefault())
                                        .format(result.getCpfLoss())));

                    }

                    // This layout has no switch, so events from this card always carry true.
                    proceedsToggled = true;
                } else {
                    // The same difference as in the type 1 branch, shown without a switch.
                    // Example: 150,000 minus 100,000 gives 50,000 in the positive colour.
                    final int netCashProceeds = result.getNetCashProceeds() - result.getCashOutlay();
                    rootView = inflater.inflate(ResourceIdsPrimary.cashProceedsResultLayout, container, false);
                    // A local view, separate from the proceedsText field, which this branch does
                    // not assign.
                    TextView proceedsText = rootView.findViewById(IdRes.resultAmount);
                    if (netCashProceeds < 0) {
                        proceedsText.setTextColor(ContextCompat.getColor(getActivity(),
                                ColorRes.negativeAmount));
                        proceedsText.setText(getString(StringRes.negativeAmountFormat,
                                NumberFormat.getNumberInstance(Locale.getDefault())
                                        .format(Math.abs(netCashProceeds))));
                    } else {
                        proceedsText.setTextColor(ContextCompat.getColor(getActivity(),
                                ColorRes.positiveAmount));
                        proceedsText.setText(getString(StringRes.positiveAmountFormat,
                                NumberFormat.getNumberInstance(Locale.getDefault())
                                        .format(netCashProceeds)));
                    }

                    cardView = rootView.findViewById(IdRes.resultCard);
                }
            }
        } else {
            // With no result, only the result layout and its card are set up, so a tap still posts
            // an event, with proceedsToggled false.
            rootView = inflater.inflate(ResourceIdsPrimary.cashProceedsResultLayout, container, false);
            cardView = rootView.findViewById(IdRes.resultCard);
        }
        if (cardView != null) {
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The token from AppBase decides the path. If it is present, the event is
                    // posted directly with false as its second argument; if it is absent, the
                    // confirmation dialog runs and posts with true.
                    if (AppBase.getInstance2().getToken() != null) {
                        EventBus.getDefault().post(new CashProceedsCalculatorActivity.StepCompleteEvent(4, false, proceedsToggled));
                    } else {
                        showConfirmationDialog();
                    }

                }
            });
        }
        return rootView;
    }

    /**
     * Writes the current result back into the arguments bundle so a recreated fragment reads it
     * again in onCreate. Failures are only printed.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (getArguments() != null) {
                getArguments().putParcelable("result", result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds nothing to the superclass behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
