/*
 * Runs the property-details step of posting a listing. Each input writes its change straight into
 * one shared ListingParcelable: sizes, rental room type, lease period, furnishing, floor location,
 * room counters, facilities, pets, availability date, developer name and description. onCreate
 * reads the listing from the intent and binds the views. It then hides sections by listing type
 * and property type, attaches listeners only to the sections still visible, and fills the inputs
 * from the listing. After each edit, updateSubmitState recolours the submit button, while
 * validateAndSubmit runs the blocking checks and either returns the listing to the caller or opens
 * the image-picker step. Facilities and description are edited on other screens and come back
 * through onActivityResult, and onPause stores an unsent listing as a JSON draft in preferences.
 */
package com.welsavo.ui.telrevex;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.view.ListingHighlightViewItem;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.misc.InputNotesActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.listing.ui.StringListAdapter;
import app.resources.AnimRes;
import app.resources.AppBase;
import app.ArrayRes;
import app.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.LayoutRes;
import app.resources.StringRes;

import androidx.core.content.ContextCompat;
import dialog.ListBottomSheetDialog;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import util2.AppHelper;
import util2.AppPreferences;
import util2.CategoryCodes;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Keeps all screen state in public fields. The anonymous TextWatchers reach the listing and the
 * button refresh through the static helpers getListing and refreshSubmitState.
 */
public class PostListingDetailsPHActivity extends AuthActivity {

    /**
     * Used as the log tag and as the dropout-step value saved with a draft. It is also compared
     * against targetActivity to tell whether this screen is itself the target.
     */
    public static final String TAG = "PostListingDetailsPHActivity";
    /**
     * Read from the "intent_request_code" extra and -1 when the extra is absent. When it equals
     * 188, validateAndSubmit hands the listing back with setResult instead of opening the image
     * picker.
     */
    public int requestCode;
    /**
     * Comes from the intent. When it is non-null and differs from TAG, onCreate calls
     * validateAndSubmit straight away and the value is forwarded to the image picker. It is
     * cleared when that picker returns without RESULT_OK, and while it is null saveDraftListing
     * also records this screen as the dropout step.
     */
    public String targetActivity;
    /**
     * Set to true only when the next step returns RESULT_OK, just before finish(). The onPause
     * that follows then skips saveDraftListing, so a finished listing is not kept as a draft.
     */
    public boolean isSubmitted;

    /**
     * Set to true at the end of the first pass through onCreate. It is checked together with
     * targetActivity before the automatic validateAndSubmit call.
     */
    public boolean hasAutoNavigated = false;

    /**
     * Copied from the intent and passed on unchanged on both submit paths.
     */
    public String screenSource;

    public boolean hasPendingChange = false;

    /**
     * The single model that every handler reads and writes. The synchronized blocks in this class
     * also lock on it. It comes from the intent extra, or from loadDraftListing in onResume if it
     * is still null.
     */
    public ListingParcelable listing;

    /**
     * Holds the last floor-location bit chosen in the picker (1, 2, 4 or 8). It starts at 0, and a
     * picker row past the fourth leaves the previous value in place.
     */
    public int selectedHighlightFlag = 0;

    public View rootView;
    public TextView headerText;

    public LinearLayout builtUpSizeContainer;
    public EditText builtUpSizeInput;
    public LinearLayout landSizeContainer;
    public EditText landSizeInput;
    public LinearLayout rentRoomTypeContainer;
    public EditText rentRoomTypeInput;
    public LinearLayout leasePeriodContainer;

    public EditText leasePeriodInput;
    public LinearLayout furnishingContainer;
    public EditText furnishingInput;
    public LinearLayout floorLocationContainer;
    public EditText floorLocationInput;

    public TextView facilitiesTitle;

    /**
     * A new dialog is built each time the date field is tapped; this field keeps only the latest
     * one.
     */
    public DatePickerDialog datePickerDialog;
    /**
     * Stays null until the date picker first opens or populateFields finds a saved date. From then
     * on the same instance is reused, so the picker reopens on the last chosen day.
     */
    public Calendar availabilityCalendar;

    public LinearLayout availabilityContainer;
    public EditText availabilityDateInput;

    public TextView bedroomsDecreaseButton;

    public TextView bedroomsIncreaseButton;

    public TextView toiletsCountText;

    public TextView parkingDecreaseButton;

    public TextView parkingIncreaseButton;

    public TextView parkingCountText;

    public LinearLayout facilitiesButton;
    public ChipGroup facilityChips;

    public LinearLayout addFacilitiesContainer;

    public RadioGroup petsRadioGroup;
    public LinearLayout developerContainer;
    public EditText propertyDeveloperInput;

    public TextView descriptionText;

    public CardView nextButton;
    public TextView submitButton;

    public LinearLayout facilitiesChipsContainer;

    public TextView bedroomsCountText;

    public ConstraintLayout counterLayout;

    public TextView addFacilitiesLabel;

    public TextView toiletsDecreaseButton;

    public LinearLayout descriptionContainer;

    public LinearLayout petsContainer;

    public TextView toiletsIncreaseButton;

    public TextView viewMoreView;

    /**
     * Maps the two pet radio ids to a boolean on the listing. Any other id, such as -1 when the
     * group is cleared, leaves the stored value as it was, but the submit colour is still
     * refreshed.
     */
    private void onPetsOptionChecked(RadioGroup group, int checkedId) {
        if (checkedId == IdRes.pets_allowed_yes) {
            listing.setPetsAllowed(true);
        } else if (checkedId == IdRes.pets_allowed_no) {
            listing.setPetsAllowed(false);
        }
        updateSubmitState();
    }

    /**
     * Runs on focus change. The bottom padding is keyboard_padding only while the developer input
     * has focus and the keyboard is visible; in every other case it is 0. Left, top and right
     * padding keep their current values. Keyboard open and close events without a focus change are
     * handled by updateDeveloperPaddingOnKeyboard.
     */
    private void adjustDeveloperFieldPadding(View view, boolean hasFocus) {
        if (!hasFocus || !KeyboardVisibilityEvent.isKeyboardVisible(this)) {
            propertyDeveloperInput.setPadding(
                    propertyDeveloperInput.getPaddingLeft(),
                    propertyDeveloperInput.getPaddingTop(),
                    propertyDeveloperInput.getPaddingRight(),
                    0
            );
        } else {
            propertyDeveloperInput.setPadding(
                    propertyDeveloperInput.getPaddingLeft(),
                    propertyDeveloperInput.getPaddingTop(),
                    propertyDeveloperInput.getPaddingRight(),
                    getResources().getDimensionPixelSize(DimenRes.keyboard_padding)
            );
        }
    }

    /**
     * Runs on keyboard open and close. It always resets the bottom padding to 0 first, then adds
     * keyboard_padding back only if the keyboard opened while the developer input holds focus.
     * Closing the keyboard, or opening it with focus elsewhere, therefore leaves no extra padding.
     */
    private void updateDeveloperPaddingOnKeyboard(boolean isOpen) {
        propertyDeveloperInput.setPadding(
                propertyDeveloperInput.getPaddingLeft(),
                propertyDeveloperInput.getPaddingTop(),
                propertyDeveloperInput.getPaddingRight(),
                0
        );

        if (isOpen && getCurrentFocus() == propertyDeveloperInput) {
            propertyDeveloperInput.setPadding(
                    propertyDeveloperInput.getPaddingLeft(),
                    propertyDeveloperInput.getPaddingTop(),
                    propertyDeveloperInput.getPaddingRight(),
                    getResources().getDimensionPixelSize(DimenRes.keyboard_padding)
            );
        }
    }

