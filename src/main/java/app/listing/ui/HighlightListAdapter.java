/*
 * Shows listing highlights as checkable rows, where tapping a row flips the item's selected flag
 * in place and redraws that row. Each row shows the item's name, an optional icon string with a
 * divider, and a check icon whose background and image follow isSelected(). The selection lives
 * only in the ListingHighlightViewItem objects of the list passed in, so the caller reads choices
 * back from that same list. The constructor requires the context to be a
 * PostListingAmenitiesActivity.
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
import com.welsavo.ui.telrevex.PostListingAmenitiesActivity;

import java.util.ArrayList;

/*
  Tapping a cell toggles its selection.
* */
public class HighlightListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    /**
     * The constructor's list is used directly, and binding locks on it, so other code that changes
     * it should lock on the same object.
     */
    public ArrayList<ListingHighlightViewItem> items = new ArrayList<ListingHighlightViewItem>();
    public PostListingAmenitiesActivity activity;

    /*
    * View holder used when displaying the title cell
    * */
    public static class HighlightViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView subtitleView;
        public ImageView iconView;
        public View divider;

        public HighlightViewHolder(View view) {
            super(view);
            // The icon text and the name go to views named for other roles: titleView holds the
            // icon string and subtitleView holds the name.
            titleView = (TextView) view.findViewById(IdRes.highlightIconText);
            subtitleView = (TextView) view.findViewById(IdRes.highlightName);
            iconView = (ImageView) view.findViewById(IdRes.highlightCheck);
            divider = view.findViewById(IdRes.highlightDivider);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(ResourceIdsPrimary.listingHighlightItem, parent, false);
            return new HighlightViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            holder.getItemViewType();
            final HighlightViewHolder vh = (HighlightViewHolder) holder;
            // Holding the list lock keeps the lookup and the reads of the item together, against
            // other code that locks the same list.
            synchronized (items) {
                final ListingHighlightViewItem item = items.get(position);
                vh.subtitleView.setText(item.getName());
                String iconString = item.getIconString();
                // A null icon string hides both the icon text and its divider, and GONE removes
                // their space from the layout.
                if (iconString != null) {
                    vh.titleView.setText(iconString);
                    vh.titleView.setVisibility(View.VISIBLE);
                    vh.divider.setVisibility(View.VISIBLE);
                } else {
                    vh.titleView.setVisibility(View.GONE);
                    vh.divider.setVisibility(View.GONE);
                }
                final boolean selected = item.isSelected();
                // Each branch sets both the background and the image, so a recycled row never
                // keeps the other state's check mark.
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
                        // Flips the item captured at bind time. notifyItemChanged then makes
                        // RecyclerView rebind that position, which redraws the check.
                        item.setSelected(!item.isSelected());
                        notifyItemChanged(position);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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

    public HighlightListAdapter(Context context, ArrayList<ListingHighlightViewItem> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        // Throws ClassCastException if the context is any other type.
        this.activity = (PostListingAmenitiesActivity) context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

}
