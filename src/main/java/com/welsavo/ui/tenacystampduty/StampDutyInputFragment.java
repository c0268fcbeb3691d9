/*
 * Collects a tenancy's monthly rent, other monthly amount and start and end dates, sends them to a
 * remote stamp-duty service, and hands the result on. On view creation the fields are prefilled
 * from a locally stored calculator if one exists. Text watchers and the two date pickers keep the
 * calculate button's enabled state in step with the fields. A click on calculate checks the
 * minimum rent and copies the values into the shared submitParams; submitCalculation then runs the
 * request off the main thread, using the disposable bag that onResume creates. A successful
 * response is merged with the submitted inputs into a new calculator and posted on EventBus with
 * code 0, while every failure path shows the same error snackbar.
 */
package com.welsavo.ui.tenacystampduty;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.welsavo.custom.view.PrefixEditText;
import com.welsavo.models.pojo.calculator.SGLandlordStampDutyCalculator;
import com.welsavo.models.pojo.calculator.SGLandlordStampDutyCalculatorSubmit;
import com.welsavo.models.pojo.calculator.SGLandlordStampDutySubmitParams;
import com.welsavo.models.realm.SGLandlordStampDutyCalculatorRealm;
import com.welsavo.models.responses.SGLandlordStampDutyCalculatorSubmitResponse;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import api2.StampDutyRemote;
import app.resources.AppBase;
import app.ResourceColors;
import app.ResourceDrawables;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.ResourceStrings;
import androidx.core.content.ContextCompat;
import io.reactivex.disposables.CompositeDisposable;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.repository.CalculatorRealmStore;
import io.reactivex.schedulers.Schedulers;
import util2.AppPreferences;
import util2.DebugLog;
import util2.ModelMapper;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class StampDutyInputFragment extends Fragment implements View.OnClickListener {
    /**
     * Used as the log tag and passed as the source tag in the posted click event.
     */
    public static final String TAG = "a";
    public CardView submitButton;
    public TextView startDateView;
    public TextView endDateView;
    public RelativeLayout rootLayout;
    public NestedScrollView scrollView;

    public PrefixEditText monthlyRentInput;
    public PrefixEditText otherMonthlyInput;
    public TextView submitButtonBackground;
    public TextView rentLabel;
    public Calendar startDate;
    public Calendar endDate;


    /**
     * Fallback used until onCreateView reads the saved country preference, and again if that
     * preference is null.
     */
    public String countryCode = "SGP";
    public SGLandlordStampDutyCalculator calculator;

    /**
     * Filled by onClick just before submitCalculation and read back by postCalculatorResult, so it
     * holds the inputs of the latest submit when the response arrives.
     */
    public SGLandlordStampDutySubmitParams submitParams = new SGLandlordStampDutySubmitParams();

    /**
     * Created in onResume and disposed in onDestroy; submitCalculation adds each request to it.
     */
    public CompositeDisposable disposables;

    public static StampDutyInputFragment newInstance() {
        StampDutyInputFragment fragment = new StampDutyInputFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIdsPrimary.fragment_tenancy_stamp_duty_input, container, false);

        // The country code read here is sent with every submit request.
        countryCode = AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country");

        if (countryCode == null) {
            countryCode = "SGP";
        }

        rootLayout = (RelativeLayout) view;
        scrollView = (NestedScrollView) view.findViewById(ResourceIds.scroll_view);
        startDateView = (TextView) view.findViewById(ResourceIds.tv_start_date);
        endDateView = (TextView) view.findViewById(ResourceIds.tv_end_date);
        rentLabel = (TextView) view.findViewById(ResourceIds.tv_monthly_rent_label);
        monthlyRentInput = (PrefixEditText) view.findViewById(ResourceIds.et_monthly_rent);
        otherMonthlyInput = (PrefixEditText) view.findViewById(ResourceIds.et_other_monthly_amount);

        // Both calendars use UTC, so a picked day is stored as midnight UTC of that day, and the
        // millisecond values are sent as they are.
        startDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        endDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        submitButton = (CardView) view.findViewById(ResourceIds.btn_calculate);
        submitButtonBackground = (TextView) view.findViewById(ResourceIds.tv_calculate);

        // The button starts disabled; the prefill below can re-enable it through
        // enableSubmitIfValid.
        disableSubmitButton();
        SGLandlordStampDutyCalculatorRealm realmCalculator = CalculatorRealmStore.getInstance().getLandlordStampDutyCalculator();

        if (realmCalculator != null) {
            SGLandlordStampDutyCalculator calculator = ModelMapper.toSgLandlordStampDutyCalculator(realmCalculator);
            // Stored amounts are truncated to whole numbers and grouped with commas, so
            // 2500.75 shows as "2,500".
            otherMonthlyInput.setText(NumberFormat.getNumberInstance(Locale.US).format(Double.valueOf(calculator.getOtherMonthlyAmount()).intValue()));
            monthlyRentInput.setText(NumberFormat.getNumberInstance(Locale.US).format(Double.valueOf(calculator.getMonthlyRentAmount()).intValue()));
            // These views' text, not the calendars, is what enableSubmitIfValid checks for
            // emptiness.
            startDateView.setText(SnackbarUtils.formatDate(calculator.getDateStartRentingAt(), "dd/MM/yyyy"));
            endDateView.setText(SnackbarUtils.formatDate(calculator.getDateStopRentingAt(), "dd/MM/yyyy"));

            // Keeps the calendars in step with the shown dates, so a submit made without reopening
            // the pickers still sends the stored dates.
            startDate.setTimeInMillis(calculator.getDateStartRentingAt());
            endDate.setTimeInMillis(calculator.getDateStopRentingAt());

            enableSubmitIfValid();
        }

        SnackbarUtils.setupAmountInput(otherMonthlyInput);
        SnackbarUtils.setupAmountInput(monthlyRentInput);

        otherMonthlyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is disabled first and then re-enabled if the dates and rent are
                // filled. Other amount is not part of that check, so clearing it while rent is
                // "2,500" and both dates are set leaves the button enabled.
                if (s.length() == 0) {
                    disableSubmitButton();
                }
                enableSubmitIfValid();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    parseAmount(s);
                }
                enableSubmitIfValid();
            }
        });

        monthlyRentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    disableSubmitButton();
                }
                enableSubmitIfValid();
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    parseAmount(s);
                } else {
                    // An empty rent field disables the button; the enableSubmitIfValid call that
                    // follows cannot re-enable it while the rent text is empty.
                    disableSubmitButton();
                }
                enableSubmitIfValid();
            }
        });


        submitButton.setOnClickListener(this);

        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);

        return view;
    }

    /**
     * Only ever enables; disabling is left to disableSubmitButton. The check uses the shown text
     * of both dates and the rent, and the other monthly amount is optional.
     */
    public final void enableSubmitIfValid() {
        String startDateValue = startDateView.getText().toString();
        String endDateValue = endDateView.getText().toString();
        String rentAmountValue = monthlyRentInput.getText().toString();
        if (!startDateValue.isEmpty() && !endDateValue.isEmpty() && !rentAmountValue.isEmpty()) {
            submitButtonBackground.setBackgroundResource(ResourceDrawables.bg_button_enabled);
            submitButton.setEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // A bag is created on resume when none is live. submitCalculation adds its request to
            // whichever bag is current.
            if (disposables == null || disposables.isDisposed()) {
                disposables = new CompositeDisposable();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        DebugLog.logError(TAG, "onDestroy");

        // Disposing cancels an in-flight submit, so its callbacks do not run against a destroyed
        // fragment.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == ResourceIds.btn_calculate) {

            // submit calculation
            int rentAmount = SnackbarUtils.parseInt(monthlyRentInput.getText().toString());
            // Rent below 100 is rejected: 99 shows the minimum-rent error, scrolls back to the
            // rent field, focuses it and opens the keyboard instead of submitting.
            if (rentAmount < 100) {
                SnackbarUtils.showSnackbar(rootLayout, getString(ResourceStrings.stamp_duty_minimum_rent_error), null);
                // Asking the label's parent to focus the label scrolls it into view above the
                // input.
                rentLabel.getParent().requestChildFocus(rentLabel, rentLabel);
                monthlyRentInput.requestFocus();
                SnackbarUtils.showKeyboard(getActivity(), monthlyRentInput);
            } else {
                // Rent goes as the string of the parsed int. Other amount goes through
                // parseAmount, so "1,250.9" is sent as "1250" and unparsable text as "0".
                submitParams.setMonthlyRentAmount("" + rentAmount);
                submitParams.setOtherMonthlyAmount(String.valueOf(parseAmount(otherMonthlyInput.getText())));
                // Dates go as epoch milliseconds from the UTC calendars.
                submitParams.setDateStartRentingAt(startDate.getTimeInMillis());
                submitParams.setDateStopRentingAt(endDate.getTimeInMillis());

                submitCalculation();
            }
        } else if (v.getId() == ResourceIds.tv_start_date) {

            // The picker opens on the current startDate.
            DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    startDate.set(Calendar.YEAR, year);
                    startDate.set(Calendar.MONTH, monthOfYear);
                    startDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    // Sets the date again with the time fields at 00:00:00, so start and end
                    // compare by day.
                    startDate.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                    startDateView.setText(SnackbarUtils.formatDate(startDate.getTime(), "dd/MM/yyyy"));
                    // An end date already shown that falls before the new start is moved up to it:
                    // start 10/06 with end 05/06 makes the end 10/06.
                    if (endDateView.getText() != null
                            && endDateView.getText().length() > 0
                            && endDate.getTime().getTime() < startDate.getTime().getTime()) {
                        endDate.setTimeInMillis(startDate.getTime().getTime());
                        endDateView.setText(SnackbarUtils.formatDate(endDate.getTime(), "dd/MM/yyyy"));
                    }
                    enableSubmitIfValid();
                }
            }, startDate);
            dpd.setAccentColor(ContextCompat.getColor(getContext(), ResourceColors.date_picker_accent));
            // The start date cannot be earlier than today.
            dpd.setMinDate(Calendar.getInstance());
            dpd.show(getActivity().getSupportFragmentManager(), dpd.getTag());

        } else if (v.getId() == ResourceIds.tv_end_date) {

            DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    endDate.set(Calendar.YEAR, year);
                    endDate.set(Calendar.MONTH, monthOfYear);
                    endDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    endDate.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                    endDateView.setText(SnackbarUtils.formatDate(endDate.getTime(), "dd/MM/yyyy"));
                    enableSubmitIfValid();
                }
            }, endDate);
            dpd.setAccentColor(ContextCompat.getColor(getContext(), ResourceColors.date_picker_accent));
            // The end picker cannot go before the current start date.
            dpd.setMinDate(startDate);
            dpd.show(getActivity().getSupportFragmentManager(), dpd.getTag());
        }
    }

    public final void disableSubmitButton() {
        submitButtonBackground.setBackgroundResource(ResourceDrawables.bg_button_disabled);
        submitButton.setEnabled(false);
    }

    /**
     * Trims whitespace, removes commas, parses as a double and truncates toward zero, so
     * "12,345.67" gives 12345. Empty or non-numeric text hits the catch and returns 0.
     */
    public final int parseAmount(Editable s) {
        int data = 0;

        try {
            String amount = s.toString().trim();
            String formattedStr = amount.replace(",", "");
            Double val = Double.valueOf(formattedStr);
            data = val.intValue();

        } catch (Exception e) {
            // do nothing
        }

        return data;
    }

    /**
     * Clears the dates and rent, so the button stays disabled until all three are filled again.
     * The other-amount field keeps its text, and submitParams gets the default other amount.
     */
    public void resetForm() {
        startDateView.setText(null);
        endDateView.setText(null);
        monthlyRentInput.setText(null);

        submitParams.setOtherMonthlyAmount(getString(ResourceStrings.stamp_duty_default_other_amount));

        disableSubmitButton();
    }


    public final void submitCalculation() {
        // Assumes the host activity is a TenancyStampDutyActivity; the loader is hidden again in
        // each callback.
        try {
            ((TenancyStampDutyActivity) getActivity()).showLoader();

            // The token is null when there is no app instance or no refreshed user; the request is
            // still sent with that null token.
            String token = AppBase.getInstance() != null && AppBase.getInstance().refreshUser() != null ?
                    AppBase.getInstance().refreshUser().getAuthToken() : null;

            // The request runs on the io scheduler and its result arrives on the main thread, so
            // the callbacks can touch views. Adding it to the bag lets onDestroy cancel it.
            disposables.add(
                    StampDutyRemote.getInstance()
                            .submitLandlordStampDuty(new WeakReference<>(getActivity()), countryCode, submitParams, token)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())

                            .subscribe(response -> {
                                onSubmitResponse(response);
                            }, error -> {
                                onSubmitError(error);
                            }));

        } catch (Exception e) {
            ((TenancyStampDutyActivity) getActivity()).hideLoader();
            // Any exception while starting the request hides the loader and shows the generic
            // error.
            SnackbarUtils.showSnackbar(rootLayout, getString(ResourceStrings.stamp_duty_submit_error), null, -1);
        }
    }


    private void onSubmitResponse(SGLandlordStampDutyCalculatorSubmitResponse response) throws Exception {
        ((TenancyStampDutyActivity) getActivity()).hideLoader();

        // A response that is not successful gets the same error snackbar as a network failure.
        if (response.isSuccessful()) {
            SGLandlordStampDutyCalculatorSubmit results = response.get_data();

            postCalculatorResult(results);
        } else {
            SnackbarUtils.showSnackbar(rootLayout, getString(ResourceStrings.stamp_duty_submit_error), null, -1);
        }
    }

    private void onSubmitError(Throwable throwable) throws Exception {
        ((TenancyStampDutyActivity) getActivity()).hideLoader();
        SnackbarUtils.showSnackbar(rootLayout, getString(ResourceStrings.stamp_duty_submit_error), null, -1);
    }

    /**
     * Builds a fresh calculator on every result. If a stored one exists, its _id and _uid are
     * copied over, so the posted calculator carries the stored record's identity. Inputs come from
     * submitParams and outputs from the response.
     */
    public final void postCalculatorResult(SGLandlordStampDutyCalculatorSubmit results) {

        SGLandlordStampDutyCalculatorRealm offlineCalculator = CalculatorRealmStore.getInstance().getLandlordStampDutyCalculator();

        calculator = new SGLandlordStampDutyCalculator();
        if (offlineCalculator != null) {
            calculator.set_id(offlineCalculator.get_id());
            calculator.set_uid(offlineCalculator.get_uid());
        }

        calculator.setName(getString(ResourceStrings.stamp_duty_calculator_name));
        calculator.setDateStartRentingAt(submitParams.getDateStartRentingAt());
        calculator.setDateStopRentingAt(submitParams.getDateStopRentingAt());
        calculator.setMonthlyRentAmount(submitParams.getMonthlyRentAmount());
        calculator.setOtherMonthlyAmount(submitParams.getOtherMonthlyAmount());

        calculator.setAnnualAverageRentAmount(results.getAnnualAverageRent());
        calculator.setDutiableAmount(results.getDutiableAmount());
        calculator.setStampDutyAmount(results.getStampDuty());
        calculator.setStampDutyOnPremiumAmount(results.getDutyOnPremium());
        calculator.setStampDutyOnPremiumAmount(results.getDutyOnPremium());
        calculator.setLeaseDutyRate(results.getLeaseDutyRate());

        // Code 0 with the calculator and this fragment's tag is the event the activity receives
        // after a successful calculation.
        EventBus.getDefault().post(new TenancyStampDutyActivity.TenancyStampDutyClickEvent(0, calculator, TAG));
    }
}
