/*
 * Collects the loan part of a cash-proceeds calculation: whether a loan exists, which of two loan
 * types it is, and its amount. These values live in one Parcelable Fields object. newInstance
 * stores that object in the arguments bundle and onCreate reads it back. onCreateView copies it
 * into the views and wires the amount input, the two type options and the loan switch to edit it.
 * onPause writes it back to the arguments. Amount and type edits notify an optional
 * OnFieldChangedListener, and the host calls isStepValid to check the step; most writes to Fields
 * lock on the object itself.
 */
package com.welsavo.ui.calculators;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import util2.SnackbarUtils;

import org.greenrobot.eventbus.EventBus;

public class CalCashProceedStep2Fragment extends Fragment {

    public static final String TAG = com.welsavo.ui.calculators.CalCashProceedStep2Fragment.class.getSimpleName();
    /**
     * Bundle key for the Fields object in the arguments; newInstance, setFields and onPause write
     * it, and onCreate reads it.
     */
    private static final String FIELDS = "fields";
    /**
     * Step ids passed on: amount edits report STEP2, while loan-type clicks and info-card taps
     * report STEP1.
     */
    private static final int STEP1 = 1;
    private static final int STEP2 = 2;
    private LinearLayout contentLayout;
    private TextView amountLabel, placeholderText;
    private EditText amountInput;
    private ImageView type1Icon, type2Icon;
    private SwitchCompat havingLoanSwitch;
    private CardView infoCard;
    private LinearLayout loanDetailsLayout;
    private RelativeLayout type1Container, type2Container;

    private Fields fields;

    /**
     * The two previous values are a snapshot taken when the switch is turned off; -1 in
     * previousLoanType means no snapshot yet.
     */
    private int previousLoanType = -1;
    private int previousLoanAmt = -1;
    /**
     * Stays false from onCreateView until onResume, so hasResumed tells whether the current view
     * has reached the resumed state.
     */
    private boolean resumed = false;
    /**
     * When true, onCreateView ignores any existing Fields and starts from an empty one; onResume
     * sets it back to false.
     */
    private boolean skipRestore = false;

    public void onVisibilityChanged(boolean visible) {

    }

    public interface OnFieldChangedListener {
        void onStepChanged(int id);
    }

    /**
     * Returns the live object the views edit, not a copy, so changes a caller makes show up in
     * this fragment; null before onCreate if no Fields was supplied.
     */
    public Fields getCurrentFields() {
        if (fields != null) {
            synchronized (fields) {
                return fields;
            }
        }
        return fields;
    }

    /**
     * Gives a Fields with amount 0, type 0 (none chosen) and havingLoan false.
     */
    protected Fields newFields() {
        return new Fields();
    }

    public boolean hasResumed() {
        return resumed;
    }

    private OnFieldChangedListener listener;

