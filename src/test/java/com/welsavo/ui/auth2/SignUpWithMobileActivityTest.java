/*
 * Signs a new user up through the mobile form and its pin screen, then opens the account screen
 * from the home drawer and confirms there; each screen is built by hand from the intent the
 * previous one started. The test passes when home is started again and the stored jwt is gone.
 */
package com.welsavo.ui.auth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import api2.BackendTestBase;

import app.resources.AppBase;
import app.resources.IdRes;

import com.google.android.material.navigation.NavigationView;
import com.welsavo.R;
import com.welsavo.ui.mainnavi.MainNewActivity;
import com.welsavo.ui.mainnavi.account.AccountSettingsActivity;

import dialog.MessageDialog;

import io.realm.Realm;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import util2.AppPreferences;
import util2.UserSession;

/** Signing up with a mobile number (form, then the pin sent to it) against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignUpWithMobileActivityTest extends BackendTestBase {

    @Test
    public void aNewUsersAccountScreenLogsOut() throws Exception {
        // Clearing the session singleton and every Realm object keeps an earlier test's user from
        // being reused.
        UserSession.instance = null;
        Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(Realm::deleteAll);
        // The pin is later looked up under this country code, with the typed number prefixed by
        // 65.
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        syncCountries();

        Activity form = Robolectric.buildActivity(SignUpWithMobileActivity.class).setup().get();
        int[] fields = {R.id.extended_form_email_input, R.id.extended_form_password_input, R.id.extended_form_phone_input,
                R.id.extended_form_name_input, R.id.extended_form_input_edit};
        String[] values = {"Ann", "Tan", "ann@example.com", "92345678", "secret123"};
        // Fields and values pair by index; the loop runs over fields, so values must be at least
        // as long.
        for (int i = 0; i < fields.length; i++) ((EditText) form.findViewById(fields[i])).setText(values[i]);
        form.findViewById(R.id.extended_form_submit_button).performClick();
        Intent[] next = new Intent[1];
        // The lambda keeps the started intent in a one-slot array, waiting up to 20 seconds for
        // the submit's server round trip.
        awaitTrue(() -> (next[0] = shadowOf(form).getNextStartedActivity()) != null, 20000);
        // Robolectric only records started activities, so the verify screen is built from that
        // intent.
        Activity verify = Robolectric.buildActivity(VerifyMobileNumberActivity.class, next[0]).setup().get();
        ((EditText) verify.findViewById(IdRes.fieldFiveId)).setText(backend.lastPin("SGP", "6592345678"));
        // The verify screen finishing marks the pin as accepted.
        awaitTrue(verify::isFinishing, 20000);

        // drawer -> Account, whose Log out row signs the new user out
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class).setup();
        NavigationView nav = main.get().findViewById(R.id.navigation_view);
        // Runs the drawer's account item as if it had been tapped.
        nav.getMenu().performIdentifierAction(R.id.main_nav_account, 0);
        ActivityController<AccountSettingsActivity> account = Robolectric.buildActivity(AccountSettingsActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        AccountSettingsActivity screen = account.get();
        screen.deleteAccountContainer.performClick();
        // Idling the main looper attaches any dialog the click posted before the loop below looks
        // for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // When no MessageDialog is attached nothing is clicked, and the assertions below fail.
            if (f instanceof MessageDialog) ((MessageDialog) f).getDialog().findViewById(IdRes.messagePositiveContainer).performClick();
        }
        assertEquals(MainNewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertNull(AppPreferences.getInstance(context).getString("spk_user_jwt"));
        account.destroy();
        main.destroy();
    }
}
