/*
 * Tests the Singapore home listing adapter by wrapping one item in a new adapter, creating a
 * holder, binding it at position 0 and then reading the holder's views. A subscriber on the
 * default EventBus collects favourite events. It is registered in setUp and unregistered in
 * tearDown, because the default bus is shared across the whole process and a leftover subscriber
 * would keep receiving events from later tests. One test checks the formatted text of a complete
 * sale listing and that a tap posts exactly one event. The other checks that an item without a uid
 * hides everything except the unavailable overlay.
 */
package app.listing.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.welsavo.models.eventbus.FavouriteListingActionClickEvent;
import com.welsavo.models.view.ListingViewItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home page's SG listing cards: a listing's price, type and sizes; a tap on the heart posts the
 * favourite action; a listing without a uid shows only the unavailable overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class SingaporeHomeListingAdapterTest {

    public static class Favourites {
        public final List<FavouriteListingActionClickEvent> events = new ArrayList<>();

        @Subscribe
        public void onFavourite(FavouriteListingActionClickEvent event) {
            events.add(event);
        }
    }

    private final Favourites favourites = new Favourites();
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // Pins number formatting to US conventions, so the grouping separator in "1,250,000" is a
        // comma whatever the host JVM's locale is.
        Locale.setDefault(Locale.US);
        // setup() moves the activity through create, start and resume, so it can serve as the
        // context for inflating the holder's views.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EventBus.getDefault().register(favourites);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(favourites);
    }

    /**
     * Passes "home" as the adapter's tag; the same string must come back on posted events. The
     * last two constructor arguments are null. The parent is a throwaway FrameLayout and the view
     * type is 0.
     */
    private SingaporeHomeListingAdapter.ListingViewHolder bind(ListingViewItem item) {
        ArrayList<ListingViewItem> items = new ArrayList<>();
        items.add(item);
        SingaporeHomeListingAdapter adapter = new SingaporeHomeListingAdapter(activity, items, "home", null, null);
        // The cast is needed because onCreateViewHolder returns the base holder type, and the
        // assertions read fields that only ListingViewHolder has.
        SingaporeHomeListingAdapter.ListingViewHolder holder =
                (SingaporeHomeListingAdapter.ListingViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    @Test
    public void bindsSaleListingAndPostsFavouriteTap() {
        ListingViewItem item = new ListingViewItem();
        item.setListingUid("L1");
        item.setListingType(1);
        item.setPropertyType(1);
        item.setListingPrice(1250000);
        item.setSize(1200);
        item.setAddress("1 main street");

        SingaporeHomeListingAdapter.ListingViewHolder holder = bind(item);

        assertEquals("S$ 1,250,000", holder.priceText.getText().toString());
        assertEquals("HDB for sale", holder.typeText.getText().toString());
        // Worked from the inputs: 1,250,000 / 1200 = 1041.67. It is shown as 1,041, so the
        // fraction is dropped rather than rounded up to 1,042.
        assertEquals("S$ 1,041 psm", holder.pricePerSizeText.getText().toString());
        assertEquals("1200 sqm", holder.sizeText.getText().toString());
        // The address was set in lower case and is expected back in upper case.
        assertEquals("1 MAIN STREET", holder.addressText.getText().toString());
        assertEquals(View.GONE, holder.unavailableLayout.getVisibility());
        assertEquals(View.VISIBLE, holder.favouriteContainer.getVisibility());
        assertEquals("L1", holder.listingUid);

        // performClick runs the click listener on this thread. A default @Subscribe method is
        // delivered on the posting thread, so the event is already recorded by the next line.
        holder.favouriteContainer.performClick();

        assertEquals(1, favourites.events.size());
        assertEquals(Integer.valueOf(FavouriteListingActionClickEvent.ACTION_FAVOURITE),
                favourites.events.get(0).getActionType());
        assertEquals("home", favourites.events.get(0).getTag());
    }

    @Test
    public void listingWithoutUidShowsOnlyUnavailableOverlay() {
        // A fresh ListingViewItem has no uid set, and that alone selects the unavailable branch of
        // binding.
        SingaporeHomeListingAdapter.ListingViewHolder holder = bind(new ListingViewItem());

        assertEquals(View.VISIBLE, holder.unavailableLayout.getVisibility());
        assertEquals(View.GONE, holder.priceLayout.getVisibility());
        assertEquals(View.GONE, holder.detailsLayout.getVisibility());
        assertEquals(View.GONE, holder.favouriteContainer.getVisibility());
        assertEquals(View.GONE, holder.typeText.getVisibility());
    }
}
