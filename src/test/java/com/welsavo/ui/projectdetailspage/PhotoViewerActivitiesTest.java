/*
 * Opens the two photo viewer activities from intents made by their companions' createIntent, then
 * checks the starting page, the 1-based "current / total" counter and the title label. For project
 * photos it also checks that a tap toggles the bars. Photos and site maps are built from a title
 * alone. tap sends a down and up pair, then advances the main looper so the single tap is
 * delivered.
 */
package com.welsavo.ui.projectdetailspage;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.welsavo.models.domain.Gallery;
import com.welsavo.models.domain.SiteMap;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.resources.IdRes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The project details page's photo viewers: the pager, its counter and its bars. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerActivitiesTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    private static Gallery.Photo photo(String title) {
        // The URL is derived from the title, so two photos with the same title get the same
        // inputs.
        return new Gallery.Photo(title, "https://example.test/" + title + ".jpg", Collections.emptySet());
    }

    private static SiteMap siteMap(String title) {
        // The uid, description and URL are all derived from the title.
        return new SiteMap("uid-" + title, "project", title, "plan of " + title, "https://example.test/" + title + ".png");
    }

    /** A single tap on the screen, confirmed once the double-tap time has passed. */
    private static void tap(Activity activity) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        // Advancing the clock past the double-tap timeout (300 + 100 = 400 ms with the platform
        // default) confirms a single tap; without the wait, the detector still holds the tap as a
        // possible double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
    }

    @Test
    public void projectPhotoViewerOpensOnTheChosenPhotoAndCountsPages() {
        List<Gallery.Photo> photos = Arrays.asList(photo("a"), photo("b"), photo("c"));
        // The chosen photo is a new photo("b") built like the list's second entry, and the viewer
        // opens at index 1.
        ProjectPhotoViewerActivity activity = Robolectric.buildActivity(ProjectPhotoViewerActivity.class,
                ProjectPhotoViewerActivity.Companion.createIntent(context, "Facade", photo("b"), photos)).setup().get();

        assertEquals(1, activity.binding.imagePager.getCurrentItem());
        TextView counter = activity.findViewById(IdRes.frameTextMessage);
        // Index 1 of 3 shows as 2 / 3.
        assertEquals("2 / 3", counter.getText().toString());
        assertEquals("Facade", ((TextView) activity.findViewById(IdRes.item_label)).getText().toString());

        // The counter updates straight away, without idling the looper.
        activity.binding.imagePager.setCurrentItem(2);
        assertEquals("3 / 3", counter.getText().toString());

        // A tap hides both bars, a second one shows them again.
        View counterBar = (View) counter.getParent();
        tap(activity);
        assertEquals(View.INVISIBLE, counterBar.getVisibility());
        tap(activity);
        assertEquals(View.VISIBLE, counterBar.getVisibility());
    }

    @Test
    public void siteMapViewerTitleFollowsThePage() {
        List<SiteMap> siteMaps = Arrays.asList(siteMap("Level 1"), siteMap("Level 2"));
        // Opens on the first site map, so the title starts at Level 1.
        SiteMapPhotoViewerActivity activity = Robolectric.buildActivity(SiteMapPhotoViewerActivity.class,
                SiteMapPhotoViewerActivity.Companion.createIntent(context, siteMaps.get(0), siteMaps)).setup().get();

        TextView title = activity.findViewById(IdRes.item_label);
        assertEquals("Level 1", title.getText().toString());
        // Turning the page changes both the title and the counter to the second map.
        activity.binding.imagePager.setCurrentItem(1);
        assertEquals("Level 2", title.getText().toString());
        assertEquals("2 / 2", ((TextView) activity.findViewById(IdRes.frameTextMessage)).getText().toString());
    }
}
