/*
 * Shows one of three disclaimer layouts on a toolbar screen, chosen by the integer extra
 * "intent_xtra_cal_disclaimer_type" read in onCreate. Values 1, 2 and 3 inflate a layout into the
 * container. Any other value, including the default -1 when the extra is absent, finishes the
 * screen with a short toast. Back presses and the toolbar home button both leave through
 * onBackPressed, so the exit animation is the same for both. onResume and onPause write screen
 * codes to AppPreferences.
 */
package com.welsavo.ui.mainnavi.journeys;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.resources.AnimRes;
import resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import com.welsavo.ui.AuthActivity;

import androidx.core.content.ContextCompat;

import util2.AppPreferences;

public class CalculatorDisclaimerActivity extends AuthActivity {
    public Toolbar toolbar;

    public LinearLayout disclaimerContainer;

    @Override
    public void onBackPressed() {
        // Finishes first, then replaces the transition: 0 gives the screen beneath no enter
        // animation, and AnimRes.activityExit animates this one out.
        finish();
        overridePendingTransition(0, AnimRes.activityExit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activityCalculatorDisclaimer);

        // -1 is the fallback when the extra is missing, and it lands in the default branch below.
        int disclaimer_type = getIntent().getIntExtra("intent_xtra_cal_disclaimer_type", -1);

        toolbar = findViewById(IdRes.disclaimerToolbar);

        setSupportActionBar(toolbar);

        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Applies a SRC_ATOP color filter to the drawable loaded for the navigation icon resource,
        // then sets that resource as the up indicator.
        ContextCompat.getDrawable(this, ResourceIds.toolbarNavigationIcon).setColorFilter(ContextCompat.getColor(this, ColorRes.toolbarIconTint), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(ResourceIds.toolbarNavigationIcon);

        disclaimerContainer = findViewById(IdRes.disclaimerContainer);
        View disclaimerView = null;

        switch (disclaimer_type) {
            case 1:
                // Inflated with a null parent, so the root layout parameters from the layout are
                // not applied; the container supplies defaults when the view is added.
                disclaimerView = LayoutInflater.from(this).inflate(ResourceIdsPrimary.disclaimerTypeOne, null);
                break;
            case 2:
                disclaimerView = LayoutInflater.from(this).inflate(ResourceIdsPrimary.disclaimerTypeTwo, null);
                break;
            case 3:
                disclaimerView = LayoutInflater.from(this).inflate(ResourceIdsPrimary.disclaimerTypeThree, null);
                break;
            default:
                // The toolbar is already set up, but finish() closes the screen, and
                // disclaimerView stays null so nothing is added below.
                finish();
                overridePendingTransition(0, AnimRes.activityExit);
                Toast.makeText(this, getString(StringRes.disclaimerUnavailable), Toast.LENGTH_SHORT).show();
                break;
        }

        if (null != disclaimerView) {
            disclaimerContainer.addView(disclaimerView);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Marks that no tracked screen is in front; errors are printed and swallowed so the
            // lifecycle call still completes.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Both the current and the last screen keys get 130; onPause later resets only the
            // current key, so the last key keeps 130.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 130);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 130);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
