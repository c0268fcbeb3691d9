/*
 * Builds a saved, unverified Singapore listing through the backend and opens the status screen
 * with it, the way the price step's launcher does. It then checks the Compose text for the title,
 * the card label and the unverified badge. Tapping the primary action must start the document
 * upload screen for a result, carrying a listing parcel with the same uid. The controller is
 * destroyed in a finally block, so a failed assertion still tears the screen down.
 */
package com.welsavo.ui.telrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import api2.BackendTestBase;

import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Listing;
import com.welsavo.ui.AuthActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import util2.AppPreferences;

/** The last posting screen: what the price step opens for a new, unverified listing. */
@RunWith(RobolectricTestRunner.class)
public class PostListingStatusActivityTest extends BackendTestBase {

    @Test
    public void showsThePostedListingNotVerifiedAndItsUploadOpensTheDocumentStepForIt() throws Exception {
        // AuthActivity's cached state is reset before sign-up, and the country preference is set
        // first so the account and the listing are made for Singapore.
        AuthActivity.resetCachedState();
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        String jwt = signUp("6591234567", "secret123");
        ListingParcelable details = new ListingParcelable();
        details.setType(1);
        details.setCountryCode("SGP");
        details.setPostalCode("469001");
        details.setAddressStreetName("Bedok North Road");
        details.setPropertyType(2);
        details.setAskingPrice("900000");
        // Saved with the jwt from signUp, so the listing belongs to the new user and has a backend
        // uid that the handed-on parcel is checked against.
        Listing listing = saveListing(details, jwt, "SGP");

        // as PostListingInputPriceActivity opens it after the post
        Intent start = PostListingStatusActivity.Launcher.createIntent(context, "Post Listing", new ListingParcelable(listing));
        ActivityController<PostListingStatusActivity> controller = Robolectric.buildActivity(PostListingStatusActivity.class, start).setup();
        try {
            PostListingStatusActivity status = controller.get();
            // Polls for up to 10 seconds until the title is on screen, so the checks below run
            // only once it is shown.
            awaitTrue(() -> ComposeScreen.texts(status).contains(status.getString(app.resources.StringRes.post_listing_status_title)), 10000);
            List<String> shown = ComposeScreen.texts(status);
            assertTrue(shown.toString(), shown.contains(status.getString(app.resources.StringRes.post_listing_status_card_label)));
            assertTrue(shown.toString(), shown.contains(status.getString(app.resources.StringRes.verify_title_unverified)));

            ComposeScreen.click(status, status.getString(app.resources.StringRes.post_listing_status_primary_action));
            // The action must start the next screen with startActivityForResult; a plain start
            // would leave this null, and the next line would throw.
            Intent next = shadowOf(status).getNextStartedActivityForResult().intent;
            assertEquals(PostListingUploadDocumentActivity.class.getName(), next.getComponent().getClassName());
            ListingParcelable handed = next.getParcelableExtra("ListingParcelable");
            assertEquals(listing.get_uid(), handed.getUid());
        } finally {
            controller.destroy();
        }
    }
}
