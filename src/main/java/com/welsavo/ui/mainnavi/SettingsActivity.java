/*
 * Shows the user's settings screen: marketing SMS and email switches, a notification switch that
 * mirrors the system setting, and a row for a manufacturer's auto-start screen. onCreate loads the
 * stored user and country code, binds the views, sets the switches from the user's marketing flags
 * and the system notification state, and only then attaches listeners. Changing a marketing switch
 * shows a loading dialog and sends every switch state to UserService. The response handler
 * dismisses the dialog and asks for fresh user data, which UserUpdateCallback stores in AppBase.
 * onResume re-reads the system notification state each time the screen returns to the front.
 */
package com.welsavo.ui.mainnavi;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.app.NotificationManagerCompat;

import com.welsavo.models.pojo.User;
import com.welsavo.models.realm.UserRealm;
import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.retrofit.params.AccountV1UpdateParams;
import com.welsavo.ui.AuthActivity;

import api2.UserService;

import app.repository.UserRealmHelper;

import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.MenuResources;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import androidx.core.content.ContextCompat;

import app.pin.LoadingDialog;

import util2.AppPreferences;
import util2.ModelMapper;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class SettingsActivity extends AuthActivity
{
    /**
     * Passed as the request tag to both UserService calls made from this screen.
     */
    public static final String TAG = SettingsActivity.class.getSimpleName();

    public User user;
    public Toolbar toolbar;
    public LoadingDialog loadingDialog;
    /**
     * Cancelled in onStop whenever it has been assigned.
     */
    public CountDownTimer expiryTimer;

    /**
     * Holds "SGP" until onCreate reads the stored country; the value is sent with both the update
     * call and the user fetch.
     */
    public String countryCode = "SGP";
    public SwitchCompat marketingSmsSwitch;
    public SwitchCompat marketingEmailSwitch;
    public SwitchCompat notificationSwitch;
    public ConstraintLayout notificationSettingsRow;
    public ConstraintLayout autoStartRow;
    public View autoStartDivider;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activity_settings);

        // A missing "spk_country" entry returns null, which falls back to "SGP".
        countryCode = AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country");
        if (countryCode == null) {
            countryCode = "SGP";
        }

        // The login user id is turned into a String key with + ""; the local user is mapped to a
        // User only when a record is found.
        UserRealm userRealm = UserRealmHelper.getInstance().getUserRealm(null, AppBase.getInstance().getLoginUserId() + "");
        if (userRealm != null) user = ModelMapper.toUser(userRealm);
        if (user == null) {
            Toast.makeText(this, getString(StringRes.error_user_not_found), Toast.LENGTH_SHORT).show();
            finish();
        }

        loadingDialog = new LoadingDialog(this);

        // initViews must run first because loadToggleStates and the listener setup below use the
        // switch fields. Listeners are attached only after loadToggleStates, so the first
        // setChecked calls don't send an update.
        initViews();
        loadToggleStates();

        // Every user change of either marketing switch sends the full settings payload again, not
        // only the changed flag.
        marketingSmsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                onSettingChanged();
            }
        });

        marketingEmailSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                onSettingChanged();
            }
        });

        // Touches on the switch are forwarded to the row, which opens the system settings
        notificationSwitch.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                notificationSettingsRow.onTouchEvent(event);
                // Returning true consumes the touch, so the switch never toggles itself. Its
                // checked state changes only through setChecked, which copies the system
                // notification setting.
                return true;
            }
        });

        // This also fires when onResume or loadToggleStates call setChecked with a new value. It
        // stores 1 or 0 under "spk_allow_notification" and shows or hides the auto-start row, but
        // it does not call onSettingChanged.
        notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                    AppPreferences.getInstance(getApplicationContext()).putInt("spk_allow_notification", 1);
                else
                    AppPreferences.getInstance(getApplicationContext()).putInt("spk_allow_notification", 0);
                setAutoStartSectionVisible(isChecked);
            }
        });

        notificationSettingsRow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // All three branches open the app's notification settings. From P the intent also
                // gets FLAG_ACTIVITY_NEW_TASK; below O the package and uid go in the "app_package"
                // and "app_uid" extras instead of EXTRA_APP_PACKAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Intent settingsIntent = new Intent();
                    settingsIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(settingsIntent);
                }
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent settingsIntent = new Intent();
                    settingsIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    startActivity(settingsIntent);
                }
                else
                {
                    Intent settingsIntent = new Intent();
                    settingsIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    settingsIntent.putExtra("app_package", getPackageName());
                    settingsIntent.putExtra("app_uid", getApplicationInfo().uid);
                    startActivity(settingsIntent);
                }
            }
        });
        autoStartRow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    Intent intent = new Intent();
                    // The match ignores case. On a manufacturer outside the four listed, the
                    // intent keeps no component.
                    String manufacturer = Build.MANUFACTURER;
                    if ("xiaomi".equalsIgnoreCase(manufacturer))
                    {
                        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    }
                    else if ("oppo".equalsIgnoreCase(manufacturer))
                    {
                        intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"));
                    }
                    else if ("vivo".equalsIgnoreCase(manufacturer))
                    {
                        intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"));
                    }
                    else if ("huawei".equalsIgnoreCase(manufacturer))
                    {
                        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                    }

                    // queryIntentActivities checks that the chosen component resolves on this
                    // device before it is started.
                    List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (list.size() > 0) {
                        startActivity(intent);
                    }
                    // A second explicit intent is then started whatever the query returned. When
                    // its component isn't installed, startActivity throws, and the catch below
                    // prints the error.
                    Intent intent2 = new Intent();
                    intent2.setClassName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
                    startActivity(intent2);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * The loading dialog shown here is dismissed in handleUpdateResponse once the server replies.
     */
    public void onSettingChanged()
    {
        loadingDialog.show();
        submitAccountUpdate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(MenuResources.menu_settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        int id = menuItem.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        try {
            // Resets "spk_curr_activity" to -1 while this screen is not in the foreground;
            // onResume sets it back.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        try {
            // Writes 134 to both "spk_curr_activity" and "spk_last_activity".
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 134);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 134);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // The user may have changed notifications in the system screen, so the state is read
            // again on every resume. setAutoStartSectionVisible is also called directly because
            // setChecked notifies the listener only when the value actually changes.
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            if (notificationManagerCompat.areNotificationsEnabled()) {
                notificationSwitch.setChecked(true);
                setAutoStartSectionVisible(true);
            } else {
                notificationSwitch.setChecked(false);
                setAutoStartSectionVisible(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();

        try {
            // Any exception from cancelling the timer is printed and otherwise ignored.
            if (expiryTimer != null)
                expiryTimer.cancel();
        } catch (Exception ex) { ex.printStackTrace(); }
    }

    /**
     * Binds the toolbar as the action bar with an up arrow and an empty title, then looks up the
     * switches and rows by id.
     */
    public final void initViews() {
        toolbar = findViewById(IdRes.settings_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
        Drawable toolbarNavIcon = toolbar.getNavigationIcon();
        // Tints the up-arrow icon. This relies on the toolbar having a navigation icon once
        // home-as-up is enabled above.
        toolbarNavIcon.setColorFilter(ContextCompat.getColor(this, ColorRes.toolbar_icon_tint), PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        marketingSmsSwitch = findViewById(IdRes.settings_sms_switch);
        marketingEmailSwitch = findViewById(IdRes.settings_email_switch);
        notificationSwitch = findViewById(IdRes.settings_notification_switch);
        notificationSettingsRow = findViewById(IdRes.settings_notification_row);
        autoStartRow = findViewById(IdRes.settings_autostart_row);
        autoStartDivider = findViewById(IdRes.settings_autostart_divider);
    }

    public final void loadToggleStates()
    {
        try {
            // Bit 2 of the marketing flags drives the email switch and bit 4 drives the SMS
            // switch. For example, flags 6 turn both on, while flags 2 turn email on and SMS off.
            if ((user.getMarketingFlags() & 2) > 0) {
                marketingEmailSwitch.setChecked(true);
            } else {
                marketingEmailSwitch.setChecked(false);
            }

            if ((user.getMarketingFlags() & 4) > 0) {
                marketingSmsSwitch.setChecked(true);
            } else {
                marketingSmsSwitch.setChecked(false);
            }

            // The notification switch follows the system setting, not any value stored for the
            // user.
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            if (notificationManagerCompat.areNotificationsEnabled()) {
                notificationSwitch.setChecked(true);
            } else {
                notificationSwitch.setChecked(false);
            }
        } catch (Exception ex) { ex.printStackTrace(); }
    }

    /**
     * Passing false always hides the row and its divider. Passing true shows them only on the four
     * listed manufacturers; on other devices their visibility is left as it was.
     */
    public final void setAutoStartSectionVisible(boolean visible) {
        if (visible){
            String manufacturer = Build.MANUFACTURER;
            if ("xiaomi".equalsIgnoreCase(manufacturer)
                    || "oppo".equalsIgnoreCase(manufacturer)
                    || "vivo".equalsIgnoreCase(manufacturer)
                    || "huawei".equalsIgnoreCase(manufacturer)) {
                autoStartRow.setVisibility(View.VISIBLE);
                autoStartDivider.setVisibility(View.VISIBLE);
            }
        } else {
            autoStartRow.setVisibility(View.GONE);
            autoStartDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the user's profile fields unchanged, together with the current switch states. The
     * reply goes to handleUpdateResponse.
     */
    public final void submitAccountUpdate() {
        try {
            AccountV1UpdateParams params = new AccountV1UpdateParams();
            params.setEmail(user.getEmail());
            params.setFirstName(user.getFirstName());
            params.setLastName(user.getLastName());
            params.setUserType(user.getUserType());
            params.setMaritalStatusType(user.getMaritalStatusType());
            params.setGenderType(user.getGenderType());
            // Marketing calls are always sent as allowed, since no switch on this screen controls
            // them.
            params.setMarketingCallAllowed(true);
            params.setMarketingSMSAllowed(marketingSmsSwitch.isChecked());
            // The SMS switch sets two server flags: SMS marketing and SMS alerts for unread chat
            // messages. The email switch likewise sets email marketing and email alerts for posted
            // listings.
            params.setNotifyUnreadChatMessagesViaSMS(marketingSmsSwitch.isChecked());
            params.setMarketingEmailAllowed(marketingEmailSwitch.isChecked());
            params.setNotifyListingPostedViaEmail(marketingEmailSwitch.isChecked());
            params.setNotifyListingPostedViaInAppNotification(notificationSwitch.isChecked());

            // The activity is passed wrapped in a WeakReference. The lambda sends the reply on to
            // handleUpdateResponse.
            UserService.getInstance().updateMarketingFlags(
                    new WeakReference<>(this),
                    countryCode,
                    user.get_uid(),
                    params,
                    AppBase.getInstance().getToken(),
                    TAG,
                    (response, requestTag) -> handleUpdateResponse(response, requestTag));

        }
        catch (Exception ex) { ex.printStackTrace(); }
    }

    private void handleUpdateResponse(BaseResponse response, String requestTag) {
        // On failure the server's message is shown as a toast.
        loadingDialog.dismissDelayed();
        if (!response.isSuccessful()) {
            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
        }
        // User data is fetched again after every reply, successful or not, using AppBase's uid.
        // UserUpdateCallback stores the result.
        UserService.getInstance().fetchUserBasic(new WeakReference<>(this), countryCode, AppBase.getInstance().getUid(), AppBase.getInstance().getToken(), TAG, new UserUpdateCallback(this));
    }
}
