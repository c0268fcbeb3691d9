/*
 * Puts a map on the past-transactions screen. setupLayout adds a SupportMapFragment to
 * mapContainer and requests the map. onMapReady, which runs later, turns off the zoom, compass and
 * my-location controls and turns on the location layer when a location permission is granted. It
 * then either marks the listing with a price marker and a 200 m circle at zoom 16 or centers on
 * defaultLocation.
 */
package com.welsavo.ui.listing;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import util2.SnackbarUtils;

import androidx.core.content.ContextCompat;

import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import app.listing.detail.PastTransactionsBaseActivity;

public class PastTransactionsActivity extends PastTransactionsBaseActivity implements OnMapReadyCallback {
    public SupportMapFragment transactionsFragment;
    /**
     * Null until onMapReady; only onMapReady reads it.
     */
    public GoogleMap map;
    /**
     * Null on the first onMapReady, so the remove step only matters if the callback runs again.
     */
    public Marker marker;

    @Override
    public void setupLayout() {
        // The map arrives later in onMapReady.
        transactionsFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(IdRes.mapContainer, transactionsFragment).commit();
        transactionsFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);

        GoogleMapOptions options = new GoogleMapOptions().compassEnabled(true);
        // The options object exists only to supply its compass flag, which is true, so buildings
        // are always enabled.
        map.setBuildingsEnabled(options.getCompassEnabled());

        // runs only when at least one location permission is granted
        if ((ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            try {
                // The check above ensures a permission is held; any exception from enabling the
                // location layer is only logged.
                map.setMyLocationEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Both null checks keep parseDouble from receiving null, but text that isn't a number
        // still throws NumberFormatException out of onMapReady.
        if (listing != null && listing.getLatitude() != null && listing.getLongitude() != null) {
            LatLng latLng = new LatLng(Double.parseDouble(listing.getLatitude()), Double.parseDouble(listing.getLongitude()));
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

            if (marker != null) {
                marker.remove();
            }

            // Stays 0 when getAskingPrice is null or not a number, because the parse error is
            // ignored; e.g. "850000" gives a formatted 850000, while "abc" gives 0 and
            // noPriceText.
            double priceDouble = 0f;

            try {
                priceDouble = Double.parseDouble(listing.getAskingPrice());
            } catch (Exception e) {

            }
            // The formatted amount is used bare, with no currency string around it, unlike the
            // detail screens.
            String priceStr = priceDouble == 0 ? getString(StringRes.noPriceText) : SnackbarUtils.formatPrice(priceDouble, -1);

            Bitmap bitmap = SnackbarUtils.createMarkerBitmap(priceStr, ResourceIdsPrimary.markerPrice);
            // anchor(0.35, 0.85) pins a point left of center and near the bottom of the icon to
            // the listing position.
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.35f, 0.85f);
            marker = map.addMarker(markerOptions);

            // CircleOptions radius is in meters, so this rings 200 m around the listing with a 6
            // px stroke.
            map.addCircle(new CircleOptions()
                    .center(latLng)
                    .radius(200.0d)
                    .strokeWidth(6)
                    .strokeColor(ContextCompat.getColor(this, ColorRes.circleStroke))
                    .fillColor(ContextCompat.getColor(this, ColorRes.circleFill)));

        } else {
            // The fallback camera uses defaultLocation as (latitude, longitude) at zoom 16, the
            // same zoom as the listing view.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(defaultLocation.first, defaultLocation.second), 16));
        }

        // Both flags were already set off at the top; setting them again at the end leaves them
        // off whichever branch ran.
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    }
}