    /**
     * A tap anywhere on the land-size row moves focus into its input and asks
     * SnackbarUtils.showKeyboard to raise the keyboard for it.
     */
    private void focusLandSizeInput(View view) {
        landSizeInput.requestFocus();
        SnackbarUtils.showKeyboard(this, landSizeInput);
    }

    /**
     * Same as focusLandSizeInput, but for the built-up size row.
     */
    private void focusBuiltUpSizeInput(View view) {
        builtUpSizeInput.requestFocus();
        SnackbarUtils.showKeyboard(this, builtUpSizeInput);
    }

    /**
     * Turns the tapped row into a single-bit flag: row 0 gives 1, row 1 gives 2, row 2 gives 4 and
     * row 3 gives 8, which is 1 shifted left by the row. populateFields reverses the mapping: a
     * stored 4 shows highlight_types[2]. A row past 3 keeps the previous selectedHighlightFlag,
     * although the label below still takes that row's text.
     */
    private void onFloorLocationSelected(
            List<String> floorLocationOptions,
            ListBottomSheetDialog dialog,
            int position
    ) {
        switch (position) {
            case 0:
                selectedHighlightFlag = 1;
                break;
            case 1:
                selectedHighlightFlag = 2;
                break;
            case 2:
                selectedHighlightFlag = 4;
                break;
            case 3:
                selectedHighlightFlag = 8;
                break;
            default:
                break;
        }

        // The label is taken from the same list the dialog showed, so the field text always
        // matches the row that was tapped.
        floorLocationInput.setText(floorLocationOptions.get(position));
        listing.setHighlightFlags(selectedHighlightFlag);
        updateSubmitState();
        // The dialog is dismissed only after the listing and the button colour are updated.
        dialog.dismiss();
    }

    /**
     * Opens a bottom sheet listing highlight_types. The adapter lambda captures both the list and
     * the dialog, so the selection handler can read the chosen label and close the sheet. The
     * order of that array must match the row-to-bit table in onFloorLocationSelected and the
     * reverse switch in populateFields.
     */
    private void showFloorLocationPicker(View view) {
        final ListBottomSheetDialog dialog = new ListBottomSheetDialog()
                .setTitle("Floor Location")
                .setDesc(null)
                .setHasDecorator(false);

        String[] stringItemsArray = getResources().getStringArray(
                ArrayRes.highlight_types
        );

        List<String> floorLocationOptions = Arrays.asList(stringItemsArray);

        dialog.setAdapter(new StringListAdapter(
                this,
                floorLocationOptions,
                position -> onFloorLocationSelected(floorLocationOptions, dialog, position)
        ));

        dialog.show(getSupportFragmentManager(), "floorLocation_dialog");
    }

    /**
     * Stores the row plus one, so that 0 can stay "not chosen": the first row saves 1 and the
     * fourth saves 4. updateSubmitState and validateAndSubmit treat 0 as missing for listing types
     * 2 and 3. populateFields maps 1 to 4 back to rows 0 to 3.
     */
    private void onFurnishingSelected(
            List<String> furnishingOptions,
            ListBottomSheetDialog dialog,
            int position
    ) {
        furnishingInput.setText(furnishingOptions.get(position));
        listing.setFurnishingType(position + 1);
        updateSubmitState();
        dialog.dismiss();
    }

    /**
     * Same bottom-sheet pattern as the floor picker, built over furnishing_types.
     */
    private void showFurnishingPicker(View view) {
        final ListBottomSheetDialog dialog = new ListBottomSheetDialog()
                .setTitle("Furnishings")
                .setDesc(null)
                .setHasDecorator(false);

        String[] stringItemsArray = getResources().getStringArray(
                ArrayRes.furnishing_types
        );

        List<String> furnishingOptions = Arrays.asList(stringItemsArray);

        dialog.setAdapter(new StringListAdapter(
                this,
                furnishingOptions,
                position -> onFurnishingSelected(furnishingOptions, dialog, position)
        ));

        dialog.show(getSupportFragmentManager(), "furnishingPicker");
    }

    /**
     * Maps rows to month counts: 0→1, 1→2, 2→3, 3→6, 4→12, 5→18, 6→24, 7→30, 8→36. For example,
     * row 4 stores 12L, and when the screen is refilled populateFields shows "12 months", built
     * from that number rather than the array text. A row past 8 updates the label but leaves the
     * stored period unchanged, so lease_periods must keep this order.
     */
    private void onLeasePeriodSelected(
            List<String> leasePeriodOptions,
            ListBottomSheetDialog dialog,
            int position
    ) {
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
            default:
                break;
        }

