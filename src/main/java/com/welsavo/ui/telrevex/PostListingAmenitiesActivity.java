/*
 * Shows the listing highlights passed in the intent as a list under a collapsing toolbar, and
 * returns the list to the caller when the done card is tapped. onCreate builds the toolbar, list
 * and listeners. onOffsetChanged turns the app bar's scroll into a collapse fraction, and
 * updateTitleVisibility uses that fraction to switch the toolbar title and fade the large title.
 * While resumed the screen records 132 as the current and last activity in preferences; onPause
 * resets the current value to -1 and leaves the last value at 132.
 */
package com.welsavo.ui.telrevex;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welsavo.models.view.ListingHighlightViewItem;
import com.welsavo.ui.AuthActivity;

import app.listing.ui.HighlightListAdapter;

import app.callback2.VerticalEdgeSpacingDecoration;

import app.resources.AnimRes;
import resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import androidx.core.content.ContextCompat;

import util2.AppPreferences;

import java.util.ArrayList;

public class PostListingAmenitiesActivity extends AuthActivity implements AppBarLayout.OnOffsetChangedListener {

    public Toolbar toolbar;
    /**
     * Received under intent_xtra_listing_highlights and sent back under the same key; never null
     * after onCreate.
     */
    public ArrayList<ListingHighlightViewItem> listingHighlights;
    public RecyclerView recyclerView;
    public CollapsingToolbarLayout collapsingToolbar;
    public TextView titleView;
    public CardView cardView;
    /**
     * Tracks whether the large title is faded in, so a fade starts only when the collapse fraction
     * crosses 0.5, not on every offset report.
     */
    public boolean titleVisible = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activityAmenities);

        // Toolbar
        toolbar = findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        Drawable upArrow = ContextCompat.getDrawable(this, ResourceIds.home_up_indicator);
        upArrow.setColorFilter(ContextCompat.getColor(this, ColorRes.toolbarIcon), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        listingHighlights = getIntent().getParcelableArrayListExtra("intent_xtra_listing_highlights");
        // A missing extra becomes an empty list, so the adapter, the decoration count and the
        // result never see null.
        if (listingHighlights == null) {
            listingHighlights = new ArrayList<>();
        }

        recyclerView = findViewById(IdRes.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        HighlightListAdapter adapter = new HighlightListAdapter(this, listingHighlights);
        recyclerView.setAdapter(adapter);

        collapsingToolbar = findViewById(IdRes.collapsingToolbar);
        AppBarLayout appBarLayout = findViewById(IdRes.appBar);
        appBarLayout.addOnOffsetChangedListener(this::onOffsetChanged);
        titleView = findViewById(IdRes.title);

        // Without the extra the title view keeps its layout text.
        if (getIntent().getStringExtra("intent_xtra_title") != null) {
            titleView.setText(getIntent().getStringExtra("intent_xtra_title"));
        }

        cardView = findViewById(IdRes.doneCard);

        // Only the decoration at index 0 is removed, before the spacing decoration is added.
        if (recyclerView.getItemDecorationCount() > 0) {
            // remove the existing item decoration
            recyclerView.removeItemDecorationAt(0);
        }
        // The decoration gets the item count as it is now; a later change in list size is not
        // passed to it.
        recyclerView.addItemDecoration(new VerticalEdgeSpacingDecoration(0, 0, getResources().getDimensionPixelSize(DimenRes.itemSpacing), listingHighlights.size()));
        cardView.setOnClickListener(view -> {
            Intent returnIntent = new Intent();
            // Set with RESULT_OK only here; back and the up button finish without setting a
            // result.
            returnIntent.putExtra("intent_xtra_listing_highlights", listingHighlights);
            setResult(RESULT_OK, returnIntent);
            overridePendingTransition(0, AnimRes.back_exit);
            finish();
        });
    }

    /**
     * Update Active Controller on Resume
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // Separate try blocks, so a failure writing the current-activity value does not skip
            // the last-activity write.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 132);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 132);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Clear Active Controller on Pause
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Only the current-activity key is reset; the last-activity key keeps 132.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Enable Back Navigation with Menu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button goes through the same finish and back transition as the back button; other
        // items go to the superclass.
        return switch (item.getItemId()) {
            case android.R.id.home -> {
                // Navigate Back
                onBackPressed();
                yield true;
            }
            default -> super.onOptionsItemSelected(item);
        };
    }

    /**
     * Finish with a custom transition on Back Pressed
     */
    @Override
    public void onBackPressed() {
        // Does not call the superclass; it finishes and then applies the custom back transition.
        finish();
        overridePendingTransition(AnimRes.back_enter, AnimRes.back_exit);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffSet) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // 0 when fully expanded and 1 when fully collapsed; e.g. offset -150 with a range of 300
        // gives 0.5, which counts as collapsed for the fade.
        float percentage = (float) Math.abs(verticalOffSet) / (float) maxScroll;
        updateTitleVisibility(percentage);
    }

    public final void updateTitleVisibility(float percentage) {
        // Exact comparison: the toolbar title shows only at full collapse, such as offset -300
        // with a range of 300.
        if (percentage == 1f) {
            collapsingToolbar.setTitleEnabled(true);
            collapsingToolbar.setTitle(titleView.getText());
        } else {
            collapsingToolbar.setTitleEnabled(false);
            collapsingToolbar.setTitle("");
        }

        if (percentage < 0.5f) {
            if (!titleVisible) {
                // Fade In
                fadeView(titleView, 200, 0, View.VISIBLE, null);
                titleVisible = true;
            }
        } else {
            if (titleVisible) {
                // Fade Out
                fadeView(titleView, 200, 0, View.INVISIBLE, null);
                titleVisible = false;
            }
        }
    }

    /**
     * The visibility argument only picks fade-in or fade-out and the view's visibility is never
     * set; setFillAfter keeps the final alpha, and startOffset delays the start in milliseconds.
     */
    public static void fadeView(View view, long duration, int startOffset, int visibility, Animation.AnimationListener animationListener) {
        Animation animation;
        if (visibility == View.VISIBLE) {
            animation = new AlphaAnimation(0.f, 1.f);
        } else {
            animation = new AlphaAnimation(1.0f, 0.0f);
        }

        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        animation.setFillAfter(true);

        if (animationListener != null) {
            animation.setAnimationListener(animationListener);
        }

        view.startAnimation(animation);
    }
}
