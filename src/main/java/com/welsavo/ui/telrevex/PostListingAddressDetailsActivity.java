/*
 * Shows a listing's address as one map marker whose info window stays open and shows the formatted
 * address. refreshState adds the map fragment once and requests the map. onMapReady sets up
 * gestures and listeners and then calls refreshListingView, which places the marker.
 * adjustCameraForPadding then runs once after the map loads, to pad the map and shift the camera.
 * The marker's tag carries the listing's Address, which the info window adapter reads, and the
 * text-change handlers update the listing, retag the marker and re-show its window so the text
 * follows edits.
 */
package com.welsavo.ui.telrevex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.welsavo.models.pojo.Address;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.Marker;

import app.map.MapFragment;

import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

import util2.AppHelper;

public class PostListingAddressDetailsActivity extends PostListingAddressBaseActivity implements OnMapReadyCallback, GoogleMap.OnInfoWindowClickListener {

    /**
     * Null until onMapReady assigns it, so a refreshListingView call made before then returns
     * early; onMapReady calls refreshListingView again.
     */
    public GoogleMap map;
    /**
     * The marker from the latest refreshListingView; handlers that re-show its info window skip or
     * return while it is null.
     */
    public Marker marker;
    public MapFragment searchFragment;

    /**
     * The null check makes repeat calls do nothing: the fragment is created, added, tagged and
     * asked for the map only on the first call.
     */
    @Override
    public void refreshState() {
        // Init Map Fragment
        if (searchFragment != null) return;

        // Create Map Fragment
        searchFragment = MapFragment.newInstance();

        // Inject Map Fragment
        getSupportFragmentManager().beginTransaction()
                .replace(IdRes.mapFragmentContainer, searchFragment)
                .commit();

        // Set Fragment TAG
        searchFragment.setTag(TAG);

        // Attach Map Ready Callback
        searchFragment.getMapAsync(this);
    }

