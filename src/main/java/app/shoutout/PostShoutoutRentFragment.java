/*
 * Runs the rental-request form. Country-specific controls for location, budget, property type,
 * sub-property type, room type, floor size, room counts and notes all write into one
 * ShoutOutParams object, and submit checks it and posts it on the default EventBus. onCreate reads
 * the country from preferences and the params and request code from the arguments. onCreateView
 * binds the views, applies the country layout and fills the form from the params, and only then
 * attaches watchers and click handlers. Location and notes are edited in activities started
 * through the host activity, and public setters such as setAddresses and setDescription write
 * values into both the params and the views.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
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

import androidx.core.content.ContextCompat;

import api2.ConfigApi;

import util2.AppHelper;
import util2.AppPreferences;
import util2.JsonFileStore;
import util2.SnackbarUtils;

import app.listing.ui.StringListAdapter;

import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.ArrayRes;
import app.resources.FontRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import dialog.ListBottomSheetDialog;

import androidx.core.content.res.ResourcesCompat;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment holding the form's views and selection state. Nearly every setter creates a
 * ShoutOutParams on demand when the field is null and locks on it while writing, so the same
 * object serves as the shared model and as the monitor.
 */
public class PostShoutoutRentFragment extends Fragment {

    /**
     * Passed unchanged as the page tag argument of ConfigApi.loadConfig in onResume.
     */
    public static final String pageTag = "d1";
    /**
     * The model that every control writes into and that submit posts. onCreate, onCreateView and
     * the on-demand setters replace it only when it is null.
     */
    public ShoutOutParams shoutOutParams;
    public TextView locationText;
    public TextView notesText;
    public EditText budgetInput;
    public ImageView roomType1Icon;
    public ImageView roomType2Icon;
    public ImageView roomType4Icon;
    public ImageView roomType3Icon;
    public RelativeLayout roomType1Layout;
    public RelativeLayout roomType2Layout;
    public RelativeLayout roomType3Layout;
    public RelativeLayout roomType4Layout;
    public LinearLayout roomDetailsLayout;
    public CardView submitCard;

    /**
     * Created empty on first use by updateAddresses.
     */
    public ArrayList<MultiQtySelectViewItem> multiSelectItems;
    /**
     * Names read from the stored app config by loadNeighbourhoods. It stays null until a read
     * succeeds, and while it is null the checklist location picker for countries other than PHL
     * and MYS refuses to open.
     */
    public String[] neighbourhoods;
    /**
     * Set to 100 in each country branch of onCreateView. submitShoutout rejects any stored budget
     * below it.
     */
    public long minimumBudget;
    /**
     * Currency sign string chosen per country in onCreateView. setBudget puts it in front of the
     * formatted amount, and submit uses it in the minimum-budget message.
     */
    public String currencyPrefix;
    /**
     * Initial value only. onCreate overwrites it from preferences and falls back to "SGP" when
     * nothing is stored. Code compares only against "PHL" and "MYS", so any other value gets the
     * default layout.
     */
    public String countryCode = "SGP";
    /**
     * Read from the arguments with 139 as the default. The value 140 gives the notes and location
     * screens their edit screen tags instead of the post ones.
     */
    public int requestCode;
    public TextView toiletsCount;
    public TextView toiletsDecrease;
    public TextView toiletsIncrease;
    public TextView bedroomsCount;
    public TextView bedroomsDecrease;
    public TextView bedroomsIncrease;
    public TextView parkingCount;
    public TextView parkingDecrease;
    public TextView parkingIncrease;

    public EditText sizeInput;
    public TextView sizeUnitLabel;
    public LinearLayout sizeInputLayout;

    //Scrollview
    public NestedScrollView scrollView;
    public ConstraintLayout bedroomsSection;
    public TextView propertyHeaderLabel;
    public TextView propertyTypeText;
    public View typeDivider;
    public TextView extraFieldLabel;
    public TextView subPropertyTypeText;
    public View subPropertyDivider;
    public TextView roomTypeLabel;


    /**
     * Current location selection. setAddresses hands the same list object to the params, and the
     * location pickers receive it so they can preselect entries.
     */
    public ArrayList<Address> addresses = new ArrayList<>();
    /**
     * After any pick in showPropertyTypePicker this holds exactly one code, and the same list
     * object is passed to setPropertyTypes each time.
     */
    public ArrayList<Integer> propertyTypes = new ArrayList<>();
    /**
     * Holds the chosen sub-property code. showSubPropertyTypePicker swaps in a fresh list before
     * each picker opens.
     */
    public ArrayList<Integer> subPropertyTypes = new ArrayList<>();

