/*
 * Drives SplashActivity against a local HTTPS BackendServer and checks where it routes the user. A
 * first open goes to country selection. A stored open flag plus a stored country goes to the main
 * screen, even when the server has been stopped. A copied data set whose version file is edited to
 * require an update leaves the splash on its update dialog. Each test clears the AppPreferences
 * singleton, points ApiConfig at the server and drops ApiClient's cached objects, then runSplash
 * pumps the main looper until a started activity is recorded.
 */
package com.welsavo.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import com.welsavo.ui.auth.OnboardingCountrySelActivity;
import com.welsavo.ui.mainnavi.MainNewActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.network2.ApiClient;
import util2.ApiConfig;
import util2.AppPreferences;

import static api2.BackendTestBase.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the splash syncs the config with the backend, then routes the user. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Stays null until startBackend runs; tearDown checks for null, so a test that has already
     * stopped the server does not stop it twice.
     */
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The preferences singleton outlives a test's Application: start each test with a fresh one.
        java.lang.reflect.Field instance = AppPreferences.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = ApplicationProvider.getApplicationContext();
    }

    private void startBackend() {
        // Port 0 lets the system pick a free port, which url() then reports to ApiConfig.
        backend = BackendServer.startHttps(0);
        backend.trustInJvm();
        ApiConfig.setApiHost(backend.url());
        // Both caches are cleared so they are built again for this test's host, not a previous
        // test's port.
        ApiClient.client = null;
        ApiClient.services = null;
    }

    @After
    public void tearDown() {
        // Clearing the property keeps requiredUpdateStopsAtItsDialog's edited data directory from
        // reaching later tests.
        System.clearProperty("backend.data");
        if (backend != null) backend.stop();
    }

    /** Starts the splash from the launcher and runs it until it starts a screen or times out. */
    private Intent runSplash(long timeoutMs) throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // The deadline is wall-clock time. Each round, idleFor advances the looper's clock by 100
        // ms, and the short real sleep gives network threads time to post their answers.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            // Only an intent with a component counts as a routed screen.
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(20);
        }
        // Null means no screen was started before the deadline, which is the result the update
        // test expects.
        return null;
    }

    @Test
    public void firstOpenGoesToCountryChoice() throws Exception {
        startBackend();
        Intent next = runSplash(10000);
        assertEquals(OnboardingCountrySelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(110, next.getIntExtra("intent_request_code", -1));
    }

    @Test
    public void returningUserGoesToMainScreen() throws Exception {
        AppPreferences.getInstance(app).putInt("spk_open_app", 1);
        AppPreferences.getInstance(app).putString("spk_country", "SGP");
        startBackend();
        Intent next = runSplash(10000);
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aStartWithoutTheBackendStillLeavesTheSplash() throws Exception {
        AppPreferences.getInstance(app).putInt("spk_open_app", 1);
        AppPreferences.getInstance(app).putString("spk_country", "SGP");
        startBackend();
        // the version check and every sync request fail, as with no network
        backend.stop();
        // Nulling the field stops tearDown from stopping the server a second time.
        backend = null;
        Intent next = runSplash(10000);
        assertEquals(MainNewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void requiredUpdateStopsAtItsDialog() throws Exception {
        // The data set is copied to a temp directory, so the edit below never touches the files
        // under stubs.
        Path data = Files.createTempDirectory("backend-data");
        Path source = Paths.get("stubs/backend/backend/data");
        try (Stream<Path> files = Files.walk(source)) {
            // Files.walk yields each directory before its contents, so every target directory
            // exists before files are copied into it.
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(source.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
            }
        }
        Path version = data.resolve("config/android~version.json");
        // Each replace takes effect only when the file holds that exact text, with one space after
        // the colon.
        String json = new String(Files.readAllBytes(version), StandardCharsets.UTF_8)
                .replace("\"updateDecision\": 0", "\"updateDecision\": 2")
                .replace("\"latestAndroidVersion\": 0", "\"latestAndroidVersion\": 999999");
        Files.write(version, json.getBytes(StandardCharsets.UTF_8));
        // Set before startBackend, so the server it starts reads from this directory.
        System.setProperty("backend.data", data.toString());
        startBackend();

        // Five seconds with no started screen shows that the splash stopped at the dialog.
        assertNull(runSplash(5000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), "Update required"));
    }
}
