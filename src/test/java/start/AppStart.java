package start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.network2.ApiClient;
import util2.ApiConfig;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): runs the app under Robolectric from its launcher (the manifest's
 * Application and SplashActivity) against the backend stand-in on loopback, follows each activity
 * that the shown one starts, and writes a PNG of every screen (and of a dialog over it) to the
 * folder -Dstart.out (default target/screens). -Dstart.activity=a.b.SomeActivity starts that
 * activity instead; -Dstart.link=https://... opens a deep link through the launcher activity.
 * Not a test (its name does not end in Test): run it with
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.link=..] [-Dstart.activity=..]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The app's client speaks TLS only; the Application made it before this runs, so it is
        // made again once the stand-in's certificate is trusted.
        BackendServer backend = BackendServer.startHttps(0);
        backend.trustInJvm();
        ApiConfig.setApiHost(backend.url());
        ApiClient.client = null;
        ApiClient.services = null;
        File out = new File(System.getProperty("start.out", "target/screens")).getAbsoluteFile();
        out.mkdirs();
        Application app = ApplicationProvider.getApplicationContext();
        try {
            Intent intent = firstIntent(app);
            for (int screen = 1; intent != null && screen <= 8; screen++) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                Intent next = waitForNext(app, 15000);
                String name = String.format("%02d-%s", screen, activity.getClass().getSimpleName());
                snap(activity.getWindow().getDecorView(), new File(out, name + ".png"));
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    snap(dialog.getWindow().getDecorView(), new File(out, name + "-dialog.png"));
                }
                System.out.println("start: shown " + activity.getClass().getName());
                intent = next;
            }
            System.out.println("start: screens written to " + out);
        } finally {
            backend.stop();
        }
    }

    private static Intent firstIntent(Application app) {
        String activity = System.getProperty("start.activity", "");
        if (!activity.isEmpty()) {
            return new Intent().setComponent(new ComponentName(app, activity));
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ComponentName splash = launcher.getComponent();
        String link = System.getProperty("start.link", "");
        if (!link.isEmpty()) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(splash);
        }
        return launcher.setComponent(splash);
    }

    /** Runs the main looper, letting the network threads answer, and the started services, until an activity is started. */
    private static Intent waitForNext(Application app, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // a device runs the services that the screens start (the splash's data sync)
            for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
                if (service.getComponent() != null) Robolectric.buildService(Class.forName(service.getComponent().getClassName())
                        .asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private static void snap(View root, File file) throws Exception {
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
