/*
 * Base activity for collecting an address, floor, unit, area and property type and then requesting
 * a valuation for them. onCreate binds the views, reads the intent extras (address, preset
 * property type and an optional saved-input id) and wires the pickers. The bottom-sheet handlers
 * fill propertyType, subPropertyType and propertyGroup, which submitValuation checks before it
 * saves the inputs through ValuationRepository and subscribes to ValuationRemote. The loading
 * overlay stays up for at least 3 seconds, and the response then goes to openResult, which starts
 * ValuationResultActivity with request code 178. Subclasses supply refreshAddress and
 * onResumeRefresh, which are called after the address changes and on every resume.
 */
package valuation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.airbnb.lottie.LottieAnimationView;
import com.welsavo.models.pojo.Address;
import com.welsavo.models.pojo.ValuationInputs;
import com.welsavo.models.realm.ValuationInputRealm;
import com.welsavo.models.responses.ValuationResponse;
import com.welsavo.models.view.BottomSheetListViewItem;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.valuation.ValuationDetailsActivity;
import com.welsavo.ui.valuation.ValuationResultActivity;

import api2.ValuationRemote;

import app.pin.LoadingDialog;

import app.repository.ValuationRepository;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.ModelMapper;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.resources.AppBase;
import app.ArrayRes;
import app.ColorRes;
import app.resources.IdRes;
import app.LayoutRes;
import app.resources.StringRes;

import dialog.ListBottomSheetDialog;
import dialog.MessageDialog;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Base screen for entering a property's floor, unit and area to request a valuation.
 */

public abstract class ValuationInputActivity extends AuthActivity {
    /**
     * Log tag for every DebugLog call in this class.
     */
    public static final String TAG = ValuationDetailsActivity.class.getSimpleName();
    public LoadingDialog loadingDialog;
    /**
     * Holds the subscription of the most recent valuation request; each submit overwrites it, and
     * onDestroy disposes it only when the activity is finishing.
     */
    private Disposable valuationDisposable;

    //main inputs
    public LinearLayout areaLayout;
    /**
     * These view fields are assigned in bindViews and stay null until onCreate has called it after
     * setContentView.
     */
    public ConstraintLayout floorRow, unitRow, areaRow;
    public EditText floorInput, unitInput, areaInput;
    public TextView areaTitle, areaUnitLabel, propertyTypeText;
    public CardView submitCard;
    public ImageView backButton;
    public CoordinatorLayout coordinatorLayout;
    public FrameLayout frameContainer;
    /**
     * Starts as the "intent_xtra_address" extra and is replaced by onNewIntent, by a 176 activity
     * result or by loadSavedInputs. submitValuation refuses to run while it is null.
     */
    public Address address;
    /**
     * Default country code, overwritten in onCreate by the "spk_country" preference, which itself
     * falls back to "SGP" when unset.
     */
    public String countryCode = "SGP";

    //Valuation types
    public String propertySubtype;
    /**
     * propertySubtype is the category label placed before the chosen subtype in propertyTypeText.
     * The four lists are loaded from string arrays in onCreate; a picker position indexes straight
     * into them, so their order must match the switch cases of the matching on*TypeSelected
     * handler.
     */
    public List<String> propertyGroups, condoTypes, landedTypes, hdbTypes;
    /**
     * Zero in propertyType or subPropertyType means "not chosen yet", and submitValuation rejects
     * it. propertyGroup 2 selects the condo area unit in updateAreaUnitLabel; any other value
     * selects the default unit.
     */
    public int propertyType, subPropertyType, propertyGroup;

    //loading animation - lottie
    public View loadingView;
    /**
     * Lottie view found inside loadingView; showLoading starts it and hideLoadingIfReady cancels
     * it.
     */
    public LottieAnimationView loadingAnimation;

    /**
     * Root of the input form; its whole subtree is disabled while a request is in flight.
     */
    public LinearLayout formLayout;

    /**
     * Wall-clock millis recorded by showLoading. While it is still 0, hideLoadingIfReady sees a
     * huge diff and hides at once.
     */
    public long requestStartTime = 0;
    /**
     * Records the start time, shows the overlay, loops the animation at 1.25x speed, and turns off
     * the submit card and every view in the form, so nothing can be edited or submitted again
     * while the request runs.
     */
    public final void showLoading () {

        requestStartTime = new Date().getTime();

        loadingView.setVisibility(View.VISIBLE);

        loadingAnimation.setSpeed(1.25f);

        loadingAnimation.loop(true);

        loadingAnimation.playAnimation();

        // disable the button
        submitCard.setClickable(false);

        // Recursive, so nested rows and inputs are disabled as well, not only the form container.
        setViewTreeEnabled(formLayout, false /* enabled */);

    }

