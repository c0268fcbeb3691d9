/*
 * Tests the Compose project details page, reached once from the discover page through View all and
 * the project list, and otherwise opened straight from createIntent with a project id.
 * composeTexts reads the texts of every Compose root in the window through its semantics tree.
 * textView finds a classic TextView by its exact text, so the tests can work with both kinds of
 * screen. singapore() prepares the country preference and the internal links file before a page is
 * built, and each test waits with awaitTrue until the expected texts appear.
 */
package com.welsavo.ui.projectdetailspage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;

import app.resources.IdRes;

import com.welsavo.ui.mainnavi.projects.DiscoverProjectsActivity;
import com.welsavo.ui.mainnavi.projects.DiscoverProjectsActivityTest;
import com.welsavo.ui.mainnavi.projects.ProjectsListActivity;
import com.welsavo.ui.telrevex.ComposeScreen;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import util2.AppPreferences;
import util2.JsonFileStore;
import util2.UserSession;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The project details page (Compose), opened from a project of the discover page's list, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProjectDetailsPageActivityTest extends BackendTestBase {

    /** Every text that the activity's Compose content shows. */
    static List<String> composeTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        // Texts come out in tree order, one entry per string, and duplicates are kept.
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A Compose root is read only through its semantics and is not walked as a view group;
        // other groups are walked child by child, and plain TextViews add nothing.
        if (v instanceof RootForTest) {
            // false asks for unmerged nodes, so each text node's own strings are read rather than
            // a parent's merged list.
            for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) v).getSemanticsOwner(), false, true)) {
                // getOrNull gives null for nodes without a Text property, and those nodes are
                // skipped.
                List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
                if (text != null) {
                    for (AnnotatedString s : text) out.add(s.getText());
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static android.widget.TextView textView(View v, String text) {
        // contentEquals compares characters, so a styled CharSequence with the same letters still
        // matches.
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return (android.widget.TextView) v;
        }
        // The search is depth first in child order: the first match is returned, and null when
        // none is found.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.TextView found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A Singaporean user's device: the country chosen and its internal links, as the start's config sync stores them. */
    private void singapore() throws Exception {
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        // The JSON is read from a path relative to the working directory, so the test must run
        // from the project directory; it is then written under the name internal_links.json.
        JsonFileStore.writeFile(context, new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/backend/backend/data/config/internalLinks@SGP.json")), "UTF-8"), "internal_links.json");
        // This is set before any page is built, and nothing in this class unpauses it.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void aProjectOfTheListOpensItsPageWithItsSections() throws Exception {
        // With no session, the project is loaded as a guest.
        UserSession.instance = null;
        singapore();
        Activity discover = Robolectric.buildActivity(DiscoverProjectsActivity.class).setup().get();
        awaitTrue(() -> DiscoverProjectsActivityTest.texts(discover).contains("Tampines Green Residences"), 20000);
        // View all is a classic TextView, and its click starts the list activity whose intent is
        // used below.
        textView(discover.getWindow().getDecorView(), "View all").performClick();
        Activity projects = Robolectric.buildActivity(ProjectsListActivity.class,
                shadowOf(discover).getNextStartedActivity()).setup().get();
        awaitTrue(() -> DiscoverProjectsActivityTest.texts(projects).contains("Tampines Green Residences"), 20000);

        RecyclerView list = projects.findViewById(IdRes.profileHeaderRecyclerItems);
        // Only rows attached to the RecyclerView are searched and the last match is kept; if none
        // matches, row stays null and the click below fails the test.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textView(list.getChildAt(i), "Tampines Green Residences") != null) row = list.getChildAt(i);
        }
        row.performClick();
        // The row's click must start the details page, whose intent is taken here before the page
        // is built.
        Intent page = shadowOf(projects).getNextStartedActivity();
        assertEquals(ProjectDetailsPageActivity.class.getName(), page.getComponent().getClassName());

        Activity details = Robolectric.buildActivity(ProjectDetailsPageActivity.class, page).setup().get();
        // the name, and the sections with what the stand-in holds for the project; the nearby
        // station and school as a guest (no session) sees them
        awaitTrue(() -> composeTexts(details).containsAll(List.of("Tampines Green Residences", "Highlights", "Near the train",
                "Tampines MRT", "Tampines Primary School",
                "Facilities", "Swimming pool", "Unit types", "3 bedrooms", "Site plans", "The blocks and the facilities deck.")), 20000);
    }

    private Activity openBishanParkView(String shown) throws Exception {
        singapore();
        // The page opens by id "1" with null as the second argument, and it is returned once the
        // given text shows.
        Activity page = Robolectric.buildActivity(ProjectDetailsPageActivity.class,
                ProjectDetailsPageActivity.Companion.createIntent(context, "1", null)).setup().get();
        awaitTrue(() -> composeTexts(page).contains(shown), 20000);
        return page;
    }

    @Test
    public void messageUsShowsItsFormSheet() throws Exception {
        Activity page = openBishanParkView("Message Us");
        ComposeScreen.click(page, "Message Us");
        awaitTrue(() -> composeTexts(page).containsAll(List.of("Leave your details", "Name")), 20000);
    }

    @Test
    public void aTappedUnitTypeShowsItsFloorPlan() throws Exception {
        Activity page = openBishanParkView("3 bedrooms");
        ComposeScreen.click(page, "3 bedrooms");
        Activity viewer = Robolectric.buildActivity(UnitTypesPhotoViewerActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals("3 bedrooms", ((android.widget.TextView) viewer.findViewById(IdRes.item_label)).getText().toString());
        // There is one floor plan, so the counter reads 1 / 1.
        assertEquals("1 / 1", ((android.widget.TextView) viewer.findViewById(IdRes.summaryFourthValue)).getText().toString());
        // the unit type's counts, in words
        assertEquals("3 bedrooms", ((android.widget.TextView) viewer.findViewById(IdRes.summaryThirdValue)).getText().toString());
        assertEquals("2 bathrooms", ((android.widget.TextView) viewer.findViewById(IdRes.summarySecondValue)).getText().toString());
        assertEquals("160 units in total", ((android.widget.TextView) viewer.findViewById(IdRes.summarySeventhValue)).getText().toString());
    }

    @Test
    public void aProjectNoLongerThereClosesThePageWithItsResult() throws Exception {
        // This test skips singapore(), so the page is built without the preference and links file
        // that helper sets.
        Activity page = Robolectric.buildActivity(ProjectDetailsPageActivity.class,
                ProjectDetailsPageActivity.Companion.createIntent(context, "gone", null)).setup().get();
        // isFinishing turns true only once the page has called finish, and that is polled for up
        // to 20000 ms.
        awaitTrue(page::isFinishing, 20000);
        // 17 tells the opener that the project is gone
        assertEquals(17, shadowOf(page).getResultCode());
    }
}
