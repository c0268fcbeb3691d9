// Stand-in for the Places SDK's Places. The served SDK's client talks to its maker's hosts, which
// can't be reached here; createClient hands out a BackendPlacesClient, which answers from the
// backend stand-in. Compiled with the app, it takes the served class's place.
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    public static void initializeWithNewPlacesApiEnabled(Context context, String apiKey) {
    }

    public static PlacesClient createClient(Context context) {
        return new BackendPlacesClient();
    }
}
