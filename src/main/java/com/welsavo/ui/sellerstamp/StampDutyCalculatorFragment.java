/*
 * Collects a sale amount plus bought and sold dates for a seller stamp duty calculation, checks
 * them, sends them to a remote service and posts the returned figures as a step event.
 * onCreateView binds the views, fills the form from a locally stored calculator when one exists,
 * and wires a text watcher and two date pickers that each call enableSubmitIfFilled. A calculate
 * click checks a minimum amount and the date order, copies the values into the shared submitParams
 * and calls submitCalculation. That call's subscription is held in the CompositeDisposable created
 * in onResume and disposed in onDestroy. A successful response is merged with the stored record's
 * ids in publishCalculation and posted on EventBus.
 */
package com.welsavo.ui.sellerstamp;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.welsavo.custom.view.PrefixEditText;
import com.welsavo.models.pojo.calculator.SGSellerStampDutyCalculator;
import com.welsavo.models.pojo.calculator.SGSellerStampDutyCalculatorSubmit;
import com.welsavo.models.pojo.calculator.SGSellerStampDutySubmitParams;
import com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm;
import com.welsavo.models.responses.SGSellerStampDutyCalculatorSubmitResponse;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import api2.StampDutyRemote;

import app.repository.CalculatorRealmStore;

import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import util2.AppPreferences;
import util2.DebugLog;
import util2.ModelMapper;
import util2.SnackbarUtils;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.CompositeDisposable;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class StampDutyCalculatorFragment extends Fragment implements View.OnClickListener {

  /**
   * Besides logging, this value is the sender tag in the StepEvent posted by publishCalculation,
   * so changing it changes what that event carries.
   */
  public static final String TAG = "a";
  public DatePickerDialog boughtDatePicker;
  public DatePickerDialog soldDatePicker;
  public Calendar boughtCalendar;
  public Calendar soldCalendar;
  /**
   * Lower bound for the bought date, applied each time the bought picker opens in onClick.
   */
  public Calendar minDateCalendar;
  /**
   * Replaced in onCreateView by the "spk_country" preference when that is non-null, and passed as
   * the country to submitSellerStampDuty.
   */
  public String country = "SGP";
  public NestedScrollView scrollView;
  public RelativeLayout rootLayout;
  public TextView boughtDateView;
  public TextView soldDateView;
  public EditText amountInput;
  public TextView amountLabel;
  public CardView submitButton;
  public TextView submitButtonLabel;
  /**
   * Filled by onClick just before submitCalculation, then read again by publishCalculation when
   * the response arrives, so it holds the values of the latest calculate click.
   */
  public SGSellerStampDutySubmitParams submitParams = new SGSellerStampDutySubmitParams();
  public CompositeDisposable disposable;
  public SGSellerStampDutyCalculator calculator;

  public static StampDutyCalculatorFragment newInstance() {
    StampDutyCalculatorFragment fragment = new StampDutyCalculatorFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getArguments();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(ResourceIdsPrimary.sellerStampCalculatorFragment, container, false);
    AppPreferences preferences = AppPreferences.getInstance(AppBase.getInstance2());
    // A missing preference returns null here, which falls back to "SGP" below.
    country = preferences.getString("spk_country");
    if (country == null) {
      country = "SGP";
    }

    // The inflated root must be a RelativeLayout; it is the anchor for every snackbar in this
    // fragment.
    rootLayout = (RelativeLayout) view;
    scrollView = view.findViewById(IdRes.calculatorScroll);
    boughtDateView = view.findViewById(IdRes.boughtDateText);
    soldDateView = view.findViewById(IdRes.sellingDateText);
    // The layout must supply a PrefixEditText for this id, or the cast throws.
    amountInput = (PrefixEditText) view.findViewById(IdRes.amountInput);
    amountLabel = view.findViewById(IdRes.amountLabel);
    submitButton = view.findViewById(IdRes.calculateButton);
    submitButtonLabel = view.findViewById(IdRes.calculateButtonLabel);

    // Both calendars are in UTC and start at the current time, so the pickers open on today unless
    // a stored calculator overwrites them below.
    boughtCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    soldCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

    minDateCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    // Months are zero-based, so 0 is January; this three-argument set leaves the current time of
    // day in place.
    minDateCalendar.set(2011, 0, 13);

    // The button starts disabled because enableSubmitIfFilled can only enable it, never disable
    // it.
    disableSubmitButton();

    SGSellerStampDutyCalculatorRealm localCalculator = CalculatorRealmStore.getInstance().getSellerStampDutyCalculator();
    if (localCalculator != null) {
      SGSellerStampDutyCalculator savedCalculator = ModelMapper.toSgSellerStampDutyCalculator(localCalculator);

      DebugLog.logError("beforeCrash", savedCalculator.toString());
      // The stored amount is a string, truncated to an int and then grouped with commas, e.g.
      // "250000.7" shows as "250,000".
      amountInput.setText(NumberFormat.getNumberInstance(Locale.US)
          .format(Double.valueOf(savedCalculator.getAmount()).intValue()));
      boughtDateView.setText(SnackbarUtils.formatDate(savedCalculator.getDateBoughtAt(), "dd/MM/yyyy"));
      soldDateView.setText(SnackbarUtils.formatDate(savedCalculator.getDateSellingAt(), "dd/MM/yyyy"));

      // The restored millis must be in the calendars before the pickers are built further down,
      // since those read their starting dates from these calendars.
      boughtCalendar.setTimeInMillis(savedCalculator.getDateBoughtAt());
      soldCalendar.setTimeInMillis(savedCalculator.getDateSellingAt());
      enableSubmitIfFilled();
    }

    // The restored text was set before the watcher below is attached, so restoring the amount does
    // not trigger it.
    SnackbarUtils.setupAmountInput(amountInput);

    amountInput.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      // Empty text disables the button first; the enableSubmitIfFilled call that follows enables
      // it again only when all three fields hold text.
      @Override public void afterTextChanged(Editable s) {
        if (s.toString().trim().length() > 0) {
          parseAmount(s);
        } else {
          disableSubmitButton();
        }
        enableSubmitIfFilled();
      }
    });

    boughtDatePicker =
        DatePickerDialog.newInstance(
            new DatePickerDialog.OnDateSetListener() {
              @Override
              public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                  int dayOfMonth) {
                boughtCalendar.set(Calendar.YEAR, year);
                boughtCalendar.set(Calendar.MONTH, monthOfYear);
                boughtCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The six-argument set zeroes hour, minute and second, which the three
                // single-field sets do not, so the date sits at midnight UTC; milliseconds keep
                // their previous value.
                boughtCalendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                boughtDateView.setText(SnackbarUtils.formatDate(boughtCalendar.getTime(), "dd/MM/yyyy"));
                enableSubmitIfFilled();
              }
            }, boughtCalendar.get(Calendar.YEAR), boughtCalendar.get(Calendar.MONTH),
            boughtCalendar.get(Calendar.DAY_OF_MONTH));
    soldDatePicker =
        DatePickerDialog.newInstance(
            new DatePickerDialog.OnDateSetListener() {
              @Override
              public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                  int dayOfMonth) {
                soldCalendar.set(Calendar.YEAR, year);
                soldCalendar.set(Calendar.MONTH, monthOfYear);
                soldCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Same midnight-UTC normalisation as the bought picker, so onClick compares the
                // two dates by day.
                soldCalendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                soldDateView.setText(
                    SnackbarUtils.formatDate(soldCalendar.getTime(), "dd/MM/yyyy"));
                enableSubmitIfFilled();
              }
            }, soldCalendar.get(Calendar.YEAR), soldCalendar.get(Calendar.MONTH),
            soldCalendar.get(Calendar.DAY_OF_MONTH));

    submitButton.setOnClickListener(this);
    boughtDateView.setOnClickListener(this);
    soldDateView.setOnClickListener(this);

    return view;
  }

  /**
   * Returns early, leaving the button as it is, when the amount or either date text is empty.
   */
  public final void enableSubmitIfFilled() {
    if (amountInput.getText().toString().isEmpty() || boughtDateView.getText()
        .toString()
        .isEmpty() || soldDateView.getText().toString().isEmpty()) {
      return;
    }
    submitButtonLabel.setBackgroundResource(ResourceIds.submitEnabledBackground);
    submitButton.setEnabled(true);
  }

  @Override public void onDestroy() {
    DebugLog.logError(TAG, "onDestroy");
    // Disposing cancels any pending submit subscription, so neither result handler runs after the
    // fragment is destroyed.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
    super.onDestroy();
  }

  @Override public void onResume() {
    super.onResume();
    try {
      // A container is created when none is live. submitCalculation adds to it, and a null container lands in
      // that method's catch.
      if (disposable == null || disposable.isDisposed()) {
        disposable = new CompositeDisposable();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void disableSubmitButton() {
    submitButtonLabel.setBackgroundResource(ResourceIds.submitDisabledBackground);
    submitButton.setEnabled(false);
  }

  /**
   * Strips commas, parses as a double and truncates, e.g. "250,000.9" gives 250000; any
   * unparseable text returns 0.
   */
  public final int parseAmount(Editable s) {
    int parsedAmount = 0;
    try {
      parsedAmount = Double.valueOf(s.toString().trim().replace(",", "")).intValue();
    } catch (Exception e) {
      //ignore
    }
    return parsedAmount;
  }

  public void resetForm() {
    amountInput.setText(null);
    boughtDateView.setText(null);
    soldDateView.setText(null);
    // clear() unsets every field, so the set below yields 14 January 2011 at midnight UTC.
    boughtCalendar.clear();
    soldCalendar.clear();
    boughtCalendar.set(2011, 0, 14);
    // onClick replaces this minimum with minDateCalendar each time the bought picker opens, so
    // this bound holds only until then.
    boughtDatePicker.setMinDate(boughtCalendar);
    boughtDatePicker.setMaxDate(Calendar.getInstance());
    // The sold picker's lower bound becomes the current moment, so no past selling date can be
    // picked.
    soldDatePicker.setMinDate(Calendar.getInstance());
    disableSubmitButton();
  }

  /**
   * The host activity must be a SellerStampDutyActivity for the loader calls; any exception while
   * building or subscribing hides the loader and shows the failure message.
   */
  public final void submitCalculation() {
    try {
      ((SellerStampDutyActivity) getActivity()).showLoader();
      // The auth token is sent only when both the app instance and its refreshed user are
      // non-null; otherwise null is passed.
      Observable<SGSellerStampDutyCalculatorSubmitResponse> apiCall = StampDutyRemote.getInstance()
          .submitSellerStampDuty(new WeakReference<>(getActivity()), country,
              submitParams,
              AppBase.getInstance2() != null && AppBase.getInstance2().refreshUser() != null
                  ? AppBase.getInstance2().refreshUser().getAuthToken() : null);
      // The request runs on the io scheduler and its result or error is handled on the main
      // thread, where the views are touched.
      disposable.add(apiCall.subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(response -> {
            handleSubmitResponse(response);
          }, error -> {
            handleSubmitError(error);
          }));
    } catch (Exception e) {
      ((SellerStampDutyActivity) getActivity()).hideLoader();
      SnackbarUtils.showSnackbar(rootLayout, getString(StringRes.errorCalculationFailed), null, -1);
    }
  }

  @Override public void onClick(View v) {
    if (v.getId() == IdRes.calculateButton) {
      int amount = SnackbarUtils.parseNumber(amountInput.getText().toString()).intValue();
      // Amounts below 150000 are refused, e.g. 149999 shows the minimum-amount message, scrolls to
      // the amount field and opens the keyboard instead of submitting.
      if (amount < 150000) {
        SnackbarUtils.showSnackbar(rootLayout, getString(StringRes.errorMinimumAmount), null);
        amountLabel.getParent().requestChildFocus(amountLabel, amountLabel);
        amountInput.requestFocus();
        SnackbarUtils.showKeyboard(getActivity(), amountInput);
        return;
      }
      // Equal dates pass; only a selling date strictly before the bought date is refused.
      if (soldCalendar.getTime().compareTo(boughtCalendar.getTime()) < 0) {
        SnackbarUtils.showSnackbar(rootLayout, getString(StringRes.errorSellingBeforeBuying), null);
        return;
      }

      // The amount is stored as the text of the truncated integer, e.g. 250000.
      submitParams.setAmount(amount + "");
      submitParams.setDateBoughtAt(boughtCalendar.getTimeInMillis());
      submitParams.setDateSellingAt(soldCalendar.getTimeInMillis());
      submitCalculation();
    } else if (v.getId() == IdRes.boughtDateText) {
      // The isAdded check stops a second tap from showing a dialog that is already showing.
      if (!boughtDatePicker.isAdded()) {
        boughtDatePicker.setAccentColor(ContextCompat.getColor(getContext(), ColorRes.datePickerAccent));
        boughtDatePicker.setMinDate(minDateCalendar);
        // The bought date may range from minDateCalendar up to the current moment, so a future
        // purchase cannot be picked.
        boughtDatePicker.setMaxDate(Calendar.getInstance());
        boughtDatePicker.show(getActivity().getSupportFragmentManager(), boughtDatePicker.getTag());
      }
    } else if (v.getId() == IdRes.sellingDateText) {
      if (!soldDatePicker.isAdded()) {
        soldDatePicker.setAccentColor(ContextCompat.getColor(getContext(), ColorRes.datePickerAccent));
        soldDatePicker.setMinDate(Calendar.getInstance());
        soldDatePicker.show(getActivity().getSupportFragmentManager(), soldDatePicker.getTag());
      }
    }
  }

  private void handleSubmitResponse(SGSellerStampDutyCalculatorSubmitResponse response)
      throws Exception {
    ((SellerStampDutyActivity) getActivity()).hideLoader();
    // Only a successful response reaches publishCalculation; any other gets the same failure
    // message as a stream error.
    if (response.isSuccessful()) {
      publishCalculation(response.get_data());
    } else {
      SnackbarUtils.showSnackbar(rootLayout, getString(StringRes.errorCalculationFailed), null, -1);
    }
  }

  /**
   * Builds a fresh calculator from submitParams and the response, carrying over the stored
   * record's _id and _uid when one exists, and posts it as step 0.
   */
  public final void publishCalculation(SGSellerStampDutyCalculatorSubmit response) {
    SGSellerStampDutyCalculatorRealm localCalculator = CalculatorRealmStore.getInstance().getSellerStampDutyCalculator();
    this.calculator = new SGSellerStampDutyCalculator();

    if (localCalculator != null) {
      this.calculator.set_id(localCalculator.get_id());
      this.calculator.set_uid(localCalculator.get_uid());
    }

    this.calculator.setName("seller");
    this.calculator.setAmount(String.valueOf(submitParams.getAmount()));
    this.calculator.setDateBoughtAt(submitParams.getDateBoughtAt());
    this.calculator.setDateSellingAt(submitParams.getDateSellingAt());
    this.calculator.setStampDutyAmount(response.getStampDuty());
    this.calculator.setStampDutyRate(response.getDutyRate());
    this.calculator.setHoldingPeriodInYears(response.getHoldingPeriod());
    EventBus.getDefault().post(new SellerStampDutyActivity.StepEvent(0, this.calculator, TAG));
  }

  /**
   * Failures hide the loader and show a failure message.
   */
  private void handleSubmitError(Throwable ignored) throws Exception {
    ((SellerStampDutyActivity) getActivity()).hideLoader();
    SnackbarUtils.showSnackbar(rootLayout, getString(StringRes.errorCalculationFailed), null, -1);
  }
}
