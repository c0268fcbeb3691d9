/*
 * Checks how the home page's service list is parsed and how the all-services sheet reports a tap.
 * config builds a JSON object with a services array of any length. parseServiceList and
 * parseAllServices read it directly on a fragment that is never attached. The second test shows
 * the sheet as a child of Host, a bare fragment that records each service it is handed, then taps
 * one grid cell.
 */
package com.welsavo.ui.mainnavi.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.resources.IdRes;
import app.resources.ResourceIds;

import com.welsavo.models.view.HomepageServiceItem;

import dialog.BottomServicesMoreDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home page's service grid: a config with more services than the grid holds ends in a More
 * tile; the all-services sheet hands a tapped service back to the fragment that opened it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomepageServiceFragmentTest {

    /**
     * Added to an activity so it can be the sheet's parent. The sheet hands selections to it
     * through the listener, and selected keeps them in arrival order.
     */
    public static class Host extends Fragment implements BottomServicesMoreDialogFragment.BottomSheetListener {
        public final List<HomepageServiceItem> selected = new ArrayList<>();

        @Override
        public void onServiceSelected(HomepageServiceItem service) {
            selected.add(service);
        }
    }

    private static JSONObject config(int count) throws Exception {
        JSONArray services = new JSONArray();
        for (int i = 0; i < count; i++) {
            // Entry i gets title si, packageGroup_id i and a URL ending in i. For example, entry 6
            // is titled s6, so a parsed item can be matched back to its position.
            services.put(new JSONObject().put("title", "s" + i).put("packageGroup_id", i).put("webUrl", "https://x/" + i));
        }
        return new JSONObject().put("services", services);
    }

    @Test
    public void gridShowsSevenServicesAndMoreWhenConfigHasMoreThanEight() throws Exception {
        HomepageServiceFragment fragment = new HomepageServiceFragment();

        ArrayList<HomepageServiceItem> ten = fragment.parseServiceList(config(10));
        // With ten services the grid holds eight items. The first seven are services s0 to s6, and
        // the eighth is a More tile with service type -1 and the more icon.
        assertEquals(8, ten.size());
        assertEquals("s6", ten.get(6).getTitle());
        assertEquals(-1, ten.get(7).getServiceType());
        assertEquals("More", ten.get(7).getTitle());
        assertEquals(Integer.valueOf(ResourceIds.iconMore), ten.get(7).getIconRes());

        ArrayList<HomepageServiceItem> eight = fragment.parseServiceList(config(8));
        assertEquals(8, eight.size());
        assertEquals("s7", eight.get(7).getTitle());
        // With exactly eight services nothing is cut. The eighth item is service s7 with type 2,
        // not a More tile.
        assertEquals(2, eight.get(7).getServiceType());

        // parseAllServices keeps every entry, all ten, for the sheet.
        assertEquals(10, fragment.parseAllServices(config(10)).size());
    }

    @Test
    public void allServicesSheetHandsTappedServiceToItsParent() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        ArrayList<HomepageServiceItem> services =
                new ArrayList<>(new HomepageServiceFragment().parseAllServices(config(10)));

        BottomServicesMoreDialogFragment sheet = BottomServicesMoreDialogFragment.Companion.newInstance(services);
        // Shown in the host's child fragment manager, so the sheet's parent fragment is the Host
        // that records selections.
        sheet.showNow(host.getChildFragmentManager(), "sheet");
        ShadowLooper.idleMainLooper();

        GridView grid = sheet.requireView().findViewById(IdRes.servicesGrid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Measured and laid out at 1080 by 1920 so the grid creates its cells and child 2 exists
        // to click.
        grid.layout(0, 0, 1080, 1920);
        assertEquals(10, grid.getAdapter().getCount());
        grid.getChildAt(2).performClick();

        assertEquals(1, host.selected.size());
        // assertSame on the titles passes only if the very same title object parsed for the third
        // service reaches the host.
        assertSame(services.get(2).getTitle(), host.selected.get(0).getTitle());
    }
}
