/*
 * Drives the property-details step of posting a listing. It reads a ListingParcelable from the
 * launching Intent, or creates a type 1 one, and shows its size, room counts, model, condition,
 * location, preference, lease, room type, amenity and notes fields. Every user choice is written
 * straight back into that same object, and each setter ends by calling updateNextButtonState,
 * which only recolours the Next button. submitListing repeats the checks with snackbar prompts,
 * then either returns the listing to the caller or opens the image picker. onCreate must bind
 * views before the listeners and bindListing run, and onPause saves the listing as a local draft.
 */
package com.welsavo.ui.telrevex;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.ValuationInputs;
import com.welsavo.models.view.ListingHighlightViewItem;
import com.welsavo.services.ValuationService;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.misc.InputNotesActivity;

import app.analytics.ListingEvents;
import app.resources.AppBase;
import com.welsavo.R;

import util2.AppHelper;
import util2.DebugLog;
import util2.AppPreferences;
import util2.SnackbarUtils;

import dialog.MultiChoiceDialog;
import dialog.SingleChoiceDialog;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The request codes 132, 144 and 185 identify the amenities, notes and image picker screens
 * launched from here. An incoming request code of 188 means the caller wants the edited listing
 * handed back as a result.
 */
public class PostListingDetailsActivity extends AuthActivity {
    public static final String TAG = "PostListingDetailsActivity";
    public ListingEvents analytics;
    /**
     * Value read from the launching Intent and passed on unchanged to every screen this one
     * starts.
     */
    public String screenSource;
    /**
     * Set once the image picker step reports RESULT_OK; from then on saveDraft writes nothing.
     */
    public boolean resultSaved;
    public boolean initialized = false;
    /**
     * Name of a later step to jump to. When it is set and differs from TAG, onCreate submits at
     * once on a fresh start and submitListing forwards it to the image picker. A cancelled image
     * picker clears it.
     */
    public String targetActivity;
    public View rootView;
    public TextView nextButton;
    public CardView nextButtonCard;
    public ConstraintLayout rentalTypeLayout;
    public TextView rentalTypeText;
    public ConstraintLayout bedroomsLayout;
    public TextView bedroomsMinusButton;
    public TextView bedroomsPlusButton;
    public TextView toiletsMinusButton;
    public TextView toiletsPlusButton;
    public TextView bedroomsCountText;
    public TextView toiletsCountText;
    public LinearLayout sizeHintLayout;
    public LinearLayout sizeContainer;
    public TextView sizeUnitText;
    public EditText sizeInput;
    public ConstraintLayout modelLayout;
    public TextView modelText;
    public ConstraintLayout conditionLayout;
    public TextView conditionText;
    public ConstraintLayout locationLayout;
    public TextView locationText;
    public ConstraintLayout ethnicityLayout;
    public TextView ethnicityText;
    public ConstraintLayout nationalityLayout;
    public TextView nationalityText;
    public ConstraintLayout leaseLayout;
    public TextView leaseText;
    public LinearLayout amenitiesWrapper;
    public LinearLayout amenitiesContainer;
    public LinearLayout amenitiesAddLayout;
    public TextView amenitiesCountText;
    public LinearLayout notesLayout;
    public TextView notesText;
    /**
     * The listing under edit. Every field is read from and written to this one object, which is
     * also the monitor for the synchronized blocks in the class.
     */
    public ListingParcelable listing;
    /**
     * Request code the caller passed as an extra, or -1 when absent; only 188 changes behaviour,
     * in submitListing.
     */
    public int requestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_post_listing_details);

        // Extras are read before any view work because setupSizeInput, updateTypeVisibility and
        // bindListing all consult listing.
        screenSource = getIntent().getStringExtra("intent_xtra_screen_source");
        analytics = ((AppBase) getApplication()).getListingEvents();
        listing = getIntent().getParcelableExtra("intent_xtra_listing_parc");
        requestCode = getIntent().getIntExtra("intent_request_code", -1);
        targetActivity = getIntent().getStringExtra("intent_xtra_target_activity");

        // Without an incoming listing a blank one of type 1 is used, so the type 1 layout and
        // rules apply: ethnicity is shown, and lease and amenities are hidden.
        if (listing == null) {
            listing = new ListingParcelable();
            listing.setType(1);
        }

        // Reports to the listing analytics whether the listing is verified, as soon as the screen
        // opens.
        analytics.trackPostDetailMore(listing.isVerified());

        // Country code for the analytics event at the end of onCreate, falling back to "SGP" when
        // no country is stored.
        String sCountry = AppPreferences.getInstance(this).getString("spk_country");
        if (sCountry == null) {
            sCountry = "SGP";
        }

        // Order matters here. setupToolbar and bindViews fill the view fields that every later
        // call dereferences. setupSizeInput adds the size TextWatcher before bindListing sets the
        // stored size, so that setText passes through the watcher and rewrites listing.size.
        setupToolbar();
        bindViews();
        setupSizeInput();
        bindCounterListeners();
        bindEthnicityListener();
        bindNationalityListener();
        bindRentalTypeListener();
        bindLeaseListener();
        bindAmenitiesListeners();

        // Must run before bindListing, because it also attaches the click listeners for model,
        // condition, location, notes and Next, and for types 2 and 3 it draws the amenity chips.
        updateTypeVisibility();

        bindListing();

        // Skip-ahead path: on a first creation (savedInstanceState null) with a targetActivity
        // other than this screen, the listing is submitted immediately. That either shows a
        // missing-field snackbar or moves on to the image picker or back to the caller. Recreation
        // from saved state does not repeat the jump.
        if (!initialized && targetActivity != null && savedInstanceState == null) {
            if (!targetActivity.equals(TAG)) {
                submitListing();
            }
        }

        initialized = true;

        // The analytics payload carries only the country code; any JSON or tracking exception is
        // printed and ignored, so it cannot abort onCreate.
        try {
            JSONObject json = new JSONObject();
            json.put("countryCode", sCountry);
            AppBase.getInstance2().trackEvent("post_listing_property_details_next", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks up every widget once and caches it in the fields. The size unit, the size input and
     * the amenity count text are searched inside their own containers, so those containers must be
     * found first.
     */
    public final void bindViews() {
        rootView = findViewById(R.id.paParent);

        rentalTypeLayout = findViewById(R.id.lpdRentalTypeLayout);
        rentalTypeText = findViewById(R.id.lpdRentalTypeText1);

        bedroomsLayout = findViewById(R.id.lpdBedroomsLayout);
        bedroomsMinusButton = findViewById(R.id.lpdBedroomsMinusButton);
        bedroomsPlusButton = findViewById(R.id.lpdBedroomsPlusButton);
        bedroomsCountText = findViewById(R.id.lpdBedroomsCountText);

        toiletsMinusButton = findViewById(R.id.lpdToiletsMinusButton);
        toiletsPlusButton = findViewById(R.id.lpdToiletsPlusButton);
        toiletsCountText = findViewById(R.id.lpdToiletsCountText);

        sizeHintLayout = findViewById(R.id.lpdSizeHintLayout);
        sizeContainer = findViewById(R.id.lpdSizeContainer);
        sizeUnitText = sizeContainer.findViewById(R.id.lpdSizeUnitText);
        sizeInput = sizeContainer.findViewById(R.id.lpdSizeInput);

        modelLayout = findViewById(R.id.lpdModelLayout);
        modelText = findViewById(R.id.lpdModelText);

        conditionLayout = findViewById(R.id.lpdConditionLayout);
        conditionText = findViewById(R.id.lpdConditionText);

        locationLayout = findViewById(R.id.lpdLocationLayout);
        locationText = findViewById(R.id.lpdLocationText);

        ethnicityLayout = findViewById(R.id.lpdEthnicityLayout);
        ethnicityText = findViewById(R.id.lpdEthnicityText);

        nationalityLayout = findViewById(R.id.lpdNationalityLayout);
        nationalityText = findViewById(R.id.lpdNationalityText);

        leaseLayout = findViewById(R.id.lpdLeaseLayout);
        leaseText = findViewById(R.id.lpdLeaseText);

        amenitiesWrapper = findViewById(R.id.lpdHighlightLayout);
        amenitiesContainer = findViewById(R.id.lpdHighlightsContainer);
        amenitiesAddLayout = findViewById(R.id.lpdAddHighlightLayout);
        amenitiesCountText = amenitiesAddLayout.findViewById(R.id.textItemHighlightCount);

        notesLayout = findViewById(R.id.lpdNotesLayout);
        notesText = findViewById(R.id.lpdNotesText);

        nextButtonCard = findViewById(R.id.lpdNextButtonCard);
        nextButton = findViewById(R.id.lpdNextButton);
    }

    /**
     * Installs the toolbar as the action bar with an up arrow and an empty title, tints the arrow
     * drawable white, and switches the status bar to its light style through SnackbarUtils.
     */
    public final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.lpdToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(this, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the system back key; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writes -1 to the current-screen key when leaving; onResume writes 184 to the same key.
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Every pause, including the one that precedes finish, tries to persist the draft;
        // saveDraft's own guards decide whether anything is written.
        saveDraft();
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Records 184 both as the current and as the last screen. Each write sits in its own
            // try, so a failure on one key does not skip the other.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 184);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 184);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Each counter button is routed to its own handler; the View argument is ignored by all four.
     */
    public final void bindCounterListeners() {
        bedroomsMinusButton.setOnClickListener(v -> decrementBedrooms(v));
        bedroomsPlusButton.setOnClickListener(v -> incrementBedrooms(v));
        toiletsMinusButton.setOnClickListener(v -> decrementToilets(v));
        toiletsPlusButton.setOnClickListener(v -> incrementToilets(v));
    }

    /**
     * Lowers the bedroom count by one but never below 1, then refreshes the label, the button
     * tints and the Next button. At 1 a press changes nothing but still re-renders.
     */
    private void decrementBedrooms(View view) {
        try {
            synchronized (listing) {
                if (listing.getNumberOfBedrooms() > 1)
                    listing.setNumberOfBedrooms(listing.getNumberOfBedrooms() - 1);
                bedroomsCountText.setText(listing.getNumberOfBedrooms() + "");
                updateBedroomColors();
                updateNextButtonState();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Raises the bedroom count, capped at 9; at 9 the press only re-renders the same value.
     */
    private void incrementBedrooms(View view) {
        try {
            synchronized (listing) {
                if (listing.getNumberOfBedrooms() < 9)
                    listing.setNumberOfBedrooms(listing.getNumberOfBedrooms() + 1);
                bedroomsCountText.setText(listing.getNumberOfBedrooms() + "");
                updateBedroomColors();
                updateNextButtonState();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Greys the minus button exactly at 1 and the plus button exactly at 9, matching the bounds
     * the handlers enforce. Any other value, including 0, leaves both buttons black.
     */
    public final void updateBedroomColors() {
        try {
            synchronized (listing) {
                if (listing.getNumberOfBedrooms() == 1) {
                    bedroomsMinusButton.setTextColor(ContextCompat.getColor(this, R.color.color_disabled));
                } else {
                    bedroomsMinusButton.setTextColor(ContextCompat.getColor(this, R.color.black));
                }

                if (listing.getNumberOfBedrooms() == 9) {
                    bedroomsPlusButton.setTextColor(ContextCompat.getColor(this, R.color.color_disabled));
                } else {
                    bedroomsPlusButton.setTextColor(ContextCompat.getColor(this, R.color.black));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same 1..9 bounds as bedrooms, but each change also copies the new count into
     * numberOfToiletsWithBathroom, so the two values stay equal after any press. For example, 3
     * followed by minus gives toilets 2 and toilets with bathroom 2.
     */
    private void decrementToilets(View view) {
        try {
            synchronized (listing) {
                if (listing.getNumberOfToilets() > 1) {
                    listing.setNumberOfToilets(listing.getNumberOfToilets() - 1);
                    listing.setNumberOfToiletsWithBathroom(listing.getNumberOfToilets());
                }

                toiletsCountText.setText(listing.getNumberOfToilets() + "");
                updateToiletColors();
                updateNextButtonState();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Mirror of decrementToilets with the cap at 9. Both toilet fields are updated together, and
     * only when the count actually moves.
     */
    private void incrementToilets(View view) {
        try {
            synchronized (listing) {
                if (listing.getNumberOfToilets() < 9) {
                    listing.setNumberOfToilets(listing.getNumberOfToilets() + 1);
                    listing.setNumberOfToiletsWithBathroom(listing.getNumberOfToilets());
                }
                toiletsCountText.setText(listing.getNumberOfToilets() + "");
                updateToiletColors();
                updateNextButtonState();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tints the toilet buttons at the 1 and 9 bounds, the same way updateBedroomColors does for
     * bedrooms.
     */
    public final void updateToiletColors() {
        try {
            synchronized (listing) {
                if (listing.getNumberOfToilets() == 1) {
                    toiletsMinusButton.setTextColor(ContextCompat.getColor(this, R.color.color_disabled));
                } else {
                    toiletsMinusButton.setTextColor(ContextCompat.getColor(this, R.color.black));
                }

                if (listing.getNumberOfToilets() == 9) {
                    toiletsPlusButton.setTextColor(ContextCompat.getColor(this, R.color.color_disabled));
                } else {
                    toiletsPlusButton.setTextColor(ContextCompat.getColor(this, R.color.black));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Prepares the size field. It hides the measuring TextView, chooses the unit by property type
     * (type 1 uses sqm, every other type sqft), limits input to 6 digits and installs a watcher
     * that validates, converts and stores the size on every edit. It reads listing, so it must run
     * after the listing is resolved in onCreate.
     */
    public final void setupSizeInput() {
        sizeContainer.setGravity(Gravity.RIGHT);
        final TextView measure = sizeContainer.findViewById(R.id.lpdSizeMeasure);
        measure.setVisibility(View.GONE);

        // The unit text is filled only when the field already has content; otherwise it stays
        // empty and relies on the hint set just below.
        if (sizeInput.getText().length() > 0) {
            if (listing.getPropertyType() == 1) {
                sizeUnitText.setText("sqm");
            } else {
                sizeUnitText.setText("sqft");
            }
        }

        // Tapping anywhere in the size container moves focus to the input and opens the keyboard.
        sizeContainer.setOnClickListener(v -> focusSizeAndShowKeyboard(v));

        if (listing.getPropertyType() == 1) {
            sizeUnitText.setHint("sqm");
        } else {
            sizeUnitText.setHint("sqft");
        }

        // Only digits can be typed, so parseInt in the watcher sees plain non-negative integers.
        // The input borrows the hidden measure view's typeface and pixel text size.
        sizeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        sizeInput.setHint("");
        sizeInput.setTypeface(measure.getTypeface());
        sizeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, measure.getTextSize());
        sizeUnitText.setTypeface(sizeInput.getTypeface());
        sizeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeInput.getTextSize());

        // Six characters at most, so the largest value is 999999, which fits an int and cannot
        // overflow parseInt.
        InputFilter[] f = new InputFilter[1];
        f[0] = new InputFilter.LengthFilter(6);
        sizeInput.setFilters(f);
        sizeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                try {
                    // The unit label follows the content: it shows the hint text (sqm or sqft)
                    // while there are digits and is blank when the field is empty.
                    if (e.length() > 0) {
                        sizeUnitText.setText(sizeUnitText.getHint());
                    } else {
                        sizeUnitText.setText("");
                    }

                    // Only HDB sizes are capped
                    Integer maxSize;
                    // Only property type 1 has a ceiling, 999. For other types maxSize stays null
                    // and is never unboxed, because the comparison below checks the type first.
                    if ((listing.getPropertyType() == 1)) {
                        DebugLog.logError(TAG, "listingParcelable.getPropertyType() is hdb");
                        maxSize = 999;
                    } else {
                        maxSize = null;
                    }

                    // An empty or blank field leaves sizeInt at 0. That value is stored as the
                    // size and later counts as missing in updateNextButtonState and submitListing.
                    int sizeInt = 0;
                    try {
                        if (!e.toString().trim().equals("")) {
                            sizeInt = Integer.parseInt(e.toString().trim());

                            DebugLog.logError(TAG, "sizeInt " + sizeInt + " vs maxSize " + maxSize);

                            // Over the cap, for example 1200 for type 1, a snackbar is shown and
                            // the text is replaced by "999". That setText re-enters this watcher,
                            // which stores 999, so returning here keeps 1200 from being stored.
                            if ((listing.getPropertyType() == 1) && sizeInt > maxSize) {
                                SnackbarUtils.showSnackbar(rootView, getString(R.string.lp_input_size_exceeded_prompt), null, Snackbar.LENGTH_SHORT);
                                sizeInput.setText(maxSize + "");
                                return;
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // Type 1 stores the typed number as it is. Other types are typed in sqft and
                    // stored after sqftToSqm, so listing.size stays in the sqm form that
                    // bindListing converts back for display.
                    synchronized (listing) {
                        if (listing.getPropertyType() == 1) {
                            listing.setSize(sizeInt + "");
                        } else {
                            listing.setSize(String.valueOf(SnackbarUtils.sqftToSqm(sizeInt)));
                        }
                        // The hint alignment is re-run after the next layout pass, when
                        // sizeContainer has a measured width to work with.
                        sizeContainer.post(() -> fitSizeText(measure));
                        // Every edit sets the size unit type to 2, whatever the property type.
                        listing.setSizeUnitType(2);
                        updateNextButtonState();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // Both posts run the alignment once the views are laid out, since getMeasuredWidth reports
        // 0 before the first layout.
        sizeUnitText.post(() -> {
            fitSizeText(measure);
        });

        measure.post(() -> {
            fitSizeTextAfterLayout(measure);
        });
    }

    /**
     * Passes the measure view twice, the size input and the container's measured width to
     * SnackbarUtils.alignHint.
     */
    private void fitSizeText(TextView measure) {
        SnackbarUtils.alignHint(measure, measure, sizeInput, sizeContainer.getMeasuredWidth());
    }

    private void fitSizeTextAfterLayout(TextView measure) {
        SnackbarUtils.alignHint(measure, measure, sizeInput, sizeContainer.getMeasuredWidth());
    }

    /**
     * Shared by the size container and the size hint row.
     */
    private void focusSizeAndShowKeyboard(View view) {
        sizeInput.requestFocus();
        SnackbarUtils.showKeyboard(this, sizeInput);
    }

    public final void bindRentalTypeListener() {
        rentalTypeLayout.setOnClickListener(v -> showRentalTypeDialog(v));
    }

    /**
     * Offers the rent_room_types strings; choosing one goes to setRentalRoomType, and dismissing
     * does nothing.
     */
    private void showRentalTypeDialog(View view) {
        final String[] stringArray = getResources().getStringArray(R.array.rent_room_types);
        new SingleChoiceDialog()
                .setItems(Arrays.asList(stringArray))
                .setDismissListener(dialogInterface -> PostListingDetailsActivity.onRentalTypeCancel(dialogInterface))
                .setItemListener((i, dialog) -> setRentalRoomType(stringArray, i, dialog))
                .setTitle(getString(R.string.rent_room_type_title))
                .show(getSupportFragmentManager(), "rentRoomType_dialog");
    }

    /**
     * Converts the chosen position into the stored rental room type. Position 0 gives 1, position
     * 1 gives 2, and any later position gives 0, which submitListing and updateNextButtonState
     * treat as unset for type 3. The label always shows the tapped string.
     */
    private void setRentalRoomType(final String[] stringArray, final int i, final Dialog dialog) {
        rentalTypeText.setText(stringArray[i]);

        int roomType;

        if (i == 0) {
            roomType = 1;
        } else if (i == 1) {
            roomType = 2;
        } else {
            roomType = 0;
        }

        synchronized (listing) {
            listing.setRentalRoomType(roomType);
            updateNextButtonState();
        }
        dialog.dismiss();
    }

    /**
     * No-op dismiss listener; closing the dialog without a choice leaves the listing untouched.
     */
    public static void onRentalTypeCancel(DialogInterface dialogInterface) {
    }

    public final void bindLeaseListener() {
        leaseLayout.setOnClickListener(v -> showLeaseDialog(v));
    }

    /**
     * Type 1 properties use a separate lease list whose positions map to months differently. Both
     * dialogs share the tag lease_dialog.
     */
    private void showLeaseDialog(View view) {
        if (listing.getPropertyType() == 1) {
            final String[] stringArray = getResources().getStringArray(R.array.array_lp_lease_hdb_for);
            new SingleChoiceDialog()
                    .setItems(Arrays.asList(stringArray))
                    .setDismissListener(dialogInterface -> PostListingDetailsActivity.onHdbLeaseCancel(dialogInterface))
                    .setItemListener((i, dialog) -> setHdbLeasePeriod(stringArray, i, dialog))
                    .setTitle(getString(R.string.lp_dialog_item_lease_title))
                    .show(getSupportFragmentManager(), "lease_dialog");
        } else {
            final String[] stringArray = getResources().getStringArray(R.array.array_lp_lease_for);
            new SingleChoiceDialog()
                    .setItems(Arrays.asList(stringArray))
                    .setDismissListener(dialogInterface -> PostListingDetailsActivity.onLeaseCancel(dialogInterface))
                    .setItemListener((i, dialog) -> setLeasePeriod(stringArray, i, dialog))
                    .setTitle(getString(R.string.lp_dialog_item_lease_title))
                    .show(getSupportFragmentManager(), "lease_dialog");
        }
    }

    public static void onLeaseCancel(DialogInterface dialogInterface) {
    }

    /**
     * Stores the lease in months. For this list, position 0 is 3 months and any position n above 0
     * is n*6, so position 1 gives 6 and position 2 gives 12. bindListing reverses this with
     * months/6, so 3 maps back to 0.
     */
    private void setLeasePeriod(final String[] stringArray, final int i, final Dialog dialog) {
        try {
            leaseText.setText(stringArray[i]);
            // First option is 3 months, the rest are multiples of 6 months
            int months;
            if (i == 0) {
                months = (i + 1) * 3;
            } else {
                months = (i) * 6;
            }
            synchronized (listing) {
                listing.setLeasePeriodFor(months);
                updateNextButtonState();
            }
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void onHdbLeaseCancel(DialogInterface dialogInterface) {
    }

    /**
     * List for property type 1: position i is (i+1)*6 months, so 0 gives 6 and 3 gives 24.
     * bindListing reverses it with months/6 - 1.
     */
    private void setHdbLeasePeriod(final String[] stringArray, final int i, final Dialog dialog) {
        try {
            leaseText.setText(stringArray[i]);
            int months = (i + 1) * 6;
            synchronized (listing) {
                listing.setLeasePeriodFor(months);
                updateNextButtonState();
            }
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The add row simply forwards its click to the chip container, so both open the amenities
     * screen.
     */
    public final void bindAmenitiesListeners() {
        amenitiesContainer.setOnClickListener(v -> openAmenities(v));
        amenitiesAddLayout.setOnClickListener(v -> triggerAmenitiesClick(v));
    }

    /**
     * Builds one selectable item per amenity title, marking item i selected when bit i (1 << i) of
     * the fitture flags is set; for example, flags 5 select items 0 and 2. The list and the raw
     * flags go to PostListingAmenitiesMYActivity under request code 132, whose result is handled
     * in onActivityResult.
     */
    private void openAmenities(View view) {
        ArrayList<ListingHighlightViewItem> highlightViewItems = new ArrayList<>();
        String[] stringArray = getResources().getStringArray(R.array.array_highlight_titles);
        for (int i = 0; i < stringArray.length; i++) {
            ListingHighlightViewItem vItem = new ListingHighlightViewItem();
            vItem.setName(stringArray[i]);
            try {
                synchronized (listing) {
                    if ((listing.getFittureFlags() & 1 << i) > 0) {
                        vItem.setSelected(true);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            highlightViewItems.add(vItem);
        }
        Intent intent = new Intent(this, PostListingAmenitiesMYActivity.class);
        intent.putExtra("intent_xtra_screen_source", screenSource);
        intent.putExtra("intent_xtra_listing_highlights", highlightViewItems);
        intent.putExtra("intent_xtra_fitture_flag", listing.getFittureFlags());
        startActivityForResult(intent, 132);
        overridePendingTransition(R.anim.forward_enter, R.anim.forward_exit);
    }

    /**
     * Rebuilds the chip row from the fitture flags. With no flags it shows the plain prompt.
     * Otherwise it adds one fixed-width chip per set bit whose label AppHelper resolves, switches
     * the prompt text, and posts showOverflowCount to trim the chips after layout.
     */
    public final void refreshAmenities() {
        // Existing chips, including a previous overflow counter, are dropped first, so repeated
        // calls do not stack views.
        amenitiesContainer.removeAllViews();
        String[] stringArray = getResources().getStringArray(R.array.array_highlight_titles);
        synchronized (listing) {
            if (listing.getFittureFlags() == 0) {
                amenitiesCountText.setText(getString(R.string.lp_input_amenities));
            } else {
                for (int i = 0; i < stringArray.length; i++) {
                    // Bit i corresponds to position i of array_highlight_titles, the same mapping
                    // openAmenities uses. Flags whose label lookup returns null get no chip.
                    int highlightFlag = 1 << i;
                    if ((listing.getFittureFlags() & highlightFlag) > 0) {
                        Pair<String, Integer> namePicturePair = AppHelper.getListingFlagLabel(this, highlightFlag);
                        if (namePicturePair != null) {
                            final LinearLayout highlightItemLayout = createHighlightChip(namePicturePair.first, namePicturePair.second);
                            // Every chip gets the same lph_highlights_item_width, which is what
                            // lets showOverflowCount take the first chip's width for all of them.
                            final LinearLayout.LayoutParams highlightItemLayoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.lph_highlights_item_width), LinearLayout.LayoutParams.WRAP_CONTENT);
                            amenitiesContainer.addView(highlightItemLayout, highlightItemLayoutParams);
                        }
                    }
                }
                amenitiesCountText.setText(getString(R.string.lp_input_amenities_more));

                // Posted because chip widths are only known after the container is measured.
                amenitiesContainer.post(() -> showOverflowCount());
            }
        }
    }

    // Replaces chips that do not fit on screen with a "+N" counter
    private void showOverflowCount() {
        // Takes the first chip's width for every chip. The available width is the screen width
        // minus the wrapper's padding and the container's margins. Example: 1000 px available, 200
        // px chips and 7 chips give overflowWidth -400, so ceil(400/200) = 2 chips are removed and
        // "+2" is prepared.
        if (amenitiesContainer.getChildCount() > 0) {
            int chipWidth = amenitiesContainer.getChildAt(0).getMeasuredWidth();

            int totalPadding = amenitiesWrapper.getPaddingLeft() + amenitiesWrapper.getPaddingRight() + ((LinearLayout.LayoutParams) amenitiesContainer.getLayoutParams()).leftMargin + ((LinearLayout.LayoutParams) amenitiesContainer.getLayoutParams()).rightMargin;
            int containerWidth = getResources().getDisplayMetrics().widthPixels - totalPadding;

            int overflowWidth = containerWidth - (amenitiesContainer.getChildCount() * chipWidth);
            if (overflowWidth < 0) {
                try {
                    int numOverflows = (int) Math.ceil((double) Math.abs(overflowWidth) / chipWidth);
                    for (int i = 0; i < numOverflows; i++) {
                        amenitiesContainer.removeViewAt(amenitiesContainer.getChildCount() - 1);
                    }

                    TextView overflowCountText = (TextView) getLayoutInflater().inflate(R.layout.chip_overflow_count, null);

                    overflowCountText.setText("+" + numOverflows);
                    // The counter's width is taken from a StaticLayout built on the counter's
                    // paint with a layout width of 1000. The fit is then rechecked with that width
                    // included.
                    StaticLayout staticLayout = new StaticLayout("+" + numOverflows, overflowCountText.getPaint(), 1000, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                    int countTextWidth = staticLayout.getWidth();

                    // If the remaining chips plus the counter still exceed the space, exactly one
                    // more chip is removed and the count goes up by one, for instance from "+2" to
                    // "+3".
                    overflowWidth = containerWidth - (amenitiesContainer.getChildCount() * chipWidth) - countTextWidth;
                    if (overflowWidth < 0) {
                        amenitiesContainer.removeViewAt(amenitiesContainer.getChildCount() - 1);
                        numOverflows++;
                        overflowCountText.setText("+" + numOverflows);
                    }

                    // The counter is appended last, so it sits after the kept chips.
                    amenitiesContainer.addView(overflowCountText);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Inflates chip_highlight and fills in its name and its picture; picture is used as a drawable
     * resource id. The caller supplies the layout params.
     */
    public final LinearLayout createHighlightChip(String name, int picture) {
        LinearLayout highlightItemLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.chip_highlight, null);

        TextView highlightText = highlightItemLayout.findViewById(R.id.textItemHighlightName);
        ImageView highlightPicture = highlightItemLayout.findViewById(R.id.imgItemHighlightPicture);

        highlightText.setText(name);
        highlightPicture.setImageResource(picture);

        return highlightItemLayout;
    }

    private void triggerAmenitiesClick(View view) {
        amenitiesContainer.performClick();
    }

    public final void bindEthnicityListener() {
        ethnicityLayout.setOnClickListener(v -> showEthnicityDialog(v));
    }

    /**
     * Preselects the ethnicity dialog from the flags. Bit 1 is position 0, 2 is 1, 4 is 2 and 8 is
     * 3, so flags 10 preselect positions 1 and 3. Confirming calls setPreferredEthnicity, and the
     * top action just dismisses the dialog.
     */
    private void showEthnicityDialog(View view) {
        final ArrayList<Integer> ethnicities = new ArrayList<>();
        if (listing != null) {
            synchronized (listing) {
                if ((listing.getPreferredEthnicityFlags() & 1) > 0) {
                    ethnicities.add(0);
                }
                if ((listing.getPreferredEthnicityFlags() & 2) > 0) {
                    ethnicities.add(1);
                }
                if ((listing.getPreferredEthnicityFlags() & 4) > 0) {
                    ethnicities.add(2);
                }
                if ((listing.getPreferredEthnicityFlags() & 8) > 0) {
                    ethnicities.add(3);
                }
            }
        }

        final String[] stringArray = getResources().getStringArray(R.array.array_lp_ethnicity);

        new MultiChoiceDialog()
                .setTopText(getResources().getString(R.string.lp_input_ethnicity_topic))
                .setItems(Arrays.asList(stringArray))
                .setDismissListener(dialogInterface -> onEthnicityCancel(dialogInterface))
                .setTopAction(getResources().getString(R.string.lp_dialog_item_title), dialog -> dismissEthnicityDialog(dialog))
                .setSelection(ethnicities.toArray(new Integer[ethnicities.size()]), (dialog, selectedIndices, selectedItems) -> setPreferredEthnicity(dialog, selectedIndices, selectedItems))
                .show(getSupportFragmentManager(), "wcb_dialog");
    }

    /**
     * Rebuilds both the label and the flags from the full selection, so items that were deselected
     * are cleared. Labels are joined with " / ", so items A and C give "A / C". An empty selection
     * yields an empty label and flags 0. Always returns true.
     */
    private boolean setPreferredEthnicity(final MultiChoiceDialog dialog, final Integer[] selectedIndices, final CharSequence[] selectedItems) {
        String ethnicityList = "";
        for (int x = 0; x < selectedItems.length; x++) {
            if (x == 0) {
                ethnicityList += selectedItems[x].toString();
            } else {
                ethnicityList += " / " + selectedItems[x].toString();
            }
        }
        ethnicityText.setText(ethnicityList);
        synchronized (listing) {

            // Each selected index maps to one bit of the ethnicity flags
            int prefEthnic = 0;
            // Positions outside 0..3 add no bit. Selecting positions 0 and 2 gives 1 | 4 = 5.
            for (int selectedIndex : selectedIndices) {
                switch (selectedIndex) {
                    case 0:
                        prefEthnic |= 1;
                        break;
                    case 1:
                        prefEthnic |= 2;
                        break;
                    case 2:
                        prefEthnic |= 4;
                        break;
                    case 3:
                        prefEthnic |= 8;
                        break;
                }
            }

            // Writing 0 here makes the preference count as missing again in updateNextButtonState.
            listing.setPreferredEthnicityFlags(prefEthnic);
            updateNextButtonState();
        }
        return true;
    }

    /**
     * Closes the dialog without changing the selection.
     */
    public static void dismissEthnicityDialog(Dialog dialog) {
        dialog.dismiss();
    }

    public static void onEthnicityCancel(DialogInterface dialogInterface) {
    }

    public final void bindNationalityListener() {
        nationalityLayout.setOnClickListener(v -> showNationalityDialog(v));
    }

    /**
     * Position 0 stands for two flag bits, 1 and 2, and is preselected only when both are set.
     * Positions 1 and 2 map to bits 4 and 8.
     */
    private void showNationalityDialog(View view) {
        final ArrayList<Integer> nationalities = new ArrayList<>();
        if (listing != null) {
            synchronized (listing) {
                if ((listing.getPreferredNationalityFlags() & 1) > 0 && (listing.getPreferredNationalityFlags() & 2) > 0) {
                    nationalities.add(0);
                }
                if ((listing.getPreferredNationalityFlags() & 4) > 0) {
                    nationalities.add(1);
                }
                if ((listing.getPreferredNationalityFlags() & 8) > 0) {
                    nationalities.add(2);
                }
            }
        }

        final String[] stringArray = getResources().getStringArray(R.array.array_lp_nationality);

        new MultiChoiceDialog()
                .setTopText(getString(R.string.lp_input_nats_topic))
                .setItems(Arrays.asList(stringArray))
                .setDismissListener(dialogInterface -> onNationalityCancel(dialogInterface))
                .setTopAction(getString(R.string.lp_dialog_item_title), dialog -> dismissNationalityDialog(dialog))
                .setSelection(nationalities.toArray(new Integer[nationalities.size()]), (dialog, selectedIndices, selectedItems) -> setPreferredNationality(dialog, selectedIndices, selectedItems))
                .show(getSupportFragmentManager(), "wcr_dialog");
    }

    /**
     * Same shape as setPreferredEthnicity but for the nationality flags, with exceptions printed
     * and true still returned. Selecting positions 0 and 2 gives 1 | 2 | 8 = 11.
     */
    private boolean setPreferredNationality(final MultiChoiceDialog dialog, final Integer[] selectedIndices, final CharSequence[] selectedItems) {
        try {
            String nationalityList = "";
            for (int x = 0; x < selectedItems.length; x++) {
                if (x == 0) {
                    nationalityList += selectedItems[x].toString();
                } else {
                    nationalityList += " / " + selectedItems[x].toString();
                }
            }
            nationalityText.setText(nationalityList);
            synchronized (listing) {
                // The first option sets two flag bits at once
                int prefNats = 0;
                for (int selectedIndex : selectedIndices) {
                    switch (selectedIndex) {
                        case 0:
                            prefNats |= 1;
                            prefNats |= 2;
                            break;
                        case 1:
                            prefNats |= 4;
                            break;
                        case 2:
                            prefNats |= 8;
                            break;
                    }
                }

                // An empty selection stores 0, so the preference counts as unset for the Next
                // button and for the type 2 and 3 check in submitListing.
                listing.setPreferredNationalityFlags(prefNats);
                updateNextButtonState();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Closes the nationality dialog without applying anything.
     */
    public static void dismissNationalityDialog(Dialog dialog) {
        dialog.dismiss();
    }

    public static void onNationalityCancel(DialogInterface dialogInterface) {
    }

    /**
     * Shows the fields that fit the listing type and property type, sets the notes hint, then
     * wires the remaining click listeners. Types 2 and 3 show lease, amenities and nationality and
     * hide ethnicity, and type 3 also shows the rental room type. Any other type shows ethnicity
     * and hides nationality, lease and amenities.
     */
    public final void updateTypeVisibility() {
        if (listing != null && listing.getType() == 2) {
            rentalTypeLayout.setVisibility(View.GONE);
            if (listing.getPropertyType() != 3 || listing.getPropertyType() != 2) {
                ethnicityLayout.setVisibility(View.GONE);
                nationalityLayout.setVisibility(View.VISIBLE);
            }
            leaseLayout.setVisibility(View.VISIBLE);
            amenitiesWrapper.setVisibility(View.VISIBLE);
            amenitiesContainer.setVisibility(View.VISIBLE);
            notesText.setHint(getResources().getString(R.string.description_hint_rent));
            refreshAmenities();
        } else if (listing != null && listing.getType() == 3) {
            rentalTypeLayout.setVisibility(View.VISIBLE);
            if (listing.getPropertyType() != 3 || listing.getPropertyType() != 2) {
                ethnicityLayout.setVisibility(View.GONE);
                nationalityLayout.setVisibility(View.VISIBLE);
            }
            leaseLayout.setVisibility(View.VISIBLE);
            amenitiesWrapper.setVisibility(View.VISIBLE);
            amenitiesContainer.setVisibility(View.VISIBLE);
            notesText.setHint(getResources().getString(R.string.description_hint_room_rent));
            refreshAmenities();
        } else {
            rentalTypeLayout.setVisibility(View.GONE);
            if (listing.getPropertyType() != 3 || listing.getPropertyType() != 2) {
                ethnicityLayout.setVisibility(View.VISIBLE);
                nationalityLayout.setVisibility(View.GONE);
            }
            leaseLayout.setVisibility(View.GONE);
            amenitiesWrapper.setVisibility(View.GONE);
            amenitiesContainer.setVisibility(View.GONE);
            notesText.setHint(getString(R.string.description_hint_default));
        }

        sizeHintLayout.setOnClickListener(v -> focusSizeAndShowKeyboard(v));

        // Applied after the type branches, so property types 2 and 3 hide model, condition,
        // location, ethnicity and nationality, overriding what those branches set.
        if (listing.getPropertyType() == 3 || listing.getPropertyType() == 2) {
            modelLayout.setVisibility(View.GONE);
            conditionLayout.setVisibility(View.GONE);
            locationLayout.setVisibility(View.GONE);
            ethnicityLayout.setVisibility(View.GONE);
            nationalityLayout.setVisibility(View.GONE);
        }

        // These listeners are set here rather than in bindViews, so this method must run once the
        // views are bound.
        modelLayout.setOnClickListener(v -> showModelDialog(v));
        conditionLayout.setOnClickListener(v -> showConditionDialog(v));
        locationLayout.setOnClickListener(v -> showLocationDialog(v));
        notesLayout.setOnClickListener(v -> openNotesInput(v));
        nextButtonCard.setOnClickListener(v -> onNextClicked(v));
    }

    /**
     * Copies the listing into the views: size with unit, room counts with defaults, model,
     * condition, location, lease, rental room type, preference labels and notes, then refreshes
     * the Next button. Each optional section has its own try, so a bad value, such as an index out
     * of range, only skips that section.
     */
    public final void bindListing() {
        synchronized (listing) {
            // Size is kept in sqm. Type 1 shows it truncated to an int, and other types show
            // Math.round(sqmToSqft(size)). Because the size watcher is already attached, this
            // setText also writes the size back through the watcher.
            if (listing.getSize() != null && !listing.getSize().trim().isEmpty()) {
                if (listing.getPropertyType() == 1) {
                    sizeInput.setText(Double.valueOf(listing.getSize()).intValue() + "");
                    sizeUnitText.setHint(getString(R.string.lp_hint_size_unit_sqm));
                    sizeUnitText.setText(getString(R.string.lp_hint_size_unit_sqm));
                } else {
                    sizeInput.setText(Math.round(SnackbarUtils.sqmToSqft(Double.valueOf(listing.getSize()).doubleValue())) + "");
                    sizeUnitText.setHint(getString(R.string.lp_hint_size_unit_sqft));
                    sizeUnitText.setText(getString(R.string.lp_hint_size_unit_sqft));
                }
            }

            // Default room counts by sub property type
            if (listing.getNumberOfBedrooms() == 0 || listing.getNumberOfToilets() == 0) {
                // When either count is 0, both are replaced by defaults chosen by sub property
                // type. Type 3 gives 2 bedrooms and 2 bathrooms, 4 to 6 give 3 and 2, 7 gives 4
                // and 2, and anything else gives 1 and 1. Toilets with bathroom follows the toilet
                // count.
                switch (listing.getSubPropertyType()) {
                    case 3:
                        bedroomsCountText.setText(getString(R.string.lp_list_items_2_bedrooms));
                        toiletsCountText.setText(getString(R.string.lp_list_items_2_bathrooms));
                        listing.setNumberOfBedrooms(2);
                        listing.setNumberOfToilets(2);
                        listing.setNumberOfToiletsWithBathroom(2);
                        break;
                    case 4:
                    case 5:
                    case 6:
                        bedroomsCountText.setText(getString(R.string.lp_list_items_3_bedrooms));
                        toiletsCountText.setText(getString(R.string.lp_list_items_2_bathrooms));
                        listing.setNumberOfBedrooms(3);
                        listing.setNumberOfToilets(2);
                        listing.setNumberOfToiletsWithBathroom(2);
                        break;
                    case 7:
                        bedroomsCountText.setText(getString(R.string.lp_list_items_4_bedrooms));
                        toiletsCountText.setText(getString(R.string.lp_list_items_2_bathrooms));
                        listing.setNumberOfBedrooms(4);
                        listing.setNumberOfToilets(2);
                        listing.setNumberOfToiletsWithBathroom(2);
                        break;
                    default:
                        bedroomsCountText.setText("1");
                        toiletsCountText.setText(getString(R.string.lp_list_items_1_bathroom));
                        listing.setNumberOfBedrooms(1);
                        listing.setNumberOfToilets(1);
                        listing.setNumberOfToiletsWithBathroom(1);
                        break;
                }
            } else {
                // Stored counts are shown as plain numbers when both are non-zero.
                bedroomsCountText.setText(listing.getNumberOfBedrooms() + "");
                toiletsCountText.setText(listing.getNumberOfToilets() + "");
            }

            // Tints are refreshed after the counts are settled, so a default of 1 greys the minus
            // buttons at once.
            updateBedroomColors();
            updateToiletColors();

            try {
                // Inverse of setModelType: the stored model code is turned back into its list
                // position. For example, code 11 shows stringArray[1] and code 4 shows
                // stringArray[5]. Codes 0 and above 14 leave the label as it is.
                if (listing.getModelType() > 0) {
                    final String[] stringArray = getResources().getStringArray(R.array.array_lp_model);
                    switch (listing.getModelType()) {
                        case 1:
                            modelText.setText(stringArray[0]);
                            break;

                        case 2:
                            modelText.setText(stringArray[2]);
                            break;

                        case 3:
                            modelText.setText(stringArray[3]);
                            break;

                        case 4:
                            modelText.setText(stringArray[5]);
                            break;

                        case 5:
                            modelText.setText(stringArray[6]);
                            break;

                        case 6:
                            modelText.setText(stringArray[7]);
                            break;

                        case 7:
                            modelText.setText(stringArray[8]);
                            break;

                        case 8:
                            modelText.setText(stringArray[11]);
                            break;

                        case 9:
                            modelText.setText(stringArray[12]);
                            break;

                        case 10:
                            modelText.setText(stringArray[13]);
                            break;

                        case 11:
                            modelText.setText(stringArray[1]);
                            break;

                        case 12:
                            modelText.setText(stringArray[4]);
                            break;

                        case 13:
                            modelText.setText(stringArray[9]);
                            break;

                        case 14:
                            modelText.setText(stringArray[10]);
                            break;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // Condition and location codes 1 and 2 show list positions 0 and 1; 0 leaves the
                // label unchanged.
                final String[] stringArray = getResources().getStringArray(R.array.array_lp_condition);
                if (listing.getConditionType() == 1) {
                    conditionText.setText(stringArray[0]);
                } else if (listing.getConditionType() == 2) {
                    conditionText.setText(stringArray[1]);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                final String[] stringArray = getResources().getStringArray(R.array.array_lp_location);
                if (listing.getLocationType() == 1) {
                    locationText.setText(stringArray[0]);
                } else if (listing.getLocationType() == 2) {
                    locationText.setText(stringArray[1]);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // Lease months are turned back into a list position, and a position outside the
                // list falls back to the first entry. Example: type 1 with 18 months gives 18/6 -
                // 1 = 2, and another type with 3 months gives 3/6 = 0.
                if (listing.getLeasePeriodFor() > 0) {
                    String[] stringArray;
                    int index;
                    if (listing.getPropertyType() == 1) {
                        stringArray = getResources().getStringArray(R.array.array_lp_lease_hdb_for);
                        index = (int) ((listing.getLeasePeriodFor() / 6) - 1);
                    } else {
                        stringArray = getResources().getStringArray(R.array.array_lp_lease_for);
                        index = (int) ((listing.getLeasePeriodFor() / 6));
                    }
                    if (index >= 0 && index < stringArray.length) {
                        leaseText.setText(stringArray[index]);
                    } else {
                        leaseText.setText(stringArray[0]);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // Only type 3 shows a rental room type. Code 1 is position 0, and any other
                // positive code is position 1.
                if (listing.getType() == 3 && listing.getRentalRoomType() > 0) {
                    final String[] stringArray = getResources().getStringArray(R.array.rent_room_types);
                    if (listing.getRentalRoomType() == 1) {
                        rentalTypeText.setText(stringArray[0]);
                    } else {
                        rentalTypeText.setText(stringArray[1]);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // One preference label is built and written to both the ethnicity and the
                // nationality text views. Type 1 reads the ethnicity bits (1, 2, 4 and 8 for
                // positions 0 to 3) and joins with " / ". Other types read the nationality bits
                // and join with ", ", where position 0 needs both bits 1 and 2.
                if (listing.getPreferredEthnicityFlags() != 0 || listing.getPreferredNationalityFlags() != 0) {
                    String listingTypeString = "";
                    if (listing.getType() == 1) {
                        final String[] stringArray = getResources().getStringArray(R.array.array_lp_ethnicity);
                        for (int i = 0; i < stringArray.length; i++) {
                            boolean selected = false;
                            switch (i) {
                                case 0:
                                    selected = (listing.getPreferredEthnicityFlags() & 1) > 0;
                                    break;
                                case 1:
                                    selected = (listing.getPreferredEthnicityFlags() & 2) > 0;
                                    break;
                                case 2:
                                    selected = (listing.getPreferredEthnicityFlags() & 4) > 0;
                                    break;
                                case 3:
                                    selected = (listing.getPreferredEthnicityFlags() & 8) > 0;
                                    break;
                            }
                            if (selected) {
                                if (listingTypeString.isEmpty()) {
                                    listingTypeString += SnackbarUtils.normalizeText(stringArray[i]);
                                } else {
                                    listingTypeString += " / " + SnackbarUtils.normalizeText(stringArray[i]);
                                }
                            }
                        }
                    } else {
                        final String[] stringArray = getResources().getStringArray(R.array.array_lp_nationality);
                        for (int i = 0; i < stringArray.length; i++) {
                            boolean selected = false;
                            switch (i) {
                                case 0:
                                    selected = (listing.getPreferredNationalityFlags() & 1) > 0 && (listing.getPreferredNationalityFlags() & 2) > 0;
                                    break;
                                case 1:
                                    selected = (listing.getPreferredNationalityFlags() & 4) > 0;
                                    break;

                                case 2:
                                    selected = (listing.getPreferredNationalityFlags() & 8) > 0;
                                    break;
                            }
                            if (selected) {
                                if (listingTypeString.isEmpty()) {
                                    listingTypeString += SnackbarUtils.normalizeText(stringArray[i]);
                                } else {
                                    listingTypeString += ", " + SnackbarUtils.normalizeText(stringArray[i]);
                                }
                            }
                        }
                    }
                    ethnicityText.setText(listingTypeString);
                    nationalityText.setText(listingTypeString);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                // A null description leaves the notes hint visible.
                if (listing.getDescription() != null) {
                    notesText.setText(listing.getDescription());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            // Final recolour once all fields are in place.
            updateNextButtonState();
        }
    }

    /**
     * Colours the Next button active only when every required field is filled. It never disables
     * clicks, since submitListing runs its own checks. Bedrooms must be non-zero, and toilets or
     * toilets with bathroom must be non-zero.
     */
    public final void updateNextButtonState() {
        try {
            synchronized (listing) {
                // Same size test as submitListing: not null, not blank and not numerically zero,
                // so "0" and "0.0" both fail.
                boolean isItemsFull = listing.getSize() != null && !listing.getSize().trim().isEmpty() && Double.valueOf(listing.getSize().trim()) != 0;

                isItemsFull = isItemsFull && listing.getNumberOfBedrooms() != 0;
                isItemsFull = isItemsFull && (listing.getNumberOfToilets() != 0 || listing.getNumberOfToiletsWithBathroom() != 0);

                // Model, condition, location and an ethnicity or nationality preference are
                // required unless the property type is 2 or 3.
                isItemsFull = isItemsFull && (listing.getModelType() != 0 || listing.getPropertyType() == 3 || listing.getPropertyType() == 2);

                isItemsFull = isItemsFull && (listing.getConditionType() != 0 || listing.getPropertyType() == 3 || listing.getPropertyType() == 2);

                isItemsFull = isItemsFull && (listing.getLocationType() != 0 || listing.getPropertyType() == 3 || listing.getPropertyType() == 2);

                isItemsFull = isItemsFull && (listing.getPreferredEthnicityFlags() != 0 || listing.getPreferredNationalityFlags() != 0 || listing.getPropertyType() == 3 || listing.getPropertyType() == 2);

                // Types 2 and 3 also need a lease period, and type 3 a rental room type. A type 3
                // listing that has everything except a rentalRoomType of 0 stays grey.
                isItemsFull = isItemsFull && ((listing.getType() == 2 || listing.getType() == 3) ? (listing.getLeasePeriodFor() != 0) : true);

                isItemsFull = isItemsFull && (listing.getType() == 3 ? (listing.getRentalRoomType() != 0) : true);

                if (!isItemsFull) {
                    nextButton.setBackgroundColor(ContextCompat.getColor(PostListingDetailsActivity.this, R.color.color_disabled));
                } else {
                    nextButton.setBackgroundColor(ContextCompat.getColor(PostListingDetailsActivity.this, R.color.color_active));
                }
            }
        } catch (Exception ex) {
            // Any failure, such as a size string that Double.valueOf cannot parse, leaves the
            // button grey.
            nextButton.setBackgroundColor(ContextCompat.getColor(PostListingDetailsActivity.this, R.color.color_disabled));
            ex.printStackTrace();
        }
    }

    private void onNextClicked(View view) {
        submitListing();
    }

    /**
     * Checks the required fields in a fixed order and stops at the first gap with a snackbar. On
     * success it starts the valuation and tracks analytics, then either hands the listing back
     * (request code 188) or opens the image picker with request code 185.
     */
    public final void submitListing() {
        synchronized (listing) {
            if (!(listing.getSize() != null && !listing.getSize().trim().isEmpty() && Double.valueOf(listing.getSize().trim()) != 0)) {
                SnackbarUtils.showSnackbar(rootView, getString(R.string.lp_input_no_size_prompt), null, Snackbar.LENGTH_SHORT);
                return;
            } else if (listing.getNumberOfBedrooms() == 0) {
                SnackbarUtils.showSnackbar(rootView, getString(R.string.lp_input_no_bedrooms_prompt), null, Snackbar.LENGTH_SHORT);
                return;
            } else if (listing.getNumberOfToilets() == 0 && listing.getNumberOfToiletsWithBathroom() == 0) {
                SnackbarUtils.showSnackbar(rootView, getString(R.string.lp_input_no_toilets_prompt), null, Snackbar.LENGTH_SHORT);
                return;
            } else if ((listing.getType() == 2 || listing.getType() == 3) && listing.getLeasePeriodFor() == 0) {
                SnackbarUtils.showSnackbar(rootView, getString(R.string.error_lease_period_required), null, Snackbar.LENGTH_SHORT);
                return;
            } else if (listing.getPropertyType() == 1) {
                if (listing.getType() == 3 && listing.getRentalRoomType() == 0) {
                    SnackbarUtils.showSnackbar(rootView, getString(R.string.error_rent_room_type_required), null, Snackbar.LENGTH_SHORT);
                    return;
                } else if (listing.getModelType() == 0) {
                    SnackbarUtils.showSnackbar(rootView, getString(R.string.lp_input_no_model_prompt), null, Snackbar.LENGTH_SHORT);
                    return;
                } else if (listing.getConditionType() == 0) {
                    SnackbarUtils.showSnackbar(rootView, getString(R.string.lp_input_no_condition_prompt), null, Snackbar.LENGTH_SHORT);
                    return;
                } else if (listing.getLocationType() == 0) {
                    SnackbarUtils.showSnackbar(rootView, getString(R.string.lp_input_no_location_prompt), null, Snackbar.LENGTH_SHORT);
                    return;
                } else if (listing.getPreferredNationalityFlags() == 0 && (listing.getType() == 3 || listing.getType() == 2)) {
                    SnackbarUtils.showSnackbar(rootView, getString(R.string.lp_input_no_nationality_prompt), null, Snackbar.LENGTH_SHORT);
                    return;
                } else if (listing.getPreferredEthnicityFlags() == 0 && listing.getType() == 1) {
                    SnackbarUtils.showSnackbar(rootView, getString(R.string.lp_input_ethnicity_prompt), null, Snackbar.LENGTH_SHORT);
                    return;
                }
            }
            // Runs before navigation; startValuation does nothing unless the listing type is 1.
            startValuation(listing);

            // Here the country code is read without the "SGP" fallback used in onCreate.
            JSONObject json = new JSONObject();
            try {
                json.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
            } catch (JSONException e) {
            }

            analytics.trackPostDetailMoreNext(listing.getSize(), listing.getNumberOfBedrooms(), listing.getNumberOfToilets());

            AppBase.getInstance2().trackEvent("post_listing_property_details_next", json, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);

            // A caller that used request code 188 gets the edited listing back as the result, and
            // this screen closes.
            if (requestCode == 188) {
                Intent intent = new Intent();
                intent.putExtra("intent_xtra_screen_source", screenSource);
                intent.putExtra("intent_xtra_listing_parc", listing);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent(this, PostListingImagePickerActivity.class);
                intent.putExtra("intent_xtra_screen_source", screenSource);
                intent.putExtra("intent_xtra_listing_parc", listing);
                // The target step is passed on only when it points past this screen.
                if (targetActivity != null && !targetActivity.equals(TAG)) {
                    intent.putExtra("intent_xtra_target_activity", targetActivity);
                }
                startActivityForResult(intent, 185);
            }
        }
    }

    /**
     * For type 1 listings only, it sends the property type, sub type, postal code, floor, unit and
     * size (the sqm string) to ValuationService. Other types start nothing.
     */
    public final void startValuation(ListingParcelable listing) {
        if (listing.getType() == 1) {
            Intent serviceIntent = new Intent(this, ValuationService.class);

            ValuationInputs inputs = new ValuationInputs();

            inputs.setPropertyType(listing.getPropertyType());
            inputs.setSubpropertyType(listing.getSubPropertyType());
            inputs.setPostalCode(listing.getPostalCode());
            inputs.setFloor(listing.getAddressFloor());
            inputs.setUnit(listing.getAddressUnit());
            inputs.setArea(listing.getSize());

            serviceIntent.putExtra("intent_xtra_valuation_inputs", inputs);

            // Android 8.0 and later limit starting services from the background, so the foreground
            // variant is used there.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                startForegroundService(serviceIntent);
            } else {
                startService(serviceIntent);
            }
        }
    }

    /**
     * Stores the whole listing as Gson JSON under spk_local_listing_draft, overwriting any earlier
     * draft. Nothing is written for a listing whose id is above 0, or once the image picker has
     * reported success.
     */
    public final void saveDraft() {
        if (listing.getId() > 0 || resultSaved) {
            return;
        }

        String listingDraft = new Gson().toJson(listing);
        AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft", listingDraft);
        // The dropout step is recorded as this screen only when no targetActivity is pending.
        if (targetActivity == null) {
            AppPreferences.getInstance(AppBase.getInstance2()).putString("spk_local_listing_draft_dropout_step", TAG);
        }
    }

    /**
     * Handles the three screens launched from here; other request codes only reach the superclass.
     * Exceptions in each branch, such as missing result data, are printed and swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 132:
                try {
                    if (resultCode == RESULT_OK) {
                        synchronized (listing) {
                            // The amenities screen returns the whole flag set, which replaces the
                            // old flags; the default of 0 clears them all.
                            listing.setFittureFlags(data.getLongExtra("intent_xtra_fitture_flag", 0));
                            refreshAmenities();
                            updateNextButtonState();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 185:
                try {
                    if (resultCode == RESULT_OK) {
                        // Success further down the flow closes this screen with RESULT_OK and
                        // marks the result saved, so the onPause during finish skips the draft.
                        setResult(RESULT_OK);
                        resultSaved = true;
                        finish();
                    } else {
                        // Coming back without success drops the skip-ahead target. Next then opens
                        // the image picker without it, and saveDraft records this screen as the
                        // dropout step.
                        targetActivity = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case 144:
                try {
                    if (resultCode == RESULT_OK) {
                        // The notes screen returns its text under the same key this screen sent.
                        // That text replaces both the label and the listing description.
                        String notes = data.getStringExtra("intent_xtra_shoutout_notes");
                        notesText.setText(notes);
                        synchronized (listing) {
                            listing.setDescription(notes);
                            updateNextButtonState();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Opens InputNotesActivity with the current text, a 1000 character limit and the current hint
     * as placeholder; the result arrives under request code 144.
     */
    private void openNotesInput(View view) {
        Intent intent = new Intent(this, InputNotesActivity.class);
        intent.putExtra("intent_xtra_screen_source", screenSource);
        intent.putExtra("intent_xtra_max_chars", 1000);
        intent.putExtra("intent_xtra_shoutout_notes", notesText.getText().toString());
        intent.putExtra("intent_xtra_placeholder", notesText.getHint());
        startActivityForResult(intent, 144);
    }

    /**
     * Shows the full model list; setModelType translates the chosen position into a stored code.
     */
    private void showModelDialog(View view) {
        final String[] stringArray = getResources().getStringArray(R.array.array_lp_model);
        new SingleChoiceDialog()
                .setItems(Arrays.asList(stringArray))
                .setDismissListener(dialogInterface -> PostListingDetailsActivity.onModelCancel(dialogInterface))
                .setItemListener((i, dialog) -> setModelType(stringArray, i, dialog))
                .setTitle(getString(R.string.lp_dialog_item_model_title))
                .show(getSupportFragmentManager(), "flat_model_dialog");
    }

    // Maps the position in the model list to the stored model type
    private void setModelType(final String[] stringArray, final int i, final Dialog dialog) {
        try {
            modelText.setText(stringArray[i]);
            int model;
            // List positions do not follow code order: 0 gives 1, 1 gives 11, 2 gives 2, 3 gives
            // 3, 4 gives 12, 5 to 8 give 4 to 7, 9 gives 13, 10 gives 14, and 11 to 13 give 8 to
            // 10. bindListing holds the reverse table, so the two tables must change together.
            switch (i) {
                case 0: {
                    model = 1;
                }
                break;
                case 1: {
                    model = 11;
                }
                break;
                case 2: {
                    model = 2;
                }
                break;
                case 3: {
                    model = 3;
                }
                break;
                case 4: {
                    model = 12;
                }
                break;
                case 5: {
                    model = 4;
                }
                break;
                case 6: {
                    model = 5;
                }
                break;
                case 7: {
                    model = 6;
                }
                break;
                case 8: {
                    model = 7;
                }
                break;
                case 9: {
                    model = 13;
                }
                break;
                case 10: {
                    model = 14;
                }
                break;
                case 11: {
                    model = 8;
                }
                break;
                case 12: {
                    model = 9;
                }
                break;
                case 13: {
                    model = 10;
                }
                break;
                // Any other position stores 0, which counts as no model chosen.
                default: {
                    model = 0;
                }
                break;
            }
            synchronized (listing) {
                listing.setModelType(model);
                updateNextButtonState();
            }
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void onModelCancel(DialogInterface dialogInterface) {
    }

    private void showConditionDialog(View view) {
        final String[] stringArray = getResources().getStringArray(R.array.array_lp_condition);
        new SingleChoiceDialog()
                .setItems(Arrays.asList(stringArray))
                .setDismissListener(dialogInterface -> PostListingDetailsActivity.onConditionCancel(dialogInterface))
                .setItemListener((i, dialog) -> setConditionType(stringArray, i, dialog))
                .setTitle(getString(R.string.lp_dialog_item_condition_title))
                .show(getSupportFragmentManager(), "condition_dialog");
    }

    /**
     * Position 0 stores condition 1, position 1 stores 2, and anything else stores 0; the label
     * shows the tapped text either way.
     */
    private void setConditionType(final String[] stringArray, final int i, final Dialog dialog) {
        try {
            conditionText.setText(stringArray[i]);
            synchronized (listing) {
                if (i == 0) {
                    listing.setConditionType(1);
                } else if (i == 1) {
                    listing.setConditionType(2);
                } else {
                    listing.setConditionType(0);
                }
                updateNextButtonState();
            }
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void onConditionCancel(DialogInterface dialogInterface) {
    }

    private void showLocationDialog(View view) {
        final String[] stringArray = getResources().getStringArray(R.array.array_lp_location);
        new SingleChoiceDialog()
                .setItems(Arrays.asList(stringArray))
                .setDismissListener(dialogInterface -> PostListingDetailsActivity.onLocationCancel(dialogInterface))
                .setItemListener((i, dialog) -> setLocationType(stringArray, i, dialog))
                .setTitle(getResources().getString(R.string.lp_dialog_item_location_title))
                .show(getSupportFragmentManager(), "unit_location_dialog");
    }

    /**
     * Same mapping as setConditionType: positions 0 and 1 store location 1 and 2, and any other
     * position stores 0.
     */
    private void setLocationType(final String[] stringArray, final int i, final Dialog dialog) {
        try {
            locationText.setText(stringArray[i]);
            synchronized (listing) {
                if (i == 0) {
                    listing.setLocationType(1);
                } else if (i == 1) {
                    listing.setLocationType(2);
                } else {
                    listing.setLocationType(0);
                }
                updateNextButtonState();
            }
            dialog.dismiss();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void onLocationCancel(DialogInterface dialogInterface) {
    }
}
