/*
 * Provides the form for creating, editing or deleting a saved address, with subclasses supplying
 * refreshFields and refreshOnResume. onCreate wires the views and fills them from the incoming
 * address. A complete postal code triggers a lookup: the platform Geocoder for "MYS", or the
 * asynchronous search manager for "SGP", answered in onSearchResult. Either lookup writes
 * coordinates and street into the shared address object. Saving validates the form, copies the
 * fields into address, sends an update through UserService, reloads the user's POI pages and then
 * returns address to the caller. Map touch events from the event bus can open a locator map whose
 * result replaces address.
 */
package app.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.welsavo.models.eventbus.MapTouchEvent;
import com.welsavo.models.parcelable.AddressParcelable;
import com.welsavo.models.pojo.UserPOIUpdate;
import com.welsavo.models.responses.OneMapSearchResponse;
import com.welsavo.models.responses.UserPOIIdResponse;
import com.welsavo.models.responses.UserPOIsResponse;
import com.welsavo.models.view.BottomSheetListViewItem;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.misc.AddressLocatorMapActivity;

import api2.OneMapSearchManager;
import api2.UserService;

import util2.AppPreferences;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dialog.MessageDialog;
import dialog.ListBottomSheetDialog;

import app.pin.LoadingDialog;

public abstract class AddressEditActivity extends AuthActivity implements OneMapSearchManager.SearchCallback {

    public static final String TAG = "u0";

    public FrameLayout frameContainer;
    public EditText postalCodeEdit;
    public EditText nameEdit;
    public LinearLayout toolbarContainer;
    public TextView toolbarTitle;
    public NestedScrollView scrollView;

    public EditText buildingEdit;
    public EditText streetEdit;
    public EditText floorEdit;
    public EditText unitEdit;
    public CardView saveButton;
    public ConstraintLayout postalCodeLayout, buildingLayout, streetLayout, floorLayout, unitLayout;

    public Toolbar toolbar;
    /**
     * Shared by the form, both lookups, saving and deleting. onCreate replaces a missing intent
     * extra with an empty instance, and lookups and the map result may swap in a new object.
     */
    public AddressParcelable address;

    public io.reactivex.disposables.CompositeDisposable searchJob;
    public LoadingDialog loadingDialog;

    public TextView poiTypeText;
    public ConstraintLayout poiTypeLayout;
    public View poiDivider;
    public TextView poiLabel;

    /**
     * Set by populateFields from the stored address or by onPoiTypeSelected (2, 3 or 4), and sent
     * as the POI type when addressType is not 0.
     */
    public int poiType;

    public com.google.android.gms.maps.model.LatLng defaultSgLatLng = new com.google.android.gms.maps.model.LatLng(
            1.352083,
            103.819836);
    public com.google.android.gms.maps.model.LatLng defaultMyLatLng = new com.google.android.gms.maps.model.LatLng(
            3.152815,
            101.703651);
    public final float sgZoom = 11;
    public final float myZoom = 13;

    /**
     * Read from the intent, defaulting to 0. The value 2 enables the name and POI type controls,
     * and 0 makes submitAddress send type 1.
     */
    public int addressType;
    /**
     * Replaced in onCreate by the stored preference, falling back to "SGP". Only "SGP" and "MYS"
     * select postal-code behaviour.
     */
    public String countryCode = "SGP";

    /**
     * Registered in onResume and unregistered in onPause, so onMapClickedEvent only receives
     * events while the screen is resumed.
     */
    public EventBus locationHelper = EventBus.getDefault();
    /**
     * Called after a lookup or map result has changed address, so the subclass can update its own
     * views.
     */
    public abstract void refreshFields();

    /**
     * Set by a map drag (ACTION_MOVE) and cleared by a page scroll of more than 5 px or by opening
     * the map. A map ACTION_CANCEL opens the locator only while this is true.
     */
    public boolean scrolling = false;
    public abstract void refreshOnResume();

