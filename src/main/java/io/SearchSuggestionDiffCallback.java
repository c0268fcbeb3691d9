/*
 * Tells DiffUtil how two lists of search suggestions differ, so a RecyclerView adapter updates
 * only the rows that changed.
 */
package io;

import androidx.recyclerview.widget.DiffUtil;

import com.welsavo.models.view.SearchSuggestedViewItem;

import java.util.List;

public class SearchSuggestionDiffCallback extends  DiffUtil.Callback{

    public final List<SearchSuggestedViewItem> oldItems;
    public final List<SearchSuggestedViewItem> newItems;

    public SearchSuggestionDiffCallback(List<SearchSuggestedViewItem> oldItems, List<SearchSuggestedViewItem> newItems) {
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
        // Identity and content both use equals. A suggestion whose fields change is therefore
        // treated as one removal plus one insertion, not as an in-place update. areContentsTheSame
        // is only reached for pairs that already passed this test, so it returns true as well.
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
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
