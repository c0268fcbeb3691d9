/*
 * Robolectric tests for ShoutoutAdapter, each built on ShoutoutViewItem rows made by item. Most
 * tests create and bind a holder through bind against a themed FrameLayout parent, then read the
 * row's texts or click its controls. Clicks are observed through EventBus: the test registers
 * itself before each test, and its subscriber appends every ShoutOutActionEvent to events, which
 * tests clear before clicking so counts start from zero. The last test calls addItems and checks
 * the adapter's items list directly.
 */
package app.listing.ui;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.welsavo.R;
import com.welsavo.models.eventbus.ShoutOutActionEvent;
import com.welsavo.models.pojo.ShoutOut;
import com.welsavo.models.view.ShoutoutViewItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The shout-out rows of the home page and the shout-outs list: each view type's layout, what a
 * row shows, the action codes its controls post, and the paging filter of addItems.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoutoutAdapterTest {

    /**
     * Material components inflate only under a MaterialComponents theme, so the application
     * context is wrapped in one before any layout is inflated.
     */
    private Context context;
    /**
     * Used only as the parent passed to createViewHolder; holders are never added to it.
     */
    private ViewGroup parent;
    /**
     * Filled by onShoutOutAction in the order events are posted, so index 0 is the first click.
     */
    private final List<ShoutOutActionEvent> events = new ArrayList<>();

    @Before
    public void setUp() {
        context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
                R.style.Theme_MaterialComponents_Light_NoActionBar);
        parent = new FrameLayout(context);
        // The default bus is a process-wide singleton, so tearDown must unregister or later tests'
        // posts would still reach this instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no thread mode, EventBus delivers on the posting thread before post returns, so events
     * holds the click's event as soon as performClick returns.
     */
    @Subscribe
    public void onShoutOutAction(ShoutOutActionEvent event) {
        events.add(event);
    }

    /**
     * The id goes into the owner and summary texts so a test can find its own row, e.g. id 3 gives
     * "Owner 3" and "Summary 3".
     */
    private static ShoutoutViewItem item(long id, int viewType, ShoutOut shoutOut) {
        shoutOut.set_id(id);
        ShoutoutViewItem item = new ShoutoutViewItem();
        item.setShoutOut(shoutOut);
        item.setShoutoutViewType(viewType);
        item.setOwnerProfileName("Owner " + id);
        item.setSummaryText("Summary " + id);
        return item;
    }

    /**
     * The view type at position picks the holder class, so the casts in the tests rely on that
     * mapping, e.g. type 6 gives FlexRoomHolder and type 2 ExpirableSaleHolder.
     */
    private RecyclerView.ViewHolder bind(ShoutoutAdapter adapter, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Walks the tree depth first and collects the text of every TextView, hidden ones included
     * since visibility is not checked; it appends to out and returns it.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void everyViewTypeBindsItsRowAndOpensTheShoutOutOnTap() {
        // The same buy shout-out is bound under every view type from 0 to 9; types 7 to 9 use
        // property type 9, expected as "House and Lot", and the others type 3, expected as
        // "Condo".
        for (int viewType = 0; viewType <= 9; viewType++) {
            ShoutOut buy = new ShoutOut();
            buy.setType(1);
            buy.setBudget("850000");
            buy.setPropertyTypes(new ArrayList<>(Arrays.asList(viewType >= 7 ? 9 : 3)));
            ArrayList<ShoutoutViewItem> items = new ArrayList<>(Arrays.asList(item(viewType, viewType, buy)));
            ShoutoutAdapter adapter = new ShoutoutAdapter(context, items, -1L);

            RecyclerView.ViewHolder holder = bind(adapter, 0);
            List<String> shown = texts(holder.itemView, new ArrayList<>());
            // The owner and summary are bound last, so they show only if the whole bind ran.
            assertTrue("type " + viewType + ": " + shown, shown.contains("Owner " + viewType));
            assertTrue("type " + viewType + ": " + shown, shown.contains("Summary " + viewType));
            String propertyName = viewType >= 7 ? "House and Lot" : "Condo";
            assertTrue("type " + viewType + ": " + shown, shown.contains("Looking to buy · " + propertyName));

            events.clear();
            holder.itemView.performClick();
            // A row tap posts exactly one event, ACTION_VIEW, whose target is the bound shout-out.
            assertEquals(1, events.size());
            assertEquals(ShoutOutActionEvent.ACTION_VIEW, events.get(0).getActionType());
            assertEquals(buy, events.get(0).getTarget());
        }
    }

    @Test
    public void rentRowShowsRentKindGendersCountsAndBudget() {
        // Toilets and move-in date are left unset to check their placeholders, "-" and "Not
        // specified".
        ShoutOut rent = new ShoutOut();
        rent.setType(2);
        rent.setRentRoomType(3);
        rent.setBudget("1500.75");
        rent.setNumberOfBedrooms(2);
        rent.setPropertyTypes(new ArrayList<>(Arrays.asList(1)));
        rent.setGenderTypes(new ArrayList<>(Arrays.asList(1, 2)));
        ShoutoutAdapter adapter = new ShoutoutAdapter(context,
                new ArrayList<>(Arrays.asList(item(5, 6, rent))), -1L);

        ShoutoutAdapter.FlexRoomHolder holder = (ShoutoutAdapter.FlexRoomHolder) bind(adapter, 0);

        assertEquals("Homestay · HDB", holder.rentTypeText.getText().toString());
        assertEquals("Male, Female", holder.genderText.getText().toString());
        // Budget "1500.75" shows as "RM 1,500": the fraction is dropped and thousands are grouped.
        assertEquals("Budget RM 1,500", holder.budgetText.getText().toString());
        assertEquals("2", holder.bedroomsText.getText().toString());
        assertEquals("-", holder.toiletsText.getText().toString());
        assertEquals("Move-in date Not specified", holder.moveInText.getText().toString());
        assertEquals(View.VISIBLE, holder.genderText.getVisibility());
    }

    @Test
    public void expirableRowButtonsPostEditDeleteAndRepost() {
        ShoutOut active = new ShoutOut();
        ShoutOut expired = new ShoutOut();
        // Both rows use view type 2; only the expired flag differs, and it switches the badge and
        // the action label.
        ShoutoutViewItem expiredItem = item(2, 2, expired);
        expiredItem.setExpired(true);
        ShoutoutAdapter adapter = new ShoutoutAdapter(context,
                new ArrayList<>(Arrays.asList(item(1, 2, active), expiredItem)), -1L);

        ShoutoutAdapter.ExpirableSaleHolder activeRow = (ShoutoutAdapter.ExpirableSaleHolder) bind(adapter, 0);
        ShoutoutAdapter.ExpirableSaleHolder expiredRow = (ShoutoutAdapter.ExpirableSaleHolder) bind(adapter, 1);
        assertEquals(View.GONE, activeRow.expiredBadge.getVisibility());
        assertEquals(View.VISIBLE, expiredRow.expiredBadge.getVisibility());
        assertEquals("Edit shout-out", activeRow.actionLabel.getText().toString());
        assertEquals("Delete shout-out", expiredRow.actionLabel.getText().toString());

        // The click order sets the event indices: action on the active row gives EDIT, action on
        // the expired row gives DELETE targeting expired, tapping the expired row gives
        // VIEW_EXPIRED, and the active row's extra button gives REPOST.
        events.clear();
        activeRow.actionButton.performClick();
        expiredRow.actionButton.performClick();
        expiredRow.itemView.performClick();
        activeRow.extraButton.performClick();
        assertEquals(4, events.size());
        assertEquals(ShoutOutActionEvent.ACTION_EDIT, events.get(0).getActionType());
        assertEquals(ShoutOutActionEvent.ACTION_DELETE, events.get(1).getActionType());
        assertEquals(expired, events.get(1).getTarget());
        assertEquals(ShoutOutActionEvent.ACTION_VIEW_EXPIRED, events.get(2).getActionType());
        assertEquals(ShoutOutActionEvent.ACTION_REPOST, events.get(3).getActionType());
    }

    @Test
    public void addItemsAppendsOnlyShoutOutsNotYetShown() {
        ArrayList<ShoutoutViewItem> shown = new ArrayList<>(Arrays.asList(item(1, 5, new ShoutOut())));
        ShoutoutAdapter adapter = new ShoutoutAdapter(context, shown, -1L);
        ShoutoutViewItem noShoutOut = new ShoutoutViewItem();

        // Traced: id 1 is already shown and dropped, the first id 2 is appended, the item without
        // a shout-out is dropped, the second id 2 is a duplicate and dropped, and id 3 is
        // appended, leaving 3 items.
        adapter.addItems(new ArrayList<>(Arrays.asList(item(1, 5, new ShoutOut()), item(2, 5, new ShoutOut()),
                noShoutOut, item(2, 5, new ShoutOut()), item(3, 5, new ShoutOut()))));

        assertEquals(3, adapter.getItemCount());
        assertEquals(2L, adapter.items.get(1).getShoutOut().get_id());
        assertEquals(3L, adapter.items.get(2).getShoutOut().get_id());
        // addItems also gives each appended item its list index as its position.
        assertEquals(2, adapter.items.get(2).getPosition());
    }
}
