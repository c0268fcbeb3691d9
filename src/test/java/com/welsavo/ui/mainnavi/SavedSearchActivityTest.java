package com.welsavo.ui.mainnavi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;

import app.resources.IdRes;

import com.welsavo.models.retrofit.params.SearchParams;
import com.welsavo.ui.searchlistings.MapSavedSearchNameActivity;
import com.welsavo.ui.searchlistings.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import util2.AppPreferences;
import util2.UserSession;

/** A search saved under a name is listed in Saved searches, and a tap runs it again on the map search. */
@RunWith(RobolectricTestRunner.class)
public class SavedSearchActivityTest extends BackendTestBase {

    @Before
    public void freshSession() throws Exception {
        UserSession.instance = null;
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        signUp("6591234567", "secret123");
    }

    @Test
    public void aSavedSearchIsListedAndRunsAgainOnTheMap() throws Exception {
        SearchParams params = new SearchParams();
        params.setMaxAmount("900000");
        Intent save = new Intent(context, MapSavedSearchNameActivity.class).putExtra("intent_xtra_filter_params", params);
        ActivityController<MapSavedSearchNameActivity> naming = Robolectric.buildActivity(MapSavedSearchNameActivity.class, save).setup();
        MapSavedSearchNameActivity name = naming.get();
        ((EditText) name.findViewById(IdRes.savedSearchName)).setText("Under 900k");
        name.findViewById(IdRes.savedSearchButton).performClick();
        awaitTrue(name::isFinishing, 20000);
        naming.destroy();

        ActivityController<SavedSearchActivity> controller = Robolectric.buildActivity(SavedSearchActivity.class).setup();
        SavedSearchActivity screen = controller.get();
        try {
            awaitTrue(() -> screen.savedSearchAdapter != null && screen.savedSearchAdapter.getItemCount() == 1, 20000);
            RecyclerView list = screen.recyclerView;
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();

            Intent run = shadowOf(screen).getNextStartedActivity();
            assertEquals(SearchActivity.class.getName(), run.getComponent().getClassName());
            assertEquals((long) screen.savedSearchAdapter.items.get(0).get_id(), run.getLongExtra("intent_xtra_saved_search_id", -1));
        } finally {
            controller.destroy();
        }
    }
}
