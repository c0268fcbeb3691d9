package api2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.network2.ApiClient;
import app.resources.AppBase;

import backend.BackendServer;

import com.welsavo.models.responses.AppConfigResponse;

import java.lang.ref.WeakReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.KoinApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import util2.ApiConfig;

/**
 * A config fetch goes through ApiClient's TLS-only client to the backend stand-in over HTTPS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ConfigApiTest.App.class)
public class ConfigApiTest {

    /** The running Application that ApiConfig reads the API key through. */
    public static class App extends AppBase {
        @Override public KoinApplication createKoinApp() { return null; }
        @Override public String getAppId() { return "test"; }
        @Override public String getManufacturer() { return "test"; }
        @Override public String getModel() { return "test"; }
    }

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.startHttps(0);
        backend.trustInJvm();
        ApiConfig.setApiHost(backend.url());
        // Clearing these after the host and trust are set makes the next call build a fresh
        // client, not one built earlier against another host.
        ApiClient.client = null;
        ApiClient.services = null;
        // the version that ApiConfig.getAppVersionInfo sends (the manifest gives none yet)
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0";
    }

    @After
    public void tearDown() {
        backend.stop();
        ApiConfig.setApiHost(null);
        ApiClient.client = null;
        ApiClient.services = null;
    }

    private AppConfigResponse load(String name) throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // A one-slot array lets the lambda store the reply, since a captured local must be
        // effectively final.
        AppConfigResponse[] reply = new AppConfigResponse[1];
        // the argument order of the app's callers: config name, then the country code
        assertTrue(ConfigApi.getInstance().loadConfig(new WeakReference<>(context), name, "SGP", null, "tag",
                (response, type) -> reply[0] = response));
        // Fails the test if no reply has arrived within 20 seconds.
        BackendTestBase.awaitTrue(() -> reply[0] != null, 20000);
        return reply[0];
    }

    @Test
    public void theCountrysConfigComesBackOverHttps() throws Exception {
        AppConfigResponse reply = load("neighbourhoods");

        // Status 1 is the success value, while the failure test below expects -1.
        assertEquals(1, reply.get_statusCode());
        // getString(1) reads the second entry, so the order of the array is checked as well as its
        // contents.
        assertEquals("Bedok", reply.getAppConfig().getJSONArray("neighbourhoods").getString(1));
    }

    @Test
    public void aConfigTheServerLacksIsReportedAsFailed() throws Exception {
        // A failed fetch still reaches the callback with a response whose status is -1, so load
        // returns instead of timing out.
        assertEquals(-1, load("noSuchConfig").get_statusCode());
    }
}
