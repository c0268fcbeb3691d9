package com.welsavo.ui.projectdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;

import app.resources.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import util2.AppPreferences;
import util2.UserSession;

/** The older project page loads its project from the backend stand-in for a guest; a tap on its map opens the project's nearby places. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailsActivityTest extends BackendTestBase {

    /** The project's page for a guest of country, and the nearby places that a tap on its map opens. */
    private ProjectNearbyPlacesActivity openNearbyPlaces(String country, long project, String projectName) throws Exception {
        AppPreferences.getInstance(context).putString("spk_country", country);
        // a guest, as one who follows a project link (no session, no token)
        UserSession.instance = null;
        ProjectDetailsActivity details = Robolectric.buildActivity(ProjectDetailsActivity.class,
                new Intent(context, ProjectDetailsActivity.class).putExtra("intent_xtra_project_id", project)).setup().get();
        TextView name = details.findViewById(IdRes.project_details_name);
        assertTrue(idleUntil(() -> projectName.equals(name.getText().toString()) && details.getGoogleMap() != null, 15000));

        View map = details.getMapFragment().getView();
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(ProjectNearbyPlacesActivity.class.getName(), intent.getComponent().getClassName());

        return Robolectric.buildActivity(ProjectNearbyPlacesActivity.class, intent).setup().get();
    }

    /**
     * A page turned (the project kept by its view model) gets its new map with the project already
     * loaded: the map still shows the price bubble at the project.
     */
    @Test
    public void aTurnedPageKeepsThePriceBubbleOnItsNewMap() throws Exception {
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        UserSession.instance = null;
        ActivityController<ProjectDetailsActivity> screen = Robolectric.buildActivity(ProjectDetailsActivity.class,
                new Intent(context, ProjectDetailsActivity.class).putExtra("intent_xtra_project_id", 2L)).setup();
        TextView name = screen.get().findViewById(IdRes.project_details_name);
        assertTrue(idleUntil(() -> "Tampines Green Residences".equals(name.getText().toString()) && screen.get().getGoogleMap() != null, 15000));

        screen.recreate();
        ProjectDetailsActivity details = screen.get();
        assertTrue(idleUntil(() -> details.getGoogleMap() != null && details.getPriceMarker() != null, 15000));
        // an info window opens only over a marker that the map still holds
        details.getPriceMarker().setTitle("price");
        details.getPriceMarker().showInfoWindow();
        assertTrue(details.getPriceMarker().isInfoWindowShown());
    }

    @Test
    public void aTapOnTheMapOpensTheNearbyPlacesNearestFirst() throws Exception {
        ProjectNearbyPlacesActivity nearby = openNearbyPlaces("SGP", 2L, "Tampines Green Residences");
        // a tab for the train stations and one for the schools within 1.5 km, the first page listing its places
        assertTrue(idleUntil(() -> nearby.categoryTabs.getChildCount() == 2 && nearby.categoryPagerAdapter.getItem(0).getView() != null, 15000));
        RecyclerView places = nearby.categoryPagerAdapter.getItem(0).getView().findViewById(IdRes.locationList);
        assertTrue(idleUntil(() -> places.getChildCount() == 1, 5000));
        assertEquals("Tampines MRT", ((TextView) places.getChildAt(0).findViewById(IdRes.titleView)).getText().toString());
    }

    @Test
    public void aPhilippineProjectsNearbyPlacesFindATypedDestination() throws Exception {
        ProjectNearbyPlacesActivity nearby = openNearbyPlaces("PHL", 201L, "Bonifacio Skyline");

        nearby.searchTrigger.performClick();
        nearby.searchInput.setText("Bonifacio High Street");
        assertTrue(idleUntil(() -> shows(nearby.suggestionList, "Bonifacio High Street"), 10000));
        nearby.suggestionList.findViewHolderForAdapterPosition(0).itemView.performClick();

        // the place's point from its details: the map centred on it
        assertTrue(idleUntil(() -> nearby.selectedSuggestion != null, 10000));
        assertEquals(14.5509, nearby.googleMap.getCameraPosition().target.latitude, 1e-6);
        assertEquals(121.0511, nearby.googleMap.getCameraPosition().target.longitude, 1e-6);
    }
}
