package com.welsavo.ui.projectdetails;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.pojo.ListingInfrastructure;
import com.welsavo.models.view.SearchSuggestedViewItem;

import app.listing.ui.SearchSuggestionAdapter2;
import app.mapdirections.DirectionsFragment;
import app.mapdirections.MapDirectionsActivity2;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import map.MapFragmentFactory;

import util2.SnackbarUtils;

import java.util.ArrayList;

public class ProjectNearbyPlacesActivity extends MapDirectionsActivity2 implements OnMapReadyCallback {

    public SupportMapFragment mapFragment;
    public com.google.android.gms.maps.GoogleMap googleMap;
    public ArrayList<if_.d_2> markers;


    @Override
    public void setupMap() {

        FragmentManager fm = getSupportFragmentManager();
        // Until m(...) below runs, googleMap stays null. openDirectionsTo and onLocationSelected
        // check for that; selectCategory relies on its try block instead.
        mapFragment = MapFragmentFactory.newInstance();
        fm.p().s(IdRes.mapContainer, mapFragment).j();
        mapFragment.V(this);

    }


    /**
     * Entry point once the map object arrives. Without a project, the camera falls back to
     * defaultLatLng at zoom 15 and no listing marker is drawn.
     */
    @SuppressLint("PotentialBehaviorOverride")
    @Override
    public void m(com.google.android.gms.maps.GoogleMap googleMap) {

        this.googleMap = googleMap;
        googleMap.i().e(false);
        googleMap.i().d(false);

        googleMap.i().g(false);

        GoogleMapOptions options = new GoogleMapOptions().t0(true);
        googleMap.m(options.e0());

        if(project != null) {
            showListingMarker();
        } else {
            googleMap.j(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(defaultLatLng.latitude.doubleValue(), defaultLatLng.longitude.doubleValue()), 15));
        }

        // Every marker click goes through handleMarkerClick, which always returns false.
        googleMap.w(marker -> handleMarkerClick(marker));

