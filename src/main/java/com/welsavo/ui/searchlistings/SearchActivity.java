/*
 * Draws and runs the map half of a listing search screen on a Google Map. It shows the search area
 * as one of three things: a pulsing center marker with radius circles, region polygons, or a
 * fixed-width view around a point. It places listing markers from a cache keyed by listing tag and
 * reacts to marker taps, camera moves and visibility flags. Most map work waits for onMapReady;
 * until then map is null, and the drawing methods return early or skip their map calls.
 * mapItemCache is read and replaced by showMapMarkers, the delayed updateMarker calls, selection
 * and the click handlers, all inside synchronized blocks. setBottomPadding and setMapHeight take
 * the same bit flags to hide or show views and overlays.
 */
package com.welsavo.ui.searchlistings;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.welsavo.models.eventbus.ListingSelectEvent;
import com.welsavo.models.map.MapItem;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.MapListing;
import com.welsavo.models.retrofit.params.SearchParamsLocation;

import app.searchlistings.BaseSearchListingsActivity;

import app.map.MapFragment;

import app.resources.AppBase;
import app.ColorRes;
import app.resources.DimenRes;
import app.DrawableRes;
import app.resources.IdRes;
import app.LayoutRes;
import app.resources.StringRes;

import util2.AppPreferences;
import util2.DebugLog;
import util2.JsonFileStore;
import util2.MapUtils;
import util2.SnackbarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills in the base search screen with Marker as the marker type of each MapItem, and receives the
 * GoogleMap through OnMapReadyCallback once refreshSearchResults asks for it.
 */
public class SearchActivity extends BaseSearchListingsActivity<Marker> implements OnMapReadyCallback {

    /**
     * Null until onMapReady stores the map, so every method that draws checks it or lets the
     * resulting exception be caught.
     */
    public GoogleMap map;

    /**
     * Fixed 1000 m reference ring from drawRadius; it is removed and redrawn on each call, and
     * flag 0x40 hides or shows it together with boundaryCircle and both label markers.
     */
    public Circle radiusCircle;
    /**
     * Filled circle at the chosen search radius, drawn by drawRadius and toggled with radiusCircle
     * by flag 0x40.
     */
    public Circle boundaryCircle;

    /**
     * Outlines of the current region search, one per entry in the region's point list;
     * setSearchLocation replaces the list on each region search, and flag 0x80 toggles them.
     */
    public ArrayList<Polygon> polygons;

    /**
     * Set right before each programmatic camera move; onCameraMoveStarted tells such moves from
     * user gestures by it and clears it.
     */
    public boolean isCameraMovingProgrammatically;

    /**
     * The map's marker area: bit 0x200 of setBottomPadding / setMapHeight hides and shows it, and
     * isInView keeps markers off its lower half.
     */
    public View mapView;

    @Override
    public void onCreate(android.os.Bundle bundle) {
        super.onCreate(bundle);
        // Looked up once after the base setup; if the id is absent it stays null, which the null
        // checks in both flag methods allow, and isInView then falls back to false.
        mapView = findViewById(IdRes.map_marker_area);
    }