    /**
     * A null Fields is stored as a null parcelable; onCreateView then creates an empty Fields in
     * its place.
     */
    public static CalCashProceedStep2Fragment newInstance(Fields fields) {
        CalCashProceedStep2Fragment fragment = new CalCashProceedStep2Fragment();
        Bundle args = new Bundle();

        try {
            args.putParcelable(FIELDS, fields);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The step fails only when a loan is flagged, an amount is entered and no type is chosen. For
     * example, amount 5000, type 0 and havingLoan true shows the toast and returns false, while
     * amount 0 with type 0 passes. It also returns false when no Fields exists.
     */
    public boolean isStepValid(boolean isNext) {
        if (fields != null) {
            synchronized (fields) {
                if (fields.getLoanAmt() > 0 && fields.getLoanType() == 0 && fields.isHavingLoan()) {
                    Toast.makeText(getActivity(), getString(StringRes.select_loan_type_error), Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    public void setListener(OnFieldChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Also mirrors the new object into the arguments so a re-created fragment reads it in
     * onCreate; views already built are not refreshed.
     */
    public void setFields(Fields field) {
        this.fields = field;

        try {
            if (getArguments() != null) {
                getArguments().putParcelable(FIELDS, field);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Takes whatever newInstance, setFields or the last onPause left under FIELDS.
        if (getArguments() != null) {
            fields = getArguments().getParcelable(FIELDS);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resumed = false;

        View root = inflater.inflate(ResourceIdsPrimary.fragment_cal_cash_proceed_step2, container, false);

        contentLayout = root.findViewById(IdRes.step2_content_layout);
        amountLabel = root.findViewById(IdRes.step2_amount_label);
        placeholderText = root.findViewById(IdRes.step2_amount_hint);
        amountInput = root.findViewById(IdRes.step2_amount_input);
        type1Container = root.findViewById(IdRes.step2_type1_container);
        type1Icon = root.findViewById(IdRes.step2_type1_icon);
        type2Container = root.findViewById(IdRes.step2_type2_container);
        type2Icon = root.findViewById(IdRes.step2_type2_icon);
        havingLoanSwitch = root.findViewById(IdRes.step2_loan_switch);
        loanDetailsLayout = root.findViewById(IdRes.step2_loan_details_layout);
        infoCard = root.findViewById(IdRes.step2_info_card);

        SnackbarUtils.setupAmountInput(amountInput);
        // The placeholder starts visible; the restore branch below hides it when an amount is
        // present.
        placeholderText.setVisibility(View.VISIBLE);

        // Restores from the existing Fields unless skipRestore is set; otherwise it starts from an
        // empty Fields with both options unselected and no amount.
        if (fields != null && !skipRestore) {
            // TYPE1 or TYPE2, or a loan flagged without a type, turns the switch on here. Any other
            // type leaves the icons as the layout inflates them.
            if (fields.getLoanType() == Fields.TYPE2) {
                // The switch listener is attached further down, so checking it here does not run
                // its callback and does not touch the saved snapshot.
                havingLoanSwitch.setChecked(true);
                loanDetailsLayout.setVisibility(View.VISIBLE);
                type2Icon.setBackgroundResource(ResourceIds.bg_option_selected);
                type2Icon.setImageResource(ResourceIds.ic_option_checked);
                type1Icon.setBackgroundResource(ResourceIds.bg_option_unselected);
                type1Icon.setImageResource(android.R.color.transparent);
            } else if (fields.getLoanType() == Fields.TYPE1) {
                havingLoanSwitch.setChecked(true);
                loanDetailsLayout.setVisibility(View.VISIBLE);
                type1Icon.setBackgroundResource(ResourceIds.bg_option_selected);
                type1Icon.setImageResource(ResourceIds.ic_option_checked);
                type2Icon.setBackgroundResource(ResourceIds.bg_option_unselected);
                type2Icon.setImageResource(android.R.color.transparent);
            } else if (fields.isHavingLoan()) {
                havingLoanSwitch.setChecked(true);
                loanDetailsLayout.setVisibility(View.VISIBLE);
            }

            if (fields.getLoanAmt() > 0) {
                // Writes the amount as a plain integer string, for example 250000 becomes
                // "250000". The TextWatcher is added later, so this does not notify the listener.
                amountInput.setText(fields.getLoanAmt() + "");
                amountLabel.setVisibility(View.VISIBLE);
                placeholderText.setVisibility(View.GONE);
            } else {
                amountLabel.setVisibility(View.GONE);
                placeholderText.setVisibility(View.VISIBLE);
            }

        } else {
            // The switch keeps its inflated state here; only the icons and amount views are reset.
            fields = new Fields();
            type1Icon.setBackgroundResource(ResourceIds.bg_option_unselected);
            type1Icon.setImageResource(android.R.color.transparent);

            type2Icon.setBackgroundResource(ResourceIds.bg_option_unselected);
            type2Icon.setImageResource(android.R.color.transparent);

            amountInput.setText("");
            amountLabel.setVisibility(View.GONE);
            placeholderText.setVisibility(View.VISIBLE);
        }


        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Guards against a Fields set to null through setFields after the view was built.
                if (fields == null)
                    fields = new Fields();

                synchronized (fields) {
                    if (s.toString().trim().length() > 0) {
                        placeholderText.setVisibility(View.GONE);

                        try {
                            // Commas are removed before parsing and the fraction is cut off, so
                            // "1,250.75" becomes 1250.75 and then 1250. Input that is not a
                            // number, such as ".", goes to the catch branch. That branch zeroes
                            // the amount and still reaches the listener call.
                            int loanAmt = Double.valueOf(s.toString().trim().replace(",", "")).intValue();

                            // unchanged amount: leave without notifying the listener
                            if (fields.getLoanAmt() == loanAmt)
                                return;

                            fields.setLoanAmt(loanAmt);
                            amountLabel.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                            fields.setLoanAmt(0);
                            amountLabel.setVisibility(View.GONE);
                        }
                    } else {
                        // Clearing the input stores 0, the same value an empty restore produces.
                        fields.setLoanAmt(0);
                        amountLabel.setVisibility(View.GONE);
                        placeholderText.setVisibility(View.VISIBLE);
                    }
                }

                // Runs after every change except an amount equal to the stored one, which returned
                // early inside the lock above.
                if (listener != null)
                    listener.onStepChanged(STEP2);
            }
        });

        // Marks type 1 as chosen and the other as not. This leaves havingLoan and the amount
        // unchanged.
        type1Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type1Icon.setBackgroundResource(ResourceIds.bg_option_selected);
                type1Icon.setImageResource(ResourceIds.ic_option_checked);
                type2Icon.setBackgroundResource(ResourceIds.bg_option_unselected);
                type2Icon.setImageResource(android.R.color.transparent);

                if (fields == null)
                    fields = new Fields();

                synchronized (fields) {
                    fields.setLoanType(Fields.TYPE1);
                }

                if (listener != null)
                    listener.onStepChanged(STEP1);
            }
        });

        // Mirror of the type 1 handler, with the options swapped and TYPE2 stored.
        type2Container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type2Icon.setBackgroundResource(ResourceIds.bg_option_selected);
                type2Icon.setImageResource(ResourceIds.ic_option_checked);
                type1Icon.setBackgroundResource(ResourceIds.bg_option_unselected);
                type1Icon.setImageResource(android.R.color.transparent);

                if (fields == null)
                    fields = new Fields();

                synchronized (fields) {
                    fields.setLoanType(Fields.TYPE2);
                }

                if (listener != null)
                    listener.onStepChanged(STEP1);
            }
        });

        // Turning the switch off snapshots the type and amount, then zeroes them and clears
        // havingLoan. Turning it on restores the snapshot. For example, type 2 with 3000 becomes
        // 0/0/false when off and 2/3000/true when on again. The input text and icons are not
        // changed here, and the listener is not called.
        havingLoanSwitch.setOnCheckedChangeListener(new SwitchCompat.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    loanDetailsLayout.setVisibility(View.VISIBLE);
                    // restore the loan details remembered when the switch was turned off
                    if (previousLoanType > -1) {
                        fields.setLoanType(previousLoanType);
                        fields.setLoanAmt(previousLoanAmt);
                    }

                    fields.setHavingLoan(true);
                } else {

                    loanDetailsLayout.setVisibility(View.GONE);
                    previousLoanType = fields.getLoanType();
                    previousLoanAmt = fields.getLoanAmt();
                    fields.setLoanType(0);
                    fields.setLoanAmt(0);
                    fields.setHavingLoan(false);
                }
            }
        });

        infoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts to the default EventBus, where any registered subscriber for
                // StepCompleteEvent receives step 1.
                EventBus.getDefault().post(new CashProceedsCalculatorActivity.StepCompleteEvent(STEP1));
            }
        });

        return root;
    }

    /**
     * Saves the latest values under FIELDS so onCreate of a re-created instance starts from them
     * instead of the values first passed to newInstance.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (getArguments() != null) {
                getArguments().putParcelable(FIELDS, fields);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        resumed = true;
        // Resetting the flag here means any later onCreateView restores from Fields again.
        skipRestore = false;
        super.onResume();
    }

    /**
     * Plain value holder for this step. loanType is TYPE1, TYPE2 or 0 for none chosen, and loanAmt
     * is a whole amount.
     */
    public static class Fields implements Parcelable {
        final static int TYPE1 = 1;
        final static int TYPE2 = 2;
        private int loanAmt;
        private int loanType;
        private boolean havingLoan;


        public Fields() {

        }

        public int getLoanAmt() {
            return loanAmt;
        }

        public int getLoanType() {
            return loanType;
        }

        public boolean isHavingLoan() {
            return havingLoan;
        }

        public void setHavingLoan(boolean havingLoan) {
            this.havingLoan = havingLoan;
        }

        public void setLoanAmt(int loanAmt) {
            this.loanAmt = loanAmt;
        }

        public void setLoanType(int loanType) {
            this.loanType = loanType;
        }

        @Override
        public String toString() {
            return "Fields{" +
                    "loanAmt=" + loanAmt +
                    ", loanType=" + loanType +
                    ", isHavingLoan=" + havingLoan +
                    '}';
        }

        /**
         * Two instances are equal only when amount, type and loan flag all match.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Fields fields = (Fields) o;

            if (loanAmt != fields.loanAmt) return false;
            if (havingLoan != fields.havingLoan) return false;
            return loanType == fields.loanType;

        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order amount, type, flag must match the Parcel constructor below, or values are read
         * into the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.loanAmt);
            dest.writeInt(this.loanType);
            // The flag is written as byte 1 or 0, and reading treats any nonzero byte as true.
            dest.writeByte(this.havingLoan ? (byte) 1 : (byte) 0);
        }

        protected Fields(Parcel in) {
            this.loanAmt = in.readInt();
            this.loanType = in.readInt();
            this.havingLoan = in.readByte() != 0;
        }

        /**
         * Bundle.getParcelable in onCreate rebuilds Fields through this creator.
         */
        public static final Parcelable.Creator<Fields> CREATOR = new Parcelable.Creator<Fields>() {
            @Override
            public Fields createFromParcel(Parcel source) {
                return new Fields(source);
            }

            @Override
            public Fields[] newArray(int size) {
                return new Fields[size];
            }
        };
    }
}
