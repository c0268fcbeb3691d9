/*
 * Supplies the device location to the base search-suggestion screen through the fused location
 * client. initLayout must create locationClient before the other methods use it. Both the
 * permission-granted path and requestLocationUpdates take the last known location and run
 * searchAtLocation. If the new fix is null, they fall back to a location stored earlier, or show a
 * snackbar. loadSavedState only caches a location and shows nothing.
 */
package com.welsavo.ui.searchlistings;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import app.resources.StringRes;
import app.searchlistings.BaseSearchSuggestionsActivity;

import util2.SnackbarUtils;

public class SearchSuggestionsActivity extends BaseSearchSuggestionsActivity {
    public FusedLocationProviderClient locationClient;

    @Override
    public void initLayout() {
        locationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    @Override
    public void onLocationPermissionGranted() {

        // get current location
        if(androidx.core.content.ContextCompat.checkSelfPermission(SearchSuggestionsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager
                .PERMISSION_GRANTED || androidx.core.content.ContextCompat.checkSelfPermission(SearchSuggestionsActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)==PackageManager
                .PERMISSION_GRANTED) {

            locationClient.getLastLocation().addOnSuccessListener(location -> onLocationResolved(location)).addOnFailureListener(e -> onLocationResolveFailed(e));
        } else {
            SnackbarUtils.showSnackbar(emptyView, getString(StringRes.locationPermissionRequired), null, -1);
        }

    }

    @SuppressLint("MissingPermission")
    @Override
    public void requestLocationUpdates() {
        // Unlike onLocationPermissionGranted, this does not check permission itself.
        locationClient.getLastLocation().addOnSuccessListener(location -> onLastLocationResolved(location)).addOnFailureListener(e -> onLastLocationFailed(e));

    }

    @Override
    public void loadSavedState() {
        try {
            // Only fine permission is checked here, so with coarse access alone nothing is cached.
            if (androidx.core.content.ContextCompat.checkSelfPermission(SearchSuggestionsActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)==PackageManager.PERMISSION_GRANTED) {
                locationClient.getLastLocation().addOnSuccessListener(location -> storeLastLocation(location));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void storeLastLocation(Location location) {
        // A null fix never overwrites a location stored earlier.
        if(location != null) {
            this.lastLocation = location;
        }
    }

    private void onLastLocationFailed(Exception e) {
        SnackbarUtils.showSnackbar(emptyView,
                getString(StringRes.locationUnavailable), null, -1);
    }

    private void onLastLocationResolved(Location location) {

        // getLastLocation can succeed with a null location when none is known, so the earlier
        // stored value is used as the fallback.
        if(location != null) {
            this.lastLocation = location;
        }

        if(lastLocation != null) {

            searchAtLocation(lastLocation);

        } else {
            SnackbarUtils.showSnackbar(emptyView,
                    getString(StringRes.locationUnavailable), null, -1);
        }
    }

    private void onLocationResolveFailed(Exception e) {
        SnackbarUtils.showSnackbar(emptyView,
                getString(StringRes.locationUnavailable), null, -1);
    }

    private void onLocationResolved(Location location) {
        if(location != null) {
            this.lastLocation = location;
        }

        if(lastLocation != null) {

            searchAtLocation(lastLocation);

        } else {
            SnackbarUtils.showSnackbar(emptyView,
                    getString(StringRes.locationUnavailable), null, -1);
        }
    }
}
