/*
 * Shows a listing and its nearby infrastructure on a Google map, and lets the user search for
 * places with the Places SDK. onSetupComplete creates placesClient, and initMapView attaches a map
 * fragment whose onMapReady stores googleMap, centres the camera and registers the marker click
 * handler. A search goes from onSearchRequested to onAutocompleteResults, which appends
 * predictions to suggestions, and then to onAutocompleteComplete, which redraws the list. Tapping
 * a suggestion calls onItemClick, which fetches coordinates by place ID if they are missing and
 * then calls showPlace. selectInfraItem and showPlace share the markers list and remove its
 * earlier markers before adding their own.
 */
package com.welsavo.ui.projectdetails;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.welsavo.models.pojo.ListingInfrastructure;
import com.welsavo.models.view.SearchSuggestedViewItem;
import com.welsavo.ui.AuthActivity;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.tasks.Task;

import util2.ApiConfig;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import app.listing.ui.SearchSuggestionAdapter2;

import app.mapdirections.DirectionsFragment;

/**
 * Fields used here but not declared, such as suggestions, listing, placesClient and the pager, are
 * inherited; this class adds the map side through OnMapReadyCallback.
 */
public class MapDirectionsActivity extends NearbyInfrastructureActivity implements OnMapReadyCallback {

    public SupportMapFragment mapFragment;
    /**
     * Stays null until onMapReady runs, so each map call outside onMapReady and showListingMarker
     * first checks it.
     */
    public com.google.android.gms.maps.GoogleMap googleMap;
    /**
     * Stays null until the first tab or infrastructure selection, and holds only the markers that
     * the next selection or search must remove.
     */
    public ArrayList<Marker> markers;


    /**
     * Runs from onAutocompleteComplete after either outcome of a search, and builds a new adapter
     * over the whole suggestions list instead of only notifying the existing one.
     */
    private void updateSuggestionList() {
        synchronized (suggestions) {
            // With zero suggestions the empty text is shown, but the adapter is still rebuilt and
            // the bottom sheet state is still set.
            if (suggestions.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }
            suggestionAdapter = new SearchSuggestionAdapter2(MapDirectionsActivity.this, suggestions, null, MapDirectionsActivity.this);
            suggestionList.setAdapter(suggestionAdapter);
            suggestionAdapter.notifyDataSetChanged();
            bottomSheetBehavior.setState(3);
        }
    }

    /**
     * The coordinates are stored as strings, so 1.3521 becomes "1.3521", and showPlace later turns
     * them back into doubles with Double.parseDouble.
     */
    private void onPlaceFetched(SearchSuggestedViewItem place, FetchPlaceResponse response) {
        try {
            Place fetchedPlace = response.getPlace();
            place.setLat("" + fetchedPlace.getLocation().latitude);
            place.setLng("" + fetchedPlace.getLocation().longitude);

            // Any exception from reading the place or from showPlace ends in the generic error
            // snackbar, and no marker or camera move follows.
            showPlace(place);

        } catch (Exception e) {
            SnackbarUtils.showSnackbar(contentView, getResources().getString(StringRes.genericError), null);
        }
    }

    private void onPlaceFetchFailed(Exception exception) {
        if (exception instanceof ApiException) {
            final ApiException apiException = (ApiException) exception;
        }
        // Every failure, whatever its exception type, shows the same generic error snackbar.
        SnackbarUtils.showSnackbar(contentView, getResources().getString(StringRes.genericError), null);
    }

    /**
     * The complete listener fires after either success or failure, so the loading dialog shown in
     * onItemClick is dismissed in both cases.
     */
    private void onPlaceFetchFinished(Task _placeResult) {
        loadingDialog.dismissDelayed();
    }
    /**
     * Returning false lets the map keep its default click behaviour for every marker; only markers
     * tagged "infra" also reselect infrastructure.
     */
    private boolean onInfraMarkerClick(Marker _marker){
        if(_marker.getTag() != null){
            // infrastructure markers are tagged as "infra;<type>;<index>"
            String markerTag = (String) _marker.getTag();
            if(markerTag.startsWith("infra")){
                // For example, "infra;2;5" splits into ["infra","2","5"] and calls
                // selectInfraItem(2, 5); a malformed number or a missing part is caught and only
                // printed.
                String params[] = markerTag.split(";");
                try {
                    selectInfraItem(Integer.parseInt(params[1]), Integer.parseInt(params[2]));
                } catch (Exception e){
                    e.printStackTrace();
                }

            }

        }

        return false;
    }

