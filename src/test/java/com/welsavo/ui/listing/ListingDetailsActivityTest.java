/*
 * Robolectric tests of the listing details screen against the backend that BackendTestBase
 * provides. Each test signs up a user, posts a Bedok listing with saveListing, and opens the
 * details screen with the listing's uid as the intent_xtra_listing_id extra. It then polls with
 * idleUntil until the screen's loads have filled the fields it asserts on. Some checks read the
 * listing back through ListingApi.getListingBasic to confirm a view count, a favourite count or a
 * status flag on the backend. Every test destroys its controllers in finally, so a failed
 * assertion still tears the screens down.
 */
package com.welsavo.ui.listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import api2.BackendTestBase;
import api2.ListingApi;

import app.resources.DrawableIds;
import app.resources.IdRes;
import app.resources.StringRes;

import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Listing;
import com.welsavo.ui.projectdetails.MapDirectionsActivity;

import java.lang.ref.WeakReference;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import util2.AppPreferences;
import util2.UserSession;

/** The details screen opened with a listing's uid, as the chat header opens it, shows what the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class ListingDetailsActivityTest extends BackendTestBase {

    @Before
    public void freshSession() {
        // the session singleton keeps the first token it was given: start each user's login afresh
        UserSession.instance = null;
        // Stores SGP under spk_country, the same country code every post and read in these tests
        // passes.
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
    }

    /**
     * Posts the default flat with no amenity bits set.
     */
    private Listing post(String jwt) {
        return post(jwt, 0);
    }

    /**
     * amenities is a bit set handed to setFittureFlags as it stands; for example 1L | 0x80000L
     * sets two bits.
     */
    private Listing post(String jwt, long amenities) {
        ListingParcelable details = bedokListing(1, "469001", "1.3240", "800000", "1000");
        details.setFittureFlags(amenities);
        // an HDB flat with two bathrooms, as the posting screens set them
        details.setPropertyType(1);
        details.setNumberOfToilets(2);
        // Returns the listing as the backend saved it; callers open the screen with its get_uid.
        return saveListing(details, jwt, "SGP");
    }

    /**
     * setup drives the screen through create, start and resume, so its loads are already under way
     * when the test starts waiting.
     */
    private ActivityController<ListingDetailsActivity> open(String uid) {
        Intent intent = new Intent(context, ListingDetailsActivity.class);
        intent.putExtra("intent_xtra_listing_id", uid);
        return Robolectric.buildActivity(ListingDetailsActivity.class, intent).setup();
    }

    /**
     * idleUntil returns false when done is still false after 15000 ms, and assertTrue turns that
     * into a test failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue(idleUntil(done, 15000));
    }

    @Test
    public void showsTheListingsPriceAndAddressFromTheBackend() throws Exception {
        // signUp returns the new user's JWT, and post uses it to create the listing as that user.
        String uid = post(signUp("6591234567", "secret123")).get_uid();

        ActivityController<ListingDetailsActivity> screen = open(uid);
        try {
            ListingDetailsActivity details = screen.get();
            // The price arrives with the listing's load, so the test waits for non-empty text
            // before comparing.
            waitFor(() -> details.priceText.getText().length() > 0);
            // The posted price 800000 shows with a thousands separator after the S$ prefix.
            assertEquals("S$ 800,000", details.priceText.getText().toString());
            assertEquals("Bedok North Road", details.addressText.getText().toString());
            // The 2 comes from the setNumberOfToilets(2) call in post.
            assertEquals("2 Baths", details.bathroomsSummaryText.getText().toString());
            // a flat's land size is its floor size
            assertEquals("1000 sqm", details.landSizeSummaryText.getText().toString());
            // The owner is waited on separately because the price can show before
            // listing.getUser() is set.
            waitFor(() -> details.listing.getUser() != null);
            assertEquals("ANN TAN", details.ownerName.getText().toString());
            // nearby stations within the default radius, by name: Tampines MRT lies about 3.5 km away
            waitFor(() -> details.infrastructureByType.get("2") != null);
            String stations = details.infrastructureByType.get("2").toString();
            // The list is passed as the failure message, so a miss prints the names that were
            // found.
            assertTrue(stations, stations.contains("Bedok MRT") && !stations.contains("Tampines MRT"));
            // opening the screen records one view on the backend
            waitFor(() -> ListingApi.getInstance().getListingBasic(new WeakReference<>(context), uid, null, "SGP")
                    .blockingFirst().get_data().getListing().getNumberOfViews() == 1);
        } finally {
            screen.destroy();
        }
    }

    /**
     * A Singapore landed house (sub-type 8, a terrace house) shows its rooms, sizes, land-size row,
     * sub-type and country, and the owner's two other listings for sale as similar listings.
     */
    @Test
    public void aLandedListingShowsItsValuesCountryAndSimilarListings() throws Exception {
        // All three listings belong to one user, so the other two count as the landed listing's
        // similar listings.
        String jwt = signUp("6591234567", "secret123");
        post(jwt);
        saveListing(bedokListing(1, "469002", "1.3250", "1280000", "100"), jwt, "SGP");
        ListingParcelable landed = bedokListing(1, "419001", "1.3200", "2950000", "250");
        landed.setPropertyType(2);
        landed.setSubPropertyType(8);
        // A land size of 180 differs from the floor size of 250, so the land and floor summaries
        // cannot pass by matching each other.
        landed.setLandSize("180");
        landed.setNumberOfBedrooms(4);
        landed.setNumberOfToilets(3);

        ActivityController<ListingDetailsActivity> screen = open(saveListing(landed, jwt, "SGP").get_uid());
        try {
            ListingDetailsActivity details = screen.get();
            // Waits on all three values the assertions read: the listing, its owner and the
            // similar list.
            waitFor(() -> details.listing != null && details.listing.getUser() != null && details.similarListings != null);
            assertEquals("Singapore", details.addressDetailText.getText().toString());
            assertEquals("4 Beds", details.bedroomsSummaryText.getText().toString());
            assertEquals("3 Baths", details.bathroomsSummaryText.getText().toString());
            assertEquals("180 sqm", details.landSizeSummaryText.getText().toString());
            assertEquals("250 sqm", details.floorSizeSummaryText.getText().toString());
            // The land-size row is visible here for this property type 2 listing.
            assertEquals(View.VISIBLE, details.landSizeRow.getVisibility());
            assertEquals("180 sqm", details.landSizeText.getText().toString());
            assertEquals("Terrace House", details.subPropertyText.getText().toString());
            assertEquals(2, details.similarListings.size());
            assertEquals(View.VISIBLE, details.similarListingsSection.getVisibility());
        } finally {
            screen.destroy();
        }
    }

    /**
     * Reads the favourite count as the user of jwt; blockingFirst holds the test thread until the
     * first response arrives.
     */
    private int favourites(String uid, String jwt) {
        return ListingApi.getInstance().getListingBasic(new WeakReference<>(context), uid, jwt, "SGP").blockingFirst()
                .get_data().getListing().getNumberOfFavourites();
    }

    @Test
    public void anotherUsersHeartFavouritesOnTheBackendAndTheNextTapTakesItBack() throws Exception {
        String uid = post(signUp("6591234567", "secret123")).get_uid();
        // Clearing the session lets the second sign-up become the active login, so the screen
        // opens for a user who does not own the listing.
        UserSession.instance = null;
        String viewer = signUp("6598765432", "secret456");

        ActivityController<ListingDetailsActivity> screen = open(uid);
        try {
            ListingDetailsActivity details = screen.get();
            waitFor(() -> details.listing != null && details.listing.getUser() != null);
            assertEquals(View.VISIBLE, details.favouriteButton.getVisibility());

            details.favouriteButton.performClick();
            // favouriteInFlight going false means the request has returned, and isFavourited then
            // has to report the listing as a favourite.
            waitFor(() -> !details.favouriteInFlight && details.isFavourited(uid));
            // The backend count is read as the viewer, and one tap gives exactly one favourite.
            assertEquals(1, favourites(uid, viewer));

            // the second tap reads the favourite kept on the device and removes it
            details.favouriteButton.performClick();
            waitFor(() -> !details.favouriteInFlight && !details.isFavourited(uid));
            assertEquals(0, favourites(uid, viewer));
        } finally {
            screen.destroy();
        }
    }

    @Test
    public void theOwnerGetsTheMenuInsteadOfTheHeartAndMarksTheListingTaken() throws Exception {
        String owner = signUp("6591234567", "secret123");
        String uid = post(owner).get_uid();

        ActivityController<ListingDetailsActivity> screen = open(uid);
        try {
            ListingDetailsActivity details = screen.get();
            waitFor(() -> details.listing != null && details.listing.getUser() != null);
            // For the owner the heart's image is replaced by ic_more; getCreatedFromResId tells
            // which resource the drawable was made from.
            assertEquals(DrawableIds.ic_more, shadowOf(details.favouriteIcon.getDrawable()).getCreatedFromResId());

            // the menu's status item, as the popup hands it on
            details.onOptionsItemSelected(new RoboMenuItem(IdRes.menu_mark_status));
            // Bit value 2 of the listing's flags goes with the taken status; the wait covers the
            // update request.
            waitFor(() -> (details.listing.getFlags() & 2) != 0);
            // The expected text is status_taken formatted with an empty argument, the same way the
            // screen formats it.
            assertEquals(details.getString(StringRes.status_taken, ""), details.statusText.getText().toString());
            // The backend copy of the listing carries the same bit, so the change was saved as
            // well as shown.
            assertEquals(2, ListingApi.getInstance().getListingBasic(new WeakReference<>(context), uid, owner, "SGP")
                    .blockingFirst().get_data().getListing().getFlags() & 2);
        } finally {
            screen.destroy();
        }
    }

    @Test
    public void nearbyPlacesShowByTypeAndTheNearestOpensDirections() throws Exception {
        String uid = post(signUp("6591234567", "secret123")).get_uid();

        ActivityController<ListingDetailsActivity> screen = open(uid);
        try {
            ListingDetailsActivity details = screen.get();
            // a tab per type with places, once the map is there to mark them
            waitFor(() -> details.infrastructureTabs.getChildCount() > 0);
            // Tapping the icon for type "2" fills infrastructureList with that type's places, and
            // the test treats its first child as the nearest.
            details.infrastructureIcons.get("2").performClick();
            View nearest = details.infrastructureList.getChildAt(0);
            assertEquals("Bedok MRT", ((TextView) nearest.findViewById(IdRes.infrastructure_item_name)).getText().toString());

            nearest.performClick();
            Intent directions = shadowOf(details).getNextStartedActivity();
            assertEquals(MapDirectionsActivity.class.getName(), directions.getComponent().getClassName());
            // The extra carries the id of the place just tapped, which the screen keeps as
            // selectedInfrastructure, and -1 is the default when the extra is absent.
            assertEquals(details.selectedInfrastructure.get_id(), directions.getLongExtra("intent_xtra_listing_infra_id", -1));
        } finally {
            screen.destroy();
        }
    }

    @Test
    public void directionsFindATypedDestinationAndMarkIt() throws Exception {
        String uid = post(signUp("6591234567", "secret123")).get_uid();

        ActivityController<ListingDetailsActivity> screen = open(uid);
        // map stays null until the directions screen is built, so finally destroys it only if it
        // exists.
        ActivityController<MapDirectionsActivity> map = null;
        try {
            ListingDetailsActivity details = screen.get();
            waitFor(() -> details.infrastructureTabs.getChildCount() > 0);
            details.infrastructureIcons.get("2").performClick();
            details.infrastructureList.getChildAt(0).performClick();
            // The directions screen is built from the intent that tapping the nearest place
            // started.
            map = Robolectric.buildActivity(MapDirectionsActivity.class, shadowOf(details).getNextStartedActivity()).setup();
            MapDirectionsActivity directions = map.get();
            // the map is ready and the nearby station selected (marked only when the map was ready first) before the search starts
            waitFor(() -> directions.googleMap != null && directions.markers != null);

            tap(directions.searchBar);
            directions.searchField.setText("Tampines Mall");
            // Waits until the suggestion list shows an item with the typed name, then clicks its
            // first row.
            waitFor(() -> shows(directions.suggestionList, "Tampines Mall"));
            directions.suggestionList.findViewHolderForAdapterPosition(0).itemView.performClick();

            // the place's point from its details, marked under its name and centred
            waitFor(() -> directions.selectedSuggestion != null && directions.markers.size() == 1);
            assertEquals("Tampines Mall", directions.markers.get(0).getTitle());
            // The marker's point and the camera target are compared to 1e-6 degrees: latitude for
            // the marker, longitude for the centred camera.
            assertEquals(1.3526, directions.markers.get(0).getPosition().latitude, 1e-6);
            assertEquals(103.9447, directions.googleMap.getCameraPosition().target.longitude, 1e-6);
        } finally {
            if (map != null) map.destroy();
            screen.destroy();
        }
    }

    @Test
    public void theFeaturesSectionOpensTheListingsAmenities() throws Exception {
        // air-conditioning (bit 0) and a clubhouse (0x80000), as the MY/PH details step sets them
        String uid = post(signUp("6591234567", "secret123"), 1L | 0x80000L).get_uid();

        ActivityController<ListingDetailsActivity> screen = open(uid);
        try {
            ListingDetailsActivity details = screen.get();
            // Two chips, one for each of the two bits set in the amenity flags.
            waitFor(() -> details.featureChips.getChildCount() == 2);
            details.featuresSection.performClick();
            Intent intent = shadowOf(details).getNextStartedActivity();
            assertEquals(ListingAmenitiesActivity.class.getName(), intent.getComponent().getClassName());

            ListingAmenitiesActivity amenities = Robolectric.buildActivity(ListingAmenitiesActivity.class, intent).setup().get();
            // a row per amenity, with a divider between them
            assertEquals(3, amenities.amenitiesContainer.getChildCount());
            assertEquals("Air-conditioning", ((TextView) amenities.amenitiesContainer.getChildAt(0).findViewById(IdRes.nameText)).getText().toString());
            assertEquals("Clubhouse", ((TextView) amenities.amenitiesContainer.getChildAt(2).findViewById(IdRes.nameText)).getText().toString());
        } finally {
            screen.destroy();
        }
    }
}
