/*
 * Collects property details for a ListingParcelable received in the launching intent: built-up and
 * land size, bedroom, toilet and parking counters, pickers for floor feature, furnishing, lease
 * period and rent room type, plus amenities and notes. onCreate binds views and listeners, shows
 * or hides rows based on the listing's type and property type, then fills the inputs from the
 * listing. Every edit writes straight into the shared listing object and then calls validateForm,
 * which recolors the submit button. Amenities and notes are edited in child activities whose
 * results come back through onActivityResult. Next runs validateAndProceed, which either returns
 * the listing to the caller or opens the image picker step; until submission, onPause stores the
 * listing as a JSON draft in preferences.
 */
package com.welsavo.ui.telrevex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.AnimRes;
import app.resources.AppBase;
import app.resources.ArrayRes;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringRes;

import app.listing.ui.StringListAdapter;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.view.ListingHighlightViewItem;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.misc.InputNotesActivity;

import androidx.core.content.ContextCompat;

import dialog.ListBottomSheetDialog;

import util2.AppPreferences;
import util2.SnackbarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener so each amenity chip built by createAmenityChip can use the
 * activity as its click and close-icon listener; onClick forwards any such tap to the amenities
 * button.
 */
public class PostListingDetailsMYActivity extends AuthActivity implements View.OnClickListener {
    public static final String TAG = PostListingDetailsMYActivity.class.getSimpleName();

    /**
     * The listing being edited. It is set from the intent in onCreate (the activity finishes if it
     * is absent), mutated in place by every input handler, and used as the lock object for the
     * synchronized blocks below.
     */
    public ListingParcelable listing;
    /**
     * Set only when the image picker step returns RESULT_OK; once true, saveDraft stops writing
     * the local draft.
     */
    public boolean listingSubmitted;
    /**
     * Name of a later step to jump to, read from the intent. When it is set and differs from TAG,
     * onCreate tries to proceed immediately and validateAndProceed forwards it to the image
     * picker. It is cleared when that step returns without success.
     */
    public String targetActivity;

    public String screenSource;
    /**
     * Request code the caller passed as the intent_request_code extra, or -1 when absent. A value
     * of 188 makes validateAndProceed return the listing as a result instead of opening the next
     * step.
     */
    public int requestCode;

    /**
     * Guards the automatic validateAndProceed call in onCreate so it runs at most once; it is set
     * to true right after that check.
     */
    public boolean draftRestored = false;

    /**
     * Copy of the listing's fitture flags, taken when the amenities row is bound and refreshed
     * from each amenities result.
     */
    public long lastAmenityFlags;
    /**
     * Last floor-feature bit chosen in showFloorFeaturePicker: 1, 2, 4 or 8 for list positions 0
     * to 3.
     */
    public int highlightFlags = 0;

    public LinearLayout amenitiesSection, builtUpSizeRow, landSizeRow, rentRoomTypeRow, leasePeriodRow, furnishingRow, floorFeatureRow, chipContainer, amenitiesButton;
    public EditText builtUpSizeInput, landSizeInput, rentRoomTypeInput, leasePeriodInput, furnishingInput, floorFeatureInput;
    public TextView bedroomDecrementLabel,bedroomIncrementLabel,toiletDecrementLabel,toiletIncrementLabel,parkingDecrementLabel,parkingIncrementLabel;
    public TextView amenitiesSummaryText, amenitiesTitle, bedroomCountText, toiletCountText,parkingCountText, notesText,moreAmenitiesText, submitButton, titleText;
    public ConstraintLayout contentLayout;
    public LinearLayout notesRow;
    public CardView nextButtonCard;
    public ChipGroup amenitiesChipGroup;

    /**
     * Anchor view for every validation snackbar shown by validateAndProceed.
     */
    public View rootView;

    public boolean hasPendingChanges = false;


    /**
     * Trims chipGroup to the chips that fit in one screen-width row, removes the rest from the
     * group, and reports how many were removed in showMoreText. It relies on measured widths, so
     * it must run after layout; collapseChipsAfterLayout posts it for that reason.
     */
    private void limitVisibleChips(ChipGroup chipGroup, TextView showMoreText) {
        // Usable row width is the full display width minus the chip container's horizontal
        // padding. For example, 1080 px with 24 px padding on each side gives 1032.
        int availableWidth = getResources().getDisplayMetrics().widthPixels - chipContainer.getPaddingLeft() - chipContainer.getPaddingRight();
        int currentWidth = 0;

        // Index of the first chip that no longer fits, or -1 when all fit
        int i = 0;
        while (true) {
            // The scan measures every chip. If all of them fit, i becomes -1 and nothing is hidden.
            if (i >= chipGroup.getChildCount()) {
                i = -1;
                break;
            }
            View child = chipGroup.getChildAt(i);
            chipGroup.getChipSpacingHorizontal();
            // Running width includes one horizontal spacing per chip. For example, with chips of
            // 300 px, spacing 8 and availableWidth 1000, the totals are 308, 616 and 924; the
            // fourth chip would reach 1232, so the scan stops at i = 3.
            int nextWidth = child.getMeasuredWidth() + chipGroup.getChipSpacingHorizontal() + currentWidth;

            if(nextWidth <= availableWidth) {
                i++;
                currentWidth = nextWidth;
                continue;
            }

            if (currentWidth > availableWidth) {
                i -= 1;
            }

            break;
        }

        // Continuing the example: with 5 chips and i = 3, the chips at indexes 3 and 4 are removed
        // and the label reads "View More 2+". Removed chips are not kept, so renderAmenityChips
        // has to rebuild the group from the flags.
        if (i > -1) {
            // Counts the chips from i to the end.
            int numberChipsHidden = chipGroup.getChildCount()-i;
            chipGroup.removeViews(i, numberChipsHidden);
            showMoreText.setVisibility(View.VISIBLE);
            showMoreText.setText("View More " + numberChipsHidden+"+");
        } else {
            showMoreText.setVisibility(View.GONE);
        }
    }


