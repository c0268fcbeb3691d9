/*
 * Collects a phone number with a country calling code and posts it as an EventBus LogInEvent.
 * onCreateView picks a starting country from the saved "spk_country" preference (PHL, MYS,
 * otherwise SGP) through selectCountry, which looks the country up in the stored list and shows
 * its code and flag. A country dialog can replace selectedCountry later. The countryPicker card
 * submits the form, building the event from the action, token, phone code and typed digits. The
 * view also asks for a phone number hint through the host activity's Google API client, and the
 * result goes to that activity.
 */
package app.login;

import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.welsavo.models.eventbus.LogInEvent;
import com.welsavo.ui.auth.LoginNewPagesActivity;

import go.TokenReceiver;

import app.pin.CountryPickerDialog;

import app.resources.AppBase;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringRes;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.JsonFileStore;

/**
 * Fragment for inputting a mobile number.
 */
public class MobileInputFragment extends Fragment implements TokenReceiver {

    // log tag
    private static final String TAG = "b";

    // private instance variables
    private String action;

    private TextView titleView;
    private TextView countryCodeText;
    private ImageView flagImage;
    private CardView countryPicker;
    private EditText mobileInput;
    private LinearLayout countryPickerLayout;
    /**
     * Token copied onto the posted event; it is set from the arguments in onCreate or later by
     * setToken.
     */
    private String token = null;

    /**
     * Current country as a JSON object; the submit handler reads its "phone" value and also passes
     * the whole object on. Entries from the list also carry "img" for the flag. It is null until
     * selectCountry runs.
     */
    private JSONObject selectedCountry;

