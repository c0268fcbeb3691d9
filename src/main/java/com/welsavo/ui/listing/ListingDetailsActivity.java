/*
 * Backs the listing-detail base screen's map hooks with a Google map. initMap puts a
 * SupportMapFragment into fragmentContainer and requests the map, and onMapReady later stores it,
 * turns off most controls, draws the listing's price marker (or centers on defaultLocation) and
 * sends marker and map taps to openDirections. showListingMarker and showInfrastructureMarkers
 * share map and marker and change nothing on the map while map is null, so calls before onMapReady
 * draw nothing. Analytics events go through the instance created in beforeContentView.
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

import util2.SnackbarUtils;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import app.listing.detail.ListingDetailsBaseActivity;

import java.util.List;

public class ListingDetailsActivity extends ListingDetailsBaseActivity implements OnMapReadyCallback {
    public FirebaseAnalytics analytics;

    public SupportMapFragment detailsFragment;
    /**
     * Null until onMapReady stores it; isMapReady reports exactly that.
     */
    public GoogleMap map;
    /**
     * The listing's price marker; each showListingMarker call removes the previous one before
     * adding a new one.
     */
    public Marker marker;

    @Override
    public void clearMap() {
        // Needs onMapReady to have run: with map still null this throws NullPointerException.
        map.clear();
    }

    @Override
    public void showListingMarker() {
        try {
            if (map == null) return;
            // Coordinates are strings parsed as float; a null listing or address, or text that
            // isn't a number, throws before anything changes, and the catch only logs it.
            LatLng latLng = new LatLng(Float.parseFloat(listing.getAddress().getLatitude()),
                    Float.parseFloat(listing.getAddress().getLongitude()));

            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));

            // Removing the old marker keeps a single price marker when this runs more than once,
            // as it does from onMapReady.
            if (marker != null) {
                marker.remove();
            }

            // A price of 0 shows "Offer". PHL and MYS use their own string formats, and any other
            // code takes the search map's Singapore marker format (S$, as the screen's price). A
            // null countryCode throws and is caught.
            String priceStr = listingPrice == 0 ? "Offer"
                    : countryCode.equals("PHL") ? getString(StringRes.pricePhFormat, SnackbarUtils.formatPrice(listingPrice, -1))
                    : countryCode.equals("MYS") ? getString(StringRes.priceMyFormat, SnackbarUtils.formatPrice(listingPrice, -1))
                    : getString(StringRes.marker_price_sgd, SnackbarUtils.formatPrice(listingPrice, -1));

            // The price text is drawn into a bitmap on one of two backgrounds, picked by
            // useAlternateMarker, and that bitmap becomes the marker icon.
            Bitmap bitmap = SnackbarUtils.createMarkerBitmap(priceStr, (useAlternateMarker) ? ResourceIdsPrimary.markerPriceAlternate
                    : ResourceIdsPrimary.markerPrice);
            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latLng.latitude, latLng.longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            marker = map.addMarker(markerOptions);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeContentView() {
        analytics = FirebaseAnalytics.getInstance(this);

    }

    @Override
    public void initMap() {
        try {
            // getMapAsync calls onMapReady later on the main thread, so map stays null until then;
            // any exception here is swallowed and map stays null.
            detailsFragment = SupportMapFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(IdRes.fragmentContainer, detailsFragment).commit();
            detailsFragment.getMapAsync(this);
        } catch (Exception e) {

        }

    }

    @Override
    public boolean isMapReady() {
        if (map != null) {
            return true;
        } else {
            return false;
        }

    }

    @SuppressLint("PotentialBehaviorOverride")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        // Zoom buttons, compass, my-location button and map toolbar are turned off; rotate
        // gestures are turned off just below.
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // The options object only supplies its compass flag, which is true here, so buildings are
        // always enabled.
        GoogleMapOptions options = new GoogleMapOptions().compassEnabled(true);
        googleMap.setBuildingsEnabled(options.getCompassEnabled());
        googleMap.getUiSettings().setRotateGesturesEnabled(false);

        // defaultLocation is used as a (latitude, longitude) pair for the fallback camera at zoom
        // 15.
        if (listing != null && listing.getAddress() != null) {
            showListingMarker();
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(defaultLocation.first, defaultLocation.second), 15));
        }

        // Returning true consumes the tap, so the map's default marker behavior is skipped; any
        // marker, infrastructure markers included, opens directions.
        googleMap.setOnMarkerClickListener(marker -> {
            openDirections();
            return true;
        });

        googleMap.setOnMapClickListener(latLng -> {
            openDirections();
        });

        try {
            // clear wipes every marker and shape, including the marker just drawn, before the
            // listing marker is drawn again.
            googleMap.clear();
            // This second call is not gated by the address check. A null listing throws inside
            // showListingMarker's own try and is only logged.
            showListingMarker();
            renderInfrastructureTabs();
        } catch (Exception e) {

        }
    }

    @Override
    public void logAnalyticsEvent(String event, Bundle bundle) {
        // beforeContentView must have run first; analytics is only assigned there.
        analytics.logEvent(event, bundle);
    }

    @Override
    public void showInfrastructureMarkers(List<ListingInfrastructure> infrastructures, Drawable img) {
        // Clearing removes the previous category's markers, and showListingMarker puts the listing
        // marker back; its zoom-15 camera move is then replaced by the framing step below.
        if (map != null) {
            map.clear();
        }
        showListingMarker();


        // This loop has no catch, so a null infrastructure address or an unparsable coordinate
        // propagates to the caller.
        for (int i = 0; i < infrastructures.size(); i++) {
            ListingInfrastructure infrastructure = infrastructures.get(i);

            if (map != null) {
                // Only the first entry gets the anchor, the title and an open info window; the
                // rest get just position and icon.
                if (i == 0) {
                    map.addMarker(new MarkerOptions().position(
                            new LatLng(Double.parseDouble(infrastructure.getAddress().getLatitude()),
                                    Double.parseDouble(infrastructure.getAddress().getLongitude())))
                            .icon(BitmapDescriptorFactory.fromBitmap(SnackbarUtils.drawableToBitmap(img)))
                            .anchor(0.5f, 1f)
                            .title(infrastructure.getName())).showInfoWindow();
                } else {
                    map.addMarker(new MarkerOptions().position(
                            new LatLng(Double.parseDouble(infrastructure.getAddress().getLatitude()),
                                    Double.parseDouble(infrastructure.getAddress().getLongitude())))
                            .icon(BitmapDescriptorFactory.fromBitmap(SnackbarUtils.drawableToBitmap(img))));
                }
            }
        }
        // The first entry's distance decides the framing. Under 500 keeps zoom 15 on the listing;
        // otherwise the camera fits boundsAround(listing, distance) with 100 px padding. An empty
        // list throws on get(0), and the camera stays where showListingMarker put it.
        try {
            // Listing coordinates are parsed as double here; showListingMarker parses them as
            // float. E.g. a first distance of 300 keeps zoom 15, while 1200 fits
            // boundsAround(latLng, 1200).
            LatLng latLng = new LatLng(Double.parseDouble(listing.getAddress().getLatitude()),
                    Double.parseDouble(listing.getAddress().getLongitude()));
            if (infrastructures.get(0).getDistance() < 500) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            } else {
                LatLngBounds bounds = SnackbarUtils.boundsAround(latLng, infrastructures.get(0).getDistance());
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            }

        } catch (Exception e) {

        }

    }
}
