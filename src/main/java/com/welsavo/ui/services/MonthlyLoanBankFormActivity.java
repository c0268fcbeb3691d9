/*
 * Shows a form that asks a bank to contact the user about a loan, built from a MonthlyLoanResult
 * and a BankLoanRate passed in the launching intent. onCreate binds the views and, when a current
 * user exists, prefills name, phone and email. It also wires a country picker for the dialing
 * code, a bottom sheet for the contact time slot and the submit button. onSubmitClicked enforces a
 * one-per-calendar-day limit kept in preferences, validates the three inputs, builds a
 * BankLoanRequest and sends it through CalculatorApi. The reply reaches handleSubmitResponse
 * through onBookingCallback, and on success the submission time is recorded for the next day
 * check. contactTimeSlotFlag is the state shared between the slot picker and the request.
 */
package com.welsavo.ui.services;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.welsavo.models.pojo.BankLoanRate;
import com.welsavo.models.pojo.calculator.BankLoanRequest;
import com.welsavo.models.pojo.calculator.MonthlyLoanResult;
import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.view.BottomSheetListViewItem;
import com.welsavo.ui.AuthActivity;

import api2.CalculatorApi;

import util2.AppHelper;
import util2.AppPreferences;
import util2.JsonFileStore;
import util2.SnackbarUtils;

import app.resources.AppBase;
import app.ArrayRes;
import app.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.LayoutRes;
import app.resources.ResourceIds;
import app.resources.StringRes;

import app.pin.CountryPickerDialog;
import app.pin.LoadingDialog;

