/*
 * Checks two sides of in-app campaigns. Opening the shout-outs page from the drawer with the
 * country set to PHL must draw a campaign WebView whose loaded HTML mentions posting a shout-out.
 * A campaign asset with a bare file name must be saved in that campaign's HTML folder. The main
 * activity is paused, stopped and destroyed in a finally block.
 */
package inapp;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.material.navigation.NavigationView;
import com.welsavo.R;
import com.welsavo.ui.mainnavi.MainNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import api2.BackendTestBase;
import inapp2.InAppImageManager;
import util2.AppPreferences;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * In-app campaigns of the campaign service stand-in (data/campaigns.json): an app event that a
 * campaign waits for draws the campaign over the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppCampaignTest extends BackendTestBase {

    @Test
    public void openingTheShoutOutsPageInThePhilippinesShowsItsCampaign() throws Exception {
        AppPreferences.getInstance(context).putString("spk_country", "PHL");
        ActivityController<MainNewActivity> main = Robolectric.buildActivity(MainNewActivity.class).setup();
        try {
            MainNewActivity activity = main.get();
            NavigationView nav = activity.findViewById(R.id.navigation_view);
            // the page tracks "shoutouts_page" with the country, which the campaign's condition asks for
            nav.getMenu().performIdentifierAction(R.id.main_nav_shoutouts, 0);

            ViewGroup content = activity.findViewById(android.R.id.content);
            // Waits up to 15 seconds for a container with view id 20001 under the content view to
            // get a child, then reads that first child as the campaign's WebView.
            awaitTrue(() -> content.findViewById(20001) != null
                    && ((ViewGroup) content.findViewById(20001)).getChildCount() > 0, 15000);
            WebView page = (WebView) ((ViewGroup) content.findViewById(20001)).getChildAt(0);
            assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Post a shout-out"));
        } finally {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void anHtmlAssetWithoutAFolderIsSavedInTheCampaignsHtmlFolder() throws Exception {
        java.io.File css = java.io.File.createTempFile("style", ".css");
        InAppImageManager manager = new InAppImageManager(context);
        // The source is a temp file's file URI, so the download reads a local file; the name has
        // no folder part, so the file must land directly under getHtmlPath for the campaign id.
        assertTrue(manager.downloadAndSaveFile("inapp-ph-shoutouts", "style.css", css.toURI().toString()));
        assertTrue(new java.io.File(manager.getHtmlPath("inapp-ph-shoutouts"), "style.css").exists());
    }
}
