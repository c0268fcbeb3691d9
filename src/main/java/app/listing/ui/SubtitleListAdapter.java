/*
 * Shows a list of two-line rows, each a title and a subtitle from the nested ViewItem class, with
 * an optional divider under every row except the last. The constructor takes the items, a flag
 * that turns dividers on, and an OnViewItemClickListener. Binding fills the texts, sets the
 * divider, and routes a row tap through dispatchClick to the listener with the view, the item and
 * the position. All rows share one layout, because getItemViewType returns 1.
 */
package app.listing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

import java.util.ArrayList;

/*
  Each cell in the list is expected to have 2 lines -
  Big title + Subtitle
* */



public class SubtitleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public ArrayList<ViewItem> items = new ArrayList<>();
    public SubtitleListAdapter.OnViewItemClickListener listener;

    /**
     * When false, every divider is hidden whatever its position.
     */
    public boolean showDividers = false;

    public SubtitleListAdapter(Context context, ArrayList<ViewItem> items, boolean showDividers, OnViewItemClickListener listener) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.showDividers = showDividers;
    }

    /*
    * View holder used when displaying the title cell
    * */
    public class SubtitleViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder is a non-static inner class, so each holder keeps a reference to its adapter.
         */
        public TextView titleView;
        public TextView subtitleView;
        public View dividerView;

        public SubtitleViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(IdRes.subtitleItemTitle);
            subtitleView = (TextView) view.findViewById(IdRes.subtitleItemSubtitle);
            dividerView = view.findViewById(IdRes.subtitleItemDivider);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(ResourceIdsPrimary.subtitleListItem, parent, false);
        return new SubtitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            holder.getItemViewType();
            final SubtitleViewHolder vh = (SubtitleViewHolder) holder;
            final ViewItem viewItem = items.get(position);
            vh.titleView.setText(viewItem.getTitle());
            vh.subtitleView.setText(viewItem.getSubtitle());
            if (showDividers) {
                // Only rows before the last show a divider: with 3 items, rows 0 and 1 show it and
                // row 2 hides it. Because this depends on the list size at bind time, a row's
                // divider is only updated when that row is bound again.
                if (position < (items.size() - 1)) {
                    vh.dividerView.setVisibility(View.VISIBLE);
                } else {
                    vh.dividerView.setVisibility(View.GONE);
                }
            } else {
                vh.dividerView.setVisibility(View.GONE);
            }
            // when we click on view, we dispatch a the click
            holder.itemView.setOnClickListener(view -> dispatchClick(viewItem, position, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the tapped row view along with the item and its bind-time position. Taps are
     * dropped when no listener is set.
     */
    private void dispatchClick(ViewItem viewItem, int position, View view) {
        if (listener != null) {
            listener.onViewItemClick(view, viewItem, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public interface OnViewItemClickListener {
        void onViewItemClick(View view, ViewItem item, int position);
    }

    /**
     * Plain holder for one row's two strings; the getters return the public fields as stored.
     */
    public static class ViewItem {
        public String title;
        public ViewItem(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }

        public String subtitle;
        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Produces text such as ViewItem{title='A', subtitle='B'}, with the quotes placed around
         * each value.
         */
        @Override
        public String toString() {
            return "ViewItem{" +
                    "title='" + title + '\'' +
                    ", subtitle='" + subtitle + '\'' +
                    '}';
        }
    }

}
