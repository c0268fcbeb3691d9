/*
 * Handles the one-time PIN screen of login. It shows the number the code was sent to, gathers a
 * four-digit PIN through PinInputController and posts it as a LogInEvent on the default EventBus.
 * A 30-second CountDownTimer gates the resend button. startCountdown, setResendEnabled and
 * onFinish all work through the shared timerRunning flag, so only one timer runs at a time. The
 * action chosen in newInstance decides which login step the PIN is posted under, and setToken lets
 * the host swap in a newer token that later events carry.
 */
package app.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import go.TokenReceiver;
import app.pin.PinInputController;
import app.resources.ColorRes;

import com.welsavo.models.eventbus.LogInEvent;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class OtpFragment extends Fragment implements TokenReceiver {

    /**
     * May be replaced at any time through setToken, and every posted event reads the current
     * value.
     */
    private String token;
    private String action;
    private String mobile;
    private String countryCode;
    /**
     * Held so that a PIN supplied before the view exists is applied once onCreateView has built
     * pinInput.
     */
    private String prefilledPin;
    private boolean resendEnabled;

    private TextView messageText;
    private TextView titleText;
    private View pinContainer;
    private TextView resendButton;
    private TextView timerText;

    private PinInputController pinInput;

    /**
     * True from startCountdown until onFinish or an enabling setResendEnabled call. While it is
     * true, further startCountdown calls do nothing.
     */
    private boolean timerRunning;
    private CountDownTimer countDownTimer;

    public static OtpFragment newInstance(String action, String token, String mobile, String countryCode) {
        OtpFragment otpFragment = new OtpFragment();
        Bundle args = new Bundle();
        args.putString("action", action);
        args.putString("token", token);
        args.putString("mobile", mobile);
        args.putString("country_code", countryCode);
        otpFragment.setArguments(args);
        return otpFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            action = getArguments().getString("action");
            token = getArguments().getString("token");
            mobile = getArguments().getString("mobile");
            countryCode = getArguments().getString("country_code");
        }
    }


    /**
     * When a token is already held, the swap happens inside a lock on the old token object.
     * Otherwise it is a plain assignment, since null cannot be locked.
     */
    @Override
    public void setToken(String token) {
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
        View view = inflater.inflate(app.resources.LayoutRes.fragment_otp, container, false);

        // Set up the views
        messageText = view.findViewById(app.resources.IdRes.otpMessage);
        titleText = view.findViewById(app.resources.IdRes.otpTitle);
        pinContainer = view.findViewById(app.resources.IdRes.otpPinContainer);
        resendButton = view.findViewById(app.resources.IdRes.otpResend);
        timerText = view.findViewById(app.resources.IdRes.otpTimer);

        pinInput = new PinInputController(getActivity(), pinContainer);
        pinInput.setListener(new PinInputController.PinListener() {
            @Override
            public void onPinChanged(String pin) {
                // Any edit resets the digits to the normal colour, which clears an earlier error
                // colour set by updatePinColor(true).
                updatePinColor(false);
                // Only a PIN that is exactly four characters after trimming is sent. Shorter input
                // just waits for more digits.
                if (pin != null && pin.trim().length() == 4) {
                    LogInEvent event = new LogInEvent();
                    // "existingaccountverifymobile" maps to step 5, the three social-media actions
                    // map to step 17, and any other non-null action maps to step 4. With a null
                    // action no step is set at all.
                    if (action != null) {
                        synchronized (action) {
                            if (action.equals("existingaccountverifymobile"))
                                event.setLoginStep(5);
                            else if (action.equals("socialmediaconfirmmobile")
                                    || action.equals("socialmediamobile")
                                    || action.equals("socialmediasubmitpin")) {
                                event.setLoginStep(17);
                            } else
                                event.setLoginStep(4);
                        }
                    }
                    event.setPin(pin.trim());
                    if (token != null) {
                        synchronized (token) {
                            event.setToken(token);
                        }
                    }
                    try {
                        JSONObject params = new JSONObject();
                        params.put("countryCode", util2.AppPreferences.getInstance(getActivity().getApplicationContext()).getString("spk_country"));
                        app.resources.AppBase.getInstance2().trackEvent("login_enter_otp", params, app.resources.AppBase.FLAG_ANALYTICS | app.resources.AppBase.FLAG_MOENGAGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    EventBus.getDefault().post(event);
                }
            }
        });

        // Strip the country code prefix from the mobile number
        String displayMobile = mobile;
        // Example: country code "91" and mobile "919876543210" give indexOf 0 plus length 2, so
        // the shown number is "9876543210". A null code or mobile throws, is caught, and the
        // mobile is shown as it was passed in.
        try {
            int codeLen = countryCode.length();
            int phoneLen = mobile.indexOf(countryCode) + codeLen;
            displayMobile = mobile.substring(phoneLen);
        } catch (Exception e) {
            e.printStackTrace();
        }
        messageText.setText(getString(app.resources.StringRes.verify_mobile_sent_to, countryCode, displayMobile));
        titleText.setText(app.resources.StringRes.otpTitle);
        // Applies a PIN that was passed through setPrefilledPin before the view existed.
        if (prefilledPin != null)
            pinInput.setPin(prefilledPin);
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogInEvent event = new LogInEvent();
                event.setLoginStep(7);
                if (token != null) {
                    synchronized (token) {
                        event.setToken(token);
                    }
                }
                EventBus.getDefault().post(event);
                // Disabling the button already starts the countdown, so the startCountdown call
                // that follows finds timerRunning set and does nothing.
                setResendEnabled(false);
                startCountdown();
                try {
                    JSONObject params = new JSONObject();
                    params.put("countryCode", util2.AppPreferences.getInstance(getActivity().getApplicationContext()).getString("spk_country"));
                    app.resources.AppBase.getInstance2().trackEvent("login_enter_otp_resend_pin", params, app.resources.AppBase.FLAG_ANALYTICS | app.resources.AppBase.FLAG_MOENGAGE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // On first creation resendEnabled is false, so the button starts disabled and the
        // countdown begins here. The later startCountdown call is then a no-op.
        setResendEnabled(resendEnabled);
        timerText.setText(getString(app.resources.StringRes.otpTimerStart));
        startCountdown();
        try {
            JSONObject params = new JSONObject();
            params.put("countryCode", util2.AppPreferences.getInstance(getActivity().getApplicationContext()).getString("spk_country"));
            app.resources.AppBase.getInstance2().trackEvent("login_otp_page", params, app.resources.AppBase.FLAG_ANALYTICS | app.resources.AppBase.FLAG_MOENGAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Cancelling stops onTick and onFinish from touching views after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Enabling stops a running countdown and resets the timer text to "0:30". Disabling greys the
     * button and starts a countdown if none is running. The flag is stored before any view access,
     * so an exception from a call made before onCreateView is caught and onCreateView applies the
     * stored state later.
     */
    public void setResendEnabled(boolean resendEnabled) {
        this.resendEnabled = resendEnabled;
        try {
            if (resendEnabled) {
                resendButton.setEnabled(true);
                resendButton.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), ColorRes.textActive));
                if (timerRunning) {
                    try {
                        countDownTimer.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    timerRunning = false;
                }
                timerText.setText("0:30");

            } else {
                resendButton.setEnabled(false);
                resendButton.setTextColor(androidx.core.content.ContextCompat.getColor(getActivity(), ColorRes.textInactive));
                startCountdown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updatePinColor(boolean error) {
        try {
            if (error)
                pinInput.setDigitColor(androidx.core.content.ContextCompat.getColor(getContext(), app.resources.ColorRes.error));
            else
                pinInput.setDigitColor(androidx.core.content.ContextCompat.getColor(getContext(), app.resources.ColorRes.activeText));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If this is called before the view exists, pinInput and the views are null. The exceptions
     * are caught, and both the PIN and the enabled state are kept and applied in onCreateView.
     */
    public void setPrefilledPin(String pin) {
        prefilledPin = pin;
        if (prefilledPin != null) {
            try {
                pinInput.setPin(prefilledPin);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setResendEnabled(true);
    }


    public void startCountdown() {
        if (!timerRunning) {
            timerRunning = true;
            // Cancels any leftover timer before a new one replaces it, so two timers never write
            // to timerText together.
            if (countDownTimer != null) {
                try {
                    countDownTimer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            countDownTimer = new CountDownTimer(30000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into whole minutes and leftover seconds. For
                    // example, 29500 ms gives 0 minutes and 29 seconds, shown as "0:29".
                    timerText.setText(String.format("%d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                }

                // Clearing timerRunning first means setResendEnabled(true) skips the cancel. That
                // call also replaces the "0:00" text with "0:30".
                public void onFinish() {
                    timerRunning = false;
                    timerText.setText("0:00");
                    setResendEnabled(true);
                }
            }.start();
        }
    }

}
