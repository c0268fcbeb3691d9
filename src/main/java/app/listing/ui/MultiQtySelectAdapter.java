/*
 * Shows a checkbox list in which each item's quantity acts as its checked state: zero is unchecked
 * and any other value is checked. Tapping a row flips the quantity between 0 and 1, redraws the
 * checkbox immediately and passes the item to the optional selection listener. The adapter also
 * serves a fast-scroll bar. It supplies the first letter of each title as the section label and
 * the height of the first measured child as the header height.
 */
package app.listing.ui;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavo.custom.view.FastScrollRecyclerView;
import com.welsavo.models.view.MultiQtySelectViewItem;

import java.util.ArrayList;

import com.welsavo.R;

/**
 *
 * multi quantity select from list
 *
 */
public class MultiQtySelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FastScrollRecyclerView.SectionTitleProvider, FastScrollRecyclerView.HeaderHeightProvider {
    public Context context;
    public LayoutInflater inflater;

    public ArrayList<MultiQtySelectViewItem> items = new ArrayList<>();
    public SparseIntArray quantities;
    public SparseBooleanArray selectedStates;

    /**
     * May be null. The tap handler checks for null before calling it.
     */
    public MultiQtySelectAdapter.SelectionListener selectionListener;

    public interface SelectionListener {
        void onSelectionChanged(MultiQtySelectViewItem item);
    }

    @Nullable
    @Override
    public String getSectionTitle(int position) {
        try {
            MultiQtySelectViewItem item = items.get(position);
            return Character.toString(item.getTitle().charAt(0)).toUpperCase();
        } catch (Exception e) {}
        return "";
    }

    @Override
    public int getHeaderHeight(@NonNull RecyclerView recyclerView, int childPos) {
        try {
            for (int i=0;i<recyclerView.getChildCount();i++) {
                if (recyclerView.getChildAt(i).getMeasuredHeight() > 0)
                    return recyclerView.getChildAt(i).getMeasuredHeight();
            }
        } catch (Exception e) {}
        return 0;
    }

    /**
     * Keeps the caller's list by reference, so quantity changes made by taps are visible to the
     * caller.
     */
    public MultiQtySelectAdapter(Context context, ArrayList<MultiQtySelectViewItem> items, MultiQtySelectAdapter.SelectionListener selectionListener) {
        this.items = items;

        quantities = new SparseIntArray();
        selectedStates = new SparseBooleanArray();

        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.selectionListener = selectionListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int idx) {
        try {
            int viewType = holder.getItemViewType();

            // Binding holds the list's monitor while it reads the item. The tap handler below
            // reads the list without it.
            synchronized (items) {
                final MultiQtySelectViewHolder viewHolder = (MultiQtySelectViewHolder) holder;
                final MultiQtySelectViewItem item = items.get(idx);

                viewHolder.titleView.setText(item.getTitle());

                // Zero shows unchecked. Any other quantity, including values above 1 set
                // elsewhere, shows checked.
                if (item.getQty()==0) {
                    viewHolder.checkView.setBackgroundResource(R.drawable.bg_checkbox_unchecked);
                    viewHolder.checkView.setImageResource(android.R.color.transparent);
                }
                else {
                    viewHolder.checkView.setBackgroundResource(R.drawable.bg_checkbox_checked);
                    viewHolder.checkView.setImageResource(R.drawable.ic_check);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looks the item up again at tap time, using the position captured when
                        // the row was bound.
                        MultiQtySelectViewItem item = items.get(idx);

                        // Any non-zero quantity becomes 0 and 0 becomes 1. For example, a quantity
                        // of 3 becomes 0, not 2.
                        if (item.getQty()==0)
                            item.setQty(1);
                        else
                            item.setQty(0);

                        // Redraws this holder directly instead of calling notifyItemChanged, so
                        // the row updates without a rebind.
                        if (item.getQty()==0) {
                            viewHolder.checkView.setBackgroundResource(R.drawable.bg_checkbox_unchecked);
                            viewHolder.checkView.setImageResource(android.R.color.transparent);
                        }
                        else {
                            viewHolder.checkView.setBackgroundResource(R.drawable.bg_checkbox_checked);
                            viewHolder.checkView.setImageResource(R.drawable.ic_check);
                        }

                        // Called after the redraw, when the item already holds its new quantity.
                        if (selectionListener!= null)
                            selectionListener.onSelectionChanged(item);
                    }
                });
            }
        } catch (Exception e) {
            // Binding errors are printed, and the row keeps its earlier state.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_multi_qty_select, parent, false);
        return new MultiQtySelectViewHolder(v);
    }

    public static class MultiQtySelectViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkView;
        public TextView titleView;

        public MultiQtySelectViewHolder(View itemView) {
            super(itemView);

            checkView = itemView.findViewById(R.id.checkView);
            titleView = itemView.findViewById(R.id.selectTitleView);
        }
    }
}
