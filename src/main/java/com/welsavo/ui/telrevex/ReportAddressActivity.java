/*
 * Lets the user report a problem with a listing address by picking a reason from a bottom sheet,
 * optionally writing details, and sending the report. The submit card starts disabled, and picking
 * any of the three fixed reasons enables it. The "other" reason shows the details view and keeps
 * submit enabled only while the details are non-blank; onActivityResult rechecks this after the
 * notes screen returns. submitReport sends the address, the details or the reason text, the stored
 * country code and an auth token through ListingApi. A loading dialog shows while it runs,
 * followed by a confirmation dialog on success or a snackbar on failure.
 */
package com.welsavo.ui.telrevex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.retrofit.params.ReportListingAddressParams;
import com.welsavo.models.view.BottomSheetListViewItem;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.misc.InputNotesActivity;

import api2.ListingApi;

import util2.AppPreferences;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.resources.AnimRes;
import app.resources.AppBase;
import app.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import dialog.MessageDialog;
import dialog.ListBottomSheetDialog;

import app.pin.LoadingDialog;

public class ReportAddressActivity extends AuthActivity {
    public EditText addressInput;
    /**
     * Country code sent with the report. onCreate replaces it with the stored "spk_country"
     * preference and restores "SGP" when that preference is null.
     */
    public String countryCode = "SGP";
    public static final String TAG = "ReportAddressActivity";
    /**
     * Shown by submitReport and dismissed, with a delay, by onReportResponse or onReportError.
     */
    public LoadingDialog loadingDialog;
    public TextView selectedOptionView;
    public CardView submitCard;
    public TextView detailsView;
    public TextView submitLabel;
    public View rootView;

    private void onPickTypeClicked(View view) {
        this.showOptionsSheet();
    }

    private void onNotesClicked(View view) {
        this.openNotesScreen();
    }

    private void onSubmitClicked(View view) {
        this.submitReport();
    }

    /**
     * Cancelling the confirmation dialog closes the screen with the report exit animation.
     */
    private void onDialogCancelled(Dialog dialog) {
        this.finish();
        this.overridePendingTransition(0, AnimRes.report_address_exit);
    }

    /**
     * Confirming dismisses the dialog and sets RESULT_OK with the address text as typed, without
     * trimming.
     */
    private void onDialogConfirmed(Dialog dialog) {
        dialog.dismiss();
        Intent result = new Intent();
        result.putExtra("intent_xtra_address", this.addressInput.getText().toString());
        this.setResult(RESULT_OK, result);
    }

    /**
     * Each fixed reason enables submit and hides the details view, so submitReport sends the
     * reason text itself as the details.
     */
    private void onFirstOptionPicked(ListBottomSheetDialog sheet, View view) {
        this.selectedOptionView.setText(this.getResources().getString(StringRes.report_reason_first));
        this.submitCard.setEnabled(true);
        this.submitLabel.setBackgroundResource(ResourceIds.button_enabled_background);
        this.detailsView.setVisibility(View.GONE);
        sheet.dismiss();
    }

    private void onSecondOptionPicked(ListBottomSheetDialog sheet, View view) {
        this.selectedOptionView.setText(this.getResources().getString(StringRes.report_reason_second));
        this.submitCard.setEnabled(true);
        this.submitLabel.setBackgroundResource(ResourceIds.button_enabled_background);
        this.detailsView.setVisibility(View.GONE);
        sheet.dismiss();
    }

    private void onThirdOptionPicked(ListBottomSheetDialog sheet, View view) {
        this.selectedOptionView.setText(this.getResources().getString(StringRes.report_reason_third));
        this.submitCard.setEnabled(true);
        this.submitLabel.setBackgroundResource(ResourceIds.button_enabled_background);
        this.detailsView.setVisibility(View.GONE);
        sheet.dismiss();
    }