    @Override
    public void setSearchLocation(final String locationName, SearchParamsLocation searchParamsLocation) {
        // Clears every overlay and the marker cache, then draws the search area by location type:
        // types 1, 3 and 4 get a center marker with radius circles, type 2 gets region polygons or
        // a 2 km wide view, and any other type only updates the search text. Nothing happens while
        // map is null, and any exception ends the method silently, so a parse error can leave the
        // area half drawn.
        try {
            if (map != null) {
                // map.clear drops every marker, circle and polygon, so the cache is reset too
                // because none of its markers remain on the map.
                map.clear();
                synchronized (mapItemCache) {
                    mapItemCache = new HashMap<>();
                }
                if (locationMarker != null) {
                    // Stops the pulse animation before the old center marker goes, so
                    // onPulseUpdate no longer redraws it.
                    cancelAnimator();
                    locationMarker.remove();
                }
                locationMarker = null;
                // Cases 1 and 4 have no body and fall through to case 3, so all three draw the
                // same radius search.
                switch (searchParamsLocation.getLocationType()) {
                    case 1:
                    case 4:

                    case 3:
                        DebugLog.logError(TAG55, "drawSearchArea - " + searchParamsLocation);
                        // The camera jumps to the point only when both coordinates are present;
                        // otherwise the location text is still set but the camera stays.
                        if (searchParamsLocation.getSpLat() != null && searchParamsLocation.getSpLng() != null) {
                            setCurrentLocation(locationName, new androidx.core.util.Pair<>(Double.valueOf(searchParamsLocation.getSpLat()), Double.valueOf(searchParamsLocation.getSpLng())));
                        } else {
                            setCurrentLocation(locationName, null);
                        }
                        androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat spinnerDrawable = androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat.create(this, DrawableRes.animatedLoader);
                        // The center marker shows the animated loader drawable rendered to a
                        // bitmap at the center marker size; anchor (0.5, 1) puts the icon's bottom
                        // middle on the point, and z-index 2 draws it above lower-index markers.
                        locationMarker = map.addMarker(new MarkerOptions().
                                position(new LatLng(Double.parseDouble(searchParamsLocation.getSpLat()), Double.parseDouble(searchParamsLocation.getSpLng()))).
                                icon(BitmapDescriptorFactory.fromBitmap(SnackbarUtils.drawableToBitmap(spinnerDrawable, getResources().getDimensionPixelSize(DimenRes.centerMarkerWidth), getResources().getDimensionPixelSize(DimenRes.centerMarkerHeight)))).
                                zIndex(2).
                                anchor(0.5f, 1));
                        // The radius text is parsed as a double and truncated, so "1500.7" draws
                        // 1500 m; a null, blank or unparsable radius falls back to 2000 m.
                        if (searchParamsLocation.getSpRad() != null && (!searchParamsLocation.getSpRad().trim().isEmpty())) {
                            try {
                                drawRadius(locationMarker.getPosition().latitude, locationMarker.getPosition().longitude, Double.valueOf(searchParamsLocation.getSpRad()).intValue());
                            } catch (Exception e) {
                                drawRadius(locationMarker.getPosition().latitude, locationMarker.getPosition().longitude, 2000);
                            }
                        } else {
                            drawRadius(locationMarker.getPosition().latitude, locationMarker.getPosition().longitude, 2000);
                        }
                        // Starts the pulse animator on the new center marker.
                        refreshFavourites();
                        // 8 sets only the locationChipLayout bit of setMapHeight.
                        setMapHeight(8);
                        break;
                    case 2:
                        // Region searches pass no coordinates, so the camera moves only through
                        // the bounds animation below.
                        setCurrentLocation(locationName, null);
                        // Each old polygon is removed on its own, and a failure on one does not
                        // stop the rest.
                        if (polygons != null) {
                            for (Polygon polygon : polygons) {
                                try {
                                    polygon.remove();
                                } catch (Exception ex) {
                                }
                            }
                        }
                        polygons = new ArrayList<>();
                        // The regions file is loaded once and kept in schoolMrtLocations for later region
                        // searches.
                        if (schoolMrtLocations == null) {
                            schoolMrtLocations = JsonFileStore.load(getApplicationContext());
                        }
                        // The region is looked up by its lowercased name. Each string in
                        // "arrRgPoints" is one polygon written as comma-separated "lat lng" pairs,
                        // so "1.30 103.80,1.31 103.81" gives two vertices. A pair that fails to
                        // parse is skipped.
                        JSONObject regionsObj = schoolMrtLocations.getJSONObject("regions");
                        if (regionsObj.has(searchParamsLocation.getName().toLowerCase())) {
                            JSONArray points = regionsObj.getJSONObject(searchParamsLocation.getName().toLowerCase()).getJSONArray("arrRgPoints");
                            LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
                            for (int polyInd = 0; polyInd < points.length(); polyInd++) {
                                String[] regionPoints = points.getString(polyInd).split(",");
                                PolygonOptions poly = new PolygonOptions();
                                for (String point : regionPoints) {
                                    try {
                                        String[] latLng = point.split(" ");
                                        LatLng latLng1 = new LatLng(Double.valueOf(latLng[0]), Double.valueOf(latLng[1]));
                                        poly.add(latLng1);
                                        // The bounds builder collects the vertices of every
                                        // polygon, so the camera animation below fits the whole
                                        // region and not just its last piece.
                                        boundsBuilder.include(latLng1);
                                    } catch (Exception ex) {

                                    }

                                }

                                synchronized (polygons) {
                                    polygons.add(map.addPolygon(poly.strokeWidth(6).fillColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.searchAreaAccentColor)).strokeColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.searchAreaColor))));

                                }
                            }
                            // If no vertex parsed, LatLngBounds.Builder.build throws, and the
                            // outer catch ends the method without moving the camera.
                            LatLngBounds bounds = boundsBuilder.build();
                            isCameraMovingProgrammatically = true;
                            // The bounds are fitted with 100 px padding on each side.
                            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
                        } else if (searchParamsLocation.getSpLng() != null && searchParamsLocation.getSpLat() != null) {
                            LatLng center = new LatLng(Double.valueOf(searchParamsLocation.getSpLat()), Double.valueOf(searchParamsLocation.getSpLng()));
                            LatLng center1 = com.google.maps.android.SphericalUtil.computeOffset(center, 1000, 90.0);
                            LatLng center2 = com.google.maps.android.SphericalUtil.computeOffset(center, 1000, 270.0);
                            LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
                            boundsBuilder.include(center1);
                            boundsBuilder.include(center2);
                            LatLngBounds bounds = boundsBuilder.build();
                            isCameraMovingProgrammatically = true;
                            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
                        }
                        break;
                    default:
                    // The default label sits before case 0, so any unlisted type is handled like
                    // type 0.
                    case 0:
                        setCurrentLocation(locationName, null);
                        break;

                }
            }
        } catch (Exception e) {
        }


    }

    /**
     * Runs on the main thread, posted by showMapMarkers, and swaps one cached item's marker for a
     * fresh one whose bitmap reflects whether it is selected. It returns early while map search is
     * active, when the tag is no longer cached or when getMarkerBitmap gives null.
     */
    private void updateMarker(MapListing mapListing, androidx.core.util.Pair<Double, Double> latLng, boolean selectAfterAdding) {
        if (mapSearchActive) return;
        synchronized (mapItemCache) {
            try {
                // The cache may have been replaced between posting and running, so a listing that
                // dropped out of the results is skipped.
                if (mapItemCache.get(mapListing.getTag()) == null) return;

                // Any earlier marker is removed first, so an item never has two markers on the
                // map.
                if (mapItemCache.get(mapListing.getTag()).getMarker() != null) {
                    mapItemCache.get(mapListing.getTag()).getMarker().remove();
                    mapItemCache.get(mapListing.getTag()).setMarker(null);
                }
                // Selection is decided by matching tags with selectedMapItem, not by uid.
                boolean isSelected = selectedMapItem != null && (selectedMapItem.getMapListing().getTag().equals(mapListing.getTag()));
                Bitmap bitmap = getMarkerBitmap(mapItemCache.get(mapListing.getTag()), isSelected);
                if (bitmap == null) return;
                if (map != null) {
                    // Anchor (0.1, 1) puts the point near the left end of the bitmap's bottom
                    // edge.
                    mapItemCache.get(mapListing.getTag()).setMarker(map.addMarker(new MarkerOptions().
                            position(new LatLng(latLng.first, latLng.second)).
                            anchor(0.1f, 1).
                            icon(
                                    BitmapDescriptorFactory.fromBitmap(bitmap)))
                    );
                }
                // If selectedMapItem has no marker or listing yet, they are filled in from this
                // item so later selection code can reach them.
                if (isSelected && selectedMapItem != null) {
                    if (selectedMapItem.getMarker() == null) {
                        selectedMapItem.setMarker(mapItemCache.get(mapListing.getTag()).getMarker());
                    }
                    if (selectedMapItem.getMapListing() == null) {
                        selectedMapItem.setMapListing(mapListing);
                    }
                }
                if (mapItemCache.get(mapListing.getTag()).getMarker() != null) {
                    // The marker's tag is the cache key, which onMarkerClick and onMarkerInfoClick
                    // use to find the MapItem again.
                    mapItemCache.get(mapListing.getTag()).getMarker().setTag(mapListing.getTag());
                }

                // With selectAfterAdding the full selection event fires, and the list scrolls only
                // in map mode; otherwise only the info window is refreshed through
                // showListingOnMap.
                if (isSelected && selectAfterAdding) {
                    onListingSelected(new ListingSelectEvent(TAG55, selectedListingUid, true));
                    if (isMapMode()) {
                        scrollToListing(selectedListingUid);
                    }
                } else if (isSelected && listingCache != null) {
                    synchronized (listingCache) {
                        showListingOnMap(listingCache.get(selectedListingUid));
                    }
                }
            } catch (Exception ex) {

            }
        }

    }

    /**
     * Posted by flag 0x10 of setBottomPadding, so the sheet layout is hidden after the state
     * change made there.
     */
    private void hideLoader() {
        bottomSheetLayout.setVisibility(View.GONE);
    }

    /**
     * Records the current zoom, then during map search greys out and disables the search-area card
     * until the camera settles. Otherwise, a drag the user starts while sheetState is 1 and
     * mapDragging is set moves the sheet to state 4 with 6 pending.
     */
    private void onCameraMoveStarted(int reason) {
        try {
            // currentZoom is what onReturnFromFilter, onMapModeShown and onMapReady reuse for
            // their camera moves.
            currentZoom = map.getCameraPosition().zoom;
        } catch (Exception e) {
        }
        if (mapSearchActive) {
            try {
                searchAreaCard.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.colorMapButton));
                searchAreaCard.setEnabled(false);
            } catch (Exception e) {
            }
        } else {
            if (sheetState == 1 && mapDragging && !isCameraMovingProgrammatically) {
                pendingSheetState = 6;
                bottomSheetBehavior.setState(4);
            }

        }
        // Cleared on every move start, so a raised flag covers only the one move that follows the
        // programmatic call.
        isCameraMovingProgrammatically = false;
        // Stops the pulse while the camera moves; onCameraIdle restarts it through
        // refreshFavourites.
        if (locationMarker != null && locationMarker.isVisible()) cancelAnimator();

    }

    /**
     * Registered in onMapReady as the move-cancel listener and does nothing.
     */
    public static void onCameraMoveCanceled() {

    }


    /**
     * In map search mode the camera target is reported as the picked location. Otherwise markers
     * are rebuilt for the new viewport, since showMapMarkers only creates markers that isInView
     * accepts, unless a search is still in flight. The pulse restarts while the center marker is
     * visible.
     */
    private void onCameraIdle() {
        if (mapSearchActive) {
            com.google.android.gms.maps.model.LatLng latLng = map.getCameraPosition().target;
            this.onMapLocationPicked(latLng.latitude, latLng.longitude);
        } else {
            try {
                if (!searchInFlight) {
                    showMapMarkers(mapListings, false);
                }
            } catch (Exception ex) {

            }
        }
        if (locationMarker != null && locationMarker.isVisible()) {
            refreshFavourites();
        }

    }

    /**
     * Finds the cached item whose key equals the marker tag by a linear scan of the keys. It takes
     * the item's own listing uid or, for a cluster, the first of its uids, logs an analytics event
     * and opens that listing's details. With no tag or no uid nothing happens.
     */
    private void onMarkerInfoClick(Marker windowMarker) {
        try {
            if (windowMarker.getTag() != null) {
                String mapTag = (String) windowMarker.getTag();
                String uid = null;
                for (String mapItemTag : mapItemCache.keySet()) {
                    try {
                        if (!mapItemTag.equals(mapTag)) continue;
                        MapItem mapItem = mapItemCache.get(mapItemTag);
                        if (mapItem.getMapListing().getListing_uid() != null) {
                            uid = mapItem.getMapListing().getListing_uid();

                        } else if (mapItem.getMapListing().getUids() != null && mapItem.getMapListing().getUids().size() > 0) {
                            uid = mapItem.getMapListing().getUids().get(0);

                        }
                        // The scan stops at the first matching key even when that item yields no
                        // uid.
                        break;
                    } catch (Exception ignore) {
                    }
                }
                if (uid != null) {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("listing_selection", "pin");
                        // The event carries the selection source "pin" and the country code stored
                        // under "spk_country".
                        jsonObject.put("countryCode", AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country"));
                        AppBase.getInstance().trackEvent("searchmapview_select_listing", jsonObject, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);

                    } catch (Exception ex) {
                    }
                    openListingDetails(uid);

                }
            }

        } catch (Exception e) {

        }

    }

    /**
     * Finds the tapped item the same way as onMarkerInfoClick. For a cluster with no single uid it
     * also zooms to the box spanned by its two boundary corners, then selects the uid and scrolls
     * the list to it. It always returns true, so the map's default click handling (info window and
     * centering) never runs.
     */
    private boolean onMarkerClick(Marker windowMarker) {
        try {
            if (windowMarker.getTag() != null) {
                String mapTag = (String) windowMarker.getTag();
                String uid = null;
                for (String mapItemTag : mapItemCache.keySet()) {
                    try {
                        if (!mapItemTag.equals(mapTag)) continue;
                        MapItem mapItem = mapItemCache.get(mapItemTag);
                        if (mapItem.getMapListing().getListing_uid() != null) {
                            uid = mapItem.getMapListing().getListing_uid();
                        } else if (mapItem.getMapListing().getUids() != null && mapItem.getMapListing().getUids().size() > 0) {
                            uid = mapItem.getMapListing().getUids().get(0);
                            try {
                                ArrayList<LatLng> latLngsBound = new ArrayList<>();
                                try {
                                    // The four boundary values are parsed as doubles; if any
                                    // fails, fewer than two corners are collected and the zoom is
                                    // skipped.
                                    LatLng boun1LatLng = new LatLng(Double.valueOf(mapItem.getMapListing().getBoundary1Latitude()), Double.valueOf(mapItem.getMapListing().getBoundary1Longitude()));
                                    LatLng boun2LatLng = new LatLng(Double.valueOf(mapItem.getMapListing().getBoundary2Latitude()), Double.valueOf(mapItem.getMapListing().getBoundary2Longitude()));
                                    latLngsBound.add(boun1LatLng);
                                    latLngsBound.add(boun2LatLng);
                                } catch (Exception exception) {
                                }
                                try {
                                    // Zoom to the cluster's bounding box
                                    if (latLngsBound.size() == 2) {

                                        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
                                        for (LatLng latLng : latLngsBound) {
                                            boundsBuilder.include(latLng);
                                        }
                                        LatLngBounds bounds = boundsBuilder.build();
                                        try {
                                            // The box is fitted with the side padding dimension
                                            // rather than the fixed 100 px used elsewhere.
                                            int padding = getResources().getDimensionPixelSize(DimenRes.mapSidePadding);
                                            isCameraMovingProgrammatically = true;
                                            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception exception) {
                                }
                            } catch (Exception ex) {
                            }
                        }
                        break;

                    } catch (Exception ignore) {
                    }
                }
                if (uid != null) {
                    // The cluster's first uid stands in as the selected listing.
                    onListingSelected(new ListingSelectEvent(TAG55, uid, true));
                    scrollToListing(uid);
                }
                return true;
            }
        } catch (Exception e) {

        }
        return true;
    }

    /**
     * Shows the sheet layout, records state 6 as pending and lets showMapStateIfPending apply it.
     */
    private void showLoader() {
        bottomSheetLayout.setVisibility(View.VISIBLE);
        pendingSheetState = 6;
        showMapStateIfPending();
    }

    private void onPulseUpdate(ValueAnimator animation) {
        try {
            // The animator runs from 1 to 0.9, so the icon is redrawn at 90–100% of its size. For
            // example, a 100 px wide marker shrinks to 90 px. The animator stops itself once
            // locationMarker is gone or its check fails.
            float v = Float.parseFloat(animation.getAnimatedValue().toString());
            // Both sizes are truncated to whole pixels after scaling.
            int height = (int) (getResources().getDimensionPixelSize(DimenRes.centerMarkerHeight) * v);
            int width = (int) (getResources().getDimensionPixelSize(DimenRes.centerMarkerWidth) * v);
            if (locationMarker != null && locationMarker.isVisible()) {
                // A new drawable is rendered to a bitmap on every frame at the scaled size, and
                // the center marker's icon is swapped for it.
                androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat spinnerDrawable = androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat.create(SearchActivity.this, DrawableRes.animatedLoader);
                locationMarker.setIcon(BitmapDescriptorFactory.fromBitmap(SnackbarUtils.drawableToBitmap(spinnerDrawable, width, height)));
            } else {
                cancelAnimator();
            }
        } catch (Exception exception) {
            // Any failure also cancels the animator, so the error does not repeat on every frame.
            cancelAnimator();
        }

    }


    /**
     * Removes the previous two circles and their two label markers, then draws a fixed 1000 m ring
     * labelled "1km" and a filled circle at the given radius, each labelled at its east edge. It
     * then fits the camera to the east–west span of the outer circle. For radius 3000 the camera
     * spans 6 km across plus 100 px padding, and both labels read 3.
     */
    public void drawRadius(double latitude, double longitude, int radius) {
        try {
            if (radiusCircle != null) {
                radiusCircle.remove();
            }
            if (defaultMarker != null) {
                defaultMarker.remove();
            }
            if (boundaryCircle != null) {
                boundaryCircle.remove();
            }
            if (selectedMarker != null) selectedMarker.remove();
        } catch (Exception e) {
        }
        try {
            Bitmap bitmap2 = SnackbarUtils.createTextBitmap("1km");
            // Integer division truncates the label: 2500 m shows 2 and any radius under 1000 m
            // shows 0.
            Bitmap bitmap = SnackbarUtils.createTextBitmap((getString(StringRes.radiusKmShort, (radius / 1000))));
            locationChipText.setText(getString(StringRes.radiusKm, (radius / 1000)));

            if (map != null) {
                LatLng latLng = new LatLng(latitude, longitude);
                radiusCircle = map.addCircle(new CircleOptions().
                        center(latLng).
                        radius(1000).
                        strokeWidth(6).
                        strokeColor(androidx.core.content.ContextCompat.getColor(SearchActivity.this, ColorRes.searchAreaColor)));


                LatLng one = com.google.maps.android.SphericalUtil.computeOffset(latLng, 1000, 90.0);
                // Anchor x of -0.1 places the label just right of the ring's east point, so the
                // text does not cover the line.
                defaultMarker = map.addMarker(new MarkerOptions().position(one).icon(BitmapDescriptorFactory.fromBitmap(bitmap2)).anchor(-0.1f, 0.5f));

                boundaryCircle = map.addCircle(new CircleOptions().
                        center(latLng).
                        radius(radius).
                        strokeWidth(6).
                        fillColor(androidx.core.content.ContextCompat.getColor(SearchActivity.this, ColorRes.searchAreaAccentColor)).
                        strokeColor(androidx.core.content.ContextCompat.getColor(SearchActivity.this, ColorRes.searchAreaColor)));
                // Only the east and west points go into the bounds, so the fit is set by the
                // circle's width; how much of its height shows depends on the view's shape.
                LatLng one2 = com.google.maps.android.SphericalUtil.computeOffset(latLng, radius, 90.0);
                LatLng two2 = com.google.maps.android.SphericalUtil.computeOffset(latLng, radius, 270.0);
                selectedMarker = map.addMarker(new MarkerOptions().position(one2).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(-0.1f, 0.5f));
                LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

                boundsBuilder.include(one2);
                boundsBuilder.include(two2);
                LatLngBounds bounds = boundsBuilder.build();
                isCameraMovingProgrammatically = true;
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            }
        } catch (Exception e) {
        }


    }

    @Override
    public void disableLocationPicker() {
        if (locationMarker != null) {
            locationMarker.setVisible(true);
            refreshFavourites();
            setMapHeight(32);
        }
    }

    /**
     * Returns whether the point lies inside the visible map once MapUtils allows for half of
     * mapView's measured height. It returns false when map is null, when mapView is null or when
     * any exception occurs.
     */
    public boolean isInView(double latitude, double longitude) {
        try {
            // Before mapView is measured its height is 0, so no offset is applied.
            int offset = mapView.getMeasuredHeight() / 2;
            if (map != null) {
                return MapUtils.Companion.isLatLngVisible(map, latitude, longitude, offset);
            }
        } catch (Exception exception) {

        }
        return false;
    }

    @Override
    public void onRadiusSelected(int value) {
        if (locationMarker == null) return;
        emptyStateView.setVisibility(View.GONE);
        loadingOverlay.setVisibility(View.GONE);
        if (bottomSheetBehavior.getState() != 3)
            floatingControls.setVisibility(View.VISIBLE);
        else
            bottomSheetContainer.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, ColorRes.sheetBackground));
        locationChipText.setText(getString(StringRes.radiusKm, (value / 1000)));
        if (locationMarker != null)
            drawRadius(locationMarker.getPosition().latitude, locationMarker.getPosition().longitude, value);
        if (searchParams == null) initDefaultSearchParams();
        synchronized (searchParams) {
            // With no points yet, a single location is built from the center marker and the search
            // text, with type 1 and location type 1, and handed to applyLocations before the
            // radius rewrite below.
            if (searchParams.getPoints() == null || searchParams.getPoints().size() == 0) {
                SearchParamsLocation p = new SearchParamsLocation();
                if (locationMarker != null) {
                    p.setSpLat(locationMarker.getPosition().latitude + "");
                    p.setSpLng(locationMarker.getPosition().longitude + "");
                }
                if (searchEditText != null) {
                    p.setName(searchEditText.getText().toString());
                }
                p.setType(1);
                p.setLocationType(1);
                applyLocations(Arrays.asList(p));
            }
            // Each point is "lat,lng,radius"; replace the radius part
            ArrayList<String> modified = new ArrayList<>();
            for (String point : searchParams.getPoints()) {
                try {
                    String[] details = point.split(",");
                    // The third comma field is replaced, so "1.3,103.8,2000" with value 5000
                    // becomes "1.3,103.8,5000"; a point with fewer than three fields throws and is
                    // left out of the new list.
                    details[2] = "" + value;
                    modified.add(String.join(",", details));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // If every point failed, the original list is kept rather than replaced with an empty
            // one.
            if (modified.size() > 0) {
                searchParams.setPoints(modified);
            }


        }

        performSearch(true, true);
    }

    @Override
    public void onReturnFromFilter() {
        if (map != null && locationMarker != null) {
            isCameraMovingProgrammatically = true;
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(locationMarker.getPosition(), currentZoom));
        }
    }

    // Each bit of the flags hides one view or map overlay
    @Override
    public void setBottomPadding(int bottomPadding) {
        // The bits are 0x200 mapView, 1 sort, 2 filter, 4 filter button, 8 location chip, 0x10
        // sheet, 0x20 back button, 0x40 radius overlays, 0x80 polygons and 0x100 listing markers.
        // Any number of them can be combined in one call, and unset bits leave their view
        // unchanged.
        if ((bottomPadding & 0x200) > 0) {
            if (mapView != null)
                mapView.setVisibility(View.GONE);
        }


        if ((bottomPadding & 1) > 0) {
            if (sortView != null)
                sortView.setVisibility(View.GONE);

        }


        if ((bottomPadding & 2) > 0) {
            if (filterView != null)
                filterView.setVisibility(View.GONE);
        }

        if ((bottomPadding & 4) > 0) {
            if (openFilterButton != null) {
                // Any running view animation is cancelled before the button is hidden, and the
                // floating controls are laid out again to close the gap.
                openFilterButton.clearAnimation();
                openFilterButton.setVisibility(View.GONE);
                floatingControls.requestLayout();
            }
        }

        if ((bottomPadding & 8) > 0) {
            if (locationChipLayout != null) {
                locationChipLayout.clearAnimation();
                locationChipLayout.setVisibility(View.GONE);
                floatingControls.requestLayout();
            }
        }

        if ((bottomPadding & 0x10) > 0) {

            // Moves the sheet to state 4 with 6 pending, then posts hideLoader so the layout is
            // hidden after the current work on the main thread.
            pendingSheetState = 6;
            bottomSheetBehavior.setState(4);

            bottomSheetLayout.post(() -> hideLoader());
        }


        if ((bottomPadding & 0x20) > 0) {
            if (backFromFilterButton != null) {
                backFromFilterButton.setVisibility(View.GONE);
            }
        }
        if ((bottomPadding & 0x40) > 0) {
            try {
                if (radiusCircle != null) {
                    radiusCircle.setVisible(false);
                }
                if (defaultMarker != null) {
                    defaultMarker.setVisible(false);
                }
                if (boundaryCircle != null) {
                    boundaryCircle.setVisible(false);
                }
                if (selectedMarker != null) selectedMarker.setVisible(false);
            } catch (Exception ex) {

            }
        }

        if ((bottomPadding & 0x80) > 0) {
            if (polygons != null)
                for (Polygon polygon : polygons) {
                    try {
                        polygon.setVisible(false);
                    } catch (Exception ex) {
                    }

                }
        }

        if ((bottomPadding & 0x100) > 0) {
            // Removes every listing marker from the map while keeping the cache entries, so later
            // calls can redraw them.
            clearMapSelection();

        }
    }

    @Override
    public void refreshSearchResults() {

        if (mapFragment == null) {
            mapFragment = MapFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(IdRes.mapFragmentContainer, mapFragment).commit();
            mapFragment.setTag(TAG55);
            mapFragment.getMapAsync(this);
        }

    }

    @Override
    public void clearMapSelection() {
        if (mapItemCache != null) {
            synchronized (mapItemCache) {
                for (String mapItemTag : mapItemCache.keySet()) {
                    try {
                        if (mapItemCache.get(mapItemTag).getMarker() != null) {
                            mapItemCache.get(mapItemTag).getMarker().remove();
                            mapItemCache.get(mapItemTag).setMarker(null);
                        }
                    } catch (Exception ex) {

                    }
                }
            }
        }
    }

    /**
     * Stores the coordinates in focusCenter, which onMapReady uses when the map arrives later, and
     * shows the name in the search field. When the map is ready it jumps the camera to the point
     * at the current zoom. Null coordinates clear focusCenter and leave the camera where it is.
     */
    public void setCurrentLocation(final String locationName, androidx.core.util.Pair<Double, Double> coords) {
        if (searchParams == null) initDefaultSearchParams();
        focusCenter = coords;
        this.searchDisplayText = locationName;
        searchEditText.setText(locationName);
        if (coords != null) {
            if (map != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                        coords.first,
                        coords.second), map.getCameraPosition().zoom));


            }
        }
        DebugLog.logError(TAG55, "setCurrentLocation - " + focusCenter);
    }

    @Override
    public boolean isMapItemSelected() {
        if (selectedMapItem.getMarker().isInfoWindowShown()) {
            return true;
        }
        return false;
    }

    @Override
    public void selectMapItem(String listingUid, MapItem<Marker> mapItem, boolean centerOnMap) {
        try {
            if (this.selectedListingUid.equals(listingUid) && !centerOnMap) {
                return;
            }

            synchronized (mapItemCache) {
                if (mapItem == null) return;
                selectedListingUid = listingUid;
                for (String mapItemTag : mapItemCache.keySet()) {
                    try {
                        // Items are told apart by listing tag, so all listings that share a
                        // clustered tag count as one selection.
                        if (!mapItemCache.get(mapItemTag).getMapListing().getTag().equals(mapItem.getMapListing().getTag()) && mapItemCache.get(mapItemTag) != null) {
                            mapItemCache.get(mapItemTag).setSelectedListingUid(MapItem.SELECTED_NONE);
                            if (mapItemCache.get(mapItemTag).getMarker() != null) {
                                Bitmap bitmap = getMarkerBitmap(mapItemCache.get(mapItemTag), false);
                                if (bitmap != null) {
                                    mapItemCache.get(mapItemTag).getMarker().setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                                }
                                mapItemCache.get(mapItemTag).getMarker().hideInfoWindow();
                            }
                            continue;
                        }
                        if (mapItemTag.equals(mapItem.getMapListing().getTag())) {
                            selectedMapItem = mapItemCache.get(mapItemTag);
                            mapItemCache.get(mapItemTag).setSelectedListingUid(listingUid);
                            if (mapItemCache.get(mapItemTag).getMarker() != null) {
                                Bitmap bitmap = getMarkerBitmap(mapItemCache.get(mapItemTag), true);
                                if (bitmap != null) {
                                    mapItemCache.get(mapItemTag).getMarker().setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                                }
                            }
                            // During map search, selection changes only icons and the camera stays
                            // put.
                            if (mapSearchActive) break;
                            androidx.core.util.Pair<Double, Double> latLng = new androidx.core.util.Pair<>(Double.valueOf(mapItem.getMapListing().getLatitude()), Double.valueOf(mapItem.getMapListing().getLongitude()));
                            if (!isInView(latLng.first, latLng.second)) {
                                if (map != null) {
                                    isCameraMovingProgrammatically = true;
                                    // The pan keeps the current zoom and is marked programmatic so
                                    // it does not collapse the sheet.
                                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                                            latLng.first,
                                            latLng.second), map.getCameraPosition().zoom));
                                }

                            }
                            // The sheet is moved to state 7 with 1 pending only when it is not
                            // already in state 7, 1 or 2 and the user is not dragging the map.
                            if (bottomSheetBehavior.getState() != 7 && bottomSheetBehavior.getState() != 1 && bottomSheetBehavior.getState() != 2 && !mapDragging) {
                                pendingSheetState = 1;
                                bottomSheetBehavior.setState(7);
                            }
                            if (listingCache != null) {
                                synchronized (listingCache) {
                                    showListingOnMap(listingCache.get(listingUid));

                                }
                            }

                        }
                    } catch (Exception ex) {

                    }
                }
            }

        } catch (Exception ex) {

        }

    }

    @Override
    public boolean isSheetExpanded() {
        if (locationMarker != null && locationMarker.isVisible()) {
            return true;
        }
        return false;
    }

    @Override
    public void showListingOnMap(Listing listing) {
        if (listing == null) return;
        try {
            synchronized (mapItemCache) {
                for (String mapItemTag : mapItemCache.keySet()) {
                    DebugLog.logError(TAG55, "mapMarkers.get(mapItemTag).getSelectedListingUid() -- " + mapItemCache.get(mapItemTag).getSelectedListingUid());
                    DebugLog.logError(TAG55, "listing.get_uid() -- " + listing.get_uid());
                    if (mapItemCache.get(mapItemTag).getSelectedListingUid() != null && mapItemCache.get(mapItemTag).getSelectedListingUid().equals(listing.get_uid())) {
                        if (listing.getAddress() != null && mapItemCache.get(mapItemTag).getMarker() != null) {
                            mapItemCache.get(mapItemTag).getMarker().setTitle(listing.getAddress().getAddressStreetName());
                            mapItemCache.get(mapItemTag).getMarker().setSnippet(listing.getAddress().getPostalCode());
                            mapItemCache.get(mapItemTag).getMarker().showInfoWindow();
                        }
                        break;
                    }
                }
            }


        } catch (Exception ex) {

        }


    }

    @SuppressLint("PotentialBehaviorOverride")
    @Override
    public void onMapReady(GoogleMap googleMap) {

        map = googleMap;
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setMyLocationButtonEnabled(false);
        map.getUiSettings().setIndoorLevelPickerEnabled(false);
        map.getUiSettings().setTiltGesturesEnabled(false);
        map.getUiSettings().setZoomControlsEnabled(false);
        // The options object is built only to read its compass flag, which is true, so 3D
        // buildings are turned on.
        GoogleMapOptions options = new GoogleMapOptions().
                compassEnabled(true);
        map.setBuildingsEnabled(options.getCompassEnabled());
        if (bottomSheetLayout != null)
            updateMapOffset(bottomSheetLayout.getTop());

        // With no focusCenter the camera starts on the country's stored center: the Philippines
        // for "PHL", Malaysia for "MYS" and sgCenter for any other or null code.
        if (focusCenter != null) {
            isCameraMovingProgrammatically = true;
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                    focusCenter.first,
                    focusCenter.second), currentZoom));
        } else {
            isCameraMovingProgrammatically = true;
            if (countryCode != null && countryCode.equalsIgnoreCase("PHL")) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                        phCenter.first,
                        phCenter.second), currentZoom));

            } else if (countryCode != null && countryCode.equalsIgnoreCase("MYS")) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                        myCenter.first,
                        myCenter.second), currentZoom));

            } else {

                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
                        sgCenter.first,
                        sgCenter.second), currentZoom));

            }
        }

        // Camera, click and info-window events are routed to the private handlers above; the
        // marker click handler's true result blocks the default centering.
        map.setOnCameraMoveStartedListener((i) -> {
            this.onCameraMoveStarted(i);
        });
        map.setOnCameraMoveCanceledListener(() -> onCameraMoveCanceled());
        map.setOnCameraIdleListener(this::onCameraIdle);
        map.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
        map.setOnInfoWindowClickListener((marker) -> {
            this.onMarkerInfoClick(marker);
        });


        map.setOnMarkerClickListener((marker) -> {
            return this.onMarkerClick(marker);
        });

        // At minimum zoom 8 the user cannot zoom out past city level.
        map.setMinZoomPreference(8);
        if (searchParams != null && ((searchParams.getPoints() != null && searchParams.getPoints().size() > 0) || (searchParams.getRegions() != null && searchParams.getRegions().size() > 0))) {
            // The back-from-filter button shows only when the params hold points; a regions-only
            // search hides it.
            if (searchParams.getPoints() != null && (!searchParams.getPoints().isEmpty())) {
                backFromFilterButton.setVisibility(View.VISIBLE);
            } else {
                backFromFilterButton.setVisibility(View.GONE);
            }
            List<SearchParamsLocation> locationList = buildLocationsFromParams(searchParams);
            if (locationList != null && (!locationList.isEmpty())) {
                setSearchLocation(searchDisplayText, locationList.get(0));

            }
        }
        if (mapItemCache == null && mapListings != null) {
            showMapMarkers(mapListings, true);
        }
        if (bottomSheetContainer != null)
            bottomSheetContainer.getRootView().requestLayout();

        // searchRequested keeps a second search from starting when one was already requested
        // before the map arrived.
        if (!searchRequested)
            performSearch(false, true);
    }


    // Each bit of the flags shows one view or map overlay
    @Override
    public void setMapHeight(int mapHeight) {

        // Same bits as setBottomPadding, but each one shows its view. 0x10 moves the sheet to
        // state 4 and posts showLoader, and 0x100 redraws listing markers with selectedFirst true.
        // For example, 8 shows only the location chip and 32 only the back button.
        if ((mapHeight & 0x200) > 0) {
            if (mapView != null)
                mapView.setVisibility(View.VISIBLE);
        }


        if ((mapHeight & 1) > 0) {
            if (sortView != null)
                sortView.setVisibility(View.VISIBLE);
        }


        if ((mapHeight & 2) > 0) {
            if (filterView != null)
                filterView.setVisibility(View.VISIBLE);
        }

        if ((mapHeight & 4) > 0) {
            if (openFilterButton != null) {
                openFilterButton.setVisibility(View.VISIBLE);
                floatingControls.requestLayout();
            }
        }

        if ((mapHeight & 8) > 0) {
            if (locationChipLayout != null) {
                locationChipLayout.setVisibility(View.VISIBLE);
                floatingControls.requestLayout();
            }
        }

        if ((mapHeight & 0x10) > 0) {
            bottomSheetBehavior.setState(4);
            bottomSheetLayout.post(() -> showLoader());
        }

        if ((mapHeight & 0x20) > 0) {
            if (backFromFilterButton != null) {
                backFromFilterButton.setVisibility(View.VISIBLE);
            }
        }
        if ((mapHeight & 0x40) > 0) {
            try {
                if (radiusCircle != null) {
                    radiusCircle.setVisible(true);
                }
                if (defaultMarker != null) {
                    defaultMarker.setVisible(true);
                }

                if (boundaryCircle != null) {
                    boundaryCircle.setVisible(true);
                }
                if (selectedMarker != null) {
                    selectedMarker.setVisible(true);
                }
            } catch (Exception ex) {

            }
        }
        if ((mapHeight & 0x80) > 0) {
            if (polygons != null)
                for (Polygon polygon : polygons) {
                    try {
                        polygon.setVisible(true);
                    } catch (Exception ex) {
                    }
                }
        }
        if ((mapHeight & 0x100) > 0) {
            showMapMarkers(mapListings, true);

        }
    }

    @Override
    public void onMapModeShown() {
        try {
            if (map != null && selectedMapItem != null && selectedMapItem.getMarker() != null && (!mapSearchActive) && !sheetTouching && (!isInView(selectedMapItem.getMarker().getPosition().latitude, selectedMapItem.getMarker().getPosition().longitude))) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        selectedMapItem.getMarker().getPosition(), currentZoom));
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void refreshFavourites() {
        // Cancelling first keeps two animators from redrawing the same marker.
        cancelAnimator();
        try {
            if (locationMarker != null) {
                // Pulse the center marker until the animator is cancelled
                sheetAnimator = ValueAnimator.ofFloat(1f, 0.9f);
                sheetAnimator.setDuration(300);
                sheetAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                // With INFINITE repeats in REVERSE mode, each 300 ms pass goes 1 to 0.9 and the
                // next 0.9 to 1, so a full pulse takes 600 ms.
                sheetAnimator.setRepeatCount(ValueAnimator.INFINITE);
                sheetAnimator.setRepeatMode(ValueAnimator.REVERSE);
                sheetAnimator.addUpdateListener((animated) -> onPulseUpdate(animated));
                sheetAnimator.start();
            }
        } catch (Exception exception) {

        }
    }


    @Override
    public void showMapMarkers(MapListing[] markers, boolean selectedFirst) {
        try {
            if (map == null) return;
            HashMap<String, MapItem<Marker>> gMapMarkers = new HashMap<>();
            if (markers != null)
                for (MapListing marker : markers) {
                    MapItem mapItem = new MapItem();
                    mapItem.setMapListing(marker);
                    if (marker.getUids() != null) {
                        mapItem.setType(2);
                    } else if (marker.isHasUpcomingOpenHouse() != null && marker.isHasUpcomingOpenHouse()) {
                        mapItem.setType(3);
                    } else {
                        mapItem.setType(1);
                    }
                    // The tag is split on "_" and matched against the selected uid, so tag "a_b"
                    // with selected uid "b" marks the item selected; a null uid is compared as the
                    // text "null".
                    if (Arrays.asList(mapItem.getMapListing().getTag().split("_")).contains("" + selectedListingUid)) {
                        mapItem.setSelectedListingUid(selectedListingUid);
                    } else {
                        mapItem.setSelectedListingUid(null);
                    }
                    // Items are keyed by tag, so a later listing with the same tag replaces an
                    // earlier one.
                    gMapMarkers.put(mapItem.getMapListing().getTag(), (mapItem));
                }
            synchronized (mapItemCache) {
                for (String mapItemTag : mapItemCache.keySet()) {
                    try {
                        if (mapItemCache.get(mapItemTag) != null && mapItemCache.get(mapItemTag).getMarker() != null) {
                            // A marker is carried over only if its tag is still in the results, it
                            // is in view and map search is off; every other marker is removed from
                            // the map.
                            if (gMapMarkers.containsKey(mapItemTag) && isInView(
                                    mapItemCache.get(mapItemTag).getMarker().getPosition().latitude,
                                    mapItemCache.get(mapItemTag).getMarker().getPosition().longitude) && !mapSearchActive) {
                                gMapMarkers.get(mapItemTag).setMarker(mapItemCache.get(mapItemTag).getMarker());
                            } else {
                                mapItemCache.get(mapItemTag).getMarker().remove();
                                mapItemCache.get(mapItemTag).setMarker(null);
                            }
                        }
                    } catch (Exception ex) {

                    }
                }
            }
            final Handler handler = new Handler(Looper.getMainLooper());
            int index = 0;
            synchronized (mapItemCache) {
                // The cache is swapped before any updateMarker call runs, so those calls find the
                // new items; with null input the cache ends up empty and every old marker has
                // already been removed.
                mapItemCache = gMapMarkers;
                if (markers == null) return;
                for (final MapListing mapListing : markers) {
                    try {
                        if (mapItemCache.get(mapListing.getTag()).getMarker() == null) {
                            androidx.core.util.Pair<Double, Double> latLng = new androidx.core.util.Pair<>(Double.valueOf(mapListing.getLatitude()), Double.valueOf(mapListing.getLongitude()));
                            if (isInView(latLng.first, latLng.second) && !mapSearchActive) {
                                // Stagger marker creation to keep the UI responsive
                                try {
                                    // The delay is worked out when posting and grows only for
                                    // listings actually posted, so the first three run after 0, 10
                                    // and 20 ms. Listings outside the view get no marker until a
                                    // later call, such as the one from onCameraIdle.
                                    handler.postDelayed(() -> updateMarker(mapListing, latLng, selectedFirst), (long) (10 * (index++)));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        } else {
                            try {
                                if (mapSearchActive) {
                                    if (mapItemCache.get(mapListing.getTag()).getMarker() != null) {
                                        mapItemCache.get(mapListing.getTag()).getMarker().remove();
                                        mapItemCache.get(mapListing.getTag()).setMarker(null);
                                    }
                                } else {
                                    // A reused marker is made visible again in case an earlier
                                    // step hid it.
                                    if (mapItemCache.get(mapListing.getTag()).getMarker() != null)
                                        mapItemCache.get(mapListing.getTag()).getMarker().setVisible(true);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void updateMapOffset(int offset) {
        mapOverlay.setY(offset - getSheetBottomOffset());
        mapOverlay.setVisibility(View.VISIBLE);
        if (map != null && sheetHeaderContainer.getMeasuredHeight() > 0)
            map.setPadding(
                    getResources().getDimensionPixelSize(DimenRes.mapSidePadding),
                    sheetHeaderContainer.getBottom() + sheetHeaderContainer.getPaddingTop() + getResources().getDimensionPixelSize(DimenRes.mapTopPadding),
                    getResources().getDimensionPixelSize(DimenRes.mapSidePadding),
                    rootView.getMeasuredHeight() - offset
            );

    }

    @Override
    public void openFilterSheet() {

        if (map != null)
            map.setPadding(
                    getResources().getDimensionPixelSize(DimenRes.mapSidePadding),
                    0,
                    getResources().getDimensionPixelSize(DimenRes.mapSidePadding),
                    0);

        mapSearchActive = true;
        mapSearchLayout.setVisibility(View.VISIBLE);
        androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat spinnerDrawable = androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat.create(SearchActivity.this, DrawableRes.animatedLoader);
        locationIcon.setImageDrawable(spinnerDrawable);
        spinnerDrawable.start();
        searchAreaCard.setVisibility(View.VISIBLE);
        // 1011 is 0x3F3, which sets bits 1, 2, 0x10, 0x20, 0x40, 0x80, 0x100 and 0x200, so
        // everything except the filter button (4) and the location chip (8) is hidden.
        setBottomPadding(1011);
        floatingControls.setVisibility(View.GONE);
        if (locationMarker != null) {
            // The pulse is stopped before the center marker is hidden, since the animator only
            // stops on its own once the marker is invisible.
            cancelAnimator();
            locationMarker.setVisible(false);
        }

        try {
            if (map != null) {
                com.google.android.gms.maps.model.LatLng latLng = map.getCameraPosition().target;
                this.onMapLocationPicked(latLng.latitude, latLng.longitude);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Renders marker info windows from the title and snippet that showListingOnMap sets; the
     * context must be an Activity because it supplies the layout inflater.
     */
    public class MapInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        public Context context;

        public MapInfoWindowAdapter(Context context) {
            this.context = context;
        }

        @Override
        public View getInfoContents(Marker marker) {

            // A fresh view is inflated with no parent for each window shown.
            View view = ((Activity) context).getLayoutInflater().inflate(LayoutRes.mapInfoWindow, null);
            TextView titleText = (TextView) view.findViewById(IdRes.titleText);
            TextView subtitleText = (TextView) view.findViewById(IdRes.subtitleText);

            titleText.setText(marker.getTitle());
            subtitleText.setText(marker.getSnippet());

            return view;
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }
    }

}
