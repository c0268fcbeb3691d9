/*
 * Collects the selling price for the first step of the cash proceeds calculator and keeps it in a
 * parcelable Fields object stored in the fragment's arguments. newInstance and updateFields put
 * Fields into the arguments, onCreate reads them, onCreateView refills the input unless
 * skipRestore is set, and onPause writes the current Fields back. A TextWatcher parses each edit
 * into Fields and notifies a SellingPriceListener when the value changes. The card click posts
 * StepCompleteEvent(0) on the EventBus, and validateInput lets a caller check for an empty input.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.resources.IdRes;
import app.resources.LayoutRes;

import org.greenrobot.eventbus.EventBus;

import util2.SnackbarUtils;

public class CalCashProceedStep1Fragment extends Fragment{


    public static final String TAG = "CalCashProceedStep1Fragment";

    public CardView proceedsCard;
    public EditText sellingPriceInput;
    public TextView clearIcon;
    public TextView errorView;
    public LinearLayout containerLayout;
    public Fields fields;
    /**
     * Set true in onResume and back to false each time the view is rebuilt; read through
     * isFragmentResumed.
     */
    public boolean resumed = false;
    /**
     * When true, the next onCreateView ignores stored Fields and starts blank; onResume clears it,
     * so it lasts for one view creation only.
     */
    public boolean skipRestore = false;

    public SellingPriceListener listener;

    /**
     * Returns the shared Fields object itself, or null, and holds its lock only for the return;
     * the same object is later changed inside the TextWatcher's synchronized block.
     */
    public Fields getSyncedFields() {
        if(fields != null) {
            synchronized (fields) {
                return fields;
            }
        }

        return null;
    }

    public boolean isFragmentResumed() {
        return resumed;
    }

    /**
     * Holds the whole-number selling price; writeToParcel and the Parcel constructor must write
     * and read the single int in the same order, and equals compares only sellingPrice.
     */
    public static class Fields implements Parcelable {
        public int sellingPrice;

        public Fields() {}

        public int getSellingPrice() {
            return sellingPrice;
        }

        public void setSellingPrice(int sellingPrice) {
            this.sellingPrice = sellingPrice;
        }

        public Fields(Parcel in) {
            sellingPrice = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(sellingPrice);
        }

        public static final Creator<Fields> CREATOR = new Creator<Fields>() {
            @Override
            public Fields createFromParcel(Parcel in) {
                return new Fields(in);
            }

            @Override
            public Fields[] newArray(int size) {
                return new Fields[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Fields fields = (Fields) o;

            return sellingPrice == fields.sellingPrice;
        }

        @Override
        public String toString() {
            return "Fields{" +
                    "sellingPrice=" + sellingPrice +
                    '}';
        }

    }

    /**
     * Stores fields under the "fields" key, the same key onCreate, updateFields and onPause use; a
     * null fields leaves onCreateView to create an empty one.
     */
    public static CalCashProceedStep1Fragment newInstance(Fields fields) {
        CalCashProceedStep1Fragment fragment = new CalCashProceedStep1Fragment();
        Bundle args = new Bundle();
        try {
            args.putParcelable("fields", fields);

        }catch (Exception e) {
            e.printStackTrace();
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fields = getArguments().getParcelable("fields");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        resumed = false;
        View view = inflater.inflate(LayoutRes.fragment_cal_cash_proceed_step1, container, false);

        containerLayout = (LinearLayout)view.findViewById(IdRes.cashProceedStep1Container);
        sellingPriceInput = (EditText) view.findViewById(IdRes.sellingPriceInput);
        clearIcon = (TextView) view.findViewById(IdRes.sellingPriceClearIcon);

        errorView = (TextView) view.findViewById(IdRes.sellingPriceError);

        proceedsCard = (CardView) view.findViewById(IdRes.cashProceedsCard);
        SnackbarUtils.setupAmountInput(sellingPriceInput);

        // Fresh start: new Fields and an empty input with the clear icon hidden. When restoring, a
        // price of 0 or less leaves the input as inflated instead of writing "0".
        if(fields == null || skipRestore == true) {
            fields = new Fields();

            sellingPriceInput.setText("");
            clearIcon.setVisibility(View.GONE);
        } else {
            if(fields.getSellingPrice()>0) {
                sellingPriceInput.setText(fields.getSellingPrice()+"");
                clearIcon.setVisibility(View.VISIBLE);
            }
        }

        sellingPriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().trim().length()>0) {
                    errorView.setVisibility(View.GONE);
                }

                // Recreates Fields if it was set to null, for example through updateFields(null),
                // after the view was set up.
                if(fields == null) {
                    fields = new Fields();
                }

                synchronized (fields) {
                    if(s.toString().trim().length()>0) {
                        try{
                            // Grouping commas are stripped and the decimal part cut off, e.g.
                            // "1,250,000.75" gives 1250000; values beyond int range saturate to
                            // Integer.MAX_VALUE through double-to-int narrowing.
                            int sellingPrice = Double.valueOf(s.toString().trim().replace(",", "")).intValue();
                            // An unchanged price returns early, so the listener below is not
                            // called for edits that leave the parsed value the same.
                            if(fields.getSellingPrice() == sellingPrice)
                                return;

                            fields.setSellingPrice(sellingPrice);
                            clearIcon.setVisibility(View.VISIBLE);

                        }catch (Exception ex) {
                            fields.setSellingPrice(0);
                            clearIcon.setVisibility(View.GONE);

                        }
                    }else {
                        fields.setSellingPrice(0);
                        clearIcon.setVisibility(View.GONE);
                    }
                }

                if(listener != null) {
                    // The listener always receives the constant 1, not the parsed price.
                    listener.onSellingPriceChanged(1);
                }
            }
        });

        proceedsCard.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Posts step index 0 as complete without calling validateInput first.
                EventBus.getDefault().post(new CashProceedsCalculatorActivity.StepCompleteEvent(0));
            }
        });

        return view;
    }

    /**
     * Only checks that the trimmed text is non-empty, not that it parses, and returns false before
     * onCreateView has run; the error view shows only when showError is true and is hidden again
     * by the TextWatcher once text is entered.
     */
    public boolean validateInput(boolean showError) {
        boolean isValidated = false;
        if(sellingPriceInput != null){
            String sellingPriceStr = sellingPriceInput.getText().toString().trim();
            if(sellingPriceStr.length() == 0) {
                if(showError) {
                    errorView.setVisibility(View.VISIBLE);
                }
            } else {
                isValidated = true;
            }
        }
        return isValidated;
    }

    public void setListener(SellingPriceListener listener) {
        this.listener = listener;
    }

    public Fields createFields() {
        return new Fields();
    }

    /**
     * Replaces the working Fields and copies it into the arguments so a later onCreate or view
     * rebuild restores it; the input already on screen is not updated.
     */
    public void updateFields(Fields fields) {
        this.fields = fields;

        try{
            if(getArguments() != null) {
                getArguments().putParcelable("fields", fields);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Saving into the arguments on every pause lets a recreated fragment restore the latest
        // price in onCreate.
        try{
            if(getArguments() != null) {
                getArguments().putParcelable("fields", fields);
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Clearing skipRestore here means a skip request only affects the view created before this
        // resume.
        resumed = true;
        skipRestore = false;
        super.onResume();
    }


    public interface SellingPriceListener {
        void onSellingPriceChanged(int sellingPriceAmt);
    }
}
