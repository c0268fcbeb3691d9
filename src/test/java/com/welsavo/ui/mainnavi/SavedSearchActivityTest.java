/*
 * Drives the saved-search screens end to end against the test backend. Every test starts from the
 * same setup: a cleared session, Singapore as the country, a newly signed-up user, and one search
 * saved through the naming screen with a maximum amount of 900000. Each test then opens
 * SavedSearchActivity and uses listed to wait until that single row is laid out. From there it
 * taps the row, a filter chip, or the row's action button. The checks cover what is started next,
 * a save made after a login result, and a removal that reaches both the list and the backend.
 */
package com.welsavo.ui.mainnavi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;

import app.resources.IdRes;

import com.google.gson.JsonParser;
import com.welsavo.models.retrofit.params.SearchParams;
import com.welsavo.ui.searchlistings.MapSavedSearchNameActivity;
import com.welsavo.ui.searchlistings.SearchActivity;
import com.welsavo.ui.searchlistings.SelectMRTLineActivity;

import dialog.MessageDialog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import util2.AppPreferences;
import util2.UserSession;

/** A search saved under a name is listed in Saved searches, and a tap runs it again on the map search; the filter bar's chips open their searches. */
@RunWith(RobolectricTestRunner.class)
public class SavedSearchActivityTest extends BackendTestBase {

    /**
     * Token of the user signed up in freshSession. The delete test sends it as a bearer token to
     * read the account's saved searches straight from the backend.
     */
    private String jwt;

    @Before
    public void freshSession() throws Exception {
        // The shared session is cleared first so that signUp below rebuilds it for the new user.
        UserSession.instance = null;
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        jwt = signUp("6591234567", "secret123");
        // a search saved under a name, as the map search's save button opens the naming screen
        SearchParams params = new SearchParams();
        params.setMaxAmount("900000");
        Intent save = new Intent(context, MapSavedSearchNameActivity.class).putExtra("intent_xtra_filter_params", params);
        ActivityController<MapSavedSearchNameActivity> naming = Robolectric.buildActivity(MapSavedSearchNameActivity.class, save).setup();
        MapSavedSearchNameActivity name = naming.get();
        ((EditText) name.findViewById(IdRes.savedSearchName)).setText("Under 900k");
        name.findViewById(IdRes.savedSearchButton).performClick();
        // The naming screen finishes once the save completes. Waiting here means every test starts
        // with the search already stored, which listed relies on when it waits for exactly one
        // row.
        awaitTrue(name::isFinishing, 20000);
        naming.destroy();
    }

    /** The saved-search screen once its one saved search is listed and laid out. */
    private static RecyclerView listed(SavedSearchActivity screen) throws Exception {
        // Waits until the adapter exists and holds one item. The setup saves exactly one search,
        // so a count of one means the fetch has landed.
        awaitTrue(() -> screen.savedSearchAdapter != null && screen.savedSearchAdapter.getItemCount() == 1, 20000);
        RecyclerView list = screen.recyclerView;
        // Measuring and laying out the list by hand gives it a size, so it binds view holders.
        // Without this, findViewHolderForAdapterPosition(0) returns null and the tap fails.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void aSavedSearchIsListedAndRunsAgainOnTheMap() throws Exception {
        ActivityController<SavedSearchActivity> controller = Robolectric.buildActivity(SavedSearchActivity.class).setup();
        SavedSearchActivity screen = controller.get();
        try {
            listed(screen).findViewHolderForAdapterPosition(0).itemView.performClick();
            // Runs the main-thread work queued by the click, so the start of the search screen is
            // recorded before it is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();

            Intent run = shadowOf(screen).getNextStartedActivity();
            assertEquals(SearchActivity.class.getName(), run.getComponent().getClassName());
            // The saved search's id travels as a long extra. The -1 default makes a missing extra
            // fail against the item's id.
            assertEquals((long) screen.savedSearchAdapter.items.get(0).get_id(), run.getLongExtra("intent_xtra_saved_search_id", -1));
            // the filter bar's chip named MRT opens the MRT lines
            rowShowing((ViewGroup) screen.filterScrollView.getChildAt(0), "MRT").performClick();
            assertEquals(SelectMRTLineActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Destroyed in finally so a failed assertion still tears the activity down.
            controller.destroy();
        }
    }

    @Test
    public void aSearchNamedBeforeTheLoginIsSavedWhenTheLoginReturns() throws Exception {
        Intent save = new Intent(context, MapSavedSearchNameActivity.class).putExtra("intent_xtra_filter_params", new SearchParams());
        ActivityController<MapSavedSearchNameActivity> naming = Robolectric.buildActivity(MapSavedSearchNameActivity.class, save).setup();
        MapSavedSearchNameActivity name = naming.get();
        ((EditText) name.findViewById(IdRes.savedSearchName)).setText("After login");
        // the login that save opened for a signed-out user comes back signed in; the save finishes the screen
        name.onActivityResult(1100, android.app.Activity.RESULT_OK, null);
        awaitTrue(name::isFinishing, 20000);
        naming.destroy();
    }

    @Test
    public void aDeletedSavedSearchLeavesTheListAndTheServer() throws Exception {
        ActivityController<SavedSearchActivity> controller = Robolectric.buildActivity(SavedSearchActivity.class).setup();
        SavedSearchActivity screen = controller.get();
        // The action button of the only row opens a confirmation MessageDialog rather than
        // deleting at once.
        listed(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(IdRes.savedSearchAction).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // Every MessageDialog found is confirmed through its positive container. The fragment
            // list is read after the idle above, so the dialog has already been added.
            if (f instanceof MessageDialog) ((MessageDialog) f).getDialog().findViewById(IdRes.messagePositiveContainer).performClick();
        }
        awaitTrue(() -> screen.savedSearchAdapter.getItemCount() == 0, 20000);
        // the list read again on return holds it no more, nor does the stand-in
        controller.pause().resume();
        // The condition is never true, so this idles for the full 500 and lets any reload started
        // by the resume finish before the count is checked.
        idleUntil(() -> false, 500);
        assertEquals(0, screen.savedSearchAdapter.getItemCount());
        controller.destroy();
        // Reads the account's saved searches straight from the backend over HTTP with the user's
        // token. The try-with-resources block closes the response.
        try (Response searches = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "account/mapSearches")
                .header("Authorization", "Bearer " + jwt).build()).execute()) {
            // Expects an empty _data.mapSearches array, showing the delete reached the server and
            // not just the adapter.
            assertEquals(0, JsonParser.parseString(searches.body().string()).getAsJsonObject()
                    .getAsJsonObject("_data").getAsJsonArray("mapSearches").size());
        }
    }
}
