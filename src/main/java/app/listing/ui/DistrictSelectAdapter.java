/*
 * Shows a checkbox list of MultiQtySelectViewItem entries, where a checked box means a quantity
 * above zero. Binding sets each checkbox from the item's quantity. A user toggle, on the box or
 * anywhere on the row, writes 1 or 0 back into the items list and then reports the position
 * through QtyChangeListener. The list passed to the constructor is kept by reference, so
 * resetFirstItem and clearSelections change the caller's items too, and both notify the view so
 * the rows rebind.
 */
package app.listing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

import com.welsavo.models.view.MultiQtySelectViewItem;

import java.util.ArrayList;

public class DistrictSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_ITEM = 1;

    /**
     * Replaced by the constructor's list reference. The bind code and the toggle code both lock on
     * this object.
     */
    public ArrayList<MultiQtySelectViewItem> items = new ArrayList<>();
    public LayoutInflater inflater;
    public Context context;
    public QtyChangeListener listener;

    public DistrictSelectAdapter(Context context, ArrayList<MultiQtySelectViewItem> items, QtyChangeListener listener) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return VIEW_ITEM;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(ResourceIdsPrimary.itemMultiQtySelect, parent, false);
        return new MultiQtyViewHolder(view);
    }

    /**
     * Requires a non-empty list, because items.get(0) throws otherwise. Row 0 is redrawn only when
     * its quantity actually drops, so a row already at zero causes no rebind.
     */
    public void resetFirstItem() {
        if (items.get(0).getQty() > 0) {
            items.get(0).setQty(0);
            notifyItemChanged(0);
        }
    }

    /**
     * Unchecks every selected item except those whose title contains "Anywhere in", which keep
     * their quantity. If one item fails, for example with a null title, the failure is logged and
     * the loop moves on. The whole list is redrawn afterwards, even if nothing changed.
     */
    public void clearSelections() {
        for (MultiQtySelectViewItem item : items) {
            try {
                if (item.getQty() > 0) {
                    if (!item.getTitle().contains("Anywhere in"))
                        item.setQty(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        try {
            if (holder.getItemViewType() == VIEW_ITEM) {
                final MultiQtyViewHolder viewHolder = (MultiQtyViewHolder) holder;

                synchronized (items) {
                    MultiQtySelectViewItem item = items.get(position);

                    viewHolder.titleText.setText(item.getTitle());

                    // The old listener is detached first because this holder may have been
                    // recycled from another row. Without this, setChecked below would fire that
                    // row's listener and overwrite its quantity.
                    viewHolder.checkBox.setOnCheckedChangeListener(null);

                    // Any quantity above zero shows as checked, so a quantity of 3 appears
                    // checked. Toggling it off and on again stores 1, not 3.
                    viewHolder.checkBox.setChecked(item.getQty() > 0);

                    viewHolder.itemView.setTag(item);
                    viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            synchronized (items) {
                                // Picks the item to update by the position captured when this row
                                // was bound.
                                MultiQtySelectViewItem theItem = items.get(position);

                                if (isChecked)
                                    theItem.setQty(1);
                                else
                                    theItem.setQty(0);

                                if (listener != null) {
                                    listener.onQtyChanged(position);
                                }
                            }
                        }
                    });

                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap on the row goes through the checkbox, so the same
                            // checked-change listener sets the quantity and notifies.
                            viewHolder.checkBox.toggle();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class MultiQtyViewHolder extends RecyclerView.ViewHolder {
        public AppCompatCheckBox checkBox;
        public TextView titleText;

        public MultiQtyViewHolder(View itemView) {
            super(itemView);

            // Each view is looked up once per inflated row, so the layout must contain both ids
            // with these widget types or the casts fail.
            checkBox = (AppCompatCheckBox) itemView.findViewById(IdRes.multiQtyCheckBox);
            titleText = (TextView) itemView.findViewById(IdRes.multiQtyTitle);
        }
    }

    /**
     * Receives the adapter position of the row whose quantity was just set to 0 or 1.
     */
    public interface QtyChangeListener {
        public void onQtyChanged(int position);
    }
}
