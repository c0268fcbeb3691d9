/*
 * Lets the user pick listing filters and returns them to the calling screen as a result. State
 * lives in two shared fields. filterFlags is a bitmask: bits 1, 2 and 4 are the three labels, and
 * 8, 16, 32 and 64 are option check boxes. selectedStatuses is a set of PostListingStatus values
 * backed by four status check boxes. onCreate reads both from intent extras, defaulting to 127 and
 * all statuses, paints the views from them, attaches listeners and then hides one group of rows by
 * country; onCheckedChanged and the label toggles keep the state in step with clicks. applyFilters
 * sends the flags and the status ordinals back with RESULT_OK.
 */
package com.welsavo.ui.mainnavi.mlistings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welsavo.models.pojo.PostListingStatus;
import com.welsavo.ui.AuthActivity;

import androidx.core.content.ContextCompat;

import app.featureflag.FeatureFlags;


import util2.AppPreferences;
import util2.SnackbarUtils;

import java.util.Arrays;
import java.util.HashSet;

/*
 * filterFlags bits: 1, 2, 4 for the three labels; 8, 16, 32, 64, 128 for the option check boxes.
 */
public class MListingsFilterActivity extends AuthActivity implements CompoundButton.OnCheckedChangeListener, AppBarLayout.OnOffsetChangedListener {
    /**
     * Statuses chosen through the four status check boxes; onCheckedChanged adds and removes
     * members, and applyFilters sends their ordinals back. Because it is a set, re-adding a status
     * that is already present has no effect.
     */
    public HashSet<PostListingStatus> selectedStatuses = new HashSet<>();

    public Toolbar toolbar;

    public TextView allLabel;
    public TextView pendingLabel;
    public TextView closedLabel;
    public TextView titleView;

    public View nonSingaporeSection;
    public View singaporeSectionOne;
    public View singaporeSectionTwo;
    public View singaporeSectionThree;
    public View singaporeSectionFour;

    public CheckBox checkBoxOptionOne;
    public CheckBox checkBoxOptionTwo;
    public CheckBox checkBoxOptionThree;
    public CheckBox checkBoxOptionFour;
    public CheckBox verifiedCheckBox;
    public CheckBox unverifiedCheckBox;
    public CheckBox underReviewCheckBox;
    public CheckBox rejectedCheckBox;

    public CollapsingToolbarLayout collapsingToolbar;
    /**
     * Bitmask shared by the labels and option boxes. 127 (1+2+4+8+16+32+64) selects every label
     * and the four option bits that have boxes here, and leaves 128 clear.
     */
    public int filterFlags;
    public boolean isTitleVisible = true;
    /**
     * Resolved from Koin when the activity object is constructed, before onCreate runs.
     */
    public final FeatureFlags viewModel = (FeatureFlags) org.koin.java.KoinJavaComponent.inject(FeatureFlags.class).getValue();

    private void resetFiltersOnClick(View v) {
        // Set to 127 before resetFilters so that calling setChecked(true) on a box that is already
        // checked, which fires no change event, still leaves that box's bit set.
        filterFlags = 127;

        resetFilters();
    }

