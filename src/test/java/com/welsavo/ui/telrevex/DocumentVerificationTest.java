/*
 * Opens the document step for a listing the base class posted, picks both documents from the
 * gallery, waits until Next is enabled, and taps it. It checks that the activity finished with
 * RESULT_OK and that the backend reports the listing as under review. It then confirms that a
 * status page built from that listing shows the under-review title. The upload screen's controller
 * is destroyed in a finally block, so a failed assertion does not leave it running.
 */
package com.welsavo.ui.telrevex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import app.resources.StringRes;

import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.PostListingStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Verification by documents end to end: both documents picked and uploaded, then submitted, and
 * the listing is under review, as its status page then reads. Needs the stand-in's PUT
 * listing/v1/verificationListing/save.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentVerificationTest extends DocumentStepTestBase {

    @Test
    public void bothDocumentsUploadedAndSubmittedPutTheListingUnderReviewAsItsStatusPageShows() throws Exception {
        ActivityController<PostListingUploadDocumentActivity> controller = open();
        try {
            PostListingUploadDocumentActivity screen = controller.get();
            pickFromGallery(screen, screen.getString(StringRes.upload_document_nric_title), "nric.jpg");
            pickFromGallery(screen, screen.getString(StringRes.upload_document_tax_title), "tax.jpg");
            String next = screen.getString(StringRes.next);
            // Next is polled until enabled rather than checked once, since it may turn enabled
            // only after the uploads finish.
            awaitTrue(() -> ComposeScreen.enabled(ComposeScreen.clickable(screen, next)), 10000);

            ComposeScreen.click(screen, next);
            // The screen finishes only after the submission is handled, so this wait also bounds
            // the backend call.
            awaitTrue(screen::isFinishing, 10000);
            assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
            // Read back from the backend rather than from the screen, so the assertion checks what
            // was actually saved.
            Listing sent = onBackend();
            assertEquals(PostListingStatus.UnderReview, sent.getVerifyStatus());

            // posted again, the price step opens the status page for it (navigateToNextScreen)
            ActivityController<PostListingStatusActivity> status = Robolectric.buildActivity(PostListingStatusActivity.class,
                    PostListingStatusActivity.Launcher.createIntent(context, "Post Listing", new ListingParcelable(sent))).setup();
            awaitTrue(() -> ComposeScreen.texts(status.get()).contains(screen.getString(StringRes.verify_title_under_review)), 10000);
            // Destroyed inside the try block; the finally block then destroys the upload screen's
            // controller too.
            status.destroy();
        } finally {
            controller.destroy();
        }
    }
}
