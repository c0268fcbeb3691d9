/*
 * Submits the SSO sign-up screen with a name, email and access token from its intent, and expects
 * the backend's refusal text on screen. The screen must stay open and no jwt may be stored.
 */
package com.welsavo.ui.auth2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import api2.BackendTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import util2.AppPreferences;

/** The SSO sign-up screen against the backend stand-in, which refuses SSO: the refusal is shown and no session starts. */
@RunWith(RobolectricTestRunner.class)
public class SignUpWithSSOActivityTest extends BackendTestBase {

    @Test
    public void theBackendsRefusalOfSsoIsShown() throws Exception {
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        // These extras fill the form; the access token is what the submit sends.
        Intent intent = new Intent(context, SignUpWithSSOActivity.class)
                .putExtra("intent_xtra_first_name", "Ann")
                .putExtra("intent_xtra_last_name", "Tan")
                .putExtra("intent_xtra_email", "ann@example.com")
                .putExtra("intent_xtra_access_token_for_sso", "google-token");
        ActivityController<SignUpWithSSOActivity> controller = Robolectric.buildActivity(SignUpWithSSOActivity.class, intent).setup();
        SignUpWithSSOActivity screen = controller.get();
        // The decor view covers the whole window, so the text search below also reaches what is
        // shown outside the content view.
        View root = screen.getWindow().getDecorView();
        root.findViewById(app.resources.IdRes.collapsing_form_button).performClick();

        awaitTrue(() -> hasText(root, "Social sign-in is not available"), 20000);
        // Finishing would mean the screen treated the sign-up as done.
        assertFalse(screen.isFinishing());
        assertTrue(AppPreferences.getInstance(context).getString("spk_user_jwt") == null);
        controller.destroy();
    }
}
