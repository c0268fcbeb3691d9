/*
 * Checks that values written through AppPreferences are read back and what unset keys return.
 */
package util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    @Test
    public void valuesSurviveAndUnsetKeysReadAsNullOrNegative() {
        Context context = ApplicationProvider.getApplicationContext();
        // Every write and the later read each call getInstance again, so the test relies on the
        // instance sharing one stored state; getCountry reads back the "spk_country" value.
        AppPreferences.getInstance(context).putString("spk_country", "MYS");
        AppPreferences.getInstance(context).putInt("spk_open_app", 3);
        AppPreferences.getInstance(context).putLong("spk_user_journey_last_viewed", 42L);

        AppPreferences prefs = AppPreferences.getInstance(context);
        assertEquals("MYS", prefs.getCountry());
        assertEquals(3, prefs.getInt("spk_open_app"));
        assertEquals(42L, prefs.getLong("spk_user_journey_last_viewed"));
        // keys that no test sets (the preferences singleton outlives each test): the callers read a
        // negative value as none
        assertNull(prefs.getString("spk_unset_key"));
        // An unset int key reads as -1, and an unset string as null.
        assertEquals(-1, prefs.getInt("spk_unset_key"));
    }
}