        leasePeriodInput.setText(leasePeriodOptions.get(position));
        updateSubmitState();
        dialog.dismiss();
    }

    /**
     * Same bottom-sheet pattern, built over lease_periods.
     */
    private void showLeasePeriodPicker(View view) {
        final ListBottomSheetDialog dialog = new ListBottomSheetDialog()
                .setTitle("Lease Period")
                .setDesc(null)
                .setHasDecorator(false);

        String[] stringItemsArray = getResources().getStringArray(
                ArrayRes.lease_periods
        );

        List<String> leasePeriodOptions = Arrays.asList(stringItemsArray);

        dialog.setAdapter(new StringListAdapter(
                this,
                leasePeriodOptions,
                position -> onLeasePeriodSelected(leasePeriodOptions, dialog, position)
        ));

        dialog.show(getSupportFragmentManager(), "leasePicker");
    }

    /**
     * Row 0 stores 1 and row 1 stores 3. Any other row stores 0, which the submit checks count as
     * missing for a type 3 listing. populateFields shows row 0 for a stored 1 and row 1 for any
     * other positive value, so 3 maps back to row 1.
     */
    private void onRentRoomTypeSelected(
            List<String> roomTypeOptions,
            ListBottomSheetDialog dialog,
            int position
    ) {
        int roomTypeFlag = 0;

        if (position == 0) {
            roomTypeFlag = 1;
        } else if (position == 1) {
            roomTypeFlag = 3;
        }

        rentRoomTypeInput.setText(roomTypeOptions.get(position));
        listing.setRentalRoomType(roomTypeFlag);
        updateSubmitState();
        dialog.dismiss();
    }

    /**
     * Unlike the other pickers, this one takes its title from a string resource rather than a
     * literal.
     */
    private void showRentRoomTypePicker(View view) {
        final ListBottomSheetDialog dialog = new ListBottomSheetDialog()
                .setTitle(getString(StringRes.rent_room_type_title))
                .setDesc(null)
                .setHasDecorator(false);

        String[] stringItemsArray = getResources().getStringArray(
                ArrayRes.rent_room_types
        );

        List<String> roomTypeOptions = Arrays.asList(stringItemsArray);

        dialog.setAdapter(new StringListAdapter(
                this,
                roomTypeOptions,
                position -> onRentRoomTypeSelected(roomTypeOptions, dialog, position)
        ));

        dialog.show(getSupportFragmentManager(), "rentRoomType_dialog");
    }

    /**
     * Sends the current description text, a 3000-character limit and the field's hint to
     * InputNotesActivity. The edited text comes back in the same notes extra under request code
     * 210, where onActivityResult stores it.
     */
    private void openDescriptionEditor(View view) {
        Intent intent = new Intent(this, InputNotesActivity.class);
        intent.putExtra("intent_xtra_max_chars", 3000);
        intent.putExtra("intent_xtra_shoutout_notes", descriptionText.getText().toString());
        intent.putExtra("intent_xtra_placeholder", descriptionText.getHint());
        startActivityForResult(intent, 210);
    }

    /**
     * Reached from the next button. All checks and routing happen in validateAndSubmit.
     */
    private void onSubmitClicked(View view) {
        validateAndSubmit();
    }

    /**
     * Static accessor used from inside the anonymous TextWatchers to reach the listing field.
     */
    public static ListingParcelable getListing(PostListingDetailsPHActivity activity) {
        return activity.listing;
    }

    /**
     * Static entry point the TextWatchers use to recolour the submit button after each keystroke.
     */
    public static void refreshSubmitState(PostListingDetailsPHActivity activity) {
        activity.updateSubmitState();
    }

    // Keeps the chips that fit on one row and shows a "View More" count for the removed rest.
    private void collapseFacilityChips(ChipGroup chipGroup, TextView viewMoreTextView) {
        // The width budget is the screen width minus the chip container's left and right padding.
        int screenWidth = getResources().getDisplayMetrics().widthPixels
                - facilitiesChipsContainer.getPaddingLeft()
                - facilitiesChipsContainer.getPaddingRight();

        int visibleWidth = 0;
        int visibleChipCount = -1;

        // Adds each chip's measured width plus the horizontal spacing until the total would pass
        // the budget. Example with a 1000 px budget, 300 px chips and 8 px spacing: the running
        // totals are 308, 616 and 924. A fourth chip would reach 1232, so visibleChipCount becomes
        // 3 and one chip is removed, giving "View More 1+".
        for (int index = 0; index < chipGroup.getChildCount(); index++) {
            View childView = chipGroup.getChildAt(index);

            int spacing = chipGroup.getChipSpacingHorizontal();

            int nextVisibleWidth = visibleWidth
                    + childView.getMeasuredWidth()
                    + chipGroup.getChipSpacingHorizontal();

            if (nextVisibleWidth <= screenWidth) {
                visibleWidth = nextVisibleWidth;
                continue;
            }

            visibleChipCount = index;
            if (visibleWidth > screenWidth) {
                visibleChipCount--;
            }
            break;
        }

        // A count of -1 means every chip fit in one row, so the View More label is hidden.
        if (visibleChipCount > -1) {
            int remainingChipCount = chipGroup.getChildCount() - visibleChipCount;

            // Removes the trailing chips from the group only; the facility flags on the listing
            // are not touched. refreshFacilityChips rebuilds the full set from the flags each time
            // it runs.
            chipGroup.removeViews(visibleChipCount, remainingChipCount);

            viewMoreTextView.setVisibility(View.VISIBLE);
            viewMoreTextView.setText("View More " + remainingChipCount + "+");
        } else {
            viewMoreTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The close icon is hidden in createFacilityChip. When it does fire, it opens the facilities
     * picker like every other entry point in this section.
     */
    private void onChipCloseClicked(View view) {
        facilitiesButton.performClick();
    }

    /**
     * Tapping a chip opens the facilities picker through facilitiesButton's click listener.
     */
    private void onChipClicked(View view) {
        facilitiesButton.performClick();
    }

    /**
     * Builds one item per facility label and marks it selected when its bit in
     * CategoryCodes.bitFlags overlaps the stored facility flags. For example, a bit of 4 against
     * stored flags of 5 gives 4 & 5 = 4, which is above 0, so the item is selected. The loop reads
     * bitFlags at every label index, so the array needs at least as many entries as facility
     * labels. The result comes back under request code 132.
     */
    private void openFacilitiesPicker(View view) {
        ArrayList<ListingHighlightViewItem> facilityOptions = new ArrayList<>();

        String[] facilityLabels = getResources().getStringArray(
                ArrayRes.facilities
        );

        for (int index = 0; index < facilityLabels.length; index++) {
            ListingHighlightViewItem item = new ListingHighlightViewItem();
            item.setName(facilityLabels[index]);
            item.setSelected(
                    (CategoryCodes.bitFlags[index] & listing.getFittureFlags()) > 0L
            );
            item.setFlag(CategoryCodes.bitFlags[index]);

            facilityOptions.add(item);
        }

        Intent intent = new Intent(this, PostListingAmenitiesMYActivity.class);
        // The selection list is written to DebugLog at error level.
        DebugLog.logError(
                TAG,
                "amenities add facility - " + Arrays.toString(facilityOptions.toArray())
        );

        intent.putExtra("intent_xtra_listing_highlights", facilityOptions);
        intent.putExtra("intent_xtra_fitture_flag", listing.getFittureFlags());
        intent.putExtra("intent_xtra_title", "Facilities");

        // The picker hands back only the combined flag value, which onActivityResult stores as a
        // whole.
        startActivityForResult(intent, 132);
        // overridePendingTransition has to come right after startActivityForResult to apply to
        // this transition.
        overridePendingTransition(
                AnimRes.forward_enter,
                AnimRes.forward_exit
        );
    }

    /**
     * The View More label also opens the full picker, where every chosen facility is listed.
     */
    private void onFacilitiesTitleClicked(View view) {
        facilitiesButton.performClick();
    }

    /**
     * The add row opens the same picker.
     */
    private void onFacilitiesAddClicked(View view) {
        facilitiesButton.performClick();
    }

    /**
     * A tap on the row is forwarded to the date input's own click listener, which opens the date
     * picker.
     */
    private void onAvailabilityFieldClicked(View view) {
        availabilityDateInput.performClick();
    }

    /**
     * The year, month and day come straight from the picker into the calendar fields, so the month
     * is stored as the picker hands it over, without any shift.
     */
    private void onAvailabilityDateSet(
            DatePickerDialog datePickerDialog,
            int year,
            int month,
            int day
    ) {
        availabilityCalendar.set(Calendar.YEAR, year);
        availabilityCalendar.set(Calendar.MONTH, month);
        availabilityCalendar.set(Calendar.DAY_OF_MONTH, day);

        // The six-argument set also zeroes the hour, minute and second fields, so the saved value
        // no longer carries the time of day when the calendar was created.
        availabilityCalendar.set(year, month, day, 0, 0, 0);

        // The date is kept as epoch milliseconds. populateFields treats any value above 0 as a
        // date that has been set.
        listing.setDateAvailableAt(
                availabilityCalendar.getTimeInMillis()
        );

        // The field shows the date formatted as dd/MM/yyyy through SnackbarUtils.formatDate.
        availabilityDateInput.setText(
                SnackbarUtils.formatDate(
                        availabilityCalendar.getTime(),
                        "dd/MM/yyyy"
                )
        );

        updateSubmitState();
    }

    /**
     * The picker is seeded with the last chosen or loaded date, or with today when there is none
     * yet.
     */
    private void showAvailabilityDatePicker(View view) {
        if (availabilityCalendar == null) {
            availabilityCalendar = Calendar.getInstance();
        }

        datePickerDialog = DatePickerDialog.newInstance(
                (dialog, year, monthOfYear, dayOfMonth) ->
                        onAvailabilityDateSet(
                                dialog,
                                year,
                                monthOfYear,
                                dayOfMonth
                        ),
                availabilityCalendar.get(Calendar.YEAR),
                availabilityCalendar.get(Calendar.MONTH),
                availabilityCalendar.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.show(getSupportFragmentManager(), "availabilityDatePicker");
    }

    /**
     * Counts stop at 0: at 0 the count stays the same, but the text, colours and submit state are
     * still refreshed. Exceptions are printed and swallowed, so a failed tap leaves the screen as
     * it was.
     */
    private void decrementBedrooms(View view) {
        try {
            synchronized (listing) {

                if (listing.getNumberOfBedrooms() > 0) {
                    listing.setNumberOfBedrooms(
                            listing.getNumberOfBedrooms() - 1
                    );
                }

                bedroomsCountText.setText(
                        "" + listing.getNumberOfBedrooms()
                );
                updateBedroomColors();
                updateSubmitState();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The upper limit of 9 is the same value updateBedroomColors checks when greying out the
     * increase button.
     */
    private void incrementBedrooms(View view) {
        try {
            synchronized (listing) {

                if (listing.getNumberOfBedrooms() < 9) {
                    listing.setNumberOfBedrooms(
                            listing.getNumberOfBedrooms() + 1
                    );
                }

                bedroomsCountText.setText(
                        "" + listing.getNumberOfBedrooms()
                );

                updateBedroomColors();
                updateSubmitState();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Besides lowering the toilet count, this copies the new count into the toilets-with-bathroom
     * count, so both stay equal after each press. At 0, neither count changes.
     */
    private void decrementToilets(View view) {
        try {
            synchronized (listing) {

                if (listing.getNumberOfToilets() > 0) {
                    listing.setNumberOfToilets(
                            listing.getNumberOfToilets() - 1
                    );

                    listing.setNumberOfToiletsWithBathroom(
                            listing.getNumberOfToilets()
                    );
                }

                toiletsCountText.setText(
                        "" + listing.getNumberOfToilets()
                );

                updateToiletColors();
                updateSubmitState();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Raises both toilet counts together up to 9, as decrementToilets lowers them together down to
     * 0.
     */
    private void incrementToilets(View view) {
        try {
            synchronized (listing) {

                if (listing.getNumberOfToilets() < 9) {
                    listing.setNumberOfToilets(
                            listing.getNumberOfToilets() + 1
                    );

                    listing.setNumberOfToiletsWithBathroom(
                            listing.getNumberOfToilets()
                    );
                }

                toiletsCountText.setText(
                        "" + listing.getNumberOfToilets()
                );

                updateToiletColors();
                updateSubmitState();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same floor at 0 and refresh sequence as the bedroom counter, applied to parking lots.
     */
    private void decrementParking(View view) {
        try {
            synchronized (listing) {

                if (listing.getNumberOfParkingLots() > 0) {
                    listing.setNumberOfParkingLots(
                            listing.getNumberOfParkingLots() - 1
                    );
                }

                parkingCountText.setText(
                        "" + listing.getNumberOfParkingLots()
                );
                updateParkingColors();
                updateSubmitState();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Parking lots are capped at 9, matching the check in updateParkingColors.
     */
    private void incrementParking(View view) {
        try {
            synchronized (listing) {

                if (listing.getNumberOfParkingLots() < 9) {
                    listing.setNumberOfParkingLots(
                            listing.getNumberOfParkingLots() + 1
                    );
                }

                parkingCountText.setText(
                        "" + listing.getNumberOfParkingLots()
                );
                updateParkingColors();
                updateSubmitState();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Copies the listing into the inputs. It runs after applyFieldVisibility has bound the
     * TextWatchers, so each setText here also fires those watchers, which write a normalised value
     * back into the listing. The sizes have no inner try, so a size that fails to parse throws to
     * the outer catch, and every section after it is left unfilled.
     */
    public final void populateFields() {
        try {
            DebugLog.logError(TAG, "populateFields " + listing);

            synchronized (listing) {

                // --- Sizes ---
                // builtUpSizeInput's watcher stores the land size, landSizeInput's stores the size.
                if ((listing.getLandSize() != null)
                        && !listing.getLandSize().trim().isEmpty()) {
                    // intValue truncates before Math.round sees the number. So "120.7" shows as
                    // "120", and the watcher then stores "120.0" as the land size.
                    builtUpSizeInput.setText(
                            "" + Math.round(Double.valueOf(listing.getLandSize()).intValue())
                    );
                }

                if ((listing.getSize() != null)
                        && !listing.getSize().trim().isEmpty()) {
                    landSizeInput.setText(
                            "" + Math.round(Double.valueOf(listing.getSize()).intValue())
                    );
                }

                // --- Rental Room Type ---
                try {
                    // Only type 3 listings show a room type. A stored 1 selects row 0, and any
                    // other positive value selects row 1.
                    if (listing.getType() == 3
                            && listing.getRentalRoomType() > 0) {

                        String[] typeItems = getResources().getStringArray(
                                ArrayRes.rent_room_types
                        );

                        if (listing.getRentalRoomType() == 1) {
                            rentRoomTypeInput.setText(typeItems[0]);
                        } else {
                            rentRoomTypeInput.setText(typeItems[1]);
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // --- Floor Location ---
                if (listing.getHighlightFlags() != 0) {

                    String[] itemsArr = getResources().getStringArray(
                            ArrayRes.highlight_types
                    );

                    List<String> highlightList = Arrays.asList(itemsArr);

                    switch (listing.getHighlightFlags()) {
                        case 1:
                            floorLocationInput.setText(highlightList.get(0));
                            break;

                        case 2:
                            floorLocationInput.setText(highlightList.get(1));
                            break;

                        case 4:
                            floorLocationInput.setText(highlightList.get(2));
                            break;

                        case 8:
                            floorLocationInput.setText(highlightList.get(3));
                            break;
                    }
                }

                // --- Counters ---
                bedroomsCountText.setText(
                        "" + listing.getNumberOfBedrooms()
                );

                toiletsCountText.setText(
                        "" + listing.getNumberOfToilets()
                );

                parkingCountText.setText(
                        "" + listing.getNumberOfParkingLots()
                );

                updateBedroomColors();
                updateToiletColors();
                updateParkingColors();

                // --- Lease Period ---
                try {
                    // The label is built from the stored number of months rather than looked up in
                    // lease_periods.
                    if (listing.getLeasePeriodFor() > 0L) {
                        leasePeriodInput.setText(
                                listing.getLeasePeriodFor() + " months"
                        );
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // --- Furnishing Type ---
                try {
                    // Stored values 1 to 4 select rows 0 to 3. Any other value leaves the field
                    // empty.
                    if (listing.getFurnishingType() > 0) {
                        String[] itemsArr = getResources().getStringArray(
                                ArrayRes.furnishing_types
                        );

                        List<String> dataSetArray = Arrays.asList(itemsArr);

                        switch (listing.getFurnishingType()) {
                            case 1:
                                furnishingInput.setText(dataSetArray.get(0));
                                break;

                            case 2:
                                furnishingInput.setText(dataSetArray.get(1));
                                break;

                            case 3:
                                furnishingInput.setText(dataSetArray.get(2));
                                break;

                            case 4:
                                furnishingInput.setText(dataSetArray.get(3));
                                break;
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // --- Availability Date ---
                try {
                    // A fresh calendar is created here so that the date picker later opens on the
                    // saved day.
                    if (listing.getDateAvailableAt() > 0L) {
                        availabilityCalendar = Calendar.getInstance();
                        availabilityCalendar.setTime(
                                new Date(listing.getDateAvailableAt())
                        );

                        availabilityDateInput.setText(
                                SnackbarUtils.formatDate(
                                        availabilityCalendar.getTime(),
                                        "dd/MM/yyyy"
                                )
                        );
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // --- Pets Allowed ---
                try {
                    // setChecked fires the radio group's listener if bindPetsRadioGroup has
                    // already run, and that listener writes the same value back. Because a false
                    // value checks the "no" button, the group always starts with one button
                    // selected. Any failure here is ignored without a log.
                    if (listing.isPetsAllowed()) {
                        ((RadioButton) petsRadioGroup.findViewById(
                                IdRes.pets_allowed_yes
                        )).setChecked(true);
                    } else {
                        ((RadioButton) petsRadioGroup.findViewById(
                                IdRes.pets_allowed_no
                        )).setChecked(true);
                    }
                } catch (Exception ignored) {
                }

                // --- Developer Name ---
                try {
                    // This setText runs the developer watcher, which keeps the name as typed, or
                    // null when the text is empty.
                    if (listing.getPropertyDeveloperName() != null) {
                        propertyDeveloperInput.setText(
                                listing.getPropertyDeveloperName()
                        );
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // --- Description ---
                try {
                    if (listing.getDescription() != null) {
                        descriptionText.setText(
                                listing.getDescription()
                        );
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                try {
                    if (listing.getDescription() != null) {
                        descriptionText.setText(
                                listing.getDescription()
                        );
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // --- Final Updates ---
                refreshFacilityChips();
                updateSubmitState();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Acts only when no listing came from the intent. It parses the JSON draft stored under the PH
     * draft key, and a parse failure is caught and leaves listing null.
     */
    public final void loadDraftListing() {
        if (listing == null) {
            try {
                listing = new GsonBuilder().create().fromJson(
                        AppPreferences.getInstance(
                                AppBase.getInstance2()
                        ).getString(
                                "spk_local_listing_draft_ph"
                        ),
                        ListingParcelable.class
                );
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Saves only a listing whose id is 0 or below and that has not been submitted. The whole
     * listing is serialised with Gson. When no target step is set, this screen's TAG is also
     * stored as the dropout step.
     */
    public final void saveDraftListing() {
        if (listing != null && listing.getId() <= 0L && !isSubmitted) {
            String draftListing = new Gson().toJson(listing);

            AppPreferences.getInstance(
                    AppBase.getInstance2()
            ).putString(
                    "spk_local_listing_draft_ph",
                    draftListing
            );

            if (targetActivity == null) {
                AppPreferences.getInstance(
                        AppBase.getInstance2()
                ).putString(
                        "spk_local_listing_draft_dropout_step_ph",
                        TAG
                );
            }
        }
    }

    /**
     * Like the three bind methods after it, this is called from applyFieldVisibility only when its
     * container is still visible.
     */
    public final void bindFloorLocationClick() {
        floorLocationInput.setOnClickListener(
                view -> showFloorLocationPicker(view)
        );
    }

    public final void bindFurnishingClick() {
        furnishingInput.setOnClickListener(
                view -> showFurnishingPicker(view)
        );
    }

    public final void bindLeasePeriodClick() {
        leasePeriodInput.setOnClickListener(
                view -> showLeasePeriodPicker(view)
        );
    }

    public final void bindRentRoomTypeClick() {
        rentRoomTypeInput.setOnClickListener(
                view -> showRentRoomTypePicker(view)
        );
    }

    /**
     * Hides sections first and then attaches listeners only to the sections left visible. It must
     * run after bindViews and before populateFields. Property type 10 hides floor location, land
     * size, furnishing, facilities, the counters and developer; type 8 hides built-up size; type 9
     * hides floor location. Listing type 2 hides the room type, type 3 keeps all rental fields,
     * and any other type hides pets, room type, lease period and availability.
     */
    public final void applyFieldVisibility() {
        try {
            if (listing.getPropertyType() == 10) {

                floorLocationContainer.setVisibility(View.GONE);
                landSizeContainer.setVisibility(View.GONE);
                furnishingContainer.setVisibility(View.GONE);
                facilitiesButton.setVisibility(View.GONE);
                counterLayout.setVisibility(View.GONE);
                facilitiesChipsContainer.setVisibility(View.GONE);
                developerContainer.setVisibility(View.GONE);

            } else if (listing.getPropertyType() == 8) {

                builtUpSizeContainer.setVisibility(View.GONE);

            } else if (listing.getPropertyType() == 9) {

                floorLocationContainer.setVisibility(View.GONE);
            }

            if (listing != null
                    && listing.getType() == 2) {

                rentRoomTypeContainer.setVisibility(View.GONE);
                descriptionText.setHint(
                        getString(StringRes.description_hint_rent)
                );

            } else if (listing != null
                    && listing.getType() == 3) {

                descriptionText.setHint(
                        getString(StringRes.description_hint_room_rent)
                );

            } else {
                petsContainer.setVisibility(View.GONE);
                rentRoomTypeContainer.setVisibility(View.GONE);
                leasePeriodContainer.setVisibility(View.GONE);
                availabilityContainer.setVisibility(View.GONE);

                descriptionText.setHint(
                        getString(StringRes.description_hint_default)
                );
            }

            // The description row and the next button are bound for every listing type.
            descriptionContainer.setOnClickListener(
                    view -> openDescriptionEditor(view)
            );

            nextButton.setOnClickListener(
                    view -> onSubmitClicked(view)
            );

            // Both size watchers are attached even when a size container is hidden.
            bindSizeFields();

            // Each of these checks reads the visibility set just above, so a hidden section never
            // gets a click handler and cannot be edited.
            if (developerContainer.getVisibility() == View.VISIBLE) {
                bindDeveloperField();
            }

            if (petsContainer.getVisibility() == View.VISIBLE) {
                bindPetsRadioGroup();
            }

            if (availabilityContainer.getVisibility() == View.VISIBLE) {
                bindAvailabilityField();
            }

            if (leasePeriodContainer.getVisibility() == View.VISIBLE) {
                bindLeasePeriodClick();
            }

            if (furnishingContainer.getVisibility() == View.VISIBLE) {
                bindFurnishingClick();
            }

            if (rentRoomTypeContainer.getVisibility() == View.VISIBLE) {
                bindRentRoomTypeClick();
            }

            if (floorLocationContainer.getVisibility() == View.VISIBLE) {
                bindFloorLocationClick();
            }

            if (facilitiesChipsContainer.getVisibility() == View.VISIBLE) {
                bindFacilitiesSection();
            }

            if (counterLayout.getVisibility() == View.VISIBLE) {
                bindCounterButtons();
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Rebuilds the facility chips from the stored flags, using the labels that
     * AppHelper.getLabelsFromBits returns. With no labels the View More text is hidden. Otherwise
     * one chip is added per label, and trimming to one row is posted for after layout. Any
     * exception is ignored without a log.
     */
    public final void refreshFacilityChips() {
        try {
            facilitiesButton.removeAllViews();

            synchronized (listing) {
                facilityChips.removeAllViews();

                ArrayList<String> labels =
                        AppHelper.getLabelsFromBits(
                                this,
                                listing.getFittureFlags()
                        );

                if (labels.size() == 0) {
                    viewMoreView.setVisibility(View.GONE);
                    addFacilitiesLabel.setText("Add Facilities");
                } else {

                    for (String label : labels) {
                        facilityChips.addView(
                                createFacilityChip(label)
                        );
                    }

                    // Trimming is posted because the new chips have no measured width until the
                    // next layout pass.
                    postCollapseFacilityChips(facilityChips, viewMoreView);

                    addFacilitiesLabel.setText("Add Facilities");
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Greys out the decrease button at 0 and the increase button at 9, the same limits the bedroom
     * counters enforce.
     */
    public final void updateBedroomColors() {
        try {
            synchronized (listing) {

                if (listing.getNumberOfBedrooms() == 0) {
                    bedroomsDecreaseButton.setTextColor(
                            ContextCompat.getColor(
                                    this,
                                    ColorRes.color_disabled
                            )
                    );
                } else {
                    bedroomsDecreaseButton.setTextColor(
                            ContextCompat.getColor(
                                    this,
                                    ColorRes.color_active
                            )
                    );
                }

                if (listing.getNumberOfBedrooms() == 9) {
                    bedroomsIncreaseButton.setTextColor(
                            ContextCompat.getColor(
                                    this,
                                    ColorRes.color_disabled
                            )
                    );
                } else {
                    bedroomsIncreaseButton.setTextColor(
                            ContextCompat.getColor(
                                    this,
                                    ColorRes.color_active
                            )
                    );
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only sets the submit button colour; it never blocks a tap. Each clause is met either by a
     * filled field or by a listing type or property type that does not need it: size (unless
     * property type 10), land size (unless 8), room type (type 3 only), furnishing, lease and
     * facilities (types 2 and 3), floor location (8 only), and always the description. For
     * example, a size of "0" keeps the button grey unless the property type is 10. A size that
     * fails to parse lands in the catch, which also greys the button.
     */
    public final void updateSubmitState() {
        try {
            synchronized (listing) {
                if (
                        ((listing.getSize() != null) && !listing.getSize().trim().isEmpty() && (Double.valueOf(listing.getSize().trim()) != 0.0) || listing.getPropertyType() == 10)
                                && ((listing.getLandSize() != null) || listing.getPropertyType() == 8)
                                && (listing.getRentalRoomType() != 0 || listing.getType() != 3)
                                && (listing.getFurnishingType() != 0 || listing.getType() != 2 && listing.getType() != 3)
                                && (listing.getLeasePeriodFor() != 0L || listing.getType() != 2 && listing.getType() != 3)
                                && (listing.getHighlightFlags() != 0 || listing.getPropertyType() != 8)
                                && (listing.getFittureFlags() != 0L || listing.getType() != 2 && listing.getType() != 3)
                                && listing.getDescription() != null
                ) {
                    submitButton.setBackgroundColor(
                            ContextCompat.getColor(
                                    this,
                                    ColorRes.color_active
                            )
                    );
                } else {
                    submitButton.setBackgroundColor(
                            ContextCompat.getColor(
                                    this,
                                    ColorRes.color_disabled
                            )
                    );
                }
            }
        } catch (Exception exception) {
            submitButton.setBackgroundColor(
                    ContextCompat.getColor(
                            this,
                            ColorRes.color_disabled
                    )
            );
            exception.printStackTrace();
        }
    }

    /**
     * Queues the trim on the chip group's message queue, so it runs after the pending layout pass
     * has measured the new chips.
     */
    public final void postCollapseFacilityChips(
            ChipGroup chipGroup,
            TextView viewMoreTextView
    ) {
        chipGroup.post(() -> collapseFacilityChips(chipGroup, viewMoreTextView));
    }

    /**
     * Same 0 and 9 limit colouring as updateBedroomColors, for parking lots.
     */
    public final void updateParkingColors() {
        try {
            synchronized (listing) {

                if (listing.getNumberOfParkingLots() == 0) {
                    parkingDecreaseButton.setTextColor(
                            ContextCompat.getColor(
                                    this,
                                    ColorRes.color_disabled
                            )
                    );
                } else {
                    parkingDecreaseButton.setTextColor(
                            ContextCompat.getColor(
                                    this,
                                    ColorRes.color_active
                            )
                    );
                }

                if (listing.getNumberOfParkingLots() == 9) {
                    parkingIncreaseButton.setTextColor(
                            ContextCompat.getColor(
                                    this,
                                    ColorRes.color_disabled
                            )
                    );
                } else {
                    parkingIncreaseButton.setTextColor(
                            ContextCompat.getColor(
                                    this,
                                    ColorRes.color_active
                            )
                    );
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds a display-only chip with no check state and a hidden close icon. Calling
     * setOnClickListener last makes the view clickable again after setClickable(false), so a tap
     * still reaches onChipClicked and opens the picker.
     */
    public final Chip createFacilityChip(String label) {
        Chip chip = new Chip(this);

        chip.setCheckable(false);
        chip.setClickable(false);
        chip.setChipIconVisible(false);
        chip.setOnCloseIconClickListener(
                view -> onChipCloseClicked(view)
        );
        chip.setCloseIconVisible(false);
        chip.setChipBackgroundColorResource(ColorRes.chip_background);
        chip.setTextColor(
                ContextCompat.getColor(
                        this,
                        ColorRes.chip_text
                )
        );

        chip.setText(label);
        chip.setOnClickListener(view -> onChipClicked(view));

        return chip;
    }

    /**
     * Same 0 and 9 limit colouring for the toilet counter.
     */
    public final void updateToiletColors() {
        try {
            synchronized (listing) {

                if (listing.getNumberOfToilets() == 0) {
                    toiletsDecreaseButton.setTextColor(
                            ContextCompat.getColor(
                                    this,
                                    ColorRes.color_disabled
                            )
                    );
                } else {
                    toiletsDecreaseButton.setTextColor(
                            ContextCompat.getColor(
                                    this,
                                    ColorRes.color_active
                            )
                    );
                }

                if (listing.getNumberOfToilets() == 9) {
                    toiletsIncreaseButton.setTextColor(
                            ContextCompat.getColor(
                                    this,
                                    ColorRes.color_disabled
                            )
                    );
                } else {
                    toiletsIncreaseButton.setTextColor(
                            ContextCompat.getColor(
                                    this,
                                    ColorRes.color_active
                            )
                    );
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Gives the section its title and add label. facilitiesButton opens the picker; View More and
     * the add row forward to it through performClick, as the chips do.
     */
    public final void bindFacilitiesSection() {
        facilitiesTitle.setText("Facilities");
        addFacilitiesLabel.setText("Add Facilities");

        facilitiesButton.setOnClickListener(
                view -> openFacilitiesPicker(view)
        );
        viewMoreView.setOnClickListener(
                view -> onFacilitiesTitleClicked(view)
        );
        addFacilitiesContainer.setOnClickListener(
                view -> onFacilitiesAddClicked(view)
        );
    }

    /**
     * Runs the checks in a fixed order and stops at the first one that fails, showing a single
     * snackbar, so the user sees one error at a time. Once every check passes, it logs an
     * analytics event and then either returns the listing to the caller (request code 188) or
     * opens the image picker. Any exception, including a size that fails to parse, is caught, so
     * nothing is shown and the screen does not move on.
     */
    public final void validateAndSubmit() {
        try {
            synchronized (listing) {

                if (
                        listing.getType() == 3
                                && listing.getRentalRoomType() == 0
                ) {

                    SnackbarUtils.showSnackbar(
                            rootView,
                            getString(
                                    StringRes.error_rent_room_type_required
                            ),
                            null,
                            -1
                    );
                    return;
                }

                // A size counts as missing when it is null, blank or parses to 0. Property type 10
                // skips this check.
                if (
                        (listing.getSize() == null
                                || listing.getSize().trim().isEmpty()
                                || Double.valueOf(listing.getSize().trim()) == 0.0)
                                && listing.getPropertyType() != 10
                ) {

                    SnackbarUtils.showSnackbar(
                            rootView,
                            "Built Up Size is required",
                            null,
                            -1
                    );

                    return;
                }

                // Only a null land size fails this early check. Blank and out-of-range values are
                // caught by the range check at the end.
                if (
                        listing.getPropertyType() != 8
                                && listing.getLandSize()
                                == null
                ) {
                    SnackbarUtils.showSnackbar(
                            rootView,
                            getString(
                                    StringRes.error_land_size_required
                            ),
                            null,
                            -1
                    );

                    return;
                }

                // Both rental listing types (2 and 3) need a lease period.
                if (
                        (listing.getType() == 2
                                || listing.getType() == 3)
                                && listing.getLeasePeriodFor()
                                == 0L
                ) {
                    SnackbarUtils.showSnackbar(
                            rootView,
                            getString(
                                    StringRes.error_lease_period_required
                            ),
                            null,
                            -1
                    );
                    return;
                }

                // Furnishing 0 means nothing was chosen, since the picker always stores the row
                // plus one.
                if (
                        (listing.getType() == 2
                                || listing.getType() == 3)
                                && listing.getFurnishingType()
                                == 0
                ) {
                    SnackbarUtils.showSnackbar(
                            rootView,
                            getString(
                                    StringRes.error_furnishing_required
                            ),
                            null,
                            -1
                    );

                    return;
                }

                // Property type 8 is the only type that must pick a floor location, which is also
                // the only type that always shows that field.
                if (
                        listing.getPropertyType() == 8
                                && listing.getHighlightFlags()
                                == 0
                ) {
                    SnackbarUtils.showSnackbar(
                            rootView,
                            getString(
                                    StringRes.error_floor_location_required
                            ),
                            null,
                            -1
                    );
                    return;
                }

                // Rental listings need at least one facility bit set.
                if (
                        (listing.getType() == 2
                                || listing.getType() == 3)
                                && listing.getFittureFlags()
                                == 0L
                ) {
                    SnackbarUtils.showSnackbar(
                            rootView,
                            getString(
                                    StringRes.error_facilities_required
                            ),
                            null,
                            -1
                    );

                    return;
                }

                // The description editor stores blank text as null, so whitespace alone fails
                // here.
                if (listing.getDescription()
                        == null) {
                    SnackbarUtils.showSnackbar(
                            rootView,
                            getString(
                                    StringRes.error_description_required
                            ),
                            null,
                            -1
                    );

                    return;
                }

                // Sizes must lie between 1 and 999999, both inclusive. For example, "0.5" passes
                // the non-zero check above but fails here because it is below 1. For property type
                // 10, size is filled by the built-up watcher, which copies the land size.
                if (
                        listing.getPropertyType() != 8
                                && (listing.getSize() == null
                                || listing.getSize().trim().isEmpty()
                                || (Double.valueOf(listing.getSize()) > 999999.0
                                || Double.valueOf(listing.getSize()) < 1.0))
                ) {

                    SnackbarUtils.showSnackbar(
                            rootView,
                            "Please enter a valid size.",
                            null,
                            -1
                    );

                    return;
                }

                // The same 1 to 999999 range applies to the land size, for every property type
                // except 8.
                if (
                        listing.getPropertyType() != 8
                                && (listing.getLandSize() == null
                                || listing.getLandSize().trim().isEmpty()
                                || (Double.valueOf(listing.getLandSize()) > 999999.0
                                || Double.valueOf(listing.getLandSize()) < 1.0))
                ) {

                    SnackbarUtils.showSnackbar(
                            rootView,
                            "Please enter a valid size.",
                            null,
                            -1
                    );

                    return;
                }

                // A failure while logging the analytics event is caught here, so it can never stop
                // the navigation below.
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(
                            "countryCode",
                            "PHL"
                    );

                    AppBase.getInstance2().trackEvent(
                            "post_listing_property_details_next",
                            jsonObject,
                            AppBase.FLAG_ANALYTICS
                                    | AppBase.FLAG_MOENGAGE
                    );
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                // When opened with request code 188, the screen hands the edited listing back to
                // its caller and closes.
                if (requestCode == 188) {

                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("intent_xtra_screen_source", screenSource);

                    resultIntent.putExtra(
                            "intent_xtra_listing_parc",
                            listing
                    );

                    setResult(RESULT_OK, resultIntent);
                    finish();

                } else {
                    // Otherwise it moves on to the image picker, carrying the listing and the
                    // screen source.
                    Intent intent = new Intent(this, PostListingImagePickerActivity.class);
                    intent.putExtra("intent_xtra_screen_source", screenSource);

                    intent.putExtra(
                            "intent_xtra_listing_parc",
                            listing
                    );

                    // The target step is passed on only when it names a screen other than this
                    // one.
                    if (
                            targetActivity != null
                                    && !targetActivity.equals(TAG)
                    ) {
                        intent.putExtra("intent_xtra_target_activity", targetActivity);
                    }

                    // The picker's result comes back under 185, where RESULT_OK closes this screen
                    // as well.
                    startActivityForResult(
                            intent,
                            185
                    );
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Both the row and the input can open the date picker; the row forwards its tap to the input.
     */
    public final void bindAvailabilityField() {
        availabilityContainer.setOnClickListener(
                view -> onAvailabilityFieldClicked(view)
        );
        availabilityDateInput.setOnClickListener(
                view -> showAvailabilityDatePicker(view)
        );
    }

    /**
     * Bound only when the counter layout is visible, which excludes property type 10.
     */
    public final void bindCounterButtons() {
        bedroomsDecreaseButton.setOnClickListener(
                view -> decrementBedrooms(view)
        );
        bedroomsIncreaseButton.setOnClickListener(
                view -> incrementBedrooms(view)
        );
        toiletsDecreaseButton.setOnClickListener(
                view -> decrementToilets(view)
        );
        toiletsIncreaseButton.setOnClickListener(
                view -> incrementToilets(view)
        );
        parkingDecreaseButton.setOnClickListener(
                view -> decrementParking(view)
        );
        parkingIncreaseButton.setOnClickListener(
                view -> incrementParking(view)
        );
    }

    /**
     * Bound only when the pets section is visible, so the listing's pets value is changed only for
     * rental types.
     */
    public final void bindPetsRadioGroup() {
        petsRadioGroup.setOnCheckedChangeListener(
                (radioGroup, checkedId) ->
                        onPetsOptionChecked(radioGroup, checkedId)
        );
    }

    /**
     * An empty developer field is stored as null rather than an empty string. The focus listener
     * and the keyboard-visibility listener both adjust the input's bottom padding, each covering
     * events the other does not see.
     */
    public final void bindDeveloperField() {
        propertyDeveloperInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    getListing(PostListingDetailsPHActivity.this).setPropertyDeveloperName(editable.toString());
                } else {
                    getListing(PostListingDetailsPHActivity.this).setPropertyDeveloperName(null);
                }
                refreshSubmitState(PostListingDetailsPHActivity.this);
            }
        });

        propertyDeveloperInput.setOnFocusChangeListener(
                (view, hasFocus) -> adjustDeveloperFieldPadding(view, hasFocus)
        );
        KeyboardVisibilityEvent.setEventListener(
                this,
                isOpen -> updateDeveloperPaddingOnKeyboard(isOpen)
        );
    }

    /**
     * Each watcher parses the text with Double.valueOf and stores String.valueOf of the result, so
     * typing "85" stores "85.0". The built-up watcher also copies the land size into size for
     * property type 10, which lets that type pass the size checks without a separate input.
     */
    public final void bindSizeFields() {
        landSizeContainer.setOnClickListener(
                view -> focusLandSizeInput(view)
        );
        builtUpSizeContainer.setOnClickListener(
                view -> focusBuiltUpSizeInput(view)
        );

        builtUpSizeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    getListing(PostListingDetailsPHActivity.this).setLandSize(String.valueOf(Double.valueOf(editable.toString())));
                } else {
                    getListing(PostListingDetailsPHActivity.this).setLandSize(null);
                }

                if (getListing(PostListingDetailsPHActivity.this).getPropertyType() == 10) {
                    getListing(PostListingDetailsPHActivity.this).setSize(getListing(PostListingDetailsPHActivity.this).getLandSize());
                }
                refreshSubmitState(PostListingDetailsPHActivity.this);
            }
        });

        landSizeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    getListing(PostListingDetailsPHActivity.this).setSize(String.valueOf(Double.valueOf(editable.toString())));
                } else {
                    getListing(PostListingDetailsPHActivity.this).setSize(null);
                }
                refreshSubmitState(PostListingDetailsPHActivity.this);
            }
        });
    }

    /**
     * The home-as-up option is enabled before the navigation icon is read, and the icon is then
     * tinted with SRC_ATOP. The status bar is also switched to its light style.
     */
    public final void setupToolbar() {
        Toolbar toolbar = findViewById(
                IdRes.toolbar
        );

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");

        toolbar.getNavigationIcon().setColorFilter(
                ContextCompat.getColor(
                        this,
                        ColorRes.toolbar_icon
                ),
                PorterDuff.Mode.SRC_ATOP
        );

        SnackbarUtils.setLightStatusBar(
                this,
                true
        );
    }

    /**
     * Must run before any other setup step, because each later step reads these fields. Each input
     * is looked up inside its own container's subtree.
     */
    public final void bindViews() {
        rootView = findViewById(
                IdRes.root_layout
        );

        headerText = findViewById(
                IdRes.title_text
        );

        builtUpSizeContainer = findViewById(
                IdRes.built_up_size_container
        );

        builtUpSizeInput = builtUpSizeContainer.findViewById(
                IdRes.built_up_size_input
        );

        landSizeContainer = findViewById(
                IdRes.land_size_container
        );

        landSizeInput = landSizeContainer.findViewById(
                IdRes.land_size_input
        );

        rentRoomTypeContainer = findViewById(
                IdRes.rent_room_type_container
        );

        rentRoomTypeInput = rentRoomTypeContainer.findViewById(
                IdRes.rent_room_type_input
        );

        leasePeriodContainer = findViewById(
                IdRes.lease_period_container
        );

        leasePeriodInput = leasePeriodContainer.findViewById(
                IdRes.lease_period_input
        );

        furnishingContainer = findViewById(
                IdRes.furnishing_container
        );

        furnishingInput = furnishingContainer.findViewById(
                IdRes.furnishing_input
        );

        floorLocationContainer = findViewById(
                IdRes.floor_location_container
        );

        floorLocationInput = floorLocationContainer.findViewById(
                IdRes.floor_location_input
        );

        facilitiesTitle = findViewById(
                IdRes.facilities_title
        );

        counterLayout = findViewById(
                IdRes.counter_layout
        );

        bedroomsDecreaseButton = findViewById(
                IdRes.bedrooms_decrease
        );

        bedroomsIncreaseButton = findViewById(
                IdRes.bedrooms_increase
        );

        bedroomsCountText = findViewById(
                IdRes.bedrooms_count
        );

        toiletsDecreaseButton = findViewById(
                IdRes.toilets_decrease
        );

        toiletsIncreaseButton = findViewById(
                IdRes.toilets_increase
        );

        toiletsCountText = findViewById(
                IdRes.toilets_count
        );

        parkingDecreaseButton = findViewById(
                IdRes.parking_decrease
        );

        parkingIncreaseButton = findViewById(
                IdRes.parking_increase
        );

        parkingCountText = findViewById(
                IdRes.parking_count
        );

        facilitiesChipsContainer = findViewById(
                IdRes.facilities_chips_container
        );

        facilitiesButton = findViewById(
                IdRes.facilities_button
        );

        facilityChips = findViewById(
                IdRes.facility_chips
        );

        viewMoreView = findViewById(
                IdRes.view_more
        );

        addFacilitiesContainer = findViewById(
                IdRes.add_facilities_container
        );

        addFacilitiesLabel = addFacilitiesContainer.findViewById(
                IdRes.add_facilities_label
        );

        petsContainer = findViewById(
                IdRes.pets_container
        );

        petsRadioGroup = findViewById(
                IdRes.pets_radio_group
        );

        availabilityContainer = findViewById(
                IdRes.availability_container
        );

        availabilityDateInput = findViewById(
                IdRes.availability_date_input
        );

        developerContainer = findViewById(
                IdRes.developer_container
        );

        propertyDeveloperInput = findViewById(
                IdRes.developer_input
        );

        descriptionContainer = findViewById(
                IdRes.description_container
        );

        descriptionText = findViewById(
                IdRes.description_text
        );

        nextButton = findViewById(
                IdRes.next_button
        );

        submitButton = findViewById(
                IdRes.submit_text
        );
    }

    /**
     * 185 is the image-picker step, 132 the facilities picker and 210 the description editor. On
     * 185, success marks the listing submitted and closes this screen, while any other result
     * clears targetActivity. super is called after every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 185:
                try {
                    if (resultCode == RESULT_OK) {
                        setResult(RESULT_OK);
                        isSubmitted = true;
                        finish();
                    } else {
                        targetActivity = null;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                break;
            case 132:
                try {
                    // The returned flags replace the stored ones outright, and a missing extra
                    // sets them to 0.
                    if (resultCode == RESULT_OK) {
                        synchronized (listing) {
                            DebugLog.logError(TAG, "Activity Returned REQUEST_CODE_ACTIVITY_LISTING_AMENITIES " + data.getLongExtra(
                                    "intent_xtra_fitture_flag",
                                    0L
                            ));

                            listing.setFittureFlags(data.getLongExtra(
                                    "intent_xtra_fitture_flag",
                                    0L
                            ));

                            refreshFacilityChips();

                            updateSubmitState();
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                break;
            case 210:
                try {
                    if (resultCode == RESULT_OK) {
                        String description = data.getStringExtra("intent_xtra_shoutout_notes");

                        descriptionText.setText(description);
                        synchronized (listing) {
                            // Blank text is stored as null, so the submit checks see the
                            // description as missing.
                            if (description.trim().isEmpty()) {
                                listing.setDescription(null);
                            } else {
                                listing.setDescription(description);
                            }

                            updateSubmitState();
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The order of these steps matters. The views must be bound before visibility is set, and the
     * listeners must be attached before populateFields so that its setText calls flow back into
     * the listing. The submit colour is computed last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_post_listing_details_ph);

        screenSource = getIntent().getStringExtra("intent_xtra_screen_source");

        // Without a listing extra the screen shows a toast and calls finish.
        if (getIntent().getParcelableExtra("intent_xtra_listing_parc") != null) {
            listing = (ListingParcelable) getIntent().getParcelableExtra("intent_xtra_listing_parc");
        } else {
            finish();
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }

        requestCode = getIntent().getIntExtra("intent_request_code", -1);
        targetActivity = getIntent().getStringExtra("intent_xtra_target_activity");

        setupToolbar();
        bindViews();

        applyFieldVisibility();
        populateFields();
        updateSubmitState();
        // When a later target step was requested, the screen validates at once, so a complete
        // listing moves straight on to the next step.
        if (!hasAutoNavigated && targetActivity != null && !targetActivity.equals(TAG)) {
            validateAndSubmit();
        }
        hasAutoNavigated = true;

        // A page-view analytics event is logged with the country code, and any failure is caught.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("countryCode", "PHL");
            AppBase.getInstance2().trackEvent("post_listing_property_details_page", jsonObject, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // A visible room-type row means a type 3 listing. In that case the keyboard starts hidden,
        // and the built-up container takes focus before its input.
        if (rentRoomTypeContainer.getVisibility() == View.VISIBLE) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            builtUpSizeContainer.setFocusableInTouchMode(true);
            builtUpSizeContainer.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The toolbar's home button behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(
            MenuItem item
    ) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(
                item
        );
    }

    /**
     * Sets the current-activity preference to -1 and then saves the draft. The draft is skipped
     * once isSubmitted is true.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt(
                    "spk_curr_activity", -1
            );
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        saveDraftListing();
    }

    /**
     * Writes 184 to both the current-activity and last-activity preferences, then loads the draft
     * only if no listing is held yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt(
                    "spk_curr_activity", 184
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt(
                    "spk_last_activity", 184
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadDraftListing();
    }
}
