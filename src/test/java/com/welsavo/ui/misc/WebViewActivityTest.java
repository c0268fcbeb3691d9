/*
 * Drives WebViewActivity through Robolectric with intents carrying the title and, in two tests,
 * the URL extra, then checks what the activity shows or starts. The two bridge tests call the
 * inner JsBridge's postMessage directly with JSON and read started activities from the activity's
 * shadow, so no page script is needed. The last test moves the web view to another host between
 * two identical messages to check that the second one starts nothing.
 */
package com.welsavo.ui.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The web view opened without an address (as a Philippine grid tile does before its config arrives). */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void aPageWithNoAddressSaysSoAndCloses() {
        // Only the title extra is set, and the URL key is left out.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebViewActivity.class)
                .putExtra("intent_xtra_title", "Home financing");
        // setup() runs create, start and resume, so the toast and the finish call have already
        // happened when it returns.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("This page cannot be opened.", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aDeveloperMessageWithoutADeveloperOpensNothing() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebViewActivity.class)
                .putExtra("intent_xtra_url", "https://example.com/").putExtra("intent_xtra_title", "Developers");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        page.new JsBridge().postMessage("{\"target\":\"open_developer\"}");
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void onlyThePagesOfTheOpenedSiteReachTheBridge() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebViewActivity.class)
                .putExtra("intent_xtra_url", "https://example.com/cashback").putExtra("intent_xtra_title", "Cashback");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        String openUrl = "{\"target\":\"open_url\",\"url\":\"https://example.com/terms\"}";
        page.new JsBridge().postMessage(openUrl);
        // getNextStartedActivity removes the intent it returns, so the null check below sees only
        // what the second message starts.
        assertEquals(WebViewActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // the user follows a link to an outside site, which stays in this web view
        shadowOf(page.webView).performSuccessfulPageLoadClientCallbacks();
        page.webView.loadUrl("https://elsewhere.example/");
        // Idling the main looper lets the posted load callbacks run before the second message is
        // sent.
        shadowOf(Looper.getMainLooper()).idle();
        page.new JsBridge().postMessage(openUrl);
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
