/*
 * Drives the discover page and the screens it opens: the new-launches list, the all-developers
 * page and the project search. Each runs as a Robolectric activity and is checked only through the
 * texts its views show. Each test builds an activity and waits for names to appear through texts,
 * which lays the window out on a 1080 by 8000 screen and walks it. It then clicks a view found by
 * its label with textView and builds the next activity from the intent that click started. The
 * @Before step sets the country to SGP and pauses the Choreographer before any activity is built.
 * The Malaysia test rewrites the country as its first step.
 */
package com.welsavo.ui.mainnavi.projects;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import api2.BackendTestBase;

import app.resources.IdRes;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import util2.AppPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The discover page's feed (config android_config_newlaunches_v2) and the project search, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverProjectsActivityTest extends BackendTestBase {

    @Before
    public void singapore() {
        // This is written before any activity is built. The Malaysia test shows that the page
        // follows this key, so that test rewrites it to MYS before its own buildActivity.
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        // the banner's progress animation never ends (each page starts the next): frames run only
        // as the tests advance the clock
        ShadowChoreographer.setPaused(true);
    }

    /** Every text shown under the activity's window, laid out on a tall screen. */
    public static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out by hand gives every view a real size without a drawn frame. The
        // 8000 height lets lists below the fold lay out more of their rows, so those rows' texts
        // are collected too.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // The walk is depth-first and stops at the first view that is not VISIBLE. The texts of
        // GONE or INVISIBLE sections, and of all their children, are never collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Returns the first TextView, in depth-first order, whose text equals the given one, or null.
     * Unlike collect, it also searches hidden views. A null result makes the caller's performClick
     * throw a NullPointerException.
     */
    static TextView textView(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void newLaunchesViewAllOpensTheirList() throws Exception {
        Activity discover = Robolectric.buildActivity(DiscoverProjectsActivity.class).setup().get();
        // Waiting for the feed's names first means the click below runs on the loaded page.
        // containsAll passes whatever order the names appear in.
        awaitTrue(() -> texts(discover).containsAll(List.of("Tampines Green Residences", "Bishan Park View")), 20000);

        textView(discover.getWindow().getDecorView(), "View all").performClick();
        // getNextStartedActivity removes the intent that startActivity recorded. If the click
        // started nothing it returns null, and getComponent then throws.
        Intent list = shadowOf(discover).getNextStartedActivity();
        assertEquals(ProjectsListActivity.class.getName(), list.getComponent().getClassName());
        // Building the list from the very intent the click sent checks that this intent alone
        // carries what the list needs to show.
        Activity projects = Robolectric.buildActivity(ProjectsListActivity.class, list).setup().get();
        awaitTrue(() -> texts(projects).containsAll(List.of("Tampines Green Residences", "Bishan Park View")), 20000);
        // Clementi Gardens is a SGP project that aSearchByNameSuggestsTheProject finds. Its
        // absence here shows the list holds the section's projects, not every project.
        assertTrue(!texts(projects).contains("Clementi Gardens"));
    }

    @Test
    public void theBlogSectionListsTheFeedsPosts() throws Exception {
        Activity discover = Robolectric.buildActivity(DiscoverProjectsActivity.class).setup().get();
        awaitTrue(() -> texts(discover).contains("Executive condominiums explained"), 20000);
        List<String> shown = texts(discover);
        assertTrue(shown.contains("Property news"));
        assertTrue(shown.contains("What to check before booking a new launch"));
        assertTrue(shown.contains("Progressive payments for a condo under construction"));
    }

    @Test
    public void theDevelopersSectionsBottomButtonListsAllDevelopers() throws Exception {
        Activity discover = Robolectric.buildActivity(DiscoverProjectsActivity.class).setup().get();
        awaitTrue(() -> texts(discover).contains("All developers"), 20000);
        // the button is the label's frame
        ((View) textView(discover.getWindow().getDecorView(), "All developers").getParent()).performClick();
        Intent all = shadowOf(discover).getNextStartedActivity();
        assertEquals(AllMainCategoriesActivity.class.getName(), all.getComponent().getClassName());
        Activity developers = Robolectric.buildActivity(AllMainCategoriesActivity.class, all).setup().get();
        // The developers page loads its names after it is built, so they get the same wait as the
        // discover page.
        awaitTrue(() -> texts(developers).contains("Westpoint Land"), 20000);
        assertTrue(texts(developers).contains("Northway Developments"));
    }

    /** In Malaysia the page lists Malaysia's projects, and its search keeps to them. */
    @Test
    public void malaysiasPageAndSearchListItsProjects() throws Exception {
        AppPreferences.getInstance(context).putString("spk_country", "MYS");
        Activity discover = Robolectric.buildActivity(DiscoverProjectsActivity.class).setup().get();
        awaitTrue(() -> texts(discover).containsAll(List.of("Mont Kiara Heights", "Penang Bay Suites")), 20000);
        // Bishan Park View is an SGP project in these tests. Its absence shows that the page
        // switched countries rather than adding Malaysia's projects to the list.
        assertTrue(!texts(discover).contains("Bishan Park View"));

        discover.findViewById(IdRes.searchBar).performClick();
        Activity search = Robolectric.buildActivity(SearchProjectsActivity.class, shadowOf(discover).getNextStartedActivity()).setup().get();
        // the config that brings the search's country filter also brings its areas
        awaitTrue(() -> texts(search).contains("Kuala Lumpur"), 20000);
        ((EditText) search.findViewById(IdRes.omh_projects_search_input)).setText("condominium");
        // Setting the text is what runs the search. Both the hit and the missing SGP name show
        // that the search keeps to MYS.
        awaitTrue(() -> texts(search).contains("Mont Kiara Heights"), 20000);
        assertTrue(!texts(search).contains("Bishan Park View"));
    }

    @Test
    public void aSearchByNameSuggestsTheProject() throws Exception {
        // This is built with no intent extras and runs in the SGP country set by singapore(). The
        // lower-case query finds the project's capitalised name.
        Activity search = Robolectric.buildActivity(SearchProjectsActivity.class).setup().get();
        ((EditText) search.findViewById(IdRes.omh_projects_search_input)).setText("clementi");
        awaitTrue(() -> texts(search).contains("Clementi Gardens"), 20000);
        assertTrue(!texts(search).contains("Bishan Park View"));
    }
}