    @Override
    public void refreshListingView() {
        // Drawing needs the map and both coordinate strings; a missing one leaves the map as it
        // was, since clear has not run yet.
        if (map == null || listing == null || listing.getAddress() == null || listing.getAddress().getLatitude() == null || listing.getAddress().getLongitude() == null) {
            return;
        }

        // Clear the map
        map.clear();

        // Coordinates are stored as strings; a value that does not parse throws inside this try,
        // which prints the trace and leaves the map cleared with no marker.
        try {
            LatLng latLng = new LatLng(Double.parseDouble(listing.getAddress().getLatitude()), Double.valueOf(listing.getAddress().getLongitude()));
            // Render Property Location
            marker = map.addMarker(new MarkerOptions().position(latLng));
            // getInfoContents casts this tag back to Address, and the text-change handlers reset
            // it to the listing's current address.
            marker.setTag(listing.getAddress());

            // Set camera center location on property location
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14f));
            // The camera first jumps straight to the marker at zoom 14; the shift that depends on
            // the screen projection and the container's measured height waits until the map
            // reports it has loaded.
            map.setOnMapLoadedCallback(() -> adjustCameraForPadding(latLng));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the latLng placed by refreshListingView and the current marker; any exception,
     * including one from a null address, is caught and printed.
     */
    private void adjustCameraForPadding(LatLng latLng) {
        // Apply map padding and shift the camera so the marker and its info window stay in view
        try {
            if (propertyType == 2 && listing.getAddress().getLatitude() != null && listing.getAddress().getLongitude() != null && listing.getAddress().getRealLatitude() != null && listing.getAddress().getRealLongitude() != null && !listing.getAddress().getLatitude().equals(listing.getAddress().getRealLatitude()) && !listing.getAddress().getLongitude().equals(listing.getAddress().getRealLongitude())) {
                // Padding order is left, top, right, bottom; this branch pads all four sides and
                // shows contentDivider, the other leaves the bottom at 0 and hides it.
                map.setPadding(getResources().getDimensionPixelSize(DimenRes.mapPaddingHorizontal), getResources().getDimensionPixelSize(DimenRes.mapPaddingVertical), getResources().getDimensionPixelSize(DimenRes.mapPaddingHorizontal), getResources().getDimensionPixelSize(DimenRes.mapPaddingVertical));

                contentDivider.setVisibility(View.VISIBLE);
            } else {
                map.setPadding(getResources().getDimensionPixelSize(DimenRes.mapPaddingHorizontal), getResources().getDimensionPixelSize(DimenRes.mapPaddingVertical), getResources().getDimensionPixelSize(DimenRes.mapPaddingHorizontal), 0);

                contentDivider.setVisibility(View.GONE);
            }

            // The target point lies above the marker on screen; centring the camera on it moves
            // the marker down by the same distance, half the usable map height less the marker
            // offset.
            Projection vProjection = map.getProjection();
            Point vPropertyPoint = vProjection.toScreenLocation(latLng);
            Point targetPoint;
            // This test matches the bottom padding test above: both coordinates must differ from
            // the real ones; every other case takes the
            // else branch. Example: height 1000, padding 100, offset 30 gives y - 370 here and y -
            // 390 below.
            if (propertyType == 2 && listing.getAddress().getLatitude() != null && listing.getAddress().getLongitude() != null && listing.getAddress().getRealLatitude() != null && listing.getAddress().getRealLongitude() != null && !listing.getAddress().getLatitude().equals(listing.getAddress().getRealLatitude()) && !listing.getAddress().getLongitude().equals(listing.getAddress().getRealLongitude())) {
                targetPoint = new Point(vPropertyPoint.x, vPropertyPoint.y - (mapContainer.getMeasuredHeight() - getResources().getDimensionPixelSize(DimenRes.mapPaddingVertical) - getResources().getDimensionPixelSize(DimenRes.mapPaddingVertical)) / 2 + getResources().getDimensionPixelSize(DimenRes.markerOffset));
            } else {
                targetPoint = new Point(vPropertyPoint.x, vPropertyPoint.y - (mapContainer.getMeasuredHeight() - getResources().getDimensionPixelSize(DimenRes.mapPaddingVertical)) / 2 + getResources().getDimensionPixelSize(DimenRes.markerOffset) + getResources().getDimensionPixelSize(DimenRes.markerOffset));
            }
            // Converted back through the same projection, and the camera keeps zoom 14, so only
            // the centre moves.
            LatLng vPropertyLatLng = vProjection.fromScreenLocation(targetPoint);
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(vPropertyLatLng, 14f));
            marker.showInfoWindow();
            // Clearing the load callback makes this adjustment run once per refreshListingView
            // rather than on later map loads.
            map.setOnMapLoadedCallback(null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Re-showing the window makes the map render getInfoContents again, so a changed isVerified or
     * sourceRequestCode shows up in the edit label.
     */
    @Override
    public void updateButtons() {
        if (marker != null) marker.showInfoWindow();
    }

    /**
     * Configures the map once it is ready, then draws the listing; when isVerified is true all
     * gestures are off and info-window clicks get no listener.
     */
    @Override
    @SuppressLint("PotentialBehaviorOverride")
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setAllGesturesEnabled(!isVerified);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setScrollGesturesEnabled(!isVerified);
        map.getUiSettings().setZoomGesturesEnabled(!isVerified);
        // A tap anywhere on the map only re-shows the info window; the marker does not move.
        map.setOnMapClickListener(latLng -> {
            refreshMarkerOnCameraMove(latLng);
        });
        map.setOnMapLongClickListener(null);
        // Returning true consumes the click, so the map skips its default marker handling, which
        // would move the camera.
        map.setOnMarkerClickListener(marker -> {
            return onMarkerInfoClick(marker);
        });
        // The options object is built only to read back the true it was given, so buildings are
        // enabled.
        map.setBuildingsEnabled(new GoogleMapOptions().compassEnabled(true).getCompassEnabled());
        map.setInfoWindowAdapter(new MarkerInfoAdapter(this));
        if (!isVerified) {
            map.setOnInfoWindowClickListener(this);
        }
        // Re-showing on close keeps the window open whenever the map closes it.
        map.setOnInfoWindowCloseListener(marker -> {
            onInfoWindowClosed(marker);
        });
        refreshListingView();
    }

    private void refreshMarkerOnCameraMove(LatLng latLng) {
        if (marker != null) marker.showInfoWindow();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // This listener is registered only when the listing is not verified; code 188 also hides
        // the edit label in getInfoContents, so label and action stay in step.
        if (sourceRequestCode != 188)
            openMapPicker();
    }

    /**
     * Keeps the marker's info window shown when the marker is clicked.
     *
     * @param marker the clicked marker
     * @return {@code true} to indicate we have handled the event
     */
    public static boolean onMarkerInfoClick(Marker marker) {
        marker.showInfoWindow();
        return true;
    }

    /**
     * Marker Info Adapter
     */
    public class MarkerInfoAdapter implements GoogleMap.InfoWindowAdapter {

        /**
         * Cast to Activity for its layout inflater, so it must be an Activity; onMapReady passes
         * this activity.
         */
        public final Context context;

        public MarkerInfoAdapter(Context context) {
            this.context = context;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // Returning null makes the map use its default window frame and call getInfoContents
            // for the inside.
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            View view = ((Activity) context).getLayoutInflater().inflate(ResourceIdsPrimary.markerInfoWindow, null);

            // Set Street
            TextView streetTextView = view.findViewById(IdRes.infoWindowAddress);

            // Set Edit Address Text View
            TextView editAddressTextView = view.findViewById(IdRes.infoWindowEditAddress);
            // Hidden exactly in the cases where clicking the window does nothing: source code 188,
            // or a verified listing with no click listener.
            if (sourceRequestCode == 188 || isVerified) {
                editAddressTextView.setVisibility(View.GONE);
            } else {
                editAddressTextView.setVisibility(View.VISIBLE);
            }

            Address address = (Address) marker.getTag();
            // propertyType -1 and 0 are passed as 100, others unchanged; e.g. 0 formats as 100, 2
            // as 2.
            String content = AppHelper.formatAddress(address, propertyType == -1 || propertyType == 0 ? 100 : propertyType);

            streetTextView.setText(content);
            return view;
        }
    }

    /**
     * Static and used by the close listener; re-opening the window keeps it shown.
     */
    public static void onInfoWindowClosed(Marker marker) {
        marker.showInfoWindow();
    }

    /**
     * The three text handlers share one pattern: skip until a marker exists, write the edit into
     * the listing, retag the marker and re-show the window so the new text is formatted.
     */
    @Override
    public void onBuildingNameChanged(Editable editable) {
        if (marker == null) return;
        listing.setAddressBuildingName(editable.toString());
        marker.setTag(listing.getAddress());
        marker.showInfoWindow();
    }

    @Override
    public void onPostalCodeChanged(Editable editable) {
        if (marker == null) return;
        listing.setPostalCode(editable.toString());
        marker.setTag(listing.getAddress());
        marker.showInfoWindow();
    }

    @Override
    public void onStreetNameChanged(Editable editable) {
        if (marker == null) return;
        listing.setAddressStreetName(editable.toString());
        marker.setTag(listing.getAddress());
        marker.showInfoWindow();
    }
}
