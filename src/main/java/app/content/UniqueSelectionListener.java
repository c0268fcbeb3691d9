/*
 * Forwards every selection change of a unique multi-quantity picker to the activity's
 * appendUniqueSelection, which writes the field from the items. The listener keeps no selection of
 * its own; it hands over the item list it was built with, so the activity reads that list's
 * contents as they are at each change.
 */
package app.content;

import android.widget.TextView;

import com.welsavo.models.view.MultiQtySelectViewItem;
import com.welsavo.ui.services.ServiceBookingActivity;

import org.json.JSONObject;

import java.util.ArrayList;

import app.listing.ui.MultiQtyUniqueAdapter;

/**
 * Writes a "unique" multi-option booking field each time its picker's selection changes.
 */
public class UniqueSelectionListener implements MultiQtyUniqueAdapter.SelectionListener {
    private final ServiceBookingActivity activity;
    private final JSONObject componentData;
    private final TextView retView;
    private final JSONObject targetProperties;
    /**
     * Stored as given rather than copied, so later changes to the list show up on the next call.
     */
    private final ArrayList<MultiQtySelectViewItem> items;

    public UniqueSelectionListener(ServiceBookingActivity activity, JSONObject componentData, TextView retView, JSONObject targetProperties, ArrayList<MultiQtySelectViewItem> items) {
        this.activity = activity;
        this.componentData = componentData;
        this.retView = retView;
        this.targetProperties = targetProperties;
        this.items = items;
    }

    @Override
    public void onSelectionChanged() {
        activity.appendUniqueSelection(componentData, retView, targetProperties, items);
    }
}
