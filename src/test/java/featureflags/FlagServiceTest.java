/*
 * Writes a flag data file that sets post_listing_document_upload_enabled to false and points the
 * flagservice.data system property at it. It then posts a listing from the price step and expects
 * the screen for a disabled upload to open next. dropFlags clears the property and the preferences
 * singleton after each test, so neither the flag nor the signed-in user carries over.
 */
package featureflags;

import android.content.Intent;

import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.ui.telrevex.PostListingDocUploadDisabledActivity;
import com.welsavo.ui.telrevex.PostListingInputPriceActivity;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api2.BackendTestBase;
import com.welsavo.ui.AuthActivity;
import util2.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A flag of the flag service's data file turns the post-listing flow's document upload off. */
@RunWith(RobolectricTestRunner.class)
public class FlagServiceTest extends BackendTestBase {

    @After
    public void dropFlags() throws Exception {
        System.clearProperty("flagservice.data");
        // the preferences singleton outlives the test: leave no signed-in user to the next one
        java.lang.reflect.Field instance = util2.AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Nulls the private static field through reflection, which drops the preferences object
        // that holds this test's user.
        instance.set(null, null);
    }

    @Test
    public void documentUploadSetOffInTheDataFileSkipsTheUploadStep() throws Exception {
        Path flags = Files.createTempFile("flags", ".json");
        Files.writeString(flags, "{\"flagValues\": {\"post_listing_document_upload_enabled\": false}}");
        // Set before the sign-up and before the price screen opens, so the flag is in place when
        // the post picks the next screen.
        System.setProperty("flagservice.data", flags.toString());
        AuthActivity.resetCachedState();
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        signUp("6591230002", "secret123");

        ListingParcelable parcel = new ListingParcelable();
        parcel.setType(1);
        parcel.setCountryCode("SGP");
        parcel.setPostalCode("469001");
        parcel.setLatitude("1.3240");
        parcel.setLongitude("103.9300");
        parcel.setAddressStreetName("Bedok North Road");
        parcel.setPropertyType(2);
        // No verify source or status is set, so the listing is posted unverified.
        parcel.setSubPropertyType(5);
        PostListingInputPriceActivity price = Robolectric.buildActivity(PostListingInputPriceActivity.class,
                new Intent(context, PostListingInputPriceActivity.class)
                        .putExtra("intent_xtra_screen_source", "Post Listing")
                        .putExtra("intent_xtra_listing_parc", parcel)).setup().get();
        price.priceEditText.setText("1200000");
        price.nextContainer.performClick();

        // instead of the document upload's status step, the screen saying that upload is off
        Intent[] next = new Intent[1];
        // Peeking keeps the intent queued; the lambda stores it in next[0] so the assertion can
        // read it.
        awaitTrue(() -> (next[0] = shadowOf(price).peekNextStartedActivity()) != null, 20000);
        assertEquals(PostListingDocUploadDisabledActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
