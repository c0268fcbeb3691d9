/*
 * Runs a buyer stamp duty form where the user picks a purchase type, a citizenship and an existing
 * property count for a buyer, and for some purchase types also for a partner, then types a price
 * and submits. onCreateView finds the views and pre-fills them from the calculator held by
 * CalculatorRealmStore, or calls resetForm when there is none, and sets today's buying date. After
 * that, the dialogs, radio groups and price watcher update buyer, partnerBuyer and submitParams,
 * and each change calls updateSubmitButtonState. onClick checks the price, fills submitParams and
 * calls submitCalculation, whose RxJava response postCalculatorResult turns into params posted on
 * the default EventBus. submitParams is kept in the fragment arguments under PARAMS_KEY, and the
 * subscription container is created in onResume and disposed in onDestroy.
 */
package com.welsavo.ui.buyerstamp;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.resources.AppBase;
import app.resources.ArrayRes;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.ResourceIds;
import app.resources.StringRes;

import app.repository.CalculatorRealmStore;

import api2.StampDutyRemote;

import com.welsavo.custom.view.PrefixEditText;
import com.welsavo.models.pojo.calculator.BuyersParams;
import com.welsavo.models.pojo.calculator.SGBuyerStampDutyCalculator;
import com.welsavo.models.pojo.calculator.SGBuyerStampDutyCalculatorParams;
import com.welsavo.models.pojo.calculator.SGBuyerStampDutyCalculatorSubmit;
import com.welsavo.models.pojo.calculator.SGBuyerStampDutySubmitParams;
import com.welsavo.models.realm.SGBuyerStampDutyCalculatorRealm;
import com.welsavo.models.responses.SGBuyerStampDutyCalculatorSubmitResponse;

import util2.AppPreferences;
import util2.ModelMapper;
import util2.DebugLog;
import util2.SnackbarUtils;

