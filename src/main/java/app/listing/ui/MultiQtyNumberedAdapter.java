/*
 * Shows a multi-select list in which each selected row displays its 1-based rank in the order it
 * was picked. Selection is kept in two places: an item counts as checked when its qty is above
 * zero, and selectedItems holds the picked items in order, which sets the numbers.
 * onBindViewHolder draws a row from both sources. onItemClicked updates both, redraws every row
 * whose number may shift, and then passes the selectedItems list itself to the
 * SelectionChangeListener. Because rank and check mark come from different sources, a list given
 * to setSelectedItems that disagrees with the qty values can show a number beside an unchecked
 * box.
 */
package app.listing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import com.welsavo.models.view.MultiQtySelectViewItem;

import util2.SnackbarUtils;

import java.util.ArrayList;

/*
 * This is an adapter to display a list where the items are _numbered_
 * in the order they were selected.
 * */
public class MultiQtyNumberedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<MultiQtySelectViewItem> items = new ArrayList<>();
    /**
     * Order matters here: an item's index in this list, plus one, is the number shown on its row.
     */
    public ArrayList<MultiQtySelectViewItem> selectedItems = new ArrayList<>();
    public SelectionChangeListener listener;

    /*
     * View holder showing the numbered view header
     * */
    public static class NumberedViewHolder extends RecyclerView.ViewHolder {
        // Assign the views used to a member variable
        public TextView numberView;
        public ImageView iconView;
        public TextView titleView;

        public NumberedViewHolder(View view) {
            super(view);
            numberView = (TextView) view.findViewById(IdRes.multiQtyNumber);
            iconView = (ImageView) view.findViewById(IdRes.multiQtyNumberedCheck);
            titleView = (TextView) view.findViewById(IdRes.multiQtyNumberedTitle);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(ResourceIdsPrimary.multiQtyNumberedItem, parent, false);
        return new NumberedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            holder.getItemViewType();
            final NumberedViewHolder vh = (NumberedViewHolder) holder;
            // Locks are taken in the order items, then selectedItems, the same as in
            // onItemClicked, so the two paths never take them in opposite order.
            synchronized (items) {
                synchronized (selectedItems) {
                    final MultiQtySelectViewItem item = items.get(position);
                    // the title comes first
                    vh.titleView.setText(item.getTitle());
                    // next we need to determine what to show in the number field
                    if (selectedItems.indexOf(item) >= 0) {
                        vh.numberView.setText("" + (selectedItems.indexOf(item) + 1));
                    } else {
                        /// empty outline by default
                        vh.numberView.setText("");
                    }
                    // The check mark follows qty, not membership in selectedItems.
                    final boolean selected = (item.getQty() > 0);
                    if (selected) {
                        vh.iconView.setBackgroundResource(ResourceIds.checkedBackground);
                        vh.iconView.setImageResource(ResourceIds.checkMark);
                    } else {
                        vh.iconView.setBackgroundResource(ResourceIds.uncheckedBackground);
                        vh.iconView.setImageResource(android.R.color.transparent);
                    }

                    // Captures the position, holder and item of this bind for use when the row is
                    // tapped.
                    holder.itemView.setOnClickListener((view) -> {
                        onItemClicked(position, vh, item,  view);
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the item at the given position between qty 0 and qty 1, updates the tapped holder's
     * icon at once, and keeps selectedItems in pick order by removing the item or appending it.
     */
    private void onItemClicked(final int position, final NumberedViewHolder vh, final MultiQtySelectViewItem item, View view) {
        synchronized (items) {
            synchronized (selectedItems) {
                MultiQtySelectViewItem selectedItem = items.get(position);
                if (selectedItem.getQty() > 0) {
                    // Deselect the item
                    selectedItem.setQty(0);
                    vh.iconView.setBackgroundResource(ResourceIds.uncheckedBackground);
                    vh.iconView.setImageResource(android.R.color.transparent);
                    // Once removed, the item is no longer in selectedItems, so the loop below will
                    // not redraw it; its row is redrawn here to clear its number.
                    selectedItems.remove(item);
                    if (items.indexOf(item) >= 0) {
                        notifyItemChanged(items.indexOf(item));
                    }
                } else {
                    // Select it
                    selectedItem.setQty(1);
                    vh.iconView.setBackgroundResource(ResourceIds.checkedBackground);
                    vh.iconView.setImageResource(ResourceIds.checkMark);
                    // The contains check keeps an item from being ranked twice if it was already
                    // listed while its qty was 0.
                    if (!selectedItems.contains(item)) {
                        selectedItems.add(item);
                    }
                }
                // we have to update all the dependency items as well - updating them here
                for (MultiQtySelectViewItem selectableItems : selectedItems)  {
                    try {
                        if (items.indexOf(selectableItems) >= 0) {
                            notifyItemChanged(items.indexOf(selectableItems));
                        }
                    } catch (Exception e) {
                    }
                }
                if (listener != null) {
                    // The listener receives the adapter's own selectedItems list, so later taps
                    // change the list it holds.
                    listener.onSelectionChanged(selectedItems);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = 1;
        return type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public MultiQtyNumberedAdapter(Context context, ArrayList<MultiQtySelectViewItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setSelectionListener(SelectionChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list reference, so from then on the adapter reads from and appends to the
     * caller's list.
     */
    public void setSelectedItems(ArrayList<MultiQtySelectViewItem> items) {
        this.selectedItems = items;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /*
      Function declaration used to get notified when the adapter
      selection has changed.
    * */
    public interface SelectionChangeListener {
        void onSelectionChanged(ArrayList<MultiQtySelectViewItem> lastSelectedItems);
    }

}
