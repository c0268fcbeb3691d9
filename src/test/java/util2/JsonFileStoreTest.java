/*
 * Checks that JsonFileStore saves the regions config and reads back its version and contents.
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
public class JsonFileStoreTest {

    @Test
    public void downloadedConfigIsReadBackWithItsVersion() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Before any save the version reads 0.
        assertEquals(0, JsonFileStore.readVersion(context, "regions.json"));

        JsonFileStore.saveRegions(context, "{\"version\":7,\"mrtLines\":[]}");

        assertEquals(7, JsonFileStore.readVersion(context, "regions.json"));
        // loadFilterParams reads the JSON saved as regions, so its empty mrtLines comes back; a
        // file never written loads as null.
        assertEquals(0, JsonFileStore.loadFilterParams(context).getJSONArray("mrtLines").length());
        assertNull(JsonFileStore.loadJsonFile(context, "missing.json"));
    }
}
