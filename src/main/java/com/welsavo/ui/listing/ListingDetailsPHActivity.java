/*
 * Backs the listing-detail base screen's map hooks with a Google map for the PHL screen. It is
 * wired like the generic detail screen: initMap requests the map, and onMapReady stores it, draws
 * the listing's price marker or centers on defaultLocation, and routes marker and map taps to
 * openDirections. The price comes from AppHelper.getListingPrice(listing) and always uses the PHL
 * format on the standard markerPrice background. showInfrastructureMarkers adds markers on top of
 * whatever is already on the map.
 */
package com.welsavo.ui.listing;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsavo.models.pojo.ListingInfrastructure;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import util2.AppHelper;
import util2.SnackbarUtils;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import app.listing.detail.ListingDetailsBaseActivity;

import java.util.List;

public class ListingDetailsPHActivity extends ListingDetailsBaseActivity implements OnMapReadyCallback {

    public FirebaseAnalytics analytics;

    public SupportMapFragment detailsFragment;
    /**
     * Null until onMapReady; isMapReady and every drawing method depend on it.
     */
    public GoogleMap map;
    public Marker marker;

    @Override
    public void logAnalyticsEvent(String event, Bundle bundle) {
        // beforeContentView must have run first; analytics is only assigned there.
        analytics.logEvent(event, bundle);

    }

    @Override
    public void clearMap() {
        // Throws NullPointerException if called before onMapReady has set map.
        map.clear();
    }

    @Override
    public void showListingMarker() {
        try {
            if (map == null) return;
            // Parsed as float; a null listing or address, or text that isn't a number, throws
            // before the camera or marker changes, and the catch only logs it.
            LatLng latLng = new LatLng(Float.parseFloat(listing.getAddress().getLatitude()),
                    Float.parseFloat(listing.getAddress().getLongitude()));

            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

            if (marker != null) {
                marker.remove();
            }
            // A zero price shows "Offer". Any other amount uses the PHL format, because this
            // method never checks the country.
            double askingPrice = AppHelper.getListingPrice(listing);
            String priceStr = askingPrice == 0 ? "Offer"
                    : getString(StringRes.pricePhFormat, SnackbarUtils.formatPrice(askingPrice, -1));

            // Always the standard markerPrice background; this screen has no alternate marker
            // choice.
            Bitmap bitmap = SnackbarUtils.createMarkerBitmap(priceStr, ResourceIdsPrimary.markerPrice);
            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latLng.latitude, latLng.longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            marker = map.addMarker(markerOptions);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showInfrastructureMarkers(List<ListingInfrastructure> infraList, Drawable infraDrawable) {
        // Unlike the generic detail screen, markers are added without calling clear() or
        // showListingMarker first.
        for (int i = 0; i < infraList.size(); i++) {
            // Only the first entry gets the anchor, the title and an open info window. With no
            // catch around the loop, a null address or an unparsable coordinate propagates to the
            // caller.
            ListingInfrastructure infrastructure = infraList.get(i);

            if (map != null) {
                if (i == 0) {
                    map.addMarker(new MarkerOptions().position(
                            new LatLng(Double.parseDouble(infrastructure.getAddress().getLatitude()),
                                    Double.parseDouble(infrastructure.getAddress().getLongitude())))
                            .icon(BitmapDescriptorFactory.fromBitmap(SnackbarUtils.drawableToBitmap(infraDrawable)))
                            .anchor(0.5f, 1f)
                            .title(infrastructure.getName())).showInfoWindow();
                } else {
                    map.addMarker(new MarkerOptions().position(
                            new LatLng(Double.parseDouble(infrastructure.getAddress().getLatitude()),
                                    Double.parseDouble(infrastructure.getAddress().getLongitude())))
                            .icon(BitmapDescriptorFactory.fromBitmap(SnackbarUtils.drawableToBitmap(infraDrawable))));
                }
            }
        }
        // The first entry's distance sets the framing: e.g. 320 keeps zoom 15 on the listing,
        // while 800 fits boundsAround(latLng, 800) with 100 px padding. An empty list or a null
        // map throws inside this try, and the camera stays put.
        try {
            LatLng latLng = new LatLng(Float.parseFloat(listing.getAddress().getLatitude()),
                    Float.parseFloat(listing.getAddress().getLongitude()));
            if (infraList.get(0).getDistance() < 500) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            } else {
                LatLngBounds bounds = SnackbarUtils.boundsAround(latLng, infraList.get(0).getDistance());
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void beforeContentView() {
        analytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void initMap() {
        // Unlike the generic screen, nothing catches a failure here, so it reaches the caller.
        // onMapReady arrives later through getMapAsync.
        detailsFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(IdRes.fragmentContainer, detailsFragment).commit();
        detailsFragment.getMapAsync(this);
    }

    @SuppressLint("PotentialBehaviorOverride")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // Zoom buttons, compass, my-location button and map toolbar are turned off, and rotate
        // gestures below.
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // getCompassEnabled returns the true set just before, so buildings are always enabled.
        GoogleMapOptions options = new GoogleMapOptions().compassEnabled(true);
        googleMap.setBuildingsEnabled(options.getCompassEnabled());
        googleMap.getUiSettings().setRotateGesturesEnabled(false);

        // Without an address the camera goes to defaultLocation (latitude first, longitude second)
        // at zoom 15.
        if (listing != null && listing.getAddress() != null) {
            showListingMarker();
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(defaultLocation.first, defaultLocation.second), 15));
        }

        // Returning true consumes the tap, so any marker opens directions instead of the map's
        // default marker behavior.
        googleMap.setOnMarkerClickListener(marker -> {
            openDirections();
            return true;
        });

        // A tap anywhere else on the map also opens directions.
        googleMap.setOnMapClickListener(latLng -> {
            openDirections();
        });

        try {
            googleMap.clear();
            // This runs again even if the address check above failed; a null listing is caught
            // inside showListingMarker.
            showListingMarker();
            renderInfrastructureTabs();
        } catch (Exception e) {

        }
    }

    @Override
    public boolean isMapReady() {
        // True once onMapReady has stored the map.
        return (map != null);
    }
}
