/*
 * Shows the user's saved addresses as markers on a lite-mode map on the profile screen inherited
 * from BaseProfileEditActivity. refreshData replaces the map fragment and requests the map.
 * onMapReady first centres on a country default and then calls onAddressListUpdated. That method
 * redraws the markers and fits the camera to them whenever the address list changes, and does
 * nothing until the map exists.
 */
package com.welsavo.ui.mainnavi.account;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welsavo.models.parcelable.AddressParcelable;

import app.address.BaseProfileEditActivity;

import app.resources.DimenRes;
import app.resources.IdRes;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;

import com.google.android.gms.maps.model.Marker;

public class ProfileActivity extends BaseProfileEditActivity implements OnMapReadyCallback
{
    public SupportMapFragment addressListFragment;
    public GoogleMap googleMap;

    @Override
    public void onActivityResultHandled()
    {
        if (countryCode != null && countryCode.equals("MYS")) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(kualaLumpurLatLng.latitude, kualaLumpurLatLng.longitude), 11.0F));
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(singaporeLatLng.latitude, singaporeLatLng.longitude), 11.0F));
        }
    }

    @Override
    public void onAddressListUpdated()
    {
        if (addresses != null && googleMap != null) {
            // Clearing the map first drops the markers from the previous list before the current
            // addresses are drawn.
            googleMap.clear();
            LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
            for (AddressParcelable address : addresses) {
                // An address whose coordinates fail to parse throws here. It is skipped and its
                // position is kept out of the bounds.
                try {
                    Marker marker = googleMap.addMarker(
                            new MarkerOptions().position(new LatLng(Double.parseDouble(address.getLat()), Double.parseDouble(address.getLng()))).visible(true));
                    marker.setTitle(address.getName());
                    if (address.getStreetName() != null) {
                        marker.setSnippet(address.getStreetName());
                    }
                    latLngBoundsBuilder.include(marker.getPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                if (addresses.size() > 0) {
                    // If every address was skipped, build() has no points and throws, and the
                    // catch leaves the camera at the country default.
                    LatLngBounds bounds = latLngBoundsBuilder.build();
                    int margin = getResources().getDimensionPixelSize(DimenRes.map_padding);
                    // Fits all markers into an area as wide as the screen and map_height tall,
                    // with map_padding kept clear at the edges.
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(
                            bounds,
                            getResources().getDisplayMetrics().widthPixels,
                            getResources().getDimensionPixelSize(DimenRes.map_height),
                            margin);
                    googleMap.moveCamera(cu);
                }
            } catch (Exception e) { e.printStackTrace(); }

            // Cap the zoom level after fitting the markers
            try {
                // Fitting a single address zooms in as far as the bounds allow. In that case, any
                // zoom above 13 is animated back to 13.
                if (googleMap.getCameraPosition().zoom > 13.0F)
                    googleMap.animateCamera(CameraUpdateFactory.zoomTo(13.0F));
            } catch (Exception ex) { ex.printStackTrace(); }
        }
    }

    @Override
    public void refreshData()
    {
        // Each call creates a new lite-mode map fragment and replaces the old one, so onMapReady
        // runs again for the new map.
        addressListFragment = SupportMapFragment.newInstance(new GoogleMapOptions().liteMode(true));
        getSupportFragmentManager().beginTransaction().replace(IdRes.profile_map, addressListFragment).commit();
        addressListFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setIndoorLevelPickerEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);

        if (countryCode != null && countryCode.equals("MYS")) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(kualaLumpurLatLng.latitude, kualaLumpurLatLng.longitude), 11.0F));
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(singaporeLatLng.latitude, singaporeLatLng.longitude), 11.0F));
        }

        GoogleMapOptions googleMapOptions = new GoogleMapOptions();
        googleMapOptions.liteMode(true);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // Draws any addresses already loaded. If the list is still null, nothing is drawn until
        // onAddressListUpdated is called again.
        onAddressListUpdated();
    }
}
