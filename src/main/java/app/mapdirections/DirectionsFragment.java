/*
 * Shows a list of locations sorted by distance, with one entry marked as selected. newInstance
 * packs the type, listing id, locations and selected position into the argument bundle, and
 * onCreate reads them back into fields. onCreateView then sorts the locations, builds the adapter
 * and applies the selection. selectPosition changes the selection later and writes it back into
 * the same arguments.
 */
package app.mapdirections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavo.models.view.MapDirectionsLocationViewItem;

import java.util.ArrayList;
import java.util.Collections;

import app.listing.ui.MapDirectionsLocationAdapter;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

public class DirectionsFragment  extends Fragment {

    public RecyclerView recyclerView;
    public MapDirectionsLocationAdapter adapter;

    public static final String TAG = "u1";
    public int selectedPos =0;
    public int infraType;
    public long listingId;
    public ArrayList<MapDirectionsLocationViewItem.Location> locations;

    /**
     * Orders by ascending distance using explicit comparisons. For distances 2.5 and 4.0 it
     * returns -1, placing the nearer location first, and equal distances give 0.
     */
    public static int compareByDistance(
            MapDirectionsLocationViewItem.Location left,
            MapDirectionsLocationViewItem.Location right) {
        if (left.getDistance() < right.getDistance()) {
            return -1;
        }

        if (left.getDistance() > right.getDistance()) {
            return  1;
        }

        return 0;
    }

    /**
     * These bundle keys must match the ones read in onCreate; a mismatched key leaves the field at
     * 0 or null.
     */
    public static DirectionsFragment newInstance(int infraType,long listing_id,
                                                 ArrayList<MapDirectionsLocationViewItem.Location> locations, int selectedPos) {
        DirectionsFragment fragment = new DirectionsFragment();

        Bundle args = new Bundle();
        args.putInt("infraType",infraType);
        args.putLong("listing_id",listing_id);
        args.putParcelableArrayList("poi_points",locations);
        args.putInt("selected_pos",selectedPos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * If the adapter does not exist yet or selectItem throws, the failure is swallowed. The
     * position is still saved in the arguments, so a recreated view starts with it.
     */
    public void selectPosition(int pos){
        try{
            adapter.selectItem(pos);
        }catch (Exception e){

        }
        if(getArguments() != null){
            getArguments().putInt("selected_pos",pos);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            infraType = getArguments().getInt("infraType");
            listingId = getArguments().getLong("listing_id");
            locations = getArguments().getParcelableArrayList("poi_points");
            selectedPos =getArguments().getInt("selected_pos");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIdsPrimary.locationListLayout, container, false);



        recyclerView = view.findViewById(IdRes.locationList);
        recyclerView.setNestedScrollingEnabled(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // Sorting runs before the adapter and selection are set, so selectedPos indexes the
        // distance-sorted order. Collections.sort is stable, so locations at equal distance keep
        // their incoming order.
        Collections.sort(locations, (lhs, rhs) -> {
            return compareByDistance(lhs,rhs);
        });
        adapter = new MapDirectionsLocationAdapter(getContext(),locations,null);
        adapter.selectItem(selectedPos);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        recyclerView.postInvalidate();

        return view;
    }
}
