/*
 * Asks for an email address and requests that a valuation report be generated and sent to it,
 * using report parameters passed in the launching intent. Submit trims and checks the email,
 * stores it in the parameters and sends the request with the country code and auth token while a
 * loading dialog shows. The response comes back on the main thread: success opens a dialog
 * offering a new valuation or the home screen, and failure shows the server or error message.
 */
package com.welsavo.ui.valuation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.retrofit.params.ValuationGenerateReportParams;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.mainnavi.MainNewActivity;

import api2.ValuationRemote;

import app.pin.LoadingDialog;
import app.resources.AppBase;
import resources.ColorRes;
import resources.DrawableRes;
import app.resources.IdRes;
import resources.LayoutRes;
import app.resources.StringRes;

import util2.AppPreferences;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;

import dialog.MessageDialog;

public class ValuationShareReportEmailActivity extends AuthActivity {

    public View rootView;
    public NestedScrollView scrollView;
    public EditText emailEditText;
    public Button submitButton;

    public LoadingDialog loadingDialog;

    public ValuationGenerateReportParams reportParams;

    /**
     * Country code sent with the report request; onCreate reads it from preferences and falls back
     * to "SGP" when none is stored.
     */
    public String countryCode = "SGP";

    public static final String TAG = "ValuationShareReportEmailActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_valuation_share_report_email);

        countryCode = AppPreferences.getInstance(getApplicationContext()).getString("spk_country");
        if (countryCode == null) {
            countryCode = "SGP";
        }

        Toolbar toolbar = (Toolbar) findViewById(IdRes.valuation_share_report_toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        final Drawable upArrow = toolbar.getNavigationIcon();
        upArrow.setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbar_icon_secondary), PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        loadingDialog = new LoadingDialog(this);

        rootView = findViewById(IdRes.valuation_share_report_root);
        scrollView = (NestedScrollView) findViewById(IdRes.valuation_share_report_scroll);
        submitButton = (Button) findViewById(IdRes.valuation_share_report_button);
        emailEditText = (EditText) findViewById(IdRes.valuation_share_report_email);

        Intent intent = getIntent();

        reportParams = intent.getParcelableExtra("intent_xtra_valuation_generate_report_params");

        // Missing params are replaced by empty ones. Otherwise any saved email is prefilled, with
        // the cursor at its end.
        if (reportParams == null) {
            reportParams = new ValuationGenerateReportParams();
        } else if (reportParams.getEmail() != null) {
            emailEditText.setText(reportParams.getEmail());

            emailEditText.setSelection(emailEditText.getText().length());
        }

        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any edit, including clearing the field, re-enables submit, since onSubmitClicked
            // does the empty check. This listener is also the only place that re-enables the
            // button after generateReport disables it.
            @Override
            public void afterTextChanged(Editable s) {
                submitButton.setBackgroundResource(DrawableRes.button_enabled_background);
                submitButton.setEnabled(true);
            }
        });

        submitButton.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Pause clears the current-activity value to -1, while onResume writes 180 to both the
            // current and last values.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 180);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 180);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onSubmitClicked(View view) {
        // Whitespace-only input counts as empty and shows the email-required snackbar instead of
        // sending a request.
        if (!emailEditText.getText().toString().trim().isEmpty()) {
            loadingDialog.show();

            reportParams.setEmail(emailEditText.getText().toString().trim());
            reportParams.setReport_uuid(reportParams.getReport_uuid());

            generateReport();
        } else {
            SnackbarUtils.showSnackbar(rootView, getResources().getString(StringRes.email_required), null, -1);
        }
    }

    /**
     * Disables submit so a second tap cannot send another request while this one runs. A null
     * request from ValuationRemote sends nothing and leaves the button disabled.
     */
    public final void generateReport() {
        submitButton.setBackgroundResource(DrawableRes.button_disabled_background);
        submitButton.setEnabled(false);

        DebugLog.logError(TAG, "continueToGenerateReport - " + reportParams);

        io.reactivex.Observable<BaseResponse> req = ValuationRemote.generateReport(new WeakReference<>(ValuationShareReportEmailActivity.this),
                countryCode, reportParams, AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null);

        if (req != null) {
            loadingDialog.show();

            // RxJava does not call the complete callback after an error, so handleReportError
            // dismisses the loading dialog itself; after success, onReportRequestComplete does it.
            req.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::handleReportResponse, this::handleReportError, this::onReportRequestComplete);
        }
    }

    private void onReportRequestComplete() throws Exception {
        DebugLog.logError(TAG, "getValuation Done");

        loadingDialog.dismissDelayed();
    }

    private void handleReportError(Throwable throwable) throws Exception {
        DebugLog.logError(TAG, "getValuation Error");

        SnackbarUtils.showSnackbar(rootView, throwable.getMessage(), null, -1);

        loadingDialog.dismissDelayed();
    }

    /**
     * isSuccessful decides between the sent dialog and a snackbar with the server message; the
     * loading dialog is dismissed by the complete callback, not here.
     */
    private void handleReportResponse(BaseResponse baseResponse) throws Exception {
        DebugLog.logError(TAG, "generateReport = " + baseResponse);

        if (baseResponse.isSuccessful()) {
            MessageDialog messageDialog = new MessageDialog()
                    .setTitle(getResources().getString(StringRes.report_sent_title))
                    .setContent(getResources().getString(StringRes.report_sent_message))
                    .setPositive(getResources().getString(StringRes.report_sent_positive), this::onEditLocationClicked)
                    .setNegative(getResources().getString(StringRes.report_sent_negative), this::onHomeClicked)
                    .setCancelListener(ValuationShareReportEmailActivity::onDialogCancelled);
            messageDialog.show(getSupportFragmentManager(), messageDialog.getTag());
        } else {
            SnackbarUtils.showSnackbar(rootView, baseResponse.get_message(), null, -1);
        }
    }

    /**
     * Cancelling the sent dialog does nothing and leaves this screen open.
     */
    public static void onDialogCancelled(Dialog dialog) {
    }

    private void onHomeClicked(Dialog dialog) {
        dialog.dismiss();

        Intent intent = new Intent(this, MainNewActivity.class);
        // CLEAR_TOP with SINGLE_TOP returns to an existing home activity in the task and closes
        // everything above it, instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

        finish();
    }

    private void onEditLocationClicked(Dialog dialog) {
        dialog.dismiss();

        Intent intent = new Intent(this, ValuationLocationActivity.class);
        // OK is set before finishing so the caller sees the report flow as completed, while the
        // fresh location screen starts a new valuation.
        setResult(Activity.RESULT_OK);
        startActivity(intent);

        finish();
    }
}
