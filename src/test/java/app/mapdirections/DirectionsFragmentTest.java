/*
 * Tests DirectionsFragment by attaching it to a Robolectric activity with three places given out
 * of distance order. The test then reads the fragment's locations list, moves the selection, and
 * taps a row in its RecyclerView after forcing a layout pass. The click subscriber joins the
 * default EventBus only just before the tap, and tearDown removes it so it cannot catch events in
 * later tests.
 */
package app.mapdirections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welsavo.models.eventbus.MapDirectionLocationClickEvent;
import com.welsavo.models.view.MapDirectionsLocationViewItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The directions screen's list page: places nearest first, the chosen one selected, and a tap on a
 * row posts the place that the screen then centres on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectionsFragmentTest {

    /**
     * Collects every location-click event posted on the default bus, in order.
     */
    public static class Clicks {
        public final List<MapDirectionLocationClickEvent> events = new ArrayList<>();

        @Subscribe
        public void onClick(MapDirectionLocationClickEvent event) {
            events.add(event);
        }
    }

    private final Clicks clicks = new Clicks();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(clicks);
    }

    /**
     * Builds a place with only a name and a distance, the two fields the sort and the assertions
     * look at.
     */
    private static MapDirectionsLocationViewItem.Location place(String name, double distance) {
        MapDirectionsLocationViewItem.Location location = new MapDirectionsLocationViewItem.Location();
        location.setLocationName(name);
        location.setDistance(distance);
        return location;
    }

    @Test
    public void listsNearestFirstSelectsAndPostsTappedPlace() {
        ArrayList<MapDirectionsLocationViewItem.Location> places = new ArrayList<>();
        places.add(place("far", 900));
        places.add(place("near", 100));
        places.add(place("middle", 400));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The last argument is 0, and the test expects index 0 of the sorted list ("near") to be
        // selected, even though "near" was second in the input.
        DirectionsFragment fragment = DirectionsFragment.newInstance(2, 5L, places, 0);
        // commitNow runs the transaction synchronously, so the fragment's view and its sorted list
        // exist before the assertions run.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        // The distances 900, 100 and 400 come back ascending: 100, then 400, then 900.
        assertEquals("near", fragment.locations.get(0).getLocationName());
        assertEquals("middle", fragment.locations.get(1).getLocationName());
        assertEquals("far", fragment.locations.get(2).getLocationName());
        assertTrue(fragment.locations.get(0).isSelected());

        // Selecting index 2 must clear the old selection and also write the new index into the
        // fragment's arguments under "selected_pos".
        fragment.selectPosition(2);
        assertFalse(fragment.locations.get(0).isSelected());
        assertTrue(fragment.locations.get(2).isSelected());
        assertEquals(2, fragment.getArguments().getInt("selected_pos"));

        // The subscriber is registered only now, so only the tap's event is counted.
        EventBus.getDefault().register(clicks);
        // Robolectric does not lay out the RecyclerView by itself. Without this exact 1080x1920
        // measure and layout, no view holders are bound and findViewHolderForAdapterPosition
        // returns null.
        fragment.recyclerView.measure(
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fragment.recyclerView.layout(0, 0, 1080, 1920);
        fragment.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(1, clicks.events.size());
        // assertSame checks that the event carries the very list entry at position 1, not an equal
        // copy of it.
        assertSame(fragment.locations.get(1), clicks.events.get(0).getItem());
    }
}
