/*
 * Shows one address on a Google map. onResumeRefresh installs a new map fragment, and its
 * onMapReady callback sets up the map and calls refreshAddress. refreshAddress places a marker
 * tagged with the inherited address and zooms to it. Once the map has loaded, recenterMap moves
 * the camera so the marker sits below the middle of frameContainer. Tapping the marker's info
 * window opens ValuationLocationActivity with request code 177 so another address can be picked.
 * Map taps, marker taps and closing the info window each remove the marker.
 */
package com.welsavo.ui.valuation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welsavo.models.pojo.Address;

import valuation.ValuationInputActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.Marker;

import app.map.MapFragment;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

public class ValuationDetailsActivity extends ValuationInputActivity implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {

    public GoogleMap map;
    public MapFragment locationFragment;
    public Marker marker;


    /**
     * Builds the info window from the marker's tag. Because getInfoWindow returns null, the map
     * keeps its default window frame and puts the view from getInfoContents inside it.
     */
    public class InfoWindowAdapter implements GoogleMap.InfoWindowAdapter {


        public Context context;

        public InfoWindowAdapter(Context ct) {
            context = ct;

        }


        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // The cast needs the context to be an Activity; onMapReady passes the activity itself.
            Activity a = (Activity) context;
            ViewGroup vg = null;
            // The marker tag must be an Address, as refreshAddress sets it; any other tag type
            // would throw a ClassCastException here.
            View v = a.getLayoutInflater().inflate(ResourceIdsPrimary.addressInfoWindow, vg);
            ((TextView) v.findViewById(IdRes.infoWindowAddress)).setText(((Address) marker.getTag()).getAddressStreetName());
            return v;
        }

    }

    @Override
    public void refreshAddress() {
        // Does nothing until both the map and the address exist. map.clear drops the previous
        // marker, so repeated calls leave a single marker.
        if (map != null && address != null) {
            map.clear();
            // Any exception in these steps is printed rather than rethrown, so a bad coordinate
            // leaves a cleared map without a marker.
            try {
                LatLng l = new LatLng(Double.valueOf(address.getLatitude()),
                        Double.valueOf(address.getLongitude()));
                marker = map.addMarker(new MarkerOptions()
                        .position(l));
                // InfoWindowAdapter reads this tag back to show the street name.
                marker.setTag(address);
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(l, 14));
                // recenter once the map has loaded
                map.setOnMapLoadedCallback(() -> recenterMap(l));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void recenterMap(LatLng l) {
        // With no frameContainer the camera stays where refreshAddress put it, but the callback
        // below is still cleared.
        if (frameContainer != null) {
            Projection projection = map.getProjection();
            Point markerPoint = projection.toScreenLocation(l);
            int offsetx = markerPoint.x;
            int offsety = markerPoint.y;
            // Example: in a 700 px tall container the offset is 700 * 0.42857143 = 300, so the
            // camera centres 300 px above the marker, which then shows 300 px below the centre.
            offsety = offsety - (int) (frameContainer.getMeasuredHeight() * 0.42857143f);
            Point targetPoint = new Point(offsetx, offsety);
            LatLng targetLatLng = projection.fromScreenLocation(targetPoint);
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 14.0f));
        }

        // Clearing the callback makes the recentering run once, not on every later map load.
        map.setOnMapLoadedCallback(null);
    }


    @Override
    public void onResumeRefresh() {
        // A fresh fragment is created on each resume, and getMapAsync delivers onMapReady to this
        // activity.
        locationFragment = MapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(IdRes.mapContainer, locationFragment).commit();
        locationFragment.getMapAsync(this);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        Intent i = new Intent(this, ValuationLocationActivity.class);
        // Code 177 tells ValuationLocationActivity to hand the chosen address back as a result
        // instead of opening another details screen.
        i.putExtra("intent_request_code", 177);
        startActivityForResult(i, 176);
    }

    /**
     * Removes the current marker, which also closes its info window, on any map tap; the tapped
     * point is not used.
     */
    private void hideInfoWindow(LatLng point) {
        if (marker != null) {
            marker.remove();
        }
    }

    @SuppressLint("PotentialBehaviorOverride")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;

        this.map.getUiSettings().setZoomControlsEnabled(false);
        this.map.getUiSettings().setCompassEnabled(false);
        this.map.getUiSettings().setMyLocationButtonEnabled(false);
        this.map.getUiSettings().setMapToolbarEnabled(false);
        this.map.getUiSettings().setRotateGesturesEnabled(false);

        this.map.setOnMapClickListener(this::hideInfoWindow);
        this.map.setOnCameraMoveListener(null);
        // consumeMarkerClick removes the tapped marker.
        this.map.setOnMarkerClickListener(ValuationDetailsActivity::consumeMarkerClick);

        // Reads the compass flag back from fresh options set to true, so buildings end up enabled.
        this.map.setBuildingsEnabled(new GoogleMapOptions()
                .compassEnabled(true)
                .getCompassEnabled());

        map.setInfoWindowAdapter(new InfoWindowAdapter(this));
        map.setOnInfoWindowClickListener(this);
        // Closing the info window removes its marker.
        map.setOnInfoWindowCloseListener(Marker::remove);
        // The address may have arrived before the map, so the marker is drawn now that the map
        // exists.
        refreshAddress();
    }

    public static boolean consumeMarkerClick(Marker marker) {
        marker.remove();
        // returning true consumes the click so the default marker behaviour does not run
        return true;
    }


}