    // Keeps the loading view up for at least 3 seconds; returns the remaining delay used.
    public final int hideLoadingIfReady() {

        // The returned delay is the fixed 3000 ms, not 3000 minus diff. For example, a reply after
        // 1200 ms gives diff 1200, returns 3000 and retries 3000 ms later, when diff is about 4200
        // and the else branch hides the overlay.
        long diff = new Date().getTime() - requestStartTime;

        int delay = 0;

        if (diff < 3000) {
            DebugLog.logError(TAG, "Need to delay ");
            delay = 3000;
            // A Handler built with no arguments uses the current thread's looper. Callers run on
            // the main thread, because the request is observed on AndroidSchedulers.mainThread, so
            // the retry runs there too.
            new Handler().postDelayed(() -> checkLoadingDelay(), 3000);
        } else {
            // Reverses each step of showLoading: it hides the overlay, stops the animation and
            // re-enables the submit card and the form tree.
            loadingView.setVisibility(View.GONE);
            loadingAnimation.cancelAnimation();
            submitCard.setClickable(true);
            setViewTreeEnabled(formLayout, true /* enabled */);

        }

       // The success and error callbacks post their follow-up after this same delay, so the result
       // or error appears only once the overlay has gone.
       return delay;
    }

    /**
     * Delayed re-entry point for hideLoadingIfReady; its return value is ignored here because
     * nothing else waits on it.
     */
    private void checkLoadingDelay () {
        hideLoadingIfReady();
    }

    ///////////////  Listeners  ///////////////////////////////////////////////////////////////

    private void focusFloorInput (View v) {
        // Whole rows are clickable, so a tap anywhere in the row moves focus into its input and
        // opens the keyboard.
        floorInput.requestFocus();
        SnackbarUtils.showKeyboard(this, floorInput);
    }

    private void focusUnitInput (View v) {
        unitInput.requestFocus();
        SnackbarUtils.showKeyboard(this, unitInput);
    }

    private void focusAreaInput (View v) {
        areaInput.requestFocus();
        SnackbarUtils.showKeyboard(this, areaInput);
    }

    private void onBackClick (View v) {
        // Hands the back button to the normal back handling, so it behaves like the system back
        // key.
        this.onBackPressed();
    }

    private void onSubmitClick (View v) {
        // Validation, saving and the network call all happen in submitValuation; this only adapts
        // the click signature.
        submitValuation();
    }

    ///////////////  Property Type  ///////////////////////////////////////////////////////////

    /*onCreate methods: property type */

    private void onCreateLandedClick (View v) {
        // The onCreate*, onNewIntent* and onActivity* handlers each open the same subtype picker.
        // They differ only in which lifecycle path installs them as the click listener of
        // propertyTypeText.
        showLandedTypePicker();
    }

    private void onCreateCondoClick (View v) {
        showCondoTypePicker();
    }

    private void onCreateHdbClick (View v) {
        showHdbTypePicker();
    }

    /*onNewIntent methods*/

    private void onNewIntentLandedClick (View v) {
        showLandedTypePicker();
    }

    private void onNewIntentCondoClick (View v) {
        showCondoTypePicker();
    }

    private void onNewIntentHdbClick (View v) {
        showHdbTypePicker();
    }

    /* onActivityResult methods*/

    private void onActivityLandedClick (View v) {
        showLandedTypePicker();
    }

    private void onActivityCondoClick (View v) {
        showCondoTypePicker();
    }

    private void onActivityHdbClick (View v) {
        showHdbTypePicker();
    }

    /**
     * Lists every entry of the property_groups array in a bottom sheet. Each item gets id -1, the
     * group colour and the constant 3, and the tapped position goes to onPropertyGroupSelected.
     */
    private void showPropertyGroupPicker (View v) {

        // Read from the same array as the propertyGroups field, so a position here indexes
        // propertyGroups the same way in onPropertyGroupSelected.
        List<String> types = Arrays.asList(getResources().getStringArray(ArrayRes.property_groups));

        ArrayList<BottomSheetListViewItem> items = new ArrayList<>();

        for (int i = 0; i < types.size(); i++) {
            items.add(
                    new BottomSheetListViewItem(-1,
                            types.get(i),
                            ColorRes.property_group_item,
                            3,
                            null));
        }

        ListBottomSheetDialog typeSheet =
                ListBottomSheetDialog.newInstance(getString(StringRes.select_property_group), null, items, true);

        typeSheet.setItemClickListener(ValuationInputActivity::onPropertyGroupSelected);

        typeSheet.show(getSupportFragmentManager(), typeSheet.getTag());

    }

    /**
     * Position 0 opens the condo picker, 1 the landed picker and 2 the HDB picker, after saving
     * that group's label into propertySubtype for the later label. Any other position changes
     * nothing and opens no picker.
     */
    public void onPropertyGroupSelected (BottomSheetListViewItem item, int position) {

        switch (position) {
            case 0: {
                propertySubtype = propertyGroups.get(0);
                showCondoTypePicker();
                break;
            }
            case 1: {
                propertySubtype = propertyGroups.get(1);
                showLandedTypePicker();
                break;
            }
            case 2: {
                propertySubtype = propertyGroups.get(2);
                showHdbTypePicker();
                break;
            }
        }
    }

    /**
     * The three resize helpers make the same alignHint call. They need areaLayout's measured
     * width, which is known only after layout, so setupAreaInput posts them instead of calling
     * them directly.
     */
    private void resizeAreaTitle () {
        SnackbarUtils.alignHint(areaTitle, areaUnitLabel, areaInput, areaLayout.getMeasuredWidth());
    }

    private void resizeAreaUnit () {
        SnackbarUtils.alignHint(areaTitle, areaUnitLabel, areaInput, areaLayout.getMeasuredWidth());
    }

