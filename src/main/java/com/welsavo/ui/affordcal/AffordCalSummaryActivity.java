/*
 * Shows a saved affordability result as two sentences: the maximum estimated loan and, when that
 * amount is not negative, the maximum loan term in years. When the intent carries a journey uid
 * the record for that journey is read, otherwise the active user's record. A missing record shows
 * a toast and closes the screen. The recalculate button opens the calculator with the same journey
 * uid under request 128, and an OK result from it closes this summary. Lifecycle methods keep the
 * soft keyboard hidden and record current and last activity values in preferences.
 */
package com.welsavo.ui.affordcal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.repository.CalculatorRealmRepository;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

import com.welsavo.models.realm.AffordabilityCalRealm;
import com.welsavo.models.realm.AffordabilityUserCalRealm;
import com.welsavo.ui.AuthActivity;

import java.text.NumberFormat;
import java.util.Locale;

import util2.AppPreferences;

public class AffordCalSummaryActivity extends AuthActivity {

    public TextView maxLoanText;
    public TextView loanTermText;
    public TextView editButton;

    public String journeyUid;

    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activity_afford_cal_summary);

        toolbar = findViewById(IdRes.toolbar_summary);
        ((TextView) toolbar.findViewById(IdRes.toolbar_title)).setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");

        // May be null; it decides below which saved record is read and is forwarded to the
        // calculator.
        journeyUid = getIntent().getStringExtra("intent_user_journey_uid");

        maxLoanText = findViewById(IdRes.text_summary_max_loan);
        loanTermText = findViewById(IdRes.text_summary_loan_term);

        View resultsDivider = findViewById(IdRes.divider_summary);

        // Multi-line so the long sentences and the line break inside the term text can wrap.
        maxLoanText.setSingleLine(false);
        loanTermText.setSingleLine(false);

        if (journeyUid != null) {
            AffordabilityCalRealm latestAffordability =
                    CalculatorRealmRepository.getInstance().findAffordabilityByJourneyUid(journeyUid);
            if (latestAffordability == null) {
                Toast.makeText(this, "Result not found", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }


            // The amount is cast to int before formatting, dropping any fraction: 412,345.9 shows
            // as 412,345 with the default locale's grouping.
            maxLoanText.setText("Your maximum estimated bank loan amount is $" + NumberFormat.getNumberInstance(Locale.getDefault()).format((int) latestAffordability.getMaxLoanAmount()));

            // Only a negative amount hides the term line and divider; an amount of zero still
            // shows the term.
            if (latestAffordability.getMaxLoanAmount() < 0) {
                loanTermText.setVisibility(View.GONE);
                resultsDivider.setVisibility(View.GONE);
            } else {
                loanTermText.setVisibility(View.VISIBLE);
                resultsDivider.setVisibility(View.VISIBLE);
                loanTermText.setText("Your maximum \nbank loan term is " + latestAffordability.getMaxLoanTenureYears() + " years");
            }
        } else {
            // Same display as the journey branch, but read from the active user's record.
            AffordabilityUserCalRealm latestAffordability =
                    CalculatorRealmRepository.getInstance().findActiveUserAffordability();
            if (latestAffordability == null) {
                Toast.makeText(this, "Result not found", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }


            maxLoanText.setText("Your maximum estimated bank loan amount is $" + NumberFormat.getNumberInstance(Locale.getDefault()).format((int) latestAffordability.getMaxLoanAmount()));

            if (latestAffordability.getMaxLoanAmount() < 0) {
                loanTermText.setVisibility(View.GONE);
                resultsDivider.setVisibility(View.GONE);
            } else {
                loanTermText.setVisibility(View.VISIBLE);
                resultsDivider.setVisibility(View.VISIBLE);
                loanTermText.setText("Your maximum \nbank loan term is " + latestAffordability.getMaxLoanTenureYears() + " years");
            }
        }


        editButton = findViewById(IdRes.button_summary_recalculate);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AffordCalSummaryActivity.this, AffordCalculatorActivity.class);
                // Passes the journey uid on unchanged, even when it is null.
                intent.putExtra("intent_user_journey_uid", journeyUid);
                startActivityForResult(intent, 128);
            }
        });
    }

    // Hides the soft keyboard when a touch lands outside the focused text field.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            View view = getCurrentFocus();

            if (view != null && (ev.getAction() == MotionEvent.ACTION_UP ||
                    ev.getAction() == MotionEvent.ACTION_MOVE) &&
                    view instanceof EditText &&
                    !view.getClass().getName()
                            .startsWith("android.webkit.")) {

                int[] scrcoords = new int[2];
                view.getLocationOnScreen(scrcoords);

                // Converts the raw screen point to the view's parent coordinates so it can be
                // checked against the view's bounds.
                float x = ev.getRawX() + view.getLeft() - scrcoords[0];
                float y = ev.getRawY() + view.getTop() - scrcoords[1];

                if (x < view.getLeft() || x > view.getRight() || y < view.getTop() || y > view.getBottom()) {

                    ((InputMethodManager) AffordCalSummaryActivity.this.getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(AffordCalSummaryActivity.this.getWindow().getDecorView()
                                            .getApplicationWindowToken()
                                    , 0);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The touch always continues to normal dispatch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result from the calculator launched with 128 closes this summary as well.
        if (requestCode == 128 && resultCode == RESULT_OK) {
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Writes -1 under spk_curr_activity while paused; onResume writes 129 back.
        try {
            Context context = this.getApplicationContext();
            AppPreferences.getInstance(context)
                    .putInt("spk_curr_activity",
                            -1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            Context context = this.getApplicationContext();
            AppPreferences.getInstance(context)
                    .putInt("spk_curr_activity",
                            129);

            // Closes a keyboard still open for the focused view when the screen comes back.
            if (this.getCurrentFocus() != null) {
                ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken()
                                , 0);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // A separate try, so the last-activity write runs even if the block above fails.
        try {
            Context context = this.getApplicationContext();
            AppPreferences.getInstance(context).putInt("spk_last_activity",
                    129);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
