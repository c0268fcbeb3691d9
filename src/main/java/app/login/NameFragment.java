/*
 * Collects a user's first and last name during login and hands them on as a LogInEvent on the
 * default EventBus. newInstance packs the token and any known names into the arguments bundle,
 * onCreate reads them back, and onCreateView wires the inputs, prefills them and logs a page-view
 * event. Clicking next posts step 14 with both trimmed names, plus the token when one was
 * supplied.
 */
package app.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welsavo.models.eventbus.LogInEvent;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class NameFragment extends Fragment {

    private String jwt;
    private String firstName;
    private String lastName;

    private EditText firstNameInput;
    private EditText lastNameInput;

    private TextView nextButton;

    /**
     * The keys "JWT", "fName" and "lName" must stay in step with the reads in onCreate, and any of
     * the three values may be null.
     */
    public static NameFragment newInstance(String jwt, String firstName, String lastName) {
        NameFragment nameFragment = new NameFragment();
        Bundle args = new Bundle();
        args.putString("JWT", jwt);
        args.putString("fName", firstName);
        args.putString("lName", lastName);
        nameFragment.setArguments(args);
        return nameFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments all three fields stay null, so nothing is prefilled and the posted
        // event carries no token.
        if (getArguments() != null) {
            jwt = getArguments().getString("JWT");
            firstName = getArguments().getString("fName");
            lastName = getArguments().getString("lName");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(app.resources.LayoutRes.fragment_name, container, false);
        firstNameInput = view.findViewById(app.resources.IdRes.firstNameInput);
        lastNameInput = view.findViewById(app.resources.IdRes.lastNameInput);
        nextButton = view.findViewById(app.resources.IdRes.nameNext);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted even when both fields are blank, so any check for an empty
                // name has to happen wherever step 14 is handled.
                LogInEvent event = new LogInEvent();
                event.setLoginStep(14);
                event.setFirstName(firstNameInput.getText().toString().trim());
                event.setLastName(lastNameInput.getText().toString().trim());

                // Analytics fire only for a non-empty trimmed field, so input of only spaces
                // counts as not entered. Any failure, such as a null activity, is caught and
                // printed so the event below is still posted.
                if (!firstNameInput.getText().toString().trim().isEmpty()) {
                    try {
                        JSONObject params = new JSONObject();
                        params.put("countryCode", util2.AppPreferences.getInstance(getActivity().getApplicationContext()).getString("spk_country"));
                        app.resources.AppBase.getInstance2().trackEvent("login_enter_fname", params, app.resources.AppBase.FLAG_ANALYTICS | app.resources.AppBase.FLAG_MOENGAGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!lastNameInput.getText().toString().trim().isEmpty()) {
                    try {
                        JSONObject params = new JSONObject();
                        params.put("countryCode", util2.AppPreferences.getInstance(getActivity().getApplicationContext()).getString("spk_country"));
                        app.resources.AppBase.getInstance2().trackEvent("login_enter_lname", params, app.resources.AppBase.FLAG_ANALYTICS | app.resources.AppBase.FLAG_MOENGAGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (jwt != null)
                    event.setToken(jwt);
                EventBus.getDefault().post(event);
            }
        });

        // Prefill skips null and also a value exactly equal to this hard-coded string. The
        // comparison is case-sensitive and made before trimming, so the same text with a leading
        // space would still be shown, trimmed.
        if (firstName != null && !firstName.equals("Exampleco User"))
            firstNameInput.setText(firstName.trim());
        if (lastName != null && !lastName.equals("Exampleco User"))
            lastNameInput.setText(lastName.trim());
        // The page-view event is logged on every onCreateView, so coming back to this fragment
        // after its view was destroyed logs it again.
        try {
            JSONObject params = new JSONObject();
            params.put("countryCode", util2.AppPreferences.getInstance(getActivity().getApplicationContext()).getString("spk_country"));
            app.resources.AppBase.getInstance2().trackEvent("login_name_input_page", params, app.resources.AppBase.FLAG_ANALYTICS | app.resources.AppBase.FLAG_MOENGAGE);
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
