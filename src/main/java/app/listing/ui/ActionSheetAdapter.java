/*
 * Shows a list of BottomSheetActionViewItem entries in a RecyclerView, one row per action with a
 * title and an optional icon. onCreateViewHolder inflates the row layout and the holder looks up
 * its two views once. onBindViewHolder then fills them from the action at that position and gives
 * the row the action's own click listener. The list passed to the constructor is kept by
 * reference, so a caller that changes it must notify the adapter.
 */
package app.listing.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

import com.welsavo.models.view.BottomSheetActionViewItem;

import dialog.ActionSheetDialog;

import java.util.ArrayList;

public class ActionSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public android.content.Context context;

    public ArrayList<BottomSheetActionViewItem> actions = new ArrayList<>();

    public static class BottomSheetActionViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;

        public ImageView iconView;

        public BottomSheetActionViewHolder(View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(IdRes.actionName);
            this.iconView = (ImageView) itemView.findViewById(IdRes.actionIcon);
        }

    }

    public ActionSheetDialog listener;


    public ActionSheetAdapter(android.content.Context context, ArrayList<BottomSheetActionViewItem> actions, ActionSheetDialog listener) {

        this.actions = actions;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses view type 1, which is the only case onBindViewHolder handles, so all rows
        // share one layout and one holder class.
        return 1;
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            switch (holder.getItemViewType()) {

                case 1:
                    final BottomSheetActionViewHolder viewHolder = (BottomSheetActionViewHolder) holder;

                    final BottomSheetActionViewItem action = actions.get(position);
                    viewHolder.titleText.setText(action.getActionName());

                    // An icon resource of -1 means no icon, and the view is hidden with GONE so
                    // the title takes its space. It is set VISIBLE again otherwise because a
                    // recycled row may have hidden it for an earlier action.
                    if (action.getIconRes() == -1) {
                        viewHolder.iconView.setVisibility(View.GONE);
                    } else {
                        viewHolder.iconView.setVisibility(View.VISIBLE);
                        viewHolder.iconView.setImageResource(action.getIconRes());
                    }

                    // The holder is stored as the row's tag, so code that only has the row View
                    // can reach the holder through getTag.
                    holder.itemView.setTag(holder);
                    // The click behaviour comes from the action itself and replaces whatever
                    // listener a recycled row carried before.
                    holder.itemView.setOnClickListener(action.getOnClickListener());

                    break;
            }
        } catch (Exception ex) {
            // Any failure while binding, such as a wrong holder type or an index outside the list,
            // is printed and the row keeps its earlier content.
            ex.printStackTrace();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // The row is inflated with attachToRoot false because RecyclerView adds it itself; the
        // parent only supplies layout parameters.
        view = inflater.inflate(ResourceIdsPrimary.itemBottomSheetAction, parent, false);
        viewHolder = new BottomSheetActionViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