    // The "other" option needs written details before it can be submitted.
    private void onOtherOptionPicked(ListBottomSheetDialog sheet, View view) {
        this.selectedOptionView.setText(this.getResources().getString(StringRes.report_reason_other));
        // Details written earlier stay in the view, so picking "other" again enables submit
        // straight away when they are non-blank.
        if (!this.detailsView.getText().toString().trim().isEmpty()) {
            this.submitCard.setEnabled(true);
            this.submitLabel.setBackgroundResource(ResourceIds.button_enabled_background);
        } else {
            this.submitCard.setEnabled(false);
            this.submitLabel.setBackgroundResource(ResourceIds.button_disabled_background);
        }

        // Making details visible is what switches submitReport to send them instead of the reason
        // label.
        this.detailsView.setVisibility(View.VISIBLE);
        sheet.dismiss();
    }

    /**
     * Runs on the main thread. On success it logs the response and shows the confirmation dialog;
     * otherwise it shows the server's message in a snackbar.
     */
    private void onReportResponse(BaseResponse response) throws Exception {
        this.loadingDialog.dismissDelayed();
        if (response.isSuccessful()) {
            DebugLog.logError(TAG, "Reported address " + response);
            this.showConfirmDialog();
        } else {
            SnackbarUtils.showSnackbar(this.rootView, response.get_message(), null, -1);
        }

    }

