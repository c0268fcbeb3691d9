package start;

import android.net.Network;
import android.net.NetworkCapabilities;

import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Makes Robolectric, the app's host in the tests and the start (AppStart), behave as a device before
 * each run's Application is made (registered in META-INF/services):
 * - the VM answers "Dalvik" as a device's does, so Retrofit takes its Android platform and calls
 *   back on the main looper;
 * - the device is online: Robolectric's default networks get the internet capability that the
 *   app's online checks ask for.
 */
public class DeviceHost implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        System.setProperty("java.vm.name", "Dalvik");
        // the shadow's networks are reset after every test, so this is done before each
        Map<Network, NetworkCapabilities> networks =
                ReflectionHelpers.getStaticField(ShadowConnectivityManager.class, "networkCapabilitiesMap");
        networks.values().forEach(capabilities -> shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
    }
}
