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

import map.CameraUpdateFactory;
import map.GoogleMap;
import map.OnMapReadyCallback;
import map.SupportMapFragment;

import marker.BitmapDescriptorFactory;
import marker.Marker;

import util2.AppHelper;
import util2.SnackbarUtils;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import app.listing.detail.ListingDetailsBaseActivity;

import java.util.List;

/**
 * This variant always formats with pricePhFormat and takes the price from
 * AppHelper.getListingPrice rather than a stored field.
 */
public class ListingDetailsPHActivity extends ListingDetailsBaseActivity implements OnMapReadyCallback {

    public FirebaseAnalytics analytics;

    public SupportMapFragment detailsFragment;
    public GoogleMap map;
    public Marker marker;

    @Override
    public void logAnalyticsEvent(String event, Bundle bundle) {
        // initDependencies must have run first; analytics is only assigned there.
        analytics.a(event, bundle);

    }

    @Override
    public void bindListingCore() {
        map.f();
    }

    @Override
    public void bindListingExtras() {
        try {
            if (map == null) return;
            // Float parsing keeps about 7 significant digits. A null or malformed coordinate
            // throws and is only logged, leaving no price marker.
            LatLng latLng = new LatLng(Float.parseFloat(listing.getAddress().getLatitude()),
                    Float.parseFloat(listing.getAddress().getLongitude()));

            map.j(CameraUpdateFactory.newLatLngZoom(latLng, 15));

            if (marker != null) {
                marker.h();
            }
            double askingPrice = AppHelper.getListingPrice(listing);
            // A price of 0 shows "Offer"; any other value is formatted with the Philippine price
            // string.
            String priceStr = askingPrice == 0 ? "Offer"
                    : getString(StringRes.pricePhFormat, SnackbarUtils.formatPrice(askingPrice, -1));

            Bitmap bitmap = SnackbarUtils.createMarkerBitmap(priceStr, ResourceIdsPrimary.markerPrice);
            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latLng.latitude, latLng.longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
            marker = map.addMarker(markerOptions);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bindInfrastructureList(List<ListingInfrastructure> infraList, Drawable infraDrawable) {
        // Unlike the generic detail screen, markers are added without calling f() or
        // bindListingExtras first.
        for (int i = 0; i < infraList.size(); i++) {
            ListingInfrastructure infrastructure = infraList.get(i);

            if (map != null) {
                if (i == 0) {
                    map.addMarker(new MarkerOptions().position(
                            new LatLng(Double.parseDouble(infrastructure.getAddress().getLatitude()),
                                    Double.parseDouble(infrastructure.getAddress().getLongitude())))
                            .icon(BitmapDescriptorFactory.fromBitmap(SnackbarUtils.drawableToBitmap(infraDrawable)))
                            .i(0.5f, 1f)
                            .y0(infrastructure.getName())).n();
                } else {
                    map.addMarker(new MarkerOptions().position(
                            new LatLng(Double.parseDouble(infrastructure.getAddress().getLatitude()),
                                    Double.parseDouble(infrastructure.getAddress().getLongitude())))
                            .icon(BitmapDescriptorFactory.fromBitmap(SnackbarUtils.drawableToBitmap(infraDrawable))));
                }
            }
        }
        // An empty list or a null map throws here and is swallowed, so the camera keeps its
        // previous position.
        try {
            LatLng latLng = new LatLng(Float.parseFloat(listing.getAddress().getLatitude()),
                    Float.parseFloat(listing.getAddress().getLongitude()));
            if (infraList.get(0).getDistance() < 500) {
                map.j(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            } else {
                LatLngBounds bounds = SnackbarUtils.boundsAround(latLng, infraList.get(0).getDistance());
                map.j(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void initDependencies() {
        analytics = FirebaseAnalytics.getInstance(this);
    }

    @Override
    public void showListingContent() {
        // This is not wrapped in a try, so a failing fragment commit propagates to the caller.
        detailsFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().p().s(IdRes.fragmentContainer, detailsFragment).j();
        detailsFragment.getMapAsync(this);
    }

    @SuppressLint("PotentialBehaviorOverride")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        googleMap.i().e(false);
        googleMap.i().d(false);
        googleMap.i().g(false);
        googleMap.i().f(false);

        GoogleMapOptions options = new GoogleMapOptions().t0(true);
        googleMap.m(options.e0());
        googleMap.i().h(false);

        // Without an address, the camera falls back to defaultLocation at zoom 15.
        if (listing != null && listing.getAddress() != null) {
            bindListingExtras();
        } else {
            map.j(CameraUpdateFactory.newLatLngZoom(new LatLng(defaultLocation.first, defaultLocation.second), 15));
        }

        // Returning true consumes the click, so every marker opens directions.
        googleMap.setOnMarkerClickListener(marker -> {
            openDirections();
            return true;
        });

        googleMap.u(latLng -> {
            openDirections();
        });

        try {
            googleMap.f();
            // This runs again even if the address check above failed; a null listing is caught
            // inside bindListingExtras.
            bindListingExtras();
            refreshInfrastructureCards();
        } catch (Exception e) {

        }
    }

    @Override
    public boolean hasInfrastructureData() {
        // This is true only once onMapReady has stored the map; the infrastructure list itself is
        // not checked.
        return (map != null);
    }
}
