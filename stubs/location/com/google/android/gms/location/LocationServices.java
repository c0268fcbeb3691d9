// Stand-in for Google Play services' fused location provider behind play-services-location (there
// are no Play services on the host, so the served client's tasks never complete). Compiled with the
// app, it takes the served LocationServices' place: getFusedLocationProviderClient hands out the
// served FusedLocationProviderClient answered here, whose getLastLocation() is a completed task
// carrying the device's own last known location from Android's LocationManager (the newest fix of
// its providers, or null when it has none). Only getLastLocation is answered; any other member
// throws UnsupportedOperationException.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : "fused location stand-in";
                    }
                    if (!method.getName().equals("getLastLocation") || args != null) {
                        throw new UnsupportedOperationException("FusedLocationProviderClient." + method.getName() + " is not in the location stand-in");
                    }
                    Location newest = null;
                    for (String provider : manager.getProviders(false)) {
                        Location fix = manager.getLastKnownLocation(provider);
                        if (fix != null && (newest == null || fix.getTime() > newest.getTime())) newest = fix;
                    }
                    return Tasks.forResult(newest);
                });
    }
}
