/*
 * Collects a password during login, either to sign in with an existing one or to create a new one
 * with confirmation, and posts the result as a LogInEvent on the default EventBus. The action
 * passed to newInstance selects the mode once, in onCreateView. "newaccountnewpassword" shows the
 * confirmation field and submits step 10, while any other action shows the reset and change-number
 * buttons and submits step 8. Show/hide toggles switch each field's input type, text watchers
 * clear the error colour on every edit, and setToken lets the host replace the token that each
 * posted event carries.
 */
package app.login;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import go.TokenReceiver;

import com.welsavo.models.eventbus.LogInEvent;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class PasswordFragment extends Fragment implements TokenReceiver {

    /**
     * May be replaced through setToken after creation. Each event reads it under a lock on the
     * current token object.
     */
    private String token;
    private String action;

    /**
     * Each toggle flips only its own flag, so the two fields are shown or hidden independently.
     */
    private boolean passwordVisible = false;
    private boolean confirmPasswordVisible = false;

    private TextView titleText;
    private TextView subtitleText;
    private TextView visibilityToggle;
    private EditText passwordInput;
    private RelativeLayout confirmLayout;
    private EditText confirmPasswordInput;
    private TextView showPasswordButton;
    private View confirmDivider;
    private TextView resetPasswordButton;
    private TextView changeNumberButton;
    private CardView submitButton;

    public static PasswordFragment newInstance(String action, String token) {
        PasswordFragment passwordFragment = new PasswordFragment();
        Bundle args = new Bundle();
        args.putString("action", action);
        args.putString("token", token);
        passwordFragment.setArguments(args);
        return passwordFragment;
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
    public void setToken(String token) {
        // With a token already held, the assignment runs inside a lock on the old token object. A
        // null token is assigned directly, since null cannot be locked.
        if (this.token != null) {
            synchronized (this.token) {
                this.token = token;
            }
        } else
            this.token = token;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(app.resources.LayoutRes.fragment_password, container, false);
        titleText = view.findViewById(app.resources.IdRes.passwordTitle);
        subtitleText = view.findViewById(app.resources.IdRes.passwordSubtitle);
        visibilityToggle = view.findViewById(app.resources.IdRes.passwordToggle);
        passwordInput = view.findViewById(app.resources.IdRes.passwordInput);
        confirmLayout = view.findViewById(app.resources.IdRes.confirmPasswordLayout);
        confirmPasswordInput = view.findViewById(app.resources.IdRes.confirmPasswordInput);
        showPasswordButton = view.findViewById(app.resources.IdRes.confirmPasswordToggle);
        confirmDivider = view.findViewById(app.resources.IdRes.confirmPasswordDivider);
        resetPasswordButton = view.findViewById(app.resources.IdRes.passwordReset);
        changeNumberButton = view.findViewById(app.resources.IdRes.passwordChangeNumber);
        submitButton = view.findViewById(app.resources.IdRes.passwordSubmit);


        // Switches between the hidden and visible password input types and flips the toggle's
        // colour and label to match. Any exception is swallowed silently, so a failure leaves the
        // field as it was.
        visibilityToggle.setOnClickListener(v -> {
            try {
                if (passwordVisible) {
                    passwordVisible = false;
                    visibilityToggle.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), app.resources.ColorRes.textInactive));
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    visibilityToggle.setText(app.resources.StringRes.showPassword);
                } else {
                    passwordVisible = true;
                    visibilityToggle.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), app.resources.ColorRes.activeText));
                    passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    visibilityToggle.setText(app.resources.StringRes.hidePassword);
                }

                // Moves the cursor back to the end of the text after the input type changes.
                passwordInput.setSelection(passwordInput.getText().length());
            } catch (Exception e) {
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            // Any edit to either field calls updatePasswordColors(false), which returns both
            // fields to the default colour after an error was shown.
            @Override
            public void afterTextChanged(Editable editable) {
                updatePasswordColors(false);
            }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updatePasswordColors(false);
            }
        });


        // The mode is fixed here, and a later change to action does not rewire the buttons or
        // layout. A null action takes the sign-in branch.
        if (action != null && action.equals("newaccountnewpassword")) {
            // Works like the main toggle but for the confirmation field. It also re-applies the
            // medium font after the input type changes.
            showPasswordButton.setOnClickListener(v -> {
                try {
                    if (confirmPasswordVisible) {
                        confirmPasswordVisible = false;
                        showPasswordButton.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), app.resources.ColorRes.textInactive));
                        confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        showPasswordButton.setText(app.resources.StringRes.showPassword);
                    } else {
                        confirmPasswordVisible = true;
                        showPasswordButton.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), app.resources.ColorRes.activeText));
                        confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        showPasswordButton.setText(app.resources.StringRes.hidePassword);
                    }
                    // requireContext throws if the fragment is detached, and the surrounding catch
                    // swallows that.
                    Typeface fontMedium = androidx.core.content.res.ResourcesCompat.getFont(requireContext(), app.resources.FontRes.medium);
                    confirmPasswordInput.setTypeface(fontMedium);
                    confirmPasswordInput.setSelection(confirmPasswordInput.getText().length());
                } catch (Exception e) {
                }
            });
            submitButton.setOnClickListener(v -> submitNewPassword(v));
            titleText.setText(getString(app.resources.StringRes.newPasswordTitle));
            subtitleText.setText(getString(app.resources.StringRes.newPasswordSubtitle));
            confirmLayout.setVisibility(View.VISIBLE);
            confirmDivider.setVisibility(View.VISIBLE);
            resetPasswordButton.setVisibility(View.GONE);
            changeNumberButton.setVisibility(View.GONE);
            try {
                JSONObject params = new JSONObject();
                params.put("countryCode", util2.AppPreferences.getInstance(getActivity().getApplicationContext()).getString("spk_country"));
                app.resources.AppBase.getInstance2().trackEvent("login_password_confirmation_page", params, app.resources.AppBase.FLAG_ANALYTICS | app.resources.AppBase.FLAG_MOENGAGE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Sign-in mode hides the confirmation row and its divider, so submitPassword reads
            // only the first field.
            submitButton.setOnClickListener(v -> submitPassword(v));
            titleText.setText(getString(app.resources.StringRes.passwordTitle));
            subtitleText.setText(getString(app.resources.StringRes.passwordSubtitle));
            confirmLayout.setVisibility(View.GONE);
            confirmDivider.setVisibility(View.GONE);
            resetPasswordButton.setVisibility(View.VISIBLE);
            changeNumberButton.setVisibility(View.VISIBLE);
            resetPasswordButton.setOnClickListener(v -> onResetPassword(v));
            changeNumberButton.setOnClickListener(v -> onChangeNumber(v));
            try {
                JSONObject params = new JSONObject();
                params.put("countryCode", util2.AppPreferences.getInstance(getActivity().getApplicationContext()).getString("spk_country"));
                app.resources.AppBase.getInstance2().trackEvent("login_password_input_page", params, app.resources.AppBase.FLAG_ANALYTICS | app.resources.AppBase.FLAG_MOENGAGE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Pass true to paint both fields in the error colour, or false to restore the default. The
     * confirmation field is recoloured even while it is hidden.
     */
    public void updatePasswordColors(boolean error) {
        try {
            if (error) {
                passwordInput.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), app.resources.ColorRes.error));
                confirmPasswordInput.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), app.resources.ColorRes.error));
            } else {
                passwordInput.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), app.resources.ColorRes.defaultText));
                confirmPasswordInput.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), app.resources.ColorRes.defaultText));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends both fields exactly as typed, without trimming them or checking that they match.
     * Comparing them is left to whoever handles step 10.
     */
    private void submitNewPassword(View view) {
        LogInEvent event = new LogInEvent();
        event.setLoginStep(10);
        event.setPassword(passwordInput.getText().toString());
        event.setConfPassword(confirmPasswordInput.getText().toString());
        if (token != null) {
            synchronized (token) {
                event.setToken(token);
            }
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Sends the password untrimmed, so leading or trailing spaces are part of it.
     */
    private void submitPassword(View view) {
        LogInEvent event = new LogInEvent();
        event.setLoginStep(8);
        event.setPassword(passwordInput.getText().toString());
        if (token != null) {
            synchronized (token) {
                event.setToken(token);
            }
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Carries only the token, with no password, under step 12.
     */
    private void onResetPassword(View view) {
        LogInEvent event = new LogInEvent();
        event.setLoginStep(12);
        if (token != null) {
            synchronized (token) {
                event.setToken(token);
            }
        }
        EventBus.getDefault().post(event);
    }

    /**
     * Same shape as onResetPassword, but posted under step 9.
     */
    private void onChangeNumber(View view) {
        LogInEvent event = new LogInEvent();
        event.setLoginStep(9);
        if (token != null) {
            synchronized (token) {
                event.setToken(token);
            }
        }
        EventBus.getDefault().post(event);
    }

}