    private void onAutocompleteResults(String query, FindAutocompletePredictionsResponse _PlaceAutoCompleteResults) {
        // Results are dropped when the search field no longer holds the query they were requested
        // for, so a slow reply to an earlier keystroke adds nothing.
        if (searchField.getText().toString().equals(query)) {
            for (AutocompletePrediction placeAutoComplete: _PlaceAutoCompleteResults.getAutocompletePredictions()){
                SearchSuggestedViewItem item = new SearchSuggestedViewItem();
                try {
                    // A null style argument asks for plain text with no highlighted spans.
                    item.setName(placeAutoComplete.getPrimaryText(null).toString());
                    item.setDescription(placeAutoComplete.getFullText(null).toString());
                    item.setGooglePlaceId(placeAutoComplete.getPlaceId());
                } catch (Exception e){
                    e.printStackTrace();
                }
                // The item is added even if one of the setters above threw, so it may lack a name,
                // description or place ID.
                item.setViewType(1);
                suggestions.add(item);
            }

        }
    }

    private void onAutocompleteFailed(Exception exception) {
        if (exception instanceof ApiException) {
            final ApiException apiException = (ApiException) exception;
            // Only an ApiException carries a status code to log; any other failure goes straight
            // to the snackbar.
            DebugLog.logError(AuthActivity.TAG, "Place not found: " + apiException.getStatusCode());
        }

        SnackbarUtils.showSnackbar(contentView, getResources().getString(StringRes.genericError), null);
    }

    private void onAutocompleteComplete(Task _placeResult) {
        DebugLog.logError(AuthActivity.TAG, "Completed search");
        // Runs after both success and failure, so the list and the empty text are refreshed either
        // way.
        updateSuggestionList();
    }

