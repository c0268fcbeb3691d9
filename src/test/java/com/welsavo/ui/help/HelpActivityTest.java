package com.welsavo.ui.help;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.resources.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The help screen's user-guide row opens the six-page guide, which returns to help when done. */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @Test
    public void userGuideRowOpensTheGuide() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        help.findViewById(IdRes.helpUserGuide).performClick();

        Intent started = shadowOf(help).getNextStartedActivity();
        assertEquals(UserGuideActivity.class.getName(), started.getComponent().getClassName());
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class, started).setup().get();
        assertEquals(6, guide.viewPager.getAdapter().getCount());
        guide.nextButton.performClick();
        assertEquals(true, guide.isFinishing());
    }
}
