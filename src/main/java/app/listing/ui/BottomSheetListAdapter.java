/*
 * Shows a list of bottom sheet rows, each a single TextView whose text, optional leading icon,
 * background, gravity and text color come from a BottomSheetListViewItem. The constructor takes
 * the context, the item list and a click listener. onCreateViewHolder inflates the same row layout
 * for every position, because getItemViewType always returns 1. onBindViewHolder fills that row
 * and sets a click that reaches the listener through dispatchClick. The context is kept so binding
 * can look up dimension and color resources.
 */
package app.listing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

import com.welsavo.models.view.BottomSheetListViewItem;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/*
 * Uses a pre-defined layout for text view
 * */
public class BottomSheetListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public Context context;

    public OnItemClickListener listener;

    /**
     * The constructor replaces this list with its argument, which may be null; getItemCount then
     * reports zero rows.
     */
    public ArrayList<BottomSheetListViewItem> items = new ArrayList<>();

    public interface OnItemClickListener {
        void onItemClick(BottomSheetListViewItem item, int pos);
    }

    /*
    * View holder used when displaying the title cell
    * */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TitleViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(IdRes.bottomSheetItemTitle);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(ResourceIdsPrimary.bottomSheetListItem, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Any failure while binding, such as an invalid color resource id, is printed, and the row
        // keeps whatever the recycled view last showed.
        try {
            holder.getItemViewType();
            final TitleViewHolder vh = (TitleViewHolder) holder;
            final BottomSheetListViewItem item = items.get(position);
            vh.titleView.setText(item.getTitle());
            // -1 marks "no icon": the padding and all four compound drawables are cleared so a
            // recycled row does not keep a previous icon. Otherwise the icon goes on the start
            // (left) edge, with padding from listIconPadding.
            if (item.getIconResource() == -1) {
                vh.titleView.setCompoundDrawablePadding(0);
                vh.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                vh.titleView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(DimenRes.listIconPadding));
                vh.titleView.setCompoundDrawablesWithIntrinsicBounds(item.getIconResource(), 0, 0, 0);
            }
            // -1 falls back to the default sheet background color, so a recycled row never keeps
            // another item's background.
            if (item.getBackgroundResource() == -1) {
                vh.titleView.setBackgroundResource(ColorRes.bottomSheetItemBackground);
            } else {
                vh.titleView.setBackgroundResource(item.getBackgroundResource());
            }
            vh.titleView.setGravity(item.getTextGravity());
            vh.titleView.setTextColor(ContextCompat.getColor(context, item.getTextColorResource()));

            // Stores the holder on its own view, so code that only has the view can get back to
            // the holder.
            holder.itemView.setTag(holder);

            // The lambda captures the item and position as they were at bind time, and those are
            // what the listener receives.
            holder.itemView.setOnClickListener(view -> dispatchClick(item, position, view));
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    private void dispatchClick(BottomSheetListViewItem item, int position, View view) {
        // Taps are dropped silently when no listener was given.
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public BottomSheetListAdapter(Context context, ArrayList<BottomSheetListViewItem> items, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}
