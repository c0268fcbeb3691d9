/*
 * Opens the document step through DocumentStepTestBase and uploads only the NRIC image from the
 * gallery. It checks that Next stays disabled, that the screen does not finish and that the
 * backend listing is not set to UnderReview.
 */
package com.welsavo.ui.telrevex;

import static org.junit.Assert.assertFalse;

import app.resources.StringRes;

import com.welsavo.models.pojo.PostListingStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The document step refuses a submission that lacks a document. */
@RunWith(RobolectricTestRunner.class)
public class PostListingUploadDocumentActivityTest extends DocumentStepTestBase {

    @Test
    public void withOnlyOneDocumentUploadedNextStaysOffAndNothingIsSent() throws Exception {
        ActivityController<PostListingUploadDocumentActivity> controller = open();
        try {
            PostListingUploadDocumentActivity screen = controller.get();
            pickFromGallery(screen, screen.getString(StringRes.upload_document_nric_title), "nric.jpg");
            // the upload goes through: the file is on the stand-in
            idleUntil(() -> false, 2000);

            String next = screen.getString(StringRes.next);
            assertFalse(ComposeScreen.enabled(ComposeScreen.clickable(screen, next)));
            assertFalse(screen.isFinishing());
            // This is read from the backend, so it also covers a submission sent without the
            // button.
            assertFalse(PostListingStatus.UnderReview == onBackend().getVerifyStatus());
        } finally {
            controller.destroy();
        }
    }
}
