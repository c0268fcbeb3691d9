/*
 * Builds a Koin application from mainModule with a fixed version, device and country, and takes
 * the listing events tracker from it. It fires one click event and one screen event, then reads
 * what the analytics client logged under its tag. The expected lines show that both events carry
 * the four base properties, with the screen event's own action appended after them.
 */
package app.di2;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import app.analytics.ListingEvents;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The listing tracker that mainModule binds reports through the analytics engine and client.
 */
@RunWith(RobolectricTestRunner.class)
public class MainModuleTest {

    @Test
    public void eventsAreSentAsClickedAndScreensAsNamedWithTheBaseProperties() {
        KoinApplication koin = KoinApplication.Companion.init();
        KoinExtKt.androidContext(koin, ApplicationProvider.getApplicationContext());
        // The last argument supplies the selected country, which shows up in the base properties
        // below as SGP.
        koin.modules(MainModuleKt.mainModule("1.0", "Pixel", false, () -> "SGP"));
        ListingEvents events = koin.getKoin().get(JvmClassMappingKt.getKotlinClass(ListingEvents.class), null, null);

        events.trackPostSingpassPrompt();
        events.trackSingpassRetrieveConflictAction("Back");

        List<String> sent = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Rudder")) {
            sent.add(item.msg);
        }
        String base = "operating_system=Android, app_version=1.0, device_model=Pixel, selected_country=SGP";
        // The click event is logged as a track call prefixed with Clicked, while the screen event
        // keeps its name and adds its action after the base properties.
        assertEquals(List.of("track Clicked Post Singpass Prompt {" + base + "}",
                "screen Post Singpass Retrieve Conflict {" + base + ", action=Back}"), sent);
    }
}