    /**
     * Opens the notes activity prefilled with the current description. It is started on the host
     * activity with request code 144, so the result is delivered to that activity's
     * onActivityResult rather than to this fragment.
     */
    private void openNotesEditor(View v) {
        Intent intent = new Intent(getActivity(), InputNotesActivity.class);
        if (shoutOutParams != null && shoutOutParams.getDescription() != null) {
            try {
                intent.putExtra("intent_xtra_shoutout_notes", shoutOutParams.getDescription());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // REORDER_TO_FRONT brings an existing instance of the notes activity to the front of the
        // task instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Only request code 140 picks the edit screen tag. Any other value, including the default
        // 139, picks the post one.
        if (requestCode == 140) {
            intent.putExtra("intent_screen_tag", "Shoutout Edit Renting Notes Page");
        } else {
            intent.putExtra("intent_screen_tag", "Shoutout Post Renting Notes Page");
        }

        getActivity().startActivityForResult(intent, 144);
    }

    /**
     * Opens one of three location pickers by country and passes the current addresses so the
     * picker can show them preselected. PHL gets a multi-step address lookup, MYS a state picker,
     * and other countries a checklist built from neighbourhoods. The checklist needs
     * neighbourhoods to be loaded, otherwise only a toast appears.
     */
    private void openLocationPicker(View v) {
        String[] mainRegionsCommaSeparated = null;
        {
            // Only the checklist branch reads neighbourhoods, so PHL and MYS pickers open even
            // when the config has not been loaded yet.
            if (neighbourhoods == null && !(countryCode.equals("PHL") || countryCode.equals("MYS"))) {
                Toast.makeText(getActivity(), getString(StringRes.toast_message_load_location_fail), Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = null;
                ArrayList<MultiQtySelectViewItem> alItems = new ArrayList<>();
                // This local shadows the requestCode field. It holds the code passed to
                // startActivityForResult, while this.requestCode further down still chooses the
                // screen tag.
                int requestCode = 0;

                /*Philippines uses a multi step screen for province, city and then barangay*/

                if (countryCode.equals("PHL")) {
                    intent = new Intent(getActivity(),
                            SelectAddressLookupActivity.class);
                    //Allow prepopulation of the widget
                    intent.putExtra("intent_xtra_address_init",
                            addresses);

                    // Only the country and the step string are given. The other constructor
                    // arguments stay null, with the default address type from the companion.
                    AddressDivision addressRegionLookup = ((new AddressDivision("PHL",
                            "province-city-barangay",
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            AddressDivision.Companion.getADDRESS_TYPE_DEFAULT())));
                    intent.putExtra("intent_xtra_address_region_lookup",
                            addressRegionLookup);

                    // Together these flags let the lookup move on to the next level, select more
                    // than one entry, offer an anywhere choice and ask for confirmation at each
                    // step.
                    intent.putExtra("intent_xtra_address_allow_next_page",
                            true);

                    intent.putExtra("intent_xtra_address_allow_multi_select",
                            true);

                    intent.putExtra("intent_xtra_address_enable_anywhere",
                            true);

                    intent.putExtra("intent_xtra_force_confirmation_per_step",
                            true);

                    // PHL results come back under 211, while the MYS picker and the checklist both
                    // use 149.
                    requestCode = 211;
                } else if (countryCode.equals("MYS")) {
                    intent = new Intent(getActivity(),
                            SelectStateActivity.class);
                    //Allow prepopulation of the widget
                    intent.putExtra("intent_xtra_shout_out_address_params",
                            addresses);
                    // The state picker gets the current addresses under its own extra key, not the
                    // lookup's key.
                    requestCode = 149;
                } else {
                    intent = new Intent(getActivity(),
                            MultiSelectActivity.class);
                    // One checklist item is built per neighbourhood name, in config order.
                    mainRegionsCommaSeparated = neighbourhoods;
                    int len = mainRegionsCommaSeparated.length;
                    for (int i = 0; i < len; i++) {
                        String neighbourhood = mainRegionsCommaSeparated[i];

                        MultiQtySelectViewItem item = new MultiQtySelectViewItem<String>();
                        // The value keeps the raw name for matching. The title is the normalized
                        // and trimmed form used for display.
                        item.setValue(neighbourhood);
                        item.setTitle(SnackbarUtils.normalizeText(neighbourhood).trim());

                        // An item gets qty 1 when any saved address has a district name equal to
                        // the neighbourhood, ignoring case. For example, a saved "bedok" ticks
                        // "Bedok". The inner loop stops at the first match, so duplicates still
                        // give qty 1.
                        if (addresses != null) {
                            for (Address addr : addresses) {
                                if (addr.getDistrictName()
                                        .equalsIgnoreCase(
                                                neighbourhood)) {
                                    item.setQty(1);
                                    break;
                                }
                            }
                        }
                        alItems.add(item);
                    }

                    requestCode = 149;
                }

                // For PHL and MYS this list stays empty, because only the checklist branch fills
                // it.
                intent.putExtra("intent_xtra_multi_qty_select_items",
                        alItems);
                intent.putExtra("intent_xtra_title",
                        getString(StringRes.title_location_screen));
                if (this.requestCode == 140) {
                    intent.putExtra("intent_screen_tag", "Shoutout Edit Renting Location Page");
                } else {
                    intent.putExtra("intent_screen_tag", "Shoutout Post Renting Location Page");
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // Started on the host activity, so the result arrives at the activity's
                // onActivityResult with the local code chosen above.
                getActivity().startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * Each room-type handler only forwards its fixed code to setRoomType, which updates the params
     * and redraws all four icons.
     */
    private void selectRoomType1(View v) {
        setRoomType(1);
    }

    private void selectRoomType3(View v) {
        setRoomType(3);
    }

    private void selectRoomType2(View v) {
        setRoomType(2);
    }

    private void selectRoomType4(View v) {
        setRoomType(4);
    }

    /**
     * Checks the params in order (budget, property type, then sub-property type) and posts them.
     * Each failed check shows a snackbar on the scroll view and returns without posting.
     */
    private void submitShoutout(View v) {
        // The event is built before the checks. setParam below sets the same object again once
        // they pass.
        PostShoutoutEvent event = new PostShoutoutEvent(PostShoutoutEvent.POST_SHOUT_OUT_DETAILS, shoutOutParams);
        if (shoutOutParams != null) {
            synchronized (shoutOutParams) {
                // Type 2 is stamped before the checks run, so it stays set even when a check
                // fails.
                shoutOutParams.setType(2);
                // A null budget means the field was emptied or never filled, because the budget
                // watcher and setBudget store null for amounts of zero or less.
                if (shoutOutParams.getBudget() == null) {
                    SnackbarUtils.showSnackbar(scrollView,
                            "Budget must be at least " + currencyPrefix + "100", null);
                    return;
                } else if (shoutOutParams.getBudget() != null && !shoutOutParams.getBudget().trim().isEmpty()) {
                    // Budgets are stored as plain digit strings. "99" parses to 99.0 and fails
                    // against 100, while "100" passes.
                    if (Double.valueOf(shoutOutParams.getBudget()) < minimumBudget) {
                        SnackbarUtils.showSnackbar(scrollView,
                                "Budget must be at least " + currencyPrefix + "100", null);
                        return;
                    }
                }

                // A pick in showPropertyTypePicker always stores a one-element list, so null here
                // means no type was picked and none came in with the params.
                if (shoutOutParams.getPropertyTypes() == null) {
                    SnackbarUtils.showSnackbar(scrollView,
                            "Please select at least one property type to proceed.", null);
                    return;
                } else if (subPropertyTypeText.getVisibility() == View.VISIBLE && shoutOutParams.getSubPropertyTypes() == null) {
                    SnackbarUtils.showSnackbar(scrollView,
                            "Please select at least one subproperty type to proceed.", null);
                    return;
                }
                event.setParam(shoutOutParams);
            }
        }
        // Subscribers of the default EventBus instance receive the event with the checked params.
        EventBus.getDefault().post(event);

    }

    /**
     * Shows a single-choice bottom sheet of property types from a per-country string array and
     * maps the tapped position to a numeric code. For PHL, positions 0, 1, 2 give 8, 9, 10. For
     * MYS, positions 0 to 3 give 4 to 7. For other countries, positions 0, 1, 2 give 1, 3, 2, so
     * position 1 stores code 3.
     */
    private void showPropertyTypePicker(View v) {
        List<String> optionList;
        if (countryCode.equals("PHL")) {
            optionList = Arrays.asList(getResources().getStringArray(ArrayRes.phl_property_types));
        } else if (countryCode.equals("MYS")) {
            optionList = Arrays.asList(getResources().getStringArray(ArrayRes.mys_property_types));
        } else
            optionList = Arrays.asList(getResources().getStringArray(ArrayRes.sgp_property_types));

        // The sheet shows a title only, with no description and no decorator.
        final ListBottomSheetDialog listBottomSheetDialog = new ListBottomSheetDialog().setTitle(getResources().getString(StringRes.title_property_type)).setDesc(null).setHasDecorator(false);
        listBottomSheetDialog.setAdapter(new StringListAdapter(getContext(), optionList, position -> {

            if (countryCode.equals("PHL")) {
                switch (position) {
                    case 0:

                        // The sub-property choice is cleared only when the new type differs from
                        // the current one, so picking the same type again keeps it.
                        if (!propertyTypes.contains(8)) {
                            clearSubPropertyTypes();
                        }
                        // Each case dismisses the sheet, replaces the list contents with one code,
                        // stores it through setPropertyTypes and shows the picked label. The same
                        // steps repeat in every branch below.
                        listBottomSheetDialog.dismiss();
                        //bottom sheet has one item selected only
                        propertyTypes.clear();
                        propertyTypes.add(8);
                        // setPropertyTypes also refreshes the size-unit hint, since the unit
                        // depends on the first type.
                        setPropertyTypes(propertyTypes);
                        propertyTypeText.setText(optionList.get(0));
                        break;
                    case 1:
                        if (!propertyTypes.contains(9)) {
                            clearSubPropertyTypes();
                        }
                        listBottomSheetDialog.dismiss();
                        //bottom sheet has one item selected only
                        propertyTypes.clear();
                        propertyTypes.add(9);
                        setPropertyTypes(propertyTypes);
                        propertyTypeText.setText(optionList.get(1));
                        break;
                    case 2:
                        if (!propertyTypes.contains(10)) {
                            clearSubPropertyTypes();
                        }
                        listBottomSheetDialog.dismiss();
                        //bottom sheet has one item selected only
                        propertyTypes.clear();
                        propertyTypes.add(10);
                        setPropertyTypes(propertyTypes);
                        propertyTypeText.setText(optionList.get(2));
                        break;
                }
            } else if (countryCode.equals("MYS")) {
                switch (position) {
                    case 0:
                        // MYS has four options, mapped in order to codes 4 to 7.
                        if (!propertyTypes.contains(4)) {
                            clearSubPropertyTypes();
                        }
                        listBottomSheetDialog.dismiss();
                        //bottom sheet has one item selected only
                        propertyTypes.clear();
                        propertyTypes.add(4);
                        setPropertyTypes(propertyTypes);
                        propertyTypeText.setText(optionList.get(0));
                        break;
                    case 1:
                        if (!propertyTypes.contains(5)) {
                            clearSubPropertyTypes();
                        }
                        listBottomSheetDialog.dismiss();
                        //bottom sheet has one item selected only
                        propertyTypes.clear();
                        propertyTypes.add(5);
                        setPropertyTypes(propertyTypes);
                        propertyTypeText.setText(optionList.get(1));
                        break;
                    case 2:
                        if (!propertyTypes.contains(6)) {
                            clearSubPropertyTypes();
                        }
                        listBottomSheetDialog.dismiss();
                        //bottom sheet has one item selected only
                        propertyTypes.clear();
                        propertyTypes.add(6);
                        setPropertyTypes(propertyTypes);
                        propertyTypeText.setText(optionList.get(2));
                        break;
                    case 3:
                        if (!propertyTypes.contains(7)) {
                            clearSubPropertyTypes();
                        }
                        listBottomSheetDialog.dismiss();
                        //bottom sheet has one item selected only
                        propertyTypes.clear();
                        propertyTypes.add(7);
                        setPropertyTypes(propertyTypes);
                        propertyTypeText.setText(optionList.get(3));
                        break;
                }
            } else {
                switch (position) {
                    case 0:
                        // Here the codes are not in position order: position 1 maps to 3 and
                        // position 2 maps to 2.
                        if (!propertyTypes.contains(1)) {
                            clearSubPropertyTypes();
                        }
                        listBottomSheetDialog.dismiss();
                        //bottom sheet has one item selected only
                        propertyTypes.clear();
                        propertyTypes.add(1);
                        setPropertyTypes(propertyTypes);
                        propertyTypeText.setText(optionList.get(0));
                        break;
                    case 1:
                        if (!propertyTypes.contains(3)) {
                            clearSubPropertyTypes();
                        }
                        listBottomSheetDialog.dismiss();
                        //bottom sheet has one item selected only
                        propertyTypes.clear();
                        propertyTypes.add(3);
                        setPropertyTypes(propertyTypes);
                        propertyTypeText.setText(optionList.get(1));
                        break;
                    case 2:
                        if (!propertyTypes.contains(2)) {
                            clearSubPropertyTypes();
                        }
                        listBottomSheetDialog.dismiss();
                        //bottom sheet has one item selected only
                        propertyTypes.clear();
                        propertyTypes.add(2);
                        setPropertyTypes(propertyTypes);
                        propertyTypeText.setText(optionList.get(2));
                        break;
                }
            }
        }));

        // The sheet is shown through the host activity's fragment manager.
        listBottomSheetDialog.show(getActivity().getSupportFragmentManager(), "subPropertyTypePicker");
    }

    /**
     * Needs a property type first. The options come from AppHelper.getOptionList for the first
     * property code and the country, and the tapped position becomes a code through
     * AppHelper.codeForSeriesF.
     */
    private void showSubPropertyTypePicker(View v) {
        // 0 means no choice, both when the list is empty and when its first code is 0.
        int propertyType = 0;

        if (propertyTypes != null && propertyTypes.size() > 0) {
            propertyType = propertyTypes.get(0);
        }

        //If there is no property Type, ask the client to keep selecting the category
        if (propertyType == 0) {
            SnackbarUtils.showSnackbar(scrollView,
                    "Please select property type", null);
            return;
        } else {
            // A fresh list is made each time the picker opens. The params keep their previous list
            // until a valid pick stores the new one.
            subPropertyTypes = new ArrayList<>();
            final List<String> optionList = AppHelper.getOptionList(getContext(), propertyType, countryCode);

            // The captured copy keeps the code the options were built for, even if the property
            // type changes while the sheet is open.
            final int finalPropertyType = propertyType;
            final ListBottomSheetDialog listBottomSheetDialog = new ListBottomSheetDialog().setTitle(getResources().getString(StringRes.title_sub_property_type)).setDesc(null).setHasDecorator(false);
            listBottomSheetDialog.setAdapter(new StringListAdapter(getContext(), optionList, position -> {
                // A code of 0 counts as invalid: the snackbar shows and the sheet stays open for
                // another pick.
                int code = AppHelper.codeForSeriesF(finalPropertyType, position);
                if (code == 0) {
                    SnackbarUtils.showSnackbar(scrollView, "Invalid subproperty type.", null);
                } else {
                    subPropertyTypeText.setText(optionList.get(position));
                    // The list is cleared and refilled, so only one sub-type is kept at a time.
                    subPropertyTypes.clear();
                    subPropertyTypes.add(code);
                    shoutOutParams.setSubPropertyTypes(subPropertyTypes);
                    listBottomSheetDialog.dismiss();
                }

            }));
            listBottomSheetDialog.show(getActivity().getSupportFragmentManager(), "subPropertyTypePicker");

        }
    }

    /**
     * Tapping anywhere on the size row moves focus into the input, puts the cursor at the end and
     * raises the keyboard.
     */
    private void focusSizeInput(final View v) {
        this.sizeInput.requestFocus();
        this.sizeInput.setSelection(this.sizeInput.length());
        SnackbarUtils.showKeyboard(getContext(), this.sizeInput);
    }

    /**
     * Runs from a posted runnable, so the row's measured width is read after the view has had a
     * chance to be measured rather than at bind time.
     */
    private void alignSizeHint(final TextView hintView) {
        SnackbarUtils.alignHint(
                hintView,
                hintView, this.sizeInput, this.sizeInputLayout.getMeasuredWidth());
    }

    /**
     * Same alignment call as alignSizeHint, posted from the hint view instead of the unit label.
     */
    private void alignSizeUnit(final TextView hintView) {
        SnackbarUtils.alignHint(
                hintView,
                hintView, this.sizeInput, this.sizeInputLayout.getMeasuredWidth());
    }

    /**
     * On focus, the formatted text is reduced to digits and dots, so "1,200" becomes "1200" and
     * the user edits the bare number. That setText also runs the size watcher. On losing focus,
     * the text is parsed and setSize writes the params and reformats the field.
     */
    private void onSizeFocusChanged(View v, boolean hasFocus) {
        try {
            if (hasFocus) {
                // Stripping happens before the cursor move, so the cursor lands at the end of the
                // shortened text.
                this.sizeInput.setText(this.sizeInput.getText().toString().trim().replaceAll("[^0-9.]", ""));
                this.sizeInput.setSelection(this.sizeInput.length());
                this.sizeUnitLabel.setVisibility(View.VISIBLE);
                SnackbarUtils.showKeyboard(getContext(), this.sizeInput);
            } else {
                // On focus loss, empty or unparsable text ends as size 0, which setSize treats as
                // "no size" and clears.
                double size = 0;
                try {
                    if (!this.sizeInput.getText().toString().trim().isEmpty()) {
                        // Stripping first lets "1,200 sqft" parse as 1200. Text such as "1.2.3"
                        // still fails to parse, is logged, and leaves 0.
                        size = Double.valueOf(this.sizeInput.getText().toString().trim().replaceAll("[^0-9.]", ""));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    setSize(size);
                } catch (Exception e) {
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Callback from loadConfig. On success, the config JSON is saved to the file store and then
     * read back by loadNeighbourhoods. A null response throws inside the outer try and is only
     * logged. The error argument is not read.
     */
    private void onAppConfigFetched(AppConfigResponse response, String error) {
        try {
            if (response.isSuccessful()
                    && response.getAppConfig() != null) {

                try {
                    JsonFileStore.saveAppConfig(getActivity()
                                    .getApplicationContext(),
                            response.getAppConfig()
                                    .toString()
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The reload runs even if saving failed, in which case it reads whatever config
                // was already stored.
                loadNeighbourhoods();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps the bedroom count down. At 1 the display switches to "Any", the stored value becomes
     * null and the button is disabled: 3 goes to 2, and 1 goes to "Any". The decrease button is
     * only enabled once a count exists, because setupBedroomsCounter disables it for null or 0 and
     * each step to "Any" disables it again.
     */
    private void decreaseBedrooms(View v) {
        if (bedroomsDecrease.isEnabled()) {
            // Any decrease leaves the count below the cap of 9, so increase is turned back on.
            bedroomsIncrease.setEnabled(true);
            bedroomsIncrease.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_enabled));
            if (shoutOutParams.getNumberOfBedrooms() > 1) {
                shoutOutParams.setNumberOfBedrooms(shoutOutParams.getNumberOfBedrooms() - 1);
                bedroomsCount.setText("" + shoutOutParams.getNumberOfBedrooms());
            } else {
                bedroomsCount.setText("Any");
                bedroomsDecrease.setEnabled(false);
                bedroomsDecrease.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
                shoutOutParams.setNumberOfBedrooms(null);
            }
        }
    }

    /**
     * Steps up from the current count, treating null as 0, and caps at 9. From 7 the count becomes
     * 8. From 8 the pre-increment gives 9, which fails "< 9", so 9 is stored and the increase
     * button stays disabled until a decrease turns it back on.
     */
    private void increaseBedrooms(View v) {
        if (bedroomsIncrease.isEnabled()) {
            // Any increase leaves a count of at least 1, so decrease is turned back on.
            bedroomsDecrease.setEnabled(true);
            bedroomsDecrease.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_enabled));
            int bedrooms = shoutOutParams.getNumberOfBedrooms() != null ? shoutOutParams.getNumberOfBedrooms() : 0;
            if (++bedrooms < 9) {
                shoutOutParams.setNumberOfBedrooms(bedrooms);
                bedroomsCount.setText("" + shoutOutParams.getNumberOfBedrooms());
            } else {
                bedroomsCount.setText("9");
                bedroomsIncrease.setEnabled(false);
                bedroomsIncrease.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
                shoutOutParams.setNumberOfBedrooms(9);
            }
        }
    }

    /**
     * Same stepping rules as decreaseBedrooms, applied to parking lots: a count of 1 goes to "Any"
     * and null.
     */
    private void decreaseParkingLots(View v) {
        if (parkingDecrease.isEnabled()) {
            parkingIncrease.setEnabled(true);
            parkingIncrease.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_enabled));
            if (shoutOutParams.getNumberOfParkingLots() > 1) {
                shoutOutParams.setNumberOfParkingLots(shoutOutParams.getNumberOfParkingLots() - 1);
                parkingCount.setText("" + shoutOutParams.getNumberOfParkingLots());
            } else {
                parkingCount.setText("Any");
                parkingDecrease.setEnabled(false);
                parkingDecrease.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
                shoutOutParams.setNumberOfParkingLots(null);
            }
        }
    }

    /**
     * Same rules as increaseBedrooms for parking lots. A null count starts at 0, so the first tap
     * gives 1, and the cap is 9.
     */
    private void increaseParkingLots(View v) {
        if (parkingIncrease.isEnabled()) {
            parkingDecrease.setEnabled(true);
            parkingDecrease.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_enabled));
            int parkingLots = shoutOutParams.getNumberOfParkingLots() != null ? shoutOutParams.getNumberOfParkingLots() : 0;
            if (++parkingLots < 9) {
                shoutOutParams.setNumberOfParkingLots(parkingLots);
                parkingCount.setText("" + shoutOutParams.getNumberOfParkingLots());
            } else {
                parkingCount.setText("9");
                parkingIncrease.setEnabled(false);
                parkingIncrease.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
                shoutOutParams.setNumberOfParkingLots(9);
            }
        }
    }

    /**
     * Same stepping rules as decreaseBedrooms, applied to toilets.
     */
    private void decreaseToilets(View v) {
        if (toiletsDecrease.isEnabled()) {
            toiletsIncrease.setEnabled(true);
            toiletsIncrease.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_enabled));
            if (shoutOutParams.getNumberOfToilets() > 1) {
                shoutOutParams.setNumberOfToilets(shoutOutParams.getNumberOfToilets() - 1);
                toiletsCount.setText("" + shoutOutParams.getNumberOfToilets());
            } else {
                toiletsCount.setText("Any");
                toiletsDecrease.setEnabled(false);
                toiletsDecrease.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
                shoutOutParams.setNumberOfToilets(null);
            }
        }
    }

    /**
     * Same rules as increaseBedrooms for toilets, with null treated as 0 and a cap of 9.
     */
    private void increaseToilets(View v) {
        if (toiletsIncrease.isEnabled()) {
            toiletsDecrease.setEnabled(true);
            toiletsDecrease.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_enabled));
            int toilets = shoutOutParams.getNumberOfToilets() != null ? shoutOutParams.getNumberOfToilets() : 0;
            if (++toilets < 9) {
                shoutOutParams.setNumberOfToilets(toilets);
                toiletsCount.setText("" + shoutOutParams.getNumberOfToilets());
            } else {
                toiletsCount.setText("9");
                toiletsIncrease.setEnabled(false);
                toiletsIncrease.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
                shoutOutParams.setNumberOfToilets(9);
            }
        }
    }


    /**
     * Packs the params and request code into the arguments under "shout_out_params" and
     * "request_code", which onCreate reads back. Arguments set this way are kept by the fragment
     * manager when it recreates the fragment.
     */
    public static PostShoutoutRentFragment newInstance(ShoutOutParams shoutOutParams, int requestCode) {

        Bundle args = new Bundle();
        args.putParcelable("shout_out_params", shoutOutParams);


        PostShoutoutRentFragment fragment = new PostShoutoutRentFragment();
        args.putInt("request_code", requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These static accessors are used by the anonymous watchers and listeners below to reach the
     * fragment's fields through PostShoutoutRentFragment.this.
     */
    public static EditText getBudgetInput(PostShoutoutRentFragment fragment1) {
        return fragment1.budgetInput;
    }

    public static ShoutOutParams getShoutOutParamsFrom(PostShoutoutRentFragment fragment1) {
        return fragment1.shoutOutParams;
    }


    public static String getCountryCode(PostShoutoutRentFragment fragment1) {
        return fragment1.countryCode;
    }

    public static LinearLayout getSizeInputLayout(PostShoutoutRentFragment fragment1) {
        return fragment1.sizeInputLayout;
    }

    public static TextView getSizeUnitLabel(PostShoutoutRentFragment fragment1) {
        return fragment1.sizeUnitLabel;
    }

    public static EditText getSizeInput(PostShoutoutRentFragment fragment1) {
        return fragment1.sizeInput;
    }


    /**
     * Sets up the floor-size field after the views are bound. The unit hint is chosen by country
     * and property type, and the font and size match the unit label. Input is numeric with
     * decimals and capped at 9 characters. A watcher keeps the params in step with the text, and a
     * focus listener handles reformatting. It runs after populateFromParams, so the size written
     * while populating does not pass through this watcher.
     */
    public final void setupSizeInput() {
        this.sizeInputLayout.setGravity(Gravity.LEFT);
        // The row's built-in hint view is hidden. It is still used as the anchor for the posted
        // alignment calls below.
        TextView hintView = sizeInputLayout.findViewById(IdRes.hintText);
        hintView.setVisibility(View.GONE);

        // PHL always uses label_hdb_floor_size_label_so and MYS always label_floor_size_label_so.
        // Other countries choose by the first property type: code 1 or no type gives the hdb
        // label, and anything else gives the plain one.
        if (countryCode.equals("PHL")) {
            this.sizeUnitLabel.setHint(StringRes.label_hdb_floor_size_label_so);
        } else if (countryCode.equals("MYS")) {
            this.sizeUnitLabel.setHint(StringRes.label_floor_size_label_so);
        } else {
            if (shoutOutParams != null
                    && shoutOutParams.getPropertyTypes() != null
                    && shoutOutParams.getPropertyTypes().size() > 0
                    && shoutOutParams.getPropertyTypes().get(0)
                    != 1) {
                this.sizeUnitLabel.setHint(StringRes.label_floor_size_label_so);
            } else {
                this.sizeUnitLabel.setHint(StringRes.label_hdb_floor_size_label_so);
            }
        }

        // The label text is filled from its hint only when the field already holds digits, so an
        // empty field shows no unit.
        if (!this.sizeInput.getText()
                .toString()
                .trim()
                .replaceAll("[^0-9.]",
                        "")
                .isEmpty()) {
            this.sizeUnitLabel.setText(this.sizeUnitLabel.getHint());
        }

        this.sizeInputLayout.setOnClickListener(v -> focusSizeInput(v));

        // The size text takes the unit label's font and pixel size below, so both read as one
        // line.
        Typeface typefaceRegular = ResourcesCompat.getFont(requireContext(), FontRes.quicksand_regular);
        this.sizeUnitLabel.setTypeface(typefaceRegular);
        this.sizeUnitLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(DimenRes.label_text_size));

        // The decimal flag lets the keyboard offer a dot alongside digits.
        this.sizeInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        this.sizeInput.setHint("");
        this.sizeInput.setTypeface(this.sizeUnitLabel.getTypeface());
        this.sizeInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.sizeUnitLabel.getTextSize());
        this.sizeInput.setCursorVisible(true);

        // The 9-character length filter limits what the user can type into the size field.
        InputFilter[] FilterArray3 = new InputFilter[1];
        FilterArray3[0] = new InputFilter.LengthFilter(9);

        this.sizeInput.setFilters(FilterArray3);
        this.sizeInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    private void alignHint(TextView hintView) {
                        SnackbarUtils.alignHint(
                                hintView,
                                hintView,
                                getSizeInput(PostShoutoutRentFragment.this),
                                getSizeInputLayout(PostShoutoutRentFragment.this).getMeasuredWidth());
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            // The unit label shows its hint as text whenever the field is
                            // non-empty, and blank text otherwise.
                            if (s.length() > 0) {
                                getSizeUnitLabel(PostShoutoutRentFragment.this).setText(getSizeUnitLabel(PostShoutoutRentFragment.this).getHint());
                            } else {
                                getSizeUnitLabel(PostShoutoutRentFragment.this).setText("");
                            }

                            // Everything except digits and dots is stripped before parsing, so
                            // formatted text such as "1,200" from setSize gives 1200. Unparsable
                            // text is logged and leaves size at 0.
                            double size = 0;
                            String str = "";

                            try {
                                str = s.toString();

                                str = str.trim();
                                str = str.replaceAll("[^0-9.]",
                                        "");

                                if (!str.isEmpty()) {
                                    size = Double.parseDouble(str);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Only makes the label visible. Hiding it is left to setSize, so a
                            // value of 0 does not hide it here.
                            if (size > 0 && !str.isEmpty()) {
                                getSizeUnitLabel(PostShoutoutRentFragment.this).setVisibility(View.VISIBLE);
                            }

                            // Alignment is posted so that it runs after the changed text has been
                            // laid out.
                            getSizeInputLayout(PostShoutoutRentFragment.this).post(
                                    () -> alignHint(hintView));

                            if (getShoutOutParamsFrom(PostShoutoutRentFragment.this) != null) {
                                synchronized (getShoutOutParamsFrom(PostShoutoutRentFragment.this)) {
                                    // Storing follows the same rule as setSize. 0 clears both size
                                    // and unit. PHL, no type, or first type 1 store the number as
                                    // typed with unit type 2. Anything else is converted and
                                    // stored with unit type 1.
                                    if (size == 0) {
                                        getShoutOutParamsFrom(PostShoutoutRentFragment.this).setSize(null);
                                        getShoutOutParamsFrom(PostShoutoutRentFragment.this).setSizeUnitType(null);
                                    } else if ((getShoutOutParamsFrom(PostShoutoutRentFragment.this).getPropertyTypes() == null
                                                    || getShoutOutParamsFrom(PostShoutoutRentFragment.this).getPropertyTypes().size() <= 0
                                                    || getShoutOutParamsFrom(PostShoutoutRentFragment.this).getPropertyTypes().get(0)
                                                    == 1
                                                    || getCountryCode(PostShoutoutRentFragment.this).equals("PHL"))) {
                                        getShoutOutParamsFrom(PostShoutoutRentFragment.this).setSize("" + size);
                                        getShoutOutParamsFrom(PostShoutoutRentFragment.this).setSizeUnitType(2);
                                    } else {
                                        // Non-residential sizes outside PHL are stored converted, as unit type 1
                                        getShoutOutParamsFrom(PostShoutoutRentFragment.this).setSize(String.valueOf(SnackbarUtils.sqftToSqm(size)));
                                        getShoutOutParamsFrom(PostShoutoutRentFragment.this).setSizeUnitType(1);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }

        );

        // The two alignment calls are posted on different views so each runs once that view is
        // attached and laid out.
        this.sizeUnitLabel.post(
                () -> alignSizeHint(hintView));
        hintView.post(
                () -> alignSizeUnit(hintView));

        // Focus changes are routed to onSizeFocusChanged, which strips the text on entry and
        // reformats it on exit.
        this.sizeInput.setOnFocusChangeListener((v, hasFocus) ->

                onSizeFocusChanged(v, hasFocus));

    }

    /**
     * Fills the size field from the stored params. It is the reverse of the storing rules in the
     * watcher and setSize.
     */
    public final void restoreSizeFromParams() {
        // A null or blank stored size goes through setSize(0), which clears the params and shows
        // the placeholder.
        if (shoutOutParams.getSize() == null
                || shoutOutParams.getSize().trim().isEmpty()) {
            setSize(0);
        } else {

            try {
                // Stored as converted when unit type 1 is already set, or when outside PHL with a
                // first type other than 1. The second case covers older params with no unit
                // type.
                if ((shoutOutParams.getSizeUnitType() != null
                        && shoutOutParams.getSizeUnitType() == 1)
                        || (shoutOutParams.getSizeUnitType() == null
                        && !countryCode.equals("PHL")
                        && shoutOutParams.getPropertyTypes() != null
                        && shoutOutParams.getPropertyTypes().size() > 0
                        && shoutOutParams.getPropertyTypes().get(0)
                        != 1)
                ) {
                    // Unit type 1 is written back, so params that had no unit type gain one here.
                    shoutOutParams.setSizeUnitType(1);

                    // Converted back for display and rounded to a whole number. setSize converts
                    // that rounded figure again, so the stored value can shift by the rounding.
                    double feet = SnackbarUtils.sqmToSqft(Double.valueOf(shoutOutParams.getSize()));

                    setSize(
                            Math.round(feet));
                } else {
                    // Otherwise the stored number is taken as already in display units and written
                    // back as unit type 2.
                    shoutOutParams.setSizeUnitType(2);

                    setSize(
                            Double.valueOf(shoutOutParams.getSize()));

                }
            } catch (Exception err) {
                // A stored size that is not a number resets the field and the params through
                // setSize(0).
                setSize(0);
            }
        }
    }

    /**
     * Reads the "neighbourhoods" array from the stored config into a new String array. Failures
     * are logged. If reading the file or finding the array fails, the previous value stays, so it
     * can remain null, and onResume will then ask for the config again for SGP.
     */
    public final void loadNeighbourhoods() {
        try {
            JSONObject obj = JsonFileStore.readAppConfig(getActivity().getApplicationContext());
            JSONArray arr = obj.getJSONArray("neighbourhoods");
            // The array is allocated before it is filled, so a failure on one element leaves that
            // slot and later slots null.
            neighbourhoods = new String[arr.length()];
            for (int i = 0; i < arr.length(); i++) {
                neighbourhoods[i] = arr.getString(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the incoming params into the form. It runs in onCreateView after the country setup,
     * because setBudget needs currencyPrefix and the views must already be bound.
     */
    public final void populateFromParams() {
        if (shoutOutParams != null) {
            try {
                synchronized (shoutOutParams) {
                    // A null address list goes through setAddresses(null), which shows the
                    // location placeholder.
                    if (shoutOutParams.getAddresses() != null) {
                        setAddresses(shoutOutParams.getAddresses());
                    } else {
                        setAddresses(null);
                    }

                    try {
                        // The budget string must parse as a long. A non-numeric string throws, is
                        // logged and skips setBudget. The later steps still run because this try
                        // is separate.
                        if (shoutOutParams.getBudget() != null && !shoutOutParams.getBudget().trim().equals("")) {
                            setBudget(Long.valueOf(shoutOutParams.getBudget()));
                        } else {
                            setBudget(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (shoutOutParams.getPropertyTypes() != null && shoutOutParams.getPropertyTypes().size() > 0) {
                        if (propertyTypes == null)
                            propertyTypes = new ArrayList<>();

                        // The codes are copied element by element into the fragment's own list.
                        propertyTypes.clear();
                        for (int i = 0; i < shoutOutParams.getPropertyTypes().size(); i++) {
                            propertyTypes.add(shoutOutParams.getPropertyTypes().get(i));
                        }
                        // A first code of 0 leaves the text untouched. Any other code is shown
                        // through AppHelper.getPropertyTypeName.
                        if (shoutOutParams.getPropertyTypes().get(0) == 0)
                            ;
                        else
                            propertyTypeText.setText(AppHelper.getPropertyTypeName(getContext(), shoutOutParams.getPropertyTypes().get(0)));
                    } else {
                        propertyTypeText.setText("");
                        propertyTypeText.setHint(getString(StringRes.placeholder_shoutout_property_type));

                    }
                    // Sub-types follow the same pattern, using the fragment's list and
                    // AppHelper.getCategoryName for display.
                    if (shoutOutParams.getSubPropertyTypes() != null && shoutOutParams.getSubPropertyTypes().size() > 0) {
                        if (subPropertyTypes == null)
                            subPropertyTypes = new ArrayList<>();

                        subPropertyTypes.clear();
                        for (int i = 0; i < shoutOutParams.getSubPropertyTypes().size(); i++) {
                            subPropertyTypes.add(shoutOutParams.getSubPropertyTypes().get(i));
                        }
                        if (shoutOutParams.getSubPropertyTypes().get(0) == 0)
                            ;
                        else
                            subPropertyTypeText.setText(AppHelper.getCategoryName(getContext(), shoutOutParams.getSubPropertyTypes().get(0)));
                    } else {
                        subPropertyTypeText.setText("");
                        subPropertyTypeText.setHint(getString(StringRes.placeholder_shoutout_sub_property_type));

                    }
                    // A null description leaves the notes view as inflated.
                    if (shoutOutParams.getDescription() != null) {
                        notesText.setText(shoutOutParams.getDescription());
                    }
                    // For room type 1, setRoomType already calls restoreSizeFromParams, so the
                    // restore on the next line runs a second time. A null room type is stored as
                    // 1.
                    setRoomType(shoutOutParams.getRentRoomType());
                    restoreSizeFromParams();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the room type and redraws the four icons, treating null as 1. All icons are reset
     * first and then only the matching one is highlighted, so a value outside 1 to 4 leaves every
     * icon unselected and the details layout as it was. Only type 1 shows the room details section
     * and restores the size into it. The others hide the section but leave the stored size in the
     * params.
     */
    public final void setRoomType(Integer roomType) {
        if (roomType == null) roomType = 1;

        try {
            if (this.shoutOutParams == null) {
                this.shoutOutParams = new ShoutOutParams();
            }

            synchronized (this.shoutOutParams) {
                this.shoutOutParams.setType(2);
                this.shoutOutParams.setRentRoomType(roomType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resetting every icon before the switch guarantees that at most one icon is highlighted.
        roomType2Icon.setBackgroundResource(ResourceIds.room_type_unselected);
        roomType2Icon.setImageResource(android.R.color.transparent);
        roomType3Icon.setBackgroundResource(ResourceIds.room_type_unselected);
        roomType3Icon.setImageResource(android.R.color.transparent);
        roomType1Icon.setBackgroundResource(ResourceIds.room_type_unselected);
        roomType1Icon.setImageResource(android.R.color.transparent);
        roomType4Icon.setBackgroundResource(ResourceIds.room_type_unselected);
        roomType4Icon.setImageResource(android.R.color.transparent);
        switch (roomType) {
            case 1:
                roomDetailsLayout.setVisibility(View.VISIBLE);
                restoreSizeFromParams();
                roomType1Icon.setBackgroundResource(ResourceIds.room_type_selected);
                roomType1Icon.setImageResource(ResourceIds.ic_room_type_selected);
                break;
            case 2:
                roomDetailsLayout.setVisibility(View.GONE);
                roomType2Icon.setBackgroundResource(ResourceIds.room_type_selected);
                roomType2Icon.setImageResource(ResourceIds.ic_room_type_selected);
                break;
            case 3:
                roomDetailsLayout.setVisibility(View.GONE);
                roomType3Icon.setBackgroundResource(ResourceIds.room_type_selected);
                roomType3Icon.setImageResource(ResourceIds.ic_room_type_selected);
                break;
            case 4:
                roomDetailsLayout.setVisibility(View.GONE);
                roomType4Icon.setBackgroundResource(ResourceIds.room_type_selected);
                roomType4Icon.setImageResource(ResourceIds.ic_room_type_selected);
                break;
        }
    }

    /**
     * Writes the budget to the params and the field. Zero or less clears both the budget and its
     * currency type and shows the hint. A positive amount is stored as a plain digit string with a
     * currency type per country (PHL 3, MYS 2, others 1). It is displayed as currencyPrefix
     * followed by the locale-formatted number inside the _peso_price_format string, so 1500
     * appears as "1,500" in an English default locale.
     */
    public void setBudget(long amount) {
        try {
            if (this.shoutOutParams == null) {
                this.shoutOutParams = new ShoutOutParams();
                this.shoutOutParams.setType(2);
                this.shoutOutParams.setRentRoomType(1);
            }
            synchronized (this.shoutOutParams) {
                if (amount <= 0) {
                    this.shoutOutParams.setBudget(null);
                    this.shoutOutParams.setBudgetCurrencyType(null);
                    budgetInput.setHint(getString(StringRes.budget_hint));
                    budgetInput.setText("");
                } else {
                    // Only the raw digits go into the params. The grouping and prefix exist only
                    // in the displayed text.
                    this.shoutOutParams.setBudget("" + amount);

                    String budgetText;

                    if (countryCode.equals("PHL")) {
                        this.shoutOutParams.setBudgetCurrencyType(3);
                        budgetText = currencyPrefix + getString(StringRes._peso_price_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(amount));
                    } else if (countryCode.equals("MYS")) {
                        this.shoutOutParams.setBudgetCurrencyType(2);
                        budgetText = currencyPrefix + getString(StringRes._peso_price_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(amount));
                    } else {
                        this.shoutOutParams.setBudgetCurrencyType(1);
                        budgetText = currencyPrefix + getString(StringRes._peso_price_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(amount));
                    }

                    // The length filter is set to exactly the formatted length before setText,
                    // because EditText filters also apply to setText, and the 9-character limit
                    // left from focus could otherwise cut a longer formatted string.
                    InputFilter[] FilterArray2 = new InputFilter[1];
                    FilterArray2[0] = new InputFilter.LengthFilter(budgetText.length());
                    budgetInput.setFilters(FilterArray2);

                    budgetInput.setText(budgetText);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the given list as the current selection and hands the same list to the params. Null
     * and empty both clear the params' addresses and show the placeholder text. The location text
     * is built by AppHelper per country: province text for PHL, state text otherwise.
     */
    public final void setAddresses(ArrayList<Address> addresses) {
        this.addresses = addresses;
        if (this.shoutOutParams == null) {
            this.shoutOutParams = new ShoutOutParams();
            this.shoutOutParams.setType(2);
            this.shoutOutParams.setRentRoomType(1);
        }
        synchronized (this.shoutOutParams) {
            if (this.addresses == null || this.addresses.isEmpty()) {
                this.shoutOutParams.setAddresses(null);
                this.locationText.setText(StringRes.location_placeholder);
            } else {
                final Address locArray[] = new Address[addresses.size()];
                this.shoutOutParams.setAddresses(addresses);
                // The null check allows the country code to be missing, in which case the state
                // text is used.
                if (this.countryCode != null
                        && this.countryCode.equals("PHL")) {
                    this.locationText.setText(AppHelper.buildProvinceLocationText(getContext(), addresses));
                } else {
                    this.locationText.setText(AppHelper.buildStateLocationText(getContext(), addresses));
                }
            }
        }
    }

    /**
     * A null description clears both the notes text and the params. Otherwise the trimmed text is
     * stored and shown, so "  quiet flat " becomes "quiet flat".
     */
    public void setDescription(String description) {
        try {
            if (this.shoutOutParams == null) {
                this.shoutOutParams = new ShoutOutParams();
                this.shoutOutParams.setType(2);
                this.shoutOutParams.setRentRoomType(1);
            }

            synchronized (this.shoutOutParams) {
                if (description == null) {
                    this.notesText.setText("");
                    this.shoutOutParams.setDescription(null);
                } else {
                    this.shoutOutParams.setDescription(description.trim());
                    this.notesText.setText(description.trim());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the list in the params and refreshes the size-unit hint. PHL, no type, or first type
     * 1 use label_hdb_floor_size_label_so, and anything else uses label_floor_size_label_so. It
     * needs shoutOutParams to be non-null and the size views to be bound.
     */
    public final void setPropertyTypes(ArrayList<Integer> types) {
        shoutOutParams.setPropertyTypes(types);
        if (countryCode.equals("PHL")
                || shoutOutParams.getPropertyTypes() == null
                || shoutOutParams.getPropertyTypes().size() <= 0
                || shoutOutParams.getPropertyTypes().get(0)
                == 1
                || countryCode.equals("PHL")) {
            this.sizeUnitLabel.setHint(StringRes.label_hdb_floor_size_label_so);
        } else {
            this.sizeUnitLabel.setHint(StringRes.label_floor_size_label_so);
        }
        // The label text is only refreshed from the new hint when the field already holds digits,
        // matching setupSizeInput.
        if (!this.sizeInput.getText()
                .toString()
                .trim()
                .replaceAll("[^0-9.]",
                        "")
                .isEmpty()) {
            this.sizeUnitLabel.setText(this.sizeUnitLabel.getHint());
        }
    }


    /**
     * Stores the list and passes it to setAddresses inside a lock on the params. setAddresses
     * locks the same object again, which is allowed because Java monitors are reentrant.
     */
    public void updateAddresses(ArrayList<Address> addresses) {
        this.addresses = addresses;

        if (this.multiSelectItems == null) {
            this.multiSelectItems = new ArrayList<>();
        }

        try {
            if (this.shoutOutParams == null) {
                this.shoutOutParams = new ShoutOutParams();
                this.shoutOutParams.setType(2);
                this.shoutOutParams.setRentRoomType(1);
            }

            synchronized (this.shoutOutParams) {
                ArrayList<String> selectedAddresses = new ArrayList<>();
                for (MultiQtySelectViewItem item : this.multiSelectItems) {
                    selectedAddresses.add((String) item.getValue());
                }
                setAddresses(addresses);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes a size given in display units to the params and the field. Zero or less clears size
     * and unit type, shows the size placeholder, and hides the unit label with INVISIBLE, which
     * keeps its space in the layout. Outside PHL, when the first type is not 1, a positive size is
     * stored converted with unit type 1. Otherwise it is stored as given with unit type 2.
     */
    public void setSize(double size) {
        try {
            if (this.shoutOutParams == null) {
                this.shoutOutParams = new ShoutOutParams();
                this.shoutOutParams.setType(2);
                this.shoutOutParams.setRentRoomType(1);
            }

            synchronized (this.shoutOutParams) {
                if (size <= 0) {
                    this.shoutOutParams.setSize(null);
                    this.shoutOutParams.setSizeUnitType(null);
                    sizeInput.setText(getString(StringRes.size_placeholder));

                    sizeUnitLabel.setVisibility(View.INVISIBLE);
                } else {

                    // With no property types, the params size is left as it was, while the field
                    // below is still reformatted.
                    if (shoutOutParams.getPropertyTypes() != null) {
                        if (!countryCode.equals("PHL")
                                && shoutOutParams.getPropertyTypes().get(0)
                                != 1) {

                            this.shoutOutParams.setSize("" + SnackbarUtils.sqftToSqm(size));
                            this.shoutOutParams.setSizeUnitType(1);
                            this.sizeUnitLabel.setHint(StringRes.label_floor_size_label_so);
                        } else {
                            this.shoutOutParams.setSize("" + size);
                            this.shoutOutParams.setSizeUnitType(2);

                            this.sizeUnitLabel.setHint(StringRes.label_hdb_floor_size_label_so);
                        }
                    }

                    // Formatted with the default locale's grouping, so 1200.5 shows as "1,200.5"
                    // in an English locale. The default number format keeps at most three
                    // decimals, so 1.23456 shows as "1.235". Once attached, the size watcher
                    // strips this text back to a number.
                    sizeInput.setText(getString(StringRes._peso_price_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(size)));

                    sizeUnitLabel.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the stored bedroom count and attaches the step handlers. Null or 0 shows "Any" with
     * the decrease button disabled, and 9 shows with the increase button disabled. The enabled
     * flags set here are what the step handlers check before they change anything.
     */
    public final void setupBedroomsCounter() {

        if (shoutOutParams == null) {
            shoutOutParams = new ShoutOutParams();
            shoutOutParams.setType(1);
        }

        if (this.shoutOutParams.getNumberOfBedrooms() == null
                || this.shoutOutParams.getNumberOfBedrooms() == 0) {
            bedroomsCount.setText("Any");
            bedroomsDecrease.setEnabled(false);
            bedroomsDecrease.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
        } else {
            if (this.shoutOutParams.getNumberOfBedrooms() == 9) {
                bedroomsCount.setText("9");
                bedroomsIncrease.setEnabled(false);
                bedroomsIncrease.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
            } else {
                bedroomsCount.setText("" + shoutOutParams.getNumberOfBedrooms());
            }

        }
        bedroomsDecrease.setOnClickListener(v -> { decreaseBedrooms(v); });
        bedroomsIncrease.setOnClickListener(v -> { increaseBedrooms(v); });
    }

    /**
     * Same display rules as setupBedroomsCounter, for parking lots: null or 0 shows "Any", and 9
     * disables increase.
     */
    public final void setupParkingCounter() {

        if (this.shoutOutParams == null) {
            this.shoutOutParams = new ShoutOutParams();
            this.shoutOutParams.setType(1);
        }

        if (this.shoutOutParams.getNumberOfParkingLots() == null
                || this.shoutOutParams.getNumberOfParkingLots() == 0) {
            this.parkingCount.setText("Any");
            this.parkingDecrease.setEnabled(false);
            this.parkingDecrease.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
        } else {
            if (this.shoutOutParams.getNumberOfParkingLots() == 9) {
                parkingCount.setText("9");
                parkingIncrease.setEnabled(false);
                parkingIncrease.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
            } else {
                this.parkingCount.setText("" + this.shoutOutParams.getNumberOfParkingLots());
            }

        }
        parkingDecrease.setOnClickListener(v -> { decreaseParkingLots(v); });
        parkingIncrease.setOnClickListener(v -> { increaseParkingLots(v); });
    }

    /**
     * Same display rules as setupBedroomsCounter, for toilets, followed by the toilet step
     * handlers.
     */
    public final void setupToiletsCounter() {

        if (this.shoutOutParams == null) {
            this.shoutOutParams = new ShoutOutParams();
            this.shoutOutParams.setType(1);
        }

        if (shoutOutParams.getNumberOfToilets() == null
                || shoutOutParams.getNumberOfToilets() == 0) {
            toiletsCount.setText("Any");
            toiletsDecrease.setEnabled(false);
            toiletsDecrease.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
        } else {
            if (this.shoutOutParams.getNumberOfToilets() == 9) {
                toiletsCount.setText("9");
                toiletsIncrease.setEnabled(false);
                toiletsIncrease.setTextColor(ContextCompat.getColor(getContext(), ColorRes.text_disabled));
            } else {
                toiletsCount.setText("" + this.shoutOutParams.getNumberOfToilets());
            }
        }

        toiletsDecrease.setOnClickListener(v -> { decreaseToilets(v); });

        toiletsIncrease.setOnClickListener(v -> { increaseToilets(v); });

    }

    /**
     * Reads the country from preferences, falling back to "SGP", then reads the params and request
     * code from the arguments and makes sure params exist before onCreateView uses them. It loads
     * neighbourhoods from any config already stored and logs a page-view event carrying the
     * country code.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.countryCode = AppPreferences.getInstance(AppBase.getInstance2())
                .getString("spk_country");

        if (this.countryCode == null) {
            this.countryCode = "SGP";
        }

        // Arguments come from newInstance. A missing request code falls back to 139.
        if (getArguments() != null) {
            this.shoutOutParams = getArguments().getParcelable("shout_out_params");
            this.requestCode = getArguments().getInt("request_code", 139);
        }

        if (this.shoutOutParams == null) {
            this.shoutOutParams = new ShoutOutParams();
            this.shoutOutParams.setType(2);
            this.shoutOutParams.setRentRoomType(1);
        }

        // This reads only the locally stored config. onResume fetches a fresh one when this leaves
        // neighbourhoods null for SGP.
        this.loadNeighbourhoods();

        JSONObject ext = new JSONObject();
        // A JSONException from put is ignored, so the tracking call still happens with whatever
        // the payload holds.
        try {
            ext.put("countryCode", this.countryCode);
        } catch (JSONException je) {
        }

        AppBase.getInstance2().trackEvent(
                "post_shoutout_details_page",
                ext,
                AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE
        );
    }

    /**
     * Inflates the layout, binds every view, and applies the country setup (minimum budget,
     * currency sign, which room types and sections are visible, header and label text). It then
     * fills the form from the params and attaches the size field, counters and listeners in that
     * order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View root = inflater.inflate(ResourceIdsPrimary.fragment_post_shoutout_rent, container, false);

        this.scrollView = root.findViewById(IdRes.parent_layout);
        this.budgetInput = root.findViewById(IdRes.budgetText);
        this.sizeInputLayout = root.findViewById(IdRes.sizeInputLayout);
        this.propertyHeaderLabel = root.findViewById(IdRes.propertyTypeLabel);

        this.sizeInput = this.sizeInputLayout.findViewById(IdRes.sizeInput);
        this.sizeUnitLabel = this.sizeInputLayout.findViewById(IdRes.sizeUnitLabel);
        this.typeDivider = root.findViewById(IdRes.roomTypeDivider);

        this.notesText = root.findViewById(IdRes.notesTextView);
        this.locationText = root.findViewById(IdRes.locationTextView);
        this.propertyTypeText = root.findViewById(IdRes.propertyTypeText);
        this.extraFieldLabel = root.findViewById(IdRes.subPropertyTypeLabel);
        this.subPropertyTypeText = root.findViewById(IdRes.subPropertyTypeText);
        this.subPropertyDivider = root.findViewById(IdRes.roomTypeDivider);

        this.roomType1Layout = root.findViewById(IdRes.room_type_1_layout);
        this.roomType1Icon = root.findViewById(IdRes.room_type_1_icon);
        this.roomType3Layout = root.findViewById(IdRes.room_type_3_layout);

        this.roomTypeLabel = root.findViewById(IdRes.roomTypeLabel);

        this.roomType3Icon = root.findViewById(IdRes.room_type_3_icon);
        this.roomType2Layout = root.findViewById(IdRes.room_type_2_layout);
        this.roomType2Icon = root.findViewById(IdRes.room_type_2_icon);
        this.roomType4Layout = root.findViewById(IdRes.room_type_4_layout);
        this.roomType4Icon = root.findViewById(IdRes.room_type_4_icon);
        this.roomDetailsLayout = root.findViewById(IdRes.roomDetailsLayout);

        this.locationText = root.findViewById(IdRes.locationTextView);
        this.bedroomsDecrease = root.findViewById(IdRes.bedroomsDecrease);
        this.bedroomsCount = root.findViewById(IdRes.bedroomsCount);
        this.bedroomsIncrease = root.findViewById(IdRes.bedroomsIncrease);
        this.toiletsDecrease = root.findViewById(IdRes.toiletDecrease);
        this.toiletsCount = root.findViewById(IdRes.toiletsCount);
        this.toiletsIncrease = root.findViewById(IdRes.toiletIncrease);
        this.bedroomsSection = root.findViewById(IdRes.bedroomsSection);
        this.parkingDecrease = root.findViewById(IdRes.parkingDecrease);
        this.parkingCount = root.findViewById(IdRes.parkingCount);
        this.parkingIncrease = root.findViewById(IdRes.parkingIncrease);
        this.submitCard = root.findViewById(IdRes.postShoutoutBottomBar);
        // The sub-property widgets start hidden, and only the PHL branch shows them. Showing them
        // also turns on the sub-type check in submitShoutout.
        this.extraFieldLabel.setVisibility(View.GONE);
        this.subPropertyTypeText.setVisibility(View.GONE);
        this.subPropertyDivider.setVisibility(View.GONE);

        // Country setup must finish before populateFromParams, because setBudget reads
        // currencyPrefix.
        if (this.countryCode.equals(("PHL"))) {
            this.minimumBudget = 100L;
            this.currencyPrefix = getString(StringRes.peso_sign);

            this.extraFieldLabel.setVisibility(View.VISIBLE);
            this.subPropertyTypeText.setVisibility(View.VISIBLE);
            this.subPropertyDivider.setVisibility(View.VISIBLE);
            this.propertyHeaderLabel.setText(StringRes.property_header_phl);
            // Room type 2 is hidden for PHL, and room type 4 for every other country, so each
            // country shows three of the four room types.
            this.roomType2Layout.setVisibility(View.GONE);
            this.roomType4Layout.setVisibility(View.VISIBLE);

            this.roomType1Layout.setVisibility(View.VISIBLE);
            this.roomType3Layout.setVisibility(View.VISIBLE);
            this.roomTypeLabel.setText(StringRes.room_type_label_phl);

        } else if (this.countryCode.equals("MYS")) {
            this.propertyHeaderLabel.setText(StringRes.property_header_default);
            this.minimumBudget = 100L;
            this.currencyPrefix = getString(StringRes.ringgit_sign);
            this.roomType4Layout.setVisibility(View.GONE);
            this.roomType2Layout.setVisibility(View.VISIBLE);
            this.roomType1Layout.setVisibility(View.VISIBLE);
            this.roomType3Layout.setVisibility(View.VISIBLE);
            this.roomTypeLabel.setText(StringRes.room_type_label_default);

        } else {
            this.propertyHeaderLabel.setText(StringRes.property_header_default);
            // The bedrooms section is hidden only in the default country branch.
            bedroomsSection.setVisibility(View.GONE);

            this.minimumBudget = 100L;
            this.currencyPrefix = getString(StringRes.dollar_sign);

            this.roomType4Layout.setVisibility(View.GONE);
            this.roomType2Layout.setVisibility(View.VISIBLE);
            this.roomType1Layout.setVisibility(View.VISIBLE);
            this.roomType3Layout.setVisibility(View.VISIBLE);
            this.roomTypeLabel.setText(StringRes.room_type_label_default);
        }

        if (this.shoutOutParams == null) {
            this.shoutOutParams = new ShoutOutParams();
            this.shoutOutParams.setType(2);
            this.shoutOutParams.setRentRoomType(1);
        }

        if (this.shoutOutParams != null) {
            // Populating may call setSize and setBudget, which write to the fields before their
            // watchers exist.
            populateFromParams();
        }

        // The size watcher and focus handler are attached only now, after populateFromParams has
        // already written the size into the field.
        setupSizeInput();

        // Counters read their start values from the params, so they must come after the params are
        // ensured and filled.
        setupBedroomsCounter();
        setupToiletsCounter();
        setupParkingCounter();
        setupListeners();
        // Falls back to room type 1 when the params still have none.
        if (this.shoutOutParams == null || this.shoutOutParams.getRentRoomType() == null) {
            setRoomType(1);
        }
        return root;
    }


    /**
     * Fetches the config here only for SGP, and only while neighbourhoods is null. The activity is
     * passed as a WeakReference, and the result comes back through onAppConfigFetched. Any
     * exception from the request is logged.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (this.neighbourhoods == null
                    && this.countryCode.equals("SGP")) {

                ConfigApi.getInstance().loadConfig(
                        new WeakReference<>(getActivity()),
                        "neighbourhoods",
                        this.countryCode,
                        null,
                        pageTag,
                        (data, error) -> {
                            onAppConfigFetched(data, error);
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the budget watcher and focus handler, plus the click handlers for submit, property
     * pickers, notes, location and room types. It runs last in onCreateView, so the setBudget call
     * made while populating does not reach the budget watcher.
     */
    public final void setupListeners() {
        //BOTTOM BAR
        this.submitCard.setOnClickListener(v -> { submitShoutout(v); });

        //BUDGET SECTION
        this.budgetInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The amount starts at 0, which the step below stores as a null budget
                        // when the field is empty or unparsable.
                        long amount = 0;
                        try {
                            if (!getBudgetInput(PostShoutoutRentFragment.this).getText().toString().trim().isEmpty()) {
                                // Strips every non-digit, so "$1,500" gives 1500. Text that
                                // overflows a long throws, is logged, and leaves 0. The formatted
                                // text from setBudget also passes through here, so it must strip
                                // back to the same number.
                                amount = Long.valueOf(getBudgetInput(PostShoutoutRentFragment.this).getText().toString().trim().replaceAll("[^0-9]+", ""));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Zero or an unparsable value stores null, which submit reports with the
                        // minimum-budget message.
                        if (amount <= 0) {
                            getShoutOutParamsFrom(PostShoutoutRentFragment.this).setBudget(null);
                        } else {
                            getShoutOutParamsFrom(PostShoutoutRentFragment.this).setBudget(Long.valueOf(amount).toString());
                        }
                    }
                }
        );
        //Reformat the budget info
        this.budgetInput.setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        try {
                            // On focus, the text is reduced to digits, so the currency sign and
                            // "1,500" become "1500", ready for editing.
                            if (hasFocus) {
                                getBudgetInput(PostShoutoutRentFragment.this). setText (
                                        getBudgetInput(PostShoutoutRentFragment.this).getText().toString().trim().replaceAll("[^0-9]+", "") );
                                // Replaces the length limit that setBudget set to the formatted
                                // length. 9 digits keeps the value within a long.
                                getBudgetInput(PostShoutoutRentFragment.this). setFilters (new InputFilter[] {new InputFilter.LengthFilter(9)});
                            } else {
                                // On leaving the field, the digits are parsed and setBudget
                                // reformats and stores them, so the displayed text always comes
                                // from setBudget.
                                long amount = 0;
                                try {
                                    if (!getBudgetInput(PostShoutoutRentFragment.this).getText().toString().trim().isEmpty()) {
                                        amount = Long.valueOf(getBudgetInput(PostShoutoutRentFragment.this).getText().toString().trim().replaceAll("[^0-9]+", ""));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                try {
                                    setBudget(amount);
                                } catch (Exception e) {
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
        );
        //PROPERTY TYPE AND SUB PROPERTY TYPE SECTION
        this.propertyTypeText.setOnClickListener(v -> { showPropertyTypePicker(v); });
        // The sub-property view only receives taps while it is visible, which is PHL only.
        subPropertyTypeText.setOnClickListener(v -> { showSubPropertyTypePicker(v); });
        //NOTES SECTION
        notesText.setOnClickListener(v -> { openNotesEditor(v); });

        //LOCATION
        this.locationText.setOnClickListener(v -> { openLocationPicker(v); });

        //ROOM TYPE SECTION
        this.roomType1Layout.setOnClickListener(v -> { selectRoomType1(v); });
        // Each room-type row forwards to its own handler, and each handler passes a fixed code to
        // setRoomType.
        this.roomType3Layout.setOnClickListener(v -> { selectRoomType3(v); });
        this.roomType2Layout.setOnClickListener(v -> { selectRoomType2(v); });
        this.roomType4Layout.setOnClickListener(v -> { selectRoomType4(v); });

    }

    /**
     * Clears the sub-type text, the fragment's list and the params entry together, so all three
     * stay in step. It needs shoutOutParams to be non-null.
     */
    public final void clearSubPropertyTypes() {
        subPropertyTypeText.setText("");
        if (subPropertyTypes != null) subPropertyTypes.clear();
        shoutOutParams.setSubPropertyTypes(null);
    }

    /**
     * Returns the live params object that the form writes into, so callers see later edits made
     * through the form.
     */
    public ShoutOutParams getShoutOutParams() {
        return shoutOutParams;
    }


}