import dialog.ListBottomSheetDialog;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class MonthlyLoanBankFormActivity extends AuthActivity {

    /**
     * Passed to CalculatorApi as the request tag.
     */
    public static final String TAG61 = MonthlyLoanBankFormActivity.class.getSimpleName();

    public Toolbar toolbar;

    public LoadingDialog loadingDialog;

    public ImageView bankImage;
    public TextView contactTimeView;
    public EditText fullNameInput,phoneInput,emailInput;
    public TextView submitButton,loanAmountView;
    public TextView phoneCodeView;

    /**
     * Holds -1 when the intent carries no listing id; only values above -1 are copied into the
     * request.
     */
    public long listingId;

    /**
     * Supplies the bank image URL and the id sent with the request.
     */
    public BankLoanRate bankRate;
    /**
     * Supplies the property price, loan amount and tenure that are sent with the request.
     */
    public MonthlyLoanResult loanResult;

    /**
     * Disposed in onDestroy if it has not been disposed already.
     */
    public io.reactivex.disposables.CompositeDisposable requestHandle;

    /**
     * Sent to CalculatorApi as the country argument; read from the "spk_country" preference, with
     * the default kept when that preference is null.
     */
    public String countryCode = "SGP";

    /**
     * Holds 1, 2 or 4 for slot positions 0, 1 and 2, and starts at 1 so that it matches the first
     * slot shown on open.
     */
    public int contactTimeSlotFlag;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.monthly_loan_bank_form);

        this.requestHandle = new io.reactivex.disposables.CompositeDisposable();

        this.countryCode = AppPreferences.getInstance(getApplicationContext()).getString("spk_country");
        if(this.countryCode==null)
            this.countryCode = "SGP";

        // -1 is the sentinel that onSubmitClicked checks before setting a listing id.
        this.listingId = getIntent().getLongExtra("intent_xtra_listing_id", -1);
        this.bankRate = getIntent().getParcelableExtra("intent_xtra_monthly_loan_bank_rate");
        this.loanResult = (MonthlyLoanResult) getIntent().getParcelableExtra("intent_xtra_monthly_loan_result");

        // Without a loan result there is nothing to submit, so the user sees an error toast and
        // the activity finishes.
        if(this.loanResult==null){
            Toast.makeText(this,this.getString(StringRes.bank_contact_error),Toast.LENGTH_SHORT).show();
            this.finish();
        }


        this.toolbar = (Toolbar)findViewById(IdRes.monthly_loan_bank_form_toolbar);
        // The custom title view and the action bar title are both blanked; the Up button enabled
        // here is handled in onOptionsItemSelected.
        TextView tv = this.toolbar.findViewById(IdRes.toolbar_title);
        tv.setText("");
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        this.loadingDialog = new LoadingDialog(this);
        this.bankImage = (ImageView)this.findViewById(IdRes.monthly_loan_bank_form_bank_image);
        this.contactTimeView = (TextView)this.findViewById(IdRes.monthly_loan_bank_form_contact_time);
        this.fullNameInput = (EditText)this.findViewById(IdRes.monthly_loan_bank_form_full_name);
        this.phoneCodeView = (TextView)this.findViewById(IdRes.monthly_loan_bank_form_phone_code);
        this.phoneInput = (EditText)this.findViewById(IdRes.monthly_loan_bank_form_phone);
        this.emailInput = (EditText)this.findViewById(IdRes.monthly_loan_bank_form_email);
        this.submitButton = (TextView)this.findViewById(IdRes.monthly_loan_bank_form_submit);
        this.loanAmountView = (TextView)this.findViewById(IdRes.monthly_loan_bank_form_loan_amount);


        this.contactTimeSlotFlag = 1;
        // The first slot label matches the initial flag value of 1.
        String[] contactTimes = getResources().getStringArray(ArrayRes.contact_time_slots);
        this.contactTimeView.setText(contactTimes[0]);

        // The image URL is built for the pixel size of the dimension resources. Glide skips the
        // disk cache and uses the placeholder color both while loading and on error.
        String url = AppHelper.buildImageUrl(this.bankRate.getBankImageUrl(), getResources().getDimensionPixelSize(DimenRes.bank_image_width), getResources().getDimensionPixelSize(DimenRes.bank_image_height));
        com.bumptech.glide.Glide.with(this).load(url).apply(com.bumptech.glide.request.RequestOptions.fitCenterTransform().placeholder(ColorRes.image_placeholder).error(ColorRes.image_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()).into(this.bankImage);

        // Prefill runs only when there is a current user; otherwise the fields start empty and the
        // phone code view keeps its layout text.
        if(AppBase.getInstance2().refreshUser()!=null && AppBase.getInstance2().refreshUser().getUser()!=null){
            // Starts as an empty array so that, if the countries file fails to load, the lookup
            // loop below runs zero times and phoneCode keeps its default.
            JSONArray countriesArr = new JSONArray();
            try{
                JSONObject json_countries = JsonFileStore.loadCountries(this.getApplicationContext());
                countriesArr = json_countries.getJSONArray("countries");
            }catch (Exception ex){
                ex.printStackTrace();
            }

            String mobile = "", phoneCode = "65",countryCode2 = "";
            // The primary mobile wins, and the alternate is used only when the primary is null.
            // The country code is always taken from the same source as the number it goes with.
            if (AppBase.getInstance2().refreshUser().getUser().getMobile() != null) {
                mobile = AppBase.getInstance2().refreshUser().getUser().getMobile();
                if (AppBase.getInstance2().refreshUser().getUser().getMobileCountryCode() != null) {
                    countryCode2 = AppBase.getInstance2().refreshUser().getUser().getMobileCountryCode();
                }
            } else if (AppBase.getInstance2().refreshUser().getUser().getAltMobile() != null) {
                mobile = AppBase.getInstance2().refreshUser().getUser().getAltMobile();
                if (AppBase.getInstance2().refreshUser().getUser().getAltMobileCountryCode() != null) {
                    countryCode2 = AppBase.getInstance2().refreshUser().getUser().getAltMobileCountryCode();
                }
            }

            // The first country whose "code" equals countryCode2 sets phoneCode; an entry that
            // fails to parse is logged and skipped, and the loop goes on.
            for(int i=0;i<countriesArr.length();i++) {
                try {
                    JSONObject countryObj = countriesArr.getJSONObject(i);
                    if(countryCode2.equals(countryObj.getString("code"))){
                        phoneCode = countryObj.getString("phone");
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // strip the dialing code from the stored number
            if(phoneCode!=null && !phoneCode.equals("")) {
                // Example: mobile "6512345678" with phoneCode "65" becomes "12345678"; a number
                // that does not start with the code is kept unchanged.
                if (mobile.startsWith(phoneCode)) {
                    mobile = mobile.substring(phoneCode.length());
                }
            }
            this.phoneInput.setText(mobile);
            // The trailing space is part of the text that onSubmitClicked later joins into the
            // mobile number.
            this.phoneCodeView.setText("+"+phoneCode+" ");
            try {
                // The primary email is used unless it is null or blank; the alternate email is
                // tried only in that case.
                if(AppBase.getInstance2().refreshUser().getUser().getEmail()!=null && !AppBase.getInstance2().refreshUser().getUser().getEmail().trim().equals("")) {
                    this.emailInput.setText(AppBase.getInstance2().refreshUser().getUser().getEmail());
                } else if(AppBase.getInstance2().refreshUser().getUser().getAltEmail()!=null) {
                    this.emailInput.setText(AppBase.getInstance2().refreshUser().getUser().getAltEmail());
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
            try {
                String fullName = "";
                // Joins the trimmed first and last names with one space, for example " Ann " and
                // "Lee" become "Ann Lee". The display name is used only when both parts give an
                // empty result.
                if (AppBase.getInstance2().refreshUser().getUser().getFirstName() != null) {
                    fullName += AppBase.getInstance2().refreshUser().getUser().getFirstName().trim();
                }
                if (AppBase.getInstance2().refreshUser().getUser().getLastName() != null) {
                    if(fullName.equals(""))
                        fullName = AppBase.getInstance2().refreshUser().getUser().getLastName().trim();
                    else
                        fullName += (" " + AppBase.getInstance2().refreshUser().getUser().getLastName().trim());
                }
                if(fullName.equals("") && AppBase.getInstance2().refreshUser().getUser().getDisplayName() != null) {
                    fullName = AppBase.getInstance2().refreshUser().getUser().getDisplayName().trim();
                }

                this.fullNameInput.setText(fullName);
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        // A picked country changes only the displayed dialing code; countryCode is left as it is,
        // and the request reads the code back from this view's text.
        this.phoneCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryPickerDialog cpd = new CountryPickerDialog(MonthlyLoanBankFormActivity.this)
                        .setListener(new CountryPickerDialog.CountrySelectionListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onCountrySelected(JSONObject countryObj) {
                                try {
                                    phoneCodeView.setText("+" + countryObj.getString("phone") + " ");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                cpd.show();
            }
        });

        this.contactTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row for the current flag is highlighted: flag 1 marks row 0, flag 2 marks
                // row 1 and flag 4 marks row 2.
                final String[] bottomSheetItems = getResources().getStringArray(ArrayRes.contact_time_slots);
                ArrayList<BottomSheetListViewItem> mItems = new ArrayList<BottomSheetListViewItem>();
                for (int i = 0; i < bottomSheetItems.length; i++) {
                    // A final copy of the index, so that each row's listener keeps its own
                    // position.
                    final int position = i;
                    int resId = ResourceIds.list_item_default,colorId = ColorRes.list_item_default_text;
                    if(MonthlyLoanBankFormActivity.this.contactTimeSlotFlag==1){
                        if(i==0){
                            resId = ResourceIds.list_item_selected;
                            colorId = ColorRes.list_item_selected_text;
                        }
                    }
                    if(MonthlyLoanBankFormActivity.this.contactTimeSlotFlag==2){
                        if(i==1){
                            resId = ResourceIds.list_item_selected;
                            colorId = ColorRes.list_item_selected_text;
                        }
                    }
                    if(MonthlyLoanBankFormActivity.this.contactTimeSlotFlag==4){
                        if(i==2){
                            resId = ResourceIds.list_item_selected;
                            colorId = ColorRes.list_item_selected_text;
                        }
                    }
                    mItems.add(new BottomSheetListViewItem(resId, bottomSheetItems[i], colorId, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Choosing a row updates the label, switches it to the contact-time
                            // text color and maps the position to its flag value.
                            contactTimeView.setText(bottomSheetItems[position]);
                            contactTimeView.setTextColor(androidx.core.content.ContextCompat.getColor(MonthlyLoanBankFormActivity.this, ColorRes.contact_time_text));
                            // Any position past 2 changes the label but leaves the flag as it was.
                            switch (position){
                                case 0:
                                    MonthlyLoanBankFormActivity.this.contactTimeSlotFlag = 1;
                                    break;
                                case 1:
                                    MonthlyLoanBankFormActivity.this.contactTimeSlotFlag = 2;
                                    break;
                                case 2:
                                    MonthlyLoanBankFormActivity.this.contactTimeSlotFlag = 4;
                                    break;
                            }
                        }
                    }));
                }

                // The list is rebuilt on every tap, so the highlight always follows the latest
                // flag.
                ListBottomSheetDialog bsd = new ListBottomSheetDialog().setTitle(MonthlyLoanBankFormActivity.this.getString(StringRes.monthly_loan_label_contact_when)).setItems(mItems).setHasDecorator(true);
                bsd.show(MonthlyLoanBankFormActivity.this.getSupportFragmentManager(), bsd.getTag());

            }
        });

        if(this.loanResult!=null){
            // Formats with the default locale's grouping, so a loan amount of 500000 shows as
            // "$500,000" in an English locale.
            this.loanAmountView.setText("$"+ NumberFormat.getNumberInstance(Locale.getDefault()).format(this.loanResult.getLoanAmt()));
        }

        this.submitButton.setOnClickListener(view -> MonthlyLoanBankFormActivity.this.onSubmitClicked(view));

        // Sends a page-view tracking event with the stored country; any failure here is ignored
        // and does not affect the form.
        try{
            JSONObject extraObj = new JSONObject();
            extraObj.put("countryCode",AppPreferences.getInstance(this).getString("spk_country"));
            AppBase.getInstance2().trackEvent("bank_loanpackage_booking_page",extraObj,AppBase.FLAG_ANALYTICS|AppBase.FLAG_MOENGAGE);
        }catch (Exception ex){

        }
    }

    @Override
    public void onDestroy(){
        // Disposes the shared handle before the activity is torn down.
        if(this.requestHandle!=null && !this.requestHandle.isDisposed()){
            this.requestHandle.dispose();
        }
        super.onDestroy();
    }

    /**
     * The checks run in order: the daily limit, then full name, phone and email. The first one
     * that fails shows a snackbar and returns before anything is sent.
     */
    private void onSubmitClicked(View v){
        // only one submission per calendar day
        long lastSubmit = AppPreferences.getInstance(this.getApplicationContext()).getLong("spk_last_submit_bank_contact");
        // A stored value of zero or less skips the limit. Days are compared by day of year and
        // year in the device time zone, so a submission at 23:59 still allows another one at
        // 00:01.
        if(lastSubmit>0) {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTimeInMillis(lastSubmit);

            Calendar cal2 = Calendar.getInstance();
            if (cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
                    cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {

                SnackbarUtils.showSnackbar(this.fullNameInput,this.getResources().getString(StringRes.snackbar_monthly_loan_bank_submission_exceeded),null,-1);
                return;
            }
        }

        // Each field only has to be non-blank after trimming; no format is checked.
        if(this.fullNameInput.getText()==null || this.fullNameInput.getText().toString().trim().isEmpty()){
            SnackbarUtils.showSnackbar(this.fullNameInput,this.getResources().getString(StringRes.snackbar_monthly_loan_bank_submission_fullname),null,-1);
            return;
        }

        if(this.phoneInput.getText()==null || this.phoneInput.getText().toString().trim().isEmpty()){
            SnackbarUtils.showSnackbar(this.phoneInput,this.getResources().getString(StringRes.snackbar_monthly_loan_bank_submission_phone),null,-1);
            return;
        }

        if(this.emailInput.getText()==null || this.emailInput.getText().toString().trim().isEmpty()){
            SnackbarUtils.showSnackbar(this.emailInput,this.getResources().getString(StringRes.snackbar_monthly_loan_bank_submission_email),null,-1);
            return;
        }


        BankLoanRequest submission = new BankLoanRequest();
        submission.setBankRate_id(this.bankRate.get_id());
        // The listing id is set only when the intent supplied one.
        if(this.listingId>-1) {
            submission.setListing_id(this.listingId);
        }
        try {
            // A user id is added only for a current user; if it cannot be read, the error is
            // logged and the request is sent without one.
            if (AppBase.getInstance2().refreshUser()!=null && AppBase.getInstance2().refreshUser().getUser() != null) {
                submission.setUser_id(AppBase.getInstance2().refreshUser().getUser().get_id());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        submission.setFullName(this.fullNameInput.getText().toString());
        submission.setEmail(this.emailInput.getText().toString());
        // Joins the code view text and the number with an extra space; "+65 " and "12345678"
        // become "+65  12345678".
        submission.setMobileNumber(this.phoneCodeView.getText().toString() + " " + this.phoneInput.getText().toString());
        submission.setContactTimeSlotFlagType(this.contactTimeSlotFlag);
        // The price and the amount are sent as strings, built by string concatenation.
        submission.setPropertyPrice("" + this.loanResult.getPropertyPrice());
        submission.setExpectedLoanAmount("" + this.loanResult.getLoanAmt());
        submission.setExpectedTenure(this.loanResult.getTenureYears());

        // The dialog stays up until handleSubmitResponse dismisses it.
        this.loadingDialog.show();

        try{
            JSONObject extraObj = new JSONObject();
            extraObj.put("countryCode",AppPreferences.getInstance(this).getString("spk_country"));
            AppBase.getInstance2().trackEvent("bank_loanpackage_submit_bookingform",extraObj,AppBase.FLAG_ANALYTICS|AppBase.FLAG_MOENGAGE);
        }catch (Exception ex){

        }

        // Disabled so that repeat taps cannot send duplicates while the request is pending;
        // handleSubmitResponse enables it again.
        this.submitButton.setEnabled(false);
        // The activity goes in as a WeakReference. The auth token is null when there is no current
        // user, and the reply is routed to onBookingCallback.
        CalculatorApi.getInstance().submitBankLoanRequest(
                new WeakReference<>(this),
                this.countryCode,
                submission,
                (AppBase.getInstance2().refreshUser()!=null) ? AppBase.getInstance2().refreshUser().getAuthToken() : null,
                  TAG61,
                (bookingResponse,reqTag)->{
                    onBookingCallback(bookingResponse,reqTag);
                });

    }

    /**
     * Ignores the request tag and passes the response on unchanged.
     */
    private void onBookingCallback(BaseResponse bookingResponse,String reqTag){
        MonthlyLoanBankFormActivity.this.handleSubmitResponse(bookingResponse);
    }

    /**
     * On success, shows a toast, finishes, sends a tracking event and stores the submission time.
     * On failure, shows a failure toast and the form stays open. In both cases the dialog is
     * dismissed and the button is enabled again.
     */
    public final void handleSubmitResponse(BaseResponse bookingResp){
        try {
            if (bookingResp.isSuccessful()) {
                Toast.makeText(this,this.getString(StringRes.toast_bank_loan_submission_success),Toast.LENGTH_LONG).show();
                this.finish();
                try {
                    JSONObject extraObj = new JSONObject();
                    extraObj.put("countryCode", AppPreferences.getInstance(this).getString("spk_country"));
                    AppBase.getInstance2().trackEvent("bank_loanpackage_submit_booking_success", extraObj, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                } catch (Exception ex) {

                }
                // The time is stored only after a successful reply, so failed attempts do not
                // count toward the daily limit checked in onSubmitClicked.
                AppPreferences.getInstance(this.getApplicationContext()).putLong("spk_last_submit_bank_contact", Calendar.getInstance().getTimeInMillis());
            } else {
                Toast.makeText(this,this.getString(StringRes.toast_bank_loan_submission_fail),Toast.LENGTH_LONG).show();
            }
            this.loadingDialog.dismissDelayed();

            this.submitButton.setEnabled(true);
        }catch (Exception ex){

        }
    }

    @Override
    public void onPause() {
        try {
            // -1 is written to "spk_curr_activity" while paused; onResume writes 127 back to it
            // and to "spk_last_activity".
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", -1);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", 127);

        }catch (Exception ex){
            ex.printStackTrace();
        }
        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_last_activity", 127);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Makes the Up button behave the same as the back button.
            this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // hide the keyboard when touching outside the focused input
        try {
            // The keyboard is hidden only for an EditText that is not a webkit class, and only on
            // up or move events. The event is always passed on to the superclass afterwards.
            View v = getCurrentFocus();
            if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) && v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
                int[] sourceCoordinates = new int[2];
                v.getLocationOnScreen(sourceCoordinates);
                // Converts raw screen coordinates into the focused view's parent frame. Example: a
                // view at screen x 100 with left 20 and a touch at raw x 90 gives x = 90 + 20 -
                // 100 = 10, which is below 20, so the keyboard hides.
                float x = ev.getRawX() + v.getLeft() - sourceCoordinates[0];
                float y = ev.getRawY() + v.getTop() - sourceCoordinates[1];
                if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.getWindow().getDecorView().getApplicationWindowToken(), 0);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return super.dispatchTouchEvent(ev);
    }


}
