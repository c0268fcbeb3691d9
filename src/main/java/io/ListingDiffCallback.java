/*
 * Tells DiffUtil how two snapshots of listing items differ, so a RecyclerView adapter can update
 * only the rows that changed. Items count as the same entry when their listing uids match, and as
 * unchanged when equals holds. No change payload is supplied.
 */
package io;

import androidx.recyclerview.widget.DiffUtil;

import com.welsavo.models.view.ListingViewItem;

import java.util.List;

public class ListingDiffCallback extends DiffUtil.Callback {

    public final List<ListingViewItem> oldItems;
    public final List<ListingViewItem> newItems;

    public ListingDiffCallback(List<ListingViewItem> oldItems, List<ListingViewItem> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Pairs an old and a new row as one listing by uid alone; only after that does
        // areContentsTheSame decide whether the paired row is redrawn.
        return oldItems.get(oldItemPosition).getListingUid() == newItems.get(newItemPosition).getListingUid();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
