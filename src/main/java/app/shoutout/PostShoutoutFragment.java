/*
 * Builds a property shout-out form and keeps the user's choices in one ShoutOutParams object,
 * which is finally posted on the EventBus. onCreate takes params and a request code from the
 * arguments and loads the cached neighbourhood list. onCreateView reads the country code from
 * preferences and shows or hides the size, land-size and sub-property sections for that country.
 * It then fills the widgets from params through restoreFromParams and only afterwards attaches
 * listeners. Text watchers, focus handlers, counter buttons and bottom-sheet pickers write each
 * edit back into params, mostly inside blocks synchronized on that object. Notes and location are
 * edited in activities started through the host activity, and submitShoutout checks params before
 * posting.
 */
package app.shoutout;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.welsavo.models.eventbus.PostShoutoutEvent;
import com.welsavo.models.pojo.Address;
import com.welsavo.models.pojo.AddressDivision;
import com.welsavo.models.pojo.ShoutOutParams;
import com.welsavo.models.responses.AppConfigResponse;
import com.welsavo.models.view.MultiQtySelectViewItem;
import com.welsavo.ui.mainnavi.shoutouts.MultiSelectActivity;
import com.welsavo.ui.mainnavi.shoutouts.SelectAddressLookupActivity;
import com.welsavo.ui.mainnavi.shoutouts.SelectStateActivity;
import com.welsavo.ui.misc.InputNotesActivity;

import app.listing.ui.StringListAdapter;
import app.resources.AppBase;
import app.resources.ArrayRes;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.FontRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import api2.ConfigApi;

import dialog.ListBottomSheetDialog;