    /**
     * Both values go into the arguments bundle so that onCreate can read them back, including when
     * they are null.
     */
    public static MobileInputFragment newInstance(String action, String token) {
        MobileInputFragment fragment = new MobileInputFragment();
        Bundle args = new Bundle();
        args.putString("action", action);
        args.putString("token", token);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * When the current token is null there is no object to lock on, so the new value is assigned
     * directly.
     */
    @Override
    public void setToken(String token) {
        // set the token while holding the lock of the current token
        if (this.token != null) {
            synchronized (this.token) {
                this.token = token;
            }
        } else {
            this.token = token;
        }
    }

    /**
     * The search runs only while selectedCountry is null, so once any country is set, a later call
     * keeps it and just refreshes the views. Entries are matched on an exact, case-sensitive
     * "code", and the loop stops at the first hit. An entry that fails to parse is skipped and the
     * loop goes on.
     */
    public final void selectCountry(String countryCode) {
        try {
            // try to find the country
            if (selectedCountry == null) {
                JSONArray countries = JsonFileStore.loadCountries(getActivity().getApplicationContext()).getJSONArray("countries");
                if (countries != null) {
                    for (int i = 0; i < countries.length(); i++) {
                        try {
                            JSONObject obj = countries.getJSONObject(i);
                            DebugLog.logError(TAG, "looking at nationality code " + obj.getString("code"));
                            if (obj.getString("code").equals(countryCode)) {
                                selectedCountry = obj;
                                break;
                            }
                        } catch (Exception ignore) {
                            ignore.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows "+" followed by the phone code, for example "+65", and uses Glide to load the
        // flag, sized by the two dimension resources, into flagImage.
        if (selectedCountry != null) {
            try {
                countryCodeText.setText("+" + selectedCountry.getString("phone"));
                String url = AppHelper.buildImageUrl(selectedCountry.getString("img"), getResources().getDimensionPixelSize(DimenRes.country_flag_width), getResources().getDimensionPixelSize(DimenRes.country_flag_height));
                Glide.with(getActivity()).load(url).into(flagImage);
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
        }
        // When there is no match or the list failed to load, a fallback with phone "65", code
        // "SGP" and name "Singapore" is stored so the submit handler still has a phone code. The
        // views are not refreshed for this fallback.
        if (selectedCountry == null) {
            selectedCountry = new JSONObject();
            try {
                selectedCountry.put("phone", "65");
                selectedCountry.put("code", "SGP");
                selectedCountry.put("name", "Singapore");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Does something only when hosted by LoginNewPagesActivity with a non-null Google API client;
     * otherwise it returns quietly. The hint picker is started from the activity with request code
     * 10009, so the picked number is delivered to that activity, not to this fragment.
     */
    public final void requestPhoneHint() {
        // go fetch for the phone number:
        try {
            if (getActivity() instanceof LoginNewPagesActivity) {
                if (((LoginNewPagesActivity) getActivity()).getGoogleApiClient() != null) {
                    GoogleApiClient googleApiClient = ((LoginNewPagesActivity) getActivity()).getGoogleApiClient();
                    // Asks the hint picker to offer phone number identifiers.
                    HintRequest hintRequest = new HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build();
                    PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(googleApiClient, hintRequest);
                    getActivity().startIntentSenderForResult(intent.getIntentSender(), 10009, null, 0, 0, 0);
                    DebugLog.logError(TAG, "requesting for mobile");
                }
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            action = getArguments().getString("action");
            token = getArguments().getString("token");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_mobile_input, container, false);
        titleView = (TextView) view.findViewById(IdRes.mobileTitle);
        countryPickerLayout = (LinearLayout) view.findViewById(IdRes.countryPickerLayout);
        countryCodeText = (TextView) countryPickerLayout.findViewById(IdRes.countryCodeText);
        flagImage = (ImageView) countryPickerLayout.findViewById(IdRes.flagImage);
        countryPicker = (CardView) view.findViewById(IdRes.countryPicker);
        mobileInput = (EditText) view.findViewById(IdRes.mobileInput);
        // Tapping the country row opens the picker dialog. A chosen country replaces
        // selectedCountry and updates the code text and flag at once; cancelling leaves everything
        // as it was.
        countryPickerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryPickerDialog dlg = new CountryPickerDialog(getActivity());
                dlg.setListener(new CountryPickerDialog.CountrySelectionListener() {
                    @Override
                    public void onCountrySelected(JSONObject country) {
                        // remember the selected country
                        try {
                            selectedCountry = country;
                            countryCodeText.setText("+" + selectedCountry.getString("phone"));
                            String url = AppHelper.buildImageUrl(selectedCountry.getString("img"), getResources().getDimensionPixelSize(DimenRes.country_flag_width), getResources().getDimensionPixelSize(DimenRes.country_flag_height));
                            Glide.with(getActivity()).load(url).into(flagImage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                        // ignore this
                    }
                });
                dlg.show();
            }
        });
        titleView.setText(getString(StringRes.enterMobileNumber));
        // The preference is compared case-insensitively, so "phl" also selects the Philippines. A
        // missing or unlisted value falls through to the Singapore branch.
        if (AppPreferences.getInstance(getContext().getApplicationContext()).getString("spk_country")
                != null && AppPreferences.getInstance(getContext().getApplicationContext()).getString("spk_country").equalsIgnoreCase("PHL")) {
            // default to the philippines if possible
            DebugLog.logError(TAG, " Setting initial country code to ph");
            selectCountry("PHL");
        } else if (AppPreferences.getInstance(getContext().getApplicationContext()).getString("spk_country") != null && AppPreferences.getInstance(getContext().getApplicationContext()).getString("spk_country").equalsIgnoreCase("MYS")) {
            DebugLog.logError(TAG, " Setting initial country code to malaysia");
            // default to malaysia if possible
            selectCountry("MYS");
        } else {
            DebugLog.logError(TAG, " Setting initial country code to singapore");
            // set to the default singapore
            selectCountry("SGP");
        }
        // This card submits the form: it builds the login event from the current action, token and
        // country and posts it on the default bus.
        countryPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fire event
                LogInEvent event = new LogInEvent();
                // Step 1 is the default. It is kept for a null action or any action other than
                // "facebook", "google" and "socialmediamobile", which use step 16.
                event.setLoginStep(1);
                if (action != null) {
                    synchronized (action) {
                        if (action.equals("facebook") ||
                                action.equals("google") ||
                                action.equals("socialmediamobile")) {
                            event.setLoginStep(16);
                        }
                    }
                }
                if (token != null) {
                    synchronized (token) {
                        event.setToken(token);
                    }
                }
                try {
                    // The phone code is joined to the raw input with no "+" and no trimming, so
                    // "65" and "1234" give "651234". If the code cannot be read, the event is
                    // posted without a mobile number.
                    event.setMobileNumber(selectedCountry.getString("phone") + mobileInput.getText().toString());
                } catch (Exception e) {
                    // the selected country may have no phone code
                    e.printStackTrace();
                }
                // The whole country object is sent along, not only its phone code.
                event.setSelectedCountryCode(selectedCountry);
                EventBus.getDefault().post(event);
            }
        });

        // This runs on every view creation, so the hint picker is requested again each time the
        // view is rebuilt.
        requestPhoneHint();
        try {
            // Page-view analytics carry only the saved country preference; any failure is caught,
            // so the view is still returned.
            JSONObject dataObject = new JSONObject();
            dataObject.put("countryCode", AppPreferences.getInstance(getActivity().getApplicationContext()).getString("spk_country"));
            AppBase.getInstance2().trackEvent("login_mobile_input_page", dataObject, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
