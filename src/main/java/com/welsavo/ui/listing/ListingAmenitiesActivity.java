/*
 * Shows the highlight entries passed in the launching intent as one inflated row per entry, with a
 * one-pixel divider between rows, under a toolbar whose Up arrow is tinted. Back and Up both
 * finish the screen with the back_exit animation. While the screen is in front it writes 132 as
 * both the current and last activity value in AppPreferences, and onPause sets the current value
 * back to -1.
 */
package com.welsavo.ui.listing;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welsavo.models.view.ListingHighlightViewItem;
import com.welsavo.ui.AuthActivity;

import androidx.core.content.ContextCompat;

import app.resources.AnimRes;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import util2.AppPreferences;

import java.util.ArrayList;

public class ListingAmenitiesActivity extends AuthActivity {

    /**
     * Never null once onCreate has run, because a missing extra is replaced by an empty list.
     */
    public ArrayList<ListingHighlightViewItem> highlights;

    public Toolbar toolbar;

    public LinearLayout amenitiesContainer;

    @Override
    public void onBackPressed() {
        // finish comes first and the transition override follows it: no enter animation (0), with
        // back_exit for the screen that leaves.
        finish();
        overridePendingTransition(0, AnimRes.back_exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activityListingAmenities);

        toolbar = findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        // The title is blanked, so the toolbar shows only the Up arrow even though title display
        // is enabled below.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        highlights = getIntent().getParcelableArrayListExtra("intent_xtra_listing_highlights");
        // With a missing extra, the list is empty and the loop below adds no rows.
        if (highlights == null) {
            highlights = new ArrayList<>();
        }

        Drawable arrow = ContextCompat.getDrawable(this, ResourceIds.home_up_indicator);
        // SRC_ATOP paints the tint color over the arrow's opaque pixels, so the shape keeps its
        // alpha and takes the iconTint color.
        arrow.setColorFilter(ContextCompat.getColor(this, ColorRes.iconTint),
                PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(arrow);

        amenitiesContainer = findViewById(IdRes.amenitiesContainer);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        for (int i = 0; i < highlights.size(); i++) {
            // A divider goes before every entry except the first, so n entries get n-1 dividers;
            // e.g. 3 highlights give row, line, row, line, row.
            if (i != 0) {
                View sep = new View(this);
                sep.setBackgroundColor(ContextCompat.getColor(this, ColorRes.dividerColor));
                // Full width, height 1 (LayoutParams sizes are pixels).
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 1
                );
                amenitiesContainer.addView(sep, lp);
            }

            // With a null parent the row's own root layout params are not applied; addView(entry)
            // gives it the container's default params instead.
            final View entry = layoutInflater.inflate(ResourceIdsPrimary.itemListingHighlight, null);
            TextView icon = (TextView) entry.findViewById(IdRes.iconText);
            TextView name = (TextView) entry.findViewById(IdRes.nameText);

            // The icon column is a TextView, so the icon is set through setText just like the
            // name.
            icon.setText(highlights.get(i).getIconRes());
            name.setText(highlights.get(i).getName());
            amenitiesContainer.addView(entry);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Respond to the action bar's Up/Home button
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            AppPreferences.getInstance(getApplicationContext())
                    .putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Current and last are written in separate try blocks, so a failure writing the first
            // still lets the second run.
            AppPreferences.getInstance(getApplicationContext())
                    .putInt("spk_curr_activity", 132);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext())
                    .putInt("spk_last_activity", 132);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
