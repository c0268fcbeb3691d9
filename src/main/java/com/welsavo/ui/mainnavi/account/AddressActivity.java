/*
 * Adds a map preview to the address editing screen inherited from AddressEditActivity.
 * refreshOnResume adds a MapFragment once and requests the map asynchronously. onMapReady then
 * disables the map controls and either marks the address's coordinates or centres on a default
 * point chosen by countryCode. refreshFields repeats the marker step for later address changes and
 * depends on onMapReady having already set googleMap.
 */
package com.welsavo.ui.mainnavi.account;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.address.AddressEditActivity;

import app.map.MapFragment;

import app.resources.IdRes;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.model.Marker;

import util2.DebugLog;

public class AddressActivity extends AddressEditActivity implements OnMapReadyCallback
{
    public MapFragment pickerFragment;
    public GoogleMap googleMap;
    public Marker marker;

    /**
     * The map fragment is created only on the first resume. Later resumes keep the existing
     * fragment and its map.
     */
    @Override
    public void refreshOnResume()
    {
        if (pickerFragment == null) {
            FragmentManager mgr = getSupportFragmentManager();
            pickerFragment = MapFragment.newInstance();
            mgr.beginTransaction().replace(IdRes.address_map, pickerFragment).commit();

            pickerFragment.setTag(TAG);
            pickerFragment.getMapAsync(this);
        }
    }

    @Override
    public void refreshFields()
    {
        try {
            if (address.getLat() != null && address.getLng() != null) {
                // Latitude and longitude are stored as strings and parsed here. A value that
                // doesn't parse, or a null googleMap, ends in the catch below and is only logged.
                LatLng latLng = new LatLng(Double.parseDouble(address.getLat()), Double.parseDouble(address.getLng()));
                googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(latLng, 13.0F));
                // Removing the previous marker first keeps at most one marker on the map.
                if (marker != null) {
                    marker.remove();
                }
                marker = googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(latLng.latitude, latLng.longitude))
                        .visible(true));
            }
        } catch (Exception e) {
            DebugLog.logError(TAG, e.toString());
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setIndoorLevelPickerEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setTiltGesturesEnabled(false);

        GoogleMapOptions googleMapOptions = new GoogleMapOptions();
        googleMapOptions.liteMode(true);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Without both coordinates the camera shows a default point at zoom 11. countryCode "MYS"
        // selects defaultMyLatLng, and any other value, including null, selects defaultSgLatLng.
        if (address != null && address.getLat() != null && address.getLng() != null) {
            try {
            LatLng latLng = new LatLng(Double.parseDouble(address.getLat()), Double.parseDouble(address.getLng()));

            googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(latLng, 13.0F));
            if (marker != null) {
                marker.remove();
            }
            marker = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latLng.latitude, latLng.longitude))
                    .visible(true));
            } catch (NumberFormatException e) {
                DebugLog.logError(TAG, e.toString());
            }
        } else {
            if (countryCode != null && countryCode.equals("MYS")) {
                googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(new LatLng(defaultMyLatLng.latitude, defaultMyLatLng.longitude), 11.0F));
            } else {
                googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(new LatLng(defaultSgLatLng.latitude, defaultSgLatLng.longitude), 11.0F));
            }
        }
    }
}