    private void applyFilters(View v) {
        Intent intent = new Intent();
        intent.putExtra("intent_xtra_mlisting_filter_flag", filterFlags);

        // The order of statuses in the array follows the HashSet's iteration order, which is not
        // fixed; onCreate rebuilds a set from the array, so the order does not matter.
        int[] statusValues = new int[selectedStatuses.size()];

        int index = 0;
        for (PostListingStatus status : selectedStatuses) {
            statusValues[index++] = status.ordinal();
        }

        intent.putExtra("intent_xtra_mlisting_filter_status", statusValues);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void toggleAllLabel(View v) {
        // Deselects only when this label is on and at least one of the other two is on, so at
        // least one label stays selected. From 127, clicking this label clears bit 1 to give 126.
        // Clicking it when it is the only label left takes the else branch and keeps it selected.
        // XOR clears the bit here because the condition has already checked that it is set.
        if (((filterFlags & 1) > 0) && (((filterFlags & 2) > 0) || ((filterFlags & 4)) > 0)) {
            deselectLabel(allLabel, getResources().getString(StringRes.filterAll));
            filterFlags ^= 1;
        } else {
            selectLabel(allLabel, getResources().getString(StringRes.filterAll));
            filterFlags |= 1;
        }
    }

    private void togglePendingLabel(View v) {
        if (((filterFlags & 2) > 0) && (((filterFlags & 1) > 0) || ((filterFlags & 4)) > 0)) {
            deselectLabel(pendingLabel, getResources().getString(StringRes.filterPending));
            filterFlags ^= 2;
        } else {
            selectLabel(pendingLabel, getResources().getString(StringRes.filterPending));
            filterFlags |= 2;
        }
    }

    private void toggleClosedLabel(View v) {
        if (((filterFlags & 4) > 0) && (((filterFlags & 1) > 0) || ((filterFlags & 2)) > 0)) {
            deselectLabel(closedLabel, getResources().getString(StringRes.filterClosed));
            filterFlags ^= 4;
        } else {
            selectLabel(closedLabel, getResources().getString(StringRes.filterClosed));
            filterFlags |= 4;
        }
    }

    private void toggleOptionOne(View v) {
        // Clicking the row toggles the box, which fires onCheckedChanged and updates filterFlags
        // there.
        checkBoxOptionOne.toggle();
    }

    private void toggleOptionTwo(View v) {
        checkBoxOptionTwo.toggle();
    }

    private void toggleOptionThree(View v) {
        checkBoxOptionThree.toggle();
    }

    private void toggleOptionFour(View v) {
        checkBoxOptionFour.toggle();
    }

    public final void updateCollapsedTitle(float percentage) {
        //When collapsing finishes
        if (percentage == 1) {
            // Only a fully collapsed bar (percentage exactly 1) shows the collapsing toolbar's own
            // title, copied from titleView.
            collapsingToolbar.setTitleEnabled(true);
            collapsingToolbar.setTitle(titleView.getText());
        } else {
            collapsingToolbar.setTitleEnabled(false);
            collapsingToolbar.setTitle("");
        }

        // The title fades in below half collapse and fades out at or above it. isTitleVisible
        // keeps a new animation from starting on every offset callback while the state is
        // unchanged.
        if (percentage < 0.5f) {
            if (!isTitleVisible) {
                fadeView(titleView, 200L, 0, View.VISIBLE, null);
                isTitleVisible = true;
            }
        } else {
            if (isTitleVisible) {
                fadeView(titleView, 200L, 0, View.INVISIBLE, null);
                isTitleVisible = false;
            }
        }
    }

    public final void deselectLabel(TextView label, String text) {
        label.setBackground(ContextCompat.getDrawable(this, ResourceIds.labelUnselectedBackground));
        label.setText(text);
        label.setTextColor(getResources().getColor(ColorRes.labelUnselectedText));
    }

    public final void selectLabel(TextView label, String text) {
        label.setBackground(ContextCompat.getDrawable(this, ResourceIds.labelSelectedBackground));
        label.setText(text);
        label.setTextColor(getResources().getColor(ColorRes.labelSelectedText));
    }

    public final void resetFilters() {
        // Row visibility, set by the country check in onCreate, decides which boxes end up
        // checked.
        boolean optionOneShown = nonSingaporeSection.getVisibility() == View.VISIBLE;
        checkBoxOptionOne.setChecked(optionOneShown);
        if (!optionOneShown) {
            // An already unchecked box fires no change event, so bit 8 from the preset 127 is
            // cleared here by hand.
            filterFlags &= ~8;
        }
        checkBoxOptionTwo.setChecked(true);
        checkBoxOptionFour.setChecked(true);
        checkBoxOptionThree.setChecked(true);
        // Hidden status rows are set unchecked; if a box was checked, the listener removes its
        // status from selectedStatuses.
        verifiedCheckBox.setChecked(singaporeSectionOne.getVisibility() == View.VISIBLE);
        unverifiedCheckBox.setChecked(singaporeSectionTwo.getVisibility() == View.VISIBLE);
        underReviewCheckBox.setChecked(singaporeSectionThree.getVisibility() == View.VISIBLE);
        rejectedCheckBox.setChecked(singaporeSectionFour.getVisibility() == View.VISIBLE);

        // All three labels are selected, matching bits 1, 2 and 4 of the preset 127.
        selectLabel(allLabel, getString(StringRes.filterAll));
        selectLabel(closedLabel, getString(StringRes.filterClosed));
        selectLabel(pendingLabel, getString(StringRes.filterPending));
    }

    /*
     * Fade the view
     * Fades in when visibility is 0 (View.VISIBLE), otherwise fades out.
     * */
    public static void fadeView(View view, long duration, int startOffset, int visibility, Animation.AnimationListener animListener) {
        Animation animation;

        if (visibility == View.VISIBLE) {
            // Fade In
            animation = new AlphaAnimation(0.0f, 1.0f);
        } else {
            // Fade Out
            animation = new AlphaAnimation(1.0f, 0.0f);
        }

        animation.setDuration(duration);
        animation.setStartOffset(startOffset);
        // Keeps the final alpha after the animation ends. The view's visibility property is never
        // changed; only how opaque the view is drawn changes.
        animation.setFillAfter(true);

        if (animListener != null) {
            animation.setAnimationListener(animListener);
        }

        view.startAnimation(animation);
    }

    public final void setStatusChecked(CheckBox checkBox, PostListingStatus status) {
        checkBox.setChecked(selectedStatuses.contains(status));
    }

    // Checks the box according to bit idx of filterFlags
    public final void setFlagChecked(CheckBox checkBox, int idx) {
        // toBinaryString puts the highest bit first, so reversing the string makes character i
        // hold bit i. For 127 the string is "1111111" and idx 3 reads '1', so the box is checked.
        // For 7 ("111"), idx 3 is past the end, so the loop never matches and the box is left as
        // it was.
        StringBuffer flags = new StringBuffer(Integer.toBinaryString(filterFlags)).reverse();

        for (int i = 0; i < flags.length(); i++) {
            if (idx == i) {
                if (flags.charAt(i) == '1') {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
        }
    }

    // Selects the label when bit idx of filterFlags is set
    public final void highlightLabelIfSet(TextView label, String text, int idx) {
        // Same bit lookup as setFlagChecked, but a clear bit leaves the label as it is instead of
        // deselecting it.
        StringBuffer flags = new StringBuffer(Integer.toBinaryString(filterFlags)).reverse();
        for (int i = 0; i < flags.length(); i++) {
            if (idx == i) {
                if (flags.charAt(i) == '1') {
                    selectLabel(label, text);
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int selectedFlag = 0;
        PostListingStatus selectedStatus = null;

        // Boxes map to bits by id, not in field order: option one is 8, option two 32, option
        // three 16, option four 64 and option five 128. Status boxes leave selectedFlag at 0, so
        // the flag updates below change nothing for them.
        if (buttonView.getId() == IdRes.filterOptionOneCheckBox) {
            selectedFlag = 8;
        } else if (buttonView.getId() == IdRes.filterOptionTwoCheckBox) {
            selectedFlag = 32;
        } else if (buttonView.getId() == IdRes.filterOptionThreeCheckBox) {
            selectedFlag = 16;
        } else if (buttonView.getId() == IdRes.filterOptionFourCheckBox) {
            selectedFlag = 64;
        } else if (buttonView.getId() == IdRes.filterOptionFiveCheckBox) {
            selectedFlag = 128;
        } else if (buttonView.getId() == IdRes.filterVerifiedCheckBox) {
            selectedStatus = PostListingStatus.Verified;
        } else if (buttonView.getId() == IdRes.filterUnverifiedCheckBox) {
            selectedStatus = PostListingStatus.Unverified;
        } else if (buttonView.getId() == IdRes.filterUnderReviewCheckBox) {
            selectedStatus = PostListingStatus.UnderReview;
        } else if (buttonView.getId() == IdRes.filterRejectedCheckBox) {
            selectedStatus = PostListingStatus.Rejected;
        }

        // Only status boxes reach this branch, since the option ids leave selectedStatus null.
        if (selectedStatus != null) {
            if (isChecked) {
                selectedStatuses.add(selectedStatus);
            } else {
                selectedStatuses.remove(selectedStatus);
            }
        }

        if (isChecked) {
            filterFlags |= selectedFlag;
        } else {
            // When selectedFlag is 0 from a status box, this XOR leaves filterFlags unchanged.
            filterFlags ^= selectedFlag;

            // Keep at least one option or status selected
            if ((filterFlags & 8) == 0 &&
                    (filterFlags & 32) == 0 &&
                    (filterFlags & 64) == 0 &&
                    (filterFlags & 16) == 0 &&
                    selectedStatuses.isEmpty()
            ) {
                // If unchecking left none of bits 8, 16, 32 and 64 and no status, the box is
                // re-checked. That setChecked(true) call re-enters this method with isChecked
                // true, which sets the bit or adds the status again; the two following lines
                // repeat the same changes, which have no effect the second time.
                buttonView.setChecked(true);
                if (selectedStatus != null) {
                    selectedStatuses.add(selectedStatus);
                }
                filterFlags |= selectedFlag;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activityMlistingsFilter);

        toolbar = findViewById(IdRes.filterToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");

        toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, ColorRes.toolbarIconTint), PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(MListingsFilterActivity.this, true);

        LinearLayout resetButton = toolbar.findViewById(IdRes.toolbarResetButton);
        TextView titleShortView = toolbar.findViewById(IdRes.toolbarTitleShort);
        TextView titleLongView = toolbar.findViewById(IdRes.toolbarTitleLong);
        resetButton.setVisibility(View.VISIBLE);
        titleShortView.setVisibility(View.GONE);
        titleLongView.setVisibility(View.VISIBLE);
        titleLongView.setText(getResources().getString(StringRes.filterScreenTitle));

        resetButton.setOnClickListener(this::resetFiltersOnClick);

        allLabel = findViewById(IdRes.filterAllLabel);
        pendingLabel = findViewById(IdRes.filterPendingLabel);
        closedLabel = findViewById(IdRes.filterClosedLabel);

        FrameLayout applyContainer = findViewById(IdRes.filterApplyButton);

        ConstraintLayout optionOneContainer = findViewById(IdRes.filterOptionOneRow);
        ConstraintLayout optionTwoContainer = findViewById(IdRes.filterOptionTwoRow);
        ConstraintLayout optionThreeContainer = findViewById(IdRes.filterOptionThreeRow);
        ConstraintLayout optionFourContainer = findViewById(IdRes.filterOptionFourRow);

        checkBoxOptionOne = findViewById(IdRes.filterOptionOneCheckBox);
        verifiedCheckBox = findViewById(IdRes.filterVerifiedCheckBox);
        unverifiedCheckBox = findViewById(IdRes.filterUnverifiedCheckBox);
        underReviewCheckBox = findViewById(IdRes.filterUnderReviewCheckBox);
        rejectedCheckBox = findViewById(IdRes.filterRejectedCheckBox);
        checkBoxOptionTwo = findViewById(IdRes.filterOptionTwoCheckBox);
        checkBoxOptionThree = findViewById(IdRes.filterOptionThreeCheckBox);
        checkBoxOptionFour = findViewById(IdRes.filterOptionFourCheckBox);

        titleView = findViewById(IdRes.filterTitle);
        collapsingToolbar = findViewById(IdRes.filterCollapsingToolbar);
        AppBarLayout appBarLayout = findViewById(IdRes.filterAppBar);

        nonSingaporeSection = findViewById(IdRes.filterOptionOneRow);
        singaporeSectionOne = findViewById(IdRes.filterVerifiedRow);
        singaporeSectionTwo = findViewById(IdRes.filterUnverifiedRow);
        singaporeSectionThree = findViewById(IdRes.filterUnderReviewRow);
        singaporeSectionFour = findViewById(IdRes.filterRejectedRow);

        appBarLayout.addOnOffsetChangedListener(this);

        // The extra is used only when it is present and not -1; otherwise filterFlags keeps its
        // field default of 0.
        if (getIntent().getIntExtra("intent_xtra_mlisting_filter_flag", -1) != -1) {
            filterFlags = getIntent().getIntExtra("intent_xtra_mlisting_filter_flag", -1);
        }

        // Zero or negative values, including the missing-extra case, fall back to 127.
        if (filterFlags <= 0) {
            filterFlags = 127;
        }

        int[] statuses = getIntent().getIntArrayExtra("intent_xtra_mlisting_filter_status");
        if (statuses != null) {
            PostListingStatus[] statusValues = PostListingStatus.values();

            for (int status : statuses) {
                // Each int is treated as a PostListingStatus ordinal, as written by applyFilters;
                // a value outside values() throws ArrayIndexOutOfBoundsException.
                selectedStatuses.add(statusValues[status]);
            }
        } else {
            // Without the extra, every status starts selected.
            selectedStatuses.addAll(Arrays.asList(PostListingStatus.values()));
        }

        // Filters
        highlightLabelIfSet(allLabel, getResources().getString(StringRes.filterAll), 0);
        // Label bit positions 0, 1 and 2 are the values 1, 2 and 4; a clear bit leaves the label
        // with its layout's default look.
        highlightLabelIfSet(pendingLabel, getResources().getString(StringRes.filterPending), 1);
        highlightLabelIfSet(closedLabel, getResources().getString(StringRes.filterClosed), 2);

        // Bit positions 3 to 6 are the values 8, 16, 32 and 64, matching the ids used in
        // onCheckedChanged.
        setFlagChecked(checkBoxOptionOne, 3);
        setFlagChecked(checkBoxOptionThree, 4);
        setFlagChecked(checkBoxOptionTwo, 5);
        setFlagChecked(checkBoxOptionFour, 6);

        setStatusChecked(verifiedCheckBox, PostListingStatus.Verified);
        setStatusChecked(unverifiedCheckBox, PostListingStatus.Unverified);
        setStatusChecked(underReviewCheckBox, PostListingStatus.UnderReview);
        setStatusChecked(rejectedCheckBox, PostListingStatus.Rejected);

        // Listeners are attached after the boxes are set from the incoming state, so that initial
        // painting does not rewrite filterFlags or selectedStatuses. They are attached before the
        // country block below, whose setChecked(false) calls do go through onCheckedChanged.
        checkBoxOptionOne.setOnCheckedChangeListener(this);
        checkBoxOptionTwo.setOnCheckedChangeListener(this);
        checkBoxOptionThree.setOnCheckedChangeListener(this);
        checkBoxOptionFour.setOnCheckedChangeListener(this);
        verifiedCheckBox.setOnCheckedChangeListener(this);
        unverifiedCheckBox.setOnCheckedChangeListener(this);
        underReviewCheckBox.setOnCheckedChangeListener(this);
        rejectedCheckBox.setOnCheckedChangeListener(this);

        // When spk_country equals "SGP", ignoring case, option one's row is hidden and the four
        // status rows are shown; any other value shows option one's row and hides the status rows.
        if (AppPreferences.getInstance(this).getString("spk_country").equalsIgnoreCase("SGP")) {
            nonSingaporeSection.setVisibility(View.GONE);

            // If the box was checked, the listener clears bit 8 from filterFlags.
            checkBoxOptionOne.setChecked(false);

            singaporeSectionOne.setVisibility(View.VISIBLE);
            singaporeSectionTwo.setVisibility(View.VISIBLE);
            singaporeSectionThree.setVisibility(View.VISIBLE);
            singaporeSectionFour.setVisibility(View.VISIBLE);
        } else {
            nonSingaporeSection.setVisibility(View.VISIBLE);

            singaporeSectionOne.setVisibility(View.GONE);
            // Each status box that was checked drops its status from selectedStatuses through the
            // listener. The exception is the keep-one guard in onCheckedChanged, which re-checks
            // the last one when no option bit remains.
            verifiedCheckBox.setChecked(false);

            singaporeSectionTwo.setVisibility(View.GONE);
            unverifiedCheckBox.setChecked(false);

            singaporeSectionThree.setVisibility(View.GONE);
            underReviewCheckBox.setChecked(false);

            singaporeSectionFour.setVisibility(View.GONE);
            rejectedCheckBox.setChecked(false);
        }

        applyContainer.setOnClickListener(this::applyFilters);
        allLabel.setOnClickListener(this::toggleAllLabel);
        pendingLabel.setOnClickListener(this::togglePendingLabel);
        closedLabel.setOnClickListener(this::toggleClosedLabel);

        optionOneContainer.setOnClickListener(this::toggleOptionOne);
        optionTwoContainer.setOnClickListener(this::toggleOptionTwo);
        optionThreeContainer.setOnClickListener(this::toggleOptionThree);
        optionFourContainer.setOnClickListener(this::toggleOptionFour);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // Fraction of the app bar scrolled away. Offsets are 0 or negative, so abs gives 0 when
        // the bar is expanded and totalScrollRange when it is fully collapsed. For a range of 300
        // and an offset of -150 the result is 0.5, which fades the title out.
        float percentage = (float) Math.abs(verticalOffset) / (float) totalScrollRange;
        updateCollapsedTitle(percentage);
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
        try {
            // Resets the current screen key before super.onPause; errors are printed and
            // swallowed.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Records 191 as both the current and the last screen; onPause later resets only the
            // current key.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 191);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 191);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
