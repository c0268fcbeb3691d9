/*
 * Shows a list of bottom-sheet actions, one row per item, all built from the same layout. Each row
 * gets its title and icon text from its view item. A tap goes straight to the click listener that
 * the item carries, so the adapter keeps no selection or click state of its own.
 */
package app.listing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavo.models.view.BottomSheetNewActionViewItem;

import dialog.ActionListDialog;

import java.util.ArrayList;

import app.resources.LayoutRes;
import app.resources.ResourceIdsPrimary;

public class BottomSheetActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so getItemCount and onBindViewHolder
     * read that list directly. Changes made to it only show after a notify call.
     */
    public ArrayList<BottomSheetNewActionViewItem> actions = new ArrayList<>();
    public LayoutInflater inflater;
    public Context context;
    public ActionListDialog listener;

    public BottomSheetActionAdapter(Context context, ArrayList<BottomSheetNewActionViewItem> actions, ActionListDialog listener) {
        this.actions = actions;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, so any recycled holder can be rebound to any position.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view;

        view = inflater.inflate(LayoutRes.item_bottom_sheet_action, parent, false);
        return new BottomSheetActionAdapter.ActionViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            holder.getItemViewType();
            // The cast holds because onCreateViewHolder only returns ActionViewHolder. An
            // exception during binding is printed and leaves the rest of the row unbound.
            ActionViewHolder actionViewHolder = (ActionViewHolder) holder;
            BottomSheetNewActionViewItem viewItem = actions.get(position);

            actionViewHolder.titleView.setText(viewItem.getActionName());
            actionViewHolder.iconView.setText(viewItem.getIconRes());

            // The tag stores the holder itself, so a listener can reach the holder from the
            // clicked view.
            holder.itemView.setTag(holder);
            holder.itemView.setOnClickListener(viewItem.getOnClickListener());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class ActionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, iconView;

        public ActionViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(ResourceIdsPrimary.tv_action_name);
            iconView = (TextView) view.findViewById(ResourceIdsPrimary.tv_action_icon);
        }
    }
}
