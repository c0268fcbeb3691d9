/*
 * Drives the price step with a parcel already marked as verified by Singpass, taps next and waits
 * for the post to open the success page. The uid that the price step hands on under ListingUid is
 * then followed. The success page's OK button must open the listing details for that same uid and
 * finish itself. No controller is kept for the price activity, so only the success screen is
 * destroyed at the end.
 */
package com.welsavo.ui.telrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import api2.BackendTestBase;

import app.resources.StringRes;

import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.listing.ListingDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import util2.AppPreferences;

/** A listing already verified by Singpass: the price step's post opens the success page, which opens the listing. */
@RunWith(RobolectricTestRunner.class)
public class PostListingSuccessActivityTest extends BackendTestBase {

    @Test
    public void theSuccessPageAfterPostingOpensThePostedListing() throws Exception {
        AuthActivity.resetCachedState();
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        signUp("6591234567", "secret123");
        // the parcel as the address, details and images steps leave it after a Singpass check
        ListingParcelable parcel = new ListingParcelable();
        parcel.setType(1);
        parcel.setCountryCode("SGP");
        parcel.setPostalCode("469001");
        parcel.setLatitude("1.3240");
        parcel.setLongitude("103.9300");
        parcel.setAddressStreetName("Bedok North Road");
        parcel.setPropertyType(2);
        parcel.setVerifySource("SINGPASS");
        parcel.setVerifyStatus("Verified");
        // The listing is not saved beforehand: the price step posts this parcel, and the price is
        // typed into the form below instead of being put in the parcel.
        Intent start = new Intent(context, PostListingInputPriceActivity.class)
                .putExtra("intent_xtra_screen_source", "Post Listing")
                .putExtra("intent_xtra_listing_parc", parcel);
        PostListingInputPriceActivity price = Robolectric.buildActivity(PostListingInputPriceActivity.class, start)
                .setup().get();
        price.priceEditText.setText("1200000");
        price.nextContainer.performClick();

        Intent[] next = new Intent[1];
        // Each peek is stored in next[0] as a side effect, so the intent found within 20 seconds
        // is kept; peeking leaves it queued instead of consuming it.
        idleUntil(() -> (next[0] = shadowOf(price).peekNextStartedActivity()) != null, 20000);
        assertNotNull("no screen after posting", next[0]);
        assertEquals(PostListingSuccessActivity.class.getName(), next[0].getComponent().getClassName());
        // This uid comes from the post itself, so the details intent is compared against what the
        // backend assigned.
        String uid = next[0].getStringExtra("ListingUid");

        ActivityController<PostListingSuccessActivity> controller = Robolectric.buildActivity(PostListingSuccessActivity.class, next[0]).setup();
        try {
            PostListingSuccessActivity success = controller.get();
            awaitTrue(() -> ComposeScreen.texts(success).contains(success.getString(StringRes.postListingSuccessTitle)), 10000);

            ComposeScreen.click(success, success.getString(StringRes.onboardingPostListingSuccessButtonOk));
            Intent details = shadowOf(success).getNextStartedActivity();
            assertEquals(ListingDetailsActivity.class.getName(), details.getComponent().getClassName());
            assertEquals(uid, details.getStringExtra("intent_xtra_listing_id"));
            // The success page must finish after the tap, so it is not left under the listing
            // details.
            assertTrue(success.isFinishing());
        } finally {
            controller.destroy();
        }
    }
}
