/*
 * Shows a list of direction locations, each with a title, travel time, distance and an optional
 * row of detail chips or a plain description. Taps are reported through the default EventBus. Each
 * Location carries its own selected flag. selectItem moves that flag and asks for the affected
 * rows to rebind. Binding reads the flag to switch between a primary-coloured style and a white
 * style. Every tap posts a click event that carries the location and the origin string given at
 * construction.
 */
package app.listing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.welsavo.models.eventbus.MapDirectionLocationClickEvent;
import com.welsavo.models.view.MapDirectionsLocationViewItem;
import com.welsavo.models.view.MapDirectionsLocationViewItem.Location;

import java.util.ArrayList;

import com.welsavo.R;

public class MapDirectionsLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<Location> locations = new ArrayList<>();
    /**
     * Filled from the constructor's debug argument and attached unchanged to every click event.
     */
    public String origin;
    /**
     * Pixel margins for the detail chips: top spacing comes from a text dimension and end spacing
     * from dim_8. Both are resolved once in the constructor.
     */
    public int detailEndSpacing;
    public int detailTopSpacing;


    public MapDirectionsLocationAdapter(Context context, ArrayList<Location> items, String debug) {
        this.locations = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.origin = debug;

        detailTopSpacing = context.getResources().getDimensionPixelSize(R.dimen.dim_text_description);
        detailEndSpacing = context.getResources().getDimensionPixelSize(R.dimen.dim_8);
    }

    /**
     * The view argument is not used. Subscribers receive only the location and origin.
     */
    private void postLocationClick(@NonNull MapDirectionsLocationViewItem.Location item, View view) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new MapDirectionLocationClickEvent(item, origin));
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Clears the flagged item found by the scan and then flags the new position. If position is
     * already selected, it is cleared and set again on the same row. An out-of-range position
     * throws after the old flag has been cleared.
     */
    public void selectItem(int position) {
        int oldSelectedItem = -1;
        // Scans the whole list without stopping. If several items are flagged, only the last one
        // found is cleared.
        for (int i = 0; i < locations.size(); i++) {
            if (locations.get(i).isSelected())
                oldSelectedItem = i;
        }

        if (oldSelectedItem > -1) {
            locations.get(oldSelectedItem).setSelected(false);
            notifyItemChanged(oldSelectedItem);
        }

        locations.get(position).setSelected(true);
        notifyItemChanged(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try {
            int viewType = holder.getItemViewType();
            final MapDirectionsViewHolder viewHolder = (MapDirectionsViewHolder) holder;
            final Location item = locations.get(position);

            // Stores the current bind position on the item itself each time the row is bound.
            item.setInfraPosition(position);
            // Removes chips left from an earlier bind, because holders are recycled and the chips
            // below are appended.
            viewHolder.detailsContainer.removeAllViews();

            // Selected rows invert the palette: primary background with white icon and text.
            // Unselected rows use a white background with primary icon and text.
            if (item.isSelected()) {
                viewHolder.itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));

                viewHolder.iconView.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.white));
                viewHolder.travelTimeView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
                viewHolder.travelDistanceView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));

            } else {
                viewHolder.itemView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));

                viewHolder.iconView.setColorFilter(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
                viewHolder.travelTimeView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
                viewHolder.travelDistanceView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.colorPrimary));
            }

            //bullet description
            if (item.getDetails() != null) {
                ViewGroup.MarginLayoutParams params;
                for (String detail : item.getDetails()) {
                    // Inflated without a parent, so Flexbox layout params with top and end margins
                    // are set by hand below.
                    TextView detailView = (TextView) inflater.inflate(R.layout.item_map_directions_location_details, null);
                    detailView.setText(detail);

                    params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, detailTopSpacing, detailEndSpacing, 0);
                    detailView.setLayoutParams(params);

                    viewHolder.detailsContainer.addView(detailView);
                }
                viewHolder.detailsContainer.setVisibility(View.VISIBLE);
            }
            else if (item.getDescription() != null && !item.getDescription().isEmpty())
            {
                TextView detailView = (TextView) inflater.inflate(R.layout.item_map_directions_location_description, null);
                detailView.setText(item.getDescription());
                // Added without explicit layout params, so the container supplies its default
                // params, unlike the detail chips.
                viewHolder.detailsContainer.addView(detailView);

                viewHolder.detailsContainer.setVisibility(View.VISIBLE);
            }
            else {
                viewHolder.detailsContainer.setVisibility(View.GONE);
            }

            viewHolder.titleView.setText(item.getLocationName());
            viewHolder.iconView.setImageResource(R.drawable.ic_direction);

            viewHolder.travelTimeView.setText(item.getTravelTime());
            viewHolder.travelDistanceView.setText(item.getTravelDistance());


            // Captures the item bound here. The listener is replaced on each bind, so a recycled
            // row reports its current location.
            holder.itemView.setOnClickListener(v -> {
                postLocationClick(item, v);
            });


        } catch (Exception e) {
            // Binding errors are printed, and the row keeps whatever was set before the failure.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_map_directions_location, parent, false);
        return new MapDirectionsViewHolder(v);
    }

    /**
     * Static holder that only caches child views by id.
     */
    public static class MapDirectionsViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public ImageView markerView;
        public FlexboxLayout detailsContainer;
        public TextView travelTimeView;
        public TextView travelDistanceView;

        public MapDirectionsViewHolder(View itemView) {
            super(itemView);

            detailsContainer = itemView.findViewById(R.id.detailsContainer);
            titleView = itemView.findViewById(R.id.titleView);
            markerView = itemView.findViewById(R.id.markerView);
            iconView = itemView.findViewById(R.id.iconView);
            travelTimeView = itemView.findViewById(R.id.travelTimeView);
            travelDistanceView = itemView.findViewById(R.id.travelDistanceView);
        }
    }

}
