/*
 * Shows a list of strings in a RecyclerView, with one TextView per row, and reports taps by
 * position through StringItemClickListener. The list given to the constructor is kept by
 * reference, so a caller that changes it must notify the adapter itself.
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
import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public Context context;
    public List<String> list = new ArrayList<>();
    public StringItemClickListener listener;


    public static class StringViewHolder extends RecyclerView.ViewHolder {

        public TextView label;

        public StringViewHolder(View itemView) {
            super(itemView);
            this.label = (TextView) itemView.findViewById(IdRes.textItemLabel);
        }

    }

    public StringListAdapter(Context context, List<String> packages, StringItemClickListener listener) {
        this.list = packages;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;

    }

    @Override
    public int getItemViewType(int position) {
        // Every row is type 1, which is the only case onBindViewHolder handles.
        return 1;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            switch (holder.getItemViewType()) {

                case 1:

                    StringViewHolder viewHolder = (StringViewHolder) holder;
                    final String value = list.get(position);

                    viewHolder.label.setText(value);

                    holder.itemView.setTag(holder);
                    // Only the bind-time position is reported, not the string, so the listener has
                    // to index into the same list to get the value.
                    holder.itemView.setOnClickListener(v -> onItemClicked(position, v));
                    break;
            }

        } catch (Exception e) {
            // Binding errors are printed, and the row keeps its earlier content.
            e.printStackTrace();
        }
    }

    private void onItemClicked(int position, View v) {
        // With no listener, taps do nothing.
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
        view = inflater.inflate(ResourceIdsPrimary.itemStringList, parent, false);
        viewHolder = new StringViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    public interface StringItemClickListener {
        void onItemClick(int position);
    }
}