    /**
     * True while fields are filled from address in code, so the postal-code watcher does not start
     * a lookup for text the user did not type.
     */
    public boolean suppressTextWatch = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activity_address_edit);

        countryCode = AppPreferences.getInstance(getApplicationContext()).getString("spk_country");
        if (countryCode == null) countryCode = "SGP";

        searchJob = new io.reactivex.disposables.CompositeDisposable();
        Intent dataIn = getIntent();
        address = dataIn.getParcelableExtra("intent_xtra_address");
        addressType = dataIn.getIntExtra("intent_xtra_address_type", 0);
        loadingDialog = new LoadingDialog(this);
        saveButton = findViewById(IdRes.save_button);
        nameEdit = findViewById(IdRes.name_edit);
        poiLabel = findViewById(IdRes.poi_label);
        scrollView = findViewById(IdRes.scroll_view);
        frameContainer = findViewById(IdRes.frame_container);
        poiTypeText = findViewById(IdRes.poi_type_text);
        poiTypeLayout = findViewById(IdRes.poi_type_layout);
        poiDivider = findViewById(IdRes.poi_divider);
        poiTypeLayout.setOnClickListener(this::showPoiTypePicker);
        postalCodeEdit = findViewById(IdRes.postal_code_edit);
        postalCodeLayout = findViewById(IdRes.postal_code_layout);
        postalCodeLayout.setOnClickListener(this::focusPostalCode);
        streetEdit = findViewById(IdRes.street_edit);
        streetLayout = findViewById(IdRes.street_layout);
        streetLayout.setOnClickListener(this::focusStreet);
        buildingEdit = findViewById(IdRes.building_edit);
        buildingLayout = findViewById(IdRes.building_layout);
        buildingLayout.setOnClickListener(this::focusBuilding);
        floorEdit = findViewById(IdRes.floor_edit);
        floorLayout = findViewById(IdRes.floor_layout);
        floorLayout.setOnClickListener(this::focusFloor);
        unitEdit = findViewById(IdRes.unit_edit);
        unitLayout = findViewById(IdRes.unit_layout);
        unitLayout.setOnClickListener(this::focusUnit);
        toolbar = findViewById(IdRes.toolbar);
        toolbarContainer = toolbar.findViewById(IdRes.toolbar_action_container);
        toolbarTitle = toolbar.findViewById(IdRes.toolbar_action_text);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.navigation_icon), PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(this, true);

        // For type 2 the name is editable and the POI type picker is shown. An existing entry also
        // gets a delete action in the toolbar.
        if (addressType == 2) {
            nameEdit.setEnabled(true);
            poiLabel.setVisibility(View.VISIBLE);
            poiTypeLayout.setVisibility(View.VISIBLE);
            poiDivider.setVisibility(View.VISIBLE);
            if (address != null) {
                toolbarContainer.setVisibility(View.VISIBLE);
                toolbarTitle.setText(StringRes.action_delete);
                toolbarContainer.setOnClickListener(this::showDeleteConfirm);
            }
        } else {
            // Other types get a fixed default name the user cannot edit. populateFields below
            // still replaces it with a stored name when there is one.
            nameEdit.setText(getString(StringRes.default_address_name));
            nameEdit.setEnabled(false);
            poiLabel.setVisibility(View.GONE);
            poiTypeLayout.setVisibility(View.GONE);
            poiDivider.setVisibility(View.GONE);
        }

        toolbar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, android.R.color.transparent));
        if (address != null) {
            suppressTextWatch = true;
            populateFields();
            suppressTextWatch = false;
        } else {
            // A new entry starts as an empty object, so lookups and onSaveClicked have somewhere
            // to write.
            address = new AddressParcelable();
        }

        postalCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (suppressTextWatch)
                    return;
                // The lookup fires only when the trimmed length is exactly 5. Typing the fifth
                // digit starts it; a sixth digit does not. The Geocoder call runs synchronously
                // here, before the dialog is dismissed.
                if (countryCode != null && countryCode.equals("MYS") && editable.toString().trim().length() == 5) {

                    loadingDialog.show();
                    if (!geocodeLocation(editable.toString())) {
                        SnackbarUtils.showSnackbar(scrollView, "Unable to find your address, please enter manually.", null, -1);
                    }
                    loadingDialog.dismissDelayed();
                } else if (countryCode != null && countryCode.equals("SGP")
                        && editable.toString().trim().length() == 6 ) {
                    // For "SGP" the lookup starts at exactly 6 characters and returns
                    // asynchronously. The dialog shown here is dismissed in onSearchResult.
                    loadingDialog.show();
                    OneMapSearchManager.getInstance().searchAddress(AddressEditActivity.this,
                            editable.toString(),
                            1,
                            TAG,
                            AddressEditActivity.this);
                }
            }
        });

        saveButton.setOnClickListener(this::onSaveClicked);

        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) this::onScrollChanged);
    }

    /**
     * Builds three options in the order of types 2, 3 and 4, so list position i stands for type i
     * + 2. The entry matching the current poiType gets the selected icon and colour. Any other
     * poiType leaves all three unselected.
     */
    private void showPoiTypePicker(View v) {

        List<String> poiTypes = new ArrayList<>();
        poiTypes.add(getString(StringRes.poi_type_label_2));
        poiTypes.add(getString(StringRes.poi_type_label_3));
        poiTypes.add(getString(StringRes.poi_type_label_4));
        ArrayList<BottomSheetListViewItem> items = new ArrayList<>();
        for (int i = 0; i < poiTypes.size(); i++) {
            int resId = ResourceIds.ic_option_default;
            if (poiType == 2) {
                if (i == 0) {
                    resId = ResourceIds.ic_option_selected;
                }
            }

            if (poiType == 3) {
                if (i == 1) {
                    resId = ResourceIds.ic_option_selected;
                }
            }

            if (poiType == 4) {
                if (i == 2) {
                    resId = ResourceIds.ic_option_selected;
                }
            }

            int color = ColorRes.option_default;

            if (poiType == 2) {
                if (i == 0) {
                    color = ColorRes.option_selected;
                }
            }

            if (poiType == 3) {
                if (i == 1) {
                    color = ColorRes.option_selected;
                }
            }

            if (poiType == 4) {
                if (i == 2) {
                    color = ColorRes.option_selected;
                }
            }

            items.add(new BottomSheetListViewItem(resId, poiTypes.get(i), color, null));
        }
        ListBottomSheetDialog bottom = ListBottomSheetDialog.newInstance(getString(StringRes.poi_type_picker_title), null, items, true);
        // The listener is handed the activity, and the chosen position is mapped back to a type by
        // onPoiTypeSelected.
        bottom.setItemClickListener((ListBottomSheetDialog.ItemClickListener<AddressEditActivity>) (activity, item, position) -> activity.onPoiTypeSelected(item, position));
        bottom.show(getSupportFragmentManager(), bottom.getTag());
    }


    private void focusPostalCode(View v) {
        postalCodeEdit.requestFocus();
    }

    /**
     * Only a vertical move above 5 px counts. For example, y going from 100 to 108 clears
     * scrolling, while 100 to 104 keeps it. This stops a page scroll from being read as a map
     * drag.
     */
    private void onScrollChanged(NestedScrollView view, int x, int y, int oldX, int oldY) {
        if (Math.abs(y - oldY) > 5) {
            scrolling = false;
        }
    }

    private void focusStreet(View v) {
        streetEdit.requestFocus();
    }

    private void focusBuilding(View v) {
        buildingEdit.requestFocus();
    }

    private void focusFloor(View v) {
        floorEdit.requestFocus();
    }

    private void focusUnit(View v) {
        unitEdit.requestFocus();
    }

    /**
     * Dismisses the confirmation, then sends an update carrying only the uid and the delete flag.
     * The reply goes to DeleteCallback, which finishes this activity on success.
     */
    private void deletePoi(Dialog d) {
        d.dismiss();
        loadingDialog.show();
        UserPOIUpdate poi = new UserPOIUpdate();
        poi.set_uid(address.getUid());
        poi.set_delete(true);
        UserService.getInstance().updateUserPoi(
                new WeakReference<>(this),
                countryCode,
                poi,
                AppBase.getInstance2().getToken(),
                TAG,
                new DeleteCallback(this));
    }

    private void showDeleteConfirm(View v) {
        MessageDialog dialog = new MessageDialog()
                .setTitle(getString(StringRes.delete_dialog_title))
                .setContent(getString(StringRes.delete_dialog_message))
                .setPositive(getString(StringRes.delete_dialog_confirm), d -> {
                    deletePoi(d);
                })
                .setNegative(getString(StringRes.delete_dialog_cancel), Dialog::dismiss);

        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    /**
     * Checks run in order: blank name, empty postal code, too short for the country, no address
     * object, missing coordinates. Only the first failure is reported. The length checks use
     * untrimmed text, so "12345 " passes the 6-character "SGP" check. Only when every check passes
     * are the trimmed fields copied into address and submitted.
     */
    private void onSaveClicked(View v) {
        if (nameEdit.getText().toString().trim().equals(""))
            Toast.makeText(this, getString(StringRes.error_name_empty), Toast.LENGTH_SHORT).show();
        else if (postalCodeEdit.getText().toString().isEmpty()) {
            Toast.makeText(this, getString(StringRes.error_postal_code_empty), Toast.LENGTH_SHORT).show();
            postalCodeEdit.requestFocus();
        } else if (countryCode != null && countryCode.equals("SGP")
                && postalCodeEdit.getText().toString().length() < 6) {
            Toast.makeText(this, getString(StringRes.error_postal_code_invalid), Toast.LENGTH_SHORT).show();
            postalCodeEdit.requestFocus();
        } else if (countryCode != null && countryCode.equals("MYS")
                && postalCodeEdit.getText().toString().length() < 5) {
            Toast.makeText(this, getString(StringRes.error_postal_code_invalid), Toast.LENGTH_SHORT).show();
            postalCodeEdit.requestFocus();
        } else if (address == null) {
            Toast.makeText(this, getString(StringRes.error_postal_code_invalid), Toast.LENGTH_SHORT).show();
            postalCodeEdit.requestFocus();
        } else if (address.getLat() == null || address.getLng() == null) {
            Toast.makeText(this, getString(StringRes.error_location_missing), Toast.LENGTH_SHORT).show();
            postalCodeEdit.requestFocus();
        } else {
            if (address == null)
                address = new AddressParcelable();
            address.setName(nameEdit.getText().toString().trim());
            address.setPostalCode(postalCodeEdit.getText().toString().trim());
            address.setStreetName(streetEdit.getText().toString().trim());
            address.setBuildingName(buildingEdit.getText().toString().trim());
            address.setAddressFloor(floorEdit.getText().toString().trim());
            address.setAddressUnit(unitEdit.getText().toString().trim());

             // Only "SGP" sets state and city. For other codes these keep whatever address already
             // held.
             if (countryCode!= null && countryCode.equals("SGP")) {
                address.setStateName("Singapore");
                address.setCityName("Singapore");
            } 
            address.setAddressType(addressType);
            address.setPoiType(poiType);

            submitAddress();
        }
    }

    /**
     * On success the POI list is reloaded from page 0 with submit set, so the screen closes only
     * after reloading. On failure the dialog is dismissed, the server message is shown and the
     * form stays open.
     */
    private void onSaveResponse(UserPOIIdResponse response, String tag) {
        if (response.isSuccessful())
            loadUserPois(0, true);
       else {
            loadingDialog.dismissDelayed();
            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The submit flag is passed on as the aborted parameter of onUserPoisLoaded, where true means
     * finishWithResult runs once loading is done.
     */
    public final void loadUserPois(int page, boolean submit) {
        UserService.getInstance().fetchUserPois(
                new WeakReference<>(this),
                countryCode,
                page,
                AppBase.getInstance2().getToken(),
                TAG,
                (response, tag) -> onUserPoisLoaded(submit, response, tag));
    }

    /**
     * A failed fetch is logged and then falls through to the dismiss and finish steps below, so a
     * failed reload still closes the screen when aborted is true.
     */
    private void onUserPoisLoaded(boolean aborted, UserPOIsResponse response, String tag) {
        if (!response.isSuccessful())
            DebugLog.logError(TAG, " unable to get user pois " + response.get_message());
        else if (response.get_data().getPagSize() * (response.get_data().getPagNumber() + 1) < response.get_data().getPagTotal()) {
            // Fetch every remaining page; the last one to arrive finishes the screen
            ArrayList<Integer> unfinished = new ArrayList<>();
            // Shared by all page callbacks and used as their lock, so concurrent replies are
            // counted once each.
            ArrayList<Integer> finished = new ArrayList<>();
            int page = 0;
            // Counting always starts at page 0. With size 10 and total 35, the loop adds pages 1,
            // 2 and 3 and stops when 10 × 4 = 40 is not below 35.
            while (response.get_data().getPagSize() * (page + 1) < response.get_data().getPagTotal()) {
                ++page;
                unfinished.add(page);
            }
            for (int fetch: unfinished) {
                UserService.getInstance().fetchUserPois(
                        new WeakReference<>(this),
                        countryCode,
                        fetch,
                        AppBase.getInstance2().getToken(),
                        TAG,
                        (userPOIsResponse, s) -> onPoiPageLoaded(finished, fetch, unfinished, aborted, userPOIsResponse, s));
            }
            // The loading dialog stays up here; in this branch it is dismissed only through
            // finishWithResult.
            return;
        }
        // Reached after a failed fetch, or when every item fitted on the first page.
        if (loadingDialog != null)
            loadingDialog.dismissDelayed();

        if (aborted)
            finishWithResult();
    }

    /**
     * Counts each arriving page without reading its contents. Once the count reaches the number of
     * pages requested, the screen finishes if aborted is true. With pages [1, 2, 3], the third
     * arrival triggers it.
     */
    private void onPoiPageLoaded(ArrayList<Integer> finished, Integer fetch, ArrayList<Integer> unfinished, boolean aborted, UserPOIsResponse response, String tag) {
        synchronized (finished) {
            finished.add(fetch);
            if (finished.size() >= unfinished.size()) {
                if (aborted)
                    finishWithResult();
            }
        }
    }

    /**
     * Returns address to the caller with action flag 1 when its uid is null and 3 otherwise.
     */
    public final void finishWithResult() {
        if (loadingDialog != null)
            loadingDialog.dismissDelayed();

        Intent poiAdded = new Intent();
        poiAdded.putExtra("intent_xtra_address", address);
        if (address.getUid() == null) {
            poiAdded.putExtra("intent_xtra_crud_action_flag", 1);
        } else {
            poiAdded.putExtra("intent_xtra_crud_action_flag", 3);
        }
        setResult(Activity.RESULT_OK, poiAdded);
        finish();
    }

    /**
     * Copies address into the form, trimming text fields and skipping null ones. poiType is copied
     * even when it is not 2, 3 or 4; in that case the type label is left unchanged.
     */
    public final void populateFields() {
        if (address.getName() != null)
            nameEdit.setText(address.getName());
        poiType = address.getPoiType();
        switch (address.getPoiType()) {
            case 2:
                poiTypeText.setText(getString(StringRes.poi_type_label_2));
                break;
            case 3:
                poiTypeText.setText(getString(StringRes.poi_type_label_3));
                break;
            case 4:
                poiTypeText.setText(getString(StringRes.poi_type_label_4));
                break;
            default:

                break;
        }
        if (address.getPostalCode() != null)
            postalCodeEdit.setText(address.getPostalCode().trim());
        if (address.getStreetName() != null)
            streetEdit.setText(address.getStreetName().trim());
        if (address.getBuildingName() != null)
            buildingEdit.setText(address.getBuildingName().trim());
        if (address.getAddressFloor() != null)
            floorEdit.setText(address.getAddressFloor().trim());
        if (address.getAddressUnit() != null)
            unitEdit.setText(address.getAddressUnit().trim());
    }

    /**
     * Returns true when a geocoder result in the expected country was found and applied. It
     * returns false when nothing matched or the lookup threw an IOException; the caller then shows
     * a snackbar.
     */
    public final boolean geocodeLocation(String locationName) {
        boolean success = false;
        Locale locale;
        // Any code other than "MYS", including "SGP", searches with the Singapore locale.
        if (countryCode != null && countryCode.equals("MYS"))
            locale = new Locale("en", "MY");
        else
            locale = new Locale("en", "SG");
        Geocoder fwdGeocoder = new Geocoder(this, locale);
        try {
            List<Address> adds = fwdGeocoder.getFromLocationName(locationName.trim(), 100);
            if (adds != null && adds.size() > 0) {
                for (Address a : adds) {
                    DebugLog.logError(TAG, "returning Adress: " + a + " max line " + a.getMaxAddressLineIndex());
                    DebugLog.logError(TAG, "returning Adress: addressCountryCode " + a.getCountryCode() + " vs locale " + locale.getCountry() + " vs iso3 country " + locale.getISO3Country());
                    // Compares two-letter codes: "MY" or "SG" from the locale against the result's
                    // country code. The first matching result wins.
                    if (locale.getCountry().equals(a.getCountryCode())) {
                        if (address == null) {
                            address = new AddressParcelable();
                            // An object created here is marked with id -1.
                            address.setId(-1L);
                        }
                        address.setPostalCode(locationName.trim());
                        address.setLat("" + a.getLatitude());
                        address.setLng("" + a.getLongitude());
                        // getMaxAddressLineIndex is -1 when the result has no address lines, and
                        // then the street is left unchanged.
                        if (a.getMaxAddressLineIndex() > -1) {
                            address.setStreetName(a.getAddressLine(0));
                            streetEdit.setText(address.getStreetName());
                        }
                        refreshFields();
                        loadingDialog.dismissDelayed();
                        success = true;
                        break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * Inverse of the picker order: positions 0, 1 and 2 become types 2, 3 and 4. Other positions
     * change nothing.
     */
    public final void onPoiTypeSelected(BottomSheetListViewItem item, int position) {
        switch (position) {
            case 0:
                poiType = 2;
                poiTypeText.setText(getString(StringRes.poi_type_label_2));
                break;
            case 1:
                poiType = 3;
                poiTypeText.setText(getString(StringRes.poi_type_label_3));
                break;
            case 2:
                poiType = 4;
                poiTypeText.setText(getString(StringRes.poi_type_label_4));
                break;
            default:
                break;

        }
    }

    /**
     * Builds the update from address. Region, state, city and country code are always sent as the
     * Singapore values, while countryCode itself goes to updateUserPoi. The reply is handled by
     * onSaveResponse.
     */
    public final void submitAddress() {
        if (address == null)
            Toast.makeText(this, getString(StringRes.error_address_missing), Toast.LENGTH_SHORT).show();
        else {
            loadingDialog.show();
            UserPOIUpdate poi = new UserPOIUpdate();
            poi.set_uid(address.getUid());
            poi.setName(address.getName());
            poi.setDescription(address.getName());
            poi.setPostalCode(address.getPostalCode());
            poi.setAddressStreetName(address.getStreetName());
            poi.setAddressBuildingName(address.getBuildingName());
            poi.setTransportationDetails(new String[]{});
            poi.setTransportationModesType(new int[]{});
            poi.setAddressRegion("Singapore");
            poi.setStateName("Singapore");
            poi.setCityName("Singapore");
            poi.setCountryCode("SGP");
            poi.setLatitude(address.getLat());
            poi.setLongitude(address.getLng());
            poi.setZoom("0");
            poi.setAddressUnit(address.getAddressUnit());
            // A null floor is sent as "1". Text copied by onSaveClicked is never null, so this
            // applies only when submitAddress is reached another way.
            if (address.getAddressFloor() == null)
                poi.setAddressFloor("1");
            else
                poi.setAddressFloor(address.getAddressFloor());

            // For address type 0 the POI type is always 1; every other type sends the picker's
            // poiType.
            if (addressType == 0) {
                poi.setType(1);
                poi.setAddressType("Residential");
            } else {
                poi.setAddressType("Residential");
                poi.setType(poiType);
            }
            UserService.getInstance().updateUserPoi(
                    new WeakReference<>(this),
                    countryCode,
                    poi,
                    AppBase.getInstance2().getToken(),
                    TAG,
                    this::onSaveResponse);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Disposes the composite so no subscription it holds outlives the activity.
        if (searchJob != null && !searchJob.isDisposed()) {
            searchJob.dispose();
        }

        super.onDestroy();
    }

    // ----------------------------------------------
    // Override: onPause
    // ----------------------------------------------
    @Override
    public void onPause() {
        // Update activity id:
        try {
            // Set to -1 while paused; onResume writes 102 back.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Unregister from the event bus
        try {
            if (locationHelper.isRegistered(this))
                locationHelper.unregister(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onPause();
    }

    // ----------------------------------------------
    // Override: onResume
    // ----------------------------------------------
    @Override
    public void onResume() {
        super.onResume();

        // Update activity id:
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 102);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Update activity id:
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 102);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Subclass refresh runs before the event bus registration below.
        refreshOnResume();

        try {
            if (!locationHelper.isRegistered(this))
                locationHelper.register(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 201 is the request code used when onMapClickedEvent opens the locator map.
        if (requestCode == 201 && resultCode == RESULT_OK && data != null) {
            address = data.getParcelableExtra("intent_xtra_address");
            DebugLog.logError(TAG, "Lat lng populated " + address);
            // Suppression covers both populateFields and refreshFields, so restoring the returned
            // postal code does not start a lookup.
            suppressTextWatch  = true;
            populateFields();
            refreshFields();
            suppressTextWatch = false;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // ----------------------------------------------
    // Override: onStop
    // ----------------------------------------------
    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Delivered on the main thread, and only events tagged with this screen's TAG count. A drag
     * (ACTION_MOVE) followed by ACTION_CANCEL opens the locator map, unless a page scroll cleared
     * scrolling in between.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMapClickedEvent(final MapTouchEvent event) {
        if (event.getTag().equals(TAG)) {
            if (event.getType() == MotionEvent.ACTION_MOVE) {
                scrolling = true;
            }

            if (event.getType() == MotionEvent.ACTION_CANCEL) {
                if (scrolling && address != null) {
                    scrolling = false;
                    // The current name is copied in first, so the map screen and its returned
                    // address carry it.
                    address.setName(nameEdit.getText().toString().trim());
                    Intent addrIntent = new Intent(this, AddressLocatorMapActivity.class);
                    addrIntent.putExtra("intent_xtra_address", address);
                    startActivityForResult(addrIntent, 201);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the asynchronous "SGP" postal-code search; the loading dialog is dismissed first in
     * every case.
     */
    @Override
    public void onSearchResult(OneMapSearchResponse response, String tag) {
        DebugLog.logError(TAG, "basicSearchReturned --" + response.toString());
        try {
            loadingDialog.dismissDelayed();
            if (response.isSuccessful()) {
                // Stale replies are ignored. If 123456 was searched and the field now reads
                // 123457, the reply's search value no longer matches and nothing changes.
                if (response.getSearchVal().trim().equals(postalCodeEdit.getText().toString().trim())) {
                    if (response.getFound() <= 0 || response.getResults() == null || response.getResults().size() <= 0) {
                        Toast.makeText(this, getString(StringRes.error_address_not_found), Toast.LENGTH_SHORT).show();
                        // No match replaces address with a fresh instance, discarding the previous
                        // object together with its coordinates and uid.
                        address = new AddressParcelable();

                    } else {
                        if (address == null)
                            address = new AddressParcelable();
                        // Only the first result is used for postal code, coordinates, block and
                        // road.
                        address.setPostalCode(response.getResults().get(0).getPOSTAL());
                        address.setLat(response.getResults().get(0).getLATITUDE());
                        address.setLng(response.getResults().get(0).getLONGITUDE());
                        address.setBuildingName(response.getResults().get(0).getBLK_NO());
                        address.setStreetName(response.getResults().get(0).getROAD_NAME());
                        streetEdit.setText(response.getResults().get(0).getROAD_NAME());
                        try {
                            // A null block number makes trim throw; the catch leaves the building
                            // field as it was.
                            buildingEdit.setText(response.getResults().get(0).getBLK_NO().trim());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        refreshFields();
                    }
                }
            } else {
                Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
