package com.welsavo.ui.listing;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import map.CameraUpdateFactory;
import map.GoogleMap;
import map.OnMapReadyCallback;
import map.SupportMapFragment;

import mapview.CustomMapFragment;

import marker.BitmapDescriptorFactory;
import marker.Marker;

import util2.SnackbarUtils;

import compat.ContextCompat;

import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import app.listing.detail.PastTransactionsBaseActivity;

/**
 * This map shows the transaction's location with a price marker and a 200 m circle around it.
 */
public class PastTransactionsActivity extends PastTransactionsBaseActivity implements OnMapReadyCallback {
    public SupportMapFragment transactionsFragment;
    public GoogleMap map;
    public Marker marker;

    @Override
    public void setupLayout() {
        // A CustomMapFragment is held through the SupportMapFragment field; the map arrives later
        // in onMapReady.
        transactionsFragment = CustomMapFragment.newInstance();
        getSupportFragmentManager().p().s(IdRes.mapContainer, transactionsFragment).j();
        transactionsFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        map.i().e(false);
        map.i().d(false);
        map.i().g(false);

        GoogleMapOptions options = new GoogleMapOptions().t0(true);
        map.m(options.e0());

        // runs only when neither location permission is granted
        if ((ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            try {
                // A failure here is only logged, and the rest of the map setup still runs.
                map.o(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Both coordinates must be non-null. A parse error is not caught here and propagates out
        // of onMapReady.
        if (listing != null && listing.getLatitude() != null && listing.getLongitude() != null) {
            LatLng latLng = new LatLng(Double.parseDouble(listing.getLatitude()), Double.parseDouble(listing.getLongitude()));
            map.j(CameraUpdateFactory.newLatLngZoom(latLng, 16));

            if (marker != null) {
                marker.h();
            }

            // A missing or non-numeric asking price stays 0 and is shown as noPriceText.
            double priceDouble = 0f;

            try {
                priceDouble = Double.parseDouble(listing.getAskingPrice());
            } catch (Exception e) {

            }
            String priceStr = priceDouble == 0 ? getString(StringRes.noPriceText) : SnackbarUtils.formatPrice(priceDouble, -1);

            Bitmap bitmap = SnackbarUtils.createMarkerBitmap(priceStr, ResourceIdsPrimary.markerPrice);
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).i(0.35f, 0.85f);
            marker = map.addMarker(markerOptions);

            // The radius is in metres, so the circle marks 200 m around the location.
            map.addCircle(new CircleOptions()
                    .center(latLng)
                    .radius(200.0d)
                    .t0(6)
                    .v(ContextCompat.getColor(this, ColorRes.circleStroke))
                    .n0(ContextCompat.getColor(this, ColorRes.circleFill)));

        } else {
            // Zoom 16 here is one step closer than the detail screens' 15.
            map.j(CameraUpdateFactory.newLatLngZoom(new LatLng(defaultLocation.first, defaultLocation.second), 16));
        }

        googleMap.i().d(false);
        googleMap.i().g(false);
    }
}
