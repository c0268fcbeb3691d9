/*
 * Shows a multi-select list of checkbox rows, where an item is selected when its qty is 1 and
 * cleared when it is 0. Binding sets each checkbox from qty. A checkbox change writes the new qty
 * back to the item in the shared list, then calls the SelectionListener with no arguments, so the
 * listener must read the items list to learn the selection. Tapping anywhere on the row toggles
 * the checkbox and goes through the same path. The order of selection is not recorded.
 */
package app.listing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

import com.welsavo.models.view.MultiQtySelectViewItem;

import java.util.ArrayList;

public class MultiQtyUniqueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public SelectionListener selectionListener;
    /**
     * The caller's list is used directly, so qty values written here are visible through it.
     */
    public ArrayList<MultiQtySelectViewItem> items = new ArrayList<MultiQtySelectViewItem>();

    /**
     * The selection listener is set separately through setSelectionListener and may stay null.
     */
    public MultiQtyUniqueAdapter(Context context, ArrayList<MultiQtySelectViewItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(ResourceIdsPrimary.multiQtyCheckItem, parent, false);
        return new CheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            holder.getItemViewType();
            final CheckViewHolder vh = (CheckViewHolder) holder;
            synchronized (items) {
                final MultiQtySelectViewItem item = items.get(position);
                vh.titleView.setText(item.getTitle());
                // The old listener is removed before setChecked. Otherwise a recycled holder's
                // listener for its previous position would fire and overwrite that item's qty.
                vh.checkBox.setOnCheckedChangeListener(null);
                vh.checkBox.setChecked(item.getQty() > 0);

                vh.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        synchronized (items) {
                            // Reads the item by the position captured at bind time and sets qty to
                            // exactly 1 or 0, whatever it was before.
                            MultiQtySelectViewItem selectItem = items.get(position);
                            if (isChecked) {
                                selectItem.setQty(1);
                            } else {
                                selectItem.setQty(0);
                            }
                        }
                        // Called outside the lock, after the qty has been written.
                        if (selectionListener != null) {
                            selectionListener.onSelectionChanged();
                        }
                    }
                });
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggling the box fires onCheckedChanged above, so a row tap and a box
                        // tap update the item the same way.
                        vh.checkBox.setChecked(!vh.checkBox.isChecked());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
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

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public interface SelectionListener {
        void onSelectionChanged();
    }

    /*
    * View holder used when displaying the title cell
    * */
    public static class CheckViewHolder extends RecyclerView.ViewHolder {
        public AppCompatCheckBox checkBox;
        public TextView titleView;

        public CheckViewHolder(View view) {
            super(view);
            checkBox = (AppCompatCheckBox) view.findViewById(IdRes.multiQtyCheckBox);
            titleView = (TextView) view.findViewById(IdRes.multiQtyCheckTitle);
        }
    }

}
