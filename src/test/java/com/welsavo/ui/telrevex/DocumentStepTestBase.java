package com.welsavo.ui.telrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import api2.BackendTestBase;
import api2.ListingApi;

import app.resources.StringRes;

import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Listing;
import com.welsavo.ui.AuthActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import util2.AppPreferences;

/** The document step of verifying a listing, opened for a posted listing; each document is picked from the gallery and goes up through the upload path. */
public abstract class DocumentStepTestBase extends BackendTestBase {

    protected String jwt;
    protected Listing listing;

    @Before
    public void postAListing() throws Exception {
        // FileProvider keeps each authority's roots for the process: the data folder of an earlier test's app
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        AuthActivity.resetCachedState();
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        jwt = signUp("6591234567", "secret123");
        ListingParcelable details = new ListingParcelable();
        details.setType(1);
        details.setCountryCode("SGP");
        details.setPostalCode("469001");
        details.setAddressStreetName("Bedok North Road");
        details.setPropertyType(2);
        details.setAskingPrice("900000");
        listing = saveListing(details, jwt, "SGP");
    }

    protected ActivityController<PostListingUploadDocumentActivity> open() throws Exception {
        // as PostListingStatusActivity's upload action starts it
        Intent start = PostListingUploadDocumentActivity.Companion.createIntent(context, "Post Listing", new ListingParcelable(listing));
        ActivityController<PostListingUploadDocumentActivity> controller =
                Robolectric.buildActivity(PostListingUploadDocumentActivity.class, start).setup();
        PostListingUploadDocumentActivity screen = controller.get();
        awaitTrue(() -> ComposeScreen.clickableAfter(screen, screen.getString(StringRes.upload_document_nric_title)) != null, 10000);
        return controller;
    }

    /** Taps the document's box, then the gallery choice, and hands back a picture as the gallery would. */
    protected static void pickFromGallery(Activity screen, String document, String name) throws Exception {
        ComposeScreen.click(ComposeScreen.clickableAfter(screen, document));
        idleUntil(() -> false, 300);
        ComposeScreen.click(screen, screen.getString(StringRes.upload_document_choose_image));
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the gallery was not asked", asked);
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        File picture = new File(screen.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // a gallery hands back a content URI, whose provider names the file
        Uri picked = androidx.core.content.FileProvider.getUriForFile(screen, screen.getPackageName() + ".provider", picture);
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // the box names the file once the picture is read
        awaitTrue(() -> ComposeScreen.texts(screen).contains(name), 10000);
    }

    protected Listing onBackend() {
        return ListingApi.getInstance().getListingBasic(new WeakReference<>(context), listing.get_uid(), jwt, "SGP")
                .blockingFirst().get_data().getListing();
    }
}
