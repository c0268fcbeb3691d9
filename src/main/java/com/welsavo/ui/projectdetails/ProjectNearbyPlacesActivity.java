/*
 * Shows a map of a project and of nearby places, grouped by category type, beside a bottom-sheet
 * list. setupMap attaches a SupportMapFragment and requests the map asynchronously. onMapReady
 * stores googleMap, then places the project's price marker or centres on the default position.
 * selectCategory wipes the map, redraws the project marker, restyles the tabs and hands off to
 * onLocationSelected, which draws that category's markers and highlights one of them. A marker
 * click decodes the marker's tag back into a type and index and calls onLocationSelected again.
 * openDirectionsTo narrows the list and the map to one suggestion. All of these share the markers
 * list and googleMap.
 */
package com.welsavo.ui.projectdetails;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.pojo.ListingInfrastructure;
import com.welsavo.models.view.SearchSuggestedViewItem;

import app.listing.ui.SearchSuggestionAdapter2;
import app.mapdirections.DirectionsFragment;
import app.mapdirections.NearbyPlacesBaseActivity;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import util2.SnackbarUtils;

import java.util.ArrayList;

public class ProjectNearbyPlacesActivity extends NearbyPlacesBaseActivity implements OnMapReadyCallback {

    public SupportMapFragment mapFragment;
    public com.google.android.gms.maps.GoogleMap googleMap;
    /**
     * Markers added by openDirectionsTo and onLocationSelected, kept so the next redraw can remove
     * them. The project marker is never in this list. openDirectionsTo only draws when this is
     * non-null, so it needs an earlier onLocationSelected or selectCategory.
     */
    public ArrayList<Marker> markers;


    @Override
    public void setupMap() {

        FragmentManager fm = getSupportFragmentManager();
        // Until onMapReady(...) below runs, googleMap stays null. openDirectionsTo and onLocationSelected
        // check for that; selectCategory relies on its try block instead.
        mapFragment = SupportMapFragment.newInstance();
        fm.beginTransaction().replace(IdRes.mapContainer, mapFragment).commit();
        mapFragment.getMapAsync(this);

    }


