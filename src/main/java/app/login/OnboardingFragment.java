/*
 * Shows one of four onboarding screens chosen by a user-type number, and reports the user's choice
 * as a LogInEvent on the default EventBus. newInstance stores the token and type in the arguments,
 * onCreate reads them back, and onCreateView fills the illustration and texts for that type and
 * logs a page-view event. The primary button posts step 19 with the stored type, while skip posts
 * step 19 with type -1, so the receiver tells the two apart only by the type value.
 */
package app.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welsavo.models.eventbus.LogInEvent;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class OnboardingFragment extends Fragment {

    private String token;
    private int userType;

    private ImageView illustration;
    private TextView titleText;
    private TextView descriptionText;
    private TextView primaryButton;
    private TextView skipButton;

    /**
     * The type is stored with putInt under "userType", and both keys must match the reads in
     * onCreate.
     */
    public static OnboardingFragment newInstance(String token, int userType) {
        OnboardingFragment onboardingFragment = new OnboardingFragment();
        Bundle args = new Bundle();
        args.putString("JWT", token);
        args.putInt("userType", userType);
        onboardingFragment.setArguments(args);
        return onboardingFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getInt returns 0 when the key is absent, and with no arguments at all userType also
        // stays 0, which matches no case in the switch below.
        if (getArguments() != null) {
            token = getArguments().getString("JWT");
            userType = getArguments().getInt("userType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(app.resources.LayoutRes.fragment_onboarding, container, false);
        primaryButton = view.findViewById(app.resources.IdRes.onboardingPrimary);
        // Posts the type exactly as it arrived, without checking its range. The token is attached
        // only when it is non-null.
        primaryButton.setOnClickListener(v -> {
            LogInEvent event = new LogInEvent();
            event.setLoginStep(19);
            event.setUserType(userType);
            if (token != null)
                event.setToken(token);
            EventBus.getDefault().post(event);
        });
        skipButton = view.findViewById(app.resources.IdRes.onboardingSkip);
        skipButton.setOnClickListener(v -> onSkipClicked(v));
        illustration = view.findViewById(app.resources.IdRes.onboardingImage);
        titleText = view.findViewById(app.resources.IdRes.onboardingTitle);
        descriptionText = view.findViewById(app.resources.IdRes.onboardingDescription);

        // Types 1 to 4 each swap in their own image, title, description and button text. Any other
        // value, including 0, leaves whatever the layout defines. Resource lookup failures are
        // caught and printed, so the view is still returned.
        try {
            switch (userType) {
                case 1:
                    illustration.setImageResource(app.resources.DrawableRes.login_onboarding_1);
                    titleText.setText(getResources().getString(app.resources.StringRes.onboardingTitle1));
                    descriptionText.setText(getResources().getString(app.resources.StringRes.onboardingDescription1));
                    primaryButton.setText(getResources().getString(app.resources.StringRes.onboardingButton1));
                    break;
                case 2:
                    illustration.setImageResource(app.resources.DrawableRes.login_onboarding_2);
                    titleText.setText(getResources().getString(app.resources.StringRes.onboardingTitle2));
                    descriptionText.setText(getResources().getString(app.resources.StringRes.onboardingDescription2));
                    primaryButton.setText(getResources().getString(app.resources.StringRes.onboardingButton2));
                    break;
                case 3:
                    illustration.setImageResource(app.resources.DrawableRes.login_onboarding_3);
                    titleText.setText(getResources().getString(app.resources.StringRes.onboardingTitle3));
                    descriptionText.setText(getResources().getString(app.resources.StringRes.onboardingDescription3));
                    primaryButton.setText(getResources().getString(app.resources.StringRes.onboardingButton3));
                    break;
                case 4:
                    illustration.setImageResource(app.resources.DrawableRes.login_onboarding_4);
                    titleText.setText(getResources().getString(app.resources.StringRes.onboardingTitle4));
                    descriptionText.setText(getResources().getString(app.resources.StringRes.onboardingDescription4));
                    primaryButton.setText(getResources().getString(app.resources.StringRes.onboardingButton4));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The params carry the raw type, so types outside 1 to 4 are still logged. Only a
        // JSONException is caught here, and trackEvent itself runs outside the try.
        JSONObject params = new JSONObject();
        try {
            params.put("type", userType);
            params.put("countryCode", util2.AppPreferences.getInstance(getContext()).getString("spk_country"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        app.resources.AppBase.getInstance2().trackEvent("onboarding_page", params, app.resources.AppBase.FLAG_ANALYTICS | app.resources.AppBase.FLAG_MOENGAGE);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Unlike the primary button, the event carries -1 as the type, but the analytics params record
     * the type that was actually shown, so the skip log still says which screen was skipped.
     * Analytics is sent before the event is posted.
     */
    private void onSkipClicked(View view) {
        LogInEvent event = new LogInEvent();
        event.setLoginStep(19);
        event.setUserType(-1);
        if (token != null)
            event.setToken(token);
        JSONObject params = new JSONObject();
        try {
            params.put("type", userType);
            params.put("countryCode", util2.AppPreferences.getInstance(getContext()).getString("spk_country"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        app.resources.AppBase.getInstance2().trackEvent("onboarding_skip", params, app.resources.AppBase.FLAG_ANALYTICS | app.resources.AppBase.FLAG_MOENGAGE);
        EventBus.getDefault().post(event);
    }

}
