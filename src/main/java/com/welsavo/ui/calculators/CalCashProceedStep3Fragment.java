/*
 * Collects up to four cash amounts in rows that the user can show or hide, keeping each row's
 * value in a list of parcelable Fields records tied to row positions. The list is read from the
 * fragment arguments in onCreate, turned into visible rows in onCreateView, and written back to
 * the arguments in onPause and setFields, so a recreated fragment starts from the same rows. Add
 * and remove buttons grow or shrink the list at its end, and per-row text watchers parse typed
 * amounts into the matching record once the fragment has resumed. Each row change goes to
 * OnRowChangedListener, and tapping the info card posts a step-complete event on the default
 * EventBus.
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
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.resources.IdRes;
import resources.LayoutRes;
import app.resources.StringRes;

import org.greenrobot.eventbus.EventBus;

import util2.SnackbarUtils;

import java.util.ArrayList;

public class CalCashProceedStep3Fragment extends Fragment {

    public static final String TAG = "CalCashProceedStep3Fragment";


    /**
     * Containers for the four rows; a row is shown only while a record for its position is in
     * fieldsList.
     */
    public LinearLayout row0Layout, row1Layout, row2Layout, row3Layout;

    /**
     * countText always shows fieldsList.size() after an add or remove.
     */
    public TextView addButton, countText, removeButton;
    public TextView row0Label, row1Label, row2Label, row3Label;

    /**
     * Amount inputs, one per row; only these four exist, which is why row positions stop at 3.
     */
    public EditText row0Input, row1Input, row2Input, row3Input;
    /**
     * Shared row state, also used as the lock for every read and write of the rows; Java locks are
     * reentrant, so the nested synchronized blocks in the click handlers and addFieldRow do not
     * deadlock.
     */
    public ArrayList<Fields> fieldsList;
    public OnRowChangedListener listener;
    /**
     * False from onCreateView until onResume, so the text watchers ignore edits made while the
     * view is still being built.
     */
    public boolean resumed = false;

    public CardView infoCard;
    public void onFocusChangedStub(boolean hasFocus) {}

    /**
     * Shows the row at position ownerId and fills its input from fields; a null fields means a new
     * empty row, which is created, added to the list and reported to the listener. The add button
     * passes the current size, so with two rows the next row gets ownerId 2.
     */
    public final void addFieldRow(Fields fields, int ownerId) {
        synchronized (fieldsList) {
            // Positions 0 to 3 are the only rows; with four rows the add button passes 4 and the
            // user just gets a toast.
            if (ownerId >= 4) {
                Toast.makeText(getContext(), getString(StringRes.max_rows_reached), Toast.LENGTH_SHORT).show();
                return;
            }

            // Only brand-new rows count as additions; restoring saved records from onCreateView
            // passes non-null fields and stays silent.
            if (listener != null && fields == null)
                listener.onRowChanged(1);

            if (fields == null) {

                fields = new Fields();
                fields.setOwnerId(ownerId);
                // -1 marks an amount not entered yet, as distinct from a typed 0.
                fields.setRefundAmt(-1);

                fieldsList.add(fields);
            }


            TextView fieldInput = null;
            switch (ownerId) {
                case 0:
                    row0Layout.setVisibility(View.VISIBLE);
                    fieldInput = row0Input;
                    break;
                case 1:
                    row1Layout.setVisibility(View.VISIBLE);
                    fieldInput = row1Input;
                    break;
                case 2:
                    row2Layout.setVisibility(View.VISIBLE);
                    fieldInput = row2Input;
                    break;
                case 3:
                    row3Layout.setVisibility(View.VISIBLE);
                    fieldInput = row3Input;
                    break;

            }

            if (fieldInput == null) {
                fieldsList.remove(ownerId);
                return;
            }

            // Amounts of 0 or less, including the -1 marker, show as an empty box rather than "0"
            // or "-1".
            if (fields.getRefundAmt() > 0)
                fieldInput.setText(fields.getRefundAmt() + "");
            else
                fieldInput.setText("");

            countText.setText(fieldsList.size() + "");
        }
    }

    /**
     * Adds one watcher per row input; the four watchers differ only in the row label they hide and
     * the ownerId they update. Each parses the text, stores it in the record whose ownerId
     * matches, and notifies the listener with the amount-changed action.
     */
    public final void attachTextWatchers() {
        row0Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Text set programmatically before onResume, such as restored amounts, must not be
                // written back or reported.
                if (!resumed)
                    return;


                // Hides the row's label once the row holds any non-blank text; clearing the text
                // does not show it again.
                if (s.toString().trim().length() > 0) {
                    row0Label.setVisibility(View.GONE);
                }


                // Stays -1 for blank or unparseable text, matching the marker used for a new empty
                // row.
                int cashUtilised = -1;
                synchronized (fieldsList) {
                    if (s.toString().trim().length() > 0) {
                        try {
                            // Commas are stripped and the number truncated toward zero, e.g.
                            // "1,250.75" becomes "1250.75", then 1250.75, then 1250.
                            cashUtilised = Double.valueOf(s.toString().trim().replace(",", "")).intValue();
                        } catch (NumberFormatException e) {
                            // A partial number such as a lone decimal point counts as empty.
                        }
                    }


                    for (Fields item : fieldsList) {
                        if (item.getOwnerId() == 0) {
                            // Leaving here skips the listener, so an edit that ends at the same
                            // stored amount, such as setText("") on a row still at -1, sends no
                            // change.
                            if (item.getRefundAmt() == cashUtilised)
                                return;

                            item.setRefundAmt(cashUtilised);
                            break;

                        } else
                            continue;
                    }
                }



                // Also reached when no record has ownerId 0, in which case nothing was stored but
                // the listener is still told.
                if (listener != null) {
                    listener.onRowChanged(3);
                }


            }
        });

        row1Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!resumed)
                    return;

                if (s.toString().trim().length() > 0) {
                    row1Label.setVisibility(View.GONE);
                }
                int cashUtilised = -1;
                synchronized (fieldsList) {

                    if (s.toString().trim().length() > 0) {
                        try {
                            cashUtilised = Double.valueOf(s.toString().trim().replace(",", "")).intValue();
                        } catch (NumberFormatException e) {
                            // A partial number such as a lone decimal point counts as empty.
                        }
                    }


                    for (Fields item : fieldsList) {
                        if (item.getOwnerId() == 1) {
                            if (item.getRefundAmt() == cashUtilised)
                                return;

                            item.setRefundAmt(cashUtilised);
                            break;

                        } else
                            continue;
                    }
                }

                if (listener != null) {
                    listener.onRowChanged(3);
                }
            }
        });

        // Same steps as the row 0 watcher, for ownerId 2 and its label.
        row2Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!resumed)
                    return;

                if (s.toString().trim().length() > 0) {
                    row2Label.setVisibility(View.GONE);
                }
                int cashUtilised = -1;
                synchronized (fieldsList) {
                    if (s.toString().trim().length() > 0) {
                        try {
                            cashUtilised = Double.valueOf(s.toString().trim().replace(",", "")).intValue();
                        } catch (NumberFormatException e) {
                            // A partial number such as a lone decimal point counts as empty.
                        }
                    }


                    for (Fields item : fieldsList) {
                        if (item.getOwnerId() == 2) {
                            if (item.getRefundAmt() == cashUtilised)
                                return;

                            item.setRefundAmt(cashUtilised);
                            break;

                        } else
                            continue;
                    }
                }

                if (listener != null) {
                    listener.onRowChanged(3);
                }
            }
        });

        // Same steps as the row 0 watcher, for ownerId 3 and its label.
        row3Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!resumed)
                    return;

                if (s.toString().trim().length() > 0) {
                    row3Label.setVisibility(View.GONE);
                }
                int cashUtilised = -1;
                synchronized (fieldsList) {
                    if (s.toString().trim().length() > 0) {
                        try {
                            cashUtilised = Double.valueOf(s.toString().trim().replace(",", "")).intValue();
                        } catch (NumberFormatException e) {
                            // A partial number such as a lone decimal point counts as empty.
                        }
                    }


                    for (Fields item : fieldsList) {
                        if (item.getOwnerId() == 3) {
                            if (item.getRefundAmt() == cashUtilised)
                                return;

                            item.setRefundAmt(cashUtilised);
                            break;

                        } else
                            continue;
                    }
                }

                if (listener != null) {
                    listener.onRowChanged(3);
                }
            }
        });
    }

    /**
     * Returns the live list rather than a copy, so callers see and share later edits; null only
     * before onCreateView creates a list when none was supplied.
     */
    public ArrayList<Fields> getFields() {
        if (fieldsList != null)
            synchronized (fieldsList) {
                return fieldsList;
            }
        else
            return null;
    }

    public boolean hasResumed() {
        return resumed;
    }

    /**
     * Looks up the four inputs, labels and row containers; must run before any method that touches
     * rows.
     */
    public final void bindViews(View view) {
        row0Input = (EditText) view.findViewById(IdRes.input_row0);
        row1Input = (EditText) view.findViewById(IdRes.input_row1);
        row2Input = (EditText) view.findViewById(IdRes.input_row2);
        row3Input = (EditText) view.findViewById(IdRes.input_row3);

        row0Label = (TextView) view.findViewById(IdRes.label_row0);
        row1Label = (TextView) view.findViewById(IdRes.label_row1);
        row2Label = (TextView) view.findViewById(IdRes.label_row2);
        row3Label = (TextView) view.findViewById(IdRes.label_row3);

        row0Layout = (LinearLayout) view.findViewById(IdRes.layout_row0);
        row1Layout = (LinearLayout) view.findViewById(IdRes.layout_row1);
        row2Layout = (LinearLayout) view.findViewById(IdRes.layout_row2);
        row3Layout = (LinearLayout) view.findViewById(IdRes.layout_row3);
    }


    public Fields createFields() {
        return new Fields();
    }


    /**
     * Turns every unentered amount (-1) into 0 so each record holds a usable number; returns true
     * on every path, and an empty or null list is left as it is.
     */
    public boolean normalizeFields(boolean skipValidation) {

        if (fieldsList != null && fieldsList.size() > 0) {

            for (int i=0; i < fieldsList.size(); i++) {

                if (fieldsList.get(i).getRefundAmt() < 0)
                    fieldsList.get(i).setRefundAmt(0);

            }

        }
        return true;
    }

    /**
     * Hides the row at position ownerId and drops that list entry; callers pass the last index, so
     * rows shrink from the end. At least one row always remains.
     */
    public final void removeFieldRow(int ownerId) {

        synchronized (fieldsList) {
            if (fieldsList.size() == 1) {
                Toast.makeText(getContext(), getString(StringRes.min_one_row_required), Toast.LENGTH_SHORT).show();
                return;
            }

            // Reported before the row is removed, so the listener still sees the old list size.
            if (listener != null)
                listener.onRowChanged(2);

            switch (ownerId) {
                case 0:
                    row0Layout.setVisibility(View.GONE);
                    row0Label.setVisibility(View.GONE);
                    break;
                case 1:
                    row1Layout.setVisibility(View.GONE);
                    row1Label.setVisibility(View.GONE);
                    break;
                case 2:
                    row2Layout.setVisibility(View.GONE);
                    row2Label.setVisibility(View.GONE);
                    break;
                case 3:
                    row3Layout.setVisibility(View.GONE);
                    row3Label.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }


            // An int argument selects ArrayList.remove(int), removing by index; this matches the
            // row only because each record's ownerId equals its position.
            fieldsList.remove(ownerId);

            countText.setText(fieldsList.size() + "");
        }
    }

    /**
     * Replaces the shared list and also stores it in the arguments, so a later onCreate restores
     * it instead of the list passed to newInstance.
     */
    public void setFields(ArrayList<Fields> fields) {
        this.fieldsList = fields;

        try {
            if (getArguments() != null)
                getArguments().putParcelableArrayList("fields", fields);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void setListener(OnRowChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Restores the row records saved under "fields" by newInstance, setFields or onPause.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        if (getArguments() != null)
            this.fieldsList = getArguments().getParcelableArrayList("fields");


    }

    /**
     * Builds the row view: all rows start hidden, then either two empty rows are added or each
     * stored record is shown at its list position. Watchers are attached only after the rows are
     * filled, so the initial setText calls trigger nothing.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        resumed = false;

        // Without arguments the list starts empty, which leads to the two default rows below.
        if (this.fieldsList == null)
            this.fieldsList = new ArrayList<>();

        View view = inflater.inflate(LayoutRes.cash_proceeds_step3, container, false);
        bindViews(view);

        // Rows are hidden first so only rows that addFieldRow shows stay visible.
        row0Layout.setVisibility(View.GONE);
        row1Layout.setVisibility(View.GONE);
        row2Layout.setVisibility(View.GONE);
        row3Layout.setVisibility(View.GONE);

        SnackbarUtils.setupAmountInput(row0Input);
        SnackbarUtils.setupAmountInput(row1Input);
        SnackbarUtils.setupAmountInput(row2Input);
        SnackbarUtils.setupAmountInput(row3Input);


        addButton = (TextView) view.findViewById(IdRes.add_button);
        countText = (TextView) view.findViewById(IdRes.count_text);
        removeButton = (TextView) view.findViewById(IdRes.remove_button);

        countText.setText("0");


        synchronized (fieldsList) {
            if (this.fieldsList.size() == 0) {

                // A fresh screen starts with rows 0 and 1, each reported to the listener as an
                // addition if one is already set.
                addFieldRow(null, 0);
                addFieldRow(null, 1);
            } else {
                for (int i = 0; i < this.fieldsList.size(); i++) {


                    // Uses the list index as the row position, so a record's own ownerId is not
                    // consulted here.
                    addFieldRow(fieldsList.get(i), i);


                }
            }
        }

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchronized (fieldsList) {
                    // Passing the size makes the new row the next position, e.g. 3 rows lead to
                    // ownerId 3.
                    addFieldRow(null, fieldsList.size());
                }
            }
        });

        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchronized (fieldsList) {
                    // Always removes the last row; with one row left removeFieldRow refuses.
                    removeFieldRow(fieldsList.size() - 1);
                }
            }
        });

        attachTextWatchers();
        infoCard = (CardView) view.findViewById(IdRes.info_card);
        infoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the info card posts StepCompleteEvent with 2 on the default EventBus;
                // whatever subscribes there decides what follows.
                EventBus.getDefault().post(new CashProceedsCalculatorActivity.StepCompleteEvent(2));
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    /**
     * Saves the current rows into the arguments so a recreated fragment reads them back in
     * onCreate.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (getArguments() != null)
                getArguments().putParcelableArrayList("fields", this.fieldsList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the fragment with the given rows stored under "fields"; a null list yields two empty
     * rows when the view is built.
     */
    public static CalCashProceedStep3Fragment newInstance(ArrayList<Fields> fieldsList) {

        CalCashProceedStep3Fragment fragment = new CalCashProceedStep3Fragment();
        Bundle args = new Bundle();


        try {
            args.putParcelableArrayList("fields", fieldsList);

        } catch (Exception e) {
            e.printStackTrace();
        }



        fragment.setArguments(args);
        return fragment;


    }

    @Override
    public void onResume() {

        // From here on the watchers store and report user edits.
        resumed = true;
        super.onResume();


    }

    // action: 1 = row added, 2 = row removed, 3 = amount changed
    public interface OnRowChangedListener {

        void onRowChanged(int action);

    }



    /**
     * One row's data; ownerId is the row position 0 to 3 and refundAmt the whole-number amount,
     * with -1 meaning not entered.
     */
    public static class Fields implements Parcelable {
        public int ownerId;
        public int refundAmt;

        public Fields() {}

        public int getOwnerId() {
            return ownerId;
        }

        public int getRefundAmt() {
            return refundAmt;
        }

        public void setOwnerId(int ownerId) {
            this.ownerId = ownerId;
        }

        /**
         * Reads fields in the same order writeToParcel writes them; changing one order without the
         * other would swap the values.
         */
        public Fields(Parcel in) {
            ownerId = in.readInt();
            refundAmt = in.readInt();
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
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ownerId);
            dest.writeInt(refundAmt);
        }

        /**
         * Two records are equal only when both the row position and the amount match.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Fields fields = (Fields) o;

            if (ownerId != fields.ownerId) return false;
            return refundAmt == fields.refundAmt;

        }


        public void setRefundAmt(int refundAmt) {
            this.refundAmt = refundAmt;
        }

        @Override
        public String toString() {
            return "Fields{" +
                    "ownerId=" + ownerId +
                    ", refundAmt=" + refundAmt +
                    '}';
        }
    }

}