    private void resizeAreaLayout () {
        SnackbarUtils.alignHint(areaTitle, areaUnitLabel, areaInput, areaLayout.getMeasuredWidth());
    }

    /**
     * Every case sets propertyType 3 and propertyGroup 1, with subPropertyType equal to 18 plus
     * the position; for example, position 2 gives 20. A position outside 0..4 leaves the fields
     * unchanged.
     */
    public void onLandedTypeSelected (BottomSheetListViewItem item, int position) {

        switch (position) {
            case 0: {
                propertyType = 3;
                subPropertyType = 18;
                propertyGroup = 1;
                break;
            }
            case 1: {
                propertyType = 3;
                subPropertyType = 19;
                propertyGroup = 1;
                break;
            }
            case 2: {
                propertyType = 3;
                subPropertyType = 20;
                propertyGroup = 1;
                break;
            }
            case 3: {
                propertyType = 3;
                subPropertyType = 21;
                propertyGroup = 1;
                break;
            }
            case 4: {
                propertyType = 3;
                subPropertyType = 22;
                propertyGroup = 1;
                break;
            }
        }

        // The label shows "category, subtype". The unit label is refreshed afterwards because the
        // selection may have moved the form into a different propertyGroup.
        propertyTypeText.setText(propertySubtype + ", " + landedTypes.get(position));

        updateAreaUnitLabel();

    }

    /**
     * Builds one item per landedTypes entry in list order, so the position returned by the sheet
     * indexes landedTypes directly.
     */
    public final void showLandedTypePicker () {

        ArrayList<BottomSheetListViewItem> items = new ArrayList<>();

        for (int i = 0; i < landedTypes.size(); i++) {
            items.add(
                    new BottomSheetListViewItem(-1,
                            landedTypes.get(i),
                            ColorRes.property_subtype_item,
                            3,
                            null));
        }

        ListBottomSheetDialog typeSheet =
        ListBottomSheetDialog.newInstance(getResources().getString(StringRes.select_property_subtype), null, items, true);

        typeSheet.setItemClickListener(ValuationInputActivity::onLandedTypeSelected);

        typeSheet.show(getSupportFragmentManager(), typeSheet.getTag());

    }

    /**
     * Every case sets propertyType 1 and propertyGroup 2, with subPropertyType equal to the
     * position plus 1; for example, position 4 gives 5. Condo values 1..7, HDB values 8..17 and
     * landed values 18..22 do not overlap, so subPropertyType alone tells them apart.
     */
    public void onCondoTypeSelected (BottomSheetListViewItem item, int position) {
        switch (position) {
            case 0: {
                propertyType = 1;
                subPropertyType = 1;
                propertyGroup = 2;
                break;
            }
            case 1: {
                propertyType = 1;
                subPropertyType = 2;
                propertyGroup = 2;
                break;
            }
            case 2: {
                propertyType = 1;
                subPropertyType = 3;
                propertyGroup = 2;
                break;
            }
            case 3: {
                propertyType = 1;
                subPropertyType = 4;
                propertyGroup = 2;
                break;
            }
            case 4: {
                propertyType = 1;
                subPropertyType = 5;
                propertyGroup = 2;
                break;
            }
            case 5: {
                propertyType = 1;
                subPropertyType = 6;
                propertyGroup = 2;
                break;
            }
            case 6: {
                propertyType = 1;
                subPropertyType = 7;
                propertyGroup = 2;
                break;
            }
        }

        propertyTypeText.setText(propertySubtype + ", " + condoTypes.get(position));

        updateAreaUnitLabel();
    }

    /**
     * Same sheet layout as the landed picker, but it lists condoTypes and reports back to
     * onCondoTypeSelected.
     */
    public final void showCondoTypePicker () {

        ArrayList<BottomSheetListViewItem> items = new ArrayList<>();

        for (int i = 0; i < condoTypes.size(); i++) {
            items.add(
                    new BottomSheetListViewItem(-1,
                            condoTypes.get(i),
                            ColorRes.property_subtype_item,
                            3,
                            null));
        }

        ListBottomSheetDialog typeSheet =
                ListBottomSheetDialog.newInstance(getResources().getString(StringRes.select_property_subtype), null, items, true);

        typeSheet.setItemClickListener(ValuationInputActivity::onCondoTypeSelected);

        typeSheet.show(getSupportFragmentManager(), typeSheet.getTag());
    }

    /**
     * Every case sets propertyType 2 and propertyGroup 1, with subPropertyType equal to the
     * position plus 8; for example, position 9 gives 17.
     */
    public void onHdbTypeSelected (BottomSheetListViewItem item, int position) {
        switch (position) {
            case 0: {
                propertyType = 2;
                subPropertyType = 8;
                propertyGroup = 1;
                break;
            }
            case 1: {
                propertyType = 2;
                subPropertyType = 9;
                propertyGroup = 1;
                break;
            }
            case 2: {
                propertyType = 2;
                subPropertyType = 10;
                propertyGroup = 1;
                break;
            }
            case 3: {
                propertyType = 2;
                subPropertyType = 11;
                propertyGroup = 1;
                break;
            }
            case 4: {
                propertyType = 2;
                subPropertyType = 12;
                propertyGroup = 1;
                break;
            }
            case 5: {
                propertyType = 2;
                subPropertyType = 13;
                propertyGroup = 1;
                break;
            }
            case 6: {
                propertyType = 2;
                subPropertyType = 14;
                propertyGroup = 1;
                break;
            }
            case 7: {
                propertyType = 2;
                subPropertyType = 15;
                propertyGroup = 1;
                break;
            }
            case 8: {
                propertyType = 2;
                subPropertyType = 16;
                propertyGroup = 1;
                break;
            }
            case 9: {
                propertyType = 2;
                subPropertyType = 17;
                propertyGroup = 1;
                break;
            }
        }
        propertyTypeText.setText(propertySubtype + ", " + hdbTypes.get(position));
        updateAreaUnitLabel();
    }

