/*
 * Opens the projects list straight from a createIntent intent that carries an ESProjectParams
 * search. It checks the project names in its RecyclerView, the sort dialog, and the round trip
 * through the filters screen. shownProjects sets the country, builds the activity into the shared
 * field and waits for rows. names lays the list out and reads each row's label, so names works
 * only after shownProjects has assigned the activity. The filters tests do the system's part
 * themselves. They build ProjectFiltersActivity from the intent the list started for a result,
 * then hand its result code and intent back through receiveResult.
 */
package com.welsavo.ui.mainnavi.projects;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;

import app.resources.IdRes;
import resources.ViewIds;

import com.welsavo.models.retrofit.params.ESProjectParams;
import com.welsavo.models.retrofit.params.Page;

import dialog.ListBottomSheetDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import util2.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The projects list, opened with a search as SearchProjectsActivity.openProjectsList opens it, lists the project search's hits. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsListActivityTest extends BackendTestBase {

    /** The project names (each row's label) that the list shows once its first page has loaded. */
    private Activity activity;

    /**
     * Each call replaces the activity field, so after a second call names reads only the new list.
     * The country key is written every time because the projects searched here are SGP ones.
     */
    private List<String> shownProjects(ESProjectParams params) throws InterruptedException {
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        activity = Robolectric.buildActivity(ProjectsListActivity.class,
                ProjectsListActivity.Companion.createIntent(context, params, "Results")).setup().get();
        // The returned names are read only once at least one row shows, so the caller sees the
        // loaded first page and not an empty list.
        idleUntil(() -> !names().isEmpty(), 10000);
        return names();
    }

    private List<String> names() {
        RecyclerView list = activity.findViewById(IdRes.profileHeaderRecyclerItems);
        // A RecyclerView has children only after layout, so the list is laid out at 1080 by 4000
        // before its children are read. Rows that would fall below 4000 are not bound and are not
        // counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row is expected to hold a labelView. A row type without one would throw a
            // NullPointerException at this line.
            names.add(((TextView) list.getChildAt(i).findViewById(ViewIds.labelView)).getText().toString());
        }
        return names;
    }

    @Test
    public void searchByNameListsTheProject() throws Exception {
        // singletonList makes the check exact: one hit, with this name, and nothing else.
        assertEquals(Collections.singletonList("Bishan Park View"),
                shownProjects(new ESProjectParams("bishan", new Page(1, 10), null, null, null)));
        // the filter bar opens the filters screen
        activity.findViewById(IdRes.profileHeaderLinearTop).performClick();
        Intent filters = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProjectFiltersActivity.class.getName(), filters.getComponent().getClassName());
        // setup alone checks that the filters screen starts from the list's intent without
        // throwing.
        Robolectric.buildActivity(ProjectFiltersActivity.class, filters).setup();
    }

    @Test
    public void theSortDialogOrdersTheListByPrice() throws Exception {
        // In the default order Bishan Park View comes first, and the price sort must reverse it.
        assertEquals(List.of("Bishan Park View", "Toa Payoh Terrace"), shownProjects(new ESProjectParams("northway", new Page(1, 10), null, null, null)));
        activity.findViewById(IdRes.profileHeaderLinearActions).performClick();
        // Idling the main looper runs the dialog fragment's pending transaction, so
        // findFragmentByTag can find the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ListBottomSheetDialog sort = (ListBottomSheetDialog) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("sort_dialog");
        // Price (high to low)
        sort.items.get(2).getOnClickListener().onClick(sort.requireView());
        // The new order comes only after another load, so names is polled and not read once. Toa
        // Payoh Terrace first means it is the higher-priced project.
        awaitTrue(() -> names().equals(List.of("Toa Payoh Terrace", "Bishan Park View")), 10000);
    }

    @Test
    public void filterNarrowsTheSearch() throws Exception {
        assertEquals(2, shownProjects(new ESProjectParams("northway", new Page(1, 10), null, null, null)).size());
        // The filter is keyed "all" with one condition, category upcoming. Of the two northway
        // hits, only Toa Payoh Terrace passes it.
        Map<String, List<Map<String, Object>>> filters = Collections.singletonMap("all",
                Collections.singletonList(Collections.singletonMap("category", "upcoming")));
        // shownProjects builds a new activity, so this second list comes only from the filtered
        // params.
        assertEquals(Collections.singletonList("Toa Payoh Terrace"),
                shownProjects(new ESProjectParams("northway", new Page(1, 10), null, filters, null)));
    }

    @Test
    public void bedroomsChosenOnTheFiltersScreenNarrowTheList() throws Exception {
        assertEquals(2, shownProjects(new ESProjectParams("northway", new Page(1, 10), null, null, null)).size());
        activity.findViewById(IdRes.profileHeaderLinearTop).performClick();
        // The list starts the filters screen for a result, so this reads the for-result queue.
        // opened.intent is both the screen's input and the request that receiveResult matches the
        // result to.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        Activity filters = Robolectric.buildActivity(ProjectFiltersActivity.class, opened.intent).setup().get();
        // the bedroom buttons are Any, Studio, 1, 2, ...: two bedrooms
        ((ViewGroup) filters.findViewById(IdRes.buttonNumberLayout)).getChildAt(3).performClick();
        // Apply records the result code and intent on the filters activity's shadow. Nothing
        // carries them back to the list until receiveResult.
        filters.findViewById(IdRes.applyFilterBtn).performClick();
        shadowOf(activity).receiveResult(opened.intent, shadowOf(filters).getResultCode(), shadowOf(filters).getResultIntent());
        // With two bedrooms chosen, only Bishan Park View is left of the two northway projects.
        awaitTrue(() -> names().equals(Collections.singletonList("Bishan Park View")), 10000);
        // opened again, the filters screen shows the list's filters: two bedrooms picked
        activity.findViewById(IdRes.profileHeaderLinearTop).performClick();
        Intent reopened = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity again = Robolectric.buildActivity(ProjectFiltersActivity.class, reopened).setup().get();
        // Child 3 is the two-bedroom button. Its selected state shows that the list put its
        // current filters into the new intent.
        assertTrue(((ViewGroup) again.findViewById(IdRes.buttonNumberLayout)).getChildAt(3).isSelected());
        // a completion year picked in the year picker is kept
        again.findViewById(IdRes.propertyTurnOverDateStartText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling commits the year dialog, so it can be found by its tag. Its view is then driven
        // directly.
        View picker = ((FragmentActivity) again).getSupportFragmentManager().findFragmentByTag("TurnOverMinDatePickerdDialog").requireView();
        // setValue does not notify value-change listeners. The label shows 2028 only because the
        // confirm button reads the picker's current value.
        picker.<NumberPicker>findViewById(IdRes.yearPicker).setValue(2028);
        picker.findViewById(IdRes.correctButton).performClick();
        assertEquals("2028", again.<TextView>findViewById(IdRes.propertyTurnOverDateStartText).getText().toString());
        // Reset, then Apply: the list shows every project again
        shadowOf(again).clickMenuItem(IdRes.menuResetFilters);
        again.findViewById(IdRes.applyFilterBtn).performClick();
        shadowOf(activity).receiveResult(reopened, shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        // Only the count is checked, not the order. Two rows means both the bedroom and the year
        // filters were cleared before Apply.
        awaitTrue(() -> names().size() == 2, 10000);
    }
}