    /**
     * Opens the amenities screen with one ListingHighlightViewItem per title in
     * array_highlight_titles, each marked selected when the matching bit of the listing's fitture
     * flags is set. The result comes back under request code 132, where onActivityResult stores
     * the new flags and redraws the chips.
     */
    private void openAmenities(View v){
        ArrayList<ListingHighlightViewItem> totalHighlights = new ArrayList<>();
        String[] highlightTags = getResources().getStringArray(ArrayRes.array_highlight_titles);
        for (int i=0; i<highlightTags.length; i++) {
            ListingHighlightViewItem item = new ListingHighlightViewItem();
            item.setName(highlightTags[i]);
            try {
                // The binary string is reversed so that character k is bit k. For example, flags 5
                // give "101", so titles 0 and 2 are selected. Titles past the highest set bit
                // never match a k and stay unselected.
                StringBuffer result = new StringBuffer(Long.toBinaryString(listing.getFittureFlags())).reverse();
                for (int k=0; k<result.length(); k++) {
                    if (i == k) {
                        if (result.charAt(k) == '1') {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }

            totalHighlights.add(item);
        }

        // The current flags go along with the list, and the child returns its choice in the same
        // intent_xtra_fitture_flag extra.
        Intent intent = new Intent(this, PostListingAmenitiesMYActivity.class);
        intent.putExtra("intent_xtra_listing_highlights", totalHighlights);
        intent.putExtra("intent_xtra_fitture_flag", listing.getFittureFlags());
        startActivityForResult(intent, 132);
        overridePendingTransition(AnimRes.enterTransition, AnimRes.exitTransition);
    }


    /**
     * Lowers the bedroom count, which never goes below 1, then refreshes the count text, the -/+
     * colors and the submit button state. All three counters follow this pattern under the listing
     * lock.
     */
    private void decrementBedrooms(View v) {
        try {
            synchronized(listing) {
                if (listing.getNumberOfBedrooms() > 1) {
                    listing.setNumberOfBedrooms(listing.getNumberOfBedrooms() - 1);
                }
                bedroomCountText.setText("" + listing.getNumberOfBedrooms());
                updateBedroomColors();
                validateForm();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Raises the bedroom count, capped at 9. updateBedroomColors greys out the + label once the
     * count reaches 9.
     */
    private void incrementBedrooms(View v) {
        try {
            synchronized(listing) {
                if (listing.getNumberOfBedrooms() < 9) {
                    listing.setNumberOfBedrooms(listing.getNumberOfBedrooms() + 1);
                }
                bedroomCountText.setText("" + listing.getNumberOfBedrooms());
                updateBedroomColors();
                validateForm();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Lowers the toilet count, which never goes below 1. The toilets-with-bathroom count is
     * decreased in the same step, so both counts move together.
     */
    private void decrementToilets(View v) {
        try {
            synchronized(listing) {
                if (listing.getNumberOfToilets() > 1) {
                    listing.setNumberOfToilets(listing.getNumberOfToilets() - 1);
                    listing.setNumberOfToiletsWithBathroom(listing.getNumberOfToiletsWithBathroom() - 1);
                }
                toiletCountText.setText("" + listing.getNumberOfToilets());
                updateToiletColors();
                validateForm();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Raises the toilet count, capped at 9, and raises the toilets-with-bathroom count in step
     * with it.
     */
    private void incrementToilets(View v) {
        try {
            synchronized(listing) {
                if (listing.getNumberOfToilets() < 9) {
                    listing.setNumberOfToilets(listing.getNumberOfToilets() + 1);
                    listing.setNumberOfToiletsWithBathroom(listing.getNumberOfToiletsWithBathroom() + 1);
                }
                toiletCountText.setText("" + listing.getNumberOfToilets());
                updateToiletColors();
                validateForm();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parking differs from the other two counters: its floor is 0, so a listing can have no
     * parking lots. The ceiling is still 9.
     */
    private void decrementParkingLots(View v) {
        try {
            synchronized(listing) {
                if (listing.getNumberOfParkingLots() > 0) {
                    listing.setNumberOfParkingLots(listing.getNumberOfParkingLots() - 1);

                }
                parkingCountText.setText("" + listing.getNumberOfParkingLots());
                updateParkingColors();
                validateForm();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Raises the parking count, capped at 9, matching the bound that updateParkingColors greys
     * out.
     */
    private void incrementParkingLots(View v) {
        try {
            synchronized(listing) {
                if (listing.getNumberOfParkingLots() < 9) {
                    listing.setNumberOfParkingLots(listing.getNumberOfParkingLots() + 1);
                }
                parkingCountText.setText("" + listing.getNumberOfParkingLots());
                updateParkingColors();
                validateForm();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Row-tap handler set by bindSizeInputs. It moves focus into the land size field and opens the
     * keyboard. updateLayoutForListingType later replaces it with onLandSizeRowClick, which does
     * the same.
     */
    private void focusLandSizeInput(View v) {
        landSizeInput.requestFocus();
        SnackbarUtils.showKeyboard(this, landSizeInput);
    }

    private void focusBuiltUpSizeInput(View v) {
        builtUpSizeInput.requestFocus();
        SnackbarUtils.showKeyboard(this, builtUpSizeInput);
    }

    /**
     * Shows the floor feature list as a bottom sheet. The picked position becomes a single bit, 1
     * << position (positions 0 to 3 give 1, 2, 4, 8), stored both in highlightFlags and in the
     * listing. populateFieldsFromListing maps those same four values back to the labels.
     */
    private void showFloorFeaturePicker(View view) {
        ListBottomSheetDialog queryTypeDialog = new ListBottomSheetDialog()
                .setTitle("Floor Feature")
                .setDesc(null)
                .setHasDecorator(false);

        final List<String> items = Arrays.asList(getResources().getStringArray(ArrayRes.highlight_types));
        StringListAdapter adapter = new StringListAdapter(this, items, position -> {

            // A position beyond 3 leaves highlightFlags at its previous value, but the label text
            // is still updated.
            if (position == 0) {
                highlightFlags = 1;
            } else if (position == 1) {
                highlightFlags = 2;
            } else if (position == 2) {
                highlightFlags = 4;
            } else if (position == 3) {
                highlightFlags = 8;
            }

            floorFeatureInput.setText(items.get(position));
            listing.setHighlightFlags(highlightFlags);
            validateForm();
            queryTypeDialog.dismiss();

        });

        queryTypeDialog.setAdapter(adapter);
        queryTypeDialog.show(getSupportFragmentManager(), "floorFeature_dialog");
    }

    /**
     * Furnishing type is stored as the list position plus one, so 0 can mean "not chosen" for
     * validateForm and validateAndProceed. For example, position 2 is stored as 3, and
     * populateFieldsFromListing maps 3 back to item 2.
     */
    private void showFurnishingPicker(View view) {
        ListBottomSheetDialog queryTypeDialog = new ListBottomSheetDialog()
                .setTitle("Furnishings")
                .setDesc(null)
                .setHasDecorator(false);

        final List<String> items = Arrays.asList(getResources().getStringArray(ArrayRes.furnishing_types));
        StringListAdapter adapter = new StringListAdapter(this, items, position -> {
            furnishingInput.setText(items.get(position));
            listing.setFurnishingType(position+1);
            validateForm();
            queryTypeDialog.dismiss();

        });

        queryTypeDialog.setAdapter(adapter);
        queryTypeDialog.show(getSupportFragmentManager(), "subPropertyTypePicker");
    }

    /**
     * Lease period is stored as a number of months looked up from the picked position: positions 0
     * to 8 map to 1, 2, 3, 6, 12, 18, 24, 30 and 36. Any other position leaves the stored value
     * unchanged, although the label is still set.
     */
    private void showLeasePeriodPicker(View view) {
        ListBottomSheetDialog queryTypeDialog = new ListBottomSheetDialog()
                .setTitle("Lease Period")
                .setDesc(null)
                .setHasDecorator(false);

        final List<String> items = Arrays.asList(getResources().getStringArray(ArrayRes.lease_periods));
        StringListAdapter adapter = new StringListAdapter(this, items, position -> {

            switch (position) {
                case 0:
                    listing.setLeasePeriodFor(1L);
                    break;
                case 1:
                    listing.setLeasePeriodFor(2L);
                    break;
                case 2:
                    listing.setLeasePeriodFor(3L);
                    break;
                case 3:
                    listing.setLeasePeriodFor(6L);
                    break;
                case 4:
                    listing.setLeasePeriodFor(12L);
                    break;
                case 5:
                    listing.setLeasePeriodFor(18L);
                    break;
                case 6:
                    listing.setLeasePeriodFor(24L);
                    break;
                case 7:
                    listing.setLeasePeriodFor(30L);
                    break;
                case 8:
                    listing.setLeasePeriodFor(36L);
                    break;
            }


            // The label shows the list text here, while populateFieldsFromListing later rebuilds
            // it as "<n> months" from the stored number.
            leasePeriodInput.setText(items.get(position));
            validateForm();
            queryTypeDialog.dismiss();

        });

        queryTypeDialog.setAdapter(adapter);
        queryTypeDialog.show(getSupportFragmentManager(), "subPropertyTypePicker");
    }

    /**
     * Rent room type is stored as 1 for position 0 and 2 for position 1. Any other position stores
     * 0, which validateForm and validateAndProceed treat as missing for listings of type 3.
     */
    private void showRentRoomTypePicker(View v) {
        ListBottomSheetDialog queryTypeDialog = new ListBottomSheetDialog()
                .setTitle(getResources().getString(StringRes.rent_room_type_title))
                .setDesc(null)
                .setHasDecorator(false);

        final List<String> items = Arrays.asList(getResources().getStringArray(ArrayRes.rent_room_types));
        StringListAdapter adapter = new StringListAdapter(this, items, position -> {
            int opt = 0;
            if (position == 0) {
                opt = 1;
            } else if (position == 1) {
                opt = 2;
            }
            rentRoomTypeInput.setText(items.get(position));
            listing.setRentalRoomType(opt);
            validateForm();
            queryTypeDialog.dismiss();
        });

        queryTypeDialog.setAdapter(adapter);
        queryTypeDialog.show(getSupportFragmentManager(), "rentRoomType_dialog");
    }

    /**
     * Installed by updateLayoutForListingType, replacing the listener bindSizeInputs set on the
     * same row. Both focus the built-up size field and open the keyboard.
     */
    private void onBuiltUpSizeRowClick(View v) {
        builtUpSizeInput.requestFocus();
        SnackbarUtils.showKeyboard(this, builtUpSizeInput);
    }

    private void onLandSizeRowClick(View v) {
        landSizeInput.requestFocus();
        SnackbarUtils.showKeyboard(this, landSizeInput);
    }

    /**
     * Opens the notes editor with a 1000-character limit, the current notes text and the hint
     * chosen in updateLayoutForListingType. The result comes back under request code 144.
     */
    private void openNotesInput(View v) {
        Intent intent = new Intent(this, InputNotesActivity.class);
        intent.putExtra("intent_xtra_max_chars", 1000);
        intent.putExtra("intent_xtra_shoutout_notes", notesText.getText().toString());
        intent.putExtra("intent_xtra_placeholder", notesText.getHint());
        startActivityForResult(intent,144);
    }

    /**
     * Click handler for the Next card. It runs the full check sequence in validateAndProceed,
     * which either shows one snackbar or moves on.
     */
    private void onNextClick(View v) {
        validateAndProceed();
    }

    /**
     * Reads the saved JSON draft back into listing, but only when listing is null. A parse failure
     * is logged and listing stays null. It is called from onResume.
     */
    public final void loadDraft() {
        if (this.listing == null) {
            try {
                this.listing = new GsonBuilder().create().fromJson(AppPreferences.getInstance(AppBase.getInstance2())
                        .getString("spk_local_listing_draft_my"), ListingParcelable.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Writes listing as JSON into preferences only for a listing without a positive id that has
     * not yet been submitted. When no target step is set, TAG is also recorded as the dropout
     * step. Called from onPause.
     */
    public final void saveDraft() {
        if (this.listing != null && this.listing.getId() <= 0 && !listingSubmitted) {
            String draftJson = new Gson().toJson(this.listing);
            AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_my", draftJson);
            if (targetActivity == null) {
                AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_dropout_step_my", TAG);
            }
        }
    }

    /**
     * Each bindXxxClick attaches a picker to its input. onCreate calls them only for rows that
     * updateLayoutForListingType left visible.
     */
    public final void bindFloorFeatureClick(){
        floorFeatureInput.setOnClickListener(v -> showFloorFeaturePicker(v));
    }

    public final void bindFurnishingClick(){
        furnishingInput.setOnClickListener(v -> showFurnishingPicker(v));
    }

    public final void bindLeasePeriodClick(){
        leasePeriodInput.setOnClickListener(v -> showLeasePeriodPicker(v));
    }

    public final void bindRentRoomTypeClick(){
        rentRoomTypeInput.setOnClickListener(v -> showRentRoomTypePicker(v));
    }

    /**
     * Hide/show sections based on the listing:
     * - property type 5: show floor feature, hide land size
     * - type 2: hide rent room type, show amenities + lease period + furnishing
     * - type 3: show rent room type, amenities, lease period and furnishing
     * - other types: hide rent room type, amenities, lease period and furnishing
     */
    public final void updateLayoutForListingType() {
        // Sets row visibility and the notes hint from the listing, then installs click listeners
        // for the size rows, notes row and Next card. Any exception is logged, and listeners not
        // yet set stay unset. onCreate reads the resulting visibilities to decide which pickers
        // and the amenities row to bind, so this must run before those checks.
        try {
            // floor feature
            if (listing.getPropertyType() == 5) {
                floorFeatureRow.setVisibility(View.VISIBLE);
                landSizeRow.setVisibility(View.GONE);
            } else {
                floorFeatureRow.setVisibility(View.GONE);
                landSizeRow.setVisibility(View.VISIBLE);
            }

            // Types 2 and 3 share the amenities, lease period and furnishing rows and both draw
            // the chips. Type 3 also shows the rent room type row. Each of the three branches
            // picks its own notes hint.
            if(this.listing != null && this.listing.getType() == 2) {
                //hide rent room type
                rentRoomTypeRow.setVisibility(View.GONE);
                //show amenities
                chipContainer.setVisibility(View.VISIBLE);
                amenitiesButton.setVisibility(View.VISIBLE);
                // show lease period
                leasePeriodRow.setVisibility(View.VISIBLE);
                // show furnishing picker
                furnishingRow.setVisibility(View.VISIBLE);
                notesText.setHint(getResources().getString(StringRes.description_hint_rent));
                renderAmenityChips();

            } else if(this.listing != null && this.listing.getType() == 3) {
                // show rent room type
                rentRoomTypeRow.setVisibility(View.VISIBLE);
                //show amenities
                chipContainer.setVisibility(View.VISIBLE);
                amenitiesButton.setVisibility(View.VISIBLE);
                // show lease period
                leasePeriodRow.setVisibility(View.VISIBLE);
                // show furnishing picker
                furnishingRow.setVisibility(View.VISIBLE);
                notesText.setHint(getResources().getString(StringRes.description_hint_room_rent));
                renderAmenityChips();
            } else {
                //hide rent room type
                rentRoomTypeRow.setVisibility(View.GONE);
                //hide amenities
                chipContainer.setVisibility(View.GONE);
                amenitiesButton.setVisibility(View.GONE);
                //hide lease period
                leasePeriodRow.setVisibility(View.GONE);
                // hide furnishing
                furnishingRow.setVisibility(View.GONE);
                notesText.setHint(getResources().getString(StringRes.description_hint_default));
            }

            // These listeners replace those set in bindSizeInputs for the same two rows; the
            // behaviour is the same.
            builtUpSizeRow.setOnClickListener(v -> onBuiltUpSizeRowClick(v));
            landSizeRow.setOnClickListener(v -> onLandSizeRowClick(v));
            notesRow.setOnClickListener(v -> openNotesInput(v));
            nextButtonCard.setOnClickListener(v-> onNextClick(v));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds amenity chips into amenitiesChipGroup from the bits of listing.getFittureFlags().
     */
    public final void renderAmenityChips() {
        // Rebuilds the chips from listing's fitture flags. When the flags are 0 it hides the "view
        // more" label. Otherwise it adds a chip for each set bit that has a title, then schedules
        // limitVisibleChips. Both branches set the summary text to "Add Amenities".
        amenitiesButton.removeAllViews();

        String[] highlightTags = getResources().getStringArray(ArrayRes.array_highlight_titles);
        synchronized (listing) {
            amenitiesChipGroup.removeAllViews();
            if (listing.getFittureFlags() == 0) {
                moreAmenitiesText.setVisibility(View.GONE);
                amenitiesSummaryText.setText("Add Amenities");
            } else {
                try {

                    // For example, flags 6 give "110", reversed to "011", so bits 1 and 2 produce
                    // chips with titles 1 and 2 and tags 2 and 4. Bits beyond the title array are
                    // ignored because the outer loop stops at highlightTags.length.
                    for (int i=0; i<highlightTags.length; i++) {
                        try {
                            StringBuffer result = new StringBuffer(Long.toBinaryString(listing.getFittureFlags())).reverse();
                            for (int k=0; k<result.length(); k++) {
                                if (i == k) {
                                    if (result.charAt(k) == '1') {
                                        amenitiesChipGroup.addView(createAmenityChip(highlightTags[k], k));
                                        break;
                                    }
                                }
                            }
                        }catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                    // Trimming waits for the next layout pass, since the chips just added have no
                    // measured width yet.
                    collapseChipsAfterLayout(amenitiesChipGroup, moreAmenitiesText);
                    amenitiesSummaryText.setText("Add Amenities");
                } catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Greys out the bedroom - label at the floor of 1 and the + label at the ceiling of 9,
     * matching the bounds in the two bedroom handlers.
     */
    public final void updateBedroomColors() {
        try {
            synchronized (listing) {
                if (listing.getNumberOfBedrooms() == 1) {
                    bedroomDecrementLabel.setTextColor(ContextCompat.getColor(this, ColorRes.color_disabled));
                } else {
                    bedroomDecrementLabel.setTextColor(ContextCompat.getColor(this, ColorRes.color_active));
                }

                if (listing.getNumberOfBedrooms() == 9) {
                    bedroomIncrementLabel.setTextColor(ContextCompat.getColor(this, ColorRes.color_disabled));
                } else {
                    bedroomIncrementLabel.setTextColor(ContextCompat.getColor(this, ColorRes.color_active));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Colors the submit button active only when every rule also checked by validateAndProceed
     * holds. It never blocks anything; it only changes the color. A size string that does not
     * parse as a number, or a null listing, lands in the catch block and leaves the button
     * disabled.
     */
    public final void validateForm() {
        try {
            synchronized (listing) {
                // Rules: built-up size non-empty and non-zero; bedrooms and toilets non-zero; land
                // size set unless property type is 5; rent room type set for type 3; furnishing,
                // lease period and amenities set for types 2 and 3; floor feature set for property
                // type 5; description non-null.
                if (listing.getSize() == null ||
                        listing.getSize().trim().isEmpty() ||
                        Double.valueOf(listing.getSize().trim()) == 0 ||
                        listing.getNumberOfBedrooms() == 0 ||
                        listing.getNumberOfToilets() == 0 ||
                        (listing.getLandSize() == null && listing.getPropertyType() != 5) ||
                        (listing.getRentalRoomType() == 0 && listing.getType() == 3) ||
                        (listing.getFurnishingType() == 0 && (listing.getType() == 2 || listing.getType() == 3)) ||
                        (listing.getLeasePeriodFor() == 0 && (listing.getType() == 2 || listing.getType() == 3)) ||
                        (listing.getHighlightFlags() == 0 && listing.getPropertyType() == 5)  ||
                        (listing.getFittureFlags() == 0 && (listing.getType() == 2 || listing.getType() == 3)) ||
                        listing.getDescription() == null
                )  {
                    submitButton.setBackgroundColor(ContextCompat.getColor(this, ColorRes.color_disabled));
                } else {
                    submitButton.setBackgroundColor(ContextCompat.getColor(this, ColorRes.color_active));
                }
            }
        } catch (Exception ex) {
            submitButton.setBackgroundColor(ContextCompat.getColor(this, ColorRes.color_disabled));
            ex.printStackTrace();
        }
    }

    /**
     * Parking uses 0 as its floor, so its - label turns grey at 0 rather than 1. The + label turns
     * grey at 9.
     */
    public final void updateParkingColors() {
        try {
            synchronized (listing) {
                if (listing.getNumberOfParkingLots() == 0) {
                    parkingDecrementLabel.setTextColor(ContextCompat.getColor(this, ColorRes.color_disabled));
                } else {
                    parkingDecrementLabel.setTextColor(ContextCompat.getColor(this, ColorRes.color_active));
                }

                if (listing.getNumberOfParkingLots() == 9) {
                    parkingIncrementLabel.setTextColor(ContextCompat.getColor(this, ColorRes.color_disabled));
                } else {
                    parkingIncrementLabel.setTextColor(ContextCompat.getColor(this, ColorRes.color_active));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same bounds as bedrooms: the - label greys out at 1 and the + label at 9.
     */
    public final void updateToiletColors() {
        try {
            synchronized (listing) {
                if (listing.getNumberOfToilets() == 1) {
                    toiletDecrementLabel.setTextColor(ContextCompat.getColor(this, ColorRes.color_disabled));
                } else {
                    toiletDecrementLabel.setTextColor(ContextCompat.getColor(this, ColorRes.color_active));
                }

                if (listing.getNumberOfToilets() == 9) {
                    toiletIncrementLabel.setTextColor(ContextCompat.getColor(this, ColorRes.color_disabled));
                } else {
                    toiletIncrementLabel.setTextColor(ContextCompat.getColor(this, ColorRes.color_active));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posting to the chip group's queue defers limitVisibleChips until the chips have been
     * measured. Called directly, it would read zero widths.
     */
    public final void collapseChipsAfterLayout(ChipGroup chipGroup, TextView textView) {
        chipGroup.post(() -> {
            limitVisibleChips(chipGroup, textView);
        });
    }

    /**
     * Runs the checks in a fixed order and stops at the first failure, showing its message in a
     * snackbar. When all pass, it logs an analytics event, then hands the listing back to the
     * caller (request code 188) or opens the image picker under request code 185.
     */
    public final void validateAndProceed() {
        synchronized (listing) {
            // Rent room type is checked first, so for type 3 its message appears before any size
            // message.
            if (listing.getType() == 3 && listing.getRentalRoomType() == 0) {
                SnackbarUtils.showSnackbar(rootView, getString(StringRes.error_rent_room_type_required), null, Snackbar.LENGTH_SHORT);
                return;
            }

            if(listing.getSize() == null || listing.getSize().trim().isEmpty() ||Double.valueOf(listing.getSize().trim()) == 0){
                SnackbarUtils.showSnackbar(rootView, "Built Up Size is required", null, Snackbar.LENGTH_SHORT);
                return;
            }

            // Land size is required unless the property type is 5
            if (listing.getPropertyType() != 5
                    && listing.getLandSize() == null) {
                SnackbarUtils.showSnackbar(rootView, getString(StringRes.error_land_size_required), null, Snackbar.LENGTH_SHORT);
                return;
            }


            if (listing.getType() == 2 || listing.getType() == 3) {
                if (listing.getLeasePeriodFor() == 0) {
                    SnackbarUtils.showSnackbar(rootView, getString(StringRes.error_lease_period_required), null, Snackbar.LENGTH_SHORT);
                    return;
                }
            }


            if (listing.getType() == 2 || listing.getType() == 3) {
                if (listing.getFurnishingType() == 0) {
                    SnackbarUtils.showSnackbar(rootView, getString(StringRes.error_furnishing_required), null, Snackbar.LENGTH_SHORT);
                    return;
                }
            }

            // Floor feature, bedrooms and toilets form one else-if chain. For property type 5 the
            // floor feature is checked first, and the bedroom and toilet checks run only when it
            // is present.
            if (listing.getPropertyType() == 5 && listing.getHighlightFlags() == 0) {
                SnackbarUtils.showSnackbar(rootView, getString(StringRes.error_floor_location_required), null, Snackbar.LENGTH_SHORT);
                return;
            } else if(listing.getNumberOfBedrooms() == 0) {
                SnackbarUtils.showSnackbar(rootView, getString(StringRes.lp_input_no_bedrooms_prompt), null, Snackbar.LENGTH_SHORT);
                return;
            } else if(listing.getNumberOfToilets() == 0) {
                SnackbarUtils.showSnackbar(rootView, getString(StringRes.lp_input_no_toilets_prompt), null, Snackbar.LENGTH_SHORT);
                return;
            }

            if (listing.getType() == 2 || listing.getType() == 3) {
                if (listing.getFittureFlags() == 0) {
                    SnackbarUtils.showSnackbar(rootView, getString(StringRes.error_facilities_required), null, Snackbar.LENGTH_SHORT);
                    return;
                }
            }

            if(listing.getDescription() == null) {
                SnackbarUtils.showSnackbar(rootView, getString(StringRes.error_description_required), null, Snackbar.LENGTH_SHORT);
                return;
            }

            // Compares the stored value, which is after fromSquareFeet conversion, against one
            // square foot converted the same way.
            if(Double.valueOf(listing.getSize()) < SnackbarUtils.sqftToSqm(1.0)){
                SnackbarUtils.showSnackbar(rootView, "Built up size must be at least 1 sft. Please try again. ", null, Snackbar.LENGTH_SHORT);
                return;
            }

            // Upper bound: the stored size is converted back with sqmToSqft and must not exceed
            // 999999.
            if(SnackbarUtils.sqmToSqft(Double.valueOf(listing.getSize()))>999999.0){
                SnackbarUtils.showSnackbar(rootView, "The maximum built up size is 999,999 sft. Please try again.", null, Snackbar.LENGTH_SHORT);
                return;
            }

            // The land size bounds use the same conversions but are skipped when land size is null
            // or the property type is 5, since that case hides the land size row.
            if(listing.getLandSize()!=null && Double.valueOf(listing.getLandSize()) < SnackbarUtils.sqftToSqm(1.0) && listing.getPropertyType() != 5){
                SnackbarUtils.showSnackbar(rootView, "Land size must be at least 1 sft. Please try again. ", null, Snackbar.LENGTH_SHORT);
                return;
            }

            if(listing.getLandSize()!=null
                    &&SnackbarUtils.sqmToSqft(Double.valueOf(listing.getLandSize()))>999999.0 && listing.getPropertyType() != 5){
                SnackbarUtils.showSnackbar(rootView, "The maximum land size is 999,999 sft. Please try again.", null, Snackbar.LENGTH_SHORT);
                return;
            }

            // Analytics failures are logged and do not stop the user from moving on.
            try {
                JSONObject json = new JSONObject();
                json.put("countryCode", AppPreferences.getInstance(this).getString("spk_country"));
                AppBase.getInstance2().trackEvent("post_listing_property_details_next", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // 188 means this screen was opened to edit details for a caller that wants the updated
            // listing back, so the result carries the parcel and the activity finishes here.
            if (requestCode == 188) {
                Intent intent = new Intent();
                intent.putExtra("intent_xtra_listing_parc", listing);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // Otherwise the next step receives the listing. The target step is passed along
                // only when it names a different screen from this one, so a chain of automatic
                // jumps can continue.
                Intent intent = new Intent(this, PostListingImagePickerActivity.class);
                intent.putExtra("intent_xtra_listing_parc", listing);
                if (targetActivity != null && !targetActivity.equals(TAG)) {
                    intent.putExtra("intent_xtra_target_activity", targetActivity);
                }
                startActivityForResult(intent, 185);
            }
        }
    }

    /**
     * Builds a display-only chip whose tag is the bit mask for amenity index k; for example, k = 3
     * gives tag 8. Clicks on the chip or its hidden close icon go to onClick.
     */
    public final Chip createAmenityChip(String text,int k) {
        Chip chip = new Chip(this);
        chip.setCheckable(false);
        chip.setClickable(false);
        chip.setChipIconVisible(false);


        int tag = (1 << k);

        chip.setTag(tag);

        chip.setOnCloseIconClickListener(this);
        chip.setCloseIconVisible(false);
        chip.setChipBackgroundColorResource(ColorRes.chip_background);
        chip.setTextColor(ContextCompat.getColor(this, ColorRes.chip_text));
        chip.setText(text);
        chip.setOnClickListener(this);
        return chip;
    }

    /**
     * Binds the amenities section. The button opens the amenities screen, and a tap on the
     * surrounding section is routed to the button. It also records the starting flags in
     * lastAmenityFlags. onCreate calls it only when the chip container is visible.
     */
    public final void bindAmenitiesRow() {
        amenitiesTitle.setText("Amenities");
        lastAmenityFlags = listing.getFittureFlags();
        amenitiesButton.setOnClickListener(v -> openAmenities(v));
        amenitiesSection.setOnClickListener(v -> onAddAmenitiesClick(v));
    }

    private void onAddAmenitiesClick(View v) {
        amenitiesButton.performClick();
    }

    /**
     * Wires the six -/+ labels to their counter handlers. The limits live in the handlers and the
     * matching colors in the updateXxxColors methods.
     */
    public final void bindCounterButtons() {
        bedroomDecrementLabel.setOnClickListener(v -> decrementBedrooms(v));
        bedroomIncrementLabel.setOnClickListener(v -> incrementBedrooms(v));
        toiletDecrementLabel.setOnClickListener(v -> decrementToilets(v));
        toiletIncrementLabel.setOnClickListener(v -> incrementToilets(v));
        parkingDecrementLabel.setOnClickListener(v -> decrementParkingLots(v));
        parkingIncrementLabel.setOnClickListener(v -> incrementParkingLots(v));
    }

    /**
     * Aligns the land size row to the right, wires row taps to focus the inputs, and attaches
     * watchers that copy typed sizes into listing. An input that already holds text at this point
     * is overwritten with "sqft".
     */
    public final void bindSizeInputs() {
        landSizeRow.setGravity(Gravity.RIGHT);
        if(landSizeInput.getText().length()>0){
            landSizeInput.setText("sqft");
        }
        if(builtUpSizeInput.getText().length()>0){
            builtUpSizeInput.setText("sqft");
        }


        landSizeRow.setOnClickListener(v -> focusLandSizeInput(v));
        builtUpSizeRow.setOnClickListener(v -> focusBuiltUpSizeInput(v));

        // The watchers are attached before populateFieldsFromListing runs, so filling the inputs
        // there also passes through afterTextChanged and rewrites the listing's sizes.
        builtUpSizeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Typed text is parsed as a double, passed through sqftToSqm and stored as its
                    // string form. Clearing the field stores null, which both validators treat as
                    // missing. validateForm runs after every change.
                    listing.setSize(""+ SnackbarUtils.sqftToSqm(Double.valueOf(s.toString())));
                } else {
                    listing.setSize(null);
                }

                validateForm();
            }
        });

        landSizeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Land size follows the same rule. A null land size fails validation only when
                    // the property type is not 5.
                    listing.setLandSize(""+ SnackbarUtils.sqftToSqm(Double.valueOf(s.toString())));
                } else {
                    listing.setLandSize(null);
                }

                validateForm();
            }
        });
    }

    /**
     * Shows an untitled toolbar with an up button, tinted with the toolbar icon color.
     * onOptionsItemSelected handles the up button by calling onBackPressed.
     */
    public final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, ColorRes.toolbarIcon), PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(this, true);
    }

    /**
     * Looks up every view once. The size, rent room type, lease, furnishing and floor feature
     * inputs, and the amenities summary, are looked up inside their own rows. This must run before
     * any bind or populate method, since they all use these fields.
     */
    public final void bindViews() {
        rootView = findViewById(IdRes.rootLayout);

        titleText = findViewById(IdRes.title);


        // Sections
        builtUpSizeRow = findViewById(IdRes.builtUpSizeRow);
        builtUpSizeInput = builtUpSizeRow.findViewById(IdRes.builtUpSizeInput);


        landSizeRow = findViewById(IdRes.landSizeRow);
        landSizeInput = landSizeRow.findViewById(IdRes.landSizeInput);


        rentRoomTypeRow = findViewById(IdRes.rentRoomTypeRow);
        rentRoomTypeInput = rentRoomTypeRow.findViewById(IdRes.rentRoomTypeInput);


        leasePeriodRow = findViewById(IdRes.leasePeriodRow);
        leasePeriodInput = leasePeriodRow.findViewById(IdRes.leasePeriodInput);

        furnishingRow = findViewById(IdRes.furnishingRow);
        furnishingInput = furnishingRow.findViewById(IdRes.furnishingInput);

        floorFeatureRow = findViewById(IdRes.floorFeatureRow);
        floorFeatureInput = floorFeatureRow.findViewById(IdRes.floorFeatureInput);

        amenitiesTitle = findViewById(IdRes.amenitiesTitle);

        contentLayout = findViewById(IdRes.contentLayout);

        // Counters
        bedroomDecrementLabel = findViewById(IdRes.bedroomDecrement);
        bedroomIncrementLabel = findViewById(IdRes.bedroomIncrement);
        bedroomCountText = findViewById(IdRes.bedroomCount);

        toiletDecrementLabel = findViewById(IdRes.toiletDecrement);
        toiletIncrementLabel = findViewById(IdRes.toiletIncrement);
        toiletCountText = findViewById(IdRes.toiletCount);

        parkingDecrementLabel = findViewById(IdRes.parkingDecrement);
        parkingIncrementLabel = findViewById(IdRes.parkingIncrement);
        parkingCountText = findViewById(IdRes.parkingCount);

        chipContainer = findViewById(IdRes.chipContainer);
        amenitiesButton = findViewById(IdRes.amenitiesButton);

        amenitiesChipGroup = findViewById(IdRes.amenitiesChipGroup);
        moreAmenitiesText = findViewById(IdRes.moreAmenitiesText);

        amenitiesSection = findViewById(IdRes.amenitiesSection);
        amenitiesSummaryText = amenitiesSection.findViewById(IdRes.amenitiesSummary);
        notesRow = findViewById(IdRes.notesRow);
        notesText = findViewById(IdRes.notesText);
        nextButtonCard = findViewById(IdRes.nextButtonCard);
        submitButton = findViewById(IdRes.submitButton);


    }

    /**
     * Handles the three child screens: 185 is the image picker step, 132 the amenities screen and
     * 144 the notes editor. Any exception inside is logged, and the superclass is still called
     * afterwards.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (requestCode) {
                // A successful next step means the whole flow finished: this screen passes
                // RESULT_OK up and marks the listing submitted so the following onPause does not
                // save a draft.
                case 185:
                    if (resultCode == Activity.RESULT_OK) {
                        // Finish activity
                        setResult(Activity.RESULT_OK);
                        listingSubmitted = true;
                        finish();
                    } else {
                        // Clearing the target after an unsuccessful return stops further automatic
                        // forwarding, and the next saveDraft records this screen as the dropout
                        // step.
                        targetActivity = null;
                    }
                    break;
                case 132:
                    if (resultCode == Activity.RESULT_OK) {
                        synchronized (listing) {
                            // New amenity flags replace the old ones outright, default 0 if the
                            // extra is missing. The chips and the submit button are redrawn to
                            // match.
                            listing.setFittureFlags(data.getLongExtra("intent_xtra_fitture_flag", 0));
                            lastAmenityFlags = data.getLongExtra("intent_xtra_fitture_flag", 0);
                            renderAmenityChips();
                            validateForm();
                        }
                    }
                    break;
                case 144:
                    if (resultCode == Activity.RESULT_OK) {
                        // The notes text is shown as returned, but text that is blank after
                        // trimming is stored as a null description, which both validators treat as
                        // missing.
                        String notes = data.getStringExtra("intent_xtra_shoutout_notes");
                        notesText.setText(notes);
                        synchronized (listing) {
                            if (notes.trim().isEmpty()) {
                                listing.setDescription(null);
                            } else {
                                listing.setDescription(notes);
                            }
                            validateForm();
                        }
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    @Override
    public void onClick(View v) {
        amenitiesButton.performClick();
    }

    /**
     * Startup order matters: the listing comes from the intent first (without it the activity
     * finishes with a toast), then views are bound, watchers and counters wired, row visibility
     * set, pickers bound only for visible rows, and fields filled from the listing.
     */
    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(LayoutRes.activity_post_listing_details_my);

        this.screenSource = getIntent().getStringExtra("intent_xtra_screen_source");

        if (getIntent().getParcelableExtra("intent_xtra_listing_parc") != null) {
            listing = getIntent().getParcelableExtra("intent_xtra_listing_parc");
            requestCode = getIntent().getIntExtra("intent_request_code", -1);
            targetActivity = getIntent().getStringExtra("intent_xtra_target_activity");

        } else {
            finish();
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            return;
        }

        String country = AppPreferences.getInstance(this).getString("spk_country");

        setupToolbar();
        bindViews();
        bindSizeInputs();
        bindCounterButtons();
        updateLayoutForListingType();
        // Picker and amenities bindings depend on the visibility chosen just above, so a row
        // hidden at this point never gets its click listener.
        if(leasePeriodRow.getVisibility() == View.VISIBLE){
            bindLeasePeriodClick();
        }
        if(furnishingRow.getVisibility() == View.VISIBLE){
            bindFurnishingClick();
        }
        if(rentRoomTypeRow.getVisibility() == View.VISIBLE) {
            bindRentRoomTypeClick();
        }

        if(floorFeatureRow.getVisibility() == View.VISIBLE) {
            bindFloorFeatureClick();
        }

        if(chipContainer.getVisibility() == View.VISIBLE) {
            bindAmenitiesRow();
        }

        // Filling the fields may default the counters to 1 bedroom, 1 toilet and 0 parking, and
        // writes those defaults into listing before any validation runs.
        populateFieldsFromListing();

        // When a later step is targeted, try to move on to it right away
        if (!draftRestored) {
            // When the caller named a later step, the validation runs at once. If the details are
            // already complete, this screen is passed straight through to the image picker;
            // otherwise the first missing field is reported in a snackbar.
            if (targetActivity != null && !targetActivity.equals(TAG)) {
                validateAndProceed();
            }
        }

        draftRestored = true;

        try {
            JSONObject json = new JSONObject();
            json.put("countryCode", country);
            AppBase.getInstance2().trackEvent("post_listing_property_details_page", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Recolors the submit button once all fields are filled.
        validateForm();

        // When the rent room type row is shown, the keyboard is kept hidden on entry and the
        // window resizes for it. The built-up size row is made focusable ahead of its children, so
        // it rather than the input can take the initial focus.
        if(rentRoomTypeRow.getVisibility() == View.VISIBLE) {
            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            builtUpSizeRow.setFocusableInTouchMode(true);
            builtUpSizeRow.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Marks that no activity is current with -1, then saves the draft. Saving is skipped once the
     * listing has been submitted or has a positive id.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Keep the form as a local draft while it has not been submitted
        saveDraft();
    }

    /**
     * Records 184 as both the current and the last activity in preferences. Then loadDraft runs,
     * which replaces listing only if it is null.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 184);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 184);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        loadDraft();


    }

    /**
     * Copies the listing's values into the inputs under the listing lock, converting stored sizes
     * back with sqmToSqft. Missing counters get defaults, the counter colors are refreshed, and
     * validateForm runs last.
     */
    public final void populateFieldsFromListing() {
        synchronized (listing) {
            if (listing.getSize() != null && !listing.getSize().trim().isEmpty()) {
                // The size is shown rounded to a whole number. For example, a stored value that
                // converts back to 1200.4 shows 1200, and the size watcher then stores the
                // converted value of 1200 in listing.
                builtUpSizeInput.setText(""+ Math.round(SnackbarUtils.sqmToSqft(Double.valueOf(listing.getSize()))));
            }

            if (listing.getLandSize() != null && !listing.getLandSize().trim().isEmpty()) {
                landSizeInput.setText(""+ Math.round(SnackbarUtils.sqmToSqft(Double.valueOf(listing.getLandSize()))));
            }

            try {
                // Only rent room types 1 and 2 are written by the picker. Value 1 shows item 0;
                // any other positive value shows item 1.
                if (listing.getType() == 3 && listing.getRentalRoomType() > 0) {
                    String[] rentalRoomTypes = getResources().getStringArray(ArrayRes.rent_room_types);
                    if (listing.getRentalRoomType() == 1) {
                        rentRoomTypeInput.setText(rentalRoomTypes[0]);
                    } else {
                        rentRoomTypeInput.setText(rentalRoomTypes[1]);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Reverses the floor-feature encoding: bits 1, 2, 4 and 8 show items 0 to 3. Any other
            // non-zero value leaves the input empty.
            if (listing.getHighlightFlags() != 0) {
                final List<String> items = Arrays.asList(getResources().getStringArray(ArrayRes.highlight_types));
                switch (listing.getHighlightFlags()) {
                    case 1:
                        floorFeatureInput.setText(items.get(0));
                        break;
                    case 2:
                        floorFeatureInput.setText(items.get(1));
                        break;
                    case 4:
                        floorFeatureInput.setText(items.get(2));
                        break;
                    case 8:
                        floorFeatureInput.setText(items.get(3));
                        break;
                }
            }

            // If number of bedrooms and bathrooms are set, no need to set them to default
            if (listing.getNumberOfBedrooms() != 0 && listing.getNumberOfToilets() != 0) {
                // When both counts are already set, all three counters show the stored values,
                // including parking.
                bedroomCountText.setText("" + listing.getNumberOfBedrooms());
                toiletCountText.setText("" + listing.getNumberOfToilets());
                parkingCountText.setText("" + listing.getNumberOfParkingLots());
            } else {
                // Set default and save in listing
                listing.getSubPropertyType();
                // If either bedrooms or toilets is 0, all three counters are reset to 1 bedroom, 1
                // toilet (with bathroom) and 0 parking. This overwrites any stored parking count.
                bedroomCountText.setText("1");
                toiletCountText.setText(getString(StringRes.lp_list_items_1_bathroom));
                parkingCountText.setText("0");
                listing.setNumberOfBedrooms(1);
                listing.setNumberOfToilets(1);
                listing.setNumberOfToiletsWithBathroom(1);
                listing.setNumberOfParkingLots(0);

            }
            updateBedroomColors();
            updateToiletColors();
            updateParkingColors();


            try {
                // Lease period is shown as the stored number followed by " months". For example,
                // 12 shows "12 months", not the list label.
                if (listing.getLeasePeriodFor() > 0) {
                    leasePeriodInput.setText(listing.getLeasePeriodFor()+" months");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            try {
                // Furnishing values 1 to 4 map back to list items 0 to 3, reversing the plus-one
                // in showFurnishingPicker. Other values leave the input empty.
                if (listing.getFurnishingType() > 0) {
                    final List<String> items = Arrays.asList(getResources().getStringArray(ArrayRes.furnishing_types));
                    switch (listing.getFurnishingType()) {
                        case 1:
                            furnishingInput.setText(items.get(0));
                            break;
                        case 2:
                            furnishingInput.setText(items.get(1));
                            break;
                        case 3:
                            furnishingInput.setText(items.get(2));
                            break;
                        case 4:
                            furnishingInput.setText(items.get(3));
                            break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                if (listing.getDescription() != null) {
                    notesText.setText(listing.getDescription());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Runs after all defaults are written so the button color reflects the final state of
            // listing.
            validateForm();
        }
    }
}
