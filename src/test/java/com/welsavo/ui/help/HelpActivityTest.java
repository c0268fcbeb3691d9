/*
 * Robolectric taps the help screen's user-guide row, then builds the guide screen from the intent
 * that tap started. It steps the guide's pager through its six pages, waiting on each for the page
 * image to become a bitmap, and then checks that next on the last page closes the guide. The class
 * runs in Robolectric's native graphics mode.
 */
package com.welsavo.ui.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import api2.BackendTestBase;

import app.resources.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The help screen's user-guide row opens the six-page guide, each page showing its picture; the
 * guide returns to help when done.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpActivityTest {

    @Test
    public void userGuideRowOpensTheGuide() throws InterruptedException {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(IdRes.helpUserGuide).performClick();

        // The shadow records each activity the help screen starts, and this call takes the first
        // one. The guide is then built from that same intent, so it starts as the help screen
        // asked.
        Intent started = shadowOf(help).getNextStartedActivity();
        assertEquals(UserGuideActivity.class.getName(), started.getComponent().getClassName());
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, started).setup().get();
        assertEquals(6, guide.viewPager.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            guide.viewPager.setCurrentItem(i);
            ImageView picture = guide.pageViews.get(i).findViewById(IdRes.guidePageImage);
            // Polls for up to 5000 ms until the shown page's drawable is a BitmapDrawable, and
            // fails the test if it never becomes one.
            BackendTestBase.awaitTrue(() -> picture.getDrawable() instanceof BitmapDrawable, 5000);
        }
        // After the loop the current item is index 5, the last page. There next ends the guide
        // instead of moving on, so isFinishing must be true.
        guide.nextButton.performClick();
        assertEquals(true, guide.isFinishing());
    }
}
