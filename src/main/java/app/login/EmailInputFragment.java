/*
 * Shows an email entry screen for the login flow and hands the typed address on as an EventBus
 * LogInEvent. The action and token come in as fragment arguments through newInstance and are read
 * back in onCreate, and setToken can replace the token later. onCreateView picks the title and the
 * analytics page event from the action, then wires the next button, which maps the action to a
 * login step and posts the event. The error colour is shared state: setErrorState turns it on, and
 * the text watcher restores the normal colour on the next edit while showingError stays set.
 */
package app.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.welsavo.models.eventbus.LogInEvent;

import go.TokenReceiver;

import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringRes;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import util2.AppPreferences;

public class EmailInputFragment extends Fragment implements TokenReceiver {
    /**
     * Flow mode taken from the arguments. "forgetpasswordverifyrecoveryemail" and
     * "socialmediaemail" each select their own login step, and any other non-null value selects
     * the regular email step.
     */
    private String action;

    private TextView titleView;
    private EditText emailInput;
    private CardView nextButton;

    /**
     * Written by setErrorState and read only by the text watcher; editing the text never clears
     * it.
     */
    private boolean showingError = false;

    /**
     * Token copied onto the posted event; while it is null the event gets no token.
     */
    private String token = null;

    /**
     * Both values go into the arguments bundle so that onCreate can read them back, including when
     * they are null.
     */
    public static EmailInputFragment newInstance(String action, String token) {
        EmailInputFragment fragment = new EmailInputFragment();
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
     * The flag is recorded before the input is touched. If this runs before onCreateView,
     * emailInput is null and the exception is caught, so only the flag changes.
     */
    public void setErrorState(boolean isError) {
        try {
            showingError = isError;
            if (isError) {
                emailInput.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorRes.error));
            } else {
                emailInput.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorRes.defaultText));
            }
        } catch (Exception e) {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_email_input, container, false);
        titleView = (TextView) view.findViewById(IdRes.emailTitle);
        emailInput = (EditText) view.findViewById(IdRes.emailInput);
        nextButton = (CardView) view.findViewById(IdRes.emailNextButton);
        // Payload for the page-view event holds only the country saved under "spk_country"; if
        // reading it fails, the event is still sent with an empty object.
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("countryCode", AppPreferences.getInstance(getActivity().getApplicationContext()).getString("spk_country"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The null check comes first so equals is never called on null; the reset-password title
        // and page event are used only for this exact action.
        if (action != null && action.equals("forgetpasswordverifyrecoveryemail")) {
            titleView.setText(getString(StringRes.forgetPasswordEmailInput));

            AppBase.getInstance2().trackEvent("login_reset_password_email_input_page", dataObject, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } else {
            titleView.setText(getString(StringRes.loginEnterEmailAddress));

            AppBase.getInstance2().trackEvent("login_email_input_page", dataObject, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        }
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fire event
                LogInEvent event = new LogInEvent();
                // With a null action, no login step is set on the event.
                if (action != null) {
                    synchronized (action) {
                        if (action.equals("forgetpasswordverifyrecoveryemail")) {
                            // we're going to forget password verification
                            event.setLoginStep(13);
                        } else if (action.equals("socialmediaemail")) {
                            // we're going to start social media email login
                            event.setLoginStep(18);
                        } else {
                            // we're going to our regular email login workflow
                            event.setLoginStep(11);
                        }
                    }
                }
                // Leading and trailing spaces are removed, so "  abc  " is sent as "abc"; empty
                // input is sent as an empty string.
                event.setEmail(emailInput.getText().toString().trim());
                if (token != null) {
                    synchronized (token) {
                        event.setToken(token);
                    }
                }
                // Subscribers on the default bus act on the event; this handler does not change
                // screens itself.
                EventBus.getDefault().post(event);
            }
        });
        // add text watcher to the text edit to capture when the edit is exiting error
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // The default colour comes back only while the error state is on, and only
                    // when characters were inserted (count) or removed (before). showingError
                    // itself stays true.
                    if (showingError) {
                        // restore the normal color once the text is edited
                        if (count > 0 || before > 0)
                            emailInput.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity().getApplicationContext(), ColorRes.defaultText));
                    }
                } catch (Exception e) {
                    // ignore.
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