    @SuppressLint("PotentialBehaviorOverride")
    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap googleMap) {

        this.googleMap = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);

        googleMap.getUiSettings().setMyLocationButtonEnabled(false);

        // getCompassEnabled reads back the true that was just set, so buildings end up enabled;
        // the options object is not otherwise applied to the map.
        GoogleMapOptions options = new GoogleMapOptions().compassEnabled(true);
        googleMap.setBuildingsEnabled(options.getCompassEnabled());

        if(project != null) {
            showListingMarker();
        } else {
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(defaultLatLng.first.doubleValue(), defaultLatLng.second.doubleValue()), 15));
        }

        googleMap.setOnMarkerClickListener(marker -> handleMarkerClick(marker));

        // Asks for a new layout pass on the sheet now that the map is ready.
        bottomSheet.requestLayout();
    }


    @Override
    public void openDirectionsTo(SearchSuggestedViewItem item) {

        // this is for list type
        ArrayList<SearchSuggestedViewItem> selectedItem = new ArrayList<>();
        selectedItem.add(item);

        // The adapter is rebuilt over a one-element list, so the list shows only the chosen
        // suggestion.
        suggestionAdapter = new SearchSuggestionAdapter2(ProjectNearbyPlacesActivity.this, selectedItem, null, this);
        suggestionList.setAdapter(suggestionAdapter);
        suggestionAdapter.notifyDataSetChanged();


        // this is for map type
        if(markers != null && googleMap != null) {

            // Clears the previous place markers before the suggestion's marker is added; the
            // project marker stays on the map.
            for(Marker m : markers) {
                m.remove();
            }
            markers = new ArrayList<>();
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(ProjectNearbyPlacesActivity.this, ResourceIds.searchPlaceMarker);
            // Anchor (0.5, 1.0) puts the icon's bottom centre on the point. A zIndex of 2 draws it
            // above unselected places (1) and below the project marker (3).
            markers.add(googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.getLng())))
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(SnackbarUtils.drawableToBitmap(drawable)))
                    .anchor(0.5f, 1.0f)
                    .zIndex(2f)
                    .title(item.getName())
            ));

        }

        this.selectedSuggestion = item;

        // close less suggestions
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);


        if(googleMap != null) {
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(item.getLat()), Double.parseDouble(item.getLng())), 15));
        }

        newSession = true;

    }

    @Override
    public void selectCategory(int type, int position) {

        // Choosing the type that is already pending does nothing, so repeated taps don't redraw
        // the map.
        if(pendingType == type) {
            return;
        }
        pendingType = type;

        // The setDraggable(false)/setDraggable(true) pair brackets all the tab, pager and marker updates below.
        bottomSheetBehavior.setDraggable(false);

        // select corresponding tab
        modeScroll.smoothScrollTo(categoryTabs.getChildAt(position).getLeft(), 0);

        // start a new marker list
        markers = new ArrayList<>();


        // select corresponding category page
        if (categoryPager != null) {
            categoryPager.setCurrentItem(position);
        }

        // If googleMap is still null, clear() throws and showListingMarker is skipped. The catch lets
        // the tab update go on.
        try {
            googleMap.clear();
            showListingMarker();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // update tabs styles
        for (int i = 0; i < categoryTabs.getChildCount(); i++) {

            try {
                // Each tab's image view carries its category type as an Integer tag. The tab whose
                // type matches the selected one gets the selected icon, and all other tabs get the
                // plain icon.
                ShapeableImageView itemBg = categoryTabs.getChildAt(i).findViewById(IdRes.cell_search_category);
                int tabType = ((Integer)itemBg.getTag()).intValue();

                com.bumptech.glide.Glide.with(ProjectNearbyPlacesActivity.this)
                        .load(getCategoryIconRes(tabType, (tabType==type)))
                        .into(itemBg);

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        // Opens the new category with its first item (index 0) selected.
        onLocationSelected(type, 0);
        bottomSheetBehavior.setDraggable(true);
    }

    /**
     * Only markers tagged by onLocationSelected, in the form "infra;<type>;<index>", are handled.
     * For example, "infra;3;2" reselects item 2 of type 3. The project and suggestion markers have
     * no tag. Returning false lets the map run its default click behaviour.
     */
    private boolean handleMarkerClick(Marker marker) {
        if(marker.getTag() != null) {
            String tag = (String)marker.getTag();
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
     * The camera centres on the project at zoom 15. A listingPrice of 0 shows the text "Offer"
     * instead of a formatted price, and a featured listing uses the alternate marker background. A
     * missing address, a non-numeric coordinate or a null googleMap throws and is caught, so no
     * marker is drawn.
     */
    public void showListingMarker() {

        // add marker with listing info
        try {
            LatLng latLng = new LatLng(
                    Double.parseDouble(project.getAddress().getLatitude()),
                    Double.parseDouble(project.getAddress().getLongitude()));

            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 15));


            Bitmap bitmap = SnackbarUtils.createMarkerBitmap(listingPrice==0 ? "Offer" : SnackbarUtils
                    .formatPrice(listingPrice, -1.0), (featuredListing) ? ResourceIdsPrimary.markerPriceAlternate : ResourceIdsPrimary.markerPrice);

            googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latLng.latitude, latLng.longitude))
                    .icon(BitmapDescriptorFactory
                            .fromBitmap(bitmap))
                    .zIndex(3f)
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
                for (Marker m : markers) {
                    m.remove();
                }
            }
            markers = new ArrayList<>();

            // find matching category items and add a marker for each one
            ArrayList<ListingInfrastructure> items = infrastructuresByType.get("" + type);
            for (int i = 0; i < items.size(); i++) {
                try {
                    ListingInfrastructure infra = items.get(i);
                    // The highlighted icon goes to the item at index, and the plain icon goes to
                    // all others.
                    Drawable drawable = getCategoryDrawable(type, (i == index));

                    if(googleMap != null && infra.getAddress() != null) {

                        // The selected item sits at zIndex 2 with its info window open; the others
                        // sit at zIndex 1.
                        if (i == index) {
                            markers.add(googleMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(Double.parseDouble(infra.getAddress().getLatitude()), Double.parseDouble(infra.getAddress().getLongitude())))
                                    .icon(BitmapDescriptorFactory
                                            .fromBitmap(SnackbarUtils.drawableToBitmap(drawable)))
                                    .anchor(0.5f, 1.0f)
                                    .zIndex(2f)
                                    .title(infra.getName())
                            ));
                            markers.get(markers.size() - 1).showInfoWindow();
                        } else {
                            markers.add(googleMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(Double.parseDouble(infra.getAddress().getLatitude()), Double.parseDouble(infra.getAddress().getLongitude())))
                                    .icon(BitmapDescriptorFactory
                                            .fromBitmap(SnackbarUtils.drawableToBitmap(drawable)))
                                    .anchor(0.5f, 1.0f)
                                    .zIndex(1f)
                                    .title(infra.getName())
                            ));
                        }
                        // The tag stores the list position i, not the marker's position, because
                        // items without an address get no marker.
                        markers.get(markers.size() - 1).setTag("infra;" + type + ";" + i);
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // The category's key must exist and fall inside the pager's page count before its
            // fragment is asked to select the same position.
            if (categoryKeys.indexOf(""+type) != -1 && categoryKeys.indexOf(""+type) < categoryPagerAdapter.getCount()) {
                Fragment itemFrag = categoryPagerAdapter.getItem(categoryKeys.indexOf(""+type));

                if (itemFrag != null && itemFrag instanceof DirectionsFragment) {
                    ((DirectionsFragment) itemFrag).selectPosition(index);

                }
            }

            // move to item location
            this.selectedInfrastructure = items.get(index);

            if(googleMap != null && selectedInfrastructure.getAddress()!= null) {
                googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(selectedInfrastructure.getAddress().getLatitude()),
                        Double.parseDouble(selectedInfrastructure.getAddress().getLongitude())), 15));
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