    /**
     * A failed request shows a fixed error message in a snackbar. Any exception raised while doing
     * so is only printed.
     */
    private void onReportError(Throwable error) throws Exception {
        try {
            this.loadingDialog.dismissDelayed();
            SnackbarUtils.showSnackbar(this.rootView, this.getString(StringRes.report_address_error), null, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void openNotesScreen() {
        // Request code 144 is answered in onActivityResult. The current details and the details
        // hint are passed as starting text and placeholder, with a 150-character limit.
        Intent notesIntent = new Intent(this, InputNotesActivity.class);
        notesIntent.putExtra("intent_xtra_max_chars", 150);
        notesIntent.putExtra("intent_xtra_shoutout_notes", this.detailsView.getText().toString());
        notesIntent.putExtra("intent_xtra_placeholder", this.detailsView.getHint());
        this.startActivityForResult(notesIntent, 144);
    }

    public final void showConfirmDialog() {
        MessageDialog messageDialog = new MessageDialog();
        // The positive button leads to onDialogConfirmed and the cancel listener leads to
        // onDialogCancelled, which finishes the screen.
        messageDialog.setTitle(this.getResources().getString(StringRes.report_address_sent_title)).setContent(this.getResources().getString(StringRes.report_address_sent_message)).setPositive(this.getResources().getString(StringRes.report_address_ok), (dialog) -> {
            this.onDialogConfirmed(dialog);
        }).setCancelListener((dialog) -> {
            this.onDialogCancelled(dialog);
        }).show(this.getSupportFragmentManager(), "reportAddressDialog");
    }

    public final void showOptionsSheet() {
        ArrayList items = new ArrayList();
        // Items are added after the sheet is built because each click handler captures sheet in
        // order to dismiss it. The list filled below is the same object passed to setItems.
        ListBottomSheetDialog sheet = (new ListBottomSheetDialog()).setTitle(this.getResources().getString(StringRes.report_address_reasons_title)).setItems(items).setHasDecorator(true);
        items.add(new BottomSheetListViewItem(-1, this.getResources().getString(StringRes.report_reason_first), ColorRes.sheet_item_text, 3, (view) -> {
            this.onFirstOptionPicked(sheet, view);
        }));
        items.add(new BottomSheetListViewItem(-1, this.getResources().getString(StringRes.report_reason_second), ColorRes.sheet_item_text, 3, (view) -> {
            this.onSecondOptionPicked(sheet, view);
        }));
        items.add(new BottomSheetListViewItem(-1, this.getResources().getString(StringRes.report_reason_third), ColorRes.sheet_item_text, 3, (view) -> {
            this.onThirdOptionPicked(sheet, view);
        }));
        items.add(new BottomSheetListViewItem(-1, this.getResources().getString(StringRes.report_reason_other), ColorRes.sheet_item_text, 3, (view) -> {
            this.onOtherOptionPicked(sheet, view);
        }));
        sheet.show(this.getSupportFragmentManager(), "reportAddress");
    }

    public final void submitReport() {
        // The loading dialog stays up until onReportResponse or onReportError dismisses it.
        this.loadingDialog.show();
        ReportListingAddressParams params = new ReportListingAddressParams();
        params.setStreetName(this.addressInput.getText().toString().trim());
        // Visible details mean "other" was picked. Otherwise the chosen reason label is sent as
        // the details; for example, picking the first reason sends that reason's string.
        if (this.detailsView.getVisibility() == View.VISIBLE) {
            params.setDetails(this.detailsView.getText().toString().trim());
        } else {
            params.setDetails(this.selectedOptionView.getText().toString().trim());
        }

        // The request runs on the io scheduler and both handlers run on the main thread. The
        // activity is passed as a WeakReference, and the token comes from
        // AppBase.getInstance2().refreshUser().
        ListingApi.getInstance().reportListingAddress(new WeakReference<>(this), this.countryCode, params, AppBase.getInstance2().refreshUser().getAuthToken()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((response) -> {
            this.onReportResponse(response);
        }, (error) -> {
            this.onReportError(error);
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Submit is rechecked for any result code. Cancelling the notes screen while details exist
        // still leaves submit enabled, while a blank returned note disables it.
        if (requestCode == 144) {
            if (resultCode == RESULT_OK) {
                String notes = data.getStringExtra("intent_xtra_shoutout_notes");
                this.detailsView.setText(notes);
            }

            if (!this.detailsView.getText().toString().trim().isEmpty()) {
                this.submitCard.setEnabled(true);
                this.submitLabel.setBackgroundResource(ResourceIds.button_enabled_background);
            } else {
                this.submitCard.setEnabled(false);
                this.submitLabel.setBackgroundResource(ResourceIds.button_disabled_background);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back finishes without setting a result and plays the report exit animation.
     */
    @Override
    public void onBackPressed() {
        this.finish();
        this.overridePendingTransition(0, AnimRes.report_address_exit);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(ResourceIdsPrimary.activity_report_address);
        this.countryCode = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");
        if (this.countryCode == null) {
            this.countryCode = "SGP";
        }

        // An incoming address prefills the input, with the cursor placed after it.
        String address = this.getIntent().getStringExtra("intent_xtra_address");
        this.rootView = this.findViewById(IdRes.report_address_root);
        this.addressInput = (EditText)this.findViewById(IdRes.report_address_input);
        this.selectedOptionView = (TextView)this.findViewById(IdRes.report_address_reason);
        this.detailsView = (TextView)this.findViewById(IdRes.report_address_details);
        this.submitCard = (CardView)this.findViewById(IdRes.report_address_submit);
        this.submitLabel = (TextView)this.findViewById(IdRes.report_address_submit_label);
        this.loadingDialog = new LoadingDialog(this);
        Toolbar toolbar = (Toolbar)this.findViewById(IdRes.report_address_toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(true);
        this.getSupportActionBar().setTitle("");
        toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, ColorRes.toolbar_icon_tint), PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(this, true);
        // The up indicator drawable gets the same tint as the toolbar navigation icon before it is
        // installed.
        Drawable upIndicator = ContextCompat.getDrawable(this, ResourceIds.home_up_indicator);
        upIndicator.setColorFilter(ContextCompat.getColor(this, ColorRes.toolbar_icon_tint), PorterDuff.Mode.SRC_ATOP);
        this.getSupportActionBar().setHomeAsUpIndicator(upIndicator);
        this.selectedOptionView.setOnClickListener((view) -> {
            this.onPickTypeClicked(view);
        });
        // Initial state: details are hidden and submit is disabled until a reason is picked.
        this.detailsView.setVisibility(View.GONE);
        this.submitCard.setEnabled(false);
        this.submitLabel.setBackgroundResource(ResourceIds.button_disabled_background);
        // The details view is clickable only while visible, which happens after "other" is picked.
        this.detailsView.setOnClickListener((view) -> {
            this.onNotesClicked(view);
        });
        this.submitCard.setOnClickListener((view) -> {
            this.onSubmitClicked(view);
        });
        if (address != null) {
            this.addressInput.setText(address);
            EditText input = this.addressInput;
            input.setSelection(input.length());
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so it also leaves without a result and with the
        // exit animation.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clears the current-screen key to -1 when paused.
        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Writes 189 under both screen keys, each write in its own try so one failure does not
        // skip the other.
        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", 189);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_last_activity", 189);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