import org.greenrobot.eventbus.EventBus;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.JsonFileStore;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostShoutoutFragment extends Fragment {

    /**
     * Used as the log tag in updateAddresses and as the tag passed with the neighbourhoods config
     * request in onResume.
     */
    public static final String TAG = "c2";


    // Country Code
    public String countryCode = "SGP";

    /**
     * Anchor view for every snackbar this fragment shows, including the validation messages in
     * submitShoutout and the picker errors.
     */
    public NestedScrollView scrollView;
    public EditText budgetInput;
    public LinearLayout sizeLayout;
    public EditText sizeInput;
    public TextView sizeLabel;
    public TextView sizeSectionLabel;
    public TextView landSizeSectionLabel;
    public LinearLayout landSizeLayout;
    public TextView landSizeLabel;
    public EditText landSizeInput;
    public TextView notesLabel;
    public TextView propertyTypeLabel;
    public TextView subPropertyContainerLabel;
    public TextView subPropertyTypeLabel;
    public TextView addressLabel;

    /**
     * Each counter row is a minus button, a count label and a plus button; the buttons' enabled
     * state is the guard that keeps the stored count within "Any" (null) through 9.
     */
    public TextView bedroomsDecreaseButton;
    public TextView bedroomsCount;
    public TextView bedroomsIncreaseButton;
    public TextView toiletsDecreaseButton;
    public TextView toiletsCount;
    public TextView toiletsIncreaseButton;

    public TextView parkingDecreaseButton;
    public TextView parkingCount;
    public TextView parkingIncreaseButton;
    public TextView submitButton;

    /**
     * Shown explicitly only in the branch of onCreateView for countries other than PHL and MYS;
     * the other branches leave it as the layout defines it.
     */
    public ConstraintLayout priceLayout;
    public View propertyDetailsView;
    public View subPropertyDivider;
    public View landSizeDivider;
    /**
     * The single form state shared by all handlers; watchers, focus handlers and update methods
     * lock on this object before writing size, land size, budget, description or addresses.
     */
    public ShoutOutParams params;

    // Request Code
    public int requestCode;

    // List of neighbourhoods
    public String[] neighbourhoods;

    // Country related stuff
    public long minBudget;
    /**
     * Prefixed to the formatted budget in updateBudget and used in the minimum-budget snackbar;
     * set once per view creation from the country code.
     */
    public String currencySymbol;

    /**
     * Last address list applied through updateAddresses; it is handed to the location pickers so
     * they open with the current selection, and in the default country it marks matching
     * neighbourhoods as selected.
     */
    public ArrayList<Address> addresses = new ArrayList<>();
    /**
     * Working copy of the chosen property type codes; the first element drives size units, hints
     * and, for PHL, which size sections are visible.
     */
    public ArrayList<Integer> propertyTypes = new ArrayList<>();
    /**
     * Working list for the chosen sub-property code; onSubPropertyTypeSelected refills it with
     * exactly one code and hands it to params.
     */
    public ArrayList<Integer> subPropertyTypes = new ArrayList<>();

    /**
     * Packs the params and request code into the fragment arguments so they survive re-creation of
     * the fragment; onCreate reads them back under the same two keys.
     */
    public static PostShoutoutFragment newInstance(ShoutOutParams params, int requestCode) {
        PostShoutoutFragment fragment = new PostShoutoutFragment();
        Bundle args = new Bundle();
        args.putParcelable("shout_out_params", params);
        args.putInt("request_code", requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments requestCode stays at the int default of 0; with arguments but no
        // "request_code" key it becomes 139.
        if (getArguments() != null) {
            this.params = getArguments().getParcelable("shout_out_params");
            this.requestCode = getArguments().getInt("request_code", 139);
        }

        // Guarantees a non-null params from here on, with type 1, so the view setup and the
        // listeners can write into it without creating one.
        if (this.params == null) {
            this.params = new ShoutOutParams();
            this.params.setType(1);
        }

        // Reads the cached neighbourhood file right away; if the read fails the array stays null
        // and onResume requests the config from the server.
        loadNeighbourhoods();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(ResourceIdsPrimary.fragment_post_shoutout, container, false);

        // Country Code
        countryCode = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");
        // A missing preference falls back to "SGP", so every later countryCode.equals call has a
        // non-null receiver.
        if (countryCode == null) countryCode = "SGP";

        scrollView = root.findViewById(IdRes.scroll_view);
        budgetInput = root.findViewById(IdRes.price);
        sizeLayout = root.findViewById(IdRes.dimensions);
        sizeSectionLabel = root.findViewById(IdRes.area_label);
        sizeInput = sizeLayout.findViewById(IdRes.value);
        sizeLabel = sizeLayout.findViewById(IdRes.label);
        propertyDetailsView = root.findViewById(IdRes.details);
        landSizeSectionLabel = root.findViewById(IdRes.landsize_label);
        landSizeLayout = root.findViewById(IdRes.landsize);
        landSizeInput = landSizeLayout.findViewById(IdRes.value);
        landSizeLabel = landSizeLayout.findViewById(IdRes.label);
        landSizeDivider = root.findViewById(IdRes.div_2);
        notesLabel = root.findViewById(IdRes.notes);
        propertyTypeLabel = root.findViewById(IdRes.custom_category);
        subPropertyContainerLabel = root.findViewById(IdRes.custom_sub_category_container_label);
        subPropertyTypeLabel = root.findViewById(IdRes.custom_sub_category);
        subPropertyDivider = root.findViewById(IdRes.div_1);
        addressLabel = root.findViewById(IdRes.location);
        bedroomsDecreaseButton = root.findViewById(IdRes.minus_bedroom);
        bedroomsCount = root.findViewById(IdRes.num_bedroom);
        bedroomsIncreaseButton = root.findViewById(IdRes.plus_bedroom);
        toiletsDecreaseButton = root.findViewById(IdRes.minus_toilet);
        toiletsCount = root.findViewById(IdRes.num_toilet);
        toiletsIncreaseButton = root.findViewById(IdRes.plus_toilet);
        priceLayout = root.findViewById(IdRes.priceLayout);
        parkingDecreaseButton = root.findViewById(IdRes.minus_parking);
        parkingCount = root.findViewById(IdRes.num_parking);
        parkingIncreaseButton = root.findViewById(IdRes.plus_parking);
        submitButton = root.findViewById(IdRes.post);

        // The sub-property and land-size sections start hidden; only the PHL branch below turns
        // them on, and for PHL updatePropertyTypes later hides the ones that do not apply to the
        // chosen type.
        subPropertyContainerLabel.setVisibility(View.GONE);
        subPropertyTypeLabel.setVisibility(View.GONE);
        subPropertyDivider.setVisibility(View.GONE);
        landSizeSectionLabel.setVisibility(View.GONE);
        landSizeLayout.setVisibility(View.GONE);
        landSizeDivider.setVisibility(View.GONE);

        // set budget currency


        if (countryCode.equals("PHL")) {
            // Every branch uses the same minimum of 100000; submitShoutout compares the stored
            // budget against this value in the country's own currency.
            minBudget = 100000L;
            currencySymbol = getString(StringRes.peso_sign);

            subPropertyContainerLabel.setVisibility(View.VISIBLE);
            subPropertyTypeLabel.setVisibility(View.VISIBLE);
            subPropertyDivider.setVisibility(View.VISIBLE);
            sizeSectionLabel.setText(StringRes.title_lot_area);
            sizeSectionLabel.setVisibility(View.VISIBLE);
            sizeLayout.setVisibility(View.VISIBLE);
            propertyDetailsView.setVisibility(View.VISIBLE);
            landSizeSectionLabel.setVisibility(View.VISIBLE);
            landSizeLayout.setVisibility(View.VISIBLE);
            landSizeDivider.setVisibility(View.VISIBLE);
        } else if (countryCode.equals("MYS")) {
            sizeSectionLabel.setText(StringRes.title_dimensions);
            minBudget = 100000L;
            currencySymbol = getString(StringRes.ringgit_sign);
        } else {
            sizeSectionLabel.setText(StringRes.title_dimensions);
            // Outside PHL and MYS, the price row stays shown.
            priceLayout.setVisibility(View.VISIBLE);
            minBudget = 100000L;
            currencySymbol = getString(StringRes.dollar_sign);
        }

        // Restoring happens before the setup and bindListeners calls, so the setText calls made
        // during the restore run before any TextWatcher is attached and do not write back into
        // params.
        if (this.params != null) {
            restoreFromParams();
        }

        // The setup methods check the text that restoreFromParams has just placed in the inputs to
        // decide whether the labels show their hint text, so they must run after the restore.
        setupSizeInput();
        setupLandSizeInput();
        setupBedrooms();
        setupToilets();
        setupParkingLots();

        // bind listeners
        bindListeners();

        //
        // Analytics
        //
        JSONObject properties = new JSONObject();
        try {
            properties.put("countryCode", countryCode);
        } catch (JSONException e) {
            // ignore
        }

        // Records the page view with the country code; if putting the property fails, the event is
        // still sent with an empty properties object.
        AppBase.getInstance2().trackEvent("post_shoutout_details_page", properties, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The config is requested only for SGP and only while the cached list could not be
            // read; the callback saves the result and reloads the array, so later resumes skip the
            // request.
            if (neighbourhoods == null && countryCode.equals("SGP")) {
                ConfigApi.getInstance().loadConfig(new WeakReference<>(getActivity()), "neighbourhoods", countryCode, null, TAG, (appConfigResponse, configName) -> PostShoutoutFragment.this.onNeighbourhoodsLoaded(appConfigResponse, configName));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void bindListeners() {
        // The submit button, the budget watcher and focus handler, and the pickers for property
        // type, sub-property type, notes and location are wired here; the size inputs and counters
        // are wired in their own setup methods.
        submitButton.setOnClickListener(this::submitShoutout);

        budgetInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // ignore chars
                long budgetVal = 0;
                try {
                    // Every character that is not a digit is stripped before parsing, so a
                    // formatted value such as "$1,500,000" is read as 1500000; an empty result
                    // leaves the budget at 0.
                    if (!budgetInput.getText().toString().trim().replaceAll("[^0-9]+", "").isEmpty()) {
                        budgetVal = Long.valueOf(budgetInput.getText().toString().trim().replaceAll("[^0-9]+", ""));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    budgetVal = 0;
                }
                // Zero, an empty field or a number too large for a long (the parse throws and
                // budgetVal falls back to 0) all clear the budget in params instead of storing a
                // value.
                if (budgetVal <=0) {
                    params.setBudget(null);
                } else {
                    params.setBudget("" + budgetVal);
                }
            }
        });

        // Focus changes switch the field between plain digits while editing and the formatted
        // currency text once it loses focus.
        budgetInput.setOnFocusChangeListener(this::onBudgetFocusChanged);
        propertyTypeLabel.setOnClickListener(this::showPropertyTypePicker);
        subPropertyTypeLabel.setOnClickListener(this::showSubPropertyTypePicker);
        notesLabel.setOnClickListener(this::openBuyingNotes);
        addressLabel.setOnClickListener(this::openLocationPicker);
    }

    public final void restoreFromParams() {
        // Every widget is filled from params in turn; each numeric field has its own try block, so
        // a bad budget string does not stop the size or land size from being restored.
        if (params == null) return;

        try {
            // Holding the lock on params keeps the values read here consistent with the updates
            // that the update methods make under the same lock.
            synchronized (params) {

                if (params.getAddresses() != null) {
                    // set addresses
                    updateAddresses(params.getAddresses());

                } else {
                    updateAddresses(null);
                }

                try {

                    // Long.valueOf accepts only a whole number; a budget stored with a decimal
                    // point throws, and the inner catch leaves the budget field as it was.
                    if (params.getBudget() != null && !params.getBudget().trim().isEmpty()) {
                        updateBudget(Long.valueOf(params.getBudget()));
                    } else {
                        updateBudget(0);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    if (params.getSize() != null && !params.getSize().trim().isEmpty()) {
                        // The size is treated as stored in unit 1 either when params says so or
                        // when the first property type is not 1 outside PHL; it is then passed
                        // through sqftToSqm and rounded to a whole number for display, otherwise
                        // it is shown as stored and marked as unit 2.
                        if ((params.getSizeUnitType() != null && params.getSizeUnitType().intValue() == 1)
                                || (params.getPropertyTypes() != null && params.getPropertyTypes().size() > 0 && params.getPropertyTypes().get(0).intValue() != 1 && !countryCode.equals("PHL"))) {
                            params.setSizeUnitType(1);
                            // updateSize converts the displayed figure back and writes it into
                            // params, so after a restore params holds the value recomputed from
                            // the rounded display figure.
                            updateSize(Math.round(SnackbarUtils.sqftToSqm(Double.valueOf(params.getSize()))));

                        } else {
                            params.setSizeUnitType(2);
                            updateSize(Double.valueOf(params.getSize()));
                        }

                    } else {
                        updateSize(0.0);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                try {
                    // Land size has no unit field of its own; the same first-type and country rule
                    // decides whether the stored value goes through sqftToSqm before it is
                    // displayed.
                    if (params.getLandSize() != null && !params.getLandSize().trim().isEmpty()) {
                        if (params.getPropertyTypes() != null && params.getPropertyTypes().size() > 0 && params.getPropertyTypes().get(0).intValue() != 1 && !countryCode.equals("PHL")) {
                            updateLandSize(Math.round(SnackbarUtils.sqftToSqm(Double.valueOf(params.getLandSize()))));
                        } else {
                            updateLandSize(Double.valueOf(params.getLandSize()));
                        }

                    } else {
                        updateLandSize(0);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Only the label is set here; the description in params is left as stored,
                // untrimmed.
                if (params.getDescription() != null) {
                    notesLabel.setText(params.getDescription().trim());
                }

                // Property Types
                if (params.getPropertyTypes() != null) {
                    int i = 0;
                    // The stored codes are copied element by element into the field list, so later
                    // clear and add calls on the field do not go through the list held by params.
                    if (propertyTypes == null) {
                        propertyTypes = new ArrayList<>();
                    }
                    propertyTypes.clear();

                    for (i = 0; i < params.getPropertyTypes().size(); i++) {
                        propertyTypes.add(params.getPropertyTypes().get(i));

                    }
                    // A first code of 0 leaves the label empty; an empty list throws at get(0),
                    // and the outer catch then skips the rest of the restore, including the
                    // sub-property types.
                    if (params.getPropertyTypes().get(0) != 0) {
                        propertyTypeLabel.setText(AppHelper.getPropertyTypeName(getContext(), params.getPropertyTypes().get(0)));

                    }

                    // A separate list of plain int values is handed to updatePropertyTypes, which
                    // stores it in params and recomputes the size hints and the PHL section
                    // visibility.
                    ArrayList<Integer> selectedInts = new ArrayList<>();
                    for (Integer it : params.getPropertyTypes()) {
                        selectedInts.add(it.intValue());
                    }

                    updatePropertyTypes(selectedInts);

                } else {
                    // With no property type stored, the label is blanked so its placeholder hint
                    // shows.
                    propertyTypeLabel.setText("");
                    propertyTypeLabel.setHint(getString(StringRes.placeholder_shoutout_property_type));
                }


                // Sub - Property Types
                if (params.getSubPropertyTypes() != null) {
                    int i = 0;

                    if (subPropertyTypes == null) {
                        subPropertyTypes = new ArrayList<>();
                    }
                    subPropertyTypes.clear();
                    for (i = 0; i < params.getSubPropertyTypes().size(); i++) {
                        subPropertyTypes.add(params.getSubPropertyTypes().get(i));
                    }
                    // The label shows only the first sub-property code, matching the picker, which
                    // stores a single code.
                    if (params.getSubPropertyTypes().get(0) != 0) {
                        subPropertyTypeLabel.setText(AppHelper.getCategoryName(getContext(), params.getSubPropertyTypes().get(0)));
                    }

                } else {
                    subPropertyTypeLabel.setText("");
                    subPropertyTypeLabel.setHint(getString(StringRes.placeholder_shoutout_sub_property_type));
                }


            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the given list in params as is and then recomputes the size labels; callers pass
     * either the field list or a fresh copy.
     */
    public final void updatePropertyTypes(ArrayList<Integer> selectedTypes) {
        params.setPropertyTypes(selectedTypes);

        // Outside PHL, any first type other than 1 uses the floor-size hint; type 1 and every PHL
        // type use the other hint.
        if (params.getPropertyTypes() != null && params.getPropertyTypes().size() > 0 && params.getPropertyTypes().get(0).intValue() != 1 && !countryCode.equals("PHL")) {
            sizeLabel.setHint(StringRes.label_floor_size_label_so);
            landSizeLabel.setHint(StringRes.label_floor_size_label_so);
        } else {
            sizeLabel.setHint(StringRes.label_hdb_floor_size_label_so);
            landSizeLabel.setHint(StringRes.label_hdb_floor_size_label_so);
        }

        if (countryCode.equals("PHL") && params.getPropertyTypes() != null && params.getPropertyTypes().size() > 0) {
            // PHL type 8 shows only the size section, 9 shows both sections and 10 shows only land
            // size; any other code leaves the visibility unchanged.
            switch (params.getPropertyTypes().get(0).intValue()) {
                case 8:
                    sizeSectionLabel.setVisibility(View.VISIBLE);
                    sizeLayout.setVisibility(View.VISIBLE);
                    propertyDetailsView.setVisibility(View.VISIBLE);
                    landSizeSectionLabel.setVisibility(View.GONE);
                    landSizeLayout.setVisibility(View.GONE);
                    landSizeDivider.setVisibility(View.GONE);
                    break;
                case 9:
                    sizeSectionLabel.setVisibility(View.VISIBLE);
                    sizeLayout.setVisibility(View.VISIBLE);
                    propertyDetailsView.setVisibility(View.VISIBLE);
                    landSizeSectionLabel.setVisibility(View.VISIBLE);
                    landSizeLayout.setVisibility(View.VISIBLE);
                    landSizeDivider.setVisibility(View.VISIBLE);
                    break;
                case 10:
                    sizeSectionLabel.setVisibility(View.GONE);
                    sizeLayout.setVisibility(View.GONE);
                    propertyDetailsView.setVisibility(View.GONE);
                    landSizeSectionLabel.setVisibility(View.VISIBLE);
                    landSizeLayout.setVisibility(View.VISIBLE);
                    landSizeDivider.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // need to recompute size
        if (!sizeInput.getText().toString().trim().replaceAll("[^0-9.]", "").isEmpty()) {
            // When an input already holds a number, its label text is refreshed to the new hint so
            // the label stays in step with the chosen type.
            sizeLabel.setText(sizeLabel.getHint());
        }

        // Land Size
        if (!landSizeInput.getText().toString().trim().replaceAll("[^0-9.]", "").isEmpty()) {
            landSizeLabel.setText(landSizeLabel.getHint());
        }

    }

    /**
     * Sets up the size row: the label's hint is used as the label text whenever a value is
     * present, and the watcher keeps params.size in step with every edit.
     */
    public final void setupSizeInput() {
        // left gravity
        sizeLayout.setGravity(Gravity.LEFT);
        // The layout's own hint view starts hidden; the watcher and the posted tasks below pass it
        // to SnackbarUtils.alignHint together with the input and the row's measured width.
        final TextView hint = sizeLayout.findViewById(IdRes.hint);
        hint.setVisibility(View.GONE);

        // The country is checked first, so in PHL and MYS the hint here does not depend on the
        // property type; outside them a first type other than 1 selects the floor-size hint.
        if (countryCode.equals("PHL")) {
            sizeLabel.setHint(StringRes.label_hdb_floor_size_label_so);
        } else if (countryCode.equals("MYS")) {
            sizeLabel.setHint(StringRes.label_floor_size_label_so);
        } else if (params != null && params.getPropertyTypes() != null && params.getPropertyTypes().size() > 0 && params.getPropertyTypes().get(0).intValue() != 1) {
            sizeLabel.setHint(StringRes.label_floor_size_label_so);
        } else {
            sizeLabel.setHint(StringRes.label_hdb_floor_size_label_so);
        }

        // hint
        if (!sizeInput.getText().toString().trim().replaceAll("[^0-9.]", "").isEmpty()) {
            // Text placed by restoreFromParams is already in the input when this runs, so the
            // label shows its hint as text from the start.
            sizeLabel.setText(sizeLabel.getHint());
        }

        // Tapping anywhere on the row moves focus into the input; see onSizeClick.
        sizeLayout.setOnClickListener(this::onSizeClick);

        Typeface tfPtSansRegular = ResourcesCompat.getFont(requireContext(), FontRes.pt_sans_regular);

        sizeLabel.setTypeface(tfPtSansRegular);
        sizeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimensionPixelSize(DimenRes.label_text_size));
        // A decimal number keypad is requested, but the watcher still strips anything other than
        // digits and dots before parsing.
        sizeInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        sizeInput.setHint("");
        sizeInput.setTypeface(sizeLabel.getTypeface());
        sizeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeLabel.getTextSize());
        sizeInput.setCursorVisible(true);
        // Nine characters is the editing limit; updateSize widens the filter when it writes longer
        // formatted text, and onSizeFocusChanged narrows it again when editing starts.
        sizeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        sizeInput.addTextChangedListener(new TextWatcher() {
            // Reads the row's measured width at the time it runs, which is why the watcher posts
            // it instead of calling it directly.
            private void alignHint(TextView hint) {
                SnackbarUtils.alignHint(hint, hint, getSizeInput(PostShoutoutFragment.this), PostShoutoutFragment.getSizeLayout(PostShoutoutFragment.this).getMeasuredWidth());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // The label shows its hint as text while the field has any content, and is
                    // blanked when the field is empty.
                    if (editable.length() > 0) {
                        getSizeLabel(PostShoutoutFragment.this).setText(getSizeLabel(PostShoutoutFragment.this).getHint());
                    } else {
                        getSizeLabel(PostShoutoutFragment.this).setText("");
                    }

                    double dV = 0.0;
                    String s = "";
                    try {
                        // Grouping separators and unit text are dropped before parsing, so
                        // "1,234.5" gives 1234.5; text such as "1.2.3" makes parseDouble throw and
                        // is treated as 0.
                        s = editable.toString().trim().replaceAll("[^0-9.]", "");
                        if (!s.isEmpty()) {
                            dV = Double.parseDouble(s);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dV = 0;
                    }

                    // The label is only made visible here, never hidden; updateSize hides it when
                    // the size is cleared.
                    if (dV > 0 && !s.isEmpty()) {
                        getSizeLabel(PostShoutoutFragment.this).setVisibility(View.VISIBLE);
                    }

                    // Posted so the alignment runs on a later pass of the main thread, after this
                    // text change has been handled and the row has been measured again.
                    getSizeLayout(PostShoutoutFragment.this).post(() -> alignHint(hint));

                    // Need wrap in synch.
                    if (getParams(PostShoutoutFragment.this) != null) {
                        // Takes the same lock as restoreFromParams and updateSize so the size and
                        // its unit are written together.
                        synchronized (getParams(PostShoutoutFragment.this)) {
                            // A zero or unparseable value clears both the size and its unit in
                            // params.
                            if (dV == 0) {
                                getParams(PostShoutoutFragment.this).setSize(null);
                                getParams(PostShoutoutFragment.this).setSizeUnitType(null);
                            } else {
                                // Example: entering 85.5 with first type 3 outside PHL stores the
                                // result of sqmToSqft(85.5) as unit 1; with type 1, or in PHL, it
                                // stores "85.5" as unit 2.
                                if (getParams(PostShoutoutFragment.this).getPropertyTypes() != null && getParams(PostShoutoutFragment.this).getPropertyTypes().size() > 0 && getParams(PostShoutoutFragment.this).getPropertyTypes().get(0).intValue() != 1 && !countryCode.equals("PHL")) {
                                    getParams(PostShoutoutFragment.this).setSize("" + (SnackbarUtils.sqmToSqft(dV)));
                                    getParams(PostShoutoutFragment.this).setSizeUnitType(1);

                                } else {
                                    getParams(PostShoutoutFragment.this).setSize("" + (dV));
                                    getParams(PostShoutoutFragment.this).setSizeUnitType(2);
                                }
                            }
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        // align, this is the initial setup of hint.
        sizeLabel.post(() -> alignSizeLabel(hint));

        // Both initial posts run the same SnackbarUtils.alignHint call once the row has been laid
        // out, so the hint is placed before the user types anything.
        hint.post(() -> alignSizeHint(hint));
        // Focus switches the field between the plain number being edited and the formatted text
        // written by updateSize.
        sizeInput.setOnFocusChangeListener(this::onSizeFocusChanged);
    }

    /**
     * Same pattern as setupSizeInput, writing params.landSize; the land size has no unit field, so
     * only the value is converted.
     */
    public final void setupLandSizeInput() {
        // left gravity
        landSizeLayout.setGravity(Gravity.LEFT);

        // The land-size row contains its own hint view, found inside landSizeLayout rather than
        // the root.
        final TextView hint = landSizeLayout.findViewById(IdRes.hint);
        hint.setVisibility(View.GONE);

        if (countryCode.equals("PHL")) {
            landSizeLabel.setHint(StringRes.label_hdb_floor_size_label_so);
        } else if (countryCode.equals("MYS")) {
            landSizeLabel.setHint(StringRes.label_floor_size_label_so);
        } else if (params != null && params.getPropertyTypes() != null && params.getPropertyTypes().size() > 0 && params.getPropertyTypes().get(0) != 1) {
            landSizeLabel.setHint(StringRes.label_floor_size_label_so);
        } else {
            landSizeLabel.setHint(StringRes.label_hdb_floor_size_label_so);
        }

        // hint
        if (!landSizeInput.getText().toString().trim().replaceAll("[^0-9.]", "").isEmpty()) {
            landSizeLabel.setText(landSizeLabel.getHint());
        }

        landSizeLayout.setOnClickListener(this::onLandSizeClick);

        Typeface tfPtSansRegular = ResourcesCompat.getFont(requireContext(), FontRes.pt_sans_regular);
        // Font and text size are copied from the label to the input so both lines of the row
        // match.
        landSizeLabel.setTypeface(tfPtSansRegular);
        landSizeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getActivity().getResources().getDimensionPixelSize(DimenRes.label_text_size));
        landSizeInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        landSizeInput.setHint("");
        landSizeInput.setTypeface(landSizeLabel.getTypeface());
        landSizeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, landSizeLabel.getTextSize());
        landSizeInput.setCursorVisible(true);
        // Same nine-character editing limit as the size input; updateLandSize widens it for
        // formatted text.
        landSizeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        landSizeInput.addTextChangedListener(new TextWatcher() {
            private void alignHint(TextView hint) {
                SnackbarUtils.alignHint(hint, hint, getLandSizeInput(PostShoutoutFragment.this), PostShoutoutFragment.getLandSizeLayout(PostShoutoutFragment.this).getMeasuredWidth());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (editable.length() > 0) {
                        // The label carries its hint as text whenever the field has content, as in
                        // the size watcher.
                        getLandSizeLabel(PostShoutoutFragment.this).setText(getLandSizeLabel(PostShoutoutFragment.this).getHint());
                    } else {
                        getLandSizeLabel(PostShoutoutFragment.this).setText("");
                    }

                    double dV = 0.0;
                    String s = "";
                    try {
                        // Same stripping and parsing as for size; a value that cannot be parsed
                        // counts as 0 and clears params.landSize.
                        s = editable.toString().trim().replaceAll("[^0-9.]", "");
                        if (!s.isEmpty()) {
                            dV = Double.parseDouble(s);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        dV = 0;
                    }

                    if (dV > 0 && !s.isEmpty()) {
                        getLandSizeLabel(PostShoutoutFragment.this).setVisibility(View.VISIBLE);
                    }

                    // Deferred for the same reason as in the size watcher: the alignment needs the
                    // row's updated measured width.
                    getLandSizeLayout(PostShoutoutFragment.this).post(() -> alignHint(hint));

                    // Need wrap in synch.
                    if (getParams(PostShoutoutFragment.this) != null) {
                        // Locked on params so land-size writes do not interleave with
                        // restoreFromParams or updateLandSize.
                        synchronized (getParams(PostShoutoutFragment.this)) {
                            if (dV == 0) {
                                getParams(PostShoutoutFragment.this).setLandSize(null);
                            } else {
                                // Uses the same first-type and country test as size; example: 300
                                // with type 2 outside PHL stores sqmToSqft(300), while in PHL it
                                // stores "300.0".
                                if (getParams(PostShoutoutFragment.this).getPropertyTypes() != null && getParams(PostShoutoutFragment.this).getPropertyTypes().size() > 0 && getParams(PostShoutoutFragment.this).getPropertyTypes().get(0) != 1 && !countryCode.equals("PHL")) {
                                    getParams(PostShoutoutFragment.this).setLandSize("" + (SnackbarUtils.sqmToSqft(dV)));
                                } else {
                                    getParams(PostShoutoutFragment.this).setLandSize("" + (dV));
                                }
                            }
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });


        landSizeLabel.post(() -> alignLandSizeLabel(hint));
        hint.post(() -> alignLandSizeHint(hint));
        landSizeInput.setOnFocusChangeListener(this::onLandSizeFocusChanged);
    }

    /**
     * Editing uses bare digits; when focus leaves, the value is reparsed and updateBudget rewrites
     * the field as formatted currency text.
     */
    private void onBudgetFocusChanged(View v, boolean hasFocus) {

        try {
            // setText here also fires the budget watcher, which recomputes params.budget from the
            // same digits, so the stored value does not change.
            if (hasFocus) {

                // keep only the digits of the budget while editing
                budgetInput.setText(budgetInput.getText().toString().trim().replaceAll("[^0-9]+", ""));
                // PHL allows up to 12 digits while editing and the other countries 9; a 12-digit
                // number still fits in a long.
                if (countryCode != null && countryCode.equalsIgnoreCase("PHL")) {
                    budgetInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
                } else {
                    budgetInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                }


            } else {
                // ignore chars
                long budgetVal = 0;
                try {
                    if (!budgetInput.getText().toString().trim().isEmpty()) {
                        // Example: "$1,250,000" becomes 1250000 and is formatted again by
                        // updateBudget; text with no digits makes Long.valueOf throw and the
                        // budget is cleared.
                        budgetVal = Long.valueOf(budgetInput.getText().toString().trim().replaceAll("[^0-9]+", ""));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    budgetVal = 0;
                }

                // Any failure inside this handler is swallowed by the outer catch, so a focus
                // change never propagates an exception.
                updateBudget(budgetVal);
            }

        } catch (Exception ex) {
            // ignored
        }
    }

    /**
     * Draws the bedroom counter from params: null or 0 shows "Any" with minus disabled, 9 shows
     * "9" with plus disabled, and any other value is shown as it is.
     */
    public final void setupBedrooms() {
        // Repeats the params guard from onCreate so this setup also works when called on its own.
        if (params == null) {
            params = new ShoutOutParams();
            params.setType(1);

        }

        if (params.getNumberOfBedrooms() == null || params.getNumberOfBedrooms().intValue() == 0) {
            bedroomsCount.setText("Any");
            bedroomsDecreaseButton.setEnabled(false);
            bedroomsDecreaseButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
        } else if (params.getNumberOfBedrooms().intValue() == 9) {
            bedroomsCount.setText("9");
            bedroomsIncreaseButton.setEnabled(false);
            bedroomsIncreaseButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
        } else {
            bedroomsCount.setText("" + params.getNumberOfBedrooms());
        }

        // The click handlers rely on the disabled state set above: minus is enabled only while a
        // count is stored.
        bedroomsDecreaseButton.setOnClickListener(this::decrementBedrooms);
        bedroomsIncreaseButton.setOnClickListener(this::incrementBedrooms);
    }

    private void decrementBedrooms(View v) {
        // Returns early when the button is disabled, so the handler does nothing at the lower
        // bound.
        if (!bedroomsDecreaseButton.isEnabled()) return;

        bedroomsIncreaseButton.setEnabled(true);
        bedroomsIncreaseButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_enabled));

        // Safe to unbox only because minus is disabled whenever the count is null; re-enabling
        // minus without storing a count would break this.
        int bCount = params.getNumberOfBedrooms().intValue();
        // Example: 2 becomes 1; 1 becomes "Any", stores null and disables minus.
        if (bCount > 1) {
            params.setNumberOfBedrooms(params.getNumberOfBedrooms().intValue() - 1);
            bedroomsCount.setText("" + params.getNumberOfBedrooms());

        } else {
            bedroomsCount.setText("Any");
            bedroomsDecreaseButton.setEnabled(false);
            bedroomsDecreaseButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
            params.setNumberOfBedrooms(null);
        }
    }

    /**
     * Counts up from "Any" (null is read as 0) and stops at 9, where plus is disabled and 9 is
     * stored.
     */
    private void incrementBedrooms(View v) {
        if (!bedroomsIncreaseButton.isEnabled()) return;
        bedroomsDecreaseButton.setEnabled(true);
        bedroomsDecreaseButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_enabled));

        // Example: from "Any" the count becomes 1; from 8 it becomes 9, which takes the else
        // branch and disables plus.
        int bCount = (params.getNumberOfBedrooms() != null) ? params.getNumberOfBedrooms().intValue() : 0;
        bCount++;
        if (bCount < 9) {
            params.setNumberOfBedrooms(bCount);
            bedroomsCount.setText("" + params.getNumberOfBedrooms());

        } else {
            bedroomsCount.setText("9");
            bedroomsIncreaseButton.setEnabled(false);
            bedroomsIncreaseButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
            params.setNumberOfBedrooms(9);
        }
    }

    /**
     * Same counter rules as the bedrooms, applied to params.numberOfToilets, with "Any" for null
     * or 0 and 9 as the cap.
     */
    public final void setupToilets() {
        if (params == null) {
            params = new ShoutOutParams();
            params.setType(1);

        }
        if (params.getNumberOfToilets() == null || params.getNumberOfToilets().intValue() == 0) {
            toiletsCount.setText("Any");
            toiletsDecreaseButton.setEnabled(false);
            toiletsDecreaseButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
        } else if (params.getNumberOfToilets().intValue() == 9) {
            toiletsCount.setText("9");
            toiletsIncreaseButton.setEnabled(false);
            toiletsIncreaseButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
        } else {
            toiletsCount.setText("" + params.getNumberOfToilets());
        }

        toiletsDecreaseButton.setOnClickListener(this::decrementToilets);
        toiletsIncreaseButton.setOnClickListener(this::incrementToilets);
    }

    /**
     * Minus is enabled only while a toilet count is stored, so the unboxing below always has a
     * value; stepping down from 1 stores null and shows "Any".
     */
    private void decrementToilets(View v) {
        if (!toiletsDecreaseButton.isEnabled()) return;
        toiletsIncreaseButton.setEnabled(true);
        toiletsIncreaseButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_enabled));

        int lCount = params.getNumberOfToilets().intValue();
        if (lCount > 1) {
            params.setNumberOfToilets(params.getNumberOfToilets().intValue() - 1);
            toiletsCount.setText("" + params.getNumberOfToilets());

        } else {
            toiletsCount.setText("Any");
            toiletsDecreaseButton.setEnabled(false);
            toiletsDecreaseButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
            params.setNumberOfToilets(null);
        }
    }

    /**
     * Null is read as 0 before adding one; reaching 9 stores 9 and disables plus.
     */
    private void incrementToilets(View v) {
        if (!toiletsIncreaseButton.isEnabled()) return;
        toiletsDecreaseButton.setEnabled(true);
        toiletsDecreaseButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_enabled));

        int lCount = (params.getNumberOfToilets() != null) ? params.getNumberOfToilets().intValue() : 0;
        lCount++;
        if (lCount < 9) {
            params.setNumberOfToilets(lCount);
            toiletsCount.setText("" + params.getNumberOfToilets());

        } else {
            toiletsCount.setText("9");
            toiletsIncreaseButton.setEnabled(false);
            toiletsIncreaseButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
            params.setNumberOfToilets(9);
        }
    }

    /**
     * Same counter rules again for params.numberOfParkingLots.
     */
    public final void setupParkingLots() {
        if (params == null) {
            params = new ShoutOutParams();
            params.setType(1);

        }
        if (params.getNumberOfParkingLots() == null || params.getNumberOfParkingLots().intValue() == 0) {
            parkingCount.setText("Any");
            parkingDecreaseButton.setEnabled(false);
            parkingDecreaseButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
        } else if (params.getNumberOfParkingLots().intValue() == 9) {
            parkingCount.setText("9");
            parkingIncreaseButton.setEnabled(false);
            parkingIncreaseButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
        } else {
            parkingCount.setText("" + params.getNumberOfParkingLots());
        }

        parkingDecreaseButton.setOnClickListener(this::decrementParkingLots);
        parkingIncreaseButton.setOnClickListener(this::incrementParkingLots);
    }

    /**
     * Stepping down from 1 clears the stored count to null; the enabled check is what keeps the
     * unboxing below from reading null.
     */
    private void decrementParkingLots(View v) {
        if (!parkingDecreaseButton.isEnabled()) return;
        parkingIncreaseButton.setEnabled(true);
        parkingIncreaseButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_enabled));

        int lCount = params.getNumberOfParkingLots().intValue();
        if (lCount > 1) {
            params.setNumberOfParkingLots(params.getNumberOfParkingLots().intValue() - 1);
            parkingCount.setText("" + params.getNumberOfParkingLots());

        } else {
            parkingCount.setText("Any");
            parkingDecreaseButton.setEnabled(false);
            parkingDecreaseButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
            params.setNumberOfParkingLots(null);
        }
    }

    /**
     * The cap at 9 matches the other two counters; the decrease button is re-enabled first so the
     * user can step back down.
     */
    private void incrementParkingLots(View v) {
        if (!parkingIncreaseButton.isEnabled()) return;
        parkingDecreaseButton.setEnabled(true);
        parkingDecreaseButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_enabled));

        int lCount = (params.getNumberOfParkingLots() != null) ? params.getNumberOfParkingLots().intValue() : 0;
        lCount++;
        if (lCount < 9) {
            params.setNumberOfParkingLots(lCount);
            parkingCount.setText("" + params.getNumberOfParkingLots());

        } else {
            parkingCount.setText("9");
            parkingIncreaseButton.setEnabled(false);
            parkingIncreaseButton.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
            params.setNumberOfParkingLots(9);
        }
    }

    /**
     * Shows the property-type list for the country stored in preferences; the choice is handled by
     * onPropertyTypeSelected, which maps the row index to a code.
     */
    private void showPropertyTypePicker(View arg0) {
        List<String> options;

        // The country is read from preferences here rather than from the countryCode field, so the
        // option list follows the stored preference.
        if ("PHL".equals(AppPreferences.getInstance(getActivity()).getString("spk_country"))) {
            options = Arrays.asList(getResources().getStringArray(ArrayRes.phl_property_types));
        } else if ("MYS".equals(AppPreferences.getInstance(getActivity()).getString("spk_country"))) {
            options = Arrays.asList(getResources().getStringArray(ArrayRes.mys_property_types));
        } else {
            options = Arrays.asList(getResources().getStringArray(ArrayRes.sgp_property_types));
        }
        // The field gets a fresh copy so the clear and add calls made on a selection do not change
        // a list that params may already hold.
        propertyTypes = new ArrayList<>(propertyTypes);

        ListBottomSheetDialog dialogProperty = new ListBottomSheetDialog().setTitle(getResources().getString(StringRes.title_property_type)).setDesc(null).setHasDecorator(false);
        List<String> finalOptions = options;
        // The adapter reports the tapped row index; the final copy of the options lets the handler
        // set the label from the same list.
        dialogProperty.setAdapter(new StringListAdapter(getContext(), options, (arg1) -> onPropertyTypeSelected(dialogProperty, finalOptions, arg1)));
        dialogProperty.show(getActivity().getSupportFragmentManager(), "subPropertyTypePicker");

    }

    /**
     * Maps the tapped row to a country-specific type code, clears the sub-property selection only
     * when the type actually changes, stores the single code and updates the label; an index
     * without a case leaves the dialog open.
     */
    private void onPropertyTypeSelected(ListBottomSheetDialog dialogProperty, List<String> finalOptions, int which) {
        // changing the main property type resets the sub-property types

        if ("PHL".equals(AppPreferences.getInstance(getActivity()).getString("spk_country"))) {
            // PHL rows 0, 1 and 2 map to codes 8, 9 and 10, the codes updatePropertyTypes and
            // submitShoutout switch on.
            switch (which) {
                case 0:
                    // Choosing the type that is already selected keeps the current sub-property
                    // selection.
                    if (!this.propertyTypes.contains(8)) {
                        clearSubPropertyTypes();
                    }
                    dialogProperty.dismiss();
                    propertyTypes.clear();
                    propertyTypes.add(8);
                    updatePropertyTypes(propertyTypes);
                    propertyTypeLabel.setText(finalOptions.get(which));
                    break;

                case 1:
                    if (!this.propertyTypes.contains(9)) {
                        clearSubPropertyTypes();
                    }
                    dialogProperty.dismiss();
                    propertyTypes.clear();
                    propertyTypes.add(9);
                    updatePropertyTypes(propertyTypes);
                    propertyTypeLabel.setText(finalOptions.get(which));
                    break;

                case 2:
                    if (!this.propertyTypes.contains(10)) {
                        clearSubPropertyTypes();
                    }
                    dialogProperty.dismiss();
                    propertyTypes.clear();
                    propertyTypes.add(10);
                    updatePropertyTypes(propertyTypes);
                    propertyTypeLabel.setText(finalOptions.get(which));
                    break;
            }
        } else if ("MYS".equals(AppPreferences.getInstance(getActivity()).getString("spk_country"))) {
            switch (which) {
                case 0:
                    if (!this.propertyTypes.contains(4)) {
                        clearSubPropertyTypes();
                    }
                    dialogProperty.dismiss();
                    propertyTypes.clear();
                    propertyTypes.add(4);
                    updatePropertyTypes(propertyTypes);
                    propertyTypeLabel.setText(finalOptions.get(which));

                    break;

                case 1:
                    if (!this.propertyTypes.contains(5)) {
                        clearSubPropertyTypes();
                    }
                    dialogProperty.dismiss();
                    propertyTypes.clear();
                    propertyTypes.add(5);
                    updatePropertyTypes(propertyTypes);
                    propertyTypeLabel.setText(finalOptions.get(which));
                    break;

                case 2:
                    if (!this.propertyTypes.contains(6)) {
                        clearSubPropertyTypes();
                    }
                    dialogProperty.dismiss();
                    propertyTypes.clear();
                    propertyTypes.add(6);
                    updatePropertyTypes(propertyTypes);
                    propertyTypeLabel.setText(finalOptions.get(which));
                    break;

                case 3:
                    if (!this.propertyTypes.contains(7)) {
                        clearSubPropertyTypes();
                    }
                    dialogProperty.dismiss();

                    propertyTypes.clear();
                    propertyTypes.add(7);

                    updatePropertyTypes(propertyTypes);
                    propertyTypeLabel.setText(finalOptions.get(which));
                    break;
            }
        } else {
            // Outside PHL and MYS, row 0 maps to code 1, row 1 to code 3 and row 2 to code 2; the
            // size handling treats code 1 differently from all others.
            switch (which) {
                case 0:
                    if (!this.propertyTypes.contains(1)) {
                        clearSubPropertyTypes();
                    }
                    dialogProperty.dismiss();
                    propertyTypes.clear();
                    propertyTypes.add(1);
                    updatePropertyTypes(propertyTypes);
                    propertyTypeLabel.setText(finalOptions.get(which));
                    break;

                case 1:
                    if (!this.propertyTypes.contains(3)) {
                        clearSubPropertyTypes();
                    }
                    dialogProperty.dismiss();
                    propertyTypes.clear();
                    propertyTypes.add(3);
                    updatePropertyTypes(propertyTypes);
                    propertyTypeLabel.setText(finalOptions.get(which));
                    break;

                case 2:
                    if (!this.propertyTypes.contains(2)) {
                        clearSubPropertyTypes();
                    }
                    dialogProperty.dismiss();
                    propertyTypes.clear();
                    propertyTypes.add(2);
                    updatePropertyTypes(propertyTypes);
                    propertyTypeLabel.setText(finalOptions.get(which));
                    break;
            }
        }


    }

    /**
     * Sub-property options depend on the chosen property type, so a type must be selected first.
     */
    private void showSubPropertyTypePicker(View v) {

        int propertyTypeCode = 0;
        if (propertyTypes != null && propertyTypes.size() > 0) {
            propertyTypeCode = propertyTypes.get(0);
        }

        // propertyTypeCode stays 0 when the list is null or empty, which stops the picker with a
        // snackbar.
        if (propertyTypeCode == 0) {
            SnackbarUtils.showSnackbar(scrollView, "Please select property type", null);
            return;
        }

        // A fresh list is used so that the clear and add in the selection handler do not change
        // the list params already holds.
        subPropertyTypes = new ArrayList<>();

        // choose options
        List<String> options = AppHelper.getOptionList(getContext(), propertyTypeCode, countryCode);
        ListBottomSheetDialog dialogSubProperty = new ListBottomSheetDialog().setTitle(getResources().getString(StringRes.title_sub_property_type)).setDesc(null).setHasDecorator(false);
        int finalPropertyTypeCode = propertyTypeCode;
        // The type code is captured at the moment the dialog opens, so a row tap resolves against
        // the options that were shown.
        dialogSubProperty.setAdapter(new StringListAdapter(getContext(), options, (which) -> onSubPropertyTypeSelected(finalPropertyTypeCode, options, dialogSubProperty, which)));
        dialogSubProperty.show(getActivity().getSupportFragmentManager(), "subPropertyTypePicker");

    }

    private void onSubPropertyTypeSelected(int finalPropertyTypeCode, List<String> options, ListBottomSheetDialog dialogSubProperty, int which) {
        // AppHelper.codeForSeriesF maps the type code and row index to a sub-property code; 0
        // means no code exists for that row.
        int subPropertyCode = AppHelper.codeForSeriesF(finalPropertyTypeCode, which);

        // An invalid row shows a snackbar and leaves the dialog open and params unchanged.
        if (subPropertyCode == 0) {
            SnackbarUtils.showSnackbar(scrollView, "Invalid subproperty type.", null);
            return;
        }

        // Exactly one sub-property code is kept, and the same list object is handed to params.
        subPropertyTypeLabel.setText(options.get(which));
        subPropertyTypes.clear();
        subPropertyTypes.add(subPropertyCode);

        params.setSubPropertyTypes(subPropertyTypes);
        dialogSubProperty.dismiss();
    }

    /**
     * Moves the caret to the end of the current text so typing continues after the existing
     * number.
     */
    private void onSizeClick(View v) {
        // need tap on info layout, the focus will be on input size/land size
        sizeInput.requestFocus();
        sizeInput.setSelection(sizeInput.length());
        SnackbarUtils.showKeyboard(getContext(), sizeInput);
    }

    private void onLandSizeClick(View v) {
        // need tap on info layout, the focus will be on input size/land size
        landSizeInput.requestFocus();
        landSizeInput.setSelection(landSizeInput.length());
        SnackbarUtils.showKeyboard(getContext(), landSizeInput);
    }

    /**
     * Posted from setupSizeInput; alignSizeHint makes the same SnackbarUtils.alignHint call with
     * the same arguments.
     */
    private void alignSizeLabel(TextView hint) {
        SnackbarUtils.alignHint(hint, hint, sizeInput, sizeLayout.getMeasuredWidth());
    }

    private void alignLandSizeLabel(TextView hint) {
        SnackbarUtils.alignHint(hint, hint, landSizeInput, landSizeLayout.getMeasuredWidth());
    }

    /**
     * Same call as alignSizeLabel; the size row's hint view is both the first and second argument.
     */
    private void alignSizeHint(TextView hint) {
        SnackbarUtils.alignHint(hint, hint, sizeInput, sizeLayout.getMeasuredWidth());
    }

    private void alignLandSizeHint(TextView hint) {
        SnackbarUtils.alignHint(hint, hint, landSizeInput, landSizeLayout.getMeasuredWidth());
    }

    /**
     * Editing works on a bare number, and leaving the field hands the parsed value to updateSize
     * for formatting and for storing into params.
     */
    private void onSizeFocusChanged(View v, boolean hasFocus) {
        try {
            if (hasFocus) {
                // ignore chars
                sizeInput.setText(sizeInput.getText().toString().trim().replaceAll("[^0-9.]", ""));
                // The text is stripped before the filter is narrowed back to 9, and the new filter
                // only limits later typing, so the stripped text stays intact.
                sizeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                sizeInput.setSelection(sizeInput.length());
                sizeLabel.setVisibility(View.VISIBLE);
                SnackbarUtils.showKeyboard(getContext(), sizeInput);

            } else {
                // ignore chars
                double dV = 0.0;
                try {
                    // Text that is not empty but has no digits, or a lone ".", makes
                    // Double.valueOf throw, so the size falls back to 0 and updateSize clears it.
                    if (!sizeInput.getText().toString().trim().isEmpty()) {
                        dV = Double.valueOf(sizeInput.getText().toString().trim().replaceAll("[^0-9.]", ""));
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    dV = 0;
                }

                // updateSize also writes params, so the stored size matches the formatted text
                // shown after focus leaves.
                updateSize(dV);
            }

        } catch (Exception ex) {
            // ignored
        }
    }

    /**
     * Same focus behaviour as onSizeFocusChanged, applied to the land-size input and
     * updateLandSize.
     */
    private void onLandSizeFocusChanged(View v, boolean hasFocus) {
        try {
            if (hasFocus) {
                // ignore chars
                landSizeInput.setText(landSizeInput.getText().toString().trim().replaceAll("[^0-9.]", ""));
                landSizeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                landSizeInput.setSelection(landSizeInput.length());
                landSizeLabel.setVisibility(View.VISIBLE);
                SnackbarUtils.showKeyboard(getContext(), landSizeInput);

            } else {
                // ignore chars
                double dV = 0.0;
                try {
                    if (!landSizeInput.getText().toString().trim().isEmpty()) {
                        dV = Double.valueOf(landSizeInput.getText().toString().trim().replaceAll("[^0-9.]", ""));
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    dV = 0;
                }

                updateLandSize(dV);
            }

        } catch (Exception ex) {
            // ignored
        }
    }

    /**
     * The notes screen is started through the host activity with request code 144, so its result
     * arrives in the activity's onActivityResult, not in this fragment.
     */
    private void openBuyingNotes(View v) {
        Intent intent = new Intent(getActivity(), InputNotesActivity.class);

        // The current description is passed so the notes screen opens with the existing text.
        if (params != null && params.getDescription() != null) {
            try {
                intent.putExtra("intent_xtra_shoutout_notes", params.getDescription());
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        // A request code of 140 picks the edit screen tag for the next screen; any other code
        // picks the post screen tag.
        if (requestCode == 140) {
            intent.putExtra("intent_screen_tag", "Shoutout Edit Buying Notes Page");
        } else {
            intent.putExtra("intent_screen_tag", "Shoutout Post Buying Notes Page");
        }

        // REORDER_TO_FRONT brings an existing instance of the activity forward instead of starting
        // a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        getActivity().startActivityForResult(intent, 144);
    }

    /**
     * Opens the location picker for the current country.
     */
    private void openLocationPicker(View ignored) {

        // if neighbourhoods are not loaded, no need to continue
        //
        if (neighbourhoods == null && (!"PHL".equals(AppPreferences.getInstance(getContext()).getString("spk_country"))) && (!"MYS".equals(AppPreferences.getInstance(getContext()).getString("spk_country")))) {
            // Outside PHL and MYS the picker is built from the neighbourhood list, so without it
            // the user gets a toast and nothing opens.
            Toast.makeText(getActivity(), getString(StringRes.toast_message_load_location_fail), Toast.LENGTH_SHORT).show();
            return;
        }

        // Left empty for PHL and MYS; only the default branch fills it, but it is always put into
        // the intent.
        ArrayList<MultiQtySelectViewItem<String>> items = new ArrayList<>();
        // IMPORTANT: PHL sensitivity works differently from SGP and MYS. PHL provides the addresses at the beginning then the user needs to CONFIRM first before proceeding.
        Intent intent;
        int reqCode;

        // PHL opens the address lookup with the current addresses and a region lookup starting at
        // the province-city-barangay division, allowing multiple selections, an anywhere option
        // and confirmation at each step.
        if (("PHL".equals(AppPreferences.getInstance(getContext()).getString("spk_country")))) {
            intent = new Intent(getActivity(), SelectAddressLookupActivity.class);

            // addresses
            intent.putExtra("intent_xtra_address_init", addresses);

            // create region address division type
            AddressDivision regionAddressType = new AddressDivision("PHL", "province-city-barangay", null, null, null, null, null, null, null, AddressDivision.Companion.getADDRESS_TYPE_DEFAULT());
            intent.putExtra("intent_xtra_address_region_lookup", regionAddressType);
            intent.putExtra("intent_xtra_address_allow_next_page", true);
            intent.putExtra("intent_xtra_address_allow_multi_select", true);
            intent.putExtra("intent_xtra_address_enable_anywhere", true);
            intent.putExtra("intent_xtra_force_confirmation_per_step", true);
            reqCode = 211;

        } else if ("MYS".equals(AppPreferences.getInstance(getContext()).getString("spk_country"))) {
            // MYS opens the state picker with the current addresses and request code 149.
            intent = new Intent(getActivity(), SelectStateActivity.class);
            intent.putExtra("intent_xtra_shout_out_address_params", addresses);
            reqCode = 149;

        } else {
            // The default picker lists one item per cached neighbourhood, with the stored name as
            // the value and a normalized, trimmed name as the title.
            intent = new Intent(getActivity(), MultiSelectActivity.class);

            // display items
            for (int i = 0; i < neighbourhoods.length; i++) {

                MultiQtySelectViewItem<String> item = new MultiQtySelectViewItem<String>();
                String name = neighbourhoods[i];
                item.setValue(name);
                item.setTitle(SnackbarUtils.normalizeText(name).trim());
                // An item starts selected (quantity 1) when any current address has a district
                // name equal to it, ignoring case.
                if (addresses != null) {
                    for (Address it : addresses) {
                        if (it.getDistrictName().equalsIgnoreCase(name)) {
                            item.setQty(1);
                            break;
                        }
                    }
                }

                items.add(item);

            }
            reqCode = 149;
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The title and screen tag are added for every branch, together with the item list.
        intent.putExtra("intent_xtra_multi_qty_select_items", items);
        intent.putExtra("intent_xtra_title", getString(StringRes.title_location_screen));

        if (requestCode == 140) {
            intent.putExtra("intent_screen_tag", "Shoutout Edit Buying Location Page");
        } else {
            intent.putExtra("intent_screen_tag", "Shoutout Post Buying Location Page");
        }

        // Started through the host activity, so the chosen addresses come back to the activity's
        // onActivityResult with 211 for PHL or 149 otherwise; applyAddresses is the public entry
        // point that takes a new address list.
        getActivity().startActivityForResult(intent, reqCode);

    }

    /**
     * Checks params in order (budget present, budget at least minBudget, property type chosen,
     * sub-property chosen when its row is visible), shows the first failure as a snackbar and
     * returns, otherwise adjusts the PHL sizes and posts the event.
     */
    private void submitShoutout(View ignored) {
        // The event is built with the current params before validation; when params is null the
        // checks are skipped and this event is posted as it is.
        PostShoutoutEvent event = new PostShoutoutEvent(PostShoutoutEvent.POST_SHOUT_OUT_DETAILS, params);

        if (params != null) {
            synchronized (params) {
                // The type is reset to 1 before the checks, so it is set even when a check fails.
                params.setType(1);

                // A null budget here means the field was empty, zero or unparseable, since the
                // watcher and updateBudget store null in those cases.
                if (params.getBudget() == null) {
                    SnackbarUtils.showSnackbar(scrollView, "Budget must be at least " + currencySymbol + "100,000", null);
                    return;
                }

                if (params.getBudget() != null && !params.getBudget().trim().isEmpty()) {
                    // Example: a budget of 95000 is below minBudget (100000), so the snackbar is
                    // shown and nothing is posted.
                    if (Double.valueOf(params.getBudget()) < (double) minBudget) {
                        SnackbarUtils.showSnackbar(scrollView, "Budget must be at least " + currencySymbol + "100,000", null);
                        return;
                    }
                }

                if (params.getPropertyTypes() == null) {
                    SnackbarUtils.showSnackbar(scrollView, "Please select at least one property type to proceed.", null);
                    return;
                }

                // The sub-property row is visible only for PHL, so only PHL requires a
                // sub-property type.
                if (subPropertyTypeLabel.getVisibility() == View.VISIBLE && params.getSubPropertyTypes() == null) {
                    SnackbarUtils.showSnackbar(scrollView, "Please select at least one subproperty type to proceed.", null);
                    return;
                }

                // Properties Types
                if (countryCode.equals("PHL") && params.getPropertyTypes() != null && params.getPropertyTypes().size() > 0) {
                    // For PHL, type 8 drops the land size, type 9 keeps both sizes, and type 10
                    // copies the land size into size, since type 10 shows only the land-size
                    // section.
                    switch (params.getPropertyTypes().get(0).intValue()) {
                        case 8:
                            params.setLandSize(null);
                            break;

                        case 9:
                            break;

                        case 10:
                            params.setSize(params.getLandSize());
                            break;
                    }
                }

                event.setParam(params);
            }
        }

        // Posted on the default EventBus; whoever subscribes to PostShoutoutEvent takes the params
        // from here.
        EventBus.getDefault().post(event);
    }

    /**
     * Callback for the neighbourhoods config request made in onResume.
     */
    private void onNeighbourhoodsLoaded(AppConfigResponse appConfigResponse, String configName) {
        try {
            // Only a successful response with a config body is saved; a failed response leaves the
            // cached file and the array unchanged, so the next onResume asks again.
            if (appConfigResponse.isSuccessful() && appConfigResponse.getAppConfig() != null) {
                try {
                    JsonFileStore.saveNeighbourhoods(getActivity().getApplicationContext(), appConfigResponse.getAppConfig().toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Reloading from the file that was just written keeps the file as the one source
                // for the array.
                loadNeighbourhoods();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fills the array from the "neighbourhoods" JSON array in the stored file; if the file is
     * missing or malformed the exception is printed and the array keeps its previous value.
     */
    public final void loadNeighbourhoods() {
        try {
            // load neighbourhoods
            JSONObject neighbourhoodsObj = JsonFileStore.loadNeighbourhoods(getActivity().getApplicationContext());
            // Throws when the key is absent, which leaves neighbourhoods unchanged.
            JSONArray neighbourhoodsArray = neighbourhoodsObj.getJSONArray("neighbourhoods");
            neighbourhoods = new String[neighbourhoodsArray.length()];

            for (int i = 0; i < neighbourhoodsArray.length(); i++) {
                neighbourhoods[i] = neighbourhoodsArray.getString(i);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clear all sub-property types
     */
    public final void clearSubPropertyTypes() {
        // resetting the sub property label
        subPropertyTypeLabel.setText("");
        // The field list is emptied in place and params is set to null, so any list params held no
        // longer counts as a selection.
        if (subPropertyTypes != null) {
            subPropertyTypes.clear();
        }
        // Must run with params already set; submitShoutout then asks for a new sub-property type
        // while the row is visible.
        params.setSubPropertyTypes(null);
    }

    /**
     * Returns the live params object, not a copy, so changes made by the caller are seen by this
     * fragment.
     */
    public ShoutOutParams getShoutOutParams() {
        return this.params;
    }

    /**
     * Writes the size into params and the formatted value into the input; zero or a negative value
     * clears both.
     */
    public void updateSize(double size) {
        try {
            // Every update method creates params when it is missing, so they can be called before
            // onCreate has run.
            if (params == null) {
                params = new ShoutOutParams();
                params.setType(1);
            }
            synchronized (params) {


                // INVISIBLE rather than GONE keeps the label's space in the row while the
                // placeholder is shown.
                if (size <= 0) {
                    params.setSize(null);
                    params.setSizeUnitType(null);
                    sizeInput.setText(StringRes.size_placeholder);
                    sizeLabel.setVisibility(View.INVISIBLE);
                } else {
                    // params is written only when a property type is set; with a null type list
                    // only the display changes, and an empty list throws at get(0) and is caught
                    // below.
                    if (params.getPropertyTypes() != null) {
                        // Outside PHL, a first type other than 1 stores the result of sqmToSqft as
                        // unit 1; otherwise the value is stored as is as unit 2.
                        if (params.getPropertyTypes().get(0).intValue() != 1 && !countryCode.equals("PHL")) {
                            params.setSize("" + (SnackbarUtils.sqmToSqft(size)));
                            params.setSizeUnitType(1);
                            sizeLabel.setHint(StringRes.label_floor_size_label_so);
                        } else {
                            params.setSize("" + (size));
                            params.setSizeUnitType(2);
                            sizeLabel.setHint(StringRes.label_hdb_floor_size_label_so);
                        }
                    }

                    // Formats with the device locale, so in an English locale 1234.5 becomes
                    // "1,234.5" before it goes through the format string resource.
                    NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
                    String sizeStr = getString(StringRes._peso_price_format, "" + format.format(size));
                    // The filter is widened to the formatted length before setText, because a
                    // filter narrower than the text would cut it off.
                    sizeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Math.max(9, sizeStr.length()))});
                    sizeInput.setText(sizeStr);
                    sizeLabel.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Land-size counterpart of updateSize; it stores no unit type, and a null property type list
     * leaves params unchanged.
     */
    public void updateLandSize(double size) {
        try {
            if (params == null) {
                params = new ShoutOutParams();
                params.setType(1);
            }
            synchronized (params) {

                // Zero or a negative value clears params.landSize and shows the placeholder with
                // the label hidden but still taking its space.
                if (size <= 0) {
                    params.setLandSize(null);
                    landSizeInput.setText(StringRes.size_placeholder);
                    landSizeLabel.setVisibility(View.INVISIBLE);
                } else {
                    if (params.getPropertyTypes() != null) {
                        // Same first-type and country rule as updateSize decides whether sqmToSqft
                        // is applied before storing.
                        if (params.getPropertyTypes().get(0) != 1 && !countryCode.equals("PHL")) {
                            params.setLandSize("" + (SnackbarUtils.sqmToSqft(size)));
                            landSizeLabel.setHint(StringRes.label_floor_size_label_so);
                        } else {
                            params.setLandSize("" + (size));
                            landSizeLabel.setHint(StringRes.label_hdb_floor_size_label_so);
                        }
                    }

                    NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
                    String sizeStr = getString(StringRes._peso_price_format, "" + format.format(size));
                    landSizeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Math.max(9, sizeStr.length()))});
                    landSizeInput.setText(sizeStr);
                    landSizeLabel.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Applies a description, presumably from the notes screen, to both params and the notes label.
     */
    public void updateDescription(String desc) {
        try {


            if (params == null) {
                params = new ShoutOutParams();
                params.setType(1);
            }
            synchronized (params) {
                // Null clears the description, while any other text is trimmed before being stored
                // and shown, so "  Near MRT " becomes "Near MRT".
                if (desc == null) {
                    notesLabel.setText("");
                    params.setDescription(null);
                } else {
                    params.setDescription(desc.trim());
                    notesLabel.setText(desc.trim());
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the budget as a digit string plus a currency type chosen by country, and shows it as
     * formatted currency text; zero or a negative value clears both and shows the hint.
     */
    public void updateBudget(long budget) {
        try {
            if (params == null) {
                params = new ShoutOutParams();
                params.setType(1);
            }
            synchronized (params) {
                // The currency type is cleared together with the budget, so params never keeps a
                // currency without an amount.
                if (budget <= 0) {
                    params.setBudget(null);
                    params.setBudgetCurrencyType(null);
                    String hint = getString(StringRes.budget_hint);
                    budgetInput.setHint(hint);
                    budgetInput.setText("");
                } else {
                    params.setBudget("" + budget);


                    String budgetStr;

                    // PHL stores currency type 3, MYS 2 and any other country 1; all three format
                    // the amount the same way.
                    if (countryCode.equals("PHL")) {
                        params.setBudgetCurrencyType(3);

                        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
                        budgetStr = currencySymbol + getString(StringRes._peso_price_format, "" + format.format(budget));

                    } else if (countryCode.equals("MYS")) {
                        params.setBudgetCurrencyType(2);

                        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
                        budgetStr = currencySymbol + getString(StringRes._peso_price_format, "" + format.format(budget));
                    } else {
                        params.setBudgetCurrencyType(1);

                        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
                        budgetStr = currencySymbol + getString(StringRes._peso_price_format, "" + format.format(budget));
                    }

                    // The filter is set to exactly the formatted length before setText; example:
                    // 1500000 in an English locale becomes "1,500,000" with the symbol in front,
                    // longer than the 9-digit editing limit.
                    budgetInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(budgetStr.length())});
                    budgetInput.setText(budgetStr);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Applies the selected addresses to the params.
     *
     * @param processingAddresses the selected addresses
     */
    public void applyAddresses(ArrayList<Address> processingAddresses) {
        // The field is replaced before params is checked, and updateAddresses assigns the same
        // list again under the lock.
        this.addresses = processingAddresses;
        try {
            if (params == null) {
                params = new ShoutOutParams();
                params.setType(1);
            }

            // Locking on params keeps the address write consistent with the other update methods.
            synchronized (params) {
                updateAddresses(processingAddresses);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Requires a non-null params; restoreFromParams and applyAddresses both run after params
     * exists.
     */
    public final void updateAddresses(ArrayList<Address> addresses) {
        // set addresses
        this.addresses = addresses;
        // A non-empty list goes to params and builds the label text; null or empty clears
        // params.addresses and shows the placeholder.
        if (addresses != null && !addresses.isEmpty()) {
            Address[] cAds = new Address[addresses.size()];
            params.setAddresses(addresses);

            // PHL labels are built from provinces and other countries from states, both by
            // AppHelper from the same list.
            if (countryCode != null && countryCode.equals("PHL")) {
                addressLabel.setText(AppHelper.buildProvinceLocationText(getContext(), addresses));

            } else {
                addressLabel.setText(AppHelper.buildStateLocationText(getContext(), addresses));
            }

            DebugLog.logError(TAG, "setLocationsDisplayText " + params.getAddresses());

        } else {
            // An empty list is stored as null, not as an empty list.
            params.setAddresses(null);
            addressLabel.setText(StringRes.location_placeholder);
        }
    }

    /**
     * These static getters give the anonymous TextWatcher classes in the setup methods access to
     * the fragment's views and params.
     */
    public static EditText getBudgetInput(PostShoutoutFragment fragment) {
        return fragment.budgetInput;
    }

    public static String getCountryCode(PostShoutoutFragment fragment) {
        return fragment.countryCode;
    }

    public static LinearLayout getLandSizeLayout(PostShoutoutFragment fragment) {
        return fragment.landSizeLayout;
    }

    public static TextView getLandSizeLabel(PostShoutoutFragment fragment) {
        return fragment.landSizeLabel;
    }

    public static EditText getLandSizeInput(PostShoutoutFragment fragment) {
        return fragment.landSizeInput;
    }

    public static EditText getSizeInput(PostShoutoutFragment fragment) {
        return fragment.sizeInput;
    }

    public static TextView getSizeLabel(PostShoutoutFragment fragment) {
        return fragment.sizeLabel;
    }

    public static ShoutOutParams getParams(PostShoutoutFragment fragment) {
        return fragment.params;
    }

    public static LinearLayout getSizeLayout(PostShoutoutFragment fragment) {
        return fragment.sizeLayout;
    }
}
