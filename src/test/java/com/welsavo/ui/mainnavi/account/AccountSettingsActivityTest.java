/*
 * Drives account screens against the test backend for one signed-up Singapore user. freshSession
 * sets up the Facebook SDK, wipes the in-memory Realm, signs up and syncs countries. It then
 * fetches the user and waits until the record is readable from Realm, where the app keeps it. Most
 * tests open AccountSettingsActivity through open, change a field or tap a row, and wait for the
 * outcome: on screen, in Realm, in a toast, or in the next started activity. Two tests reopen the
 * screen to check that a saved value is read back. The last test swaps in PlacedGeocoder so the
 * map's reverse geocoding returns a chosen postal code.
 */
package com.welsavo.ui.mainnavi.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.EditText;

import api2.BackendTestBase;
import api2.UserService;

import app.repository.UserRealmHelper;
import app.resources.AppBase;
import app.resources.IdRes;
import app.resources.StringRes;

import com.facebook.FacebookSdk;
import com.google.android.gms.maps.model.LatLng;
import com.welsavo.models.parcelable.AddressParcelable;
import com.welsavo.ui.misc.AddressLocatorMapActivity;

import dialog.MessageDialog;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import util2.AppPreferences;
import util2.UserSession;

/** Account settings against the backend stand-in: an email edit, a mobile change, password changes refused, an address added from the profile, log-out, a map pin moved from the country centre. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsActivityTest extends BackendTestBase {

    @Before
    public void freshSession() throws Exception {
        // what the Facebook SDK's own init provider does in an app whose manifest merges the library's
        FacebookSdk.setApplicationId("0");
        FacebookSdk.setClientToken("0");
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        FacebookSdk.sdkInitialize(context);
        UserSession.instance = null;
        // the in-memory Realm outlives a test: an earlier test's user would be found under the same id
        Realm.getInstance(AppBase.getInstance().getRealmConfig()).executeTransaction(Realm::deleteAll);
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        String jwt = signUp("6591234567", "secret123");
        syncCountries();
        // the stored user, as the log-in's data sync keeps it on the device
        AtomicBoolean stored = new AtomicBoolean();
        // Fetches the user's basic record with the new token. The callback only records whether
        // the response succeeded, and an AtomicBoolean carries that out of the lambda.
        UserService.getInstance().fetchUserBasic(new WeakReference<>(context), "SGP", AppBase.getInstance().getUid(), jwt, "test",
                (response, tag) -> stored.set(response.isSuccessful()));
        awaitTrue(stored::get, 20000);
        // A successful response is not enough on its own. This second wait holds until the record
        // can be read from Realm under the logged-in user id.
        awaitTrue(() -> UserRealmHelper.getInstance().getUserRealm(null, AppBase.getInstance().getLoginUserId() + "") != null, 20000);
    }

    /**
     * Built fresh on each call, so a reopened screen reads stored values rather than fields typed
     * into an earlier instance.
     */
    private static ActivityController<AccountSettingsActivity> open() {
        return Robolectric.buildActivity(AccountSettingsActivity.class).setup();
    }

    @Test
    public void anEditedEmailIsSavedAndShownAfterTheScreenRestarts() throws Exception {
        ActivityController<AccountSettingsActivity> controller = open();
        AccountSettingsActivity screen = controller.get();
        screen.emailInput.setText("owner@example.com");
        screen.saveBar.performClick();
        // The save is complete only when both the save bar is hidden and the screen's saved flag
        // is set.
        awaitTrue(() -> screen.saveBar.getVisibility() == android.view.View.GONE && screen.saved, 20000);
        // Pause and stop run before destroy, so the screen goes through its full teardown before a
        // new instance is opened.
        controller.pause().stop().destroy();

        // The new instance never saw the typed text, so the email it shows must come from the
        // saved record.
        ActivityController<AccountSettingsActivity> again = open();
        assertEquals("owner@example.com", again.get().emailInput.getText().toString());
        again.destroy();
    }

    @Test
    public void aChangedMobileVerifiedByItsPinShowsWithItsDialCodeWhenTheScreenReopens() throws Exception {
        ActivityController<AccountSettingsActivity> controller = open();
        AccountSettingsActivity screen = controller.get();
        screen.phoneInput.setText("81113333");
        screen.saveBar.performClick();
        // Changing the mobile opens a pin dialog instead of saving at once. The wait holds until
        // that dialog, with its pin field, is the latest shown.
        awaitTrue(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(IdRes.pinCodeInput) != null, 20000);
        Dialog pin = ShadowDialog.getLatestDialog();
        ((EditText) pin.findViewById(IdRes.pinCodeInput)).setText(backend.lastPin("SGP", "6581113333"));
        pin.findViewById(IdRes.verifyButton).performClick();
        // Waits until the stored mobile is no longer the sign-up number, showing the verified
        // change reached Realm.
        awaitTrue(() -> !"6591234567".equals(UserRealmHelper.getInstance().getUserRealm(null, AppBase.getInstance().getLoginUserId() + "").getMobile()), 20000);
        controller.pause().stop().destroy();

        ActivityController<AccountSettingsActivity> again = open();
        // The dial code label and the number field are joined with a space, so they read as +65
        // 81113333.
        assertEquals("+65 81113333", again.get().countryCodeText.getText() + " " + again.get().phoneInput.getText());
        again.destroy();
    }

    @Test
    public void aPasswordChangeWithoutOrWithAWrongCurrentPasswordIsRefusedAndTheDialogStays() throws Exception {
        ActivityController<AccountSettingsActivity> controller = open();
        try {
            AccountSettingsActivity screen = controller.get();
            screen.passwordContainer.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(IdRes.newPasswordInput)).setText("another-secret");
            ((EditText) dialog.findViewById(IdRes.confirmPasswordInput)).setText("another-secret");
            dialog.findViewById(IdRes.submitButton).performClick();
            // With no current password the screen refuses before any request is sent, so this
            // toast is already shown when it is read.
            assertEquals(screen.getString(StringRes.oldPasswordRequired), ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
            // a wrong current password gets past the screen's checks and is refused by the backend
            ((EditText) dialog.findViewById(IdRes.oldPasswordInput)).setText("not-my-password");
            dialog.findViewById(IdRes.submitButton).performClick();
            awaitTrue(() -> "Old password is wrong".equals(ShadowToast.getTextOfLatestToast()), 20000);
            // The dialog stays open after both refusals.
            assertTrue(dialog.isShowing());
        } finally {
            controller.destroy();
        }
    }

    @Test
    public void anAddressAddedFromTheProfileIsListed() throws Exception {
        AccountSettingsActivity account = open().get();
        // Tapping the profile row starts ProfileActivity. Its intent is taken and built into a
        // running activity by hand.
        tap(account.profileRow);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                shadowOf(account).getNextStartedActivity()).setup().get();
        assertFalse(profile.isFinishing());
        tapInView(profile.addAddressCard);
        // Adding an address is started for a result, so the request intent is kept to deliver the
        // result back to the profile.
        Intent toAddress = shadowOf(profile).getNextStartedActivityForResult().intent;
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class, toAddress).setup().get();
        address.nameEdit.setText("Gym");
        address.postalCodeEdit.setText("560001");
        // Waits until the address has a latitude, which is filled in after the postal code is
        // entered, before saving.
        awaitTrue(() -> address.address.getLat() != null, 20000);
        tap(address.saveButton);
        awaitTrue(address::isFinishing, 20000);
        // The address screen's result code and data are handed to the profile, which must then
        // show a row reading Gym.
        shadowOf(profile).receiveResult(toAddress, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertTrue(rowShowing(profile.addressListLayout, "Gym") != null);
    }

    @Test
    public void loggingOutLeavesAGuestOnTheMainScreen() throws Exception {
        ActivityController<AccountSettingsActivity> controller = open();
        AccountSettingsActivity screen = controller.get();
        // The row tapped here, deleteAccountContainer, opens a MessageDialog. The test confirms it
        // and expects a log-out.
        screen.deleteAccountContainer.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MessageDialog confirm = null;
        // The last MessageDialog among the fragments is kept. The idle above lets the dialog be
        // added before the list is read.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageDialog) confirm = (MessageDialog) f;
        }
        confirm.getDialog().findViewById(IdRes.messagePositiveContainer).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        // The log-out ends on MainNewActivity with this screen finishing, the login user id at -1,
        // and no stored token.
        assertEquals("com.welsavo.ui.mainnavi.MainNewActivity", next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(-1L, AppBase.getInstance().getLoginUserId());
        assertNull(AppPreferences.getInstance(context).getString("spk_user_jwt"));
        controller.destroy();
    }

    @Test
    @Config(shadows = PlacedGeocoder.class)
    public void aMapPinMovedFromTheCountryCentreTakesThePostalCodeOfItsNewPlace() throws Exception {
        // Set before the map starts, so any geocoding during setup gets this code. The assertion
        // then shows the later pin move overrides it.
        PlacedGeocoder.postalCode = "238823";
        Intent toMap = new Intent(context, AddressLocatorMapActivity.class).putExtra("intent_xtra_address", new AddressParcelable());
        AddressLocatorMapActivity map = Robolectric.buildActivity(AddressLocatorMapActivity.class, toMap).setup().get();
        PlacedGeocoder.postalCode = "529510";
        // With the geocoder now returning 529510, moving the pin to this point must change the
        // parcel's postal code to that value.
        map.reverseGeocode(new LatLng(1.3496, 103.9568));
        assertEquals("529510", map.addressParcelable.getPostalCode());
    }

    /** A geocoder that finds every point in the postal code last given to it. */
    @Implements(Geocoder.class)
    public static class PlacedGeocoder {
        /**
         * Static because Robolectric creates the shadow, not the test. The test sets it before
         * geocoding runs.
         */
        static String postalCode;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address place = new Address(Locale.US);
            place.setLatitude(latitude);
            place.setLongitude(longitude);
            place.setPostalCode(postalCode);
            return Collections.singletonList(place);
        }
    }
}