import dialog.MessageDialog;
import dialog.SingleChoiceDialog;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class BuyerStampDutyFragment extends Fragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public static final String TAG = "a";
    /**
     * Bundle key shared by newInstance, onCreate and onPause, so all three read and write the same
     * argument entry.
     */
    public static String PARAMS_KEY = "buyerStampDutyParams";
    public TextView purchaseTypeText;
    public TextView citizenshipText;
    public TextView partnerCitizenshipText;
    public EditText priceInput;

    public TextView submitButton;
    public CardView submitCard;
    public RelativeLayout rootLayout;
    public ConstraintLayout partnerLayout;
    public TextView amountLabel;

    public io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Display labels loaded in onCreateView; indices 0, 1 and 2 match the nationality strings
     * chosen in the citizenship handlers and in citizenshipIndexFor.
     */
    public String[] citizenshipOptions;
    /**
     * Display labels whose index plus one is the purchase type stored in submitParams, so index 0
     * is purchase type 1.
     */
    public String[] purchaseTypeOptions;

    public RadioButton noPropertyRadio;
    public RadioButton onePropertyRadio;
    public RadioButton twoPlusPropertyRadio;
    public RadioButton partnerNoPropertyRadio;
    public RadioButton partnerOnePropertyRadio;
    public RadioButton partnerTwoPlusPropertyRadio;

    public RadioGroup buyerPropertyGroup;
    public RadioGroup partnerPropertyGroup;

    public NestedScrollView scrollView;

    /**
     * Created in onCreateView or resetForm, then updated by the citizenship dialog and the buyer
     * radio group; onClick always puts it first in the submitted buyer list.
     */
    public BuyersParams buyer;
    /**
     * Filled by the partner citizenship dialog and partner radio group; onClick adds it to the
     * submitted list only while the partner section is visible.
     */
    public BuyersParams partnerBuyer;

    /**
     * The request being built; it may be replaced in onCreate by the argument copy, and it is
     * written back to the arguments in onPause.
     */
    public SGBuyerStampDutySubmitParams submitParams = new SGBuyerStampDutySubmitParams();

    /**
     * Sent with every submission; onCreateView replaces it with the stored preference and falls
     * back to this value when that preference is null.
     */
    public String countryCode = "SGP";

    /**
     * Puts params into the arguments bundle before the fragment is created, so onCreate can read
     * them back; if putting them fails, the fragment still gets an empty bundle and onCreateView
     * falls back to a new params object.
     */
    public static BuyerStampDutyFragment newInstance(SGBuyerStampDutySubmitParams params) {

        BuyerStampDutyFragment fragment = new BuyerStampDutyFragment();

        Bundle args = new Bundle();

        try {
            args.putParcelable(PARAMS_KEY, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Greys out the submit button and disables its card, so clicks on it no longer reach onClick;
     * updateSubmitButtonState is the only method here that enables it again.
     */
    public final void disableSubmitButton() {
        submitButton.setBackgroundResource(ResourceIds.submit_disabled_background);
        submitCard.setEnabled(false);
    }

    /**
     * The dismiss handlers for the three choice dialogs only log; selection effects happen in the
     * item listeners instead.
     */
    public static void citizenshipDialogDismiss(DialogInterface dialogInterface) {
        DebugLog.logError(TAG, "Bottom sort sheet dialog is dismissed");
    }

    public static void partnerCitizenshipDialogDismiss(DialogInterface dialogInterface) {
        DebugLog.logError(TAG, "Bottom sort sheet dialog is dismissed");
    }

    public static void purchaseTypeDialogDismiss(DialogInterface dialogInterface) {
        DebugLog.logError(TAG, "Bottom sort sheet dialog is dismissed");
    }

    /**
     * Shows the chosen label and stores the matching nationality string on buyer: index 0 gives
     * the first string, 1 the second, and any other index the third. The dialog is closed before
     * the button state is checked again.
     */
    private void citizenshipOptionSelected(final int which, final Dialog dialog) {
        citizenshipText.setText(citizenshipOptions[which]);
        if (which == 0) {
            buyer.setNationality(getString(StringRes.buyer_nationality_first));
        } else if (which == 1) {
            buyer.setNationality(getString(StringRes.buyer_nationality_second));
        } else {
            buyer.setNationality(getString(StringRes.buyer_nationality_third));
        }

        dialog.dismiss();

        updateSubmitButtonState();
    }

    /**
     * Same mapping as the buyer handler, but it writes the partner nationality strings onto
     * partnerBuyer.
     */
    private void partnerCitizenshipOptionSelected(final int which, final Dialog dialog) {
        partnerCitizenshipText.setText(citizenshipOptions[which]);
        if (which == 0) {
            partnerBuyer.setNationality(getString(StringRes.partner_nationality_first));
        } else if (which == 1) {
            partnerBuyer.setNationality(getString(StringRes.partner_nationality_second));
        } else {
            partnerBuyer.setNationality(getString(StringRes.partner_nationality_third));
        }

        dialog.dismiss();

        updateSubmitButtonState();
    }

    /**
     * Choices 1 and 2 show the partner section and disable submit, so the partner's citizenship
     * and property count must be filled before updateSubmitButtonState can enable it again; any
     * other choice hides the section. The stored type is one-based, so picking index 2 stores 3.
     */
    private void purchaseTypeOptionSelected(final int which, final Dialog dialog) {
        purchaseTypeText.setText(purchaseTypeOptions[which]);
        if (which == 1) {
            partnerLayout.setVisibility(View.VISIBLE);
            disableSubmitButton();
        } else if (which == 2) {
            partnerLayout.setVisibility(View.VISIBLE);
            disableSubmitButton();
        } else {
            partnerLayout.setVisibility(View.GONE);
        }
        submitParams.setPurchaseType(which + 1);
        dialog.dismiss();
        updateSubmitButtonState();
    }

    /**
     * The cancel callbacks for the four info dialogs are intentionally empty; the dialogs only
     * display text.
     */
    public static void propertyCancelCallback(Dialog dialog) {

    }

    public static void partnerPropertyCancelCallback(Dialog dialog) {

    }

    public static void citizenshipCancelCallback(Dialog dialog) {

    }

    public static void partnerCitizenshipCancelCallback(Dialog dialog) {

    }

    /**
     * Runs on the main thread after a response arrives. It hides the loading indicator that
     * submitCalculation showed, then either passes the data on or shows the generic calculation
     * error when the response reports failure.
     */
    private void submitSuccess(SGBuyerStampDutyCalculatorSubmitResponse calculatorSubmitResponse) throws Exception {

        ((BuyerStampDutyActivity) getActivity()).hideLoading();

        if (calculatorSubmitResponse.isSuccessful()) {
            postCalculatorResult(calculatorSubmitResponse.get_data());
        } else {
            SnackbarUtils.showSnackbar(rootLayout, getString(StringRes.calculation_error_message), null, -1);
        }
    }

    /**
     * Network or mapping errors end the same way as an unsuccessful response: loading hidden and
     * the generic error snackbar shown.
     */
    private void submitError(Throwable e) throws Exception {
        ((BuyerStampDutyActivity) getActivity()).hideLoading();
        SnackbarUtils.showSnackbar(rootLayout, getString(StringRes.calculation_error_message), null, -1);
    }

    /**
     * Removes grouping commas, parses the text as a double and truncates it to an int, so
     * "1,250,000.75" gives 1250000; any parse failure, such as letters or an empty string, returns
     * 0.
     */
    public final int parseAmount(Editable editable) {
        int priceValue = 0;
        try {
            priceValue = Double.valueOf(editable.toString().trim().replace(",", "")).intValue();
        } catch (Exception e) {
        }
        return priceValue;
    }

    /**
     * Puts the form back to its defaults: purchase type 1, the first nationality, no existing
     * property, no partner, and empty price and partner citizenship. It ends with submit disabled
     * because the price field has been cleared.
     */
    public void resetForm() {
        // Fresh objects replace the old ones, so values from an earlier calculation cannot leak
        // into the next submission.
        submitParams = new SGBuyerStampDutySubmitParams();

        buyer = new BuyersParams();
        partnerBuyer = new BuyersParams();

        purchaseTypeText.setText(getString(StringRes.default_purchase_type));
        citizenshipText.setText(getString(StringRes.default_citizenship));
        priceInput.setText(null);
        partnerCitizenshipText.setText(null);

        buyerPropertyGroup.clearCheck();
        partnerPropertyGroup.clearCheck();

        partnerLayout.setVisibility(View.GONE);
        // Set directly because no dialog selection happens here; it matches the
        // purchaseTypeOptionSelected encoding, where index 0 is stored as 1.
        submitParams.setPurchaseType(1);
        buyer.setNationality(getString(StringRes.buyer_nationality_first));
        buyer.setExistingPropertyCount(0);

        // Text colours are set by hand because, when this runs from onCreateView, the radio group
        // listeners are not attached yet and onCheckedChanged will not recolour them.
        noPropertyRadio.setChecked(true);
        noPropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_selected));
        onePropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_unselected));
        twoPlusPropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_unselected));

        partnerNoPropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_unselected));
        partnerOnePropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_unselected));
        partnerTwoPlusPropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_unselected));

        disableSubmitButton();
    }

    /**
     * Shows the loading indicator and builds the request from countryCode, submitParams and the
     * current user's auth token, or null when no app instance or user is available. Any exception
     * while building or subscribing hides the indicator and shows the same error snackbar as a
     * failed response.
     */
    public final void submitCalculation() {

        try {

            ((BuyerStampDutyActivity) getActivity()).showLoading();

            // The activity is passed as a WeakReference, so the remote call holds no strong
            // reference to it.
            io.reactivex.Observable<SGBuyerStampDutyCalculatorSubmitResponse> submitObservable = StampDutyRemote.getInstance().submitBuyerStampDuty(
                    new WeakReference<>(getActivity()),
                    countryCode,
                    submitParams,
                    AppBase.getInstance2() != null && AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null
            );

            // The response goes to submitSuccess or submitError, and both hide the loading
            // indicator. The subscription is added to the container created in onResume.
            disposables.add(submitObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(calculatorSubmitResponse -> {
                        submitSuccess(calculatorSubmitResponse);
                    }, e -> {
                        submitError(e);
                    }));
        } catch (Exception e) {

            ((BuyerStampDutyActivity) getActivity()).hideLoading();

            SnackbarUtils.showSnackbar(rootLayout, getString(StringRes.calculation_error_message), null, -1);
        }
    }

    /**
     * Enables submit once every required field is filled. The partner citizenship and partner
     * radio selection are required only while the partner section is shown. An unchecked
     * RadioGroup reports -1. This method never disables the button, so the callers that clear a
     * field call disableSubmitButton themselves.
     */
    public final void updateSubmitButtonState() {
        if (partnerLayout.isShown()) {
            if (!purchaseTypeText.getText().toString().isEmpty() &&
                    !priceInput.getText().toString().isEmpty() &&
                    !citizenshipText.getText().toString().isEmpty() &&
                    buyerPropertyGroup.getCheckedRadioButtonId() != -1 &&
                    !partnerCitizenshipText.getText().toString().isEmpty() &&
                    partnerPropertyGroup.getCheckedRadioButtonId() != -1) {
                submitButton.setBackgroundResource(ResourceIds.submit_enabled_background);
                submitCard.setEnabled(true);
            }
        } else {
            if (!purchaseTypeText.getText().toString().isEmpty() &&
                    !priceInput.getText().toString().isEmpty() &&
                    !citizenshipText.getText().toString().isEmpty() &&
                    buyerPropertyGroup.getCheckedRadioButtonId() != -1) {
                submitButton.setBackgroundResource(ResourceIds.submit_enabled_background);
                submitCard.setEnabled(true);
            }
        }
    }

    /**
     * Builds the params for the next step from the values that were submitted plus the duty and
     * additional rate that the server returned, then posts them as step 0 on the default EventBus.
     */
    public final void postCalculatorResult(SGBuyerStampDutyCalculatorSubmit calculatorSubmit) {

        SGBuyerStampDutyCalculatorRealm calculatorRealm = CalculatorRealmStore.getInstance().getBuyerStampDutyCalculator();

        SGBuyerStampDutyCalculatorParams calculatorParams = new SGBuyerStampDutyCalculatorParams();

        // Reusing the stored record's _id and _uid makes the result refer to the existing stored
        // calculator; when none is stored, both stay unset.
        if (calculatorRealm != null) {
            calculatorParams.set_id(calculatorRealm.get_id());
            calculatorParams.set_uid(calculatorRealm.get_uid());
        }

        calculatorParams.setName(getString(StringRes.buyer_stamp_duty_calculator_name));
        calculatorParams.setAmount(submitParams.getAmount());
        calculatorParams.setDateBuyingAt(submitParams.getDateBuyingAt());
        calculatorParams.setPurchaseType(submitParams.getPurchaseType());
        calculatorParams.setStampDutyAmount(calculatorSubmit.getBuyerStampDuty());
        calculatorParams.setAdditionalStampDutyRate(calculatorSubmit.getAdditionalBuyerStampDutyRate());
        calculatorParams.setUsers(submitParams.getBuyers());

        EventBus.getDefault().post(new BuyerStampDutyActivity.StepEvent(0, calculatorParams, TAG));
    }

    /**
     * Maps a stored nationality string back to its display label. Only the first two buyer
     * nationality strings are checked, and any other value, including a partner string, gives the
     * third label.
     */
    public final String citizenshipIndexFor(String citizenship) {
        if (citizenship.equals(getString(StringRes.buyer_nationality_first))) {
            return citizenshipOptions[0];
        }
        if (citizenship.equals(getString(StringRes.buyer_nationality_second))) {
            return citizenshipOptions[1];
        }
        return citizenshipOptions[2];
    }

    /**
     * One handler serves both radio groups. It reads the group's current checked id, and the
     * isChecked guard only acts on the button that is actually selected. Each branch recolours its
     * own group, stores a count of 0, 1 or 2 on the matching buyer and checks the submit state
     * again. After clearCheck the id is -1, which matches no branch.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        int checkedId = radioGroup.getCheckedRadioButtonId();
        if (checkedId == IdRes.no_property_radio) {  // buyer owns no property
            if (noPropertyRadio.isChecked()) {
                noPropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_selected));
                onePropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_unselected));
                twoPlusPropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_unselected));
                buyer.setExistingPropertyCount(0);
                updateSubmitButtonState();
            }
        } else if (checkedId == IdRes.one_property_radio) { // buyer owns one property
            if (onePropertyRadio.isChecked()) {
                onePropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_selected));
                noPropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_unselected));
                twoPlusPropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_unselected));
                buyer.setExistingPropertyCount(1);
                updateSubmitButtonState();
            }
        } else if (checkedId == IdRes.two_plus_property_radio) { // buyer owns more than one property
            if (twoPlusPropertyRadio.isChecked()) {
                twoPlusPropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_selected));
                onePropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_unselected));
                noPropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_unselected));
                buyer.setExistingPropertyCount(2);
                updateSubmitButtonState();
            }
        } else if (checkedId == IdRes.partner_no_property_radio) {  // partner owns no property
            if (partnerNoPropertyRadio.isChecked()) {
                partnerNoPropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_selected));
                partnerOnePropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_unselected));
                partnerTwoPlusPropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_unselected));
                partnerBuyer.setExistingPropertyCount(0);
                updateSubmitButtonState();
            }
        } else if (checkedId == IdRes.partner_one_property_radio) { // partner owns one property
            if (partnerOnePropertyRadio.isChecked()) {
                partnerOnePropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_selected));
                partnerNoPropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_unselected));
                partnerTwoPlusPropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_unselected));
                partnerBuyer.setExistingPropertyCount(1);
                updateSubmitButtonState();
            }
        } else if (checkedId == IdRes.partner_two_plus_property_radio) { // partner owns more than one property
            if (partnerTwoPlusPropertyRadio.isChecked()) {
                partnerNoPropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_unselected));
                partnerOnePropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_unselected));
                partnerTwoPlusPropertyRadio.setTextColor(getResources().getColor(ColorRes.radio_text_selected));
                partnerBuyer.setExistingPropertyCount(2);
                updateSubmitButtonState();
            }
        }

    }

    /**
     * One listener serves the submit card, the three choice fields and the four info buttons, and
     * picks the action by view id.
     */
    @Override
    public void onClick(final View view) {

        if (view.getId() == IdRes.submit_card) {

            // The list order matters: the buyer always comes first and the partner second, which
            // is the order onCreateView reads back from the stored users.
            ArrayList<BuyersParams> buyersParams = new ArrayList<>();
            buyersParams.add(buyer);

            if (partnerLayout.getVisibility() == View.VISIBLE) {
                buyersParams.add(partnerBuyer);
            } else {
                buyersParams.remove(partnerBuyer);
            }

            // The raw text, which may contain grouping commas, is converted by the shared utility;
            // the result is compared against the minimum below.
            int priceValue = SnackbarUtils.parseInt(priceInput.getText().toString());

            // prices below the minimum are rejected and the amount field gets focus again
            if (priceValue < 150000) {
                // For example, 149999 is rejected here and nothing is submitted, while 150000 goes
                // through.
                SnackbarUtils.showSnackbar(rootLayout, getString(StringRes.minimum_price_message), null);
                // Scrolls the amount label into view before focusing the input, so the user sees
                // which field was rejected.
                amountLabel.getParent().requestChildFocus(amountLabel, amountLabel);
                priceInput.requestFocus();
                SnackbarUtils.showKeyboard(getActivity(), priceInput);
            } else {
                // The amount is sent as a decimal string, for example 250000 becomes "250000".
                submitParams.setAmount(priceValue + "");
                submitParams.setBuyers(buyersParams);
                submitParams.setNonResidentialAmount(getString(StringRes.default_non_residential_amount));

                submitCalculation();
            }

        } else if (view.getId() == IdRes.purchase_type_text) {
            // The dialog lists every purchase type label, and the item listener receives the
            // chosen zero-based index.
            new SingleChoiceDialog()
                    .setItems(Arrays.asList(purchaseTypeOptions))
                    .setDismissListener(dialog -> purchaseTypeDialogDismiss(dialog))
                    .setItemListener((which, dialog) -> purchaseTypeOptionSelected(which, dialog))
                    .setTitle(getString(StringRes.purchase_type_title))
                    .show(getFragmentManager(), "puchase_type_dialog");
        } else if (view.getId() == IdRes.citizenship_text) {
            new SingleChoiceDialog()
                    .setItems(Arrays.asList(citizenshipOptions))
                    .setDismissListener(dialog -> citizenshipDialogDismiss(dialog))
                    .setItemListener((which, dialog) -> citizenshipOptionSelected(which, dialog))
                    .setTitle(getString(StringRes.citizenship_title))
                    .show(getFragmentManager(), "citizenship_dialog");
        } else if (view.getId() == IdRes.partner_citizenship_text) {
            new SingleChoiceDialog()
                    .setItems(Arrays.asList(citizenshipOptions))
                    .setDismissListener(dialog -> partnerCitizenshipDialogDismiss(dialog))
                    .setItemListener((which, dialog) -> partnerCitizenshipOptionSelected(which, dialog))
                    .setTitle(getString(StringRes.partner_citizenship_title))
                    .show(getFragmentManager(), "partner_citizenship_dialog");
        } else if (view.getId() == IdRes.property_info_button) {
            // The two existing-property info buttons show the same content text and differ only in
            // title and cancel callback.
            MessageDialog messageDialog = new MessageDialog()
                    .setTitle(getString(StringRes.existing_property_title))
                    .setCancelListener(dialog -> propertyCancelCallback(dialog))
                    .setContent(getString(StringRes.existing_property_info));
            messageDialog.show(getFragmentManager(), messageDialog.getTag());
        } else if (view.getId() == IdRes.partner_property_info_button) {
            MessageDialog messageDialog = new MessageDialog()
                    .setTitle(getString(StringRes.partner_existing_property_title))
                    .setCancelListener(dialog -> partnerPropertyCancelCallback(dialog))
                    .setContent(getString(StringRes.existing_property_info));
            messageDialog.show(getFragmentManager(), messageDialog.getTag());
        } else if (view.getId() == IdRes.citizenship_info_button) {
            // The two citizenship info buttons likewise share content text and differ only in
            // title.
            MessageDialog messageDialog = new MessageDialog()
                    .setTitle(getString(StringRes.citizenship_title))
                    .setCancelListener(dialog -> citizenshipCancelCallback(dialog))
                    .setContent(getString(StringRes.citizenship_info));
            messageDialog.show(getFragmentManager(), messageDialog.getTag());
        } else if (view.getId() == IdRes.partner_citizenship_info_button) {
            MessageDialog messageDialog = new MessageDialog()
                    .setTitle(getString(StringRes.partner_citizenship_title))
                    .setCancelListener(dialog -> partnerCitizenshipCancelCallback(dialog))
                    .setContent(getString(StringRes.citizenship_info));
            messageDialog.show(getFragmentManager(), messageDialog.getTag());
        }
    }

    /**
     * Reads back the params saved by newInstance or onPause. If the bundle holds no such entry,
     * submitParams can become null here, and onCreateView replaces it with a new object.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            submitParams = getArguments().getParcelable(PARAMS_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_buyer_stamp_duty, container, false);

        // The country code comes from the stored preferences on every view creation, so a change
        // there applies the next time the view is built.
        countryCode = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");

        if (countryCode == null)
            countryCode = "SGP";

        if (submitParams == null) {
            submitParams = new SGBuyerStampDutySubmitParams();
        }

        rootLayout = (RelativeLayout) view;

        scrollView = view.findViewById(IdRes.scroll_view);
        submitCard = view.findViewById(IdRes.submit_card);
        submitButton = view.findViewById(IdRes.submit_button);
        purchaseTypeText = view.findViewById(IdRes.purchase_type_text);
        amountLabel = view.findViewById(IdRes.amount_label);
        // The price field is cast to PrefixEditText, so the layout must declare that custom view
        // at this id.
        priceInput = (PrefixEditText) view.findViewById(IdRes.price_input);
        citizenshipText = view.findViewById(IdRes.citizenship_text);
        partnerCitizenshipText = view.findViewById(IdRes.partner_citizenship_text);
        partnerLayout = view.findViewById(IdRes.partner_layout);

        buyerPropertyGroup = view.findViewById(IdRes.buyer_property_group);
        partnerPropertyGroup = view.findViewById(IdRes.partner_property_group);

        noPropertyRadio = view.findViewById(IdRes.no_property_radio);
        onePropertyRadio = view.findViewById(IdRes.one_property_radio);
        twoPlusPropertyRadio = view.findViewById(IdRes.two_plus_property_radio);
        partnerNoPropertyRadio = view.findViewById(IdRes.partner_no_property_radio);
        partnerOnePropertyRadio = view.findViewById(IdRes.partner_one_property_radio);
        partnerTwoPlusPropertyRadio = view.findViewById(IdRes.partner_two_plus_property_radio);

        citizenshipOptions = getResources().getStringArray(ArrayRes.citizenship_options);
        purchaseTypeOptions = getResources().getStringArray(ArrayRes.purchase_type_options);

        // Submit starts disabled; the restore branch below may enable it again through
        // updateSubmitButtonState.
        disableSubmitButton();

        // A previously stored calculator, when present, pre-fills the whole form; otherwise
        // resetForm applies the defaults.
        SGBuyerStampDutyCalculatorRealm buyerStampDutyCalculatorRealm = CalculatorRealmStore.getInstance().getBuyerStampDutyCalculator();

        if (buyerStampDutyCalculatorRealm != null) {

            SGBuyerStampDutyCalculator buyerStampDutyCalculator = ModelMapper.toSgBuyerStampDutyCalculator(buyerStampDutyCalculatorRealm);

            buyer = new BuyersParams();
            partnerBuyer = new BuyersParams();

            submitParams.setPurchaseType(buyerStampDutyCalculator.getPurchaseType());

            // The stored amount string is parsed, truncated to an int and grouped for the device
            // locale, so "1250000.0" shows as "1,250,000" in an English locale. This happens
            // before the TextWatcher is attached, so it does not trigger it.
            priceInput.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format((int) Double.valueOf(buyerStampDutyCalculator.getAmount()).doubleValue()));

            // The stored purchase type is one-based, so type 1 selects label index 0.
            purchaseTypeText.setText(purchaseTypeOptions[buyerStampDutyCalculator.getPurchaseType() - 1]);

            // The first stored user is always the buyer; the list must have at least one entry for
            // these reads to work.
            citizenshipText.setText(citizenshipIndexFor(buyerStampDutyCalculator.getUsers().get(0).getNationality()));

            buyer.setNationality(buyerStampDutyCalculator.getUsers().get(0).getNationality());
            buyer.setExistingPropertyCount(buyerStampDutyCalculator.getUsers().get(0).getExistingPropertyCount());

            // A stored count of 0 or 1 selects that radio, and any other count selects the third
            // radio. Colours are set here because the group listeners are attached only at the end
            // of this method.
            if (buyerStampDutyCalculator.getUsers().get(0).getExistingPropertyCount() == 0) {
                noPropertyRadio.setChecked(true);
                noPropertyRadio.setTextColor(getActivity().getResources().getColor(ColorRes.radio_text_selected));
            } else if (buyerStampDutyCalculator.getUsers().get(0).getExistingPropertyCount() == 1) {
                onePropertyRadio.setChecked(true);
                onePropertyRadio.setTextColor(getActivity().getResources().getColor(ColorRes.radio_text_selected));
            } else {
                twoPlusPropertyRadio.setChecked(true);
                twoPlusPropertyRadio.setTextColor(getActivity().getResources().getColor(ColorRes.radio_text_selected));
            }

            // A second stored user restores the partner section with the same mapping as the
            // buyer.
            if (buyerStampDutyCalculator.getUsers().size() > 1) {

                partnerBuyer = new BuyersParams();

                partnerLayout.setVisibility(View.VISIBLE);
                partnerCitizenshipText.setText(citizenshipIndexFor(buyerStampDutyCalculator.getUsers().get(1).getNationality()));

                partnerBuyer.setNationality(buyerStampDutyCalculator.getUsers().get(1).getNationality());
                partnerBuyer.setExistingPropertyCount(buyerStampDutyCalculator.getUsers().get(1).getExistingPropertyCount());

                if (buyerStampDutyCalculator.getUsers().get(1).getExistingPropertyCount() == 0) {
                    partnerNoPropertyRadio.setChecked(true);
                    partnerNoPropertyRadio.setTextColor(getActivity().getResources().getColor(ColorRes.radio_text_selected));
                } else if (buyerStampDutyCalculator.getUsers().get(1).getExistingPropertyCount() == 1) {
                    partnerOnePropertyRadio.setChecked(true);
                    partnerOnePropertyRadio.setTextColor(getActivity().getResources().getColor(ColorRes.radio_text_selected));
                } else {
                    partnerTwoPlusPropertyRadio.setChecked(true);
                    partnerTwoPlusPropertyRadio.setTextColor(getActivity().getResources().getColor(ColorRes.radio_text_selected));
                }
            }

            updateSubmitButtonState();

        } else {
            resetForm();
        }

        // buying date is today at midnight UTC
        Date largeDate = new Date();
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTime(largeDate);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        submitParams.setDateBuyingAt(c.getTimeInMillis());

        SnackbarUtils.setupAmountInput(priceInput);

        // The watcher checks the submit state after every edit. When the field is cleared, submit
        // is disabled first, because updateSubmitButtonState can only enable it.
        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() > 0) {
                    // The parsed value is not kept; the amount actually submitted is read again in
                    // onClick.
                    parseAmount(editable);
                } else {
                    disableSubmitButton();
                }

                updateSubmitButtonState();
            }
        });

        // Listeners are attached only after the restore and reset steps above, so setting radios
        // and text during pre-fill fires none of these handlers.
        submitCard.setOnClickListener(this);

        purchaseTypeText.setOnClickListener(this);
        citizenshipText.setOnClickListener(this);
        partnerCitizenshipText.setOnClickListener(this);

        view.findViewById(IdRes.property_info_button).setOnClickListener(this);
        view.findViewById(IdRes.partner_property_info_button).setOnClickListener(this);
        view.findViewById(IdRes.citizenship_info_button).setOnClickListener(this);
        view.findViewById(IdRes.partner_citizenship_info_button).setOnClickListener(this);

        buyerPropertyGroup.setOnCheckedChangeListener(this);
        partnerPropertyGroup.setOnCheckedChangeListener(this);

        return view;
    }

    /**
     * Disposing the container cancels a pending submission, so its callbacks cannot run after the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {

        DebugLog.logError(TAG, "onDestroy");

        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();

        super.onDestroy();
    }

    /**
     * Writes the current submitParams back into the arguments, so a recreated fragment gets them
     * back in onCreate. Nothing is saved when the fragment has no arguments bundle.
     */
    @Override
    public void onPause() {
        super.onPause();

        try {
            if (getArguments() != null) {
                getArguments().putParcelable(PARAMS_KEY, submitParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The container is created on the first resume and released in onDestroy.
            if (disposables == null || disposables.isDisposed())
                disposables = new io.reactivex.disposables.CompositeDisposable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
