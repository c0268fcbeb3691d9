/*
 * Binds the stations of one rail line into a RecyclerView, one row per MRTStationPojo. For each
 * row it finds the code the station has on this adapter's line, tints the main icon with the
 * line's colour, and adds one small tinted icon for each other line at the same station. The list,
 * the line identifier and the colour all come from the constructor. A row click hands the station
 * at the bound position to MrtStationClickListener.
 */
package app.listing.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.ResourceIds;

import com.welsavo.models.pojo.MRTStationLocationPojo;
import com.welsavo.models.pojo.MRTStationPojo;

import java.util.ArrayList;

public class MrtStationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<MRTStationPojo> stations = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    public MrtStationClickListener itemClickListener;

    /**
     * The line this adapter shows; each location's line identifier is matched against it to pick
     * the row's code and to skip that line's transfer icon.
     */
    public String lineIdentifier;
    /**
     * Hex colour without the leading '#', since binding prepends one before Color.parseColor.
     */
    public String lineColorHex;

    public MrtStationAdapter(Context c, String lineIdentifier, String lineColorHex, ArrayList<MRTStationPojo> stations, MrtStationClickListener itemClickListener) {
        this.stations = stations;
        this.inflater = LayoutInflater.from(c);
        this.context = c;
        this.itemClickListener = itemClickListener;
        this.lineColorHex = lineColorHex;
        this.lineIdentifier = lineIdentifier;
    }
    @Override
    public int getItemCount() {
        return stations.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, so onCreateViewHolder never looks at viewType.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutRes.mrt_nearby_list_item_1, parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {

        try {
            ViewHolder viewHolder = (ViewHolder) holder;
            // Holds the list's monitor while reading it, so binding waits on any other code that
            // synchronizes on the same list object.
            synchronized (stations) {
                final MRTStationPojo station = stations.get(i);
                String stationCode = "";
                // Scans every location. If several match lineIdentifier, the last match's code is
                // kept; if none match, the code text stays empty.
                for (int w = 0; w < station.getLocations().size(); w++) {
                    if (station.getLocations().get(w).getLineIdentifier().equals(lineIdentifier))
                        stationCode = station.getLocations().get(w).getCode();
                }

                // handle other lines transfer icons

                viewHolder.linesContainer.removeAllViews();

                // Transfer icons are built only when the station has more than one location. The
                // container was emptied just above, so a recycled row does not keep icons from an
                // earlier station.
                if (station.getLocations().size() > 1) {
                    viewHolder.hasMultipleLines = false;
                    for (final MRTStationLocationPojo location : station.getLocations()) {
                        if (!location.getLineIdentifier().equals(lineIdentifier)) {
                            ImageView lineIcon = new ImageView(context);
                            LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutparams.setMargins(10, 0, 10, 0);
                            lineIcon.setImageResource(ResourceIds.ic_mrt_line);
                            // Color codes are expected without the leading '#'. parseColor accepts
                            // only 6 or 8 hex digits after it; anything else throws, which is
                            // printed and the icon is left untinted.
                            try {
                                lineIcon.setColorFilter(Color.parseColor("#" + location.getColorCode()));
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            lineIcon.setLayoutParams(layoutparams);
                            viewHolder.linesContainer.addView(lineIcon);
                        }
                        // Set on every pass, so the flag ends true whenever the station has more
                        // than one location, even if all of them are on this line.
                        viewHolder.hasMultipleLines = true;
                    }
                }

                // Unlike the transfer icons, a bad lineColorHex is not caught here. The exception
                // reaches the outer catch, and the name and code texts below are not set for that
                // row.
                viewHolder.lineIcon.setColorFilter(Color.parseColor("#" + lineColorHex));
                viewHolder.stationNameText.setText(station.getName());
                viewHolder.stationCodeText.setText(stationCode);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the list at the position captured at bind time, so the station
                        // reported is whatever the list holds at that index when the click
                        // happens.
                        MRTStationPojo loc = stations.get(i);

                        if (itemClickListener != null) {
                            itemClickListener.onStationClicked(loc);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Any failure while binding, including a holder of another class failing the cast, is
            // printed. The row then keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not search the hierarchy
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView lineIcon;
        public TextView stationNameText;
        public TextView stationCodeText;
        public LinearLayout linesContainer;
        public boolean hasMultipleLines;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            lineIcon = itemView.findViewById(IdRes.mrt_line_icon);
            stationNameText = itemView.findViewById(IdRes.mrt_station_name_text);
            stationCodeText = itemView.findViewById(IdRes.mrt_station_code_text);
            linesContainer = itemView.findViewById(IdRes.mrt_lines_container);
        }
    }

    /**
     * Callback for row clicks; the adapter skips the call when no listener was given.
     */
    public interface MrtStationClickListener {
        void onStationClicked(MRTStationPojo stationPojo);
    }
}