    @Override
    public void onInfraTabSelected(final int position) {
        // markers is reset here, so a later selectInfraItem has no earlier markers to remove.
        markers = new ArrayList<>();
        // infraPager may be null, so the page change is skipped while the map is still updated.
        if(infraPager != null)
            infraPager.setCurrentItem(position);
        if(googleMap != null) {
            // clear removes every marker from the map, including the listing marker, so the
            // listing marker is drawn again right after and the infrastructure markers wait for
            // the next selectInfraItem.
            googleMap.clear();
            try {
            showListingMarker();
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSearchRequested(final String query, final String countryISO2) {
        // The shared sessionToken is reused here and in the fetchPlace request from onItemClick,
        // so the autocomplete and the place lookup belong to one session.
        final FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                .setCountries(countryISO2)
                .setSessionToken(sessionToken)
                .setQuery(query)
                .build();

        placesClient.findAutocompletePredictions(request)
                .addOnSuccessListener(_PlaceAutoCompleteResults -> onAutocompleteResults(query, _PlaceAutoCompleteResults))
                .addOnFailureListener(exception -> onAutocompleteFailed(exception))
                .addOnCompleteListener(_placeResult -> onAutocompleteComplete(_placeResult))
        ;
    }


    @Override
    public void selectInfraItem(final int type, final int pos) {
        try {
            if(markers != null){
                // Markers from the previous selection are each removed before the list is replaced.
                for (Marker m: markers)
                    m.remove();
            }
            markers = new ArrayList<>();

                // Infrastructure lists are keyed by the type as a string, so type 2 is looked up
                // as "2"; a missing key gives null, whose size call throws into the outer catch
                // after markers has already been emptied.
                ArrayList<ListingInfrastructure> infrastructures = infrastructuresByType.get(type + "");
                for (int i = 0; i < infrastructures.size(); i++) {
                    try {
                    ListingInfrastructure _infrastructure = infrastructures.get(i);
                    // The second argument is true only for the selected index, so that one entry
                    // gets a different icon.
                    Drawable icon = getInfraIcon(type, i == pos );
                    // Entries without an address get no marker, and an unparseable coordinate is
                    // caught per entry so the rest are still drawn.
                    if (googleMap != null && _infrastructure.getAddress() != null) {
                        if (i == pos) {
                            // The selected marker has z-index 2 to sit above the others at 1, and
                            // each anchor of (0.5, 1.0) puts the bottom centre of the icon on the
                            // coordinate.
                            markers.add(googleMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(Double.parseDouble(_infrastructure.getAddress().getLatitude()), Double.parseDouble(_infrastructure.getAddress().getLongitude())))
                                    .icon(BitmapDescriptorFactory.fromBitmap(SnackbarUtils.drawableToBitmap(icon)))
                                    .anchor(0.5f,1.0f)

                                    .zIndex(2f).title(_infrastructure.getName())));
                            // Only the selected marker opens its info window.
                            markers.get(markers.size() - 1).showInfoWindow();
                        }
                        else{
                            markers.add(googleMap.addMarker(new MarkerOptions()
                                    .position(new LatLng(Double.parseDouble(_infrastructure.getAddress().getLatitude()), Double.parseDouble(_infrastructure.getAddress().getLongitude())))
                                    .icon(BitmapDescriptorFactory.fromBitmap(SnackbarUtils.drawableToBitmap(icon)))
                                    .anchor(0.5f,1.0f)
                                    .zIndex(1f).title(_infrastructure.getName())));

                        }
                        // The tag records the marker's own type and index, so tapping it later
                        // reselects that entry through onInfraMarkerClick.
                        markers.get(markers.size() - 1).setTag("infra;" + type + ";" + i);
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The type's position in infraTypeKeys is used as the pager page, and it is
                // checked against -1 and the page count before getItem is called.
                if(infraTypeKeys.indexOf(type + "") != -1 && infraTypeKeys.indexOf(type+"") < pagerAdapter.getCount()) {
                    Fragment f = pagerAdapter.getItem(infraTypeKeys.indexOf(type + ""));
                    if (f != null) {
                        if (f instanceof DirectionsFragment)
                            ((DirectionsFragment) f).selectPosition(pos);
                    }
                }

                // A pos outside the list throws here, which the outer catch absorbs, so the camera
                // is not moved.
                selectedInfrastructure = infrastructures.get(pos);

            if(googleMap != null && selectedInfrastructure.getAddress()!= null)
                // centre the camera on the selected infrastructure
                googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(Double.valueOf(selectedInfrastructure.getAddress().getLatitude()), Double.valueOf(selectedInfrastructure.getAddress().getLongitude())), 15.0f));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callers check googleMap first; a null or unparseable listing coordinate is caught, and then
     * neither the camera move nor the marker happens.
     */
    public void showListingMarker() {

        try {
            LatLng position = new LatLng(Double.parseDouble(listing.getLatitude()), Double.parseDouble(listing.getLongitude()));
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(position, 15.0f));
            // draw the price on the listing marker

            double price = listingPrice;
            // A price of exactly 0.0 shows the label "Offer", any other price is formatted, and
            // hasOh chooses between the two colours.
            Bitmap icon = SnackbarUtils.createMarkerBitmap(price == 0.0 ? "Offer" : SnackbarUtils.formatPrice(price, -1.0), hasOh? ResourceIdsPrimary.markerColorOh : ResourceIdsPrimary.markerPrice);

            // A z-index of 3 keeps the listing marker above the infrastructure and search markers,
            // which use 1 and 2.
            googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(position.latitude,position.longitude))
                    .icon(BitmapDescriptorFactory.fromBitmap(icon))
                    .zIndex(3));

        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void initMapView() {
        // A new map fragment replaces the container's content; getMapAsync answers later through
        // onMapReady, which is why googleMap can still be null after this returns.
        mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(IdRes.mapContainer, mapFragment)
                .commit();

        mapFragment.getMapAsync(this);
    }

    @Override
    public void onSetupComplete() {
        // Initialise the PlacesAPI synchronously and create the places client API request variable

        Places.initializeWithNewPlacesApiEnabled(getApplicationContext(), ApiConfig.getGoogleMapsApiKey(this));
        // placesClient must exist before onSearchRequested or onItemClick use it.
        placesClient = Places.createClient(this);

    }

    /**
     * Shows the chosen place as the only list row, then moves the camera there; a null or
     * unparseable lat or lng throws out of this method, and both callers catch it.
     */
    public void showPlace(SearchSuggestedViewItem place) {
        ArrayList<SearchSuggestedViewItem> places = new ArrayList<>();
        places.add(place);
        suggestionAdapter = new SearchSuggestionAdapter2(MapDirectionsActivity.this, places, null, MapDirectionsActivity.this);
        suggestionList.setAdapter(suggestionAdapter);
        suggestionAdapter.notifyDataSetChanged();
        // A search marker is added only when markers is non-null, i.e. after a tab or
        // infrastructure selection has created the list, and the map is ready.
        if (markers != null && googleMap != null) {
            for (Marker m : markers)
                m.remove();
            // The search marker replaces the earlier list, so the next infrastructure selection
            // removes it too.
            markers = new ArrayList<>();
            Drawable icon = androidx.core.content.ContextCompat.getDrawable(this, ResourceIds.searchPlaceMarker);
            markers.add(googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(place.getLat()), Double.parseDouble(place.getLng())))
                    .icon(BitmapDescriptorFactory.fromBitmap(SnackbarUtils.drawableToBitmap(icon)))
                    .anchor(0.5f, 1.0f)
                    .zIndex(2f).title(place.getName())));
        }
        selectedSuggestion = place;
        bottomSheetBehavior.setState(4);
        if (googleMap != null) {
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(place.getLat()), Double.parseDouble(place.getLng())), 15.0f));
        }
        // newSession is set after each place is shown.
        newSession = true;

    }

    @SuppressLint("PotentialBehaviorOverride")
    @Override
    public void onMapReady(com.google.android.gms.maps.GoogleMap _googleMap) {
        googleMap = _googleMap;
        // The built-in zoom, compass and my-location buttons are all hidden.
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        GoogleMapOptions opt = new GoogleMapOptions();
        opt.compassEnabled(true);
        // getCompassEnabled returns the true set just above, so 3D buildings are turned on.
        googleMap.setBuildingsEnabled(opt.getCompassEnabled());

        if (listing != null) {
            showListingMarker();
        }else{
            // "PHL" uses defaultLatLng, "MYS" uses malaysiaLatLng, and any other code, including
            // null, falls back to singaporeLatLng; for example "IDN" centres on singaporeLatLng.
            LatLng position = (countryCode!= null && countryCode.equals("PHL"))? new LatLng(defaultLatLng.first, defaultLatLng.second)  : (countryCode!= null && countryCode.equals("MYS")) ?new LatLng(malaysiaLatLng.first, malaysiaLatLng.second) : new LatLng(singaporeLatLng.first, singaporeLatLng.second);
            googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(position, 15.0f));
        }
        // The click listener is set after the first marker or camera move, and it routes every
        // marker tap to onInfraMarkerClick.
        googleMap.setOnMarkerClickListener(marker -> onInfraMarkerClick(marker));
        bottomSheet.requestLayout();
    }

    @Override
    public void onItemClick(final SearchSuggestedViewItem mSelectedItem) {

        // A suggestion missing either coordinate needs a fetch by place ID, and LOCATION is among
        // the requested fields because onPlaceFetched reads it.
        if (mSelectedItem.getLng() == null || mSelectedItem.getLat() == null) {
            // we don't yet have the lat/lng
            // so we have to make an API call to get it first
            // but we need the google_place_id
            if (mSelectedItem.getGooglePlaceId() != null) {
                // Specify the fields to return.
                final List<Place.Field> placeFields = Arrays.asList(Place.Field.LOCATION,  Place.Field.FORMATTED_ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.DISPLAY_NAME);
                // Construct a request object, passing the place ID and fields array.
                final FetchPlaceRequest request = FetchPlaceRequest.builder(mSelectedItem.getGooglePlaceId(), placeFields)
                        .setSessionToken(sessionToken)
                        .build();
                // Paired with loadingDialog.dismissDelayed() in onPlaceFetchFinished.
                loadingDialog.show();
                placesClient.fetchPlace(request)
                        .addOnSuccessListener(response -> onPlaceFetched(mSelectedItem, response))
                        .addOnFailureListener(exception -> onPlaceFetchFailed(exception))
                        .addOnCompleteListener(_placeResult -> onPlaceFetchFinished(_placeResult));
                // The early return leaves the rest of the work to onPlaceFetched, which calls
                // showPlace once coordinates are set.
                return;

            } else {
                // Without coordinates or a place ID the place cannot be located, so only the error
                // snackbar is shown.
                SnackbarUtils.showSnackbar(contentView, getResources().getString(StringRes.genericError), null);
                return;
            }
        }

        try {
            // Items that already have both coordinates are shown at once, and a parse failure in
            // showPlace becomes the generic error snackbar.
            showPlace(mSelectedItem);
        }catch (Exception e){
            e.printStackTrace();
            SnackbarUtils.showSnackbar(contentView, getResources().getString(StringRes.genericError), null);
        }
    }



}
