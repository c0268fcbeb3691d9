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

import util2.SnackbarUtils;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import app.listing.detail.ListingDetailBaseActivity;

import java.util.List;

/**
 * This screen shows the listing's price marker on a map and adds markers for nearby
 * infrastructure.
 */
public class ListingDetailsActivity extends ListingDetailBaseActivity implements OnMapReadyCallback {
    public FirebaseAnalytics analytics;

    public SupportMapFragment detailsFragment;
    public GoogleMap map;
    public Marker marker;

    @Override
    public void setupViews() {
        map.f();
    }

    @Override
    public void setupListeners() {
        try {
            // Callers can run before onMapReady has stored the map. Returning early makes that
            // case a no-op.
            if (map == null) return;
            // Coordinates are parsed as float, so only about 7 significant digits survive. A null
            // or malformed value throws and the catch below leaves no price marker.
            LatLng latLng = new LatLng(Float.parseFloat(listing.getAddress().getLatitude()),
                    Float.parseFloat(listing.getAddress().getLongitude()));

            map.j(CameraUpdateFactory.newLatLngZoom(latLng, 15));

            // This method runs several times per map load (twice from onMapReady and once per
            // infrastructure update), so the stored marker is handled before the field is
            // replaced.
            if (marker != null) {
                marker.h();
            }

            // A price of 0 shows "Offer". PHL and MYS use their own string formats, and any other
            // code gets a "$" prefix; for example, "SGP" yields "$" plus the formatted price. A
            // null countryCode throws and is caught.
            String priceStr = listingPrice == 0 ? "Offer"
                    : countryCode.equals("PHL") ? getString(StringRes.pricePhFormat, SnackbarUtils.formatPrice(listingPrice, -1))
                    : countryCode.equals("MYS") ? getString(StringRes.priceMyFormat, SnackbarUtils.formatPrice(listingPrice, -1))
                    : "$" + SnackbarUtils.formatPrice(listingPrice, -1);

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
    public void initPresenter() {
        analytics = FirebaseAnalytics.getInstance(this);

    }

    @Override
    public void bindListingDetails() {
        try {
            detailsFragment = SupportMapFragment.newInstance();
            getSupportFragmentManager().p().s(IdRes.fragmentContainer, detailsFragment).j();
            // Any failure is swallowed, so map stays null and every map-dependent method takes its
            // null path.
            detailsFragment.getMapAsync(this);
        } catch (Exception e) {

        }

    }

    @Override
    public boolean isListingOwner() {
        // This is true only once onMapReady has stored the map.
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

        googleMap.i().e(false);
        googleMap.i().d(false);
        googleMap.i().g(false);
        googleMap.i().f(false);

        GoogleMapOptions options = new GoogleMapOptions().t0(true);
        googleMap.m(options.e0());
        googleMap.i().h(false);

        // Without an address, the camera falls back to defaultLocation at zoom 15.
        if (listing != null && listing.getAddress() != null) {
            setupListeners();
        } else {
            googleMap.j(CameraUpdateFactory.newLatLngZoom(new LatLng(defaultLocation.first, defaultLocation.second), 15));
        }

        // Returning true consumes the click. Every marker, including the infrastructure ones,
        // opens directions instead of the default marker behaviour.
        googleMap.setOnMarkerClickListener(marker -> {
            openMapDirections();
            return true;
        });

        googleMap.u(latLng -> {
            openMapDirections();
        });

        try {
            googleMap.f();
            // This second call is not gated by the address check. A null listing throws inside
            // setupListeners' own try and is only logged.
            setupListeners();
            populateInfrastructures();
        } catch (Exception e) {

        }
    }

    @Override
    public void logEvent(String event, Bundle bundle) {
        // initPresenter must have run first; analytics is only assigned there.
        analytics.a(event, bundle);
    }

    @Override
    public void showInfrastructureMarkers(List<ListingInfrastructure> infrastructures, Drawable img) {
        if (map != null) {
            map.f();
        }
        // The price marker is rebuilt here, so it sits alongside the infrastructure markers added
        // below.
        setupListeners();


        for (int i = 0; i < infrastructures.size(); i++) {
            ListingInfrastructure infrastructure = infrastructures.get(i);

            if (map != null) {
                // Only the first entry gets the extra options and the n() call; the rest get just
                // position and icon.
                if (i == 0) {
                    map.addMarker(new MarkerOptions().position(
                            new LatLng(Double.parseDouble(infrastructure.getAddress().getLatitude()),
                                    Double.parseDouble(infrastructure.getAddress().getLongitude())))
                            .icon(BitmapDescriptorFactory.fromBitmap(SnackbarUtils.drawableToBitmap(img)))
                            .i(0.5f, 1f)
                            .y0(infrastructure.getName())).n();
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
        // list throws on get(0), and the camera stays where setupListeners put it.
        try {
            LatLng latLng = new LatLng(Double.parseDouble(listing.getAddress().getLatitude()),
                    Double.parseDouble(listing.getAddress().getLongitude()));
            if (infrastructures.get(0).getDistance() < 500) {
                map.j(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            } else {
                LatLngBounds bounds = SnackbarUtils.boundsAround(latLng, infrastructures.get(0).getDistance());
                map.j(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            }

        } catch (Exception e) {

        }

    }
}