    /**
     * Same sheet layout as the other subtype pickers, but it lists hdbTypes and reports back to
     * onHdbTypeSelected.
     */
    public final void showHdbTypePicker () {

        ArrayList<BottomSheetListViewItem> items = new ArrayList<>();

        for (int i = 0; i < hdbTypes.size(); i++) {
            items.add(
                    new BottomSheetListViewItem(-1,
                            hdbTypes.get(i),
                            ColorRes.property_subtype_item,
                            3,
                            null));
        }

        ListBottomSheetDialog typeSheet =
                ListBottomSheetDialog.newInstance(getResources().getString(StringRes.select_property_subtype), null, items, true);

        typeSheet.setItemClickListener(ValuationInputActivity::onHdbTypeSelected);

        typeSheet.show(getSupportFragmentManager(), typeSheet.getTag());
    }

    /**
     * The hint always follows propertyGroup, but the visible text is changed only while an area is
     * entered. This matches the area watcher, which copies the hint into the text when the input
     * is non-empty and clears the text when it is empty. Any exception is caught and the label is
     * left as it was.
     */
    public final void updateAreaUnitLabel() {
        try {
            if (propertyGroup == 2) {

                if (areaInput.getText().length() > 0) {
                    areaUnitLabel.setText(getString(StringRes.area_unit_condo));
                }

                areaUnitLabel.setHint(getString(StringRes.area_unit_condo));

            } else {

                if (areaInput.getText().length() > 0) {
                    areaUnitLabel.setText(getString(StringRes.area_unit_default));
                }

                areaUnitLabel.setHint(getString(StringRes.area_unit_default));

            }
        } catch (Exception e) {
        }
    }

    /**
     * Called after each change of address: in onCreate, onNewIntent, a 176 activity result and
     * loadSavedInputs.
     */
    public abstract void refreshAddress();

    /**
     * Called from onResume inside a try block; any exception it throws is printed and the resume
     * continues.
     */
    public abstract void onResumeRefresh();

