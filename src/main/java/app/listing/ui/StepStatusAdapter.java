/*
 * Shows listing steps as checkable rows and tracks which steps are done in a long bitmask, one bit
 * per step. The caller passes the starting flags and a StepFlagListener. Each tap goes through
 * toggleItem, which sets or clears the step's bit, flips the item's selected flag and reports the
 * new mask to the listener; the row is then rebound. Rows draw their name, optional icon text with
 * divider, and check state from the ListingHighlightViewItem alone, not from the mask, so the
 * starting flags and the items' selected flags must agree. The context must be a
 * PostListingAmenitiesMYActivity, or the constructor throws ClassCastException.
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

import com.welsavo.models.view.ListingHighlightViewItem;
import com.welsavo.ui.telrevex.PostListingAmenitiesMYActivity;

import util2.DebugLog;

import java.util.ArrayList;

public class StepStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "j2";

    public interface StepFlagListener {
        boolean onStepChanged(long flags);
    }


    public LayoutInflater inflater;
    public ArrayList<ListingHighlightViewItem> items = new ArrayList<ListingHighlightViewItem>();
    public PostListingAmenitiesMYActivity activity;
    /**
     * Bitmask of finished steps; each bit comes from an item's own flag or from its position.
     */
    public long flags = 0;
    public StepFlagListener listener;

    /*
    * View holder used when displaying the title cell
    * */
    public static class StepViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView iconView;
        public View divider;

        public StepViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(IdRes.highlightIconText);
            subtitleView = (TextView) view.findViewById(IdRes.highlightName);
            iconView = (ImageView) view.findViewById(IdRes.highlightCheck);
            divider = view.findViewById(IdRes.highlightDivider);
        }

    }

    /**
     * With a null listener, every row ignores taps.
     */
    public StepStatusAdapter(Context context, long flags, ArrayList<ListingHighlightViewItem> items, StepFlagListener listener) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.activity = (PostListingAmenitiesMYActivity) context;
        this.flags = flags;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(ResourceIdsPrimary.listingHighlightItem, parent, false);
        return new StepViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            holder.getItemViewType();
            final StepViewHolder vh = (StepViewHolder) holder;
            synchronized (items) {
                // The item is captured so the click handler toggles this same object.
                final ListingHighlightViewItem viewItem = items.get(position);
                vh.subtitleView.setText(viewItem.getName());
                String iconString = viewItem.getIconString();
                if (iconString != null) {
                    vh.titleView.setText(iconString);
                    vh.titleView.setVisibility(View.VISIBLE);
                    vh.divider.setVisibility(View.VISIBLE);
                } else {
                    vh.titleView.setVisibility(View.GONE);
                    vh.divider.setVisibility(View.GONE);
                }
                final boolean selected = viewItem.isSelected();
                if (selected) {
                    vh.iconView.setBackgroundResource(ResourceIds.checkedBackground);
                    vh.iconView.setImageResource(ResourceIds.checkMark);
                } else {
                    vh.iconView.setBackgroundResource(ResourceIds.uncheckedBackground);
                    vh.iconView.setImageResource(android.R.color.transparent);
                }

                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a listener a tap changes nothing, which also keeps toggleItem
                        // from being called with a null listener.
                        if (listener == null) {
                            return;
                        }
                        toggleItem(viewItem, position);
                        notifyItemChanged(position);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    * Updates - position is used as the flag offset on step list
    * */
    public final void toggleItem(ListingHighlightViewItem viewItem, int position) {
        // Callers must ensure the listener is non-null, since it is called here without a check.
        // The bit used is the item's own flag when that is non-zero, and otherwise is derived from
        // the position.
        long flag = 0;
        // For example, position 3 with flag 0 gives 1L << 3 = 8. Java uses only the low six bits
        // of a long's shift count, so position 64 gives 1 and 65 gives 2, sharing bits with the
        // first steps.
        if (viewItem.getFlag() == 0) {
            // compute a flag based on the position
            flag = 1L << position;
        } else {
            flag = viewItem.getFlag();
        }
        DebugLog.logError(TAG, "updateStepStatus - flag = "+flag+" viewItem "+viewItem);
        // Selecting ORs the bit in. Deselecting XORs it, which clears a bit that is set: flags 10
        // (binary 1010) with flag 8 becomes 2.
        boolean isDone = viewItem.isSelected();
        if (!isDone) {
            flags |= flag;
            viewItem.setSelected(true);
        } else {
            flags ^= flag;
            viewItem.setSelected(false);
        }
        // The listener receives the whole updated mask, not just the step that changed.
        listener.onStepChanged(flags);
    }

    /*
    * Implemented to allow different types of elements each with a separate view
    * Note that a different viewHolder is required for each
    * */
    @Override
    public int getItemViewType(int position) {
        int type = 1;
        return type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

}
