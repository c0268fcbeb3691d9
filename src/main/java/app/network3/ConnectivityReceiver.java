package app.network3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import app.resources.AppBase;

/**
 * Tells whether the device is online, asked before a post-listing step goes to the server.
 */
public class ConnectivityReceiver {

    /**
     * True when the active network has internet capability, the test NetworkStateMonitor uses.
     */
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppBase.getInstance2().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null || manager.getActiveNetwork() == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
