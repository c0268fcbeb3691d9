/*
 * Lists BottomSheetActionViewItemNew actions in a RecyclerView, with an icon, a title, an
 * unread-count badge and a check mark on each row. onCreateViewHolder inflates the same row layout
 * for every position, and onBindViewHolder fills the row from the item at that position. A tap
 * reports the item and its bind-time position to the BottomSheetActionNewClickListener passed to
 * the constructor. Clicks go through this one adapter-level listener rather than through a
 * listener carried by each item.
 */
package app.listing.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;
import app.resources.LayoutRes;

import com.welsavo.models.view.BottomSheetActionViewItemNew;

import dialog.ActionBottomSheetDialog;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class BottomSheetActionNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public android.content.Context context;

    public ArrayList<BottomSheetActionViewItemNew> actions = new ArrayList<>();

    public static class BottomSheetActionNewViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleText;
        public TextView badgeText;
        public ImageView checkIcon;

        public BottomSheetActionNewViewHolder(View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(IdRes.actionIcon);
            this.titleText = (TextView) itemView.findViewById(IdRes.actionName);
            this.badgeText = (TextView) itemView.findViewById(IdRes.actionBadge);
            this.checkIcon = (ImageView) itemView.findViewById(IdRes.actionCheck);
        }

    }

    public ActionBottomSheetDialog callback;
    public BottomSheetActionNewClickListener selectionListener;

    public BottomSheetActionNewAdapter(android.content.Context context, ArrayList<BottomSheetActionViewItemNew> actions,
                                       ActionBottomSheetDialog callback, BottomSheetActionNewClickListener selectionListener) {

        this.actions = actions;
        this.callback = callback;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.selectionListener = selectionListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is type 1, which is the only case onBindViewHolder handles.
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
                    final BottomSheetActionNewViewHolder viewHolder = (BottomSheetActionNewViewHolder) holder;

                    final BottomSheetActionViewItemNew action = actions.get(position);
                    viewHolder.titleText.setText(action.getActionName());

                    // The icon goes through Glide with disk caching off and no fade, so rebinding
                    // a recycled row swaps the image at once.
                    Glide.with(context)
                            .load(action.getIconRes())
                            .apply(RequestOptions.noTransformation()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .dontAnimate())
                            .into(viewHolder.iconView);

                    // Counts of 100 or more are capped as 99+; for example, 250 shows 99+ and 42
                    // shows 42. The text is set even for 0, but the badge is then hidden on the
                    // next line.
                    String count = action.getUnreadCount() >= 100 ? "99+" : "" + action.getUnreadCount();
                    viewHolder.badgeText.setText(count);

                    viewHolder.badgeText.setVisibility(action.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);

                    // The badge and the check mark have their visibility set on every bind, so a
                    // recycled row does not keep state from its earlier item.
                    viewHolder.checkIcon.setVisibility(action.isSelected() ? View.VISIBLE : View.GONE);

                    holder.itemView.setTag(holder);
                    // The position is captured at bind time, so it matches the list only while
                    // rows are rebound after each change.
                    holder.itemView.setOnClickListener(v -> onActionClicked(action, position, v));
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Nothing is reported when no selection listener was given, and the clicked view is not passed
     * on.
     */
    private void onActionClicked(BottomSheetActionViewItemNew actionViewItemNew, int position, View view) {
        if(selectionListener != null) {
            selectionListener.onActionSelected(actionViewItemNew, position);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
        view = inflater.inflate(LayoutRes.item_bottom_sheet_action_new, parent, false);
        viewHolder = new BottomSheetActionNewViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Receives the tapped item and its position as captured when the row was bound.
     */
    public interface BottomSheetActionNewClickListener {
        void onActionSelected(BottomSheetActionViewItemNew actionViewItemNew, int position);
    }

}