    /**
     * Depth-first walk that also sets the root itself. A null root returns at once, and a view
     * that is not a ViewGroup ends that branch.
     */
    public void setViewTreeEnabled(View root, boolean enabled) {
        if (root == null) {
            return;
        }
        root.setEnabled(enabled);

        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0, size = group.getChildCount(); i < size; i++) {
                View child = group.getChildAt(i);
                setViewTreeEnabled(child, enabled);
            }
        }
    }


    ///////////////  Private Helpers  ///////////////////////////////////////////////////////////

    public final void bindViews () {
        // Must run after setContentView and before anything else touches the views. The area views
        // are looked up inside areaLayout and the animation inside loadingView, so those
        // containers must be found first.
        coordinatorLayout = findViewById(IdRes.valuation_coordinator);
        frameContainer = findViewById(IdRes.valuation_container);
        backButton = findViewById(IdRes.valuation_back);

        floorRow = findViewById(IdRes.valuation_floor_row);
        floorInput = findViewById(IdRes.valuation_floor_input);

        unitRow = findViewById(IdRes.valuation_unit_row);
        unitInput = findViewById(IdRes.valuation_unit_input);

        areaRow = findViewById(IdRes.valuation_area_row);
        areaLayout = findViewById(IdRes.valuation_area_layout);
        areaLayout.setGravity(Gravity.RIGHT);

        areaUnitLabel = areaLayout.findViewById(IdRes.area_unit_label);
        areaInput = areaLayout.findViewById(IdRes.area_input);
        areaTitle = areaLayout.findViewById(IdRes.area_title);

        loadingView = findViewById(IdRes.valuation_loading);
        loadingAnimation = loadingView.findViewById(IdRes.loading_animation);

        formLayout = findViewById(IdRes.valuation_form);

        propertyTypeText = findViewById(IdRes.valuation_property_type);
        submitCard = findViewById(IdRes.valuation_submit);

    }

    /**
     * Fallback used when no known property type is preset. It replaces any subtype-picker listener
     * on propertyTypeText, since a view holds only one click listener.
     */
    public final void bindPropertyGroupPicker () {

        propertyTypeText.setOnClickListener(
                (View view) -> showPropertyGroupPicker(view));

    }

    /**
     * Used by the positive button of the "valuation unavailable" dialog to close it.
     */
    public static void dismissDialog(Dialog dialog){
        dialog.dismiss();
    }

    /**
     * Hides the area title and posts the three alignment runnables so they run after layout. The
     * area input accepts digits only, at most 5 characters: "12345" fits and a sixth digit is
     * dropped.
     */
    public final void setupAreaInput () {

        areaTitle.setVisibility(View.GONE);

        areaUnitLabel.post(() -> resizeAreaTitle());

        areaTitle.post(() -> resizeAreaUnit());

        areaLayout.post(() -> resizeAreaLayout());

        // Runs before the watcher is attached, so the unit label already has its hint when the
        // watcher starts copying it.
        updateAreaUnitLabel();

        areaInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        areaInput.setHint("");
        // The area input takes its typeface and its pixel text size from unitInput (getTextSize
        // returns pixels, hence COMPLEX_UNIT_PX), and the unit label then copies the area input,
        // so all three end up matching.
        areaInput.setTypeface(unitInput.getTypeface());
        areaInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitInput.getTextSize());
        areaUnitLabel.setTypeface(areaInput.getTypeface());
        areaUnitLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, areaInput.getTextSize());

        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(5);
        areaInput.setFilters(filterArray);

        areaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    areaUnitLabel.setText(areaUnitLabel.getHint());
                } else {
                    areaUnitLabel.setText("");
                }
            }
        });
    }

    /**
     * Checks address, floor, unit, area and both type fields in that order; the first one missing
     * shows the missing-fields snackbar and stops.
     */
    public final void submitValuation () {

        try {

            if (address == null){
                SnackbarUtils.showSnackbar(coordinatorLayout,  getResources().getString(StringRes.valuation_missing_fields), null, -1);
                return;
            }
            if (floorInput.getText().length() == 0){
                SnackbarUtils.showSnackbar(coordinatorLayout,  getResources().getString(StringRes.valuation_missing_fields), null, -1);
                return;
            }

            if (unitInput.getText().length() == 0){
                SnackbarUtils.showSnackbar(coordinatorLayout,  getResources().getString(StringRes.valuation_missing_fields), null, -1);
                return;
            }

            if (areaInput.getText().length() == 0){
                SnackbarUtils.showSnackbar(coordinatorLayout,  getResources().getString(StringRes.valuation_missing_fields), null, -1);
                return;
            }

            // This rejects a category chosen without a subtype, such as a preset property type
            // from the intent before any subtype has been picked.
            if (propertyType == 0 || subPropertyType == 0){
                SnackbarUtils.showSnackbar(coordinatorLayout,  getResources().getString(StringRes.valuation_missing_fields), null, -1);
                return;
            }

            // The address gets the floor and unit as typed, while the saved record and the request
            // use trimmed copies. The save below passes null for the result, which openResult
            // later fills in, so the inputs are stored before the request is made.
            address.setAddressFloor(floorInput.getText().toString());
            address.setAddressUnit(unitInput.getText().toString());

            //store to realm
            ValuationRepository.getInstance().saveValuationAsync(
                    address, //address
                    propertyType, //propertyType
                    subPropertyType, //subPropertyType
                    address.getPostalCode(), //postalCode
                    floorInput.getText().toString().trim(), //floor
                    unitInput.getText().toString().trim(), //unit
                    areaInput.getText().toString().trim(), //area
                    null,
                    new Date().getTime(),
                    null
            );

            //api request
            Observable<ValuationResponse> call = ValuationRemote.getValuation(new WeakReference<>(this),
                    countryCode,
                    AppHelper.getPropertyCategory(subPropertyType),
                    address.getPostalCode(),
                    floorInput.getText().toString().trim(),
                    areaInput.getText().toString().trim(),
                    AppHelper.getFlatTypeLabel(subPropertyType),
                    AppBase.getInstance2().refreshUser() != null
                            ? AppBase.getInstance2().refreshUser().getAuthToken()
                            : null);

            // getValuation receives the activity only through a WeakReference. If it returns null,
            // no overlay is shown and the method ends with no feedback. Otherwise the request runs
            // on the io scheduler and both callbacks run on the main thread, so they can update
            // views.
            if (null != call) {
                showLoading();
                valuationDisposable = call.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                v -> onValuationSuccess(v),
                                e -> onValuationError(e));
            }

        } catch (Exception e){
            // If showLoading has just run, diff is under 3000, so the overlay stays for 3 s and
            // then hides. If it never ran, diff is large and the overlay is simply set to GONE.
            hideLoadingIfReady();
            SnackbarUtils.showSnackbar(coordinatorLayout,  getString(StringRes.valuation_request_failed), null, -1);
        }
    }

    /**
     * Declared to throw Exception so it matches the RxJava subscribe callback. The response is
     * logged before anything else.
     */
    private void onValuationSuccess (ValuationResponse response) throws Exception {

        DebugLog.logError(TAG, "getValuation = " + response);

        long delay = hideLoadingIfReady();

        // Posted after the overlay retry that hideLoadingIfReady scheduled with the same delay, so
        // the overlay hides before the result screen opens.
        if (delay > 0) {
            new Handler().postDelayed(() -> showResultDelayed(response), delay);
        } else {
            openResult(response);
        }
       
    }

    private void showResultDelayed(ValuationResponse resp) {
        openResult(resp);
    }

    /**
     * Error path that mirrors onValuationSuccess: the snackbar with the error's message is either
     * shown at once or delayed until the overlay has gone.
     */
    private void onValuationError (Throwable e) throws Exception {

        DebugLog.logError(TAG, "getValuation Error");

        long delay = hideLoadingIfReady();

        if (delay > 0) {
            new Handler().postDelayed(() -> showErrorDelayed(e), delay);
        } else {
            SnackbarUtils.showSnackbar(coordinatorLayout, e.getMessage(), null, -1);
        }

    }

    private void showErrorDelayed(Throwable err){
        // Runs once the overlay's minimum display time has passed, so the snackbar is not shown
        // behind the overlay.
        SnackbarUtils.showSnackbar(coordinatorLayout, err.getMessage(), null, -1);
    }

    /**
     * A successful response with data is saved a second time, now including the result. The form
     * values are then packed into a ValuationInputs extra alongside the result, the address and a
     * source tag for the result screen.
     */
    public final void openResult (ValuationResponse response) {

        try {
            if (response.isSuccessful() && response.get_data() != null) {

                //store to realm
                ValuationRepository.getInstance().saveValuationAsync(
                        address, //address
                        propertyType, //propertyType
                        subPropertyType, //subPropertyType
                        address.getPostalCode(), //postalCode
                        floorInput.getText().toString().trim(), //floor
                        unitInput.getText().toString().trim(), //unit
                        areaInput.getText().toString().trim(), //area
                        response.get_data(), //valuationResult
                        new Date().getTime(),
                        null
                );

                Intent intent = new Intent(this, ValuationResultActivity.class);
                intent.putExtra("intent_xtra_valuation_inputs",
                        new ValuationInputs(
                                propertyType, //propertyType
                                subPropertyType, //subPropertyType
                                address.getPostalCode(), //postalCode
                                floorInput.getText().toString().trim(), //floor
                                unitInput.getText().toString().trim(), //unit
                                areaInput.getText().toString().trim() //area
                        ));
                intent.putExtra("intent_xtra_valuation_result",
                        response.get_data());
                intent.putExtra("intent_xtra_address", address);
                intent.putExtra("intent_xtra_source", "new_valuation");
                // Request code 178 is handled in onActivityResult, where RESULT_OK from the result
                // screen also closes this screen.
                startActivityForResult(intent, 178);
            } else {
               // A failed or empty response with status -81 opens a dialog whose message is
               // formatted with the address's street name. Any other failure shows the server
               // message in a snackbar.
               if (response.get_statusCode() == -81) {
                   MessageDialog md = new MessageDialog()
                           .setTitle(getResources().getString(StringRes.valuation_unavailable_title))
                           .setContent(String.format(
                                   getResources().getString(StringRes.valuation_unavailable_message),
                                   address.getAddressStreetName()))
                           .setPositive(getResources().getString(StringRes.valuation_unavailable_ok), (dialog)->{
                               dismissDialog(dialog);
                           });

                   md.show(getSupportFragmentManager(), md.getTag());
               } else {
                   SnackbarUtils.showSnackbar(coordinatorLayout, response.get_message(), null, -1);
               }
            }
        } catch (Exception e) {
            // An exception anywhere in this method, including in building the extras or the
            // dialog, is logged and reported with the generic request-failed message.
            DebugLog.logError(TAG, "openResult " + e);
            SnackbarUtils.showSnackbar(coordinatorLayout, getString(StringRes.valuation_request_failed), null, -1);
        }

    }

    /**
     * Does nothing unless the saved record has an address. The country code is forced to "SGP",
     * refreshAddress runs once the address is set, and the label is rebuilt from the two stored
     * type numbers; propertySubtype and the click listener are left unchanged.
     */
    public final void loadSavedInputs (ValuationInputRealm valuationInputSource) {

        if (valuationInputSource.getAddressRealm() != null) {

            address = ModelMapper.toAddress(valuationInputSource.getAddressRealm());

            address.setCountryCode("SGP");

            refreshAddress();

            propertyType = valuationInputSource.getPropertyType();

            subPropertyType = valuationInputSource.getSubPropertyType();

            floorInput.setText(valuationInputSource.getFloor());

            unitInput.setText(valuationInputSource.getUnit());

            propertyTypeText.setText(AppHelper.buildFilterLabel(this, propertyType, subPropertyType));

            floorInput.requestFocus();

            // Same rule as the pickers: only propertyType 1 belongs to group 2, and every other
            // type belongs to group 1.
            propertyGroup = propertyType == 1 ? 2 : 1;

            // Math.round rounds half up. In group 1 a stored "1076.4" shows as "1076" and "1076.5"
            // as "1077".
            String area = valuationInputSource.getArea();

            // For group 1 the stored area, kept in the unit it was entered in, is rounded to a
            // whole number. Group 2 shows it as stored. A stored area that does not parse as a
            // number makes Double.valueOf throw NumberFormatException.
            areaInput.setText(propertyGroup == 1
                    ? String.valueOf(Math.round(Double.valueOf(area)))
                    : area);

            // Setting the area text fires the watcher, which copies whatever hint the label had
            // before. This call then sets the hint and text for the loaded propertyGroup.
            updateAreaUnitLabel();

        }

    }

    ///////////////  Inherited  ///////////////////////////////////////////////////////////////

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data) {
        // Request code 178 with RESULT_OK passes OK to this screen's caller and finishes without a
        // transition animation. Any other result code, or an unknown request code, does nothing.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 178: {
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                    overridePendingTransition(0, 0);
                }
                break;
            }
            case 176:{
                if (resultCode == Activity.RESULT_OK){

                    // For request code 176, the returned data is handled like onNewIntent: an
                    // address extra replaces the current one, and a property type extra presets
                    // the category.
                    Address addressParcel = data.getParcelableExtra("intent_xtra_address");

                    if (addressParcel != null) {
                        this.address = addressParcel;
                        DebugLog.logError(TAG, "onActivityResult " + address);
                        refreshAddress();
                        floorInput.requestFocus();
                    }

                    if (data.hasExtra("intent_xtra_property_type")) {
                        int newPropertyType = data.getIntExtra("intent_xtra_property_type", 0);

                        // A different category clears the label and both type fields, so a new
                        // subtype must be picked. The same category keeps the current subtype: a
                        // form at type 1, subtype 3 that gets 1 again keeps subtype 3.
                        if (newPropertyType != this.propertyType) {
                            propertyTypeText.setText("");
                            this.propertyType = 0;
                            this.subPropertyType = 0;
                        }

                        if (data.getIntExtra("intent_xtra_property_type", 0)
                                == 1) {
                            this.propertyType = 1;
                            this.propertyGroup = 2;
                            this.propertySubtype = Arrays.asList(
                                    this.getResources().getStringArray(
                                            ArrayRes.property_categories))
                                    .get(0);
                            this.propertyTypeText.setHint(
                                    this.getString(StringRes.condo_type_hint));
                            this.propertyTypeText.setOnClickListener(
                                    (View view) -> onActivityCondoClick(view));
                        } else if (data.getIntExtra("intent_xtra_property_type", 0)
                                == 3) {
                            this.propertyType = 3;
                            this.propertyGroup = 1;
                            this.propertySubtype = Arrays.asList(
                                    this.getResources().getStringArray(
                                            ArrayRes.property_categories))
                                    .get(1);
                            this.propertyTypeText.setHint(
                                    this.getString(StringRes.landed_type_hint));
                            this.propertyTypeText.setOnClickListener(
                                    (View view) -> onActivityLandedClick(view));
                        } else if (data.getIntExtra("intent_xtra_property_type", 0)
                                == 2) {
                            this.propertyType = 2;
                            this.propertyGroup = 1;
                            this.propertySubtype = Arrays.asList(
                                    this.getResources().getStringArray(
                                            ArrayRes.property_categories))
                                    .get(2);
                            this.propertyTypeText.setHint(
                                    this.getString(StringRes.hdb_type_hint));
                            this.propertyTypeText.setOnClickListener(
                                    (View view) -> onActivityHdbClick(view));
                        } else {
                            // Any category other than 1, 2 or 3 falls back to the group picker;
                            // propertyGroup keeps its previous value.
                            this.bindPropertyGroupPicker();
                        }
                    }

                    // Runs even when neither extra was present, so the unit label always follows
                    // the current propertyGroup.
                    updateAreaUnitLabel();

                }
                break;
            }
        }

    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bindViews, and countryCode is resolved before any
        // request can use it.
        setContentView(LayoutRes.activity_valuation_input);

        countryCode = AppPreferences.getInstance(getApplicationContext()).getString("spk_country");
        countryCode = (countryCode == null) ? "SGP" : countryCode;

        bindViews();

        loadingDialog = new LoadingDialog(this);

        //address
        Intent intentOnCreate = getIntent();
        // May be null when no address was passed; refreshAddress is still called below and
        // submitValuation will refuse to run.
        address = intentOnCreate.getParcelableExtra("intent_xtra_address");

        DebugLog.logError(TAG, "onCreate addressParcelable - " + address);

        //types
        propertyGroups = Arrays.asList(this.getResources().getStringArray(ArrayRes.property_groups));
        condoTypes = Arrays.asList(this.getResources().getStringArray(ArrayRes.condo_types));
        landedTypes = Arrays.asList(this.getResources().getStringArray(ArrayRes.landed_types));
        hdbTypes = Arrays.asList(this.getResources().getStringArray(ArrayRes.hdb_types));

        if (intentOnCreate.getIntExtra("intent_xtra_property_type", 0)
                == 1) {
            // The category label comes from property_categories here, while
            // onPropertyGroupSelected uses property_groups. Both paths pair index 0 with the condo
            // picker, 1 with landed and 2 with HDB, and set propertyType and propertyGroup to
            // match.
            this.propertySubtype = Arrays.asList(this.getResources().getStringArray(ArrayRes.property_categories)).get(0);
            this.propertyTypeText.setHint(this.getString(StringRes.condo_type_hint));
            this.propertyTypeText.setOnClickListener((View view) -> onCreateCondoClick(view));
            this.propertyType = 1;
            this.propertyGroup = 2;
        } else if (intentOnCreate.getIntExtra("intent_xtra_property_type", 0)
                == 3) {
            this.propertySubtype = Arrays.asList(this.getResources().getStringArray(ArrayRes.property_categories)).get(1);
            this.propertyTypeText.setHint(this.getString(StringRes.landed_type_hint));
            this.propertyTypeText.setOnClickListener((View view) -> onCreateLandedClick(view));
            this.propertyType = 3;
            this.propertyGroup = 1;
        } else if (intentOnCreate.getIntExtra("intent_xtra_property_type", 0)
                == 2) {
            this.propertySubtype = Arrays.asList(this.getResources().getStringArray(ArrayRes.property_categories)).get(2);
            this.propertyTypeText.setHint(this.getString(StringRes.hdb_type_hint));
            this.propertyTypeText.setOnClickListener((View view) -> onCreateHdbClick(view));
            this.propertyType = 2;
            this.propertyGroup = 1;
        } else {
            this.bindPropertyGroupPicker();
        }

        // Called only after the address extra is read, so the subclass sees the incoming address,
        // which may be null.
        refreshAddress();

        floorInput.requestFocus();

        floorRow.setOnClickListener(
                (View view) -> focusFloorInput(view)
        );

        unitRow.setOnClickListener(
                (View view) -> focusUnitInput(view)
        );

        areaRow.setOnClickListener(
                (View view) -> focusAreaInput(view)
        );

        backButton.setOnClickListener(
                (View view) -> onBackClick(view)
        );

        submitCard.setOnClickListener(
                (View view) -> onSubmitClick(view)
        );

        // Runs after the category preset, so updateAreaUnitLabel inside it sees the final
        // propertyGroup.
        setupAreaInput();

        // prefill the form when editing a saved valuation
        long valuationInputIdSource = intentOnCreate.getLongExtra("intent_xtra_valuation_input_id", -1L);

        // The default -1 means no saved input was passed. Any id of zero or more is looked up, and
        // a missing record leaves the form as set up above. loadSavedInputs runs after
        // setupAreaInput, so the area watcher is already attached.
        if (valuationInputIdSource > -1L) {

            ValuationInputRealm valuationInputSource =
                    ValuationRepository.getInstance().getValuationInputById(valuationInputIdSource);

            if (valuationInputSource != null) {

                loadSavedInputs(valuationInputSource);

            }

        }

    }

    @Override
    public void onNewIntent (Intent intent) {
        // Without setIntent, getIntent keeps returning the original launch intent, so only the
        // extras read here take effect.
        super.onNewIntent(intent);

        if (intent == null) {
            return;
        }

        // Same handling as a 176 activity result: an optional address replaces the current one,
        // and a property type extra resets or keeps the subtype and binds the matching picker.
        Address addressParcel = intent.getParcelableExtra("intent_xtra_address");

        if (addressParcel != null) {
            this.address = addressParcel;
            DebugLog.logError(TAG, "onNewIntent " + address);
            refreshAddress();
            floorInput.requestFocus();
        }

        if (intent.hasExtra("intent_xtra_property_type")) {
            int newPropertyType = intent.getIntExtra("intent_xtra_property_type", 0);

            // Only a change of category clears the subtype; repeating the current category keeps
            // the user's subtype and label.
            if (newPropertyType != this.propertyType) {
                propertyTypeText.setText("");
                this.propertyType = 0;
                this.subPropertyType = 0;
            }

            if (intent.getIntExtra("intent_xtra_property_type", 0)
                    == 1) {
                this.propertyType = 1;
                this.propertyGroup = 2;
                this.propertySubtype = Arrays.asList(
                        this.getResources().getStringArray(
                                ArrayRes.property_categories))
                        .get(0);
                this.propertyTypeText.setHint(
                        this.getString(StringRes.condo_type_hint));
                this.propertyTypeText.setOnClickListener(
                        (View view) -> onNewIntentCondoClick(view));
            } else if (intent.getIntExtra("intent_xtra_property_type", 0)
                    == 3) {
                this.propertyType = 3;
                this.propertyGroup = 1;
                this.propertySubtype = Arrays.asList(
                        this.getResources().getStringArray(
                                ArrayRes.property_categories))
                        .get(1);
                this.propertyTypeText.setHint(
                        this.getString(StringRes.landed_type_hint));
                this.propertyTypeText.setOnClickListener(
                        (View view) -> onNewIntentLandedClick(view));
            } else if (intent.getIntExtra("intent_xtra_property_type", 0)
                    == 2) {
                this.propertyType = 2;
                this.propertyGroup = 1;
                this.propertySubtype = Arrays.asList(
                        this.getResources().getStringArray(
                                ArrayRes.property_categories))
                        .get(2);
                this.propertyTypeText.setHint(
                        this.getString(StringRes.hdb_type_hint));
                this.propertyTypeText.setOnClickListener(
                        (View view) -> onNewIntentHdbClick(view));
            } else {
                this.bindPropertyGroupPicker();
            }
        }

        // Runs even when the intent carried no property type, keeping the unit label in line with
        // propertyGroup.
        updateAreaUnitLabel();

    }

    @Override
    public void onDestroy () {
        // The subscription is disposed only when the activity is finishing; a destroy for any
        // other reason leaves it as it is.
        if (valuationDisposable != null && isFinishing()) {
            valuationDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onPause () {

        try {
            // Marks that no tracked activity is current; a failed write is printed and the pause
            // continues.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e){
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume () {
        super.onResume();

        try{
            // Records 177 as both the current and the last activity. Each write and the refresh
            // sit in separate try blocks, so one failure does not skip the others.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 177);
        } catch (Exception e){
            e.printStackTrace();
        }
        try{
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 177);
        } catch (Exception e){
            e.printStackTrace();
        }

        try{
            onResumeRefresh();
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