        // Asked only after the map is set up.
        bottomSheet.requestLayout();
    }


    @Override
    public void openDirectionsTo(SearchSuggestedViewItem item) {

        // this is for list type
        ArrayList<SearchSuggestedViewItem> selectedItem = new ArrayList<>();
        selectedItem.add(item);

        // The list shows only the chosen item. Any earlier suggestion list is replaced by this
        // one-element adapter.
        suggestionAdapter = new SearchSuggestionAdapter2(ProjectNearbyPlacesActivity.this, selectedItem, null, this);
        suggestionList.setAdapter(suggestionAdapter);
        suggestionAdapter.notifyDataSetChanged();


        // this is for map type
        if(markers != null) {

            for(if_.d_2 m : markers) {
                m.h();
            }
            markers = new ArrayList<>();
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(ProjectNearbyPlacesActivity.this, ResourceIds.suggestionMarker);
            // Lat and lng arrive as strings. A value that is not a number makes parseDouble throw
            // here.
            markers.add(googleMap.b(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.getLng())))
                    .icon(if_.b_2
                            .a(SnackbarUtils.toBitmap(drawable)))
                    .i(0.5f, 1.0f)
                    .z0(2f)
                    .y0(item.getName())
            ));

        }

        this.selectedSuggestion = item;

        // close less suggestions
        bottomSheetBehavior.I0(BottomSheetBehavior.STATE_COLLAPSED);


        if(googleMap != null) {
            googleMap.j(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.getLng())), 15));
        }

        // Set on every call, including when no marker was drawn.
        newSession = true;

    }

    @Override
    public void selectCategory(int type, int position) {

        // Picking the tab that is already pending does nothing, so repeated taps do not rebuild
        // markers.
        if(pendingType == type) {
            return;
        }
        pendingType = type;

        // The y0(false)/y0(true) pair brackets all the tab, pager and marker updates below.
        bottomSheetBehavior.y0(false);

        // select corresponding tab
        modeScroll.smoothScrollTo(categoryTabs.getChildAt(position).getScrollX(), 0);

        // start a new marker list
        markers = new ArrayList<>();


        // select corresponding category page
        if (categoryPager != null) {
            categoryPager.setCurrentItem(position);
        }

        // If googleMap is still null, f() throws and showListingMarker is skipped. The catch lets
        // the tab update go on.
        try {
            googleMap.f();
            showListingMarker();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // update tabs styles
        for (int i = 0; i < categoryTabs.getChildCount(); i++) {

            try {
                ShapeableImageView itemBg = categoryTabs.getChildAt(i).findViewById(IdRes.categoryTabIcon);
                // Each tab icon must carry its category type as an Integer tag. A tab without one
                // is skipped by the catch.
                int tabType = ((Integer)itemBg.getTag()).intValue();

                jo.a_2.f(ProjectNearbyPlacesActivity.this)
                        .M(getCategoryIconRes(tabType, (tabType==type)))
                        .K0(itemBg);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        // Index 0, so the first place of the new category starts selected.
        onLocationSelected(type, 0);
        bottomSheetBehavior.y0(true);
    }

    /**
     * Tags look like "infra;type;index" (set in onLocationSelected). For "infra;3;5", type 3 and
     * index 5 are reselected. Untagged markers, such as the listing marker, are ignored.
     */
    private boolean handleMarkerClick(if_.d_2 marker) {
        if(marker.c() != null) {
            String tag = (String)marker.c();
            if(tag.startsWith("infra")) {
                String[] infoParts = tag.split(";");
                try {

                    int type = Integer.parseInt(infoParts[1]);
                    int index = Integer.parseInt(infoParts[2]);

                    onLocationSelected(type, index);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        return false;
    }


    /**
     * A missing or unparsable project address throws before the camera moves, so nothing is added.
     */
    public void showListingMarker() {

        // add marker with listing info
        try {
            LatLng latLng = new LatLng(
                    Double.parseDouble(project.getAddress().getLatitude()),
                    Double.parseDouble(project.getAddress().getLongitude()));

            googleMap.j(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 15));


            // A price of 0 shows "Offer" instead of a formatted price.
            Bitmap bitmap = SnackbarUtils.createLabelBitmap(listingPrice==0 ? "Offer" : SnackbarUtils
                    .formatPriceLabel(listingPrice, -1.0), (featuredListing) ? ResourceIdsPrimary.priceMarkerFeatured : ResourceIdsPrimary.priceMarker);

            // z0 values rank the markers: 3f for the listing, 2f for the selected place, 1f for
            // the others.
            googleMap.b(new MarkerOptions()
                    .position(new LatLng(latLng.latitude, latLng.longitude))
                    .icon(if_.b_2
                            .a(bitmap))
                    .z0(3f)
            );

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onLocationSelected(int type, int index) {
        try {
            // when adding markers manually, we need first to clear the previous ones
            if (markers != null) {
                for (if_.d_2 m : markers) {
                    m.h();
                }
            }
            markers = new ArrayList<>();

            // find matching category items and add a marker for each one
            ArrayList<ListingInfrastructure> items = infrastructuresByType.get("" + type);
            for (int i = 0; i < items.size(); i++) {
                try {
                    ListingInfrastructure infra = items.get(i);
                    Drawable drawable = getCategoryDrawable(type, (i == index));

                    // Places without an address are skipped, so positions in markers can lag
                    // behind positions in items. That is why the tag records i itself.
                    if(googleMap != null && infra.getAddress() != null) {

                        if (i == index) {
                            markers.add(googleMap.b(new MarkerOptions()
                                    .position(new LatLng(Double.parseDouble(infra.getAddress().getLatitude()), Double.parseDouble(infra.getAddress().getLongitude())))
                                    .icon(if_.b_2
                                            .a(SnackbarUtils.toBitmap(drawable)))
                                    .i(0.5f, 1.0f)
                                    .z0(2f)
                                    .y0(infra.getName())
                            ));
                            markers.get(markers.size() - 1).n();
                        } else {
                            markers.add(googleMap.b(new MarkerOptions()
                                    .position(new LatLng(Double.parseDouble(infra.getAddress().getLatitude()), Double.parseDouble(infra.getAddress().getLongitude())))
                                    .icon(if_.b_2
                                            .a(SnackbarUtils.toBitmap(drawable)))
                                    .i(0.5f, 1.0f)
                                    .z0(1f)
                                    .y0(infra.getName())
                            ));
                        }
                        // handleMarkerClick parses this exact format. Keep the two in step.
                        markers.get(markers.size() - 1).k("infra;" + type + ";" + i);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // The category page is only updated when the type has a key whose position is within
            // the adapter's page count.
            if (categoryKeys.indexOf(""+type) != -1 && categoryKeys.indexOf(""+type) < categoryPagerAdapter.getCount()) {
                Fragment itemFrag = categoryPagerAdapter.getItem(categoryKeys.indexOf(""+type));

                if (itemFrag != null && itemFrag instanceof DirectionsFragment) {
                    ((DirectionsFragment) itemFrag).selectPosition(index);

                }
            }

            // move to item location
            this.selectedInfrastructure = items.get(index);

            if(googleMap != null && selectedInfrastructure.getAddress()!= null) {
                googleMap.j(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(selectedInfrastructure.getAddress().getLatitude()),
                        Double.parseDouble(selectedInfrastructure.getAddress().getLongitude())), 15));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
